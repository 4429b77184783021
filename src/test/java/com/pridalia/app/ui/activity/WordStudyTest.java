/*
 * Exercises the word study screens against a test server that StudyTestSupport starts with a
 * four-word unit and that is stopped after each test. Most tests open a home tile by its module
 * number through openTile, build the screen the tile leads to, and drive it with clicks and typed
 * text. They wait on the server's request log, through posts, to know when submissions and sound
 * fetches have happened. Results are checked on screen and in the server's progress records for
 * each module, which hold learned and dropped word ids. The last test fills the application's word
 * list directly instead of opening a tile.
 */
package com.pridalia.app.ui.activity;

import static com.pridalia.app.AppTestSupport.click;
import static com.pridalia.app.AppTestSupport.latestDialog;
import static com.pridalia.app.AppTestSupport.text;
import static com.pridalia.app.AppTestSupport.waitUntil;
import static com.pridalia.app.ui.activity.StudyTestSupport.iconOf;
import static com.pridalia.app.ui.activity.StudyTestSupport.openTile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.pridalia.app.MyApplication;
import com.pridalia.app.R;
import com.pridalia.app.constant.ResultCodes;
import com.pridalia.app.dialog.RecognizerDialog;
import com.pridalia.app.dialog.UnitQuizDialog;
import com.pridalia.app.entity.WordBean;
import com.pridalia.app.util.Mp3Player;
import com.pridalia.app.util.StudyManager;
import com.pridalia.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Word study as the home page's tiles open it (module 0 memory with its reinforcement, 126 word
 * listening, 1 spelling, 21 dictation, 127 reading aloud) on a unit of four words, and the older
 * screens of the same jobs (word listening, listen-and-say).
 */
@RunWith(RobolectricTestRunner.class)
public class WordStudyTest {
    /**
     * Recreated per test; its log lists every requested path, and posts counts entries in it.
     */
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
     * Takes the foreground-colour spans covering the single character at index and returns the
     * colour of the last one found. The text must be Spanned or the cast fails. If no span covers
     * the character, indexing spans.length - 1 throws.
     */
    private static int colourAt(CharSequence text, int index) {
        ForegroundColorSpan[] spans = ((Spanned) text).getSpans(index, index + 1, ForegroundColorSpan.class);
        return spans[spans.length - 1].getForegroundColor();
    }

    /**
     * Counts exact matches of a path, so repeated requests each count. Waiting for a count of n
     * therefore waits for the nth request, not just any request.
     */
    private int posts(String path) {
        return (int) server.log.stream().filter(path::equals).count();
    }

    @Test
    public void learningMarksOneWordUnknownAndReinforcesIt() {
        openTile("Unit 1", 0, false);
        WordLearnActivity learn = Robolectric.buildActivity(WordLearnActivity.class).setup().get();
        String[] words = {"apple", "banana", "orange", "grape"};
        for (int i = 0; i < words.length; i++) {
            String word = words[i];
            // Each word shows only after the previous one is handled, so waiting on its spelling
            // keeps clicks from landing on the previous word.
            waitUntil(() -> word.equals(text(learn, R.id.spellingTextView)));
            // Only the second word, banana, is marked unknown: its meaning appears and three
            // presses of next move on. Every other word goes through know and then right.
            if (i == 1) {
                click(learn, R.id.unknowButton);
                assertEquals("香蕉", text(learn, R.id.wordMeaningTextView));
                for (int press = 0; press < 3; press++) {
                    click(learn, R.id.nextButton);
                }
            } else {
                click(learn, R.id.knowButton);
                click(learn, R.id.rightButton);
            }
            // Each word submits once, so after word i the log must hold i + 1 submits; after the
            // fourth word, that is 4.
            int submitted = i + 1;
            waitUntil(() -> posts("/app/studyFlow/submit") == submitted);
        }
        waitUntil(learn::isFinishing);
        Intent reinforce = shadowOf(learn).getNextStartedActivity();
        assertEquals(WordReinforcementActivity.class.getName(), reinforce.getComponent().getClassName());
        // One unknown word gives a reinforcement size of 1, read as a long extra.
        assertEquals(1, reinforce.getLongExtra("needStrengthenSize", 0));
        assertTrue(server.log.contains("/sound/word/apple.wav"));

        WordReinforcementActivity strengthen = Robolectric.buildActivity(WordReinforcementActivity.class, reinforce).setup().get();
        // Reinforcement shows the meaning and expects the spelling to be typed in.
        waitUntil(() -> "香蕉".equals(text(strengthen, R.id.engTrTextView)));
        ((TextView) strengthen.findViewById(R.id.userInputEditText)).setText("banana");
        click(strengthen, R.id.commitButton);
        click(strengthen, R.id.nextStepButton);
        // After the last reinforced word a unit quiz dialog is offered; cancelling it finishes the
        // screen with the REFRESH result code.
        waitUntil(() -> latestDialog() instanceof UnitQuizDialog);
        latestDialog().findViewById(R.id.btn_unit_quiz_cancel).performClick();
        waitUntil(strengthen::isFinishing);
        assertEquals(ResultCodes.REFRESH, shadowOf(strengthen).getResultCode());

        // The home status counts the three known words as learned and banana as dropped for the
        // memory module.
        JSONObject unit = StudyTestSupport.homeStatus().getJSONArray("unitStatusList").getJSONObject(0);
        assertEquals(3, unit.getIntValue("memoryLearned"));
        assertEquals(1, unit.getIntValue("memoryDropped"));
    }

    @Test
    public void spellingMarksARightAndAWrongAnswer() {
        openTile("Unit 1", 1, false);
        WordSpellActivity spell = Robolectric.buildActivity(WordSpellActivity.class).setup().get();
        EditText input = spell.findViewById(R.id.userInputEditText);
        // Waiting for the word's sound fetch makes sure the first word is loaded before anything
        // is typed.
        waitUntil(() -> posts("/sound/word/apple.wav") == 1);
        input.setText("apple");
        click(spell, R.id.commitButton);
        assertEquals(R.mipmap.icon_right1, iconOf(spell, R.id.img_isright));
        click(spell, R.id.nextStepButton);
        waitUntil(() -> posts("/sound/word/banana.wav") == 1);
        input.setText("banan");
        click(spell, R.id.commitButton);
        assertEquals(R.mipmap.icon_wrong, iconOf(spell, R.id.img_isright));
        // A wrong answer rewrites the input to "banan _". Index 5, the first character after the
        // typed letters, takes the warning colour, and index 0 is green. The next button turns
        // into copy (抄写).
        assertEquals("banan _", input.getText().toString());
        assertEquals(ContextCompat.getColor(spell, R.color.text_color_warn), colourAt(input.getText(), 5));
        assertEquals(ContextCompat.getColor(spell, R.color.green), colourAt(input.getText(), 0));
        assertEquals("抄写", text(spell, R.id.nextStepButton));
        // The first press starts copying; once the whole word is typed, a second press moves on,
        // as shown by the fetch of the next word's sound.
        click(spell, R.id.nextStepButton);
        input.setText("banana");
        click(spell, R.id.nextStepButton);
        waitUntil(() -> posts("/sound/word/orange.wav") == 1);
        // Progress is keyed by student, program, unit and module: apple (1001) is learned and
        // banana (1002) is dropped.
        JSONObject record = server.progress("student1", "PEP3A", "Unit 1", 1);
        assertEquals("[1001]", record.getString("learned"));
        assertEquals("[1002]", record.getString("dropped"));
    }

    @Test
    public void dictationRefusesAnEmptyAnswer() {
        openTile("Unit 1", 21, false);
        WordDictateActivity dictate = Robolectric.buildActivity(WordDictateActivity.class).setup().get();
        waitUntil(() -> "n. 苹果".equals(text(dictate, R.id.meaningTextView)));
        // An empty input is refused with a toast, and nothing is posted to the server.
        click(dictate, R.id.commitButton);
        assertEquals("抄写完才可以提交哦", ShadowToast.getTextOfLatestToast());
        assertEquals(0, posts("/app/studyFlow/submit"));
        ((EditText) dictate.findViewById(R.id.userInputEditText)).setText("apple");
        click(dictate, R.id.commitButton);
        // A correct entry needs commit and then next step; after that, apple's id is stored as
        // learned for module 21.
        click(dictate, R.id.nextStepButton);
        waitUntil(() -> "n. 香蕉".equals(text(dictate, R.id.meaningTextView)));
        assertEquals("[1001]", server.progress("student1", "PEP3A", "Unit 1", 21).getString("learned"));
    }

    @Test
    public void wordListeningPicksTheMeaningAmongFour() {
        openTile("Unit 1", 126, false);
        ActivityController<WordNewListenActivity> screen = Robolectric.buildActivity(WordNewListenActivity.class).setup();
        WordNewListenActivity listen = screen.get();
        // Option B holds apple's meaning, and option D is the fixed "none of the above" choice.
        waitUntil(() -> text(listen, R.id.optionBTextView).equals("B.  n. 苹果"));
        assertEquals("D.  以上都不对", text(listen, R.id.optionDTextView));
        click(listen, R.id.optionBTextView);
        assertEquals(Color.parseColor("#06BD7E"), ((TextView) listen.findViewById(R.id.optionBTextView)).getCurrentTextColor());
        click(listen, R.id.nextButton);
        waitUntil(() -> "banana".equals(text(listen, R.id.spellingTextView)));
        assertEquals("C.  n. 香蕉", text(listen, R.id.optionCTextView));
        // A wrong pick turns red (#F33C3C) and also shows the right option in green (#06BD7E).
        click(listen, R.id.optionATextView);
        assertEquals(Color.parseColor("#F33C3C"), ((TextView) listen.findViewById(R.id.optionATextView)).getCurrentTextColor());
        assertEquals(Color.parseColor("#06BD7E"), ((TextView) listen.findViewById(R.id.optionCTextView)).getCurrentTextColor());
        click(listen, R.id.nextButton);
        click(listen, R.id.nextButton2);
        click(listen, R.id.nextButton2);
        // This screen posts to the /student path; the test waits for the third post before reading
        // progress.
        waitUntil(() -> posts("/student/studyFlow/next") == 3);
        JSONObject record = server.progress("student1", "PEP3A", "Unit 1", 126);
        assertEquals("[1001]", record.getString("learned"));
        assertEquals("[1002]", record.getString("dropped"));
        screen.pause().stop().destroy();
        // Once the screen is destroyed, the shared studyFlowUrl ends with the /app path again.
        assertTrue(StudyManager.studyFlowUrl.endsWith("/app/studyFlow/next"));
    }

    @Test
    public void olderWordListeningScreenRecordsAKnownWord() {
        openTile("Unit 1", 126, false);
        WordListenActivity listen = Robolectric.buildActivity(WordListenActivity.class).setup().get();
        // The older screen for the same module records apple as learned after know and then right.
        waitUntil(() -> "apple".equals(text(listen, R.id.spellingTextView)));
        click(listen, R.id.knowButton);
        assertEquals("苹果", text(listen, R.id.wordMeaningTextView));
        click(listen, R.id.rightButton);
        waitUntil(() -> "banana".equals(text(listen, R.id.spellingTextView)));
        assertEquals("[1001]", server.progress("student1", "PEP3A", "Unit 1", 126).getString("learned"));
    }

    @Test
    public void readingAWordAloudIsScoredAndRecorded() throws ReflectiveOperationException {
        openTile("Unit 1", 127, false);
        // Primes the speech input with "apple" before the screen opens, so reading the first word
        // aloud scores 100分.
        StudyTestSupport.speakInto("apple");
        WordSayActivity say = Robolectric.buildActivity(WordSayActivity.class).setup().get();
        waitUntil(() -> "apple".equals(text(say, R.id.spellingTextView)));
        // The player field is private, so it is read by reflection to watch playback; renaming the
        // field breaks this test.
        java.lang.reflect.Field field = WordSayActivity.class.getDeclaredField("player");
        field.setAccessible(true);
        Mp3Player player = (Mp3Player) field.get(say);
        // Recording while the word sounds stops the sound; later words sound again.
        click(say, R.id.syllableImageView);
        waitUntil(player::isPlaying);
        click(say, R.id.img_recording);
        waitUntil(() -> say.findViewById(R.id.tv_score).getVisibility() == View.VISIBLE);
        assertEquals("100分", text(say, R.id.tv_score));
        click(say, R.id.btn_next);
        waitUntil(() -> "banana".equals(text(say, R.id.spellingTextView)));
        // Marking banana unknown shows its meaning, and the word sounds again on its own.
        click(say, R.id.btn_unknow);
        assertEquals("香蕉", text(say, R.id.tv_word_meaning));
        waitUntil(player::isPlaying);
        click(say, R.id.btn_next);
        waitUntil(() -> "orange".equals(text(say, R.id.spellingTextView)));
        JSONObject record = server.progress("student1", "PEP3A", "Unit 1", 127);
        assertEquals("[1001]", record.getString("learned"));
        assertEquals("[1002]", record.getString("dropped"));
    }

    @Test
    public void listenAndSayPlaysAndScoresEachWordOfTheList() {
        MyApplication app = MyApplication.getInstance();
        // Sets the application-wide state directly: study mode 0 and two words whose sound files
        // point at the test server.
        app.studyMode = 0;
        app.wordList = new java.util.ArrayList<>();
        for (String spelling : new String[]{"apple", "banana"}) {
            WordBean word = new WordBean();
            word.setSpelling(spelling);
            word.setMeaning("n.");
            word.setSoundFile(server.url() + "/sound/word/" + spelling + ".wav");
            app.wordList.add(word);
        }
        StudyTestSupport.speakInto("apple");
        ActivityController<ListenAndSayActivity> controller = Robolectric.buildActivity(ListenAndSayActivity.class).setup();
        ListenAndSayActivity say = controller.get();
        RecyclerView list = say.findViewById(R.id.listen_say_list);
        View row = StudyTestSupport.row(list, 0);
        row.findViewById(R.id.listen).performClick();
        waitUntil(() -> server.log.contains("/sound/word/apple.wav"));
        StudyTestSupport.row(list, 0).findViewById(R.id.speak).performClick();
        assertTrue(latestDialog() instanceof RecognizerDialog);
        // The score stays below zero until the recognizer has finished, so the wait holds until
        // the 100 arrives.
        waitUntil(() -> app.wordList.get(0).getEvaluatorScore() >= 0);
        assertEquals(100, app.wordList.get(0).getEvaluatorScore());
        assertEquals("100分", ((TextView) StudyTestSupport.row(list, 0).findViewById(R.id.score)).getText().toString());
        // Closing the screen leaves the app's words unscored for the next session.
        controller.pause().stop().destroy();
        assertEquals(-1, app.wordList.get(0).getEvaluatorScore());
    }
}
