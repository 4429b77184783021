package com.pridalia.app.ui.activity;

import static com.pridalia.app.AppTestSupport.login;
import static com.pridalia.app.AppTestSupport.startServer;
import static com.pridalia.app.AppTestSupport.text;
import static com.pridalia.app.AppTestSupport.waitUntil;
import static com.pridalia.app.ui.activity.QuizTest.laidOut;
import static com.pridalia.app.ui.activity.QuizTest.type;
import static com.pridalia.app.ui.activity.QuizTest.unitQuiz;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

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

import java.time.LocalDate;

/**
 * The rankings as the home and "me" pages open them (RankActivity2, no extras): the day, week,
 * month and total tabs rank the students of the class by the scores of their quizzes.
 */
@RunWith(RobolectricTestRunner.class)
public class RankingTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The student takes the four-word spelling quiz of PEP3A Unit 1 with these answers. */
    private void spellingQuiz(String userId, String... answers) {
        login(userId);
        // Module type 1 is put on the application object before the quiz activity is built, so the
        // quiz is created with it already in place.
        MyApplication.getInstance().moduleType = 1;
        WordQuizActivity quiz = Robolectric.buildActivity(WordQuizActivity.class,
                unitQuiz(WordQuizActivity.class, "PEP3A", "Unit 1", 15)).setup().get();
        // The questions load asynchronously, and typing before the count and the first page exist
        // would have nothing to answer.
        waitUntil(() -> quiz.questionCount > 0 && QuizTest.page(quiz) != null);
        for (String answer : answers) {
            type(quiz, answer);
        }
        // The quiz closes itself after the last answer. Waiting for that keeps the next login or
        // the ranking screen from starting while this quiz is still open.
        waitUntil(quiz::isFinishing);
    }

    /** The tab of the ranking screen (0 day, 1 week, 2 month, 3 total) once its list has come. */
    private static View tab(RankActivity2 ranks, int page) {
        Fragment rank = ranks.getSupportFragmentManager().findFragmentById(R.id.fl_rank);
        // A one-element array lets the lambda passed to waitUntil hand the found view back, since
        // a lambda can only capture effectively final locals.
        View[] view = new View[1];
        waitUntil(() -> {
            // FragmentPagerAdapter tags each page fragment "android:switcher:" + pager id + ":" +
            // position, so the month tab is found under the tag ending ":2" in the ranking
            // fragment's child manager.
            Fragment child = rank.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + page);
            view[0] = child == null ? null : child.getView();
            // A view alone is not enough: the list adapter is only set once the tab's data has
            // arrived, and the assertions read its rows.
            return view[0] != null && ((RecyclerView) view[0].findViewById(R.id.recy_rank)).getAdapter() != null;
        });
        return view[0];
    }

    private static RankActivity2 openRanks() {
        return Robolectric.buildActivity(RankActivity2.class,
                new Intent(RuntimeEnvironment.getApplication(), RankActivity2.class)).setup().get();
    }

    @Test
    public void twoStudentsSeeEachOtherInTheDayAndWeekRanksInScoreOrder() {
        // Tom gets two of four words right, because the empty answer and "grap" are wrong, so he
        // scores 2/4 = 50. Lily gets all four, 100, and she answers last, so she is logged in when
        // the ranks open.
        spellingQuiz("student2", "apple", "banana", "", "grap");
        spellingQuiz("student1", "apple", "banana", "orange", "grape");

        RankActivity2 ranks = openRanks();
        for (int page : new int[]{0, 1}) {
            View tab = tab(ranks, page);
            assertEquals("Lily", text(tab, R.id.tv_name));
            // The header row shows the logged-in student's own place and score, here first place.
            assertEquals("第1名", text(tab, R.id.tv_address));
            assertEquals("100", text(tab, R.id.tv_gold_num));
            // laidOut makes the recycler view create its rows, so they can be read by position.
            RecyclerView list = laidOut(tab.findViewById(R.id.recy_rank));
            assertEquals(2, list.getAdapter().getItemCount());
            assertEquals("Lily", text(list.getChildAt(0), R.id.tv_name));
            assertEquals("100", text(list.getChildAt(0), R.id.tv_gole_num));
            assertEquals("Tom", text(list.getChildAt(1), R.id.tv_name));
            assertEquals("50", text(list.getChildAt(1), R.id.tv_gole_num));
            assertEquals("阳光小学", text(list.getChildAt(1), R.id.tv_address));
        }
        // The avatars come from the server's head portraits.
        waitUntil(() -> server.log.contains("/head_portrait/4040/avatar/lily.png"));

        login("student2");
        // Logged in as Tom, a freshly opened screen puts his own place, second, in the week tab's
        // header.
        assertEquals("第2名", text(tab(openRanks(), 1), R.id.tv_address));
    }

    @Test
    public void aPeriodCountsOnlyItsOwnQuizzesAndTheClassOnlyItsStudents() {
        spellingQuiz("student2", "apple", "banana", "orange", "grap");
        // Tom's quiz of last month, and one of a student of another teacher today.
        JSONObject old = server.data.getJSONArray("quizRecords").getJSONObject(0).clone();
        // The first day of last month is at least 28 days back, so for any today it falls outside
        // the current day, week and month and counts only in the total tab.
        old.put("quizStartTime", LocalDate.now().minusMonths(1).withDayOfMonth(1) + " 09:00:00");
        server.data.getJSONArray("quizRecords").add(old);
        // Moving student4 to another teacher before his quiz keeps his 100 out of student1's class
        // ranks.
        server.user("student4").put("teachId", "T200");
        spellingQuiz("student4", "apple", "banana", "orange", "grape");

        login("student1");
        RankActivity2 ranks = openRanks();
        View month = tab(ranks, 2);
        // student1 has no quiz this month, so his header shows the not-ranked text and a score of
        // 0.
        assertEquals("未上榜", text(month, R.id.tv_address));
        assertEquals("0", text(month, R.id.tv_gold_num));
        RecyclerView monthList = laidOut(month.findViewById(R.id.recy_rank));
        // Only Tom's quiz of today, three of four or 75, is in this month: the clone is dated last
        // month, and student4 is in another class.
        assertEquals(1, monthList.getAdapter().getItemCount());
        assertEquals("75", text(monthList.getChildAt(0), R.id.tv_gole_num));
        RecyclerView total = laidOut(tab(ranks, 3).findViewById(R.id.recy_rank));
        assertEquals(1, total.getAdapter().getItemCount());
        // The total adds Tom's two records: 75 + 75 = 150.
        assertEquals("150", text(total.getChildAt(0), R.id.tv_gole_num));
    }
}
