/*
 * Drives the sentence screens that the home tiles open, on Unit 1 with three sentences, against
 * the server from StudyTestSupport.start. Answers are built by tapping word tiles by their text,
 * or by typing into the input for writing. The checks cover the answer icons, the coloured marks
 * and the rate text. The learned and dropped sentence ids that the server stores per module are
 * checked as well, along with the home status's count.
 */
package com.pridalia.app.ui.activity;

import static com.pridalia.app.AppTestSupport.click;
import static com.pridalia.app.AppTestSupport.text;
import static com.pridalia.app.AppTestSupport.waitUntil;
import static com.pridalia.app.ui.activity.StudyTestSupport.iconOf;
import static com.pridalia.app.ui.activity.StudyTestSupport.openTile;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.pridalia.app.R;
import com.pridalia.app.view.WordWrapView;
import com.pridalia.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Sentence study as the home page's tiles open it (modules 13 listen, 14 translate, 82 write) on
 * a unit of three sentences.
 */
@RunWith(RobolectricTestRunner.class)
public class SentenceStudyTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StudyTestSupport.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Taps the word's tile (the first one still shown) in the row of tiles. */
    private static void tap(Activity activity, int row, String... words) {
        WordWrapView tiles = activity.findViewById(row);
        for (String word : words) {
            // Only visible tiles are matched, and the loop stops at the first match, so a repeated
            // word picks the next visible tile with that text. A word that is not found is skipped
            // without error.
            for (int i = 0; i < tiles.getChildCount(); i++) {
                TextView tile = (TextView) tiles.getChildAt(i);
                if (tile.getVisibility() == View.VISIBLE && word.equals(tile.getText().toString())) {
                    tile.performClick();
                    break;
                }
            }
        }
        // Idling runs the work the clicks posted, so callers can assert straight after tapping.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int colourOf(TextView view) {
        // The text must be Spanned with at least one ForegroundColorSpan; otherwise the cast or
        // spans[0] fails.
        ForegroundColorSpan[] spans = ((Spanned) view.getText()).getSpans(0, view.length(), ForegroundColorSpan.class);
        return spans[0].getForegroundColor();
    }

    @Test
    public void listeningAssemblesOneSentenceRightAndOneWrong() {
        openTile("Unit 1", 13, false);
        SentenceListenActivity listen = Robolectric.buildActivity(SentenceListenActivity.class).setup().get();
        WordWrapView slots = listen.findViewById(R.id.userAnswerWordWrapViews);
        // The rate reads 0/3 before any sentence is answered.
        waitUntil(() -> "0/3".equals(text(listen, R.id.rateTextView)));
        assertEquals(4 + 2, slots.getChildCount());
        tap(listen, R.id.userInputWordWrapView, "I", "like", "apples");
        assertEquals(R.mipmap.icon_right1, iconOf(listen, R.id.answerImageview));
        click(listen, R.id.nextStepButton);
        waitUntil(() -> "1/3".equals(text(listen, R.id.rateTextView)));
        // The wrong word order marks the first slot red and shows the Chinese translation.
        tap(listen, R.id.userInputWordWrapView, "I", "Can", "have", "a", "banana");
        assertEquals(R.mipmap.icon_wrong, iconOf(listen, R.id.answerImageview));
        assertEquals(Color.RED, colourOf((TextView) slots.getChildAt(0)));
        assertEquals("我能吃一根香蕉吗？", text(listen, R.id.tv_sentence_tra));
        click(listen, R.id.nextStepButton);
        // After the miss, the sentence must still be assembled correctly before the rate moves on.
        tap(listen, R.id.userInputWordWrapView, "Can", "I", "have", "a", "banana");
        assertEquals(R.mipmap.icon_right1, iconOf(listen, R.id.answerImageview));
        click(listen, R.id.nextStepButton);
        waitUntil(() -> "2/3".equals(text(listen, R.id.rateTextView)));
        JSONObject record = server.progress("student1", "PEP3A", "Unit 1", 13);
        // The first sentence, right at the first try, is learned; the second is dropped even
        // though it was corrected later.
        assertEquals("[3001]", record.getString("learned"));
        assertEquals("[3002]", record.getString("dropped"));
    }

    @Test
    public void translationShowsTheChineseAndArrangesTheEnglish() {
        openTile("Unit 1", 14, false);
        SentenceTranslateActivity translate = Robolectric.buildActivity(SentenceTranslateActivity.class).setup().get();
        waitUntil(() -> "我喜欢苹果。".equals(text(translate, R.id.chnExampleTextView)));
        tap(translate, R.id.userInputWordWrapView, "I", "like", "apples");
        assertEquals(R.mipmap.icon_right1, iconOf(translate, R.id.answerImageview));
        click(translate, R.id.nextStepButton);
        waitUntil(() -> "我能吃一根香蕉吗？".equals(text(translate, R.id.chnExampleTextView)));
        // A right translation saves the first sentence as learned in module 14.
        assertEquals("[3001]", server.progress("student1", "PEP3A", "Unit 1", 14).getString("learned"));
    }

    @Test
    public void writingMarksAnEmptyAnswerAndATypoWordByWord() {
        openTile("Unit 1", 82, false);
        SentenceWriteActivity write = Robolectric.buildActivity(SentenceWriteActivity.class).setup().get();
        EditText input = write.findViewById(R.id.userInputEditText);
        WordWrapView marked = write.findViewById(R.id.userAnswerWordWrapView);
        waitUntil(() -> "我喜欢苹果。".equals(text(write, R.id.chnExampleTextView)));
        // Committing an empty answer counts as wrong and marks each slot with a red underscore.
        click(write, R.id.commitButton);
        assertEquals(write.getString(R.string.answer_wrong), text(write, R.id.topTipTextView));
        waitUntil(() -> marked.getChildCount() == 4);
        assertEquals("_", ((TextView) marked.getChildAt(0)).getText().toString());
        assertEquals(Color.parseColor("#F33C3C"), ((TextView) marked.getChildAt(0)).getCurrentTextColor());
        // A wrong sentence must be copied out before the next one is shown.
        copyTheSentence(write, input, "I like apples.");
        waitUntil(() -> "我能吃一根香蕉吗？".equals(text(write, R.id.chnExampleTextView)));

        input.setText("Can I have a banan?");
        click(write, R.id.commitButton);
        // With the typo, the correct words are marked green and only the misspelled fifth word is
        // red.
        waitUntil(() -> marked.getChildCount() == 6);
        assertEquals(Color.parseColor("#06BD7E"), ((TextView) marked.getChildAt(0)).getCurrentTextColor());
        assertEquals("banan", ((TextView) marked.getChildAt(4)).getText().toString());
        assertEquals(Color.parseColor("#F33C3C"), ((TextView) marked.getChildAt(4)).getCurrentTextColor());
        copyTheSentence(write, input, "Can I have a banana?");
        waitUntil(() -> "橙子在桌子上。".equals(text(write, R.id.chnExampleTextView)));

        // Both written sentences were first answered wrongly, so both are dropped. The home status
        // reports the same count, 2.
        assertEquals("[3001,3002]", server.progress("student1", "PEP3A", "Unit 1", 82).getString("dropped"));
        JSONObject unit = StudyTestSupport.homeStatus().getJSONArray("unitStatusList").getJSONObject(0);
        assertEquals(2, unit.getIntValue("writeDropped"));
    }

    /** After a wrong answer: "copy", the sentence typed out, "next". */
    private static void copyTheSentence(Activity write, EditText input, String sentence) {
        // After a wrong answer, the first next click opens copying. The typed sentence turns the
        // button label into next, and the second click moves on.
        click(write, R.id.nextStepButton);
        input.setText(sentence);
        assertEquals(write.getString(R.string.next), text(write, R.id.nextStepButton));
        click(write, R.id.nextStepButton);
    }
}
