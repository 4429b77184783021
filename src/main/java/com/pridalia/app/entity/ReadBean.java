/*
 * Models a response as four nested levels of mutable beans. ReadBean holds an int code, a message
 * and a list of DataBean entries. Each DataBean holds counts plus a list of UnitReportListBean
 * entries, and each of those holds a unit name plus a list of ArticleNameListBean entries. A
 * reader descends with getData, getUnitReportList and getArticleNameList in turn, and any of these
 * may return null. No accessor validates, converts or derives a value.
 */
package com.pridalia.app.entity;

import java.util.List;

public class ReadBean {

    /**
     * code and msg are stored side by side. Nothing ties a particular code to a particular
     * message.
     */
    private int code;
    private String msg;
    /**
     * data starts null, and setData keeps the given list reference rather than copying it.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Holds one course's totals and its list of unit reports.
     */
    public static class DataBean {

        /**
         * article_total_quantity and learn_articles_number are independent ints. Neither is
         * computed from the unit or article lists, and learn_articles_number is never capped at
         * the total.
         */
        private int article_total_quantity;
        private int course_id;
        private String gradeName;
        private int learn_again;
        private int learn_articles_number;
        /**
         * study_effect_time and study_online_time are stored separately, and no relation between
         * them is enforced.
         */
        private int study_effect_time;
        private int study_online_time;
        /**
         * unitReportList may be null or empty. Count fields are never compared with its size.
         */
        private List<UnitReportListBean> unitReportList;
        private String courseName;

        public int getArticle_total_quantity() {
            return article_total_quantity;
        }

        public int getCourse_id() {
            return course_id;
        }

        public String getGradeName() {
            return gradeName;
        }

        public int getLearn_again() {
            return learn_again;
        }

        public int getLearn_articles_number() {
            return learn_articles_number;
        }

        public int getStudy_effect_time() {
            return study_effect_time;
        }

        public int getStudy_online_time() {
            return study_online_time;
        }

        public List<UnitReportListBean> getUnitReportList() {
            return unitReportList;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setArticle_total_quantity(int article_total_quantity) {
            this.article_total_quantity = article_total_quantity;
        }

        public void setCourse_id(int course_id) {
            this.course_id = course_id;
        }

        public void setGradeName(String gradeName) {
            this.gradeName = gradeName;
        }

        public void setLearn_again(int learn_again) {
            this.learn_again = learn_again;
        }

        public void setLearn_articles_number(int learn_articles_number) {
            this.learn_articles_number = learn_articles_number;
        }

        public void setStudy_effect_time(int study_effect_time) {
            this.study_effect_time = study_effect_time;
        }

        public void setStudy_online_time(int study_online_time) {
            this.study_online_time = study_online_time;
        }

        public void setUnitReportList(List<UnitReportListBean> unitReportList) {
            this.unitReportList = unitReportList;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        /**
         * Holds one unit's name and the list of article entries under it.
         */
        public static class UnitReportListBean {

            private String unitName;
            /**
             * articleNameList keeps the reference passed to its setter, so later changes to that
             * list show through the getter.
             */
            private List<ArticleNameListBean> articleNameList;

            public String getUnitName() {
                return unitName;
            }

            public List<ArticleNameListBean> getArticleNameList() {
                return articleNameList;
            }

            public void setUnitName(String unitName) {
                this.unitName = unitName;
            }

            public void setArticleNameList(List<ArticleNameListBean> articleNameList) {
                this.articleNameList = articleNameList;
            }

            /**
             * Holds one article's values. Two of its fields are untyped Objects and the rest are
             * Strings.
             */
            public static class ArticleNameListBean {

                /**
                 * accuracy is typed Object, so it can hold any value. Readers must check its
                 * runtime type before casting or doing arithmetic.
                 */
                private Object accuracy;
                private String articleName;
                /**
                 * fill_read_accuracy_highest is also an untyped Object, handled the same way as
                 * accuracy.
                 */
                private Object fill_read_accuracy_highest;
                /**
                 * readingCorrectNumber is a String, so any numeric use must parse it first and
                 * handle null or non-numeric text.
                 */
                private String readingCorrectNumber;
                private String readingTraining;
                private String state;

                public Object getAccuracy() {
                    return accuracy;
                }

                public String getArticleName() {
                    return articleName;
                }

                public Object getFill_read_accuracy_highest() {
                    return fill_read_accuracy_highest;
                }

                public String getReadingCorrectNumber() {
                    return readingCorrectNumber;
                }

                public String getReadingTraining() {
                    return readingTraining;
                }

                public String getState() {
                    return state;
                }

                public void setAccuracy(Object accuracy) {
                    this.accuracy = accuracy;
                }

                public void setArticleName(String articleName) {
                    this.articleName = articleName;
                }

                public void setFill_read_accuracy_highest(Object fill_read_accuracy_highest) {
                    this.fill_read_accuracy_highest = fill_read_accuracy_highest;
                }

                public void setReadingCorrectNumber(String readingCorrectNumber) {
                    this.readingCorrectNumber = readingCorrectNumber;
                }

                public void setReadingTraining(String readingTraining) {
                    this.readingTraining = readingTraining;
                }

                public void setState(String state) {
                    this.state = state;
                }
            }
        }
    }
}
