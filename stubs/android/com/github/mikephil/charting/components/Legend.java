/* Stand-in for MPAndroidChart 3.x (not served by any registry here): only what the app calls, written from its callers. */
package com.github.mikephil.charting.components;

/**
 * The legend below the chart: one form (square or line) and the label per named data set.
 */
public class Legend extends ComponentBase {

    public enum LegendForm {
        SQUARE, LINE
    }

    /** Where the legend stands beside the chart. */
    public enum LegendPosition {
        /**
         * Only one value in this stub; the library's enum also has the right, below and above
         * positions.
         */
        LEFT_OF_CHART
    }

    private LegendForm mForm = LegendForm.SQUARE;
    private float mFormSize = 8f;
    private float mFormLineWidth = 3f;
    private LegendPosition mPosition = LegendPosition.LEFT_OF_CHART;
    private float mXEntrySpace = 6f;
    private float mYEntrySpace = 0f;

    public void setPosition(LegendPosition position) {
        mPosition = position;
    }

    /** The space between two entries side by side, in dp. */
    public void setXEntrySpace(float space) {
        mXEntrySpace = space;
    }

    /** The space between two entries one above the other, in dp. */
    public void setYEntrySpace(float space) {
        mYEntrySpace = space;
    }

    /** In dp. */
    public void setFormSize(float size) {
        mFormSize = size;
    }

    public void setForm(LegendForm form) {
        mForm = form;
    }

    public LegendForm getForm() {
        return mForm;
    }

    /** In dp. */
    public float getFormSize() {
        return mFormSize;
    }

    /** In dp. */
    public float getFormLineWidth() {
        return mFormLineWidth;
    }
}
