package com.pridalia.app.ui.activity;

import static com.pridalia.app.AppTestSupport.latestDialog;
import static com.pridalia.app.AppTestSupport.login;
import static com.pridalia.app.AppTestSupport.nextStarted;
import static com.pridalia.app.AppTestSupport.startServer;
import static com.pridalia.app.AppTestSupport.text;
import static com.pridalia.app.AppTestSupport.waitUntil;
import static com.pridalia.app.ui.activity.QuizTest.laidOut;
import static com.pridalia.app.ui.activity.QuizTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pridalia.app.MyApplication;
import com.pridalia.app.R;
import com.pridalia.app.dialog.TestPaperRankDialog;
import com.pridalia.app.dialog.VersionUpdateDialog;
import com.pridalia.app.ui.fragment.TestCenterFragment;
import com.pridalia.app.ui.fragment.TestFragment;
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

import java.util.List;

/**
 * The test centre as a student uses it: the counts of the quiz centre and the test centres, a
 * teacher paper left half done and offered again, then handed in, marked and ranked, the papers
 * of the quiz task list, an item-bank paper of mixed question types, and the vocabulary-size test.
 */
@RunWith(RobolectricTestRunner.class)
public class TestCentreTest {
    private StandInServer server;
    /**
     * The application object, whose program and module fields the tests set before opening
     * screens.
     */
    private MyApplication app;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        app = MyApplication.getInstance();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** student1 has known 1001 and 1002 and not known 1003 in memory, known 1005 in word listening, 3001 in sentence listening. */
    private void studied() {
        login("student1");
        app.programName = "PEP3A";
        app.programCNName = "人教版-三年级上册";
        app.moduleType = 0;
        StudyTestSupport.studied("Unit 1", 0, true, true, false);
        StudyTestSupport.studied("Unit 2", 126, true);
        StudyTestSupport.studied("Unit 1", 13, true);
    }

    /** Today, viewed, known ("dropped") and not known ("learned") counts of a test centre row. */
    private static String counts(View row) {
        // For example, "智能记忆 3 3 2 1" reads as title, today 3, viewed 3, known 2, not known 1.
        return text(row, R.id.tv_title) + " " + text(row, R.id.tv_today_learn) + " " + text(row, R.id.tv_view_learn)
                + " " + text(row, R.id.tv_dropped_learn) + " " + text(row, R.id.tv_learned_learn);
    }

    @Test
    public void quizCentreShowsTheModulesCountsAndNeedsTenWordsForAQuiz() {
        studied();
        QuizCenterActivity centre = Robolectric.buildActivity(QuizCenterActivity.class).setup().get();
        TextView viewed = centre.findViewById(R.id.viewedTextView);
        waitUntil(() -> viewed.getText().length() > 0);
        // Three words viewed in the memory module: one not known, counted as learned, and two
        // known, counted as dropped.
        assertEquals("3", viewed.getText().toString());
        assertEquals("1", text(centre.getWindow().getDecorView(), R.id.learnedTextView));
        assertEquals("2", text(centre.getWindow().getDecorView(), R.id.droppedTextView));

        // One not-known word is too few for a quiz, so the centre shows the count_sufficient alert
        // and starts nothing.
        centre.findViewById(R.id.learnedLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(centre.getString(R.string.count_sufficient),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(nextStarted(centre));
        // The dimension entry starts a quiz of type 1 straight away.
        centre.findViewById(R.id.dimensionLayout).performClick();
        Intent dimension = shadowOf(centre).getNextStartedActivity();
        assertEquals(WordQuizActivity.class.getName(), dimension.getComponent().getClassName());
        assertEquals(1, dimension.getIntExtra("quizTypeId", 0));
    }

    @Test
    public void testCentresShowTheCountsOfEachModule() {
        studied();
        NewTestCenterActivity centre = Robolectric.buildActivity(NewTestCenterActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView[] lists = new RecyclerView[2];
        for (Fragment fragment : centre.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TestFragment) {
                // The two TestFragments are told apart by their param1 argument: "1" goes to the
                // first slot and any other value to the second.
                lists[fragment.getArguments().getString("param1").equals("1") ? 0 : 1] = fragment.getView().findViewById(R.id.recycler);
            }
        }
        // Each list only gets an adapter once its counts have come.
        waitUntil(() -> lists[0].getAdapter() != null && lists[1].getAdapter() != null);
        assertEquals("智能记忆 3 3 2 1", counts(laidOut(lists[0]).getChildAt(0)));
        // Word listening counts the one Unit 2 word of module 126 as viewed and known.
        assertEquals("智能词听 1 1 1 0", counts(lists[0].getChildAt(1)));
        assertEquals("例句听组 1 1 1 0", counts(laidOut(lists[1]).getChildAt(0)));

        // The older centre lists all eight modules in one list, and its fragment shows one module.
        TestCenterActivity older = Robolectric.buildActivity(TestCenterActivity.class).setup().get();
        RecyclerView list = older.findViewById(R.id.recy);
        waitUntil(() -> list.getAdapter() != null);
        // The older centre lists eight modules in one recycler view, with memory first.
        assertEquals(8, list.getAdapter().getItemCount());
        assertEquals("智能记忆 3 3 2 1", counts(laidOut(list).getChildAt(0)));
        older.findViewById(R.id.tv_five_test).performClick();
        // Its five-test button starts a quiz of type 1, as the dimension entry does.
        assertEquals(1, shadowOf(older).getNextStartedActivity().getIntExtra("quizTypeId", 0));

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The fragment is given "126" and shows only that module: one word viewed, none not known.
        Fragment memory = TestCenterFragment.newInstance("", "126");
        // commitNow attaches the fragment at once, so its view exists on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, memory).commitNow();
        TextView viewed = memory.getView().findViewById(R.id.viewedTextView);
        waitUntil(() -> viewed.getText().length() > 0);
        assertEquals("1", viewed.getText().toString());
        assertEquals("0", text(memory.getView(), R.id.learnedTextView));
    }

    @Test
    public void withTenWordsOfAKindTheCentresQuizStartsOnThoseWordsOnly() {
        // Amy has studied the 22 words of WY7A in memory: 12 known, 10 not.
        login("student3");
        // With WY7A as the program, the centre counts student3's seeded memory records.
        app.programName = "WY7A";
        TestCenterActivity centre = Robolectric.buildActivity(TestCenterActivity.class).setup().get();
        RecyclerView list = centre.findViewById(R.id.recy);
        waitUntil(() -> list.getAdapter() != null);
        View memory = laidOut(list).getChildAt(0);
        // Row 0 is memory: 12 known and 10 not known.
        assertEquals("12 10", text(memory, R.id.tv_dropped_learn) + " " + text(memory, R.id.tv_learned_learn));
        // Ten not-known words are enough, so this row starts a quiz of type 9 instead of showing
        // an alert.
        memory.findViewById(R.id.re_learned).performClick();
        Intent start = shadowOf(centre).getNextStartedActivity();
        assertEquals(9, start.getIntExtra("quizTypeId", 0));
        WordQuizActivity quiz = Robolectric.buildActivity(WordQuizActivity.class, start).setup().get();
        // The questions load asynchronously before their count can be checked.
        waitUntil(() -> quiz.questionCount > 0);
        // Three choice sections of the ten words not known.
        assertEquals(30, quiz.questionCount);
    }

    /** The teacher papers student2 is offered, as the paper list shows them. */
    private static RecyclerView paperList() {
        // Each call builds a new list activity, so the list reflects the papers the server offers
        // at that moment.
        TestPaperActivity papers = Robolectric.buildActivity(TestPaperActivity.class).setup().get();
        RecyclerView list = papers.findViewById(R.id.recycler);
        waitUntil(() -> list.getAdapter() != null);
        return laidOut(list);
    }

    /** Opens paper 502 from the paper list, as the student taps it. */
    private static WordQuizActivity openPaper502() {
        RecyclerView list = paperList();
        // Row 1 is paper 502, and its start button is tapped.
        assertEquals("第一单元单词练习", text(list.getChildAt(1), R.id.tv_question_type));
        list.getChildAt(1).findViewById(R.id.tv_in_test).performClick();
        // The list activity is not kept here, so the start is read from the application-wide queue
        // of started activities.
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(502, start.getIntExtra("testPaperId", 0));
        WordQuizActivity quiz = Robolectric.buildActivity(WordQuizActivity.class, start).setup().get();
        waitUntil(() -> quiz.questionCount > 0 && page(quiz) != null);
        return quiz;
    }

    /** Answers question q of the unit's choice sections (word, meaning, sound), right or not. */
    private void answer(WordQuizActivity quiz, int q, boolean right) {
        List<JSONObject> words = QuizTest.words(server, "PEP3A", "Unit 1");
        // This uses the same cycling as the unit quiz: with Unit 1's four words, questions 4 to 7
        // want the spelling and the rest want the meaning.
        JSONObject word = words.get(q % words.size());
        String key = q >= words.size() && q < 2 * words.size() ? word.getString("spelling") : word.getString("meaning");
        View page = page(quiz);
        for (int id : new int[]{R.id.optionATextView, R.id.optionBTextView, R.id.optionCTextView, R.id.optionDTextView}) {
            // With right true, the key is clicked; with false, the first option that is not the
            // key.
            if (text(page, id).equals(key) == right) {
                page.findViewById(id).performClick();
                return;
            }
        }
    }

    @Test
    public void aTeacherPaperLeftHalfDoneIsOfferedAgain() {
        login("student2");
        WordQuizActivity quiz = openPaper502();
        answer(quiz, 0, true);
        // Leaving after one answer leaves paper 502 unfinished.
        quiz.findViewById(R.id.img_back).performClick();
        assertTrue(quiz.isFinishing());

        CourseCenterActivity centre = CourseCentreTest.courseCentre();
        // The course centre shows a dialog of this class, and its confirm button leads to the
        // paper list.
        waitUntil(() -> latestDialog() instanceof VersionUpdateDialog);
        latestDialog().findViewById(R.id.btn_update_confirm).performClick();
        assertEquals(TestPaperActivity.class, nextStarted(centre));
        RecyclerView list = paperList();
        // Both papers are still offered, and 502 still has its 12 questions.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("12题", text(list.getChildAt(1), R.id.tv_topic_quantity));
    }

    @Test
    public void aTeacherPaperIsMarkedAndRankedAfterAnotherStudentsResult() {
        login("student2");
        WordQuizActivity quiz = openPaper502();
        assertEquals(12, quiz.questionCount);
        for (int q = 0; q < 12; q++) {
            // Only question 5 is answered wrongly, so 11 of 12 are right.
            answer(quiz, q, q != 5);
        }
        waitUntil(quiz::isFinishing);
        NewScoreActivity score = Robolectric.buildActivity(NewScoreActivity.class, shadowOf(quiz).getNextStartedActivity()).setup().get();
        // 11 / 12 = 91.67, shown as 91.
        assertEquals("91", text(score.getWindow().getDecorView(), R.id.tv_score));

        // The rank dialog of the task list: Amy handed it in earlier with 100.
        TestPaperRankDialog rank = new TestPaperRankDialog(score, R.style.recharge_pay_dialog);
        // The paper id is passed as a string here, while the quiz intent carries it as an int.
        rank.setTestPaperId("502");
        rank.show();
        ListView ranks = rank.findViewById(R.id.lv_dialog_list);
        // Two results are ranked, Amy's seeded one and Tom's just handed in. Rows are built
        // straight from the adapter, so no layout is needed.
        waitUntil(() -> ranks.getAdapter().getCount() == 2);
        View first = ranks.getAdapter().getView(0, null, ranks);
        assertEquals("1. Amy", text(first, R.id.tv_item_name));
        assertEquals("100分  2026-12-02 09:30", text(first, R.id.tv_item_value));
        assertEquals("2. Tom", text(ranks.getAdapter().getView(1, null, ranks), R.id.tv_item_name));
        assertTrue(text(ranks.getAdapter().getView(1, null, ranks), R.id.tv_item_value).startsWith("91分  "));

        // Handed in, it is offered no more.
        assertEquals(1, paperList().getAdapter().getItemCount());
    }

    @Test
    public void theQuizTaskListOpensTheTeacherPaperAndTheItemBankPaper() {
        login("student2");
        QuizTaskActivity tasks = Robolectric.buildActivity(QuizTaskActivity.class).setup().get();
        RecyclerView list = tasks.findViewById(R.id.recyclerView);
        // Three tasks come in; the list is laid out so rows 1 and 2 exist as views.
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        laidOut(list);
        assertEquals("第一单元单词练习", text(list.getChildAt(1), R.id.paperNameTextView));
        assertEquals("题目数量: 12题", text(list.getChildAt(1), R.id.quizCountTextView));
        assertEquals("发送日期: 2026-12-02", text(list.getChildAt(1), R.id.createTimeTextView));
        assertEquals("试卷名称: 三年级上册综合卷", text(list.getChildAt(2), R.id.programCNNameTextView));

        // Row 1 is the teacher paper and opens the word quiz. Row 2 is the item-bank paper and
        // opens its own activity. Both pass the paper id.
        list.getChildAt(1).performClick();
        Intent paper = shadowOf(tasks).getNextStartedActivity();
        assertEquals(WordQuizActivity.class.getName(), paper.getComponent().getClassName());
        assertEquals(502, paper.getIntExtra("testPaperId", 0));
        list.getChildAt(2).performClick();
        Intent bank = shadowOf(tasks).getNextStartedActivity();
        assertEquals(ItemBankActivity.class.getName(), bank.getComponent().getClassName());
        assertEquals(601, bank.getIntExtra("testPaperId", 0));
    }

    /** The item-bank paper as the paper list opens it, with its pages in question-type order. */
    static ActivityController<ItemBankActivity> itemBank() {
        // Only the paper id, 601, is passed, and the activity loads the rest.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ItemBankActivity.class).putExtra("testPaperId", 601);
        ActivityController<ItemBankActivity> controller = Robolectric.buildActivity(ItemBankActivity.class, intent).setup();
        ViewPager pager = controller.get().findViewById(R.id.viewpager);
        waitUntil(() -> pager.getAdapter() != null);
        // The pager adapter comes with the data, and idling then lets the pager attach its page
        // fragments so bankPage can find them.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    static View bankPage(ItemBankActivity bank, int index) {
        for (Fragment fragment : bank.getSupportFragmentManager().getFragments()) {
            // Page fragments carry their position as "index". The default of -1 keeps fragments
            // without it from matching page 0, and fragments without arguments are skipped.
            if (fragment.getArguments() != null && fragment.getArguments().getInt("index", -1) == index) {
                return fragment.getView();
            }
        }
        // A page whose fragment has not been attached fails the test here, at once.
        throw new AssertionError("no page " + index);
    }

    /** Hands the paper in and returns the score the server gave. */
    static String handIn(ItemBankActivity bank) {
        bank.findViewById(R.id.tv_hand_in).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Handing in asks for confirmation first, and the positive button confirms it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The hand-in button is hidden once marking has come back, and the score then sits in the
        // latest dialog.
        waitUntil(() -> bank.findViewById(R.id.tv_hand_in).getVisibility() == View.GONE);
        return ((TextView) latestDialog().findViewById(R.id.scoreTextView)).getText().toString();
    }

    /**
     * Six items are answered: a single choice, a multiple choice (A and C), a judgement, a blank
     * and two listening items. Four of six right is 66.67, shown as 67.
     */
    @Test
    public void anItemBankPaperOfMixedQuestionTypesIsHandedInAndMarked() {
        login("student2");
        ActivityController<ItemBankActivity> controller = itemBank();
        ItemBankActivity bank = controller.get();
        assertEquals(5, ((ViewPager) bank.findViewById(R.id.viewpager)).getAdapter().getCount());
        assertEquals("1/5", text(bank.getWindow().getDecorView(), R.id.tv_progress));

        ((CompoundButton) bankPage(bank, 0).findViewById(R.id.rb_B)).setChecked(true);
        ((CompoundButton) bankPage(bank, 1).findViewById(R.id.cb_A)).setChecked(true);
        ((CompoundButton) bankPage(bank, 1).findViewById(R.id.cb_C)).setChecked(true);
        ((CompoundButton) bankPage(bank, 2).findViewById(R.id.pb_ture)).setChecked(true);
        // The blanks sit in a recycler view, laid out so the first edit field exists.
        RecyclerView blanks = laidOut(bankPage(bank, 3).findViewById(R.id.recyclerView_completion));
        ((TextView) blanks.getChildAt(0).findViewById(R.id.edit_completion)).setText("apple");
        View listening = bankPage(bank, 4);
        // Play is pressed before the answers; the wait below checks that the sound was fetched
        // from the server.
        listening.findViewById(R.id.img_play_or_stop).performClick();
        RecyclerView items = laidOut(listening.findViewById(R.id.recyclerView_completion));
        ((CompoundButton) items.getChildAt(0).findViewById(R.id.rb_B)).setChecked(true);
        ((CompoundButton) items.getChildAt(1).findViewById(R.id.rb_B)).setChecked(true);
        // The picture of the blank and the sound of the listening question come from the server.
        waitUntil(() -> server.log.contains("/image/bank/apple.png") && server.log.contains("/sound/bank/listen1.wav"));

        // Six items, the judgement and the second listening item wrong.
        assertEquals("67分", handIn(bank));
        JSONArray results = server.data.getJSONArray("paperResults");
        // The new result is at index 1, after the one the server already held.
        assertEquals(601, results.getJSONObject(1).getIntValue("testPaperId"));
        assertEquals(67, results.getJSONObject(1).getIntValue("score"));
        // Destroys the activity the controller built, before the server is stopped.
        controller.destroy();
    }

    @Test
    public void theVocabularyTestEstimatesTheWordsKnownFromTheAnswers() {
        takeTheVocabularyTest();
    }

    @Test
    public void aStudentAboveTheFirstLevelHasEachAnswerCountedAtItsWordsLevel() {
        // Level 2 is set before login, so this run starts above the first level.
        server.user("student4").put("level", 2);
        takeTheVocabularyTest();
    }

    /** student4 answers 50 questions, every fourth wrongly; the estimate counts each right one at its word's level. */
    private void takeTheVocabularyTest() {
        login("student4");
        TeTestInterfaceActivity test = Robolectric.buildActivity(TeTestInterfaceActivity.class).setup().get();
        TextView question = test.findViewById(R.id.questionTextView);
        waitUntil(() -> question.getText().length() > 0);
        // Each level lists its words as [word, meaning] pairs and carries a wordsPerRight weight.
        JSONArray levels = server.data.getJSONArray("vocabularyLevels");
        int expected = 0;
        for (int page = 1; page <= 50; page++) {
            String meaning = null;
            int weight = 0;
            // Every level is searched, so a word found in two levels would take the later level's
            // meaning and weight.
            for (int l = 0; l < levels.size(); l++) {
                for (Object word : levels.getJSONObject(l).getJSONArray("words")) {
                    if (((JSONArray) word).getString(0).equals(question.getText().toString())) {
                        meaning = ((JSONArray) word).getString(1);
                        weight = levels.getJSONObject(l).getIntValue("wordsPerRight");
                    }
                }
            }
            // Pages 4, 8, …, 48 are answered wrongly, 12 wrong and 38 right. The expected estimate
            // is the sum of the weights of the 38 right answers; for example, 38 × 20 = 760 if all
            // of them came from a level weighing 20.
            boolean right = page % 4 != 0;
            expected += right ? weight : 0;
            for (int id : new int[]{R.id.optionATextView, R.id.optionBTextView, R.id.optionCTextView, R.id.optionDTextView}) {
                // With right true, the option equal to the meaning is clicked; with false, the
                // first other option.
                if (text(test.getWindow().getDecorView(), id).equals(meaning) == right) {
                    test.findViewById(id).performClick();
                    break;
                }
            }
            // Butterknife takes the next click once the main looper has run.
            shadowOf(Looper.getMainLooper()).idle();
            // img_state moves on to the next question, and the idle after it lets that question
            // show before the next page is read.
            test.findViewById(R.id.img_state).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        waitUntil(test::isFinishing);
        Intent result = shadowOf(test).getNextStartedActivity();
        // The estimate reaches the result screen as the int extra "data", and the default of -1
        // makes a missing extra fail.
        assertEquals(expected, result.getIntExtra("data", -1));
        // WEWQEWQEWActivity2 is built from that intent and shows the same number in tv_cihui.
        WEWQEWQEWActivity2 shown = Robolectric.buildActivity(WEWQEWQEWActivity2.class, result).setup().get();
        assertEquals(String.valueOf(expected), text(shown.getWindow().getDecorView(), R.id.tv_cihui));
        // The server also stores the estimate as its first vocabulary result.
        assertEquals(expected, server.data.getJSONArray("vocabularyResults").getJSONObject(0).getIntValue("vocabulary"));
    }
}
