/*
 * Runs one word-learning screen in which StudyManager feeds words and session numbers to
 * LearnMessageHandler. Each word is shown with a 6-second countdown. The user answers know or
 * unknown, then right or wrong, then reads along before the result is sent back with submitResult,
 * which leads to the next word or an end message. The answer state (currentPhase, answerType,
 * repeatStep) lives in fields that each button handler updates and that onNextClicked and
 * onRightClicked send on. Leaving the screen by any route goes through initWindow, which saves
 * progress, and the MSG_SAVED reply then finishes the activity.
 */
package com.pridalia.app.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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
import com.pridalia.app.dialog.ExitConfirmDialog;
import com.pridalia.app.dialog.LoadingDialog;
import com.pridalia.app.dialog.UnitQuizDialog;
import com.pridalia.app.listener.TimerListener;
import com.pridalia.app.entity.WordBean;
import com.pridalia.app.util.DialogUtil;
import com.pridalia.app.util.IntentUtil;
import com.pridalia.app.util.Mp3Player;
import com.pridalia.app.util.SpUtil;
import com.pridalia.app.util.StatusBarUtil;
import com.pridalia.app.util.StudyManager;
import com.pridalia.app.util.ToastUtil;
import com.pridalia.app.util.timer.CountDownHelper;
import com.pridalia.app.view.LoadingLayout;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class WordLearnActivity extends BaseActivityWithTitle {
    @BindView(R.id.spellingTextView)
    TextView spellingTextView;
    @BindView(R.id.syllableTextView)
    TextView syllableTextView;
    @BindView(R.id.sb2LeaderDesignTextView)
    TextView sb2LeaderDesignTextView;
    @BindView(R.id.tv_n)
    TextView tv_n;
    @BindView(R.id.tv_v)
    TextView tv_v;
    @BindView(R.id.wordMeaningTextView)
    TextView wordMeaningTextView;
    @BindView(R.id.wordMeaningTextViewv)
    TextView wordMeaningTextViewv;
    @BindView(R.id.tv_li)
    TextView tvLi;
    @BindView(R.id.engExampleTextView)
    TextView engExampleTextView;
    @BindView(R.id.engExampleLayout)
    RelativeLayout engExampleLayout;
    @BindView(R.id.chnExamepleTextView)
    TextView chnExamepleTextView;
    @BindView(R.id.rightLayout)
    RelativeLayout rightLayout;
    @BindView(R.id.knowLayout)
    RelativeLayout knowLayout;
    @BindView(R.id.unknowButton)
    Button unknowButton;
    @BindView(R.id.knowButton)
    Button knowButton;
    @BindView(R.id.nextButton)
    Button nextButton;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_current_review)
    TextView tvCurrentReview;
    @BindView(R.id.tv_need_review)
    TextView tvNeedReview;
    @BindView(R.id.re_v)
    RelativeLayout re_v;
    @BindView(R.id.tvRe)
    TextView tvRe;
    private CountDownHelper countDownHelper;
    /**
     * Set only by onKnowClicked (1) and onUnknownClicked (2), and sent as the first argument of
     * every submitResult call for the current word.
     */
    private int currentPhase; // 1: know	2: unknown
    /**
     * Set to 1 by onRightClicked and to 2 by onWrongClicked or onUnknownClicked. The pairs sent
     * are know+right (1,1), know+wrong (1,2) and unknown or timeout (2,2).
     */
    private int answerType;
    /**
     * Counts read-along taps on nextButton. Only the third tap, at step 2, submits the answer.
     */
    private int repeatStep; // 0-2

    @BindView(R.id.rateTextView)
    TextView rateTextView;
    @BindView(R.id.learnedTextView)
    TextView learnedTextView;
    @BindView(R.id.reviewedTextView)
    TextView reviewedTextView;
    @BindView(R.id.droppedTextView)
    TextView droppedTextView;
    @BindView(R.id.sbLeaderDesignTextView)
    TextView sbLeaderDesignTextView;
    @BindView(R.id.sb3LeaderDesignTextView)
    TextView sb3LeaderDesignTextView;
    @BindView(R.id.tv_plan_progress)
    TextView tvPlanProgress;

    @BindView(R.id.intensityProgressBar)
    ProgressBar intensityProgressBar;
    @BindView(R.id.exampleImageView)
    ImageView exampleImageView;
    @BindView(R.id.syllableImageView)
    ImageView syllableImageView;
    @BindView(R.id.re_listen_pronunciation2)
    RelativeLayout re_listen_pronunciation2;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;


    private Mp3Player mp3Player;
    private WordBean wordBean;

    /**
     * Created during construction on the main thread, so the handler uses the main looper and
     * every case below runs on the UI thread. This includes the timer messages and the postDelayed
     * runnables.
     */
    private Handler uiHandler = new LearnMessageHandler(this);

    /**
     * Static, holding the activity only through a WeakReference, so queued or delayed messages do
     * not keep a destroyed activity alive. Messages arriving after collection are dropped.
     */
    private static class LearnMessageHandler extends Handler {


        WeakReference<WordLearnActivity> activityRef;

        LearnMessageHandler(WordLearnActivity activity) {
            activityRef = new WeakReference<>(activity);
        }


        @Override
        public void handleMessage(Message msg) {
            WordLearnActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case StudyManager.MSG_NEXT_ITEM: // 单词数据已到
                    activity.loadingLayout.dismiss();
                    activity.wordBean = (WordBean) msg.obj;

                    // Runs showWord only when the handler has just stored a new wordBean, because
                    // showWord reads every field of it.
                    if (!TextUtils.isEmpty(activity.wordBean.getStrengthPer() + "")) {
                        activity.showWord();
                    }
                    break;
                case StudyManager.MSG_STRENGTHEN: // 进入强化
                    // Hands over to the reinforcement screen, passing the session id and size
                    // stored by the last MSG_STUDY_PARAMS message. If none arrived, both stay 0.
                    // This activity then finishes, so the reinforcement screen replaces it rather
                    // than stacking on top.
                    Long needStrengthenFlag = (Long) msg.obj;
                    Intent intent = new Intent(activity, WordReinforcementActivity.class);
                    intent.putExtra("studySessionId", activity.studySessionId);
                    intent.putExtra("needStrengthenSize", activity.needStrengthenSize);
                    intent.putExtra("needStrengthenFlag", needStrengthenFlag);
                    activity.startActivity(intent);
                    activity.finish();
                    break;
                case StudyManager.MSG_STUDY_PARAMS: // 学习参数
                    Long[] studyParmArr = (Long[]) msg.obj;
                    if (studyParmArr != null) {
                        // Index 0 is the session id and index 1 is the reinforcement size. A null
                        // entry, or an id equal to -999, leaves the field's current value
                        // unchanged.
                        if (studyParmArr[0] != null && studyParmArr[0] != -999L) {
                            activity.studySessionId = studyParmArr[0];
                        }
                        if (studyParmArr[1] != null) {
                            activity.needStrengthenSize = studyParmArr[1];
                        }
                    }
                    break;
                case StudyManager.MSG_EFF_QUIZ:
                    // The pending flag is set on the shared application object before the prompt
                    // is shown, so it holds even if the user declines the quiz.
                    activity.app.effectQuizPending = true;
                    activity.showEffQuizPrompt();
                    break;
                case StudyManager.MSG_FINISHED:
                    // Which dialog follows depends on the "isReview" preference. See
                    // onReviewComplete.
                    activity.onReviewComplete();
                    break;
                case StudyManager.MSG_SAVED:
                    // Reached after a save started by initWindow or showEffQuizPrompt, and this is
                    // what closes the screen.
                    activity.finishLearning();
                    break;
                case StudyManager.MSG_FAILED: // 获取失败
                    activity.loadingDialog.dismiss();
                    // Retry restarts the whole StudyManager flow on the same handler, so its
                    // success message (StudyManager.MSG_NEXT_ITEM) goes back through this switch.
                    activity.loadingLayout.showFailedPage(R.string.get_failed, v -> StudyManager.getInstance().start(activity.uiHandler));
                    break;
                case Mp3Player.MSG_LOAD_FAILED:
                    activity.showToastRes(R.string.download_sound_fail);
                    break;
            }
        }
    }

    /**
     * Defaults used if MSG_STRENGTHEN arrives before any MSG_STUDY_PARAMS message has filled them
     * in.
     */
    long studySessionId = 0;
    long needStrengthenSize = 0;

    private void finishLearning() {
        // The REFRESH result is set only outside review mode. In review mode the caller receives
        // whatever result was set before, if any.
        if (!SpUtil.getInstance().getBoolean("isReview")) {
            setResult(ResultCodes.REFRESH);
        }
        loadingDialog.dismiss();
        finish();
    }

    private void showEffQuizPrompt() {
        // Positive button saves progress and opens the effect quiz with quiz type 2 and an empty
        // unit name. The second button only saves, and the MSG_SAVED reply then closes this
        // screen.
        DialogUtil.showDialog(this, R.string.prompt, R.string.need_eff_quiz, (dialog, which) -> {
            dialog.dismiss();
            StudyManager.getInstance().saveProgress();
            Bundle bundle = new Bundle();
            bundle.putInt("title", R.string.eff_quiz);
            bundle.putString("subtitle", app.programCNName);
            bundle.putString("programName", app.programName);
            bundle.putString("unitName", "");
            bundle.putInt("quizTypeId", 2);
            IntentUtil.startActivity(this, WordQuizActivity.class, bundle);
        }, (dialog, which) -> {
            dialog.dismiss();
            initWindow();
        });
    }

    private void showUnitQuizDialog() {
        UnitQuizDialog dialog = new UnitQuizDialog(this, R.style.dialog_update);
        dialog.setListener(new UnitQuizDialog.UnitQuizListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
                // Saving starts before the unit quiz launches, so this screen finishes behind the
                // quiz once MSG_SAVED comes back. The subtitle joins program and unit, for example
                // "Program-Unit 3".
                initWindow();

                Bundle bundle = new Bundle();
                bundle.putInt("title", R.string.unit_quiz);
                bundle.putString("subtitle", app.programCNName + "-" + app.unitName);
                bundle.putString("programName", app.programName);
                bundle.putString("unitName", app.unitName);
                bundle.putInt("quizTypeId", 8);
                IntentUtil.startActivity(activity, WordQuizActivity.class, bundle);
            }

            @Override
            public void cancel() {
                // Declining still saves and leaves the screen, just without opening the quiz.
                dialog.dismiss();
                initWindow();
            }
        });

        dialog.show();
    }

    @Override
    protected void setStatusBarColor() {
        super.setStatusBarColor();
        StatusBarUtil.setColor(activity, R.color.white, true);
    }

    @Override
    protected void onDestroy() {
        // Ends playback and the countdown along with the screen. Both objects are created in
        // initListener and initView, which must have run before destruction.
        mp3Player.stop();
        countDownHelper.cancel();
        super.onDestroy();
    }

    private void onKnowClicked() {
        List<Map<String, String>> meaningList = wordBean.getMeaningList();
        // Shows at most the first two meaning entries. In each entry the map key "0" fills the
        // small label (tv_n or tv_v) and key "1" fills the meaning text. An empty list falls back
        // to the single plain meaning string.
        if (meaningList.size() > 0) {
            tv_n.setText(meaningList.get(0).get("0"));
            tv_n.setVisibility(View.VISIBLE);

            wordMeaningTextView.setText(meaningList.get(0).get("1"));
            wordMeaningTextView.setVisibility(View.VISIBLE);
            if (meaningList.size() > 1) {
                tv_v.setText(meaningList.get(1).get("0"));
                tv_v.setVisibility(View.VISIBLE);
                wordMeaningTextViewv.setText(meaningList.get(1).get("1"));
                wordMeaningTextViewv.setVisibility(View.VISIBLE);
            }
        } else {
            wordMeaningTextView.setText(wordBean.getMeaning());
            wordMeaningTextView.setVisibility(View.VISIBLE);
        }

        // The countdown is stopped so its onFinish cannot also fire the unknown path after the
        // user has chosen know.
        countDownHelper.cancel();
        currentPhase = 1;
        // Switches the headword view to the soundmark when one exists; see showSpelling.
        showSpelling();
        // Swaps the know/unknown buttons for the right/wrong pair. answerType stays unset until
        // one of those is tapped.
        knowLayout.setVisibility(View.GONE);
        rightLayout.setVisibility(View.VISIBLE);
    }

    private void onNextClicked() {
        // Tap sequence: step 0 plays and schedules auto-replay and moves to 1; step 1 does the
        // same and moves to 2. Only at step 2 is the result submitted, showing loadingDialog until
        // the next word's showWord dismisses it.
        if (repeatStep == 0) {
            startAutoPlayTimers();
            nextButton.setText("再跟读一遍");
            repeatStep = 1;
        } else if (repeatStep == 1) {
            startAutoPlayTimers();
            nextButton.setText(R.string.next);
            repeatStep = 2;
        } else if (repeatStep == 2) {
            loadingDialog.show();
            StudyManager.getInstance().submitResult(currentPhase, answerType);
        }
    }

    private void onRightClicked() {
        answerType = 1; // 1: right	2: wrong
        // Submits straight away with currentPhase left at 1 by onKnowClicked, skipping the
        // read-along steps that wrong answers require.
        loadingDialog.show();
        rightLayout.setVisibility(View.GONE);
        StudyManager.getInstance().submitResult(currentPhase, answerType);
    }

    private void showSpelling() {
        // Prefers the soundmark over the spelling. For example, a word with an empty soundmark
        // keeps showing its plain spelling.
        if (TextUtils.isEmpty(wordBean.getSoundmark())) {
            spellingTextView.setText(wordBean.getSpelling());
        } else {
            spellingTextView.setText(wordBean.getSoundmark());
        }
    }

    private void showExample() {
        String engExample = wordBean.getExample_en_US();   //例句
        if (!TextUtils.isEmpty(engExample)) {
            SpannableString spannableString = new SpannableString(engExample);
            // Case-insensitive search for the headword in the example. For "I Like apples" with
            // spelling "like", the lowercased text "i like apples" gives start 2 and end 6, so
            // "Like" is drawn black. A missing match gives -1, and the sentence is shown without a
            // span.
            int start = engExample.toLowerCase(Locale.getDefault()).indexOf(wordBean.getSpelling().toLowerCase());  //高亮单词位置
            int end = start + wordBean.getSpelling().length();
            if (start != -1) {
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                engExampleTextView.setText(spannableString);
            } else {
                engExampleTextView.setText(engExample);
            }
            // Everything here, including the translation, is shown only when an English example
            // exists; an empty example leaves the whole block hidden.
            chnExamepleTextView.setText(wordBean.getExample_zh_CN());
            engExampleLayout.setVisibility(View.VISIBLE);
            tvLi.setVisibility(View.VISIBLE);
        }
    }

    private void onReviewComplete() {
        // In review mode a simple notice is shown whose button saves and leaves. Otherwise the
        // unit quiz dialog is offered.
        if (SpUtil.getInstance().getBoolean("isReview")) {
            DialogUtil.showDialog(this, R.string.prompt, R.string.review_complete, (dialog, which) -> {
                dialog.dismiss();
                initWindow();
            });
        } else {
            showUnitQuizDialog();
        }
    }

    private void onUnknownClicked() {
        // Reached from the unknown button or from the countdown's onFinish. Both set the phase and
        // answer to 2 and go directly to the read-along steps, skipping right/wrong.
        currentPhase = 2;
        answerType = 2;
        showSpelling();
        countDownHelper.cancel();
        List<Map<String, String>> meaningList = wordBean.getMeaningList();
        if (meaningList.size() > 0) {
            tv_n.setText(meaningList.get(0).get("0"));
            tv_n.setVisibility(View.VISIBLE);

            wordMeaningTextView.setText(meaningList.get(0).get("1"));
            wordMeaningTextView.setVisibility(View.VISIBLE);
            if (meaningList.size() > 1) {
                tv_v.setText(meaningList.get(1).get("0"));
                tv_v.setVisibility(View.VISIBLE);
                wordMeaningTextViewv.setText(meaningList.get(1).get("1"));
                wordMeaningTextViewv.setVisibility(View.VISIBLE);
            }
        } else {
            wordMeaningTextView.setText(wordBean.getMeaning());
            wordMeaningTextView.setVisibility(View.VISIBLE);
        }
        showExample();
        knowLayout.setVisibility(View.GONE);
        // Restarts the read-along sequence at step 0 so that onNextClicked needs three taps before
        // submitting.
        repeatStep = 0;
        nextButton.setText("跟读一遍");
        nextButton.setVisibility(View.VISIBLE);
        // The listen button is hidden while reading along, and the syllable image below takes its
        // place as the tap target for the sound.
        re_listen_pronunciation2.setVisibility(View.GONE);

        syllableImageView.setVisibility(View.VISIBLE);
    }

    private void onWrongClicked() {
        // currentPhase stays 1 from onKnowClicked, so this path later submits (1, 2) after the
        // read-along steps.
        answerType = 2;
        showExample();
        repeatStep = 0;
        nextButton.setText("跟读一遍");
        nextButton.setVisibility(View.VISIBLE);
        re_listen_pronunciation2.setVisibility(View.GONE);
        rightLayout.setVisibility(View.GONE);
    }

    private void showExitDialog() {
        ExitConfirmDialog dialog = new ExitConfirmDialog(this, R.style.dialog_update);
        // Confirming does not finish directly. It saves through initWindow, and the MSG_SAVED
        // reply closes the screen.
        dialog.setOnConfirmListener(() -> {
            dialog.dismiss();
            initWindow();
        });

        dialog.show();
    }

    private void startAutoPlayTimers() {
        // A new Timer per call. The word sound plays now, then what=0 is posted at 2000 ms and
        // what=1 at 4000 ms. Each message is handled by the LearnMessageHandler case whose value
        // matches, if any.
        Timer timer = new Timer();
        TimerTask task1 = new TimerTask() {

            @Override
            public void run() {
                uiHandler.sendEmptyMessage(0);
            }
        };
        TimerTask task2 = new TimerTask() {

            @Override
            public void run() {
                uiHandler.sendEmptyMessage(1);
            }
        };

        playWordSound();
        timer.schedule(task1, 2000);
        timer.schedule(task2, 4000);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_smart_learn;
    }

    @Override
    protected void bindPresenter(BasePresenter presenter) {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onShowLoading() {

    }

    @Override
    public void onHideLoading() {

    }

    @Override
    public void onResult(boolean result, String msg) {

    }

    @Override
    public void onMessage(String msg) {

    }

    @Override
    public void onBackClick() {
        showExitDialog();
    }

    @Override
    protected void initListener() {
        // The loading dialog and player must exist before start, because the handler cases that
        // StudyManager triggers dismiss the dialog and play sounds through the player.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(getString(R.string.loading));
        mp3Player = new Mp3Player(this, uiHandler);

        loadingDialog.show();
        // Replies come back to uiHandler. The first MSG_NEXT_ITEM fills wordBean and shows the
        // first word.
        StudyManager.getInstance().start(uiHandler);
    }

    @Override
    protected void initView() {
        setTitleRes(R.string.smart_learn);
        //判断是不是从Intent回到的，是的提示一下
        if (getIntent().getIntExtra("tag", 0) == 1) {
            ToastUtil.show("接下来回到“词义记忆”", this);
        }
        countDownHelper = new CountDownHelper();
        countDownHelper.setTimerListener(new TimerListener() {

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division floors the remaining time, so 4500 ms shows as 4 followed by
                // the seconds unit.
                String sec = (millisUntilFinished / 1000) + getResources().getString(R.string.unit_time_second);
                tvTime.setText(sec);
            }

            @Override
            public void onFinish() {
                tvTime.setText(getResources().getString(R.string.has_time_out));
                ToastUtil.show("超时了，下次再快点", WordLearnActivity.this);
                // Running out of time is handled exactly like tapping unknown.
                onUnknownClicked();
            }

        });
        titleBar.setStyle(R.color.white, Color.parseColor("#333333"), R.mipmap.topnav_icon_back22);
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @Override
    @OnClick({R.id.spellingTextView, R.id.syllableTextView, R.id.unknowButton,
            R.id.knowButton, R.id.rightButton, R.id.nextButton, R.id.wrongButton, R.id.engExampleLayout,
            R.id.re_listen_pronunciation2, R.id.syllableImageView})
    public void onClick(View v) {
        // Every tap is ignored until the first word has arrived, since each branch reads wordBean.
        if (wordBean != null) {
            switch (v.getId()) {
                case R.id.spellingTextView:
                    showSpelling();
                    playWordSound();
                    break;
                case R.id.syllableImageView:
                case R.id.re_listen_pronunciation2://收听
                case R.id.syllableTextView:
                    // Dims the listen button to 0.7 for 300 ms as tap feedback. The restore runs
                    // as a posted runnable, not as a message through handleMessage.
                    re_listen_pronunciation2.setAlpha(0.7f);
                    uiHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            re_listen_pronunciation2.setAlpha(1);
                        }
                    }, 300);

                    playWordSound();
                    break;
                case R.id.engExampleLayout:
                    playExampleSound();
                    break;
                case R.id.unknowButton:
                    onUnknownClicked();
                    break;
                case R.id.knowButton:
                    onKnowClicked();
                    break;
                case R.id.rightButton:
                    onRightClicked();
                    break;
                case R.id.nextButton:
                    onNextClicked();
                    // Cancelling after the handler also covers taps where the countdown is still
                    // running.
                    countDownHelper.cancel();
                    break;
                case R.id.wrongButton:
                    onWrongClicked();
                    break;
                default:
                    break;
            }
        }
    }

    public void showWord() {
        // Resets the screen to the question state for a new word: only the spelling, syllable and
        // know/unknown buttons show, and the meanings, example, right/wrong pair and next button
        // are hidden.
        spellingTextView.setText(wordBean.getSpelling());
        syllableTextView.setText(String.format("[%s]", wordBean.getSyllable()));
        knowLayout.setVisibility(View.VISIBLE);
        rightLayout.setVisibility(View.GONE);
        nextButton.setVisibility(View.GONE);
        wordMeaningTextView.setVisibility(View.GONE);
        re_listen_pronunciation2.setVisibility(View.VISIBLE);
        engExampleLayout.setVisibility(View.GONE);
        tvLi.setVisibility(View.GONE);

        tv_n.setVisibility(View.GONE);
        tv_v.setVisibility(View.GONE);
        wordMeaningTextView.setVisibility(View.GONE);
        wordMeaningTextViewv.setVisibility(View.GONE);

        playWordSound();

        intensityProgressBar.setProgress(wordBean.getStrengthPer());
        learnedTextView.setText(String.valueOf(wordBean.getSessionLearned()));
        droppedTextView.setText(String.valueOf(wordBean.getSessionDropped()));
        reviewedTextView.setText(String.valueOf(wordBean.getSessionReviewed()));
        // Shown as viewed/total, for example "12/50".
        rateTextView.setText(String.format("%s/%s", wordBean.getWordsViewed(), wordBean.getTotalWords()));

        WordBean.PlanProgressBean planProgress = wordBean.getPlanProgress();
        if (planProgress != null) {
            tvPlanProgress.setText("当前计划条目进度：" + planProgress.getLearnedNum() + "/" + planProgress.getTotalNum());

        } else {
            // A missing plan progress hides its line.
            tvPlanProgress.setVisibility(View.GONE);
        }


        // Starts a fresh 6000 ms countdown with 1000 ms ticks. An answer tap or the timeout
        // handler stops it again.
        countDownHelper.setTime(6000, 1000);
        countDownHelper.start();
        // A positive review count switches the stats area to review mode, showing
        // reviewed-this-session and remaining counts in place of the learned/dropped/reviewed/rate
        // figures. Otherwise the reverse applies.
        if (wordBean.getNeedReviewNum() > 0) {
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
            tvCurrentReview.setText("本次复习个数：" + wordBean.getSessionReviewed());
            tvNeedReview.setText("剩余复习量：" + wordBean.getNeedReviewNum());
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


        // Closes the dialog shown by a submit or by initListener, now that the word is on screen.
        loadingDialog.dismiss();
    }

    void playExampleSound() {
        mp3Player.playUrl(Mp3Player.MODE_LIST, wordBean.getExampleSoundFile());
    }

    void playWordSound() {
        mp3Player.playUrl(Mp3Player.MODE_SINGLE, wordBean.getSoundFile());
    }

    void initWindow() {
        // Shows the saving page and asks StudyManager to save. The activity is closed only when
        // MSG_SAVED reaches the handler; a failure shows the retry page through MSG_FAILED.
        loadingLayout.showLoadingPage(R.string.saving);
        StudyManager.getInstance().saveProgress();
    }
}
