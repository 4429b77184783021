/* Stand-in for the Baidu Mobile Statistics SDK (not served by any registry here): only what the app calls, written from its callers. */
package com.baidu.mobstat;

import android.content.Context;

/**
 * Usage statistics; this stand-in collects and sends nothing.
 */
public final class StatService {

    private StatService() {
    }

    /** Starts collecting statistics: nothing to do here. */
    public static void start(Context context) {
    }
}
