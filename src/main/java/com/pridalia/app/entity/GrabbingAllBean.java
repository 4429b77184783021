/*
 * Holds three top-level values, an int code, a String msg and a DataBean payload, with a plain
 * getter and setter for each. DataBean carries thirteen per-category int counters, two score
 * values and a StudyInfoBean. StudyInfoBean holds a long flat list of int statistics, plus one
 * String, grouped by repeated name suffixes. No method computes, validates or converts anything:
 * each getter returns its field and each setter overwrites it. The setters can be called in any
 * order, and any field never set keeps the Java default of 0 for int or null for references.
 */
package com.pridalia.app.entity;

/**
 * Mutable holder with no constructor, so it is built through the implicit no-argument constructor
 * and filled by setters. It does not override equals, hashCode or toString, so two instances with
 * identical values are unequal, act by identity as map keys, and print as class name plus hash
 * code rather than their contents. No field is volatile and no method is synchronized, so an
 * instance filled on one thread and read on another has no visibility guarantee unless the handoff
 * itself provides one.
 */
public class GrabbingAllBean {

    /**
     * Defaults to 0 when never set. This class gives no value a meaning, so a caller that reads 0
     * cannot tell a real 0 from a code that was never assigned.
     */
    private int code;
    /**
     * Null until setMsg is called; callers that dereference it, for example calling length() on
     * it, need a null check first.
     */
    private String msg;
    /**
     * Null until setData is called, so chained reads such as getData().getGuessScore() throw
     * NullPointerException on an instance whose payload was never assigned.
     */
    private DataBean data;

    /**
     * Under JavaBeans naming this getter and setCode together expose a read-write property called
     * "code". Renaming either method changes or splits the property that convention-based tools
     * see.
     */
    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Returns the stored reference itself, not a copy, so setters called on the returned DataBean
     * change what this object holds.
     */
    public DataBean getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Stores the given reference as is, and null is accepted. If one DataBean is passed to two
     * outer objects, a change made through either one shows in both, because they share the same
     * instance.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class with no reference to an enclosing GrabbingAllBean. It can be created on
     * its own as new GrabbingAllBean.DataBean(), and it stays usable after the outer object is
     * discarded.
     */
    public static class DataBean {

        /**
         * Thirteen independent int counters end in TotalNum, from chooseTotalNum through
         * grammarSimpleTotalNum. Nothing here keeps any relation between them, such as a sum or an
         * order, and each starts at 0. If callers add several of them in int arithmetic, the
         * result wraps past 2,147,483,647: for example, 2,000,000,000 plus 200,000,000 comes out
         * negative. Such sums should be widened to long first.
         */
        private int chooseTotalNum;
        private int auditionTotalNum;
        private int correctionTotalNum;
        /**
         * The Simple variants are separate fields from their base counters. Setting
         * correctionTotalNum leaves correctionSimpleTotalNum unchanged, and the same holds for
         * grammarTotalNum and grammarSimpleTotalNum.
         */
        private int correctionSimpleTotalNum;
        private int taskreadTotalNum;
        private int transformationTotalNum;
        private int clozeTotalNum;
        private int conjunctionsTotalNum;
        private int writingTotalNum;
        private int readTotalNum;
        /**
         * The digits stay in the property name: getRead75TotalNum gives the bean property
         * "read75TotalNum", so it stays distinct from readTotalNum.
         */
        private int read75TotalNum;
        private int grammarTotalNum;
        private int grammarSimpleTotalNum;
        /**
         * Declared as Object, so it can hold a value of any type, or null, which is its starting
         * value. Readers must test with instanceof before casting. If it holds an Integer, a cast
         * to String throws ClassCastException.
         */
        private Object expectScore;
        /**
         * Unlike expectScore this is a primitive int. It can never be null, so "absent" and 0 look
         * the same, and a caller that needs to tell them apart cannot do so from this field.
         */
        private int guessScore;
        /**
         * Null until setStudyInfo is called. Every statistic below is reached through this one
         * reference, so it must be checked before any read.
         */
        private StudyInfoBean studyInfo;

        /**
         * The DataBean getters from here on are direct field reads with no computation, caching or
         * side effects, so calling them repeatedly or in any order returns the same values until a
         * setter runs.
         */
        public int getChooseTotalNum() {
            return chooseTotalNum;
        }

        public int getAuditionTotalNum() {
            return auditionTotalNum;
        }

        public int getCorrectionTotalNum() {
            return correctionTotalNum;
        }

        public int getCorrectionSimpleTotalNum() {
            return correctionSimpleTotalNum;
        }

        public int getTaskreadTotalNum() {
            return taskreadTotalNum;
        }

        public int getTransformationTotalNum() {
            return transformationTotalNum;
        }

        public int getClozeTotalNum() {
            return clozeTotalNum;
        }

        public int getConjunctionsTotalNum() {
            return conjunctionsTotalNum;
        }

        public int getWritingTotalNum() {
            return writingTotalNum;
        }

        public int getReadTotalNum() {
            return readTotalNum;
        }

        public int getRead75TotalNum() {
            return read75TotalNum;
        }

        public int getGrammarTotalNum() {
            return grammarTotalNum;
        }

        public int getGrammarSimpleTotalNum() {
            return grammarSimpleTotalNum;
        }

        /**
         * Returns the raw Object with no conversion, so the cast and null check described on the
         * field fall to each caller.
         */
        public Object getExpectScore() {
            return expectScore;
        }

        /**
         * Returns 0 both when the score is truly 0 and when setGuessScore was never called.
         */
        public int getGuessScore() {
            return guessScore;
        }

        /**
         * Returns the shared StudyInfoBean reference, so callers that modify it change this
         * DataBean's view too. If setStudyInfo was never called, the result is null.
         */
        public StudyInfoBean getStudyInfo() {
            return studyInfo;
        }

        /**
         * The setters below only assign: they do not reject negative values, compare against other
         * counters or notify anyone. A setter called twice keeps only the later value.
         */
        public void setChooseTotalNum(int chooseTotalNum) {
            this.chooseTotalNum = chooseTotalNum;
        }

        public void setAuditionTotalNum(int auditionTotalNum) {
            this.auditionTotalNum = auditionTotalNum;
        }

        public void setCorrectionTotalNum(int correctionTotalNum) {
            this.correctionTotalNum = correctionTotalNum;
        }

        public void setCorrectionSimpleTotalNum(int correctionSimpleTotalNum) {
            this.correctionSimpleTotalNum = correctionSimpleTotalNum;
        }

        public void setTaskreadTotalNum(int taskreadTotalNum) {
            this.taskreadTotalNum = taskreadTotalNum;
        }

        public void setTransformationTotalNum(int transformationTotalNum) {
            this.transformationTotalNum = transformationTotalNum;
        }

        public void setClozeTotalNum(int clozeTotalNum) {
            this.clozeTotalNum = clozeTotalNum;
        }

        public void setConjunctionsTotalNum(int conjunctionsTotalNum) {
            this.conjunctionsTotalNum = conjunctionsTotalNum;
        }

        public void setWritingTotalNum(int writingTotalNum) {
            this.writingTotalNum = writingTotalNum;
        }

        public void setReadTotalNum(int readTotalNum) {
            this.readTotalNum = readTotalNum;
        }

        public void setRead75TotalNum(int read75TotalNum) {
            this.read75TotalNum = read75TotalNum;
        }

        public void setGrammarTotalNum(int grammarTotalNum) {
            this.grammarTotalNum = grammarTotalNum;
        }

        public void setGrammarSimpleTotalNum(int grammarSimpleTotalNum) {
            this.grammarSimpleTotalNum = grammarSimpleTotalNum;
        }

        /**
         * Accepts any object, including null, and keeps its runtime type unchanged. Whatever type
         * is stored here is what getExpectScore hands back.
         */
        public void setExpectScore(Object expectScore) {
            this.expectScore = expectScore;
        }

        /**
         * Replaces the previous score outright; there is no accumulation, so setGuessScore(5)
         * followed by setGuessScore(3) leaves 3.
         */
        public void setGuessScore(int guessScore) {
            this.guessScore = guessScore;
        }

        /**
         * Stores the reference without copying. Later changes made through the caller's own
         * reference appear here as well.
         */
        public void setStudyInfo(StudyInfoBean studyInfo) {
            this.studyInfo = studyInfo;
        }

        /**
         * Static nested class two levels deep. It is created as new
         * GrabbingAllBean.DataBean.StudyInfoBean() and needs neither a DataBean nor a
         * GrabbingAllBean instance. It holds no logic, only independent fields, so every
         * consistency rule between them, if any, lives outside this class.
         */
        public static class StudyInfoBean {

            /**
             * id and userId are ordinary ints that start at 0. This class checks neither
             * uniqueness nor that they were set before use.
             */
            private int id;
            private int userId;
            /**
             * The overall counters, totalStudyTimes, totalDays and lastdayStudyTimes, are stored
             * independently. Nothing here derives them from the per-category fields further down,
             * so they can disagree with those fields.
             */
            private int totalStudyTimes;
            private int totalDays;
            private int lastdayStudyTimes;
            /**
             * Kept as a raw String with no parsing or format check, and null by default. Comparing
             * two values with compareTo orders them character by character, so unpadded numbers
             * such as "9" sort after "10".
             */
            private String lastStudyDate;
            /**
             * Three parallel triples, for dictate, wordlisten and memory, each with
             * ReviewFrequency, Learned and Dropped. No rule links the three values within a
             * triple, so, for example, Dropped may exceed Learned.
             */
            private int dictateReviewFrequency;
            private int dictateLearned;
            private int dictateDropped;
            private int wordlistenReviewFrequency;
            private int wordlistenLearned;
            private int wordlistenDropped;
            private int memoryReviewFrequency;
            private int memoryLearned;
            private int memoryDropped;
            /**
             * vocabularyStudyNum stands alone, with no matching Times, Accuracy or OnlineTimes
             * fields.
             */
            private int vocabularyStudyNum;
            /**
             * totalOnlineTimes and lastdayOnlineTimes are independent of the per-category
             * OnlineTimes fields below; no sum is computed or checked.
             */
            private int totalOnlineTimes;
            private int lastdayOnlineTimes;
            /**
             * These two use the singular "Time", unlike the "Times" suffix elsewhere, and their
             * bean properties are "wordOnlineTime" and "wordEffectTime". Making the names
             * consistent would change the property names that convention-based tools read.
             */
            private int wordOnlineTime;
            private int wordEffectTime;
            /**
             * Most categories below repeat a six-field block: StudyTimes, StudyNum, FirstAccuracy,
             * AvgAccuracy, LastAccuracy and OnlineTimes. choose, read, read75, taskread, audition,
             * transformation, cloze, conjunctions, grammar, grammarSimple, correction and
             * correctionSimple have all six. The accuracy fields are ints, so a value like 87.5
             * cannot be stored and must be rounded or truncated before it is set. No range is
             * enforced.
             */
            private int chooseStudyTimes;
            private int chooseStudyNum;
            private int chooseFirstAccuracy;
            private int chooseAvgAccuracy;
            private int chooseLastAccuracy;
            private int chooseOnlineTimes;
            private int readStudyTimes;
            private int readStudyNum;
            private int readFirstAccuracy;
            private int readAvgAccuracy;
            private int readLastAccuracy;
            private int readOnlineTimes;
            private int read75StudyTimes;
            private int read75StudyNum;
            private int read75FirstAccuracy;
            private int read75AvgAccuracy;
            private int read75LastAccuracy;
            private int read75OnlineTimes;
            private int taskreadStudyTimes;
            private int taskreadStudyNum;
            private int taskreadFirstAccuracy;
            private int taskreadAvgAccuracy;
            private int taskreadLastAccuracy;
            private int taskreadOnlineTimes;
            private int auditionStudyTimes;
            private int auditionStudyNum;
            private int auditionFirstAccuracy;
            private int auditionAvgAccuracy;
            private int auditionLastAccuracy;
            private int auditionOnlineTimes;
            private int transformationStudyTimes;
            private int transformationStudyNum;
            private int transformationFirstAccuracy;
            private int transformationAvgAccuracy;
            private int transformationLastAccuracy;
            private int transformationOnlineTimes;
            private int clozeStudyTimes;
            private int clozeStudyNum;
            private int clozeFirstAccuracy;
            private int clozeAvgAccuracy;
            private int clozeLastAccuracy;
            private int clozeOnlineTimes;
            private int conjunctionsStudyTimes;
            private int conjunctionsStudyNum;
            private int conjunctionsFirstAccuracy;
            private int conjunctionsAvgAccuracy;
            private int conjunctionsLastAccuracy;
            private int conjunctionsOnlineTimes;
            /**
             * writing has only StudyTimes, StudyNum and OnlineTimes and no accuracy fields. Code
             * that walks the six-suffix pattern by name must skip the three accuracy names for
             * this category.
             */
            private int writingStudyTimes;
            private int writingStudyNum;
            private int writingOnlineTimes;
            /**
             * manMachine has the five study and accuracy fields but no OnlineTimes field, unlike
             * the full six-field categories.
             */
            private int manMachineStudyTimes;
            private int manMachineStudyNum;
            private int manMachineFirstAccuracy;
            private int manMachineAvgAccuracy;
            private int manMachineLastAccuracy;
            /**
             * realExamStudyNum is the only field for its prefix, with no times, accuracy or online
             * counterpart.
             */
            private int realExamStudyNum;
            private int grammarStudyTimes;
            private int grammarStudyNum;
            private int grammarFirstAccuracy;
            private int grammarAvgAccuracy;
            private int grammarLastAccuracy;
            private int grammarOnlineTimes;
            /**
             * grammarletter, grammarwordform and grammarword each have five fields and no
             * OnlineTimes. Their prefixes are all lowercase after "grammar", so the bean property
             * is "grammarletterStudyTimes", while grammarSimple keeps an inner capital in
             * "grammarSimpleStudyTimes".
             */
            private int grammarletterStudyTimes;
            private int grammarletterStudyNum;
            private int grammarletterFirstAccuracy;
            private int grammarletterAvgAccuracy;
            private int grammarletterLastAccuracy;
            private int grammarwordformStudyTimes;
            private int grammarwordformStudyNum;
            private int grammarwordformFirstAccuracy;
            private int grammarwordformAvgAccuracy;
            private int grammarwordformLastAccuracy;
            private int grammarwordStudyTimes;
            private int grammarwordStudyNum;
            private int grammarwordFirstAccuracy;
            private int grammarwordAvgAccuracy;
            private int grammarwordLastAccuracy;
            /**
             * grammarSimple carries the full six-field block and is independent of the grammar
             * block above; setting one leaves the other untouched.
             */
            private int grammarSimpleStudyTimes;
            private int grammarSimpleStudyNum;
            private int grammarSimpleFirstAccuracy;
            private int grammarSimpleAvgAccuracy;
            private int grammarSimpleLastAccuracy;
            private int grammarSimpleOnlineTimes;
            /**
             * correction and correctionSimple each have the full six fields, stored separately,
             * with no link between the two blocks.
             */
            private int correctionStudyTimes;
            private int correctionStudyNum;
            private int correctionFirstAccuracy;
            private int correctionAvgAccuracy;
            private int correctionLastAccuracy;
            private int correctionOnlineTimes;
            private int correctionSimpleStudyTimes;
            private int correctionSimpleStudyNum;
            private int correctionSimpleFirstAccuracy;
            private int correctionSimpleAvgAccuracy;
            private int correctionSimpleLastAccuracy;
            /**
             * Last field of the class. Like every other int here it defaults to 0, whether or not
             * a real value was ever supplied.
             */
            private int correctionSimpleOnlineTimes;

            /**
             * The StudyInfoBean getters from here on return their fields directly. They are listed
             * in the same order as the fields, so a new field needs its getter added at the
             * matching position to keep that order.
             */
            public int getId() {
                return id;
            }

            public int getUserId() {
                return userId;
            }

            public int getTotalStudyTimes() {
                return totalStudyTimes;
            }

            public int getTotalDays() {
                return totalDays;
            }

            public int getLastdayStudyTimes() {
                return lastdayStudyTimes;
            }

            /**
             * The only getter here that can return null, because lastStudyDate is the only
             * reference-typed field in StudyInfoBean.
             */
            public String getLastStudyDate() {
                return lastStudyDate;
            }

            public int getDictateReviewFrequency() {
                return dictateReviewFrequency;
            }

            public int getDictateLearned() {
                return dictateLearned;
            }

            public int getDictateDropped() {
                return dictateDropped;
            }

            public int getWordlistenReviewFrequency() {
                return wordlistenReviewFrequency;
            }

            public int getWordlistenLearned() {
                return wordlistenLearned;
            }

            public int getWordlistenDropped() {
                return wordlistenDropped;
            }

            public int getMemoryReviewFrequency() {
                return memoryReviewFrequency;
            }

            public int getMemoryLearned() {
                return memoryLearned;
            }

            public int getMemoryDropped() {
                return memoryDropped;
            }

            public int getVocabularyStudyNum() {
                return vocabularyStudyNum;
            }

            public int getTotalOnlineTimes() {
                return totalOnlineTimes;
            }

            public int getLastdayOnlineTimes() {
                return lastdayOnlineTimes;
            }

            /**
             * The getter name follows the singular field name, getWordOnlineTime, not
             * getWordOnlineTimes. Callers written for the plural pattern will not find it.
             */
            public int getWordOnlineTime() {
                return wordOnlineTime;
            }

            public int getWordEffectTime() {
                return wordEffectTime;
            }

            public int getChooseStudyTimes() {
                return chooseStudyTimes;
            }

            public int getChooseStudyNum() {
                return chooseStudyNum;
            }

            public int getChooseFirstAccuracy() {
                return chooseFirstAccuracy;
            }

            public int getChooseAvgAccuracy() {
                return chooseAvgAccuracy;
            }

            public int getChooseLastAccuracy() {
                return chooseLastAccuracy;
            }

            public int getChooseOnlineTimes() {
                return chooseOnlineTimes;
            }

            public int getReadStudyTimes() {
                return readStudyTimes;
            }

            public int getReadStudyNum() {
                return readStudyNum;
            }

            public int getReadFirstAccuracy() {
                return readFirstAccuracy;
            }

            public int getReadAvgAccuracy() {
                return readAvgAccuracy;
            }

            public int getReadLastAccuracy() {
                return readLastAccuracy;
            }

            public int getReadOnlineTimes() {
                return readOnlineTimes;
            }

            public int getRead75StudyTimes() {
                return read75StudyTimes;
            }

            public int getRead75StudyNum() {
                return read75StudyNum;
            }

            public int getRead75FirstAccuracy() {
                return read75FirstAccuracy;
            }

            public int getRead75AvgAccuracy() {
                return read75AvgAccuracy;
            }

            public int getRead75LastAccuracy() {
                return read75LastAccuracy;
            }

            public int getRead75OnlineTimes() {
                return read75OnlineTimes;
            }

            public int getTaskreadStudyTimes() {
                return taskreadStudyTimes;
            }

            public int getTaskreadStudyNum() {
                return taskreadStudyNum;
            }

            public int getTaskreadFirstAccuracy() {
                return taskreadFirstAccuracy;
            }

            public int getTaskreadAvgAccuracy() {
                return taskreadAvgAccuracy;
            }

            public int getTaskreadLastAccuracy() {
                return taskreadLastAccuracy;
            }

            public int getTaskreadOnlineTimes() {
                return taskreadOnlineTimes;
            }

            public int getAuditionStudyTimes() {
                return auditionStudyTimes;
            }

            public int getAuditionStudyNum() {
                return auditionStudyNum;
            }

            public int getAuditionFirstAccuracy() {
                return auditionFirstAccuracy;
            }

            public int getAuditionAvgAccuracy() {
                return auditionAvgAccuracy;
            }

            public int getAuditionLastAccuracy() {
                return auditionLastAccuracy;
            }

            public int getAuditionOnlineTimes() {
                return auditionOnlineTimes;
            }

            public int getTransformationStudyTimes() {
                return transformationStudyTimes;
            }

            public int getTransformationStudyNum() {
                return transformationStudyNum;
            }

            public int getTransformationFirstAccuracy() {
                return transformationFirstAccuracy;
            }

            public int getTransformationAvgAccuracy() {
                return transformationAvgAccuracy;
            }

            public int getTransformationLastAccuracy() {
                return transformationLastAccuracy;
            }

            public int getTransformationOnlineTimes() {
                return transformationOnlineTimes;
            }

            public int getClozeStudyTimes() {
                return clozeStudyTimes;
            }

            public int getClozeStudyNum() {
                return clozeStudyNum;
            }

            public int getClozeFirstAccuracy() {
                return clozeFirstAccuracy;
            }

            public int getClozeAvgAccuracy() {
                return clozeAvgAccuracy;
            }

            public int getClozeLastAccuracy() {
                return clozeLastAccuracy;
            }

            public int getClozeOnlineTimes() {
                return clozeOnlineTimes;
            }

            public int getConjunctionsStudyTimes() {
                return conjunctionsStudyTimes;
            }

            public int getConjunctionsStudyNum() {
                return conjunctionsStudyNum;
            }

            public int getConjunctionsFirstAccuracy() {
                return conjunctionsFirstAccuracy;
            }

            public int getConjunctionsAvgAccuracy() {
                return conjunctionsAvgAccuracy;
            }

            public int getConjunctionsLastAccuracy() {
                return conjunctionsLastAccuracy;
            }

            public int getConjunctionsOnlineTimes() {
                return conjunctionsOnlineTimes;
            }

            public int getWritingStudyTimes() {
                return writingStudyTimes;
            }

            public int getWritingStudyNum() {
                return writingStudyNum;
            }

            /**
             * Last of the three writing getters. There is no getWritingFirstAccuracy or similar,
             * in line with the missing fields.
             */
            public int getWritingOnlineTimes() {
                return writingOnlineTimes;
            }

            public int getManMachineStudyTimes() {
                return manMachineStudyTimes;
            }

            public int getManMachineStudyNum() {
                return manMachineStudyNum;
            }

            public int getManMachineFirstAccuracy() {
                return manMachineFirstAccuracy;
            }

            public int getManMachineAvgAccuracy() {
                return manMachineAvgAccuracy;
            }

            /**
             * manMachine getters stop at LastAccuracy, with no getManMachineOnlineTimes.
             */
            public int getManMachineLastAccuracy() {
                return manMachineLastAccuracy;
            }

            /**
             * Sole accessor for realExamStudyNum.
             */
            public int getRealExamStudyNum() {
                return realExamStudyNum;
            }

            public int getGrammarStudyTimes() {
                return grammarStudyTimes;
            }

            public int getGrammarStudyNum() {
                return grammarStudyNum;
            }

            public int getGrammarFirstAccuracy() {
                return grammarFirstAccuracy;
            }

            public int getGrammarAvgAccuracy() {
                return grammarAvgAccuracy;
            }

            public int getGrammarLastAccuracy() {
                return grammarLastAccuracy;
            }

            public int getGrammarOnlineTimes() {
                return grammarOnlineTimes;
            }

            public int getGrammarletterStudyTimes() {
                return grammarletterStudyTimes;
            }

            public int getGrammarletterStudyNum() {
                return grammarletterStudyNum;
            }

            public int getGrammarletterFirstAccuracy() {
                return grammarletterFirstAccuracy;
            }

            public int getGrammarletterAvgAccuracy() {
                return grammarletterAvgAccuracy;
            }

            /**
             * The grammarletter, grammarwordform and grammarword getters each stop at
             * LastAccuracy, with no OnlineTimes getter.
             */
            public int getGrammarletterLastAccuracy() {
                return grammarletterLastAccuracy;
            }

            public int getGrammarwordformStudyTimes() {
                return grammarwordformStudyTimes;
            }

            public int getGrammarwordformStudyNum() {
                return grammarwordformStudyNum;
            }

            public int getGrammarwordformFirstAccuracy() {
                return grammarwordformFirstAccuracy;
            }

            public int getGrammarwordformAvgAccuracy() {
                return grammarwordformAvgAccuracy;
            }

            public int getGrammarwordformLastAccuracy() {
                return grammarwordformLastAccuracy;
            }

            public int getGrammarwordStudyTimes() {
                return grammarwordStudyTimes;
            }

            public int getGrammarwordStudyNum() {
                return grammarwordStudyNum;
            }

            public int getGrammarwordFirstAccuracy() {
                return grammarwordFirstAccuracy;
            }

            public int getGrammarwordAvgAccuracy() {
                return grammarwordAvgAccuracy;
            }

            public int getGrammarwordLastAccuracy() {
                return grammarwordLastAccuracy;
            }

            public int getGrammarSimpleStudyTimes() {
                return grammarSimpleStudyTimes;
            }

            public int getGrammarSimpleStudyNum() {
                return grammarSimpleStudyNum;
            }

            public int getGrammarSimpleFirstAccuracy() {
                return grammarSimpleFirstAccuracy;
            }

            public int getGrammarSimpleAvgAccuracy() {
                return grammarSimpleAvgAccuracy;
            }

            public int getGrammarSimpleLastAccuracy() {
                return grammarSimpleLastAccuracy;
            }

            public int getGrammarSimpleOnlineTimes() {
                return grammarSimpleOnlineTimes;
            }

            public int getCorrectionStudyTimes() {
                return correctionStudyTimes;
            }

            public int getCorrectionStudyNum() {
                return correctionStudyNum;
            }

            public int getCorrectionFirstAccuracy() {
                return correctionFirstAccuracy;
            }

            public int getCorrectionAvgAccuracy() {
                return correctionAvgAccuracy;
            }

            public int getCorrectionLastAccuracy() {
                return correctionLastAccuracy;
            }

            public int getCorrectionOnlineTimes() {
                return correctionOnlineTimes;
            }

            public int getCorrectionSimpleStudyTimes() {
                return correctionSimpleStudyTimes;
            }

            public int getCorrectionSimpleStudyNum() {
                return correctionSimpleStudyNum;
            }

            public int getCorrectionSimpleFirstAccuracy() {
                return correctionSimpleFirstAccuracy;
            }

            public int getCorrectionSimpleAvgAccuracy() {
                return correctionSimpleAvgAccuracy;
            }

            public int getCorrectionSimpleLastAccuracy() {
                return correctionSimpleLastAccuracy;
            }

            /**
             * Last getter; the matching setter block begins right after it.
             */
            public int getCorrectionSimpleOnlineTimes() {
                return correctionSimpleOnlineTimes;
            }

            /**
             * The StudyInfoBean setters from here on each overwrite one field and nothing else.
             * Because no field depends on another, calling them in any order gives the same final
             * state, and unset fields keep their defaults.
             */
            public void setId(int id) {
                this.id = id;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public void setTotalStudyTimes(int totalStudyTimes) {
                this.totalStudyTimes = totalStudyTimes;
            }

            public void setTotalDays(int totalDays) {
                this.totalDays = totalDays;
            }

            public void setLastdayStudyTimes(int lastdayStudyTimes) {
                this.lastdayStudyTimes = lastdayStudyTimes;
            }

            /**
             * Accepts null or an empty string without complaint, and keeps the exact text, with no
             * trimming or normalisation.
             */
            public void setLastStudyDate(String lastStudyDate) {
                this.lastStudyDate = lastStudyDate;
            }

            public void setDictateReviewFrequency(int dictateReviewFrequency) {
                this.dictateReviewFrequency = dictateReviewFrequency;
            }

            public void setDictateLearned(int dictateLearned) {
                this.dictateLearned = dictateLearned;
            }

            public void setDictateDropped(int dictateDropped) {
                this.dictateDropped = dictateDropped;
            }

            public void setWordlistenReviewFrequency(int wordlistenReviewFrequency) {
                this.wordlistenReviewFrequency = wordlistenReviewFrequency;
            }

            public void setWordlistenLearned(int wordlistenLearned) {
                this.wordlistenLearned = wordlistenLearned;
            }

            public void setWordlistenDropped(int wordlistenDropped) {
                this.wordlistenDropped = wordlistenDropped;
            }

            public void setMemoryReviewFrequency(int memoryReviewFrequency) {
                this.memoryReviewFrequency = memoryReviewFrequency;
            }

            public void setMemoryLearned(int memoryLearned) {
                this.memoryLearned = memoryLearned;
            }

            public void setMemoryDropped(int memoryDropped) {
                this.memoryDropped = memoryDropped;
            }

            public void setVocabularyStudyNum(int vocabularyStudyNum) {
                this.vocabularyStudyNum = vocabularyStudyNum;
            }

            public void setTotalOnlineTimes(int totalOnlineTimes) {
                this.totalOnlineTimes = totalOnlineTimes;
            }

            public void setLastdayOnlineTimes(int lastdayOnlineTimes) {
                this.lastdayOnlineTimes = lastdayOnlineTimes;
            }

            /**
             * The setter keeps the singular naming as well, so a tool pairing getWordOnlineTime
             * with setWordOnlineTime sees one read-write property.
             */
            public void setWordOnlineTime(int wordOnlineTime) {
                this.wordOnlineTime = wordOnlineTime;
            }

            public void setWordEffectTime(int wordEffectTime) {
                this.wordEffectTime = wordEffectTime;
            }

            public void setChooseStudyTimes(int chooseStudyTimes) {
                this.chooseStudyTimes = chooseStudyTimes;
            }

            public void setChooseStudyNum(int chooseStudyNum) {
                this.chooseStudyNum = chooseStudyNum;
            }

            public void setChooseFirstAccuracy(int chooseFirstAccuracy) {
                this.chooseFirstAccuracy = chooseFirstAccuracy;
            }

            public void setChooseAvgAccuracy(int chooseAvgAccuracy) {
                this.chooseAvgAccuracy = chooseAvgAccuracy;
            }

            public void setChooseLastAccuracy(int chooseLastAccuracy) {
                this.chooseLastAccuracy = chooseLastAccuracy;
            }

            public void setChooseOnlineTimes(int chooseOnlineTimes) {
                this.chooseOnlineTimes = chooseOnlineTimes;
            }

            public void setReadStudyTimes(int readStudyTimes) {
                this.readStudyTimes = readStudyTimes;
            }

            public void setReadStudyNum(int readStudyNum) {
                this.readStudyNum = readStudyNum;
            }

            public void setReadFirstAccuracy(int readFirstAccuracy) {
                this.readFirstAccuracy = readFirstAccuracy;
            }

            public void setReadAvgAccuracy(int readAvgAccuracy) {
                this.readAvgAccuracy = readAvgAccuracy;
            }

            public void setReadLastAccuracy(int readLastAccuracy) {
                this.readLastAccuracy = readLastAccuracy;
            }

            public void setReadOnlineTimes(int readOnlineTimes) {
                this.readOnlineTimes = readOnlineTimes;
            }

            public void setRead75StudyTimes(int read75StudyTimes) {
                this.read75StudyTimes = read75StudyTimes;
            }

            public void setRead75StudyNum(int read75StudyNum) {
                this.read75StudyNum = read75StudyNum;
            }

            public void setRead75FirstAccuracy(int read75FirstAccuracy) {
                this.read75FirstAccuracy = read75FirstAccuracy;
            }

            public void setRead75AvgAccuracy(int read75AvgAccuracy) {
                this.read75AvgAccuracy = read75AvgAccuracy;
            }

            public void setRead75LastAccuracy(int read75LastAccuracy) {
                this.read75LastAccuracy = read75LastAccuracy;
            }

            public void setRead75OnlineTimes(int read75OnlineTimes) {
                this.read75OnlineTimes = read75OnlineTimes;
            }

            public void setTaskreadStudyTimes(int taskreadStudyTimes) {
                this.taskreadStudyTimes = taskreadStudyTimes;
            }

            public void setTaskreadStudyNum(int taskreadStudyNum) {
                this.taskreadStudyNum = taskreadStudyNum;
            }

            public void setTaskreadFirstAccuracy(int taskreadFirstAccuracy) {
                this.taskreadFirstAccuracy = taskreadFirstAccuracy;
            }

            public void setTaskreadAvgAccuracy(int taskreadAvgAccuracy) {
                this.taskreadAvgAccuracy = taskreadAvgAccuracy;
            }

            public void setTaskreadLastAccuracy(int taskreadLastAccuracy) {
                this.taskreadLastAccuracy = taskreadLastAccuracy;
            }

            public void setTaskreadOnlineTimes(int taskreadOnlineTimes) {
                this.taskreadOnlineTimes = taskreadOnlineTimes;
            }

            public void setAuditionStudyTimes(int auditionStudyTimes) {
                this.auditionStudyTimes = auditionStudyTimes;
            }

            public void setAuditionStudyNum(int auditionStudyNum) {
                this.auditionStudyNum = auditionStudyNum;
            }

            public void setAuditionFirstAccuracy(int auditionFirstAccuracy) {
                this.auditionFirstAccuracy = auditionFirstAccuracy;
            }

            public void setAuditionAvgAccuracy(int auditionAvgAccuracy) {
                this.auditionAvgAccuracy = auditionAvgAccuracy;
            }

            public void setAuditionLastAccuracy(int auditionLastAccuracy) {
                this.auditionLastAccuracy = auditionLastAccuracy;
            }

            public void setAuditionOnlineTimes(int auditionOnlineTimes) {
                this.auditionOnlineTimes = auditionOnlineTimes;
            }

            public void setTransformationStudyTimes(int transformationStudyTimes) {
                this.transformationStudyTimes = transformationStudyTimes;
            }

            public void setTransformationStudyNum(int transformationStudyNum) {
                this.transformationStudyNum = transformationStudyNum;
            }

            public void setTransformationFirstAccuracy(int transformationFirstAccuracy) {
                this.transformationFirstAccuracy = transformationFirstAccuracy;
            }

            public void setTransformationAvgAccuracy(int transformationAvgAccuracy) {
                this.transformationAvgAccuracy = transformationAvgAccuracy;
            }

            public void setTransformationLastAccuracy(int transformationLastAccuracy) {
                this.transformationLastAccuracy = transformationLastAccuracy;
            }

            public void setTransformationOnlineTimes(int transformationOnlineTimes) {
                this.transformationOnlineTimes = transformationOnlineTimes;
            }

            public void setClozeStudyTimes(int clozeStudyTimes) {
                this.clozeStudyTimes = clozeStudyTimes;
            }

            public void setClozeStudyNum(int clozeStudyNum) {
                this.clozeStudyNum = clozeStudyNum;
            }

            public void setClozeFirstAccuracy(int clozeFirstAccuracy) {
                this.clozeFirstAccuracy = clozeFirstAccuracy;
            }

            public void setClozeAvgAccuracy(int clozeAvgAccuracy) {
                this.clozeAvgAccuracy = clozeAvgAccuracy;
            }

            public void setClozeLastAccuracy(int clozeLastAccuracy) {
                this.clozeLastAccuracy = clozeLastAccuracy;
            }

            public void setClozeOnlineTimes(int clozeOnlineTimes) {
                this.clozeOnlineTimes = clozeOnlineTimes;
            }

            public void setConjunctionsStudyTimes(int conjunctionsStudyTimes) {
                this.conjunctionsStudyTimes = conjunctionsStudyTimes;
            }

            public void setConjunctionsStudyNum(int conjunctionsStudyNum) {
                this.conjunctionsStudyNum = conjunctionsStudyNum;
            }

            public void setConjunctionsFirstAccuracy(int conjunctionsFirstAccuracy) {
                this.conjunctionsFirstAccuracy = conjunctionsFirstAccuracy;
            }

            public void setConjunctionsAvgAccuracy(int conjunctionsAvgAccuracy) {
                this.conjunctionsAvgAccuracy = conjunctionsAvgAccuracy;
            }

            public void setConjunctionsLastAccuracy(int conjunctionsLastAccuracy) {
                this.conjunctionsLastAccuracy = conjunctionsLastAccuracy;
            }

            public void setConjunctionsOnlineTimes(int conjunctionsOnlineTimes) {
                this.conjunctionsOnlineTimes = conjunctionsOnlineTimes;
            }

            public void setWritingStudyTimes(int writingStudyTimes) {
                this.writingStudyTimes = writingStudyTimes;
            }

            public void setWritingStudyNum(int writingStudyNum) {
                this.writingStudyNum = writingStudyNum;
            }

            /**
             * Last writing setter; the accuracy setters that other categories have do not exist
             * for writing.
             */
            public void setWritingOnlineTimes(int writingOnlineTimes) {
                this.writingOnlineTimes = writingOnlineTimes;
            }

            public void setManMachineStudyTimes(int manMachineStudyTimes) {
                this.manMachineStudyTimes = manMachineStudyTimes;
            }

            public void setManMachineStudyNum(int manMachineStudyNum) {
                this.manMachineStudyNum = manMachineStudyNum;
            }

            public void setManMachineFirstAccuracy(int manMachineFirstAccuracy) {
                this.manMachineFirstAccuracy = manMachineFirstAccuracy;
            }

            public void setManMachineAvgAccuracy(int manMachineAvgAccuracy) {
                this.manMachineAvgAccuracy = manMachineAvgAccuracy;
            }

            /**
             * manMachine setters end at LastAccuracy, matching the five manMachine fields.
             */
            public void setManMachineLastAccuracy(int manMachineLastAccuracy) {
                this.manMachineLastAccuracy = manMachineLastAccuracy;
            }

            /**
             * Sole setter for realExamStudyNum.
             */
            public void setRealExamStudyNum(int realExamStudyNum) {
                this.realExamStudyNum = realExamStudyNum;
            }

            public void setGrammarStudyTimes(int grammarStudyTimes) {
                this.grammarStudyTimes = grammarStudyTimes;
            }

            public void setGrammarStudyNum(int grammarStudyNum) {
                this.grammarStudyNum = grammarStudyNum;
            }

            public void setGrammarFirstAccuracy(int grammarFirstAccuracy) {
                this.grammarFirstAccuracy = grammarFirstAccuracy;
            }

            public void setGrammarAvgAccuracy(int grammarAvgAccuracy) {
                this.grammarAvgAccuracy = grammarAvgAccuracy;
            }

            public void setGrammarLastAccuracy(int grammarLastAccuracy) {
                this.grammarLastAccuracy = grammarLastAccuracy;
            }

            public void setGrammarOnlineTimes(int grammarOnlineTimes) {
                this.grammarOnlineTimes = grammarOnlineTimes;
            }

            public void setGrammarletterStudyTimes(int grammarletterStudyTimes) {
                this.grammarletterStudyTimes = grammarletterStudyTimes;
            }

            public void setGrammarletterStudyNum(int grammarletterStudyNum) {
                this.grammarletterStudyNum = grammarletterStudyNum;
            }

            public void setGrammarletterFirstAccuracy(int grammarletterFirstAccuracy) {
                this.grammarletterFirstAccuracy = grammarletterFirstAccuracy;
            }

            public void setGrammarletterAvgAccuracy(int grammarletterAvgAccuracy) {
                this.grammarletterAvgAccuracy = grammarletterAvgAccuracy;
            }

            /**
             * Each of the three lowercase grammar sub-blocks ends at its LastAccuracy setter, with
             * no OnlineTimes setter.
             */
            public void setGrammarletterLastAccuracy(int grammarletterLastAccuracy) {
                this.grammarletterLastAccuracy = grammarletterLastAccuracy;
            }

            public void setGrammarwordformStudyTimes(int grammarwordformStudyTimes) {
                this.grammarwordformStudyTimes = grammarwordformStudyTimes;
            }

            public void setGrammarwordformStudyNum(int grammarwordformStudyNum) {
                this.grammarwordformStudyNum = grammarwordformStudyNum;
            }

            public void setGrammarwordformFirstAccuracy(int grammarwordformFirstAccuracy) {
                this.grammarwordformFirstAccuracy = grammarwordformFirstAccuracy;
            }

            public void setGrammarwordformAvgAccuracy(int grammarwordformAvgAccuracy) {
                this.grammarwordformAvgAccuracy = grammarwordformAvgAccuracy;
            }

            public void setGrammarwordformLastAccuracy(int grammarwordformLastAccuracy) {
                this.grammarwordformLastAccuracy = grammarwordformLastAccuracy;
            }

            public void setGrammarwordStudyTimes(int grammarwordStudyTimes) {
                this.grammarwordStudyTimes = grammarwordStudyTimes;
            }

            public void setGrammarwordStudyNum(int grammarwordStudyNum) {
                this.grammarwordStudyNum = grammarwordStudyNum;
            }

            public void setGrammarwordFirstAccuracy(int grammarwordFirstAccuracy) {
                this.grammarwordFirstAccuracy = grammarwordFirstAccuracy;
            }

            public void setGrammarwordAvgAccuracy(int grammarwordAvgAccuracy) {
                this.grammarwordAvgAccuracy = grammarwordAvgAccuracy;
            }

            public void setGrammarwordLastAccuracy(int grammarwordLastAccuracy) {
                this.grammarwordLastAccuracy = grammarwordLastAccuracy;
            }

            public void setGrammarSimpleStudyTimes(int grammarSimpleStudyTimes) {
                this.grammarSimpleStudyTimes = grammarSimpleStudyTimes;
            }

            public void setGrammarSimpleStudyNum(int grammarSimpleStudyNum) {
                this.grammarSimpleStudyNum = grammarSimpleStudyNum;
            }

            public void setGrammarSimpleFirstAccuracy(int grammarSimpleFirstAccuracy) {
                this.grammarSimpleFirstAccuracy = grammarSimpleFirstAccuracy;
            }

            public void setGrammarSimpleAvgAccuracy(int grammarSimpleAvgAccuracy) {
                this.grammarSimpleAvgAccuracy = grammarSimpleAvgAccuracy;
            }

            public void setGrammarSimpleLastAccuracy(int grammarSimpleLastAccuracy) {
                this.grammarSimpleLastAccuracy = grammarSimpleLastAccuracy;
            }

            public void setGrammarSimpleOnlineTimes(int grammarSimpleOnlineTimes) {
                this.grammarSimpleOnlineTimes = grammarSimpleOnlineTimes;
            }

            public void setCorrectionStudyTimes(int correctionStudyTimes) {
                this.correctionStudyTimes = correctionStudyTimes;
            }

            public void setCorrectionStudyNum(int correctionStudyNum) {
                this.correctionStudyNum = correctionStudyNum;
            }

            public void setCorrectionFirstAccuracy(int correctionFirstAccuracy) {
                this.correctionFirstAccuracy = correctionFirstAccuracy;
            }

            public void setCorrectionAvgAccuracy(int correctionAvgAccuracy) {
                this.correctionAvgAccuracy = correctionAvgAccuracy;
            }

            public void setCorrectionLastAccuracy(int correctionLastAccuracy) {
                this.correctionLastAccuracy = correctionLastAccuracy;
            }

            public void setCorrectionOnlineTimes(int correctionOnlineTimes) {
                this.correctionOnlineTimes = correctionOnlineTimes;
            }

            public void setCorrectionSimpleStudyTimes(int correctionSimpleStudyTimes) {
                this.correctionSimpleStudyTimes = correctionSimpleStudyTimes;
            }

            public void setCorrectionSimpleStudyNum(int correctionSimpleStudyNum) {
                this.correctionSimpleStudyNum = correctionSimpleStudyNum;
            }

            public void setCorrectionSimpleFirstAccuracy(int correctionSimpleFirstAccuracy) {
                this.correctionSimpleFirstAccuracy = correctionSimpleFirstAccuracy;
            }

            public void setCorrectionSimpleAvgAccuracy(int correctionSimpleAvgAccuracy) {
                this.correctionSimpleAvgAccuracy = correctionSimpleAvgAccuracy;
            }

            public void setCorrectionSimpleLastAccuracy(int correctionSimpleLastAccuracy) {
                this.correctionSimpleLastAccuracy = correctionSimpleLastAccuracy;
            }

            /**
             * Final setter. It completes the correctionSimple block, the last of the full
             * six-field categories.
             */
            public void setCorrectionSimpleOnlineTimes(int correctionSimpleOnlineTimes) {
                this.correctionSimpleOnlineTimes = correctionSimpleOnlineTimes;
            }
        }
    }
}
