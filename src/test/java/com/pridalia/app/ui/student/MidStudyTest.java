/*
 * Drives each student study screen under Robolectric against a server that startServer creates for
 * every test, with student1 logged in. A test sets the module type, builds the home activity and
 * taps its start button. It then builds the screen from the intent the home page started for
 * result, because Robolectric only records that intent and launches nothing. Shared helpers find
 * letter or word tiles by their shown text and tap them, answer the latest alert dialog and read
 * drawable ids. Each test checks counters and texts on screen, then the learned and dropped id
 * lists the server keeps for student1, PEP3A, Unit 1 and that module type.
 */
package com.pridalia.app.ui.student;

import static com.pridalia.app.AppTestSupport.click;
import static com.pridalia.app.AppTestSupport.login;
import static com.pridalia.app.AppTestSupport.startServer;
import static com.pridalia.app.AppTestSupport.text;
import static com.pridalia.app.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.pridalia.app.MyApplication;
import com.pridalia.app.R;
import com.pridalia.app.constant.ResultCodes;
import com.pridalia.app.view.WordWrapView;
import com.pridalia.app.ui.student.activity.ActivityFunctionIndex;
import com.pridalia.app.ui.activity.SentenceTranslateActivity;
import com.pridalia.app.ui.student.activity.ActivitySentenceListening;
import com.pridalia.app.ui.student.activity.ActivitySentenceWrite;
import com.pridalia.app.ui.student.activity.ActivityWordDictate;
import com.pridalia.app.ui.student.activity.ActivityWordLearn;
import com.pridalia.app.ui.student.activity.ActivityWordSpell;
import com.pridalia.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The mid version's study screens as its home page opens them for the module chosen: word
 * learning, spelling and dictation, sentence listening, translation and writing, each with one
 * wrong answer, recorded in the study record the newest version reads.
 */
@RunWith(RobolectricTestRunner.class)
public class MidStudyTest {
    /**
     * One server per test; assertions read its progress records and its request log.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // The server is started before the account logs in, and every progress assertion in this
        // class reads that same account.
        server = startServer();
        login("student1");
    }

    @After
    public void tearDown() {
        // JUnit runs this after every test, failed or not, so no test leaves its server running.
        server.stop();
    }

    /** The home page of the module, loaded. */
    static ActivityFunctionIndex home(int moduleType) {
        // Set on the application before the activity is built, because the module chosen decides
        // which screen the start button opens: the tests below check that 0 opens word learning, 1
        // spelling, 21 dictation, 13 listening, 14 translation and 82 writing.
        MyApplication.getInstance().moduleType = moduleType;
        ActivityFunctionIndex index = Robolectric.buildActivity(ActivityFunctionIndex.class).setup().get();
        // The unit name is filled only once the home page has its data, so callers get a page
        // whose start button has something to open.
        waitUntil(() -> text(index, R.id.unitNameTextView).length() > 0);
        return index;
    }

    /** A tap on the home page's start button, which acts once its animation has run. */
    static void pressStart(ActivityFunctionIndex index) {
        View start = index.findViewById(R.id.primaryButton);
        // The tap is sent as a raw down and up pair of touch events rather than as a click, and
        // neither event is recycled.
        start.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        start.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // Moves the main looper's clock one second forward, so work the button posts to run after
        // its animation runs before this method returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The screen the start button of the module's home page opens. */
    static Intent startFromHome(int moduleType) {
        ActivityFunctionIndex index = home(moduleType);
        pressStart(index);
        // Returns the intent, not an activity; if nothing was started for result, the call returns
        // null and the field access throws.
        return shadowOf(index).getNextStartedActivityForResult().intent;
    }

    /**
     * The button is one of the DialogInterface.BUTTON_ constants, and the cast fails if the latest
     * dialog is not an AlertDialog.
     */
    static void answerDialog(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Runs whatever the button's handler posted to the main looper, such as finishing the
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the letter tiles of the word, each a tile not yet taken. */
    static void tapLetters(View screen, String letters) {
        GridView grid = screen.findViewById(R.id.keyboardGridView);
        ListAdapter tiles = grid.getAdapter();
        // One flag per tile, so a repeated letter is matched to a different tile each time: in
        // apple the second p skips the tile the first p took.
        boolean[] taken = new boolean[tiles.getCount()];
        for (char letter : letters.toCharArray()) {
            int tile = 0;
            // Each tile's view is inflated anew from the adapter just to read its letter; if no
            // untaken tile matches, tile runs past the array and an ArrayIndexOutOfBoundsException
            // ends the test.
            while (taken[tile] || !String.valueOf(letter).equals(
                    ((TextView) tiles.getView(tile, null, grid).findViewById(R.id.charTextView)).getText().toString())) {
                tile++;
            }
            taken[tile] = true;
            // The tile index is passed as both position and id, and the view argument is null.
            grid.performItemClick(null, tile, tile);
        }
    }

    /** Spells (or dictates) apple right and banana wrong, then copies it, and leaves. */
    private void spellAppleRightAndBananaWrong(Activity screen, int moduleType) {
        // The rate reads done over total, here four words, and waiting on it makes sure the first
        // word's tiles are in place.
        waitUntil(() -> text(screen, R.id.rateTextView).equals("0/4"));
        tapLetters(screen.getWindow().getDecorView(), "apple");
        click(screen, R.id.commitButton);
        assertEquals(screen.getString(R.string.next), text(screen, R.id.nextStepButton));
        click(screen, R.id.nextStepButton);
        waitUntil(() -> text(screen, R.id.rateTextView).equals("1/4"));
        // The misspelling uses exactly the letters of banana, three a, two n and one b, so every
        // letter still finds a free tile.
        tapLetters(screen.getWindow().getDecorView(), "baanan");
        click(screen, R.id.commitButton);
        // A wrong answer turns the next button into a copy button and shows the word's meaning.
        assertEquals(screen.getString(R.string.copy), text(screen, R.id.nextStepButton));
        assertEquals("n. 香蕉", text(screen, R.id.meaningTextView));
        click(screen, R.id.nextStepButton);
        // Typing the right word during the copy step turns the button back to next before any
        // click, and the rate stays at 1/4 until next is pressed.
        tapLetters(screen.getWindow().getDecorView(), "banana");
        assertEquals(screen.getString(R.string.next), text(screen, R.id.nextStepButton));
        click(screen, R.id.nextStepButton);
        waitUntil(() -> text(screen, R.id.rateTextView).equals("2/4"));
        // Leaving after two words asks for confirmation; the positive button confirms, and the
        // screen must be finishing before the record is read.
        screen.onBackPressed();
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        waitUntil(screen::isFinishing);
        // Only the words reached are recorded: the one answered right is learned, and the one
        // answered wrong is dropped even though it was copied afterwards.
        assertEquals("[1001]", server.progress("student1", "PEP3A", "Unit 1", moduleType).getString("learned"));
        assertEquals("[1002]", server.progress("student1", "PEP3A", "Unit 1", moduleType).getString("dropped"));
    }

    @Test
    public void spellingMarksAWrongSpellingAndHasItCopied() {
        Intent opened = startFromHome(1);
        assertEquals(ActivityWordSpell.class.getName(), opened.getComponent().getClassName());
        // The screen is built with the intent the home page gave, so whatever extras it carries
        // reach it.
        spellAppleRightAndBananaWrong(Robolectric.buildActivity(ActivityWordSpell.class, opened).setup().get(), 1);
    }

    @Test
    public void dictationShowsTheMeaningAndMarksAWrongWord() {
        Intent opened = startFromHome(21);
        assertEquals(ActivityWordDictate.class.getName(), opened.getComponent().getClassName());
        ActivityWordDictate dictate = Robolectric.buildActivity(ActivityWordDictate.class, opened).setup().get();
        // Dictation shows the first word's meaning before any letter is tapped, and the shared
        // steps then wait for 0/4 as with spelling.
        waitUntil(() -> text(dictate, R.id.meaningTextView).equals("n. 苹果"));
        spellAppleRightAndBananaWrong(dictate, 21);
    }

    @Test
    public void dictationOfTheLastWordSavesAndLeaves() {
        ActivityWordDictate dictate = Robolectric.buildActivity(ActivityWordDictate.class, startFromHome(21)).setup().get();
        String[] words = {"apple", "banana", "orange", "grape"};
        for (int i = 0; i < words.length; i++) {
            // A fresh local per pass, because the lambda can only capture an effectively final
            // value.
            String rate = i + "/4";
            waitUntil(() -> text(dictate, R.id.rateTextView).equals(rate));
            tapLetters(dictate.getWindow().getDecorView(), words[i]);
            click(dictate, R.id.commitButton);
            click(dictate, R.id.nextStepButton);
        }
        // After the fourth word the screen finishes on its own, with no dialog to answer, and all
        // four ids are learned in the order given.
        waitUntil(dictate::isFinishing);
        assertEquals("[1001,1002,1003,1004]", server.progress("student1", "PEP3A", "Unit 1", 21).getString("learned"));
    }

    /** Taps the word's tile (the first one still shown) in the row of tiles. */
    static void tapWords(Activity activity, String... words) {
        WordWrapView tiles = activity.findViewById(R.id.userInputWordWrapView);
        for (String word : words) {
            int i = 0;
            // Tiles that are not VISIBLE are skipped, so a word that appears twice is matched to a
            // tile still shown; if none matches, getChildAt returns null past the last child and
            // the loop throws.
            while (tiles.getChildAt(i).getVisibility() != View.VISIBLE
                    || !word.equals(((TextView) tiles.getChildAt(i)).getText().toString())) {
                i++;
            }
            tiles.getChildAt(i).performClick();
        }
        // One idle after all taps lets the screen judge the whole answer.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int iconOf(Activity activity, int id) {
        // Reads the resource id the drawable was created from, which Robolectric's shadow records,
        // so the tests compare it with R.mipmap.dui and R.mipmap.cuo.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void listeningMarksAWrongOrderAndHasItRebuilt() {
        Intent opened = startFromHome(13);
        assertEquals(ActivitySentenceListening.class.getName(), opened.getComponent().getClassName());
        ActivitySentenceListening listen = Robolectric.buildActivity(ActivitySentenceListening.class, opened).setup().get();
        waitUntil(() -> "0/3".equals(text(listen, R.id.rateTextView)));
        // The listening layout has no second sound view.
        assertNull(listen.findViewById(R.id.sentenceSoundTextView2));
        tapWords(listen, "I", "like", "apples");
        assertEquals(R.mipmap.dui, iconOf(listen, R.id.answerImageview));
        click(listen, R.id.nextStepButton);
        waitUntil(() -> "1/3".equals(text(listen, R.id.rateTextView)));
        // The first two words are swapped, so the answer is marked wrong and the Chinese sentence
        // and the right answer are shown.
        tapWords(listen, "I", "Can", "have", "a", "banana");
        assertEquals(R.mipmap.cuo, iconOf(listen, R.id.answerImageview));
        assertEquals("我能吃一根香蕉吗？", text(listen, R.id.chnExampleTextView));
        assertEquals(View.VISIBLE, listen.findViewById(R.id.rightAnswerWordWrapView).getVisibility());
        click(listen, R.id.nextStepButton);
        // Rebuilding the sentence in the right order marks it right, but the rate moves on only
        // after next is pressed.
        tapWords(listen, "Can", "I", "have", "a", "banana");
        assertEquals(R.mipmap.dui, iconOf(listen, R.id.answerImageview));
        click(listen, R.id.nextStepButton);
        waitUntil(() -> "2/3".equals(text(listen, R.id.rateTextView)));
        assertEquals("[3001]", server.progress("student1", "PEP3A", "Unit 1", 13).getString("learned"));
        // The sentence first answered wrong is dropped although it was rebuilt.
        assertEquals("[3002]", server.progress("student1", "PEP3A", "Unit 1", 13).getString("dropped"));
    }

    @Test
    public void translationOpensTheScreenOfThatJob() {
        Intent opened = startFromHome(14);
        assertEquals(SentenceTranslateActivity.class.getName(), opened.getComponent().getClassName());
        SentenceTranslateActivity translate = Robolectric.buildActivity(SentenceTranslateActivity.class, opened).setup().get();
        waitUntil(() -> "我喜欢苹果。".equals(text(translate, R.id.chnExampleTextView)));
        tapWords(translate, "I", "like", "apples");
        click(translate, R.id.nextStepButton);
        waitUntil(() -> "我能吃一根香蕉吗？".equals(text(translate, R.id.chnExampleTextView)));
        // One right sentence is enough to find its id in learned while the second is shown.
        assertEquals("[3001]", server.progress("student1", "PEP3A", "Unit 1", 14).getString("learned"));
    }

    @Test
    public void writingMarksAWrongSentenceAndHasItCopied() {
        Intent opened = startFromHome(82);
        assertEquals(ActivitySentenceWrite.class.getName(), opened.getComponent().getClassName());
        ActivitySentenceWrite write = Robolectric.buildActivity(ActivitySentenceWrite.class, opened).setup().get();
        EditText input = write.findViewById(R.id.userInputEditText);
        waitUntil(() -> "我喜欢苹果。".equals(text(write, R.id.chnExampleTextView)));
        assertEquals(View.VISIBLE, write.findViewById(R.id.nextStepButton).getVisibility());
        // Writing has no commit button, so the next button both checks an answer and moves on.
        assertNull(write.findViewById(R.id.commitButton));
        input.setText("I like apples.");
        click(write, R.id.nextStepButton);
        // The first click only checks, and the second click, below, moves on.
        assertEquals(write.getString(R.string.answer_right), text(write, R.id.topTipTextView));
        click(write, R.id.nextStepButton);
        waitUntil(() -> "我能吃一根香蕉吗？".equals(text(write, R.id.chnExampleTextView)));
        input.setText("Can I have a banan?");
        click(write, R.id.nextStepButton);
        assertEquals(write.getString(R.string.answer_wrong), text(write, R.id.topTipTextView));
        // The wrong answer shows the expected English sentence and turns the button into copy.
        assertEquals("Can I have a banana?", text(write, R.id.engExampleTextView));
        assertEquals(write.getString(R.string.copy), text(write, R.id.nextStepButton));
        click(write, R.id.nextStepButton);
        input.setText("Can I have a banana?");
        // Setting the right text alone turns the button back to next, before any click.
        assertEquals(write.getString(R.string.next), text(write, R.id.nextStepButton));
        click(write, R.id.nextStepButton);
        waitUntil(() -> "橙子在桌子上。".equals(text(write, R.id.chnExampleTextView)));
        assertEquals("[3001]", server.progress("student1", "PEP3A", "Unit 1", 82).getString("learned"));
        assertEquals("[3002]", server.progress("student1", "PEP3A", "Unit 1", 82).getString("dropped"));
    }

    private int posts(String path) {
        // Counts the entries of the server's log that equal the path.
        return (int) server.log.stream().filter(path::equals).count();
    }

    @Test
    public void learningMarksTheWordNotKnown() {
        Intent opened = startFromHome(0);
        assertEquals(ActivityWordLearn.class.getName(), opened.getComponent().getClassName());
        ActivityWordLearn learn = Robolectric.buildActivity(ActivityWordLearn.class, opened).setup().get();
        String[] words = {"apple", "banana", "orange", "grape"};
        for (int i = 0; i < words.length; i++) {
            String word = words[i];
            waitUntil(() -> word.equals(text(learn, R.id.spellingTextView)));
            // Only the second word, banana, is marked not known; the three other words take the
            // know and right buttons.
            if (i == 1) {
                click(learn, R.id.unknowButton);
                assertEquals("n. 香蕉", text(learn, R.id.wordMeaningTextView));
                assertEquals(View.VISIBLE, learn.findViewById(R.id.engExampleLayout).getVisibility());
                // Three presses of next take the unknown word's explanation to the end before the
                // next word.
                for (int press = 0; press < 3; press++) {
                    click(learn, R.id.nextButton);
                }
            } else {
                click(learn, R.id.knowButton);
                click(learn, R.id.rightButton);
            }
            int submitted = i + 1;
            // Waiting for i + 1 submits ties each word to exactly one post before the next word is
            // checked; submitted is a fresh final for the lambda.
            waitUntil(() -> posts("/app/studyFlow/submit") == submitted);
        }
        // Checking both the type and isShowing skips any earlier or non-alert dialog and waits
        // until the closing dialog is on screen.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        // The negative button leaves the screen, which reports ResultCodes.REFRESH to the home
        // page that started it for result.
        answerDialog(DialogInterface.BUTTON_NEGATIVE);
        waitUntil(learn::isFinishing);
        assertEquals(ResultCodes.REFRESH, shadowOf(learn).getResultCode());
        // Only the word marked not known is dropped, and the other three are learned in order.
        assertEquals("[1001,1003,1004]", server.progress("student1", "PEP3A", "Unit 1", 0).getString("learned"));
        assertEquals("[1002]", server.progress("student1", "PEP3A", "Unit 1", 0).getString("dropped"));
    }
}
