/*
 * Drives the red-packet screens under Robolectric against a new StandInServer for each test,
 * logged in as student3. A test opens the packet list and clicks one packet's button. It then
 * plays the WordQuizActivity that the click starts, either by picking options or by typing
 * spellings. Once the server's packet record has a getIntegral key, it builds the result screen
 * from the quiz's next started intent. The passing test claims the review packet twice, checks the
 * coins on the server and in the week report, and opens the answers; the failing test checks that
 * the cement packet offers nothing to claim.
 */
package com.pridalia.app.ui.activity;

import static com.pridalia.app.AppTestSupport.login;
import static com.pridalia.app.AppTestSupport.startServer;
import static com.pridalia.app.AppTestSupport.text;
import static com.pridalia.app.AppTestSupport.waitUntil;
import static com.pridalia.app.ui.activity.QuizTest.laidOut;
import static com.pridalia.app.ui.activity.QuizTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.pridalia.app.R;
import com.pridalia.app.ui.fragment.CourseFragment;
import com.pridalia.app.ui.fragment.CourseStatFragment;
import com.pridalia.app.ui.fragment.WeekFragment;
import com.pridalia.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The red packets as the find page opens them (RedEnvelopesActivity, no extras): the quiz a packet
 * is taken with, its result and claim, and the answers.
 */
@RunWith(RobolectricTestRunner.class)
public class RedPacketTest {
    /**
     * Started in setUp and stopped in tearDown, so each test reads and changes only its own server
     * data.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        // The later checks read student3's integral and progress on the server, so the login must
        // match those records.
        login("student3");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private RedEnvelopesActivity packets() {
        // An intent with no extras opens the list the way the find page does.
        RedEnvelopesActivity packets = Robolectric.buildActivity(RedEnvelopesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RedEnvelopesActivity.class)).setup().get();
        // The list counts as loaded once the review course name is non-empty; callers read the
        // buttons and labels only after that.
        waitUntil(() -> text(packets.getWindow().getDecorView(), R.id.tv_review_name).length() > 0);
        return packets;
    }

    /**
     * Takes the quiz of the review packet (btn_get: three choice sections) or of the cement packet
     * (btn_re: spelling) on Amy's words of WY7A, all right or all wrong, and opens the result the
     * quiz leads to once the packet holds it. The quiz asks the words of the packet's module not
     * known (review: memory) or studied (cement: spelling).
     */
    private RedQuizResultActivity takeQuiz(RedEnvelopesActivity packets, int button, boolean right) {
        // Selects the progress record that supplies the asked words: module 0 for the review
        // button, module 1 for the cement button.
        int module = button == R.id.btn_get ? 0 : 1;
        packets.findViewById(button).performClick();
        // Under Robolectric the click only records the intent, so the quiz is built by hand from
        // that intent to receive the same extras.
        Intent start = shadowOf(packets).getNextStartedActivity();
        assertEquals(WordQuizActivity.class.getName(), start.getComponent().getClassName());
        WordQuizActivity quiz = Robolectric.buildActivity(WordQuizActivity.class, start).setup().get();
        // Answering starts only once the questions have arrived and the first page is shown.
        waitUntil(() -> quiz.questionCount > 0 && QuizTest.page(quiz) != null);
        List<JSONObject> words = new ArrayList<>();
        for (String unit : new String[]{"Unit 1", "Unit 2"}) {
            JSONObject record = server.progress("student3", "WY7A", unit, module);
            // The review quiz asks the dropped words; the cement quiz also asks the learned ones.
            // The loop below reads them by q % n, so it relies on the quiz asking them in this
            // server order.
            QuizTest.words(server, "WY7A", unit).stream().filter(word -> record.getJSONArray("dropped").contains(word.getIntValue("wordId"))
                    || module == 1 && record.getJSONArray("learned").contains(word.getIntValue("wordId"))).forEach(words::add);
        }
        int n = words.size();
        // The review quiz runs its three sections over the same n words, so it has 3n questions;
        // the cement quiz has n. With n = 10 that gives 30 review questions, which matches the 30
        // answer rows checked later.
        for (int q = 0; q < (button == R.id.btn_get ? 3 * n : n); q++) {
            JSONObject word = words.get(q % n);
            if (button == R.id.btn_re) {
                // An empty typed answer is always wrong; continue skips the option clicking, which
                // applies only to the review quiz.
                type(quiz, right ? word.getString("spelling") : "");
                continue;
            }
            // The second section, where n <= q < 2n, expects the spelling; the first and third
            // sections expect the meaning. With n = 10, q = 12 expects a spelling and q = 25 a
            // meaning.
            String answer = q >= n && q < 2 * n ? word.getString("spelling") : word.getString("meaning");
            View page = QuizTest.page(quiz);
            for (int id : new int[]{R.id.optionATextView, R.id.optionBTextView, R.id.optionCTextView, R.id.optionDTextView}) {
                // When right is true, this clicks the first option equal to the answer; otherwise
                // it clicks the first option that differs from it.
                if (text(page, id).equals(answer) == right) {
                    page.findViewById(id).performClick();
                    break;
                }
            }
        }
        waitUntil(quiz::isFinishing);
        // Record 1 is the review packet and record 2 the cement packet, read directly from the
        // server's data.
        JSONObject packet = StandInServer.find(server.data.getJSONArray("redPackets"), "recordId",
                button == R.id.btn_get ? "1" : "2");
        // Waiting for getIntegral makes sure the server has stored the quiz result before the
        // result screen is built and asserted.
        waitUntil(() -> packet.containsKey("getIntegral"));
        return Robolectric.buildActivity(RedQuizResultActivity.class, shadowOf(quiz).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aPassedQuizEarnsAPacketThatIsClaimedOnce() {
        RedEnvelopesActivity packets = packets();
        View screen = packets.getWindow().getDecorView();
        assertEquals("外研版-七年级上册", text(screen, R.id.tv_review_name));
        assertEquals("智能记忆10个", text(screen, R.id.tv_review_num));
        assertEquals("立即领取", text(screen, R.id.btn_get));
        assertEquals("智能听写10个", text(screen, R.id.tv_cement_num));

        RedQuizResultActivity result = takeQuiz(packets, R.id.btn_get, true);
        assertEquals("100", text(result.getWindow().getDecorView(), R.id.scoreTextView));
        // The claim is clicked only after the result screen has loaded record 1, the review
        // packet.
        waitUntil(() -> result.recordId == 1);
        result.findViewById(R.id.tv_lima).performClick();
        waitUntil(() -> result.findViewById(R.id.re3).getVisibility() == View.VISIBLE);
        assertEquals("10", text(result.getWindow().getDecorView(), R.id.tv_1));
        // The server's coin total is checked after the claim; the repeat claim below must leave it
        // unchanged at 60.
        assertEquals(60, server.user("student3").getIntValue("integral"));

        // A second claim of the same packet is refused and adds nothing.
        shadowOf(Looper.getMainLooper()).idle();
        result.findViewById(R.id.tv_lima).performClick();
        waitUntil(() -> "领取失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(60, server.user("student3").getIntValue("integral"));
        // The week report adds up the coins claimed this week.
        CourseProgressReportActivity report = Robolectric.buildActivity(CourseProgressReportActivity.class).setup().get();
        // The course list is loaded first; rb_find on the CourseFragment then switches to the week
        // list, whose first row is read.
        ReportTest.list(report, CourseStatFragment.class);
        ReportTest.fragment(report.getSupportFragmentManager(), CourseFragment.class).getView().findViewById(R.id.rb_find).performClick();
        assertEquals("金币：10", text(StudyTestSupport.row(ReportTest.list(report, WeekFragment.class), 0), R.id.tv_gold));

        result.findViewById(R.id.tv_chakan).performClick();
        NewRedResultActivity answers = Robolectric.buildActivity(NewRedResultActivity.class,
                shadowOf(result).getNextStartedActivity()).setup().get();
        // One row per question of the three review sections: 3 × 10 = 30.
        assertEquals(30, laidOut(answers.findViewById(R.id.recy)).getAdapter().getItemCount());

        // Reopening the list reloads it from the server, so the claimed state must persist there
        // and not only on the screen.
        RedEnvelopesActivity again = packets();
        assertEquals("已领取", text(again.getWindow().getDecorView(), R.id.btn_get));
        assertFalse(again.findViewById(R.id.btn_get).isEnabled());
    }

    @Test
    public void aFailedQuizEarnsNothingToClaim() {
        // An empty spelling for every word makes the cement quiz score 0.
        RedQuizResultActivity result = takeQuiz(packets(), R.id.btn_re, false);
        View screen = result.getWindow().getDecorView();
        assertEquals("0", text(screen, R.id.scoreTextView));
        assertEquals("很遗憾 成绩不合格 无法领取红包", text(screen, R.id.tv1));
        // With a failing score, the claim button is hidden rather than merely disabled.
        assertEquals(View.INVISIBLE, result.findViewById(R.id.tv_lima).getVisibility());
        // The cement packet (not the review one) holds the failed result: no coins.
        assertEquals(0, StandInServer.find(server.data.getJSONArray("redPackets"), "recordId", "2").getIntValue("getIntegral"));

        RedEnvelopesActivity again = packets();
        assertEquals("挑战失败", text(again.getWindow().getDecorView(), R.id.btn_re));
        assertFalse(again.findViewById(R.id.btn_re).isEnabled());
        // Failing the cement packet leaves the review packet open to claim.
        assertEquals("立即领取", text(again.getWindow().getDecorView(), R.id.btn_get));
    }
}
