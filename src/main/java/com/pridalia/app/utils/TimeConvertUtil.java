/*
 * Static helpers that turn the current clock or a count of seconds into display strings, each
 * handing the work to DateUtil. Both yesterday forms come from today's yyyy-MM-dd, and the Chinese
 * form reformats the standard one.
 */
package com.pridalia.app.utils;

import com.pridalia.app.util.DateUtil;

/**
 * Dates in the form the study reports use, and study times in seconds as hours, minutes and seconds,
 * through util/DateUtil.
 */
public class TimeConvertUtil {

	/** Yesterday as yyyy-MM-dd. */
	public static String getYesterdayStandardDate() {
		return DateUtil.addDays(DateUtil.getToday(), -1);
	}

	/** Yesterday as the parents' notification says it, e.g. 2024年09月02日. */
	public static String getYesterdayDate() {
		// Reformats the standard string instead of reading the clock a second time, so within one
		// call the two forms name the same day.
		return DateUtil.reformat("yyyy年MM月dd日", getYesterdayStandardDate());
	}

	/** Today as yyyy-MM-dd. */
	public static String getCurrentDate() {
		return DateUtil.getToday();
	}

	/** The hour of the day, 00 to 23. */
	public static String getHour() {
		return DateUtil.format(System.currentTimeMillis(), "HH");
	}

	/** A time in milliseconds as yyyy-MM-dd HH:mm:ss. */
	public static String currentDate(Long millis) {
		return DateUtil.formatDateTime(millis);
	}

	/** Seconds as HH:mm:ss, the hours going past 24. */
	public static String secToTime(int seconds) {
		return DateUtil.formatTime(seconds);
	}

	/** The teacher's reports' name for secToTime. */
	public static String second2Hour(int seconds) {
		return secToTime(seconds);
	}
}
