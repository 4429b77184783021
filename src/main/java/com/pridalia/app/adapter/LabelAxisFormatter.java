package com.pridalia.app.adapter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * The x-axis labels of the report charts: bar i (drawn at x = i + 1) gets labels[i]; positions
 * between bars and past the last of count bars get no label.
 */
public class LabelAxisFormatter implements IAxisValueFormatter {
    private final String[] labels;
    private final int count;

    public LabelAxisFormatter(String[] labels, int count) {
        this.labels = labels;
        this.count = count;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // Example: value 3.0 gives index 2 and labels[2]. Value 2.5 is more than 0.01 off a whole
        // number, so it gets "". The upper bound takes the smaller of count and labels.length, so
        // neither is overrun.
        int index = Math.round(value) - 1;
        if (Math.abs(value - Math.round(value)) > 0.01f || index < 0 || index >= Math.min(count, labels.length)) {
            return "";
        }
        return labels[index];
    }
}
