/*
 * Wraps the reply's data object. getData stays null when the reply carries no data, so callers
 * check it before reading the day's figures.
 */
package com.pridalia.app.entity;

/**
 * Reply of /app/getUserTodayStudyInfo: the student's name, id, level and what was earned and
 * studied today.
 */
public class NewUserBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String nickName;
        private String userId;
        /**
         * Points earned today, kept apart from todayStudyNum, the amount studied today.
         */
        private int todayIntegral;
        private int todayStudyNum;
        private int creditsLevel;

        public String getNickName() {
            return nickName;
        }

        public String getUserId() {
            return userId;
        }

        public int getTodayIntegral() {
            return todayIntegral;
        }

        public int getTodayStudyNum() {
            return todayStudyNum;
        }

        public int getCreditsLevel() {
            return creditsLevel;
        }
    }
}
