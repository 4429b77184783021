package com.pridalia.app.entity;

/**
 * One month of the monthly report. It carries the same per-module counts, integral and effect
 * time as a week of the weekly report, named by its month ("yyyy-MM") instead of a week.
 */
public class MonthFrBean extends WeekFrBean {
    /**
     * Text in "yyyy-MM" form, kept as the server sends it and not parsed here.
     */
    private String month;

    public String getMonth() {
        return month;
    }
}
