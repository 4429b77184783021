/*
 * Keeps the app's settings and session values in the private preferences file "sp_config". Each
 * call opens that file again through the application instance. Reads of a missing key give false,
 * "" or 0.
 */
package com.pridalia.app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.pridalia.app.MyApplication;

/**
 * The app's settings and session values, kept in one SharedPreferences file.
 */
public class SpUtil {
    private static final SpUtil INSTANCE = new SpUtil();

    public static SpUtil getInstance() {
        return INSTANCE;
    }

    private SharedPreferences preferences() {
        return MyApplication.getInstance().getSharedPreferences("sp_config", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key) {
        return preferences().getBoolean(key, false);
    }

    public String getString(String key) {
        return preferences().getString(key, "");
    }

    public int getInt(String key) {
        return preferences().getInt(key, 0);
    }

    /**
     * apply() changes the in-memory value at once and writes the file in the background, so a read
     * straight after already sees the new value.
     */
    public void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    public void putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        preferences().edit().putInt(key, value).apply();
    }

    /**
     * Removes every key, including the "server_url" setting, so HttpClient then falls back to its
     * default server.
     */
    public void clear() {
        preferences().edit().clear().apply();
    }
}
