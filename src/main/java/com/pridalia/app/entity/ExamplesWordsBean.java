/*
 * Holds one example word with its audio file name, recording state and score. It serves as a
 * top-level row of an expandable list whose RecordingBean children are kept by the superclass. All
 * nine values arrive through one constructor, and each can later be replaced through its setter.
 * getItemType and getLevel both return 1 for every instance.
 */
package com.pridalia.app.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ExamplesWordsBean extends AbstractExpandableItem<RecordingBean> implements MultiItemEntity {
    private String syllable;//音节／字母
    private String spelling;//对应的应读字母
    private String meaning;//单词所指含义
    private String soundFile;//单词所对应的音频资源文件名
    /**
     * Set independently of recordUrl and recordTime, so nothing here stops hasRecord from being
     * true while recordUrl is null.
     */
    private boolean hasRecord;//是否录音
    private int wordIndex;//单词的索引编号
    /**
     * overall, recordTime and recordUrl are Object, so callers must check the runtime type before
     * casting them.
     */
    private Object overall;//综合评分
    private Object recordTime;//录音时间
    private Object recordUrl;//录音地址

    /**
     * Copies each argument into the field of the same name. This is the only constructor, so every
     * instance needs all nine values up front, though the Object ones may be null.
     */
    public ExamplesWordsBean(String syllable, String spelling, String meaning, String soundFile, boolean hasRecord, int wordIndex, Object
            overall, Object recordTime, Object recordUrl) {
        this.syllable = syllable;
        this.spelling = spelling;
        this.meaning = meaning;
        this.soundFile = soundFile;
        this.hasRecord = hasRecord;
        this.wordIndex = wordIndex;
        this.overall = overall;
        this.recordTime = recordTime;
        this.recordUrl = recordUrl;
    }

    public String getMeaning() {
        return meaning;
    }

    public Object getOverall() {
        return overall;
    }

    public Object getRecordTime() {
        return recordTime;
    }

    public Object getRecordUrl() {
        return recordUrl;
    }

    public String getSoundFile() {
        return soundFile;
    }

    public String getSpelling() {
        return spelling;
    }

    public String getSyllable() {
        return syllable;
    }

    public int getWordIndex() {
        return wordIndex;
    }

    public boolean isHasRecord() {
        return hasRecord;
    }

    public void setHasRecord(boolean hasRecord) {
        this.hasRecord = hasRecord;
    }

    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }

    public void setOverall(Object overall) {
        this.overall = overall;
    }

    public void setRecordTime(Object recordTime) {
        this.recordTime = recordTime;
    }

    public void setRecordUrl(Object recordUrl) {
        this.recordUrl = recordUrl;
    }

    public void setSoundFile(String soundFile) {
        this.soundFile = soundFile;
    }

    public void setSpelling(String spelling) {
        this.spelling = spelling;
    }

    public void setSyllable(String syllable) {
        this.syllable = syllable;
    }

    public void setWordIndex(int wordIndex) {
        this.wordIndex = wordIndex;
    }

    /**
     * Item type 1 for every instance. An adapter mixing these rows with RecordingBean children
     * tells them apart by this number.
     */
    @Override
    public int getItemType() {
        return 1;
    }

    @Override
    public int getLevel() {
        return 1;
    }
}
