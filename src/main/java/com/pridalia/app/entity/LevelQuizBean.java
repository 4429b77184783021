/*
 * Holds a list of level-quiz records next to a total-count string. Each LevelQuizRecordBean stores
 * one quiz attempt's counts, times and score. Both classes only store and return values, with no
 * checks or calculations.
 */
package com.pridalia.app.entity;

import java.util.List;

/**
 * 等级测试的BEAN类
 */

public class LevelQuizBean {

    private List<LevelQuizRecordBean> levelQuizRecord;
    /**
     * A String that is not derived from levelQuizRecord. For example, a value of "20" alongside a
     * 10-entry list is accepted, and any numeric use needs parsing with handling for null or
     * non-numeric text.
     */
    private String recordTotalCount;

    public List<LevelQuizRecordBean> getLevelQuizRecord() {
        return levelQuizRecord;
    }

    public String getRecordTotalCount() {
        return recordTotalCount;
    }

    public void setLevelQuizRecord(List<LevelQuizRecordBean> levelQuizRecord) {
        this.levelQuizRecord = levelQuizRecord;
    }

    public void setRecordTotalCount(String recordTotalCount) {
        this.recordTotalCount = recordTotalCount;
    }

    /**
     * One record of the list. Its int fields default to 0 and startTime stays null until set.
     */
    public static class LevelQuizRecordBean {

        private int doneCount;
        private int id;
        private int quizTime;
        private int score;
        private String startTime;
        private int studyEffectTime;
        /**
         * doneCount and totalCount are unrelated as far as this class goes, so a ratio computed
         * from them must guard against totalCount being 0.
         */
        private int totalCount;

        public int getDoneCount() {
            return doneCount;
        }

        public int getId() {
            return id;
        }

        public int getQuizTime() {
            return quizTime;
        }

        public int getScore() {
            return score;
        }

        public String getStartTime() {
            return startTime;
        }

        public int getStudyEffectTime() {
            return studyEffectTime;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setDoneCount(int doneCount) {
            this.doneCount = doneCount;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setQuizTime(int quizTime) {
            this.quizTime = quizTime;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setStudyEffectTime(int studyEffectTime) {
            this.studyEffectTime = studyEffectTime;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }
    }
}
