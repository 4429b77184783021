/*
 * Builds a horizontal seek bar from two children stacked vertically: a label-and-arrow indicator
 * on top and a Track view that draws the line, ticks and thumb below it. Every progress change
 * goes through setProgress, which clamps the value, rewrites the label, slides the indicator over
 * the thumb and redraws the track. Touches anywhere on the layout become progress through
 * progressAt, and on release the value may be snapped to the nearest tick. Both the track's
 * drawing and the indicator's placement take the thumb position from thumbX, so the two stay
 * aligned.
 */
package com.pridalia.app.pro;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pridalia.app.R;
import com.warkiz.widget.SizeUtils;

/**
 * A seek bar with tick marks and, above its thumb, an indicator showing the progress (a rounded
 * label and an {@link ArrowView} pointing down at the thumb). Dragging moves the thumb; with
 * "thumb adjust auto" on, releasing it moves it to the nearest tick.
 */
public class IndicatorSeekBar extends LinearLayout {
    private final TextView indicatorText;
    private final ArrowView indicatorArrow;
    /**
     * Label stacked above the arrow. It is laid out at the left edge and moved over the thumb only
     * by setTranslationX in updateIndicator.
     */
    private final LinearLayout indicator;
    private final Track track;
    private int max = 100;
    /**
     * Kept within 0..max by setProgress.
     */
    private int progress;
    private int tickCount;
    private boolean thumbAdjustAuto = true;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        int color = ContextCompat.getColor(context, R.color.green);

        indicator = new LinearLayout(context);
        indicator.setOrientation(VERTICAL);
        indicator.setGravity(Gravity.CENTER_HORIZONTAL);
        indicatorText = new TextView(context);
        indicatorText.setTextColor(Color.WHITE);
        indicatorText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        int padH = SizeUtils.dp2px(context, 6);
        int padV = SizeUtils.dp2px(context, 2);
        indicatorText.setPadding(padH, padV, padH, padV);
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(SizeUtils.dp2px(context, 4));
        indicatorText.setBackground(background);
        indicatorArrow = new ArrowView(context);
        indicatorArrow.setColor(color);
        indicator.addView(indicatorText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        indicator.addView(indicatorArrow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        track = new Track(context, color);
        addView(track, new LayoutParams(LayoutParams.MATCH_PARENT, SizeUtils.dp2px(context, 20)));
        // This runs before any layout, when all widths are 0, so the indicator starts at x 0.
        // onLayout places it again once sizes are known.
        updateIndicator();
    }

    public void setMax(int max) {
        // A negative max becomes 0. Progress is then clamped again to the new range, so progress
        // 80 followed by setMax(50) gives 50.
        this.max = Math.max(0, max);
        setProgress(progress);
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(max, progress));
        updateIndicator();
        track.invalidate();
    }

    /**
     * @param tickCount marks drawn along the bar, both ends included; under 2 draws none
     */
    public void setTickCount(int tickCount) {
        this.tickCount = tickCount;
        track.invalidate();
    }

    public void setThumbAdjustAuto(boolean thumbAdjustAuto) {
        this.thumbAdjustAuto = thumbAdjustAuto;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        updateIndicator();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    // Stops a scrolling parent from taking the gesture away once a drag has
                    // started on the bar.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                setProgress(progressAt(event.getX()));
                return true;
            case MotionEvent.ACTION_MOVE:
                setProgress(progressAt(event.getX()));
                return true;
            case MotionEvent.ACTION_UP:
                setProgress(progressAt(event.getX()));
                // Snaps to the nearest tick. With max 100 and 5 ticks, section is 25, so a release
                // at 37 gives round(1.48) = 1 and lands on 25. With 4 ticks, section is 33.33, so
                // 50 gives round(1.5) = 2 and lands on 67.
                if (thumbAdjustAuto && tickCount > 1 && max > 0) {
                    float section = max / (float) (tickCount - 1);
                    setProgress(Math.round(Math.round(progress / section) * section));
                }
                performClick();
                return true;
            case MotionEvent.ACTION_CANCEL:
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private int progressAt(float x) {
        // Usable length of the line: the track width less its padding and one thumb radius at each
        // end, so the thumb circle stays inside the view.
        float width = track.right() - track.left();
        if (width <= 0) {
            return progress;
        }
        // Turns the event x, given in this layout's coordinates, into an offset from the line's
        // left end and scales it to 0..max. For a track at 0 with the line from 14 to 286 (width
        // 272), x 150 gives 136 / 272 * 100 = 50. A touch past either end gives a value outside
        // 0..max, which setProgress clamps.
        return Math.round((x - track.getLeft() - track.left()) / width * max);
    }

    private float thumbX() {
        // With max 0 the thumb sits at the left end instead of dividing by zero.
        return track.left() + (track.right() - track.left()) * (max == 0 ? 0 : progress / (float) max);
    }

    private void updateIndicator() {
        indicatorText.setText(String.valueOf(progress));
        int width = indicator.getWidth();
        // Centres the indicator on the thumb. With a thumb at 150 and a 40 px indicator, x is 130.
        float x = track.getLeft() + thumbX() - width / 2f;
        // Keeps the indicator inside this layout. A thumb at 10 would give -10, which becomes 0.
        // Near the right end, x is capped at getWidth() - width.
        x = Math.max(0, Math.min(getWidth() - width, x));
        indicator.setTranslationX(x);
    }

    /**
     * The bar itself: the track, its ticks, the reached part and the thumb.
     */
    private class Track extends View {
        private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float thumbRadius;

        Track(Context context, int color) {
            super(context);
            thumbRadius = SizeUtils.dp2px(context, 7);
            trackPaint.setColor(Color.parseColor("#E0E0E0"));
            trackPaint.setStrokeWidth(SizeUtils.dp2px(context, 3));
            trackPaint.setStrokeCap(Paint.Cap.ROUND);
            progressPaint.setColor(color);
            progressPaint.setStrokeWidth(SizeUtils.dp2px(context, 3));
            progressPaint.setStrokeCap(Paint.Cap.ROUND);
        }

        float left() {
            return getPaddingLeft() + thumbRadius;
        }

        float right() {
            // Before the track is laid out its own width is 0, so the parent's width is used
            // instead. This lets updateIndicator and progressAt work early.
            return (getWidth() == 0 ? IndicatorSeekBar.this.getWidth() : getWidth()) - getPaddingRight() - thumbRadius;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            float y = getHeight() / 2f;
            float thumbX = thumbX();
            // Drawn in layers: the full grey line, then the reached part in colour over it, then
            // the ticks, then the thumb last so it covers any tick beneath it.
            canvas.drawLine(left(), y, right(), y, trackPaint);
            canvas.drawLine(left(), y, thumbX, y, progressPaint);
            if (tickCount > 1) {
                // The ticks include both ends, so tickCount ticks split the line into tickCount -
                // 1 equal gaps.
                float step = (right() - left()) / (tickCount - 1);
                for (int i = 0; i < tickCount; i++) {
                    float tickX = left() + step * i;
                    // A tick at or left of the thumb takes the progress colour.
                    canvas.drawCircle(tickX, y, thumbRadius / 3, tickX <= thumbX ? progressPaint : trackPaint);
                }
            }
            canvas.drawCircle(thumbX, y, thumbRadius, progressPaint);
        }
    }
}
