/*
 * Checks the red-word module's rules against a new StandInServer for each test. It uses the
 * RedWordTest helpers to seed records, open screens and answer questions. Each test logs in as the
 * student it needs, drives one screen (the home page, the vocabulary test, the module or the unit
 * player) and asserts texts, lock states, toasts, saved records or the server's request log.
 */
package com.pridalia.app.ui.activity;

import static com.pridalia.app.AppTestSupport.click;
import static com.pridalia.app.AppTestSupport.login;
import static com.pridalia.app.AppTestSupport.startServer;
import static com.pridalia.app.AppTestSupport.text;
import static com.pridalia.app.AppTestSupport.waitUntil;
import static com.pridalia.app.ui.activity.RedWordTest.answer;
import static com.pridalia.app.ui.activity.RedWordTest.idle;
import static com.pridalia.app.ui.activity.RedWordTest.measured;
import static com.pridalia.app.ui.activity.RedWordTest.openModule;
import static com.pridalia.app.ui.activity.RedWordTest.placed;
import static com.pridalia.app.ui.activity.RedWordTest.popup;
import static com.pridalia.app.ui.activity.RedWordTest.takeTest;
import static com.pridalia.app.ui.activity.RedWordTest.tile;
import static com.pridalia.app.ui.activity.RedWordTest.tileText;
import static com.pridalia.app.ui.activity.StudyTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.pridalia.app.MyApplication;
import com.pridalia.app.R;
import com.pridalia.app.entity.WordBean;
import com.pridalia.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The rules the red-word module rests on: who may open it, how the vocabulary test moves between
 * levels and what it counts, which tiles and units stay locked, and a unit previewed in full.
 */
@RunWith(RobolectricTestRunner.class)
public class RedWordRulesTest {
    /**
     * A new server per test; the login happens inside each test because the tests use different
     * students.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aUserWithoutTheGatePassIsToldTheModuleIsNotOpen() {
        login("student2");
        Home2Activity home = Robolectric.buildActivity(Home2Activity.class).setup().get();
        home.findViewById(R.id.rb_my).performClick();
        // Idling lets the my-tab switch take effect before the breakWord entry is clicked.
        idle();
        home.findViewById(R.id.breakWord).performClick();
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(home.getString(R.string.not_open), ShadowToast.getTextOfLatestToast());
        Intent next;
        // This drains every started intent, so the test fails if any of them leads to
        // RWordActivity.
        while ((next = shadowOf(home).getNextStartedActivity()) != null) {
            assertFalse(next.getComponent().getClassName().equals(RWordActivity.class.getName()));
        }
    }

    @Test
    public void theTestGoesUpALevelAfterTwoRightAnswersAndBackAfterTwoMissedAndCountsTheLevelsPassed() {
        login("student1");
        RWordMeasureActivity measure = Robolectric.buildActivity(RWordMeasureActivity.class).setup().get();
        waitUntil(() -> text(measure, R.id.word).length() > 0);
        // The first level's words; red, blue and green belong to the level above it.
        List<String> firstLevel = List.of("apple", "banana", "orange", "grape", "cat", "dog", "bird");
        List<String> asked = new ArrayList<>();
        // For the fourth question, which is left unanswered, next is clicked twice before the
        // fifth word is read.
        for (int q = 0; q < 4; q++) {
            asked.add(text(measure, R.id.word));
            // Two right answers, then one wrong and one left without an answer.
            if (q < 3) {
                answer(server, measure, q < 2);
            }
            click(measure, R.id.next);
            if (q == 3) {
                click(measure, R.id.next);
            }
        }
        asked.add(text(measure, R.id.word));
        // Words one and two come from the first level, three and four from the level above after
        // two right answers, and the fifth is back at the first level after two missed answers.
        assertTrue(firstLevel.containsAll(asked.subList(0, 2)));
        assertTrue(List.of("red", "blue", "green").containsAll(asked.subList(2, 4)));
        assertTrue(firstLevel.contains(asked.get(4)));

        // Every later answer wrong: the first level's run of two counts its 500 words.
        assertEquals("本次测试词汇量500", takeTest(server, measure, false));
        // The server stores the same 500 that the screen reports.
        assertEquals(500, server.data.getJSONArray("vocabularyRecords").getJSONObject(0).getIntValue("vocabulary"));
    }

    @Test
    public void eachTileOpensOnlyWhenTheOneBeforeIsDoneAndAUnitOnlyWhenTheOneBeforePassedItsTest() {
        login("student1");
        // The server records are seeded before the module opens, so its first load already
        // reflects them.
        measured(server, 0);
        JSONObject learned = server.progress("student1", "PEP3A", "Unit 1", 94);
        // Three of the four Unit 1 words count as learned and one as dropped in module 94.
        learned.getJSONArray("learned").addAll(List.of(1001, 1002, 1003));
        learned.getJSONArray("dropped").add(1004);
        RWordActivity module = openModule();
        // The preview not done: learning stays locked.
        assertTrue(tile(module, R.id.learn).isLock());
        click(module, R.id.learn);
        // A locked tile starts no activity.
        assertNull(shadowOf(module).getNextStartedActivity());

        placed(server, "Unit 1", 4);
        module.finish();
        // The module is finished and reopened so that it reloads from the server the unit placed
        // above.
        RWordActivity again = openModule();
        // Learning done with a word not known: its score shows, spelling stays locked.
        assertEquals("75分", tileText(again, R.id.learn, R.id.operate));
        assertTrue(tile(again, R.id.spell).isLock());

        // The unit popup holds two rows. Row 1, Unit 2, is locked because Unit 1 has not passed
        // its test.
        RecyclerView units = popup(again, R.id.unit, 2);
        View locked = row(units, 1);
        assertEquals(View.VISIBLE, locked.findViewById(R.id.lock).getVisibility());
        assertEquals(View.GONE, locked.findViewById(R.id.enter).getVisibility());
        locked.performClick();
        idle();
        // Clicking the locked unit leaves Unit 1 selected.
        assertEquals("Unit 1", text(again, R.id.unit));
    }

    @Test
    public void aUnitPreviewedInFullIsPlayedWithoutSavingAgain() {
        login("student1");
        List<WordBean> words = new ArrayList<>();
        for (String spelling : new String[]{"cat", "dog", "bird"}) {
            WordBean word = new WordBean();
            word.setSpelling(spelling);
            words.add(word);
        }
        // The player shows the words set on the application instance, three of them here, before
        // anything else is loaded.
        MyApplication.getInstance().wordList = words;
        Bundle extras = new Bundle();
        extras.putString("level", "PEP3A");
        extras.putString("unit", "Unit 2");
        extras.putBoolean("submit", true);
        RWordPlayerActivity player = Robolectric.buildActivity(RWordPlayerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RWordPlayerActivity.class).putExtras(extras)).setup().get();
        click(player, R.id.next);
        click(player, R.id.next);
        // Two next clicks move from the first word to the third.
        assertEquals("bird", text(player, R.id.spelling));
        click(player, R.id.back);
        assertTrue(player.isFinishing());
        // The request log shows that leaving the player sent no save request for this preview.
        assertFalse(server.log.contains("/app/hcc/savePreviewProgress"));
    }
}
