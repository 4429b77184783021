/*
 * Formats and parses the app's day strings, always in the "yyyy-MM-dd" pattern with US digits and
 * the default time zone, and turns seconds into clock text. Every method that takes a day string
 * goes through one private parser, so they all throw IllegalArgumentException on text that does
 * not parse, except reformat, which returns an empty string instead.
 */
package com.pridalia.app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the server writes them ("yyyy-MM-dd") and durations given in seconds.
 */
public class DateUtil {
    private static final String DAY = "yyyy-MM-dd";

    /**
     * A duration in seconds as hours, minutes and seconds, e.g. "01:05:09".
     */
    public static String formatTime(int seconds) {
        // Hours are not wrapped at 24: 3909 seconds gives 3909/3600 = 1 hour, 309/60 = 5 minutes
        // and 9 seconds, "01:05:09", and 90000 seconds gives "25:00:00".
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    public static String format(long millis, String pattern) {
        // A new SimpleDateFormat on each call, because that class keeps mutable state and is not
        // safe to share between threads.
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(millis));
    }

    public static String formatDate(long millis) {
        return format(millis, DAY);
    }

    public static String formatDateTime(long millis) {
        return format(millis, "yyyy-MM-dd HH:mm:ss");
    }

    public static String getToday() {
        return format(System.currentTimeMillis(), DAY);
    }

    public static String getCurrentDate() {
        return getToday();
    }

    public static String getCurrentMonth() {
        // Calendar months count from 0, hence the +1; the result is not zero-padded, e.g. "3" for
        // March.
        return String.valueOf(Calendar.getInstance().get(Calendar.MONTH) + 1);
    }

    public static String getCurrentDay() {
        return String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
    }

    /**
     * The day of the month of a "yyyy-MM-dd" date, e.g. "7".
     */
    public static String formatStudyDate(String date) {
        return String.valueOf(calendar(date).get(Calendar.DAY_OF_MONTH));
    }

    public static int getWeekOfYear(String date) {
        return calendar(date).get(Calendar.WEEK_OF_YEAR);
    }

    public static String addDays(String date, int days) {
        Calendar calendar = calendar(date);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return format(calendar.getTimeInMillis(), DAY);
    }

    public static boolean isSameDay(String date, String other) {
        return calendar(date).equals(calendar(other));
    }

    /** The first day of this month, "yyyy-MM-dd". */
    public static String startOfMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return format(calendar.getTimeInMillis(), DAY);
    }

    public static String startOfLastMonth() {
        Calendar calendar = Calendar.getInstance();
        // Day 1 is set before going back a month, so a long month cannot spill over: from the
        // 31st, subtracting a month alone would give the previous month's last day, not its first.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, -1);
        return format(calendar.getTimeInMillis(), DAY);
    }

    public static String endOfLastMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // One day back from the 1st is the previous month's last day, whatever its length, 29 in a
        // leap February.
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return format(calendar.getTimeInMillis(), DAY);
    }

    /** A "yyyy-MM-dd" date as milliseconds. */
    public static long parseDate(String date) {
        return calendar(date).getTimeInMillis();
    }

    /** Whole days from one "yyyy-MM-dd" date to another, e.g. 2024-03-01 to 2024-03-04 gives 3. */
    public static long daysBetween(String from, String to) {
        // Rounds rather than truncates because a day crossing a daylight-saving change is 23 or 25
        // hours long: 71 hours is 2.958 days, rounded to 3.
        return Math.round((parseDate(to) - parseDate(from)) / (24 * 60 * 60 * 1000.0));
    }

    /** A message's time: the hour on its day, else its date. */
    public static String formatMessageTime(long millis) {
        // The inner call reduces the message time to its day so it can be compared with today,
        // choosing "HH:mm" for today's messages and the day itself otherwise.
        return format(millis, format(millis, DAY).equals(getToday()) ? "HH:mm" : DAY);
    }

    /** A "yyyy-MM-dd" date written in the pattern (empty when it is no such date). */
    public static String reformat(String pattern, String date) {
        try {
            return format(new SimpleDateFormat(DAY, Locale.US).parse(date).getTime(), pattern);
        } catch (ParseException e) {
            return "";
        }
    }

    private static Calendar calendar(String date) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat(DAY, Locale.US).parse(date));
        } catch (ParseException e) {
            throw new IllegalArgumentException(date, e);
        }
        return calendar;
    }
}
