/*
 * Holds a quiz record as a mutable bean: a success flag, a list of quiz date strings, a list of
 * RecordListBean entries and a list of Integer values. The lists are stored and returned as given
 * and are never compared with each other. A reader cannot assume they have equal lengths or that
 * matching indexes belong together.
 */
package com.pridalia.app.entity;

import java.util.List;

public class QuizRecordBean {

    /**
     * success is a separate flag. It reads false on a fresh instance and says nothing about
     * whether the lists are present or filled.
     */
    private boolean success;
    private List<String> quizDateList;
    private List<RecordListBean> recordList;
    /**
     * vocabularyList holds boxed Integer elements, so an element can be null. Unboxing such an
     * element into an int throws NullPointerException.
     */
    private List<Integer> vocabularyList;

    public List<String> getQuizDateList() {
        return quizDateList;
    }

    public List<RecordListBean> getRecordList() {
        return recordList;
    }

    public List<Integer> getVocabularyList() {
        return vocabularyList;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setQuizDateList(List<String> quizDateList) {
        this.quizDateList = quizDateList;
    }

    public void setRecordList(List<RecordListBean> recordList) {
        this.recordList = recordList;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setVocabularyList(List<Integer> vocabularyList) {
        this.vocabularyList = vocabularyList;
    }

    /**
     * Holds one record. startTime and endTime are Strings, while spentTime, grade and
     * vocabularyNum are ints.
     */
    public static class RecordListBean {

        private String endTime;
        private int grade;
        /**
         * spentTime is stored directly and is never computed from startTime and endTime, so it
         * matches them only if the setter's caller keeps it consistent.
         */
        private int spentTime;
        private String startTime;
        private String userId;
        private int vocabularyNum;

        public String getEndTime() {
            return endTime;
        }

        public int getGrade() {
            return grade;
        }

        public int getSpentTime() {
            return spentTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getUserId() {
            return userId;
        }

        public int getVocabularyNum() {
            return vocabularyNum;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }

        public void setSpentTime(int spentTime) {
            this.spentTime = spentTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setVocabularyNum(int vocabularyNum) {
            this.vocabularyNum = vocabularyNum;
        }
    }
}
