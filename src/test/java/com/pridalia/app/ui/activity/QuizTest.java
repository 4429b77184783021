/*
 * Takes whole quizzes under Robolectric as a student would, answering each question through the
 * on-screen views. The expected answers come from words and sentences read from the server's unit
 * data, so they follow that data. A quiz ends by finishing itself and starting a score screen,
 * which the test builds from the started intent. From there it opens the answer detail and checks
 * the list of wrong answers, laid out at a fixed size. Each scoring test also checks the quiz
 * record and the unit progress the server stored, and QuizRulesTest reuses the helpers here.
 */
package com.pridalia.app.ui.activity;

import static com.pridalia.app.AppTestSupport.login;
import static com.pridalia.app.AppTestSupport.nextStarted;
import static com.pridalia.app.AppTestSupport.startServer;
import static com.pridalia.app.AppTestSupport.text;
import static com.pridalia.app.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The quizzes as a student takes them: a unit word quiz through all its question kinds to the score
 * screen and the answer detail, a unit sentence quiz, and the refusal of a program not bought.
 */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {
    private StandInServer server;
    private MyApplication app;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        // The application singleton, whose quiz fields each test sets before building a quiz.
        app = MyApplication.getInstance();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The extras the module page puts for a unit quiz (ModularFragment.startQuiz). */
    static Intent unitQuiz(Class<?> screen, String program, String unit, int quizTypeId) {
        Bundle extras = new Bundle();
        // The title goes as a string resource id, put with putInt, not as text.
        extras.putInt("title", R.string.unit_quiz);
        extras.putString("subtitle", "人教版-三年级上册 - " + unit);
        extras.putString("programName", program);
        extras.putString("unitName", unit);
        extras.putInt("quizTypeId", quizTypeId);
        // The target class is a parameter, so the same extras can start either the word quiz or
        // the sentence quiz.
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(extras);
    }

    /** The view of the quiz page now shown (the others stay hidden in the same container). */
    static View page(WordQuizActivity quiz) {
        // Runs pending fragment transactions first, so the hidden state read below is current.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : quiz.getSupportFragmentManager().getFragments()) {
            // Returns the first fragment that is not hidden and has a view, or null when there is
            // none yet.
            if (!fragment.isHidden() && fragment.getView() != null) {
                return fragment.getView();
            }
        }
        return null;
    }

    /**
     * Fills the shown page's input and presses its next button. The next call to page idles the
     * looper, so it sees the following page.
     */
    static void type(WordQuizActivity quiz, String answer) {
        View page = page(quiz);
        ((TextView) page.findViewById(R.id.userInputEditText)).setText(answer);
        page.findViewById(R.id.nextStepButton).performClick();
    }

    static List<JSONObject> words(StandInServer server, String program, String unit) {
        List<JSONObject> words = new ArrayList<>();
        // Copies the unit's words in their stored order, and the tests index them to predict each
        // question.
        server.unit(program, unit).getJSONArray("words").forEach(word -> words.add((JSONObject) word));
        return words;
    }

    /** Rows of a list, laid out so that they are bound. */
    static RecyclerView laidOut(RecyclerView list) {
        // A list that is never measured and laid out has no child views. Exact sizes of 1080 by
        // 20000 pixels make it bind its rows, so getChildAt can reach them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    /** The score screen the quiz opened, and the answer detail it leads to, narrowed to the wrong answers. */
    static RecyclerView wrongAnswers(NewScoreActivity score) {
        // The view-answers row starts NewResultActivity. The test builds that screen and presses
        // its wrong-answers filter.
        score.findViewById(R.id.re_chakan).performClick();
        Intent detail = shadowOf(score).getNextStartedActivity();
        assertEquals(NewResultActivity.class.getName(), detail.getComponent().getClassName());
        NewResultActivity result = Robolectric.buildActivity(NewResultActivity.class, detail).setup().get();
        result.findViewById(R.id.re_cuo).performClick();
        // Butterknife's click listeners stay off until the main looper runs once after a click.
        shadowOf(Looper.getMainLooper()).idle();
        return laidOut(result.findViewById(R.id.recy));
    }

    @Test
    public void unitWordQuizWithOneWrongAnswerOfEachKindScores75AndShowsTheWrongOnes() {
        login("student1");
        // Module type 0 is also the type under which the unit progress is read at the end.
        app.moduleType = 0;
        app.currentQuizType = 0;
        List<JSONObject> words = words(server, "PEP3A", "Unit 1");
        int n = words.size();
        WordQuizActivity quiz = Robolectric.buildActivity(WordQuizActivity.class,
                unitQuiz(WordQuizActivity.class, "PEP3A", "Unit 1", 8)).setup().get();
        waitUntil(() -> quiz.questionCount > 0 && page(quiz) != null);
        // Each word is asked once per question kind, so n words make 3n questions.
        assertEquals(3 * n, quiz.questionCount);

        // Choice: word → meaning, meaning → word, sound → meaning; the first of each kind wrong.
        for (int q = 0; q < 3 * n; q++) {
            JSONObject word = words.get(q % n);
            View page = page(quiz);
            TextView question = page.findViewById(R.id.questionTextView);
            // For q below n the question shows the spelling, and from n to 2n the meaning. In the
            // last third the question text is hidden, so only the sound remains.
            if (q < n) {
                assertEquals(word.getString("spelling"), question.getText().toString());
            } else if (q < 2 * n) {
                assertEquals(word.getString("meaning"), question.getText().toString());
            } else {
                assertEquals(View.GONE, question.getVisibility());
            }
            // Only the meaning-to-word kind has the spelling as its answer; the other two kinds
            // have the meaning.
            String right = q >= n && q < 2 * n ? word.getString("spelling") : word.getString("meaning");
            for (int id : new int[]{R.id.optionATextView, R.id.optionBTextView, R.id.optionCTextView, R.id.optionDTextView}) {
                // For the first word of each kind (q % n == 0) this clicks the first option that
                // is not the right answer; for every other question it clicks the right one, so 3
                // of 3n answers are wrong.
                if (text(page, id).equals(right) != (q % n == 0)) {
                    page.findViewById(id).performClick();
                    break;
                }
            }
        }
        waitUntil(quiz::isFinishing);

        Intent next = shadowOf(quiz).getNextStartedActivity();
        // The time spent goes to the score screen as the whole seconds it reads.
        assertEquals(Integer.class, next.getExtras().get("spentTime").getClass());
        NewScoreActivity score = Robolectric.buildActivity(NewScoreActivity.class, next).setup().get();
        // The record's 9 right and 3 wrong make 12 = 3n questions, so n is 4, and 9 of 12 is 75,
        // which is below the unit pass mark.
        assertEquals("75", text(score.getWindow().getDecorView(), R.id.tv_score));
        assertEquals(score.getString(R.string.unit_quiz_failed), text(score.getWindow().getDecorView(), R.id.tv_content));

        RecyclerView wrong = wrongAnswers(score);
        assertEquals(3, wrong.getAdapter().getItemCount());
        // The first wrong answer is the first word, apple, numbered 1.
        assertEquals("1." + "apple", text(wrong.getChildAt(0), R.id.questionTitle));

        JSONArray records = server.data.getJSONArray("quizRecords");
        assertEquals(1, records.size());
        JSONObject record = records.getJSONObject(0);
        assertEquals(75, record.getIntValue("score"));
        assertEquals(9, record.getIntValue("rightCount"));
        assertEquals(3, record.getIntValue("wrongCount"));
        // Progress under module type 0 holds the same 75.
        assertEquals(75, server.progress("student1", "PEP3A", "Unit 1", 0).getIntValue("score"));

        // Below the pass mark the primary button takes the quiz again.
        score.findViewById(R.id.tv_chongxin).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(WordQuizActivity.class, nextStarted(score));
    }

    @Test
    public void unitSentenceQuizScoresTheSentencesPutInOrder() {
        login("student1");
        app.moduleType = 14;
        app.currentQuizType = 14;
        SentenceQuizActivity quiz = Robolectric.buildActivity(SentenceQuizActivity.class,
                unitQuiz(SentenceQuizActivity.class, "PEP3A", "Unit 1", 18)).setup().get();
        TextView chinese = quiz.findViewById(R.id.chnSentenceTextView);
        waitUntil(() -> chinese.getText().length() > 0);
        assertEquals(quiz.getString(R.string.unit_quiz), text(quiz.getWindow().getDecorView(), R.id.title));
        JSONArray sentences = server.unit("PEP3A", "Unit 1").getJSONArray("sentences");
        // Each sentence is built by clicking word chips in order. A chip that has been used is no
        // longer visible, so only visible chips with the wanted text are clicked.
        ViewGroup chips = quiz.findViewById(R.id.userInputWordWrapView);
        for (int s = 0; s < sentences.size(); s++) {
            JSONObject sentence = sentences.getJSONObject(s);
            assertEquals(sentence.getString("chinese"), chinese.getText().toString());
            // Strips the punctuation and splits the English sentence at spaces, which gives the
            // chip words in order.
            List<String> order = new ArrayList<>(List.of(sentence.getString("english").replaceAll("[.?!]", "").split(" ")));
            if (s == 0) {
                order.add(0, order.remove(1));
            }
            for (String word : order) {
                for (int c = 0; c < chips.getChildCount(); c++) {
                    TextView chip = (TextView) chips.getChildAt(c);
                    if (chip.getVisibility() == View.VISIBLE && chip.getText().toString().equals(word)) {
                        chip.performClick();
                        break;
                    }
                }
            }
        }
        waitUntil(quiz::isFinishing);

        Intent next = shadowOf(quiz).getNextStartedActivity();
        // Two of three sentences right gives 66 with the fraction dropped.
        assertEquals(66, next.getIntExtra("score", -1));
        NewScoreActivity score = Robolectric.buildActivity(NewScoreActivity.class, next).setup().get();
        RecyclerView wrong = wrongAnswers(score);
        assertEquals(1, wrong.getAdapter().getItemCount());
        // The wrong answer shows the order as the chips were clicked, followed by the full stop.
        assertEquals("like I apples .", text(wrong.getChildAt(0), R.id.option2));

        JSONObject record = server.data.getJSONArray("quizRecords").getJSONObject(0);
        assertEquals(18, record.getIntValue("quizTypeId"));
        // selectError holds only the first sentence's id.
        assertEquals("[\"3001\"]", record.getJSONArray("selectError").toJSONString());
        assertEquals(66, server.progress("student1", "PEP3A", "Unit 1", 14).getIntValue("score"));
    }

    @Test
    public void cardQuizLeadsToTheFullResultScreenAndItsAnswerDetail() {
        login("student1");
        app.currentQuizType = 0;
        Bundle extras = new Bundle();
        // This pre-test has no unit name. Its cards are the words of Unit 1 followed by those of
        // Unit 2, one card each.
        extras.putInt("title", R.string.course_previous_quiz);
        extras.putString("programName", "PEP3A");
        extras.putInt("quizTypeId", 3);
        WordQuziNewActivity quiz = Robolectric.buildActivity(WordQuziNewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WordQuziNewActivity.class).putExtras(extras)).setup().get();
        ViewPager pager = quiz.findViewById(R.id.viewpager);
        waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        List<JSONObject> words = words(server, "PEP3A", "Unit 1");
        words.addAll(words(server, "PEP3A", "Unit 2"));
        assertEquals(words.size(), pager.getAdapter().getCount());
        for (int i = 0; i < words.size(); i++) {
            // Pages are visited in order, and each card is found through the index argument of its
            // fragment.
            pager.setCurrentItem(i);
            shadowOf(Looper.getMainLooper()).idle();
            View card = null;
            for (Fragment fragment : quiz.getSupportFragmentManager().getFragments()) {
                if (fragment.getArguments() != null && fragment.getArguments().getInt("index") == i) {
                    card = fragment.getView();
                }
            }
            assertEquals((i + 1) + "." + words.get(i).getString("spelling"), text(card, R.id.questionTextView));
            for (int id : new int[]{R.id.optionATextView, R.id.optionBTextView, R.id.optionCTextView, R.id.optionDTextView}) {
                // The first two cards get a wrong option and all the rest the right one.
                if (text(card, id).equals(words.get(i).getString("meaning")) != (i < 2)) {
                    card.findViewById(id).performClick();
                    break;
                }
            }
        }
        quiz.findViewById(R.id.submitTextView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Submitting asks for confirmation in an alert, and its positive button sends the answers.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(quiz::isFinishing);

        Intent next = shadowOf(quiz).getNextStartedActivity();
        assertEquals(QuizResultActivity.class.getName(), next.getComponent().getClassName());
        QuizResultActivity result = Robolectric.buildActivity(QuizResultActivity.class, next).setup().get();
        // Unit 1 has 4 words, and a score of 71 fits only 7 cards: 5 right of 7 is 71 with the
        // fraction dropped.
        assertEquals("71分", text(result.getWindow().getDecorView(), R.id.scoreTextView));
        assertEquals(result.getString(R.string.recommend), text(result.getWindow().getDecorView(), R.id.descTextView));
        assertEquals(words.size(), ((RecyclerView) result.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        // Built with no intent. After onRightClick(0) the list holds the two wrong cards, and the
        // second of them is banana, numbered 2.
        AnswersDetailActivity detail = Robolectric.buildActivity(AnswersDetailActivity.class).setup().get();
        detail.onRightClick(0);
        RecyclerView wrong = laidOut(detail.findViewById(R.id.recyclerView));
        assertEquals(2, wrong.getAdapter().getItemCount());
        assertEquals("2.banana", text(wrong.getChildAt(1), R.id.questionTitle));
        result.findViewById(R.id.primaryButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // From this result screen the primary button leads home.
        assertEquals(HomeActivity.class, nextStarted(result));
    }

    @Test
    public void preTestOfAProgramNotBoughtIsRefused() {
        login("student1");
        Bundle extras = new Bundle();
        extras.putInt("title", R.string.course_previous_quiz);
        // PEP3B is a program student1 has not bought, and the unit name is empty.
        extras.putString("programName", "PEP3B");
        extras.putString("unitName", "");
        extras.putInt("quizTypeId", 3);
        Activity quiz = Robolectric.buildActivity(WordQuizActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WordQuizActivity.class).putExtras(extras)).setup().get();
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("您未购买当前课程，请联系老师购买后才能进行测试。", ShadowToast.getTextOfLatestToast());
        // No question is loaded, the screen stays open and nothing is recorded.
        assertEquals(0, ((WordQuizActivity) quiz).questionCount);
        assertFalse(quiz.isFinishing());
        assertNull(server.data.getJSONArray("quizRecords"));
    }
}
