/*
 * Holds a long timestamp-like value and a list of word entries, each a WordListBean with text,
 * audio and record fields. The classes only store and return values; nothing here relates nowTime
 * to the entries or fills any field. Several entry fields are typed Object, so callers must check
 * them for null and test their type before use.
 */
package com.pridalia.app.entity;

import java.util.List;

public class SentenceBean {

    /**
     * A long defaulting to 0; this class does not fix its unit.
     */
    private long nowTime;
    private List<WordListBean> wordList;

    public long getNowTime() {
        return nowTime;
    }

    public List<WordListBean> getWordList() {
        return wordList;
    }

    public void setNowTime(long nowTime) {
        this.nowTime = nowTime;
    }

    public void setWordList(List<WordListBean> wordList) {
        this.wordList = wordList;
    }

    public static class WordListBean {

        private int wordIndex;
        private int id;
        /**
         * Object rather than a number, so it may hold null or any type, and callers must cast it
         * before reading a score.
         */
        private Object overall;
        /**
         * A separate boolean defaulting to false; nothing here keeps it consistent with recordUrl
         * or recordTime.
         */
        private boolean hasRecord;
        private String spelling;
        private String soundFile;
        private Object recordUrl;
        private String meaning;
        private Object recordTime;

        public int getWordIndex() {
            return wordIndex;
        }

        public int getId() {
            return id;
        }

        public Object getOverall() {
            return overall;
        }

        public boolean isHasRecord() {
            return hasRecord;
        }

        public String getSpelling() {
            return spelling;
        }

        public String getSoundFile() {
            return soundFile;
        }

        public Object getRecordUrl() {
            return recordUrl;
        }

        public String getMeaning() {
            return meaning;
        }

        public Object getRecordTime() {
            return recordTime;
        }

        public void setWordIndex(int wordIndex) {
            this.wordIndex = wordIndex;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setOverall(Object overall) {
            this.overall = overall;
        }

        public void setHasRecord(boolean hasRecord) {
            this.hasRecord = hasRecord;
        }

        public void setSpelling(String spelling) {
            this.spelling = spelling;
        }

        public void setSoundFile(String soundFile) {
            this.soundFile = soundFile;
        }

        public void setRecordUrl(Object recordUrl) {
            this.recordUrl = recordUrl;
        }

        public void setMeaning(String meaning) {
            this.meaning = meaning;
        }

        public void setRecordTime(Object recordTime) {
            this.recordTime = recordTime;
        }
    }
}
