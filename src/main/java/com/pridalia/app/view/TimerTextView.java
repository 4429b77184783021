/*
 * A text view that counts a number of seconds down once per second, showing the remaining minutes
 * and seconds and stopping after the count passes zero. setTime must be called before beginRun.
 */
package com.pridalia.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TimerTextView extends TextView implements Runnable{

	private boolean run = false;//控制计时的停止，启动
	private int hour;
	private int minute;
	private int second;
	private int time;
	
	public TimerTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public void setTime(int time) {
		this.time = time;
	}
	
	// 时间处理
	private void ComputeTime() {
		if (time >= 0 ) {
			hour = time / 3600;
			minute = (time - hour * 3600) / 60;
			// For example, a time of 125 gives hour 0, minute 2 and second 5, shown as 2 分 05 秒,
			// and time becomes 124.
			second = time - hour * 3600 - minute * 60;
			time--;
		}else {
			stopRun();
		}
	}
	
	public boolean isRun() {
		return run;
	}
	
	//必须要重新设置时间，之后在调用 beginRun()
	public void beginRun() {
		run = true;
		// Calling run directly shows the first value at once, and later ticks come from
		// postDelayed on this view.
		run();
	}

	public void stopRun() {
		run = false;
		removeCallbacks(this);
	}
	@Override
	public void run() {
		if (run) {
			ComputeTime();
			String strTime = null;
			if (second < 10) {
				strTime = "剩余时间: " + " " + minute + " 分 " + "0" + second + " 秒";
			} else {
				strTime = "剩余时间: " + " " + minute + " 分 " + second + " 秒";
			}
			setText(strTime);
			postDelayed(this, 1000);// 每秒回调一次
		} else {
			removeCallbacks(this);
		}
	}
}
