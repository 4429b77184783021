/*
 * Drives the word PK screens end to end against a local test server that is started before each
 * test and stopped after it, so data changed by one test does not reach the next. The helper
 * pkHome logs a student in, records a handed-in quiz and opens the PK home. The helper match
 * builds on pkHome to open the matching screen and ask for an opponent. The helper answer then
 * plays one question, looking up the right meaning in the server's word data. The tests cover a
 * full match between two students, the study-time lock with the no-chances refusal, and a player
 * who leaves mid-match.
 */
package com.pridalia.app.ui.activity;

import static com.pridalia.app.AppTestSupport.login;
import static com.pridalia.app.AppTestSupport.nextStarted;
import static com.pridalia.app.AppTestSupport.startServer;
import static com.pridalia.app.AppTestSupport.text;
import static com.pridalia.app.AppTestSupport.waitUntil;
import static com.pridalia.app.ui.activity.QuizTest.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.pridalia.app.R;
import com.pridalia.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/**
 * The word PK as the find page opens it (WordPKActivity with today's study time as "data"): the
 * season and the player's record, the match between two students over the server's socket, the
 * PK ranking and the rules page.
 */
@RunWith(RobolectricTestRunner.class)
public class WordPkTest {
    /**
     * The four option views in the order answer scans them; the first one whose text matches the
     * right meaning, or fails to match it, is the one clicked.
     */
    private static final int[] OPTIONS = {R.id.optionATextView, R.id.optionBTextView, R.id.optionCTextView,
            R.id.optionDTextView};
    /**
     * Recreated by setUp for every test; its data object holds the JSON that the assertions read
     * back, such as pkPlayers.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The PK home of the student, who has just handed in a quiz of the given minutes of study. */
    private WordPKActivity pkHome(String userId, int minutes) {
        login(userId);
        // The quiz is recorded in milliseconds while the intent's "data" extra carries seconds, so
        // both describe the same study time: 45 minutes gives 2,700,000 ms and 2700 s.
        StudyTestSupport.quizHandedIn(minutes * 60000L);
        WordPKActivity home = Robolectric.buildActivity(WordPKActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WordPKActivity.class).putExtra("data", minutes * 60))
                .setup().get();
        // The name and the season fill in after the screen is set up, so the helper waits until
        // both are non-empty before returning.
        waitUntil(() -> text(home.getWindow().getDecorView(), R.id.tv_name).length() > 0
                && text(home.getWindow().getDecorView(), R.id.tv_competition).length() > 0);
        return home;
    }

    /** The student's match screen, opened from the PK home, with the tap that asks for an opponent. */
    private ActivityController<MatchingActivity> match(String userId) {
        // Fifty minutes is above the 45-minute lock that the locked test shows, so the match
        // button is live.
        WordPKActivity home = pkHome(userId, 50);
        home.findViewById(R.id.re_rank).performClick();
        // Robolectric records the started intent but does not launch it, so the matching screen is
        // built from that intent by hand and checked to be the right class first.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(MatchingActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<MatchingActivity> match = Robolectric.buildActivity(MatchingActivity.class, intent).setup();
        // Tapping the image asks for an opponent. The controller is returned instead of the
        // activity so that a caller can later drive its lifecycle, as the leaving-player test
        // does.
        match.get().findViewById(R.id.img).performClick();
        return match;
    }

    /**
     * Maps each spelling to its meaning across every word of every unit of every program in the
     * server data. putIfAbsent keeps the first meaning seen, so a spelling that repeats in a later
     * unit keeps its earliest meaning.
     */
    private Map<String, String> meanings() {
        Map<String, String> meanings = new HashMap<>();
        for (Object program : server.data.getJSONArray("programs")) {
            for (Object unit : ((JSONObject) program).getJSONArray("units")) {
                for (Object word : ((JSONObject) unit).getJSONArray("words")) {
                    meanings.putIfAbsent(((JSONObject) word).getString("spelling"), ((JSONObject) word).getString("meaning"));
                }
            }
        }
        return meanings;
    }

    /** Waits for question n, then picks the right meaning or a wrong one. */
    private void answer(MatchingActivity match, int n, boolean right) {
        View screen = match.getWindow().getDecorView();
        // The counter on screen is one-based: for n = 0 the wait is for "1/10题". This keeps the
        // question text from being read while the previous question is still showing.
        waitUntil(() -> text(screen, R.id.tv_index).equals((n + 1) + "/10题"));
        // An unknown spelling gives a null meaning. No option text equals null, so with right true
        // nothing is clicked, and with right false the first option is clicked.
        String meaning = meanings().get(text(screen, R.id.questionTextView));
        for (int option : OPTIONS) {
            if (text(screen, option).equals(meaning) == right) {
                match.findViewById(option).performClick();
                // Idling the main looper runs the work that the click posted, so the answer is
                // handled before the next wait begins.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
    }

    @Test
    public void twoStudentsAreMatchedAnswerAndSeeTheSameWinner() {
        // Exactly 45 minutes already unlocks the home, which is why the lock panel re_content is
        // hidden.
        WordPKActivity home = pkHome("student1", 45);
        View screen = home.getWindow().getDecorView();
        assertEquals("S5赛季", text(screen, R.id.tv_competition));
        assertEquals("2026年09月01日—2027年02月28日", text(screen, R.id.tv_date));
        assertEquals("剩余对战次数：5次", text(screen, R.id.tv_number_challenges));
        assertEquals(View.GONE, home.findViewById(R.id.re_content).getVisibility());

        MatchingActivity lily = match("student1").get();
        MatchingActivity tom = match("student2").get();
        waitUntil(() -> text(lily.getWindow().getDecorView(), R.id.tv_matching_name).equals("Tom")
                && text(tom.getWindow().getDecorView(), R.id.tv_matching_name).equals("Lily"));
        // student1 answers all ten questions right and student2 only the first seven (n from 0 to
        // 6). At ten points a question this gives 100 to 70, which is checked from both screens.
        for (int n = 0; n < 10; n++) {
            answer(lily, n, true);
            answer(tom, n, n < 7);
        }
        waitUntil(() -> lily.findViewById(R.id.re_meWin).getVisibility() == View.VISIBLE
                && tom.findViewById(R.id.re_heWin).getVisibility() == View.VISIBLE);
        assertEquals("100", text(lily.getWindow().getDecorView(), R.id.tv_own_score));
        assertEquals("70", text(lily.getWindow().getDecorView(), R.id.tv_mac_score));
        assertEquals("70", text(tom.getWindow().getDecorView(), R.id.tv_own_score));
        assertEquals("100", text(tom.getWindow().getDecorView(), R.id.tv_mac_score));
        // The result list holds one row per question, ten in all.
        assertEquals(10, ((RecyclerView) tom.findViewById(R.id.recycler)).getAdapter().getItemCount());
        // The remaining chances drop from the 5 shown before the match to 4 after it.
        waitUntil(() -> text(tom.getWindow().getDecorView(), R.id.tv_cishu).equals("还剩4次"));
        // Checks the record the server stored, not only the screens: the winner ends with energy 3
        // and one win, and the loser with one loss.
        JSONObject players = server.data.getJSONObject("pkPlayers");
        assertEquals(3, players.getJSONObject("student1").getIntValue("energy"));
        assertEquals(1, players.getJSONObject("student1").getIntValue("numWin"));
        assertEquals(1, players.getJSONObject("student2").getIntValue("numLose"));

        // The winner leads the PK ranking; the rules page opens.
        WordPKActivity after = pkHome("student2", 50);
        after.findViewById(R.id.tv_see).performClick();
        PKRankActivity rank = Robolectric.buildActivity(PKRankActivity.class, shadowOf(after).getNextStartedActivity())
                .setup().get();
        RecyclerView list = rank.findViewById(R.id.recycler);
        waitUntil(() -> list.getAdapter() != null);
        // laidOut forces a layout pass; without it the RecyclerView would have no child rows and
        // getChildAt(0) would return null.
        laidOut(list);
        assertEquals("Lily", text(list.getChildAt(0), R.id.tv_name));
        assertEquals("3", text(list.getChildAt(0), R.id.tv_en));
        assertEquals("排名：2", text(rank.getWindow().getDecorView(), R.id.tv_my_rank));
        after.findViewById(R.id.tv_rule).performClick();
        WeActivity2 rules = Robolectric.buildActivity(WeActivity2.class, shadowOf(after).getNextStartedActivity())
                .setup().get();
        rules.findViewById(R.id.img_back).performClick();
        assertTrue(rules.isFinishing());
    }

    @Test
    public void thePkStaysLockedUnder45MinutesAndWithoutChancesNoMatchStarts() {
        // Thirty of the 45 minutes shows as "30/45", with 45 − 30 = 15 minutes left to unlock.
        WordPKActivity locked = pkHome("student1", 30);
        View screen = locked.getWindow().getDecorView();
        assertEquals(View.VISIBLE, locked.findViewById(R.id.re_content).getVisibility());
        assertEquals("30/45", text(screen, R.id.tv_pro));
        assertEquals("再学习15分钟就可以解锁啦～", text(screen, R.id.tv_few));

        // With pkChance set to 0 in the server data, the match tap shows a toast and starts no
        // activity.
        server.data.getJSONObject("pkPlayers").getJSONObject("student1").put("pkChance", 0);
        WordPKActivity noChance = pkHome("student1", 45);
        noChance.findViewById(R.id.re_rank).performClick();
        assertEquals("没有对战次数了", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(noChance));
    }

    @Test
    public void aPlayerWhoLeavesLosesTheMatch() {
        ActivityController<MatchingActivity> lily = match("student1");
        MatchingActivity tom = match("student2").get();
        answer(tom, 0, true);
        // Destroying one screen after the other player has answered question 0 ends the match. The
        // player who stays wins with a single answer row, and the server stores the win and the
        // loss.
        lily.pause().stop().destroy();
        waitUntil(() -> tom.findViewById(R.id.re_meWin).getVisibility() == View.VISIBLE);
        assertEquals("对手已离开", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ((RecyclerView) tom.findViewById(R.id.recycler)).getAdapter().getItemCount());
        JSONObject players = server.data.getJSONObject("pkPlayers");
        assertEquals(1, players.getJSONObject("student2").getIntValue("numWin"));
        assertEquals(1, players.getJSONObject("student1").getIntValue("numLose"));
    }
}
