/*
 * Pairs one word's detailed entry with a collected flag. The outer object holds a nested WordBean
 * and a boolean. The nested class holds an int id, a run of String text fields and an Object
 * stars. Every method reads or writes a single field, and no field is derived from another.
 */
package com.pridalia.app.entity;

/**
 * 浏览单词bean
 */

public class WordBrowsingBean {

    /**
     * Inside this class, WordBean means the nested WordBrowsingBean.WordBean, not
     * com.pridalia.app.entity.WordBean. Converting between the two needs explicit mapping.
     */
    private WordBean word;
    /**
     * A primitive boolean that starts false and is independent of word, so replacing the word
     * through setWord does not reset it.
     */
    private boolean collected;

    /**
     * Returns null until setWord has been called, since the field has no initializer.
     */
    public WordBean getWord() {
        return word;
    }

    public void setWord(WordBean word) {
        this.word = word;
    }

    public boolean isCollected() {
        return collected;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    /**
     * Static, so instances can be built on their own and then handed to setWord. Its field names
     * are used as they stand, and every String field is null until set.
     */
    public static class WordBean {

        /**
         * A primitive int that starts at 0, so an entry whose id was never set reads 0.
         */
        private int id;
        private String learnComn;
        private String learnDiscrim;
        private String learnEss;
        private String learnEtm;
        private String meaning;
        private String meaningDetail;
        private String meaningDual;
        private String meaningEn;
        private String phonetic;
        private String relNfo;
        private String relNwd;
        private String sent;
        private String sentAuth;
        private String sentColl;
        private String sentPatt;
        private String sentPhrase;
        private String shape;
        private String soundFile;
        private String spelling;
        /**
         * Typed Object, so it accepts any value including null, and callers must check its runtime
         * type before use.
         */
        private Object stars;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getLearnComn() {
            return learnComn;
        }

        public void setLearnComn(String learnComn) {
            this.learnComn = learnComn;
        }

        public String getLearnDiscrim() {
            return learnDiscrim;
        }

        public void setLearnDiscrim(String learnDiscrim) {
            this.learnDiscrim = learnDiscrim;
        }

        public String getLearnEss() {
            return learnEss;
        }

        public void setLearnEss(String learnEss) {
            this.learnEss = learnEss;
        }

        public String getLearnEtm() {
            return learnEtm;
        }

        public void setLearnEtm(String learnEtm) {
            this.learnEtm = learnEtm;
        }

        public String getMeaning() {
            return meaning;
        }

        public void setMeaning(String meaning) {
            this.meaning = meaning;
        }

        public String getMeaningDetail() {
            return meaningDetail;
        }

        public void setMeaningDetail(String meaningDetail) {
            this.meaningDetail = meaningDetail;
        }

        public String getMeaningDual() {
            return meaningDual;
        }

        public void setMeaningDual(String meaningDual) {
            this.meaningDual = meaningDual;
        }

        public String getMeaningEn() {
            return meaningEn;
        }

        public void setMeaningEn(String meaningEn) {
            this.meaningEn = meaningEn;
        }

        public String getPhonetic() {
            return phonetic;
        }

        public void setPhonetic(String phonetic) {
            this.phonetic = phonetic;
        }

        public String getRelNfo() {
            return relNfo;
        }

        public void setRelNfo(String relNfo) {
            this.relNfo = relNfo;
        }

        public String getRelNwd() {
            return relNwd;
        }

        public void setRelNwd(String relNwd) {
            this.relNwd = relNwd;
        }

        public String getSent() {
            return sent;
        }

        public void setSent(String sent) {
            this.sent = sent;
        }

        public String getSentAuth() {
            return sentAuth;
        }

        public void setSentAuth(String sentAuth) {
            this.sentAuth = sentAuth;
        }

        public String getSentColl() {
            return sentColl;
        }

        public void setSentColl(String sentColl) {
            this.sentColl = sentColl;
        }

        public String getSentPatt() {
            return sentPatt;
        }

        public void setSentPatt(String sentPatt) {
            this.sentPatt = sentPatt;
        }

        public String getSentPhrase() {
            return sentPhrase;
        }

        public void setSentPhrase(String sentPhrase) {
            this.sentPhrase = sentPhrase;
        }

        public String getShape() {
            return shape;
        }

        public void setShape(String shape) {
            this.shape = shape;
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

        public Object getStars() {
            return stars;
        }

        public void setStars(Object stars) {
            this.stars = stars;
        }
    }
}
