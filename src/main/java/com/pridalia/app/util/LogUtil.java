package com.pridalia.app.util;

import android.util.Log;

/**
 * The mid version's log lines (replies of the server, errors), under the app's tag.
 */
public class LogUtil {
    private static final String TAG = "pridalia";

    public static void e(String message) {
        // String.valueOf writes a null message as "null", because Log needs a non-null message.
        Log.e(TAG, String.valueOf(message));
    }

    public static void log(String message) {
        Log.i(TAG, String.valueOf(message));
    }
}
