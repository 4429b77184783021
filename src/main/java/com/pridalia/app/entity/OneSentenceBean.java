/*
 * Wraps the reply's data object, which carries the picture address, the English sentence, its
 * translation, its author and the day as text. Every field is read-only here.
 */
package com.pridalia.app.entity;

/**
 * Reply of /student-app/everydayEnglish/imgInfo: the sentence of a day with its picture.
 */
public class OneSentenceBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String imgUrl;
        private String english;
        private String translate;
        private String author;
        /**
         * The day is kept as the server's text, not parsed into a date.
         */
        private String studyDateString;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getEnglish() {
            return english;
        }

        public String getTranslate() {
            return translate;
        }

        public String getAuthor() {
            return author;
        }

        public String getStudyDateString() {
            return studyDateString;
        }
    }
}
