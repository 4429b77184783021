/*
 * Schedules a wake-up alarm that starts NotificationService at the next eight o'clock local time
 * and again every day after that.
 */
package com.pridalia.app.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.pridalia.app.service.NotificationService;

import java.util.Calendar;

/**
 * The parents' daily report notification: the notification service is started again every day at
 * eight in the morning.
 */
public class TimedTaskUtil {

	public static void timedTaskCalendar(Context context) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, 8);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		// If eight o'clock today is now or already past, the first alarm moves to tomorrow: called
		// at 9:30 it first fires tomorrow at 8:00, called at 7:00 it fires today at 8:00.
		if (!calendar.after(Calendar.getInstance())) {
			calendar.add(Calendar.DATE, 1);
		}
		// The same request code and intent give back the same PendingIntent, so calling again
		// replaces the earlier repeating alarm instead of adding a second one.
		PendingIntent operation = PendingIntent.getService(context, 0,
				new Intent(context, NotificationService.class), PendingIntent.FLAG_IMMUTABLE);
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, operation);
	}
}
