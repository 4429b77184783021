/*
 * Wraps a response of code, data and message in which data is a single DataBean of learn counters.
 * The text field is named message and data is one object, whereas GeneralBean uses msg and a list.
 * Both classes only store and return values.
 */
package com.pridalia.app.entity;

/**
 * 记忆数量对象
 */

public class ModelEntity {

    private int code;
    /**
     * Null until setData is called, so getData().getWordsCount() and similar calls need a null
     * check first.
     */
    private DataBean data;
    private String message;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Nine independent int counters, each 0 until set. No total is computed from them.
     */
    public static class DataBean {

        private int dictateLearnNum;
        private int listenLearnNum;
        private int memoryLearnNum;
        private int sentenceListenLearnNum;
        private int spellLearnNum;
        private int translateLearnNum;
        private int wordListenLearnNum;
        /**
         * Stored on its own rather than summed from the other counters, so it can differ from
         * their total.
         */
        private int wordsCount;
        private int writeLearnNum;

        public int getDictateLearnNum() {
            return dictateLearnNum;
        }

        public int getListenLearnNum() {
            return listenLearnNum;
        }

        public int getMemoryLearnNum() {
            return memoryLearnNum;
        }

        public int getSentenceListenLearnNum() {
            return sentenceListenLearnNum;
        }

        public int getSpellLearnNum() {
            return spellLearnNum;
        }

        public int getTranslateLearnNum() {
            return translateLearnNum;
        }

        public int getWordListenLearnNum() {
            return wordListenLearnNum;
        }

        public int getWordsCount() {
            return wordsCount;
        }

        public int getWriteLearnNum() {
            return writeLearnNum;
        }

        public void setDictateLearnNum(int dictateLearnNum) {
            this.dictateLearnNum = dictateLearnNum;
        }

        public void setListenLearnNum(int listenLearnNum) {
            this.listenLearnNum = listenLearnNum;
        }

        public void setMemoryLearnNum(int memoryLearnNum) {
            this.memoryLearnNum = memoryLearnNum;
        }

        public void setSentenceListenLearnNum(int sentenceListenLearnNum) {
            this.sentenceListenLearnNum = sentenceListenLearnNum;
        }

        public void setSpellLearnNum(int spellLearnNum) {
            this.spellLearnNum = spellLearnNum;
        }

        public void setTranslateLearnNum(int translateLearnNum) {
            this.translateLearnNum = translateLearnNum;
        }

        public void setWordListenLearnNum(int wordListenLearnNum) {
            this.wordListenLearnNum = wordListenLearnNum;
        }

        public void setWordsCount(int wordsCount) {
            this.wordsCount = wordsCount;
        }

        public void setWriteLearnNum(int writeLearnNum) {
            this.writeLearnNum = writeLearnNum;
        }
    }
}
