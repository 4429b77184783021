/*
 * Checks the marking and scoring rules of the quizzes under Robolectric, with student1 logged in
 * before each test against a fresh server. The typing tests drive WordQuizActivity and
 * SentenceQuizActivity through QuizTest's unitQuiz and type helpers. They then read the score the
 * quiz hands on and the record the server stored. The score screen test builds NewScoreActivity
 * straight from the extras a quiz sends, one score at a time, and reads its message, its toast and
 * the screen its button starts.
 */
package com.pridalia.app.ui.activity;

import static com.pridalia.app.AppTestSupport.login;
import static com.pridalia.app.AppTestSupport.nextStarted;
import static com.pridalia.app.AppTestSupport.startServer;
import static com.pridalia.app.AppTestSupport.text;
import static com.pridalia.app.AppTestSupport.waitUntil;
import static com.pridalia.app.ui.activity.QuizTest.type;
import static com.pridalia.app.ui.activity.QuizTest.unitQuiz;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.pridalia.app.MyApplication;
import com.pridalia.app.R;
import com.pridalia.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The rules the quizzes rest on: how a typed word and a typed sentence are marked, what the score
 * screen says and rewards for a score, and the refusal of an expired program.
 */
@RunWith(RobolectricTestRunner.class)
public class QuizRulesTest {
    private StandInServer server;
    private MyApplication app;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        app = MyApplication.getInstance();
        // Every test starts logged in as student1. The expired-program test logs in again as
        // another user.
        login("student1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aSpellingMustMatchExactlyAndAnEmptyOneIsWrong() {
        // The module type is set on the application before the quiz is built, and it differs per
        // test.
        app.moduleType = 1;
        WordQuizActivity quiz = Robolectric.buildActivity(WordQuizActivity.class,
                unitQuiz(WordQuizActivity.class, "PEP3A", "Unit 1", 15)).setup().get();
        waitUntil(() -> quiz.questionCount > 0 && QuizTest.page(quiz) != null);
        // Of four answers, a capitalised spelling and an empty one are wrong and the last two are
        // right, so 2 of 4 gives 50.
        for (String answer : new String[]{"Apple", "", "orange", "grape"}) {
            type(quiz, answer);
        }
        waitUntil(quiz::isFinishing);
        assertEquals(50, shadowOf(quiz).getNextStartedActivity().getIntExtra("score", -1));
        JSONObject record = server.data.getJSONArray("quizRecords").getJSONObject(0);
        // Wrong answers are listed by word id under spellError and right ones under spellRight, in
        // the order they were asked.
        assertEquals("[\"1001\",\"1002\"]", record.getJSONArray("spellError").toJSONString());
        assertEquals("[\"1003\",\"1004\"]", record.getJSONArray("spellRight").toJSONString());
        // The same score is kept as the unit's progress under module type 1.
        assertEquals(50, server.progress("student1", "PEP3A", "Unit 1", 1).getIntValue("score"));
    }

    @Test
    public void aWrittenSentenceIsTrimmedButMustKeepItsCase() {
        app.moduleType = 82;
        SentenceQuizActivity quiz = Robolectric.buildActivity(SentenceQuizActivity.class,
                unitQuiz(SentenceQuizActivity.class, "PEP3A", "Unit 1", 76)).setup().get();
        TextView chinese = quiz.findViewById(R.id.chnSentenceTextView);
        waitUntil(() -> chinese.getText().length() > 0);
        // The first answer's outer blanks are dropped and it counts as right. The second starts in
        // lower case and is marked wrong.
        for (String answer : new String[]{" I like apples. ", "can I have a banana?", "The orange is on the table."}) {
            ((TextView) quiz.findViewById(R.id.userInputEditText)).setText(answer);
            quiz.findViewById(R.id.submitButton).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        waitUntil(quiz::isFinishing);
        // Two of three right gives 66 with the fraction dropped, and only the second sentence's id
        // is in selectError.
        assertEquals(66, shadowOf(quiz).getNextStartedActivity().getIntExtra("score", -1));
        assertEquals("[\"3002\"]", server.data.getJSONArray("quizRecords").getJSONObject(0)
                .getJSONArray("selectError").toJSONString());
    }

    /**
     * Builds the score screen with a fixed program, unit, quizTypeScore 90 and no credits earned
     * today. maxScore is the best score so far and spentTime is in seconds.
     */
    private NewScoreActivity score(int quizTypeId, int score, int maxScore, int spentTime) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewScoreActivity.class)
                .putExtra("quizTypeId", quizTypeId).putExtra("score", score).putExtra("programName", "PEP3A")
                .putExtra("unitName", "Unit 1").putExtra("quizTypeScore", 90).putExtra("maxScore", maxScore)
                .putExtra("spentTime", spentTime).putExtra("todayCredits", 0);
        return Robolectric.buildActivity(NewScoreActivity.class, intent).setup().get();
    }

    @Test
    public void theScoreScreenJudgesEachQuizKindByItsOwnPassMark() {
        // A first unit quiz pass earns 20 coins and one a minute (spentTime in seconds), then home.
        NewScoreActivity unitPass = score(8, 95, 0, 150);
        View screen = unitPass.getWindow().getDecorView();
        assertEquals("闯关成功，独孤求败！", text(screen, R.id.tv_content));
        assertEquals("+22金币", ShadowToast.getTextOfLatestToast());
        unitPass.findViewById(R.id.tv_chongxin).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After a first pass, the button leads home rather than back into the quiz.
        assertEquals(HomeActivity.class, nextStarted(unitPass));
        // A pass below the best score so far earns nothing.
        assertEquals("不要灰心，再试一次吧！", text(score(8, 92, 96, 150).getWindow().getDecorView(), R.id.tv_content));
        // The effect quiz passes at 85.
        assertEquals("测试未通过，本课程需要重新学习", text(score(2, 84, 0, 0).getWindow().getDecorView(), R.id.tv_content));
        // A pre-test below 50 or from 90 advises another course and leads to the course centre.
        NewScoreActivity tooHard = score(3, 40, 0, 0);
        assertEquals(tooHard.getString(R.string.not_recommend_hard), text(tooHard.getWindow().getDecorView(), R.id.tv_content));
        tooHard.findViewById(R.id.tv_chongxin).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CourseCenterActivity.class, nextStarted(tooHard));
        assertEquals(tooHard.getString(R.string.not_recommend_easy),
                text(score(3, 95, 0, 0).getWindow().getDecorView(), R.id.tv_content));
    }

    @Test
    public void aQuizOfAnExpiredProgramIsRefused() {
        // student3 is logged in over student1. Opening the GFI7A quiz gives a toast and stores no
        // quiz record.
        login("student3");
        Robolectric.buildActivity(SentenceQuizActivity.class,
                unitQuiz(SentenceQuizActivity.class, "GFI7A", "Unit 1", 17)).setup();
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("您选择的课程已过期，请联系老师续费或者学习其他课程。", ShadowToast.getTextOfLatestToast());
        assertEquals(null, server.data.getJSONArray("quizRecords"));
    }
}
