/* Stand-in for MPAndroidChart (not served by any registry here): only what the app calls, written from its callers. */
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The slices of a pie, one per entry, in the colours given (repeated when fewer). Its caller makes
 * entries in the library's 2.x form Entry(value, index), so a slice's value is the entry's first
 * number (getX here) and its second the slice's index.
 */
public class PieDataSet extends DataSet<Entry> {

    private List<Integer> mColors = new ArrayList<>();
    private float mSliceSpace = 0f;

    public PieDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    /** The gap between slices, in dp. */
    public void setSliceSpace(float space) {
        // The library clamps to 0-20 and stores pixels.
        mSliceSpace = space;
    }

    public float getSliceSpace() {
        return mSliceSpace;
    }

    public void setColors(List<Integer> colors) {
        mColors = colors;
    }

    /** The colour of the slice at the index. */
    public int getColor(int index) {
        return mColors.isEmpty() ? getColor() : mColors.get(index % mColors.size());
    }

    /** The value of the slice at the index. */
    public float getValue(int index) {
        return getEntryForIndex(index).getX();
    }
}
