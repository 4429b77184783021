/*
 * Runs a sentence listening drill. StudyManager sends sentences to uiHandler, and each one is
 * played aloud while the learner rebuilds it under a countdown by tapping shuffled word tiles into
 * blank slots. In the first pass any tile goes into the next blank, and all slots are graded once
 * they are full. A wrong result, or the "don't know" button, shows the model sentence and starts a
 * retype pass that accepts only the next expected word. The fields state, phase and inputLocked
 * together decide what the button, tile taps and slot taps do, and saving and closing are driven
 * by StudyManager's handler messages.
 */
package com.pridalia.app.ui.activity;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridalia.app.R;
import com.pridalia.app.base.BaseActivityWithTitle;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.constant.AppConstants;
import com.pridalia.app.constant.ResultCodes;
import com.pridalia.app.dialog.ExitConfirmDialog;
import com.pridalia.app.dialog.UnitQuizDialog;
import com.pridalia.app.entity.WordBean;
import com.pridalia.app.listener.TimerListener;
import com.pridalia.app.util.Mp3Player;
import com.pridalia.app.util.SpUtil;
import com.pridalia.app.util.IntentUtil;
import com.pridalia.app.util.ToastUtil;
import com.pridalia.app.util.DialogUtil;
import com.pridalia.app.util.StudyManager;
import com.pridalia.app.util.timer.CountDownHelper;
import com.pridalia.app.view.LoadingLayout;
import com.pridalia.app.view.WordWrapView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.jessyan.autosize.AutoSizeCompat;

/**
 * 例句听力界面处理.
 */
public class SentenceListenActivity extends BaseActivityWithTitle {
    /**
     * 初始作答阶段，按钮显示“不会”.
     */
    private static final int STATE_LEARN = 0x102;
    /**
     * 回答正确，按钮显示下一步.
     */
    private static final int STATE_NEXT = 0x103;
    //未填写的空位
    private static final String BLANK = "__";
    /**
     * 回答错误或选择不会，按钮显示重新拼写.
     */
    private static final int STATE_REBUILD = 0x104;
    /**
     * 自由选词填空，全部填满后统一判分.
     */
    private static final int STATE_QUIZ = 0x105;
    /**
     * 展示正确答案后，逐词校验输入.
     */
    private static final int STATE_WRONG = 0x106;
    @BindView(R.id.proficiencyProgressBar)
    ProgressBar proficiencyProgressBar;
    @BindView(R.id.learnedTextView)
    TextView learnedTextView;
    @BindView(R.id.droppedTextView)
    TextView droppedTextView;
    @BindView(R.id.reviewedTextView)
    TextView reviewedTextView;

    @BindView(R.id.scTextView)
    TextView scTextView;
    @BindView(R.id.fxTextView)
    TextView fxTextView;
    @BindView(R.id.sc2TextView)
    TextView sc2TextView;
    @BindView(R.id.tvRe)
    TextView tvRe;
    @BindView(R.id.rateTextView)
    TextView rateTextView;
    @BindView(R.id.img_but)
    ImageView img_but;
    @BindView(R.id.chnExampleTextView)    TextView chnExampleTextView;
    @BindView(R.id.tv_plan_progress)    TextView tvPlanProgress;
    @BindView(R.id.nextStepButton)
    Button nextStepButton;
    /**
     * Button mode, written only by setMode; onNextStep switches on it to decide whether the button
     * gives up, submits the result or starts the retype pass.
     */
    private int state;
    @BindView(R.id.tv_sentence)
    WordWrapView rightAnswerWordWrapView;
    @BindView(R.id.tv_sentence_tra)
    TextView tv_sentence_tra;
    @BindView(R.id.tv_current_review)
    TextView tvCurrentReview;
    @BindView(R.id.tv_need_review)
    TextView tvNeedReview;

    @BindView(R.id.userInputWordWrapView)
    WordWrapView userInputWordWrapView;
    @BindView(R.id.userAnswerWordWrapViews)
    WordWrapView userAnswerWordWrapViews;

    @BindView(R.id.timerTextView)
    TextView timerTextView;
    @BindView(R.id.answerImageview)
    ImageView answerImageView;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.operateLayout)
    RelativeLayout operateLayout;
    @BindView(R.id.sentenceSoundTextView2)
    RelativeLayout replaySentenceLayout;
    /**
     * Tokens of the current sentence in order, punctuation included; slot i, answers[i] and
     * expectedViews[i] all refer to words[i].
     */
    private String[] words;
    /**
     * What each slot holds: the punctuation token itself, BLANK, or the text of the tile placed
     * there. For [I, like, tea, .] it starts as [__, __, __, .].
     */
    private String[] answers;
    /**
     * Non-punctuation tokens in shuffled order, where tile i shows choices.get(i). Its size equals
     * the number of BLANK slots, so filledCount reaching it means every slot is filled.
     */
    private List<String> choices = null;
    /**
     * Position in words expected next during the retype pass; the rebuild step in onNextStep
     * resets it to 0 before that pass starts.
     */
    private int wordIndex;
    private Mp3Player player = null;
    private WordBean sentence;
    private Animation leftEnterAnim;
    private Animation rightEnterAnim;
    /**
     * Pair sent to StudyManager.submitResult: 1/1 when right in time, 2/3 when right after the
     * timeout, 2/2 when wrong or given up. The retype pass never changes them, so a sentence that
     * needed one is still submitted as 2/2.
     */
    private int resultStatus;
    private int resultGrade;
    private  TextView[] slotViews;
    private TextView[] choiceViews;
    /**
     * One view per token of the model sentence, built by showRightAnswer. Both routes into
     * STATE_WRONG call it first, so checkTypedWord can index it by wordIndex.
     */
    private TextView[] expectedViews;
    private CountDownHelper countdownTimer;

    private int[] tileBackgrounds = new int[]{
            R.drawable.text_view_bg1, R.drawable.text_view_bg2, R.drawable.text_view_bg3,
            R.drawable.text_view_bg4, R.drawable.text_view_bg5};
    /**
     * Number of non-punctuation slots currently filled; compared with choices.size() after each
     * tile tap to detect a full answer.
     */
    private int filledCount = 0;
    private SparseIntArray choiceToSlot;
    /**
     * Slot index to tile index, so clearing a slot can show the tile that filled it again.
     */
    private SparseIntArray slotToChoice;
    /**
     * 当前的作答方式：STATE_QUIZ 或 STATE_WRONG.
     */
    private int phase = 0;
    /**
     * Shared by StudyManager, Mp3Player, the delayed red-word reset and the replay-button fade.
     */
    private Handler uiHandler = new SentenceHandler(this);

    /**
     * Set by the countdown's onFinish and read by checkAnswers to pick the grade.
     */
    private boolean timedOut = false;
    protected static final int MSG_RESET_WRONG = 0x110;
    /**
     * 0 lets slot taps clear words and 1 ignores them; setMode writes 1 for STATE_NEXT and
     * STATE_REBUILD and 0 for STATE_LEARN.
     */
    int inputLocked = 0;

    @Override
    public Resources getResources() {
        // Reapplies AutoSize's density conversion with a 750 design size on every lookup, so sp
        // sizes set on the views built in code use the adapted metrics.
        AutoSizeCompat.autoConvertDensity(super.getResources(), 750, false);
        return super.getResources();
    }

    private void showSaving() {
        // Shows the saving page and asks StudyManager to save; the activity closes when MSG_SAVED
        // reaches the handler and calls finishWithResult.
        loadingLayout.showLoadingPage(R.string.saving);
        StudyManager.getInstance().saveProgress();
    }

    private void showUnitQuizDialog() {
        // Both buttons save progress; confirming also opens SentenceQuizActivity with the current
        // program and unit names in the bundle.
        final UnitQuizDialog dialog = new UnitQuizDialog(this, R.style.dialog_update);
        dialog.setListener(new UnitQuizDialog.UnitQuizListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
                showSaving();
                Bundle b = new Bundle();
                b.putInt("title", R.string.unit_quiz);
                b.putString("subtitle", app.programCNName+app.unitName+AppConstants.getStudyModeName(13));
                b.putString("programName", app.programName);
                b.putString("unitName", app.unitName);
                b.putInt("quizTypeId", 17);
                IntentUtil.startActivity(activity, SentenceQuizActivity.class, b);
            }

            @Override
            public void cancel() {
                dialog.dismiss();
                showSaving();
            }
        });
        dialog.show();
    }

    /**
     * Holds the activity weakly so a pending message does not keep a closed screen in memory;
     * messages arriving after it is collected are dropped.
     */
    private static class SentenceHandler extends Handler {
        WeakReference<SentenceListenActivity> activityRef;

        SentenceHandler(SentenceListenActivity activity) {
            activityRef = new WeakReference<SentenceListenActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            SentenceListenActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                // The messages come from StudyManager and Mp3Player, which both receive this handler
                // in initData.
                case StudyManager.MSG_FAILED:
                    Toast.makeText(activity, "服务器错误", Toast.LENGTH_SHORT).show();
                    activity.finish();
                    break;
                case StudyManager.MSG_NEXT_ITEM:
                    // The message object becomes the current sentence before bindSentence reads
                    // it.
                    activity.sentence = (WordBean) msg.obj;
                    activity.bindSentence();
                    break;
                case StudyManager.MSG_FINISHED:
                    activity.onSessionFinished();
                    break;
                case StudyManager.MSG_SAVED:
                    activity.finishWithResult();
                    break;
                case MSG_RESET_WRONG:
                    Spannable temp = new SpannableString(activity.words[msg.arg1]);
                    temp.setSpan(new ForegroundColorSpan(Color.BLACK), 0, activity.words[msg.arg1].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    activity.expectedViews[msg.arg1].setText(temp);

                    break;
                case StudyManager.MSG_NO_SENTENCE:
                    DialogUtil.showDialog(activity, "温馨提示", "你选择的课程暂时不支持例句学习，请返回学习中心选择其他教材。", (dialog, which) -> {
                        activity.finish();
                    });
                    break;

            }
        }
    }

    /**
     * Entry point for each new sentence, run from the handler's message StudyManager.MSG_NEXT_ITEM. It rebuilds the
     * slots before the tiles and restarts the timer and sound.
     */
    private void bindSentence() {
        loadingLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        img_but.setVisibility(View.VISIBLE);
        tv_sentence_tra.setVisibility(View.GONE);
        // words keeps punctuation for the slots; choices drops it for the tiles, so a sentence of
        // four tokens with one period gives three tiles.
        words = sentence.getWords();
        choices = filterPunctuation(sentence.getWords());
        setMode(STATE_LEARN);
        answerImageView.setVisibility(View.GONE);
        rightAnswerWordWrapView.setVisibility(View.GONE);
        tv_sentence_tra.setVisibility(View.GONE);
        chnExampleTextView.setVisibility(View.GONE);
        // Each new sentence starts in the free-fill pass regardless of how the previous one ended.
        phase = STATE_QUIZ;
        initWindow();
        WordBean.PlanProgressBean planProgress = sentence.getPlanProgress();
        if (planProgress != null) {
            tvPlanProgress.setText("当前计划条目进度：" + planProgress.getLearnedNum() + "/" + planProgress.getTotalNum());
        } else {
            tvPlanProgress.setVisibility(View.GONE);
        }
        setupChoices();
        refreshProgressText();
        // Allows 1.5 s per token, punctuation included: 8 tokens give 12000 ms, ticking every 1000
        // ms.
        countdownTimer.setTime(sentence.getWords().length * 1500, 1000);
        timedOut = false;
        countdownTimer.start();
        loadingLayout.dismiss();
        playExampleSound();
        // Only in review mode: with reviews left the session counters are swapped for the review
        // counts; otherwise the counters are shown.
        if (SpUtil.getInstance().getBoolean("isReview")) {
            if (sentence.getNeedReviewNum() > 0) {//复习
                sc2TextView.setVisibility(View.GONE);
                learnedTextView.setVisibility(View.GONE);
                scTextView.setVisibility(View.GONE);
                droppedTextView.setVisibility(View.GONE);
                fxTextView.setVisibility(View.GONE);
                reviewedTextView.setVisibility(View.GONE);
                tvRe.setVisibility(View.GONE);
                rateTextView.setVisibility(View.GONE);

                tvCurrentReview.setVisibility(View.VISIBLE);
                tvNeedReview.setVisibility(View.VISIBLE);

                tvCurrentReview.setText("本次复习个数：" + sentence.getSessionReviewed());
                tvNeedReview.setText("剩余复习量：" + sentence.getNeedReviewNum());
            } else {
                sc2TextView.setVisibility(View.VISIBLE);
                learnedTextView.setVisibility(View.VISIBLE);
                scTextView.setVisibility(View.VISIBLE);
                droppedTextView.setVisibility(View.VISIBLE);
                fxTextView.setVisibility(View.VISIBLE);
                reviewedTextView.setVisibility(View.VISIBLE);
                tvRe.setVisibility(View.VISIBLE);
                rateTextView.setVisibility(View.VISIBLE);
                tvCurrentReview.setVisibility(View.GONE);
                tvNeedReview.setVisibility(View.GONE);
            }
        }
    }

    private void playExampleSound() {
        player.playUrl(Mp3Player.MODE_LIST, sentence.getExampleSoundFile());
    }

    private void refreshProgressText() {
        // Copies the sentence's session figures into the progress bar and counters; rateTextView
        // shows viewed over total words, as in 12/40.
        proficiencyProgressBar.setProgress((sentence.getStrengthPer()));
        learnedTextView.setText(String.valueOf(sentence.getSessionLearned()));
        droppedTextView.setText(String.valueOf(sentence.getSessionDropped()));
        reviewedTextView.setText(String.valueOf(sentence.getSessionReviewed()));
        rateTextView.setText(String.format("%s/%s",sentence.getWordsViewed(),sentence.getTotalWords()));
    }

    private void showRightAnswer() {
        rightAnswerWordWrapView.removeAllViews();
        // Rebuilt on every call, one bold view per token with punctuation, so the indexes match
        // words and the red and black repaints hit the right word.
        expectedViews = new TextView[words.length];


        for (int i = 0; i < words.length; i++) {
            TextView expectedTextView = new TextView(this);
            expectedTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            expectedTextView.setText("" + words[i]);
            expectedTextView.setTextColor(Color.parseColor("#333333"));
            expectedTextView.getPaint().setFakeBoldText(true);
            expectedViews[i] = expectedTextView;
            rightAnswerWordWrapView.addView(expectedTextView);
        }

        rightAnswerWordWrapView.setVisibility(View.VISIBLE);
        tv_sentence_tra.setText(sentence.getExample_zh_CN());
        tv_sentence_tra.setVisibility(View.VISIBLE);
        playExampleSound();
    }

    private void onSessionFinished() {
        // In review mode the completion prompt leads straight to saving; otherwise the unit quiz
        // dialog is offered, and both of its buttons save.
        if (SpUtil.getInstance().getBoolean("isReview")) {
            DialogUtil.showDialog(this, R.string.prompt, R.string.review_complete, (dialog, which) -> {
                dialog.dismiss();
                showSaving();
            });
        } else {
            showUnitQuizDialog();
        }
    }


    /**
     * Retype-pass check of the tapped tile against words[wordIndex]. Punctuation tokens are
     * skipped by recursion because their slots are prefilled, and once wordIndex passes the last
     * token a tap does nothing.
     */
    private void checkTypedWord(int index) {
        if (wordIndex < words.length) {
            if (isPunctuation(words[wordIndex])) {  //第一步判断是不是标点符号
                wordIndex++;
                checkTypedWord(index);
            } else if (choices.get(index).equals(words[wordIndex])) {
                // A correct tap hides the model sentence again, so the next word has to be picked
                // without it; only a wrong tap brings it back.
                rightAnswerWordWrapView.setVisibility(View.INVISIBLE);
                tv_sentence_tra.setVisibility(View.INVISIBLE);

                // Slot taps are locked in this pass and punctuation slots are never blank, so the
                // first BLANK filled here is the slot at wordIndex.
                fillAnswerSlot(index);
                wordIndex++;
                tv_sentence_tra.setVisibility(View.VISIBLE);
            } else{
                rightAnswerWordWrapView.setVisibility(View.VISIBLE);
                tv_sentence_tra.setVisibility(View.VISIBLE);
                Spannable temp = new SpannableString(words[wordIndex]);
                temp.setSpan(new ForegroundColorSpan(Color.RED), 0, words[wordIndex].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // A wrong tap turns the expected word red. After 100 ms, MSG_RESET_WRONG on
                // uiHandler sets it back to black at the index carried in the message.
                expectedViews[wordIndex].setText(temp);
                ToastUtil.show("抄写错误", this);
                // The handler reads words and expectedViews at that index when the message
                // arrives. A new sentence bound in the meantime would be read instead.
                uiHandler.sendMessageDelayed(uiHandler.obtainMessage(MSG_RESET_WRONG, wordIndex, 0), 100);
            }
        }
    }

    private void fillAnswerSlot(int index) {
        // Puts tile index into the leftmost BLANK slot, hides the tile and records the pairing.
        // With answers [I, __, __, .] the tile goes to slot 1; with no BLANK left nothing changes.
        int position = -1;
        for (int i = 0; i < answers.length; i++) {
            if (answers[i].equals(BLANK)) {
                position = i;
                break;
            }
        }
        // 没有空位时不做处理
        if (position == -1) {
            return;
        }
        answers[position] = choices.get(index);
        slotViews[position].setText(answers[position]);
        choiceViews[index].setVisibility(View.INVISIBLE);
        choiceToSlot.put(index, position);
        slotToChoice.put(position, index);
        filledCount++;
    }


    /**
     * Sets the button look and text, the replay control and inputLocked for the mode; modes other
     * than the three handled here change nothing.
     */
    private void setMode(int mode) {
        switch (mode) {
            case STATE_LEARN:
                state = STATE_LEARN;
                nextStepButton.setBackgroundResource(R.drawable.shape_new_learn_not_bg);
                nextStepButton.setTextColor(Color.parseColor("#FF9C00"));
                nextStepButton.setText("不会");
                replaySentenceLayout.setVisibility(View.VISIBLE);
                img_but.setVisibility(View.VISIBLE);
                inputLocked = 0;
                operateLayout.setVisibility(View.VISIBLE);
                break;
            case STATE_NEXT:
                state = STATE_NEXT;
                nextStepButton.setBackgroundResource(R.drawable.shape_new_learn_bg);
                nextStepButton.setTextColor(Color.parseColor("#00BD7C"));
                replaySentenceLayout.setVisibility(View.GONE);
                img_but.setVisibility(View.GONE);
                inputLocked = 1;
                nextStepButton.setText(R.string.next);
                operateLayout.setVisibility(View.VISIBLE);
                break;
            case STATE_REBUILD:
                state = STATE_REBUILD;
                nextStepButton.setBackgroundResource(R.drawable.shape_new_learn_bg);
                nextStepButton.setTextColor(Color.parseColor("#00BD7C"));
                nextStepButton.setText(R.string.rebuild);
                img_but.setVisibility(View.GONE);
                operateLayout.setVisibility(View.VISIBLE);
                inputLocked = 1;
                replaySentenceLayout.setVisibility(View.GONE);
                // Entering the rebuild mode replays the sentence so the learner hears it again
                // before retyping.
                playExampleSound();
                break;
        }
    }

    private void showExitDialog() {
        final ExitConfirmDialog dialog = new ExitConfirmDialog(this, R.style.dialog_update);
        dialog.setOnConfirmListener(() -> {
            dialog.dismiss();
            showSaving();
        });
        dialog.show();
    }

    private void checkAnswers() {
        // Grades the full first pass position by position against words. Punctuation slots were
        // prefilled with their token, so only the placed words can turn red.
        showRightAnswer();
        boolean allRight = true;
        for (int i = 0; i < words.length; i++) {
            Spannable s = new SpannableString(answers[i]);
            if (answers[i].equals(words[i])) {
                s.setSpan(new ForegroundColorSpan(Color.parseColor("#00BD7C")), 0, answers[i].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                s.setSpan(new ForegroundColorSpan(Color.RED), 0, answers[i].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                allRight = false;
            }
            slotViews[i].setText(s);
        }
        if (allRight) {
            // A fully correct answer after the countdown ran out is recorded as status 2, grade 3,
            // not 1/1. timedOut is also cleared when the next sentence is bound.
            if (timedOut) {
                resultStatus = 2;
                resultGrade = 3;
                timedOut = false;
            } else {
                resultStatus = 1;
                resultGrade = 1;
            }
            answerImageView.setVisibility(View.VISIBLE);
            answerImageView.setImageResource(R.mipmap.icon_right1);
            setMode(STATE_NEXT);
        } else {
            // Tiles stay hidden until the rebuild button shows them again in onNextStep.
            userInputWordWrapView.setVisibility(View.INVISIBLE);

            resultStatus = 2;
            resultGrade = 2;
            answerImageView.setVisibility(View.VISIBLE);
            answerImageView.setImageResource(R.mipmap.icon_wrong);
            phase = STATE_WRONG;
            setMode(STATE_REBUILD);
        }
        playExampleSound();
    }

    private void finishWithResult() {
        // The refresh result code is set only outside review mode; in both cases the activity
        // closes.
        if (!SpUtil.getInstance().getBoolean("isReview")) {
            setResult(ResultCodes.REFRESH);
        }
        finish();

    }

    private void setupChoices() {
        // choices is shuffled in place, so from here on a tile index refers to the shuffled order
        // that fillAnswerSlot and checkTypedWord read.
        filledCount = 0;
        userInputWordWrapView.removeAllViews();
        choiceToSlot = new SparseIntArray();
        Collections.shuffle(choices);
        choiceViews = new TextView[choices.size()];
        for (int i = 0; i < choices.size(); i++) {
            TextView selectionView = new TextView(this);
            selectionView.setBackgroundResource(R.drawable.shape_sentence_bg);
            selectionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            selectionView.setText(choices.get(i));
            selectionView.setTextColor(Color.parseColor("#333333"));
            selectionView.getPaint().setFakeBoldText(true);
            choiceViews[i] = selectionView;
            userInputWordWrapView.addView(selectionView);
        }
        userInputWordWrapView.startAnimation(rightEnterAnim);
    }


    @Override
    public void onBackPressed() {
        // Back goes through the exit dialog; confirming saves, and the screen closes when the save
        // message arrives.
        showExitDialog();
    }

    @Override
    protected void initListener() {
        // Created here; bindSentence configures and starts it for each sentence, and onDestroy
        // cancels it.
        countdownTimer = new CountDownHelper();
        // Children of the slot row are the slots in word order, then the clean button, then the
        // spacer added by initWindow. With 4 tokens that is 6 children: slots 0 to 3, clean at 4,
        // spacer at 5.
        userAnswerWordWrapViews.setOnItemClickListener((v, index) -> {
            if (inputLocked == 1) {  //  0可点击，1禁止点击
                return;
            }
            // The spacer ignores taps.
            if (index == userAnswerWordWrapViews.getChildCount() - 1) {
                return;
            }

            // The clean button resets every filled non-punctuation slot to BLANK and shows its
            // tile again, counting each one off filledCount.
            if (index == userAnswerWordWrapViews.getChildCount() - 2) {
                for (int i = answers.length - 1; i >= 0; i--) {
                    if (!isPunctuation(answers[i])){
                        if (answers[i] != BLANK) {
                            answers[i] = BLANK;
                            slotViews[i].setText(answers[i]);
                            choiceViews[slotToChoice.get(i)].setVisibility(View.VISIBLE);
                            filledCount--;
                        }
                    }
                }
            } else  {
                // A tap on one slot clears only that slot, and only if it holds a placed word
                // rather than BLANK or punctuation.
                if (!answers[index].equals(BLANK)&&!isPunctuation(answers[index])) {
                    answers[index] = BLANK;
                    slotViews[index].setText(answers[index]);
                    choiceViews[slotToChoice.get(index)].setVisibility(View.VISIBLE);
                    filledCount--;
                }
            }
        });

        userInputWordWrapView.setOnItemClickListener((v, i) -> {
            // In the free-fill pass any tile goes into the next blank, and the answer is graded
            // only when every slot is filled; the countdown stops then and the clean button is
            // hidden.
            if (phase == STATE_QUIZ) {
                fillAnswerSlot(i);
                if (filledCount == choices.size()) {
                    checkAnswers();
                    countdownTimer.cancel();
                    userAnswerWordWrapViews.getChildAt(userAnswerWordWrapViews.getChildCount()-2).setVisibility(View.GONE);//去掉清除按钮

                }
            } else {
                // In the retype pass only the expected word is accepted. Since wrong taps never
                // fill a slot, the slots are normally all green when filledCount reaches the
                // total.
                checkTypedWord(i);
                if (filledCount == choices.size()) {
                    answerImageView.setVisibility(View.VISIBLE);
                    answerImageView.setImageResource(R.mipmap.icon_right1);
                    setMode(STATE_NEXT);
                    for (int j = 0; j < words.length; j++) {
                        Spannable s = new SpannableString(answers[j]);
                        if (answers[j].equals(words[j])) {
                            s.setSpan(new ForegroundColorSpan(Color.parseColor("#00BD7C")), 0, answers[j].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            s.setSpan(new ForegroundColorSpan(Color.RED), 0, answers[j].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        slotViews[j].setText(s);
                    }
                }
            }
        });

        countdownTimer.setTimerListener(new TimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows whole seconds left, rounded down: 11999 ms displays as 11.
                String showTime = (millisUntilFinished / 1000) + SentenceListenActivity.this.getResources().getString(R.string.unit_time_second);
                timerTextView.setText(showTime);
            }

            @Override
            public void onFinish() {
                timerTextView.setText(SentenceListenActivity.this.getResources().getString(R.string.has_time_out));
                // Running out of time does not stop input; it only changes the grade checkAnswers
                // records for a fully correct answer.
                timedOut = true;
                ToastUtil.show("超时了，下次再快点", SentenceListenActivity.this);
            }
        });
    }

    @Override
    protected void initData() {
        // The player and StudyManager share uiHandler, and the animations are loaded before
        // StudyManager starts, ready for the first sentence.
        timerTextView.setVisibility(View.VISIBLE);
        player = new Mp3Player(this, uiHandler);

        leftEnterAnim = AnimationUtils.loadAnimation(this, R.anim.sentence_left_enter);
        rightEnterAnim = AnimationUtils.loadAnimation(this, R.anim.sentence_right_enter);
        StudyManager.getInstance().start(uiHandler);
    }

    @Override
    protected void initView() {
        setTitleRes(R.string.sentence_listening);
        // Styles the title bar with a white background, dark text and a back icon.
        titleBar.setStyle(R.color.white, Color.parseColor("#333333"), R.mipmap.topnav_icon_back22);
        userAnswerWordWrapViews.setFocusable(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sentence_listening;
    }


    @Override
    @OnClick({R.id.nextStepButton, R.id.sentenceSoundTextView2, R.id.sentenceSoundTextView})
    public void onClick(View v) {
        // The next button runs the state step and then hides img_but; both sound controls replay
        // the sentence.
        switch (v.getId()) {
            case R.id.nextStepButton:
                onNextStep();
                img_but.setVisibility(View.GONE);
                break;
            case R.id.sentenceSoundTextView2:
            case R.id.sentenceSoundTextView:
                playExampleSound();
                // Dims the replay control to 0.7 alpha for 300 ms as tap feedback, restored
                // through uiHandler.
                replaySentenceLayout.setAlpha(0.7f);
                uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        replaySentenceLayout.setAlpha(1);
                    }
                }, 300);
                break;
        }


    }

    @Override
    protected void onDestroy() {
        // Stops the countdown before the activity is torn down.
        countdownTimer.cancel();
        super.onDestroy();
    }

    public void initWindow() {
        // Builds one slot per token, with punctuation shown as itself and words as BLANK, then
        // appends the clean button and the spacer. The slot listener relies on these two always
        // being the last two children.
        userAnswerWordWrapViews.removeAllViews();
        slotToChoice = new SparseIntArray();
        slotViews = new TextView[words.length];
        answers = new String[words.length];
        for (int i = 0; i < words.length; i++) {
            TextView slotView = new TextView(this);
            if (isPunctuation(words[i])) {
                answers[i] = words[i];
            } else {
                answers[i] = BLANK;
            }
            slotView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            slotView.setText(answers[i]);
            slotView.getPaint().setFakeBoldText(true);
            slotView.setTextColor(Color.parseColor("#333333"));
            slotViews[i] = slotView;
            userAnswerWordWrapViews.addView(slotView);
        }

        TextView cleanTextView = new TextView(this);
        cleanTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        cleanTextView.setGravity(Gravity.CENTER);
        cleanTextView.setText("清除");
        cleanTextView.setTextColor(Color.parseColor("#ff999999"));
        cleanTextView.setBackground(getResources().getDrawable(R.mipmap.delete222));
        TextView spacerTextView = new TextView(this);
        spacerTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        spacerTextView.setText("");

        userAnswerWordWrapViews.addView(cleanTextView);
        userAnswerWordWrapViews.addView(spacerTextView);

        userAnswerWordWrapViews.setAnimation(leftEnterAnim);
    }

    /**
     * Button action, chosen by state. In STATE_LEARN ("don't know") the sentence counts as wrong
     * (2/2): the timer stops, the model sentence is shown and the next tap starts the retype pass.
     * STATE_NEXT submits the result, and STATE_REBUILD clears the slots for retyping.
     */
    void onNextStep() {
        switch (state) {
            case STATE_LEARN:
                resultStatus = 2;
                resultGrade = 2;
                answerImageView.setVisibility(View.VISIBLE);
                answerImageView.setImageResource(R.mipmap.icon_wrong);
                phase = STATE_WRONG;
                setMode(STATE_REBUILD);
                userInputWordWrapView.setVisibility(View.INVISIBLE);
                countdownTimer.cancel();
                showRightAnswer();
                userAnswerWordWrapViews.getChildAt(userAnswerWordWrapViews.getChildCount()-2).setVisibility(View.GONE); //隐藏清除按钮
                break;
            case STATE_NEXT:
                // Hands the recorded status and grade to StudyManager; this screen is rebuilt only
                // when bindSentence runs again.
                StudyManager.getInstance().submitResult(resultStatus, resultGrade);
                break;
            case STATE_REBUILD:
                // Clean stays hidden because slot taps are locked in the retype pass.
                userAnswerWordWrapViews.getChildAt(userAnswerWordWrapViews.getChildCount()-2).setVisibility(View.GONE); //隐藏清除按钮

                answerImageView.setVisibility(View.INVISIBLE);
                operateLayout.setVisibility(View.GONE);
                userInputWordWrapView.setVisibility(View.VISIBLE);
                // Every non-punctuation slot goes back to BLANK and the tiles are shown again
                // through slotToChoice, so the retype starts from an empty sentence with all tiles
                // available.
                for (int i = 0; i < answers.length; i++) {
                    if (!isPunctuation(answers[i])) { //非标点的位置恢复为空位

                        answers[i] = BLANK;
                        slotViews[i].setText(answers[i]);

                        choiceViews[slotToChoice.get(i)].setVisibility(View.VISIBLE);
                    }
                }
                // Retyping starts from the first token, with no slots counted as filled.
                wordIndex = 0;
                filledCount = 0;
                break;
        }
    }

    private Boolean isPunctuation(String str) {
         // String.matches needs the whole token to match, so a token is punctuation only when it
         // is a single character from this class: "," and "。" match, "end." does not.
         String find = "[`~!@#$^&*()=|{}':;',\\\\[\\\\].<>/?~！@#￥……&*（）——|{}【】‘；：”“'。，、？]$";
        return str.matches(find);
    }

    private List<String> filterPunctuation(String[] sourceStr) {
        // Keeps the non-punctuation tokens in their order, using the same pattern as
        // isPunctuation, so the tile count equals the number of BLANK slots.
        List<String> result = new ArrayList<>();
        for (int i = 0; i < sourceStr.length; i++) {
            String punctuationRegex = "[`~!@#$^&*()=|{}':;',\\\\[\\\\].<>/?~！@#￥……&*（）——|{}【】‘；：”“'。，、？]$";
            if (!sourceStr[i].matches(punctuationRegex)) {
                result.add(sourceStr[i]);
            }
        }
        return result;
    }

    @Override
    public void onBackClick() {
        showExitDialog();
    }

    @Override
    protected void bindPresenter(BasePresenter presenter) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void onRequestDone(boolean endSuccess, String message) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
