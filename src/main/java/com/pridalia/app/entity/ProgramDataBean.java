/*
 * Holds a mutable snapshot of one study program: per-mode counters, quiz flags and score, a nested
 * plan, and a list of per-unit status records. The types nest as ProgramDataBean owning one
 * UserPlanBean and a list of UnitStatusListBean, and UserPlanBean owning a list of ModuleListBean
 * plus a map of integer lists keyed by string. No member computes, validates or copies anything:
 * each setter stores its argument and each getter returns the stored value, so collections and
 * arrays are shared with whoever passed or read them. No call order is required; a field that was
 * never set keeps its Java default, or the initializer shown on it.
 */
package com.pridalia.app.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Only the nested UnitStatusListBean implements Serializable; this class and UserPlanBean do not.
 * Java serialization of a ProgramDataBean therefore throws NotSerializableException, while a
 * UnitStatusListBean can be serialized on its own. There is no constructor, so every int and long
 * field starts at 0, every boolean starts false, and every reference field starts null.
 */
public class ProgramDataBean {

    /**
     * learnedQuiz is free text and learnedQuizType is a plain int code. Neither is checked, so any
     * string including null, and any int including negatives, is stored and returned unchanged.
     */
    private String learnedQuiz;
    private int learnedQuizType;
    /**
     * Despite the is prefix, isLastQuiz and isEffectQuiz are Strings, not booleans. Null, empty
     * and any text are all distinct states, and their accessors are getIsLastQuiz and
     * setIsLastQuiz rather than the boolean is-form.
     */
    private String isLastQuiz;
    private String isEffectQuiz;
    /**
     * Counters come in per-mode groups of learned, review and dropped values for spell, write,
     * memory, wordListen, wordSay, listen, translate and dictate. All are plain ints starting at
     * 0, so a reader cannot tell an unset counter from a real zero.
     */
    private int spellLearnedNum;
    private int spellReviewNum;
    private int spellDroppedNum;
    private int writeLearnedNum;
    private int writeReviewNum;
    private int writeDroppedNum;
    private int memoryLearnedNum;
    private int memoryReviewNum;
    private int memoryDroppedNum;
    /**
     * Only the memory mode has a total-learn counter next to its learned count. The two are stored
     * independently, and nothing here keeps them consistent with each other.
     */
    private int memoryTotalLearnNum;
    private int wordListenLearnedNum;
    private int wordListenReviewNum;
    private int wordListenDroppedNum;
    private int wordSayLearnedNum;
    private int wordSayReviewNum;
    private int wordSayDroppedNum;
    /**
     * At this level the sentence-listen mode has only a review counter, with no learned, dropped
     * or study-again field. The per-unit records further down carry its learned, dropped and
     * locked values instead.
     */
    private int sentenceListenReviewNum;
    private int listenLearnedNum;
    private int listenReviewNum;
    private int listenDroppedNum;
    private int translateLearnedNum;
    private int translateReviewNum;
    private int translateDroppedNum;
    private int dictateLearnedNum;
    private int dictateReviewNum;
    private int dictateDroppedNum;
    /**
     * Stored exactly as given with no range check, so negative or out-of-scale scores pass through
     * unchanged.
     */
    private int learnedQuizScore;
    /**
     * One study-again int per mode, covering the same eight modes as the counters above but not
     * sentenceListen. Each starts at 0.
     */
    private int spellStudyAgain;
    private int writeStudyAgain;
    private int memoryStudyAgain;
    private int wordListenStudyAgain;
    private int wordSayStudyAgain;
    private int listenStudyAgain;
    private int translateStudyAgain;
    private int dictateStudyAgain;
    /**
     * programName and programCNName, declared further down, are separate fields with no link
     * between them. Setting one leaves the other as it was.
     */
    private String programName;
    /**
     * A String used where a flag might be expected, so null and every text value are separate
     * states; comparisons against it have to be made as text.
     */
    private String haveMustLearnProgram;
    /**
     * Null until setUserPlanBean is called. Readers must check for null before walking its module
     * list, unit names or device-type map.
     */
    private UserPlanBean userPlan;
    /**
     * openTask and reviewModule are Strings and reviewType is an int. They are stored
     * independently, so setting the module does not change the type or the task, or the other way
     * round.
     */
    private String openTask;
    private String reviewModule;
    private int reviewType;
    /**
     * An int flag with no allowed range enforced here; a fresh instance holds 0.
     */
    private int guideFlag;
    /**
     * A primitive boolean, so a fresh instance reports false until set. Because the getter adds
     * the is-prefix to a name that already starts with is, the getter is isIsTimeOut.
     */
    private boolean isTimeOut;
    /**
     * A long rather than an int, so it can hold values above 2147483647 without overflow. It
     * starts at 0, which a reader cannot tell from an explicitly set zero.
     */
    private long nowTime;
    private String programCNName;
    /**
     * A primitive boolean that starts false, so an instance whose purchase state was never set
     * reads the same as one explicitly set to false.
     */
    private boolean hasPurchase;
    private String showUnitStatusFlag;
    /**
     * Null until set, and no empty list is ever created. Iterating the result of getUnitStatusList
     * on a fresh instance therefore throws NullPointerException.
     */
    private List<UnitStatusListBean> unitStatusList;

    public String getLearnedQuiz() {
        return learnedQuiz;
    }

    public void setLearnedQuiz(String learnedQuiz) {
        this.learnedQuiz = learnedQuiz;
    }

    public int getLearnedQuizType() {
        return learnedQuizType;
    }

    public void setLearnedQuizType(int learnedQuizType) {
        this.learnedQuizType = learnedQuizType;
    }

    public String getIsLastQuiz() {
        return isLastQuiz;
    }

    public void setIsLastQuiz(String isLastQuiz) {
        this.isLastQuiz = isLastQuiz;
    }

    public String getIsEffectQuiz() {
        return isEffectQuiz;
    }

    public void setIsEffectQuiz(String isEffectQuiz) {
        this.isEffectQuiz = isEffectQuiz;
    }

    public int getSpellLearnedNum() {
        return spellLearnedNum;
    }

    /**
     * Like every setter in this file, it stores the argument as given. Negative counts, and counts
     * larger than any matching total, are accepted without complaint.
     */
    public void setSpellLearnedNum(int spellLearnedNum) {
        this.spellLearnedNum = spellLearnedNum;
    }

    public int getSpellReviewNum() {
        return spellReviewNum;
    }

    public void setSpellReviewNum(int spellReviewNum) {
        this.spellReviewNum = spellReviewNum;
    }

    public int getSpellDroppedNum() {
        return spellDroppedNum;
    }

    public void setSpellDroppedNum(int spellDroppedNum) {
        this.spellDroppedNum = spellDroppedNum;
    }

    public int getWriteLearnedNum() {
        return writeLearnedNum;
    }

    public void setWriteLearnedNum(int writeLearnedNum) {
        this.writeLearnedNum = writeLearnedNum;
    }

    public int getWriteReviewNum() {
        return writeReviewNum;
    }

    public void setWriteReviewNum(int writeReviewNum) {
        this.writeReviewNum = writeReviewNum;
    }

    public int getWriteDroppedNum() {
        return writeDroppedNum;
    }

    public void setWriteDroppedNum(int writeDroppedNum) {
        this.writeDroppedNum = writeDroppedNum;
    }

    public int getMemoryLearnedNum() {
        return memoryLearnedNum;
    }

    public void setMemoryLearnedNum(int memoryLearnedNum) {
        this.memoryLearnedNum = memoryLearnedNum;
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

    public int getMemoryTotalLearnNum() {
        return memoryTotalLearnNum;
    }

    public void setMemoryTotalLearnNum(int memoryTotalLearnNum) {
        this.memoryTotalLearnNum = memoryTotalLearnNum;
    }

    public int getWordListenLearnedNum() {
        return wordListenLearnedNum;
    }

    public void setWordListenLearnedNum(int wordListenLearnedNum) {
        this.wordListenLearnedNum = wordListenLearnedNum;
    }

    public int getWordListenReviewNum() {
        return wordListenReviewNum;
    }

    public void setWordListenReviewNum(int wordListenReviewNum) {
        this.wordListenReviewNum = wordListenReviewNum;
    }

    public int getWordListenDroppedNum() {
        return wordListenDroppedNum;
    }

    public void setWordListenDroppedNum(int wordListenDroppedNum) {
        this.wordListenDroppedNum = wordListenDroppedNum;
    }

    public int getWordSayLearnedNum() {
        return wordSayLearnedNum;
    }

    public void setWordSayLearnedNum(int wordSayLearnedNum) {
        this.wordSayLearnedNum = wordSayLearnedNum;
    }

    public int getWordSayReviewNum() {
        return wordSayReviewNum;
    }

    public void setWordSayReviewNum(int wordSayReviewNum) {
        this.wordSayReviewNum = wordSayReviewNum;
    }

    public int getWordSayDroppedNum() {
        return wordSayDroppedNum;
    }

    public void setWordSayDroppedNum(int wordSayDroppedNum) {
        this.wordSayDroppedNum = wordSayDroppedNum;
    }

    public int getSentenceListenReviewNum() {
        return sentenceListenReviewNum;
    }

    public void setSentenceListenReviewNum(int sentenceListenReviewNum) {
        this.sentenceListenReviewNum = sentenceListenReviewNum;
    }

    public int getListenLearnedNum() {
        return listenLearnedNum;
    }

    public void setListenLearnedNum(int listenLearnedNum) {
        this.listenLearnedNum = listenLearnedNum;
    }

    public int getListenReviewNum() {
        return listenReviewNum;
    }

    public void setListenReviewNum(int listenReviewNum) {
        this.listenReviewNum = listenReviewNum;
    }

    public int getListenDroppedNum() {
        return listenDroppedNum;
    }

    public void setListenDroppedNum(int listenDroppedNum) {
        this.listenDroppedNum = listenDroppedNum;
    }

    public int getTranslateLearnedNum() {
        return translateLearnedNum;
    }

    public void setTranslateLearnedNum(int translateLearnedNum) {
        this.translateLearnedNum = translateLearnedNum;
    }

    public int getTranslateReviewNum() {
        return translateReviewNum;
    }

    public void setTranslateReviewNum(int translateReviewNum) {
        this.translateReviewNum = translateReviewNum;
    }

    public int getTranslateDroppedNum() {
        return translateDroppedNum;
    }

    public void setTranslateDroppedNum(int translateDroppedNum) {
        this.translateDroppedNum = translateDroppedNum;
    }

    public int getDictateLearnedNum() {
        return dictateLearnedNum;
    }

    public void setDictateLearnedNum(int dictateLearnedNum) {
        this.dictateLearnedNum = dictateLearnedNum;
    }

    public int getDictateReviewNum() {
        return dictateReviewNum;
    }

    public void setDictateReviewNum(int dictateReviewNum) {
        this.dictateReviewNum = dictateReviewNum;
    }

    public int getDictateDroppedNum() {
        return dictateDroppedNum;
    }

    public void setDictateDroppedNum(int dictateDroppedNum) {
        this.dictateDroppedNum = dictateDroppedNum;
    }

    public int getLearnedQuizScore() {
        return learnedQuizScore;
    }

    public void setLearnedQuizScore(int learnedQuizScore) {
        this.learnedQuizScore = learnedQuizScore;
    }

    public int getSpellStudyAgain() {
        return spellStudyAgain;
    }

    public void setSpellStudyAgain(int spellStudyAgain) {
        this.spellStudyAgain = spellStudyAgain;
    }

    public int getWriteStudyAgain() {
        return writeStudyAgain;
    }

    public void setWriteStudyAgain(int writeStudyAgain) {
        this.writeStudyAgain = writeStudyAgain;
    }

    public int getMemoryStudyAgain() {
        return memoryStudyAgain;
    }

    public void setMemoryStudyAgain(int memoryStudyAgain) {
        this.memoryStudyAgain = memoryStudyAgain;
    }

    public int getWordListenStudyAgain() {
        return wordListenStudyAgain;
    }

    public void setWordListenStudyAgain(int wordListenStudyAgain) {
        this.wordListenStudyAgain = wordListenStudyAgain;
    }

    public int getWordSayStudyAgain() {
        return wordSayStudyAgain;
    }

    public void setWordSayStudyAgain(int wordSayStudyAgain) {
        this.wordSayStudyAgain = wordSayStudyAgain;
    }

    public int getListenStudyAgain() {
        return listenStudyAgain;
    }

    public void setListenStudyAgain(int listenStudyAgain) {
        this.listenStudyAgain = listenStudyAgain;
    }

    public int getTranslateStudyAgain() {
        return translateStudyAgain;
    }

    public void setTranslateStudyAgain(int translateStudyAgain) {
        this.translateStudyAgain = translateStudyAgain;
    }

    public int getDictateStudyAgain() {
        return dictateStudyAgain;
    }

    public void setDictateStudyAgain(int dictateStudyAgain) {
        this.dictateStudyAgain = dictateStudyAgain;
    }

    public String getProgramName() {
        return programName;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public String getHaveMustLearnProgram() {
        return haveMustLearnProgram;
    }

    public void setHaveMustLearnProgram(String haveMustLearnProgram) {
        this.haveMustLearnProgram = haveMustLearnProgram;
    }

    /**
     * The accessor pair is named after UserPlanBean while the field is userPlan. Under JavaBeans
     * naming the property they expose is userPlanBean, not userPlan.
     */
    public UserPlanBean getUserPlanBean() {
        return userPlan;
    }

    /**
     * Stores the reference, so later edits through the caller's UserPlanBean are visible here.
     * Passing null returns the field to its unset state.
     */
    public void setUserPlanBean(UserPlanBean userPlan) {
        this.userPlan = userPlan;
    }

    public String getOpenTask() {
        return openTask;
    }

    public void setOpenTask(String openTask) {
        this.openTask = openTask;
    }

    public String getReviewModule() {
        return reviewModule;
    }

    public void setReviewModule(String reviewModule) {
        this.reviewModule = reviewModule;
    }

    public int getReviewType() {
        return reviewType;
    }

    public void setReviewType(int reviewType) {
        this.reviewType = reviewType;
    }

    public int getGuideFlag() {
        return guideFlag;
    }

    public void setGuideFlag(int guideFlag) {
        this.guideFlag = guideFlag;
    }

    /**
     * Under JavaBeans naming this getter and setIsTimeOut together expose a boolean property
     * called isTimeOut.
     */
    public boolean isIsTimeOut() {
        return isTimeOut;
    }

    public void setIsTimeOut(boolean isTimeOut) {
        this.isTimeOut = isTimeOut;
    }

    public long getNowTime() {
        return nowTime;
    }

    public void setNowTime(long nowTime) {
        this.nowTime = nowTime;
    }

    public String getProgramCNName() {
        return programCNName;
    }

    public void setProgramCNName(String programCNName) {
        this.programCNName = programCNName;
    }

    /**
     * Together with setHasPurchase, this getter exposes a boolean property called hasPurchase
     * under JavaBeans naming.
     */
    public boolean isHasPurchase() {
        return hasPurchase;
    }

    public void setHasPurchase(boolean hasPurchase) {
        this.hasPurchase = hasPurchase;
    }

    public String getShowUnitStatusFlag() {
        return showUnitStatusFlag;
    }

    public void setShowUnitStatusFlag(String showUnitStatusFlag) {
        this.showUnitStatusFlag = showUnitStatusFlag;
    }

    /**
     * Returns the stored list itself, not a copy. Adding, removing or editing entries through the
     * result changes this bean's state directly.
     */
    public List<UnitStatusListBean> getUnitStatusList() {
        return unitStatusList;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here. Passing null resets the field to its unset state.
     */
    public void setUnitStatusList(List<UnitStatusListBean> unitStatusList) {
        this.unitStatusList = unitStatusList;
    }

    /**
     * Plan data nested under the program. It has no constructor logic, so moduleOrder and
     * unitOrder start at 0 and every reference field starts null.
     */
    public static class UserPlanBean {

        /**
         * moduleOrder and unitOrder are stored independently of moduleList and unitNameList.
         * Nothing ties either value to the size of those lists.
         */
        private int moduleOrder;
        /**
         * Free text, with null allowed and nothing compared or checked here.
         */
        private String type;
        private int unitOrder;
        /**
         * Null until set. Entries are ModuleListBean instances, each holding a device type and a
         * quiz score.
         */
        private List<ModuleListBean> moduleList;
        /**
         * Maps a string key to a list of integers. The whole map is null until set, and under the
         * Map contract a lookup for an absent key returns null, not an empty list.
         */
        private Map<String, List<Integer>> unitDeviceTypeMap;
        /**
         * A plain list of names with no link to the map keys above. A name present here is not
         * guaranteed to be a key there, or the reverse.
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
         * Returns the stored list itself, so changes made through the result alter this plan.
         */
        public List<ModuleListBean> getModuleList() {
            return moduleList;
        }

        public void setModuleList(List<ModuleListBean> moduleList) {
            this.moduleList = moduleList;
        }

        /**
         * Returns the live map, so putting or removing entries through the result changes this
         * plan. The integer lists inside the map are shared the same way.
         */
        public Map<String, List<Integer>> getUnitDeviceTypeMap() {
            return unitDeviceTypeMap;
        }

        public void setUnitDeviceTypeMap(Map<String, List<Integer>> unitDeviceTypeMap) {
            this.unitDeviceTypeMap = unitDeviceTypeMap;
        }

        public List<String> getUnitNameList() {
            return unitNameList;
        }

        public void setUnitNameList(List<String> unitNameList) {
            this.unitNameList = unitNameList;
        }

        /**
         * The smallest record in the plan: one device type and one quiz score, both ints starting
         * at 0. It keeps Object's identity-based equals, so two beans with equal values are still
         * different elements for List.contains or List.remove.
         */
        public static class ModuleListBean {

            /**
             * Neither int is range-checked, so any value the caller sets is kept.
             */
            private int deviceType;
            private int quizScore;

            public int getDeviceType() {
                return deviceType;
            }

            public void setDeviceType(int deviceType) {
                this.deviceType = deviceType;
            }

            public int getQuizScore() {
                return quizScore;
            }

            public void setQuizScore(int quizScore) {
                this.quizScore = quizScore;
            }
        }
    }

    /**
     * A per-unit status record, and the only type here that implements Serializable. Serialization
     * succeeds only if every field value is itself serializable. The primitives, Strings, int
     * array and ArrayList of Integer all are, but the Object-typed last-time fields depend on what
     * has been stored in them.
     */
    public static class UnitStatusListBean implements Serializable{

        /**
         * Challenge pass counts exist for four modes only: dictate, memory, spell and wordListen.
         * Each starts at 0.
         */
        private int challengeDictatePassCount;
        private int challengeMemoryPassCount;
        private int challengeSpellPassCount;
        private int challengeWordListenPassCount;
        /**
         * Each mode has a dropped int, a learned int and a locked flag. Review counts exist only
         * for dictate, memory, spell, wordListen and wordSay, so write, listen, translate and
         * sentenceListen have none here.
         */
        private int dictateDropped;
        private int dictateLearned;
        /**
         * All nine locked flags are initialized to true, not to Java's default of false. A freshly
         * built record has every mode locked, and any flag that is not explicitly set to false
         * stays locked.
         */
        private boolean dictateLocked = true;
        private int dictateReviewNum;
        /**
         * A long that starts at 0, so an unset value reads as 0.
         */
        private long lastTime;
        private int listenDropped;
        private int listenLearned;
        private boolean listenLocked = true;
        private int memoryDropped;
        private int memoryLearned;
        private boolean memoryLocked = true;
        private int memoryReviewNum;
        /**
         * A plain int with no bound relative to the list that holds this record. It starts at 0,
         * the same as an explicitly set first value.
         */
        private int position;
        /**
         * Each quiz mode has four fields: an int, a last score, a last time and a pass value. The
         * last-time types differ by mode: Object for dictate, spell, wordListen and wordSay, and
         * String for listen, memory, translate and write.
         */
        private int quizDictate;
        private int quizDictateLastScore;
        /**
         * Typed Object, so a reader must check the runtime type before casting; a cast to the
         * wrong type throws ClassCastException.
         */
        private Object quizDictateLastTime;
        /**
         * Pass values are Strings, not booleans, so null, empty and any text are separate states
         * that have to be compared as text.
         */
        private String quizDictatePass;
        private int quizListen;
        private int quizListenLastScore;
        /**
         * Typed String, unlike the dictate last time, so only text or null can be stored here.
         */
        private String quizListenLastTime;
        private String quizListenPass;
        private int quizMemory;
        private int quizMemoryLastScore;
        private String quizMemoryLastTime;
        private String quizMemoryPass;
        /**
         * Sentence listen has only a last-score field, with no quiz int, last time or pass value
         * to go with it.
         */
        private int quizSentenceListenLastScore;
        private int quizSpell;
        private int quizSpellLastScore;
        private Object quizSpellLastTime;
        private String quizSpellPass;
        private int quizTranslate;
        private int quizTranslateLastScore;
        private String quizTranslateLastTime;
        private String quizTranslatePass;
        private int quizWordListen;
        private int quizWordListenLastScore;
        private Object quizWordListenLastTime;
        private String quizWordListenPass;
        private int quizWordSay;
        private int quizWordSayLastScore;
        private Object quizWordSayLastTime;
        private String quizWordSayPass;
        private int quizWrite;
        private int quizWriteLastScore;
        private String quizWriteLastTime;
        private String quizWritePass;
        private int sentenceListenDropped;
        private int sentenceListenLearned;
        private boolean sentenceListenLocked = true;
        private int spellDropped;
        private int spellLearned;
        private boolean spellLocked = true;
        private int spellReviewNum;
        private int translateDropped;
        private int translateLearned;
        private boolean translateLocked = true;
        private String unitName;
        private int wordListenDropped;
        private int wordListenLearned;
        private boolean wordListenLocked = true;
        private int wordListenReviewNum;
        private int wordSayDropped;
        private int wordSayLearned;
        private boolean wordSayLocked = true;
        private int wordSayReviewNum;
        /**
         * An int that starts at 0. Nothing checks it against the learned or dropped counts of any
         * mode.
         */
        private int wordsCount;
        private int writeDropped;
        private int writeLearned;
        private boolean writeLocked = true;
        /**
         * A raw int array with no fixed length and no link to the per-mode quiz fields. It is null
         * until set.
         */
        private int[] quizScroeArr;
        /**
         * Declared as the concrete ArrayList, so the setter accepts only ArrayList instances and
         * not other List types. Elements are boxed Integers, so a null element throws
         * NullPointerException when unboxed to int.
         */
        private ArrayList<Integer> deviceTypes;


        public int getChallengeDictatePassCount() {
            return challengeDictatePassCount;
        }

        public void setChallengeDictatePassCount(int challengeDictatePassCount) {
            this.challengeDictatePassCount = challengeDictatePassCount;
        }

        public int getChallengeMemoryPassCount() {
            return challengeMemoryPassCount;
        }

        public void setChallengeMemoryPassCount(int challengeMemoryPassCount) {
            this.challengeMemoryPassCount = challengeMemoryPassCount;
        }

        public int getChallengeSpellPassCount() {
            return challengeSpellPassCount;
        }

        public void setChallengeSpellPassCount(int challengeSpellPassCount) {
            this.challengeSpellPassCount = challengeSpellPassCount;
        }

        public int getChallengeWordListenPassCount() {
            return challengeWordListenPassCount;
        }

        public void setChallengeWordListenPassCount(int challengeWordListenPassCount) {
            this.challengeWordListenPassCount = challengeWordListenPassCount;
        }

        public int getDictateDropped() {
            return dictateDropped;
        }

        public void setDictateDropped(int dictateDropped) {
            this.dictateDropped = dictateDropped;
        }

        public int getDictateLearned() {
            return dictateLearned;
        }

        public void setDictateLearned(int dictateLearned) {
            this.dictateLearned = dictateLearned;
        }

        /**
         * Returns true on a fresh record, because of the field initializer, until
         * setDictateLocked(false) is called.
         */
        public boolean isDictateLocked() {
            return dictateLocked;
        }

        public void setDictateLocked(boolean dictateLocked) {
            this.dictateLocked = dictateLocked;
        }

        public int getDictateReviewNum() {
            return dictateReviewNum;
        }

        public void setDictateReviewNum(int dictateReviewNum) {
            this.dictateReviewNum = dictateReviewNum;
        }

        public long getLastTime() {
            return lastTime;
        }

        public void setLastTime(long lastTime) {
            this.lastTime = lastTime;
        }

        public int getListenDropped() {
            return listenDropped;
        }

        public void setListenDropped(int listenDropped) {
            this.listenDropped = listenDropped;
        }

        public int getListenLearned() {
            return listenLearned;
        }

        public void setListenLearned(int listenLearned) {
            this.listenLearned = listenLearned;
        }

        public boolean isListenLocked() {
            return listenLocked;
        }

        public void setListenLocked(boolean listenLocked) {
            this.listenLocked = listenLocked;
        }

        public int getMemoryDropped() {
            return memoryDropped;
        }

        public void setMemoryDropped(int memoryDropped) {
            this.memoryDropped = memoryDropped;
        }

        public int getMemoryLearned() {
            return memoryLearned;
        }

        public void setMemoryLearned(int memoryLearned) {
            this.memoryLearned = memoryLearned;
        }

        public boolean isMemoryLocked() {
            return memoryLocked;
        }

        public void setMemoryLocked(boolean memoryLocked) {
            this.memoryLocked = memoryLocked;
        }

        public int getMemoryReviewNum() {
            return memoryReviewNum;
        }

        public void setMemoryReviewNum(int memoryReviewNum) {
            this.memoryReviewNum = memoryReviewNum;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public int getQuizDictate() {
            return quizDictate;
        }

        public void setQuizDictate(int quizDictate) {
            this.quizDictate = quizDictate;
        }

        public int getQuizDictateLastScore() {
            return quizDictateLastScore;
        }

        public void setQuizDictateLastScore(int quizDictateLastScore) {
            this.quizDictateLastScore = quizDictateLastScore;
        }

        public Object getQuizDictateLastTime() {
            return quizDictateLastTime;
        }

        /**
         * Accepts any object, including values that are not Strings, unlike the String-typed
         * last-time setters for listen, memory, translate and write.
         */
        public void setQuizDictateLastTime(Object quizDictateLastTime) {
            this.quizDictateLastTime = quizDictateLastTime;
        }

        public String getQuizDictatePass() {
            return quizDictatePass;
        }

        public void setQuizDictatePass(String quizDictatePass) {
            this.quizDictatePass = quizDictatePass;
        }

        public int getQuizListen() {
            return quizListen;
        }

        public void setQuizListen(int quizListen) {
            this.quizListen = quizListen;
        }

        public int getQuizListenLastScore() {
            return quizListenLastScore;
        }

        public void setQuizListenLastScore(int quizListenLastScore) {
            this.quizListenLastScore = quizListenLastScore;
        }

        public String getQuizListenLastTime() {
            return quizListenLastTime;
        }

        /**
         * String-typed, so a caller that holds the time as some other type must convert it before
         * calling.
         */
        public void setQuizListenLastTime(String quizListenLastTime) {
            this.quizListenLastTime = quizListenLastTime;
        }

        public String getQuizListenPass() {
            return quizListenPass;
        }

        public void setQuizListenPass(String quizListenPass) {
            this.quizListenPass = quizListenPass;
        }

        public int getQuizMemory() {
            return quizMemory;
        }

        public void setQuizMemory(int quizMemory) {
            this.quizMemory = quizMemory;
        }

        public int getQuizMemoryLastScore() {
            return quizMemoryLastScore;
        }

        public void setQuizMemoryLastScore(int quizMemoryLastScore) {
            this.quizMemoryLastScore = quizMemoryLastScore;
        }

        public String getQuizMemoryLastTime() {
            return quizMemoryLastTime;
        }

        public void setQuizMemoryLastTime(String quizMemoryLastTime) {
            this.quizMemoryLastTime = quizMemoryLastTime;
        }

        public String getQuizMemoryPass() {
            return quizMemoryPass;
        }

        public void setQuizMemoryPass(String quizMemoryPass) {
            this.quizMemoryPass = quizMemoryPass;
        }

        public int getQuizSentenceListenLastScore() {
            return quizSentenceListenLastScore;
        }

        public void setQuizSentenceListenLastScore(int quizSentenceListenLastScore) {
            this.quizSentenceListenLastScore = quizSentenceListenLastScore;
        }

        public int getQuizSpell() {
            return quizSpell;
        }

        public void setQuizSpell(int quizSpell) {
            this.quizSpell = quizSpell;
        }

        public int getQuizSpellLastScore() {
            return quizSpellLastScore;
        }

        public void setQuizSpellLastScore(int quizSpellLastScore) {
            this.quizSpellLastScore = quizSpellLastScore;
        }

        public Object getQuizSpellLastTime() {
            return quizSpellLastTime;
        }

        public void setQuizSpellLastTime(Object quizSpellLastTime) {
            this.quizSpellLastTime = quizSpellLastTime;
        }

        public String getQuizSpellPass() {
            return quizSpellPass;
        }

        public void setQuizSpellPass(String quizSpellPass) {
            this.quizSpellPass = quizSpellPass;
        }

        public int getQuizTranslate() {
            return quizTranslate;
        }

        public void setQuizTranslate(int quizTranslate) {
            this.quizTranslate = quizTranslate;
        }

        public int getQuizTranslateLastScore() {
            return quizTranslateLastScore;
        }

        public void setQuizTranslateLastScore(int quizTranslateLastScore) {
            this.quizTranslateLastScore = quizTranslateLastScore;
        }

        public String getQuizTranslateLastTime() {
            return quizTranslateLastTime;
        }

        public void setQuizTranslateLastTime(String quizTranslateLastTime) {
            this.quizTranslateLastTime = quizTranslateLastTime;
        }

        public String getQuizTranslatePass() {
            return quizTranslatePass;
        }

        public void setQuizTranslatePass(String quizTranslatePass) {
            this.quizTranslatePass = quizTranslatePass;
        }

        public int getQuizWordListen() {
            return quizWordListen;
        }

        public void setQuizWordListen(int quizWordListen) {
            this.quizWordListen = quizWordListen;
        }

        public int getQuizWordListenLastScore() {
            return quizWordListenLastScore;
        }

        public void setQuizWordListenLastScore(int quizWordListenLastScore) {
            this.quizWordListenLastScore = quizWordListenLastScore;
        }

        public Object getQuizWordListenLastTime() {
            return quizWordListenLastTime;
        }

        public void setQuizWordListenLastTime(Object quizWordListenLastTime) {
            this.quizWordListenLastTime = quizWordListenLastTime;
        }

        public String getQuizWordListenPass() {
            return quizWordListenPass;
        }

        public void setQuizWordListenPass(String quizWordListenPass) {
            this.quizWordListenPass = quizWordListenPass;
        }

        public int getQuizWordSay() {
            return quizWordSay;
        }

        public void setQuizWordSay(int quizWordSay) {
            this.quizWordSay = quizWordSay;
        }

        public int getQuizWordSayLastScore() {
            return quizWordSayLastScore;
        }

        public void setQuizWordSayLastScore(int quizWordSayLastScore) {
            this.quizWordSayLastScore = quizWordSayLastScore;
        }

        public Object getQuizWordSayLastTime() {
            return quizWordSayLastTime;
        }

        public void setQuizWordSayLastTime(Object quizWordSayLastTime) {
            this.quizWordSayLastTime = quizWordSayLastTime;
        }

        public String getQuizWordSayPass() {
            return quizWordSayPass;
        }

        public void setQuizWordSayPass(String quizWordSayPass) {
            this.quizWordSayPass = quizWordSayPass;
        }

        public int getQuizWrite() {
            return quizWrite;
        }

        public void setQuizWrite(int quizWrite) {
            this.quizWrite = quizWrite;
        }

        public int getQuizWriteLastScore() {
            return quizWriteLastScore;
        }

        public void setQuizWriteLastScore(int quizWriteLastScore) {
            this.quizWriteLastScore = quizWriteLastScore;
        }

        public String getQuizWriteLastTime() {
            return quizWriteLastTime;
        }

        public void setQuizWriteLastTime(String quizWriteLastTime) {
            this.quizWriteLastTime = quizWriteLastTime;
        }

        public String getQuizWritePass() {
            return quizWritePass;
        }

        public void setQuizWritePass(String quizWritePass) {
            this.quizWritePass = quizWritePass;
        }

        public int getSentenceListenDropped() {
            return sentenceListenDropped;
        }

        public void setSentenceListenDropped(int sentenceListenDropped) {
            this.sentenceListenDropped = sentenceListenDropped;
        }

        public int getSentenceListenLearned() {
            return sentenceListenLearned;
        }

        public void setSentenceListenLearned(int sentenceListenLearned) {
            this.sentenceListenLearned = sentenceListenLearned;
        }

        /**
         * Also starts true. This is the one locked flag whose mode has only a review counter, and
         * no lock, in the outer program bean.
         */
        public boolean isSentenceListenLocked() {
            return sentenceListenLocked;
        }

        public void setSentenceListenLocked(boolean sentenceListenLocked) {
            this.sentenceListenLocked = sentenceListenLocked;
        }

        public int getSpellDropped() {
            return spellDropped;
        }

        public void setSpellDropped(int spellDropped) {
            this.spellDropped = spellDropped;
        }

        public int getSpellLearned() {
            return spellLearned;
        }

        public void setSpellLearned(int spellLearned) {
            this.spellLearned = spellLearned;
        }

        public boolean isSpellLocked() {
            return spellLocked;
        }

        public void setSpellLocked(boolean spellLocked) {
            this.spellLocked = spellLocked;
        }

        public int getSpellReviewNum() {
            return spellReviewNum;
        }

        public void setSpellReviewNum(int spellReviewNum) {
            this.spellReviewNum = spellReviewNum;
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

        public boolean isTranslateLocked() {
            return translateLocked;
        }

        public void setTranslateLocked(boolean translateLocked) {
            this.translateLocked = translateLocked;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public int getWordListenDropped() {
            return wordListenDropped;
        }

        public void setWordListenDropped(int wordListenDropped) {
            this.wordListenDropped = wordListenDropped;
        }

        public int getWordListenLearned() {
            return wordListenLearned;
        }

        public void setWordListenLearned(int wordListenLearned) {
            this.wordListenLearned = wordListenLearned;
        }

        public boolean isWordListenLocked() {
            return wordListenLocked;
        }

        public void setWordListenLocked(boolean wordListenLocked) {
            this.wordListenLocked = wordListenLocked;
        }

        public int getWordListenReviewNum() {
            return wordListenReviewNum;
        }

        public void setWordListenReviewNum(int wordListenReviewNum) {
            this.wordListenReviewNum = wordListenReviewNum;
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

        public boolean isWordSayLocked() {
            return wordSayLocked;
        }

        public void setWordSayLocked(boolean wordSayLocked) {
            this.wordSayLocked = wordSayLocked;
        }

        public int getWordSayReviewNum() {
            return wordSayReviewNum;
        }

        public void setWordSayReviewNum(int wordSayReviewNum) {
            this.wordSayReviewNum = wordSayReviewNum;
        }

        public int getWordsCount() {
            return wordsCount;
        }

        public void setWordsCount(int wordsCount) {
            this.wordsCount = wordsCount;
        }

        public int getWriteDropped() {
            return writeDropped;
        }

        public void setWriteDropped(int writeDropped) {
            this.writeDropped = writeDropped;
        }

        public int getWriteLearned() {
            return writeLearned;
        }

        public void setWriteLearned(int writeLearned) {
            this.writeLearned = writeLearned;
        }

        public boolean isWriteLocked() {
            return writeLocked;
        }

        public void setWriteLocked(boolean writeLocked) {
            this.writeLocked = writeLocked;
        }


        /**
         * Returns the array itself, so writing an element of the result changes this record.
         */
        public int[] getQuizScroeArr() {
            return quizScroeArr;
        }

        /**
         * Stores the caller's array reference without copying it, so later writes by the caller
         * show up here. Passing null clears it.
         */
        public void setQuizScroeArr(int[] quizScroeArr) {
            this.quizScroeArr = quizScroeArr;
        }

        /**
         * Returns the stored ArrayList itself, so adding or removing through the result changes
         * this record.
         */
        public ArrayList<Integer> getDeviceTypes() {
            return deviceTypes;
        }

        /**
         * Keeps the caller's ArrayList reference. Passing null resets the field, and later changes
         * by the caller are shared.
         */
        public void setDeviceTypes(ArrayList<Integer> deviceTypes) {
            this.deviceTypes = deviceTypes;
        }
    }
}
