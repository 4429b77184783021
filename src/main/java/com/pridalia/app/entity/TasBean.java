/*
 * Holds a list of test paper entries, each a flat set of fields about one paper: identifiers,
 * program names, question counts, timing and score values. The outer class only stores and returns
 * the list reference. Each entry has a getter and setter per field with no checks or conversions.
 * Many entry fields are typed Object, so they accept any value and leave type checks to callers.
 * finishTime here is a String, unlike the long finishTime of the entries in TaskRecordBean, so the
 * two entry types are not interchangeable.
 */
package com.pridalia.app.entity;

import java.util.List;

public class TasBean {
    /**
     * Stored by reference: getTestPaperList returns the same list, so edits through it change this
     * object, and a null set here is returned as null.
     */
    private List<TestPaperListBean> testPaperList;

    public List<TestPaperListBean> getTestPaperList() {
        return testPaperList;
    }

    public void setTestPaperList(List<TestPaperListBean> testPaperList) {
        this.testPaperList = testPaperList;
    }

    /**
     * One test paper, held as a plain mutable object. equals and hashCode are not overridden, so
     * two entries with the same testPaperId count as different objects in sets and maps.
     */
    public static class TestPaperListBean {

        /**
         * These Object fields accept any value, including null, and return it as given. A caller
         * reading one must check its runtime type before casting, or the cast fails at run time.
         */
        private Object challengePass;
        private Object createTime;
        private Object finishCount;
        private Object flag;
        private Object folderId;
        private Object matchId;
        /**
         * Unlike the other fields, this name starts with a capital letter, but getPaperType and
         * setPaperType are still its accessors.
         */
        private Object PaperType;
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
         * A String, so any date or time format is whatever the setter was given; nothing here
         * parses it or orders entries by it.
         */
        private String finishTime;
        /**
         * Stored as an int rather than a boolean, so callers compare its value, and any int is
         * accepted.
         */
        private int isChallenge;
        private int maxScore;
        private String programCNName;
        private String programName;
        /**
         * questionCount is an int, while questionCounts above is a separate untyped Object.
         * Setting one does not update the other.
         */
        private int questionCount;
        /**
         * Independent of the Object field questionTypes; nothing keeps the string and the object
         * in step.
         */
        private String questionTypesStr;
        private int quizTime;
        /**
         * The int identifier of the paper, which reads 0 on an entry where it was never set.
         */
        private int testPaperId;
        private String testPaperName;
        /**
         * userId is a String while teacherId above is an Object, and each is stored separately.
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

        public String getFinishTime() {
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
            return PaperType;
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

        public void setFinishTime(String finishTime) {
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

        /**
         * The parameter is the lowercase paperType, so the bare name PaperType on the left refers
         * to the field. Renaming the parameter to match the field exactly would turn this into a
         * self-assignment that leaves the field unchanged.
         */
        public void setPaperType(Object paperType) {
            PaperType = paperType;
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
         * type is an untyped Object, separate from quizType and PaperType; nothing links their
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
