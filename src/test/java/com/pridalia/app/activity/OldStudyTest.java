/*
 * Tests the old study screens under Robolectric against a server started for each test: choosing a
 * mode and a unit, learning, spelling and dictating words, and putting the words of heard and
 * translated sentences in order. studying fills the application fields that the earlier screens
 * would have set, so each screen can be built on its own. Each test drives its screen through the
 * buttons. It then reads what the server stored for student1, PEP3A and Unit 1 through record, by
 * module number: 0 for learning, 1 spelling, 21 dictation, 13 listening and 14 translating.
 */
package com.pridalia.app.activity;

import static com.pridalia.app.AppTestSupport.latestDialog;
import static com.pridalia.app.AppTestSupport.nextStarted;
import static com.pridalia.app.AppTestSupport.startServer;
import static com.pridalia.app.AppTestSupport.text;
import static com.pridalia.app.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.pridalia.app.ActivityBase;
import com.pridalia.app.MyApplication;
import com.pridalia.app.R;
import com.pridalia.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;
import java.util.Arrays;

/**
 * The old version's study: the mode and unit choice, learning, spelling and dictating a unit's
 * words, listening to and translating its sentences, with the answers recorded in the same study
 * record as the newest version's.
 */
@RunWith(RobolectricTestRunner.class)
public class OldStudyTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        // The test device has its storage mounted, where the old screens keep the sounds.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The state the old login, the hub, the mode choice and the unit list leave in the application. */
    static MyApplication studying(String device, int deviceInt) {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.userId = "student1";
        app.aid = "A100";
        app.programName = "PEP3A";
        app.programCNName = "人教版-三年级上册";
        app.device = device;
        app.device_int = deviceInt;
        app.unitName = "Unit 1";
        app.learn_type = "2";
        return app;
    }

    private JSONObject record(int module) {
        // Returns the server's progress entry for one module, holding the "learned" and "dropped"
        // lists of word ids that the tests read.
        return server.progress("student1", "PEP3A", "Unit 1", module);
    }

    @Test
    public void theModeAndTheUnitLeadToTheirStudyScreen() {
        MyApplication app = studying("", 0);
        ActivityFunctionSelectDevice_ device = Robolectric.buildActivity(ActivityFunctionSelectDevice_.class).setup().get();
        // The bubble text comes from the server, so waiting for it means the screen has loaded.
        waitUntil(() -> text(device, R.id.learnBubble).length() > 0);
        assertEquals("人教版-三年级上册", text(device, R.id.programNameTextView));
        device.findViewById(R.id.spellLayout).performClick();
        assertEquals(ActivityFunctionSelectUnit_.class, nextStarted(device));
        // Tapping spelling stores "spell" on the application before the unit list opens.
        assertEquals("spell", app.device);

        ActivityFunctionSelectUnit_ units = Robolectric.buildActivity(ActivityFunctionSelectUnit_.class).setup().get();
        ListView list = units.findViewById(R.id.unitListView);
        waitUntil(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Unit 2", ((TextView) row.findViewById(R.id.unitNameTextView)).getText().toString());
        // Position 1 is the second unit. Picking it stores the unit's name and opens the spelling
        // screen chosen before.
        list.performItemClick(row, 1, 1);
        assertEquals(ActivityWordSpell_.class, nextStarted(units));
        assertEquals("Unit 2", app.unitName);
    }

    @Test
    public void learningAUnitRecordsTheKnownWordsAndTheOneNotKnown() {
        studying("learning", ActivityBase.LEARNINGMODE);
        ActivityWordLearn_ learn = Robolectric.buildActivity(ActivityWordLearn_.class).setup().get();
        for (String word : new String[]{"apple", "banana", "orange", "grape"}) {
            // Each word is awaited before its buttons are pressed, because the next word shows
            // only after the screen moves on.
            waitUntil(() -> word.equals(text(learn, R.id.spellingTextView)));
            if (word.equals("banana")) {
                // Denying a word shows its meaning at once, and the three plays then happen on
                // that same word.
                learn.findViewById(R.id.denyButton).performClick();
                assertEquals("n. 香蕉", text(learn, R.id.wordMeaningTextView));
                for (int i = 0; i < 3; i++) {
                    learn.findViewById(R.id.playButton).performClick();
                }
            } else {
                learn.findViewById(R.id.confirmButton).performClick();
                learn.findViewById(R.id.confirmButton).performClick();
            }
        }
        waitUntil(() -> latestDialog() != null && latestDialog().isShowing());
        // The closing dialog's second button ends the session and finishes the screen.
        latestDialog().findViewById(android.R.id.button2).performClick();
        waitUntil(learn::isFinishing);
        // The ids follow the word order: apple, orange and grape are 1001, 1003 and 1004, and
        // banana, the denied word, is 1002.
        assertEquals(Arrays.asList(1001, 1003, 1004), record(0).getJSONArray("learned"));
        assertEquals(Arrays.asList(1002), record(0).getJSONArray("dropped"));
    }

    /**
     * Types into the input field and taps the next-step button, which have the same ids on every
     * typing screen.
     */
    private static void answer(Activity screen, String input) {
        ((EditText) screen.findViewById(R.id.inputEditText)).setText(input);
        screen.findViewById(R.id.nextStepButton).performClick();
    }

    @Test
    public void spellingAWrongWordGoesThroughItsCopy() {
        studying("spell", ActivityBase.SPELLMODE);
        ActivityWordSpell_ spell = Robolectric.buildActivity(ActivityWordSpell_.class).setup().get();
        // The spelling screen first shows only the phonetic form. The word itself appears after a
        // right answer.
        waitUntil(() -> "[ˈæpl]".equals(text(spell, R.id.spellTextView)));
        answer(spell, "apple");
        assertEquals("apple", text(spell, R.id.spellTextView));
        spell.findViewById(R.id.nextStepButton).performClick();
        waitUntil(() -> text(spell, R.id.spellTextView).equals("[bəˈnɑːnə]"));
        answer(spell, "banan");
        // A wrong spelling reveals the meaning instead of moving on to the next word.
        assertEquals("n. 香蕉", text(spell, R.id.meaningTextView));
        spell.findViewById(R.id.nextStepButton).performClick();
        // After a miss, the next tap switches to copying the word, as this status text shows.
        assertEquals("抄写", text(spell, R.id.statusTextView));
        answer(spell, "banana");
        spell.findViewById(R.id.nextStepButton).performClick();
        waitUntil(() -> record(1).getJSONArray("learned").size() + record(1).getJSONArray("dropped").size() == 2);
        // Copying banana correctly still leaves it dropped. Only apple, spelt right on the first
        // try, is learned.
        assertEquals(Arrays.asList(1001), record(1).getJSONArray("learned"));
        assertEquals(Arrays.asList(1002), record(1).getJSONArray("dropped"));
    }

    @Test
    public void dictatingRecordsAWrongWordAsNotKnown() {
        studying("dictate", ActivityBase.DICTATEMODE);
        ActivityWordDictate_ dictate = Robolectric.buildActivity(ActivityWordDictate_.class).setup().get();
        waitUntil(() -> "n. 苹果".equals(text(dictate, R.id.meaningTextView)));
        // The first try is wrong and the second right, before the screen moves to the next word.
        answer(dictate, "aple");
        dictate.findViewById(R.id.nextStepButton).performClick();
        answer(dictate, "apple");
        dictate.findViewById(R.id.nextStepButton).performClick();
        waitUntil(() -> "n. 香蕉".equals(text(dictate, R.id.meaningTextView)));
        answer(dictate, "banana");
        dictate.findViewById(R.id.nextStepButton).performClick();
        waitUntil(() -> record(21).getJSONArray("learned").size() + record(21).getJSONArray("dropped").size() == 2);
        // Only banana's result is checked, since it was typed right the first time.
        assertTrue(record(21).getJSONArray("learned").contains(1002));
    }

    /** Taps the word cells in the order of the sentence's words. */
    static void place(ViewGroup cells, String... words) {
        for (String word : words) {
            for (int i = 0; i < cells.getChildCount(); i++) {
                TextView cell = (TextView) cells.getChildAt(i);
                if (cell.getVisibility() == View.VISIBLE && cell.getText().toString().trim().equals(word)) {
                    cell.performClick();
                    break;
                }
            }
        }
    }

    @Test
    public void listeningToASentenceRecordsItRightOrWrong() {
        studying("sentence_listen", ActivityBase.LISTENMODE);
        ActivitySentenceListening listen = Robolectric.buildActivity(ActivitySentenceListening.class).setup().get();
        ViewGroup cells = listen.findViewById(R.id.inputArea);
        // Three cells, one for each word of the first sentence.
        waitUntil(() -> cells.getChildCount() == 3);
        assertEquals("我喜欢苹果。", text(listen, R.id.chnExampleTextView));
        // The first sentence, as every later one, hides its answer and its next step until answered.
        assertEquals(View.GONE, listen.findViewById(R.id.right_Layout).getVisibility());
        assertEquals(View.GONE, listen.findViewById(R.id.btn_commit).getVisibility());
        place(cells, "I", "like", "apples");
        // Placing every word makes the commit button appear.
        assertEquals(View.VISIBLE, listen.findViewById(R.id.btn_commit).getVisibility());
        listen.findViewById(R.id.btn_commit).performClick();
        // One saved result means the first sentence is done. The next sentence has five words.
        waitUntil(() -> record(13).getJSONArray("learned").size() + record(13).getJSONArray("dropped").size() == 1);
        waitUntil(() -> cells.getChildCount() == 5);
        // "Can" and "I" are swapped, so this answer is wrong.
        place(cells, "I", "Can", "have", "a", "banana");
        listen.findViewById(R.id.btn_commit).performClick();
        // wrong: the sentence is copied in its right order before it is saved
        assertEquals(View.VISIBLE, cells.getVisibility());
        place(cells, "Can", "I", "have", "a", "banana");
        listen.findViewById(R.id.btn_commit).performClick();
        waitUntil(() -> record(13).getJSONArray("learned").size() + record(13).getJSONArray("dropped").size() == 2);
        // 3001 is the first sentence, answered right. 3002 is the second, which is dropped even
        // though its copy was right.
        assertTrue(record(13).getJSONArray("learned").contains(3001));
        assertTrue(record(13).getJSONArray("dropped").contains(3002));
    }

    @Test
    public void translatingASentenceShowsItsChineseAndRecordsIt() {
        studying("sentence_translate", ActivityBase.TRANSLATEMODE);
        ActivitySentenceTranslate translate = Robolectric.buildActivity(ActivitySentenceTranslate.class).setup().get();
        ViewGroup cells = translate.findViewById(R.id.linearLayout);
        waitUntil(() -> cells.getChildCount() == 3);
        ViewGroup chinese = translate.findViewById(R.id.chinese_Layout);
        assertEquals("我喜欢苹果。", ((TextView) chinese.getChildAt(0)).getText().toString());
        assertEquals(View.GONE, translate.findViewById(R.id.rel_show_Layout).getVisibility());
        place(cells, "I", "like", "apples");
        // Playing the sentence again lights its words in turn, the first at once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TextView first = (TextView) ((ViewGroup) translate.findViewById(R.id.right_Layout)).getChildAt(0);
        translate.findViewById(R.id.btn_play).performClick();
        // idle runs only what is due at this moment, so only the first word has lit when it is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.RED, first.getCurrentTextColor());
        translate.findViewById(R.id.btn_commit).performClick();
        // The translated sentence is saved as learned under module 14.
        waitUntil(() -> record(14).getJSONArray("learned").contains(3001));
    }
}
