package com.pridalia.app.entity;

import java.util.ArrayList;

/**
 * One answered question of a quiz, as the result screens list it.
 * The quiz page fills in the question (word, meaning, sound, options, the right answer) when the
 * paper is parsed; the answer page then records what the student gave (inputAnswer, chooseOpts,
 * inputWords, the spoken score) and answerType: 1 right, 2 wrong, 0 not answered.
 */
public class ResultEntity {
    private int wordId;
    private int questionId;
    /** Position of the question in the whole paper, counted from 1. */
    private int questionIndex;
    /** 113/114/115 choice, 116 spell, 117 dictate, 108 say; sentence quizzes keep the server's type. */
    private int questionType;
    private String spelling;
    private String meaning;
    private String soundFile;
    private String rightAnswer;
    /** Index of the correct option of a choice question. */
    private int rightOpts;
    /** Index of the option the student chose. */
    private int chooseOpts;
    /**
     * Holds the inner Options type, so each option belongs to one ResultEntity instance.
     */
    private ArrayList<Options> options;
    private String inputAnswer;
    /** Words of a sentence question, in the right order. */
    private String[] words;
    /** Words the student put in order. */
    private String[] inputWords;
    /**
     * This starts at 0, which already means not answered until the answer page sets 1 or 2.
     */
    private int answerType;
    /**
     * The spoken score is kept as text, so parse it before comparing.
     */
    private String wordSayScore;
    private String wordSayFile;

    public int getWordId() {
        return wordId;
    }

    public void setWordId(int wordId) {
        this.wordId = wordId;
    }

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public int getQuestionIndex() {
        return questionIndex;
    }

    public void setQuestionIndex(int questionIndex) {
        this.questionIndex = questionIndex;
    }

    public int getQuestionType() {
        return questionType;
    }

    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }

    public String getSpelling() {
        return spelling;
    }

    public void setSpelling(String spelling) {
        this.spelling = spelling;
    }

    public String getMeaning() {
        return meaning;
    }

    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }

    public String getSoundFile() {
        return soundFile;
    }

    public void setSoundFile(String soundFile) {
        this.soundFile = soundFile;
    }

    public void setRightAnswer(String rightAnswer) {
        this.rightAnswer = rightAnswer;
    }

    public int getRightOpts() {
        return rightOpts;
    }

    public void setRightOpts(int rightOpts) {
        this.rightOpts = rightOpts;
    }

    public int getChooseOpts() {
        return chooseOpts;
    }

    public void setChooseOpts(int chooseOpts) {
        this.chooseOpts = chooseOpts;
    }

    public ArrayList<Options> getOptions() {
        return options;
    }

    /**
     * Stores the list itself, not a copy, so later changes to it show here; the array setters
     * below do the same.
     */
    public void setOptions(ArrayList<Options> options) {
        this.options = options;
    }

    public String getInputAnswer() {
        return inputAnswer;
    }

    public void setInputAnswer(String inputAnswer) {
        this.inputAnswer = inputAnswer;
    }

    public String[] getWords() {
        return words;
    }

    public void setWords(String[] words) {
        this.words = words;
    }

    public String[] getInputWords() {
        return inputWords;
    }

    public void setInputWords(String[] inputWords) {
        this.inputWords = inputWords;
    }

    public int getAnswerType() {
        return answerType;
    }

    public void setAnswerType(int answerType) {
        this.answerType = answerType;
    }

    public void setWordSayScore(String wordSayScore) {
        this.wordSayScore = wordSayScore;
    }

    public void setWordSayFile(String wordSayFile) {
        this.wordSayFile = wordSayFile;
    }

    /**
     * One option of a choice question: a word with its meaning, and whether it is the right one.
     */
    public class Options {
        /**
         * Options is an inner class, not a static one. It can be made only through an outer
         * instance (result.new Options()), and it keeps a reference to that instance.
         */
        private String spelling;
        private String meaning;
        private boolean right;

        public String getSpelling() {
            return spelling;
        }

        public void setSpelling(String spelling) {
            this.spelling = spelling;
        }

        public String getMeaning() {
            return meaning;
        }

        public void setMeaning(String meaning) {
            this.meaning = meaning;
        }

        /**
         * False unless setRight was given true.
         */
        public boolean isRight() {
            return right;
        }

        /** A missing flag (null) counts as not right. */
        public void setRight(Boolean right) {
            this.right = right != null && right;
        }
    }
}
