/*
 * Robolectric tests of the rules behind the word book's screens, each against a server that
 * StudyTestSupport.start launched with student1 logged in and the cached audio cleared. A test
 * builds a screen, sets the session with openTile where the screen depends on it, and drives the
 * screen with clicks, typed text and, for recording, a fake microphone from speakInto. Replies
 * arrive asynchronously, so the tests wait on the server's log or on adapter counts, and idle the
 * main looper once a reply is logged, so that its handling on the main thread runs before the
 * asserts. Outcomes are read from views, toasts, drawable resource ids and the server's stored
 * collections and recordings.
 */
package com.pridalia.app.ui.activity;

import static com.pridalia.app.AppTestSupport.click;
import static com.pridalia.app.AppTestSupport.login;
import static com.pridalia.app.AppTestSupport.text;
import static com.pridalia.app.AppTestSupport.waitUntil;
import static com.pridalia.app.ui.activity.StudyTestSupport.iconOf;
import static com.pridalia.app.ui.activity.StudyTestSupport.row;
import static com.pridalia.app.ui.activity.WordBookTest.collect;
import static com.pridalia.app.ui.activity.WordBookTest.collected;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.shadows.ShadowToast;

/**
 * The rules the word book's screens rest on: a word the dictionary lacks, a collected word taken
 * out again, collections kept per user, a memory trace with nothing studied, the player's
 * dictation and the example sentences read aloud.
 */
@RunWith(RobolectricTestRunner.class)
public class WordBookRulesTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StudyTestSupport.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aWordTheDictionaryLacksListsNothingAndOpensAnEmptyPage() {
        ExcellentDictionaryActivity dictionary = Robolectric.buildActivity(ExcellentDictionaryActivity.class).setup().get();
        EditText search = dictionary.findViewById(R.id.et_search);
        // Typing alone starts the lookup; the results adapter exists only once the reply has
        // arrived, and for this word it is empty.
        search.setText("xyz");
        RecyclerView results = dictionary.findViewById(R.id.recycler_result);
        waitUntil(() -> results.getAdapter() != null);
        assertEquals(0, results.getAdapter().getItemCount());
        // The search action opens the details page even when the list is empty.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent details = shadowOf(dictionary).getNextStartedActivity();
        WordBrowsingActivity word = Robolectric.buildActivity(WordBrowsingActivity.class, details).setup().get();
        waitUntil(() -> server.log.contains("/app/student/dict/getWord"));
        // The request is logged before its reply is handled on the main thread, so the looper is
        // idled before the page is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // A word the dictionary lacks leaves the page blank and raises no toast.
        assertEquals("", text(word, R.id.tv_word));
        assertNull(ShadowToast.getLatestToast());
        // The word looked for heads the search history.
        search.setText("");
        // row lays the list out first, since a RecyclerView binds no rows without a layout pass.
        RecyclerView history = dictionary.findViewById(R.id.recycler_history);
        assertEquals("xyz", text(row(history, 0), R.id.tv_history_word));
    }

    @Test
    public void aCollectedWordIsTakenOutOnItsPageAndCollectionsAreEachUsers() {
        collect("apple");
        WordCollectionActivity collection = Robolectric.buildActivity(WordCollectionActivity.class).setup().get();
        RecyclerView list = collection.findViewById(R.id.recycler);
        waitUntil(() -> list.getAdapter() != null);
        // In edit mode, delete with nothing selected only shows a toast and sends no request.
        click(collection, R.id.tv_edit);
        click(collection, R.id.btn_delete);
        assertEquals("请选择要删除的单词", ShadowToast.getTextOfLatestToast());
        assertFalse(server.log.contains("/app/student/dict/deleteDictionary"));

        // Without edit mode, tapping a row's details opens that word's page.
        row(list, 0).findViewById(R.id.re_details).performClick();
        Intent details = shadowOf(collection).getNextStartedActivity();
        WordBrowsingActivity word = Robolectric.buildActivity(WordBrowsingActivity.class, details).setup().get();
        waitUntil(() -> word.findViewById(R.id.tv_word) != null && "apple".equals(text(word, R.id.tv_word)));
        // The icon is identified by the resource its drawable was created from, which changes from
        // collected to cancelled.
        assertEquals(R.mipmap.collection_word, iconOf(word, R.id.img_collect));
        click(word, R.id.img_collect);
        waitUntil(() -> iconOf(word, R.id.img_collect) == R.mipmap.cancel_collected);
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
        // Once taken out, student1 has no collected words left on the server.
        assertEquals("", collected(server, "student1"));

        collect("banana");
        // Logging in as student2 switches the user, and each user's collection stays separate.
        login("student2");
        collect("grape");
        assertEquals("banana", collected(server, "student1"));
        assertEquals("grape", collected(server, "student2"));
    }

    @Test
    public void withNothingStudiedTheMemoryTraceHasNothingToReview() {
        StudyTestSupport.openTile("Unit 1", 0, false);
        MemoryTrackingActivity trace = Robolectric.buildActivity(MemoryTrackingActivity.class).setup().get();
        waitUntil(() -> trace.findViewById(R.id.tv_Tips) != null && text(trace, R.id.tv_Tips).length() > 0);
        // With nothing studied, both counts in the tips are zero.
        assertEquals("本课程共有0个单词，前0个需要立即复习。", text(trace, R.id.tv_Tips));
        click(trace, R.id.reviewNowButton);
        assertEquals("暂无记忆追踪", ShadowToast.getTextOfLatestToast());
        // Reviewing with no trace shows a toast and opens no screen.
        assertNull(shadowOf(trace).getNextStartedActivity());

        // WordTraceActivity must follow the same rule once its trace request has been answered.
        WordTraceActivity older = Robolectric.buildActivity(WordTraceActivity.class).setup().get();
        waitUntil(() -> server.log.contains("/app/student/getMemoryTrace"));
        shadowOf(Looper.getMainLooper()).idle();
        click(older, R.id.reviewNowButton);
        assertEquals("暂无记忆追踪", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(older).getNextStartedActivity());
    }

    @Test
    public void thePlayersDictationEndsWithTheAnswers() {
        StudyTestSupport.openTile("Unit 2", 0, false);
        WordBookActivity book = Robolectric.buildActivity(WordBookActivity.class).setup().get();
        waitUntil(() -> ((RecyclerView) book.findViewById(R.id.recycler)).getAdapter().getItemCount() == 3);
        // The click is made on the book, but the player is built directly without the intent the
        // click recorded.
        click(book, R.id.playerImageButton);
        WordPlayerActivity player = Robolectric.buildActivity(WordPlayerActivity.class).setup().get();
        Toolbar toolbar = player.findViewById(R.id.toolbar);
        // Idled so that the toolbar's menu is ready before the dictate item is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        player.onMenuItemClick(toolbar.getMenu().findItem(R.id.action_dictate));
        assertEquals("听写模式", text(player, R.id.modeNameTextView));
        assertEquals("开始听写", text(player, R.id.startPlayButton));
        click(player, R.id.more);
        View settings = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The speed's subtract button is pressed four times in the settings popup before playing
        // starts.
        for (int i = 0; i < 4; i++) {
            settings.findViewById(R.id.speedValue).findViewById(R.id.subButton).performClick();
        }
        click(player, R.id.startPlayButton);
        waitUntil(() -> "n. 猫".equals(text(player, R.id.meaning)));
        // Dictation shows the meaning and hides the spelling.
        assertEquals(View.GONE, player.findViewById(R.id.spelling).getVisibility());
        // After playing, the answer list shows all three words of Unit 2 in order, so index 1 is
        // dog.
        waitUntil(() -> player.findViewById(R.id.answerLayout).getVisibility() == View.VISIBLE);
        ListView answers = player.findViewById(R.id.answerListView);
        assertEquals(3, answers.getAdapter().getCount());
        assertEquals("dog", text(answers.getAdapter().getView(1, null, answers), R.id.wordBookSpelling));
    }

    @Test
    public void exampleSentencesReadAloudAreKeptApartFromWords() {
        StudyTestSupport.openTile("Unit 1", 0, false);
        // beanType 1 with these extras makes the screen list the unit's example sentences.
        MyApplication.getInstance().beanType = 1;
        Intent intent = new Intent().putExtra("title", "人教版-三年级上册").putExtra("unit", "Unit 1");
        WordBeanActivity sentences = Robolectric.buildActivity(WordBeanActivity.class, intent).setup().get();
        RecyclerView list = sentences.findViewById(R.id.recycler);
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("I like apples.", text(row(list, 0), R.id.tv_word));
        // Record mode adds one row to the list, so the count goes from 3 to 4.
        click(sentences, R.id.tv_record_mode);
        waitUntil(() -> list.getAdapter().getItemCount() == 4);
        // The microphone now hears a tone sized to this sentence, then silence.
        StudyTestSupport.speakInto("I like apples.");
        row(list, 1).findViewById(R.id.img_recording).performClick();
        waitUntil(() -> server.log.contains("/student/sentenceSpeaking/recordUpload"));
        // The recording is stored for student1 under the sentence key for item 3001.
        waitUntil(() -> server.data.getJSONObject("recordings").getJSONObject("student1").getJSONObject("sentence").containsKey("3001"));
        // No word branch may exist; fastjson's getJSONObject returns null for an absent key.
        assertNull(server.data.getJSONObject("recordings").getJSONObject("student1").getJSONObject("word"));
    }
}
