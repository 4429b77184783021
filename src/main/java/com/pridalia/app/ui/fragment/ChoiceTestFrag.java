/*
 * Runs the quiz's choice questions from three lists held by the hosting WordQuizActivity, tracking
 * a stage counter and a position in the current list. refreshQuestion picks the next list that
 * still has a question, loadQuestion fills the question and option views, and showProgress updates
 * the host's progress text and restarts the answer timer. A tap on an option goes through
 * checkAnswer, which records the result on the item and on the host's counters and id strings,
 * then calls refreshQuestion again. When every list is spent, handleFinish hands control back to
 * the host.
 */
package com.pridalia.app.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pridalia.app.R;
import com.pridalia.app.base.BaseFragment;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.entity.ResultEntity;
import com.pridalia.app.ui.activity.WordQuizActivity;
import com.pridalia.app.util.Mp3Player;

import java.util.List;

/**
 * Choice page of the word quiz. It asks, one by one, the questions of quizActivity.singleChoiceList
 * (a word: pick its meaning), multiChoiceList (a meaning: pick its word) and listenChoiceList (a
 * sound: pick its meaning). Each answer is recorded on the item (chosen option, answer type) and in
 * the comma-terminated id strings of WordQuizActivity; after the last one the quiz goes on to the
 * spelling page, the dictation page or, with neither, is submitted.
 */
public class ChoiceTestFrag extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.questionLayout)
    RelativeLayout questionLayout;
    @BindView(R.id.questionTextView)
    TextView questionTextView;
    @BindView(R.id.soundTextView)
    TextView soundTextView;
    @BindView(R.id.optionATextView)
    TextView optionATextView;
    @BindView(R.id.optionBTextView)
    TextView optionBTextView;
    @BindView(R.id.optionCTextView)
    TextView optionCTextView;
    @BindView(R.id.optionDTextView)
    TextView optionDTextView;

    /**
     * Only handleFinish reads these three codes, and their values only tell the three exits apart.
     * Its parameter is also named finishCode, so its cases name the constants through the class.
     */
    private static final int finishCode = 4;                //当进入结束状态的时候传入的int值
    private static final int spellCode = 5;
    private static final int dictateCode = 6;
    private WordQuizActivity quizActivity;
    private Mp3Player mp3Player;
    /**
     * A red-envelope quiz shows its options in the red-packet style.
     */
    private boolean isRedEnvelope;

    /**
     * 0 single choice, 1 multiple choice, 2 listening; an index past 2 means every list is done.
     */
    private int stage = 0;
    /**
     * refreshQuestion resets this position to 0 each time it moves to another stage, and
     * checkAnswer advances it.
     */
    private int currentIndex = 0;//当前题目在本组中的序号
    private ResultEntity currentQuestion;
    private int questionIndex;//出题次数,也是第几题
    private String soundFile;
    private long startTime;
    private Animation enterAnimation;

    /**
     * The framework re-creates a fragment through this constructor; it then shows the plain style.
     */
    public ChoiceTestFrag() {
        this(false);
    }

    /**
     * Sets the flag that initView reads to give the four option views the red-packet background
     * and white text.
     */
    public ChoiceTestFrag(boolean isRedEnvelope) {
        this.isRedEnvelope = isRedEnvelope;
    }

    /**
     * Past stage 2 this returns null, and any of the three lists may itself be null;
     * refreshQuestion treats both cases as an empty list.
     */
    private List<ResultEntity> stageList() {
        switch (stage) {
            case 0:
                return quizActivity.singleChoiceList;
            case 1:
                return quizActivity.multiChoiceList;
            case 2:
                return quizActivity.listenChoiceList;
            default:
                return null;
        }
    }

    private void handleFinish(int finishCode) {
        switch (finishCode) {
            case ChoiceTestFrag.finishCode: //去结束界面
                quizActivity.submitQuiz();
                break;
            case ChoiceTestFrag.spellCode:
                quizActivity.showFragmentByType(116);
                break;
            case ChoiceTestFrag.dictateCode:
                quizActivity.showFragmentByType(117);
                break;
        }
    }

    /**
     * Moves on to the first list that still has a question, and shows it; with none left the
     * choice part is over.
     */
    private void refreshQuestion() {
        // Skips every list that is null or used up, resetting the position for each new one. For
        // example, with three single choice items and currentIndex at 3, stage 0 becomes stage 1
        // at index 0. If multiChoiceList is null it goes on to stage 2, and once stage reaches 3
        // the loop stops.
        while (stage <= 2 && (stageList() == null || currentIndex >= stageList().size())) {
            stage++;
            currentIndex = 0;
        }
        if (stage <= 2) {
            loadQuestion();
            showProgress();
            // A listening question plays its sound at once, using the soundFile that loadQuestion
            // has just set; the sound view replays the same file.
            if (stage == 2) {
                mp3Player.playUrl(Mp3Player.MODE_SINGLE, soundFile);
            }
        } else {
            // Spelling is checked before dictation, so the dictation exit is taken only when there
            // is no spelling question. A list that is null or empty counts as absent.
            if (quizActivity.spellList != null && !quizActivity.spellList.isEmpty()) {
                handleFinish(spellCode);
            } else if (quizActivity.dictateList != null && !quizActivity.dictateList.isEmpty()) {
                handleFinish(dictateCode);
            } else {
                handleFinish(finishCode);
            }
        }
    }

    private void loadQuestion() {
        currentQuestion = stageList().get(currentIndex);
        // The progress number is taken from the item itself rather than counted here.
        questionIndex = currentQuestion.getQuestionIndex();
        soundFile = currentQuestion.getSoundFile();
        if (stage == 2) {
            // The listening question is only heard; the sound button plays it again.
            questionTextView.setVisibility(View.GONE);
            soundTextView.setVisibility(View.VISIBLE);
        } else {
            questionTextView.setVisibility(View.VISIBLE);
            soundTextView.setVisibility(View.GONE);
            questionTextView.setText(stage == 1 ? currentQuestion.getMeaning() : currentQuestion.getSpelling());
        }
        TextView[] optionViews = {optionATextView, optionBTextView, optionCTextView, optionDTextView};
        List<ResultEntity.Options> options = currentQuestion.getOptions();
        // Only the first four options are shown. With fewer, the spare views are emptied and
        // hidden so that text from the previous question does not stay on them.
        for (int i = 0; i < optionViews.length; i++) {
            if (options != null && i < options.size()) {
                // The multiple choice question offers words, the other two offer meanings.
                optionViews[i].setText(stage == 1 ? options.get(i).getSpelling() : options.get(i).getMeaning());
                optionViews[i].setVisibility(View.VISIBLE);
            } else {
                optionViews[i].setText(null);
                optionViews[i].setVisibility(View.GONE);
            }
        }
    }

    private void showProgress() {
        questionLayout.startAnimation(enterAnimation);

        //展示进度
        String rate = questionIndex + "/" + quizActivity.questionCount;
        SpannableString spanString = new SpannableString(rate);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#999999"));
        // As on the other quiz pages, the last three characters ("/" and the total) are grey.
        spanString.setSpan(span, Math.max(0, spanString.length() - 3), spanString.length(), Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        quizActivity.rateTextView.setText(spanString);

        // addEffectTime measures from this moment, when the question has just been shown, to the
        // answer tap.
        startTime = System.currentTimeMillis();
    }

    private void addEffectTime() {
        long endTime = System.currentTimeMillis();
        // A question answered within a minute adds its whole time to the host's effectTime, and a
        // slower one adds nothing at all. For example, 12000 ms is added and 75000 ms is dropped.
        if (endTime - startTime < 60000L) {
            quizActivity.effectTime += (endTime - startTime);//得到有效时间
        }
    }

    /**
     * 记录当前题目的回答情况,并移到下一题
     */
    private void checkAnswer(int chosenOption) {
        // Ignores taps before the first question is loaded and after the last one, when stage has
        // passed 2 and handleFinish has already run.
        if (currentQuestion == null || stage > 2) {
            return;
        }
        addEffectTime();
        int wordId = currentQuestion.getWordId();
        currentQuestion.setChooseOpts(chosenOption);
        // chosenOption is the 0-to-3 position from onClick, so getRightOpts must use the same
        // zero-based numbering. A right answer appends the word id, as in "12,", to
        // selectRightIds. A wrong one appends it to selectErrorIds and the question id to
        // errorQuestionIds.
        if (chosenOption == currentQuestion.getRightOpts()) {
            quizActivity.selectRightIds = quizActivity.selectRightIds + wordId + ",";
            quizActivity.correctCount++;
            currentQuestion.setAnswerType(1);
        } else {
            quizActivity.selectErrorIds = quizActivity.selectErrorIds + wordId + ",";
            quizActivity.errorQuestionIds = quizActivity.errorQuestionIds + currentQuestion.getQuestionId() + ",";
            currentQuestion.setAnswerType(2);
        }
        // doneCount is a static field of WordQuizActivity rather than a field of quizActivity, so
        // it is counted across the whole class.
        ++WordQuizActivity.doneCount;//已做题目完成数量
        currentIndex++;
        refreshQuestion();
    }

    @Override
    public void onClick(View v) {
        // Options A to D reach checkAnswer as 0 to 3. The sound view only replays soundFile and
        // records nothing.
        switch (v.getId()) {
            case R.id.soundTextView:
                mp3Player.playUrl(Mp3Player.MODE_SINGLE, soundFile);
                break;
            case R.id.optionATextView:
                checkAnswer(0);
                break;
            case R.id.optionBTextView:
                checkAnswer(1);
                break;
            case R.id.optionCTextView:
                checkAnswer(2);
                break;
            case R.id.optionDTextView:
                checkAnswer(3);
                break;
        }
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_choice_test, container, false);
    }

    @Override
    protected void initView(View view) {
        // The red-packet style is set once here. loadQuestion later changes only text and
        // visibility, so the style stays for every question.
        if (isRedEnvelope) {
            for (TextView option : new TextView[]{optionATextView, optionBTextView, optionCTextView, optionDTextView}) {
                option.setBackgroundResource(R.drawable.selector_red_pack_bg);
                option.setTextColor(Color.WHITE);
            }
        }
    }

    @Override
    protected void initData() {
        // Shows the first question, relying on quizActivity, mp3Player and enterAnimation, which
        // onCreate has set.
        refreshQuestion();
    }

    @Override
    protected void initListener() {
        soundTextView.setOnClickListener(this);
        optionATextView.setOnClickListener(this);
        optionBTextView.setOnClickListener(this);
        optionCTextView.setOnClickListener(this);
        optionDTextView.setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host to be a WordQuizActivity; any other host throws
        // ClassCastException here.
        quizActivity = (WordQuizActivity) getActivity();
        mp3Player = new Mp3Player(quizActivity);
        enterAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.topic_enter);
    }

    @Override
    public void onDestroy() {
        // Playback is stopped before the base class tears down.
        mp3Player.stop();
        super.onDestroy();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
