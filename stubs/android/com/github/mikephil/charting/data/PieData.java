/* Stand-in for MPAndroidChart (not served by any registry here): only what the app calls, written from its callers. */
package com.github.mikephil.charting.data;

import java.util.Collections;
import java.util.List;

/**
 * Data of a PieChart in the library's 2.x form: one data set with the labels of its slices.
 */
public class PieData extends ChartData<PieDataSet> {

    private final List<String> mXVals;

    public PieData(List<String> xVals, PieDataSet dataSet) {
        super(Collections.singletonList(dataSet));
        mXVals = xVals;
    }

    /** The label of the slice at the index. */
    public String getXVal(int index) {
        return index < mXVals.size() ? mXVals.get(index) : "";
    }
}
