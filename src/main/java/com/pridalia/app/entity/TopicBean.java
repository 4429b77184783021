/*
 * Holds one quiz item as three values set together in the constructor: the string w, the question
 * text word, and the int correctOption.
 */
package com.pridalia.app.entity;

public class TopicBean {
    private String w;//选项
    private String word;//问题
    private int correctOption;//正确答案选项

    /**
     * Values are stored as given, with no check of correctOption against w, and each setter later
     * replaces one value alone.
     */
    public TopicBean(String w,String word,int correctOption) {
        this.w = w;
        this.word = word;
        this.correctOption=correctOption;
    }

    public int getCorrectOption() {
        return correctOption;
    }

    public String getW() {
        return w;
    }

    public String getWord() {
        return word;
    }

    public void setCorrectOption(int correctOption) {
        this.correctOption = correctOption;
    }

    public void setW(String w) {
        this.w = w;
    }

    public void setWord(String word) {
        this.word = word;
    }
}
