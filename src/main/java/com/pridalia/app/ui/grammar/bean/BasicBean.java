package com.pridalia.app.ui.grammar.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A check of a unit on the grammar server: its questions and, once handed in, the score and the
 * learner's answer to each.
 */
public class BasicBean {
    /**
     * BasicBean itself is not Serializable, unlike its question class, so only the questions can
     * travel in an intent.
     */
    private int score;
    private List<QuestionListBean> questionList;

    public int getScore() {
        return score;
    }

    public List<QuestionListBean> getQuestionList() {
        return questionList;
    }

    /**
     * questionType 1 single choice, 2 multiple choice (letters joined by ","), 3 blanks (the right
     * words are the options in order, the answer joins the blanks with "|"). step tells the
     * interactive lesson's part the question belongs to: 1 observation, 3 strengthening,
     * 4 application.
     */
    public static class QuestionListBean implements Serializable {
        /**
         * This class must stay Serializable. KnowledgeListBean holds a list of these, and it is
         * sent inside the "unitlist" extra.
         */
        private int id;
        private int step;
        private int questionType;
        private String question;
        private String optionA;
        private String optionB;
        private String optionC;
        private String optionD;
        private String optionE;
        private String correctOption;
        private String parse;
        private String meAnswer;

        public int getId() {
            return id;
        }

        public int getStep() {
            return step;
        }

        public int getQuestionType() {
            return questionType;
        }

        public String getQuestion() {
            return question;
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

        /** Options A to E, in order. */
        public String[] getOptions() {
            // The array always has five entries. An option the reply leaves out is null here, so
            // callers must skip nulls rather than rely on the length.
            return new String[]{optionA, optionB, optionC, optionD, optionE};
        }

        public String getCorrectOption() {
            return correctOption;
        }

        public String getParse() {
            return parse;
        }

        public String getMeAnswer() {
            return meAnswer;
        }
    }
}
