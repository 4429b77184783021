/* Stand-in for MPAndroidChart 3.x (not served by any registry here): only what the app calls, written from its callers. */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

/**
 * A data set drawn as a line, with circles at the points and an optional filled area.
 */
public interface ILineDataSet extends IDataSet<Entry> {

    /** In dp. */
    float getLineWidth();

    /** In dp. */
    float getCircleRadius();

    /** In dp. */
    float getCircleHoleRadius();

    int getCircleColor();

    boolean isDrawFilledEnabled();

    int getFillColor();

    boolean isDrawHighlightIndicatorsEnabled();
}
