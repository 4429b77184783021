/*
 * Holds a flat set of integer counters, four per exercise group across nine groups, plus one name
 * string, and moves them in and out only through plain getters and setters. Every group uses the
 * same four suffixes, TodayViewed, Viewed, Dropped and Learned, so a caller reading or filling the
 * bean works through the groups in the same pattern. No method computes anything or ties one field
 * to another: a counter holds whatever was last set, or zero if it was never set. Getters come
 * first in name order, then setters in the same order.
 */
package com.pridalia.app.entity;

@SuppressWarnings("serial")
public class TestCenterBean {
	
	//听写
	private int dictateTodayViewed;
	/**
	 * The three counters that follow complete this group; nothing here keeps the today count
	 * within the total viewed count, so the caller filling them decides how they relate.
	 */
	private int dictateViewed;
	private int dictateDropped;
	private int dictateLearned;
	
	//听力
	private int listenTodayViewed;
	private int listenViewed;
	private int listenDropped;
	private int listenLearned;
	
	//拼写
	private int spellTodayViewed;
	/**
	 * Each group below repeats the same four-counter layout; adding a group means adding four
	 * fields and eight accessors, placed in the alphabetical order the accessors already follow.
	 */
	private int spellViewed;
	private int spellDropped;
	private int spellLearned;
	
	//单词听力
	private int wordListenTodayViewed;
	private int wordListenViewed;
	private int wordListenDropped;
	private int wordListenLearned;
	
	//看图写单词
	private int writeTodayViewed;
	private int writeViewed;
	private int writeDropped;
	private int writeLearned;
	
	//看单词写汉语
	private int memoryTodayViewed;
	/**
	 * Memory accessors sort before the programCNName and sentenceListen ones, so in the accessor
	 * list this group comes third, not in the field order used here.
	 */
	private int memoryViewed;
	private int memoryDropped;
	private int memoryLearned;
	
	//翻译
	private int translateTodayViewed;
	private int translateViewed;
	private int translateDropped;
	private int translateLearned;
	
	//句型听力
	private int sentenceListenTodayViewed;
	private int sentenceListenViewed;
	private int sentenceListenDropped;
	private int sentenceListenLearned;
	
	//跟读
	private int wordSayTodayViewed;
	/**
	 * Same four-counter layout as every group above; its accessors sit between the wordListen and
	 * write accessors in name order.
	 */
	private int wordSayViewed;
	private int wordSayDropped;
	private int wordSayLearned;
	
	/**
	 * The only non-numeric field; unlike the int counters it starts as null, so readers of
	 * getProgramCNName must handle a missing value.
	 */
	private String programCNName;

	/**
	 * Getters return the stored int directly; an unset counter reads as 0, which a caller cannot
	 * tell apart from a counter that was set to 0.
	 */
	public int getDictateDropped() {
		return dictateDropped;
	}

	public int getDictateLearned() {
		return dictateLearned;
	}

	public int getDictateTodayViewed() {
		return dictateTodayViewed;
	}

	public int getDictateViewed() {
		return dictateViewed;
	}

	public int getListenDropped() {
		return listenDropped;
	}

	public int getListenLearned() {
		return listenLearned;
	}

	public int getListenTodayViewed() {
		return listenTodayViewed;
	}

	public int getListenViewed() {
		return listenViewed;
	}

	public int getMemoryDropped() {
		return memoryDropped;
	}

	public int getMemoryLearned() {
		return memoryLearned;
	}

	public int getMemoryTodayViewed() {
		return memoryTodayViewed;
	}

	public int getMemoryViewed() {
		return memoryViewed;
	}

	/**
	 * Returns the reference held, which is null until setProgramCNName is called.
	 */
	public String getProgramCNName() {
		return programCNName;
	}

	public int getSentenceListenDropped() {
		return sentenceListenDropped;
	}

	public int getSentenceListenLearned() {
		return sentenceListenLearned;
	}

	public int getSentenceListenTodayViewed() {
		return sentenceListenTodayViewed;
	}

	public int getSentenceListenViewed() {
		return sentenceListenViewed;
	}

	public int getSpellDropped() {
		return spellDropped;
	}

	public int getSpellLearned() {
		return spellLearned;
	}

	public int getSpellTodayViewed() {
		return spellTodayViewed;
	}

	public int getSpellViewed() {
		return spellViewed;
	}

	public int getTranslateDropped() {
		return translateDropped;
	}

	public int getTranslateLearned() {
		return translateLearned;
	}

	public int getTranslateTodayViewed() {
		return translateTodayViewed;
	}

	public int getTranslateViewed() {
		return translateViewed;
	}

	public int getWordListenDropped() {
		return wordListenDropped;
	}

	public int getWordListenLearned() {
		return wordListenLearned;
	}

	/**
	 * Together with getWordListenViewed below, this gives the today and overall view counts for
	 * one group; any ratio between them is left to the caller, including the case of a zero total.
	 */
	public int getWordListenTodayViewed() {
		return wordListenTodayViewed;
	}

	public int getWordListenViewed() {
		return wordListenViewed;
	}

	public int getWordSayDropped() {
		return wordSayDropped;
	}

	public int getWordSayLearned() {
		return wordSayLearned;
	}

	public int getWordSayTodayViewed() {
		return wordSayTodayViewed;
	}

	public int getWordSayViewed() {
		return wordSayViewed;
	}

	public int getWriteDropped() {
		return writeDropped;
	}

	public int getWriteLearned() {
		return writeLearned;
	}

	public int getWriteTodayViewed() {
		return writeTodayViewed;
	}

	public int getWriteViewed() {
		return writeViewed;
	}

	/**
	 * Setters copy the argument in without range checks, so negative or inconsistent values are
	 * kept as given and a later call overwrites an earlier one.
	 */
	public void setDictateDropped(int dictateDropped) {
		this.dictateDropped = dictateDropped;
	}

	public void setDictateLearned(int dictateLearned) {
		this.dictateLearned = dictateLearned;
	}

	public void setDictateTodayViewed(int dictateTodayViewed) {
		this.dictateTodayViewed = dictateTodayViewed;
	}

	public void setDictateViewed(int dictateViewed) {
		this.dictateViewed = dictateViewed;
	}

	public void setListenDropped(int listenDropped) {
		this.listenDropped = listenDropped;
	}

	public void setListenLearned(int listenLearned) {
		this.listenLearned = listenLearned;
	}

	public void setListenTodayViewed(int listenTodayViewed) {
		this.listenTodayViewed = listenTodayViewed;
	}

	public void setListenViewed(int listenViewed) {
		this.listenViewed = listenViewed;
	}

	public void setMemoryDropped(int memoryDropped) {
		this.memoryDropped = memoryDropped;
	}

	public void setMemoryLearned(int memoryLearned) {
		this.memoryLearned = memoryLearned;
	}

	public void setMemoryTodayViewed(int memoryTodayViewed) {
		this.memoryTodayViewed = memoryTodayViewed;
	}

	public void setMemoryViewed(int memoryViewed) {
		this.memoryViewed = memoryViewed;
	}

	/**
	 * Accepts any String, including null or empty, and stores the reference; no counter changes.
	 */
	public void setProgramCNName(String programCNName) {
		this.programCNName = programCNName;
	}

	public void setSentenceListenDropped(int sentenceListenDropped) {
		this.sentenceListenDropped = sentenceListenDropped;
	}

	public void setSentenceListenLearned(int sentenceListenLearned) {
		this.sentenceListenLearned = sentenceListenLearned;
	}

	public void setSentenceListenTodayViewed(int sentenceListenTodayViewed) {
		this.sentenceListenTodayViewed = sentenceListenTodayViewed;
	}

	public void setSentenceListenViewed(int sentenceListenViewed) {
		this.sentenceListenViewed = sentenceListenViewed;
	}

	public void setSpellDropped(int spellDropped) {
		this.spellDropped = spellDropped;
	}

	public void setSpellLearned(int spellLearned) {
		this.spellLearned = spellLearned;
	}

	public void setSpellTodayViewed(int spellTodayViewed) {
		this.spellTodayViewed = spellTodayViewed;
	}

	public void setSpellViewed(int spellViewed) {
		this.spellViewed = spellViewed;
	}

	public void setTranslateDropped(int translateDropped) {
		this.translateDropped = translateDropped;
	}

	public void setTranslateLearned(int translateLearned) {
		this.translateLearned = translateLearned;
	}

	public void setTranslateTodayViewed(int translateTodayViewed) {
		this.translateTodayViewed = translateTodayViewed;
	}

	public void setTranslateViewed(int translateViewed) {
		this.translateViewed = translateViewed;
	}

	public void setWordListenDropped(int wordListenDropped) {
		this.wordListenDropped = wordListenDropped;
	}

	public void setWordListenLearned(int wordListenLearned) {
		this.wordListenLearned = wordListenLearned;
	}

	public void setWordListenTodayViewed(int wordListenTodayViewed) {
		this.wordListenTodayViewed = wordListenTodayViewed;
	}

	public void setWordListenViewed(int wordListenViewed) {
		this.wordListenViewed = wordListenViewed;
	}

	public void setWordSayDropped(int wordSayDropped) {
		this.wordSayDropped = wordSayDropped;
	}

	public void setWordSayLearned(int wordSayLearned) {
		this.wordSayLearned = wordSayLearned;
	}

	public void setWordSayTodayViewed(int wordSayTodayViewed) {
		this.wordSayTodayViewed = wordSayTodayViewed;
	}

	public void setWordSayViewed(int wordSayViewed) {
		this.wordSayViewed = wordSayViewed;
	}

	public void setWriteDropped(int writeDropped) {
		this.writeDropped = writeDropped;
	}

	public void setWriteLearned(int writeLearned) {
		this.writeLearned = writeLearned;
	}

	public void setWriteTodayViewed(int writeTodayViewed) {
		this.writeTodayViewed = writeTodayViewed;
	}

	/**
	 * Last setter of the write group; like the others it changes just this one field.
	 */
	public void setWriteViewed(int writeViewed) {
		this.writeViewed = writeViewed;
	}
}
