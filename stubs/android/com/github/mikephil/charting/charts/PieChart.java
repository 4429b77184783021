/* Stand-in for MPAndroidChart (not served by any registry here): only what the app calls, written from its callers. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

/**
 * Draws the slices of its data around a circle from the rotation angle, each its share of the
 * total, as a ring around a hole (a share of the radius, in %) when the hole is on; the centre
 * text sits in the middle and the slice labels on the slices when asked for.
 */
public class PieChart extends Chart<PieData> {

    private String mDescriptionText = "";
    private boolean mHoleTransparent;
    private float mHoleRadius = 50f;
    private float mTransparentCircleRadius = 55f;
    private boolean mDrawCenterText = true;
    private boolean mDrawHole = true;
    private float mRotationAngle = 270f;
    private boolean mRotationEnabled = true;
    private boolean mUsePercentValues;
    private CharSequence mCenterText = "";
    private float mCenterTextSize = 12f;
    private boolean mDrawSliceText = true;
    private final Paint mSlicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDescription(String description) {
        mDescriptionText = description;
    }

    /** A transparent hole shows what lies behind the chart; otherwise it is white. */
    public void setHoleColorTransparent(boolean transparent) {
        mHoleTransparent = transparent;
    }

    /** In % of the radius. */
    public void setHoleRadius(float percent) {
        mHoleRadius = percent;
    }

    /** In % of the radius; the pale ring drawn around the hole. */
    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadius = percent;
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    /** In degrees, clockwise from three o'clock. */
    public void setRotationAngle(float angle) {
        mRotationAngle = angle;
    }

    /** Turning the pie by touch; the stand-in's pie stays where it is. */
    public void setRotationEnabled(boolean enabled) {
        mRotationEnabled = enabled;
    }

    /** The values would be drawn as percentages of the total. */
    public void setUsePercentValues(boolean enabled) {
        // Only stored: drawChart never reads it and draws no slice values. The library draws the
        // values and shows them as percentages when this is on.
        mUsePercentValues = enabled;
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text;
        invalidate();
    }

    /** In dp. */
    public void setCenterTextSize(float size) {
        mCenterTextSize = size;
    }

    public void setDrawSliceText(boolean enabled) {
        mDrawSliceText = enabled;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        PieDataSet set = mData.getDataSetByIndex(0);
        float total = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            total += set.getValue(i);
        }
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float inner = mDrawHole ? radius * mHoleRadius / 100f : 0f;
        // Each slice is a ring segment: a stroke midway between the hole and the rim.
        float middle = (radius + inner) / 2f;
        RectF oval = new RectF(cx - middle, cy - middle, cx + middle, cy + middle);
        mSlicePaint.setStyle(Paint.Style.STROKE);
        mSlicePaint.setStrokeWidth(radius - inner);
        float angle = mRotationAngle;
        float gap = total == 0f ? 0f : (float) Math.toDegrees(dp(set.getSliceSpace()) / middle);
        for (int i = 0; i < set.getEntryCount() && total > 0f; i++) {
            float sweep = set.getValue(i) / total * 360f * mPhaseY;
            mSlicePaint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle, Math.max(0f, sweep - gap), false, mSlicePaint);
            if (mDrawSliceText && !mData.getXVal(i).isEmpty()) {
                double mid = Math.toRadians(angle + sweep / 2f);
                mTextPaint.setColor(Color.WHITE);
                mTextPaint.setTextSize(dp(10f));
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(mData.getXVal(i), cx + middle * (float) Math.cos(mid), cy + middle * (float) Math.sin(mid), mTextPaint);
            }
            angle += sweep;
        }
        if (mDrawHole && !mHoleTransparent) {
            mSlicePaint.setStyle(Paint.Style.FILL);
            mSlicePaint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, inner, mSlicePaint);
        }
        if (mDrawHole && mTransparentCircleRadius > mHoleRadius) {
            mSlicePaint.setStyle(Paint.Style.STROKE);
            mSlicePaint.setColor(Color.argb(100, 255, 255, 255));
            mSlicePaint.setStrokeWidth(radius * (mTransparentCircleRadius - mHoleRadius) / 100f);
            canvas.drawCircle(cx, cy, radius * (mTransparentCircleRadius + mHoleRadius) / 200f, mSlicePaint);
        }
        if (mDrawCenterText) {
            mTextPaint.setColor(Color.BLACK);
            mTextPaint.setTextSize(dp(mCenterTextSize));
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mCenterText.toString(), cx, cy - (mTextPaint.ascent() + mTextPaint.descent()) / 2f, mTextPaint);
        }
        if (!mDescriptionText.isEmpty()) {
            mTextPaint.setTextSize(dp(8f));
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescriptionText, getWidth() - dp(4f), getHeight() - dp(4f), mTextPaint);
        }
    }
}
