package com.pridalia.app.ui.activity;

import com.pridalia.app.entity.SyntaxQuestionEntity;

import java.util.List;

/**
 * Static quiz state shared between the screens that start a quiz, the quiz pages and the result
 * pages. Every value lives as long as the process and keeps its default until a screen sets it.
 */
public class QuizConfig {
    /** Id whose review counts the course review screen loads. */
    public static String reviewId;
    /** Study module whose words the memory trace screen reviews (0, 1, 13, 14, 21 or 82). */
    public static int studyType;
    /** Program whose memory trace is loaded. */
    public static String programName;
    /** Answered questions of the last syntax test; null shows an empty result page. */
    public static List<SyntaxQuestionEntity> syntaxQuestions;
}
