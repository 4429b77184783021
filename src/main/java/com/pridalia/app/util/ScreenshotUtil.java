package com.pridalia.app.util;

import android.app.Activity;

import java.io.File;

/**
 * Saves what a screen shows as a PNG, to share it.
 */
public class ScreenshotUtil {

    /**
     * @return the picture's path, or null when it could not be saved
     */
    public static String takeScreenshot(Activity activity) {
        // Always the same file name, so each screenshot replaces the last.
        File file = new File(FileUtil.getRootPath(), "screenshot.png");
        return ViewCaptureUtils.savePng(ViewCaptureUtils.captureView(activity.getWindow().getDecorView()), file)
                ? file.getAbsolutePath() : null;
    }
}
