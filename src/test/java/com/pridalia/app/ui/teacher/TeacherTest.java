/*
 * Drives the teacher screens under Robolectric against a server started for every test. A test
 * logs teacher1 in through FunctionLoginTest.logIn, builds the screen the login started, and
 * follows taps into further screens, each built by the test itself because Robolectric only
 * records started activities. Data is prepared before screens load by editing server.data,
 * server.user and server.progress or by calling studied. It is then checked on views and again on
 * the server after saves. Helpers find the visible fragment's view, wait for texts to appear and
 * pick options from popup windows, and the main looper is idled between steps so posted work and
 * layout have run.
 */
package com.pridalia.app.ui.teacher;

import static com.pridalia.app.AppTestSupport.latestDialog;
import static com.pridalia.app.AppTestSupport.login;
import static com.pridalia.app.AppTestSupport.nextStarted;
import static com.pridalia.app.AppTestSupport.startServer;
import static com.pridalia.app.AppTestSupport.studied;
import static com.pridalia.app.AppTestSupport.text;
import static com.pridalia.app.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.pridalia.app.R;
import com.pridalia.app.entity.CourseReport;
import com.pridalia.app.util.SpUtil;
import com.pridalia.app.ui.ActivityFunctionLogin;
import com.pridalia.app.ui.FunctionLoginTest;
import com.pridalia.app.ui.student.activity.ActivityFunMsgCenter;
import com.pridalia.app.ui.teacher.activity.StudentInfoResetActivity;
import com.pridalia.app.ui.teacher.activity.TeachStudyReportDetails;
import com.pridalia.app.ui.teacher.activity.TeacherCenterActivity;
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

import java.time.LocalDateTime;
import java.util.List;

/**
 * The mid version's teacher, logged in through the mid login: the class report and a student's
 * trace and course report, the student list and a student's profile, messages to and from the
 * students.
 */
@RunWith(RobolectricTestRunner.class)
public class TeacherTest {
    /**
     * One server per test, edited before screens load and read after saves.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // Unlike the student tests, nobody is logged in here: each test logs in through home,
        // teacherHome or login as it needs.
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The screen the login opens for the account, started with the intent the login gave. */
    public static <T extends Activity> T home(String account, Class<T> screen) {
        // Every account in these tests uses the password 123456.
        Activity login = FunctionLoginTest.logIn(account, "123456");
        Intent intent = shadowOf(login).getNextStartedActivity();
        // Fails the test if the login opened a different screen from the one asked for; the screen
        // is then built with the login's intent, so its extras carry over.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Whether the screen shows a text in the view (a fragment's view is there once the fragment is). */
    public static boolean shown(Activity screen, int id) {
        TextView view = screen.findViewById(id);
        // A view inside a fragment is null until that fragment's view is attached, so null and
        // empty text both count as not shown.
        return view != null && view.getText().length() > 0;
    }

    /** The view of the fragment the screen shows. */
    public static View shownFragment(FragmentActivity screen) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                // Returns the first visible fragment's view, or null when no fragment is visible,
                // which the test for a teacher without classes relies on.
                return fragment.getView();
            }
        }
        return null;
    }

    /** The teacher's home with the first class's report loaded. */
    static TeacherIndexActivity teacherHome() {
        TeacherIndexActivity index = home("teacher1", TeacherIndexActivity.class);
        // The report list sits in a fragment and may not exist yet, so its presence is checked
        // before its count; three rows match the three students the student list test finds.
        waitUntil(() -> index.<RecyclerView>findViewById(R.id.reportListView) != null
                && index.<RecyclerView>findViewById(R.id.reportListView).getAdapter().getItemCount() == 3);
        return index;
    }

    /** The student's report details, opened from the class report's row, with the trace loaded. */
    static TeachStudyReportDetails details(TeacherIndexActivity index, int row) {
        RecyclerView reports = index.findViewById(R.id.reportListView);
        // Idling lets the RecyclerView lay out its rows, since getChildAt only returns rows
        // already laid out.
        shadowOf(Looper.getMainLooper()).idle();
        reports.getChildAt(row).performClick();
        assertEquals(TeachStudyReportDetails.class, nextStarted(index));
        // Built with no intent, unlike home, which passes the login's intent on.
        TeachStudyReportDetails details = Robolectric.buildActivity(TeachStudyReportDetails.class).setup().get();
        // The trace shows its loading dialog from the moment its view is made until the answer.
        waitUntil(() -> details.findViewById(R.id.resultTextView) != null && !latestDialog().isShowing());
        return details;
    }

    /** Chooses an option of the search popup of the report details. */
    static void search(Activity screen, int option) {
        // The search layout opens a popup window; the option is a view id inside that popup's
        // content.
        screen.findViewById(R.id.layout_search).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(option)
                .performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theClassReportShowsWhoStudiedAndOpensAStudentsTrace() {
        // Both records fall on yesterday evening, one minute apart, so they count for the same
        // day.
        LocalDateTime yesterday = LocalDateTime.now().minusDays(1).withHour(18).withMinute(0);
        studied(server, "student1", yesterday, "Unit 1", 0, 1001, true, false, 30000);
        // Two records of 30000 each show as 00:01:00 below, so the last argument is read as
        // milliseconds.
        studied(server, "student1", yesterday.plusMinutes(1), "Unit 1", 0, 1002, false, false, 30000);
        TeacherIndexActivity index = teacherHome();
        shadowOf(Looper.getMainLooper()).idle();
        View lily = ((RecyclerView) index.findViewById(R.id.reportListView)).getChildAt(0);
        assertEquals("Lily Wang(student1)", text(lily, R.id.userIdTextView));
        assertEquals("1", text(lily, R.id.noStudy));
        assertEquals("00:01:00", text(lily, R.id.effectiveTimeTextView));
        View trace = details(index, 0).getWindow().getDecorView();
        // Both study records appear in the trace.
        assertEquals("2", text(trace, R.id.totalLearn));
        assertEquals("2", text(trace, R.id.learnCount));
    }

    @Test
    public void aTeacherWithoutClassesGetsAHomeWithNoClassChosen() {
        // Classes are cleared before login, so the home page loads with no class to choose.
        server.data.getJSONArray("classes").clear();
        TeacherIndexActivity index = home("teacher1", TeacherIndexActivity.class);
        // A group list adapter means the home page has loaded; after one idle no fragment is
        // visible.
        waitUntil(() -> index.<ListView>findViewById(R.id.groupList).getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shownFragment(index));
    }

    @Test
    public void aStudentsCourseReportCountsTheItemsGoneThrough() {
        // The data holds three learned ids over two progress records, one dropped id and one study
        // record; the report's counts below are checked against that data.
        server.progress("student1", "PEP3A", "Unit 1", 0).getJSONArray("learned").addAll(List.of(1001, 1002));
        server.progress("student1", "PEP3A", "Unit 1", 0).getJSONArray("dropped").add(1003);
        server.progress("student1", "PEP3A", "Unit 2", 1).getJSONArray("learned").add(1005);
        studied(server, "student1", LocalDateTime.now(), "Unit 1", 0, 1003, true, true, 20000);
        TeachStudyReportDetails details = details(teacherHome(), 0);
        search(details, R.id.program_follow);
        waitUntil(() -> shown(details, R.id.totalProgram));
        View report = shownFragment(details);
        assertEquals("1", text(report, R.id.totalProgram));
        assertEquals("3", text(report, R.id.learnCount));
        assertEquals("1", text(report, R.id.listenCount));
        assertEquals("4", text(report, R.id.totalLearn));
        assertEquals("1", text(report, R.id.reviewLearn));
        ExpandableListView courses = report.findViewById(R.id.reportListView);
        // Waits for the course list to load, then reads the first course's first model.
        waitUntil(() -> courses.getExpandableListAdapter().getGroupCount() == 1);
        assertEquals("智能记忆", ((CourseReport.Model) courses.getExpandableListAdapter().getChild(0, 0)).getModelName());
    }

    @Test
    public void aStudentsProfileIsChangedAndThePasswordReset() {
        // Setting sex to 1 is what makes the male button checked below, and choosing female stores
        // 2.
        server.user("student1").put("sex", 1);
        TeacherIndexActivity index = teacherHome();
        index.findViewById(R.id.studentListRadioButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView students = index.findViewById(R.id.contentList);
        // Both counts are checked, so the third row exists as a laid-out child before it is read.
        waitUntil(() -> students.getAdapter().getItemCount() == 3 && students.getChildCount() == 3);
        assertEquals("Leo Zhou(student4)", text(students.getChildAt(2), R.id.userName));
        // Tapping a student first asks for the teacher's password in a dialog, and confirming with
        // 123456 opens the reset screen.
        students.getChildAt(0).performClick();
        Dialog password = latestDialog();
        ((EditText) password.findViewById(R.id.passwordEditText)).setText("123456");
        password.findViewById(R.id.confirmButton).performClick();
        assertEquals(StudentInfoResetActivity.class, nextStarted(index));
        StudentInfoResetActivity info = Robolectric.buildActivity(StudentInfoResetActivity.class).setup().get();
        waitUntil(() -> shown(info, R.id.nickNameTextView));
        assertEquals("student1", text(info.getWindow().getDecorView(), R.id.stuId));
        assertEquals("Lily", text(info.getWindow().getDecorView(), R.id.nickNameTextView));
        assertTrue(((RadioButton) info.findViewById(R.id.rb_male)).isChecked());
        info.findViewById(R.id.reset).performClick();
        // Reset shows a new dialog, so the wait skips the password dialog still held as password;
        // the new dialog's field must hold the password the server now stores for student1.
        waitUntil(() -> latestDialog() != password && latestDialog().isShowing());
        String newPassword = ((EditText) latestDialog().findViewById(R.id.passwordEditText)).getText().toString();
        assertEquals(server.user("student1").getString("password"), newPassword);
        ((EditText) info.findViewById(R.id.nickNameTextView)).setText("Lily W");
        ((EditText) info.findViewById(R.id.birthday)).setText("2015-03-04");
        ((RadioButton) info.findViewById(R.id.rb_female)).setChecked(true);
        Toolbar toolbar = info.findViewById(R.id.toolbar);
        // The alter menu item saves the profile, and the screen finishes once the save is done.
        toolbar.getMenu().performIdentifierAction(R.id.action_alter, 0);
        waitUntil(info::isFinishing);
        assertEquals("Lily W", server.user("student1").getString("nickName"));
        assertEquals("2015-03-04", server.user("student1").getString("birthday"));
        assertEquals(2, server.user("student1").getIntValue("sex"));
    }

    @Test
    public void aMessageToTwoStudentsShowsInTheirMessageCentres() {
        // An empty list makes the new message the first entry, index 0, read at the end.
        server.data.put("messages", new JSONArray());
        TeacherIndexActivity index = teacherHome();
        ((Toolbar) index.findViewById(R.id.tl_custom)).getMenu().performIdentifierAction(R.id.action_sendMsg, 0);
        assertEquals(TeacherSendMsgActivity.class, nextStarted(index));
        TeacherSendMsgActivity send = Robolectric.buildActivity(TeacherSendMsgActivity.class).setup().get();
        send.findViewById(R.id.selectStudentButton).performClick();
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ExpandableListView classes = popup.findViewById(R.id.recipientExpandListView);
        classes.expandGroup(0);
        // With group 0 expanded, flat position 0 is the group row, so positions 1 and 3 are its
        // first and third students, Lily Wang and Leo Zhou.
        classes.performItemClick(null, 1, 0);
        classes.performItemClick(null, 3, 0);
        popup.findViewById(R.id.confirmButton).performClick();
        assertEquals("Lily Wang,Leo Zhou", text(send.getWindow().getDecorView(), R.id.receiver));
        ((EditText) send.findViewById(R.id.titleEditText)).setText("Unit 2");
        ((EditText) send.findViewById(R.id.contentEditText)).setText("Learn the words of Unit 2 by Friday.");
        // Idles before sending so the texts just set are in place.
        shadowOf(Looper.getMainLooper()).idle();
        ((Toolbar) send.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_send, 0);
        waitUntil(send::isFinishing);
        // Switches the app to student1, so the message centre loads that student's messages.
        login("student1");
        ActivityFunMsgCenter centre = Robolectric.buildActivity(ActivityFunMsgCenter.class).setup().get();
        ListView list = centre.findViewById(R.id.msgListView);
        waitUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals("Unit 2", text(list.getAdapter().getView(0, null, list), R.id.msgTitleTextView));
        // student4, chosen second, is stored as the second recipient.
        assertEquals("student4", server.data.getJSONArray("messages").getJSONObject(0).getJSONArray("userInMessageSet")
                .getJSONObject(1).getString("receiverUserId"));
    }

    @Test
    public void aStudentsReplyShowsInTheTeachersChat() {
        login("student1");
        ActivityFunMsgCenter centre = Robolectric.buildActivity(ActivityFunMsgCenter.class).setup().get();
        ListView list = centre.findViewById(R.id.msgListView);
        // This test relies on one message already in the server data.
        waitUntil(() -> list.getAdapter().getCount() == 1);
        list.getAdapter().getView(0, null, list).findViewById(R.id.reply).performClick();
        ((EditText) latestDialog().findViewById(R.id.edit_reply)).setText("Yes, Ms Chen.");
        latestDialog().findViewById(R.id.btn_reply_send).performClick();
        // Waits until the reply reaches the server, since the teacher's screens read it from
        // there.
        waitUntil(() -> "Yes, Ms Chen.".equals(server.data.getJSONArray("messages").getJSONObject(0)
                .getJSONArray("userInMessageSet").getJSONObject(0).getString("replayContent")));
        TeacherIndexActivity index = teacherHome();
        index.findViewById(R.id.interactRadioButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView messages = index.findViewById(R.id.messageListView);
        waitUntil(() -> messages.getAdapter().getItemCount() == 1 && messages.getChildCount() == 1);
        // The row names the first recipient and the count of recipients.
        assertEquals("发至:Lily等2人", text(messages.getChildAt(0), R.id.name));
        messages.getChildAt(0).performClick();
        assertEquals(TeacherChatActivity.class, nextStarted(index));
        TeacherChatActivity chat = Robolectric.buildActivity(TeacherChatActivity.class).setup().get();
        ListView lines = chat.findViewById(R.id.chatListView);
        // The chat shows three lines, and the second one is Lily's reply.
        assertEquals(3, lines.getAdapter().getCount());
        View reply = lines.getAdapter().getView(1, null, lines);
        assertEquals("Lily", text(reply, R.id.userTextView));
        assertEquals("Yes, Ms Chen.", text(reply, R.id.content));
        // The send button is disabled when the chat opens.
        assertFalse(chat.findViewById(R.id.sendButton).isEnabled());
    }

    @Test
    public void theSelfCentreShowsTheTeacherAndChangesTheAccount() {
        TeacherIndexActivity index = teacherHome();
        index.findViewById(R.id.selfCenter).performClick();
        assertEquals(TeacherCenterActivity.class, nextStarted(index));
        TeacherCenterActivity centre = Robolectric.buildActivity(TeacherCenterActivity.class).setup().get();
        assertEquals("Ms Chen", text(centre.getWindow().getDecorView(), R.id.nickNameTextView));
        assertEquals("阳光小学", text(centre.getWindow().getDecorView(), R.id.belongSchool));
        // Changing the account opens the login screen and leaves the saved account empty.
        centre.findViewById(R.id.changeAccountTextView).performClick();
        assertEquals(ActivityFunctionLogin.class, nextStarted(centre));
        assertEquals("", SpUtil.getInstance().getString("account"));
    }
}
