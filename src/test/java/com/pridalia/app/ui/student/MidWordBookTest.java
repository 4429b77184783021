package com.pridalia.app.ui.student;

import static com.pridalia.app.AppTestSupport.click;
import static com.pridalia.app.AppTestSupport.login;
import static com.pridalia.app.AppTestSupport.startServer;
import static com.pridalia.app.AppTestSupport.tapToolbarAction;
import static com.pridalia.app.AppTestSupport.text;
import static com.pridalia.app.AppTestSupport.waitUntil;
import static com.pridalia.app.ui.student.MidStudyTest.answerDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.pridalia.app.R;
import com.pridalia.app.constant.AppConstants;
import com.pridalia.app.ui.activity.WordLearnActivity;
import com.pridalia.app.ui.student.activity.ActivityFunCourseReview;
import com.pridalia.app.ui.student.activity.ActivityFunctionIndex;
import com.pridalia.app.ui.student.activity.ActivityWordBook;
import com.pridalia.app.ui.student.activity.ActivityWordLearn;
import com.pridalia.app.ui.student.activity.ActivityWordPlayer;
import com.pridalia.app.ui.student.activity.ActivityWordTrace;
import com.pridalia.app.util.SpUtil;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.view.WordWrapView;
import com.pridalia.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * The mid version's word book and its player, memory trace and course review, as its home page
 * opens them, over the words studied in the newest version's records.
 */
@RunWith(RobolectricTestRunner.class)
public class MidWordBookTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        login("student1");
        // No sounds cached by earlier tests: each test sees its downloads.
        File[] cached = new File(AppConstants.AUDIO_CACHE_PATH).listFiles();
        // listFiles returns null when the cache folder does not exist yet, and the null check then
        // skips the loop.
        for (int i = 0; cached != null && i < cached.length; i++) {
            cached[i].delete();
        }
        // The home routes count a module's dropped words as due for review, so 1002 is the single
        // word due. The trace test shows 1002 as banana.
        JSONObject record = server.progress("student1", "PEP3A", "Unit 1", 0);
        record.getJSONArray("learned").add(1001);
        record.getJSONArray("dropped").add(1002);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The screen the loaded home page opens with the tile. */
    private static Intent openFromHome(int tile) {
        // Robolectric only records a started activity, so the intent is read from the shadow and
        // the screen is built by hand.
        ActivityFunctionIndex index = MidStudyTest.home(0);
        click(index, tile);
        return shadowOf(index).getNextStartedActivity();
    }

    private static String rowText(ListView list, int position, int id) {
        // A null convertView makes the adapter inflate a fresh row, so this reads what the adapter
        // binds for that position without the list being laid out.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void aUnitListThatFailsToLoadSaysWhy() {
        Intent opened = openFromHome(R.id.wordBookTextView);
        // The URL is switched after the home page has loaded, so only the word book's unit-list
        // request goes to port 1 on loopback, where nothing listens. Resetting toasts first means
        // the wait can only pass on a toast raised by that failure.
        SpUtil.getInstance().putString(HttpClient.SERVER_URL_KEY, "http://127.0.0.1:1");
        ShadowToast.reset();
        Robolectric.buildActivity(ActivityWordBook.class, opened).setup();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void theWordBookListsTheUnitsWordsAndSentencesAndThePlayerReadsThem() {
        Intent opened = openFromHome(R.id.wordBookTextView);
        ActivityWordBook book = Robolectric.buildActivity(ActivityWordBook.class, opened).setup().get();
        ListView words = book.findViewById(R.id.bookListView);
        // The rows arrive after the request returns, so the count is awaited rather than asserted.
        waitUntil(() -> words.getAdapter().getCount() == 4);
        assertEquals("Unit 1", text(book, R.id.selectUnitTextView));
        assertEquals("banana", rowText(words, 1, R.id.wordBookSpelling));
        assertEquals("n. 香蕉", rowText(words, 1, R.id.wordBookMeaning));
        // The sentence book reuses the same list and row views, so row 0's meaning field now holds
        // a sentence.
        tapToolbarAction(book, R.id.action_sentence_book);
        assertEquals("我每天吃一个苹果。", rowText(words, 0, R.id.wordBookMeaning));
        tapToolbarAction(book, R.id.action_word_book);
        // Tapping row 2 plays that word. This shows only as a request for its sound file, which
        // the cleared cache forces.
        words.performItemClick(null, 2, 2);
        waitUntil(() -> server.log.contains("/sound/word/orange.wav"));

        click(book, R.id.playerImageButton);
        // The player gets the book's four words, so the total reads 04.
        ActivityWordPlayer player = Robolectric.buildActivity(ActivityWordPlayer.class,
                shadowOf(book).getNextStartedActivity()).setup().get();
        assertEquals("04", text(player, R.id.totalWordTextView));
        click(player, R.id.startPlayButton);
        // Playback advances by itself: apple with its meaning, then banana at index 02.
        waitUntil(() -> "apple".equals(text(player, R.id.engTextView)));
        waitUntil(() -> "n. 苹果".equals(text(player, R.id.chnTextView)));
        waitUntil(() -> "banana".equals(text(player, R.id.engTextView)));
        assertEquals("02", text(player, R.id.wordIndexTextView));
        assertTrue(server.log.contains("/sound/word/apple.wav"));
    }

    @Test
    public void theTraceListsTheWordsStudiedAndReviewsThoseNotKnown() {
        Intent opened = openFromHome(R.id.memoryTraceTextView);
        ActivityWordTrace trace = Robolectric.buildActivity(ActivityWordTrace.class, opened).setup().get();
        WordWrapView words = trace.findViewById(R.id.wordsWrapView);
        // There is one chip for each word in setUp's record, in the order apple, banana.
        waitUntil(() -> words.getChildCount() == 2);
        assertEquals("apple", ((TextView) words.getChildAt(0)).getText().toString());
        assertEquals("banana", ((TextView) words.getChildAt(1)).getText().toString());
        words.getChildAt(1).performClick();
        waitUntil(() -> server.log.contains("/sound/word/banana.wav"));

        // Review starts for a result with the isReview preference set, and only the word not
        // known, banana, comes up.
        click(trace, R.id.reviewNowButton);
        Intent review = shadowOf(trace).getNextStartedActivityForResult().intent;
        assertEquals(ActivityWordLearn.class.getName(), review.getComponent().getClassName());
        assertTrue(SpUtil.getInstance().getBoolean("isReview"));
        ActivityWordLearn learn = Robolectric.buildActivity(ActivityWordLearn.class, review).setup().get();
        waitUntil(() -> "banana".equals(text(learn, R.id.spellingTextView)));
        // Marking banana known and confirming the dialog ends the review. After that, the record
        // lists 1002 under learned beside 1001.
        click(learn, R.id.knowButton);
        click(learn, R.id.rightButton);
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        waitUntil(learn::isFinishing);
        assertEquals("[1001,1002]", server.progress("student1", "PEP3A", "Unit 1", 0).getString("learned"));
    }

    @Test
    public void theCourseReviewCountsWhatIsDueAndOpensTheReviewOfAModule() {
        Intent opened = openFromHome(R.id.courseReview);
        ActivityFunCourseReview review = Robolectric.buildActivity(ActivityFunCourseReview.class, opened).setup().get();
        ListView modules = review.findViewById(R.id.modulesListView);
        waitUntil(() -> modules.getAdapter() != null);
        // Row 0's 1 is setUp's one dropped memory word. Row 1 shows 0 because setUp fills no other
        // module's record.
        assertEquals("1", rowText(modules, 0, R.id.reviewNumTextView));
        assertEquals("0", rowText(modules, 1, R.id.reviewNumTextView));
        assertEquals("例句听组", rowText(modules, 3, R.id.modelNameTextView));
        // With nothing due, smart review shows the no-review-words dialog instead of starting a
        // screen. Row 0 has one word due, so it starts WordLearnActivity, which opens on banana.
        modules.getAdapter().getView(1, null, modules).findViewById(R.id.smartReviewTextView).performClick();
        assertEquals(review.getString(R.string.no_review_words),
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        modules.getAdapter().getView(0, null, modules).findViewById(R.id.smartReviewTextView).performClick();
        Intent memory = shadowOf(review).getNextStartedActivity();
        assertEquals(WordLearnActivity.class.getName(), memory.getComponent().getClassName());
        WordLearnActivity learn = Robolectric.buildActivity(WordLearnActivity.class, memory).setup().get();
        waitUntil(() -> "banana".equals(text(learn, R.id.spellingTextView)));
    }
}
