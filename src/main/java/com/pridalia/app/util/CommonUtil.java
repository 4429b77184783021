package com.pridalia.app.util;

/**
 * Keeps the statistics app key and channel that the start screen sets up.
 */
public class CommonUtil {

    /**
     * Later calls overwrite both values under the same keys.
     */
    public static void setup(String appKey, String channel) {
        SpUtil.getInstance().putString("stat_app_key", appKey);
        SpUtil.getInstance().putString("stat_channel", channel);
    }
}
