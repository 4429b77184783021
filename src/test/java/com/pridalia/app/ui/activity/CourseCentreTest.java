/*
 * Drives the course centre on the student's behalf against a StandInServer that is started and
 * stopped around each test. The static helpers are shared with CourseRulesTest. courseCentre opens
 * the centre. openSeries clicks a tab radio, turns its series pager and waits for program rows.
 * page, rows, visible and texts find the pager page in view, lay out its list and read the row
 * texts. confirm taps the positive button of the latest alert. recordPreTest writes a pre-test
 * result straight into the server's data, so a later centre sees the program as studied.
 */
package com.pridalia.app.ui.activity;

import static com.pridalia.app.AppTestSupport.latestDialog;
import static com.pridalia.app.AppTestSupport.login;
import static com.pridalia.app.AppTestSupport.nextStarted;
import static com.pridalia.app.AppTestSupport.startServer;
import static com.pridalia.app.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pridalia.app.R;
import com.pridalia.app.constant.ResultCodes;
import com.pridalia.app.dialog.CourseProgressDialog;
import com.pridalia.app.dialog.VersionUpdateDialog;
import com.pridalia.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The course centre as the home page opens it: browsing all courses, taking up a program through
 * its pre-test, choosing it and going home with it; the unfinished-paper dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseCentreTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The course centre with the extras of HomePageFragment#openCourseCenter. */
    static CourseCenterActivity courseCentre() {
        // The String cast makes Java pick the String overload of putExtra, because a bare null
        // would be ambiguous between overloads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseCenterActivity.class)
                .putExtra("openPageIndex", 0).putExtra("openTask", (String) null)
                .putExtra("isSwitch", true).putExtra("isReturn", true);
        return Robolectric.buildActivity(CourseCenterActivity.class, intent).setup().get();
    }

    /** The page of the shown tab pager that is in view. */
    static View page(View root) {
        // The page in view is the child whose left edge equals the pager's scroll offset. With
        // 480-pixel pages and item 1 selected, scrollX is 480 and the child at left 480 is
        // returned. If no child lines up, the result is null.
        ViewPager pager = (ViewPager) visible(root, R.id.vp).get(0);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }

    /** The rows of the page's program list (laid out first). */
    static List<View> rows(View page) {
        List<View> rows = new ArrayList<>();
        // A null page yields an empty list, which keeps openSeries polling instead of throwing.
        RecyclerView recycler = page == null ? null : page.findViewById(R.id.recy);
        if (recycler != null) {
            // Rows are attached only after a measure and layout pass. Without it, getChildCount
            // stays 0. Only rows that fit in the 480 by 1600 box are attached and counted.
            recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
            recycler.layout(0, 0, 480, 1600);
            for (int i = 0; i < recycler.getChildCount(); i++) {
                rows.add(recycler.getChildAt(i));
            }
        }
        return rows;
    }

    static List<String> texts(List<View> rows, int id) {
        List<String> texts = new ArrayList<>();
        for (View row : rows) {
            // Every row must hold a TextView with the given id; otherwise the cast or the call
            // fails.
            texts.add(((TextView) row.findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** The shown views with the id under the root. */
    static List<View> visible(View root, int id) {
        List<View> found = new ArrayList<>();
        // A hidden view returns an empty list without being searched, so matches inside hidden
        // tabs are skipped. The root itself can be a match.
        if (root.getVisibility() != View.VISIBLE) {
            return found;
        }
        if (root.getId() == id) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(visible(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return found;
    }

    /** Opens a tab of the course centre and the page of its series pager, and waits for its programs. */
    static View openSeries(CourseCenterActivity centre, int radio, int seriesPage) {
        View content = centre.findViewById(R.id.content);
        centre.findViewById(radio).performClick();
        // The tab's pager appears and gets its adapter only after the click's content loads, so
        // both are polled.
        waitUntil(() -> !visible(content, R.id.vp).isEmpty()
                && ((ViewPager) visible(content, R.id.vp).get(0)).getAdapter() != null);
        ((ViewPager) visible(content, R.id.vp).get(0)).setCurrentItem(seriesPage, false);
        waitUntil(() -> !rows(page(content)).isEmpty());
        return page(content);
    }

    static void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the quiz routes record when the student hands in a program's pre-test. */
    private void recordPreTest(String userId, String programName) {
        // quizTypeId 3 matches the value the pre-test intent carries, and the empty unitName marks
        // a program-level record.
        JSONObject record = new JSONObject();
        record.put("userId", userId);
        record.put("programName", programName);
        record.put("unitName", "");
        record.put("quizTypeId", 3);
        record.put("score", 60);
        // quizRecords is created on first use when the server's data has no such array yet.
        JSONArray records = server.data.getJSONArray("quizRecords");
        if (records == null) {
            server.data.put("quizRecords", records = new JSONArray());
        }
        records.add(record);
    }

    @Test
    public void allCoursesShowEverySeriesAndTheProgramsOfItsFirstVersion() {
        login("student1");
        CourseCenterActivity centre = courseCentre();
        // The test waits until the first tab's content has loaded, which is shown by
        // noCourseTaskAlertTextView being visible, before switching tabs.
        waitUntil(() -> !visible(centre.findViewById(R.id.content), R.id.noCourseTaskAlertTextView).isEmpty());
        View page = openSeries(centre, R.id.allCourseRadio, 0);
        assertEquals("人教版", ((TextView) page.findViewById(R.id.tv_program)).getText().toString());
        // The program the student has not bought (三年级下册) is listed like the bought one.
        assertEquals(List.of("人教版-三年级上册", "人教版-三年级下册"), texts(rows(page), R.id.programNameTextView));
        // The word totals follow the row order, one per listed program.
        assertEquals(List.of("共7词", "共3词"), texts(rows(page), R.id.totalWordsTextView));
        page = openSeries(centre, R.id.allCourseRadio, 1);
        assertEquals(List.of("新目标-七年级上册"), texts(rows(page), R.id.programNameTextView));
        // A student with nothing pending sees no dialog.
        assertNull(latestDialog());
    }

    @Test
    public void aBoughtProgramIsTakenUpThroughItsPreTest() {
        login("student4");
        CourseCenterActivity centre = courseCentre();
        // Series page 1 of all courses holds one program, GFI7A, and its row is tapped.
        rows(openSeries(centre, R.id.allCourseRadio, 1)).get(0).performClick();
        assertEquals(centre.getString(R.string.program_before_quiz), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        confirm();
        Intent quiz = shadowOf(centre).getNextStartedActivity();
        assertEquals(WordQuizActivity.class.getName(), quiz.getComponent().getClassName());
        // The quiz is started as a pre-test: type 3, the same type recordPreTest writes.
        assertEquals(3, quiz.getIntExtra("quizTypeId", 0));
        assertEquals("GFI7A", quiz.getStringExtra("programName"));

        // Once the pre-test is handed in, the program is one the student is studying.
        recordPreTest("student4", "GFI7A");
        // A new centre is built so that it loads its lists again, after the record was added.
        CourseCenterActivity again = courseCentre();
        again.findViewById(R.id.studyingRadio).performClick();
        // Two studying courses are expected. Index 1 is the program just taken up.
        waitUntil(() -> again.findViewById(R.id.studyingCourseList) != null
                && ((ListView) again.findViewById(R.id.studyingCourseList)).getAdapter().getCount() == 2);
        ListView studying = again.findViewById(R.id.studyingCourseList);
        // The adapter builds the row directly, so no layout pass is needed here.
        View row = studying.getAdapter().getView(1, null, studying);
        assertEquals("新目标-七年级上册", ((TextView) row.findViewById(R.id.courseName)).getText().toString());

        // Its progress: one word learned in the memory module.
        server.progress("student4", "GFI7A", "Unit 1", 0).getJSONArray("learned").add(1011);
        row.findViewById(R.id.look).performClick();
        waitUntil(() -> latestDialog() instanceof CourseProgressDialog);
        // The text reads learned over total, here 1 of the unit's 3 words.
        assertEquals("(1/3)", ((TextView) latestDialog().findViewById(R.id.learnValue)).getText().toString());
        latestDialog().findViewById(R.id.convert).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void aProgramChosenInMyCoursesBecomesTheCurrentOneAtHome() {
        // The record is written before login, so GFI7A already counts as studied when home loads.
        recordPreTest("student4", "GFI7A");
        login("student4");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("planType", "0")).setup().get();
        // Home's title shows the current series; 人教版 means the first program is still current.
        waitUntil(() -> "人教版".equals(((TextView) home.findViewById(R.id.tv_title)).getText().toString()));
        home.findViewById(R.id.re_replace).performClick();
        // The for-result intent is kept so that the centre's answer can be fed back to home below.
        Intent opened = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(CourseCenterActivity.class.getName(), opened.getComponent().getClassName());

        CourseCenterActivity centre = Robolectric.buildActivity(CourseCenterActivity.class, opened).setup().get();
        View content = centre.findViewById(R.id.content);
        View page = openSeries(centre, R.id.myCourseRadio, 1);
        assertEquals(List.of("新目标-七年级上册"), texts(rows(page), R.id.programNameTextView));
        // Choosing a studied program asks for a switch confirmation instead of a pre-test.
        rows(page).get(0).performClick();
        assertEquals(centre.getString(R.string.switch_program), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        confirm();
        assertTrue(centre.isFinishing());
        assertEquals(ResultCodes.REFRESH, shadowOf(centre).getResultCode());
        Intent result = shadowOf(centre).getResultIntent();
        assertEquals("GFI7A", result.getStringExtra("programName"));

        // Robolectric does not route results between activities, so the centre's result is handed
        // to home by hand.
        shadowOf(home).receiveResult(opened, ResultCodes.REFRESH, result);
        waitUntil(() -> "新目标".equals(((TextView) home.findViewById(R.id.tv_title)).getText().toString()));
        // The switch is also saved on the server as the user's program.
        assertEquals("GFI7A", server.user("student4").getString("program"));
    }

    @Test
    public void unfinishedPapersAskToBeDoneFirstAndAreListed() {
        login("student2");
        CourseCenterActivity centre = courseCentre();
        // student2 has an unfinished paper, so this dialog comes up and cannot be cancelled.
        waitUntil(() -> latestDialog() instanceof VersionUpdateDialog);
        Dialog dialog = latestDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.findViewById(R.id.btn_update_confirm).performClick();
        // The dialog's confirm button sends the student to the paper list.
        assertEquals(TestPaperActivity.class, nextStarted(centre));

        TestPaperActivity papers = Robolectric.buildActivity(TestPaperActivity.class).setup().get();
        RecyclerView list = papers.findViewById(R.id.recycler);
        waitUntil(() -> list.getAdapter() != null);
        // The list is laid out so that its first row exists and can be read.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        assertEquals("第一单元单词测试", ((TextView) list.getChildAt(0).findViewById(R.id.tv_question_type)).getText().toString());
        assertEquals("12题", ((TextView) list.getChildAt(0).findViewById(R.id.tv_topic_quantity)).getText().toString());
        // With a paper listed, the empty-list text stays hidden.
        assertEquals(View.GONE, papers.findViewById(R.id.tv_not_data).getVisibility());
    }
}
