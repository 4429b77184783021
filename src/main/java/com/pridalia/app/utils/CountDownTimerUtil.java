package com.pridalia.app.utils;

import android.os.CountDownTimer;

/**
 * A countdown that ticks every interval until its time runs out (the quiz timer).
 */
public abstract class CountDownTimerUtil extends CountDownTimer {

	/**
	 * Subclasses supply onTick and onFinish. Both lengths are in milliseconds.
	 */
	public CountDownTimerUtil(long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
	}
}
