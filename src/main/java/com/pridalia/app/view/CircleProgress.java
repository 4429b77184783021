/*
 * Draws a grey full ring, a coloured arc for a value out of 100, the value as formatted text at
 * the centre and an optional line under it. setValue and setUnit store state and invalidate, and
 * onDraw reads that state, fitting the ring into the padded content area.
 */
package com.pridalia.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.pridalia.app.R;

/**
 * Ring showing either the study progress of the current unit (mode 0, in percent) or its quiz score
 * (mode 1), with the study mode's name written under the number.
 */
public class CircleProgress extends View {
    /**
     * Any mode other than MODE_SCORE is drawn with the percent string.
     */
    private static final int MODE_PROGRESS = 0;
    private static final int MODE_SCORE = 1;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private int mode = MODE_PROGRESS;
    private int value;
    private String unit;

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Strokes and text sizes are density-scaled dp values, so the text does not follow the user's
     * font-size setting.
     */
    public CircleProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(8 * density);
        ringPaint.setColor(ContextCompat.getColor(context, R.color.gray_light));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(8 * density);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        valuePaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setTextSize(32 * density);
        valuePaint.setColor(ContextCompat.getColor(context, R.color.text_color));
        unitPaint.setTextAlign(Paint.Align.CENTER);
        unitPaint.setTextSize(14 * density);
        unitPaint.setColor(ContextCompat.getColor(context, R.color.text_gray));
    }

    /**
     * @param mode  0: progress, 1: score
     * @param value percent learned or quiz score, 0 to 100
     */
    public void setValue(int mode, int value) {
        this.mode = mode;
        // Clamped so the arc never sweeps past a full circle: 130 becomes 100 and -5 becomes 0.
        this.value = Math.max(0, Math.min(100, value));
        invalidate();
    }

    /**
     * The name of the study mode written under the number.
     */
    public void setUnit(String unit) {
        this.unit = unit;
        invalidate();
    }

    public String getUnit() {
        return unit;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = ringPaint.getStrokeWidth();
        // The diameter is the shorter padded side less one stroke, because the stroke is centred
        // on the path: a 200 by 150 content area with a 16 px stroke gives 134 px.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) - stroke;
        // A view too small for the stroke draws nothing at all.
        if (size <= 0) {
            return;
        }
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        arcRect.set(cx - size / 2, cy - size / 2, cx + size / 2, cy + size / 2);
        canvas.drawArc(arcRect, 0, 360, false, ringPaint);
        // -90 degrees is twelve o'clock, and the sweep uses float arithmetic: a value of 45 sweeps
        // 162 degrees.
        canvas.drawArc(arcRect, -90, 360f * value / 100, false, arcPaint);
        // The chosen string resource receives the value as its format argument.
        String text = getResources().getString(mode == MODE_SCORE ? R.string.circle_progress_score
                : R.string.circle_progress_percent, value);
        // cy is the text baseline, so the number sits just above the centre, and the unit's
        // baseline is 1.6 times its text size lower (22.4 dp for 14 dp text).
        canvas.drawText(text, cx, cy, valuePaint);
        if (unit != null) {
            canvas.drawText(unit, cx, cy + unitPaint.getTextSize() * 1.6f, unitPaint);
        }
    }
}
