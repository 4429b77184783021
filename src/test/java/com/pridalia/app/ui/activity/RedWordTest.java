/*
 * Walks a student through the red-word module with Robolectric against a local server, logging in
 * as student1 before each test and shaping the server's data first. measured seeds a past
 * vocabulary record, placed sets the student's program, unit and preview count, and
 * server.progress sets learned and dropped words. Each screen is built from the intent the
 * previous screen started, and results come back through pause and resume or receiveResult, after
 * which the module reloads its centre from the server. The static helpers take the server as an
 * argument and are package-visible, so other tests in the package can call them; waitUntil polls
 * for each asynchronous load, and idle runs pending main-looper work after clicks.
 */
package com.pridalia.app.ui.activity;

import static com.pridalia.app.AppTestSupport.click;
import static com.pridalia.app.AppTestSupport.login;
import static com.pridalia.app.AppTestSupport.nextStarted;
import static com.pridalia.app.AppTestSupport.startServer;
import static com.pridalia.app.AppTestSupport.text;
import static com.pridalia.app.AppTestSupport.waitUntil;
import static com.pridalia.app.ui.activity.StudyTestSupport.row;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.pridalia.app.MyApplication;
import com.pridalia.app.R;
import com.pridalia.app.util.SpUtil;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.ui.fragment.RWordMeasureFrag;
import com.pridalia.app.view.RWordModuleLayout;
import com.pridalia.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/**
 * The red-word module as a student meets it: opened from the me page, the vocabulary test it asks
 * for first, programs and units, preview and player, review tasks, the test history chart, and
 * the study and quiz screens its tiles open.
 */
@RunWith(RobolectricTestRunner.class)
public class RedWordTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        login("student1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static void idle() {
        // Runs every task queued on the main looper, so the work a click posts is done before the
        // next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A vocabulary test taken before, with the estimate given. */
    static void measured(StandInServer server, int vocabulary) {
        // Replaces any vocabularyRecords with one record for student1 at a fixed date in epoch
        // milliseconds; without such a record the module opens with the measure_hint dialog
        // instead.
        JSONArray records = new JSONArray();
        records.add(JSONObject.parseObject("{\"userId\":\"student1\",\"quizDate\":1700000000000,\"vocabulary\":" + vocabulary + "}"));
        server.data.put("vocabularyRecords", records);
    }

    /** The student's place in the module: a unit of the first level, with so many of its words previewed. */
    static void placed(StandInServer server, String unit, int previewed) {
        // Replaces redWordPlaces with a single entry for student1 in PEP3A; the preview map is
        // keyed by program and unit, so placed(server, "Unit 2", 3) stores {"PEP3A/Unit 2": 3}.
        server.data.put("redWordPlaces", JSONObject.parseObject(String.format(
                "{\"student1\": {\"programName\": \"PEP3A\", \"unitName\": \"%s\", \"preview\": {\"PEP3A/%s\": %d}}}", unit, unit, previewed)));
    }

    /** The module opened, its centre loaded with the place the server gives. */
    static RWordActivity openModule() {
        RWordActivity module = Robolectric.buildActivity(RWordActivity.class).setup().get();
        // The preview tile only gets data once the centre has loaded the place from the server, so
        // that is the sign that the module is ready.
        waitUntil(() -> tile(module, R.id.preview).getData() != null);
        return module;
    }

    static RWordModuleLayout tile(RWordActivity module, int id) {
        return module.findViewById(id);
    }

    static String tileText(RWordActivity module, int id, int part) {
        return ((TextView) tile(module, id).findViewById(part)).getText().toString();
    }

    static AlertDialog alert() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** The meaning of a word of the module's programs. */
    static String meaningOf(StandInServer server, String spelling) {
        // Searches the three programs in this order and returns the first match's meaning, or null
        // if no unit holds that spelling.
        for (String program : new String[]{"PEP3A", "PEP3B", "GFI7A"}) {
            for (Object unit : server.program(program).getJSONArray("units")) {
                JSONObject word = StandInServer.find(((JSONObject) unit).getJSONArray("words"), "spelling", spelling);
                if (word != null) {
                    return word.getString("meaning");
                }
            }
        }
        return null;
    }

    /** Picks the right meaning of the word shown, or another one. */
    static void answer(StandInServer server, RWordMeasureActivity measure, boolean right) {
        // Clicks the first of the four options whose text equals the word's meaning when right is
        // true, or differs from it when right is false, then idles; if no option fits, nothing is
        // clicked.
        String meaning = meaningOf(server, text(measure, R.id.word));
        RecyclerView options = measure.findViewById(R.id.recyclerView);
        for (int i = 0; i < 4; i++) {
            View option = row(options, i);
            if (((TextView) option.findViewById(R.id.option)).getText().toString().equals(meaning) == right) {
                option.performClick();
                idle();
                return;
            }
        }
    }

    /** Takes the whole test, every answer right or every answer wrong, and returns the estimate shown. */
    static String takeTest(StandInServer server, RWordMeasureActivity measure, boolean right) {
        // After waiting for the first word, it answers until the next button is disabled, clicking
        // next only while it is still enabled after an answer; the loop ends once the last answer
        // disables next. The result dialog's message starts with the estimate, which is read
        // before the dialog is confirmed, and the screen must then finish with result code 100.
        waitUntil(() -> text(measure, R.id.word).length() > 0);
        while (measure.findViewById(R.id.next).isEnabled()) {
            answer(server, measure, right);
            if (measure.findViewById(R.id.next).isEnabled()) {
                click(measure, R.id.next);
            }
        }
        waitUntil(() -> alert() != null && alert().isShowing() && shadowOf(alert()).getMessage().toString().startsWith("本次测试词汇量"));
        String shown = shadowOf(alert()).getMessage().toString();
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(measure.isFinishing());
        assertEquals(100, shadowOf(measure).getResultCode());
        return shown;
    }

    @Test
    public void theMePageOpensTheModule() {
        Home2Activity home = Robolectric.buildActivity(Home2Activity.class).setup().get();
        // The my tab is a radio button; after idling, the me page's red-word entry must start
        // RWordActivity, matched by class name in the next started intent.
        home.findViewById(R.id.rb_my).performClick();
        idle();
        home.findViewById(R.id.breakWord).performClick();
        waitUntil(() -> {
            Intent next = shadowOf(home).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(RWordActivity.class.getName());
        });
    }

    @Test
    public void aNewUserTakesTheVocabularyTestFirstAndStartsAtTheLevelItReaches() {
        ActivityController<RWordActivity> opened = Robolectric.buildActivity(RWordActivity.class).setup();
        RWordActivity module = opened.get();
        // With no vocabulary record the module first asks for the test with the measure_hint
        // dialog, and confirming it starts the measure screen.
        waitUntil(() -> alert() != null);
        assertEquals(module.getString(R.string.measure_hint), shadowOf(alert()).getMessage().toString());
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(RWordMeasureActivity.class, nextStarted(module));

        // The module's start is only recorded, so the measure screen is built here; answering
        // every question wrong estimates 0.
        RWordMeasureActivity measure = Robolectric.buildActivity(RWordMeasureActivity.class).setup().get();
        assertEquals("本次测试词汇量0", takeTest(server, measure, false));
        // The test ends with its 50th question answered.
        assertEquals("50", text(measure, R.id.currentProgress));
        // Empties the started-activity queue, so later nextStarted checks see only what comes
        // after.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        // Back in the module, its centre loads the first level's first unit: preview open, the rest locked.
        opened.pause().resume();
        waitUntil(() -> tile(module, R.id.preview).getData() != null);
        assertEquals("人教版-三年级上册", text(module, R.id.vocabulary));
        assertEquals("Unit 1", text(module, R.id.unit));
        // 0 of Unit 1's four words have been previewed.
        assertEquals("(0/4)", tileText(module, R.id.preview, R.id.progressValue));
        assertTrue(tile(module, R.id.learn).isLock());
        assertTrue(tile(module, R.id.test).isLock());
        assertEquals("PEP3A", MyApplication.getInstance().programName);
    }

    @Test
    public void twoVocabularyTestsWithDifferentAnswersShowTwoEstimatesOnTheChart() {
        // One earlier record of 500 makes the chart start with a single point.
        measured(server, 500);
        RWordActivity module = Robolectric.buildActivity(RWordActivity.class).setup().get();
        module.findViewById(R.id.measure).performClick();
        idle();
        RWordMeasureFrag tab = null;
        // Keeps the last RWordMeasureFrag among the module's fragments, which the measure click
        // must have added.
        for (androidx.fragment.app.Fragment fragment : module.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof RWordMeasureFrag) {
                tab = (RWordMeasureFrag) fragment;
            }
        }
        LineChart chart = tab.getView().findViewById(R.id.chart);
        waitUntil(() -> chart.getData() != null && chart.getData().getEntryCount() == 1);
        for (boolean right : new boolean[]{false, true}) {
            tab.getView().findViewById(R.id.measure).performClick();
            idle();
            // Each run starts the measure screen for a result; the test builds that screen from
            // the recorded intent, takes the test, then hands result code 100 back to the module,
            // which reloads the chart.
            Intent start = shadowOf(module).getNextStartedActivityForResult().intent;
            assertEquals(RWordMeasureActivity.class.getName(), start.getComponent().getClassName());
            RWordMeasureActivity measure = Robolectric.buildActivity(RWordMeasureActivity.class, start).setup().get();
            takeTest(server, measure, right);
            shadowOf(module).receiveResult(start, 100, null);
            // The all-wrong run comes first and the all-right one second, so the chart grows from
            // 1 to 2 and then to 3 points.
            int taken = right ? 3 : 2;
            waitUntil(() -> chart.getData().getEntryCount() == taken);
        }
        LineData data = chart.getData();
        float[] shown = new float[3];
        for (int i = 0; i < 3; i++) {
            shown[i] = data.getDataSetByIndex(0).getEntryForIndex(i).getY();
        }
        // The points in order: the seeded 500, the all-wrong 0 and the all-right 3000.
        assertArrayEquals(new float[]{500f, 0f, 3000f}, shown, 0f);
        // The dashed line is the average of the three.
        assertEquals("1166", chart.getAxisLeft().getLimitLines().get(0).getLabel());
    }

    static RecyclerView popupList() {
        // Reads the application's latest PopupWindow, so a click must have shown one first.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup.getContentView().findViewById(R.id.recyclerView);
    }

    /** The programs' (vocabulary) or units' pop-up, opened once their list has come. */
    static RecyclerView popup(RWordActivity module, int id, int count) {
        waitUntil(() -> {
            // The field is clicked again on every poll until the pop-up's list has count rows,
            // because that list may still be loading when the first pop-up shows.
            click(module, id);
            return popupList().getAdapter().getItemCount() == count;
        });
        return popupList();
    }

    @Test
    public void theProgramAndUnitChosenAreTheModulesPlaceWhenItIsOpenedAgain() {
        measured(server, 0);
        RWordActivity module = openModule();
        assertEquals("人教版-三年级上册", text(module, R.id.vocabulary));
        // There are three programs; choosing the second sets the app's programName to PEP3B and
        // moves to its Unit 1, with three words to preview.
        RecyclerView programs = popup(module, R.id.vocabulary, 3);
        View second = row(programs, 1);
        assertEquals("人教版-三年级下册", text(second, R.id.title));
        second.performClick();
        idle();
        waitUntil(() -> "PEP3B".equals(MyApplication.getInstance().programName));
        assertEquals("Unit 1", text(module, R.id.unit));
        assertEquals("(0/3)", tileText(module, R.id.preview, R.id.progressValue));

        module.finish();
        // A new module opened after finishing this one still shows the chosen program, and its
        // unit pop-up lists that program's one unit.
        RWordActivity again = openModule();
        assertEquals("人教版-三年级下册", text(again, R.id.vocabulary));
        RecyclerView units = popup(again, R.id.unit, 1);
        assertEquals("Unit 1", text(row(units, 0), R.id.title));
    }

    @Test
    public void aPreviewThatFailsToLoadSaysWhyAndHasNothingToRead() {
        // Points the app's server URL at a local port that nothing in the test serves, so the
        // preview fails to load and a toast reports it.
        SpUtil.getInstance().putString(HttpClient.SERVER_URL_KEY, "http://127.0.0.1:1");
        Intent open = new Intent().putExtra("level", "PEP3A").putExtra("unit", "Unit 1");
        RWordPreviewActivity preview = Robolectric.buildActivity(RWordPreviewActivity.class, open).setup().get();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // With no words loaded, read starts no player.
        click(preview, R.id.read);
        assertNull(nextStarted(preview));
    }

    @Test
    public void thePreviewedWordsArePlayedAndTheFurthestOneReachedIsSeenAgain() {
        measured(server, 0);
        ActivityController<RWordActivity> opened = Robolectric.buildActivity(RWordActivity.class).setup();
        RWordActivity module = opened.get();
        waitUntil(() -> tile(module, R.id.preview).getData() != null);
        click(module, R.id.preview);
        // The preview tile starts the preview with level PEP3A, unit Unit 1 and submit false, and
        // the preview is built from that same intent.
        Intent open = shadowOf(module).getNextStartedActivity();
        assertEquals("PEP3A", open.getStringExtra("level"));
        assertEquals("Unit 1", open.getStringExtra("unit"));
        assertFalse(open.getBooleanExtra("submit", true));
        RWordPreviewActivity preview = Robolectric.buildActivity(RWordPreviewActivity.class, open).setup().get();
        RecyclerView words = preview.findViewById(R.id.recyclerView);
        waitUntil(() -> words.getAdapter().getItemCount() == 4);
        // Unit 1 holds four words; the first, apple, shows its phonetic text.
        assertEquals("apple", text(row(words, 0), R.id.spelling));
        assertEquals("[ˈæpl]", text(row(words, 0), R.id.syllable));

        click(preview, R.id.read);
        Intent play = shadowOf(preview).getNextStartedActivity();
        assertEquals(RWordPlayerActivity.class.getName(), play.getComponent().getClassName());
        // The player is built from the intent that the preview's read button started.
        RWordPlayerActivity player = Robolectric.buildActivity(RWordPlayerActivity.class, play).setup().get();
        click(player, R.id.play);
        // The word comes in, its sound plays, its meaning shows; after the pause the next word comes.
        waitUntil(() -> "n. 苹果".equals(text(player, R.id.meaning)));
        assertEquals("apple", text(player, R.id.spelling));
        // Five seconds of looper time cover the pause, after which banana comes; next then moves
        // straight on to orange, the third word.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitUntil(() -> "banana".equals(text(player, R.id.spelling)));
        click(player, R.id.next);
        assertEquals("orange", text(player, R.id.spelling));
        // Once saveDone is set, the server's preview count under PEP3A/Unit 1 is 2.
        waitUntil(() -> player.saveDone && server.data.getJSONObject("redWordPlaces").getJSONObject("student1")
                .getJSONObject("preview").getIntValue("PEP3A/Unit 1") == 2);
        click(player, R.id.back);
        assertTrue(player.isFinishing());
        preview.finish();

        // On resume the tile reads the saved count, (2/4).
        opened.pause().resume();
        waitUntil(() -> "(2/4)".equals(tileText(module, R.id.preview, R.id.progressValue)));
    }

    @Test
    public void theReviewTasksOpenTheStudyScreenOnTheWordsNotKnown() {
        measured(server, 0);
        // Two learned and two dropped words of Unit 1 in module type 94 make one review task of
        // two words, announced by the review_alert dialog and by the count on the review button.
        JSONObject record = server.progress("student1", "PEP3A", "Unit 1", 94);
        record.getJSONArray("learned").addAll(List.of(1003, 1004));
        record.getJSONArray("dropped").addAll(List.of(1001, 1002));
        RWordActivity module = openModule();
        waitUntil(() -> alert() != null);
        assertEquals(module.getString(R.string.review_alert), shadowOf(alert()).getMessage().toString());
        assertEquals("复习任务(1)", text(module, R.id.review));
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(RWordTaskActivity.class, nextStarted(module));

        RWordTaskActivity tasks = Robolectric.buildActivity(RWordTaskActivity.class).setup().get();
        RecyclerView list = tasks.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        View task = row(list, 0);
        assertEquals("人教版-三年级上册", text(task, R.id.level));
        assertEquals(tasks.getString(R.string.smart_learn), text(task, R.id.module));
        assertEquals("2", text(task, R.id.reviewNum));
        // Opening the task starts WordLearnActivity in module type 0 with isReview set, and it
        // starts on apple.
        task.performClick();
        assertEquals(WordLearnActivity.class, nextStarted(tasks));
        assertEquals(0, MyApplication.getInstance().moduleType);
        assertTrue(SpUtil.getInstance().getBoolean("isReview"));
        WordLearnActivity learn = Robolectric.buildActivity(WordLearnActivity.class).setup().get();
        waitUntil(() -> "apple".equals(text(learn, R.id.spellingTextView)));
    }

    @Test
    public void theLearnTileOpensSmartLearningOfTheUnit() {
        measured(server, 0);
        // Unit 2 with all three of its words previewed gives a full preview tile, 100%, which
        // unlocks learn while spell stays locked.
        placed(server, "Unit 2", 3);
        RWordActivity module = openModule();
        assertEquals("100%", tileText(module, R.id.preview, R.id.operate));
        assertFalse(tile(module, R.id.learn).isLock());
        assertTrue(tile(module, R.id.spell).isLock());
        // The learn tile sets the app's moduleType to 94; knowing cat and confirming it adds word
        // 1005 to Unit 2's learned list for module 94.
        click(module, R.id.learn);
        assertEquals(WordLearnActivity.class, nextStarted(module));
        assertEquals(94, MyApplication.getInstance().moduleType);
        WordLearnActivity learn = Robolectric.buildActivity(WordLearnActivity.class).setup().get();
        waitUntil(() -> "cat".equals(text(learn, R.id.spellingTextView)));
        click(learn, R.id.knowButton);
        click(learn, R.id.rightButton);
        waitUntil(() -> server.progress("student1", "PEP3A", "Unit 2", 94).getJSONArray("learned").contains(1005));
    }

    @Test
    public void theUnitTestPassedLeadsBackToTheModuleAndOpensTheNextUnit() {
        measured(server, 0);
        // All four Unit 1 words learned in module types 94, 95 and 96, and all four previewed,
        // leave only the unit test, which shows Start.
        for (int module : new int[]{94, 95, 96}) {
            server.progress("student1", "PEP3A", "Unit 1", module).getJSONArray("learned").addAll(List.of(1001, 1002, 1003, 1004));
        }
        placed(server, "Unit 1", 4);
        ActivityController<RWordActivity> opened = Robolectric.buildActivity(RWordActivity.class).setup();
        RWordActivity module = opened.get();
        waitUntil(() -> tile(module, R.id.preview).getData() != null);
        assertEquals("Start", tileText(module, R.id.test, R.id.operate));
        click(module, R.id.test);
        Intent start = shadowOf(module).getNextStartedActivity();
        // The test tile starts WordQuizActivity with quiz type 88 for Unit 1.
        assertEquals(88, start.getIntExtra("quizTypeId", 0));
        assertEquals("Unit 1", start.getStringExtra("unitName"));

        WordQuizActivity quiz = Robolectric.buildActivity(WordQuizActivity.class, start).setup().get();
        List<JSONObject> words = QuizTest.words(server, "PEP3A", "Unit 1");
        int n = words.size();
        waitUntil(() -> quiz.questionCount > 0 && QuizTest.page(quiz) != null);
        // Answers every question right: question q asks about word q mod n, and for the second
        // block of n questions, q from n to 2n-1, the right option is the spelling, otherwise the
        // meaning; with four words, questions 4 to 7 take the spelling.
        for (int q = 0; q < quiz.questionCount; q++) {
            JSONObject word = words.get(q % n);
            String right = q >= n && q < 2 * n ? word.getString("spelling") : word.getString("meaning");
            View page = QuizTest.page(quiz);
            for (int id : new int[]{R.id.optionATextView, R.id.optionBTextView, R.id.optionCTextView, R.id.optionDTextView}) {
                if (text(page, id).equals(right)) {
                    page.findViewById(id).performClick();
                    break;
                }
            }
        }
        waitUntil(quiz::isFinishing);
        // The finished quiz starts the score screen, built here from its intent; a perfect run
        // shows 100, and the screen's button leads back to RWordActivity.
        NewScoreActivity score = Robolectric.buildActivity(NewScoreActivity.class, shadowOf(quiz).getNextStartedActivity()).setup().get();
        assertEquals("100", text(score.getWindow().getDecorView(), R.id.tv_score));
        score.findViewById(R.id.tv_chongxin).performClick();
        idle();
        assertEquals(RWordActivity.class, nextStarted(score));

        // On resume the test tile shows the score of 100, and the unit pop-up lists a second unit
        // whose enter button is visible, so passing opened the next unit.
        opened.pause().resume();
        waitUntil(() -> "100分".equals(tileText(module, R.id.test, R.id.operate)));
        waitUntil(() -> row(popup(module, R.id.unit, 2), 1).findViewById(R.id.enter).getVisibility() == View.VISIBLE);
    }
}
