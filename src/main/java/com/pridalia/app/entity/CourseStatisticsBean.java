/*
 * Gathers statistics into one object: a few top-level values plus eight sub-objects, each of its
 * own nested type. All eight share the same shape, a rate, a studyAgain count and a list of
 * UnitBeanX rows. Every value moves only through getters and setters that store and return
 * references as given, so a list passed to setUnit is the same list getUnit returns later, and
 * changes to it show through both. Fields read as null or 0 until set, so callers should check the
 * sub-objects and their unit lists before walking them.
 */
package com.pridalia.app.entity;

import java.util.List;

public class CourseStatisticsBean {

    /**
     * Each of the eight sub-object fields starts null and stays null unless its setter is called;
     * the getters do not create a default instance.
     */
    private DictateBean dictate;
    /**
     * efficiency is kept as a String, not a number, so any arithmetic on it needs parsing by the
     * caller.
     */
    private String efficiency;
    private ListenBean listen;
    private MemoryBean memory;
    private String programFullName;
    private String programName;
    private SentenceListenBean sentenceListen;
    private SpellBean spell;
    private TranslateBean translate;
    private WordListenBean wordListen;
    /**
     * This wordsCount is separate from the per-row wordsCount in UnitBeanX, and no code here sums
     * the rows into it.
     */
    private int wordsCount;
    private WriteBean write;

    public DictateBean getDictate() {
        return dictate;
    }

    public String getEfficiency() {
        return efficiency;
    }

    public ListenBean getListen() {
        return listen;
    }

    public MemoryBean getMemory() {
        return memory;
    }

    public String getProgramFullName() {
        return programFullName;
    }

    public String getProgramName() {
        return programName;
    }

    public SentenceListenBean getSentenceListen() {
        return sentenceListen;
    }

    public SpellBean getSpell() {
        return spell;
    }

    public TranslateBean getTranslate() {
        return translate;
    }

    public WordListenBean getWordListen() {
        return wordListen;
    }

    /**
     * Reads 0 both when never set and when set to 0, so the two cases cannot be told apart here.
     */
    public int getWordsCount() {
        return wordsCount;
    }

    public WriteBean getWrite() {
        return write;
    }

    /**
     * Setters keep the passed reference. Replacing a sub-object swaps the whole object, and later
     * edits to the old one no longer affect this bean.
     */
    public void setDictate(DictateBean dictate) {
        this.dictate = dictate;
    }

    public void setEfficiency(String efficiency) {
        this.efficiency = efficiency;
    }

    public void setListen(ListenBean listen) {
        this.listen = listen;
    }

    public void setMemory(MemoryBean memory) {
        this.memory = memory;
    }

    public void setProgramFullName(String programFullName) {
        this.programFullName = programFullName;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public void setSentenceListen(SentenceListenBean sentenceListen) {
        this.sentenceListen = sentenceListen;
    }

    public void setSpell(SpellBean spell) {
        this.spell = spell;
    }

    public void setTranslate(TranslateBean translate) {
        this.translate = translate;
    }

    public void setWordListen(WordListenBean wordListen) {
        this.wordListen = wordListen;
    }

    public void setWordsCount(int wordsCount) {
        this.wordsCount = wordsCount;
    }

    public void setWrite(WriteBean write) {
        this.write = write;
    }

    /**
     * The eight nested types repeat the same three fields yet share no common supertype or
     * interface, so code that treats them alike needs a branch or a copy per type. Being static,
     * each can be created without an outer instance.
     */
    public static class DictateBean {

        private int rate;
        private int studyAgain;
        /**
         * unit starts null, not empty, so a loop over getUnit() without a null check throws
         * NullPointerException when the list was never set.
         */
        private List<UnitBeanX> unit;

        public int getRate() {
            return rate;
        }

        public int getStudyAgain() {
            return studyAgain;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing rows through the
         * result changes this bean.
         */
        public List<UnitBeanX> getUnit() {
            return unit;
        }

        public void setRate(int rate) {
            this.rate = rate;
        }

        public void setStudyAgain(int studyAgain) {
            this.studyAgain = studyAgain;
        }

        /**
         * Stores the list reference as given, so a later change the caller makes to that list
         * shows up here too.
         */
        public void setUnit(List<UnitBeanX> unit) {
            this.unit = unit;
        }
    }

    /**
     * Has the same layout and behaviour as DictateBean; only the type differs, which keeps it
     * apart from the other seven in the parent.
     */
    public static class ListenBean {

        private int rate;
        private int studyAgain;
        private List<UnitBeanX> unit;

        public int getRate() {
            return rate;
        }

        public int getStudyAgain() {
            return studyAgain;
        }

        public List<UnitBeanX> getUnit() {
            return unit;
        }

        public void setRate(int rate) {
            this.rate = rate;
        }

        public void setStudyAgain(int studyAgain) {
            this.studyAgain = studyAgain;
        }

        public void setUnit(List<UnitBeanX> unit) {
            this.unit = unit;
        }
    }

    public static class MemoryBean {

        private int rate;
        private int studyAgain;
        private List<UnitBeanX> unit;

        public int getRate() {
            return rate;
        }

        public int getStudyAgain() {
            return studyAgain;
        }

        public List<UnitBeanX> getUnit() {
            return unit;
        }

        public void setRate(int rate) {
            this.rate = rate;
        }

        public void setStudyAgain(int studyAgain) {
            this.studyAgain = studyAgain;
        }

        public void setUnit(List<UnitBeanX> unit) {
            this.unit = unit;
        }
    }

    public static class SentenceListenBean {

        private int rate;
        private int studyAgain;
        private List<UnitBeanX> unit;

        public int getRate() {
            return rate;
        }

        public int getStudyAgain() {
            return studyAgain;
        }

        public List<UnitBeanX> getUnit() {
            return unit;
        }

        public void setRate(int rate) {
            this.rate = rate;
        }

        public void setStudyAgain(int studyAgain) {
            this.studyAgain = studyAgain;
        }

        public void setUnit(List<UnitBeanX> unit) {
            this.unit = unit;
        }
    }

    public static class SpellBean {

        private int rate;
        private int studyAgain;
        private List<UnitBeanX> unit;

        public int getRate() {
            return rate;
        }

        public int getStudyAgain() {
            return studyAgain;
        }

        public List<UnitBeanX> getUnit() {
            return unit;
        }

        public void setRate(int rate) {
            this.rate = rate;
        }

        public void setStudyAgain(int studyAgain) {
            this.studyAgain = studyAgain;
        }

        public void setUnit(List<UnitBeanX> unit) {
            this.unit = unit;
        }
    }

    public static class TranslateBean {

        private int rate;
        private int studyAgain;
        private List<UnitBeanX> unit;

        public int getRate() {
            return rate;
        }

        public int getStudyAgain() {
            return studyAgain;
        }

        public List<UnitBeanX> getUnit() {
            return unit;
        }

        public void setRate(int rate) {
            this.rate = rate;
        }

        public void setStudyAgain(int studyAgain) {
            this.studyAgain = studyAgain;
        }

        public void setUnit(List<UnitBeanX> unit) {
            this.unit = unit;
        }
    }

    public static class WordListenBean {

        private int rate;
        private int studyAgain;
        private List<UnitBeanX> unit;

        public int getRate() {
            return rate;
        }

        public int getStudyAgain() {
            return studyAgain;
        }

        public List<UnitBeanX> getUnit() {
            return unit;
        }

        public void setRate(int rate) {
            this.rate = rate;
        }

        public void setStudyAgain(int studyAgain) {
            this.studyAgain = studyAgain;
        }

        public void setUnit(List<UnitBeanX> unit) {
            this.unit = unit;
        }
    }

    /**
     * WriteBean closes the set of eight, so adding a ninth kind means a new nested type plus a
     * field and accessor pair in the parent.
     */
    public static class WriteBean {

        private int rate;
        private int studyAgain;
        private List<UnitBeanX> unit;

        public int getRate() {
            return rate;
        }

        public int getStudyAgain() {
            return studyAgain;
        }

        public List<UnitBeanX> getUnit() {
            return unit;
        }

        public void setRate(int rate) {
            this.rate = rate;
        }

        public void setStudyAgain(int studyAgain) {
            this.studyAgain = studyAgain;
        }

        public void setUnit(List<UnitBeanX> unit) {
            this.unit = unit;
        }
    }

    /**
     * One row inside a unit list; all eight sub-object kinds reuse this same type.
     */
    public static class UnitBeanX {

        /**
         * quiz, words and wordsCount are independent ints, and nothing here keeps words at or
         * below wordsCount.
         */
        private int quiz;
        /**
         * status is a free String with no fixed set of values enforced by this class.
         */
        private String status;
        private String unitName;
        private int words;
        private int wordsCount;

        public int getQuiz() {
            return quiz;
        }

        public String getStatus() {
            return status;
        }

        public String getUnitName() {
            return unitName;
        }

        public int getWords() {
            return words;
        }

        public int getWordsCount() {
            return wordsCount;
        }

        public void setQuiz(int quiz) {
            this.quiz = quiz;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public void setWords(int words) {
            this.words = words;
        }

        /**
         * Stores the count unchanged and does not touch the parent's wordsCount.
         */
        public void setWordsCount(int wordsCount) {
            this.wordsCount = wordsCount;
        }
    }
}
