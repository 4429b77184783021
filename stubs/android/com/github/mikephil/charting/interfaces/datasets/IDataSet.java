/* Stand-in for MPAndroidChart 3.x (not served by any registry here): only what the app calls, written from its callers. */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

/**
 * What a chart reads from any data set to scale and draw it.
 */
public interface IDataSet<E extends Entry> {

    int getEntryCount();

    E getEntryForIndex(int index);

    float getXMin();

    float getXMax();

    float getYMin();

    float getYMax();

    String getLabel();

    int getColor();

    boolean isDrawValuesEnabled();

    /** In dp. */
    float getValueTextSize();

    int getValueTextColor();

    /** In dp; NaN means the legend's own size. */
    float getFormSize();

    /** In dp; NaN means the legend's own width. */
    float getFormLineWidth();
}
