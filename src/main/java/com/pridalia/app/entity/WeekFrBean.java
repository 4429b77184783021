/*
 * Child row of the expandable week list, holding one week's study statistics. It sits under a
 * WeekAllBean and reports itself to the adapter as item type 2. It keeps WeekBean's fields except
 * the wordSay counters, and adds Learned counters for spell, listen, dictate, write, translate and
 * memory plus a full sentenceListen set and wordlistenLearned. Each value is a plain field with a
 * getter and a setter and no logic. Unset ints read as 0 and unset date strings as null.
 */
package com.pridalia.app.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Implements only MultiItemEntity and not an expandable item, so it sits at the leaf level with no
 * children of its own.
 */
public class WeekFrBean implements MultiItemEntity {

    /**
     * weekNum has no range check and is not tied to the start and end date strings.
     */
    private int weekNum;
    /**
     * Dates are kept as given. Nothing parses or validates them here.
     */
    private String weekStartDate;
    private String weekEndDate;
    /**
     * totalEffectTime and integral are single week-wide values, separate from the per-activity
     * counters.
     */
    private int totalEffectTime;
    private int integral;
    /**
     * Most activities come as Num, Reviewed and Learned triples. Nothing checks that Reviewed or
     * Learned stay within Num or add up to it.
     */
    private int spellNum;
    private int spellReviewed;
    private int spellLearned;
    private int listenNum;
    private int listenReviewed;
    private int listenLearned;
    private int dictateNum;
    private int dictateReviewed;
    private int dictateLearned;
    /**
     * phonicsNum, like spokenNum, stands alone with no Reviewed or Learned partner.
     */
    private int phonicsNum;
    private int writeNum;
    private int writeReviewed;
    private int writeLearned;
    private int translateNum;
    private int translateReviewed;
    private int translateLearned;
    private int spokenNum;
    private int memoryNum;
    private int memoryReviewed;
    private int memoryLearned;
    /**
     * The sentenceListen triple has no counterpart in WeekBean.
     */
    private int sentenceListenNum;
    private int sentenceListenReviewed;
    private int sentenceListenLearned;
    /**
     * wordlistenLearned is spelled with a lowercase l, unlike wordListenNum and
     * wordListenReviewed. Its accessors, getWordlistenLearned and setWordlistenLearned, follow
     * that spelling.
     */
    private int wordlistenLearned;
    private int wordListenNum;
    private int wordListenReviewed;


    /**
     * Getters and setters are ordered alphabetically rather than by field, and each one only reads
     * or writes its own field.
     */
    public int getDictateLearned() {
        return dictateLearned;
    }

    public int getDictateNum() {
        return dictateNum;
    }

    public int getDictateReviewed() {
        return dictateReviewed;
    }

    public int getIntegral() {
        return integral;
    }

    public int getListenLearned() {
        return listenLearned;
    }

    public int getListenNum() {
        return listenNum;
    }

    public int getListenReviewed() {
        return listenReviewed;
    }

    public int getMemoryLearned() {
        return memoryLearned;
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

    public int getSentenceListenLearned() {
        return sentenceListenLearned;
    }

    public int getSentenceListenNum() {
        return sentenceListenNum;
    }

    public int getSentenceListenReviewed() {
        return sentenceListenReviewed;
    }

    public int getSpellLearned() {
        return spellLearned;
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

    public int getTranslateLearned() {
        return translateLearned;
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

    public int getWordlistenLearned() {
        return wordlistenLearned;
    }

    public int getWriteLearned() {
        return writeLearned;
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
    public void setDictateLearned(int dictateLearned) {
        this.dictateLearned = dictateLearned;
    }

    public void setDictateNum(int dictateNum) {
        this.dictateNum = dictateNum;
    }

    public void setDictateReviewed(int dictateReviewed) {
        this.dictateReviewed = dictateReviewed;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public void setListenLearned(int listenLearned) {
        this.listenLearned = listenLearned;
    }

    public void setListenNum(int listenNum) {
        this.listenNum = listenNum;
    }

    public void setListenReviewed(int listenReviewed) {
        this.listenReviewed = listenReviewed;
    }

    public void setMemoryLearned(int memoryLearned) {
        this.memoryLearned = memoryLearned;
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

    public void setSentenceListenLearned(int sentenceListenLearned) {
        this.sentenceListenLearned = sentenceListenLearned;
    }

    public void setSentenceListenNum(int sentenceListenNum) {
        this.sentenceListenNum = sentenceListenNum;
    }

    public void setSentenceListenReviewed(int sentenceListenReviewed) {
        this.sentenceListenReviewed = sentenceListenReviewed;
    }

    public void setSpellLearned(int spellLearned) {
        this.spellLearned = spellLearned;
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

    public void setTranslateLearned(int translateLearned) {
        this.translateLearned = translateLearned;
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

    public void setWordlistenLearned(int wordlistenLearned) {
        this.wordlistenLearned = wordlistenLearned;
    }

    public void setWriteLearned(int writeLearned) {
        this.writeLearned = writeLearned;
    }

    public void setWriteNum(int writeNum) {
        this.writeNum = writeNum;
    }

    public void setWriteReviewed(int writeReviewed) {
        this.writeReviewed = writeReviewed;
    }

    /**
     * Type 2 must stay different from WeekAllBean's 1 so the multi-type adapter can give child
     * rows their own layout. It is the same for every instance.
     */
    @Override
    public int getItemType() {
        return 2;
    }
}
