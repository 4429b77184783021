package com.pridalia.app.util;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import androidx.core.content.ContextCompat;

/**
 * Colours the status bar and chooses dark or light icons on it.
 */
public class StatusBarUtil {

    /**
     * @param colorRes  colour resource of the bar
     * @param darkIcons true for dark icons (on a light bar)
     */
    public static void setColor(Activity activity, int colorRes, boolean darkIcons) {
        Window window = activity.getWindow();
        window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        setStatusBar(activity, darkIcons);
    }

    public static void setStatusBar(Activity activity, boolean darkIcons) {
        View decor = activity.getWindow().getDecorView();
        // Only the light-status-bar bit changes; other flags the screen set are kept.
        int flags = decor.getSystemUiVisibility();
        if (darkIcons) {
            // Dark icons need API 23; on older systems this flag has no effect.
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
