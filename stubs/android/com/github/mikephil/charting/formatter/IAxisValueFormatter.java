/* Stand-in for MPAndroidChart 3.x (not served by any registry here): only what the app calls, written from its callers. */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

/**
 * Turns an axis position into the label drawn there.
 */
public interface IAxisValueFormatter {

    String getFormattedValue(float value, AxisBase axis);
}
