package com.pridalia.app.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Dates in the form the study reports use, and study times in seconds as hours, minutes and seconds.
 */
public class TimeConvertUtil {

	/** Yesterday as yyyy-MM-dd. */
	public static String getYesterdayStandardDate() {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DATE, -1);
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime());
	}

	/** Yesterday as the parents' notification says it, e.g. 2024年09月02日. */
	public static String getYesterdayDate() {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DATE, -1);
		return new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(calendar.getTime());
	}

	/** Today as yyyy-MM-dd. */
	public static String getCurrentDate() {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Calendar.getInstance().getTime());
	}

	/** The hour of the day, 00 to 23. */
	public static String getHour() {
		return new SimpleDateFormat("HH", Locale.CHINA).format(Calendar.getInstance().getTime());
	}

	/** A time in milliseconds as yyyy-MM-dd HH:mm:ss. */
	public static String currentDate(Long millis) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(millis);
	}

	/** Seconds as HH:mm:ss, the hours going past 24. */
	public static String secToTime(int seconds) {
		return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
	}

	/** The teacher's reports' name for secToTime. */
	public static String second2Hour(int seconds) {
		return secToTime(seconds);
	}
}
