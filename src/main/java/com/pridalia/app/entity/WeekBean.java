/*
 * Holds one week's study statistics: a weekNum, start and end dates kept as strings,
 * totalEffectTime, integral and counters per activity. Spell, listen, dictate, write, translate,
 * memory, wordListen and wordSay each have a Num and a Reviewed count, while phonics and spoken
 * have only a Num. Each value is a plain field with a getter and a setter and no logic. A counter
 * never set reads as 0, and a date never set reads as null.
 */
package com.pridalia.app.entity;

public class WeekBean {

    /**
     * weekNum has no range check, and nothing here ties it to the start and end dates.
     */
    private int weekNum;
    /**
     * Dates stay as the strings supplied. Nothing parses or checks their format, so an unparsable
     * value passes through unchanged.
     */
    private String weekStartDate;
    private String weekEndDate;
    /**
     * totalEffectTime and integral are single week-wide values, separate from the per-activity
     * counters below.
     */
    private int totalEffectTime;
    private int integral;
    /**
     * Each Reviewed counter sits beside the Num of the same activity. Nothing enforces that
     * Reviewed stays at or below Num.
     */
    private int spellNum;
    private int spellReviewed;
    private int listenNum;
    private int listenReviewed;
    private int dictateNum;
    private int dictateReviewed;
    /**
     * phonicsNum and spokenNum have no Reviewed partner, unlike the other activities.
     */
    private int phonicsNum;
    private int writeNum;
    private int writeReviewed;
    private int translateNum;
    private int translateReviewed;
    private int spokenNum;
    private int memoryNum;
    private int memoryReviewed;
    private int wordListenNum;
    private int wordListenReviewed;
    /**
     * wordSayNum and wordSayReviewed exist only here. WeekFrBean has no wordSay counters and adds
     * Learned counters instead.
     */
    private int wordSayNum;
    private int wordSayReviewed;


    /**
     * Accessors are ordered alphabetically rather than by field, and each one only reads or writes
     * its own field.
     */
    public int getDictateNum() {
        return dictateNum;
    }

    public int getDictateReviewed() {
        return dictateReviewed;
    }

    public int getIntegral() {
        return integral;
    }

    public int getListenNum() {
        return listenNum;
    }

    public int getListenReviewed() {
        return listenReviewed;
    }

    public int getMemoryNum() {
        return memoryNum;
    }

    public int getMemoryReviewed() {
        return memoryReviewed;
    }

    public int getPhonicsNum() {
        return phonicsNum;
    }

    public int getSpellNum() {
        return spellNum;
    }

    public int getSpellReviewed() {
        return spellReviewed;
    }

    public int getSpokenNum() {
        return spokenNum;
    }

    public int getTotalEffectTime() {
        return totalEffectTime;
    }

    public int getTranslateNum() {
        return translateNum;
    }

    public int getTranslateReviewed() {
        return translateReviewed;
    }

    public String getWeekEndDate() {
        return weekEndDate;
    }

    public int getWeekNum() {
        return weekNum;
    }

    public String getWeekStartDate() {
        return weekStartDate;
    }

    public int getWordListenNum() {
        return wordListenNum;
    }

    public int getWordListenReviewed() {
        return wordListenReviewed;
    }

    public int getWordSayNum() {
        return wordSayNum;
    }

    public int getWordSayReviewed() {
        return wordSayReviewed;
    }

    public int getWriteNum() {
        return writeNum;
    }

    public int getWriteReviewed() {
        return writeReviewed;
    }

    /**
     * Setters accept any int, negatives included, with no check.
     */
    public void setDictateNum(int dictateNum) {
        this.dictateNum = dictateNum;
    }

    public void setDictateReviewed(int dictateReviewed) {
        this.dictateReviewed = dictateReviewed;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public void setListenNum(int listenNum) {
        this.listenNum = listenNum;
    }

    public void setListenReviewed(int listenReviewed) {
        this.listenReviewed = listenReviewed;
    }

    public void setMemoryNum(int memoryNum) {
        this.memoryNum = memoryNum;
    }

    public void setMemoryReviewed(int memoryReviewed) {
        this.memoryReviewed = memoryReviewed;
    }

    public void setPhonicsNum(int phonicsNum) {
        this.phonicsNum = phonicsNum;
    }

    public void setSpellNum(int spellNum) {
        this.spellNum = spellNum;
    }

    public void setSpellReviewed(int spellReviewed) {
        this.spellReviewed = spellReviewed;
    }

    public void setSpokenNum(int spokenNum) {
        this.spokenNum = spokenNum;
    }

    public void setTotalEffectTime(int totalEffectTime) {
        this.totalEffectTime = totalEffectTime;
    }

    public void setTranslateNum(int translateNum) {
        this.translateNum = translateNum;
    }

    public void setTranslateReviewed(int translateReviewed) {
        this.translateReviewed = translateReviewed;
    }

    public void setWeekEndDate(String weekEndDate) {
        this.weekEndDate = weekEndDate;
    }

    public void setWeekNum(int weekNum) {
        this.weekNum = weekNum;
    }

    public void setWeekStartDate(String weekStartDate) {
        this.weekStartDate = weekStartDate;
    }

    public void setWordListenNum(int wordListenNum) {
        this.wordListenNum = wordListenNum;
    }

    public void setWordListenReviewed(int wordListenReviewed) {
        this.wordListenReviewed = wordListenReviewed;
    }

    public void setWordSayNum(int wordSayNum) {
        this.wordSayNum = wordSayNum;
    }

    public void setWordSayReviewed(int wordSayReviewed) {
        this.wordSayReviewed = wordSayReviewed;
    }

    public void setWriteNum(int writeNum) {
        this.writeNum = writeNum;
    }

    public void setWriteReviewed(int writeReviewed) {
        this.writeReviewed = writeReviewed;
    }
}
