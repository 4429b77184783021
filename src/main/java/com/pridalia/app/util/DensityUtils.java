package com.pridalia.app.util;

import android.content.Context;

/**
 * Converts sizes given in dp to pixels for the screen of the given context.
 */
public class DensityUtils {

    /**
     * e.g. 20 dp on a screen of density 3 gives 60 px; the result is rounded to the nearest pixel.
     */
    public static int dp2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds a positive size to the nearest pixel. For example, 1.5
        // dp at density 1.5 is 2.25, which gives 2.
        return (int) (dpValue * density + 0.5f);
    }
}
