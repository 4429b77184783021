/*
 * Holds a first-quiz flag and a two-level list of LevelDataListBean question entries. Each entry
 * has a question String, a list of option Strings and an int named correct.
 */
package com.pridalia.app.entity;

import java.util.List;

public class RWordMeasureEntity {

    private boolean isFirstQuiz;
    /**
     * The outer list groups inner lists of entries. Either level may be null or empty, so readers
     * must check before indexing.
     */
    private List<List<LevelDataListBean>> levelDataList;

    public List<List<LevelDataListBean>> getLevelDataList() {
        return levelDataList;
    }

    /**
     * The field isFirstQuiz is paired with the getter isIsFirstQuiz and the setter setIsFirstQuiz,
     * which keep the "is" prefix in the property name.
     */
    public boolean isIsFirstQuiz() {
        return isFirstQuiz;
    }

    public void setIsFirstQuiz(boolean isFirstQuiz) {
        this.isFirstQuiz = isFirstQuiz;
    }

    public void setLevelDataList(List<List<LevelDataListBean>> levelDataList) {
        this.levelDataList = levelDataList;
    }


    public static class LevelDataListBean {
        /**
         * correct is never checked against options.size(), so it may be negative or past the end
         * of options and must be bounds-checked before use as an index.
         */
        private int correct;
        private List<String> options;
        private String question;

        public int getCorrect() {
            return correct;
        }

        public List<String> getOptions() {
            return options;
        }

        public String getQuestion() {
            return question;
        }

        public void setCorrect(int correct) {
            this.correct = correct;
        }

        public void setOptions(List<String> options) {
            this.options = options;
        }

        public void setQuestion(String question) {
            this.question = question;
        }
    }
}
