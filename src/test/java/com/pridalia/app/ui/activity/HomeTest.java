/*
 * Robolectric tests of HomeActivity and its tabs, each against a fresh StandInServer. A test seeds
 * the server first, either with per-student progress (learned and dropped word ids keyed by
 * program, unit and module number) or with user fields. It then logs in through login(...) and
 * builds HomeActivity via home() with a planType extra, and polls with waitUntil until the
 * asynchronously loaded fragments show data. The helpers tile, homePage and text find the home
 * page fragment and a pager page's ModularFragment and read view texts; they return null instead
 * of throwing while views are missing, so they can sit inside polling conditions. Assertions cover
 * shown texts, adapter counts, the next started activity and MyApplication's session fields.
 */
package com.pridalia.app.ui.activity;

import static com.pridalia.app.AppTestSupport.click;
import static com.pridalia.app.AppTestSupport.latestDialog;
import static com.pridalia.app.AppTestSupport.login;
import static com.pridalia.app.AppTestSupport.nextStarted;
import static com.pridalia.app.AppTestSupport.startServer;
import static com.pridalia.app.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.pridalia.app.MyApplication;
import com.pridalia.app.R;
import com.pridalia.app.ui.fragment.DailyPlanFragment;
import com.pridalia.app.ui.fragment.HomePageFragment;
import com.pridalia.app.ui.fragment.MineFragment;
import com.pridalia.app.ui.fragment.ModularFragment;
import com.pridalia.app.ui.fragment.StageTeamFragment;
import com.pridalia.app.ui.fragment.WeeklyPlanFragment;
import com.pridalia.app.util.SpUtil;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/**
 * The student's home page (HomeActivity as login opens it for naviCode 0): program, unit and the
 * module tiles with their progress from the server, the unit switch, and the home tab by planType.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Fresh per test; its data is changed before login and the activity build so the first
     * requests already see it.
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

    /**
     * A null planType puts a null extra, which reads back as no plan type. setup() runs create to
     * resume, and the controller is returned so tests can drive later lifecycle steps.
     */
    private static ActivityController<HomeActivity> home(String planType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("planType", planType);
        return Robolectric.buildActivity(HomeActivity.class, intent).setup();
    }

    /**
     * Null when the root or the view is missing, so polling conditions can call it before the
     * fragments have views.
     */
    private static String text(View root, int id) {
        TextView view = root == null ? null : root.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    /** The module tile on a page of the home page's pager. */
    private static View tile(HomeActivity activity, int page) {
        // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>", so
        // this picks the ModularFragment of one pager page. Pages the pager has not created yet
        // give null, which makes tile(...) != null a readiness check.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ModularFragment && fragment.getView() != null
                    && ("android:switcher:" + R.id.vp_memory + ":" + page).equals(fragment.getTag())) {
                return fragment.getView();
            }
        }
        return null;
    }

    /**
     * findFirst().get() throws if no HomePageFragment exists, so call it only once the home tab is
     * showing.
     */
    private static View homePage(HomeActivity activity) {
        return activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomePageFragment).findFirst().get().getView();
    }

    @Test
    public void homePageShowsProgramUnitAndModuleProgressAndReloadsOnReturn() {
        // Module 0 of Unit 1 gets two learned words and module 1 one dropped word; the counts
        // below are derived from these seeds.
        server.progress("student1", "PEP3A", "Unit 1", 0).getJSONArray("learned").addAll(List.of(1001, 1002));
        server.progress("student1", "PEP3A", "Unit 1", 1).getJSONArray("dropped").add(1003);
        login("student1");
        ActivityController<HomeActivity> controller = home("0");
        HomeActivity activity = controller.get();
        // The tiles appear only after the server's replies, so the checks start once page 0 has a
        // view.
        waitUntil(() -> tile(activity, 0) != null);
        View page = homePage(activity);
        assertEquals("人教版", text(page, R.id.tv_title));
        assertEquals("三年级上册", text(page, R.id.tv_name));
        assertEquals("Unit 1", text(page, R.id.tv_unit));
        // Eight module pages in the home page's pager.
        assertEquals(8, ((ViewPager) page.findViewById(R.id.vp_memory)).getAdapter().getCount());
        assertEquals("智能记忆", text(tile(activity, 0), R.id.tv_intelligence_title));
        // Two learned words (1001, 1002) out of Unit 1's four words gives 2/4.
        assertEquals("2/4", text(tile(activity, 0), R.id.tv_speed_of_progress));
        assertEquals("学习中", text(tile(activity, 0), R.id.tv_learning_state));
        // Spelling (page 2) has one word not known: it waits for review.
        assertEquals("需复习量1个", text(tile(activity, 2), R.id.tv_need_review_volume));
        // The one dropped word in module 1 makes a single review entry.
        assertEquals(1, ((RecyclerView) page.findViewById(R.id.recy_review)).getAdapter().getItemCount());
        // Waits until the server has stored a device token for the student, so that request is
        // done before the test goes on.
        waitUntil(() -> server.user("student1").containsKey("deviceToken"));

        // A tile opens its study screen with the session's module set to it.
        waitUntil(() -> tile(activity, 3) != null);
        tile(activity, 3).findViewById(R.id.relative_bg).performClick();
        assertEquals(WordDictateActivity.class, nextStarted(activity));
        // Opening page 3's tile sets the session's moduleType to 21.
        assertEquals(21, MyApplication.getInstance().moduleType);

        // The study screen records progress; coming back shows it.
        server.progress("student1", "PEP3A", "Unit 1", 21).getJSONArray("learned").addAll(List.of(1001, 1002, 1003));
        // The progress is changed while the screen is shown; running pause, stop, restart, start
        // and resume triggers the reload on return, which must then show three of four, 3/4.
        controller.pause().stop().restart().start().resume();
        waitUntil(() -> tile(activity, 3) != null && "3/4".equals(text(tile(activity, 3), R.id.tv_speed_of_progress)));
    }

    @Test
    public void aTileWithAllItsWordsLearnedOpensItsOwnQuizUnderItsTitle() {
        // All four Unit 1 words learned in module 1, the spelling tile on page 2.
        server.progress("student1", "PEP3A", "Unit 1", 1).getJSONArray("learned").addAll(List.of(1001, 1002, 1003, 1004));
        login("student1");
        HomeActivity activity = home("0").get();
        waitUntil(() -> tile(activity, 2) != null);
        tile(activity, 2).findViewById(R.id.relative_bg).performClick();
        // getNextStartedActivity removes the intent from the queue, unlike peek.
        Intent quiz = shadowOf(activity).getNextStartedActivity();
        assertEquals(WordQuizActivity.class.getName(), quiz.getComponent().getClassName());
        // The spelling module's unit quiz.
        assertEquals(15, quiz.getIntExtra("quizTypeId", 0));
        // Built from the captured intent so quizTypeId and the other extras reach the quiz.
        WordQuizActivity opened = Robolectric.buildActivity(WordQuizActivity.class, quiz).setup().get();
        // questionCount turns positive once the questions have loaded; the title is checked after
        // that.
        waitUntil(() -> opened.questionCount > 0);
        assertEquals(opened.getString(R.string.unit_quiz), text(opened.getWindow().getDecorView(), R.id.title));
    }

    @Test
    public void switchingUnitShowsThatUnitsModules() {
        // Only Unit 2 gets progress: one learned word in module 0.
        server.progress("student1", "PEP3A", "Unit 2", 0).getJSONArray("learned").add(1005);
        login("student1");
        HomeActivity activity = home("0").get();
        waitUntil(() -> tile(activity, 0) != null);
        // Unit 1's module 0 has no progress here, so zero of its four words.
        assertEquals("0/4", text(tile(activity, 0), R.id.tv_speed_of_progress));
        homePage(activity).findViewById(R.id.rela_switching_courses).performClick();
        ListView units = latestDialog().findViewById(R.id.lv_dialog_list);
        // The unit dialog lists two units; position 1 is Unit 2.
        assertEquals(2, units.getAdapter().getCount());
        units.performItemClick(null, 1, 1);
        // Polls until the unit label, the reloaded tile and its count all match: one learned word
        // of Unit 2's three gives 1/3.
        waitUntil(() -> "Unit 2".equals(text(homePage(activity), R.id.tv_unit)) && tile(activity, 0) != null
                && "1/3".equals(text(tile(activity, 0), R.id.tv_speed_of_progress)));
        // The switch also changes the session's unitName.
        assertEquals("Unit 2", MyApplication.getInstance().unitName);
    }

    @Test
    public void planTypeChoosesTheHomeTab() {
        login("student2");
        Class<?>[] expected = {HomePageFragment.class, DailyPlanFragment.class, WeeklyPlanFragment.class,
                StageTeamFragment.class};
        // Paired by index with expected: no extra gives the home page, "2" the daily, "3" the
        // weekly and "4" the stage plan tab.
        String[] planTypes = {null, "2", "3", "4"};
        for (int i = 0; i < planTypes.length; i++) {
            // A new activity for each plan type; the first fragment in the manager is the tab it
            // opened.
            HomeActivity activity = home(planTypes[i]).get();
            List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
            assertTrue(expected[i].isInstance(fragments.get(0)));
        }
    }

    @Test
    public void aWeeklyPlanTabLeftBeforeItsReplyIsLeftAlone() {
        login("student2");
        // The stand-in answers one request at a time: holding it keeps the plan's reply back.
        synchronized (server) {
            // The whole lifecycle up to destroy runs while the plan's reply is held back, so the
            // reply can only arrive after the activity is gone.
            home("3").pause().stop().destroy();
        }
        // Leaving the block lets the held reply go; the test then waits until the call has
        // finished against the destroyed activity.
        waitUntil(() -> HttpClient.getClient().dispatcher().runningCallsCount() == 0);
    }

    @Test
    public void reviewCardsDoNothingUntilTheirCountsAreKnown() {
        login("student1");
        SpUtil.getInstance().putString(HttpClient.SERVER_URL_KEY, "http://127.0.0.1:1");
        HomeActivity activity = home("0").get();
        // Waits until the failed calls have ended before clicking.
        waitUntil(() -> HttpClient.getClient().dispatcher().runningCallsCount() == 0);
        homePage(activity).findViewById(R.id.re_intelligent_listening).performClick();
        // Nothing was started, so the card click was ignored.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void eachReviewCardOpensItsModuleByThatModulesOwnCount() {
        // Spelling and sentence listening (13) have a word due; dictation and the other listening have none.
        server.progress("student1", "PEP3A", "Unit 1", 1).getJSONArray("dropped").add(1003);
        // Module 13 also gets one dropped word, so two modules have a word due.
        server.progress("student1", "PEP3A", "Unit 1", 13).getJSONArray("dropped").add(1003);
        login("student1");
        HomeActivity activity = home("0").get();
        waitUntil(() -> tile(activity, 0) != null);
        int[] cards = {R.id.re_intelligent_listening, R.id.re_intelligent_dictation,
                R.id.re_example_sentence_listening, R.id.re_intelligent_theory};
        // Paired by index with cards: a null entry means the click must start nothing, as
        // nextStarted returns null when no activity was started.
        Class<?>[] opened = {WordSpellActivity.class, null, SentenceListenActivity.class, null};
        for (int i = 0; i < cards.length; i++) {
            click(activity, cards[i]);
            assertEquals(opened[i], nextStarted(activity));
        }
    }

    @Test
    public void aTileIsMarkedAgainstItsOwnModulesPassScore() {
        // Sets the pass score of entry 1 in the moduleList of student2's first stage plan to 60.
        server.user("student2").getJSONArray("stagePlans").getJSONObject(0).getJSONArray("moduleList")
                .getJSONObject(1).put("quizScore", 60);
        JSONObject spelling = server.progress("student2", "PEP3A", "Unit 1", 1);
        spelling.getJSONArray("learned").addAll(List.of(1001, 1002, 1003, 1004));
        // A score of 70 is at or above that module's 60, so the tile shows the passed state with
        // 70.
        spelling.put("score", 70);
        login("student2");
        HomeActivity activity = home("0").get();
        waitUntil(() -> tile(activity, 2) != null);
        assertEquals("闯关成功 (70分)", text(tile(activity, 2), R.id.tv_learning_state));
    }

    @Test
    public void aReviewModeWithNoReviewModulesShowsTheSentenceListenLearnedTestAndOpensIt() {
        JSONObject user = server.user("student1");
        // Review mode 1 with an empty review module list, a learned quiz enabled with type 157 and
        // a pass score of 90.
        user.put("reviewType", 1);
        user.put("reviewModule", "");
        user.put("learnedQuiz", true);
        user.put("learnedQuizType", 157);
        user.put("learnedQuizScore", 90);
        login("student1");
        HomeActivity activity = home("0").get();
        // Polls until the requests are done and the learned test row is visible; its text carries
        // the 90 score.
        waitUntil(() -> HttpClient.getClient().dispatcher().runningCallsCount() == 0
                && homePage(activity).findViewById(R.id.re_learned_test).getVisibility() == View.VISIBLE);
        assertEquals("例句听力已学测试（90分过关）", text(homePage(activity), R.id.tv_insert_learned_test));
        click(activity, R.id.tv_insert_learned_test);
        Intent quiz = shadowOf(activity).getNextStartedActivity();
        assertEquals(WordQuizActivity.class.getName(), quiz.getComponent().getClassName());
        // The learned test opens WordQuizActivity with quiz type 135.
        assertEquals(135, quiz.getIntExtra("quizTypeId", 0));
    }

    @Test
    public void aProgramPastItsOwnExpiryOpensTheCourseCentreInsteadOfTheHome() {
        login("student3");
        // Set after login, so HomeActivity checks the GFI7A program for student3.
        MyApplication.getInstance().programName = "GFI7A";
        HomeActivity activity = home("0").get();
        // The course centre is started for a result, so the for-result queue is polled, not the
        // plain one.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent centre = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CourseCenterActivity.class.getName(), centre.getComponent().getClassName());
        // The course centre opens on page index 2.
        assertEquals(2, centre.getIntExtra("openPageIndex", 0));
    }

    @Test
    public void findAndMineTabsShowTodaysStudyAndOpenTheirScreens() {
        // Amy studied WY7A before; today two words and a quiz of 25 minutes.
        login("student3");
        // Study records for today are written before the activity is built.
        StudyTestSupport.studied("Unit 1", 0, true, true);
        // 1,500,000 ms is 25 minutes (1,500,000 / 60,000), which the find tab shows as 25/45.
        StudyTestSupport.quizHandedIn(1500000);
        HomeActivity activity = home("0").get();
        activity.findViewById(R.id.rb_find).performClick();
        // The find tab fills its progress text after a request, hence the poll.
        waitUntil(() -> "25/45".equals(text(activity.findViewById(R.id.frame), R.id.tv_progress)));
        activity.findViewById(R.id.rb_my).performClick();
        waitUntil(() -> "Amy".equals(text(activity.findViewById(R.id.frame), R.id.tv_user_name)));
        View mine = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get().getView();
        // The mine tab shows the two words studied today as new words.
        assertEquals("2", text(mine, R.id.tv_new_word));
        mine.findViewById(R.id.re_ranking_list).performClick();
        // The ranking entry opens RankActivity2.
        assertEquals(RankActivity2.class, nextStarted(activity));
    }
}
