/*
 * Drives the message centre and the new-message form through Robolectric against a local server
 * that is started before each test and stopped after it, and checks both the screens and the
 * server's stored message array. Each test logs in as student1, opens an activity with setup(),
 * then polls with waitUntil until the asynchronous list or toast reaches the awaited state before
 * asserting. The server's data starts with one message, as centre(1) expects, so a message the
 * student sends is stored at index 1.
 */
package com.pridalia.app.ui.activity;

import static com.pridalia.app.AppTestSupport.latestDialog;
import static com.pridalia.app.AppTestSupport.login;
import static com.pridalia.app.AppTestSupport.startServer;
import static com.pridalia.app.AppTestSupport.waitUntil;
import static com.pridalia.app.ui.activity.MeTest.mine;
import static com.pridalia.app.ui.activity.MeTest.meTab;
import static com.pridalia.app.ui.activity.MeTest.toast;
import static com.pridalia.app.ui.activity.MeTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pridalia.app.R;
import com.pridalia.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The message centre as the "me" page opens it (the teacher's messages, the student's own, reply,
 * recall within two minutes, delete) and the new-message form.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {
    /**
     * Replaced by a fresh startServer() call before each test and stopped after it.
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

    /**
     * The server's live array: tests add to it directly and read back what the app sent, so it
     * shows the server's state at the moment of the call.
     */
    private JSONArray messages() {
        return server.data.getJSONArray("messages");
    }

    private static RecyclerView list(MsgCenterActivity centre) {
        return centre.findViewById(R.id.msgListView);
    }

    /** A button of a message's row, the rows counted from the top. */
    private static void tapRow(MsgCenterActivity centre, int row, int id) {
        // findViewHolderForAdapterPosition gives null for a row not yet laid out, so callers first
        // wait through centre or a child-count check before tapping.
        View item = list(centre).findViewHolderForAdapterPosition(row).itemView;
        item.findViewById(id).performClick();
    }

    private ActivityController<MsgCenterActivity> centre(int rows) {
        ActivityController<MsgCenterActivity> centre = Robolectric.buildActivity(MsgCenterActivity.class).setup();
        // Both counts are awaited: the adapter may already hold the rows before the RecyclerView
        // has laid them out as children, and tapRow needs laid-out rows.
        waitUntil(() -> list(centre.get()).getAdapter().getItemCount() == rows && list(centre.get()).getChildCount() == rows);
        return centre;
    }

    @Test
    public void aMessageToTheTeacherIsListedAndCanBeRecalled() {
        login("student1");
        // The interaction entry of the me page must start MsgCenterActivity, which the next
        // assertion reads from the application's started-activity queue.
        mine(meTab("Lily").get()).findViewById(R.id.re_student_interaction).performClick();
        assertEquals(MsgCenterActivity.class.getName(),
                shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        MsgCenterActivity centre = centre(1).get();
        // Sending with the box empty only gives the empty-input toast, and the list keeps its one
        // row.
        centre.findViewById(R.id.btn_send).performClick();
        assertEquals("不能为空", toast());
        type(centre, R.id.edit_msg, "老师，第二单元什么时候学？");
        centre.findViewById(R.id.btn_send).performClick();
        // The sent message shows as a second row once the centre reloads; on the server it follows
        // the seeded one, is addressed to T100, and the input box has been cleared.
        waitUntil(() -> list(centre).getAdapter().getItemCount() == 2 && list(centre).getChildCount() == 2);
        JSONObject sent = messages().getJSONObject(1);
        assertEquals("老师，第二单元什么时候学？", sent.getString("content"));
        assertEquals("T100", sent.getJSONArray("userInMessageSet").getJSONObject(0).getString("receiverUserId"));
        assertEquals("", ((EditText) centre.findViewById(R.id.edit_msg)).getText().toString());

        // Recalling the fresh message, sent well within two minutes, removes it from both the list
        // and the server's array.
        tapRow(centre, 1, R.id.withdraw);
        waitUntil(() -> list(centre).getAdapter().getItemCount() == 1);
        assertEquals("撤回成功", toast());
        assertEquals(1, messages().size());
    }

    @Test
    public void aRecallAfterTwoMinutesIsRefusedWhileRepliesAndDeletesAreKept() {
        login("student1");
        // A JSON round trip makes a deep copy of the seeded message, so editing it leaves the
        // original untouched; the copy becomes the student's own message, three minutes old and so
        // past the two-minute recall limit.
        JSONObject old = JSON.parseObject(messages().getJSONObject(0).toJSONString());
        old.put("id", "702");
        old.put("senderUserId", "student1");
        old.put("createTime", System.currentTimeMillis() - 3 * 60 * 1000);
        old.put("content", "看图<img src=\"/image/a.png\">");
        old.put("userInMessageSet", new JSONArray().fluentAdd(new JSONObject().fluentPut("receiverUserId", "T100")));
        messages().add(old);
        // Two rows: the seeded message at position 0 and the old one at position 1.
        MsgCenterActivity centre = centre(2).get();
        // The picture in one's own message is shown in its text.
        Spanned mine = (Spanned) ((TextView) list(centre).findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.msgContentTextView_me)).getText();
        assertEquals(1, mine.getSpans(0, mine.length(), ImageSpan.class).length);
        tapRow(centre, 1, R.id.withdraw);
        // The refusal arrives as a toast, and the server still holds both messages.
        waitUntil(() -> "只有2分钟以内的发送的消息才可以撤回。".equals(toast()));
        assertEquals(2, messages().size());

        // Reply is tapped on the seeded message in row 0; the dialog it opens has its own edit box
        // and send button.
        tapRow(centre, 0, R.id.reply);
        assertTrue(latestDialog().isShowing());
        ((EditText) latestDialog().findViewById(R.id.edit_reply)).setText("好的，周四前学完。");
        latestDialog().findViewById(R.id.btn_reply_send).performClick();
        waitUntil(() -> "回复成功".equals(toast()));
        // The list reloads after a reply; a delete is tapped once it has.
        waitUntil(() -> centre.loadingLayout.getVisibility() != View.VISIBLE);
        JSONObject row = messages().getJSONObject(0).getJSONArray("userInMessageSet").getJSONObject(0);
        // The reply is stored on the message's first recipient entry under the key replayContent.
        assertEquals("好的，周四前学完。", row.getString("replayContent"));

        // The list drops to one row, while the server's first message now has student4 as its
        // first recipient, so the check reads the server rather than the list.
        tapRow(centre, 0, R.id.delete);
        waitUntil(() -> list(centre).getAdapter().getItemCount() == 1);
        assertEquals("student4", messages().getJSONObject(0).getJSONArray("userInMessageSet").getJSONObject(0).getString("receiverUserId"));
    }

    @Test
    public void theNewMessageFormSendsTitleAndTextToTheTeacher() {
        login("student1");
        SendMsgActivity form = Robolectric.buildActivity(SendMsgActivity.class).setup().get();
        // Once set up, the form shows the teacher's id as the addressee.
        assertEquals("T100", MeTest.text(form.getWindow().getDecorView(), R.id.teachIdTextView));
        type(form, R.id.titleEditText, "请假");
        // A title alone is refused with the send_message_empty toast, so content is required as
        // well.
        form.findViewById(R.id.iv_title_right).performClick();
        assertEquals(form.getString(R.string.send_message_empty), toast());
        type(form, R.id.contentEditText, "明天请假一天。");
        // The counter shows typed characters out of 500: the seven-character text gives 7/500.
        assertEquals("7/500", MeTest.text(form.getWindow().getDecorView(), R.id.indicatorTextView));
        form.findViewById(R.id.iv_title_right).performClick();
        // A successful send finishes the form; the new message is stored at index 1 with
        // senderDeleted false.
        waitUntil(form::isFinishing);
        assertEquals("请假", messages().getJSONObject(1).getString("title"));
        assertFalse(messages().getJSONObject(1).getBooleanValue("senderDeleted"));
    }
}
