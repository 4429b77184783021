/*
 * Chart marker for MPAndroidChart that shows the highlighted entry's value as a whole number with
 * thousands separators, drawn above the touched point.
 */
package com.pridalia.app.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.pridalia.app.R;

/**
 * Lint is silenced because there is no (Context, AttributeSet) constructor, so the marker is built
 * in code with a layout resource rather than inflated.
 */
@SuppressLint("ViewConstructor")
public class MyMarkerView extends MarkerView {
    private final TextView tvContent;

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);

        tvContent = findViewById(R.id.content);
    }



    @Override
    public MPPointF getOffset() {
        // Centers the marker horizontally and puts its bottom on the point, so a 120 by 40 marker
        // gets an offset of (-60, -40).
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Candle entries show getHigh(), other entries show getY(), both with no decimal places.
        if (e instanceof CandleEntry) {

            CandleEntry ce = (CandleEntry) e;

            tvContent.setText(Utils.formatNumber(ce.getHigh(), 0, true));
        } else {

            tvContent.setText(Utils.formatNumber(e.getY(), 0, true));
        }

        // The base call re-measures and lays out the marker so its size fits the new text.
        super.refreshContent(e, highlight);
    }
}
