package com.pridalia.app.ui.fragment;

/**
 * 月度报告 of the learning report: the weekly report's charts over the months of the month report.
 */
public class MonthlyReportFragment extends WeeklyReportFragment {

    /**
     * Built through withArguments, so it carries the same argument keys as the weekly report.
     */
    public static MonthlyReportFragment newInstance(String param1, String param2) {
        return withArguments(new MonthlyReportFragment(), param1, param2);
    }

    @Override
    protected String reportUrl() {
        return "https://app.school.example/student/user/getMonthReport";
    }

    /**
     * False labels the x axis by month ("第N月") instead of by week.
     */
    @Override
    protected boolean weekMode() {
        return false;
    }
}
