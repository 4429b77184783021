/* Stand-in for AndroidAutoSize (not served by any registry here): only what the app calls, written from its callers. */
package me.jessyan.autosize;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen adaptation by density: makes the screen's width (or height) measure the given number of
 * dp, so layouts designed for that size fill any screen alike.
 */
public final class AutoSizeCompat {

    private AutoSizeCompat() {
    }

    /**
     * Sets density, densityDpi and scaledDensity of the resources (and the screen size in dp of
     * their configuration) so that the screen width (if isBaseOnWidth, else the height) equals
     * sizeInDp dp. The font scale chosen by the user is kept.
     */
    public static void autoConvertDensity(Resources resources, float sizeInDp, boolean isBaseOnWidth) {
        if (resources == null || sizeInDp <= 0) {
            return;
        }
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float fontScale = metrics.density > 0 ? metrics.scaledDensity / metrics.density : 1f;
        int screenSize = isBaseOnWidth ? metrics.widthPixels : metrics.heightPixels;
        float density = screenSize / sizeInDp;
        metrics.density = density;
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
        metrics.scaledDensity = density * fontScale;
        resources.getConfiguration().densityDpi = metrics.densityDpi;
        resources.getConfiguration().screenWidthDp = (int) (metrics.widthPixels / density);
        resources.getConfiguration().screenHeightDp = (int) (metrics.heightPixels / density);
    }
}
