/*
 * Holds a list of word entries next to a long nowTime. Each WordListBean carries a word's id,
 * spelling, syllable, meaning, sound file, unit name and wordIndex, plus recording fields. Every
 * method reads or writes one field, with no checks and no derived values.
 */
package com.pridalia.app.entity;

import java.util.List;

public class WordBenBean {

    private long nowTime;
    private List<WordListBean> wordList;

    public long getNowTime() {
        return nowTime;
    }

    public void setNowTime(long nowTime) {
        this.nowTime = nowTime;
    }

    public List<WordListBean> getWordList() {
        return wordList;
    }

    /**
     * Stores the caller's list object itself, so later changes to that list are seen through
     * getWordList. The list reads null until this is called.
     */
    public void setWordList(List<WordListBean> wordList) {
        this.wordList = wordList;
    }

    /**
     * Static, so entries can be created without an outer WordBenBean. overall, recordTime and
     * recordUrl are typed Object and may hold any value, so callers must test the runtime type
     * before casting.
     */
    public static class WordListBean {

        private int id;
        private String meaning;
        private Object overall;
        private Object recordTime;
        private Object recordUrl;
        /**
         * A separate boolean from recordUrl and recordTime. Nothing here keeps them in agreement,
         * so hasRecord can be true while recordUrl is null, or the reverse.
         */
        private boolean hasRecord;
        private String soundFile;
        private String spelling;
        private String syllable;
        private String unitName;
        /**
         * A plain int that starts at 0. It is never checked against the entry's actual position in
         * wordList.
         */
        private int wordIndex;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getMeaning() {
            return meaning;
        }

        public void setMeaning(String meaning) {
            this.meaning = meaning;
        }

        public Object getOverall() {
            return overall;
        }

        public void setOverall(Object overall) {
            this.overall = overall;
        }

        public Object getRecordTime() {
            return recordTime;
        }

        public void setRecordTime(Object recordTime) {
            this.recordTime = recordTime;
        }

        public Object getRecordUrl() {
            return recordUrl;
        }

        public void setRecordUrl(Object recordUrl) {
            this.recordUrl = recordUrl;
        }

        public boolean isHasRecord() {
            return hasRecord;
        }

        public void setHasRecord(boolean hasRecord) {
            this.hasRecord = hasRecord;
        }

        public String getSoundFile() {
            return soundFile;
        }

        public void setSoundFile(String soundFile) {
            this.soundFile = soundFile;
        }

        public String getSpelling() {
            return spelling;
        }

        public void setSpelling(String spelling) {
            this.spelling = spelling;
        }

        public String getSyllable() {
            return syllable;
        }

        public void setSyllable(String syllable) {
            this.syllable = syllable;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public int getWordIndex() {
            return wordIndex;
        }

        public void setWordIndex(int wordIndex) {
            this.wordIndex = wordIndex;
        }
    }
}
