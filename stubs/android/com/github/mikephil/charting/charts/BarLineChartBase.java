/* Stand-in for MPAndroidChart 3.x (not served by any registry here): only what the app calls, written from its callers. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Utils;

/**
 * A chart with an x axis and left/right y axes: lays out the content area, draws grid, limit
 * lines, axis lines, labels and legend around the data that subclasses draw, and handles taps
 * (select the nearest value), double taps and pinches (zoom) and drags (pan while zoomed).
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {

    /**
     * Caps zoom at 20 times; by default the library's viewport has no maximum scale.
     */
    private static final float MAX_ZOOM = 20f;

    protected final YAxis mAxisLeft = new YAxis();
    protected final YAxis mAxisRight = new YAxis();
    private boolean mDrawGridBackground = false;
    private boolean mDragEnabled = true;
    private boolean mScaleEnabled = true;
    private boolean mPinchZoom = false;
    private boolean mDoubleTapToZoomEnabled = true;

    /** Zoom factors (1 = everything shown) and pan, as the share of the full range left of / below the view. */
    private float mZoomX = 1f;
    private float mZoomY = 1f;
    private float mPanX = 0f;
    private float mPanY = 0f;

    /** Area the data is drawn in, and the visible value ranges, from the last draw. */
    protected final RectF mContentRect = new RectF();
    private float mVisibleXMin;
    private float mVisibleXMax;
    private float mVisibleYMin;
    private float mVisibleYMax;
    private float mVisibleRightMin;
    private float mVisibleRightMax;

    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private GestureDetector mGestureDetector;
    private ScaleGestureDetector mScaleDetector;

    public BarLineChartBase(Context context) {
        super(context);
        init(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                selectAt(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (mDoubleTapToZoomEnabled) {
                    zoomAround(1.4f, 1.4f, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Without zoom a drag does nothing here; by default the library moves the selected
                // value along with the finger.
                if (!mDragEnabled || (mZoomX == 1f && mZoomY == 1f) || mContentRect.isEmpty()) {
                    return false;
                }
                getParent().requestDisallowInterceptTouchEvent(true);
                mPanX = clampPan(mPanX + dx / mContentRect.width() / mZoomX, mZoomX);
                mPanY = clampPan(mPanY - dy / mContentRect.height() / mZoomY, mZoomY);
                invalidate();
                return true;
            }
        });
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (!mScaleEnabled) {
                    return false;
                }
                float factor = detector.getScaleFactor();
                // With pinch zoom off only x zooms here; the library then zooms x or y alone,
                // depending on which way the fingers spread.
                zoomAround(factor, mPinchZoom ? factor : 1f, detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    /** Fills the data area with light grey. */
    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    /** true: a pinch zooms both axes together; false: only the x axis. */
    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) {
            return false;
        }
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        return true;
    }

    /** Smallest and largest x shown when not zoomed, from the data. */
    protected float getDataXMin() {
        return mData.getXMin();
    }

    protected float getDataXMax() {
        return mData.getXMax();
    }

    /** Draws the entries of every data set inside the content area. */
    protected abstract void drawData(Canvas canvas);

    /** Marks the selected entry of the data set. */
    protected abstract void drawHighlighted(Canvas canvas, Entry entry, IDataSet<? extends Entry> set);

    protected float toPixelX(float x) {
        return mContentRect.left + (x - mVisibleXMin) / (mVisibleXMax - mVisibleXMin) * mContentRect.width();
    }

    protected float toPixelY(float y) {
        return mContentRect.bottom - (y - mVisibleYMin) / (mVisibleYMax - mVisibleYMin) * mContentRect.height();
    }

    /** The y value bars start from: zero, kept inside the visible range. */
    protected float getBaseY() {
        return Math.max(mVisibleYMin, Math.min(mVisibleYMax, 0f));
    }

    @Override
    protected void drawChart(Canvas canvas) {
        mXAxis.calculate(getDataXMin(), getDataXMax(), 0f);
        mAxisLeft.calculate(mData.getYMin(), mData.getYMax(), 0.1f);
        mAxisRight.calculate(mData.getYMin(), mData.getYMax(), 0.1f);
        float xRange = mXAxis.mAxisMaximum - mXAxis.mAxisMinimum;
        mVisibleXMin = mXAxis.mAxisMinimum + mPanX * xRange;
        mVisibleXMax = mVisibleXMin + xRange / mZoomX;
        float yRange = mAxisLeft.mAxisMaximum - mAxisLeft.mAxisMinimum;
        mVisibleYMin = mAxisLeft.mAxisMinimum + mPanY * yRange;
        mVisibleYMax = mVisibleYMin + yRange / mZoomY;
        float rightRange = mAxisRight.mAxisMaximum - mAxisRight.mAxisMinimum;
        mVisibleRightMin = mAxisRight.mAxisMinimum + mPanY * rightRange;
        mVisibleRightMax = mVisibleRightMin + rightRange / mZoomY;
        mXAxis.computeAxisValues(mVisibleXMin, mVisibleXMax);
        mAxisLeft.computeAxisValues(mVisibleYMin, mVisibleYMax);
        mAxisRight.computeAxisValues(mVisibleRightMin, mVisibleRightMax);

        computeContentRect();
        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(mContentRect, mPaint);
        }
        drawLimitLines(canvas, true);
        drawGridLines(canvas);

        int saveId = canvas.save();
        canvas.clipRect(mContentRect);
        drawData(canvas);
        if (mHighlightEntry != null) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(mHighlight.getDataSetIndex());
            if (set != null) {
                drawHighlighted(canvas, mHighlightEntry, set);
            }
        }
        canvas.restoreToCount(saveId);

        drawLimitLines(canvas, false);
        drawAxisLinesAndLabels(canvas);
        // No description text is drawn here; by default the library draws it at the bottom right
        // of the chart.
        drawLegend(canvas);
        if (mDrawMarkers && mMarker != null && mHighlightEntry != null) {
            float px = toPixelX(mHighlightEntry.getX());
            float py = toPixelY(mHighlightEntry.getY() * mPhaseY);
            if (mContentRect.contains(px, py)) {
                mMarker.refreshContent(mHighlightEntry, mHighlight);
                mMarker.draw(canvas, px, py);
            }
        }
    }

    private void computeContentRect() {
        float minOffset = dp(10f);
        float left = minOffset;
        float right = minOffset + dp(mExtraRightOffset);
        float top = minOffset;
        float bottom = minOffset;
        if (mAxisLeft.isEnabled()) {
            left += widestLabel(mAxisLeft) + dp(5f);
        }
        if (mAxisRight.isEnabled()) {
            right += widestLabel(mAxisRight) + dp(5f);
        }
        if (mXAxis.isEnabled()) {
            float labelHeight = xLabelHeight() + dp(5f);
            // Every position but BOTTOM is laid out as TOP here; the library also handles
            // BOTH_SIDED and the inside positions.
            if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                bottom += labelHeight;
            } else {
                top += labelHeight;
            }
        }
        if (mLegend.isEnabled() && hasLegendEntries()) {
            setupTextPaint(mLegend);
            bottom += mTextPaint.getTextSize() + dp(8f);
        }
        mContentRect.set(left, top, Math.max(left + 1f, getWidth() - right), Math.max(top + 1f, getHeight() - bottom));
    }

    private void setupTextPaint(com.github.mikephil.charting.components.ComponentBase component) {
        mTextPaint.setTextSize(dp(component.getTextSize()));
        mTextPaint.setColor(component.getTextColor());
        mTextPaint.setTypeface(component.getTypeface());
        mTextPaint.setTextAlign(Paint.Align.LEFT);
    }

    private float widestLabel(AxisBase axis) {
        setupTextPaint(axis);
        float widest = 0f;
        for (float value : axis.mEntries) {
            widest = Math.max(widest, mTextPaint.measureText(axis.getFormattedLabel(value)));
        }
        return widest;
    }

    /** Height of the x labels once rotated. */
    private float xLabelHeight() {
        setupTextPaint(mXAxis);
        double angle = Math.toRadians(mXAxis.getLabelRotationAngle());
        float height = 0f;
        Rect bounds = new Rect();
        for (float value : mXAxis.mEntries) {
            String label = mXAxis.getFormattedLabel(value);
            mTextPaint.getTextBounds(label, 0, label.length(), bounds);
            height = Math.max(height, (float) (Math.abs(bounds.width() * Math.sin(angle)) + Math.abs(bounds.height() * Math.cos(angle))));
        }
        return height;
    }

    private void drawGridLines(Canvas canvas) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(1f));
        mPaint.setPathEffect(null);
        if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
            mPaint.setColor(mXAxis.getGridColor());
            for (float value : mXAxis.mEntries) {
                float x = toPixelX(value);
                canvas.drawLine(x, mContentRect.top, x, mContentRect.bottom, mPaint);
            }
        }
        // Only the left y axis gets grid lines here; the library also draws them for the right
        // axis when enabled.
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawGridLinesEnabled()) {
            mPaint.setColor(mAxisLeft.getGridColor());
            for (float value : mAxisLeft.mEntries) {
                float y = toPixelY(value);
                canvas.drawLine(mContentRect.left, y, mContentRect.right, y, mPaint);
            }
        }
    }

    private void drawLimitLines(Canvas canvas, boolean behindData) {
        AxisBase[] axes = {mXAxis, mAxisLeft, mAxisRight};
        for (AxisBase axis : axes) {
            if (axis.isDrawLimitLinesBehindDataEnabled() != behindData) {
                continue;
            }
            for (LimitLine line : axis.getLimitLines()) {
                if (line.isEnabled()) {
                    drawLimitLine(canvas, line, axis == mXAxis);
                }
            }
        }
    }

    private void drawLimitLine(Canvas canvas, LimitLine line, boolean vertical) {
        float pos = vertical ? toPixelX(line.getLimit()) : toPixelY(line.getLimit());
        if (vertical ? pos < mContentRect.left || pos > mContentRect.right : pos < mContentRect.top || pos > mContentRect.bottom) {
            return;
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(line.getLineColor());
        mPaint.setStrokeWidth(dp(line.getLineWidth()));
        mPaint.setPathEffect(line.getDashPathEffect());
        if (vertical) {
            canvas.drawLine(pos, mContentRect.top, pos, mContentRect.bottom, mPaint);
        } else {
            canvas.drawLine(mContentRect.left, pos, mContentRect.right, pos, mPaint);
        }
        mPaint.setPathEffect(null);
        String label = line.getLabel();
        if (label == null || label.isEmpty()) {
            return;
        }
        setupTextPaint(line);
        float gap = dp(4f);
        boolean top = line.getLabelPosition() == LimitLine.LimitLabelPosition.RIGHT_TOP;
        if (vertical) {
            float y = top ? mContentRect.top + gap + mTextPaint.getTextSize() : mContentRect.bottom - gap;
            canvas.drawText(label, pos + gap, y, mTextPaint);
        } else {
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            float y = top ? pos - gap : pos + gap + mTextPaint.getTextSize();
            canvas.drawText(label, mContentRect.right - gap, y, mTextPaint);
        }
    }

    private void drawAxisLinesAndLabels(Canvas canvas) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(1f));
        if (mXAxis.isEnabled()) {
            boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
            float axisY = bottom ? mContentRect.bottom : mContentRect.top;
            if (mXAxis.isDrawAxisLineEnabled()) {
                mPaint.setColor(mXAxis.getAxisLineColor());
                canvas.drawLine(mContentRect.left, axisY, mContentRect.right, axisY, mPaint);
            }
            setupTextPaint(mXAxis);
            float angle = mXAxis.getLabelRotationAngle();
            float gap = dp(5f);
            for (float value : mXAxis.mEntries) {
                String label = mXAxis.getFormattedLabel(value);
                float x = toPixelX(value);
                int saveId = canvas.save();
                if (bottom) {
                    canvas.translate(x, axisY + gap);
                    canvas.rotate(-angle);
                    mTextPaint.setTextAlign(angle == 0f ? Paint.Align.CENTER : Paint.Align.RIGHT);
                    canvas.drawText(label, 0f, angle == 0f ? mTextPaint.getTextSize() : mTextPaint.getTextSize() / 2f, mTextPaint);
                } else {
                    canvas.translate(x, axisY - gap);
                    canvas.rotate(-angle);
                    mTextPaint.setTextAlign(angle == 0f ? Paint.Align.CENTER : Paint.Align.LEFT);
                    canvas.drawText(label, 0f, 0f, mTextPaint);
                }
                canvas.restoreToCount(saveId);
            }
        }
        drawYAxis(canvas, mAxisLeft, true);
        drawYAxis(canvas, mAxisRight, false);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean left) {
        if (!axis.isEnabled()) {
            return;
        }
        float axisX = left ? mContentRect.left : mContentRect.right;
        if (axis.isDrawAxisLineEnabled()) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(axis.getAxisLineColor());
            canvas.drawLine(axisX, mContentRect.top, axisX, mContentRect.bottom, mPaint);
        }
        setupTextPaint(axis);
        mTextPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float gap = dp(5f);
        float min = left ? mVisibleYMin : mVisibleRightMin;
        float max = left ? mVisibleYMax : mVisibleRightMax;
        for (float value : axis.mEntries) {
            float y = mContentRect.bottom - (value - min) / (max - min) * mContentRect.height();
            canvas.drawText(axis.getFormattedLabel(value), left ? axisX - gap : axisX + gap, y + mTextPaint.getTextSize() / 3f, mTextPaint);
        }
    }

    private boolean hasLegendEntries() {
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            if (set.getLabel() != null && !set.getLabel().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    private void drawLegend(Canvas canvas) {
        if (!mLegend.isEnabled() || !hasLegendEntries()) {
            return;
        }
        setupTextPaint(mLegend);
        float x = mContentRect.left;
        float baseline = getHeight() - dp(8f);
        float centerY = baseline - mTextPaint.getTextSize() / 3f;
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            String label = set.getLabel();
            if (label == null || label.isEmpty()) {
                continue;
            }
            float formSize = dp(Float.isNaN(set.getFormSize()) ? mLegend.getFormSize() : set.getFormSize());
            if (formSize > 0f) {
                mPaint.setColor(set.getColor());
                if (mLegend.getForm() == Legend.LegendForm.LINE) {
                    float width = dp(Float.isNaN(set.getFormLineWidth()) ? mLegend.getFormLineWidth() : set.getFormLineWidth());
                    mPaint.setStyle(Paint.Style.STROKE);
                    mPaint.setStrokeWidth(width);
                    canvas.drawLine(x, centerY, x + formSize, centerY, mPaint);
                } else {
                    // Every form but LINE is a filled square here; the library draws CIRCLE as a
                    // round dot.
                    mPaint.setStyle(Paint.Style.FILL);
                    canvas.drawRect(x, centerY - formSize / 2f, x + formSize, centerY + formSize / 2f, mPaint);
                }
                x += formSize + dp(5f);
            }
            canvas.drawText(label, x, baseline, mTextPaint);
            x += mTextPaint.measureText(label) + dp(10f);
        }
    }

    /** Value label drawn above a point, with the data set's text style. */
    protected void drawValueText(Canvas canvas, IDataSet<? extends Entry> set, float value, float px, float py) {
        mTextPaint.setTextSize(dp(set.getValueTextSize()));
        mTextPaint.setColor(set.getValueTextColor());
        mTextPaint.setTypeface(null);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // Shows whole values without decimals and others with one, ignoring any value formatter;
        // the library formats through the data set's formatter.
        int digits = value == Math.round(value) ? 0 : 1;
        canvas.drawText(Utils.formatNumber(value, digits, false), px, py - dp(4f), mTextPaint);
    }

    /**
     * Picks the nearest point with horizontal gaps weighted 100 times and no distance cap; the
     * library first takes the closest x and ignores points beyond its maximum highlight distance.
     */
    private void selectAt(float px, float py) {
        if (!mContentRect.contains(px, py)) {
            return;
        }
        Entry nearest = null;
        int nearestSet = -1;
        float nearestDistance = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                float dx = toPixelX(e.getX()) - px;
                float dy = toPixelY(e.getY()) - py;
                float distance = dx * dx * 100f + dy * dy;
                if (distance < nearestDistance) {
                    nearestDistance = distance;
                    nearest = e;
                    nearestSet = i;
                }
            }
        }
        selectEntry(nearest, nearestSet);
    }

    private void zoomAround(float scaleX, float scaleY, float px, float py) {
        if (mContentRect.isEmpty()) {
            return;
        }
        float fx = (px - mContentRect.left) / mContentRect.width();
        float fy = (mContentRect.bottom - py) / mContentRect.height();
        float valueX = mPanX + fx / mZoomX;
        float valueY = mPanY + fy / mZoomY;
        mZoomX = Math.max(1f, Math.min(MAX_ZOOM, mZoomX * scaleX));
        mZoomY = Math.max(1f, Math.min(MAX_ZOOM, mZoomY * scaleY));
        mPanX = clampPan(valueX - fx / mZoomX, mZoomX);
        mPanY = clampPan(valueY - fy / mZoomY, mZoomY);
        invalidate();
    }

    private static float clampPan(float pan, float zoom) {
        return Math.max(0f, Math.min(1f - 1f / zoom, pan));
    }
}
