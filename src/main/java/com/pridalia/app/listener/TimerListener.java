package com.pridalia.app.listener;

/**
 * Ticks and the end of a countdown.
 */
public interface TimerListener {
    /**
     * Called repeatedly with the time still left, in milliseconds.
     */
    void onTick(long millisUntilFinished);

    void onFinish();
}
