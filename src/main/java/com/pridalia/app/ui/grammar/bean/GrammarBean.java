package com.pridalia.app.ui.grammar.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the grammar server's /grammar/course/loadUserCourse: the user's course with the levels
 * reached (-1 none), and its units with their check scores (-1 not taken) and the learning status
 * of each knowledge point.
 */
public class GrammarBean {
    private UserCourseBean userCourse;
    private List<UnitListBean> unitList;

    public UserCourseBean getUserCourse() {
        return userCourse;
    }

    public List<UnitListBean> getUnitList() {
        return unitList;
    }

    /**
     * UserCourseBean is not Serializable, so unlike a unit it cannot be put into an intent as it
     * is.
     */
    public static class UserCourseBean {
        private int courseId;
        private String versionName;
        private String courseName;
        private int score1;
        private int score2;
        private int score3;

        public int getCourseId() {
            return courseId;
        }

        public String getVersionName() {
            return versionName;
        }

        public String getCourseName() {
            return courseName;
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
    }

    /**
     * One unit: score is the unit check's, syncScore the basic check's; learnProgress counts the
     * knowledge points begun.
     */
    public static class UnitListBean implements Serializable {
        /**
         * This class is Serializable because KnowledgeActivity receives it as the "unitlist"
         * extra. Everything it holds must be Serializable too, down to BasicBean.QuestionListBean.
         */
        private int id;
        private String name;
        /**
         * Since -1 marks a check not taken, a score of 0 is a check taken and failed. Test for -1
         * before showing a mark.
         */
        private int score;
        private int syncScore;
        private int learnProgress;
        /**
         * KnowledgeActivity loops over this list without a null check.
         */
        private List<KnowledgeListBean> knowledgeList;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getScore() {
            return score;
        }

        public int getSyncScore() {
            return syncScore;
        }

        public int getLearnProgress() {
            return learnProgress;
        }

        public List<KnowledgeListBean> getKnowledgeList() {
            return knowledgeList;
        }

        /**
         * One knowledge point: learnStatus 0 not begun, 1 failed, 2 weak, 3 mastered. The
         * interactive lesson also gets its rule (refine) and its questions.
         */
        public static class KnowledgeListBean implements Serializable {
            private String name;
            /**
             * KnowledgeActivity groups points by matching this value against positions in
             * R.array.grammar_learn_status, so the codes 0 to 3 must keep their order.
             */
            private int learnStatus;
            private String refine;
            private List<BasicBean.QuestionListBean> questionList;

            public String getName() {
                return name;
            }

            public int getLearnStatus() {
                return learnStatus;
            }

            /**
             * This is the only field of the whole reply that can change after it is read.
             */
            public void setLearnStatus(int learnStatus) {
                this.learnStatus = learnStatus;
            }

            public String getRefine() {
                return refine;
            }

            public List<BasicBean.QuestionListBean> getQuestionList() {
                return questionList;
            }
        }
    }
}
