package com.pridalia.app.ui.teacher;

import static com.pridalia.app.AppTestSupport.latestDialog;
import static com.pridalia.app.AppTestSupport.login;
import static com.pridalia.app.AppTestSupport.nextStarted;
import static com.pridalia.app.AppTestSupport.startServer;
import static com.pridalia.app.AppTestSupport.studied;
import static com.pridalia.app.AppTestSupport.text;
import static com.pridalia.app.AppTestSupport.waitUntil;
import static com.pridalia.app.ui.teacher.TeacherTest.details;
import static com.pridalia.app.ui.teacher.TeacherTest.search;
import static com.pridalia.app.ui.teacher.TeacherTest.shownFragment;
import static com.pridalia.app.ui.teacher.TeacherTest.teacherHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pridalia.app.R;
import com.pridalia.app.dialog.CustomDatePickerDialog;
import com.pridalia.app.ui.teacher.activity.TeachStudyReportDetails;
import com.pridalia.app.ui.teacher.activity.TeacherChatActivity;
import com.pridalia.app.ui.teacher.activity.TeacherIndexActivity;
import com.pridalia.app.ui.teacher.activity.TeacherSendMsgActivity;
import com.pridalia.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.LocalDateTime;

/**
 * The rules under the teacher's jobs: the report's ranges and classes, the password before a
 * student's profile, what a message needs, a student's message answered once and deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class TeacherRulesTest {
    /**
     * A new server per test, because tests change server.data (the seeded messages, replies,
     * deletions), so no test may see another's data.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        // Stopped after every test, so the next setUp can start a fresh one.
        server.stop();
    }

    @Test
    public void aRangeCountsOnlyItsDaysAndAPauseIsNoEffectiveTime() {
        // Two days back at 18:00, so both records fall within the last three days but not
        // yesterday.
        LocalDateTime before = LocalDateTime.now().minusDays(2).withHour(18).withMinute(0);
        studied(server, "student1", before, "Unit 1", 0, 1001, true, false, 30000);
        studied(server, "student1", before.plusMinutes(3), "Unit 1", 0, 1002, true, false, 180000);
        // The report details of the first entry on the teacher's home screen.
        TeachStudyReportDetails details = details(teacherHome(), 0);
        assertTrue(details.findViewById(R.id.resultTextView).isShown());
        search(details, R.id.search_by_date);
        pick(details, R.id.startDate, before.toLocalDate());
        pick(details, R.id.endDate, before.toLocalDate().plusDays(1));
        // A range from that day to the day after covers both records, so the learned count must
        // reach 2.
        waitUntil(() -> text(shownFragment(details), R.id.totalLearn).equals("2"));
        assertEquals(before.toLocalDate().toString(), text(details.getWindow().getDecorView(), R.id.startDate));
        search(details, R.id.yesterday);
        // Yesterday holds neither record, so the report body is hidden.
        waitUntil(() -> !details.findViewById(R.id.nestedScroll).isShown());
        search(details, R.id.last_three_days);
        waitUntil(() -> details.findViewById(R.id.nestedScroll).isShown());
        // 00:00:30 matches the 30000 given for the first record read as milliseconds. Per the
        // test's name, the second record, a pause, must add no effective time.
        assertEquals("00:00:30", text(shownFragment(details), R.id.totalValidTime));
        ListView rows = details.findViewById(R.id.reportListView);
        // Builds the second row straight from the adapter, so the check does not wait for the list
        // to be laid out.
        View row = rows.getAdapter().getView(1, null, rows);
        assertEquals("14%", text(row, R.id.studyEffect));
        assertEquals(details.getString(R.string.search_last_three_days), text(details.getWindow().getDecorView(), R.id.search_type));
    }

    /** Picks the day in the date picker that the date field opens. */
    private static void pick(Activity screen, int field, LocalDate day) {
        screen.findViewById(field).performClick();
        CustomDatePickerDialog picker = (CustomDatePickerDialog) latestDialog();
        // DatePicker months run 0 to 11, so March (3) must be passed as 2.
        picker.getDatePicker().updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the tasks the confirm click posted, so the chosen date is in the field before the
        // caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anotherClassChosenInTheDrawerHasItsOwnReport() {
        TeacherIndexActivity index = teacherHome();
        ListView classes = index.findViewById(R.id.groupList);
        // The row view, position and id are all those of the second class in the drawer.
        classes.performItemClick(classes.getAdapter().getView(1, null, classes), 1, 1);
        RecyclerView reports = index.findViewById(R.id.reportListView);
        waitUntil(() -> reports.getAdapter().getItemCount() == 2);
        // Lets the RecyclerView lay out its rows, since getChildAt would give null for a row not
        // yet attached.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Amy Sun(student3)", text(reports.getChildAt(0), R.id.userIdTextView));
        // The header must switch to the chosen class's name.
        assertEquals("三年级二班", text(index.getWindow().getDecorView(), R.id.currentClass));
    }

    @Test
    public void aWrongPasswordKeepsTheStudentsProfileClosed() {
        TeacherIndexActivity index = teacherHome();
        index.findViewById(R.id.studentListRadioButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView students = index.findViewById(R.id.contentList);
        waitUntil(() -> students.getChildCount() > 0);
        // Opening a student first asks for a password in a dialog.
        students.getChildAt(0).performClick();
        ((EditText) latestDialog().findViewById(R.id.passwordEditText)).setText("654321");
        // Per the test's name, 654321 is a wrong password, so the check must fail with a toast.
        latestDialog().findViewById(R.id.confirmButton).performClick();
        assertEquals(index.getString(R.string.match_fail), ShadowToast.getTextOfLatestToast());
        // No activity may start, so the profile stays closed.
        assertNull(nextStarted(index));
    }

    @Test
    public void aMessageNeedsAReceiverAndATitleOrContent() {
        login("teacher1");
        TeacherSendMsgActivity send = Robolectric.buildActivity(TeacherSendMsgActivity.class).setup().get();
        Toolbar toolbar = send.findViewById(R.id.toolbar);
        shadowOf(Looper.getMainLooper()).idle();
        // Sending with nothing filled in must stop at the receiver check first.
        toolbar.getMenu().performIdentifierAction(R.id.action_send, 0);
        assertEquals(send.getString(R.string.hint_choose_receiver), ShadowToast.getTextOfLatestToast());
        send.findViewById(R.id.selectStudentButton).performClick();
        // The recipient popup appears asynchronously, so the test polls for it.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ExpandableListView classes = popup.findViewById(R.id.recipientExpandListView);
        classes.expandGroup(1);
        // With group 0 collapsed, flat position 2 is the first child of group 1 (0 is group 0, 1
        // is group 1).
        classes.performItemClick(null, 2, 0);
        popup.findViewById(R.id.confirmButton).performClick();
        assertEquals("Amy Sun", text(send.getWindow().getDecorView(), R.id.receiver));
        toolbar.getMenu().performIdentifierAction(R.id.action_send, 0);
        // With a receiver but neither title nor content, the next check must refuse the send.
        assertEquals(send.getString(R.string.send_message_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(send.isFinishing());
        // A refused send must leave the server's message list at the single entry it holds.
        assertEquals(1, server.data.getJSONArray("messages").size());
    }

    @Test
    public void aStudentsMessageIsAnsweredOnceThenDeleted() {
        // The test keeps this row to read the reply later, so the check at the end relies on the
        // server writing into this same object.
        JSONObject row = new JSONObject().fluentPut("receiverUserId", "T100").fluentPut("replayContent", "");
        server.data.put("messages", new JSONArray().fluentAdd(new JSONObject().fluentPut("id", "702").fluentPut("type", 1)
                .fluentPut("title", "Unit 2").fluentPut("content", "When is the test?")
                .fluentPut("createTime", System.currentTimeMillis()).fluentPut("senderUserId", "student1")
                .fluentPut("senderName", "Lily").fluentPut("senderImageUrl", "avatar/lily.png").fluentPut("status", 0)
                .fluentPut("userInMessageSet", new JSONArray().fluentAdd(row))));
        // One seeded type-1 message from student1 to T100, with an empty reply and the given
        // sender name.
        TeacherIndexActivity index = teacherHome();
        index.findViewById(R.id.interactRadioButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView messages = index.findViewById(R.id.messageListView);
        waitUntil(() -> messages.getChildCount() == 1);
        assertEquals("Lily", text(messages.getChildAt(0), R.id.name));
        messages.getChildAt(0).performClick();
        // Takes the started intent off the queue, and the chat screen is then built directly.
        nextStarted(index);
        TeacherChatActivity chat = Robolectric.buildActivity(TeacherChatActivity.class).setup().get();
        ((EditText) chat.findViewById(R.id.replyEditText)).setText("On Friday.");
        chat.findViewById(R.id.sendButton).performClick();
        // The send button turns disabled once the reply has gone, so the message cannot be
        // answered twice.
        waitUntil(() -> !chat.findViewById(R.id.sendButton).isEnabled());
        assertEquals("On Friday.", row.getString("replayContent"));
        ListView lines = chat.findViewById(R.id.chatListView);
        // Row 2 of the chat must show the reply in the right-hand bubble.
        assertEquals("On Friday.", text(lines.getAdapter().getView(2, null, lines), R.id.rightContentTextView));

        ((ViewGroup) ((ViewGroup) messages.getChildAt(0)).getChildAt(0)).getChildAt(1).performClick();
        // The tap above hits the second child of the row's first child, the delete control per the
        // test's name, and the list must then empty.
        waitUntil(() -> messages.getAdapter().getItemCount() == 0);
        // Deleting removes the teacher's entry from userInMessageSet, while the message itself
        // stays on the server.
        assertTrue(server.data.getJSONArray("messages").getJSONObject(0).getJSONArray("userInMessageSet").isEmpty());
    }

    @Test
    public void sharingTheReportWithoutWeChatAsksToInstallIt() {
        TeacherIndexActivity index = teacherHome();
        ((Toolbar) index.findViewById(R.id.tl_custom)).getMenu().performIdentifierAction(R.id.action_share, 0);
        // The share menu item opens a popup window offering share targets.
        View share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        share.findViewById(R.id.wx_chat).performClick();
        // The Robolectric device has no WeChat installed, so choosing WeChat must only show the
        // install-WeChat toast.
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
    }
}
