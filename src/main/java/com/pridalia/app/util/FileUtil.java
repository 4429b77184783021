package com.pridalia.app.util;

import android.os.Environment;

import com.pridalia.app.MyApplication;

import java.io.File;

/**
 * Where the app keeps its files.
 */
public class FileUtil {

    /**
     * The external files folder when storage is mounted, else the internal one.
     */
    public static String getRootPath() {
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // getExternalFilesDir can return null even when storage is mounted. The check below
            // then falls back to internal storage.
            dir = MyApplication.getInstance().getExternalFilesDir(null);
        }
        if (dir == null) {
            dir = MyApplication.getInstance().getFilesDir();
        }
        return dir.getAbsolutePath();
    }

    public static boolean isFileExists(String path) {
        // A null path gives false, not an exception.
        return path != null && new File(path).exists();
    }
}
