/*
 * Runs a spelling quiz over the word list held by the host ActivityWordQuiz. Each word's letters
 * are shuffled; tapping a letter appends it to the answer, and clicking the input layout removes
 * the last one. Submitting records time, grades the answer against the spelling, appends ids to
 * the activity's tally strings and moves wordIndex on; after the last word the activity either
 * shows another fragment or submits the quiz.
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
import com.pridalia.app.util.Mp3Player;
import com.pridalia.app.view.InputLayout;

/**
 * 测试
 */
public class FragmentSpellTest extends BaseFragment implements View.OnClickListener {

    /**
     * Used only by handleAction: ACTION_QUIT hands over to showTestFragment, ACTION_FINISH calls
     * submitQuiz.
     */
    private final static int ACTION_QUIT = 6;
    private final static int ACTION_FINISH = 4;

    private ActivityWordQuiz quizActivity;

    @BindView(R.id.questionLayout)
    RelativeLayout questionLayout;

    @BindView(R.id.soundTextView)
    TextView soundTextView;

    @BindView(R.id.inputLayout)
    InputLayout inputLayout;

    @BindView(R.id.nextStepButton)
    Button nextStepButton;

    private String soundFile;
    private String spelling; // 单词拼写
    private Animation enterAnimation;

    private int wordId;
    private int questionId;
    /**
     * Parallel to answerChars: pickedIndexes[k] holds the letters position used for answer slot k,
     * so removing slot k re-enables that exact letter.
     */
    private int pickedIndexes[];    // 已选择索引
    /**
     * Next free answer slot, from 0 up to spelling.length(); it counts filled slots and moves back
     * one on each removal.
     */
    private int inputCursor;
    private char letters[]; // 字母
    private char answerChars[]; // 答案字符
    /**
     * One flag per shuffled letter; false once it has been placed in the answer, so no letter tile
     * can be used twice.
     */
    private boolean letterAvailable[]; // 字母可用
    private long startTime; // 开始时间

    private Mp3Player soundPlayer;

    private int wordIndex = 0; // 单词索引

    private int questionIndex; // 题目索引



    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fun_spell_test, container, false);
    }

    @Override
    protected void initViews(View view) {

    }


    @Override
    protected void initData() {
        // The stored "input_type" flag picks keyboard input; loadWord pushes the letter tiles only
        // when it is false.
        inputLayout.isUseKeyboard(SpUtil.getInstance().getBoolean("input_type"));
        showNextWord();
    }

    @Override
    protected void initListeners() {
        soundTextView.setOnClickListener(this);
        nextStepButton.setOnClickListener(this);
        inputLayout.setOnItemClickListener(new CourseItemListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tap is ignored once every slot is filled or the letter is already used; for
                // "cat" shuffled to t,a,c, tapping position 2 puts 'c' in slot 0, records 2 in
                // pickedIndexes[0] and moves the cursor to 1.
                if (inputCursor < spelling.length() && letterAvailable[position]) {
                    letterAvailable[position] = false;
                    answerChars[inputCursor] = letters[position];
                    pickedIndexes[inputCursor] = position;
                    inputLayout.refreshData(letterAvailable, letters);
                    inputLayout.setAnswer(String.valueOf(answerChars));
                    inputCursor++;
                }
            }
        });
        inputLayout.setOnClickListener(new ClickListener() {
            @Override
            public void onClick(View view) {
                // Removes the last letter: with the cursor at 1 it returns to 0, slot 0 becomes a
                // space, and the letter at pickedIndexes[0] is usable again.
                if (inputCursor > 0) {
                    inputCursor--;
                    answerChars[inputCursor] = ' ';
                    inputLayout.setAnswer(String.valueOf(answerChars));
                    letterAvailable[pickedIndexes[inputCursor]] = true;
                    inputLayout.refreshData(letterAvailable, letters);
                }
            }
        });
        inputLayout.setKeyListener(new KeyboardListener() {
            @Override
            public void onKey(int keyCode, String c) {
                // Every key event submits, whatever keyCode or character it carries.
                submitAndNext();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be an ActivityWordQuiz, because the cast fails otherwise; the quiz data
        // and counters are all read from and written to it.
        quizActivity = (ActivityWordQuiz) getActivity();
        soundPlayer = new Mp3Player(quizActivity);
        enterAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.topic_enter); // 进入动画
    }

    private void showNextWord() {
        // Once wordIndex passes the last question, quizTypeId 1 leads to ACTION_QUIT and every
        // other type to ACTION_FINISH.
        if (wordIndex > quizActivity.spellQuestions.size() - 1) {
            if (quizActivity.quizTypeId == 1) {
                handleAction(ACTION_QUIT);
            } else {
                handleAction(ACTION_FINISH);
            }
        } else {
            inputLayout.setAnswer(null);
            loadWord();
            showProgress();
            soundPlayer.playUrl(Mp3Player.MODE_SINGLE, soundFile);
        }
    }

    private void handleAction(int action) {
        switch (action) {
            case ACTION_QUIT:
                quizActivity.showTestFragment(117);
                break;
            case ACTION_FINISH:
                quizActivity.submitQuiz();
                break;
        }
    }

    private void loadWord() {
        wordId = quizActivity.spellQuestions.get(wordIndex).getWordId();
        spelling = quizActivity.spellQuestions.get(wordIndex).getSpelling();
        soundFile = quizActivity.spellQuestions.get(wordIndex).getSoundFile();
        // questionId is read only for quiz types 14, 19 and 20; for other types it keeps its
        // previous value, 0 until first set.
        if (quizActivity.quizTypeId == 14 || quizActivity.quizTypeId == 19 || quizActivity.quizTypeId == 20) {
            questionId = quizActivity.spellQuestions.get(wordIndex).getQuestionId();
        }
        questionIndex = quizActivity.spellQuestions.get(wordIndex).getQuestionIndex();
        inputCursor = 0;
        // Answer arrays are sized to the spelling, and the cursor resets, so nothing from the
        // previous word carries over.
        pickedIndexes = new int[spelling.length()];
        answerChars = new char[spelling.length()];
        letters = RandomHelper.shuffleLetters(spelling); // 随机排列单词字母
        letterAvailable = new boolean[letters.length];
        for (int i = 0; i < letterAvailable.length; i++) {
            letterAvailable[i] = true;
        }
        inputLayout.setMaxLength(spelling.length());
        if (!SpUtil.getInstance().getBoolean("input_type")) {
            inputLayout.refreshData(letterAvailable, letters);
        }
    }

    private void showProgress() {
        // questionLayout进入动画
        questionLayout.setAnimation(enterAnimation);
        enterAnimation.start();
        // Shows the question's own index against the activity's total, for example "进度：3/10".
        quizActivity.rateTextView.setText("进度：" + questionIndex + "/" + quizActivity.questionCount);
        // The start time is set only for the first word; after that accumulateTime measures from
        // the previous answer.
        if(wordIndex == 0) {
            startTime = System.currentTimeMillis();
        }
    }

    /**
     * Must run before showNextWord, since it grades the word at wordIndex and then advances it.
     */
    public void submitAnswer() {
        String answer = inputLayout.getAnswer();
        quizActivity.spellQuestions.get(wordIndex).setInputAnswer(answer);
        quizActivity.spellQuestions.get(wordIndex).setQuestionType(116);
        // An empty answer counts as an error but leaves answerType unset, while a wrong non-empty
        // answer sets it to 2 and a correct one to 1 and bumps rightCount.
        if(TextUtils.isEmpty(answer)) {
            // Ids are appended with a trailing comma, so after words 5 and 9 fail the string ends
            // in "5,9,".
            quizActivity.spellErrorIds += wordId + ",";
            quizActivity.errorQuestionIds += questionId + ",";
        } else if (spelling.equals(answer)) {
            quizActivity.spellRightIds += wordId + ",";
            quizActivity.rightCount++;
            quizActivity.spellQuestions.get(wordIndex).setAnswerType(1);
        } else {
            quizActivity.spellErrorIds += wordId + ",";
            quizActivity.errorQuestionIds += questionId + ",";
            quizActivity.spellQuestions.get(wordIndex).setAnswerType(2);
        }
        wordIndex++;
    }

    private void accumulateTime() {
        long endTime = System.currentTimeMillis();
        // Only gaps under one minute count: a 12 second answer adds 12000 ms, a 75 second one adds
        // nothing, yet startTime still moves to now.
        if (endTime - startTime < 60 * 1000) {
            quizActivity.effectTime += (endTime - startTime);
        }
        startTime = endTime;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.soundTextView:
                soundPlayer.playUrl(Mp3Player.MODE_SINGLE, soundFile);
                break;
            case R.id.nextStepButton:
                submitAndNext();
                break;
        }
    }

    private void submitAndNext() {
        // Time is taken before grading, and grading advances wordIndex before the next word loads.
        accumulateTime();
        submitAnswer();
        showNextWord();
    }

}
