/*
 * Carries the data for one learning unit: course and unit identity, position, a lock flag, status
 * values, word counters and long time fields. It only stores and returns values; no method derives
 * one field from another or checks a range.
 */
package com.pridalia.app.entity;

import java.util.List;

public class UnitEntity {

    private int courseId;
    private String courseName;
    private String learnType;
    /**
     * This single flag backs getLocked, isLocked and both setLocked overloads, so the two getters
     * always return the same value.
     */
    private boolean isLocked;
    private int maxScore;
    /**
     * onlineTime, startTime and validTime are long while the other counters are int; this class
     * fixes no unit or epoch for them.
     */
    private long onlineTime;
    private int position;
    private String programCnName;
    private long startTime;
    /**
     * Single int status kept alongside statusFlagList; this class does not relate the two.
     */
    private int status;
    private int unitId;
    private String unitName;
    private long validTime;
    /**
     * The four word counters are independent ints; nothing keeps wordLearned, wordsReviewed or
     * wordDropped within wordsCount.
     */
    private int wordDropped;
    private int wordLearned;
    private int wordsCount;
    private int wordsReviewed;
    /**
     * Stored by reference and null until set; getStatusFlagList hands back the same list object,
     * so edits made through it change this entity.
     */
    private List<Integer> statusFlagList;


    public int getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getLearnType() {
        return learnType;
    }

    public boolean getLocked() {
        return isLocked;
    }

    public int getMaxScore() {
        return maxScore;
    }

    public long getOnlineTime() {
        return onlineTime;
    }

    public int getPosition() {
        return position;
    }

    public String getProgramCnName() {
        return programCnName;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public List<Integer> getStatusFlagList() {
        return statusFlagList;
    }

    public int getUnitId() {
        return unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public long getValidTime() {
        return validTime;
    }

    public int getWordDropped() {
        return wordDropped;
    }

    public int getWordLearned() {
        return wordLearned;
    }

    public int getWordsCount() {
        return wordsCount;
    }

    public int getWordsReviewed() {
        return wordsReviewed;
    }

    public boolean isLocked() {
        return isLocked;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setLearnType(String learnType) {
        this.learnType = learnType;
    }

    public void setLocked(boolean isLocked) {
        this.isLocked = isLocked;
    }

    public void setMaxScore(int maxScore) {
        this.maxScore = maxScore;
    }

    public void setOnlineTime(long onlineTime) {
        this.onlineTime = onlineTime;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setProgramCnName(String programCnName) {
        this.programCnName = programCnName;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusFlagList(List<Integer> statusFlagList) {
        this.statusFlagList = statusFlagList;
    }

    public void setUnitId(int unitId) {
        this.unitId = unitId;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public void setValidTime(long validTime) {
        this.validTime = validTime;
    }

    public void setWordDropped(int wordDropped) {
        this.wordDropped = wordDropped;
    }

    public void setWordLearned(int wordLearned) {
        this.wordLearned = wordLearned;
    }

    public void setWordsCount(int wordsCount) {
        this.wordsCount = wordsCount;
    }

    public void setWordsReviewed(int wordsReviewed) {
        this.wordsReviewed = wordsReviewed;
    }

    /**
     * Boxed overload: assigning to the primitive field unboxes the argument, so passing null
     * throws NullPointerException. A call with a plain boolean picks the primitive setLocked above
     * instead.
     */
    public void setLocked(Boolean locked) {
        isLocked = locked;
    }
}
