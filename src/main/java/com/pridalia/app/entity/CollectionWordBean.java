package com.pridalia.app.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The learner's collected words, as the word collection list loads them.
 */
public class CollectionWordBean {

    private List<WordListBean> wordList;

    public List<WordListBean> getWordList() {
        return wordList;
    }

    /**
     * One collected word. Serializable, because the whole list is handed to the browsing screen.
     * An id of -1 marks a word that is not in the collection.
     */
    public static class WordListBean implements Serializable {
        private int id;
        private String spelling;
        /**
         * Null for words made with the two-argument constructor.
         */
        private String soundFile;

        /**
         * No-argument constructor, needed to build instances when parsing.
         */
        public WordListBean() {
        }

        /**
         * For words built in the app, for example with id -1 for a word not in the collection.
         */
        public WordListBean(int id, String spelling) {
            this.id = id;
            this.spelling = spelling;
        }

        public int getId() {
            return id;
        }

        public String getSpelling() {
            return spelling;
        }

        public String getSoundFile() {
            return soundFile;
        }
    }
}
