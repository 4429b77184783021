/*
 * Runs a typed dictation quiz over the host WordQuizActivity's dictateList. For each item it shows
 * the meaning and reads the spelling typed on a CustomKeyboard. Results go straight into the
 * activity's counters and comma-joined id strings. initData shows the first item through
 * showNextOrFinish. After that, every submission, whether from the keyboard's done callback or the
 * next button, runs advanceToNext: it adds the elapsed time, records the answer (which moves
 * currentIndex on), then loads the next item, or calls submitQuiz once the list is exhausted.
 * quizActivity is set in onCreate, so every other method depends on onCreate having run first.
 */
package com.pridalia.app.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.ui.activity.WordQuizActivity;
import com.pridalia.app.util.StringUtil;
import com.pridalia.app.view.CustomKeyboard;

public class DictateTestFrag extends BaseFragment implements View.OnClickListener {

    /**
     * Host activity, cast in onCreate. This fragment reads the word list from it and writes every
     * result back into its fields.
     */
    private WordQuizActivity quizActivity;
    /**
     * Copied from the current item by loadCurrentWord and read by recordAnswer when that item is
     * answered.
     */
    private int wordId;
    /**
     * Only refreshed for quiz types 14, 19 and 20. For any other type it keeps whatever value it
     * last held, which starts at 0.
     */
    private int questionId;
    private String spelling;
    @BindView(R.id.meaningTextView)
    TextView meaningTextView;

    @BindView(R.id.userInputEditText)
    CustomKeyboard userInputEditText;
    @BindView(R.id.nextStepButton)
    Button nextStepButton;
    /**
     * Position in dictateList. recordAnswer moves it on by one per answer, and showNextOrFinish
     * submits the quiz once it reaches the list size.
     */
    private int currentIndex = 0;//练习题的序号
    private Animation enterAnimation;
    @BindView(R.id.questionLayout)
    RelativeLayout questionLayout;

    /**
     * Start of the current timing interval. It is set when the first item is shown and reset by
     * accumulateStudyTime after each answer.
     */
    private long startTime;
    /**
     * The item's own question number, shown as the numerator of the progress label.
     */
    private int questionIndex;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dictate_test, container, false);
    }

    @Override
    protected void widgetClick(View v) {

    }

    @Override
    protected void initView(View view) {
        // doneCount is incremented only for non-empty input. setText("") must come after
        // advanceToNext, because recordAnswer reads the field's text as the answer.
        userInputEditText.setKeyboardListener((response, content) -> {
            if (!TextUtils.isEmpty(userInputEditText.getText().toString())) {
                WordQuizActivity.doneCount++;
            }
            userInputEditText.hideKeyboard();
            advanceToNext();
            userInputEditText.setText("");
        });
        userInputEditText.requestFocus();
    }

    @Override
    protected void attachPresenter(BasePresenter presenter) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showResult(boolean flag, String msg) {

    }


    @Override
    protected void initData() {
        /**
         * 开始显示试题
         */
        showNextOrFinish();
        //延迟300ms 再调用键盘
        new Handler().postDelayed(() -> {
            userInputEditText.showKeyboard();
        }, 300);
    }

    @Override
    protected void initListener() {
        nextStepButton.setOnClickListener(this);
    }

    /**
     * 记录答案
     */
    public void recordAnswer() {
        // The bound check makes a call past the last item do nothing. Comparison with spelling is
        // exact and case-sensitive. For spelling "apple", "apple" appends wordId (e.g. "12,") to
        // dictateRightIds and sets answer type 1, while "aple" appends it to dictateErrorIds with
        // type 2. An empty answer is also logged as an error but gets no answer type.
        if (currentIndex < quizActivity.dictateList.size()) {
            String userAnswer = userInputEditText.getText().toString();
            quizActivity.dictateList.get(currentIndex).setInputAnswer(userAnswer);
            quizActivity.dictateList.get(currentIndex).setQuestionType(117);
            if (TextUtils.isEmpty(userAnswer)) {
                //答案错误
                quizActivity.dictateErrorIds += wordId + ",";
                quizActivity.errorQuestionIds += questionId + ",";
            } else if (spelling.equals(userAnswer)) {
                //答案正确
                quizActivity.dictateRightIds += wordId + ",";
                quizActivity.correctCount++;
                quizActivity.dictateList.get(currentIndex).setAnswerType(1);
            } else {
                //依然错误
                quizActivity.dictateErrorIds += wordId + ",";
                quizActivity.errorQuestionIds += questionId + ",";
                quizActivity.dictateList.get(currentIndex).setAnswerType(2);
            }
            // Moves on whether the answer was right, wrong or empty.
            ++currentIndex;
        }
    }


    /**
     * 点击监听
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Same path as the keyboard callback, except that doneCount is not incremented here.
        switch (v.getId()) {
            case R.id.nextStepButton:
                advanceToNext();
                userInputEditText.setText("");
                break;
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws ClassCastException if the host activity is not a WordQuizActivity.
        quizActivity = (WordQuizActivity) this.getActivity();
        enterAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.topic_enter);
    }


    /**
     * Intervals of 60000 ms or more are dropped rather than capped: 45000 ms is added to
     * effectTime, 90000 ms adds nothing. startTime moves to now in both cases.
     */
    private void accumulateStudyTime(){
        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        //防止用户打开应用长时间不进行操作
        if (time < 1000 * 60) {
            quizActivity.effectTime += time;
        }
        startTime = endTime;
    }

    private void showQuestionView() {
        //显示动画效果
        questionLayout.setAnimation(enterAnimation);
        enterAnimation.start();
        // The grey span always covers the last three characters. For "3/20" that is "/20", but for
        // "12/120" it is only "120". The label always has at least three characters, so the span
        // start is never negative.
        String currentIndexString = questionIndex +
                "/" + quizActivity.questionCount;
        SpannableString spannableString = new SpannableString(currentIndexString);
        spannableString.setSpan
                (new ForegroundColorSpan(Color
                                .parseColor("#999999")),
                        spannableString.length() - 3,
                        spannableString.length(), Spanned
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
        quizActivity.rateTextView.setText(spannableString);
        // startTime is set here for the first item; accumulateStudyTime restarts it after each
        // answer, so each interval is measured per item.
        if (currentIndex == 0) {
            startTime = System.currentTimeMillis();
        }
    }

    /**
     * 加载当前词汇并显示
     */
    private void loadCurrentWord() {

        // The caller has already checked that currentIndex is inside the list.
        wordId = quizActivity.dictateList.get(currentIndex)
                .getWordId();
        spelling = quizActivity.dictateList.get(currentIndex)
                .getSpelling();
        if (quizActivity.quizTypeId == 14
                || quizActivity.quizTypeId == 19 || quizActivity.quizTypeId == 20)
        {
            questionId = quizActivity.dictateList.get(currentIndex)
                    .getQuestionId();
        }
        String chineseString = quizActivity.dictateList.get(currentIndex)
                .getMeaning();
        questionIndex = quizActivity.dictateList.get(currentIndex)
                .getQuestionIndex();
        meaningTextView.setText(chineseString);
        //每个字母的显示标记,数量是当前单词的字数,全部设置为可显示
        boolean[] showArray = new boolean[StringUtil.splitLetters
                (spelling).length];
        for (int i = 0; i < showArray.length; i++) {
            showArray[i] = true;
        }

    }

    /**
     * 进入下一步骤
     */
    private void advanceToNext() {
        //计时器停止 累加学习时间
        accumulateStudyTime();
        //记录答案
        recordAnswer();
        //加载下一个单词
        showNextOrFinish();
        // Shows the keyboard again after the keyboard callback hid it, including after the quiz
        // has been submitted.
        userInputEditText.showKeyboard();
    }


    /**
     * 显示下一个题目或结束答题
     */
    private void showNextOrFinish() {
        // Same test as currentIndex < size. With an empty dictateList, the first call from
        // initData submits straight away.
        if (currentIndex <= quizActivity.dictateList.size() - 1) {
            //加载当前的单词
            loadCurrentWord();
            showQuestionView();
        } else {
            quizActivity.submitQuiz();
        }

    }

}
