package com.pridalia.app.entity;

/**
 * Reply of /student/totalReport/todayTimeReport: today's effective study time.
 */
public class TodayTimeBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /** In seconds. */
        private int effectTime;

        /**
         * Seconds, so 5400 is an hour and a half.
         */
        public int getEffectTime() {
            return effectTime;
        }
    }
}
