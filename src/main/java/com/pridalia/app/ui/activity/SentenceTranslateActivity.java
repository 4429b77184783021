/*
 * Runs a sentence-building drill over items that StudyManager sends through the handler. For each
 * item, bindWordBean builds blank answer slots (initWindow) and a shuffled set of word options
 * (setupOptions), then starts a countdown of 1.5 s per token. The user taps options to fill slots,
 * and checkAnswer grades the sentence once every blank is filled. A wrong answer or "don't know"
 * leads to a copy step, where onWordInOrder accepts only the next expected word. The next button
 * submits qualityCode and attemptCode; exit always goes through saveProgress and waits for
 * MSG_SAVED. The answer arrays, the two index maps, filledCount, state and mode are shared by all
 * these steps and are rebuilt for each item.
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
import com.pridalia.app.listener.TimerListener;
import com.pridalia.app.entity.WordBean;
import com.pridalia.app.util.HtmlUtils;
import com.pridalia.app.util.DialogUtil;
import com.pridalia.app.util.IntentUtil;
import com.pridalia.app.util.Mp3Player;
import com.pridalia.app.util.SpUtil;
import com.pridalia.app.util.StudyManager;
import com.pridalia.app.util.ToastUtil;
import com.pridalia.app.util.timer.CountDownHelper;
import com.pridalia.app.view.LoadingLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.jessyan.autosize.AutoSizeCompat;

/**
 * 例句学习
 */
public class SentenceTranslateActivity extends BaseActivityWithTitle {
    @BindView(R.id.scTextView)
    TextView scTextView;
    @BindView(R.id.rateTextView)
    TextView rateTextView;
    @BindView(R.id.learnedTextView)
    TextView learnedTextView;
    @BindView(R.id.droppedTextView)
    TextView droppedTextView;
    @BindView(R.id.reviewedTextView)
    TextView reviewedTextView;
    @BindView(R.id.proficiencyProgressBar)
    ProgressBar proficiencyProgressBar;
    @BindView(R.id.re_listen_pronunciation2)
    RelativeLayout re_listen_pronunciation2;
    @BindView(R.id.imgaaa)
    ImageView dontKnowIcon;
    @BindView(R.id.rightAnswerLayout)
    RelativeLayout rightAnswerLayout;
    @BindView(R.id.timerTextView)
    TextView timerTextView;
    @BindView(R.id.chnExampleTextView)
    TextView chnExampleTextView;
    @BindView(R.id.rightAnswerWordWrapView)
    com.pridalia.app.view.WordWrapView rightAnswerWordWrapView;
    @BindView(R.id.userAnswerWordWrapView)
    com.pridalia.app.view.WordWrapView userAnswerWordWrapView;
    @BindView(R.id.userInputWordWrapView)
    com.pridalia.app.view.WordWrapView userInputWordWrapView;
    @BindView(R.id.nextStepButton)
    Button nextStepButton;
    @BindView(R.id.answerImageview)
    ImageView answerImageView;
    @BindView(R.id.sc2TextView)
    TextView sc2TextView;
    @BindView(R.id.fxTextView)
    TextView fxTextView;
    @BindView(R.id.tvRe)
    TextView tvRe;
    @BindView(R.id.tv_current_review)
    TextView tvCurrentReview;
    @BindView(R.id.tv_need_review)
    TextView tvNeedReview;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.tv_plan_progress)
    TextView tvPlanProgress;

    private CountDownHelper countdownTimer;
    /**
     * Marks an empty answer slot. fillSlot searches for this exact text, so the clear paths must
     * write it back.
     */
    private static final String PLACEHOLDER = "__";
    /**
     * Every token of the current sentence, punctuation included. Each index has one slot view and
     * one answer view.
     */
    private String[] words;
    /**
     * Runs parallel to words. Punctuation tokens are copied in at build time and the rest start as
     * PLACEHOLDER, so only non-punctuation slots are ever filled or cleared.
     */
    private String[] answerSlots; 
    /**
     * Next position expected during the copy step. It is reset to 0 when the copy step starts.
     */
    private int currentWordIndex;

    /**
     * Maps a slot index to the option index that filled it, so clearing the slot can show that
     * option again.
     */
    private SparseIntArray slotToOption;
    /**
     * Reverse of slotToOption. fillSlot writes it and setupOptions resets it for each item.
     */
    private SparseIntArray optionToSlot;
    private TextView[] slotViews;
    /**
     * The revealed correct words, one per token. Copy mode colours these, so showAnswerWords must
     * run before the copy step.
     */
    private TextView []answerViews;
    /**
     * Indexed the same way as wordPool after its shuffle, so option i always shows
     * wordPool.get(i).
     */
    private TextView[] optionViews;
    /**
     * Tokens minus punctuation. Its size is the number of blanks, and filledCount is compared with
     * it to detect completion.
     */
    private List<String> wordPool = null;
    /**
     * STATE_TYPING means option taps are graded as a free attempt. STATE_MISTAKE means taps go
     * through onWordInOrder as copying.
     */
    private int mode;
    private Mp3Player mp3Player = null;

    /**
     * Codes are set when the answer is decided and are sent only when the next button is pressed
     * in STATE_NEXT.
     */
    private int qualityCode;
    private int attemptCode;
    private Animation answerEnterAnim;
    private Animation inputEnterAnim;
    private int[] backgroundResIds = {R.drawable.text_view_bg1, R.drawable.text_view_bg2,
            R.drawable.text_view_bg3, R.drawable.text_view_bg4, R.drawable.text_view_bg5};

    private int filledCount = 0;//当前答案词汇数量
    private WordBean wordBean;

    private Handler handler = new ActivityHandler(this);
    /**
     * The state constants drive the next button. STATE_TYPING and STATE_MISTAKE are only ever
     * stored in mode.
     */
    private static final int STATE_LEARN = 258;
    private static final int STATE_NEXT = 259;
    private static final int STATE_DICTATE = 260;
    private static final int STATE_TYPING = 261;
    private static final int STATE_MISTAKE = 262;
    private int state;
    /**
     * 1 while in STATE_NEXT or STATE_DICTATE, which blocks taps on the answer row from clearing
     * slots.
     */
    int locked = 0;

    /**
     * Set when the countdown runs out. A correct answer then gets codes 2/3 instead of 1/1, and it
     * is reset for each item.
     */
    private boolean timedOut = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sentence_translate;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


    @Override
    protected void attachPresenter(BasePresenter presenter) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showStatus(boolean b, String s) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void initData() {
        // Child positions of the answer row match slot indexes, because initWindow adds the slot
        // views first and then the clear button and an empty spacer.
        userAnswerWordWrapView.setOnItemClickListener((view, position) -> {
            if (locked==1){
                return;
            }
            // The last child is the empty spacer, so taps on it do nothing.
            if (position==userAnswerWordWrapView.getChildCount()-1) {
                return;
            }else if(position==userAnswerWordWrapView.getChildCount()-2){
                for (int i = answerSlots.length-1; i >=0; i--) {
                    if (!isPunctuation(answerSlots[i])){
                        if ((answerSlots)[i] != PLACEHOLDER) {
                            (answerSlots)[i] = PLACEHOLDER;
                            slotViews[i].setText((answerSlots)[i]);
                            optionViews[slotToOption.get(i)].setVisibility(View.VISIBLE);
                            filledCount--;
                        }

                    }
                }
                return;
            }

            // Tapping one filled word slot clears only that slot. Empty slots and punctuation are
            // left alone.
            if (!answerSlots[position].equals(PLACEHOLDER)&&!isPunctuation(answerSlots[position])) {
                answerSlots[position] = PLACEHOLDER;
                slotViews[position].setText(answerSlots[position]);
                optionViews[slotToOption.get(position)].setVisibility(View.VISIBLE);
                filledCount--;
            }
        });
        userInputWordWrapView.setOnItemClickListener((view, position) -> {
            // Example: five tokens with one punctuation token give four options, so the fourth
            // fill grades the sentence, stops the timer and hides the clear button.
            if (mode == STATE_TYPING) {
                fillSlot(position);
                if (filledCount == wordPool.size()) {
                    checkAnswer();
                    countdownTimer.cancel();
                    userAnswerWordWrapView.getChildAt(userAnswerWordWrapView.getChildCount()-2).setVisibility(View.GONE);
                }
            } else {
                // In copy mode, reaching the pool size means every word was copied in order, so
                // the item goes straight to STATE_NEXT with the codes already set.
                onWordInOrder(position);
                if (filledCount == wordPool.size()) {
                    answerImageView.setVisibility(View.VISIBLE);
                    answerImageView.setImageResource(R.mipmap.icon_right1);
                    setState(STATE_NEXT);
                }
            }
        });
        // countdownTimer is created in initListener, so initListener must run before this method
        // or this call fails.
        countdownTimer.setTimerListener(new TimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows whole seconds left. For example, 4500 ms shows 4 plus the unit.
                String text = (millisUntilFinished / 1000) + getResources().getString(R.string.unit_time_second);
                timerTextView.setText(text);
            }

            @Override
            public void onFinish() {
                timerTextView.setText(getResources().getString(R.string.has_time_out));

                ToastUtil.show("超时了，下次再快点", SentenceTranslateActivity.this);
                // A timeout does not end the attempt. It only flags it, and checkAnswer then
                // lowers the codes.
                timedOut = true;
            }
        });
    }

    @Override
    protected void initListener() {
        countdownTimer = new CountDownHelper();
        timerTextView.setVisibility(View.VISIBLE);
        mp3Player = new Mp3Player(this, handler);

        answerEnterAnim = AnimationUtils.loadAnimation(this, R.anim.sentence_left_enter);
        inputEnterAnim = AnimationUtils.loadAnimation(this, R.anim.sentence_right_enter);
        //首次加载会话
        StudyManager.getInstance().start(handler);
    }

    @Override
    protected void initView() {
        setTitleRes(R.string.sentence_translate);
        titleBar.setStyle(R.color.white, Color.parseColor("#333333"), R.mipmap.topnav_icon_back22);
    }

    /**
     * Saving shows the loading page. Exiting happens only when the StudyManager.MSG_SAVED message arrives and calls
     * exitWithResult.
     */
    private void saveProgress() {
        loadingLayout.showLoadingPage(R.string.saving);
        StudyManager.getInstance().saveProgress();
    }

    /**
     * Offered when a non-review session ends. Both choices save progress; confirm also opens
     * SentenceQuizActivity, while this screen finishes once MSG_SAVED arrives.
     */
    private void showUnitQuizDialog() {
        final UnitQuizDialog dialog = new UnitQuizDialog(SentenceTranslateActivity.this, R.style.dialog_update);
        dialog.setListener(new UnitQuizDialog.UnitQuizListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
                saveProgress();
                Bundle bundle = new Bundle();
                bundle.putInt("title", R.string.unit_quiz);
                bundle.putString("subtitle", app.programCNName + app.unitName + AppConstants.getStudyModeName(14));
                bundle.putString("programName", app.programName);
                bundle.putString("unitName", app.unitName);
                bundle.putInt("quizTypeId", 18);
                IntentUtil.startActivity(activity, SentenceQuizActivity.class, bundle);
            }

            @Override
            public void cancel() {
                dialog.dismiss();
                saveProgress();
            }
        });
        dialog.show();
    }

    /**
     * Resets the screen for a new item. It runs each time the handler receives MSG_NEXT_ITEM.
     */
    private void bindWordBean() {
        loadingLayout.setVisibility(View.GONE);
        re_listen_pronunciation2.setVisibility(View.GONE);

        words = wordBean.getWords();
        // The pool is built from the same array but without punctuation, so its size equals the
        // number of PLACEHOLDER slots made by initWindow.
        wordPool = filterWords(wordBean.getWords());
        setState(STATE_LEARN);
        answerImageView.setVisibility(View.GONE);
        rightAnswerLayout.setVisibility(View.INVISIBLE); 
        chnExampleTextView.setText(wordBean.getExample_zh_CN());
        mode = STATE_TYPING;

        WordBean.PlanProgressBean planProgress = wordBean.getPlanProgress();
        if (planProgress != null) {
            String progresstxt = "当前计划条目进度：" + planProgress.getLearnedNum() + "/" + planProgress.getTotalNum();
            tvPlanProgress.setText(progresstxt);
        } else {
            tvPlanProgress.setVisibility(View.GONE);
        }
        // initWindow needs words set, and setupOptions shuffles wordPool and resets filledCount,
        // so both must follow the assignments above.
        initWindow();
        setupOptions();

        updateStats();
        // Allows 1.5 s per token, punctuation included, ticking once a second. For example, 8
        // tokens give 12000 ms.
        countdownTimer.setTime(words.length * 1500, 1 * 1000);
        timedOut = false;
        countdownTimer.start();
        loadingLayout.dismiss();
        // In review mode, learning stats are swapped for review counts while reviews remain.
        // Outside review mode these views are left as they are.
        if (SpUtil.getInstance().getBoolean("isReview")) {

            if (wordBean.getNeedReviewNum() > 0) {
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
                tvCurrentReview.setText("本次复习个数：" + wordBean.getSessionReviewed());
                tvNeedReview.setText("剩余复习量：" + wordBean.getNeedReviewNum());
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

    /**
     * Skipped when no item has been bound yet.
     */
    private void playExampleSound() {
        if (wordBean != null) {
            mp3Player.playUrl(Mp3Player.MODE_LIST, wordBean.getExampleSoundFile());
        }
    }

    private void updateStats() {
        proficiencyProgressBar.setProgress(wordBean.getStrengthPer());
        learnedTextView.setText(String.valueOf(wordBean.getSessionLearned()));
        droppedTextView.setText(String.valueOf(wordBean.getSessionDropped()));
        reviewedTextView.setText(String.valueOf(wordBean.getSessionReviewed()));
        // Shown as viewed/total, for example "12/40".
        rateTextView.setText(String.format("%s/%s", wordBean.getWordsViewed(), wordBean.getTotalWords()));
    }

    /**
     * Rebuilds the correct-answer row each time. Both ways into copy mode call this first, because
     * copy mode writes into answerViews.
     */
    private void showAnswerWords() {
        rightAnswerWordWrapView.removeAllViews();
        answerViews = new TextView[words.length];
        // 每个单词占一个TextView
        for (int i = 0; i < words.length; i++) {
            TextView word1Text = new TextView(this);
            word1Text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            word1Text.setText(words[i]);
            word1Text.getPaint().setFakeBoldText(true);
            word1Text.setTextColor(Color.parseColor("#333333"));
            answerViews[i]=word1Text;
            rightAnswerWordWrapView.addView(word1Text);
        }
        rightAnswerLayout.setVisibility(View.VISIBLE);
        playExampleSound();
    }

    /**
     * Review sessions confirm and then save. Other sessions offer the unit quiz, which saves in
     * both branches.
     */
    private void onSessionFinished() {
        if (SpUtil.getInstance().getBoolean("isReview")) {
            DialogUtil.showDialog(SentenceTranslateActivity.this, R.string.prompt, R.string.review_complete,
                    (dialog, which) -> {
                        dialog.dismiss();
                        saveProgress();
                    });
        } else {
            showUnitQuizDialog();
        }
    }

    /**
     * Punctuation tokens are skipped by recursing with the same tap. For example, with words
     * ["Hi", ",", "Tom"] and the index on ",", the index moves to 2 and the tap is compared with
     * "Tom". Once the index reaches words.length, further taps are ignored.
     */
    private void onWordInOrder(int i) {
        if(currentWordIndex<words.length){
            if (isPunctuation(words[currentWordIndex])){
                currentWordIndex++;
                onWordInOrder(i);
            }else if(wordPool.get(i).equals(words[currentWordIndex])){
                // fillSlot fills the first blank, which is this same index, because earlier words
                // were filled in order and punctuation slots were never blank.
                fillSlot(i);
                currentWordIndex++;
            }else {
                // A wrong tap paints the expected word red, and a message sent 100 ms later turns
                // it black again through the handler.
                Spannable spannableString = new SpannableString(words[currentWordIndex]);
                spannableString.setSpan(new ForegroundColorSpan(Color.RED), 0, words[currentWordIndex].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                answerViews[currentWordIndex].setText(spannableString);
                ToastUtil.show("抄写错误",SentenceTranslateActivity.this);
                handler.sendMessageDelayed(handler.obtainMessage(MSG_CLEAR_ERROR, currentWordIndex, 0), 100);
            }
    
        }

    }
    /**
     * arg1 of this message carries the word index to repaint.
     */
    protected static final int MSG_CLEAR_ERROR = 0x110;
    /**
     * Puts option i into the first blank slot and records both mappings. When no blank is left it
     * does nothing, so filledCount cannot pass the slot count.
     */
    private void fillSlot(int i) {
        int index = 0;
        for (; index < answerSlots.length; index++) {
            if (answerSlots[index].equals("__")) {
                break;
            }
        }
        // 没有空位时不填
        if (index >= answerSlots.length) {
            return;
        }
        answerSlots[index] = wordPool.get(i);
        slotViews[index].setText(answerSlots[index]);
        // INVISIBLE rather than GONE keeps the option's space, so the positions of the other
        // options stay put.
        optionViews[i].setVisibility(View.INVISIBLE);
        optionToSlot.put(i, index);
        slotToOption.put(index, i);
        filledCount++;
    }

    /**
     * Each case sets the button look and the locked flag. Values other than the three handled ones
     * change nothing.
     */
    private void setState(int state) {
        switch (state) {
            case STATE_LEARN:
                this.state = STATE_LEARN;
                nextStepButton.setBackgroundResource(R.drawable.shape_new_learn_not_bg);
                nextStepButton.setTextColor(Color.parseColor("#FF9C00"));
                nextStepButton.setText(R.string.unknow);
                nextStepButton.setVisibility(View.VISIBLE);
                dontKnowIcon.setVisibility(View.VISIBLE);
                locked = 0;
                break;
            case STATE_NEXT:
                this.state = STATE_NEXT;
                nextStepButton.setBackgroundResource(R.drawable.shape_new_learn_bg);
                nextStepButton.setTextColor(Color.parseColor("#00BD7C"));
                nextStepButton.setText(R.string.next);
                dontKnowIcon.setVisibility(View.GONE);
                locked = 1;
                nextStepButton.setVisibility(View.VISIBLE);
                break;
            case STATE_DICTATE:
                this.state = STATE_DICTATE;
                nextStepButton.setBackgroundResource(R.drawable.shape_new_learn_bg);
                nextStepButton.setTextColor(Color.parseColor("#00BD7C"));
                nextStepButton.setText("抄写");
                nextStepButton.setVisibility(View.VISIBLE);
                re_listen_pronunciation2.setVisibility(View.VISIBLE);
                playExampleSound();
                dontKnowIcon.setVisibility(View.GONE);
                locked = 1;
                break;
            default:
                break;
        }
    }

    /**
     * Confirming only starts the save. The screen closes when MSG_SAVED arrives.
     */
    private void showExitDialog() {
        ExitConfirmDialog dialog = new ExitConfirmDialog(this, R.style.dialog_update);
        dialog.setOnConfirmListener(() -> {
            dialog.dismiss();
            saveProgress();
        });
        dialog.show();
    }

    /**
     * A slot is green when it equals the token at the same index, and red otherwise. Punctuation
     * slots always match because they hold the token itself, so the sentence is correct only if
     * every word slot is in the right place.
     */
    private void checkAnswer() {
        showAnswerWords();
        boolean isCorrect = true;
        for (int i = 0; i < (words).length; i++) {
            

            Spannable spannableString1 = new SpannableString((answerSlots)[i]);
            if ((answerSlots[i]).equals(words[i])) {
                spannableString1.setSpan(new ForegroundColorSpan(Color.parseColor("#0CA01D")), 0, answerSlots[i].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                spannableString1.setSpan(new ForegroundColorSpan(Color.RED), 0, answerSlots[i].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (isCorrect) {
                    isCorrect = false;
                }

            }
            slotViews[i].setText(spannableString1);
        }
        // The codes passed to submitResult are 1/1 for right in time, 2/3 for right after timeout,
        // and 2/2 for wrong.
        if (isCorrect) {
            HtmlUtils.playRightSound();
            if (timedOut) {
                qualityCode = 2;
                attemptCode = 3; // 使用3来区别正常做对和延迟做对的情况，为1则为正常做题
                timedOut = false;
            } else {
                qualityCode = 1;
                attemptCode = 1;
            }
            answerImageView.setVisibility(View.VISIBLE);
            answerImageView.setImageResource(R.mipmap.icon_right1);
            setState(STATE_NEXT);
            
            
        } else {
            // Options stay hidden until the copy button starts the copy step.
            userInputWordWrapView.setVisibility(View.INVISIBLE);
            qualityCode = 2;
            attemptCode = 2; // 做错了
            answerImageView.setVisibility(View.VISIBLE);
            answerImageView.setImageResource(R.mipmap.icon_wrong);
            mode = STATE_MISTAKE;
            setState(STATE_DICTATE);

            
        }
        playExampleSound();

    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @Override // 退出的方法
    public void onBackClick() {
        showExitDialog();
    }

    @Override
    @OnClick({R.id.nextStepButton, R.id.re_listen_pronunciation2, R.id.rightAnswerLayout})
    public void onClick(View view) {
        // Tapping the answer area and tapping the replay button both replay the sound. The replay
        // button dims to 0.7 for 300 ms as feedback.
        switch (view.getId()) {
            case R.id.nextStepButton:
                handleNextButton();
                break;
            case R.id.rightAnswerLayout:
            case R.id.re_listen_pronunciation2:
                playExampleSound();
                re_listen_pronunciation2.setAlpha(0.7f);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        re_listen_pronunciation2.setAlpha(1f);
                    }
                }, 300);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops any playing sound and releases the sounds played by HtmlUtils.
        mp3Player.stop();
        HtmlUtils.release();
        super.onDestroy();
    }

    /**
     * ResultCodes.REFRESH is set only outside review mode.
     */
    private void exitWithResult() {
        if(!SpUtil.getInstance().getBoolean("isReview")) {
            setResult(ResultCodes.REFRESH);
        }
        finish();
    }

    /**
     * Holds the activity weakly, so pending messages such as the delayed repaint or StudyManager
     * replies do not keep a closed screen alive. Messages that arrive after the activity is
     * collected are dropped.
     */
    private static class ActivityHandler extends Handler {
        WeakReference<SentenceTranslateActivity> activityRef;

        ActivityHandler(SentenceTranslateActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final SentenceTranslateActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            switch (msg.what) {
                // Restores the word that onWordInOrder painted red, shown in black again. It uses
                // the index carried in the message.
                case MSG_CLEAR_ERROR:
                    Spannable spannableString = new SpannableString(activity.words[msg.arg1]);
                    spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, activity.words[msg.arg1].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    activity.answerViews[msg.arg1].setText(spannableString);
                    break;
                case Mp3Player.MSG_LOAD_FAILED:
                    ToastUtil.showError(404);
                    break;
                case StudyManager.MSG_NO_SENTENCE:
                    DialogUtil.showDialog(activity, "温馨提示", "你选择的课程暂时不支持例句学习，请返回学习中心选择其他教材。", (dialog, which) -> activity.finish());
                    break;
                case StudyManager.MSG_NEXT_ITEM:
                    // The message object carries the next WordBean.
                    activity.wordBean = (WordBean) msg.obj;
                    activity.bindWordBean();
                    break;
                case StudyManager.MSG_FAILED:
                    Toast.makeText(activity, "服务器错误", Toast.LENGTH_SHORT).show();
                    // Closes without saving.
                    activity.finish();
                    break;
                case StudyManager.MSG_FINISHED:
                    activity.onSessionFinished();
                    break;
                case StudyManager.MSG_SAVED:
                    activity.exitWithResult();
                    break;
            }
        }
    }

    /**
     * Builds one slot per token, then appends the clear button and an empty spacer. The click
     * listener and handleNextButton find the clear button as the second-to-last child, so that
     * order must stay.
     */
    public void initWindow() {
        userAnswerWordWrapView.removeAllViews();

        // slotToOption is rebuilt here for each item, so a stale mapping can never re-show an
        // option from the previous sentence.
        slotToOption = new SparseIntArray();
        slotViews = new TextView[words.length];
        answerSlots = new String[words.length];

        // 每个单词占一个TextView
        for (int i = 0; i < (words).length; i++) {

            TextView wordView = new TextView(this);

            if(isPunctuation(words[i])){
                answerSlots[i] = words[i];
            }else {
                answerSlots[i] = PLACEHOLDER;
 
            }

            wordView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            wordView.setText(answerSlots[i]);
            wordView.setTextColor(Color.parseColor("#333333"));

            wordView.getPaint().setFakeBoldText(true);

            slotViews[i] = wordView;

            userAnswerWordWrapView.addView(wordView);

        }
        TextView clear = new TextView(this);
        clear.setGravity(Gravity.CENTER);
        clear.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        clear.setText("清除");
        clear.setTextColor(Color.parseColor("#ff999999"));
        clear.setBackground(getResources().getDrawable(R.mipmap.delete222));
        
        TextView viewExtension = new TextView(this);
        viewExtension.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        viewExtension.setText("");
        userAnswerWordWrapView.addView(clear);
        userAnswerWordWrapView.addView(viewExtension);

        userAnswerWordWrapView.startAnimation(answerEnterAnim);
    }

    /**
     * The shuffle reorders wordPool in place. Option views are then created in that order, which
     * keeps option index i and wordPool.get(i) aligned for fillSlot and onWordInOrder.
     */
    public void setupOptions() {
        filledCount = 0;
        userInputWordWrapView.removeAllViews();

        optionToSlot = new SparseIntArray();

        Collections.shuffle(wordPool);
        optionViews = new TextView[wordPool.size()];
        
        for (int i = 0; i < wordPool.size(); i++) {
            TextView wordView = new TextView(this);
            wordView.setBackgroundResource(R.drawable.shape_sentence_bg);
            wordView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            wordView.setText(wordPool.get(i));
            wordView.getPaint().setFakeBoldText(true);
            wordView.setTextColor(Color.parseColor("#333333"));
            optionViews[i]=wordView;
            userInputWordWrapView.addView(wordView);
        }
        userInputWordWrapView.startAnimation(inputEnterAnim);
    }

    /**
     * The meaning of the button depends on state: "don't know", start copying, or submit.
     */
    void handleNextButton() {
        switch (state) {
            case STATE_LEARN:

                // "Don't know" counts as wrong (codes 2/2). It stops the timer, reveals the
                // answer, hides the clear button and offers the copy step.
                qualityCode = 2;
                attemptCode = 2; // 做错了
                answerImageView.setVisibility(View.VISIBLE);
                answerImageView.setImageResource(R.mipmap.icon_wrong);
                mode = STATE_MISTAKE;
                setState(STATE_DICTATE);
                
                userInputWordWrapView.setVisibility(View.INVISIBLE);
                countdownTimer.cancel();
                showAnswerWords();
                userAnswerWordWrapView.getChildAt(userAnswerWordWrapView.getChildCount()-2).setVisibility(View.GONE);
                break;
            case STATE_DICTATE:
                // Starts the copy step. Every non-punctuation slot is emptied and its option shown
                // again, and the button stays hidden until the last word is copied and STATE_NEXT
                // is set.
                userAnswerWordWrapView.getChildAt(userAnswerWordWrapView.getChildCount()-2).setVisibility(View.GONE);
                answerImageView.setVisibility(View.INVISIBLE);
                nextStepButton.setVisibility(View.GONE);
                re_listen_pronunciation2.setVisibility(View.GONE);
                userInputWordWrapView.setVisibility(View.VISIBLE);
                int index = 0;
                for (; index < answerSlots.length; index++) {
                    if (!isPunctuation(answerSlots[index])) {
                        answerSlots[index] = PLACEHOLDER;
                        slotViews[index].setText(answerSlots[index]);
                        optionViews[slotToOption.get(index)].setVisibility(View.VISIBLE);
                    }
                }
                currentWordIndex = 0;
                filledCount = 0;
                
                break;
            case STATE_NEXT:
                // Sends the stored codes. This screen moves on only when a handler message such as
                // MSG_NEXT_ITEM or MSG_FINISHED arrives.
                StudyManager.getInstance().submitResult(qualityCode,attemptCode);
                break;

            default:
                break;
        }
    }
    /**
     * A token counts as punctuation when the whole string matches the pattern. filterWords uses
     * the same pattern, and the two must stay identical or the slot and option counts fall out of
     * step.
     */
    private Boolean isPunctuation(String str){
        String pattern = "[`~!@#$^&*()=|{}':;',\\\\[\\\\].<>/?~！@#￥……&*（）——|{}【】‘；：”“'。，、？]$";

        if (str.matches(pattern)){
            return true;
        }
        return false;
    }
    private List<String> filterWords(String[] myWords){
        List<String> strings = new ArrayList<>(); 
        String pattern = "[`~!@#$^&*()=|{}':;',\\\\[\\\\].<>/?~！@#￥……&*（）——|{}【】‘；：”“'。，、？]$";
        for(String s:myWords){
            if (!s.matches(pattern)){
                strings.add(s);
            }
        }
        return strings;
    }

    /**
     * Adapts the display density to a 750-unit design width (the false argument means it is not
     * based on width) on every call, so each lookup uses the adapted metrics.
     */
    @Override
    public Resources getResources() {
        AutoSizeCompat.autoConvertDensity(super.getResources(), 750, false);
        return super.getResources();
    }

}
