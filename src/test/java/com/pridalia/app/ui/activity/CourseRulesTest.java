/*
 * Checks the rules the course centre enforces, using CourseCentreTest's helpers and a
 * StandInServer that is started and stopped around each test. The tests cover a program the
 * student has not bought, a required task set on the server user before login, and a centre opened
 * with switching and returning turned off. The assertions read alert messages, toasts, the checked
 * radio, the activity result and whether an activity finished.
 */
package com.pridalia.app.ui.activity;

import static com.pridalia.app.AppTestSupport.login;
import static com.pridalia.app.AppTestSupport.startServer;
import static com.pridalia.app.AppTestSupport.waitUntil;
import static com.pridalia.app.ui.activity.CourseCentreTest.confirm;
import static com.pridalia.app.ui.activity.CourseCentreTest.courseCentre;
import static com.pridalia.app.ui.activity.CourseCentreTest.openSeries;
import static com.pridalia.app.ui.activity.CourseCentreTest.rows;
import static com.pridalia.app.ui.activity.CourseCentreTest.visible;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.SlidingTabLayout;
import com.pridalia.app.MyApplication;
import com.pridalia.app.R;
import com.pridalia.app.constant.ResultCodes;
import com.pridalia.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The rules of the course centre: a program not bought, a required task, a review that must be
 * done before leaving.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseRulesTest {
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
    public void aProgramNotBoughtOnlyOffersItsPreTestIsNotInMyCoursesAndHasItsUnitsLocked() {
        login("student1");
        CourseCenterActivity centre = courseCentre();
        // Row 1 of series 0 is 人教版-三年级下册 (PEP3B), the program student1 has not bought. Tapping it
        // still offers the pre-test.
        rows(openSeries(centre, R.id.allCourseRadio, 0)).get(1).performClick();
        assertEquals(centre.getString(R.string.program_before_quiz), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        confirm();
        Intent quiz = shadowOf(centre).getNextStartedActivity();
        assertEquals(WordQuizActivity.class.getName(), quiz.getComponent().getClassName());
        assertEquals("PEP3B", quiz.getStringExtra("programName"));

        // My courses has the series of the bought program only, and lists that program alone.
        View mine = openSeries(centre, R.id.myCourseRadio, 0);
        assertEquals(List.of("人教版-三年级上册"), CourseCentreTest.texts(rows(mine), R.id.programNameTextView));
        // The tl_9 tab strip of My courses has one tab, so only the bought program's series is
        // shown.
        assertEquals(1, ((SlidingTabLayout) visible(centre.findViewById(R.id.content), R.id.tl_9).get(0)).getTabCount());

        // The application's program is set by hand, so the unit screen opens on the unbought
        // program.
        MyApplication.getInstance().programName = "PEP3B";
        UnitActivity units = Robolectric.buildActivity(UnitActivity.class).setup().get();
        RecyclerView list = units.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        // The locked unit hides its spell view, and tapping the row leaves the unit screen open.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.spell).getVisibility());
        list.getChildAt(0).performClick();
        assertFalse(units.isFinishing());
    }

    @Test
    public void aRequiredTaskKeepsTheCentreOnItsTaskTabWhereItsProgramIsChosen() {
        // The required task is placed on the server user before login so that login can receive
        // it.
        server.user("student1").put("mustLearn", List.of("PEP3A"));
        login("student1");
        // The flag is set on the application after login, before the centre is built.
        MyApplication.getInstance().hasMustLearnTask = true;
        CourseCenterActivity centre = courseCentre();
        waitUntil(() -> centre.findViewById(R.id.study_list) != null
                && ((RecyclerView) centre.findViewById(R.id.study_list)).getAdapter().getItemCount() == 1);
        RecyclerView tasks = centre.findViewById(R.id.study_list);
        tasks.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        tasks.layout(0, 0, 480, 1600);
        assertEquals("人教版-三年级上册", ((TextView) tasks.getChildAt(0).findViewById(R.id.course_name)).getText().toString());

        centre.findViewById(R.id.allCourseRadio).performClick();
        assertEquals(centre.getString(R.string.task_only), ShadowToast.getTextOfLatestToast());
        // Switching tabs is refused with the task_only toast, and the radio group stays on the
        // task tab.
        assertEquals(R.id.taskRadio, ((RadioGroup) centre.findViewById(R.id.mRadioGroup)).getCheckedRadioButtonId());

        tasks.getChildAt(0).performClick();
        // Tapping the task closes the centre with REFRESH and the task's program, PEP3A.
        assertTrue(centre.isFinishing());
        assertEquals(ResultCodes.REFRESH, shadowOf(centre).getResultCode());
        assertEquals("PEP3A", shadowOf(centre).getResultIntent().getStringExtra("programName"));
    }

    @Test
    public void withAReviewToDoTheCentreNeitherSwitchesTabsNorCloses() {
        login("student1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseCenterActivity.class)
                .putExtra("openPageIndex", 0).putExtra("isSwitch", false).putExtra("isReturn", false);
        CourseCenterActivity centre = Robolectric.buildActivity(CourseCenterActivity.class, intent).setup().get();
        centre.findViewById(R.id.myCourseRadio).performClick();
        assertEquals("完成复习课程后才能选择其他课程哦~", ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.taskRadio, ((RadioGroup) centre.findViewById(R.id.mRadioGroup)).getCheckedRadioButtonId());
        centre.onBackPressed();
        assertEquals("完成复习课程后才能返回学习界面", ShadowToast.getTextOfLatestToast());
        // Back only shows a toast; the centre does not finish.
        assertFalse(centre.isFinishing());
    }
}
