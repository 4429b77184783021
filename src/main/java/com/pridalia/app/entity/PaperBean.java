/*
 * Holds the values describing one paper as a mutable bean. Each private field is reached only
 * through its matching getter and setter, which pass the value straight through with no checks,
 * conversion or derived values.
 */
package com.pridalia.app.entity;

public class PaperBean {

    /**
     * createTime and sendTime are the only long fields. On a fresh instance they read 0, as does
     * every int field, while the three String fields read null.
     */
    private long createTime;
    private String programCNName;
    private String programName;
    private int questionCount;
    private int quizTime;
    private int quizTypeId;
    private int score;
    private long sendTime;
    private int testPaperId;
    private String testPaperName;
    private int type;

    public long getCreateTime() {
        return createTime;
    }

    public String getProgramCNName() {
        return programCNName;
    }

    public String getProgramName() {
        return programName;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public int getQuizTime() {
        return quizTime;
    }

    public int getQuizTypeId() {
        return quizTypeId;
    }

    public int getScore() {
        return score;
    }

    public long getSendTime() {
        return sendTime;
    }

    public int getTestPaperId() {
        return testPaperId;
    }

    public String getTestPaperName() {
        return testPaperName;
    }

    public int getType() {
        return type;
    }

    /**
     * Setters accept any value, including negatives and null strings, and may be called in any
     * order, because no field is tied to another.
     */
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setProgramCNName(String programCNName) {
        this.programCNName = programCNName;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public void setQuestionCount(int questionCount) {
        this.questionCount = questionCount;
    }

    public void setQuizTime(int quizTime) {
        this.quizTime = quizTime;
    }

    public void setQuizTypeId(int quizTypeId) {
        this.quizTypeId = quizTypeId;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public void setTestPaperId(int testPaperId) {
        this.testPaperId = testPaperId;
    }

    public void setTestPaperName(String testPaperName) {
        this.testPaperName = testPaperName;
    }

    public void setType(int type) {
        this.type = type;
    }
}
