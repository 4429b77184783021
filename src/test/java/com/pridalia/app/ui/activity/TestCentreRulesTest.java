/*
 * Checks the test centre's screens against a StandInServer started fresh for each test. The
 * screens are the score ranking, the teacher and item-bank papers, the quiz tasks, the quiz centre
 * for a sentence module, the vocabulary question page and the level record list. Most tests edit
 * the server's data or the app's saved settings before launching a screen, then wait for its
 * request to land. The item-bank paper is opened and handed in through helpers from
 * TestCentreTest. The question page's EventBus posts are collected by the Events subscriber.
 */
package com.pridalia.app.ui.activity;

import static com.pridalia.app.AppTestSupport.login;
import static com.pridalia.app.AppTestSupport.startServer;
import static com.pridalia.app.AppTestSupport.text;
import static com.pridalia.app.AppTestSupport.waitUntil;
import static com.pridalia.app.ui.activity.QuizTest.laidOut;
import static com.pridalia.app.ui.activity.TestCentreTest.handIn;
import static com.pridalia.app.ui.activity.TestCentreTest.itemBank;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pridalia.app.MyApplication;
import com.pridalia.app.R;
import com.pridalia.app.adapter.NewTestCenterAdapter;
import com.pridalia.app.entity.LevelQuizBean;
import com.pridalia.app.entity.VocabularyTestBean;
import com.pridalia.app.ui.fragment.TeTestInterfaceFragment;
import com.pridalia.app.util.SpUtil;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.server.StandInServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The rules the test centre rests on: a ranking of each student's best result, papers handed in
 * no longer offered (the item-bank paper after the teacher papers), a blank paper marked as
 * nothing right, no task list without tasks and another try at one that failed to load, sentence
 * modules without the dimension test, and the vocabulary question page and the record list of the
 * level tests.
 */
@RunWith(RobolectricTestRunner.class)
public class TestCentreRulesTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Appends a result for paper 502 to the server's data, built as a JSON string. finishTime goes
     * in exactly as given.
     */
    private void result(String userId, int score, String finishTime) {
        server.data.getJSONArray("paperResults").add(JSON.parseObject(
                "{\"testPaperId\": 502, \"userId\": \"" + userId + "\", \"score\": " + score + ", \"finishTime\": \"" + finishTime + "\"}"));
    }

    @Test
    public void theRankingKeepsEachStudentsBestResultAndPutsTheEarlierOfEqualScoresFirst() {
        // Two results for one student: only the 95 should be kept, together with its later finish
        // time.
        result("student2", 80, "2026-12-02 10:00:00");
        result("student2", 95, "2026-12-02 11:00:00");
        // Ties at 95 with an earlier finish, so this student is expected to rank ahead of the
        // other 95.
        result("student1", 95, "2026-12-02 10:30:00");
        result("student4", 60, "2026-12-02 09:00:00");
        // A higher score on another paper, 501, which must not enter the ranking of 502.
        server.data.getJSONArray("paperResults").add(JSON.parseObject("{\"testPaperId\": 501, \"userId\": \"student4\", \"score\": 99, \"finishTime\": \"2026-12-01 09:00:00\"}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScoreRankingActivity.class).putExtra("testPaperId", "502");
        ScoreRankingActivity ranking = Robolectric.buildActivity(ScoreRankingActivity.class, intent).setup().get();
        RecyclerView list = ranking.findViewById(R.id.recyclerview);
        // Waits for the ranking's reply before laying the rows out.
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        laidOut(list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(text(list.getChildAt(i), R.id.tv_name) + " " + text(list.getChildAt(i), R.id.tv_score));
        }
        // Four rows: a top score of 100 that these calls do not add, then the two tied 95s with
        // the earlier finish first, then the 60. The 80 does not appear.
        assertEquals(List.of("Amy 100", "Lily 95", "Tom 95", "Leo 60"), rows);
        // The third row, the later 95, shows the finish time of its best result cut to minutes,
        // not the time of its 80.
        assertEquals("2026-12-02 11:00", text(list.getChildAt(2), R.id.tv_time));
    }

    @Test
    public void withTheTeacherPapersDoneTheItemBankPaperIsOfferedAndABlankOneScoresNothing() {
        login("student2");
        // Marks every teacher paper, that is each entry carrying a testPaperId, as finished by
        // student2. Entries without that key stay on offer.
        for (Object paper : server.data.getJSONArray("testPapers")) {
            if (((JSONObject) paper).containsKey("testPaperId")) {
                ((JSONObject) paper).getJSONArray("finishedBy").add("student2");
            }
        }
        TestPaperActivity papers = Robolectric.buildActivity(TestPaperActivity.class).setup().get();
        RecyclerView list = papers.findViewById(R.id.recycler);
        waitUntil(() -> list.getAdapter() != null);
        laidOut(list);
        // With the teacher papers done, the first row is the item-bank paper.
        assertEquals("三年级上册综合卷", text(list.getChildAt(0), R.id.tv_question_type));
        assertEquals("1110秒", text(list.getChildAt(0), R.id.tv_test_time));
        list.getChildAt(0).findViewById(R.id.tv_in_test).performClick();
        // The started activity is looked for on the application's shadow.
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ItemBankActivity.class.getName(), start.getComponent().getClassName());
        // The paper id travels as an int extra here, unlike the ranking's string extra.
        assertEquals(601, start.getIntExtra("testPaperId", 0));

        ActivityController<ItemBankActivity> bank = itemBank();
        // Handed in without answers, the paper scores 0, and all six questions land in the static
        // wrongAnswers list.
        assertEquals("0分", handIn(bank.get()));
        assertEquals(6, ItemBankActivity.wrongAnswers.size());
        bank.destroy();
        // Reopened after the hand-in, the list has nothing left to offer and shows its no-data
        // view.
        TestPaperActivity none = Robolectric.buildActivity(TestPaperActivity.class).setup().get();
        waitUntil(() -> none.findViewById(R.id.tv_not_data).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aStudentWithoutQuizTasksLeavesTheTaskList() {
        login("student1");
        // student1 has no quiz tasks: the title is set, then the screen finishes itself.
        QuizTaskActivity tasks = Robolectric.buildActivity(QuizTaskActivity.class).setup().get();
        assertEquals("测验任务", text(tasks.getWindow().getDecorView(), R.id.tv_title));
        waitUntil(tasks::isFinishing);
    }

    @Test
    public void aTaskListThatFailsToLoadOffersToTryAgain() {
        login("student2");
        // Saves an address where no server is expected to listen, so the task request fails.
        SpUtil.getInstance().putString(HttpClient.SERVER_URL_KEY, "http://127.0.0.1:1");
        QuizTaskActivity tasks = Robolectric.buildActivity(QuizTaskActivity.class).setup().get();
        waitUntil(() -> tasks.findViewById(R.id.retryTextView).getVisibility() == View.VISIBLE);
        assertEquals("获取失败，点击重试", text(tasks.getWindow().getDecorView(), R.id.infoTextView));
        // Restores the real address before retrying. The test relies on the retry reading the
        // saved address again.
        SpUtil.getInstance().putString(HttpClient.SERVER_URL_KEY, server.url());
        tasks.findViewById(R.id.retryTextView).performClick();
        RecyclerView list = tasks.findViewById(R.id.recyclerView);
        // student2 has three quiz tasks.
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
    }

    @Test
    public void aSentenceModuleHasSentenceQuizzesAndNoDimensionTest() {
        login("student1");
        // Set on the application singleton before launch. Module type 14 gives the sentence labels
        // checked below.
        MyApplication.getInstance().programName = "PEP3A";
        MyApplication.getInstance().moduleType = 14;
        QuizCenterActivity centre = Robolectric.buildActivity(QuizCenterActivity.class).setup().get();
        assertEquals(centre.getString(R.string.learned_sentence_quiz), text(centre.getWindow().getDecorView(), R.id.learnedNameTextView));
        // Hidden as INVISIBLE, which keeps its space, not as GONE.
        assertEquals(View.INVISIBLE, centre.findViewById(R.id.dimensionLayout).getVisibility());
    }

    /** Events the vocabulary question page posts. */
    public static class Events {
        /**
         * Each Integer event, in the order it was posted.
         */
        final List<Integer> posted = new ArrayList<>();

        @Subscribe
        public void on(Integer event) {
            posted.add(event);
        }
    }

    @Test
    public void theVocabularyQuestionPageMarksTheAnswerOnceAndTheLevelRecordsLabelProgress() {
        VocabularyTestBean.LevelDataListBean question = new VocabularyTestBean.LevelDataListBean();
        question.setQuestion("apple");
        question.setOptions(List.of("书", "苹果", "猫", "狗"));
        question.setCorrect(1);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment page = TeTestInterfaceFragment.newInstance("1", "", question);
        // commitNow attaches the page synchronously, so its view exists for the assertions below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        Events events = new Events();
        // Registered on the process-wide default bus. The finally block unregisters it so that it
        // does not receive events in later tests.
        EventBus.getDefault().register(events);
        try {
            assertEquals("苹果", text(page.getView(), R.id.optionBTextView));
            // Option A is wrong, since the correct index 1 is B. The click on C comes after an
            // answer is given, and the page is expected to leave the answer as marked.
            page.getView().findViewById(R.id.optionATextView).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            page.getView().findViewById(R.id.optionCTextView).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            page.getView().findViewById(R.id.img_state).performClick();
            // The three clicks together post exactly 2, then 1.
            assertEquals(List.of(2, 1), events.posted);
            GradientDrawable wrong = (GradientDrawable) page.getView().findViewById(R.id.optionATextView).getBackground();
            // Option A keeps the wrong-answer fill colour after the second click.
            assertEquals(Color.parseColor("#FADADA"), wrong.getColor().getDefaultColor());
        } finally {
            EventBus.getDefault().unregister(events);
        }

        // Three records: the first has both times, the second has no effective time, and the third
        // has only a score of 5.
        LevelQuizBean records = JSON.parseObject("{\"levelQuizRecord\": [{\"score\": 80, \"quizTime\": 125, \"studyEffectTime\": 3725},"
                + " {\"score\": 60, \"quizTime\": 50}, {\"score\": 5}]}", LevelQuizBean.class);
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(new NewTestCenterAdapter(records.getLevelQuizRecord()));
        laidOut(list);
        assertEquals("进步", text(list.getChildAt(0), R.id.tv_state));
        // 125 s is 2 min 5 s.
        assertEquals("测试时长：2分5秒", text(list.getChildAt(0), R.id.tv_quzi_time));
        // 3725 s is 1 h 2 min 5 s; the seconds are dropped.
        assertEquals("有效时长（记忆+词听+听写+默写）：1小时2分", text(list.getChildAt(0), R.id.tv_effect_time));
        assertEquals("退步", text(list.getChildAt(1), R.id.tv_state));
        // A record with nothing but a score of 5 is labelled 异常.
        assertEquals("异常", text(list.getChildAt(2), R.id.tv_state));
        assertTrue(text(list.getChildAt(1), R.id.tv_score).endsWith("60分"));
    }
}
