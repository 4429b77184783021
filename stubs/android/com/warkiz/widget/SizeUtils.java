/* Stand-in for IndicatorSeekBar's SizeUtils (not served by any registry here): only what the app calls, written from its callers. */
package com.warkiz.widget;

import android.content.Context;

/**
 * Unit conversion.
 */
public final class SizeUtils {

    private SizeUtils() {
    }

    public static int dp2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }
}
