/*
 * Checks the mid version's student home and the screens it opens, against a server started for
 * each test. Each test logs in through home, which waits for the unit name to fill in as the sign
 * that progress has loaded. The test then edits server data, taps a control and builds the opened
 * activity. Finally it checks that the choice comes back to the home and is saved on the server.
 * Choices return either through shared application state and a reload, or, for the course centre,
 * through an activity result delivered by hand.
 */
package com.pridalia.app.ui.student.activity;

import static com.pridalia.app.AppTestSupport.login;
import static com.pridalia.app.AppTestSupport.nextStarted;
import static com.pridalia.app.AppTestSupport.startServer;
import static com.pridalia.app.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.pridalia.app.MyApplication;
import com.pridalia.app.R;
import com.pridalia.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The mid version's student home and what it opens: the modules of the unit, the unit list and
 * the course centre, each choice seen again on the home page and on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class FunctionIndexTest {
    /**
     * Started for each test and stopped after it; setUp logs nobody in, since each test picks its
     * user through home.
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

    /** The student's home once its progress has loaded. */
    private ActivityFunctionIndex home(String userId) {
        login(userId);
        ActivityFunctionIndex index = Robolectric.buildActivity(ActivityFunctionIndex.class).setup().get();
        TextView unit = index.findViewById(R.id.unitNameTextView);
        // The unit name is filled only once the home's data has come back, so empty text means it
        // has not loaded yet.
        waitUntil(() -> unit.getText().length() > 0);
        return index;
    }

    private static String unitText(Activity index) {
        return ((TextView) index.findViewById(R.id.unitNameTextView)).getText().toString();
    }

    @Test
    public void theHomeShowsTheProgramAndUnitWithTheStartButton() {
        ActivityFunctionIndex index = home("student1");
        assertEquals("人教版", ((TextView) index.findViewById(R.id.programNameTextView)).getText().toString());
        assertEquals("三年级上册-Unit 1 >", unitText(index));
        // With nothing learned yet, the primary button offers start_learn.
        assertEquals(index.getString(R.string.start_learn), ((Button) index.findViewById(R.id.primaryButton)).getText().toString());
        index.findViewById(R.id.rankTextView).performClick();
        assertEquals(ActivityFunRank.class, nextStarted(index));
    }

    @Test
    public void theModulesShowTheUnitsProgressAndAChoiceReloadsTheHome() {
        ActivityFunctionIndex index = home("student1");
        // One word of module 1 is learned after the home has loaded. The modules screen fetches
        // its own progress, so it shows 25% for spelling: one of the unit's four words.
        JSONArray learned = server.progress("student1", "PEP3A", "Unit 1", 1).getJSONArray("learned");
        learned.add(1001);
        index.findViewById(R.id.mCircleProgress).performClick();
        assertEquals(ActivityFunModules.class, nextStarted(index));
        // Built without the intent the home started; the modules screen and the home share
        // application state.
        ActivityFunModules modules = Robolectric.buildActivity(ActivityFunModules.class).setup().get();
        TextView spell = modules.findViewById(R.id.spellProgressTextView);
        waitUntil(() -> spell.getText().length() > 0);
        assertEquals("25%", spell.getText().toString());
        // Choosing spelling closes the modules screen and sets the shared module type to 1. The
        // home then asks the server for getIndexInfo a second time and relabels its circle
        // progress for the new module.
        modules.findViewById(R.id.spellLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(modules.isFinishing());
        assertEquals(1, MyApplication.getInstance().moduleType);
        waitUntil(() -> server.log.stream().filter("/app/student/getIndexInfo"::equals).count() >= 2);
        waitUntil(() -> "智能听写".equals(((com.pridalia.app.view.CircleProgress) index.findViewById(R.id.mCircleProgress)).getUnit()));
    }

    @Test
    public void aUnitChosenInTheListBecomesTheHomesUnit() {
        ActivityFunctionIndex index = home("student1");
        index.findViewById(R.id.unitNameTextView).performClick();
        assertEquals(ActivityFunUnitList.class, nextStarted(index));
        ActivityFunUnitList units = Robolectric.buildActivity(ActivityFunUnitList.class).setup().get();
        RecyclerView list = units.findViewById(R.id.unitListView);
        // Two units are listed; tapping the second closes the list, the home's unit text becomes
        // Unit 2, and the server keeps it as student1's unit.
        waitUntil(() -> list.getAdapter() != null && list.getChildCount() == 2);
        list.getChildAt(1).performClick();
        assertTrue(units.isFinishing());
        waitUntil(() -> unitText(index).endsWith("Unit 2 >"));
        assertEquals("Unit 2", server.user("student1").getString("unit"));
    }

    @Test
    public void aProgramChosenInTheCourseCentreBecomesTheHomesProgram() {
        ActivityFunctionIndex index = home("student4");
        index.findViewById(R.id.courseCenterButton).performClick();
        // The course centre is started for a result, so the chosen program returns to the home
        // through the activity result rather than shared state.
        Intent opened = shadowOf(index).getNextStartedActivityForResult().intent;
        assertEquals(ActivityFunCourseCenter.class.getName(), opened.getComponent().getClassName());
        // Added before the centre is built, so the centre's first load already sees student4's
        // progress in GFI7A.
        server.progress("student4", "GFI7A", "Unit 1", 0).getJSONArray("learned").add(2001);
        ActivityFunCourseCenter centre = Robolectric.buildActivity(ActivityFunCourseCenter.class, opened).setup().get();
        ListView studying = centre.findViewById(R.id.studyingCourseList);
        waitUntil(() -> studying.getAdapter() != null && studying.getAdapter().getCount() == 2);
        // Position 1 of the studying list is GFI7A; the centre finishes with that program name in
        // its result intent.
        studying.performItemClick(null, 1, 1);
        assertTrue(centre.isFinishing());
        Intent result = shadowOf(centre).getResultIntent();
        assertEquals("GFI7A", result.getStringExtra("programName"));
        // Robolectric does not pass the result back by itself, so it is delivered to the home by
        // hand with the intent the home started. The home then shows the new program, and the
        // server stores it for student4.
        shadowOf(index).receiveResult(opened, Activity.RESULT_OK, result);
        waitUntil(() -> ((TextView) index.findViewById(R.id.programNameTextView)).getText().toString().equals("新目标"));
        assertEquals("GFI7A", server.user("student4").getString("program"));
    }
}
