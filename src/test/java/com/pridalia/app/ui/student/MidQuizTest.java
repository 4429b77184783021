/*
 * Drives the mid version's unit quizzes end to end under Robolectric. A server is started fresh
 * for each test and student1 is logged in. Each test edits the server's progress, builds the home
 * page or quiz centre, taps answers, and then checks the result screen, the answer detail and the
 * records the server kept. The helpers chain in one order: unitQuizFromHome returns the intent the
 * home started, and the test builds that quiz. page then waits on the quiz's visible fragment,
 * result takes the intent the finished quiz started, and answers opens the detail list. That list
 * must pass through laidOut before rowText can read its rows. The helpers home, pressStart,
 * tapLetters, tapWords and answerDialog come from MidStudyTest.
 */
package com.pridalia.app.ui.student;

import static com.pridalia.app.AppTestSupport.click;
import static com.pridalia.app.AppTestSupport.login;
import static com.pridalia.app.AppTestSupport.startServer;
import static com.pridalia.app.AppTestSupport.tapToolbarAction;
import static com.pridalia.app.AppTestSupport.text;
import static com.pridalia.app.AppTestSupport.waitUntil;
import static com.pridalia.app.ui.student.MidStudyTest.answerDialog;
import static com.pridalia.app.ui.student.MidStudyTest.home;
import static com.pridalia.app.ui.student.MidStudyTest.pressStart;
import static com.pridalia.app.ui.student.MidStudyTest.tapLetters;
import static com.pridalia.app.ui.student.MidStudyTest.tapWords;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pridalia.app.MyApplication;
import com.pridalia.app.R;
import com.pridalia.app.entity.ResultEntity;
import com.pridalia.app.ui.student.activity.ActivityFunQuizCenter;
import com.pridalia.app.ui.student.activity.ActivityFunQuizTask;
import com.pridalia.app.ui.student.activity.ActivityFunctionIndex;
import com.pridalia.app.ui.student.activity.ActivitySentenceQuiz;
import com.pridalia.app.ui.student.activity.ActivityWordQuiz;
import com.pridalia.app.ui.student.activity.AnswersDetailActivity;
import com.pridalia.app.ui.student.activity.QuizResultActivity;
import com.pridalia.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/**
 * The mid version's unit quizzes as its home page opens them once a unit is studied: the score is
 * computed from the answers, recorded, shown, and each answer detailed.
 */
@RunWith(RobolectricTestRunner.class)
public class MidQuizTest {
    /**
     * Replaced before every test and stopped after it, so records written by one test never reach
     * the next; tests read and edit its data and progress directly.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        // Every test starts as student1; two tests log in again as another user before building
        // any screen.
        login("student1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The home page of a module whose unit is all studied, and the quiz its button opens. */
    static Intent unitQuizFromHome(StandInServer server, int moduleType, int... ids) {
        // The ids go into the learned list of the server's progress for PEP3A Unit 1 in the given
        // module before the home is built, so the home reads the unit as studied and its primary
        // button offers the unit quiz rather than study.
        JSONArray learned = server.progress("student1", "PEP3A", "Unit 1", moduleType).getJSONArray("learned");
        for (int id : ids) {
            learned.add(id);
        }
        ActivityFunctionIndex index = home(moduleType);
        assertEquals(index.getString(R.string.enter_unit_quiz), text(index, R.id.primaryButton));
        pressStart(index);
        // The quiz is only recorded as started, not created; the caller builds it from this intent
        // after setting any shared state it needs.
        return shadowOf(index).getNextStartedActivity();
    }

    /** The quiz page now shown (the others stay hidden in the same container). */
    static View page(ActivityWordQuiz quiz) {
        // Idles the main looper first so pending fragment transactions are committed; without it
        // the previous page could still be the visible one.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : quiz.getSupportFragmentManager().getFragments()) {
            // Hidden pages and fragments without a view are passed over; null comes back while no
            // page is shown yet, which is why callers wait until it is non-null.
            if (!fragment.isHidden() && fragment.getView() != null) {
                return fragment.getView();
            }
        }
        return null;
    }

    /** The result screen a finished quiz opened. */
    static QuizResultActivity result(Activity quiz) {
        // The result screen is started as the quiz finishes, so its intent is looked for only
        // after that; getNextStartedActivity consumes the intent, so each quiz's result can be
        // fetched once.
        waitUntil(quiz::isFinishing);
        Intent opened = shadowOf(quiz).getNextStartedActivity();
        assertEquals(QuizResultActivity.class.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(QuizResultActivity.class, opened).setup().get();
    }

    /** The answer detail the result screen opens, laid out so that its rows are bound. */
    static RecyclerView answers(QuizResultActivity result) {
        // The look button on the result screen opens the per-answer detail.
        click(result, R.id.look);
        Intent opened = shadowOf(result).getNextStartedActivity();
        assertEquals(AnswersDetailActivity.class.getName(), opened.getComponent().getClassName());
        AnswersDetailActivity detail = Robolectric.buildActivity(AnswersDetailActivity.class, opened).setup().get();
        return laidOut(detail.findViewById(R.id.answerListView));
    }

    /**
     * A RecyclerView creates and binds no child views until it is measured and laid out. An exact
     * 1080 by 20000 pixel box is tall enough for every row of these short lists, so each adapter
     * position has a child and child index equals position. Calling it again after the adapter's
     * data changes binds the new rows.
     */
    static RecyclerView laidOut(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    /**
     * Valid only on a list passed through laidOut, since it indexes children by adapter position;
     * the id must name a TextView in the row.
     */
    static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    static JSONObject lastQuizRecord(StandInServer server) {
        // The newest record is the one the quiz just sent. With no quizRecords array this fails on
        // null, and with an empty one the index is -1, so call it only after a quiz has been
        // handed in.
        JSONArray records = server.data.getJSONArray("quizRecords");
        return records.getJSONObject(records.size() - 1);
    }

    @Test
    public void theUnitSpellingQuizScoresThreeRightOfFour() {
        // Module 1 with words 1001 to 1004 studied; the home must open the word quiz with type 15.
        Intent opened = unitQuizFromHome(server, 1, 1001, 1002, 1003, 1004);
        assertEquals(ActivityWordQuiz.class.getName(), opened.getComponent().getClassName());
        assertEquals(15, opened.getIntExtra("quizTypeId", 0));
        // Leaves an entry in the application's shared sentence results before the spelling quiz is
        // built; the counts asserted below still cover only the four spelling answers.
        MyApplication.getInstance().sentenceResults.add(new ResultEntity());
        ActivityWordQuiz quiz = Robolectric.buildActivity(ActivityWordQuiz.class, opened).setup().get();
        // The second answer misspells banana, so three of four are right. 3 / 4 * 100 gives the 75
        // that is shown, recorded and stored as the module's score, and 1002 is the one spelling
        // error.
        String[] answers = {"apple", "baanan", "orange", "grape"};
        for (int i = 0; i < answers.length; i++) {
            int question = i + 1;
            // Each question is answered only once the progress text shows its number out of 4, so
            // a tap never lands on the page being replaced.
            waitUntil(() -> page(quiz) != null && text(quiz, R.id.rateTextView).equals("进度：" + question + "/4"));
            tapLetters(page(quiz), answers[i]);
            page(quiz).findViewById(R.id.nextStepButton).performClick();
        }
        QuizResultActivity result = result(quiz);
        assertEquals("75分", text(result, R.id.scoreTextView));
        // A score of 75 still gets the failed message.
        assertEquals(result.getString(R.string.unit_quiz_failed), text(result, R.id.descTextView));
        JSONObject record = lastQuizRecord(server);
        assertEquals(75, record.getIntValue("score"));
        assertEquals("[\"1002\"]", record.getString("spellError"));
        assertEquals(75, server.progress("student1", "PEP3A", "Unit 1", 1).getIntValue("score"));

        RecyclerView detail = answers(result);
        assertEquals(4, detail.getAdapter().getItemCount());
        // Row 1 is the second question: its title shows the right word while option1 shows the
        // typed answer.
        assertEquals("2.banana", rowText(detail, 1, R.id.questionTitle));
        assertEquals("baanan", rowText(detail, 1, R.id.option1));
        // The show-error action filters the detail down to wrong answers, leaving the one
        // misspelling; the list is laid out again so the filtered rows are bound.
        tapToolbarAction((Activity) detail.getContext(), R.id.action_show_error);
        assertEquals(1, laidOut(detail).getAdapter().getItemCount());
    }

    @Test
    public void theUnitSentenceQuizScoresTwoRightOfThree() {
        // Module 13 with sentences 3001 to 3003 studied opens the sentence quiz with type 17.
        Intent opened = unitQuizFromHome(server, 13, 3001, 3002, 3003);
        assertEquals(ActivitySentenceQuiz.class.getName(), opened.getComponent().getClassName());
        assertEquals(17, opened.getIntExtra("quizTypeId", 0));
        // Puts one entry into the application's shared spelling questions before the sentence quiz
        // is built; the sentence counts below stay at three.
        MyApplication.getInstance().spellQuestions = List.of(new ResultEntity());
        ActivitySentenceQuiz quiz = Robolectric.buildActivity(ActivitySentenceQuiz.class, opened).setup().get();
        // Words are tapped only after the progress text has moved on to the next sentence.
        waitUntil(() -> "1/3".equals(text(quiz, R.id.rateTextView)));
        tapWords(quiz, "I", "like", "apples");
        waitUntil(() -> "2/3".equals(text(quiz, R.id.rateTextView)));
        // The first two words are swapped, so this sentence is wrong and two of three are right.
        tapWords(quiz, "I", "Can", "have", "a", "banana");
        waitUntil(() -> "3/3".equals(text(quiz, R.id.rateTextView)));
        tapWords(quiz, "The", "orange", "is", "on", "the", "table");
        QuizResultActivity result = result(quiz);
        // Two of three is 66.67, and 66 is what is shown and recorded, so the fraction is dropped
        // rather than rounded.
        assertEquals("66分", text(result, R.id.scoreTextView));
        assertEquals(66, lastQuizRecord(server).getIntValue("score"));

        RecyclerView detail = answers(result);
        assertEquals(3, detail.getAdapter().getItemCount());
        assertEquals("2.Can I have a banana?", rowText(detail, 1, R.id.questionTitle));
        // The detail joins the tapped words with a space after each, the question mark included.
        assertEquals("I Can have a banana ? ", rowText(detail, 1, R.id.option1));
        assertEquals(result.getString(R.string.quiz_again), text(result, R.id.primaryButton));
        // Quiz again restarts the same sentence quiz with the same type, not the home.
        click(result, R.id.primaryButton);
        Intent again = shadowOf(result).getNextStartedActivity();
        assertEquals(ActivitySentenceQuiz.class.getName(), again.getComponent().getClassName());
        assertEquals(17, again.getIntExtra("quizTypeId", 0));
    }

    @Test
    public void theUnitMemoryQuizAsksAndScoresItsTwelveChoiceQuestions() {
        // Module 0's unit quiz is type 8; it is ready once a page shows and the quiz holds 12
        // questions.
        Intent opened = unitQuizFromHome(server, 0, 1001, 1002, 1003, 1004);
        assertEquals(8, opened.getIntExtra("quizTypeId", 0));
        ActivityWordQuiz quiz = Robolectric.buildActivity(ActivityWordQuiz.class, opened).setup().get();
        waitUntil(() -> page(quiz) != null && quiz.questionCount == 12);
        chooseRightOptions(quiz);
        assertEquals("100分", text(result(quiz), R.id.scoreTextView));
    }

    /** Chooses the right option of each choice question of the quiz (word, meaning, sound). */
    private static void chooseRightOptions(ActivityWordQuiz quiz) {
        // Indexed by getRightOpts, so the right option must be 0 to 3 for A to D; any other value
        // throws here.
        int[] options = {R.id.optionATextView, R.id.optionBTextView, R.id.optionCTextView, R.id.optionDTextView};
        // Choice, blank and pair questions are answered in that order, since each click answers
        // whatever page is showing and only this order reaches a full score. Each click moves the
        // quiz on, and page finds the new page afresh.
        for (List<ResultEntity> questions : List.of(quiz.choiceQuestions, quiz.blankQuestions, quiz.pairQuestions)) {
            for (ResultEntity question : questions) {
                page(quiz).findViewById(options[question.getRightOpts()]).performClick();
            }
        }
    }

    @Test
    public void theQuizCentreCountsTheWordsAndItsDimensionTestGoesOnToSpellingAndDictation() {
        // Edits module 0's progress before the home is built, so the centre's counts are computed
        // from it.
        JSONObject record = server.progress("student1", "PEP3A", "Unit 1", 0);
        record.getJSONArray("learned").addAll(List.of(1001, 1002, 1003));
        record.getJSONArray("dropped").add(1004);
        ActivityFunctionIndex index = home(0);
        click(index, R.id.quizCenterTextView);
        Intent opened = shadowOf(index).getNextStartedActivity();
        assertEquals(ActivityFunQuizCenter.class.getName(), opened.getComponent().getClassName());
        ActivityFunQuizCenter centre = Robolectric.buildActivity(ActivityFunQuizCenter.class, opened).setup().get();
        // The viewed count of 4 marks the centre's data as loaded; the other counts are read only
        // after it.
        waitUntil(() -> "4".equals(text(centre, R.id.viewedTextView)));
        assertEquals("1", text(centre, R.id.learnedTextView));
        assertEquals("3", text(centre, R.id.droppedTextView));
        // Tapping the learned test shows the count_sufficient message, and accepting that message
        // starts no activity.
        click(centre, R.id.learnedLayout);
        assertEquals(centre.getString(R.string.count_sufficient),
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(null, shadowOf(centre).getNextStartedActivity());

        // The dimension test is type 1 with 35 questions: 21 choice questions, then 7 spelling and
        // 7 dictation of the same seven words.
        click(centre, R.id.dimensionLayout);
        opened = shadowOf(centre).getNextStartedActivity();
        assertEquals(1, opened.getIntExtra("quizTypeId", 0));
        ActivityWordQuiz quiz = Robolectric.buildActivity(ActivityWordQuiz.class, opened).setup().get();
        waitUntil(() -> page(quiz) != null && quiz.questionCount == 35);
        chooseRightOptions(quiz);
        String[] words = {"apple", "banana", "orange", "grape", "cat", "dog", "bird"};
        View spelling = page(quiz);
        // After the 21 choices the progress reads 22 of 35, the first spelling question.
        assertEquals("进度：22/35", text(quiz, R.id.rateTextView));
        for (String word : words) {
            tapLetters(page(quiz), word);
            page(quiz).findViewById(R.id.nextStepButton).performClick();
        }
        View dictation = page(quiz);
        // Dictation uses a different page from spelling, starts at 29 of 35, and shows the first
        // word's meaning.
        assertTrue(dictation != spelling);
        assertEquals("进度：29/35", text(quiz, R.id.rateTextView));
        assertEquals("n. 苹果", ((TextView) dictation.findViewById(R.id.meaningTextView)).getText().toString());
        // The mid centre, test and questions without the newest ones' back controls and inputs.
        assertEquals(Arrays.asList(null, null, null, null), Arrays.asList(centre.findViewById(R.id.back),
                quiz.findViewById(R.id.img_back), spelling.findViewById(R.id.userInputEditText), dictation.findViewById(R.id.userInputEditText)));
        // The same seven words are typed again, now as dictation.
        for (String word : words) {
            tapLetters(page(quiz), word);
            page(quiz).findViewById(R.id.nextStepButton).performClick();
        }
        QuizResultActivity result = result(quiz);
        assertEquals("100分", text(result, R.id.scoreTextView));
        JSONObject quizRecord = lastQuizRecord(server);
        // All answers are right, so the record splits them 21, 7 and 7 across its three
        // right-answer lists.
        assertEquals(21, quizRecord.getJSONArray("selectRight").size());
        assertEquals(7, quizRecord.getJSONArray("spellRight").size());
        assertEquals(7, quizRecord.getJSONArray("dictateRight").size());
    }

    @Test
    public void aTeacherPaperIsTakenFromTheHomesPromptAndHandedIn() {
        // Student2 replaces the setUp login. The home, built with no intent, prompts for a teacher
        // paper as soon as it loads, and accepting the prompt opens the paper list.
        login("student2");
        ActivityFunctionIndex index = Robolectric.buildActivity(ActivityFunctionIndex.class).setup().get();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        Intent opened = shadowOf(index).getNextStartedActivity();
        assertEquals(ActivityFunQuizTask.class.getName(), opened.getComponent().getClassName());
        ActivityFunQuizTask papers = Robolectric.buildActivity(ActivityFunQuizTask.class, opened).setup().get();
        RecyclerView list = papers.findViewById(R.id.quizTaskListView);
        // Two papers are listed; the list is laid out so both rows are bound.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        laidOut(list);
        assertEquals("第一单元单词练习", rowText(list, 1, R.id.paperNameTextView));
        // Paper 501 opens too, as long as it is listed.
        list.getChildAt(0).performClick();
        // The first paper's quiz is built only to learn its question count, which the first row's
        // count text must match.
        ActivityWordQuiz first = Robolectric.buildActivity(ActivityWordQuiz.class, shadowOf(papers).getNextStartedActivity()).setup().get();
        waitUntil(() -> first.questionCount > 0);
        assertEquals("题目数量: " + first.questionCount + "题", rowText(list, 0, R.id.quizCountTextView));
        list.getChildAt(1).performClick();
        opened = shadowOf(papers).getNextStartedActivity();
        // The second row opens paper 502, a 12-question choice quiz.
        assertEquals(502, opened.getIntExtra("testPaperId", 0));
        ActivityWordQuiz quiz = Robolectric.buildActivity(ActivityWordQuiz.class, opened).setup().get();
        waitUntil(() -> page(quiz) != null && quiz.questionCount == 12);
        chooseRightOptions(quiz);
        QuizResultActivity result = result(quiz);
        // Answering all correctly gives the teacher_quiz_pass message. Handing in adds a paper
        // result for student2 with a score of 100 and adds student2 to paper 502's finishedBy
        // list.
        assertEquals(result.getString(R.string.teacher_quiz_pass), text(result, R.id.descTextView));
        JSONArray paperResults = server.data.getJSONArray("paperResults");
        JSONObject handedIn = paperResults.getJSONObject(paperResults.size() - 1);
        assertEquals("student2", handedIn.getString("userId"));
        assertEquals(100, handedIn.getIntValue("score"));
        assertTrue(StandInServer.find(server.data.getJSONArray("testPapers"), "testPaperId", "502")
                .getJSONArray("finishedBy").contains("student2"));
    }

    @Test
    public void aQuizOfAnExpiredProgramIsRefused() {
        // As student3, the quiz for GFI7A is built directly from an intent carrying what the home
        // would pass, with the shared module type set to 13 first.
        login("student3");
        MyApplication.getInstance().moduleType = 13;
        Bundle extras = new Bundle();
        extras.putInt("title", R.string.unit_quiz);
        extras.putString("subtitle", "新目标-七年级上册 - Unit 1");
        extras.putString("programName", "GFI7A");
        extras.putString("unitName", "Unit 1");
        extras.putInt("quizTypeId", 17);
        ActivitySentenceQuiz quiz = Robolectric.buildActivity(ActivitySentenceQuiz.class,
                new Intent(MyApplication.getInstance(), ActivitySentenceQuiz.class).putExtras(extras)).setup().get();
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        // The request fails with code 4006, shown through request_failed_code. The progress text
        // stays empty and no quizRecords array is ever created on the server.
        assertEquals(quiz.getString(R.string.request_failed_code, 4006), ShadowToast.getTextOfLatestToast());
        assertEquals("", text(quiz, R.id.rateTextView));
        assertEquals(null, server.data.getJSONArray("quizRecords"));
    }
}
