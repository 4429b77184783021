/*
 * Robolectric tests for the older home screen, run against a StandInServer started for each test.
 * A test logs a student in, builds Home2Activity, and waits on text in its frame. It follows
 * clicks into the unit list and the module chooser by checking the class that was started next and
 * then building that screen. RecyclerViews are measured and laid out by hand at a fixed size so
 * their rows exist to be read. The course tab picks a version in a pop-up before its program list
 * fills.
 */
package com.pridalia.app.ui.activity;

import static com.pridalia.app.AppTestSupport.login;
import static com.pridalia.app.AppTestSupport.nextStarted;
import static com.pridalia.app.AppTestSupport.startServer;
import static com.pridalia.app.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pridalia.app.MyApplication;
import com.pridalia.app.R;
import com.pridalia.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The older home (Home2Activity with HomeFragment): its unit list and module chooser, and its
 * course tab (CurriculumCenterFragment) with the student's own and all programs.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderHomeTest {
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
     * Returns an empty string when the view is absent, so waitUntil predicates can poll before the
     * screen has loaded.
     */
    static String text(View root, int id) {
        TextView view = root.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    /** The unit list's rows, laid out. */
    static RecyclerView units(UnitActivity activity) {
        // A RecyclerView creates no child rows until it is measured and laid out. Each call lays
        // it out again, so rows that arrived since the last call appear.
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list;
    }

    @Test
    public void theOlderHomeChoosesUnitAndModule() {
        // Four learned words in Unit 1 move the home on to Unit 2 and make the chooser show 4/4
        // for learning.
        server.progress("student1", "PEP3A", "Unit 1", 0).getJSONArray("learned").addAll(List.of(1001, 1002, 1003, 1004));
        login("student1");
        Home2Activity activity = Robolectric.buildActivity(Home2Activity.class).setup().get();
        View home = activity.findViewById(R.id.frame);
        waitUntil(() -> text(home, R.id.programNameTextView).equals("人教版"));
        assertEquals("三年级上册-Unit 2 >", text(home, R.id.unitNameTextView));

        home.findViewById(R.id.unitNameTextView).performClick();
        assertEquals(UnitActivity.class, nextStarted(activity));
        // The started intent is not used; the unit list is built fresh.
        UnitActivity unitList = Robolectric.buildActivity(UnitActivity.class).setup().get();
        waitUntil(() -> units(unitList).getChildCount() == 2);
        assertEquals("Unit 1", text(units(unitList).getChildAt(0), R.id.unit_name));
        units(unitList).getChildAt(0).performClick();
        // Choosing a unit stores it in MyApplication and closes the list, and the home label then
        // follows it.
        assertEquals("Unit 1", MyApplication.getInstance().unitName);
        assertTrue(unitList.isFinishing());
        waitUntil(() -> text(home, R.id.unitNameTextView).equals("三年级上册-Unit 1 >"));

        home.findViewById(R.id.mCircleProgress).performClick();
        assertEquals(ModuleChoseActivity.class, nextStarted(activity));
        ModuleChoseActivity modules = Robolectric.buildActivity(ModuleChoseActivity.class).setup().get();
        View spell = modules.findViewById(R.id.spellLayout);
        waitUntil(() -> text(modules.findViewById(R.id.learnLayout), R.id.learn_value).equals("4/4"));
        // Spelling counts separately from learning, so it is still 0 of 4.
        assertEquals("0/4", text(spell, R.id.learn_value));
        spell.findViewById(R.id.learn_layout).performClick();
        // The spell module is stored as module type 1.
        assertEquals(1, MyApplication.getInstance().moduleType);
        assertTrue(modules.isFinishing());
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Picks the first version in the course tab's series pop-up and waits for the programs. */
    static List<String> pickVersion(View tab) {
        // Waits until the pop-up is showing with a non-empty version list before picking its first
        // entry.
        waitUntil(() -> popup() != null && popup().isShowing()
                && ((ListView) popup().getContentView().findViewById(R.id.versionListView)).getAdapter().getCount() > 0);
        PopupWindow popup = popup();
        ((ListView) popup.getContentView().findViewById(R.id.versionListView)).performItemClick(null, 0, 0);
        // Takes the first program list visible in the tab.
        RecyclerView list = (RecyclerView) CourseCentreTest.visible(tab, R.id.programListView).get(0);
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        // Laid out at the same fixed size as units, so the loaded programs become child rows whose
        // names can be read.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(text(list.getChildAt(i), R.id.programNameTextView));
        }
        return names;
    }

    @Test
    public void aCourseNameWithoutADashLabelsTheUnitAlone() {
        // With no dash in the course name, the unit label shows the unit alone, without a grade
        // prefix.
        server.program("PEP3A").put("programCNName", "人教版");
        login("student1");
        View home = Robolectric.buildActivity(Home2Activity.class).setup().get().findViewById(R.id.frame);
        waitUntil(() -> text(home, R.id.programNameTextView).equals("人教版"));
        assertEquals("Unit 1 >", text(home, R.id.unitNameTextView));
    }

    @Test
    public void theOlderCourseAndPersonalTabsShowTheStudentsProgramsAllProgramsAndLevel() {
        login("student1");
        Home2Activity activity = Robolectric.buildActivity(Home2Activity.class).setup().get();
        activity.findViewById(R.id.rb_find).performClick();
        // Runs the main looper's pending work, so the course tab is in place before its views are
        // used.
        shadowOf(Looper.getMainLooper()).idle();
        View tab = activity.findViewById(R.id.content);
        activity.findViewById(R.id.myCourseRadio).performClick();
        assertEquals(List.of("人教版-三年级上册"), pickVersion(tab));
        assertEquals("小学-人教版", ((TextView) CourseCentreTest.visible(tab, R.id.selectorTextView).get(0)).getText().toString());
        activity.findViewById(R.id.allCourseRadio).performClick();
        // All courses lists both programs of the version, while my courses lists only the one the
        // student has.
        assertEquals(List.of("人教版-三年级上册", "人教版-三年级下册"), pickVersion(tab));
        assertTrue(server.log.contains("/app/student/getMyProgramList"));

        activity.findViewById(R.id.rb_my).performClick();
        waitUntil(() -> text(activity.findViewById(R.id.frame), R.id.goldTextView).equals("金币：120"));
        assertEquals("LV.3", text(activity.findViewById(R.id.frame), R.id.levelTextView));
    }
}
