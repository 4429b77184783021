/* Stand-in for the iFlytek MSC speech SDK (not served by any registry here): only what the app calls, written from its callers. */
package com.iflytek.cloud;

import android.content.Context;

/**
 * The SDK's entry point; must be created (with parameters such as "appid=...") before an
 * evaluator can be.
 */
public class SpeechUtility {

    private static SpeechUtility sUtility;

    private SpeechUtility() {
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        sUtility = new SpeechUtility();
        return sUtility;
    }

    public static synchronized SpeechUtility getUtility() {
        return sUtility;
    }
}
