package com.pridalia.app.ui.student.activity;

import java.util.List;

/**
 * The word ids the mid version's last quiz kept, cleared by its result screen.
 */
public class QuizSession {
    /**
     * The lists are static, so they live as long as the process and every screen sees the same
     * ones. Each is null until it is set.
     */
    public static List<Integer> selectErrorIds;
    public static List<Integer> spellRightIds;
    public static List<Integer> spellErrorIds;
    public static List<Integer> dictateErrorIds;
    public static List<Integer> errorQuestionIds;
    public static List<Integer> wordViewed;
}
