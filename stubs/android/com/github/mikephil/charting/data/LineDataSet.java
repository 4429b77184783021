/* Stand-in for MPAndroidChart 3.x (not served by any registry here): only what the app calls, written from its callers. */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/**
 * Entries drawn as a line through the points, with circles and an optional fill below the line.
 */
public class LineDataSet extends DataSet<Entry> implements ILineDataSet {

    private float mLineWidth = 2.5f;
    private float mCircleRadius = 8f;
    private float mCircleHoleRadius = 4f;
    private int mCircleColor = Color.rgb(140, 234, 255);
    private boolean mDrawFilled = false;
    private int mFillColor = Color.rgb(140, 234, 255);
    private boolean mDrawHighlightIndicators = true;

    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    /** In dp. */
    public void setLineWidth(float width) {
        // The library clamps to 0-10 dp and stores pixels.
        mLineWidth = width;
    }

    /** In dp. */
    public void setCircleRadius(float radius) {
        // The library ignores a radius below 1 and stores pixels.
        mCircleRadius = radius;
    }

    /** In dp; a hole smaller than the circle is drawn white in its middle. */
    public void setCircleHoleRadius(float holeRadius) {
        mCircleHoleRadius = holeRadius;
    }

    public void setCircleColor(int color) {
        mCircleColor = color;
    }

    public void setDrawFilled(boolean filled) {
        mDrawFilled = filled;
    }

    public void setFillColor(int color) {
        mFillColor = color;
    }

    /** Whether the cross lines are drawn through a selected point. */
    public void setDrawHighlightIndicators(boolean enabled) {
        mDrawHighlightIndicators = enabled;
    }

    @Override
    public float getLineWidth() {
        return mLineWidth;
    }

    @Override
    public float getCircleRadius() {
        return mCircleRadius;
    }

    @Override
    public float getCircleHoleRadius() {
        return mCircleHoleRadius;
    }

    @Override
    public int getCircleColor() {
        return mCircleColor;
    }

    @Override
    public boolean isDrawFilledEnabled() {
        return mDrawFilled;
    }

    @Override
    public int getFillColor() {
        return mFillColor;
    }

    @Override
    public boolean isDrawHighlightIndicatorsEnabled() {
        return mDrawHighlightIndicators;
    }
}
