package com.pridalia.app.ui.activity;

import static com.pridalia.app.AppTestSupport.click;
import static com.pridalia.app.AppTestSupport.latestDialog;
import static com.pridalia.app.AppTestSupport.login;
import static com.pridalia.app.AppTestSupport.nextStarted;
import static com.pridalia.app.AppTestSupport.text;
import static com.pridalia.app.AppTestSupport.waitUntil;
import static com.pridalia.app.ui.activity.StudyTestSupport.iconOf;
import static com.pridalia.app.ui.activity.StudyTestSupport.post;
import static com.pridalia.app.ui.activity.StudyTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.pridalia.app.MyApplication;
import com.pridalia.app.R;
import com.pridalia.app.ui.fragment.DiscoveryPageFragment;
import com.pridalia.app.ui.fragment.MineFragment;
import com.pridalia.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/**
 * The dictionary and the word collection as the find and me tabs open them, the word book and its
 * player, the memory trace, the course review and reading words aloud in the word list, against
 * the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class WordBookTest {
    /**
     * Replaced before every test by whatever StudyTestSupport.start returns; the tests read its
     * data and log to confirm what the screens sent.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StudyTestSupport.start();
    }

    @After
    public void tearDown() {
        // Runs after every test, whether it passed or failed, so a failing test still stops its
        // server.
        server.stop();
    }

    /** The spellings in the user's collection on the server. */
    static String collected(StandInServer server, String userId) {
        // Fastjson returns null for a user with no collection entry, in which case words.size()
        // below throws; an empty array gives the empty string.
        JSONArray words = server.data.getJSONObject("collections").getJSONArray(userId);
        StringBuilder spellings = new StringBuilder();
        for (int i = 0; i < words.size(); i++) {
            // The separator goes before every element but the first, so a collection of apple then
            // banana yields "apple,banana" with no trailing comma.
            spellings.append(i == 0 ? "" : ",").append(words.getJSONObject(i).getString("spelling"));
        }
        return spellings.toString();
    }

    /** Collects a word as the word's details page does. */
    static void collect(String spelling) {
        // Tests call this before building any screen, so the words are already on the server when
        // a list first loads.
        post("https://app.learning.example/app/student/dict/collect", Map.of("spelling", spelling));
    }

    private static HomeActivity home() {
        // Every test that needs the home screen gets this same intent; setup() runs the lifecycle
        // up to resume, so the views exist when the method returns.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("planType", "0");
        return Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    }

    @Test
    public void theDictionaryOfTheFindTabLooksAWordUpAndCollectsIt() {
        HomeActivity home = home();
        home.findViewById(R.id.rb_find).performClick();
        // The find tab's content appears only after the tab switch is handled, so clicks on its
        // rows wait for the dictionary row to exist.
        waitUntil(() -> home.findViewById(R.id.re_excellent_dictionary) != null);
        click(home, R.id.re_one_sentence_day);
        // peekNextStartedActivity leaves the intent in place, so nextStarted on the following line
        // still sees the same start and checks its class.
        assertEquals(1, shadowOf(home).peekNextStartedActivity().getIntExtra("data", 0));
        assertEquals(OneSentenceDayActivity.class, nextStarted(home));
        click(home, R.id.re_word_collection);
        assertEquals(WordCollectionActivity.class, nextStarted(home));
        home.findViewById(R.id.re_excellent_dictionary).performClick();
        assertEquals(ExcellentDictionaryActivity.class, nextStarted(home));

        // Built without an intent, since the search screen is checked on its own and needs no
        // extras.
        ExcellentDictionaryActivity dictionary = Robolectric.buildActivity(ExcellentDictionaryActivity.class).setup().get();
        ((EditText) dictionary.findViewById(R.id.et_search)).setText("ap");
        RecyclerView results = dictionary.findViewById(R.id.recycler_result);
        waitUntil(() -> results.getAdapter() != null);
        assertEquals(1, results.getAdapter().getItemCount());
        assertEquals("apple", text(row(results, 0), R.id.tv_word));
        assertEquals("n. 苹果", text(row(results, 0), R.id.tv_translate));
        row(results, 0).performClick();
        // getNextStartedActivity consumes the intent, and that same intent builds the details
        // screen so the chosen word reaches it.
        Intent details = shadowOf(dictionary).getNextStartedActivity();
        assertEquals(WordBrowsingActivity.class.getName(), details.getComponent().getClassName());

        WordBrowsingActivity word = Robolectric.buildActivity(WordBrowsingActivity.class, details).setup().get();
        waitUntil(() -> word.findViewById(R.id.tv_word) != null && "apple".equals(text(word, R.id.tv_word)));
        assertEquals("美   /ˈæpl/", text(word, R.id.tv_phonetic_symbol));
        assertEquals("n. 苹果", text(word, R.id.tv_single_word_paraphrase));
        // Before the tap the icon is cancel_collected; the wait below passes only once the
        // server's answer turns it into collection_word.
        assertEquals(R.mipmap.cancel_collected, iconOf(word, R.id.img_collect));
        click(word, R.id.img_collect);
        waitUntil(() -> iconOf(word, R.id.img_collect) == R.mipmap.collection_word);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // The server now holds exactly the one tapped word for student1.
        assertEquals("apple", collected(server, "student1"));
    }

    @Test
    public void theCollectionOfTheMeTabListsTwoWordsAndDeletesOne() {
        collect("apple");
        collect("banana");
        HomeActivity home = home();
        home.findViewById(R.id.rb_my).performClick();
        // The collection row lives inside MineFragment, so the click waits until that fragment is
        // attached and has a view.
        waitUntil(() -> home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MineFragment && f.getView() != null));
        home.findViewById(R.id.re_collection_words).performClick();
        assertEquals(WordCollectionActivity.class, nextStarted(home));

        WordCollectionActivity collection = Robolectric.buildActivity(WordCollectionActivity.class).setup().get();
        RecyclerView list = collection.findViewById(R.id.recycler);
        waitUntil(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("apple", text(row(list, 0), R.id.text_word));
        assertEquals("banana", text(row(list, 1), R.id.text_word));
        click(collection, R.id.tv_edit);
        assertEquals(View.VISIBLE, collection.findViewById(R.id.ll_edit).getVisibility());
        // Ticks the second row, banana, so only that word is sent for deletion.
        row(list, 1).findViewById(R.id.re_check).performClick();
        // A row bound again keeps its own tick.
        list.getAdapter().notifyItemChanged(1);
        assertTrue(((CheckBox) row(list, 1).findViewById(R.id.check_select)).isChecked());
        click(collection, R.id.btn_delete);
        // The list shrinks to one row only after the server confirms the delete; both the screen
        // and the server must then show apple alone.
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("apple", text(row(list, 0), R.id.text_word));
        assertEquals("apple", collected(server, "student1"));
    }
    @Test
    public void theWordBookAndItsPlayerPlayTheUnitsWords() {
        // The word book is built only after openTile has run for Unit 1; it then lists four words.
        StudyTestSupport.openTile("Unit 1", 0, false);
        WordBookActivity book = Robolectric.buildActivity(WordBookActivity.class).setup().get();
        RecyclerView list = book.findViewById(R.id.recycler);
        waitUntil(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("banana", text(row(list, 1), R.id.wordBookSpelling));
        assertEquals("[bəˈnɑːnə]", text(row(list, 1), R.id.wordBookSyllable));
        row(list, 1).performClick();
        // Tapping a row plays its word, which shows up as a request for that word's sound file in
        // the server log.
        waitUntil(() -> server.log.contains("/sound/word/banana.wav"));
        click(book, R.id.playerImageButton);
        assertEquals(WordPlayerActivity.class, nextStarted(book));

        WordPlayerActivity player = Robolectric.buildActivity(WordPlayerActivity.class).setup().get();
        assertEquals("单词播放", text(player, R.id.title));
        // The total is shown zero-padded to two digits, so four words read "04".
        assertEquals("04", text(player, R.id.totalWord));
        // One second between words instead of five.
        click(player, R.id.more);
        // Tapping more opens a popup; its content view holds the speed control whose minus button
        // each loop press hits.
        View settings = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < 4; i++) {
            // Each press lowers the gap by one second, so four presses take it from 5 down to the
            // "1" checked next.
            settings.findViewById(R.id.speedValue).findViewById(R.id.subButton).performClick();
        }
        assertEquals("1", text(settings, R.id.speed));
        click(player, R.id.startPlayButton);
        // With a one-second gap the first word shows soon after start; its sound request is
        // checked once spelling and meaning both match.
        waitUntil(() -> "apple".equals(text(player, R.id.spelling)) && "n. 苹果".equals(text(player, R.id.meaning)));
        assertTrue(server.log.contains("/sound/word/apple.wav"));
        // The learned counter is zero-padded like the total and rises by one per word shown: "01"
        // for apple, "02" for banana.
        assertEquals("01", text(player, R.id.learnWord));
        waitUntil(() -> "banana".equals(text(player, R.id.spelling)));
        assertEquals("02", text(player, R.id.learnWord));
    }
    /** Answers recorded as the study screens record them: apple known, banana not known. */
    private void studied(int module) {
        // The module number picks which study module's record takes the answers; the tests pass 0
        // or 1.
        server.progress("student1", "PEP3A", "Unit 1", module).getJSONArray("learned").add(1001);
        server.progress("student1", "PEP3A", "Unit 1", module).getJSONArray("dropped").add(1002);
    }

    private static int colourOf(View view) {
        // Throws ClassCastException if the view's background is not a plain colour drawable; the
        // tests compare the result with colour resources.
        return ((android.graphics.drawable.ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void afterStudyingTheMemoryTraceListsTheWordsStudiedWithTheirStates() {
        studied(0);
        HomeActivity home = home();
        // The trace row is clicked only once home has loaded the course PEP3A, the course whose
        // progress studied(0) seeded.
        waitUntil(() -> home.findViewById(R.id.tv_relative_memory_tracking) != null && "PEP3A".equals(MyApplication.getInstance().programName));
        home.findViewById(R.id.tv_relative_memory_tracking).performClick();
        assertEquals(MemoryTrackingActivity.class, nextStarted(home));

        MemoryTrackingActivity trace = Robolectric.buildActivity(MemoryTrackingActivity.class).setup().get();
        waitUntil(() -> trace.findViewById(R.id.tv_Tips) != null && text(trace, R.id.tv_Tips).length() > 0);
        // Two words studied, and one of them is due at once: the one recorded as not known.
        assertEquals("本课程共有2个单词，前1个需要立即复习。", text(trace, R.id.tv_Tips));
        RecyclerView words = trace.findViewById(R.id.recycler);
        waitUntil(() -> words.getAdapter() != null);
        // The word not known is due now; the known one later.
        assertEquals("banana", text(row(words, 0), R.id.tv_word));
        assertEquals(ContextCompat.getColor(trace, R.color.momrory_track_view), colourOf(row(words, 0).findViewById(R.id.view)));
        assertEquals("apple", text(row(words, 1), R.id.tv_word));
        assertEquals(ContextCompat.getColor(trace, R.color.momrory_track_view3), colourOf(row(words, 1).findViewById(R.id.view)));
        click(trace, R.id.reviewNowButton);
        assertEquals(WordLearnActivity.class, nextStarted(trace));
        // The review-now button sets reviewType to 0 before starting the learning screen.
        assertEquals(0, (int) MyApplication.getInstance().reviewType);
    }

    @Test
    public void theOlderMemoryTraceShowsTheWordsStudiedAndReviewsThem() {
        studied(0);
        StudyTestSupport.openTile("Unit 1", 0, false);
        WordTraceActivity trace = Robolectric.buildActivity(WordTraceActivity.class).setup().get();
        android.view.ViewGroup labels = trace.findViewById(R.id.wordsWrapView);
        // One label per studied word, so the two seeded answers give exactly two labels.
        waitUntil(() -> labels.getChildCount() == 2);
        // Unlike the newer trace, the known word apple comes first here.
        assertEquals("apple", ((TextView) labels.getChildAt(0)).getText().toString());
        // The second label is banana; tapping it fetches that word's sound.
        labels.getChildAt(1).performClick();
        waitUntil(() -> server.log.contains("/sound/word/banana.wav"));
        click(trace, R.id.reviewNowButton);
        assertEquals(WordLearnActivity.class, nextStarted(trace));
    }

    @Test
    public void theCourseReviewOpensTheReviewOfAModuleWithWordsDue() {
        studied(1);
        // Module 82 gets one not-known word, 3001, besides the module 1 answers from studied(1).
        server.progress("student1", "PEP3A", "Unit 1", 82).getJSONArray("dropped").add(3001);
        StudyTestSupport.openTile("Unit 1", 0, false);
        CourseReviewActivity review = Robolectric.buildActivity(CourseReviewActivity.class).setup().get();
        android.widget.ListView modules = review.findViewById(R.id.modulesListView);
        waitUntil(() -> modules.getAdapter() != null);
        // Rows are taken from the adapter by position, so no layout pass is needed; position 1 is
        // the row whose count and moduleType are checked.
        View spelling = modules.getAdapter().getView(1, null, modules);
        assertEquals("1", text(spelling, R.id.reviewNumTextView));
        spelling.findViewById(R.id.smartReviewTextView).performClick();
        assertEquals(WordSpellActivity.class, nextStarted(review));
        assertEquals(1, MyApplication.getInstance().moduleType);
        View memory = modules.getAdapter().getView(0, null, modules);
        // No answers were seeded for module 0, so the memory row counts 0.
        assertEquals("0", text(memory, R.id.reviewNumTextView));
        memory.findViewById(R.id.smartReviewTextView).performClick();
        // With nothing due, the tap shows a dialog with a 确定 button instead of starting a review.
        assertTrue(latestDialog().isShowing());
        assertEquals("确定", ((android.app.AlertDialog) latestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).getText().toString());
        // The dialog path starts no activity.
        assertNull(nextStarted(review));
        // The sentence-writing row opens the writing screen.
        View writing = modules.getAdapter().getView(5, null, modules);
        assertEquals("1", text(writing, R.id.reviewNumTextView));
        writing.findViewById(R.id.smartReviewTextView).performClick();
        assertEquals(SentenceWriteActivity.class, nextStarted(review));
    }
    /** Reads the word of the open recording row aloud and waits for its score. */
    private static void readAloud(RecyclerView list, int childPosition, String word) {
        // Sets the speech the recorder will hear, so a full spelling scores 100 and a clipped one
        // ("bana") scores lower.
        StudyTestSupport.speakInto(word);
        row(list, childPosition).findViewById(R.id.img_recording).performClick();
        // The score text ends in 分 once scoring is done; the wait ends there before the row is
        // left.
        waitUntil(() -> text(row(list, childPosition), R.id.img_play_own_voice).endsWith("分"));
        row(list, childPosition).findViewById(R.id.voicLine).performClick();
    }

    @Test
    public void twoWordsReadAloudFromTheUnitListKeepTheirScores() {
        HomeActivity home = home();
        // The unit picker is opened only after home shows Unit 1, so the dialog lists that
        // course's units.
        waitUntil(() -> home.findViewById(R.id.tv_unit) != null && "Unit 1".equals(text(home, R.id.tv_unit)));
        home.findViewById(R.id.topnav_icon_word).performClick();
        android.widget.ListView units = latestDialog().findViewById(R.id.lv_dialog_list);
        // The dialog's first item is Unit 1; the started intent is kept to rebuild the list later.
        units.performItemClick(units.getChildAt(0), 0, 0);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(WordBeanActivity.class.getName(), intent.getComponent().getClassName());

        WordBeanActivity words = Robolectric.buildActivity(WordBeanActivity.class, intent).setup().get();
        RecyclerView list = words.findViewById(R.id.recycler);
        waitUntil(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("Unit 1", text(words, R.id.tv_unit));
        assertEquals("apple", text(row(list, 0), R.id.tv_word));
        click(words, R.id.tv_record_mode);
        // Reading aloud opens the first word's recording row.
        waitUntil(() -> list.getAdapter().getItemCount() == 5);
        readAloud(list, 1, "apple");
        // Apple's score moves to its own word row as soon as its recording is scored.
        assertEquals("100分", text(row(list, 0), R.id.tv_score));
        row(list, 2).findViewById(R.id.relative).performClick();
        // Opening banana's recording row closes apple's, so the count stays at 5, with banana at 1
        // and its recording row at 2.
        waitUntil(() -> list.getAdapter().getItemCount() == 5 && "banana".equals(text(row(list, 1), R.id.tv_word)));
        readAloud(list, 2, "bana");
        // Waits until the server holds both word recordings for student1, so the rebuilt screen
        // below can load them.
        waitUntil(() -> server.data.getJSONObject("recordings").getJSONObject("student1").getJSONObject("word").size() == 2);
        String bananaScore = text(row(list, 2), R.id.img_play_own_voice);
        // Only the inequality is checked, since the exact score for the clipped reading is left to
        // the scorer.
        assertTrue(!"100分".equals(bananaScore));

        // A fresh screen from the same intent proves the scores came back from the server and not
        // from the first screen's memory.
        WordBeanActivity again = Robolectric.buildActivity(WordBeanActivity.class, intent).setup().get();
        RecyclerView kept = again.findViewById(R.id.recycler);
        waitUntil(() -> kept.getAdapter().getItemCount() == 4);
        click(again, R.id.tv_record_mode);
        waitUntil(() -> kept.getAdapter().getItemCount() == 5);
        assertEquals("100分", text(row(kept, 0), R.id.tv_score));
        assertEquals(bananaScore, text(row(kept, 2), R.id.tv_score));
        // Record mode reopens the first word's recording row, which shows apple's saved score.
        assertEquals("100分", text(row(kept, 1), R.id.img_play_own_voice));
    }
    @Test
    public void theOlderDiscoveryPageOpensTheDictionaryTheCollectionAndTheRanks() {
        // The older discovery page is hosted in a bare FragmentActivity; commitNow attaches it at
        // once, so its rows can be clicked straight away.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment page = DiscoveryPageFragment.newInstance("", "");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        click(host, R.id.re_excellent_dictionary);
        assertEquals(ExcellentDictionaryActivity.class, nextStarted(host));
        click(host, R.id.re_word_collection);
        assertEquals(WordCollectionActivity.class, nextStarted(host));
        click(host, R.id.re_ranking_list);
        assertEquals(RankActivity2.class, nextStarted(host));
    }
}
