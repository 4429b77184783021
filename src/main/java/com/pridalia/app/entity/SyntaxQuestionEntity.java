package com.pridalia.app.entity;

import java.util.List;

/**
 * One answered question of a syntax (grammar) test, as its result page lists it.
 * questionType: 1 single choice, 2 multiple choice, 3 true/false, 4 fill in the blanks.
 * answerStatus: 1 right, 2 wrong, 0 not answered. Options are lettered A, B, C, D by index.
 */
public class SyntaxQuestionEntity {
    /**
     * No setters: every field is filled only through field access, and any list the reply lacks
     * stays null.
     */
    private int questionType;
    /**
     * Defaults to 0 (not answered) when the reply carries no status.
     */
    private int answerStatus;
    private String question;
    private List<String> options;
    /** The right letter of a single choice ("A".."D") or of a true/false question ("T"/"F"). */
    private String correctOption;
    /** The right letters of a multiple choice, or the right words of the blanks. */
    private List<String> answer;
    /** The words the student wrote in the blanks. */
    private List<String> userAnswer;
    /** Index of the option the student chose (single choice; 0 true, 1 false). */
    private int userSingleChose;
    /** Indexes of the options the student chose (multiple choice). */
    private List<Integer> userMultiChose;

    public int getQuestionType() {
        return questionType;
    }

    public int getAnswerStatus() {
        return answerStatus;
    }

    public String getQuestion() {
        return question;
    }

    public List<String> getOptions() {
        return options;
    }

    public String getCorrectOption() {
        return correctOption;
    }

    public List<String> getAnswer() {
        return answer;
    }

    public List<String> getUserAnswer() {
        return userAnswer;
    }

    /**
     * This starts at 0, which is also option A or true. Only answerStatus tells an unanswered
     * question apart.
     */
    public int getUserSingleChose() {
        return userSingleChose;
    }

    public List<Integer> getUserMultiChose() {
        return userMultiChose;
    }
}
