package com.pridalia.app.ui.teacher;

import static com.pridalia.app.AppTestSupport.nextStarted;
import static com.pridalia.app.AppTestSupport.startServer;
import static com.pridalia.app.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pridalia.app.R;
import com.pridalia.app.ui.FunctionLoginTest;
import com.pridalia.app.ui.teacher.activity.TeachStudyReportDetails;
import com.pridalia.app.ui.teacher.activity.TeacherIndexActivity;
import com.pridalia.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * The mid version's teacher, logged in through the mid login: the class report and a student's
 * trace and course report, the student list and a student's profile, messages to and from the
 * students.
 */
@RunWith(RobolectricTestRunner.class)
public class TeacherTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A study answer in the server's study log, given the time since the one before. */
    public static void studied(StandInServer server, String userId, LocalDateTime time, String unit, int module, int itemId,
                               boolean known, boolean review, long millis) {
        if (server.data.getJSONArray("studyLog") == null) {
            server.data.put("studyLog", new JSONArray());
        }
        JSONObject entry = new JSONObject();
        entry.put("userId", userId);
        entry.put("time", time.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        entry.put("programName", "PEP3A");
        entry.put("unitName", unit);
        entry.put("moduleType", module);
        entry.put("itemId", itemId);
        entry.put("known", known);
        entry.put("review", review);
        entry.put("millis", millis);
        server.data.getJSONArray("studyLog").add(entry);
    }

    /** The screen the login opens for the account, started with the intent the login gave. */
    public static <T extends Activity> T home(String account, Class<T> screen) {
        Activity login = FunctionLoginTest.logIn(account, "123456");
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Whether the screen shows a text in the view (a fragment's view is there once the fragment is). */
    static boolean shown(Activity screen, int id) {
        TextView view = screen.findViewById(id);
        return view != null && view.getText().length() > 0;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void theClassReportShowsWhoStudiedAndOpensAStudentsTrace() {
        LocalDateTime yesterday = LocalDateTime.now().minusDays(1).withHour(18).withMinute(0);
        studied(server, "student1", yesterday, "Unit 1", 0, 1001, true, false, 30000);
        studied(server, "student1", yesterday.plusMinutes(1), "Unit 1", 0, 1002, false, false, 30000);
        TeacherIndexActivity index = home("teacher1", TeacherIndexActivity.class);
        RecyclerView reports = index.findViewById(R.id.reportListView);
        waitUntil(() -> reports.getAdapter() != null && reports.getAdapter().getItemCount() == 3);
        shadowOf(Looper.getMainLooper()).idle();
        View lily = reports.getChildAt(0);
        assertEquals("Lily Wang(student1)", text(lily, R.id.userIdTextView));
        assertEquals("1", text(lily, R.id.noStudy));
        lily.performClick();
        assertEquals(TeachStudyReportDetails.class, nextStarted(index));
        TeachStudyReportDetails details = Robolectric.buildActivity(TeachStudyReportDetails.class).setup().get();
        waitUntil(() -> shown(details, R.id.totalLearn));
        assertEquals("2", text(details.getWindow().getDecorView(), R.id.totalLearn));
    }
}
