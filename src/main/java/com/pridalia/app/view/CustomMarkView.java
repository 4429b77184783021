package com.pridalia.app.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.pridalia.app.R;

/**
 * Chart marker for the vocabulary records: the x value written by the chart's own axis formatter
 * (the record's date) above the y value (the vocabulary), centred over the point.
 */
@SuppressLint("ViewConstructor")
public class CustomMarkView extends MarkerView {
    private final TextView labelView;
    private final TextView valueView;
    private final IAxisValueFormatter xAxisFormatter;

    public CustomMarkView(Activity context, IAxisValueFormatter xAxisFormatter) {
        super(context, R.layout.layout_custom_marker);
        this.xAxisFormatter = xAxisFormatter;
        labelView = findViewById(R.id.markerLabel);
        valueView = findViewById(R.id.markerValue);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The formatter gets no axis, so it has to format from the value alone.
        labelView.setText(xAxisFormatter.getFormattedValue(e.getX(), null));
        // Cast truncates, e.g. 1234.7 shows as 1234.
        valueView.setText(String.valueOf((int) e.getY()));
        // Called after the texts are set, so the marker is measured with the new text.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Puts the marker's bottom centre on the point, e.g. a 120×60 marker is drawn 60 left and
        // 60 above.
        return new MPPointF(-(getWidth() / 2f), -getHeight());
    }
}
