/*
 * Holds one record of five ints and one answer string. Its only constructor fills it in full, and
 * setters can change it afterwards; it can go through Java serialization because every field is a
 * primitive or a String.
 */
package com.pridalia.app.entity;

import java.io.Serializable;

public class BasicAdapterBean implements Serializable{

    private int titleId;
    private int contentId;

    private int rightNum;
    private int quizNum;
    private int noAnswer;

    private String answer;

    /**
     * This is the only constructor, so no instance exists without all six values. Each argument is
     * stored unchanged with no range or null checks, so a null answer stays null.
     */
    public BasicAdapterBean(int titleId, int contentId, int rightNum, int quizNum, int noAnswer, String answer) {
        this.titleId = titleId;
        this.contentId = contentId;
        this.rightNum = rightNum;
        this.quizNum = quizNum;
        this.noAnswer = noAnswer;

        this.answer = answer;
    }

    public String getAnswer() {
        return answer;
    }

    public int getContentId() {
        return contentId;
    }

    public int getNoAnswer() {
        return noAnswer;
    }

    public int getQuizNum() {
        return quizNum;
    }

    public int getRightNum() {
        return rightNum;
    }

    public int getTitleId() {
        return titleId;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public void setNoAnswer(int noAnswer) {
        this.noAnswer = noAnswer;
    }

    public void setQuizNum(int quizNum) {
        this.quizNum = quizNum;
    }

    public void setRightNum(int rightNum) {
        this.rightNum = rightNum;
    }

    public void setTitleId(int titleId) {
        this.titleId = titleId;
    }
}
