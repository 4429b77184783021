/*
 * Holds a list of test paper records with the same field set as the entries in TasBean, except
 * that finishTime is a long instead of a String, so it can be compared or sorted as a number
 * directly. The outer class stores and returns the list reference. Each entry has a plain getter
 * and setter per field with no validation. Fields typed Object accept any value and leave type
 * checks to callers, and the primitive fields read 0 when never set.
 */
package com.pridalia.app.entity;

import java.util.List;

public class TaskRecordBean {


    /**
     * Stored by reference: the getter returns this exact list, so changes made through it show up
     * here, and a null set here comes back as null.
     */
    private List<TestPaperListBean> testPaperList;

    public List<TestPaperListBean> getTestPaperList() {
        return testPaperList;
    }

    public void setTestPaperList(List<TestPaperListBean> testPaperList) {
        this.testPaperList = testPaperList;
    }

    /**
     * One record. Its nested class has the same simple name as TasBean's nested class, so code
     * that uses both must say which TestPaperListBean it means. They are separate types, and
     * neither can be assigned to the other.
     */
    public static class TestPaperListBean {

        /**
         * The Object fields accept any value, including null, and return it unchanged; callers
         * must check the runtime type before casting.
         */
        private Object challengePass;
        private Object createTime;
        private Object finishCount;
        private Object flag;
        private Object folderId;
        private Object matchId;
        /**
         * This name is lowercase, unlike TasBean's PaperType field, so the setter here assigns
         * through this.paperType.
         */
        private Object paperType;
        private Object programUnitList;
        private Object questionCounts;
        private Object questionMap;
        private Object questionTypes;
        private Object quizType;
        private Object sendTime;
        private Object teacherId;
        private Object totalCount;
        private Object type;
        private Object unitNameList;
        private Object unitNames;
        /**
         * A long, so it holds a number rather than text. An unset record reads 0, which cannot be
         * told apart from a stored zero, and this class does not define what the number measures.
         */
        private long finishTime;
        /**
         * An int rather than a boolean, so any int value is accepted and callers compare it
         * themselves.
         */
        private int isChallenge;
        private int maxScore;
        private String programCNName;
        private String programName;
        /**
         * Separate from the untyped questionCounts field; setting one never changes the other.
         */
        private int questionCount;
        private String questionTypesStr;
        private int quizTime;
        /**
         * The int paper identifier; it is 0 until set, and nothing checks for duplicates across
         * the list.
         */
        private int testPaperId;
        private String testPaperName;
        /**
         * userId is a String while teacherId is an Object, and the two are stored independently.
         */
        private String userId;

        public Object getChallengePass() {
            return challengePass;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public Object getFinishCount() {
            return finishCount;
        }

        /**
         * Returns the primitive long unchanged; nothing here converts it to a date.
         */
        public long getFinishTime() {
            return finishTime;
        }

        public Object getFlag() {
            return flag;
        }

        public Object getFolderId() {
            return folderId;
        }

        public int getIsChallenge() {
            return isChallenge;
        }

        public Object getMatchId() {
            return matchId;
        }

        public int getMaxScore() {
            return maxScore;
        }

        public Object getPaperType() {
            return paperType;
        }

        public String getProgramCNName() {
            return programCNName;
        }

        public String getProgramName() {
            return programName;
        }

        public Object getProgramUnitList() {
            return programUnitList;
        }

        public int getQuestionCount() {
            return questionCount;
        }

        public Object getQuestionCounts() {
            return questionCounts;
        }

        public Object getQuestionMap() {
            return questionMap;
        }

        public Object getQuestionTypes() {
            return questionTypes;
        }

        public String getQuestionTypesStr() {
            return questionTypesStr;
        }

        public int getQuizTime() {
            return quizTime;
        }

        public Object getQuizType() {
            return quizType;
        }

        public Object getSendTime() {
            return sendTime;
        }

        public Object getTeacherId() {
            return teacherId;
        }

        public int getTestPaperId() {
            return testPaperId;
        }

        public String getTestPaperName() {
            return testPaperName;
        }

        public Object getTotalCount() {
            return totalCount;
        }

        public Object getType() {
            return type;
        }

        public Object getUnitNameList() {
            return unitNameList;
        }

        public Object getUnitNames() {
            return unitNames;
        }

        public String getUserId() {
            return userId;
        }

        public void setChallengePass(Object challengePass) {
            this.challengePass = challengePass;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public void setFinishCount(Object finishCount) {
            this.finishCount = finishCount;
        }

        /**
         * Accepts any long, including negative values, and stores it as is.
         */
        public void setFinishTime(long finishTime) {
            this.finishTime = finishTime;
        }

        public void setFlag(Object flag) {
            this.flag = flag;
        }

        public void setFolderId(Object folderId) {
            this.folderId = folderId;
        }

        public void setIsChallenge(int isChallenge) {
            this.isChallenge = isChallenge;
        }

        public void setMatchId(Object matchId) {
            this.matchId = matchId;
        }

        public void setMaxScore(int maxScore) {
            this.maxScore = maxScore;
        }

        public void setPaperType(Object paperType) {
            this.paperType = paperType;
        }

        public void setProgramCNName(String programCNName) {
            this.programCNName = programCNName;
        }

        public void setProgramName(String programName) {
            this.programName = programName;
        }

        public void setProgramUnitList(Object programUnitList) {
            this.programUnitList = programUnitList;
        }

        public void setQuestionCount(int questionCount) {
            this.questionCount = questionCount;
        }

        public void setQuestionCounts(Object questionCounts) {
            this.questionCounts = questionCounts;
        }

        public void setQuestionMap(Object questionMap) {
            this.questionMap = questionMap;
        }

        public void setQuestionTypes(Object questionTypes) {
            this.questionTypes = questionTypes;
        }

        public void setQuestionTypesStr(String questionTypesStr) {
            this.questionTypesStr = questionTypesStr;
        }

        public void setQuizTime(int quizTime) {
            this.quizTime = quizTime;
        }

        public void setQuizType(Object quizType) {
            this.quizType = quizType;
        }

        public void setSendTime(Object sendTime) {
            this.sendTime = sendTime;
        }

        public void setTeacherId(Object teacherId) {
            this.teacherId = teacherId;
        }

        public void setTestPaperId(int testPaperId) {
            this.testPaperId = testPaperId;
        }

        public void setTestPaperName(String testPaperName) {
            this.testPaperName = testPaperName;
        }

        public void setTotalCount(Object totalCount) {
            this.totalCount = totalCount;
        }

        /**
         * type is an untyped Object, kept apart from quizType and paperType; nothing links their
         * values.
         */
        public void setType(Object type) {
            this.type = type;
        }

        public void setUnitNameList(Object unitNameList) {
            this.unitNameList = unitNameList;
        }

        public void setUnitNames(Object unitNames) {
            this.unitNames = unitNames;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
