/*
 * Holds one word entry for display in a multi-type list from the BaseRecyclerViewAdapterHelper
 * library, via its MultiItemEntity interface. The constructor takes all seven values at once, and
 * accessors read or replace them afterwards. getItemType returns the same constant for every
 * instance.
 */
package com.pridalia.app.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class RecordingBean implements MultiItemEntity {
    /**
     * These fields have package access, so classes in the same package can read or write them
     * directly without going through the setters.
     */
    String audio;
    String word;
    String score;
    String wordId;
    String hasRecord;
    String recordUrl;
    Object overall;

    /**
     * There is no no-argument constructor, so every instance must be built with all seven values,
     * any of which may be null.
     */
    public RecordingBean(String audio, String word, String score, String wordId, String hasRecord, String recordUrl, Object overall) {
        this.audio = audio;
        this.word = word;
        this.score = score;
        this.wordId = wordId;
        this.hasRecord = hasRecord;
        this.recordUrl = recordUrl;
        this.overall = overall;
    }

    public String getAudio() {
        return audio;
    }

    public String getHasRecord() {
        return hasRecord;
    }

    public Object getOverall() {
        return overall;
    }

    public String getRecordUrl() {
        return recordUrl;
    }

    public String getScore() {
        return score;
    }

    public String getWord() {
        return word;
    }

    public String getWordId() {
        return wordId;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public void setHasRecord(String hasRecord) {
        this.hasRecord = hasRecord;
    }

    public void setOverall(Object overall) {
        this.overall = overall;
    }

    public void setRecordUrl(String recordUrl) {
        this.recordUrl = recordUrl;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public void setWordId(String wordId) {
        this.wordId = wordId;
    }

    /**
     * The multi-item adapter uses this value to choose a view type. Every RecordingBean reports 2,
     * so the adapter must have a layout registered for type 2.
     */
    @Override
    public int getItemType() {
        return 2;
    }
}
