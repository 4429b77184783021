package com.pridalia.app.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.pridalia.app.MyApplication;
import com.pridalia.app.R;

/**
 * Short messages to the user, from text, a string resource or a request's error code.
 */
public class ToastUtil {

    public static void show(String message) {
        show(message, MyApplication.getInstance());
    }

    public static void show(String message, Context context) {
        // Null or empty text shows nothing.
        if (!TextUtils.isEmpty(message)) {
            // The application context keeps the toast from holding on to an activity.
            Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    public static void show(int resId) {
        show(MyApplication.getInstance().getString(resId));
    }

    public static void showLong(int resId) {
        Toast.makeText(MyApplication.getInstance(), resId, Toast.LENGTH_LONG).show();
    }

    public static void showError(int code) {
        // The code fills the format argument of request_failed_code.
        show(MyApplication.getInstance().getString(R.string.request_failed_code, code));
    }

    /**
     * Writes a response or other diagnostic text to the log only.
     */
    public static void print(String message) {
        // String.valueOf logs "null" rather than handing Log a null message.
        Log.d("ToastUtil", String.valueOf(message));
    }
}
