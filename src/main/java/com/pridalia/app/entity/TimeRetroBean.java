/*
 * Holds one response of study-time records: a status envelope (code, msg, ok) around a list of
 * DataBean rows. Each row carries a user id, a study date, a last time, paired
 * EffectTime/OnlineTime counters per category, and overall effectTime, onlineTime and efficiency.
 * Nothing here computes or checks a value: every getter returns exactly what the matching setter
 * last stored, or the Java default when nothing was set. Callers fill an instance field by field
 * through the setters and read it back through the getters, so any meaning of the numbers, their
 * units or the date strings lies outside these classes.
 */
package com.pridalia.app.entity;

import java.util.List;

/**
 * A fresh instance has code 0, msg null, ok false and data null, so a zero code or a false flag
 * alone does not show that a response was ever filled in.
 */
public class TimeRetroBean {

    /**
     * Numeric status kept apart from ok; no code here ties a particular code value to ok being
     * true or false.
     */
    private int code;
    private String msg;
    private boolean ok;
    /**
     * Stays null until setData is called; after that getData returns the same list object that was
     * passed in, so later changes to that list show through this bean and the reverse.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isOk() {
        return ok;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }

    /**
     * Returns the stored reference directly, which is null on a fresh bean, so callers that
     * iterate it need a null check.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested type, so rows can be created without an outer TimeRetroBean instance. Every
     * counter is an int that defaults to 0, so an unset counter cannot be told apart from a real
     * zero; the three String fields default to null.
     */
    public static class DataBean {

        /**
         * Per-category counters come in pairs, one EffectTime and one OnlineTime, for dcw, gkQFW,
         * grammar, listening, read, spoken, syncKW, syncQuestion, syncSentence, writing and zkQFW,
         * eleven pairs in all; each field is independent storage.
         */
        private int dcwEffectTime;
        private int dcwOnlineTime;
        /**
         * The overall effectTime sits beside onlineTime and efficiency, yet nothing in this class
         * derives any of the three from the per-category pairs or from each other, so sums or
         * ratios must be set by whoever builds the row.
         */
        private int effectTime;
        private int efficiency;
        private int gkQFWEffectTime;
        private int gkQFWOnlineTime;
        private int grammarEffectTime;
        private int grammarOnlineTime;
        /**
         * Numeric row id, separate from the String userId below; setting one never touches the
         * other.
         */
        private int id;
        /**
         * Kept as raw text and never parsed here, so its format is whatever the supplier of the
         * row used.
         */
        private String lastTime;
        private int listeningEffectTime;
        private int listeningOnlineTime;
        private int onlineTime;
        private int readEffectTime;
        private int readOnlineTime;
        private int spokenEffectTime;
        private int spokenOnlineTime;
        /**
         * Also raw text rather than a date type; comparing or sorting rows by it compares strings
         * unless the caller parses it.
         */
        private String studyDate;
        private int syncKWEffectTime;
        private int syncKWOnlineTime;
        private int syncQuestionEffectTime;
        private int syncQuestionOnlineTime;
        private int syncSentenceEffectTime;
        private int syncSentenceOnlineTime;
        /**
         * Held as a String; a row that was never given one returns null.
         */
        private String userId;
        private int writingEffectTime;
        private int writingOnlineTime;
        private int zkQFWEffectTime;
        private int zkQFWOnlineTime;

        public int getDcwEffectTime() {
            return dcwEffectTime;
        }

        public void setDcwEffectTime(int dcwEffectTime) {
            this.dcwEffectTime = dcwEffectTime;
        }

        public int getDcwOnlineTime() {
            return dcwOnlineTime;
        }

        public void setDcwOnlineTime(int dcwOnlineTime) {
            this.dcwOnlineTime = dcwOnlineTime;
        }

        public int getEffectTime() {
            return effectTime;
        }

        public void setEffectTime(int effectTime) {
            this.effectTime = effectTime;
        }

        public int getEfficiency() {
            return efficiency;
        }

        public void setEfficiency(int efficiency) {
            this.efficiency = efficiency;
        }

        public int getGkQFWEffectTime() {
            return gkQFWEffectTime;
        }

        public void setGkQFWEffectTime(int gkQFWEffectTime) {
            this.gkQFWEffectTime = gkQFWEffectTime;
        }

        public int getGkQFWOnlineTime() {
            return gkQFWOnlineTime;
        }

        public void setGkQFWOnlineTime(int gkQFWOnlineTime) {
            this.gkQFWOnlineTime = gkQFWOnlineTime;
        }

        public int getGrammarEffectTime() {
            return grammarEffectTime;
        }

        public void setGrammarEffectTime(int grammarEffectTime) {
            this.grammarEffectTime = grammarEffectTime;
        }

        public int getGrammarOnlineTime() {
            return grammarOnlineTime;
        }

        public void setGrammarOnlineTime(int grammarOnlineTime) {
            this.grammarOnlineTime = grammarOnlineTime;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getLastTime() {
            return lastTime;
        }

        public void setLastTime(String lastTime) {
            this.lastTime = lastTime;
        }

        public int getListeningEffectTime() {
            return listeningEffectTime;
        }

        public void setListeningEffectTime(int listeningEffectTime) {
            this.listeningEffectTime = listeningEffectTime;
        }

        public int getListeningOnlineTime() {
            return listeningOnlineTime;
        }

        public void setListeningOnlineTime(int listeningOnlineTime) {
            this.listeningOnlineTime = listeningOnlineTime;
        }

        public int getOnlineTime() {
            return onlineTime;
        }

        public void setOnlineTime(int onlineTime) {
            this.onlineTime = onlineTime;
        }

        public int getReadEffectTime() {
            return readEffectTime;
        }

        public void setReadEffectTime(int readEffectTime) {
            this.readEffectTime = readEffectTime;
        }

        public int getReadOnlineTime() {
            return readOnlineTime;
        }

        public void setReadOnlineTime(int readOnlineTime) {
            this.readOnlineTime = readOnlineTime;
        }

        public int getSpokenEffectTime() {
            return spokenEffectTime;
        }

        public void setSpokenEffectTime(int spokenEffectTime) {
            this.spokenEffectTime = spokenEffectTime;
        }

        public int getSpokenOnlineTime() {
            return spokenOnlineTime;
        }

        public void setSpokenOnlineTime(int spokenOnlineTime) {
            this.spokenOnlineTime = spokenOnlineTime;
        }

        public String getStudyDate() {
            return studyDate;
        }

        public void setStudyDate(String studyDate) {
            this.studyDate = studyDate;
        }

        public int getSyncKWEffectTime() {
            return syncKWEffectTime;
        }

        public void setSyncKWEffectTime(int syncKWEffectTime) {
            this.syncKWEffectTime = syncKWEffectTime;
        }

        public int getSyncKWOnlineTime() {
            return syncKWOnlineTime;
        }

        public void setSyncKWOnlineTime(int syncKWOnlineTime) {
            this.syncKWOnlineTime = syncKWOnlineTime;
        }

        public int getSyncQuestionEffectTime() {
            return syncQuestionEffectTime;
        }

        public void setSyncQuestionEffectTime(int syncQuestionEffectTime) {
            this.syncQuestionEffectTime = syncQuestionEffectTime;
        }

        public int getSyncQuestionOnlineTime() {
            return syncQuestionOnlineTime;
        }

        public void setSyncQuestionOnlineTime(int syncQuestionOnlineTime) {
            this.syncQuestionOnlineTime = syncQuestionOnlineTime;
        }

        public int getSyncSentenceEffectTime() {
            return syncSentenceEffectTime;
        }

        public void setSyncSentenceEffectTime(int syncSentenceEffectTime) {
            this.syncSentenceEffectTime = syncSentenceEffectTime;
        }

        public int getSyncSentenceOnlineTime() {
            return syncSentenceOnlineTime;
        }

        public void setSyncSentenceOnlineTime(int syncSentenceOnlineTime) {
            this.syncSentenceOnlineTime = syncSentenceOnlineTime;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public int getWritingEffectTime() {
            return writingEffectTime;
        }

        public void setWritingEffectTime(int writingEffectTime) {
            this.writingEffectTime = writingEffectTime;
        }

        public int getWritingOnlineTime() {
            return writingOnlineTime;
        }

        public void setWritingOnlineTime(int writingOnlineTime) {
            this.writingOnlineTime = writingOnlineTime;
        }

        public int getZkQFWEffectTime() {
            return zkQFWEffectTime;
        }

        public void setZkQFWEffectTime(int zkQFWEffectTime) {
            this.zkQFWEffectTime = zkQFWEffectTime;
        }

        public int getZkQFWOnlineTime() {
            return zkQFWOnlineTime;
        }

        public void setZkQFWOnlineTime(int zkQFWOnlineTime) {
            this.zkQFWOnlineTime = zkQFWOnlineTime;
        }
    }
}
