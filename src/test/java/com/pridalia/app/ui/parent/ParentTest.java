/*
 * Checks the parent home against a fresh test server. Study records and quiz scores are first
 * written into the server's data, then the parent's home is opened with TeacherTest's helpers and
 * the fragment showing on each tab is read. The trace, course report and ranking tabs are switched
 * by clicking their radio buttons, idling the main looper so each switch takes effect before
 * reading. A second test follows the self centre and its feedback link.
 */
package com.pridalia.app.ui.parent;

import static com.pridalia.app.AppTestSupport.nextStarted;
import static com.pridalia.app.AppTestSupport.startServer;
import static com.pridalia.app.AppTestSupport.studied;
import static com.pridalia.app.AppTestSupport.text;
import static com.pridalia.app.AppTestSupport.waitUntil;
import static com.pridalia.app.ui.teacher.TeacherTest.home;
import static com.pridalia.app.ui.teacher.TeacherTest.shown;
import static com.pridalia.app.ui.teacher.TeacherTest.shownFragment;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pridalia.app.R;
import com.pridalia.app.ui.parent.activity.ParentIndexActivity;
import com.pridalia.app.ui.parent.activity.PersonCenterActivity;
import com.pridalia.app.ui.student.activity.FeedbackActivity;
import com.pridalia.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.LocalDateTime;

/**
 * The mid version's parent, logged in through the mid login: the child's day trace, course report
 * and place in the class ranking.
 */
@RunWith(RobolectricTestRunner.class)
public class ParentTest {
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
     * Adds a PEP3A quiz record dated today at 08:00 to the server's quiz list; the class ranking
     * reads these scores.
     */
    private void quiz(String userId, int score) {
        JSONObject quiz = new JSONObject();
        quiz.put("userId", userId);
        quiz.put("programName", "PEP3A");
        quiz.put("score", score);
        quiz.put("quizStartTime", LocalDate.now() + " 08:00:00");
        server.list("quizRecords").add(quiz);
    }

    @Test
    public void theParentSeesTheChildsTraceCourseReportAndRank() {
        // Fixing the records at 17:00 yesterday keeps them on one earlier day, whatever time the
        // test runs.
        LocalDateTime yesterday = LocalDateTime.now().minusDays(1).withHour(17).withMinute(0);
        studied(server, "student4", yesterday, "Unit 1", 1, 1001, true, false, 20000);
        studied(server, "student4", yesterday.plusMinutes(1), "Unit 1", 1, 1002, true, false, 20000);
        studied(server, "student4", yesterday.plusMinutes(2), "Unit 1", 0, 1003, false, true, 20000);
        // The record for student1 and its quiz exist only so the ranking has a second entry.
        studied(server, "student1", yesterday, "Unit 1", 0, 1001, true, false, 20000);
        // Marks words 1001 and 1002 learned for module 1, giving the course report its progress.
        server.progress("student4", "PEP3A", "Unit 1", 1).getJSONArray("learned").addAll(java.util.List.of(1001, 1002));
        quiz("student4", 80);
        quiz("student1", 90);
        ParentIndexActivity index = home("parent1", ParentIndexActivity.class);
        waitUntil(() -> shown(index, R.id.totalLearn));
        View trace = shownFragment(index);
        assertEquals("2", text(trace, R.id.totalLearn));
        assertEquals("2", text(trace, R.id.listenCount));
        assertEquals("1", text(trace, R.id.reviewLearn));
        assertEquals("00:01:00", text(trace, R.id.totalValidTime));

        index.findViewById(R.id.rb_course_report).performClick();
        // Idling runs the fragment switch before the new fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        waitUntil(() -> shownFragment(index).<android.widget.TextView>findViewById(R.id.totalProgram).length() > 0);
        View report = shownFragment(index);
        assertEquals("1", text(report, R.id.totalProgram));
        assertEquals("2", text(report, R.id.listenCount));

        index.findViewById(R.id.rb_rank).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View rank = shownFragment(index);
        waitUntil(() -> rank.<android.widget.TextView>findViewById(R.id.rankBy).length() > 0);
        // The quiz scores of 90 and 80 place the child second of the two entries.
        assertEquals("第2名", text(rank, R.id.rankBy));
        assertEquals("Leo Zhou", text(rank, R.id.userName));
        assertEquals("80", text(rank, R.id.coinsNum));
        ListView list = rank.findViewById(R.id.rankListView);
        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    public void theSelfCentreNamesTheParent() {
        ParentIndexActivity index = home("parent1", ParentIndexActivity.class);
        index.findViewById(R.id.selfCenter).performClick();
        // nextStarted gives the class of the started screen, so the centre is then built
        // separately.
        assertEquals(PersonCenterActivity.class, nextStarted(index));
        PersonCenterActivity centre = Robolectric.buildActivity(PersonCenterActivity.class).setup().get();
        assertEquals("Zhou Li(parent1)", text(centre.getWindow().getDecorView(), R.id.nickNameTextView));
        centre.findViewById(R.id.feedback).performClick();
        assertEquals(FeedbackActivity.class, nextStarted(centre));
    }
}
