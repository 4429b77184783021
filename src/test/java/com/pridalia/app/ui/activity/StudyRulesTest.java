/*
 * Robolectric tests of the rules behind the study screens, each against a server started with
 * student1 logged in by StudyTestSupport.start. A test first shapes student1's progress record on
 * the server, or sets the session's program, unit, module and review flag with openTile, and then
 * builds a study activity and drives it with clicks and typed text. Replies arrive asynchronously,
 * so each step waits with waitUntil on a visible text, a dialog or a logged request before going
 * on. Results are checked in three places: the dialog or activity the screen opens, the result
 * code it finishes with, and the server's log and progress record afterwards.
 */
package com.pridalia.app.ui.activity;

import static com.pridalia.app.AppTestSupport.click;
import static com.pridalia.app.AppTestSupport.latestDialog;
import static com.pridalia.app.AppTestSupport.text;
import static com.pridalia.app.AppTestSupport.waitUntil;
import static com.pridalia.app.ui.activity.StudyTestSupport.openTile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pridalia.app.MyApplication;
import com.pridalia.app.R;
import com.pridalia.app.constant.ResultCodes;
import com.pridalia.app.dialog.ExitConfirmDialog;
import com.pridalia.app.dialog.UnitQuizDialog;
import com.pridalia.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The rules the study screens rest on: what a session hands out (new words when learning, the words
 * not known when reviewing), the end of a unit, reinforcement until a word is spelled right,
 * leaving and coming back, a program without sentences.
 */
@RunWith(RobolectricTestRunner.class)
public class StudyRulesTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StudyTestSupport.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Replaces the learned and dropped word ids in student1's PEP3A Unit 1 record for module 1,
     * the record the spell screen reads. Each array is copied into a new ArrayList because
     * Arrays.asList gives a fixed-size view, and the JSON array must hold a list that can grow.
     */
    private void recordSpelling(Integer[] learned, Integer[] dropped) {
        JSONObject record = server.progress("student1", "PEP3A", "Unit 1", 1);
        record.put("learned", new JSONArray(new ArrayList<>(Arrays.asList(learned))));
        record.put("dropped", new JSONArray(new ArrayList<>(Arrays.asList(dropped))));
    }

    @Test
    public void aLearnedUnitOffersTheUnitQuizAndSaves() {
        // Every word of the unit is already in learned or dropped, so the spell screen has nothing
        // to teach and the test expects the unit-quiz offer straight away.
        recordSpelling(new Integer[]{1001, 1002, 1003}, new Integer[]{1004});
        openTile("Unit 1", 1, false);
        WordSpellActivity spell = Robolectric.buildActivity(WordSpellActivity.class).setup().get();
        waitUntil(() -> latestDialog() instanceof UnitQuizDialog);
        latestDialog().findViewById(R.id.btn_unit_quiz_confirm).performClick();
        Intent quiz = shadowOf(spell).getNextStartedActivity();
        assertEquals(WordQuizActivity.class.getName(), quiz.getComponent().getClassName());
        // The default of 0 makes a missing extra fail the check instead of passing unnoticed.
        assertEquals(15, quiz.getIntExtra("quizTypeId", 0));
        waitUntil(spell::isFinishing);
        // The screen finishes with REFRESH, and a save request must have reached the server by
        // then.
        assertEquals(ResultCodes.REFRESH, shadowOf(spell).getResultCode());
        assertTrue(server.log.contains("/app/studyFlow/save"));
    }

    @Test
    public void reviewBringsBackOnlyTheWordNotKnown() {
        // Here 1002 is the only dropped word, so review mode must hand out that one word and show
        // one left to review.
        recordSpelling(new Integer[]{1001, 1003, 1004}, new Integer[]{1002});
        openTile("Unit 1", 1, true);
        WordSpellActivity spell = Robolectric.buildActivity(WordSpellActivity.class).setup().get();
        waitUntil(() -> "banana".equals(text(spell, R.id.engExampleTextView)));
        assertEquals("剩余复习量：1", text(spell, R.id.tv_need_review));
        ((EditText) spell.findViewById(R.id.userInputEditText)).setText("banana");
        click(spell, R.id.commitButton);
        // Commit checks the typed spelling and next moves on; with the only review word done, the
        // completion dialog follows.
        click(spell, R.id.nextStepButton);
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(spell.getString(R.string.review_complete), shadowOf(done).getMessage().toString());
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(spell::isFinishing);
        // A finished review returns RESULT_CANCELED, unlike the REFRESH that the learning screens
        // return.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(spell).getResultCode());
        JSONObject record = server.progress("student1", "PEP3A", "Unit 1", 1);
        // After a right answer, 1002 leaves dropped and is added at the end of learned; the check
        // compares the whole array as text, so order matters.
        assertEquals("[1001,1003,1004,1002]", record.getString("learned"));
        assertEquals("[]", record.getString("dropped"));
    }

    @Test
    public void leavingMidUnitSavesAndTheNextVisitGoesOn() {
        openTile("Unit 1", 21, false);
        WordDictateActivity first = Robolectric.buildActivity(WordDictateActivity.class).setup().get();
        // Dictation shows the meaning and the student types the word.
        waitUntil(() -> "n. 苹果".equals(text(first, R.id.meaningTextView)));
        // Marked as not known, then the word is typed and the screen moves on, so the first word
        // counts as dropped.
        click(first, R.id.unawareButton);
        click(first, R.id.nextStepButton);
        ((EditText) first.findViewById(R.id.userInputEditText)).setText("apple");
        click(first, R.id.nextStepButton);
        waitUntil(() -> "n. 香蕉".equals(text(first, R.id.meaningTextView)));
        // Back in the middle of a unit asks for confirmation with an ExitConfirmDialog rather than
        // closing straight away.
        first.onBackPressed();
        assertTrue(latestDialog() instanceof ExitConfirmDialog);
        latestDialog().findViewById(R.id.btn_exit_confirm).performClick();
        waitUntil(first::isFinishing);
        assertEquals(ResultCodes.REFRESH, shadowOf(first).getResultCode());

        // A new activity built from the same session fields has to resume at the second word, with
        // the counter at 1/4.
        WordDictateActivity again = Robolectric.buildActivity(WordDictateActivity.class).setup().get();
        waitUntil(() -> "n. 香蕉".equals(text(again, R.id.meaningTextView)));
        assertEquals("1/4", text(again, R.id.rateTextView));
        // The word marked not known on the first visit stays in the server's dropped list.
        assertEquals("[1001]", server.progress("student1", "PEP3A", "Unit 1", 21).getString("dropped"));
    }

    @Test
    public void aWordReinforcedWrongComesBackUntilSpelledRight() {
        openTile("Unit 2", 0, false);
        WordLearnActivity learn = Robolectric.buildActivity(WordLearnActivity.class).setup().get();
        for (String word : new String[]{"cat", "dog", "bird"}) {
            waitUntil(() -> word.equals(text(learn, R.id.spellingTextView)));
            click(learn, R.id.knowButton);
            // Only cat is answered wrong; dog and bird are answered right.
            click(learn, word.equals("cat") ? R.id.wrongButton : R.id.rightButton);
            // For cat only, next is pressed three times before the loop waits for the following
            // word.
            for (int press = 0; word.equals("cat") && press < 3; press++) {
                click(learn, R.id.nextButton);
            }
        }
        waitUntil(learn::isFinishing);
        // The reinforcement screen is built from the intent the learn screen left when it
        // finished.
        WordReinforcementActivity strengthen = Robolectric.buildActivity(WordReinforcementActivity.class,
                shadowOf(learn).getNextStartedActivity()).setup().get();
        EditText input = strengthen.findViewById(R.id.userInputEditText);
        waitUntil(() -> "猫".equals(text(strengthen, R.id.engTrTextView)));
        // A wrong spelling shows the right one and turns the next button into the copy step.
        input.setText("kat");
        click(strengthen, R.id.commitButton);
        assertEquals("cat", text(strengthen, R.id.engExampleTextView));
        assertEquals("抄写", text(strengthen, R.id.nextStepButton));
        click(strengthen, R.id.nextStepButton);
        // Copying the word right moves on, and the screen asks the server for another
        // reinforcement word.
        input.setText("cat");
        click(strengthen, R.id.nextStepButton);
        // The second strengthenNext request and the cleared input mark the next round, which must
        // bring cat back.
        waitUntil(() -> server.log.stream().filter("/app/studyFlow/strengthenNext"::equals).count() == 2);
        waitUntil(() -> input.getText().length() == 0);
        assertEquals("猫", text(strengthen, R.id.engTrTextView));
        // Spelled right this time, so reinforcement ends and the unit quiz is offered.
        input.setText("cat");
        click(strengthen, R.id.commitButton);
        click(strengthen, R.id.nextStepButton);
        waitUntil(() -> latestDialog() instanceof UnitQuizDialog);
        // Only one id remains dropped on the server afterwards.
        assertEquals("[1005]", server.progress("student1", "PEP3A", "Unit 2", 0).getString("dropped"));
    }

    @Test
    public void aProgramWithoutSentencesSaysSoAndCloses() {
        openTile("Unit 1", 13, false);
        // Set after openTile, so the sentence screen sees PEP3B, a program with no sentences on
        // the server.
        MyApplication.getInstance().programName = "PEP3B";
        SentenceListenActivity listen = Robolectric.buildActivity(SentenceListenActivity.class).setup().get();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The message is compared exactly, punctuation included.
        assertEquals("你选择的课程暂时不支持例句学习，请返回学习中心选择其他教材。", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the finish the button posted before the activity is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(listen.isFinishing());
    }
}
