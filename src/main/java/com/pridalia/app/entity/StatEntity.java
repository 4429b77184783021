/*
 * Carries thirteen int counters of study activity: a learn count and a review count for each of
 * dictate, listen, memory, spell, translate and write, plus a single studyNum. Each counter has a
 * getter and a setter that store and return the value unchanged. Nothing sums or checks the
 * counters, so studyNum is not derived from the others here.
 */
package com.pridalia.app.entity;

public class StatEntity {

    /**
     * Every counter is a primitive int, so a counter that was never set reads 0 and cannot be told
     * apart from a real zero. No range or sign is enforced, so a negative value is stored as
     * given.
     */
    private int dictateLearnNum;
    private int dictateReviewNum;
    private int listenLearnNum;
    private int listenReviewNum;
    private int memoryLearnNum;
    private int memoryReviewNum;
    private int spellLearnNum;
    private int spellReviewNum;
    /**
     * studyNum has no learn/review pair and is set on its own. Setting any other counter leaves it
     * unchanged.
     */
    private int studyNum;
    private int translateLearnNum;
    private int translateReviewNum;
    private int writeLearnNum;
    private int writeReviewNum;

    /**
     * Returns the stored count directly; callers that want a combined figure must add the learn
     * and review counts themselves.
     */
    public int getDictateLearnNum() {
        return dictateLearnNum;
    }

    public int getDictateReviewNum() {
        return dictateReviewNum;
    }

    public int getListenLearnNum() {
        return listenLearnNum;
    }

    public int getListenReviewNum() {
        return listenReviewNum;
    }

    public int getMemoryLearnNum() {
        return memoryLearnNum;
    }

    public int getMemoryReviewNum() {
        return memoryReviewNum;
    }

    public int getSpellLearnNum() {
        return spellLearnNum;
    }

    public int getSpellReviewNum() {
        return spellReviewNum;
    }

    public int getStudyNum() {
        return studyNum;
    }

    public int getTranslateLearnNum() {
        return translateLearnNum;
    }

    public int getTranslateReviewNum() {
        return translateReviewNum;
    }

    public int getWriteLearnNum() {
        return writeLearnNum;
    }

    public int getWriteReviewNum() {
        return writeReviewNum;
    }

    public void setDictateLearnNum(int dictateLearnNum) {
        this.dictateLearnNum = dictateLearnNum;
    }

    public void setDictateReviewNum(int dictateReviewNum) {
        this.dictateReviewNum = dictateReviewNum;
    }

    public void setListenLearnNum(int listenLearnNum) {
        this.listenLearnNum = listenLearnNum;
    }

    public void setListenReviewNum(int listenReviewNum) {
        this.listenReviewNum = listenReviewNum;
    }

    public void setMemoryLearnNum(int memoryLearnNum) {
        this.memoryLearnNum = memoryLearnNum;
    }

    public void setMemoryReviewNum(int memoryReviewNum) {
        this.memoryReviewNum = memoryReviewNum;
    }

    public void setSpellLearnNum(int spellLearnNum) {
        this.spellLearnNum = spellLearnNum;
    }

    public void setSpellReviewNum(int spellReviewNum) {
        this.spellReviewNum = spellReviewNum;
    }

    public void setStudyNum(int studyNum) {
        this.studyNum = studyNum;
    }

    public void setTranslateLearnNum(int translateLearnNum) {
        this.translateLearnNum = translateLearnNum;
    }

    public void setTranslateReviewNum(int translateReviewNum) {
        this.translateReviewNum = translateReviewNum;
    }

    public void setWriteLearnNum(int writeLearnNum) {
        this.writeLearnNum = writeLearnNum;
    }

    public void setWriteReviewNum(int writeReviewNum) {
        this.writeReviewNum = writeReviewNum;
    }
}
