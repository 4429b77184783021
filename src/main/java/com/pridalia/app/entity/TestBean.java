/*
 * Holds a nested JSON response as plain mutable data shaped for Gson, which it plainly uses
 * through @SerializedName. The outer class carries per-module counters and text flags,
 * UserPlanBean carries two ordering ints, module entries, a list of unit names and a map of unit
 * labels to integer lists, and UnitStatusListBean carries one record per unit. Gson matches each
 * JSON key to the field of the same name unless @SerializedName gives another, and keys with no
 * matching field are skipped. No method computes or checks anything: every getter returns the
 * stored field and every setter replaces it, so each value is exactly what the JSON or the last
 * setter call supplied.
 */
package com.pridalia.app.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Top-level record. A key absent from the JSON leaves its field at the Java default: 0 for the int
 * and long fields, false for the two booleans, and null for the String, bean and list fields. A
 * reader therefore cannot tell a real 0 from a missing value. Example: decoding {"wordsCount":30}
 * gives getWordsCount() 30 and getMemoryLearnedNum() 0.
 */
public class TestBean {

    /**
     * Null when the JSON has no userPlan object, so the result of getUserPlan() must be checked
     * before its ordering values or lists are read.
     */
    private UserPlanBean userPlan;
    private String programName;
    /**
     * Kept as text rather than boolean. Gson's String handling turns a JSON true or 1 into the
     * String "true" or "1", so tests on this field have to compare exact text, and it may be null.
     */
    private String isEffectQuiz;
    /**
     * A long, unlike the int counters, so a 13-digit number fits without overflow. The class never
     * compares it with lastTime or with any other field.
     */
    private long nowTime;
    /**
     * Another text flag with the same rules as isEffectQuiz: null when absent, and never parsed
     * into a boolean here.
     */
    private String haveMustLearnProgram;
    /**
     * The counters follow one pattern for each of eight module names (memory, spell, translate,
     * write, listen, wordListen, wordSay, dictate), with a LearnedNum, ReviewNum, StudyAgain and
     * DroppedNum field for each. They are independent ints: nothing here sums them or keeps them
     * consistent with wordsCount or with the per-unit figures in unitStatusList.
     */
    private int dictateDroppedNum;
    /**
     * Text flag. It is compared as a String and may be null when the key is missing.
     */
    private String showUnitStatusFlag;
    /**
     * A JSON number outside the int range, such as 3000000000, or one with a fraction, such as
     * 2.5, makes Gson throw a JsonSyntaxException for the whole decode rather than truncate. This
     * holds for every int field in this class and its nested classes.
     */
    private int memoryStudyAgain;
    private int spellReviewNum;
    private int spellStudyAgain;
    private int translateStudyAgain;
    /**
     * Stored as a raw int. No constant set or range check limits it here, so any number the JSON
     * carries, including a negative one, is kept.
     */
    private int reviewType;
    private int memoryLearnedNum;
    private int listenLearnedNum;
    /**
     * The getter is isHasPurchase, the JavaBeans form for a boolean. Gson reads the field itself
     * rather than the accessor, so the JSON key must be hasPurchase.
     */
    private boolean hasPurchase;
    private int translateReviewNum;
    private int writeReviewNum;
    /**
     * The field name already starts with "is", so the boolean getter becomes isIsTimeOut and the
     * setter setIsTimeOut. Renaming the field would change the JSON key Gson expects.
     */
    private boolean isTimeOut;
    private int wordListenStudyAgain;
    private int dictateStudyAgain;
    private int wordSayDroppedNum;
    private int spellDroppedNum;
    private int memoryReviewNum;
    private int memoryDroppedNum;
    /**
     * Unlike the text flags above, this flag is an int, so a missing key and an explicit 0 look
     * the same to a reader.
     */
    private int guideFlag;
    private int wordListenReviewNum;
    private int translateDroppedNum;
    private int dictateReviewNum;
    private int wordListenDroppedNum;
    private int wordSayStudyAgain;
    /**
     * Text value. Nothing in this class ties it to reviewType.
     */
    private String reviewModule;
    private int spellLearnedNum;
    private int translateLearnedNum;
    private int writeStudyAgain;
    /**
     * Text flag, kept as received. A JSON boolean here arrives as "true" or "false".
     */
    private String isLastQuiz;
    private int wordSayReviewNum;
    /**
     * Only the memory module has this extra total. It is stored as received and is not derived
     * from memoryLearnedNum or wordsCount.
     */
    private int memoryTotalLearnNum;
    /**
     * A second name string beside programName. The two are stored independently, and either may be
     * null.
     */
    private String programCNName;
    private int wordSayLearnedNum;
    private int wordListenLearnedNum;
    private int listenReviewNum;
    private int listenStudyAgain;
    private int writeDroppedNum;
    private int dictateLearnedNum;
    private int listenDroppedNum;
    /**
     * This top-level count is kept apart from each UnitStatusListBean.wordsCount, and the class
     * does not check that the unit values add up to it. Example: units of 20 and 30 words with a
     * top-level 45 decode without error.
     */
    private int wordsCount;
    private int writeLearnedNum;
    /**
     * Gson fills this as an ArrayList, one entry per JSON array element in array order. It is null
     * when the key is absent and empty for []. A null array element becomes a null entry.
     */
    private List<UnitStatusListBean> unitStatusList;

    /**
     * Returns the nested bean itself, so changes made through it show up in this object.
     */
    public UserPlanBean getUserPlan() {
        return userPlan;
    }

    public void setUserPlan(UserPlanBean userPlan) {
        this.userPlan = userPlan;
    }

    public String getProgramName() {
        return programName;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    /**
     * May return null, so call equals on a literal rather than on the returned value.
     */
    public String getIsEffectQuiz() {
        return isEffectQuiz;
    }

    public void setIsEffectQuiz(String isEffectQuiz) {
        this.isEffectQuiz = isEffectQuiz;
    }

    /**
     * Returns 0 when the key was absent. That 0 cannot be told apart from a value actually sent.
     */
    public long getNowTime() {
        return nowTime;
    }

    public void setNowTime(long nowTime) {
        this.nowTime = nowTime;
    }

    public String getHaveMustLearnProgram() {
        return haveMustLearnProgram;
    }

    public void setHaveMustLearnProgram(String haveMustLearnProgram) {
        this.haveMustLearnProgram = haveMustLearnProgram;
    }

    public int getDictateDroppedNum() {
        return dictateDroppedNum;
    }

    public void setDictateDroppedNum(int dictateDroppedNum) {
        this.dictateDroppedNum = dictateDroppedNum;
    }

    public String getShowUnitStatusFlag() {
        return showUnitStatusFlag;
    }

    public void setShowUnitStatusFlag(String showUnitStatusFlag) {
        this.showUnitStatusFlag = showUnitStatusFlag;
    }

    public int getMemoryStudyAgain() {
        return memoryStudyAgain;
    }

    public void setMemoryStudyAgain(int memoryStudyAgain) {
        this.memoryStudyAgain = memoryStudyAgain;
    }

    public int getSpellReviewNum() {
        return spellReviewNum;
    }

    public void setSpellReviewNum(int spellReviewNum) {
        this.spellReviewNum = spellReviewNum;
    }

    public int getSpellStudyAgain() {
        return spellStudyAgain;
    }

    public void setSpellStudyAgain(int spellStudyAgain) {
        this.spellStudyAgain = spellStudyAgain;
    }

    public int getTranslateStudyAgain() {
        return translateStudyAgain;
    }

    public void setTranslateStudyAgain(int translateStudyAgain) {
        this.translateStudyAgain = translateStudyAgain;
    }

    public int getReviewType() {
        return reviewType;
    }

    public void setReviewType(int reviewType) {
        this.reviewType = reviewType;
    }

    public int getMemoryLearnedNum() {
        return memoryLearnedNum;
    }

    public void setMemoryLearnedNum(int memoryLearnedNum) {
        this.memoryLearnedNum = memoryLearnedNum;
    }

    public int getListenLearnedNum() {
        return listenLearnedNum;
    }

    public void setListenLearnedNum(int listenLearnedNum) {
        this.listenLearnedNum = listenLearnedNum;
    }

    public boolean isHasPurchase() {
        return hasPurchase;
    }

    public void setHasPurchase(boolean hasPurchase) {
        this.hasPurchase = hasPurchase;
    }

    public int getTranslateReviewNum() {
        return translateReviewNum;
    }

    public void setTranslateReviewNum(int translateReviewNum) {
        this.translateReviewNum = translateReviewNum;
    }

    public int getWriteReviewNum() {
        return writeReviewNum;
    }

    public void setWriteReviewNum(int writeReviewNum) {
        this.writeReviewNum = writeReviewNum;
    }

    /**
     * Returns false both when the JSON said false and when the key was missing.
     */
    public boolean isIsTimeOut() {
        return isTimeOut;
    }

    /**
     * A JavaBeans introspector derives the property name isTimeOut from this setter and the
     * isIsTimeOut getter.
     */
    public void setIsTimeOut(boolean isTimeOut) {
        this.isTimeOut = isTimeOut;
    }

    public int getWordListenStudyAgain() {
        return wordListenStudyAgain;
    }

    public void setWordListenStudyAgain(int wordListenStudyAgain) {
        this.wordListenStudyAgain = wordListenStudyAgain;
    }

    public int getDictateStudyAgain() {
        return dictateStudyAgain;
    }

    public void setDictateStudyAgain(int dictateStudyAgain) {
        this.dictateStudyAgain = dictateStudyAgain;
    }

    public int getWordSayDroppedNum() {
        return wordSayDroppedNum;
    }

    public void setWordSayDroppedNum(int wordSayDroppedNum) {
        this.wordSayDroppedNum = wordSayDroppedNum;
    }

    public int getSpellDroppedNum() {
        return spellDroppedNum;
    }

    public void setSpellDroppedNum(int spellDroppedNum) {
        this.spellDroppedNum = spellDroppedNum;
    }

    public int getMemoryReviewNum() {
        return memoryReviewNum;
    }

    public void setMemoryReviewNum(int memoryReviewNum) {
        this.memoryReviewNum = memoryReviewNum;
    }

    public int getMemoryDroppedNum() {
        return memoryDroppedNum;
    }

    public void setMemoryDroppedNum(int memoryDroppedNum) {
        this.memoryDroppedNum = memoryDroppedNum;
    }

    public int getGuideFlag() {
        return guideFlag;
    }

    public void setGuideFlag(int guideFlag) {
        this.guideFlag = guideFlag;
    }

    public int getWordListenReviewNum() {
        return wordListenReviewNum;
    }

    public void setWordListenReviewNum(int wordListenReviewNum) {
        this.wordListenReviewNum = wordListenReviewNum;
    }

    public int getTranslateDroppedNum() {
        return translateDroppedNum;
    }

    public void setTranslateDroppedNum(int translateDroppedNum) {
        this.translateDroppedNum = translateDroppedNum;
    }

    public int getDictateReviewNum() {
        return dictateReviewNum;
    }

    public void setDictateReviewNum(int dictateReviewNum) {
        this.dictateReviewNum = dictateReviewNum;
    }

    public int getWordListenDroppedNum() {
        return wordListenDroppedNum;
    }

    public void setWordListenDroppedNum(int wordListenDroppedNum) {
        this.wordListenDroppedNum = wordListenDroppedNum;
    }

    public int getWordSayStudyAgain() {
        return wordSayStudyAgain;
    }

    public void setWordSayStudyAgain(int wordSayStudyAgain) {
        this.wordSayStudyAgain = wordSayStudyAgain;
    }

    public String getReviewModule() {
        return reviewModule;
    }

    public void setReviewModule(String reviewModule) {
        this.reviewModule = reviewModule;
    }

    public int getSpellLearnedNum() {
        return spellLearnedNum;
    }

    public void setSpellLearnedNum(int spellLearnedNum) {
        this.spellLearnedNum = spellLearnedNum;
    }

    public int getTranslateLearnedNum() {
        return translateLearnedNum;
    }

    public void setTranslateLearnedNum(int translateLearnedNum) {
        this.translateLearnedNum = translateLearnedNum;
    }

    public int getWriteStudyAgain() {
        return writeStudyAgain;
    }

    public void setWriteStudyAgain(int writeStudyAgain) {
        this.writeStudyAgain = writeStudyAgain;
    }

    public String getIsLastQuiz() {
        return isLastQuiz;
    }

    public void setIsLastQuiz(String isLastQuiz) {
        this.isLastQuiz = isLastQuiz;
    }

    public int getWordSayReviewNum() {
        return wordSayReviewNum;
    }

    public void setWordSayReviewNum(int wordSayReviewNum) {
        this.wordSayReviewNum = wordSayReviewNum;
    }

    /**
     * Returns the value exactly as decoded or last set. A change to any memory counter does not
     * update it.
     */
    public int getMemoryTotalLearnNum() {
        return memoryTotalLearnNum;
    }

    public void setMemoryTotalLearnNum(int memoryTotalLearnNum) {
        this.memoryTotalLearnNum = memoryTotalLearnNum;
    }

    public String getProgramCNName() {
        return programCNName;
    }

    public void setProgramCNName(String programCNName) {
        this.programCNName = programCNName;
    }

    public int getWordSayLearnedNum() {
        return wordSayLearnedNum;
    }

    public void setWordSayLearnedNum(int wordSayLearnedNum) {
        this.wordSayLearnedNum = wordSayLearnedNum;
    }

    public int getWordListenLearnedNum() {
        return wordListenLearnedNum;
    }

    public void setWordListenLearnedNum(int wordListenLearnedNum) {
        this.wordListenLearnedNum = wordListenLearnedNum;
    }

    public int getListenReviewNum() {
        return listenReviewNum;
    }

    public void setListenReviewNum(int listenReviewNum) {
        this.listenReviewNum = listenReviewNum;
    }

    public int getListenStudyAgain() {
        return listenStudyAgain;
    }

    public void setListenStudyAgain(int listenStudyAgain) {
        this.listenStudyAgain = listenStudyAgain;
    }

    public int getWriteDroppedNum() {
        return writeDroppedNum;
    }

    public void setWriteDroppedNum(int writeDroppedNum) {
        this.writeDroppedNum = writeDroppedNum;
    }

    public int getDictateLearnedNum() {
        return dictateLearnedNum;
    }

    public void setDictateLearnedNum(int dictateLearnedNum) {
        this.dictateLearnedNum = dictateLearnedNum;
    }

    public int getListenDroppedNum() {
        return listenDroppedNum;
    }

    public void setListenDroppedNum(int listenDroppedNum) {
        this.listenDroppedNum = listenDroppedNum;
    }

    /**
     * Returns the stored top-level count, with no relation enforced to the unit list.
     */
    public int getWordsCount() {
        return wordsCount;
    }

    public void setWordsCount(int wordsCount) {
        this.wordsCount = wordsCount;
    }

    public int getWriteLearnedNum() {
        return writeLearnedNum;
    }

    public void setWriteLearnedNum(int writeLearnedNum) {
        this.writeLearnedNum = writeLearnedNum;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through it changes
     * this bean.
     */
    public List<UnitStatusListBean> getUnitStatusList() {
        return unitStatusList;
    }

    /**
     * Stores the given reference as is. Later changes to the caller's list show through
     * getUnitStatusList, and null is accepted.
     */
    public void setUnitStatusList(List<UnitStatusListBean> unitStatusList) {
        this.unitStatusList = unitStatusList;
    }

    /**
     * Plan section of the response. Nothing relates moduleOrder or unitOrder to the sizes of
     * moduleList or unitNameList. Any index taken from them must be bounds-checked before
     * get(...), since a 3 against a two-element list would throw IndexOutOfBoundsException.
     */
    public static class UserPlanBean {

        private int moduleOrder;
        /**
         * Free text. No enum limits its values, and it is null when absent.
         */
        private String type;
        private int unitOrder;
        /**
         * Only three fixed keys are modelled, so other keys of this JSON object are dropped when
         * decoded.
         */
        private UnitDeviceTypeMapBean unitDeviceTypeMap;
        /**
         * Elements decode into ModuleListBean in array order. The field is null when the key is
         * missing.
         */
        private List<ModuleListBean> moduleList;
        /**
         * Unit names in JSON array order, with duplicates kept. No lookup in this class links them
         * to UnitStatusListBean.unitName or to the map keys.
         */
        private List<String> unitNameList;

        public int getModuleOrder() {
            return moduleOrder;
        }

        public void setModuleOrder(int moduleOrder) {
            this.moduleOrder = moduleOrder;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getUnitOrder() {
            return unitOrder;
        }

        public void setUnitOrder(int unitOrder) {
            this.unitOrder = unitOrder;
        }

        /**
         * May return null when the JSON lacks the object.
         */
        public UnitDeviceTypeMapBean getUnitDeviceTypeMap() {
            return unitDeviceTypeMap;
        }

        public void setUnitDeviceTypeMap(UnitDeviceTypeMapBean unitDeviceTypeMap) {
            this.unitDeviceTypeMap = unitDeviceTypeMap;
        }

        /**
         * Returns the live list, so edits through it change this plan.
         */
        public List<ModuleListBean> getModuleList() {
            return moduleList;
        }

        public void setModuleList(List<ModuleListBean> moduleList) {
            this.moduleList = moduleList;
        }

        /**
         * Returns the live list rather than a copy.
         */
        public List<String> getUnitNameList() {
            return unitNameList;
        }

        public void setUnitNameList(List<String> unitNameList) {
            this.unitNameList = unitNameList;
        }

        /**
         * Models a JSON object whose keys are unit labels. Each key is a separate field, so the
         * key set is fixed in code. A key other than the three declared is skipped, and a missing
         * declared key leaves its list null.
         */
        public static class UnitDeviceTypeMapBean {
            // JSON keys contain spaces, so they are mapped explicitly
            @SerializedName("Unit 2")
            private List<Integer> _$Unit2138;
            /**
             * Gson builds an ArrayList<Integer> from the JSON array for this key. A null element
             * stays null, so unboxing it to int would throw NullPointerException.
             */
            @SerializedName("Unit 3")
            private List<Integer> _$Unit3220;
            /**
             * An empty array here gives an empty list, while an absent key gives null. Code
             * reading it must handle both.
             */
            @SerializedName("Unit 4")
            private List<Integer> _$Unit4323;

            public List<Integer> get_$Unit2138() {
                return _$Unit2138;
            }

            /**
             * Stores the reference without copying. A later change to the passed list is visible
             * through the getter.
             */
            public void set_$Unit2138(List<Integer> _$Unit2138) {
                this._$Unit2138 = _$Unit2138;
            }

            /**
             * Returns the stored list or null. The list is mutable and shared with this bean.
             */
            public List<Integer> get_$Unit3220() {
                return _$Unit3220;
            }

            public void set_$Unit3220(List<Integer> _$Unit3220) {
                this._$Unit3220 = _$Unit3220;
            }

            /**
             * Same rules as the other two accessors: the list may be null, and it is returned
             * without a copy.
             */
            public List<Integer> get_$Unit4323() {
                return _$Unit4323;
            }

            public void set_$Unit4323(List<Integer> _$Unit4323) {
                this._$Unit4323 = _$Unit4323;
            }
        }

        /**
         * One element of moduleList, holding two ints. Both are 0 when their keys are missing,
         * which cannot be told apart from a sent 0.
         */
        public static class ModuleListBean {

            private int deviceType;
            /**
             * Kept as received with no range check. Because the field is an int, a fractional
             * score such as 87.5 in the JSON fails the whole decode.
             */
            private int quizScore;

            public int getDeviceType() {
                return deviceType;
            }

            public void setDeviceType(int deviceType) {
                this.deviceType = deviceType;
            }

            /**
             * Returns the raw score. Nothing here compares it with a pass threshold.
             */
            public int getQuizScore() {
                return quizScore;
            }

            public void setQuizScore(int quizScore) {
                this.quizScore = quizScore;
            }
        }
    }

    /**
     * Per-unit record. For each module it has a Learned and a Dropped counter, with the outer Num
     * suffix dropped, and it keeps a ReviewNum only for memory, spell, dictate, wordListen and
     * wordSay. Every module also gets quiz fields: quizX int, quizXPass String, quizXLastScore int
     * and quizXLastTime. Only memory, spell, dictate and wordListen have a challengeXPassCount,
     * and nothing here ties any value to the outer totals.
     */
    public static class UnitStatusListBean {

        private int quizMemoryLastScore;
        private int listenLearned;
        /**
         * Pass results are text, so null for an absent key and any string value are both kept. No
         * conversion to boolean happens.
         */
        private String quizWordListenPass;
        /**
         * Declared Object, so Gson picks the runtime type from the JSON token. A string becomes a
         * String, a number becomes a Double under Gson's default number handling, an object
         * becomes a Map, and null or a missing key gives null. Check with instanceof before
         * casting.
         */
        private Object quizDictateLastTime;
        private int quizSpell;
        private int memoryReviewNum;
        private String quizDictatePass;
        /**
         * Unlike the Object-typed LastTime fields, this field and quizWordListenLastTime are
         * Strings. A JSON number here arrives as its text, so 12 becomes "12".
         */
        private String quizMemoryLastTime;
        private int quizWordListenLastScore;
        private String quizWordListenLastTime;
        /**
         * Same Object typing as quizDictateLastTime. The runtime class varies with the JSON token.
         */
        private Object quizListenLastTime;
        private int writeDropped;
        private Object quizWordSayLastTime;
        private int quizTranslateLastScore;
        private int quizTranslate;
        private Object quizWriteLastTime;
        private String quizWritePass;
        private int quizListen;
        private int wordSayReviewNum;
        /**
         * Kept as received. It may or may not match an entry of unitNameList or a map key, since
         * nothing here joins them.
         */
        private String unitName;
        private int listenDropped;
        private int memoryDropped;
        private String quizSpellPass;
        private int quizMemory;
        /**
         * Per-unit count, not checked against the unit's counters. A unit with memoryLearned 25
         * and wordsCount 20 decodes unchanged.
         */
        private int wordsCount;
        private int quizWordListen;
        /**
         * Stored as a plain int. An absent key reads 0, like any pass count never sent.
         */
        private int challengeDictatePassCount;
        private int quizWriteLastScore;
        private int challengeSpellPassCount;
        private int spellLearned;
        private int spellReviewNum;
        private int wordListenLearned;
        private int wordListenDropped;
        private int challengeMemoryPassCount;
        private int quizDictate;
        private int wordListenReviewNum;
        private int quizWrite;
        private int dictateReviewNum;
        private int dictateDropped;
        private Object quizSpellLastTime;
        private int spellDropped;
        private int quizSpellLastScore;
        private String quizListenPass;
        private Object quizTranslateLastTime;
        private int dictateLearned;
        /**
         * A long, while the quiz LastTime fields are Object or String. A unit without this key
         * reads 0.
         */
        private long lastTime;
        private int quizWordSayLastScore;
        private String quizWordSayPass;
        private String quizMemoryPass;
        private int challengeWordListenPassCount;
        private int quizListenLastScore;
        private int quizDictateLastScore;
        private String quizTranslatePass;
        private int memoryLearned;
        private int quizWordSay;
        private int translateDropped;
        private int translateLearned;
        private int wordSayDropped;
        private int wordSayLearned;
        private int writeLearned;

        public int getQuizMemoryLastScore() {
            return quizMemoryLastScore;
        }

        public void setQuizMemoryLastScore(int quizMemoryLastScore) {
            this.quizMemoryLastScore = quizMemoryLastScore;
        }

        public int getListenLearned() {
            return listenLearned;
        }

        public void setListenLearned(int listenLearned) {
            this.listenLearned = listenLearned;
        }

        public String getQuizWordListenPass() {
            return quizWordListenPass;
        }

        public void setQuizWordListenPass(String quizWordListenPass) {
            this.quizWordListenPass = quizWordListenPass;
        }

        /**
         * Returns the decoded Object unchanged. Its class depends on the JSON token, so a cast
         * without a type check can throw ClassCastException.
         */
        public Object getQuizDictateLastTime() {
            return quizDictateLastTime;
        }

        public void setQuizDictateLastTime(Object quizDictateLastTime) {
            this.quizDictateLastTime = quizDictateLastTime;
        }

        public int getQuizSpell() {
            return quizSpell;
        }

        public void setQuizSpell(int quizSpell) {
            this.quizSpell = quizSpell;
        }

        public int getMemoryReviewNum() {
            return memoryReviewNum;
        }

        public void setMemoryReviewNum(int memoryReviewNum) {
            this.memoryReviewNum = memoryReviewNum;
        }

        public String getQuizDictatePass() {
            return quizDictatePass;
        }

        public void setQuizDictatePass(String quizDictatePass) {
            this.quizDictatePass = quizDictatePass;
        }

        /**
         * Returns a String or null. No parsing into a number or time type happens here.
         */
        public String getQuizMemoryLastTime() {
            return quizMemoryLastTime;
        }

        public void setQuizMemoryLastTime(String quizMemoryLastTime) {
            this.quizMemoryLastTime = quizMemoryLastTime;
        }

        public int getQuizWordListenLastScore() {
            return quizWordListenLastScore;
        }

        public void setQuizWordListenLastScore(int quizWordListenLastScore) {
            this.quizWordListenLastScore = quizWordListenLastScore;
        }

        public String getQuizWordListenLastTime() {
            return quizWordListenLastTime;
        }

        public void setQuizWordListenLastTime(String quizWordListenLastTime) {
            this.quizWordListenLastTime = quizWordListenLastTime;
        }

        /**
         * Returns an Object whose class follows the JSON token, or null.
         */
        public Object getQuizListenLastTime() {
            return quizListenLastTime;
        }

        public void setQuizListenLastTime(Object quizListenLastTime) {
            this.quizListenLastTime = quizListenLastTime;
        }

        public int getWriteDropped() {
            return writeDropped;
        }

        public void setWriteDropped(int writeDropped) {
            this.writeDropped = writeDropped;
        }

        public Object getQuizWordSayLastTime() {
            return quizWordSayLastTime;
        }

        public void setQuizWordSayLastTime(Object quizWordSayLastTime) {
            this.quizWordSayLastTime = quizWordSayLastTime;
        }

        public int getQuizTranslateLastScore() {
            return quizTranslateLastScore;
        }

        public void setQuizTranslateLastScore(int quizTranslateLastScore) {
            this.quizTranslateLastScore = quizTranslateLastScore;
        }

        public int getQuizTranslate() {
            return quizTranslate;
        }

        public void setQuizTranslate(int quizTranslate) {
            this.quizTranslate = quizTranslate;
        }

        public Object getQuizWriteLastTime() {
            return quizWriteLastTime;
        }

        public void setQuizWriteLastTime(Object quizWriteLastTime) {
            this.quizWriteLastTime = quizWriteLastTime;
        }

        public String getQuizWritePass() {
            return quizWritePass;
        }

        public void setQuizWritePass(String quizWritePass) {
            this.quizWritePass = quizWritePass;
        }

        public int getQuizListen() {
            return quizListen;
        }

        public void setQuizListen(int quizListen) {
            this.quizListen = quizListen;
        }

        public int getWordSayReviewNum() {
            return wordSayReviewNum;
        }

        public void setWordSayReviewNum(int wordSayReviewNum) {
            this.wordSayReviewNum = wordSayReviewNum;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public int getListenDropped() {
            return listenDropped;
        }

        public void setListenDropped(int listenDropped) {
            this.listenDropped = listenDropped;
        }

        public int getMemoryDropped() {
            return memoryDropped;
        }

        public void setMemoryDropped(int memoryDropped) {
            this.memoryDropped = memoryDropped;
        }

        public String getQuizSpellPass() {
            return quizSpellPass;
        }

        public void setQuizSpellPass(String quizSpellPass) {
            this.quizSpellPass = quizSpellPass;
        }

        public int getQuizMemory() {
            return quizMemory;
        }

        public void setQuizMemory(int quizMemory) {
            this.quizMemory = quizMemory;
        }

        public int getWordsCount() {
            return wordsCount;
        }

        public void setWordsCount(int wordsCount) {
            this.wordsCount = wordsCount;
        }

        public int getQuizWordListen() {
            return quizWordListen;
        }

        public void setQuizWordListen(int quizWordListen) {
            this.quizWordListen = quizWordListen;
        }

        public int getChallengeDictatePassCount() {
            return challengeDictatePassCount;
        }

        public void setChallengeDictatePassCount(int challengeDictatePassCount) {
            this.challengeDictatePassCount = challengeDictatePassCount;
        }

        public int getQuizWriteLastScore() {
            return quizWriteLastScore;
        }

        public void setQuizWriteLastScore(int quizWriteLastScore) {
            this.quizWriteLastScore = quizWriteLastScore;
        }

        public int getChallengeSpellPassCount() {
            return challengeSpellPassCount;
        }

        public void setChallengeSpellPassCount(int challengeSpellPassCount) {
            this.challengeSpellPassCount = challengeSpellPassCount;
        }

        public int getSpellLearned() {
            return spellLearned;
        }

        public void setSpellLearned(int spellLearned) {
            this.spellLearned = spellLearned;
        }

        public int getSpellReviewNum() {
            return spellReviewNum;
        }

        public void setSpellReviewNum(int spellReviewNum) {
            this.spellReviewNum = spellReviewNum;
        }

        public int getWordListenLearned() {
            return wordListenLearned;
        }

        public void setWordListenLearned(int wordListenLearned) {
            this.wordListenLearned = wordListenLearned;
        }

        public int getWordListenDropped() {
            return wordListenDropped;
        }

        public void setWordListenDropped(int wordListenDropped) {
            this.wordListenDropped = wordListenDropped;
        }

        public int getChallengeMemoryPassCount() {
            return challengeMemoryPassCount;
        }

        public void setChallengeMemoryPassCount(int challengeMemoryPassCount) {
            this.challengeMemoryPassCount = challengeMemoryPassCount;
        }

        public int getQuizDictate() {
            return quizDictate;
        }

        public void setQuizDictate(int quizDictate) {
            this.quizDictate = quizDictate;
        }

        public int getWordListenReviewNum() {
            return wordListenReviewNum;
        }

        public void setWordListenReviewNum(int wordListenReviewNum) {
            this.wordListenReviewNum = wordListenReviewNum;
        }

        public int getQuizWrite() {
            return quizWrite;
        }

        public void setQuizWrite(int quizWrite) {
            this.quizWrite = quizWrite;
        }

        public int getDictateReviewNum() {
            return dictateReviewNum;
        }

        public void setDictateReviewNum(int dictateReviewNum) {
            this.dictateReviewNum = dictateReviewNum;
        }

        public int getDictateDropped() {
            return dictateDropped;
        }

        public void setDictateDropped(int dictateDropped) {
            this.dictateDropped = dictateDropped;
        }

        public Object getQuizSpellLastTime() {
            return quizSpellLastTime;
        }

        /**
         * Accepts any Object, including types the decoder would never produce, such as a Long.
         * Readers must then handle that type too.
         */
        public void setQuizSpellLastTime(Object quizSpellLastTime) {
            this.quizSpellLastTime = quizSpellLastTime;
        }

        public int getSpellDropped() {
            return spellDropped;
        }

        public void setSpellDropped(int spellDropped) {
            this.spellDropped = spellDropped;
        }

        public int getQuizSpellLastScore() {
            return quizSpellLastScore;
        }

        public void setQuizSpellLastScore(int quizSpellLastScore) {
            this.quizSpellLastScore = quizSpellLastScore;
        }

        public String getQuizListenPass() {
            return quizListenPass;
        }

        public void setQuizListenPass(String quizListenPass) {
            this.quizListenPass = quizListenPass;
        }

        /**
         * Same Object rules as the other LastTime getters: check the runtime type before use.
         */
        public Object getQuizTranslateLastTime() {
            return quizTranslateLastTime;
        }

        public void setQuizTranslateLastTime(Object quizTranslateLastTime) {
            this.quizTranslateLastTime = quizTranslateLastTime;
        }

        public int getDictateLearned() {
            return dictateLearned;
        }

        public void setDictateLearned(int dictateLearned) {
            this.dictateLearned = dictateLearned;
        }

        /**
         * Returns 0 when the unit record had no lastTime key.
         */
        public long getLastTime() {
            return lastTime;
        }

        public void setLastTime(long lastTime) {
            this.lastTime = lastTime;
        }

        public int getQuizWordSayLastScore() {
            return quizWordSayLastScore;
        }

        public void setQuizWordSayLastScore(int quizWordSayLastScore) {
            this.quizWordSayLastScore = quizWordSayLastScore;
        }

        public String getQuizWordSayPass() {
            return quizWordSayPass;
        }

        public void setQuizWordSayPass(String quizWordSayPass) {
            this.quizWordSayPass = quizWordSayPass;
        }

        public String getQuizMemoryPass() {
            return quizMemoryPass;
        }

        public void setQuizMemoryPass(String quizMemoryPass) {
            this.quizMemoryPass = quizMemoryPass;
        }

        /**
         * Only this module and memory, spell and dictate have a challenge count getter. The other
         * modules have none.
         */
        public int getChallengeWordListenPassCount() {
            return challengeWordListenPassCount;
        }

        public void setChallengeWordListenPassCount(int challengeWordListenPassCount) {
            this.challengeWordListenPassCount = challengeWordListenPassCount;
        }

        public int getQuizListenLastScore() {
            return quizListenLastScore;
        }

        public void setQuizListenLastScore(int quizListenLastScore) {
            this.quizListenLastScore = quizListenLastScore;
        }

        public int getQuizDictateLastScore() {
            return quizDictateLastScore;
        }

        public void setQuizDictateLastScore(int quizDictateLastScore) {
            this.quizDictateLastScore = quizDictateLastScore;
        }

        public String getQuizTranslatePass() {
            return quizTranslatePass;
        }

        public void setQuizTranslatePass(String quizTranslatePass) {
            this.quizTranslatePass = quizTranslatePass;
        }

        /**
         * Returns the unit's own learned count. It is independent of the outer memoryLearnedNum.
         */
        public int getMemoryLearned() {
            return memoryLearned;
        }

        public void setMemoryLearned(int memoryLearned) {
            this.memoryLearned = memoryLearned;
        }

        public int getQuizWordSay() {
            return quizWordSay;
        }

        public void setQuizWordSay(int quizWordSay) {
            this.quizWordSay = quizWordSay;
        }

        public int getTranslateDropped() {
            return translateDropped;
        }

        public void setTranslateDropped(int translateDropped) {
            this.translateDropped = translateDropped;
        }

        public int getTranslateLearned() {
            return translateLearned;
        }

        public void setTranslateLearned(int translateLearned) {
            this.translateLearned = translateLearned;
        }

        public int getWordSayDropped() {
            return wordSayDropped;
        }

        public void setWordSayDropped(int wordSayDropped) {
            this.wordSayDropped = wordSayDropped;
        }

        public int getWordSayLearned() {
            return wordSayLearned;
        }

        public void setWordSayLearned(int wordSayLearned) {
            this.wordSayLearned = wordSayLearned;
        }

        public int getWriteLearned() {
            return writeLearned;
        }

        /**
         * Accepts any int, negatives included. No setter in this class validates its argument.
         */
        public void setWriteLearned(int writeLearned) {
            this.writeLearned = writeLearned;
        }
    }
}
