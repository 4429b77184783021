/*
 * Runs a spelling quiz over the host activity's spellList. For each item it plays the word's
 * sound, the learner types on a CustomKeyboard, and the answer is graded against the stored
 * spelling before the next item loads. Both the next button and the keyboard's listener call
 * nextQuestion, which credits time, grades the answer and reloads. Results go into the activity's
 * list items, counters and comma-separated id strings. After the last item, refreshQuestion hands
 * off through handleFinish, choosing the path by whether dictateList is null.
 */
package com.pridalia.app.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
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
import com.pridalia.app.util.Mp3Player;
import com.pridalia.app.view.CustomKeyboard;

public class SpellTestFrag extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.questionLayout)
    RelativeLayout questionLayout;
    @BindView(R.id.soundTextView)
    TextView soundTextView;
    @BindView(R.id.userInputEditText)
    CustomKeyboard userInputEditText;
    @BindView(R.id.nextStepButton)
    Button nextStepButton;

    private static final int finishCode = 4;                //当进入结束状态的时候传入的int值
    private static final int completeCode = 6;
    private WordQuizActivity quizActivity;
    private Mp3Player mp3Player;

    private String spelling;//当前拼写
    private int wordId;
    /**
     * Set only for quiz types 14, 19 and 20. For any other type it stays 0, and that 0 is still
     * appended to errorQuestionIds.
     */
    private int questionId;//用来获取questionId的字段
    private int questionIndex;//出题次数,也是第几题

    private String soundFile;

    private long startTime;

    private Animation enterAnimation;

    private void handleFinish(int finishCode) {
        switch (finishCode) {
            case SpellTestFrag.finishCode: //去结束界面
                quizActivity.submitQuiz();
                break;
            case SpellTestFrag.completeCode:
                quizActivity.showFragmentByType(117);
                break;
        }
    }

    /**
     * Unlike the speaking quiz, this rolls startTime forward on every call, so each interval
     * starts at the previous answer. A gap of 60 s or more is dropped but still resets the clock.
     */
    private void addEffectTime() {
        long endTime = System.currentTimeMillis();
        if (endTime - startTime < 60000L) {
            quizActivity.effectTime += (endTime - startTime);//得到有效时间
        }
        startTime = endTime;
    }

    private void showProgress() {
        // The enter animation replays for every item.
        questionLayout.startAnimation(enterAnimation);

        //展示进度
        String rate = questionIndex + "/" + quizActivity.questionCount;
        SpannableString spanString = new SpannableString(rate);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#999999"));
        spanString.setSpan(span, spanString.length() - 3, spanString.length(), Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        quizActivity.rateTextView.setText(spanString);

        // startTime is set here only for the first item; later items rely on addEffectTime moving
        // it forward.
        if (currentIndex == 0) {    //就是当到第一个拼写的时候,记录开始拼写的时间
            startTime = System.currentTimeMillis();
        }
    }

    private void loadQuestion() {
        wordId = quizActivity.spellList.get(currentIndex).getWordId();
        spelling = quizActivity.spellList.get(currentIndex).getSpelling();
        soundFile = quizActivity.spellList.get(currentIndex).getSoundFile();
        if (quizActivity.quizTypeId == 14 || quizActivity.quizTypeId == 19 || quizActivity.quizTypeId == 20) {
            questionId = quizActivity.spellList.get(currentIndex).getQuestionId();
        }
        questionIndex = quizActivity.spellList.get(currentIndex).getQuestionIndex();

    }

    /**
     * checkAnswer moves currentIndex forward, so it must run before refreshQuestion. The keyboard
     * is shown again afterwards for the next item.
     */
    private void nextQuestion() {
        addEffectTime();
        checkAnswer();
        refreshQuestion();
        userInputEditText.showKeyboard();
    }

    private int currentIndex = 0;

    private void refreshQuestion() {
        if (currentIndex <= quizActivity.spellList.size() - 1) {
            loadQuestion();
            showProgress();
            // The sound plays automatically when each item loads.
            mp3Player.playUrl(Mp3Player.MODE_SINGLE, soundFile);
        } else {
            if (quizActivity.dictateList != null) {
                handleFinish(completeCode);
            } else {
                handleFinish(finishCode);
            }
        }
    }


    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_spell_test, container, false);
    }

    @Override
    protected void initData() {
        refreshQuestion();

        // The 300 ms delay lets the layout appear before the keyboard is shown.
        new Handler().postDelayed(() -> {
            userInputEditText.showKeyboard();    //让键盘与布局同时出现
        }, 300);
    }

    @Override
    protected void initListener() {
        soundTextView.setOnClickListener(this);
        nextStepButton.setOnClickListener(this);
    }

    /**
     * 记录当前题目的回答情况,并移到下一题
     */

    public void checkAnswer() {
        // Once every item is graded, further submits change nothing.
        if (currentIndex < quizActivity.spellList.size()) {

            String answer = userInputEditText
                    .getText().toString();
            quizActivity.spellList.get(currentIndex).setInputAnswer(answer);//得到回答情况
            // 116 marks the item as a spelling question.
            quizActivity.spellList.get(currentIndex).setQuestionType(116);//设置成拼写题

            if (TextUtils.isEmpty(answer)) {//没有答案
                //因为没有写答案
                quizActivity.spellErrorIds = quizActivity.spellErrorIds + wordId + ",";
                quizActivity.errorQuestionIds = quizActivity.errorQuestionIds + questionId + ",";
            } else {
                // The comparison is exact and case-sensitive, so "Apple" against "apple" counts as
                // wrong.
                if (spelling.equals(answer)) { //如果正确
                    quizActivity.spellRightIds = quizActivity.spellRightIds + wordId + ",";
                    quizActivity.correctCount++;
                    quizActivity.spellList.get(currentIndex).setAnswerType(1);
                } else {//如果错误
                    quizActivity.spellErrorIds = quizActivity.spellErrorIds + wordId + ",";
                    quizActivity.errorQuestionIds = quizActivity.errorQuestionIds + questionId + ",";
                    quizActivity.spellList.get(currentIndex).setAnswerType(2);
                }
            }
            currentIndex++;//当做完一个单词之后,继续page next
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.soundTextView:
                mp3Player.playUrl(Mp3Player.MODE_SINGLE, soundFile);
                break;
            case R.id.nextStepButton:
                nextQuestion();
                // The input is cleared only after nextQuestion, because grading reads the current
                // text.
                userInputEditText.setText("");
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        quizActivity = (WordQuizActivity) getActivity();
        mp3Player = new Mp3Player(quizActivity);
        enterAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.topic_enter);
    }


    @Override
    public void onDestroy() {
        // The player is stopped before the superclass teardown runs.
        mp3Player.stop();   //释放内存
        super.onDestroy();
    }

    @Override
    protected void widgetClick(View v) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showResult(boolean b, String message) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void setPresenter(BasePresenter presenter) {

    }

    @Override
    protected void initView(View view) {
        userInputEditText.setKeyboardListener((key, value) -> {
            if (!TextUtils.isEmpty(userInputEditText.getText().toString())) {
                // doneCount is static and counts only non-empty submissions; nextQuestion still
                // runs for empty ones.
                ++WordQuizActivity.doneCount;//已做题目完成数量
            }
            // The keyboard is hidden here, and nextQuestion shows it again.
            userInputEditText.hideKeyboard();
            nextQuestion();
            userInputEditText.setText("");
        });
        userInputEditText.requestFocus();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
