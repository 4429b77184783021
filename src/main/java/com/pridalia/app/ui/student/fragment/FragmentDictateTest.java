/*
 * Runs a spelling test over the host quiz activity's dictateQuestions list, one question per
 * currentIndex. Each question shows the meaning and a shuffled set of letter tiles. Taps on tiles
 * append letters to the answer, and a click on the input area removes the last one; answerLetters,
 * chosenIndices, letterAvailable and answerLength are kept in step throughout. Submitting, from
 * the next button or from any keyboard-listener callback, adds the time spent, records the answer
 * into the activity's shared counters and id strings, then loads the next question or, after the
 * last one, calls submitQuiz.
 */
package com.pridalia.app.ui.student.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pridalia.app.R;
import com.pridalia.app.base.BaseFragment;
import com.pridalia.app.listener.ClickListener;
import com.pridalia.app.listener.KeyboardListener;
import com.pridalia.app.listener.CourseItemListener;
import com.pridalia.app.ui.student.activity.ActivityWordQuiz;
import com.pridalia.app.util.SpUtil;
import com.pridalia.app.util.RandomHelper;
import com.pridalia.app.view.InputLayout;

/**
 * 拼写测试
 */
public class FragmentDictateTest extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.meaningTextView)
    TextView meaningTextView;
    @BindView(R.id.inputLayout)
    InputLayout inputLayout;
    private int wordId;
    private String spelling;
    private ActivityWordQuiz quizActivity;
    private int questionIndex;
    private Animation enterAnimation;
    private int currentIndex = 0;
    @BindView(R.id.nextStepButton)
    Button nextStepButton;
    private int questionId;
    private long startTime;
    @BindView(R.id.questionLayout)
    RelativeLayout questionLayout;
    /**
     * chosenIndices[i] is the tile position behind the i-th placed letter, so an undo can make
     * that exact tile available again.
     */
    private int[] chosenIndices;
    private char[] answerLetters;
    /**
     * Parallel to letters: true while a tile may still be tapped.
     */
    private boolean[] letterAvailable;
    private char[] letters;
    /**
     * Number of letters placed so far; also the next free slot in answerLetters and chosenIndices.
     */
    private int answerLength;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fun_dictate_test, container, false);
    }

    @Override
    protected void initViews(View view) {

    }

    @Override
    protected void initData() {
        // The first question is loaded before the input mode is applied; the stored boolean
        // "input_type" is passed to isUseKeyboard, and when it is false tiles are drawn with
        // refreshData.
        loadNextQuestion();
        inputLayout.isUseKeyboard(SpUtil.getInstance().getBoolean("input_type"));
    }

    @Override
    protected void initListeners() {
        nextStepButton.setOnClickListener(this);

        inputLayout.setOnClickListener(new ClickListener() {
            @Override
            public void onClick(View view) {
                // Removes the most recent letter: with "ca" placed, answerLength drops from 2 to
                // 1, slot 1 becomes a space and the tile recorded in chosenIndices[1] is enabled
                // again. Does nothing when no letter is placed.
                if (answerLength > 0) {
                    answerLength--;
                    answerLetters[answerLength] = ' ';
                    inputLayout.setAnswer(String.valueOf(answerLetters));
                    letterAvailable[chosenIndices[answerLength]] = true;
                    inputLayout.refreshData(letterAvailable, letters);
                }
            }
        });
        inputLayout.setOnItemClickListener(new CourseItemListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Ignores taps once the answer holds as many letters as the spelling, and taps on
                // a tile already used.
                if (answerLength < spelling.length() && letterAvailable[position]) {
                    letterAvailable[position] = false;
                    answerLetters[answerLength] = letters[position];
                    chosenIndices[answerLength] = position;
                    // Tiles are redrawn only when "input_type" is false; otherwise only the answer
                    // text is updated.
                    if (!SpUtil.getInstance().getBoolean("input_type"))
                        inputLayout.refreshData(letterAvailable, letters);
                    inputLayout.setAnswer(String.valueOf(answerLetters));
                    answerLength++;
                }
            }
        });
        // Every key callback submits the current answer; the position and letter arguments are not
        // used.
        inputLayout.setKeyListener(new KeyboardListener() {
            @Override
            public void onKey(int position, String letter) {
                submitAnswer();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        quizActivity = (ActivityWordQuiz) getActivity();
        enterAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.topic_enter);

    }


    private void loadNextQuestion() {
        // True while currentIndex is a valid index; with an empty list the quiz is submitted at
        // once.
        if (currentIndex <= quizActivity.dictateQuestions.size() - 1) {
            inputLayout.setAnswer(null);
            loadWord();
            startQuestionAnimation();
        } else {
            quizActivity.submitQuiz();
        }
    }

    private void startQuestionAnimation() {
        questionLayout.setAnimation(enterAnimation);
        enterAnimation.start();
        // Progress uses the question's own questionIndex, not currentIndex.
        quizActivity.rateTextView.setText("进度：" + questionIndex + "/" + quizActivity.questionCount);
        // The timer starts only on the first question; after that each submit adds time from the
        // previous submit.
        if (currentIndex == 0) {
            startTime = System.currentTimeMillis();
        }
    }

    private void loadWord() {
        wordId = quizActivity.dictateQuestions.get(currentIndex).getWordId();
        spelling = quizActivity.dictateQuestions.get(currentIndex).getSpelling();
        // questionId is refreshed only in quiz modes 14, 19 and 20; in other modes it keeps its
        // previous value, 0 before any assignment.
        if (quizActivity.quizMode == 14 || quizActivity.quizMode == 19 || quizActivity.quizMode == 20)
            questionId = quizActivity.dictateQuestions.get(currentIndex).getQuestionId();
        String meaning = quizActivity.dictateQuestions.get(currentIndex).getMeaning();
        questionIndex = quizActivity.dictateQuestions.get(currentIndex).getQuestionIndex();
        meaningTextView.setText(meaning);
        answerLength = 0;
        // The answer arrays are sized to the spelling, while letterAvailable follows the length of
        // whatever shuffleLetters returns.
        chosenIndices = new int[spelling.length()];
        answerLetters = new char[spelling.length()];
        letters = RandomHelper.shuffleLetters(spelling);
        letterAvailable = new boolean[letters.length];
        for (int i = 0; i < letterAvailable.length; i++) {
            letterAvailable[i] = true;
        }
        if (!SpUtil.getInstance().getBoolean("input_type"))
            inputLayout.refreshData(letterAvailable, letters);
    }


    /**
     * Stores the typed answer and question type 117 on the current question, then grades it by
     * exact, case-sensitive comparison with spelling. Ids are appended with a trailing comma, so
     * word 12 adds "12," to the right or error string. An empty answer counts as an error but gets
     * no answerType. currentIndex advances last, so loadNextQuestion reads the following item.
     */
    public void recordAnswer() {
        String userAnswer = inputLayout.getAnswer();
        quizActivity.dictateQuestions.get(currentIndex).setInputAnswer(userAnswer);
        quizActivity.dictateQuestions.get(currentIndex).setQuestionType(117);
        if (TextUtils.isEmpty(userAnswer)) {
            //没有填，相当于空答案
            quizActivity.dictateErrorIds += wordId + ",";
            quizActivity.errorQuestionIds += questionId + ",";
        } else {
            if (spelling.equals(userAnswer)) {
                quizActivity.dictateRightIds += wordId + ",";
                quizActivity.rightCount++;
                quizActivity.dictateQuestions.get(currentIndex).setAnswerType(1);
            } else {
                quizActivity.dictateErrorIds += wordId + ",";
                quizActivity.errorQuestionIds += questionId + ",";
                quizActivity.dictateQuestions.get(currentIndex).setAnswerType(2);
            }
        }
        currentIndex++;
    }

    /**
     * Adds the gap since startTime to effectTime only when it is under 60 seconds: 45000 ms is
     * added, 90000 ms is dropped. startTime is reset in both cases, so each gap is measured from
     * the previous submit.
     */
    private void addElapsedTime() {
        long endTime = System.currentTimeMillis();

        if (endTime - startTime < 60 * 1000) {
            quizActivity.effectTime += endTime - startTime;
        }
        startTime = endTime;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nextStepButton:
                submitAnswer();
                break;
        }
    }

    /**
     * Time is added before recordAnswer advances currentIndex, and the next question loads only
     * after the answer is recorded.
     */
    private void submitAnswer() {
        addElapsedTime();
        recordAnswer();
        loadNextQuestion();
    }

}
