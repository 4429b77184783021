/*
 * Holds the parsed form of a JSON payload that groups question types, simulated test papers and
 * test papers, as plain fields with getters and setters and no logic of their own. Gson's
 * SerializedName is imported, so with Gson each field binds by reflection to the JSON key of the
 * same name, except where an annotation renames it. Data nests downward: TestPaperBean holds three
 * lists, each TestPaperListBean holds one QuizTypeBean, and that holds a list of per-type entries
 * plus a map-like object whose numbered keys bind to five fixed classes. No state is shared
 * between instances, and no call order is needed beyond setting a field before reading it.
 */
package com.pridalia.app.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Root of the payload, with three independent lists; nothing here links an entry in one list to an
 * entry in another. With Gson, any key missing from the JSON leaves its list null rather than
 * empty, so callers must check for null before iterating.
 */
public class TestPaperBean {

    /**
     * Elements are the two-field QuestionTypeListBeanX, not the richer QuestionTypeListBean nested
     * under QuizTypeBean; the two element types are unrelated and cannot be swapped.
     */
    private List<QuestionTypeListBeanX> questionTypeList;
    /**
     * Elements use a flat shape with mostly int and String fields, unlike testPaperList, whose
     * element type leans on Object fields.
     */
    private List<SimulationTestPaperListBean> simulationTestPaperList;
    /**
     * Each element carries its own nested QuizTypeBean, so this list is the only path from the
     * root down to the numbered per-type classes.
     */
    private List<TestPaperListBean> testPaperList;

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from it changes this
     * bean's state directly.
     */
    public List<QuestionTypeListBeanX> getQuestionTypeList() {
        return questionTypeList;
    }

    public List<SimulationTestPaperListBean> getSimulationTestPaperList() {
        return simulationTestPaperList;
    }

    /**
     * Same rule as the other list getters: it may return null, and changes made through the result
     * show up in this bean.
     */
    public List<TestPaperListBean> getTestPaperList() {
        return testPaperList;
    }

    /**
     * Stores the caller's list by reference; later changes the caller makes to that list are seen
     * through the getter.
     */
    public void setQuestionTypeList(List<QuestionTypeListBeanX> questionTypeList) {
        this.questionTypeList = questionTypeList;
    }

    public void setSimulationTestPaperList(List<SimulationTestPaperListBean> simulationTestPaperList) {
        this.simulationTestPaperList = simulationTestPaperList;
    }

    public void setTestPaperList(List<TestPaperListBean> testPaperList) {
        this.testPaperList = testPaperList;
    }

    /**
     * Minimal id and name pair; with Gson, JSON keys other than these two are ignored, and missing
     * ones leave id at 0 and name null.
     */
    public static class QuestionTypeListBeanX {
        /**
         * A primitive, so it cannot express "absent": a missing key and a real 0 both read back as
         * 0.
         */
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Flat record mixing int, String and Object fields; the Object fields accept whatever JSON
     * shape arrives for that key, so their Java type is only known at run time.
     */
    public static class SimulationTestPaperListBean {
        /**
         * Like every int field in this class, it stays 0 when the key is absent, so 0 cannot be
         * told apart from "not sent".
         */
        private int cityId;
        /**
         * Typed Object, so with Gson's default settings a JSON number arrives as a Double, text as
         * a String, an array as a List and an object as a Map; callers must check the type before
         * casting.
         */
        private Object courseId;
        /**
         * Kept as raw text; nothing in this class parses it or checks its format, so any ordering
         * or date math has to happen elsewhere.
         */
        private String createTime;
        private int grade;
        private int gradePhase;
        private int id;
        private Object lessonId;
        private String name;
        private int provinceId;
        /**
         * Object rather than a typed list, so no question structure is parsed here; a JSON array
         * lands as a generic List of Maps, not as bean instances.
         */
        private Object questionList;
        private int questionNum;
        /**
         * A String here, while TestPaperListBean declares its questionTypes as Object next to a
         * separate String field, so the same key name is read differently in the two classes.
         */
        private String questionTypes;
        /**
         * A plain int with no unit fixed by this class; it is not tied to
         * TestPaperListBean.quizTime or QuizTypeBean.time in any way.
         */
        private int quizDuration;
        private int quizedNum;
        private int score;
        /**
         * Same Object typing as questionList, so sectionNum below is never checked against this
         * field's length.
         */
        private Object sectionList;
        private int sectionNum;
        private String sendTime;
        private int sourceType;
        /**
         * A String here, whereas TestPaperListBean stores a similarly named teacherId as Object;
         * code moving values between the two must convert.
         */
        private String teachId;
        private Object teachName;
        private int totalNum;
        private int typeId;
        /**
         * unitId and versionId, like courseId and lessonId, are Object, so a numeric id parsed by
         * Gson with default settings comes back as a Double, for example 12 read back as 12.0.
         */
        private Object unitId;
        private Object versionId;
        private int year;

        public int getCityId() {
            return cityId;
        }

        /**
         * Returns the raw Object with no conversion; a caller expecting an int has to cast to
         * Number and call intValue().
         */
        public Object getCourseId() {
            return courseId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getGrade() {
            return grade;
        }

        public int getGradePhase() {
            return gradePhase;
        }

        public int getId() {
            return id;
        }

        public Object getLessonId() {
            return lessonId;
        }

        public String getName() {
            return name;
        }

        public int getProvinceId() {
            return provinceId;
        }

        /**
         * Exposes the untyped question data as received; mutating a returned List or Map changes
         * the state this bean holds.
         */
        public Object getQuestionList() {
            return questionList;
        }

        public int getQuestionNum() {
            return questionNum;
        }

        public String getQuestionTypes() {
            return questionTypes;
        }

        public int getQuizDuration() {
            return quizDuration;
        }

        public int getQuizedNum() {
            return quizedNum;
        }

        public int getScore() {
            return score;
        }

        public Object getSectionList() {
            return sectionList;
        }

        public int getSectionNum() {
            return sectionNum;
        }

        public String getSendTime() {
            return sendTime;
        }

        public int getSourceType() {
            return sourceType;
        }

        public String getTeachId() {
            return teachId;
        }

        public Object getTeachName() {
            return teachName;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public int getTypeId() {
            return typeId;
        }

        public Object getUnitId() {
            return unitId;
        }

        public Object getVersionId() {
            return versionId;
        }

        public int getYear() {
            return year;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }

        /**
         * Accepts any Object, so nothing stops a caller from storing a type that later readers of
         * getCourseId do not expect.
         */
        public void setCourseId(Object courseId) {
            this.courseId = courseId;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }

        public void setGradePhase(int gradePhase) {
            this.gradePhase = gradePhase;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLessonId(Object lessonId) {
            this.lessonId = lessonId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setProvinceId(int provinceId) {
            this.provinceId = provinceId;
        }

        /**
         * No check is made against questionNum or totalNum; the counts and this list can disagree.
         */
        public void setQuestionList(Object questionList) {
            this.questionList = questionList;
        }

        public void setQuestionNum(int questionNum) {
            this.questionNum = questionNum;
        }

        public void setQuestionTypes(String questionTypes) {
            this.questionTypes = questionTypes;
        }

        public void setQuizDuration(int quizDuration) {
            this.quizDuration = quizDuration;
        }

        public void setQuizedNum(int quizedNum) {
            this.quizedNum = quizedNum;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public void setSectionList(Object sectionList) {
            this.sectionList = sectionList;
        }

        public void setSectionNum(int sectionNum) {
            this.sectionNum = sectionNum;
        }

        public void setSendTime(String sendTime) {
            this.sendTime = sendTime;
        }

        public void setSourceType(int sourceType) {
            this.sourceType = sourceType;
        }

        public void setTeachId(String teachId) {
            this.teachId = teachId;
        }

        public void setTeachName(Object teachName) {
            this.teachName = teachName;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public void setUnitId(Object unitId) {
            this.unitId = unitId;
        }

        public void setVersionId(Object versionId) {
            this.versionId = versionId;
        }

        public void setYear(int year) {
            this.year = year;
        }
    }

    /**
     * Test paper record in which most fields are Object, so only the String and int fields and
     * quizType have a fixed Java type; the rest hold whatever Gson builds from the JSON.
     */
    public static class TestPaperListBean {
        /**
         * With Gson's default settings, a JSON true or false here arrives as a Boolean, and a
         * number as a Double.
         */
        private Object challengePass;
        private String createTime;
        private Object finishCount;
        private Object finishTime;
        private Object flag;
        private Object folderId;
        /**
         * An int rather than a boolean, so a JSON number binds here; any flag meaning of the value
         * is decided by callers, not by this class.
         */
        private int isChallenge;
        private Object matchId;
        /**
         * Object, so a numeric score comes back as a Double under Gson defaults; compare it via
         * Number rather than with ==.
         */
        private Object maxScore;
        private Object paperType;
        private String programCNName;
        private String programName;
        /**
         * Untyped list-like data; with a JSON array it becomes a List of Maps, and each element's
         * keys must be read by name.
         */
        private Object programUnitList;
        /**
         * questionCount (int) and questionCounts (Object) are separate keys; nothing here keeps
         * them consistent with each other or with quizType.questionCount.
         */
        private int questionCount;
        private Object questionCounts;
        private Object questionMap;
        /**
         * Untyped, next to the String questionTypesStr below; the two are filled from different
         * JSON keys and either may be null on its own.
         */
        private Object questionTypes;
        private String questionTypesStr;
        /**
         * Independent of quizType.time; the class does not copy one into the other or check that
         * they agree.
         */
        private int quizTime;
        /**
         * The only typed nested object here, which Gson builds as a QuizTypeBean; it is null when
         * the key is absent, so chains such as getQuizType().getQuestionTypeMap() need a null
         * check at each step.
         */
        private QuizTypeBean quizType;
        private String sendTime;
        private Object teacherId;
        /**
         * The one int id on this record; matchId, folderId and teacherId are Object and may hold a
         * Double under Gson defaults.
         */
        private int testPaperId;
        private String testPaperName;
        private Object totalCount;
        private Object type;
        private Object unitNameList;
        private Object unitNames;
        /**
         * A String, unlike teacherId just above; code comparing ids across these fields must
         * normalise their types first.
         */
        private String userId;

        /**
         * Returns the raw Object; callers must test it with instanceof before any cast, because
         * its run-time type follows the JSON.
         */
        public Object getChallengePass() {
            return challengePass;
        }

        public String getCreateTime() {
            return createTime;
        }

        public Object getFinishCount() {
            return finishCount;
        }

        public Object getFinishTime() {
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

        public Object getMaxScore() {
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

        /**
         * May return null; the returned instance is shared, so edits through it change this
         * paper's quiz data.
         */
        public QuizTypeBean getQuizType() {
            return quizType;
        }

        public String getSendTime() {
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

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setFinishCount(Object finishCount) {
            this.finishCount = finishCount;
        }

        public void setFinishTime(Object finishTime) {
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

        public void setMaxScore(Object maxScore) {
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

        /**
         * Replaces the whole nested object by reference; no fields are merged with the previous
         * value.
         */
        public void setQuizType(QuizTypeBean quizType) {
            this.quizType = quizType;
        }

        public void setSendTime(String sendTime) {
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

        /**
         * Carries per-type entries in two shapes at once: a list of QuestionTypeListBean and a
         * QuestionTypeMapBean with numbered keys; nothing here keeps the two in step, so each must
         * be read or updated on its own.
         */
        public static class QuizTypeBean {
            private String desc;
            private int id;
            private String name;
            /**
             * A stored value only; it is not computed from the list or map, so summing the
             * per-type counts may give a different number.
             */
            private int questionCount;
            /**
             * Order follows the JSON array; each element has the same nine fields as the map
             * entries, but as a different class.
             */
            private List<QuestionTypeListBean> questionTypeList;
            /**
             * Holds up to five typed entries looked up by fixed numeric key, in contrast to the
             * list above, which can hold any number.
             */
            private QuestionTypeMapBean questionTypeMap;
            private int score;
            /**
             * Not derived from the per-type time values; a total here and a sum of entry times may
             * differ.
             */
            private int time;

            public String getDesc() {
                return desc;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getQuestionCount() {
                return questionCount;
            }

            /**
             * Returns the live list or null, with no defensive copy.
             */
            public List<QuestionTypeListBean> getQuestionTypeList() {
                return questionTypeList;
            }

            /**
             * Null when the map key is absent from the JSON; each of its five getters can also be
             * null on its own.
             */
            public QuestionTypeMapBean getQuestionTypeMap() {
                return questionTypeMap;
            }

            public int getScore() {
                return score;
            }

            public int getTime() {
                return time;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setQuestionCount(int questionCount) {
                this.questionCount = questionCount;
            }

            public void setQuestionTypeList(List<QuestionTypeListBean> questionTypeList) {
                this.questionTypeList = questionTypeList;
            }

            public void setQuestionTypeMap(QuestionTypeMapBean questionTypeMap) {
                this.questionTypeMap = questionTypeMap;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public void setTime(int time) {
                this.time = time;
            }

            /**
             * Per-type entry used in the list form; its nine fields match those of TypeOneBean and
             * the other numbered classes, but since the classes are separate, a field added to one
             * shape must be added to the others by hand.
             */
            public static class QuestionTypeListBean {
                private Object answer;
                private String desc;
                private int id;
                /**
                 * An int with no meaning defined in this class; with Gson it stays 0 when the key
                 * is missing.
                 */
                private int mode;
                private String name;
                private int questionCount;
                /**
                 * Untyped; with Gson defaults a number arrives as a Double and an object as a Map.
                 */
                private Object questionType;
                private Object source;
                private int time;

                public Object getAnswer() {
                    return answer;
                }

                public String getDesc() {
                    return desc;
                }

                public int getId() {
                    return id;
                }

                public int getMode() {
                    return mode;
                }

                public String getName() {
                    return name;
                }

                public int getQuestionCount() {
                    return questionCount;
                }

                public Object getQuestionType() {
                    return questionType;
                }

                public Object getSource() {
                    return source;
                }

                public int getTime() {
                    return time;
                }

                public void setAnswer(Object answer) {
                    this.answer = answer;
                }

                public void setDesc(String desc) {
                    this.desc = desc;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setMode(int mode) {
                    this.mode = mode;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setQuestionCount(int questionCount) {
                    this.questionCount = questionCount;
                }

                public void setQuestionType(Object questionType) {
                    this.questionType = questionType;
                }

                public void setSource(Object source) {
                    this.source = source;
                }

                public void setTime(int time) {
                    this.time = time;
                }
            }

            /**
             * Fixed fields instead of a Map, so with Gson only JSON keys "1", "2", "3", "4" and
             * "8" are bound; any other numbered key is dropped during parsing, and a missing key
             * leaves its field null.
             */
            public static class QuestionTypeMapBean {
                /**
                 * The annotation is required because a Java field cannot be named 1; Gson reads
                 * key "1" into typeOne and writes it back under "1" when serializing.
                 */
                @SerializedName("1")
                private TypeOneBean typeOne;
                /**
                 * Binds JSON key "2"; with Gson, serialization omits this key entirely when the
                 * field is null, under default settings.
                 */
                @SerializedName("2")
                private TypeTwoBean typeTwo;
                /**
                 * Binds JSON key "3" to typeThree.
                 */
                @SerializedName("3")
                private TypeThreeBean typeThree;
                /**
                 * Binds JSON key "4"; the next bound key is "8".
                 */
                @SerializedName("4")
                private TypeFourBean typeFour;
                /**
                 * Keys "5" to "7" have no field, so a payload such as {"4":{...},"6":{...}} keeps
                 * only typeFour and loses the "6" entry.
                 */
                @SerializedName("8")
                private TypeEightBean typeEight;

                /**
                 * Returns null when key "1" was missing, so callers reading getTypeOne().getName()
                 * must check for null first.
                 */
                public TypeOneBean getTypeOne() {
                    return typeOne;
                }

                public TypeTwoBean getTypeTwo() {
                    return typeTwo;
                }

                public TypeThreeBean getTypeThree() {
                    return typeThree;
                }

                public TypeFourBean getTypeFour() {
                    return typeFour;
                }

                /**
                 * Same null rule as the other typed getters; key "8" is the only one above 4 that
                 * has a field.
                 */
                public TypeEightBean getTypeEight() {
                    return typeEight;
                }

                /**
                 * Stores by reference; the stored object is serialized under key "1".
                 */
                public void setTypeOne(TypeOneBean typeOne) {
                    this.typeOne = typeOne;
                }

                public void setTypeTwo(TypeTwoBean typeTwo) {
                    this.typeTwo = typeTwo;
                }

                public void setTypeThree(TypeThreeBean typeThree) {
                    this.typeThree = typeThree;
                }

                public void setTypeFour(TypeFourBean typeFour) {
                    this.typeFour = typeFour;
                }

                public void setTypeEight(TypeEightBean typeEight) {
                    this.typeEight = typeEight;
                }

                /**
                 * Entry bound to key "1"; it has the same field set as QuestionTypeListBean but is
                 * a distinct class, so instances cannot be put into questionTypeList without
                 * copying field by field.
                 */
                public static class TypeOneBean {
                    /**
                     * Untyped, like answer in every per-type class; its run-time type follows the
                     * JSON value.
                     */
                    private Object answer;
                    private String desc;
                    private int id;
                    private int mode;
                    private String name;
                    private int questionCount;
                    private Object questionType;
                    private Object source;
                    /**
                     * Like the other int fields, it reads 0 when the key is absent.
                     */
                    private int time;

                    public Object getAnswer() {
                        return answer;
                    }

                    public String getDesc() {
                        return desc;
                    }

                    public int getId() {
                        return id;
                    }

                    public int getMode() {
                        return mode;
                    }

                    public String getName() {
                        return name;
                    }

                    public int getQuestionCount() {
                        return questionCount;
                    }

                    public Object getQuestionType() {
                        return questionType;
                    }

                    public Object getSource() {
                        return source;
                    }

                    public int getTime() {
                        return time;
                    }

                    public void setAnswer(Object answer) {
                        this.answer = answer;
                    }

                    public void setDesc(String desc) {
                        this.desc = desc;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    public void setMode(int mode) {
                        this.mode = mode;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public void setQuestionCount(int questionCount) {
                        this.questionCount = questionCount;
                    }

                    public void setQuestionType(Object questionType) {
                        this.questionType = questionType;
                    }

                    public void setSource(Object source) {
                        this.source = source;
                    }

                    public void setTime(int time) {
                        this.time = time;
                    }
                }

                /**
                 * Entry bound to key "2"; its fields and accessors match TypeOneBean one for one,
                 * so a change to one of these classes has to be repeated in the other four and in
                 * QuestionTypeListBean.
                 */
                public static class TypeTwoBean {
                    private Object answer;
                    private String desc;
                    private int id;
                    private int mode;
                    private String name;
                    private int questionCount;
                    private Object questionType;
                    private Object source;
                    /**
                     * Independent of QuizTypeBean.time; nothing adds the per-type values into that
                     * total.
                     */
                    private int time;

                    public Object getAnswer() {
                        return answer;
                    }

                    public String getDesc() {
                        return desc;
                    }

                    public int getId() {
                        return id;
                    }

                    public int getMode() {
                        return mode;
                    }

                    public String getName() {
                        return name;
                    }

                    public int getQuestionCount() {
                        return questionCount;
                    }

                    public Object getQuestionType() {
                        return questionType;
                    }

                    public Object getSource() {
                        return source;
                    }

                    public int getTime() {
                        return time;
                    }

                    public void setAnswer(Object answer) {
                        this.answer = answer;
                    }

                    public void setDesc(String desc) {
                        this.desc = desc;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    public void setMode(int mode) {
                        this.mode = mode;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public void setQuestionCount(int questionCount) {
                        this.questionCount = questionCount;
                    }

                    public void setQuestionType(Object questionType) {
                        this.questionType = questionType;
                    }

                    public void setSource(Object source) {
                        this.source = source;
                    }

                    public void setTime(int time) {
                        this.time = time;
                    }
                }

                /**
                 * Entry bound to key "3", with the same nine fields as the other numbered classes
                 * and no behaviour of its own.
                 */
                public static class TypeThreeBean {
                    private Object answer;
                    private String desc;
                    private int id;
                    /**
                     * An int; 0 is returned both for a real 0 and for a missing key.
                     */
                    private int mode;
                    private String name;
                    private int questionCount;
                    private Object questionType;
                    private Object source;
                    private int time;

                    public Object getAnswer() {
                        return answer;
                    }

                    public String getDesc() {
                        return desc;
                    }

                    public int getId() {
                        return id;
                    }

                    public int getMode() {
                        return mode;
                    }

                    public String getName() {
                        return name;
                    }

                    public int getQuestionCount() {
                        return questionCount;
                    }

                    public Object getQuestionType() {
                        return questionType;
                    }

                    public Object getSource() {
                        return source;
                    }

                    public int getTime() {
                        return time;
                    }

                    public void setAnswer(Object answer) {
                        this.answer = answer;
                    }

                    public void setDesc(String desc) {
                        this.desc = desc;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    public void setMode(int mode) {
                        this.mode = mode;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public void setQuestionCount(int questionCount) {
                        this.questionCount = questionCount;
                    }

                    public void setQuestionType(Object questionType) {
                        this.questionType = questionType;
                    }

                    public void setSource(Object source) {
                        this.source = source;
                    }

                    public void setTime(int time) {
                        this.time = time;
                    }
                }

                /**
                 * Entry bound to key "4"; like its siblings, each getter returns the field as
                 * stored, with no conversion.
                 */
                public static class TypeFourBean {
                    private Object answer;
                    private String desc;
                    private int id;
                    private int mode;
                    private String name;
                    private int questionCount;
                    /**
                     * Untyped; check with instanceof before casting, since Gson picks the run-time
                     * type from the JSON value.
                     */
                    private Object questionType;
                    private Object source;
                    private int time;

                    public Object getAnswer() {
                        return answer;
                    }

                    public String getDesc() {
                        return desc;
                    }

                    public int getId() {
                        return id;
                    }

                    public int getMode() {
                        return mode;
                    }

                    public String getName() {
                        return name;
                    }

                    public int getQuestionCount() {
                        return questionCount;
                    }

                    public Object getQuestionType() {
                        return questionType;
                    }

                    public Object getSource() {
                        return source;
                    }

                    public int getTime() {
                        return time;
                    }

                    public void setAnswer(Object answer) {
                        this.answer = answer;
                    }

                    public void setDesc(String desc) {
                        this.desc = desc;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    public void setMode(int mode) {
                        this.mode = mode;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public void setQuestionCount(int questionCount) {
                        this.questionCount = questionCount;
                    }

                    public void setQuestionType(Object questionType) {
                        this.questionType = questionType;
                    }

                    public void setSource(Object source) {
                        this.source = source;
                    }

                    public void setTime(int time) {
                        this.time = time;
                    }
                }

                /**
                 * Entry bound to key "8", the highest numbered key this map reads; same nine
                 * fields as the others.
                 */
                public static class TypeEightBean {
                    private Object answer;
                    private String desc;
                    private int id;
                    private int mode;
                    private String name;
                    /**
                     * Stored as given; it is not checked against QuizTypeBean.questionCount or
                     * against the other entries.
                     */
                    private int questionCount;
                    private Object questionType;
                    private Object source;
                    private int time;

                    public Object getAnswer() {
                        return answer;
                    }

                    public String getDesc() {
                        return desc;
                    }

                    public int getId() {
                        return id;
                    }

                    public int getMode() {
                        return mode;
                    }

                    public String getName() {
                        return name;
                    }

                    public int getQuestionCount() {
                        return questionCount;
                    }

                    public Object getQuestionType() {
                        return questionType;
                    }

                    public Object getSource() {
                        return source;
                    }

                    public int getTime() {
                        return time;
                    }

                    /**
                     * Accepts any Object, so the type later returned by getAnswer is whatever was
                     * last set here or parsed from the JSON.
                     */
                    public void setAnswer(Object answer) {
                        this.answer = answer;
                    }

                    public void setDesc(String desc) {
                        this.desc = desc;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    public void setMode(int mode) {
                        this.mode = mode;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public void setQuestionCount(int questionCount) {
                        this.questionCount = questionCount;
                    }

                    public void setQuestionType(Object questionType) {
                        this.questionType = questionType;
                    }

                    public void setSource(Object source) {
                        this.source = source;
                    }

                    /**
                     * Stores the value as given with no range check, so negative numbers are kept
                     * as they are.
                     */
                    public void setTime(int time) {
                        this.time = time;
                    }
                }
            }
        }
    }
}
