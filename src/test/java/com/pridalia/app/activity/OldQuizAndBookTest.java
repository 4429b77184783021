package com.pridalia.app.activity;

import static com.pridalia.app.AppTestSupport.latestDialog;
import static com.pridalia.app.AppTestSupport.startServer;
import static com.pridalia.app.AppTestSupport.text;
import static com.pridalia.app.AppTestSupport.waitUntil;
import static com.pridalia.app.activity.OldStudyTest.studying;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pridalia.app.ActivityBase;
import com.pridalia.app.R;
import com.pridalia.app.service.RemindReviewService;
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
 * The old version's quiz and its result, the memory trace, the word book, the coin ranks, the
 * oldest register screen and the review reminder.
 */
@RunWith(RobolectricTestRunner.class)
public class OldQuizAndBookTest {
    /**
     * Replaced in every setUp; its data map holds the records the screens write, and tests read it
     * back or seed it.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        // Mounted storage is set for every test, not just the ones that play sounds, because the
        // old screens share the same setup path.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theUnitSpellingQuizIsScoredRecordedAndShown() {
        // Spell mode, PEP3A, Unit 1 and student1, as set by studying; the two fields below then
        // pick a unit quiz of the spelling kind.
        com.pridalia.app.MyApplication app = studying("spell", ActivityBase.SPELLMODE);
        app.testType = ActivityBase.UNIT_QUIZ;
        app.quizType = ActivityBase.SPELL_TEST;
        ActivityWordQuiz_ quiz = Robolectric.buildActivity(ActivityWordQuiz_.class).setup().get();
        // Four answers with one misspelt, "banan", so three of four are right: 3 * 100 / 4 = 75.
        for (String word : new String[]{"apple", "banan", "orange", "grape"}) {
            // The edit box is replaced or hidden between questions, so the loop waits until it
            // exists and is shown again before typing.
            waitUntil(() -> quiz.findViewById(R.id.spellTestEditText) != null && quiz.findViewById(R.id.spellTestEditText).isShown());
            ((EditText) quiz.findViewById(R.id.spellTestEditText)).setText(word);
            quiz.findViewById(R.id.nextButton).performClick();
        }
        // The quiz finishes itself once the last answer is in, and only then is the result
        // screen's intent recorded.
        waitUntil(quiz::isFinishing);
        Intent result = shadowOf(quiz).getNextStartedActivity();
        assertEquals(ActivityWordQuizResult_.class.getName(), result.getComponent().getClassName());
        assertEquals(75, result.getIntExtra("score", 0));
        JSONArray records = server.data.getJSONArray("quizRecords");
        assertEquals(75, records.getJSONObject(0).getIntValue("score"));
        // Module 1 is the spelling record for Unit 1; the quiz score is expected there as well as
        // in the quizRecords list.
        assertEquals(75, server.progress("student1", "PEP3A", "Unit 1", 1).getIntValue("score"));

        // The result screen is built from the same intent the quiz started, so it reads the score
        // and answers from those extras.
        ActivityWordQuizResult_ shown = Robolectric.buildActivity(ActivityWordQuizResult_.class, result).setup().get();
        assertEquals("共4题,答对3题", text(shown, R.id.infoTextView));
    }

    @Test
    public void theUnitDictationQuizCountsAWrongSpellingAsAnError() {
        com.pridalia.app.MyApplication app = studying("dictate", ActivityBase.DICTATEMODE);
        app.testType = ActivityBase.UNIT_QUIZ;
        app.quizType = ActivityBase.DICTATE_TEST;
        // The dictation quiz needs this list to exist before it starts; studying does not create
        // it.
        app.spellResultList = new java.util.ArrayList<>();
        ActivityWordQuiz_ quiz = Robolectric.buildActivity(ActivityWordQuiz_.class).setup().get();
        // "orang" is the only wrong answer, so the score is again 75 and the third word is the
        // single error.
        for (String word : new String[]{"apple", "banana", "orang", "grape"}) {
            waitUntil(() -> quiz.findViewById(R.id.dictateTestEditText) != null);
            ((EditText) quiz.findViewById(R.id.dictateTestEditText)).setText(word);
            quiz.findViewById(R.id.nextButton).performClick();
        }
        waitUntil(quiz::isFinishing);
        Intent result = shadowOf(quiz).getNextStartedActivity();
        assertEquals(75, result.getIntExtra("score", 0));
        JSONObject saved = server.data.getJSONArray("quizRecords").getJSONObject(0);
        // The error list holds word ids as strings, here only 1003, the third word.
        assertEquals(java.util.Arrays.asList("1003"), saved.getJSONArray("dictateError"));
        ExpandableListView shown = Robolectric.buildActivity(ActivityWordQuizResult_.class, result).setup().get().findViewById(R.id.resultExpandListView);
        // One group on the result screen, holding the wrong answers; the third child of that group
        // is expected to read "orange".
        assertEquals(1, shown.getExpandableListAdapter().getGroupCount());
        assertEquals("orange", text(shown.getExpandableListAdapter().getChildView(0, 2, false, null, shown), R.id.userAnswerTextView));
    }

    /** Taps the option that ends with the text, or, when right is false, another one. */
    private static void choose(ActivityWordQuiz_ quiz, String text, boolean right) {
        // Options are scanned in A to D order and the first match is tapped; if none matches,
        // nothing is clicked and the quiz does not move on.
        for (int id : new int[]{R.id.optionATextView, R.id.optionBTextView, R.id.optionCTextView, R.id.optionDTextView}) {
            // With right true this finds the option ending in the text; with right false it takes
            // the first option that does not, which gives a wrong answer.
            if (text(quiz, id).endsWith(text) == right) {
                quiz.findViewById(id).performClick();
                return;
            }
        }
    }

    @Test
    public void aQuizCentrePaperHoldsOnlyTheWordsNotKnown() {
        com.pridalia.app.MyApplication app = studying("learning", ActivityBase.LEARNINGMODE);
        app.testType = ActivityBase.QUIZ_CENTER;
        app.quizType = ActivityBase.LEARNING_LEARNED;
        // Module 0 is the learning record: 1001 is marked learned and 1002 dropped before the quiz
        // is built, so the paper should leave out the learned word.
        JSONObject record = server.progress("student1", "PEP3A", "Unit 1", 0);
        record.getJSONArray("learned").add(1001);
        record.getJSONArray("dropped").add(1002);
        ActivityWordQuiz_ quiz = Robolectric.buildActivity(ActivityWordQuiz_.class).setup().get();
        waitUntil(() -> quiz.findViewById(R.id.questionTextView) != null);
        // The unit's four words less the learned 1001 leave three questions.
        assertEquals(3, quiz.totalCount);
        assertEquals("banana", text(quiz, R.id.questionTextView));
        // A wrong choice on the banana question; the next question is expected to ask the other
        // way round, from the meaning to the word.
        choose(quiz, "n. 香蕉", false);
        assertEquals("n. 香蕉", text(quiz, R.id.questionTextView));
        choose(quiz, "banana", true);
        choose(quiz, "n. 香蕉", true);
        waitUntil(quiz::isFinishing);
        // Two right out of three: 200 / 3 = 66.67, and the screen expects 66, so the fraction is
        // cut off, not rounded to 67.
        assertEquals(66, shadowOf(quiz).getNextStartedActivity().getIntExtra("score", 0));
        JSONObject saved = server.data.getJSONArray("quizRecords").getJSONObject(0);
        // Only the question answered wrongly, word 1002, is listed as a choice error.
        assertEquals(java.util.Arrays.asList("1002"), saved.getJSONArray("selectError"));
    }

    @Test
    public void theSentenceQuizGivesItsScoreAndCoins() {
        Intent result = takeSentenceQuiz(1);
        assertEquals(100, result.getIntExtra("score", 0));
        // Module 13 holds the listening record, where the sentence quiz's score is also kept.
        assertEquals(100, server.progress("student1", "PEP3A", "Unit 1", 13).getIntValue("score"));
        ActivitySentenceQuizResult shown = Robolectric.buildActivity(ActivitySentenceQuizResult.class, result).setup().get();
        assertTrue(text(shown, R.id.sentence_fen_value).contains("100"));
    }

    @Test
    public void aSentenceEndingInAWordIsRightOnceItsLastWordIsPlaced() {
        // Removing the final mark from the first sentence leaves three word cells and no mark
        // cell, so the helper is told to expect zero marks.
        server.unit("PEP3A", "Unit 1").getJSONArray("sentences").getJSONObject(0).put("english", "I like apples");
        assertEquals(100, takeSentenceQuiz(0).getIntExtra("score", 0));
    }

    /** Places each sentence's words in order; the first sentence has the given number of marks. */
    private Intent takeSentenceQuiz(int firstMarks) {
        com.pridalia.app.MyApplication app = studying("sentence_listen", ActivityBase.LISTENMODE);
        app.testType = ActivityBase.UNIT_QUIZ;
        app.quizType = ActivityBase.LISTEN_TEST;
        ActivitySentenceQuiz quiz = Robolectric.buildActivity(ActivitySentenceQuiz.class).setup().get();
        String[][] sentences = {{"I", "like", "apples"}, {"Can", "I", "have", "a", "banana"}, {"The", "orange", "is", "on", "the", "table"}};
        for (String[] words : sentences) {
            android.view.ViewGroup cells = quiz.findViewById(R.id.linearLayout);
            // Reference comparison is enough here because words always comes from this same array.
            int marks = words == sentences[0] ? firstMarks : 1;
            // The cells for the next sentence appear only after the previous one is placed; each
            // sentence has its words plus its marks as cells.
            waitUntil(() -> cells.getChildCount() == words.length + marks);
            OldStudyTest.place(cells, words);
        }
        waitUntil(quiz::isFinishing);
        Intent result = shadowOf(quiz).getNextStartedActivity();
        assertEquals(ActivitySentenceQuizResult.class.getName(), result.getComponent().getClassName());
        return result;
    }

    @Test
    public void theMemoryTraceListsTheWordsToReviewFirst() {
        // traceType 0 selects the list of new words, those learned or dropped in the learning
        // record.
        studying("learning", ActivityBase.LEARNINGMODE).traceType = 0;
        JSONObject record = server.progress("student1", "PEP3A", "Unit 1", 0);
        record.getJSONArray("learned").add(1001);
        record.getJSONArray("dropped").add(1002);
        ActivityMemoryTrace_ trace = Robolectric.buildActivity(ActivityMemoryTrace_.class).setup().get();
        ListView words = trace.findViewById(R.id.wordListView);
        waitUntil(() -> words.getAdapter() != null);
        // Two words are marked, 1001 learned and 1002 dropped, and the text expects one of them to
        // need review now.
        assertEquals("共有2个生词，其中前1个需要立即复习", text(trace, R.id.reviewNumTextView));
        android.view.View first = words.getAdapter().getView(0, null, words);
        // banana (1002, the dropped word) is expected first, with its memory wheel at 40%.
        assertEquals("banana", ((TextView) first.findViewById(R.id.memory_trace_spelling)).getText().toString());
        assertEquals("40%", ((com.pridalia.app.view.ProgressWheel) first.findViewById(R.id.mProgressWheel)).getText());
        trace.findViewById(R.id.memory_trace_review_button).performClick();
        assertEquals(ActivityWordLearn_.class.getName(), shadowOf(trace).getNextStartedActivity().getComponent().getClassName());
        // studying set learn_type to "2", so "3" shows that the review button changed it before
        // opening the learning screen.
        assertEquals("3", trace.app.learn_type);
    }

    @Test
    public void theWordBookKeepsTheProgramsWordsAndShowsAUnit() {
        studying("learning", ActivityBase.LEARNINGMODE).bookType = 0;
        ActivityWordBook_ book = Robolectric.buildActivity(ActivityWordBook_.class).setup().get();
        ListView words = book.findViewById(R.id.mXListView);
        // Waits until all seven of the program's words are in the list, not just until the adapter
        // exists.
        waitUntil(() -> words.getAdapter() != null && words.getAdapter().getCount() == 7);
        android.view.View row = words.getAdapter().getView(0, null, words);
        assertEquals("apple", ((TextView) row.findViewById(R.id.wordBookSpelling)).getText().toString());
        // Opening the book is expected to store the program's words locally and mark PEP3A as
        // downloaded.
        assertTrue(new com.pridalia.app.database.DBManager(book).isProgramWordDownLoad("PEP3A"));
    }

    @Test
    public void theCoinRanksShowTheirFourTabs() {
        studying("learning", ActivityBase.LEARNINGMODE);
        // One record dated today with score 90 for student2, so student2 leads the today and week
        // tabs while student1 leads the school and national ones.
        JSONArray records = new JSONArray();
        JSONObject today = new JSONObject();
        today.put("userId", "student2");
        today.put("score", 90);
        today.put("quizStartTime", java.time.LocalDate.now() + " 08:00:00");
        records.add(today);
        server.data.put("quizRecords", records);
        // The area column is expected to show the first two dash-separated parts of this agent
        // string.
        server.data.getJSONObject("agents").put("A100", "江苏-南京-鼓楼实验小学-三年级");
        ActivityFunctionCoinsRank ranks = Robolectric.buildActivity(ActivityFunctionCoinsRank.class).setup().get();
        int[] tabs = {R.id.todayRank_layout, R.id.weekRank_layout, R.id.schoolRank_layout, R.id.nationRank_layout};
        String[] first = {"student2", "student2", "student1", "student1"};
        for (int i = 0; i < tabs.length; i++) {
            ranks.findViewById(tabs[i]).performClick();
            // Running the main looper lets the fragment switch from the tab click take effect
            // before the visible fragment is looked up.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            android.app.Fragment shown = null;
            // The last fragment that is not hidden is taken as the tab on show.
            for (android.app.Fragment f : ranks.getFragmentManager().getFragments()) {
                if (!f.isHidden()) {
                    shown = f;
                }
            }
            android.app.ListFragment list = (android.app.ListFragment) shown;
            waitUntil(() -> list.getListAdapter() != null);
            ListView view = list.getListView();
            // The row at position 1 is the one expected to carry the leading account.
            android.view.View row = view.getAdapter().getView(1, null, view);
            assertEquals(first[i], ((TextView) row.findViewById(R.id.accountTextView)).getText().toString());
            assertEquals("江苏-南京", ((TextView) row.findViewById(R.id.areaTextView)).getText().toString());
        }
        // the older copy of the screen shows the same lists
        CoinsRankActivity older = Robolectric.buildActivity(CoinsRankActivity.class).setup().get();
        // The older screen's first fragment is its today list, which holds the single record
        // seeded above.
        android.app.ListFragment todayList = (android.app.ListFragment) older.getFragmentManager().getFragments().get(0);
        waitUntil(() -> todayList.getListAdapter() != null);
        assertEquals(1, todayList.getListAdapter().getCount());
    }

    @Test
    public void aLocalAccountIsRegisteredAndAShortNameIsRefused() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        EditText name = register.findViewById(R.id.et_set_account);
        name.setText("Tom");
        // Losing focus is simulated directly to run the length check; "Tom" has three characters,
        // under the minimum of four.
        register.onFocusChange(name, false);
        assertEquals("您输入用户名长度小于4", ShadowToast.getTextOfLatestToast());
        name.setText("Tommy");
        ((EditText) register.findViewById(R.id.et_set_password)).setText("secret");
        register.findViewById(R.id.btn_register).performClick();
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // The account is saved both in the "hss" preferences and in the local user table.
        assertEquals("Tommy", register.getSharedPreferences("hss", Context.MODE_PRIVATE).getString("username", null));
        assertEquals("Tommy", new com.pridalia.app.database.DBManager(register).queryUserList().get(0).get("userId"));
    }

    @Test
    public void theReviewReminderIsSetAndNotifies() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.rl_setting_alarmTime).performClick();
        TimePickerDialog picker = (TimePickerDialog) latestDialog();
        // The time is set on the dialog and the positive button pressed, as a user confirming
        // 07:30 would.
        picker.updateTime(7, 30);
        picker.onClick(picker, DialogInterface.BUTTON_POSITIVE);
        assertEquals("每天07:30", text(settings, R.id.tv_setting_alarmTime_time));
        AlarmManager alarms = (AlarmManager) settings.getSystemService(android.content.Context.ALARM_SERVICE);
        // The scheduled alarm's operation is a PendingIntent whose saved intent must point at the
        // reminder service.
        assertEquals(RemindReviewService.class.getName(),
                shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent().getComponent().getClassName());

        // Creating the service is enough to post the notification; it is not started through the
        // alarm.
        Robolectric.buildService(RemindReviewService.class).create();
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        android.app.Notification shown = shadowOf(notifications).getNotification(RemindReviewService.NOTIFICATION_ID);
        assertEquals(ActivityFunctionMyProgram_.class.getName(),
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
