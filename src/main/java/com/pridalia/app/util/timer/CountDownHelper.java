/*
 * Wraps Android's CountDownTimer so a screen can set the length and tick interval once and restart
 * the countdown any number of times. Call setTime before start, or the countdown is zero long. The
 * listener may be set or replaced at any time, since each tick and the finish read it again.
 */
package com.pridalia.app.util.timer;

import android.os.CountDownTimer;

import com.pridalia.app.listener.TimerListener;

/**
 * A countdown of a set length that ticks at a set interval; start() begins it again each time.
 */
public class CountDownHelper {
    private long millisInFuture;
    private long interval;
    private TimerListener listener;
    private CountDownTimer timer;

    public void setTime(long millisInFuture, long interval) {
        this.millisInFuture = millisInFuture;
        this.interval = interval;
    }

    public void setTimerListener(TimerListener listener) {
        this.listener = listener;
    }

    public void start() {
        // Stops any running countdown first, so two timers never tick into the same listener.
        cancel();
        timer = new CountDownTimer(millisInFuture, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (listener != null) {
                    listener.onTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                if (listener != null) {
                    listener.onFinish();
                }
            }
        };
        timer.start();
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
            // Dropping the timer means that a second cancel, or a cancel before any start, does
            // nothing.
            timer = null;
        }
    }
}
