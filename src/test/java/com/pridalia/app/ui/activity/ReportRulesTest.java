/*
 * Checks the report screens against a new StandInServer for each test. Records are seeded with
 * ReportTest.answered or server.progress before a screen is built. The checks cover the duration
 * report's month text, calendar and qualifying minutes, the course report's per-unit icons, and
 * the study statistics of a student with no records. Most assertions wait first for a loaded text,
 * so that they read the server's answer and not the empty layout.
 */
package com.pridalia.app.ui.activity;

import static com.pridalia.app.AppTestSupport.login;
import static com.pridalia.app.AppTestSupport.startServer;
import static com.pridalia.app.AppTestSupport.text;
import static com.pridalia.app.AppTestSupport.waitUntil;
import static com.pridalia.app.ui.activity.ReportTest.answered;
import static com.pridalia.app.ui.activity.ReportTest.circledDays;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.haibin.calendarview.CalendarView;
import com.pridalia.app.R;
import com.pridalia.app.ui.fragment.CourseStatFragment;
import com.pridalia.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.List;

/**
 * The rules the reports rest on: a month without study shows its own empty state, a day qualifies
 * from 45 effective minutes, each unit of a course shows its state, and no study shows no figures.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportRulesTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aMonthWithoutStudyShowsItsEmptyState() {
        login("student1");
        // One right answer taking 50000 ms, which is 50 s, today, so the current month has one
        // study day.
        answered(server, LocalDate.now().atTime(8, 0), "Unit 1", 0, 1001, true, 50000);
        DurationReportActivity2 report = Robolectric.buildActivity(DurationReportActivity2.class).setup().get();
        View root = report.getWindow().getDecorView();
        waitUntil(() -> text(root, R.id.tv_text).startsWith("共学习1天"));
        assertEquals(View.VISIBLE, root.findViewById(R.id.re_data).getVisibility());

        // img_left moves to the previous month, which has no answers.
        report.findViewById(R.id.img_left).performClick();
        waitUntil(() -> text(root, R.id.tv_text).startsWith("共学习0天"));
        assertEquals("共学习0天，学习达标天数0天。", text(root, R.id.tv_text));
        assertEquals(View.GONE, root.findViewById(R.id.re_data).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.img_nodata).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_nodata).getVisibility());
        // Only the ring of the 1st, selected: no day is marked.
        assertEquals(List.of("1"), circledDays(report.findViewById(R.id.calendarView)));
    }

    @Test
    public void aDayQualifiesFromFortyFiveEffectiveMinutes() {
        login("student1");
        LocalDate today = LocalDate.now();
        // The other day stays in the current month: yesterday, unless today is the 1st, in which
        // case it is the 2nd.
        LocalDate other = today.getDayOfMonth() > 1 ? today.minusDays(1) : today.plusDays(1);
        // 54 answers of 50 s: 2700 s today; a second less on the other day.
        for (int i = 0; i < 54; i++) {
            answered(server, today.atTime(8, i), "Unit 1", 0, 1001, true, 50000);
            // 54 × 50 s = 2700 s = 45:00 today; the other day has 49 s + 53 × 50 s = 2699 s, one
            // second short, so only today qualifies.
            answered(server, other.atTime(8, i), "Unit 1", 0, 1001, true, i == 0 ? 49000 : 50000);
        }
        DurationReportActivity2 report = Robolectric.buildActivity(DurationReportActivity2.class).setup().get();
        View root = report.getWindow().getDecorView();
        waitUntil(() -> text(root, R.id.tv_text).length() > 0);
        assertEquals("共学习2天，学习达标天数1天。", text(root, R.id.tv_text));
        assertEquals("00:45:00", text(root, R.id.tv_zuroi_time));
        // The 00:45:00 figure is shown in #00AF90.
        assertEquals(Color.parseColor("#00AF90"), ((android.widget.TextView) root.findViewById(R.id.tv_zuroi_time)).getCurrentTextColor());
    }

    /** The icon the course report shows for a unit of a module row. */
    private static int unitIcon(RecyclerView courses, int row, int unit) {
        // The nested unit list is laid out first so that it has view holders to look up by
        // position.
        RecyclerView units = QuizTest.laidOut(StudyTestSupport.row(courses, row).findViewById(R.id.recy));
        ImageView icon = units.findViewHolderForAdapterPosition(unit).itemView.findViewById(R.id.img);
        // Returns the resource id the drawable was created from, so callers compare it against
        // mipmap ids.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void eachUnitShowsWhetherItsQuizWasPassed() {
        // Everything is seeded before login and before the report is built. A module-0 score of 60
        // shows as failed, a module-1 score of 95 as passed, a dropped word marks Unit 2 as begun,
        // and module 21 has learned words but no score.
        server.progress("student1", "PEP3A", "Unit 1", 0).getJSONArray("learned").addAll(List.of(1001, 1002, 1003, 1004));
        server.progress("student1", "PEP3A", "Unit 1", 0).put("score", 60);
        server.progress("student1", "PEP3A", "Unit 1", 1).getJSONArray("learned").addAll(List.of(1001, 1002, 1003, 1004));
        server.progress("student1", "PEP3A", "Unit 1", 1).put("score", 95);
        server.progress("student1", "PEP3A", "Unit 2", 1).getJSONArray("dropped").add(1005);
        server.progress("student1", "PEP3A", "Unit 1", 21).getJSONArray("learned").addAll(List.of(1001, 1002, 1003, 1004));
        login("student1");
        CourseProgressReportActivity report = Robolectric.buildActivity(CourseProgressReportActivity.class).setup().get();
        RecyclerView courses = ReportTest.list(report, CourseStatFragment.class);
        // Expanding the course in row 0 adds module rows 1 to 3, which are read below.
        StudyTestSupport.row(courses, 0).findViewById(R.id.relative).performClick();
        // Memory: Unit 1 failed, Unit 2 not begun; spelling: Unit 1 passed, Unit 2 begun; dictation: Unit 1 through, no quiz.
        assertEquals(R.mipmap.fail, unitIcon(courses, 1, 0));
        assertEquals(R.mipmap.icon_not, unitIcon(courses, 1, 1));
        assertEquals(R.mipmap.success, unitIcon(courses, 2, 0));
        assertEquals(R.mipmap.unfinish, unitIcon(courses, 2, 1));
        assertEquals(R.mipmap.icon_finish, unitIcon(courses, 3, 0));
    }

    @Test
    public void noStudyShowsNoFiguresAndNoEfficiency() {
        // newstudent has no records, so every figure comes from empty data.
        login("newstudent");
        StudyStatisticsActivity statistics = Robolectric.buildActivity(StudyStatisticsActivity.class).setup().get();
        View root = statistics.getWindow().getDecorView();
        waitUntil(() -> text(root, R.id.totalLearnedTextView).length() > 0);
        assertEquals("0个", text(root, R.id.totalLearnedTextView));
        assertEquals("00:00:00", text(root, R.id.totalEffTextView));
        // With no study time, the efficiency shows as empty text rather than a number.
        assertEquals("", text(root, R.id.totalEfficiencyTextView));
    }
}
