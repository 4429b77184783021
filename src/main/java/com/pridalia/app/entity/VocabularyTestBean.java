/*
 * Holds a test's level, a first-quiz flag and its questions as a list of lists. Each inner list
 * groups LevelDataListBean items, and each item holds question text, option strings and an int
 * correct.
 */
package com.pridalia.app.entity;

import java.io.Serializable;
import java.util.List;

public class VocabularyTestBean {

    private int level;
    private boolean isFirstQuiz;//第一次测试
    private List<List<LevelDataListBean>> levelDataList;

    public boolean isIsFirstQuiz() {
        return isFirstQuiz;
    }

    public void setIsFirstQuiz(boolean isFirstQuiz) {
        this.isFirstQuiz = isFirstQuiz;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public List<List<LevelDataListBean>> getLevelDataList() {
        return levelDataList;
    }

    public void setLevelDataList(List<List<LevelDataListBean>> levelDataList) {
        this.levelDataList = levelDataList;
    }

    /**
     * Only this inner class is Serializable, not the outer bean. No serialVersionUID is declared,
     * so the JVM derives one from the class shape and any field change alters it. The options list
     * must itself be serializable at runtime.
     */
    public static class LevelDataListBean implements Serializable {

        private String question;
        private List<String> options;
        private int correct;

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public List<String> getOptions() {
            return options;
        }

        public void setOptions(List<String> options) {
            this.options = options;
        }

        public int getCorrect() {
            return correct;
        }

        public void setCorrect(int correct) {
            this.correct = correct;
        }

    }
}
