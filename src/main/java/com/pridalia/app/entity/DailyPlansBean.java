/*
 * Holds one daily study plan as plain data. An outer wrapper pairs a DailyPlanBean with an int
 * type. The plan carries its own counts, times and dates, plus a list of ContentListBean entries,
 * and each entry carries its own settings and results. Every member is a private field with a
 * getter and a setter, and no method has side effects. Nothing validates, converts or links
 * values, so keeping the plan and its entries consistent is up to whoever fills them.
 */
package com.pridalia.app.entity;

import java.util.List;
import java.util.Map;

/**
 * Outer wrapper whose dailyPlan stays null until setDailyPlan is called. A chained call such as
 * getDailyPlan().getId() therefore needs a null check first, or it throws a NullPointerException.
 */
public class DailyPlansBean {

    private DailyPlanBean dailyPlan;
    /**
     * Reads 0 when never set, and no set of allowed values is enforced, so 0 cannot be told apart
     * from a missing value.
     */
    private int type;

    public DailyPlanBean getDailyPlan() {
        return dailyPlan;
    }

    public int getType() {
        return type;
    }

    public void setDailyPlan(DailyPlanBean dailyPlan) {
        this.dailyPlan = dailyPlan;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Static nested class, so it can be created without an outer DailyPlansBean instance. The
     * wrapper only keeps a reference to one plan, or null.
     */
    public static class DailyPlanBean {

        /**
         * Fields typed Object (afterSpendTime, beforeSpendTime, finishTime, newSpendTime,
         * repeatRule, status, studentName) accept any value, including null. Callers must check
         * the runtime type with instanceof before casting, or a ClassCastException follows.
         */
        private Object afterSpendTime;
        /**
         * Primitive int fields such as afterTime and beforeTime read 0 when never assigned, so a
         * stored 0 and an absent value look the same.
         */
        private int afterTime;
        private Object beforeSpendTime;
        private int beforeTime;
        private String comment;
        /**
         * createTime, lastModifyTime and planDate are kept as Strings with no format check. Any
         * ordering or arithmetic on them needs parsing outside this class.
         */
        private String createTime;
        private int effectTime;
        private Object finishTime;
        private int id;
        private String lastModifyTime;
        private int learnTime;
        private Object newSpendTime;
        /**
         * notFinishNum, num and progress are independent ints. Nothing here derives one from
         * another, keeps notFinishNum at or below num, or limits progress to a range, so negatives
         * are stored as given.
         */
        private  int notFinishNum;
        private int num;
        private int onlineTime;
        private String planDate;
        private int progress;
        private Object repeatRule;
        private Object status;
        private String studentId;
        private Object studentName;
        private String teachId;
        /**
         * Stays null until setContentList is called. An empty plan can therefore show up either as
         * null or as an empty list, and loops over it need to handle both.
         */
        private List<ContentListBean> contentList;

        public Object getAfterSpendTime() {
            return afterSpendTime;
        }

        public int getAfterTime() {
            return afterTime;
        }

        public Object getBeforeSpendTime() {
            return beforeSpendTime;
        }

        public int getBeforeTime() {
            return beforeTime;
        }

        public String getComment() {
            return comment;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getEffectTime() {
            return effectTime;
        }

        public Object getFinishTime() {
            return finishTime;
        }

        public int getId() {
            return id;
        }

        public String getLastModifyTime() {
            return lastModifyTime;
        }

        public int getLearnTime() {
            return learnTime;
        }

        public Object getNewSpendTime() {
            return newSpendTime;
        }

        public int getNotFinishNum() {
            return notFinishNum;
        }

        public int getNum() {
            return num;
        }

        public int getOnlineTime() {
            return onlineTime;
        }

        public String getPlanDate() {
            return planDate;
        }

        public int getProgress() {
            return progress;
        }

        public Object getRepeatRule() {
            return repeatRule;
        }

        public Object getStatus() {
            return status;
        }

        public String getStudentId() {
            return studentId;
        }

        public Object getStudentName() {
            return studentName;
        }

        public String getTeachId() {
            return teachId;
        }

        /**
         * Returns the stored list object itself, not a copy, so adding or removing entries through
         * the result changes this plan.
         */
        public List<ContentListBean> getContentList() {
            return contentList;
        }

        public void setAfterSpendTime(Object afterSpendTime) {
            this.afterSpendTime = afterSpendTime;
        }

        public void setAfterTime(int afterTime) {
            this.afterTime = afterTime;
        }

        public void setBeforeSpendTime(Object beforeSpendTime) {
            this.beforeSpendTime = beforeSpendTime;
        }

        public void setBeforeTime(int beforeTime) {
            this.beforeTime = beforeTime;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setEffectTime(int effectTime) {
            this.effectTime = effectTime;
        }

        public void setFinishTime(Object finishTime) {
            this.finishTime = finishTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLastModifyTime(String lastModifyTime) {
            this.lastModifyTime = lastModifyTime;
        }

        public void setLearnTime(int learnTime) {
            this.learnTime = learnTime;
        }

        public void setNewSpendTime(Object newSpendTime) {
            this.newSpendTime = newSpendTime;
        }

        public void setNotFinishNum(int notFinishNum) {
            this.notFinishNum = notFinishNum;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setOnlineTime(int onlineTime) {
            this.onlineTime = onlineTime;
        }

        public void setPlanDate(String planDate) {
            this.planDate = planDate;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }

        public void setRepeatRule(Object repeatRule) {
            this.repeatRule = repeatRule;
        }

        public void setStatus(Object status) {
            this.status = status;
        }

        public void setStudentId(String studentId) {
            this.studentId = studentId;
        }

        public void setStudentName(Object studentName) {
            this.studentName = studentName;
        }

        public void setTeachId(String teachId) {
            this.teachId = teachId;
        }

        /**
         * Keeps the caller's list by reference, so later changes the caller makes to that list
         * also appear in this plan.
         */
        public void setContentList(List<ContentListBean> contentList) {
            this.contentList = contentList;
        }

        /**
         * One entry of a plan's contentList. It is also a static nested class, so it exists
         * independently of any DailyPlanBean and holds no link back to one.
         */
        public static class ContentListBean {

            /**
             * The booleans active, finished and readedExh default to false when never set. None of
             * them is updated from other fields, so finished does not follow from learnedNum
             * reaching num.
             */
            private boolean active;
            private int contentType;
            private int deviceType;
            /**
             * Separate from the effectTime and onlineTime fields of DailyPlanBean. No code here
             * sums the entries' values into the plan's totals.
             */
            private int effectTime;
            private Object exhortation;
            private boolean finished;
            private Object grammarUnitName;
            /**
             * planId is an int apart from the enclosing DailyPlanBean's id. Nothing here checks
             * that the two match.
             */
            private int id;
            /**
             * learnedNum is not bounded by num. For example, learnedNum 7 with num 5 is stored
             * unchanged.
             */
            private int learnedNum;
            private int num;
            private int onlineTime;
            private int planId;
            private int planType;
            private int predictTime;
            private String programCNName;
            private String programName;
            private int programType;
            private Object qfwPaperName;
            private int quizModel;
            /**
             * Scores appear both as Object (quizScore, score) and as int (unitTestScore). Only
             * unitTestScore has a fixed numeric type, and it reads 0 when absent.
             */
            private Object quizScore;
            private Object quizType;
            private Object readUnitName;
            private boolean readedExh;
            private Object score;
            private Object unitCNName;
            private Object unitName;
            private int unitTestScore;
            /**
             * Null until set. Map.get also returns null for a key that has no entry, so both cases
             * need a check before iterating the Integer list.
             */
            private Map<String, List<Integer>> unitDeviceTypeMap;
            /**
             * Null until set, like every other reference field in this class.
             */
            private List<String> unitNameList;

            public boolean isActive() {
                return active;
            }

            public int getContentType() {
                return contentType;
            }

            public int getDeviceType() {
                return deviceType;
            }

            public int getEffectTime() {
                return effectTime;
            }

            public Object getExhortation() {
                return exhortation;
            }

            public boolean isFinished() {
                return finished;
            }

            public Object getGrammarUnitName() {
                return grammarUnitName;
            }

            public int getId() {
                return id;
            }

            public int getLearnedNum() {
                return learnedNum;
            }

            public int getNum() {
                return num;
            }

            public int getOnlineTime() {
                return onlineTime;
            }

            public int getPlanId() {
                return planId;
            }

            public int getPlanType() {
                return planType;
            }

            public int getPredictTime() {
                return predictTime;
            }

            public String getProgramCNName() {
                return programCNName;
            }

            public String getProgramName() {
                return programName;
            }

            public int getProgramType() {
                return programType;
            }

            public Object getQfwPaperName() {
                return qfwPaperName;
            }

            public int getQuizModel() {
                return quizModel;
            }

            public Object getQuizScore() {
                return quizScore;
            }

            public Object getQuizType() {
                return quizType;
            }

            public Object getReadUnitName() {
                return readUnitName;
            }

            public boolean isReadedExh() {
                return readedExh;
            }

            public Object getScore() {
                return score;
            }

            public Object getUnitCNName() {
                return unitCNName;
            }

            public Object getUnitName() {
                return unitName;
            }

            public int getUnitTestScore() {
                return unitTestScore;
            }

            /**
             * Returns the stored map itself, so changes made through it change this entry.
             */
            public Map<String, List<Integer>> getUnitDeviceTypeMap() {
                return unitDeviceTypeMap;
            }

            public List<String> getUnitNameList() {
                return unitNameList;
            }

            public void setActive(boolean active) {
                this.active = active;
            }

            public void setContentType(int contentType) {
                this.contentType = contentType;
            }

            public void setDeviceType(int deviceType) {
                this.deviceType = deviceType;
            }

            public void setEffectTime(int effectTime) {
                this.effectTime = effectTime;
            }

            public void setExhortation(Object exhortation) {
                this.exhortation = exhortation;
            }

            public void setFinished(boolean finished) {
                this.finished = finished;
            }

            public void setGrammarUnitName(Object grammarUnitName) {
                this.grammarUnitName = grammarUnitName;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setLearnedNum(int learnedNum) {
                this.learnedNum = learnedNum;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public void setOnlineTime(int onlineTime) {
                this.onlineTime = onlineTime;
            }

            public void setPlanId(int planId) {
                this.planId = planId;
            }

            public void setPlanType(int planType) {
                this.planType = planType;
            }

            public void setPredictTime(int predictTime) {
                this.predictTime = predictTime;
            }

            public void setProgramCNName(String programCNName) {
                this.programCNName = programCNName;
            }

            public void setProgramName(String programName) {
                this.programName = programName;
            }

            public void setProgramType(int programType) {
                this.programType = programType;
            }

            public void setQfwPaperName(Object qfwPaperName) {
                this.qfwPaperName = qfwPaperName;
            }

            public void setQuizModel(int quizModel) {
                this.quizModel = quizModel;
            }

            public void setQuizScore(Object quizScore) {
                this.quizScore = quizScore;
            }

            public void setQuizType(Object quizType) {
                this.quizType = quizType;
            }

            public void setReadUnitName(Object readUnitName) {
                this.readUnitName = readUnitName;
            }

            public void setReadedExh(boolean readedExh) {
                this.readedExh = readedExh;
            }

            public void setScore(Object score) {
                this.score = score;
            }

            public void setUnitCNName(Object unitCNName) {
                this.unitCNName = unitCNName;
            }

            public void setUnitName(Object unitName) {
                this.unitName = unitName;
            }

            public void setUnitTestScore(int unitTestScore) {
                this.unitTestScore = unitTestScore;
            }

            /**
             * Stores the caller's map by reference without copying it.
             */
            public void setUnitDeviceTypeMap(Map<String, List<Integer>> unitDeviceTypeMap) {
                this.unitDeviceTypeMap = unitDeviceTypeMap;
            }

            /**
             * Stores the caller's list by reference, so the entry and the caller share one list.
             */
            public void setUnitNameList(List<String> unitNameList) {
                this.unitNameList = unitNameList;
            }
        }
    }
}
