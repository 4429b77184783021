package com.pridalia.app.util;

import java.util.Calendar;

/**
 * Values of the running app that several screens read.
 */
public class AppConfig {
    /**
     * Today's day of the week as text, as java.util.Calendar counts it: "1" Sunday, "2" Monday
     * ... "7" Saturday. Taken when the class is first used.
     */
    public static String dayOfWeek = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_WEEK));
}
