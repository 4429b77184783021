package com.pridalia.app.ui.grammar;

import static com.pridalia.app.AppTestSupport.click;
import static com.pridalia.app.AppTestSupport.latestDialog;
import static com.pridalia.app.AppTestSupport.login;
import static com.pridalia.app.AppTestSupport.startServer;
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
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.pridalia.app.R;
import com.pridalia.app.entity.WGrammarBean;
import com.pridalia.app.ui.grammar.ac.BasicInspectionActivity;
import com.pridalia.app.ui.grammar.ac.GrammarCourseActivity;
import com.pridalia.app.ui.grammar.ac.InteractiveActivity;
import com.pridalia.app.ui.grammar.ac.KnowledgeActivity;
import com.pridalia.app.ui.grammar.fr.AllFragment;
import com.pridalia.app.ui.grammar.fr.GrammarFragment;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.server.StandInServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The grammar course as a student goes through it: the grammar page (hosted as a host activity
 * would host it) with the user's course and unit, another unit picked, the course switch, the
 * course list's grade tabs, the knowledge points, the interactive lesson and a unit check.
 */
@RunWith(RobolectricTestRunner.class)
public class GrammarTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // The login runs only after the server is up; the first test checks that the login request
        // reached the server.
        server = startServer();
        login("student1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The grammar page in a host activity, once it shows the user's course. */
    static View grammarPage() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GrammarFragment page = GrammarFragment.newInstance("", "");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        TextView course = page.getView().findViewById(R.id.tv_ch_program);
        // A non-empty course name is the sign the course has loaded; callers rely on the page
        // being filled when this returns.
        waitUntil(() -> course.getText().length() > 0);
        return page.getView();
    }

    /** What a tap on the page's view starts. */
    static Intent tap(View page, int id) {
        page.findViewById(id).performClick();
        // Runs the posted click work on the main looper, so any start it causes is recorded before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The cast relies on the view's context being the host activity; nothing started gives
        // null, which one test asserts.
        return shadowOf((Activity) page.getContext()).getNextStartedActivity();
    }

    static RecyclerView laidOut(RecyclerView list) {
        // A RecyclerView never laid out has no child views; a fixed 1080 by 5000 pass gives these
        // short lists a child per row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list;
    }

    static int iconOf(View view, int id) {
        // Robolectric's shadow records the resource id each drawable was created from, so icons
        // are compared by their mipmap id.
        return shadowOf(((ImageView) view.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    static InteractiveActivity lesson(Intent start) {
        InteractiveActivity lesson = Robolectric.buildActivity(InteractiveActivity.class, start).setup().get();
        // Returned only once the lesson shows its unit title, the sign its questions have arrived.
        waitUntil(() -> text(lesson.getWindow().getDecorView(), R.id.tv_unit).length() > 0);
        return lesson;
    }

    /** The answers the grammar server keeps for the user. */
    static JSONObject answers(StandInServer server, String userId) {
        // Throws if the user has no progress entry; the lesson test polls its size until the
        // answers are saved.
        return server.data.getJSONObject("grammar").getJSONObject("progress").getJSONObject(userId).getJSONObject("answers");
    }

    @Test
    public void grammarPageShowsTheUsersCourseAndUnitAndAnotherUnitCanBePicked() {
        View page = grammarPage();
        assertTrue(server.log.contains("/app/user/login"));
        assertEquals("人教版 - 小学语法", text(page, R.id.tv_ch_program));
        assertEquals("你的水平：85/无/无", text(page, R.id.tv_score));
        assertEquals("Unit 1 be 动词", text(page, R.id.tv_unit));
        // Unit 1 has two knowledge states; Unit 2 has one, checked after the switch.
        assertEquals(2, ((RecyclerView) page.findViewById(R.id.recy_state)).getAdapter().getItemCount());

        page.findViewById(R.id.tv_unit).performClick();
        RecyclerView units = laidOut(latestDialog().findViewById(R.id.recy_dialog));
        assertEquals("Unit 2 there be", text(units.getChildAt(1), R.id.tv_unit));
        units.getChildAt(1).performClick();
        // Runs the pick's posted work so the dialog is closed and the page updated before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(latestDialog().isShowing());
        assertEquals("Unit 2 there be", text(page, R.id.tv_unit));
        assertEquals(1, ((RecyclerView) page.findViewById(R.id.recy_state)).getAdapter().getItemCount());
    }

    @Test
    public void theUnitCheckIsLockedOrOpenByThePickedUnitsOwnScores() {
        JSONObject progress = new JSONObject();
        progress.put("answers", new JSONObject());
        // Scores are seeded under a single key, so the check is off for the starting unit and on
        // once Unit 2 is picked.
        progress.put("scores", new JSONObject().fluentPut("101", new JSONObject().fluentPut("1", 50).fluentPut("2", 60)));
        server.data.getJSONObject("grammar").getJSONObject("progress").put("student1", progress);
        View page = grammarPage();
        // The check button starts disabled because the starting unit has no scores.
        assertFalse(page.findViewById(R.id.re_unit_jc).isEnabled());
        page.findViewById(R.id.tv_unit).performClick();
        laidOut(latestDialog().findViewById(R.id.recy_dialog)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Unit 2 there be", text(page, R.id.tv_unit));
        assertTrue(page.findViewById(R.id.re_unit_jc).isEnabled());
    }

    @Test
    public void beforeTheCourseLoadsTheUnitButtonsWaitAndAPageLeftIsLeftAlone() {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        GrammarFragment page = GrammarFragment.newInstance("", "");
        // The stand-in answers one request at a time: holding it keeps the course back.
        synchronized (server) {
            host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
            // Each of these six controls, tapped before the course arrives, must start nothing.
            for (int id : new int[]{R.id.tv_unit, R.id.tv_knowledge, R.id.re2, R.id.re_unit_jc, R.id.re_basic, R.id.tv_review}) {
                assertNull(tap(page.getView(), id));
            }
            // The page is destroyed while the held request is still pending, so its answer lands
            // on a page that is gone.
            host.pause().stop().destroy();
        }
        // Waits until the load request has been served and OkHttp's dispatcher has no call left
        // running.
        waitUntil(() -> server.log.contains("/grammar/course/loadUserCourse")
                && HttpClient.getClient().dispatcher().runningCallsCount() == 0);
        // Delivers any queued response on the main looper; the test passes only if the destroyed
        // page handles it without throwing.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static class SwitchListener {
        /**
         * Filled by EventBus as events are posted; the test counts entries after the course tap.
         */
        final List<WGrammarBean> posted = new ArrayList<>();

        /**
         * EventBus finds subscriber methods through this annotation, and the method must be
         * public; with the default thread mode the event arrives during the post itself.
         */
        @Subscribe
        public void onSwitch(WGrammarBean event) {
            posted.add(event);
        }
    }

    @Test
    public void switchingCourseFromTheGrammarPagePostsTheSwitch() {
        SwitchListener listener = new SwitchListener();
        // Registered before the page is built, so an event posted by any later step is caught.
        EventBus.getDefault().register(listener);
        View page = grammarPage();
        page.findViewById(R.id.tv_switch).performClick();
        RecyclerView courses = laidOut(latestDialog().findViewById(R.id.recy_dialog));
        assertEquals("单词", text(courses, R.id.tv_title));
        courses.getChildAt(0).performClick();
        // Unregistered right after the tap, so only the event that tap posted is counted.
        EventBus.getDefault().unregister(listener);
        assertEquals(1, listener.posted.size());
        assertFalse(latestDialog().isShowing());
    }

    @Test
    public void courseListShowsTheGradeTabsOneAtATime() {
        Intent start = tap(grammarPage(), R.id.tv_ch_program);
        assertEquals(GrammarCourseActivity.class.getName(), start.getComponent().getClassName());
        GrammarCourseActivity list = Robolectric.buildActivity(GrammarCourseActivity.class, start).setup().get();
        // The course list asks for versions once on opening.
        waitUntil(() -> server.log.contains("/grammar/course/getVersionList"));
        click(list, R.id.rb_find);
        // Switching tab triggers a second version request; the count of exactly two matching log
        // lines shows it.
        waitUntil(() -> server.log.stream().filter("/grammar/course/getVersionList"::equals).count() == 2);
        // The first fragment of the list screen holds the grade tabs as its child fragments.
        List<Fragment> tabs = list.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments();
        assertEquals(2, tabs.size());
        // Only the selected tab is shown; the other is hidden, not removed.
        assertTrue(tabs.get(0).isHidden());
        assertEquals("40", tabs.get(1).getArguments().getString("param2"));
        assertFalse(tabs.get(1).isHidden());
        RecyclerView versions = tabs.get(1).getView().findViewById(R.id.recy);
        waitUntil(() -> versions.getAdapter() != null);
        assertEquals("人教版", text(laidOut(versions), R.id.tv_title));
        // Each version row holds its own nested list of courses, laid out on its own so its rows
        // exist.
        assertEquals("初中语法", text(laidOut(versions.getChildAt(0).findViewById(R.id.recyunit)), R.id.tv_title));
        click(list, R.id.rb_home);
        assertFalse(tabs.get(0).isHidden());
        assertTrue(tabs.get(1).isHidden());
        // Going back to the first tab swaps the hidden flags; the outer fragment stays an
        // AllFragment.
        assertTrue(list.getSupportFragmentManager().getFragments().get(0) instanceof AllFragment);
    }

    @Test
    public void knowledgePageListsTheUnitsPointsByProgress() {
        Intent start = tap(grammarPage(), R.id.tv_knowledge);
        KnowledgeActivity knowledge = Robolectric.buildActivity(KnowledgeActivity.class, start).setup().get();
        RecyclerView groups = laidOut(knowledge.findViewById(R.id.recyclerView));
        // Only one progress group, 未学习, appears, since nothing in this unit has been studied.
        assertEquals(1, groups.getAdapter().getItemCount());
        assertEquals("未学习", text(groups.getChildAt(0), R.id.tv_title));
        RecyclerView names = laidOut(groups.getChildAt(0).findViewById(R.id.recyunit));
        assertEquals("be 动词的否定句", text(names.getChildAt(1), R.id.tv_title));
    }

    @Test
    public void lessonMarksOneAnswerRightAndOneWrongAndThePageKeepsTheProgress() {
        Intent start = tap(grammarPage(), R.id.re2);
        // isFirst is passed as the string "true", not as a boolean.
        assertEquals("true", start.getStringExtra("isFirst"));
        InteractiveActivity lesson = lesson(start);
        View screen = lesson.getWindow().getDecorView();
        assertEquals("am / is / are", text(screen, R.id.tv_unit));
        assertEquals("I ___ a student.", text(screen, R.id.tv_question));
        click(lesson, R.id.se_optionA);
        click(lesson, R.id.tv_submit);
        // Option A is right for the first question, so the right-answer icon and "A" appear.
        assertEquals(R.mipmap.page_practise_right_248, iconOf(screen, R.id.img_answer));
        assertEquals("正确答案：A", text(screen, R.id.tv_answer));

        click(lesson, R.id.tv_next);
        // After the first answer a refine section is shown; tv_next2 leads on to the second
        // question.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.re_refine_modular).getVisibility());
        click(lesson, R.id.tv_next2);
        assertEquals("They ___ my friends.", text(screen, R.id.tv_ytk));
        click(lesson, R.id.st_optionA);
        click(lesson, R.id.tv_str_submit);
        // Option A is wrong here, and the correct answer C is shown.
        assertEquals(R.mipmap.page_practise_wrong_249, iconOf(screen, R.id.img_st_answer));
        assertEquals("正确答案：C", text(screen, R.id.tv_st_answer));
        // Both answers must reach the server before a fresh page can show them.
        waitUntil(() -> answers(server, "student1").size() == 2);

        RecyclerView states = laidOut(grammarPage().findViewById(R.id.recy_state));
        assertEquals(R.mipmap.study_weaknees_20, iconOf(states.getChildAt(0), R.id.img_state));
        // The fresh page shows the first point with the study_weaknees_20 icon and the second with
        // the study_nothing_20 icon.
        assertEquals(R.mipmap.study_nothing_20, iconOf(states.getChildAt(1), R.id.img_state));
    }

    @Test
    public void basicCheckIsMarkedAndItsScoreShownOnThePage() {
        Intent start = tap(grammarPage(), R.id.re_basic);
        assertEquals(BasicInspectionActivity.class.getName(), start.getComponent().getClassName());
        BasicInspectionActivity check = Robolectric.buildActivity(BasicInspectionActivity.class, start).setup().get();
        android.widget.LinearLayout questions = check.findViewById(R.id.ll_questions);
        // The check's two questions are added as child views once loaded: a choice, then a
        // fill-in.
        waitUntil(() -> questions.getChildCount() == 2);
        questions.getChildAt(0).findViewById(R.id.rb_C).performClick();
        ((TextView) questions.getChildAt(1).findViewById(R.id.ed_A)).setText("are");
        click(check, R.id.tv_submit);
        TextView score = check.findViewById(R.id.tv_score);
        waitUntil(() -> score.getVisibility() == View.VISIBLE);
        assertEquals("得分：50", score.getText().toString());
        // The marked answers appear in a fragment of the check screen, one row per question.
        RecyclerView result = laidOut(check.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recy));
        assertEquals(R.mipmap.page_practise_right_248, iconOf(result.getChildAt(0), R.id.img_awser));
        assertEquals(R.mipmap.page_practise_wrong_249, iconOf(result.getChildAt(1), R.id.img_awser));
        assertEquals("正确答案：第1空(is)；", text(result.getChildAt(1), R.id.tv_correct));

        View page = grammarPage();
        // A fresh grammar page loads the 50 from the server and shows its score row.
        assertEquals("50分", text(page, R.id.tv_basics_score));
        assertEquals(View.VISIBLE, page.findViewById(R.id.re_basics_score).getVisibility());
    }
}
