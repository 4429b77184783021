package com.pridalia.app.ui.student.activity;

import com.pridalia.app.entity.ResultEntity;

import java.util.List;

/**
 * The answers of the mid version's last quiz, by question type, for the result and answer screens,
 * and the word ids the quiz kept.
 */
public class QuizSession {
    public static List<ResultEntity> wordLearnResults;
    public static List<ResultEntity> wordSpellResults;
    public static List<ResultEntity> wordDictateResults;
    public static List<ResultEntity> sentenceListeningResults;
    public static List<ResultEntity> sentenceTranslateResults;
    public static List<ResultEntity> sentenceWriteResults;
    public static List<Integer> selectErrorIds;
    public static List<Integer> spellRightIds;
    public static List<Integer> spellErrorIds;
    public static List<Integer> dictateErrorIds;
    public static List<Integer> errorQuestionIds;
    public static List<Integer> wordViewed;
}
