/*
 * Groups one word's details with a list of meanings and a count, all as plain fields behind
 * getters and setters. WordBean is a static nested class holding the word's own fields. The outer
 * class keeps a single WordBean reference plus the meaning list. No method computes or checks
 * anything, so any value set is returned unchanged.
 */
package com.pridalia.app.entity;

import java.util.List;
import java.util.Map;

public class ReinBean {

    /**
     * Each list entry is a map from string keys to string values, and this class does not fix the
     * key set. The list is stored and returned by reference, so changes made through the getter
     * show in this bean.
     */
    private List<Map<String, String>> meaningList;
    private WordBean word;
    /**
     * Plain int with default 0; no range is enforced.
     */
    private int needStrengthenSize;

    public List<Map<String, String>> getMeaningList() {
        return meaningList;
    }

    public WordBean getWord() {
        return word;
    }

    public int getNeedStrengthenSize() {
        return needStrengthenSize;
    }

    public void setMeaningList(List<Map<String, String>> meaningList) {
        this.meaningList = meaningList;
    }

    public void setWord(WordBean word) {
        this.word = word;
    }

    public void setNeedStrengthenSize(int needStrengthenSize) {
        this.needStrengthenSize = needStrengthenSize;
    }

    /**
     * Static nested class, so it can be built and filled without an outer ReinBean.
     */
    public static class WordBean {

        /**
         * Plain int with default 0; nothing here limits it to a percentage range.
         */
        private int strengthPer;
        private String soundMark;
        private int wordId;
        private String meaning;
        private String syllable;
        /**
         * wordIndex and wordId are separate ints, both defaulting to 0, and no method links one to
         * the other.
         */
        private int wordIndex;
        private String spelling;
        private String soundFile;
        private String imgFile;

        public int getStrengthPer() {
            return strengthPer;
        }

        public String getSoundMark() {
            return soundMark;
        }

        public int getWordId() {
            return wordId;
        }

        public String getMeaning() {
            return meaning;
        }

        public String getSyllable() {
            return syllable;
        }

        public int getWordIndex() {
            return wordIndex;
        }

        public String getSpelling() {
            return spelling;
        }

        public String getSoundFile() {
            return soundFile;
        }

        public String getImgFile() {
            return imgFile;
        }

        public void setStrengthPer(int strengthPer) {
            this.strengthPer = strengthPer;
        }

        public void setSoundMark(String soundMark) {
            this.soundMark = soundMark;
        }

        public void setWordId(int wordId) {
            this.wordId = wordId;
        }

        public void setMeaning(String meaning) {
            this.meaning = meaning;
        }

        public void setSyllable(String syllable) {
            this.syllable = syllable;
        }

        public void setWordIndex(int wordIndex) {
            this.wordIndex = wordIndex;
        }

        public void setSpelling(String spelling) {
            this.spelling = spelling;
        }

        public void setSoundFile(String soundFile) {
            this.soundFile = soundFile;
        }

        public void setImgFile(String imgFile) {
            this.imgFile = imgFile;
        }
    }
}
