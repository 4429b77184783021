package com.pridalia.app.entity;

/**
 * Reply of the word-PK season request: the season number and its first and last day
 * ("yyyy-MM-dd").
 */
public class PkBean {
    /**
     * No setters; data is filled only through field access.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int season;
        /**
         * Both dates stay unparsed text, so parse them before comparing or ordering days.
         */
        private String seasonStartDate;
        private String seasonEndDate;

        public int getSeason() {
            return season;
        }

        public String getSeasonStartDate() {
            return seasonStartDate;
        }

        public String getSeasonEndDate() {
            return seasonEndDate;
        }
    }
}
