/* Stand-in for MPAndroidChart 3.x (not served by any registry here): only what the app calls, written from its callers. */
package com.github.mikephil.charting.components;

/**
 * The legend below the chart: one form (square or line) and the label per named data set.
 */
public class Legend extends ComponentBase {

    public enum LegendForm {
        SQUARE, LINE
    }

    private LegendForm mForm = LegendForm.SQUARE;
    private float mFormSize = 8f;
    private float mFormLineWidth = 3f;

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
