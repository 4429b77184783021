/* Stand-in for MPAndroidChart 3.x (not served by any registry here): only what the app calls, written from its callers. */
package com.github.mikephil.charting.utils;

import android.os.Build;

import java.util.Locale;

/**
 * Number formatting and platform helpers.
 */
public final class Utils {

    private Utils() {
    }

    /** The number with digitCount decimals, with thousands separated by "," if asked. */
    public static String formatNumber(float number, int digitCount, boolean separateThousands) {
        String pattern = "%" + (separateThousands ? "," : "") + "." + Math.max(0, digitCount) + "f";
        return String.format(Locale.US, pattern, number);
    }

    public static int getSDKInt() {
        return Build.VERSION.SDK_INT;
    }
}
