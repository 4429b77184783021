/*
 * Holds one program's study status as a mutable bean. Most numeric fields are boxed Integer, so
 * each can be null. The quiz finish values are kept as Strings, and no accessor parses, checks or
 * derives anything.
 */
package com.pridalia.app.entity;

public class ProgramBean {

    /**
     * firstQuizFinish and lastQuizFinish are Strings and are never parsed here, so any date or
     * time handling falls to the reader.
     */
    private String firstQuizFinish;
    /**
     * The Integer fields default to null rather than 0. Unboxing a getter result into an int
     * before its setter has run throws NullPointerException, as in int s = getFirstQuizScore() on
     * a fresh instance.
     */
    private Integer firstQuizScore;
    /**
     * The field is named isPlan, but its accessors are isPlan() and setPlan(boolean). Code that
     * matches on the field name sees "isPlan", while code that goes by the accessors sees "plan".
     */
    private boolean isPlan;
    private String lastQuizFinish;
    private Integer lastQuizScore;
    /**
     * numWords, totalWords, wordsCount and wordsViewed are four independent values. No rule ties
     * them together, so wordsViewed can exceed totalWords if a caller sets it that way.
     */
    private Integer numWords;
    private String programCNName;
    private String programName;
    private Integer programStatus;
    private Integer studyId;
    private String title;
    private Integer totalWords;
    private Integer wordsCount;
    private Integer wordsViewed;

    public String getFirstQuizFinish() {
        return firstQuizFinish;
    }

    public Integer getFirstQuizScore() {
        return firstQuizScore;
    }

    public String getLastQuizFinish() {
        return lastQuizFinish;
    }

    public Integer getLastQuizScore() {
        return lastQuizScore;
    }

    public Integer getNumWords() {
        return numWords;
    }

    public String getProgramCNName() {
        return programCNName;
    }

    public String getProgramName() {
        return programName;
    }

    public Integer getProgramStatus() {
        return programStatus;
    }

    public Integer getStudyId() {
        return studyId;
    }

    public String getTitle() {
        return title;
    }

    public Integer getTotalWords() {
        return totalWords;
    }

    public Integer getWordsCount() {
        return wordsCount;
    }

    public Integer getWordsViewed() {
        return wordsViewed;
    }

    public boolean isPlan() {
        return isPlan;
    }

    public void setFirstQuizFinish(String firstQuizFinish) {
        this.firstQuizFinish = firstQuizFinish;
    }

    public void setFirstQuizScore(Integer firstQuizScore) {
        this.firstQuizScore = firstQuizScore;
    }

    public void setLastQuizFinish(String lastQuizFinish) {
        this.lastQuizFinish = lastQuizFinish;
    }

    public void setLastQuizScore(Integer lastQuizScore) {
        this.lastQuizScore = lastQuizScore;
    }

    public void setNumWords(Integer numWords) {
        this.numWords = numWords;
    }

    /**
     * The setter's parameter is named plan, while it writes the field isPlan. Keep this pairing in
     * mind when renaming either one.
     */
    public void setPlan(boolean plan) {
        isPlan = plan;
    }

    public void setProgramCNName(String programCNName) {
        this.programCNName = programCNName;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public void setProgramStatus(Integer programStatus) {
        this.programStatus = programStatus;
    }

    public void setStudyId(Integer studyId) {
        this.studyId = studyId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalWords(Integer totalWords) {
        this.totalWords = totalWords;
    }

    public void setWordsCount(Integer wordsCount) {
        this.wordsCount = wordsCount;
    }

    public void setWordsViewed(Integer wordsViewed) {
        this.wordsViewed = wordsViewed;
    }
}
