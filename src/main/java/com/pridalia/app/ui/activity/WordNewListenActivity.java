/*
 * Runs a timed listening drill in which StudyManager feeds word items to this activity's handler.
 * Each item becomes a four-choice meaning question with its audio and a countdown. A correct first
 * pick jumps straight to submission; a wrong pick, a timeout or "next" steps through a reveal and
 * up to two repeat-reading screens before submitting. initListener sets the shared static
 * StudyManager.studyFlowUrl before starting the flow, and onDestroy changes it again. Finishing,
 * quitting or leaving the quiz prompt all go through initWindow, which saves progress; the
 * activity only closes when the save-done message comes back.
 */
package com.pridalia.app.ui.activity;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridalia.app.R;
import com.pridalia.app.base.BaseActivityWithTitle;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.constant.ResultCodes;
import com.pridalia.app.dialog.LoadingDialog;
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

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;

import me.jessyan.autosize.AutoSizeCompat;

/**
 * Most behaviour forks on app.moduleType: when it is 157 the question is an English example
 * sentence; otherwise it is a single word with its syllables and phonetic text.
 */
public class WordNewListenActivity extends BaseActivityWithTitle {
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.tv_plan_progress)
    TextView tvPlanProgress;
    @BindView(R.id.wordMeaningTextView_listen)
    TextView wordMeaningTextViewListen;
    @BindView(R.id.sbLeaderDesignTextView)
    TextView sbLeaderDesignTextView;
    @BindView(R.id.learnedTextView)
    TextView learnedTextView;
    @BindView(R.id.sb2LeaderDesignTextView)
    TextView sb2LeaderDesignTextView;
    @BindView(R.id.droppedTextView)
    TextView droppedTextView;
    @BindView(R.id.sb3LeaderDesignTextView)
    TextView sb3LeaderDesignTextView;
    @BindView(R.id.reviewedTextView)
    TextView reviewedTextView;
    @BindView(R.id.tvRe)
    TextView tvRe;
    @BindView(R.id.rateTextView)
    TextView rateTextView;
    @BindView(R.id.optionATextView)
    TextView optionATextView;
    @BindView(R.id.optionBTextView)
    TextView optionBTextView;
    @BindView(R.id.optionCTextView)
    TextView optionCTextView;
    @BindView(R.id.optionDTextView)
    TextView optionDTextView;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.intensityProgressBar)
    ProgressBar intensityProgressBar;
    @BindView(R.id.tv_aswer)
    TextView tvAswer;
    @BindView(R.id.awser)
    RelativeLayout awser;
    @BindView(R.id.spellingTextView)
    TextView spellingTextView;
    @BindView(R.id.syllableTextView)
    TextView syllableTextView;
    @BindView(R.id.syllableImageView)
    ImageView syllableImageView;
    @BindView(R.id.wordMeaningTextView)
    TextView wordMeaningTextView;
    @BindView(R.id.tv_sentence_tra)
    TextView tv_sentence_tra;
    @BindView(R.id.engExampleTextView)
    TextView engExampleTextView;
    @BindView(R.id.chnExampleTextView)
    TextView chnExampleTextView;
    @BindView(R.id.nextButton)
    Button nextButton;
    @BindView(R.id.nextButton2)
    Button nextButton2;
    @BindView(R.id.tv_need_review)
    TextView tvNeedReview;
    @BindView(R.id.tv_current_review)
    TextView tvCurrentReview;
    @BindView(R.id.re_example)
    RelativeLayout reExample;
    @BindView(R.id.re_listen_pronunciation)
    RelativeLayout reListenPronunciation;
    @BindView(R.id.re_listen_pronunciation2)
    RelativeLayout reListenPronunciation2;
    @BindView(R.id.rererere)
    RelativeLayout optionsLayout;
    @BindView(R.id.re_listen)
    RelativeLayout re_listen;
    /**
     * Created in initListener with the handler, so load failures and playback completion come back
     * as handler messages. Stopped in onDestroy.
     */
    private Mp3Player player;
    /**
     * Replaced on every MSG_NEXT_ITEM; every display and answer method reads it, so none of them
     * may run before the first item arrives.
     */
    private WordBean currentWord;
    /**
     * 0 while the options accept a pick; set to 1 by any pick, by the timeout and by the first
     * "next" step, and set back to 0 only by showQuestion.
     */
    private int answerSelected = 0;
    /**
     * Position in the next-button sequence: 0 is the question, 1 the reveal, 2 the first reading,
     * 3 the second reading or a correct answer. onNextClicked submits only at 3.
     */
    private int nextStep;
    /**
     * Passed to submitResult together with learnSubPhase: both are 1 after a correct first pick
     * and 2 after a wrong pick, timeout or "next" on the question. showQuestion does not reset
     * them, but every path to submission sets them first.
     */
    private int learnPhase;
    private int learnSubPhase;
    /**
     * Counts down 8 s or 6 s per question (see showQuestion). Any reveal cancels it, so it never
     * fires once an answer is shown.
     */
    private CountDownHelper countDownTimer;
    /**
     * Built at field initialisation so it exists before initListener hands it to the player and
     * StudyManager.
     */
    private Handler handler = new ActivityHandler(this);

    /**
     * 处理程序的handler，静态内部类防止内存泄漏
     */
    private static class ActivityHandler extends Handler {
        /**
         * Holds the activity weakly; each message first checks it is still reachable and drops the
         * message if it has been collected.
         */
        WeakReference<WordNewListenActivity> activityRef;

        ActivityHandler(WordNewListenActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            WordNewListenActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                // StudyManager delivers the next item as msg.obj; it is stored before showQuestion
                // because showQuestion reads only the field.
                case StudyManager.MSG_NEXT_ITEM:
                    activity.currentWord = (WordBean) msg.obj;
                    activity.showQuestion();
                    break;
                // End of the flow: either the review-complete dialog or the unit-quiz prompt, and
                // both lead to a save.
                case StudyManager.MSG_FINISHED:
                    activity.onReviewFinished();
                    break;
                // A failed request only hides the loading dialog, so the current screen stays as
                // it was.
                case StudyManager.MSG_FAILED:
                    activity.loadingDialog.dismiss();
                    break;
                case StudyManager.MSG_NO_ITEM:
                    activity.showToastRes(R.string.get_word_failed);
                    break;
                case 16385:
                    activity.showToastRes(R.string.sdcard_not_found);
                    break;
                case Mp3Player.MSG_LOAD_FAILED:
                    activity.showToastRes(R.string.download_sound_fail);
                    break;
                // Posted by the player's completion listener set in initListener. An empty example
                // sentence skips the estimate below.
                case 9999: {
                    // playback finished; the computed time is not used
                    if (TextUtils.isEmpty(activity.currentWord.getExample_en_US())) {
                        break;
                    }
                    // Counts words by splitting on single spaces, then allows 1.2 s per word,
                    // rounded up to whole seconds, with a 5 s floor. For example, 3 words give
                    // ceil(3.6) = 4 s, which is raised to 5000 ms.
                    double wordCount = activity.currentWord.getExample_en_US().split(" ").length;
                    long time = Math.round(Math.ceil(wordCount * 1.2) * 1000.0);
                    if (time < 5 * 1000) {
                        time = 5 * 1000;
                    }
                    break;
                }
                // Reply to saveProgress from initWindow; only at this point does the activity
                // close.
                case StudyManager.MSG_SAVED:
                    activity.exitWithResult();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_word_new_listen;
    }

    @Override
    public Resources getResources() {
        // Adjusts the density through AndroidAutoSize so that layouts scale against an 800 dp
        // screen height, since the flag passed is false (not based on width). Doing this on every
        // getResources call keeps the scaling even after the system resets density.
        AutoSizeCompat.autoConvertDensity(super.getResources(), 800f, false);
        return super.getResources();
    }

    @Override
    protected void initData() {
    }


    @Override
    public void onBackClick() {
        // The title-bar back button and the system back key both lead to the same confirm dialog,
        // which saves before leaving.
        showExitDialog();
    }

    @Override
    protected void initListener() {
        // Static state shared with StudyManager. It must be assigned before start below, because
        // onDestroy sets a different endpoint and other screens may rely on it.
        StudyManager.studyFlowUrl = "https://app.learning.example/student/studyFlow/next";
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(getString(R.string.loading));
        // One helper serves every question; showQuestion sets its length and restarts it each
        // time.
        countDownTimer = new CountDownHelper();
        countDownTimer.setTimerListener(new TimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 5999 ms left displays as 5 seconds.
                long time = millisUntilFinished / 1000;
                String timesecond = time + getResources().getString(R.string.unit_time_second);
                tvTime.setText(timesecond);
            }

            // A timeout behaves like a wrong pick: the correct option is highlighted, the retry
            // phase is set, and answerSelected = 1 blocks any late taps on the options.
            @Override
            public void onFinish() {
                tvTime.setText(getResources().getString(R.string.has_time_out));
                ToastUtil.show("超时了，下次再快点", WordNewListenActivity.this);
                highlightCorrectOption();
                answerSelected = 1;
            }
        });
        player = new Mp3Player(this, handler);
        // Turns playback completion into message 9999 so it is handled on the handler's thread
        // with the activity checks above.
        player.setCompletionListener(() -> handler.sendEmptyMessage(9999));
        // Stays visible until showQuestion, a failure message or a save dismisses it.
        loadingDialog.show();

        // Starts the flow only after the player, timer and dialog exist, because the first
        // MSG_NEXT_ITEM goes straight to showQuestion, which uses all three.
        StudyManager.getInstance().start(handler);
    }

    @Override
    protected void onClick(View v) {

    }

    @Override
    protected void initView() {
        // Title depends on the same moduleType switch used throughout the screen.
        if (app.moduleType == 157) {
            setTitleText("例句听力");
        } else {
            setTitleText("智能词听");
        }
        titleBar.setStyle(R.color.white, Color.parseColor("#333333"), R.mipmap.topnav_icon_back22);
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }


    @Override
    protected void onDestroy() {
        // Stops audio and cancels the countdown so that no callback touches views after
        // destruction.
        player.stop();
        countDownTimer.cancel();
        // Sets the shared URL to the other endpoint before the next user of StudyManager runs.
        StudyManager.studyFlowUrl = "https://app.learning.example/app/studyFlow/next";
        super.onDestroy();
    }

    private void showExitDialog() {
        ExitConfirmDialog exitDialog = new ExitConfirmDialog(this, R.style.dialog_update);
        // Confirming does not finish directly; initWindow saves and MSG_SAVED closes the screen.
        // Only a confirm listener is attached here.
        exitDialog.setOnConfirmListener(() -> {
            exitDialog.dismiss();
            initWindow();
        });
        exitDialog.show();

    }

    private void exitWithResult() {
        // The "isReview" preference decides whether the caller is asked to refresh; in review mode
        // no result code is set.
        if (!SpUtil.getInstance().getBoolean("isReview")) {
            setResult(ResultCodes.REFRESH);
        }
        loadingDialog.dismiss();
        finish();
    }

    /**
     * Review mode reads the same "isReview" flag as exitWithResult; both of its branches end in
     * initWindow, so progress is always saved before closing.
     */
    private void onReviewFinished() {
        if (SpUtil.getInstance().getBoolean("isReview")) {
            DialogUtil.showDialog(this, R.string.prompt, R.string.review_complete, (dialog, which) -> {
                dialog.dismiss();
                initWindow();
            });
        } else {
            showQuizPrompt();
        }
    }

    /**
     * Both choices save progress. Confirm also starts WordQuizActivity right away, while this
     * screen waits for MSG_SAVED to finish.
     */
    private void showQuizPrompt() {
        UnitQuizDialog dialog = new UnitQuizDialog(this, R.style.dialog_update);
        dialog.setListener(new UnitQuizDialog.UnitQuizListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
                initWindow();
                Bundle bundle = new Bundle();
                bundle.putInt("title", R.string.unit_quiz);
                // Subtitle is built as "<programCNName>-<unitName>" from application-wide fields.
                bundle.putString("subtitle", app.programCNName + "-" + app.unitName);
                bundle.putString("programName", app.programName);
                bundle.putString("unitName", app.unitName);
                // The quiz type follows the same moduleType switch as the drill itself.
                if (app.moduleType == 157) {
                    bundle.putInt("quizTypeId", 135);
                } else {
                    bundle.putInt("quizTypeId", 107);
                }
                IntentUtil.startActivity(activity, WordQuizActivity.class, bundle);
            }

            @Override
            public void cancel() {
                dialog.dismiss();
                initWindow();
            }
        });
        dialog.show();
    }

    /**
     * Shows the saving page in place of the content and asks StudyManager to save. The reply
     * MSG_SAVED calls exitWithResult.
     */
    void initWindow() {
        loadingLayout.showLoadingPage(R.string.saving);
        StudyManager.getInstance().saveProgress();

    }

    /**
     * Resets every view to the question state for currentWord, plays its audio and starts the
     * countdown. It must reset everything because the reveal and reading steps changed visibility,
     * colours, sizes and button text for the previous item.
     */
    public void showQuestion() {
        spellingTextView.setVisibility(View.GONE);
        reListenPronunciation.setVisibility(View.VISIBLE);
        reExample.setVisibility(View.GONE);
        optionsLayout.setVisibility(View.VISIBLE);
        nextButton.setVisibility(View.VISIBLE);
        nextButton2.setVisibility(View.GONE);
        awser.setVisibility(View.GONE);
        wordMeaningTextView.setVisibility(View.GONE);
        wordMeaningTextViewListen.setVisibility(View.GONE);
        reListenPronunciation2.setVisibility(View.GONE);
        // Both meaning texts are filled now but stay hidden until showExampleReading shows the one
        // that matches moduleType.
        wordMeaningTextViewListen.setText(currentWord.getExample_zh_CN());
        wordMeaningTextView.setText(currentWord.getMeaning());
        // Reopens the options for picks and puts the next button back at step 0.
        answerSelected = 0;
        nextStep = 0;
        // Expects at least three options here, and the D handler reads index 3, so options must
        // hold four entries.
        optionATextView.setText("A.  " + currentWord.getOptions().get(0).getMeaning());
        optionBTextView.setText("B.  " + currentWord.getOptions().get(1).getMeaning());
        optionCTextView.setText("C.  " + currentWord.getOptions().get(2).getMeaning());
        // D always shows fixed text instead of an option meaning; whether it is correct still
        // comes from the fourth option's flag.
        optionDTextView.setText("D.  以上都不对");
        optionATextView.setBackground(getResources().getDrawable(R.drawable.shape_vertical_btn_bg));
        optionBTextView.setBackground(getResources().getDrawable(R.drawable.shape_vertical_btn_bg));
        optionCTextView.setBackground(getResources().getDrawable(R.drawable.shape_vertical_btn_bg));
        optionDTextView.setBackground(getResources().getDrawable(R.drawable.shape_vertical_btn_bg));
        optionATextView.setTextColor(Color.parseColor("#000000"));
        optionBTextView.setTextColor(Color.parseColor("#000000"));
        optionCTextView.setTextColor(Color.parseColor("#000000"));
        optionDTextView.setTextColor(Color.parseColor("#000000"));
        chnExampleTextView.setVisibility(View.GONE);

        // INVISIBLE keeps the listen row's space in sentence mode, so the layout does not jump
        // when the reveal shows it; word mode removes the row with GONE.
        if (app.moduleType == 157) {
            re_listen.setVisibility(View.INVISIBLE);
        } else {
            re_listen.setVisibility(View.GONE);
        }

        tv_sentence_tra.setVisibility(View.INVISIBLE);
        spellingTextView.setTextColor(Color.parseColor("#333333"));
        spellingTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
        // Sentence mode replaces the 32 sp size set just above with 22 (setTextSize without a unit
        // uses sp) and hides the syllables. The spelling view itself stays GONE until a reveal.
        if (app.moduleType == 157) {
            spellingTextView.setText(currentWord.getExample_en_US());
            syllableTextView.setVisibility(View.GONE);
            spellingTextView.setTextSize(22);
        } else {
            spellingTextView.setText(currentWord.getSpelling());
            syllableTextView.setVisibility(View.VISIBLE);
            syllableImageView.setVisibility(View.VISIBLE);
            syllableTextView.setText(String.format("[%s]", currentWord.getSyllable()));
        }
        nextButton.setBackground(getResources().getDrawable(R.drawable.shape_37));
        nextButton.setText("我不知道");
        nextButton.setTextColor(Color.parseColor("#000000"));
        WordBean.PlanProgressBean planProgress = currentWord.getPlanProgress();
        // Nothing here sets this view visible again, so once an item has no plan progress it stays
        // hidden for later items.
        if (planProgress != null) {
            tvPlanProgress.setText("当前计划条目进度：" + planProgress.getLearnedNum() + "/" + planProgress.getTotalNum());
        } else {
            tvPlanProgress.setVisibility(View.GONE);
        }

        // Audio starts before the timer is set, so the countdown runs during playback.
        playAudio();


        // getStrengthPer is unboxed via intValue, so it must not be null.
        intensityProgressBar.setProgress(currentWord.getStrengthPer().intValue());
        learnedTextView.setText(String.valueOf(currentWord.getSessionLearned()));
        droppedTextView.setText(String.valueOf(currentWord.getSessionDropped()));
        reviewedTextView.setText(String.valueOf(currentWord.getSessionReviewed()));
        rateTextView.setText(String.format("%s/%s", currentWord.getWordsViewed(), currentWord.getTotalWords()));
        loadingDialog.dismiss();
        // Sentence questions get 8 s and word questions 6 s, counted in 1 s ticks.
        if (app.moduleType == 157) {
            countDownTimer.setTime(8000, 1000);
            countDownTimer.start();
        } else {
            countDownTimer.setTime(6000, 1000);
            countDownTimer.start();
        }

        // When the item carries pending reviews, the session counters are swapped for the review
        // counters; otherwise the reverse.
        if (currentWord.getNeedReviewNum() > 0) {
            sbLeaderDesignTextView.setVisibility(View.GONE);
            learnedTextView.setVisibility(View.GONE);
            sb2LeaderDesignTextView.setVisibility(View.GONE);
            droppedTextView.setVisibility(View.GONE);
            sb3LeaderDesignTextView.setVisibility(View.GONE);
            reviewedTextView.setVisibility(View.GONE);
            tvRe.setVisibility(View.GONE);
            rateTextView.setVisibility(View.GONE);
            tvCurrentReview.setVisibility(View.VISIBLE);
            tvNeedReview.setVisibility(View.VISIBLE);
            tvCurrentReview.setText("本次复习个数：" + currentWord.getSessionReviewed());
            tvNeedReview.setText("剩余复习量：" + currentWord.getNeedReviewNum());
        } else {
            sbLeaderDesignTextView.setVisibility(View.VISIBLE);
            learnedTextView.setVisibility(View.VISIBLE);
            sb2LeaderDesignTextView.setVisibility(View.VISIBLE);
            droppedTextView.setVisibility(View.VISIBLE);
            sb3LeaderDesignTextView.setVisibility(View.VISIBLE);
            reviewedTextView.setVisibility(View.VISIBLE);
            tvRe.setVisibility(View.VISIBLE);
            rateTextView.setVisibility(View.VISIBLE);
            tvCurrentReview.setVisibility(View.GONE);
            tvNeedReview.setVisibility(View.GONE);
        }

    }

    @OnClick({R.id.optionATextView, R.id.optionBTextView, R.id.optionCTextView, R.id.optionDTextView,
            R.id.nextButton, R.id.nextButton2, R.id.syllableImageView, R.id.re_listen_pronunciation,
            R.id.re_listen_pronunciation2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.optionATextView:
                // Only the first pick per question counts; later taps return before any colour
                // changes.
                if (answerSelected != 0) {
                    return;
                }
                // An option is correct when its flag equals "Y". A correct pick shows it in green
                // and goes straight to the reveal at step 3, while a wrong pick shows it in red
                // and highlights the real answer.
                if (currentWord.getOptions().get(0).getCorrent().equals("Y")) {
                    optionATextView.setBackground(getResources().getDrawable(R.drawable.shape_35));
                    optionATextView.setTextColor(Color.parseColor("#06BD7E"));
                    showAnswerReveal();
                } else {
                    optionATextView.setBackground(getResources().getDrawable(R.drawable.shape_36));
                    optionATextView.setTextColor(Color.parseColor("#F33C3C"));
                    highlightCorrectOption();
                }
                // Set after either outcome, so the options stay locked until showQuestion resets
                // them.
                answerSelected = 1;
                break;
            case R.id.optionBTextView:
                if (answerSelected != 0) {
                    return;
                }
                if (currentWord.getOptions().get(1).getCorrent().equals("Y")) {
                    optionBTextView.setBackground(getResources().getDrawable(R.drawable.shape_35));
                    optionBTextView.setTextColor(Color.parseColor("#06BD7E"));
                    showAnswerReveal();
                } else {
                    optionBTextView.setBackground(getResources().getDrawable(R.drawable.shape_36));
                    highlightCorrectOption();
                    optionBTextView.setTextColor(Color.parseColor("#F33C3C"));
                }
                answerSelected = 1;
                break;
            case R.id.optionCTextView:
                if (answerSelected != 0) {
                    return;
                }
                if (currentWord.getOptions().get(2).getCorrent().equals("Y")) {
                    optionCTextView.setBackground(getResources().getDrawable(R.drawable.shape_35));
                    showAnswerReveal();
                    optionCTextView.setTextColor(Color.parseColor("#06BD7E"));
                } else {
                    optionCTextView.setBackground(getResources().getDrawable(R.drawable.shape_36));
                    highlightCorrectOption();
                    optionCTextView.setTextColor(Color.parseColor("#F33C3C"));
                }
                answerSelected = 1;
                break;
            case R.id.optionDTextView:
                if (answerSelected != 0) {
                    return;
                }
                if (currentWord.getOptions().get(3).getCorrent().equals("Y")) {
                    optionDTextView.setBackground(getResources().getDrawable(R.drawable.shape_35));
                    optionDTextView.setTextColor(Color.parseColor("#06BD7E"));
                    showAnswerReveal();
                    // When D, the fixed-text option, is correct, the panel with the actual meaning
                    // is shown so the answer is visible; highlightCorrectOption does the same for
                    // index 3.
                    awser.setVisibility(View.VISIBLE);
                    tvAswer.setText("  " + currentWord.getMeaning());
                } else {
                    optionDTextView.setBackground(getResources().getDrawable(R.drawable.shape_36));
                    optionDTextView.setTextColor(Color.parseColor("#F33C3C"));
                    highlightCorrectOption();
                }
                answerSelected = 1;
                break;
            // Both buttons share one step machine; which is visible depends on the step (see
            // showExampleReading).
            case R.id.nextButton:
            case R.id.nextButton2:
                onNextClicked();
                break;
            // All three listen controls just replay the current item's audio.
            case R.id.re_listen_pronunciation:
            case R.id.syllableImageView:
            case R.id.re_listen_pronunciation2:
                playAudio();
                break;
            default:
                break;

        }
    }

    /**
     * Advances the step machine. From 0, "next" counts as not knowing: it reveals the answer and
     * sets the retry phase. From 1 it shows the example and swaps to the second button; from 2 it
     * only relabels; from 3 it submits. A wrong pick enters at 1, and a correct pick enters at 3
     * and submits on the first tap.
     */
    private void onNextClicked() {
        // Hides the meaning panel that a correct or revealed D answer may have opened.
        awser.setVisibility(View.GONE);
        if (nextStep == 0) {
            resetSpellingStyle();
            nextButton.setBackground(getResources().getDrawable(R.drawable.shape_34));
            nextButton.setTextColor(Color.WHITE);
            nextButton.setText("背一背");
            // highlightCorrectOption already sets nextStep to 1 via prepareRetry; the assignment
            // below keeps the step explicit and locks the options too.
            highlightCorrectOption();
            nextStep = 1;
            answerSelected = 1;
        } else if (nextStep == 1) {
            resetSpellingStyle();
            nextButton2.setText("跟读一遍");
            nextStep = 2;
            // Called after nextStep is updated; showExampleReading returns early on an empty
            // example and then leaves the first button showing.
            showExampleReading();
        } else if (nextStep == 2) {
            resetSpellingStyle();
            nextButton2.setText("再跟读一遍");
            nextStep = 3;
        } else if (nextStep == 3) {
            loadingDialog.show();
            StudyManager.getInstance().submitResult(learnPhase, learnSubPhase);
        }
    }

    /**
     * Puts a missed item into the retry path: phase 2/2, timer stopped, and nextStep 1 so the next
     * tap shows the example reading.
     */
    private void prepareRetry() {
        learnPhase = 2;
        learnSubPhase = 2;
        countDownTimer.cancel();
        nextStep = 1;

        reListenPronunciation.setVisibility(View.GONE);
        // Sentence mode shows the listen row and the Chinese translation; word mode shows the
        // phonetic text or the spelling.
        if (app.moduleType == 157) {
            re_listen.setVisibility(View.VISIBLE);
            tv_sentence_tra.setText(currentWord.getExample_zh_CN());
        } else {
            updateSpellingText();
            syllableImageView.setVisibility(View.VISIBLE);
        }
        spellingTextView.setVisibility(View.VISIBLE);
        nextButton.setBackground(getResources().getDrawable(R.drawable.shape_34));
        nextButton.setTextColor(Color.WHITE);
        nextButton.setText("背一背");

    }

    /**
     * Reveal after a correct first pick: phase 1/1, timer stopped, and nextStep 3 so the next tap
     * submits without the reading steps.
     */
    private void showAnswerReveal() {
        learnPhase = 1;
        learnSubPhase = 1;
        countDownTimer.cancel();
        nextStep = 3;

        nextButton.setBackground(getResources().getDrawable(R.drawable.shape_34));
        nextButton.setTextColor(Color.WHITE);
        nextButton.setText("下一个");
        reListenPronunciation.setVisibility(View.GONE);
        if (app.moduleType == 157) {
            re_listen.setVisibility(View.VISIBLE);
            tv_sentence_tra.setText(currentWord.getExample_zh_CN());
            spellingTextView.setVisibility(View.VISIBLE);
        } else {
            updateSpellingText();
            syllableImageView.setVisibility(View.VISIBLE);
            spellingTextView.setVisibility(View.VISIBLE);
        }

    }

    private void updateSpellingText() {
        // For sentence mode both branches show the example at 22 sp. Word mode shows the phonetic
        // text when present and falls back to the spelling when it is empty.
        if (TextUtils.isEmpty(currentWord.getSoundmark())) {
            if (app.moduleType == 157) {
                spellingTextView.setText(currentWord.getExample_en_US());
                spellingTextView.setTextSize(22);
            } else {
                spellingTextView.setText(currentWord.getSpelling());
            }

        } else {
            if (app.moduleType == 157) {
                spellingTextView.setText(currentWord.getExample_en_US());
                spellingTextView.setTextSize(22);
            } else {
                spellingTextView.setText(currentWord.getSoundmark());
            }

        }
    }


    /**
     * Switches to the reading screen: the example with the word marked, both meanings as
     * appropriate and the second button. An empty example returns before any view changes.
     */
    private void showExampleReading() {
        String example = currentWord.getExample_en_US();
        if (TextUtils.isEmpty(example)) {
            return;
        }
        Spannable spannable = new SpannableString(example);
        if (app.moduleType == 157) {
            engExampleTextView.setText(currentWord.getExample_en_US());
        } else {
            // Case-insensitive search for the first occurrence of the spelling. In "An apple a
            // day", "Apple" lowercases to "apple" and is found at start 3, so end = 3 + 5 = 8.
            int start = example.toLowerCase(Locale.getDefault()).indexOf(currentWord.getSpelling().toLowerCase());
            int end = start + currentWord.getSpelling().length();
            // When the word is not in the sentence, indexOf gives -1 and the plain text is shown
            // with no span.
            if (start != -1) {
                spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                engExampleTextView.setText(spannable);
            } else {
                engExampleTextView.setText(example);
            }
        }


        // The example block is shown only in word mode; in sentence mode the sentence is already
        // the main text.
        if (app.moduleType != 157) {
            reExample.setVisibility(View.VISIBLE);
        }

        optionsLayout.setVisibility(View.GONE);
        nextButton.setVisibility(View.GONE);
        nextButton2.setVisibility(View.VISIBLE);
        if (app.moduleType == 157) {
            wordMeaningTextViewListen.setVisibility(View.VISIBLE);
        } else {
            wordMeaningTextView.setVisibility(View.VISIBLE);
        }

        reListenPronunciation2.setVisibility(View.VISIBLE);
        chnExampleTextView.setText(currentWord.getExample_zh_CN());
        chnExampleTextView.setVisibility(View.VISIBLE);

    }

    /**
     * Marks the prompt in red at the reveal size for the mode (22 sp or 34 sp) and replays audio.
     * Each of steps 0 to 2 calls this, so each tap plays the item again.
     */
    private void resetSpellingStyle() {
        spellingTextView.setTextColor(Color.RED);
        if (app.moduleType == 157) {
            spellingTextView.setTextSize(22);
        } else {
            spellingTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 34);
        }
        playAudio();
    }

    private void highlightCorrectOption() {
        // Runs the retry setup first, so every route here (wrong pick, timeout, "next" at step 0)
        // sets phase 2/2 and cancels the timer.
        prepareRetry();
        List<WordBean.OptionsBean> options = currentWord.getOptions();
        int size = options.size();
        // Marks every option flagged "Y" in green; if none is flagged, nothing is highlighted.
        for (int i = 0; i < size; i++) {
            if (options.get(i).getCorrent().equals("Y")) {
                switch (i) {
                    case 0:
                        optionATextView.setBackground(getResources().getDrawable(R.drawable.shape_35));
                        optionATextView.setTextColor(Color.parseColor("#06BD7E"));

                        break;
                    case 1:
                        optionBTextView.setBackground(getResources().getDrawable(R.drawable.shape_35));
                        optionBTextView.setTextColor(Color.parseColor("#06BD7E"));
                        break;
                    case 2:
                        optionCTextView.setBackground(getResources().getDrawable(R.drawable.shape_35));
                        optionCTextView.setTextColor(Color.parseColor("#06BD7E"));
                        break;
                    // The fourth option shows fixed text, so its case also opens the panel with
                    // the real meaning.
                    case 3:
                        optionDTextView.setBackground(getResources().getDrawable(R.drawable.shape_35));
                        optionDTextView.setTextColor(Color.parseColor("#06BD7E"));
                        awser.setVisibility(View.VISIBLE);
                        tvAswer.setText("  " + currentWord.getMeaning());

                        break;
                    default:
                        break;
                }
            }
        }


    }

    /**
     * Sentence mode plays the example's sound file and shows an estimated reading time; word mode
     * plays the word's sound file.
     */
    void playAudio() {

        if (app.moduleType == 157) {
            player.playUrl(Mp3Player.MODE_SINGLE, currentWord.getExampleSoundFile());
            // estimated reading time: 1.2 s per word, rounded up to whole seconds
            double wordCount = currentWord.getExample_en_US().split(" ").length;
            long time = Math.round(Math.ceil(wordCount * 1.2) * 1000.0);
            tvTime.setText(time / 1000 + "s");
        } else {
            player.playUrl(Mp3Player.MODE_SINGLE, currentWord.getSoundFile());
        }

    }


    @Override
    protected void setPresenter(BasePresenter presenter) {

    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; the flow is driven by StudyManager through the handler instead.
        return null;
    }

    @Override
    public void onShowLoading() {
    }

    @Override
    public void onHideLoading() {
    }

    @Override
    public void onMessage(String msg) {

    }

    @Override
    public void onResult(boolean success, String msg) {

    }

}
