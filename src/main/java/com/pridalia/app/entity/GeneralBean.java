/*
 * Holds an overview response as a three-level tree: the outer bean carries a status code, a
 * message and a list of DataBean entries, each DataBean carries a list of CourseListBean entries,
 * and each course carries a list of UnitListBean entries. Every class only stores values and hands
 * them back through getters and setters, with no checks or derived values. The outer bean and
 * CourseListBean implement MultiItemEntity with types 1 and 2, so both can sit in one multi-type
 * adapter list with separate layouts. DataBean and UnitListBean do not implement it.
 */
package com.pridalia.app.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 总览的bean类
 */

public class GeneralBean implements MultiItemEntity {

    /**
     * Stays 0 until setCode runs, and nothing in the class checks or interprets the value.
     */
    private int code;
    private String msg;
    /**
     * Null until setData is called, so callers must null-check before iterating. getData returns
     * the stored list itself rather than a copy, so changes made through it change this bean.
     */
    private List<DataBean> data;


    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Fixed at 1, while CourseListBean returns 2. A multi-item adapter picks the layout registered
     * for the returned number, so the two values must stay distinct and match that registration.
     */
    @Override
    public int getItemType() {
        return 1;
    }

    /**
     * One entry of the data list, grouping a list of courses with totals for the whole entry.
     * Because it does not implement MultiItemEntity, it cannot be placed directly in a multi-type
     * adapter list.
     */
    public static class DataBean {

        private List<CourseListBean> courseList;
        /**
         * Stored separately from courseList, and nothing keeps it equal to courseList.size(). For
         * example, a list of 3 courses with courseNum still 0 is accepted as is.
         */
        private int courseNum;
        private int id;
        /**
         * Defaults to false, and its getter follows the boolean "is" form, isVersionLearned.
         */
        private boolean versionLearned;
        private String versionName;
        private int versionTotalKnowNum;

        public List<CourseListBean> getCourseList() {
            return courseList;
        }

        public int getCourseNum() {
            return courseNum;
        }

        public int getId() {
            return id;
        }

        public String getVersionName() {
            return versionName;
        }

        public int getVersionTotalKnowNum() {
            return versionTotalKnowNum;
        }

        public boolean isVersionLearned() {
            return versionLearned;
        }

        public void setCourseList(List<CourseListBean> courseList) {
            this.courseList = courseList;
        }

        public void setCourseNum(int courseNum) {
            this.courseNum = courseNum;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setVersionLearned(boolean versionLearned) {
            this.versionLearned = versionLearned;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }

        public void setVersionTotalKnowNum(int versionTotalKnowNum) {
            this.versionTotalKnowNum = versionTotalKnowNum;
        }

        /**
         * A single course row, of type 2 for a multi-item adapter. Its numeric fields default to 0
         * and unitList stays null until set, so a partly filled instance reads as zeros rather
         * than failing.
         */
        public static class CourseListBean implements MultiItemEntity {

            private int averageCompleteTime;
            private int averageQuizScore;
            private int courseFirstCompleteTime;
            private int courseId;
            private String courseName;
            private int effectTime;
            /**
             * knowCount and learnKnowCount are independent ints, and nothing enforces
             * learnKnowCount <= knowCount.
             */
            private int knowCount;
            /**
             * Kept as the raw string it was set to and never parsed, unlike the int timing fields
             * around it.
             */
            private String lastLearnTime;
            private int learnKnowCount;
            private int onlineTime;
            private int score1;
            private int score2;
            private int score3;
            private List<UnitListBean> unitList;

            public int getAverageCompleteTime() {
                return averageCompleteTime;
            }

            public int getAverageQuizScore() {
                return averageQuizScore;
            }

            public int getCourseFirstCompleteTime() {
                return courseFirstCompleteTime;
            }

            public int getCourseId() {
                return courseId;
            }

            public String getCourseName() {
                return courseName;
            }

            public int getEffectTime() {
                return effectTime;
            }

            public int getKnowCount() {
                return knowCount;
            }

            public String getLastLearnTime() {
                return lastLearnTime;
            }

            public int getLearnKnowCount() {
                return learnKnowCount;
            }

            public int getOnlineTime() {
                return onlineTime;
            }

            public int getScore1() {
                return score1;
            }

            public int getScore2() {
                return score2;
            }

            public int getScore3() {
                return score3;
            }

            public List<UnitListBean> getUnitList() {
                return unitList;
            }

            public void setAverageCompleteTime(int averageCompleteTime) {
                this.averageCompleteTime = averageCompleteTime;
            }

            public void setAverageQuizScore(int averageQuizScore) {
                this.averageQuizScore = averageQuizScore;
            }

            public void setCourseFirstCompleteTime(int courseFirstCompleteTime) {
                this.courseFirstCompleteTime = courseFirstCompleteTime;
            }

            public void setCourseId(int courseId) {
                this.courseId = courseId;
            }

            public void setCourseName(String courseName) {
                this.courseName = courseName;
            }

            public void setEffectTime(int effectTime) {
                this.effectTime = effectTime;
            }

            public void setKnowCount(int knowCount) {
                this.knowCount = knowCount;
            }

            public void setLastLearnTime(String lastLearnTime) {
                this.lastLearnTime = lastLearnTime;
            }

            public void setLearnKnowCount(int learnKnowCount) {
                this.learnKnowCount = learnKnowCount;
            }

            public void setOnlineTime(int onlineTime) {
                this.onlineTime = onlineTime;
            }

            public void setScore1(int score1) {
                this.score1 = score1;
            }

            public void setScore2(int score2) {
                this.score2 = score2;
            }

            public void setScore3(int score3) {
                this.score3 = score3;
            }

            public void setUnitList(List<UnitListBean> unitList) {
                this.unitList = unitList;
            }


            /**
             * Must stay different from the outer bean's type 1, or the adapter could not tell
             * course rows from overview rows.
             */
            @Override
            public int getItemType() {
                return 2;
            }

            /**
             * The innermost level, one per unit of a course. Its id is a separate field from
             * DataBean.id, even though the two share a name.
             */
            public static class UnitListBean {

                private int basicScore;
                private int id;
                /**
                 * Boxed Integer elements may be null, and unboxing a null element into an int
                 * throws NullPointerException. The getter returns this same list rather than a
                 * copy.
                 */
                private List<Integer> knowledgeStatusList;
                private int passNum;
                private String unitName;
                private int unitScore;

                public int getBasicScore() {
                    return basicScore;
                }

                public int getId() {
                    return id;
                }

                public List<Integer> getKnowledgeStatusList() {
                    return knowledgeStatusList;
                }

                public int getPassNum() {
                    return passNum;
                }

                public String getUnitName() {
                    return unitName;
                }

                public int getUnitScore() {
                    return unitScore;
                }

                public void setBasicScore(int basicScore) {
                    this.basicScore = basicScore;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setKnowledgeStatusList(List<Integer> knowledgeStatusList) {
                    this.knowledgeStatusList = knowledgeStatusList;
                }

                public void setPassNum(int passNum) {
                    this.passNum = passNum;
                }

                public void setUnitName(String unitName) {
                    this.unitName = unitName;
                }

                public void setUnitScore(int unitScore) {
                    this.unitScore = unitScore;
                }
            }
        }
    }
}
