package com.pridalia.app.activity;

import static com.pridalia.app.AppTestSupport.latestDialog;
import static com.pridalia.app.AppTestSupport.nextStarted;
import static com.pridalia.app.AppTestSupport.startServer;
import static com.pridalia.app.AppTestSupport.text;
import static com.pridalia.app.AppTestSupport.waitUntil;
import static com.pridalia.app.activity.OldStudyTest.studying;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.pridalia.app.ActivityBase;
import com.pridalia.app.MyApplication;
import com.pridalia.app.R;
import com.pridalia.app.database.DBHelper;
import com.pridalia.app.entity.IntermediateData;
import com.pridalia.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The old version's other screens: the word book in two tabs, the quiz centre, settings with about
 * and help, and the oldest set (welcome, series, versions, units) with its local database.
 */
@RunWith(RobolectricTestRunner.class)
public class OldScreensTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theTwoTabWordBookShowsTheWordsOfTheChosenUnit() {
        studying("learning", ActivityBase.LEARNINGMODE);
        // The two-tab book is pointed at PEP3A through this singleton as well as through the
        // application state.
        IntermediateData.getInstance().setProgramName("PEP3A");
        ActivityWordBook2 book = Robolectric.buildActivity(ActivityWordBook2.class).setup().get();
        ListView units = book.findViewById(R.id.studentFragmentListView);
        waitUntil(() -> units.getAdapter() != null && units.getAdapter().getCount() == 2);
        // Position 1 is the second unit, Unit 2, whose three words should then fill the word list.
        units.performItemClick(units.getAdapter().getView(1, null, units), 1, 1);
        ListView words = book.findViewById(R.id.wordBookListView);
        waitUntil(() -> words.getAdapter().getCount() == 3);
        View row = words.getAdapter().getView(0, null, words);
        assertEquals("cat", ((TextView) row.findViewById(R.id.wordBookSpelling)).getText().toString());
        assertEquals("Unit 2", ((TextView) book.findViewById(R.id.unitNameTextView)).getText().toString());
    }

    @Test
    public void theQuizCentreCountsTheWordsAndAsksForTenFirst() {
        studying("learning", ActivityBase.LEARNINGMODE);
        // Word 1002 is dropped in the learning record before the centre loads its counts.
        server.progress("student1", "PEP3A", "Unit 1", 0).getJSONArray("dropped").add(1002);
        ActivityFunctionQuizCenter_ centre = Robolectric.buildActivity(ActivityFunctionQuizCenter_.class).setup().get();
        // The bubbles start empty and are filled once the counts arrive, so their text length
        // signals that loading is done.
        waitUntil(() -> text(centre, R.id.learnedBubble).length() > 0);
        assertEquals("1", text(centre, R.id.learnedBubble));
        assertEquals("0", text(centre, R.id.droppedBubble));
        // With one new word the learned test is refused by a dialog that asks for ten first.
        centre.findViewById(R.id.learnedTextView).performClick();
        assertEquals("你现在新记生词是1个,请在新记生词达到10个以后再进行测试.",
                ((TextView) latestDialog().findViewById(android.R.id.message)).getText().toString());
        centre.findViewById(R.id.dimensionTextView).performClick();
        assertEquals(ActivityWordQuiz_.class, nextStarted(centre));
        // The five-dimension entry sets quizType before opening the quiz screen.
        assertEquals(ActivityBase.FIVE_DIMENSION, (int) centre.app.quizType);
    }

    @Test
    public void aFinishedUnitOffersItsTestAndAStartedOneShowsItsProgress() {
        MyApplication app = studying("spell", ActivityBase.SPELLMODE);
        com.alibaba.fastjson.JSONObject unit1 = server.progress("student1", "PEP3A", "Unit 1", 1);
        // All four Unit 1 spelling words learned with a score of 75 mark the unit as finished, and
        // its row offers the test.
        unit1.getJSONArray("learned").addAll(java.util.Arrays.asList(1001, 1002, 1003, 1004));
        unit1.put("score", 75);
        // One of Unit 2's three words has a spelling record: 1 * 100 / 3 = 33, shown as 33%.
        server.progress("student1", "PEP3A", "Unit 2", 1).getJSONArray("dropped").add(2001);
        ActivityFunctionSelectUnit_ units = Robolectric.buildActivity(ActivityFunctionSelectUnit_.class).setup().get();
        ListView list = units.findViewById(R.id.unitListView);
        waitUntil(() -> list.getAdapter() != null);
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("闯关", ((TextView) first.findViewById(R.id.unitStatusTextView)).getText().toString());
        assertEquals("33%", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.unitStatusTextView)).getText().toString());
        list.performItemClick(first, 0, 0);
        // button1 is the dialog's positive button, which accepts the unit test.
        latestDialog().findViewById(android.R.id.button1).performClick();
        assertEquals(ActivityWordQuiz_.class, nextStarted(units));
        // The quiz kind follows the spell mode chosen in studying, and the test kind is a unit
        // quiz.
        assertEquals(ActivityBase.SPELL_TEST, (int) app.quizType);
        assertEquals(ActivityBase.UNIT_QUIZ, (int) app.testType);
    }

    @Test
    public void settingsLeadToAboutHelpAndAnotherAccount() {
        // The account field is what the settings screen shows as the user name.
        studying("learning", ActivityBase.LEARNINGMODE).account = "student1";
        ActivityFunctionSettings_ settings = Robolectric.buildActivity(ActivityFunctionSettings_.class).setup().get();
        assertEquals("student1", text(settings, R.id.userNameTextView));
        settings.findViewById(R.id.aboutLayout).performClick();
        assertEquals(ActivityFunctionAbout_.class, nextStarted(settings));
        settings.findViewById(R.id.helpLayout).performClick();
        assertEquals(ActivityFunctionHelp_.class, nextStarted(settings));
        settings.findViewById(R.id.changeAccountTextView).performClick();
        assertEquals(ActivityFunctionLogin_.class, nextStarted(settings));

        ActivityFunctionAbout_ about = Robolectric.buildActivity(ActivityFunctionAbout_.class).setup().get();
        assertEquals("版本：v1.0.0", text(about, R.id.versionTextView));
        ActivityFunctionHelp_ help = Robolectric.buildActivity(ActivityFunctionHelp_.class).setup().get();
        ListView questions = help.findViewById(R.id.helpListView);
        // The first help row starts with its answer hidden.
        View row = questions.getAdapter().getView(0, null, questions);
        assertEquals(View.GONE, row.findViewById(R.id.answerTextView).getVisibility());
        questions.performItemClick(row, 0, 0);
        // The tapped row is passed back as the recycled view, so the adapter redraws it with the
        // answer shown.
        assertEquals(View.VISIBLE, questions.getAdapter().getView(0, row, questions).findViewById(R.id.answerTextView).getVisibility());
    }

    @Test
    public void theOldestWelcomeChecksTheVersionThenOpensTheLogin() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The welcome screen finishes itself after its version check, and only then is the login
        // screen's start recorded.
        waitUntil(welcome::isFinishing);
        assertEquals(ActivityFunctionLogin_.class, nextStarted(welcome));
    }

    @Test
    public void theOldestSeriesScreensReadTheLocalDatabase() {
        Context context = RuntimeEnvironment.getApplication();
        // The series screens read hss.db directly, so rows are inserted by hand: Primary (parent
        // 0) above PEP (parent 1), which holds program PEP3A.
        SQLiteDatabase db = new DBHelper(context, "hss.db").getWritableDatabase();
        db.execSQL("insert into series(ID, disporder, name_en_US, name_zh_CN, parentID) values (1, 1, 'Primary', '小学英语', 0)");
        db.execSQL("insert into series(ID, disporder, name_en_US, name_zh_CN, parentID) values (11, 1, 'PEP', '人教版', 1)");
        db.execSQL("insert into program(pid, name_en_US, name_zh_CN, series) values (1, 'PEP3A', '人教版-三年级上册', 11)");
        LessionSelectTipsActivity tips = Robolectric.buildActivity(LessionSelectTipsActivity.class).setup().get();
        tips.findViewById(R.id.btn_selectLess).performClick();
        assertEquals(SeriesSelectActivity.class, nextStarted(tips));

        SeriesSelectActivity select = Robolectric.buildActivity(SeriesSelectActivity.class).setup().get();
        ListView series = select.findViewById(R.id.lv_series);
        // The list items are the Chinese series names.
        assertEquals("小学英语", series.getAdapter().getItem(0));
        series.performItemClick(series.getAdapter().getView(0, null, series), 0, 0);
        assertEquals(SeriesDetailActivity.class, nextStarted(select));

        // Both detail screens use the same list id and are expected to behave the same way.
        for (Class<? extends android.app.Activity> screen : java.util.Arrays.asList(SeriesDetailActivity.class, ActivityFunctionSeries.class)) {
            android.app.Activity detail = Robolectric.buildActivity(screen).setup().get();
            ExpandableListView list = detail.findViewById(R.id.explv_seriesDetail);
            assertEquals(1, list.getExpandableListAdapter().getGroupCount());
            // The single group's first child is the PEP3A program, shown by its Chinese name.
            assertEquals("人教版-三年级上册", ((TextView) list.getExpandableListAdapter().getChildView(0, 0, true, null, list)).getText().toString());
            list.expandGroup(0);
            list.performItemClick(list.getExpandableListAdapter().getChildView(0, 0, true, null, list), 1, 0);
            // Tapping the program is expected to give a toast saying the course cannot be studied
            // yet.
            assertEquals("抱歉，您现在还无法学习该课程哦~", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void theOldestUnitChoiceOpensTheModeOfTheChosenUnit() {
        // Empty device and mode, because this screen takes both from the preferences below.
        studying("", 0);
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("ClickedProgramInfo", Context.MODE_PRIVATE).edit().putString("name_en_US", "PEP3A").commit();
        context.getSharedPreferences("ClickedDeviceInfo", Context.MODE_PRIVATE).edit().putString("Device", "spell").commit();
        UnitSelectActivity select = Robolectric.buildActivity(UnitSelectActivity.class).setup().get();
        TableLayout table = select.findViewById(R.id.tab_unit);
        // Both units fit in one table row of buttons.
        waitUntil(() -> table.getChildCount() == 1);
        Button unit2 = (Button) ((TableRow) table.getChildAt(0)).getChildAt(1);
        assertEquals("Unit 2", unit2.getText().toString());
        unit2.performClick();
        assertEquals(ActivityWordSpell_.class, nextStarted(select));
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // Tapping the button copies the unit name and the device from the preferences into the
        // application.
        assertEquals("Unit 2", app.unitName);
        assertEquals("spell", app.device);
    }

    @Test
    public void theOldestVersionListOpensTheFirstAndAsksToDownloadTheOthers() {
        LearnRateActivity versions = Robolectric.buildActivity(LearnRateActivity.class).setup().get();
        ListView list = versions.findViewById(R.id.lv_version);
        // Only the first version opens the mode choice; the second is expected to show a dialog.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals(ActivityFunctionSelectDevice_.class, nextStarted(versions));
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertTrue(latestDialog().isShowing());
    }

    /** Each old screen has a layout of its own: its own controls shown, none of another version's screens. */
    @Test
    public void theOldScreensShowOnlyTheirOwnControls() {
        studying("learning", ActivityBase.LEARNINGMODE);
        ActivityFunctionLogin_ login = Robolectric.buildActivity(ActivityFunctionLogin_.class).setup().get();
        // A null lookup shows that a newer layout's control is not part of the old screen.
        assertNull(login.findViewById(R.id.switch_remember_password));
        assertNull(login.findViewById(R.id.login));
        assertNull(Robolectric.buildActivity(ActivityFunctionSettings_.class).setup().get().findViewById(R.id.rl_setting_checkUpdate));
        assertNull(Robolectric.buildActivity(ActivityWordLearn_.class).setup().get().findViewById(R.id.knowButton));
        assertTrue(Robolectric.buildActivity(ActivityWordSpell_.class).setup().get().findViewById(R.id.nextStepButton).isShown());
    }
}
