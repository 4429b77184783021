/*
 * Bundles a String array, an int index and a question String. The constructor sets all three, and
 * the setters allow each to change later.
 */
package com.pridalia.app.entity;

public class QuestionBean {
    /**
     * The array is stored and returned by reference, so a caller that edits the result of getSplit
     * changes this bean's contents.
     */
    private String[] split;
    private int questionIndex;
    private String question;

    /**
     * questionIndex is never checked against split's length, so it can be negative or out of
     * range.
     */
    public QuestionBean(String[] split, int questionIndex,String question) {
        this.split = split;
        this.questionIndex = questionIndex;
        this.question=question;
    }

    public String getQuestion() {
        return question;
    }

    public int getQuestionIndex() {
        return questionIndex;
    }

    public String[] getSplit() {
        return split;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setQuestionIndex(int questionIndex) {
        this.questionIndex = questionIndex;
    }

    public void setSplit(String[] split) {
        this.split = split;
    }
}
