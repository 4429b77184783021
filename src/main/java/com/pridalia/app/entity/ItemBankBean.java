/*
 * Holds a quiz paper as a tree of plain mutable holders with no behavior of their own:
 * ItemBankBean wraps a message, a quiz start time and one TestPaperBean. The paper carries its
 * questions twice, once in a flat questionList and once grouped under each SectionListBean. The
 * flat list and the section lists use two distinct question classes, each with its own nested Bean
 * for sub-items, so values pass from one to the other only by copying field by field. Every getter
 * returns the field as stored and every setter overwrites it, so unset fields read as null, 0 or
 * false, and no count field is tied to the size of its list.
 */
package com.pridalia.app.entity;

import android.webkit.JavascriptInterface;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level holder. Unlike the question classes it does not implement Serializable, so passing an
 * instance to an ObjectOutputStream throws NotSerializableException. Only the QuestionListBean and
 * Bean instances can go through Java serialization, and only on their own.
 */
public class ItemBankBean {

    private String message;
    /**
     * Kept as a String and never parsed here, so a caller that needs a time must parse it itself
     * and must handle null when the setter was never called.
     */
    private String quizStartTime;
    /**
     * Null until setTestPaper runs, so any chain such as getTestPaper().getQuestionList() needs a
     * null check on the first step.
     */
    private TestPaperBean testPaper;

    /**
     * Returns the stored text as is; null when the setter was never called.
     */
    public String getMessage() {
        return message;
    }

    public String getQuizStartTime() {
        return quizStartTime;
    }

    public TestPaperBean getTestPaper() {
        return testPaper;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setQuizStartTime(String quizStartTime) {
        this.quizStartTime = quizStartTime;
    }

    public void setTestPaper(TestPaperBean testPaper) {
        this.testPaper = testPaper;
    }

    /**
     * Paper-level fields plus the two question collections. This class and SectionListBean are not
     * Serializable, so an object graph that reaches a TestPaperBean cannot be written with Java
     * serialization, even though each question inside it could be written alone.
     */
    public static class TestPaperBean {
        private int cityId;
        /**
         * Fields typed Object, here courseId, lessonId, sendTime, teachName, unitId and versionId,
         * accept any value. Readers must test with instanceof before casting: a wrong cast fails
         * with ClassCastException where the value is used, not where it is set.
         */
        private Object courseId;
        private String createTime;
        private int grade;
        private int gradePhase;
        private int id;
        private Object lessonId;
        private String name;
        private int provinceId;
        /**
         * questionNum, sectionNum and totalNum are stored as given; nothing here derives them from
         * questionList.size() or sectionList.size(). They can therefore disagree with the lists,
         * for example questionNum 20 beside a list holding 18 questions.
         */
        private int questionNum;
        private String questionTypes;
        /**
         * A plain int that reads 0 when unset. No range is enforced, so a negative value set here
         * is returned unchanged.
         */
        private int quizDuration;
        /**
         * quizedNum is another independent counter; no method here increments it or checks it
         * against questionNum.
         */
        private int quizedNum;
        private int score;
        private int sectionNum;
        private Object sendTime;
        private int sourceType;
        private String teachId;
        private Object teachName;
        private int totalNum;
        private int typeId;
        private Object unitId;
        private Object versionId;
        private int year;
        /**
         * Holds TestPaperBean.QuestionListBean, the question type declared inside this class. The
         * section lists hold a different type of the same simple name.
         */
        private List<QuestionListBean> questionList;
        /**
         * Each entry carries its own question list, typed to the question class nested in
         * SectionListBean, so the same question can appear here and in the flat list as two
         * unrelated objects.
         */
        private List<SectionListBean> sectionList;

        public int getCityId() {
            return cityId;
        }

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

        public int getSectionNum() {
            return sectionNum;
        }

        public Object getSendTime() {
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

        /**
         * Returns the stored List itself, not a copy, so adding or removing through the result
         * changes this paper. It returns null when the setter was never called, so iterate only
         * after a null check.
         */
        public List<QuestionListBean> getQuestionList() {
            return questionList;
        }

        /**
         * Same contract as getQuestionList: the live list, or null when never set.
         */
        public List<SectionListBean> getSectionList() {
            return sectionList;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }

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

        public void setSectionNum(int sectionNum) {
            this.sectionNum = sectionNum;
        }

        public void setSendTime(Object sendTime) {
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

        /**
         * Stores the caller's reference, so later changes the caller makes to that list show
         * through getQuestionList.
         */
        public void setQuestionList(List<QuestionListBean> questionList) {
            this.questionList = questionList;
        }

        /**
         * Stores the reference as given; an empty list and null are both accepted and both stay as
         * passed.
         */
        public void setSectionList(List<SectionListBean> sectionList) {
            this.sectionList = sectionList;
        }

        /**
         * Question in the flat list. It implements Serializable, and so does the Bean held in its
         * questionItemList, so an instance serializes together with its sub-items.
         */
        public static class QuestionListBean implements Serializable{

            /**
             * Because this class is Serializable, each value stored at runtime in an Object field
             * such as agentName, audio or translate must itself be Serializable. A String, a boxed
             * number or null is fine, but any other object makes writeObject throw
             * NotSerializableException for the whole question.
             */
            private Object agentName;
            private String aid;
            private int answerTime;
            private Object audio;
            private Object cityId;
            /**
             * collect, haveItem and isShare default to false, so an unset flag reads the same as
             * one set to false.
             */
            private boolean collect;
            private int collectNum;
            /**
             * Free text. Nothing here compares it with the option fields or checks its format.
             */
            private String correctOption;
            private Object courseId;
            private Object courseName;
            private String createTime;
            private int difficulty;
            private int grade;
            private Object gradeName;
            private Object gradePhaseName;
            /**
             * haveItem is set independently of questionItemList, so it can be true while the list
             * is null or empty. Guard list access on the list itself.
             */
            private boolean haveItem;
            private int id;
            private boolean isShare;
            private String knowledgePoint;
            private Object lessonId;
            private Object lessonName;
            /**
             * optionA to optionD are Strings, but optionE to optionG are Object. A fifth to
             * seventh option must be read with an instanceof check or String.valueOf, and
             * String.valueOf on a null Object yields the four-letter text null.
             */
            private String optionA;
            private String optionB;
            private String optionC;
            private String optionD;
            private Object optionE;
            private Object optionF;
            private Object optionG;
            private String parse;
            private Object provinceId;
            /**
             * question and questionNohtml are set separately; neither is derived from the other
             * here, so updating one leaves the other stale.
             */
            private String question;
            private String questionNohtml;
            /**
             * questionType and type are two separate ints with no link between them in this class.
             */
            private int questionType;
            private Object sectionId;
            private Object sourceType;
            private Object status;
            private String teachId;
            private Object teachName;
            private Object topicId;
            private Object translate;
            private int type;
            private Object unitId;
            private Object unitName;
            private int useNum;
            private Object versionId;
            private Object versionName;
            private int year;
            /**
             * Null until set; the getter hands out this same list, so edits through it change this
             * question.
             */
            private List<Bean> questionItemList;

            public Object getAgentName() {
                return agentName;
            }

            public String getAid() {
                return aid;
            }

            public int getAnswerTime() {
                return answerTime;
            }

            public Object getAudio() {
                return audio;
            }

            public Object getCityId() {
                return cityId;
            }

            public int getCollectNum() {
                return collectNum;
            }

            public String getCorrectOption() {
                return correctOption;
            }

            public Object getCourseId() {
                return courseId;
            }

            public Object getCourseName() {
                return courseName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getDifficulty() {
                return difficulty;
            }

            public int getGrade() {
                return grade;
            }

            public Object getGradeName() {
                return gradeName;
            }

            public Object getGradePhaseName() {
                return gradePhaseName;
            }

            public int getId() {
                return id;
            }

            public String getKnowledgePoint() {
                return knowledgePoint;
            }

            public Object getLessonId() {
                return lessonId;
            }

            public Object getLessonName() {
                return lessonName;
            }

            public String getOptionA() {
                return optionA;
            }

            public String getOptionB() {
                return optionB;
            }

            public String getOptionC() {
                return optionC;
            }

            public String getOptionD() {
                return optionD;
            }

            public Object getOptionE() {
                return optionE;
            }

            public Object getOptionF() {
                return optionF;
            }

            public Object getOptionG() {
                return optionG;
            }

            public String getParse() {
                return parse;
            }

            public Object getProvinceId() {
                return provinceId;
            }

            public String getQuestion() {
                return question;
            }

            public String getQuestionNohtml() {
                return questionNohtml;
            }

            public int getQuestionType() {
                return questionType;
            }

            public Object getSectionId() {
                return sectionId;
            }

            public Object getSourceType() {
                return sourceType;
            }

            public Object getStatus() {
                return status;
            }

            public String getTeachId() {
                return teachId;
            }

            public Object getTeachName() {
                return teachName;
            }

            public Object getTopicId() {
                return topicId;
            }

            public Object getTranslate() {
                return translate;
            }

            public int getType() {
                return type;
            }

            public Object getUnitId() {
                return unitId;
            }

            public Object getUnitName() {
                return unitName;
            }

            public int getUseNum() {
                return useNum;
            }

            public Object getVersionId() {
                return versionId;
            }

            public Object getVersionName() {
                return versionName;
            }

            public int getYear() {
                return year;
            }

            /**
             * Returns the live list of flat-list Beans, which are not assignable to the section
             * Bean type.
             */
            public List<Bean> getQuestionItemList() {
                return questionItemList;
            }

            public void setAgentName(Object agentName) {
                this.agentName = agentName;
            }

            public void setAid(String aid) {
                this.aid = aid;
            }

            public void setAnswerTime(int answerTime) {
                this.answerTime = answerTime;
            }

            public void setAudio(Object audio) {
                this.audio = audio;
            }

            public void setCityId(Object cityId) {
                this.cityId = cityId;
            }

            public void setCollectNum(int collectNum) {
                this.collectNum = collectNum;
            }

            public void setCorrectOption(String correctOption) {
                this.correctOption = correctOption;
            }

            public void setCourseId(Object courseId) {
                this.courseId = courseId;
            }

            public void setCourseName(Object courseName) {
                this.courseName = courseName;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setDifficulty(int difficulty) {
                this.difficulty = difficulty;
            }

            public void setGrade(int grade) {
                this.grade = grade;
            }

            public void setGradeName(Object gradeName) {
                this.gradeName = gradeName;
            }

            public void setGradePhaseName(Object gradePhaseName) {
                this.gradePhaseName = gradePhaseName;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setKnowledgePoint(String knowledgePoint) {
                this.knowledgePoint = knowledgePoint;
            }

            public void setLessonId(Object lessonId) {
                this.lessonId = lessonId;
            }

            public void setLessonName(Object lessonName) {
                this.lessonName = lessonName;
            }

            public void setOptionA(String optionA) {
                this.optionA = optionA;
            }

            public void setOptionB(String optionB) {
                this.optionB = optionB;
            }

            public void setOptionC(String optionC) {
                this.optionC = optionC;
            }

            public void setOptionD(String optionD) {
                this.optionD = optionD;
            }

            public void setOptionE(Object optionE) {
                this.optionE = optionE;
            }

            public void setOptionF(Object optionF) {
                this.optionF = optionF;
            }

            public void setOptionG(Object optionG) {
                this.optionG = optionG;
            }

            public void setParse(String parse) {
                this.parse = parse;
            }

            public void setProvinceId(Object provinceId) {
                this.provinceId = provinceId;
            }

            public void setQuestion(String question) {
                this.question = question;
            }

            public void setQuestionNohtml(String questionNohtml) {
                this.questionNohtml = questionNohtml;
            }

            public void setQuestionType(int questionType) {
                this.questionType = questionType;
            }

            public void setSectionId(Object sectionId) {
                this.sectionId = sectionId;
            }

            public void setSourceType(Object sourceType) {
                this.sourceType = sourceType;
            }

            public void setStatus(Object status) {
                this.status = status;
            }

            public void setTeachId(String teachId) {
                this.teachId = teachId;
            }

            public void setTeachName(Object teachName) {
                this.teachName = teachName;
            }

            public void setTopicId(Object topicId) {
                this.topicId = topicId;
            }

            public void setTranslate(Object translate) {
                this.translate = translate;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setUnitId(Object unitId) {
                this.unitId = unitId;
            }

            public void setUnitName(Object unitName) {
                this.unitName = unitName;
            }

            public void setUseNum(int useNum) {
                this.useNum = useNum;
            }

            public void setVersionId(Object versionId) {
                this.versionId = versionId;
            }

            public void setVersionName(Object versionName) {
                this.versionName = versionName;
            }

            public void setYear(int year) {
                this.year = year;
            }

            public void setQuestionItemList(List<Bean> questionItemList) {
                this.questionItemList = questionItemList;
            }

            /**
             * The boolean accessors sit apart from the other getters but follow the same rule:
             * they return the field as stored.
             */
            public boolean isCollect() {
                return collect;
            }

            public void setCollect(boolean collect) {
                this.collect = collect;
            }

            public boolean isHaveItem() {
                return haveItem;
            }

            public void setHaveItem(boolean haveItem) {
                this.haveItem = haveItem;
            }

            public boolean isIsShare() {
                return isShare;
            }

            /**
             * The parameter is named share, so the plain assignment reaches the field. Renaming
             * the parameter to isShare would shadow the field and turn this line into a
             * self-assignment that changes nothing.
             */
            public void setIsShare(boolean share) {
                isShare = share;
            }

            /**
             * Sub-item of a question. It is Serializable, so the enclosing question can be
             * serialized with its sub-items.
             */
            public  static class  Bean implements Serializable{

                /**
                 * No serialVersionUID is declared here or in the other Serializable classes, so
                 * the JVM derives one from the class shape. Adding, removing or retyping a field
                 * changes it, and bytes written before such a change fail to read back with
                 * InvalidClassException.
                 */
                private String correctOption;
                private int id;
                private String optionA;
                private String optionB;
                private String optionC;
                private String optionD;
                private String optionE;
                private String parse;
                private String question;
                /**
                 * Stored as given; nothing compares it with the id of the question whose
                 * questionItemList holds this Bean.
                 */
                private int questionId;
                /**
                 * Typed Object inside a Serializable class, so at runtime it must hold null or a
                 * Serializable value, or writing the enclosing question fails.
                 */
                private Object quizPointId;
                /**
                 * When a Bean is registered through WebView.addJavascriptInterface, Android from
                 * API level 17 exposes to page scripts only methods carrying this annotation.
                 * Scripts can then call getCorrectOption, getOptionA and getOptionB, and they get
                 * null when the field is unset.
                 */
                @JavascriptInterface
                public String getCorrectOption() {
                    return correctOption;
                }

                /**
                 * Not annotated, so a page script cannot call getId through a registered Bean.
                 */
                public int getId() {
                    return id;
                }

                @JavascriptInterface
                public String getOptionA() {
                    return optionA;
                }

                @JavascriptInterface
                public String getOptionB() {
                    return optionB;
                }

                /**
                 * getOptionC, getOptionD and getOptionE lack the annotation, so page scripts see
                 * options A and B only. To expose another getter, annotate it the same way.
                 */
                public String getOptionC() {
                    return optionC;
                }

                public String getOptionD() {
                    return optionD;
                }

                public String getOptionE() {
                    return optionE;
                }

                /**
                 * getParse and getQuestion are also unannotated, so they are reachable from Java
                 * only.
                 */
                public String getParse() {
                    return parse;
                }

                public String getQuestion() {
                    return question;
                }

                public int getQuestionId() {
                    return questionId;
                }

                public Object getQuizPointId() {
                    return quizPointId;
                }

                public void setCorrectOption(String correctOption) {
                    this.correctOption = correctOption;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setOptionA(String optionA) {
                    this.optionA = optionA;
                }

                public void setOptionB(String optionB) {
                    this.optionB = optionB;
                }

                public void setOptionC(String optionC) {
                    this.optionC = optionC;
                }

                public void setOptionD(String optionD) {
                    this.optionD = optionD;
                }

                public void setOptionE(String optionE) {
                    this.optionE = optionE;
                }

                public void setParse(String parse) {
                    this.parse = parse;
                }

                public void setQuestion(String question) {
                    this.question = question;
                }

                public void setQuestionId(int questionId) {
                    this.questionId = questionId;
                }

                public void setQuizPointId(Object quizPointId) {
                    this.quizPointId = quizPointId;
                }
            }
        }

        /**
         * Groups part of the paper. Inside this class the simple name QuestionListBean resolves to
         * the nested SectionListBean.QuestionListBean, which shadows
         * TestPaperBean.QuestionListBean, so questionList here holds the section type and a
         * flat-list question cannot be added to it.
         */
        public static class SectionListBean {

            private int id;
            private String name;
            /**
             * Stored independently of the paper's id; nothing here checks that the two match.
             */
            private int paperId;
            private int questionNum;
            /**
             * questionScore and questionNum are separate ints, and no total is computed here. A
             * caller totaling a section, for example 5 questions at 4 points for 20, does plain
             * int arithmetic that wraps silently past Integer.MAX_VALUE.
             */
            private int questionScore;
            private List<QuestionListBean> questionList;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getPaperId() {
                return paperId;
            }

            public int getQuestionNum() {
                return questionNum;
            }

            public int getQuestionScore() {
                return questionScore;
            }

            /**
             * Returns the live list of section questions, or null when never set. Edits through it
             * change this section only, not the paper's flat list.
             */
            public List<QuestionListBean> getQuestionList() {
                return questionList;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPaperId(int paperId) {
                this.paperId = paperId;
            }

            public void setQuestionNum(int questionNum) {
                this.questionNum = questionNum;
            }

            public void setQuestionScore(int questionScore) {
                this.questionScore = questionScore;
            }

            /**
             * Keeps the caller's reference; later changes to that list show through
             * getQuestionList.
             */
            public void setQuestionList(List<QuestionListBean> questionList) {
                this.questionList = questionList;
            }

            /**
             * Section-scoped question. It mirrors TestPaperBean.QuestionListBean field for field,
             * but createTime, difficulty, optionE and provinceId have different types. It is
             * Serializable, including the Bean entries in questionItemList.
             */
            public static class QuestionListBean  implements Serializable{

                /**
                 * The rule for Object fields holds here too: each such value must be null or
                 * Serializable at runtime for writeObject to succeed.
                 */
                private Object agentName;
                private String aid;
                private int answerTime;
                private Object audio;
                private Object cityId;
                private boolean collect;
                private int collectNum;
                private String correctOption;
                private Object courseId;
                private Object courseName;
                /**
                 * A primitive long reads 0 when unset, so a missing time cannot be told apart from
                 * an explicit 0.
                 */
                private long createTime;
                /**
                 * Typed Object, so read it with instanceof Number and intValue, or a check for
                 * null, before any arithmetic.
                 */
                private Object difficulty;
                private int grade;
                private Object gradeName;
                private Object gradePhaseName;
                private boolean haveItem;
                private int id;
                private boolean isShare;
                private String knowledgePoint;
                private Object lessonId;
                private Object lessonName;
                private String optionA;
                private String optionB;
                private String optionC;
                private String optionD;
                /**
                 * When values are copied from the flat question's Object optionE, a conversion is
                 * needed. Calling String.valueOf on a null there stores the text null rather than
                 * null, unless null is checked first.
                 */
                private String optionE;
                private Object optionF;
                private Object optionG;
                private String parse;
                /**
                 * A primitive int that reads 0 when unset, so an absent province looks the same as
                 * 0.
                 */
                private int provinceId;
                private String question;
                private String questionNohtml;
                private int questionType;
                private Object sectionId;
                private Object sourceType;
                private Object status;
                private String teachId;
                private Object teachName;
                private Object topicId;
                private Object translate;
                private int type;
                private Object unitId;
                private Object unitName;
                private int useNum;
                private Object versionId;
                private Object versionName;
                private int year;
                /**
                 * Sub-items with their own answers. Bean is Serializable, so this list is carried
                 * along by Java serialization.
                 */
                private List<Bean> questionItemList;

                public Object getAgentName() {
                    return agentName;
                }

                public String getAid() {
                    return aid;
                }

                public int getAnswerTime() {
                    return answerTime;
                }

                public Object getAudio() {
                    return audio;
                }

                public Object getCityId() {
                    return cityId;
                }

                public int getCollectNum() {
                    return collectNum;
                }

                public String getCorrectOption() {
                    return correctOption;
                }

                public Object getCourseId() {
                    return courseId;
                }

                public Object getCourseName() {
                    return courseName;
                }

                /**
                 * Returns the primitive long; code written for the flat type's String createTime
                 * will not compile against it without conversion.
                 */
                public long getCreateTime() {
                    return createTime;
                }

                public Object getDifficulty() {
                    return difficulty;
                }

                public int getGrade() {
                    return grade;
                }

                public Object getGradeName() {
                    return gradeName;
                }

                public Object getGradePhaseName() {
                    return gradePhaseName;
                }

                public int getId() {
                    return id;
                }

                public String getKnowledgePoint() {
                    return knowledgePoint;
                }

                public Object getLessonId() {
                    return lessonId;
                }

                public Object getLessonName() {
                    return lessonName;
                }

                public String getOptionA() {
                    return optionA;
                }

                public String getOptionB() {
                    return optionB;
                }

                public String getOptionC() {
                    return optionC;
                }

                public String getOptionD() {
                    return optionD;
                }

                public String getOptionE() {
                    return optionE;
                }

                public Object getOptionF() {
                    return optionF;
                }

                public Object getOptionG() {
                    return optionG;
                }

                public String getParse() {
                    return parse;
                }

                public int getProvinceId() {
                    return provinceId;
                }

                public String getQuestion() {
                    return question;
                }

                public String getQuestionNohtml() {
                    return questionNohtml;
                }

                public int getQuestionType() {
                    return questionType;
                }

                public Object getSectionId() {
                    return sectionId;
                }

                public Object getSourceType() {
                    return sourceType;
                }

                public Object getStatus() {
                    return status;
                }

                public String getTeachId() {
                    return teachId;
                }

                public Object getTeachName() {
                    return teachName;
                }

                public Object getTopicId() {
                    return topicId;
                }

                public Object getTranslate() {
                    return translate;
                }

                public int getType() {
                    return type;
                }

                public Object getUnitId() {
                    return unitId;
                }

                public Object getUnitName() {
                    return unitName;
                }

                public int getUseNum() {
                    return useNum;
                }

                public Object getVersionId() {
                    return versionId;
                }

                public Object getVersionName() {
                    return versionName;
                }

                public int getYear() {
                    return year;
                }

                /**
                 * Returns the live list of section-level Beans, a type distinct from the flat
                 * question's Bean even though the fields match.
                 */
                public List<Bean> getQuestionItemList() {
                    return questionItemList;
                }

                public void setAgentName(Object agentName) {
                    this.agentName = agentName;
                }

                public void setAid(String aid) {
                    this.aid = aid;
                }

                public void setAnswerTime(int answerTime) {
                    this.answerTime = answerTime;
                }

                public void setAudio(Object audio) {
                    this.audio = audio;
                }

                public void setCityId(Object cityId) {
                    this.cityId = cityId;
                }

                public void setCollectNum(int collectNum) {
                    this.collectNum = collectNum;
                }

                public void setCorrectOption(String correctOption) {
                    this.correctOption = correctOption;
                }

                public void setCourseId(Object courseId) {
                    this.courseId = courseId;
                }

                public void setCourseName(Object courseName) {
                    this.courseName = courseName;
                }

                public void setCreateTime(long createTime) {
                    this.createTime = createTime;
                }

                public void setDifficulty(Object difficulty) {
                    this.difficulty = difficulty;
                }

                public void setGrade(int grade) {
                    this.grade = grade;
                }

                public void setGradeName(Object gradeName) {
                    this.gradeName = gradeName;
                }

                public void setGradePhaseName(Object gradePhaseName) {
                    this.gradePhaseName = gradePhaseName;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setKnowledgePoint(String knowledgePoint) {
                    this.knowledgePoint = knowledgePoint;
                }

                public void setLessonId(Object lessonId) {
                    this.lessonId = lessonId;
                }

                public void setLessonName(Object lessonName) {
                    this.lessonName = lessonName;
                }

                public void setOptionA(String optionA) {
                    this.optionA = optionA;
                }

                public void setOptionB(String optionB) {
                    this.optionB = optionB;
                }

                public void setOptionC(String optionC) {
                    this.optionC = optionC;
                }

                public void setOptionD(String optionD) {
                    this.optionD = optionD;
                }

                public void setOptionE(String optionE) {
                    this.optionE = optionE;
                }

                public void setOptionF(Object optionF) {
                    this.optionF = optionF;
                }

                public void setOptionG(Object optionG) {
                    this.optionG = optionG;
                }

                public void setParse(String parse) {
                    this.parse = parse;
                }

                public void setProvinceId(int provinceId) {
                    this.provinceId = provinceId;
                }

                public void setQuestion(String question) {
                    this.question = question;
                }

                public void setQuestionNohtml(String questionNohtml) {
                    this.questionNohtml = questionNohtml;
                }

                public void setQuestionType(int questionType) {
                    this.questionType = questionType;
                }

                public void setSectionId(Object sectionId) {
                    this.sectionId = sectionId;
                }

                public void setSourceType(Object sourceType) {
                    this.sourceType = sourceType;
                }

                public void setStatus(Object status) {
                    this.status = status;
                }

                public void setTeachId(String teachId) {
                    this.teachId = teachId;
                }

                public void setTeachName(Object teachName) {
                    this.teachName = teachName;
                }

                public void setTopicId(Object topicId) {
                    this.topicId = topicId;
                }

                public void setTranslate(Object translate) {
                    this.translate = translate;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public void setUnitId(Object unitId) {
                    this.unitId = unitId;
                }

                public void setUnitName(Object unitName) {
                    this.unitName = unitName;
                }

                public void setUseNum(int useNum) {
                    this.useNum = useNum;
                }

                public void setVersionId(Object versionId) {
                    this.versionId = versionId;
                }

                public void setVersionName(Object versionName) {
                    this.versionName = versionName;
                }

                public void setYear(int year) {
                    this.year = year;
                }

                public void setQuestionItemList(List<Bean> questionItemList) {
                    this.questionItemList = questionItemList;
                }

                public boolean isCollect() {
                    return collect;
                }

                public void setCollect(boolean collect) {
                    this.collect = collect;
                }


                /**
                 * haveItem here is also set independently of questionItemList, so check the list
                 * for null or empty rather than trusting the flag.
                 */
                public boolean isHaveItem() {
                    return haveItem;
                }

                public void setHaveItem(boolean haveItem) {
                    this.haveItem = haveItem;
                }

                public boolean isIsShare() {
                    return isShare;
                }

                /**
                 * As in the flat type, the parameter name share keeps the assignment aimed at the
                 * field; naming it isShare would leave the field unchanged.
                 */
                public void setIsShare(boolean share) {
                    isShare = share;
                }

                /**
                 * Same shape as TestPaperBean.QuestionListBean.Bean, but it is a distinct type and
                 * not assignable to it. It is Serializable.
                 */
                public  static class  Bean implements Serializable{

                    private String correctOption;
                    private int id;
                    private String optionA;
                    private String optionB;
                    private String optionC;
                    private String optionD;
                    private String optionE;
                    private String parse;
                    private String question;
                    /**
                     * Stored as given, with no check against the enclosing question's id.
                     */
                    private int questionId;
                    private Object quizPointId;
                    /**
                     * The same three getters as in the flat Bean carry the annotation, so a page
                     * script reaching a section Bean sees the correct option and options A and B
                     * only.
                     */
                    @JavascriptInterface
                    public String getCorrectOption() {
                        return correctOption;
                    }

                    /**
                     * Not annotated, so page scripts cannot call it.
                     */
                    public int getId() {
                        return id;
                    }

                    @JavascriptInterface
                    public String getOptionA() {
                        return optionA;
                    }

                    @JavascriptInterface
                    public String getOptionB() {
                        return optionB;
                    }

                    /**
                     * getOptionC through getOptionE stay Java-only, matching the flat Bean.
                     */
                    public String getOptionC() {
                        return optionC;
                    }

                    public String getOptionD() {
                        return optionD;
                    }

                    public String getOptionE() {
                        return optionE;
                    }

                    public String getParse() {
                        return parse;
                    }

                    public String getQuestion() {
                        return question;
                    }

                    public int getQuestionId() {
                        return questionId;
                    }

                    /**
                     * Typed Object, so callers cast after an instanceof check. A non-serializable
                     * value stored here makes serialization of the section question fail.
                     */
                    public Object getQuizPointId() {
                        return quizPointId;
                    }

                    public void setCorrectOption(String correctOption) {
                        this.correctOption = correctOption;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    public void setOptionA(String optionA) {
                        this.optionA = optionA;
                    }

                    public void setOptionB(String optionB) {
                        this.optionB = optionB;
                    }

                    public void setOptionC(String optionC) {
                        this.optionC = optionC;
                    }

                    public void setOptionD(String optionD) {
                        this.optionD = optionD;
                    }

                    public void setOptionE(String optionE) {
                        this.optionE = optionE;
                    }

                    public void setParse(String parse) {
                        this.parse = parse;
                    }

                    public void setQuestion(String question) {
                        this.question = question;
                    }

                    public void setQuestionId(int questionId) {
                        this.questionId = questionId;
                    }

                    public void setQuizPointId(Object quizPointId) {
                        this.quizPointId = quizPointId;
                    }
                }
            }
        }
    }
}
