package com.pridalia.app.ui.student.activity;

import static com.pridalia.app.AppTestSupport.login;
import static com.pridalia.app.AppTestSupport.nextStarted;
import static com.pridalia.app.AppTestSupport.startServer;
import static com.pridalia.app.AppTestSupport.tapToolbarAction;
import static com.pridalia.app.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;


import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pridalia.app.MyApplication;
import com.pridalia.app.R;
import com.pridalia.app.ui.activity.ReportTest;
import com.pridalia.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.LocalDateTime;

/**
 * The mid version's "me" page and what it opens: the profile, the study statistics, the ranking
 * and the messages to the teacher.
 */
@RunWith(RobolectricTestRunner.class)
public class FunMeTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        login("student1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theMePageShowsTheLevelAndOpensTheProfile() {
        ActivityFunMe me = Robolectric.buildActivity(ActivityFunMe.class).setup().get();
        TextView level = me.findViewById(R.id.levelTextView);
        // The level text stays empty until the user data returns, so the wait keys on its length
        // rather than on a value.
        waitUntil(() -> level.getText().length() > 0);
        assertEquals("LV.3", level.getText().toString());
        assertEquals("Lily", ((TextView) me.findViewById(R.id.nickNameTextView)).getText().toString());
        me.findViewById(R.id.userInfoTextView).performClick();
        // nextStarted gives the class of the screen the click started. The profile is then built
        // on its own, without that intent.
        assertEquals(ActivityFunUserInfo.class, nextStarted(me));
        ActivityFunUserInfo info = Robolectric.buildActivity(ActivityFunUserInfo.class).setup().get();
        assertEquals("Lily", ((TextView) info.findViewById(R.id.nickNameTextView)).getText().toString());
    }

    @Test
    public void theStatisticsCountTheWordsStudied() {
        // The test records one right and one wrong answer for today, with the same last argument,
        // 3000, on both. The expected total of 2 shows that wrong answers count as studied too.
        ReportTest.answered(server, LocalDateTime.now(), "Unit 1", 0, 1001, true, 3000);
        ReportTest.answered(server, LocalDateTime.now(), "Unit 1", 0, 1002, false, 3000);
        ActivityFunStudyStatistics statistics = Robolectric.buildActivity(ActivityFunStudyStatistics.class).setup().get();
        TextView total = statistics.findViewById(R.id.totalLearnedTextView);
        // The unit suffix 个 appears only once the figure is filled in, so it marks the end of the
        // load.
        waitUntil(() -> total.getText().toString().endsWith("个"));
        assertEquals("2个", total.getText().toString());
    }

    @Test
    public void theRankingListsTheClassByCoins() {
        JSONObject quiz = new JSONObject();
        quiz.put("userId", "student1");
        quiz.put("score", 30);
        // The quiz record is dated today at 08:00 and joins the date and time with a space. That
        // puts it within today for the ranking.
        quiz.put("quizStartTime", LocalDate.now() + " 08:00:00");
        server.data.put("quizRecords", new JSONArray().fluentAdd(quiz));
        ActivityFunRank rank = Robolectric.buildActivity(ActivityFunRank.class).setup().get();
        ListView list = rank.findViewById(R.id.rankListView);
        // The first row shows Lily, student1's nickname.
        waitUntil(() -> list.getAdapter().getCount() > 0);
        assertEquals("Lily", list.getAdapter().getView(0, null, list)
                .<TextView>findViewById(R.id.accountTextView).getText().toString());
        assertTrue(server.log.contains("/app/ranking"));
    }

    @Test
    public void aMessageSentToTheTeacherShowsInTheMessageCentre() {
        // The message list starts empty, so the sent message is the only one the centre can show
        // and the server's list index 0 is it.
        server.data.put("messages", new JSONArray());
        ActivityFunSendMsg send = Robolectric.buildActivity(ActivityFunSendMsg.class).setup().get();
        // T100 is the signed-in user's teacher id. The server stores it as the message's receiver.
        assertEquals("T100", ((TextView) send.findViewById(R.id.teachIdTextView)).getText().toString());
        ((EditText) send.findViewById(R.id.titleEditText)).setText("Unit 2");
        ((EditText) send.findViewById(R.id.contentEditText)).setText("When is the test?");
        tapToolbarAction(send, R.id.action_send);
        waitUntil(send::isFinishing);
        ActivityFunMsgCenter centre = Robolectric.buildActivity(ActivityFunMsgCenter.class).setup().get();
        ListView list = centre.findViewById(R.id.msgListView);
        waitUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals("Unit 2", list.getAdapter().getView(0, null, list)
                .<TextView>findViewById(R.id.msgTitleTextView).getText().toString());
        assertEquals("T100", server.data.getJSONArray("messages").getJSONObject(0).getJSONArray("userInMessageSet")
                .getJSONObject(0).getString("receiverUserId"));

        // A send the server refuses (no teacher to receive it) keeps the screen and the text typed.
        MyApplication.getInstance().user.setTeachId("");
        // With an empty teacher id the server refuses the send. The screen shows send_failed and
        // stays open, and the stored list still holds just the first message.
        ActivityFunSendMsg refused = Robolectric.buildActivity(ActivityFunSendMsg.class).setup().get();
        ((EditText) refused.findViewById(R.id.titleEditText)).setText("Unit 3");
        ((EditText) refused.findViewById(R.id.contentEditText)).setText("And the next one?");
        tapToolbarAction(refused, R.id.action_send);
        waitUntil(() -> refused.getString(R.string.send_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(refused.isFinishing());
        assertEquals(1, server.data.getJSONArray("messages").size());
    }
}
