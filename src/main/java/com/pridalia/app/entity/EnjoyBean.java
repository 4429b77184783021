/*
 * Models a response made of a code, a message and a list of course entries, shaped for an
 * expandable list in BaseRecyclerViewAdapterHelper. Each DataBean is a top-level row with item
 * type 1 and level 1. Its children can be UnitReportListBean rows with item type 2. Each unit in
 * turn holds ArticleNameListBean records, which are plain data with no row type. A multi-type
 * adapter picks row layouts by getItemType, so the numbers returned here are what it keys on.
 */
package com.pridalia.app.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * code and msg are kept as received, and nothing here checks code before data is read. data is
 * null until set.
 */
public class EnjoyBean {

    private int code;
    private String msg;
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
     * AbstractExpandableItem keeps its own sub-item list and expanded flag, and that list is
     * separate from unitReportList. Nothing in this class copies units into it, so expanding a row
     * shows only sub-items added through the superclass.
     */
    public static class DataBean extends AbstractExpandableItem<DataBean.UnitReportListBean> implements MultiItemEntity {

        /**
         * Counts and times are plain ints that read 0 when absent. No code here relates
         * study_effect_time to study_online_time, or learn_articles_number to
         * article_total_quantity.
         */
        private int article_total_quantity;
        private String courseName;
        private int course_id;
        private String gradeName;
        private int learn_again;
        private int learn_articles_number;
        private int study_effect_time;
        private int study_online_time;
        /**
         * Null until set. The getter returns this same list, not a copy.
         */
        private List<UnitReportListBean> unitReportList;

        public int getArticle_total_quantity() {
            return article_total_quantity;
        }

        public String getCourseName() {
            return courseName;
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

        public void setArticle_total_quantity(int article_total_quantity) {
            this.article_total_quantity = article_total_quantity;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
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

        /**
         * Returns 1 for every DataBean, while UnitReportListBean returns 2, so the adapter can
         * give the two kinds different layouts.
         */
        @Override
        public int getItemType() {
            return 1;
        }

        /**
         * Fixed at 1 for every DataBean. The expandable adapter reads this level when grouping
         * rows by depth.
         */
        @Override
        public int getLevel() {
            return 1;
        }

        /**
         * Implements MultiItemEntity but does not extend AbstractExpandableItem, so the adapter
         * cannot expand a unit row. Its articles live only in articleNameList.
         */
        public static class UnitReportListBean implements MultiItemEntity {

            private String unitName;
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
             * Type 2 keeps unit rows apart from DataBean's type 1 rows. Changing either number
             * changes which layout the adapter picks.
             */
            @Override
            public int getItemType() {
                return 2;
            }

            /**
             * Plain record with no row type. accuracy and fill_read_accuracy_highest are Object
             * and may hold any value or null, so check their type before casting. The other fields
             * are Strings.
             */
            public static class ArticleNameListBean {

                private Object accuracy;
                private String articleName;
                private Object fill_read_accuracy_highest;
                private String readingCorrectNumber;
                private String readingTraining;
                private String state;
                /**
                 * Shares a field name with UnitReportListBean, but the two are set separately and
                 * nothing here keeps them equal.
                 */
                private String unitName;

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

                public String getUnitName() {
                    return unitName;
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

                public void setUnitName(String unitName) {
                    this.unitName = unitName;
                }
            }
        }
    }
}
