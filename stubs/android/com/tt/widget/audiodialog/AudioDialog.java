/* Stand-in for the SkEgn speech SDK's audio dialog (not served by any registry here): only what the app calls, written from its callers. */
package com.tt.widget.audiodialog;

import android.os.SystemClock;

/**
 * Tracks one recording round and reports it to the callback: "start" when started, and
 * "stop:<milliseconds>" with the time since start when stopped.
 */
public class AudioDialog {

    private Callback mCallback;
    private long mStartTime = -1;

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public void start() {
        mStartTime = SystemClock.elapsedRealtime();
        if (mCallback != null) {
            mCallback.onMessage("start");
        }
    }

    public void stop() {
        if (mStartTime < 0) {
            return;
        }
        long elapsed = SystemClock.elapsedRealtime() - mStartTime;
        mStartTime = -1;
        if (mCallback != null) {
            mCallback.onMessage("stop:" + elapsed);
        }
    }

    public interface Callback {
        void onMessage(String message);
    }
}
