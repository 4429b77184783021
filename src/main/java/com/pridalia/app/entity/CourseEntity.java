/*
 * Holds one record of twelve values, read and written only through paired getters and setters that
 * store and return each value unchanged. Until a setter runs, ints and longs read as 0 and strings
 * as null.
 */
package com.pridalia.app.entity;

public class CourseEntity {
    private  int  deviceType;
    private  String  deviceTypeName;
    private  int  effectTime;
    /**
     * startTime and endTime are kept as longs, and nothing links the two, so an end before the
     * start is stored as given.
     */
    private  long endTime;

    /**
     * onlineTime and effectTime are separate ints, and no relation between them is enforced.
     */
    private  int onlineTime;
    private  String programCnName;

    private  int score;
    private  long startTime;

    private  String unitName;
    /**
     * The three word counts are stored independently; no total is derived from them, and negative
     * values are accepted.
     */
    private  int wordsDropped;
    private  int wordsLearned;
    private  int wordsReviewed;

    public int getDeviceType() {
        return deviceType;
    }

    public String getDeviceTypeName() {
        return deviceTypeName;
    }

    public int getEffectTime() {
        return effectTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getOnlineTime() {
        return onlineTime;
    }

    public String getProgramCnName() {
        return programCnName;
    }

    public int getScore() {
        return score;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getUnitName() {
        return unitName;
    }

    public int getWordsDropped() {
        return wordsDropped;
    }

    public int getWordsLearned() {
        return wordsLearned;
    }

    public int getWordsReviewed() {
        return wordsReviewed;
    }

    /**
     * Each setter assigns its argument without checking it, so any validation must happen before
     * the call.
     */
    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setDeviceTypeName(String deviceTypeName) {
        this.deviceTypeName = deviceTypeName;
    }

    public void setEffectTime(int effectTime) {
        this.effectTime = effectTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setOnlineTime(int onlineTime) {
        this.onlineTime = onlineTime;
    }

    public void setProgramCnName(String programCnName) {
        this.programCnName = programCnName;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public void setWordsDropped(int wordsDropped) {
        this.wordsDropped = wordsDropped;
    }

    public void setWordsLearned(int wordsLearned) {
        this.wordsLearned = wordsLearned;
    }

    public void setWordsReviewed(int wordsReviewed) {
        this.wordsReviewed = wordsReviewed;
    }
}
