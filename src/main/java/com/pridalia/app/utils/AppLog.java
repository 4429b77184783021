/*
 * Thin wrappers over android.util.Log that take the calling class as the tag source: state,
 * verbose and debug tag with the canonical name, warn and error with the simple name.
 */
package com.pridalia.app.utils;

import android.util.Log;

public class AppLog {
    public static void state(Class<?> cls, String msg) {
        Log.i(cls.getCanonicalName(), msg);
    }

    public static void verbose(Class<?> cls, String msg) {
        Log.v(cls.getCanonicalName(), msg);
    }

    public static void debug(Class<?> cls, String msg) {
        Log.d(cls.getCanonicalName(), msg);
    }

    /**
     * Splits msg into 4000-character chunks and logs each at info level under the tag "resp:" plus
     * its 1-based index. A 9000-character message gives times = 3, so it logs the ranges 0-4000,
     * 4000-8000 and 8000-9000.
     */
    public static void info(Class<?> cls, String msg) {
        //由于android本身对日志默认只能显示4000字节，所以我们需要动态根据当前的长度拆分日志
        final int max = 4000;
        int times = msg.length() / max + 1;
        for (int i = 0; i < times; i++) {
            String mPrefix = "";
            String part = "";
            if (i == times - 1) {
                part = msg.substring(i * max, msg.length());
            } else {
                part = msg.substring(i * max, (i + 1) * max);
            }
            mPrefix = "resp:" + (i + 1);
            Log.i(mPrefix, part);
        }
    }

    public static void warn(Class<?> cls, String msg) {
        Log.w(cls.getSimpleName(), msg);
    }

    public static void error(Class<?> cls, String msg) {
        Log.e(cls.getSimpleName(), msg);
    }
}
