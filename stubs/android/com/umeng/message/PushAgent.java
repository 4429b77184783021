/* Stand-in for the Umeng push SDK (not served by any registry here): only what the app calls, written from its callers. */
package com.umeng.message;

import android.content.Context;

/**
 * Push service entry point; this stand-in sends and receives nothing.
 */
public class PushAgent {

    private static PushAgent sInstance;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushAgent();
        }
        return sInstance;
    }

    /** Reports an app start to the push service: nothing to do here. */
    public void onAppStart() {
    }
}
