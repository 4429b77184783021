/*
 * Checks the daily, weekly and stage plan screens for student2 against a local server, editing the
 * server's user record and word progress before each screen opens, then polling until the screen
 * shows the awaited text. setUp starts the server and logs in as student2 before every test, so
 * each test's data edits apply to a student who is already logged in. Dialogs are read through
 * ShadowAlertDialog's latest dialog, and confirm presses its positive button and idles the main
 * looper so the work the click posts runs. The learn helper fills a unit's learned word ids, which
 * decides the screens' progress counts and which plan item is current.
 */
package com.pridalia.app.ui.activity;

import static com.pridalia.app.AppTestSupport.login;
import static com.pridalia.app.AppTestSupport.nextStarted;
import static com.pridalia.app.AppTestSupport.startServer;
import static com.pridalia.app.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.pridalia.app.MyApplication;
import com.pridalia.app.R;
import com.pridalia.app.ui.fragment.DailyPlanFragment;
import com.pridalia.app.ui.fragment.HomePageFragment;
import com.pridalia.app.ui.fragment.ModularFragment;
import com.pridalia.app.util.SpUtil;
import com.pridalia.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/**
 * The study plans a teacher set for student2 (naviCode 2): the daily plan as login opens it, its
 * break and the teacher's exhortation, the weekly and the stage plan; finished, overdue and missing
 * plans take the code's own paths.
 */
@RunWith(RobolectricTestRunner.class)
public class PlanTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        login("student2");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Casts without a check, so the id must name a TextView in the activity's layout.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void confirm() {
        // Presses the positive button of the most recent AlertDialog, then idles the main looper
        // so whatever the click posts runs before the test goes on; with no dialog shown yet, the
        // dialog is null and the call throws.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String alertMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Null when no AlertDialog has been shown yet, so waitUntil can poll it without throwing.
        return dialog == null ? null : String.valueOf(shadowOf(dialog).getMessage());
    }

    private void learn(String unit, int moduleType, Integer... wordIds) {
        // Appends the ids to the learned array of student2's PEP3A record for that unit and module
        // type, held live on the server, so a screen opened afterwards sees them.
        server.progress("student2", "PEP3A", unit, moduleType).getJSONArray("learned").addAll(List.of(wordIds));
    }

    private JSONObject student2() {
        return server.user("student2");
    }

    @Test
    public void dailyPlanShowsItsCurrentItemAndStartsIt() {
        // A half-point pass score still lets its row show.
        student2().getJSONObject("dailyPlan").getJSONArray("contentList").getJSONObject(3).put("score", 89.5);
        // The plan has four items and nothing is learned yet, so the first item, four new words of
        // Unit 1, is current and progress reads 0/4.
        DailyPlanActivity activity = Robolectric.buildActivity(DailyPlanActivity.class).setup().get();
        waitUntil(() -> "智能记忆 Unit 1 新学4个".equals(text(activity, R.id.tv_curriculum_item)));
        assertEquals("人教版-三年级上册", text(activity, R.id.tv_programname));
        assertEquals("先学新词，休息一下，再听写", text(activity, R.id.content));
        assertEquals("0/4", text(activity, R.id.tv_progress));
        assertEquals(4, ((RecyclerView) activity.findViewById(R.id.recycler)).getAdapter().getItemCount());
        // Fetching row index 3 shows that the item with the 89.5 score still has a row.
        StudyTestSupport.row(activity.findViewById(R.id.recycler), 3);
        // Starting the current item opens WordLearnActivity, sets the app's module type to 0 and
        // its unit from the item, and leaves isReview false, so this is a new-learning run.
        activity.findViewById(R.id.btn_insert).performClick();
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(WordLearnActivity.class, nextStarted(activity));
        assertEquals(0, MyApplication.getInstance().moduleType);
        assertEquals("Unit 1", MyApplication.getInstance().unitName);
        assertFalse(SpUtil.getInstance().getBoolean("isReview"));
    }

    @Test
    public void breakAndTeachersExhortationAreKept() {
        // Learning all four Unit 1 words in module type 0 finishes the first item, so the break,
        // the second of four items, becomes current and progress reads 1/4.
        learn("Unit 1", 0, 1001, 1002, 1003, 1004);
        DailyPlanActivity activity = Robolectric.buildActivity(DailyPlanActivity.class).setup().get();
        waitUntil(() -> "课间活动".equals(text(activity, R.id.tv_curriculum_item)));
        assertEquals("1/4", text(activity, R.id.tv_progress));
        // Starting a break shows a rest dialog instead of opening a screen; confirming the dialog
        // ends the break.
        activity.findViewById(R.id.btn_insert).performClick();
        assertEquals("亲爱的同学，先休息一下吧！", alertMessage());
        confirm();
        // The break is over: the next item waits for the teacher's exhortation to be read.
        waitUntil(() -> activity.findViewById(R.id.img_enjoin_big).getVisibility() == View.VISIBLE);
        assertEquals("智能听写 Unit 1 新学4个", text(activity, R.id.tv_curriculum_item));
        assertEquals(View.GONE, activity.findViewById(R.id.btn_insert).getVisibility());
        // The exhortation icon shows the teacher's note in a dialog, and the start button comes
        // back only once that dialog is confirmed.
        activity.findViewById(R.id.img_enjoin_big).performClick();
        assertEquals("先听两遍再拼写", alertMessage());
        confirm();
        waitUntil(() -> activity.findViewById(R.id.btn_insert).getVisibility() == View.VISIBLE);

        // A fresh screen loads from the server and shows 2/4, the next item and the start button
        // at once, so both the finished break and the read exhortation were saved.
        DailyPlanActivity again = Robolectric.buildActivity(DailyPlanActivity.class).setup().get();
        waitUntil(() -> "2/4".equals(text(again, R.id.tv_progress)));
        assertEquals("智能听写 Unit 1 新学4个", text(again, R.id.tv_curriculum_item));
        assertEquals(View.VISIBLE, again.findViewById(R.id.btn_insert).getVisibility());
    }

    @Test
    public void overduePlanIsPlannedAgainForToday() {
        // A plan dated on a past day still brings up the all-finished dialog, and confirming it
        // leads to a second executing-plan request, with the server's plan then dated today.
        student2().getJSONObject("dailyPlan").put("planDate", "2024-01-05");
        DailyPlanActivity activity = Robolectric.buildActivity(DailyPlanActivity.class).setup().get();
        waitUntil(() -> "恭喜你当前计划全部完成".equals(alertMessage()));
        confirm();
        String today = java.time.LocalDate.now().toString();
        waitUntil(() -> today.equals(student2().getJSONObject("dailyPlan").getString("planDate"))
                && server.log.stream().filter("/student/plan/getStudentExecutingDailyPlan"::equals).count() == 2);
        // No screen is started; the student stays on the plan.
        assertNull(nextStarted(activity));
    }

    @Test
    public void finishedPlanIsClearedAndTheStudentGoesHome() {
        // Every item is done: both module types learned all four words, the break item is flagged
        // finished, and module type 0 has a score of 95, so progress reads 4/4.
        learn("Unit 1", 0, 1001, 1002, 1003, 1004);
        learn("Unit 1", 1, 1001, 1002, 1003, 1004);
        student2().getJSONObject("dailyPlan").getJSONArray("contentList").getJSONObject(1).put("finished", true);
        server.progress("student2", "PEP3A", "Unit 1", 0).put("score", 95);
        DailyPlanActivity finished = Robolectric.buildActivity(DailyPlanActivity.class).setup().get();
        waitUntil(() -> "恭喜你当前计划全部完成".equals(alertMessage()));
        assertEquals("4/4", text(finished, R.id.tv_progress));
        confirm();
        // Confirming the finished plan ends the screen and goes home; on the server the user's
        // dailyPlan is gone and naviCode is 0.
        waitUntil(finished::isFinishing);
        assertEquals(HomeActivity.class, nextStarted(finished));
        assertNull(student2().get("dailyPlan"));
        assertEquals(0, student2().getIntValue("naviCode"));

        // No plan at all: the screen's own check leaves it empty.
        int requests = server.log.size();
        DailyPlanActivity none = Robolectric.buildActivity(DailyPlanActivity.class).setup().get();
        waitUntil(() -> server.log.size() > requests);
        long answered = System.currentTimeMillis() + 300;
        waitUntil(() -> System.currentTimeMillis() > answered);
        assertEquals("", text(none, R.id.tv_progress));
        assertEquals(0, ((RecyclerView) none.findViewById(R.id.recycler)).getChildCount());
    }

    @Test
    public void finishedPlanOnTheHomeTabGivesWayToTheHomePage() {
        learn("Unit 1", 0, 1001, 1002, 1003, 1004);
        learn("Unit 1", 1, 1001, 1002, 1003, 1004);
        student2().getJSONObject("dailyPlan").getJSONArray("contentList").getJSONObject(1).put("finished", true);
        server.progress("student2", "PEP3A", "Unit 1", 0).put("score", 95);
        // With planType "2" the home screen opens on the daily plan, and the same finished data
        // brings up the finished dialog there.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("planType", "2");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        waitUntil(() -> "恭喜你当前计划全部完成".equals(alertMessage()));
        confirm();
        // After confirming, the home page fragment is added, planType becomes "0", and any daily
        // plan fragment still attached is hidden.
        waitUntil(() -> home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof HomePageFragment));
        assertEquals("0", home.planType);
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DailyPlanFragment) {
                assertTrue(fragment.isHidden());
            }
        }
    }

    @Test
    public void weeklyPlanShowsItsDaysProgressAndNextItem() {
        learn("Unit 1", 0, 1001, 1002, 1003, 1004);
        // The first item of the weekly plan's first program gets a fractional score of 85.5.
        student2().getJSONObject("weekPlan").getJSONArray("programList").getJSONObject(0).getJSONArray("contentList")
                .getJSONObject(0).put("score", 85.5);
        WeeklyPlanActivity activity = Robolectric.buildActivity(WeeklyPlanActivity.class).setup().get();
        // With Unit 1 learned in module type 0, the week's next item is in Unit 2; the time text
        // starts with a week label and the list has two rows.
        waitUntil(() -> "本周学完第一、二单元".equals(text(activity, R.id.content)));
        assertTrue(text(activity, R.id.tv_time).startsWith("(第"));
        assertEquals("智能默写 Unit 2 新学3个", text(activity, R.id.tv_curriculum_item));
        assertEquals("同步", text(activity, R.id.tv_is_progress));
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recycler)).getAdapter().getItemCount());
        StudyTestSupport.row(activity.findViewById(R.id.recycler), 0);
    }

    @Test
    public void stagePlanShowsProgressAndOpensTheHomePageLockedToIt() {
        // Two of Unit 1's words learned in module type 0 give the stage row a learned count of 2
        // against a total of 11.
        learn("Unit 1", 0, 1001, 1002);
        StageTeamActivity activity = Robolectric.buildActivity(StageTeamActivity.class).setup().get();
        waitUntil(() -> "班组计划".equals(text(activity, R.id.tv_title)));
        RecyclerView list = activity.findViewById(R.id.recy_stage);
        // The list is measured and laid out by hand at 1080 by 1920, so its first row exists as a
        // child before it is read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        assertEquals("人教版-三年级上册", ((TextView) row.findViewById(R.id.tv_programName)).getText().toString());
        assertEquals("已学量：2", ((TextView) row.findViewById(R.id.tv_learned_quantity)).getText().toString());
        assertEquals("总量：11", ((TextView) row.findViewById(R.id.tv_yi_leran_jin)).getText().toString());
        // Starting from the row opens the home screen with planType "0", and the locked home page
        // below is built from that same intent.
        row.findViewById(R.id.tv_insert_learn).performClick();
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("0", intent.getStringExtra("planType"));

        // The home page shows only the plan's modules of the unit: dictation (page 3) is locked.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        // Waits until eight ModularFragment pages have views; the ViewPager's pages are then found
        // by the tag FragmentPagerAdapter gives them, android:switcher: followed by the pager id
        // and the position.
        waitUntil(() -> home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ModularFragment && f.getView() != null).count() == 8);
        View dictation = home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_memory + ":3")
                .getView();
        assertEquals(View.VISIBLE, dictation.findViewById(R.id.re_lock).getVisibility());
        View memory = home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_memory + ":0")
                .getView();
        // The page at position 0 counts the two learned words out of the unit's four: 2/4.
        assertEquals("2/4", ((TextView) memory.findViewById(R.id.tv_speed_of_progress)).getText().toString());
    }
}
