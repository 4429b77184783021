/* Stand-in for MPAndroidChart 3.x (not served by any registry here): only what the app calls, written from its callers. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

/**
 * Draws each entry as a bar centred on its x, from zero up (or down) to its value.
 */
public class BarChart extends BarLineChartBase<BarData> {

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Always widens the range by half a bar on each side; the library does so only after
     * setFitBars(true).
     */
    @Override
    protected float getDataXMin() {
        return mData.getXMin() - mData.getBarWidth() / 2f;
    }

    @Override
    protected float getDataXMax() {
        return mData.getXMax() + mData.getBarWidth() / 2f;
    }

    @Override
    protected void drawData(Canvas canvas) {
        float base = toPixelY(getBaseY());
        for (BarDataSet set : mData.getDataSets()) {
            int count = (int) Math.ceil(set.getEntryCount() * mPhaseX);
            mPaint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < count; i++) {
                BarEntry e = set.getEntryForIndex(i);
                float top = toPixelY(e.getY() * mPhaseY);
                float left = toPixelX(e.getX() - mData.getBarWidth() / 2f);
                float right = toPixelX(e.getX() + mData.getBarWidth() / 2f);
                mPaint.setColor(set.getColor());
                canvas.drawRect(left, Math.min(top, base), right, Math.max(top, base), mPaint);
                if (set.isDrawValuesEnabled()) {
                    drawValueText(canvas, set, e.getY(), (left + right) / 2f, Math.min(top, base));
                }
            }
        }
    }

    @Override
    protected void drawHighlighted(Canvas canvas, Entry entry, IDataSet<? extends Entry> set) {
        float base = toPixelY(getBaseY());
        float top = toPixelY(entry.getY() * mPhaseY);
        mPaint.setStyle(Paint.Style.FILL);
        // Fixed black at alpha 120, the library's defaults; a highlight color or alpha set on the
        // data set is ignored here.
        mPaint.setColor(Color.BLACK);
        mPaint.setAlpha(120);
        canvas.drawRect(toPixelX(entry.getX() - mData.getBarWidth() / 2f), Math.min(top, base),
                toPixelX(entry.getX() + mData.getBarWidth() / 2f), Math.max(top, base), mPaint);
    }
}
