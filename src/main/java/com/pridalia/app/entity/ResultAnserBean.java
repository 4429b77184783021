/*
 * Carries the outcome of a question round between the caller and an opponent: scores, flags, the
 * question list and two per-question result lists. Each field has a plain getter and setter, and
 * nothing is derived or validated. The lists and scores are therefore only as consistent as
 * whatever sets them. QuestionListBean holds one question's text, its options and an answer int.
 */
package com.pridalia.app.entity;

import java.util.List;

public class ResultAnserBean {

    /**
     * Fields use underscore names, and their accessors keep those names as they are, giving
     * getRank_level and setOpponent_score.
     */
    private int rank_level;
    private int energy;
    private int pk_flag;
    /**
     * Because the field name starts with is_, the boolean getter becomes isIs_upgrade.
     */
    private boolean is_upgrade;
    private int opponent_score;

    private int final_result;
    private int my_score;
    private List<QuestionListBean> questionList;
    /**
     * Lists of Boolean objects, so entries may be null as well as true or false; nothing ties
     * their lengths to questionList or to each other.
     */
    private List<Boolean> my_result_list;
    private List<Boolean> opponent_result_list;

    public int getRank_level() {
        return rank_level;
    }

    public int getEnergy() {
        return energy;
    }

    public int getPk_flag() {
        return pk_flag;
    }

    public boolean isIs_upgrade() {
        return is_upgrade;
    }

    public int getOpponent_score() {
        return opponent_score;
    }

    public int getFinal_result() {
        return final_result;
    }

    public int getMy_score() {
        return my_score;
    }

    public List<QuestionListBean> getQuestionList() {
        return questionList;
    }

    public List<Boolean> getMy_result_list() {
        return my_result_list;
    }

    public List<Boolean> getOpponent_result_list() {
        return opponent_result_list;
    }

    public void setRank_level(int rank_level) {
        this.rank_level = rank_level;
    }

    public void setEnergy(int energy) {
        this.energy = energy;
    }

    public void setPk_flag(int pk_flag) {
        this.pk_flag = pk_flag;
    }

    public void setIs_upgrade(boolean is_upgrade) {
        this.is_upgrade = is_upgrade;
    }

    public void setOpponent_score(int opponent_score) {
        this.opponent_score = opponent_score;
    }

    public void setFinal_result(int final_result) {
        this.final_result = final_result;
    }

    public void setMy_score(int my_score) {
        this.my_score = my_score;
    }

    public void setQuestionList(List<QuestionListBean> questionList) {
        this.questionList = questionList;
    }

    public void setMy_result_list(List<Boolean> my_result_list) {
        this.my_result_list = my_result_list;
    }

    public void setOpponent_result_list(List<Boolean> opponent_result_list) {
        this.opponent_result_list = opponent_result_list;
    }

    public static class QuestionListBean {

        /**
         * A plain int defaulting to 0; nothing in this class checks it against the size of
         * optionList.
         */
        private int answer;
        private String question;
        private List<String> optionList;

        public int getAnswer() {
            return answer;
        }

        public String getQuestion() {
            return question;
        }

        public List<String> getOptionList() {
            return optionList;
        }

        public void setAnswer(int answer) {
            this.answer = answer;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public void setOptionList(List<String> optionList) {
            this.optionList = optionList;
        }
    }
}
