/*
 * Holds a weekly plan as a three-level tree of plain records. The outer object pairs a long
 * nowTime with one WeekPlanBean, which carries plan-wide counters and a list of ProgramListBean
 * entries. Each ProgramListBean in turn carries a list of ContentListBean entries plus a unit name
 * list and a unit-to-device-type map. No method computes anything: every accessor reads or writes
 * one field, so counters with the same names at different levels (planNum and learnedNum appear on
 * all three nested classes) are never reconciled here and stay whatever was last set on each
 * object.
 */
package com.pridalia.app.entity;

import java.util.List;
import java.util.Map;

/**
 * Top-level holder; nowTime is a raw long with no unit conversion, and weekPlan has no
 * initializer, so it reads null until setWeekPlan is called and readers walking down the tree must
 * check it first.
 */
public class WeeklyPlanBean {

    private long nowTime;
    private WeekPlanBean weekPlan;

    public long getNowTime() {
        return nowTime;
    }

    public void setNowTime(long nowTime) {
        this.nowTime = nowTime;
    }

    public WeekPlanBean getWeekPlan() {
        return weekPlan;
    }

    public void setWeekPlan(WeekPlanBean weekPlan) {
        this.weekPlan = weekPlan;
    }

    /**
     * One week's plan. Static, so it can be created without an outer WeeklyPlanBean. The date and
     * time values (createTime, lastModifyTime, learnDate, weekDate) are kept as Strings exactly as
     * set, with no parsing or format check.
     */
    public static class WeekPlanBean {

        private boolean beforeReviewOver;
        /**
         * comment, finishTime and studentName are typed Object, so they accept any value including
         * null, and callers must test the runtime type before casting.
         */
        private Object comment;
        private String createTime;
        private Object finishTime;
        private int id;
        private String lastModifyTime;
        private String learnDate;
        /**
         * learnedNum, notFinishNum and planNum are independent ints that are never derived from
         * one another. With planNum 10 and learnedNum 4, notFinishNum still reports whatever was
         * last set rather than 6.
         */
        private int learnedNum;
        private int notFinishNum;
        private int planNum;
        private String studentId;
        private Object studentName;
        private String teachId;
        /**
         * Like beforeReviewOver, a primitive boolean that reads false until set, so an unset flag
         * cannot be told apart from an explicit false.
         */
        private boolean updatedStatus;
        private String weekDate;
        /**
         * No initializer, so this reads null until setProgramList is called; an empty list and a
         * missing one are different states.
         */
        private List<ProgramListBean> programList;

        public boolean isBeforeReviewOver() {
            return beforeReviewOver;
        }

        public void setBeforeReviewOver(boolean beforeReviewOver) {
            this.beforeReviewOver = beforeReviewOver;
        }

        public Object getComment() {
            return comment;
        }

        public void setComment(Object comment) {
            this.comment = comment;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public Object getFinishTime() {
            return finishTime;
        }

        public void setFinishTime(Object finishTime) {
            this.finishTime = finishTime;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getLastModifyTime() {
            return lastModifyTime;
        }

        public void setLastModifyTime(String lastModifyTime) {
            this.lastModifyTime = lastModifyTime;
        }

        public String getLearnDate() {
            return learnDate;
        }

        public void setLearnDate(String learnDate) {
            this.learnDate = learnDate;
        }

        public int getLearnedNum() {
            return learnedNum;
        }

        public void setLearnedNum(int learnedNum) {
            this.learnedNum = learnedNum;
        }

        public int getNotFinishNum() {
            return notFinishNum;
        }

        public void setNotFinishNum(int notFinishNum) {
            this.notFinishNum = notFinishNum;
        }

        public int getPlanNum() {
            return planNum;
        }

        public void setPlanNum(int planNum) {
            this.planNum = planNum;
        }

        public String getStudentId() {
            return studentId;
        }

        public void setStudentId(String studentId) {
            this.studentId = studentId;
        }

        public Object getStudentName() {
            return studentName;
        }

        public void setStudentName(Object studentName) {
            this.studentName = studentName;
        }

        public String getTeachId() {
            return teachId;
        }

        public void setTeachId(String teachId) {
            this.teachId = teachId;
        }

        public boolean isUpdatedStatus() {
            return updatedStatus;
        }

        public void setUpdatedStatus(boolean updatedStatus) {
            this.updatedStatus = updatedStatus;
        }

        public String getWeekDate() {
            return weekDate;
        }

        public void setWeekDate(String weekDate) {
            this.weekDate = weekDate;
        }

        public List<ProgramListBean> getProgramList() {
            return programList;
        }

        /**
         * Stores the caller's list object itself, not a copy, so entries added or removed later on
         * either side are seen through getProgramList too.
         */
        public void setProgramList(List<ProgramListBean> programList) {
            this.programList = programList;
        }

        /**
         * One program within the week plan. Its finishTime is a String, while the enclosing
         * WeekPlanBean's finishTime is an Object, so the two same-named fields are read
         * differently.
         */
        public static class ProgramListBean {

            private String finishTime;
            private int id;
            private int learnedNum;
            /**
             * moduleOrder and unitOrder are typed Object and hold whatever was set, with no
             * ordering rule applied here.
             */
            private Object moduleOrder;
            /**
             * A plain int; nothing here ties it to the id of the WeekPlanBean whose list holds
             * this entry.
             */
            private int planId;
            private int planNum;
            private int planType;
            private String programCNName;
            private String programName;
            private int programType;
            private Object unitOrder;
            private List<ContentListBean> contentList;
            /**
             * unitNameList and unitDeviceTypeMap are separate collections. No code keeps the map's
             * keys in step with the list, so looking up a listed name in the map may return null.
             */
            private List<String> unitNameList;
            /**
             * Each key maps to a list of boxed Integers. A null element throws
             * NullPointerException when it is unboxed into an int.
             */
            private Map<String, List<Integer>> unitDeviceTypeMap;

            public String getFinishTime() {
                return finishTime;
            }

            public void setFinishTime(String finishTime) {
                this.finishTime = finishTime;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getLearnedNum() {
                return learnedNum;
            }

            public void setLearnedNum(int learnedNum) {
                this.learnedNum = learnedNum;
            }

            public Object getModuleOrder() {
                return moduleOrder;
            }

            public void setModuleOrder(Object moduleOrder) {
                this.moduleOrder = moduleOrder;
            }

            public int getPlanId() {
                return planId;
            }

            public void setPlanId(int planId) {
                this.planId = planId;
            }

            public int getPlanNum() {
                return planNum;
            }

            public void setPlanNum(int planNum) {
                this.planNum = planNum;
            }

            public int getPlanType() {
                return planType;
            }

            public void setPlanType(int planType) {
                this.planType = planType;
            }

            public String getProgramCNName() {
                return programCNName;
            }

            public void setProgramCNName(String programCNName) {
                this.programCNName = programCNName;
            }

            public String getProgramName() {
                return programName;
            }

            public void setProgramName(String programName) {
                this.programName = programName;
            }

            public int getProgramType() {
                return programType;
            }

            public void setProgramType(int programType) {
                this.programType = programType;
            }

            public Object getUnitOrder() {
                return unitOrder;
            }

            public void setUnitOrder(Object unitOrder) {
                this.unitOrder = unitOrder;
            }

            public List<ContentListBean> getContentList() {
                return contentList;
            }

            public void setContentList(List<ContentListBean> contentList) {
                this.contentList = contentList;
            }

            public List<String> getUnitNameList() {
                return unitNameList;
            }

            public void setUnitNameList(List<String> unitNameList) {
                this.unitNameList = unitNameList;
            }

            public Map<String, List<Integer>> getUnitDeviceTypeMap() {
                return unitDeviceTypeMap;
            }

            /**
             * Keeps the given map reference, so later changes made through the caller's map are
             * visible here.
             */
            public void setUnitDeviceTypeMap(Map<String, List<Integer>> unitDeviceTypeMap) {
                this.unitDeviceTypeMap = unitDeviceTypeMap;
            }

            /**
             * One content item of a program. weekProgramId is a plain int with no enforced link to
             * the owning ProgramListBean's id.
             */
            public static class ContentListBean {

                private int contentType;
                private int deviceType;
                private String finishDate;
                private Object grammarUnitName;
                private int id;
                private int learnedNum;
                private int planNum;
                /**
                 * quizScore is a primitive int that starts at 0, so an unset quiz score reads the
                 * same as a real 0. score and unitScore are Object and may be null or any type.
                 */
                private int quizScore;
                private Object score;
                /**
                 * unitList, unitName and grammarUnitName are typed Object, so a caller expecting a
                 * list or a String must check the runtime type first.
                 */
                private Object unitList;
                private Object unitName;
                private Object unitScore;
                private int weekProgramId;

                public int getContentType() {
                    return contentType;
                }

                public void setContentType(int contentType) {
                    this.contentType = contentType;
                }

                public int getDeviceType() {
                    return deviceType;
                }

                public void setDeviceType(int deviceType) {
                    this.deviceType = deviceType;
                }

                public String getFinishDate() {
                    return finishDate;
                }

                public void setFinishDate(String finishDate) {
                    this.finishDate = finishDate;
                }

                public Object getGrammarUnitName() {
                    return grammarUnitName;
                }

                public void setGrammarUnitName(Object grammarUnitName) {
                    this.grammarUnitName = grammarUnitName;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getLearnedNum() {
                    return learnedNum;
                }

                public void setLearnedNum(int learnedNum) {
                    this.learnedNum = learnedNum;
                }

                public int getPlanNum() {
                    return planNum;
                }

                public void setPlanNum(int planNum) {
                    this.planNum = planNum;
                }

                public int getQuizScore() {
                    return quizScore;
                }

                public void setQuizScore(int quizScore) {
                    this.quizScore = quizScore;
                }

                public Object getScore() {
                    return score;
                }

                public void setScore(Object score) {
                    this.score = score;
                }

                public Object getUnitList() {
                    return unitList;
                }

                public void setUnitList(Object unitList) {
                    this.unitList = unitList;
                }

                public Object getUnitName() {
                    return unitName;
                }

                public void setUnitName(Object unitName) {
                    this.unitName = unitName;
                }

                public Object getUnitScore() {
                    return unitScore;
                }

                public void setUnitScore(Object unitScore) {
                    this.unitScore = unitScore;
                }

                public int getWeekProgramId() {
                    return weekProgramId;
                }

                public void setWeekProgramId(int weekProgramId) {
                    this.weekProgramId = weekProgramId;
                }

                /**
                 * Declared after the accessors but an ordinary instance field like the rest. It
                 * starts false and changes only through setActive.
                 */
                private boolean active;

                public boolean isActive() {
                    return active;
                }

                public void setActive(boolean active) {
                    this.active = active;
                }
            }
        }
    }
}
