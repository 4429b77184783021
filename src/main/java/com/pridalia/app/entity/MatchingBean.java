/*
 * Stores one matching-round item: two strings plus a result flag for each side. It has no
 * no-argument constructor, so every instance starts with all four values supplied.
 */
package com.pridalia.app.entity;

/**
 * 匹配环节bean类
 */

public class MatchingBean {
    private String question;
    private String chequestion;
    /**
     * myResult and opponentResult are independent flags, and both can be true or both false at
     * once.
     */
    private boolean myResult;
    private boolean opponentResult;

    public MatchingBean(String question, String chequestion, boolean myResult, boolean opponentResult) {
        this.question = question;
        this.chequestion = chequestion;
        this.myResult = myResult;
        this.opponentResult = opponentResult;
    }

    public String getChequestion() {
        return chequestion;
    }

    public String getQuestion() {
        return question;
    }

    public boolean isMyResult() {
        return myResult;
    }

    public boolean isOpponentResult() {
        return opponentResult;
    }

    public void setChequestion(String chequestion) {
        this.chequestion = chequestion;
    }

    public void setMyResult(boolean myResult) {
        this.myResult = myResult;
    }

    public void setOpponentResult(boolean opponentResult) {
        this.opponentResult = opponentResult;
    }

    public void setQuestion(String question) {
        this.question = question;
    }
}
