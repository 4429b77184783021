/*
 * Checks the grammar course's marking and unlock rules against a fresh test server, with student1
 * logged in before each test. Lesson screens are built from unitLesson intents for unit 101.
 * Helpers shared with GrammarTest open the screens, follow started intents and read back the
 * answers the server stored. Answers reach the server asynchronously, so tests wait on the count
 * of stored answers before asserting on them. The last test writes check scores straight into the
 * server's progress before opening the grammar page.
 */
package com.pridalia.app.ui.grammar;

import static com.pridalia.app.AppTestSupport.click;
import static com.pridalia.app.AppTestSupport.login;
import static com.pridalia.app.AppTestSupport.startServer;
import static com.pridalia.app.AppTestSupport.text;
import static com.pridalia.app.AppTestSupport.waitUntil;
import static com.pridalia.app.ui.grammar.GrammarTest.answers;
import static com.pridalia.app.ui.grammar.GrammarTest.grammarPage;
import static com.pridalia.app.ui.grammar.GrammarTest.iconOf;
import static com.pridalia.app.ui.grammar.GrammarTest.laidOut;
import static com.pridalia.app.ui.grammar.GrammarTest.lesson;
import static com.pridalia.app.ui.grammar.GrammarTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.pridalia.app.R;
import com.pridalia.app.ui.grammar.ac.BasicInspectionActivity;
import com.pridalia.app.ui.grammar.ac.InteractiveActivity;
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
 * The rules of the grammar course: an answer must be given before it is marked, blanks are marked
 * one by one, a point answered all right is mastered and the lesson then starts at the next one,
 * the review offers only the points failed or weak, a unit check keeps its score as the unit's,
 * and the unit check stays locked while the basic check is under 90.
 */
@RunWith(RobolectricTestRunner.class)
public class GrammarRulesTest {
    /**
     * Recreated by setUp for every test and stopped by tearDown.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        login("student1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * isFirst travels as the string "true" or "false", not as a boolean extra. True opens the unit
     * at its first point; false opens it at the first point not yet mastered, as the mastery test
     * shows.
     */
    private static Intent unitLesson(boolean first) {
        return new Intent(RuntimeEnvironment.getApplication(), InteractiveActivity.class)
                .putExtra("unitId", "101").putExtra("isFirst", String.valueOf(first));
    }

    /**
     * Fills only blanks A and B and submits, since this question hides the third blank's row.
     */
    private static void fillBlanks(InteractiveActivity lesson, String a, String b) {
        ((TextView) lesson.findViewById(R.id.tv_st_blanksA)).setText(a);
        ((TextView) lesson.findViewById(R.id.tv_st_blanksB)).setText(b);
        click(lesson, R.id.tv_str_submit);
    }

    @Test
    public void anAnswerMustBeGivenAndBlanksAreMarkedOneByOne() {
        InteractiveActivity lesson = lesson(unitLesson(true));
        View screen = lesson.getWindow().getDecorView();
        // Submitting before a choice is made only toasts; the answer panel stays hidden.
        click(lesson, R.id.tv_submit);
        assertEquals("请先选择答案", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen.findViewById(R.id.re_answer).getVisibility());

        click(lesson, R.id.tv_application);
        assertEquals("She ___ a teacher and we ___ students.", text(screen, R.id.tv_ytk));
        assertEquals(View.GONE, screen.findViewById(R.id.ll_st_blankC).getVisibility());
        // A blank holding only a space counts as unfilled, just like an empty one.
        fillBlanks(lesson, "", " ");
        assertEquals("请先填空", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen.findViewById(R.id.re_st_answer).getVisibility());

        // Each blank is marked on its own: "is" is right for A and wrong for B, so the whole
        // answer is wrong. It is stored as the blanks joined by "|" under question 10113.
        fillBlanks(lesson, "is", "is");
        assertEquals(R.mipmap.page_practise_right_248, iconOf(screen, R.id.img_st_blank_A));
        assertEquals(R.mipmap.page_practise_wrong_249, iconOf(screen, R.id.img_st_blank_B));
        assertEquals(R.mipmap.page_practise_wrong_249, iconOf(screen, R.id.img_st_answer));
        assertEquals("正确答案：is / are", text(screen, R.id.tv_st_answer));
        waitUntil(() -> answers(server, "student1").size() == 1);
        assertEquals("is|is", answers(server, "student1").getString("10113"));
    }

    @Test
    public void aPointAnsweredAllRightIsMasteredAndTheLessonThenStartsAtTheNextPoint() {
        InteractiveActivity lesson = lesson(unitLesson(true));
        click(lesson, R.id.se_optionA);
        click(lesson, R.id.tv_submit);
        click(lesson, R.id.tv_next);
        click(lesson, R.id.tv_next2);
        click(lesson, R.id.st_optionC);
        click(lesson, R.id.tv_str_submit);
        click(lesson, R.id.tv_st_next);
        // " are " with surrounding spaces is marked right, which completes a point answered all
        // right on its three questions; three stored answers confirm it.
        fillBlanks(lesson, "is", " are ");
        assertEquals(R.mipmap.page_practise_right_248, iconOf(lesson.getWindow().getDecorView(), R.id.img_st_answer));
        waitUntil(() -> answers(server, "student1").size() == 3);

        // Reopened with isFirst false, the lesson starts at the second point: the first point's
        // icon shows mastered and the second shows in progress.
        InteractiveActivity again = lesson(unitLesson(false));
        View screen = again.getWindow().getDecorView();
        assertEquals("be 动词的否定句", text(screen, R.id.tv_unit));
        RecyclerView points = laidOut(screen.findViewById(R.id.recy_current));
        assertEquals(R.mipmap.knowledge_success_321, iconOf(points.getChildAt(0), R.id.img_state));
        assertEquals(R.mipmap.knowledge_ing_324, iconOf(points.getChildAt(1), R.id.img_state));
        // The first lesson of a unit starts at its first point, mastered or not.
        assertEquals("am / is / are", text(lesson(unitLesson(true)).getWindow().getDecorView(), R.id.tv_unit));
    }

    @Test
    public void reviewOffersOnlyThePointsFailedOrWeak() {
        // The review intent carries "1" in its review extra. With nothing answered yet, the review
        // screen toasts and finishes by itself.
        Intent review = tap(grammarPage(), R.id.tv_review);
        assertEquals("1", review.getStringExtra("review"));
        InteractiveActivity nothing = Robolectric.buildActivity(InteractiveActivity.class, review).setup().get();
        waitUntil(nothing::isFinishing);
        assertEquals("没有需要复习的知识点", ShadowToast.getTextOfLatestToast());

        // Steps past the first point's questions without answering them to reach the second
        // point's question; answering that with option A leaves it as the only point the review
        // offers.
        InteractiveActivity lesson = lesson(unitLesson(true));
        click(lesson, R.id.tv_next);
        click(lesson, R.id.tv_next2);
        click(lesson, R.id.tv_next);
        click(lesson, R.id.tv_st_next);
        click(lesson, R.id.tv_st_next);
        assertEquals("He ___ not at home.", text(lesson.getWindow().getDecorView(), R.id.tv_question));
        click(lesson, R.id.se_optionA);
        click(lesson, R.id.tv_submit);
        waitUntil(() -> answers(server, "student1").size() == 1);

        View screen = lesson(review).getWindow().getDecorView();
        assertEquals("复习", text(screen, R.id.tv_title));
        assertEquals("be 动词的否定句", text(screen, R.id.tv_unit));
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.recy_current)).getAdapter().getItemCount());
    }

    @Test
    public void unitCheckMarksSeveralChoicesByTheirLettersAndKeepsItsScoreAsTheUnits() {
        Intent start = tap(grammarPage(), R.id.re_unit_jc);
        assertEquals("本节检测", start.getStringExtra("title"));
        BasicInspectionActivity check = Robolectric.buildActivity(BasicInspectionActivity.class, start).setup().get();
        LinearLayout questions = check.findViewById(R.id.ll_questions);
        // The check builds its two question rows asynchronously into ll_questions, so the test
        // waits for both rows before clicking.
        waitUntil(() -> questions.getChildCount() == 2);
        // The first question takes two boxes, ticked as C and then A; the second takes a single
        // radio choice.
        questions.getChildAt(0).findViewById(R.id.cb_C).performClick();
        questions.getChildAt(0).findViewById(R.id.cb_A).performClick();
        questions.getChildAt(1).findViewById(R.id.rb_B).performClick();
        click(check, R.id.tv_submit);
        waitUntil(() -> check.findViewById(R.id.tv_score).getVisibility() == View.VISIBLE);
        // With two questions the score of 50 means one is marked right and one wrong.
        assertEquals("得分：50", text(check.getWindow().getDecorView(), R.id.tv_score));

        View page = grammarPage();
        // The unit check's 50 shows as the unit score, and the basic score row stays hidden
        // because no basic check was scored.
        assertEquals("50分", text(page, R.id.tv_unit_score));
        assertEquals(View.GONE, page.findViewById(R.id.re_basics_score).getVisibility());
    }

    @Test
    public void unitCheckIsLockedWhileTheBasicCheckIsUnder90() {
        // Writes scores for unit 101 directly: 80 under "1" and 95 under "2". Below 90 under "1",
        // the unit check is disabled and shows a lock, with a red background on the basic score
        // and a green one on the unit score.
        server.data.getJSONObject("grammar").getJSONObject("progress").put("student1",
                JSON.parseObject("{\"answers\": {}, \"scores\": {\"101\": {\"1\": 80, \"2\": 95}}}"));
        View page = grammarPage();
        assertFalse(page.findViewById(R.id.re_unit_jc).isEnabled());
        assertEquals(View.VISIBLE, page.findViewById(R.id.img_lock).getVisibility());
        assertEquals(R.mipmap.red_2, org.robolectric.Shadows.shadowOf(page.findViewById(R.id.re_basics_score).getBackground()).getCreatedFromResId());
        assertEquals(R.mipmap.green_2, org.robolectric.Shadows.shadowOf(page.findViewById(R.id.re_unit_score).getBackground()).getCreatedFromResId());

        // Raising the basic score to exactly 90 unlocks the unit check, so 90 itself passes.
        server.data.getJSONObject("grammar").getJSONObject("progress").getJSONObject("student1")
                .getJSONObject("scores").getJSONObject("101").put("1", 90);
        View passed = grammarPage();
        assertTrue(passed.findViewById(R.id.re_unit_jc).isEnabled());
        assertEquals(View.GONE, passed.findViewById(R.id.img_lock).getVisibility());
    }
}
