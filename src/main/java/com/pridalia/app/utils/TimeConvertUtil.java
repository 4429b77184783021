package com.pridalia.app.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Dates in the form the study reports use.
 */
public class TimeConvertUtil {

	/** Yesterday as yyyy-MM-dd. */
	public static String getYesterdayStandardDate() {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DATE, -1);
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime());
	}
}
