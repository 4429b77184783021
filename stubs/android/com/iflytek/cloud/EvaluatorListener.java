/* Stand-in for the iFlytek MSC speech SDK (not served by any registry here): only what the app calls, written from its callers. */
package com.iflytek.cloud;

import android.os.Bundle;

/**
 * Callbacks of an evaluation, all on the main thread.
 */
public interface EvaluatorListener {

    /** Volume 0-30 of the audio just recorded, and that audio (16 kHz 16-bit mono PCM). */
    void onVolumeChanged(int volume, byte[] data);

    /** Recording started. */
    void onBeginOfSpeech();

    /** Recording ended (stopped, or silence detected); the result follows. */
    void onEndOfSpeech();

    void onResult(EvaluatorResult result, boolean isLast);

    void onError(SpeechError error);

    void onEvent(int eventType, int arg1, int arg2, Bundle obj);
}
