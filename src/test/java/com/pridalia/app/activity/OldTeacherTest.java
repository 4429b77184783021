/*
 * Robolectric tests that drive the older teacher screens against a StandInServer started for each
 * test, whose JSON data is both the input the screens load and the record the tests check
 * afterwards. setUp reshapes the data into one class of six students. Most tests seed study
 * through the old study servlet with studied and daysPass, then log in through teacherHub. They
 * move between screens by building the Activity from the intent the previous screen started
 * (started). List contents are read only after list has waited for the adapter to reach an exact
 * row count, footer included.
 */
package com.pridalia.app.activity;

import static com.pridalia.app.AppTestSupport.login;
import static com.pridalia.app.AppTestSupport.startServer;
import static com.pridalia.app.AppTestSupport.text;
import static com.pridalia.app.AppTestSupport.waitUntil;
import static com.pridalia.app.ui.activity.StudyTestSupport.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pridalia.app.AppTestSupport;
import com.pridalia.app.R;
import com.pridalia.app.ui.activity.MsgCenterActivity;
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
import java.util.Map;

/**
 * The old version's teacher, logged in through the old login: the class report of the students who
 * studied in the old version, one student followed by day and by program, the students and
 * their tasks, a message to two chosen students, and the chat of a message.
 */
@RunWith(RobolectricTestRunner.class)
public class OldTeacherTest {
    /**
     * Started in setUp and stopped in tearDown, so each test runs against the server its own setUp
     * started and changed.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        // One class of six, as the old teacher's screens were made for.
        JSONArray classes = server.data.getJSONArray("classes");
        // The three added ids bring the first class to the six students the report counts: six
        // rows plus a footer give the 7 the tests wait for.
        classes.getJSONObject(0).getJSONArray("userIds").addAll(java.util.List.of("newstudent", "expired", "student3"));
        // Dropping the second class leaves the teacher with one class, so the hub's lists hold
        // that class alone.
        classes.remove(1);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The student answers the next words of PEP3A Unit 1 in the old mode in turn, known or not, as its study screens send them. */
    static void studied(String userId, String device, boolean... known) {
        // Both commands of a round go to this one servlet.
        String url = "https://school.example/InitStudy/servlet/com.init.androidApp.servlet.WordBuilderHTTP";
        // One round per boolean, so a call with no booleans posts nothing.
        for (boolean k : known) {
            // The save names no word, so each round first fetches the next word of the unit in the
            // old mode (learning_type 2) and then posts the answer for it.
            post(url, Map.of("cmd", "next", "userId", userId, "program", "PEP3A", "unit_name", "Unit 1", "device", device,
                    "learning_type", "2"));
            // A known word is sent as yes and right, an unknown one as no and wrong.
            post(url, Map.of("cmd", "saveCurrentStatus", "userId", userId, "initresp", k ? "yes" : "no", "confirmresp", k ? "right" : "wrong"));
        }
    }

    /** The days pass: what the study log holds was studied that many days earlier. */
    static void daysPass(StandInServer server, int days) {
        // Every entry already in the log is moved back, while entries added later keep their own
        // time; calling it between students builds different ages for each one.
        for (Object entry : server.list("studyLog")) {
            JSONObject answer = (JSONObject) entry;
            // The time is parsed and written back in AppTestSupport.TIME, so the entry keeps the
            // same text format after the shift.
            answer.put("time", LocalDateTime.parse(answer.getString("time"), AppTestSupport.TIME).minusDays(days).format(AppTestSupport.TIME));
        }
    }

    /** In the old study, Tom spelt a word six days ago; Lily learned apple yesterday, then the other three of Unit 1 today (banana not known). */
    private void studied() {
        // Tom's single answer is shifted by 5 and then by 1, so it ends up six days old.
        studied("student2", "spell", true);
        daysPass(server, 5);
        // Lily's first answer (apple, known) is shifted only by the later call, so it is one day
        // old.
        studied("student1", "learning", true);
        daysPass(server, 1);
        // Today's three answers are one unknown and two known; later screens show 3 studied with 2
        // known and 1 unknown today, 4 in all, and 1 to review.
        studied("student1", "learning", false, true, true);
    }

    /**
     * Logs in as teacher1 through the old login and waits for the login screen to finish. It
     * checks that the hub was the next screen started, then builds a fresh hub without the login's
     * intent.
     */
    static ActivityTeachIndex_ teacherHub() {
        ActivityFunctionLogin_ login = OldLoginTest.logIn("teacher1", "123456");
        waitUntil(login::isFinishing);
        assertEquals(ActivityTeachIndex_.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        return Robolectric.buildActivity(ActivityTeachIndex_.class).setup().get();
    }

    /** The list of the hub's tab once it holds the rows (and the footer, when it has one). */
    static ListView list(Activity activity, int id, int count) {
        // Polls until the adapter count equals count exactly, so a list still loading or holding a
        // different number of rows keeps the wait going.
        waitUntil(() -> {
            ListView list = activity.findViewById(id);
            return list != null && list.getAdapter() != null && list.getAdapter().getCount() == count;
        });
        // Looked up again because the view found inside the lambda is not visible here.
        return activity.findViewById(id);
    }

    static View row(ListView list, int position) {
        // Builds a new row view from the adapter with no convertView; clicks on it run the
        // listeners the adapter set on that view.
        return list.getAdapter().getView(position, null, list);
    }

    static Activity started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            // Resolves the started screen's class by name and turns a missing class into a test
            // failure. It is built with the started intent so the screen gets its extras.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aTeacherSeesTheClassReportOfTheStudentsWhoStudied() {
        studied();
        ActivityTeachIndex_ hub = teacherHub();
        // Six students and the footer; those who never studied first, then by the days without study.
        ListView report = list(hub, R.id.reportListView, 7);
        assertEquals("三年级一班", text(hub, R.id.titleTextView));
        View lily = row(report, 4);
        assertEquals("student1(Lily Wang)", text(lily, R.id.userIdTextView));
        // Answered without a pause: all the time online is effective.
        assertTrue(text(lily, R.id.totalOnlineTimesTextView).matches("总在线：00:00:0[1-9]"));
        assertTrue(text(lily, R.id.totalStudyTimesTextView).matches("总有效：00:00:0[1-9]"));
        assertEquals("最后一天学习效率：100%", text(lily, R.id.lastDayStudyProgressTextView));
        assertEquals("0天未学习", text(lily, R.id.noStudyDaysTextView));
        View tom = row(report, 5);
        // Tom's last answer is six days old, which falls in the 4-8 band, and his id is drawn in
        // red.
        assertEquals("4-8天未学习", text(tom, R.id.noStudyDaysTextView));
        assertEquals(Color.RED, ((TextView) tom.findViewById(R.id.userIdTextView)).getCurrentTextColor());
        assertTrue(server.log.contains("/InitTeach/struts/teach/ReportManager!getStudentList.do"));

        // With the no-study filter the footer row is gone (6 rows), and Tom comes first.
        hub.findViewById(R.id.noStudyRadioButton).performClick();
        waitUntil(() -> ((ListView) hub.findViewById(R.id.reportListView)).getAdapter() != null);
        assertEquals("student2(Tom Li)", text(row(list(hub, R.id.reportListView, 6), 0), R.id.userIdTextView));
    }

    @Test
    public void oneStudentIsFollowedByDayAndByProgram() {
        studied();
        ActivityTeachIndex_ hub = teacherHub();
        View lily = row(list(hub, R.id.reportListView, 7), 4);
        lily.findViewById(R.id.dayFollowTextView).performClick();
        Activity day = started(hub);
        // Lily's three answers today form one session, one word unknown, so the row shows 3
        // studied, 2 known and 1 new.
        ListView sessions = list(day, R.id.learnRecordListView, 2);
        assertTrue(text(day, R.id.globalInfoTextView).matches(
                "学习效率: 100%, 有效时长: 00:00:0\\d, 在线时长: 00:00:0\\d；学习量：智能记忆3个，共3个；复习量：无 。"));
        assertEquals("人教版-三年级上册-智能记忆-Unit 1", text(row(sessions, 0), R.id.programTextView));
        assertEquals("学习量:3  熟词:2  生词:1  复习:0  测试得分:/", text(row(sessions, 0), R.id.studyInfoTextView));
        day.findViewById(R.id.yesterdayRadioButton).performClick();
        // Yesterday holds only apple, so the count drops to 1; the last seven days span both days,
        // so it rises to 4.
        waitUntil(() -> text(day, R.id.globalInfoTextView).contains("智能记忆1个"));
        day.findViewById(R.id.lastSevenDaysRadioButton).performClick();
        waitUntil(() -> text(day, R.id.globalInfoTextView).contains("智能记忆4个"));

        // The same row view from the report is clicked again; started takes the next intent the
        // hub started after the day screen.
        lily.findViewById(R.id.programFollowTextView).performClick();
        Activity program = started(hub);
        ListView programs = list(program, R.id.learnReportListView, 2);
        assertEquals("账号：student1(Lily Wang)\n学习课程数量：1；学习量：智能记忆4个，共4个。", text(program, R.id.globalLearnTextView));
        View memory = row(programs, 0);
        assertEquals("人教版-三年级上册 - 智能记忆", text(memory, R.id.programTextView));
        assertEquals("学习进度: 4/7", text(memory, R.id.progressTextView));
        // The one review is banana, the only word answered as unknown.
        assertEquals("需复习量：1", text(memory, R.id.reviewNumTextView));
        assertEquals("◎", ((TextView) ((android.view.ViewGroup) memory.findViewById(R.id.unitsLayout)).getChildAt(0)).getText().toString());
    }

    @Test
    public void theStudentsAndTheirTasksAreListed() {
        studied();
        ActivityTeachIndex_ hub = teacherHub();
        list(hub, R.id.reportListView, 7);
        hub.findViewById(R.id.studentRadioButton).performClick();
        ListView students = list(hub, R.id.studentListView, 6);
        // The click expands row 1; the row is built again afterwards so the adapter's expanded
        // state shows in it.
        students.performItemClick(row(students, 1), 1, 1);
        View lily = row(students, 1);
        assertEquals("(Lily Wang)", text(lily, R.id.userNameTextView));
        assertEquals(View.VISIBLE, lily.findViewById(R.id.moreInfoLayout).getVisibility());
        assertEquals("起始日期：" + LocalDate.now().minusDays(1), text(lily, R.id.accessDateTextView));
        assertEquals("截止日期：2099-12-31", text(lily, R.id.lastAccessDateTextView));
        assertEquals("金币数量：120", text(lily, R.id.userIntegralTextView));
        // Row 3 has never logged in, so it shows no start date.
        assertEquals("起始日期：未登录", text(row(students, 3), R.id.accessDateTextView));
        assertEquals("有效期：0天", text(row(students, 4), R.id.userTime_lenTextView));

        hub.findViewById(R.id.taskRadioButton).performClick();
        ListView tasks = list(hub, R.id.taskListView, 6);
        // The task row opens a pop-up, and its own task list loads separately, so the test waits
        // for that adapter too.
        tasks.performItemClick(row(tasks, 2), 2, 2);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        waitUntil(() -> ((ListView) popup.findViewById(R.id.taskListView)).getAdapter() != null);
        View plan = row((ListView) popup.findViewById(R.id.taskListView), 0);
        assertEquals("课程名称:人教版-三年级上册", text(plan, R.id.programCNNameTextView));
        assertEquals("模块名称:智能记忆,智能听写", text(plan, R.id.deviceTypeTextView));
        assertEquals("起始日期:2024-09-02--2099-06-30", text(plan, R.id.startAndEndDateTextView));
    }

    private static ListView messageTab(ActivityTeachIndex_ hub, int count) {
        list(hub, R.id.reportListView, 7);
        hub.findViewById(R.id.messageRadioButton).performClick();
        // Waits for the report list to leave the layout, so the tab switch is complete before the
        // message list is looked up.
        waitUntil(() -> ((ListView) hub.findViewById(R.id.reportListView)) == null);
        return list(hub, R.id.messageListView, count);
    }

    /** The student's message centre in the newest version, once it lists the messages. */
    private static RecyclerView messageCentre(String student, int count) {
        // Logs the student in and opens the newest message centre.
        login(student);
        RecyclerView list = Robolectric.buildActivity(MsgCenterActivity.class).setup().get().findViewById(R.id.msgListView);
        // Waits on the adapter count and also on the laid-out child count, so
        // findViewHolderForAdapterPosition finds a holder.
        waitUntil(() -> list.getAdapter().getItemCount() == count && list.getChildCount() == count);
        return list;
    }

    @Test
    public void aMessageToTwoChosenStudentsShowsInTheirMessageCentre() {
        ActivityTeachIndex_ hub = teacherHub();
        // The server's data already holds one message from the teacher to two students, with no
        // replies.
        View sent = row(messageTab(hub, 1), 0);
        assertEquals("发至:student1(Lily Wang)等2人", text(sent, R.id.firstNameTextView));
        assertEquals("0人已回复", text(sent, R.id.statusTextView));
        hub.findViewById(R.id.newMessageButton).performClick();
        Activity form = started(hub);
        form.findViewById(R.id.userIdTextView).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ExpandableListView receivers = popup.findViewById(R.id.recipientExpandListView);
        waitUntil(() -> receivers.getExpandableListAdapter() != null);
        receivers.expandGroup(0);
        // The class at 0, then its students: Leo, Lily, Tom, the new student, Ann, Amy.
        receivers.performItemClick(null, 2, 2);
        receivers.performItemClick(null, 6, 6);
        popup.findViewById(R.id.confirmButton).performClick();
        assertEquals("student1,student3", text(form, R.id.userIdTextView));
        ((EditText) form.findViewById(R.id.titleEditText)).setText("周末作业");
        ((EditText) form.findViewById(R.id.contentEditText)).setText("请复习第一单元的单词。");
        form.findViewById(R.id.sendMsgButton).performClick();
        waitUntil(() -> form.getString(R.string.send_success).equals(ShadowToast.getTextOfLatestToast()));
        JSONArray messages = server.data.getJSONArray("messages");
        JSONObject message = messages.getJSONObject(messages.size() - 1);
        // The message is stored under the teacher's id T100, not under the login name teacher1.
        assertEquals("T100", message.getString("senderUserId"));
        assertEquals("[\"student1\",\"student3\"]", JSONArray.toJSONString(
                message.getJSONArray("userInMessageSet").stream().map(r -> ((JSONObject) r).getString("receiverUserId")).toArray()));

        RecyclerView centre = messageCentre("student3", 1);
        assertEquals("周末作业", text(centre.findViewHolderForAdapterPosition(0).itemView, R.id.msgTitleTextView));
    }

    @Test
    public void theTeacherReadsAReplyAndAnswersAStudentsMessage() {
        // The second receiver of the existing message gets a reply written straight into the data,
        // timed now; the chat later shows it as student4's.
        JSONObject leo = server.data.getJSONArray("messages").getJSONObject(0).getJSONArray("userInMessageSet").getJSONObject(1);
        leo.put("replayContent", "好的，老师");
        leo.put("replayTime", System.currentTimeMillis());
        // Lily's centre shows the teacher's message; after she sends hers it holds two.
        RecyclerView lily = messageCentre("student1", 1);
        MsgCenterActivity centre = (MsgCenterActivity) lily.getContext();
        ((EditText) centre.findViewById(R.id.edit_msg)).setText("老师，第二单元什么时候学？");
        centre.findViewById(R.id.btn_send).performClick();
        waitUntil(() -> lily.getAdapter().getItemCount() == 2);

        ActivityTeachIndex_ hub = teacherHub();
        ListView messages = messageTab(hub, 2);
        // Lily's new message is row 0 and unread. The teacher's own message, which has the one
        // reply, moves to row 1.
        assertEquals("来自:student1(Lily Wang)", text(row(messages, 0), R.id.firstNameTextView));
        assertEquals("未读", text(row(messages, 0), R.id.statusTextView));
        assertEquals("1人已回复", text(row(messages, 1), R.id.statusTextView));

        messages.performItemClick(row(messages, 1), 1, 1);
        Activity thread = started(hub);
        ListView chat = list(thread, R.id.chatListView, 2);
        assertEquals("student4", text(row(chat, 1), R.id.userTextView));
        assertEquals("好的，老师", text(row(chat, 1), R.id.contentTextView));
        // Sending in the thread of the teacher's own message to several students only shows the
        // cannot_reply toast.
        thread.findViewById(R.id.sendButton).performClick();
        assertEquals(thread.getString(R.string.cannot_reply), ShadowToast.getTextOfLatestToast());

        messages.performItemClick(row(messages, 0), 0, 0);
        Activity question = started(hub);
        assertEquals("来自:student1(Lily Wang)", text(question, R.id.titleTextView));
        ((EditText) question.findViewById(R.id.replyEditText)).setText("下周一开始。");
        question.findViewById(R.id.sendButton).performClick();
        // After the answer the chat holds two rows, the teacher's on the right.
        ListView answered = list(question, R.id.chatListView, 2);
        assertEquals("下周一开始。", text(row(answered, 1), R.id.rightContentTextView));

        // The centre lists the messages oldest first.
        RecyclerView again = messageCentre("student1", 2);
        // Oldest first puts the answered question at position 1.
        assertEquals("下周一开始。", text(again.findViewHolderForAdapterPosition(1).itemView, R.id.msgRespTextView_me));
    }

    @Test
    public void pickedMessagesAreDeletedAndTheBackKeyEndsThePicking() {
        ActivityTeachIndex_ hub = teacherHub();
        ListView messages = messageTab(hub, 1);
        // Calling the long-click listener directly enters picking mode, which hides the
        // new-message bar.
        messages.getOnItemLongClickListener().onItemLongClick(messages, row(messages, 0), 0, 0);
        assertEquals(View.GONE, hub.findViewById(R.id.newMessageLayout).getVisibility());
        // Back ends the picking and shows the bar again, without finishing the hub.
        hub.onBackPressed();
        assertEquals(View.VISIBLE, hub.findViewById(R.id.newMessageLayout).getVisibility());
        assertTrue(!hub.isFinishing());

        messages.getOnItemLongClickListener().onItemLongClick(messages, row(messages, 0), 0, 0);
        // Select all pressed twice selects nothing, so delete shows the anyone_selected toast.
        hub.findViewById(R.id.selectAllButton).performClick();
        hub.findViewById(R.id.selectAllButton).performClick();
        hub.findViewById(R.id.deleteButton).performClick();
        assertEquals(hub.getString(R.string.anyone_selected), ShadowToast.getTextOfLatestToast());
        // One press selects the single message, and deleting it empties the teacher's list.
        hub.findViewById(R.id.selectAllButton).performClick();
        hub.findViewById(R.id.deleteButton).performClick();
        list(hub, R.id.messageListView, 0);
        // Off the teacher's list; the students keep it.
        JSONObject message = server.data.getJSONArray("messages").getJSONObject(0);
        // Deleting only marks the sender side, so both receivers stay on the message.
        assertTrue(message.getBooleanValue("senderDeleted"));
        assertEquals(2, message.getJSONArray("userInMessageSet").size());
    }

    @Test
    public void theClassReportLoadsThirtyStudentsAPage() {
        // 29 copies of student3, each with its own id, give 35 students. The first page shows 30
        // plus the footer (31), and load more brings the other 5 (35 plus the footer, 36).
        for (int i = 0; i < 29; i++) {
            JSONObject pupil = server.user("student3").clone();
            pupil.put("userId", "pupil" + i);
            server.data.getJSONArray("users").add(pupil);
            server.data.getJSONArray("classes").getJSONObject(0).getJSONArray("userIds").add(pupil.getString("userId"));
        }
        ActivityTeachIndex_ hub = teacherHub();
        ListView report = list(hub, R.id.reportListView, 31);
        row(report, 30).findViewById(R.id.loadMoreTextView).performClick();
        list(hub, R.id.reportListView, 36);
    }

    /** Nothing in the code opens the recipient picker; Android opens it by its declaration. */
    @Test
    public void theRecipientPickerShowsItsClassPage() {
        // Built directly with no intent, as nothing starts it from another screen.
        ActivityTeachSelectStudent picker = Robolectric.buildActivity(ActivityTeachSelectStudent.class).setup().get();
        assertEquals("选择收件人", text(picker, R.id.titleTextView));
        waitUntil(() -> picker.findViewById(R.id.unitFragmentListView) != null);
    }
}
