/*
 * Runs a listening drill that shows one word or example sentence at a time. StudyManager supplies
 * the items, and its results come back as messages to WordListenHandler. Each MSG_NEXT_ITEM stores
 * the WordBean in currentWord, and showWord then resets the card, plays the audio and, outside
 * moduleType 157, starts a six-second countdown. The user answers know or don't know, and a
 * timeout counts as don't know. Know leads to a right/wrong self-check; don't know or wrong leads
 * to repeat steps counted by listenStep, after which learnState and requestType are submitted.
 * Back and the end of the session go through initWindow to save progress, and the activity
 * finishes only when MSG_SAVED comes back.
 */
package com.pridalia.app.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridalia.app.R;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.base.BaseActivityWithTitle;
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
import com.pridalia.app.util.StudyManager;
import com.pridalia.app.util.ToastUtil;
import com.pridalia.app.util.timer.CountDownHelper;
import com.pridalia.app.view.LoadingLayout;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 智能词听页面
 */
public class WordListenActivity extends BaseActivityWithTitle {

    /**
     * Shows the countdown's remaining whole seconds, a time-out text when it ends, and for
     * moduleType 157 the seconds allowed for the sentence.
     */
    @BindView(R.id.tv_time)
    TextView tvTime;
/**
 * Static nested class that keeps only a WeakReference to the activity, so queued messages do not
 * keep a destroyed activity reachable. It is built in a field initializer, so it binds to the
 * looper of the thread that constructs the activity, which for an Activity is the main thread.
 */
private static class WordListenHandler extends Handler {

    WeakReference<WordListenActivity> activityRef;

    WordListenHandler(WordListenActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {

        WordListenActivity activity = activityRef.get();
        // A message that arrives after the activity has been collected is dropped.
        if (activity == null) {
            return;
        }
        switch (msg.what) {
            case StudyManager.MSG_SAVED:
                activity.finishWithResult();
                break;
            case StudyManager.MSG_NEXT_ITEM:
                // The item must be stored before showWord runs, because every display and playback
                // method reads currentWord.
                activity.currentWord = (WordBean) msg.obj;
                activity.showWord();
                break;
            case StudyManager.MSG_FINISHED:
                activity.onReviewFinish();
                break;
            case StudyManager.MSG_NO_ITEM:
                activity.showToastRes(R.string.get_word_failed);
                break;
            case 16385:
                activity.showToastRes(R.string.sdcard_not_found);
                break;
            case 9999:
                //智能词听音频播放完了
                String exampleSentence = activity.currentWord.getExample_en_US();
                // Allowed time is 1.2 seconds per space-separated word of the example, rounded up,
                // with a floor of five seconds. For example, 7 words gives ceil(8.4)=9 s, so 9000
                // ms; 3 words gives ceil(3.6)=4 s, which is raised to 5000 ms; an empty example
                // counts as 0 words and also gets 5000 ms.
                double exampleWordCount = TextUtils.isEmpty(exampleSentence) ? 0 : exampleSentence.split(" ").length;
                double allowedSeconds = Math.ceil(exampleWordCount * 1.2);
                long countdowntime = Math.round(allowedSeconds * 1000);
                if (countdowntime < 5000) {
                    countdowntime = 5000;
                }
                //重新开始倒计时
                if (activity.knowLayout.getVisibility() == View.VISIBLE) {
                    // The countdown restarts only while the know/don't-know buttons are visible.
                    // Audio that ends after the user has answered, or a replay on the details
                    // view, therefore starts no new countdown.
                    activity.wordCountDown.setTime(countdowntime, 1000);
                    activity.wordCountDown.start();
                }
                break;
            case Mp3Player.MSG_LOAD_FAILED:
                activity.showToastRes(R.string.download_sound_fail);
                break;
            case StudyManager.MSG_FAILED:
                // A failed StudyManager request only hides the loading dialog, and the current
                // card stays as it was.
                activity.loadingDialog.dismiss();
                break;

        }
    }
}
    /**
     * Built in initListener with this handler as an argument, and WordListenHandler handles
     * Mp3Player.MSG_LOAD_FAILED. It is stopped in onDestroy.
     */
    private Mp3Player audioPlayer;
    /**
     * The item on screen. Only the MSG_NEXT_ITEM case sets it, and the display and playback
     * methods all read it.
     */
    private WordBean currentWord;
    @BindView(R.id.rightLayout)
    RelativeLayout rightLayout;
    @BindView(R.id.knowLayout)
    RelativeLayout knowLayout;
    @BindView(R.id.re_listen_pronunciation)
    RelativeLayout reListenPronunciation;
    @BindView(R.id.re_listen_pronunciation2)
    RelativeLayout reListenPronunciation2;
    @BindView(R.id.re_example)
    RelativeLayout re_example;
    @BindView(R.id.tv_n)
    TextView tv_n;
    @BindView(R.id.tv_v)
    TextView tv_v;
    @BindView(R.id.wordMeaningTextView)
    TextView wordMeaningTextView;
    @BindView(R.id.wordMeaningTextViewv)
    TextView wordMeaningTextViewv;
    @BindView(R.id.wordMeaningTextView_listen)
    TextView wordMeaningTextView_listen;
    @BindView(R.id.spellingTextView)
    TextView spellingTextView;
    @BindView(R.id.syllableTextView)
    TextView syllableTextView;
    @BindView(R.id.syllableImageView)
    ImageView syllableImageView;
    @BindView(R.id.exampleImageView)
    ImageView exampleImageView;
    @BindView(R.id.unknowButton)
    Button unknowButton;
    @BindView(R.id.knowButton)
    Button knowButton;
    @BindView(R.id.nextButton)
    Button nextButton;
    @BindView(R.id.engExampleTextView)
    TextView engExampleTextView;
    @BindView(R.id.chnExampleTextView)
    TextView chnExampleTextView;
    @BindView(R.id.lin_word_details)
    LinearLayout linWordDetails;
    @BindView(R.id.intensityProgressBar)
    ProgressBar intensityProgressBar;
    @BindView(R.id.learnedTextView)
    TextView learnedTextView;
    @BindView(R.id.droppedTextView)
    TextView droppedTextView;
    @BindView(R.id.reviewedTextView)
    TextView reviewedTextView;
    @BindView(R.id.rateTextView)
    TextView rateTextView;
    @BindView(R.id.sbLeaderDesignTextView)
    TextView sbLeaderDesignTextView;
    @BindView(R.id.sb2LeaderDesignTextView)
    TextView sb2LeaderDesignTextView;
    @BindView(R.id.sb3LeaderDesignTextView)
    TextView sb3LeaderDesignTextView;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.tv_plan_progress)
    TextView tvPlanProgress;
    @BindView(R.id.tvRe)
    TextView tvRe;
    @BindView(R.id.tv_current_review)
    TextView tvCurrentReview;
    @BindView(R.id.tv_need_review)
    TextView tvNeedReview;

    /**
     * Answer value passed to submitResult: 1 after know, 2 after don't know or a timeout.
     * showWrongWord leaves it at the 1 that showKnownWord set.
     */
    private int learnState;
    /**
     * Request kind sent with learnState: 1 when the self-check is right, 2 when the item was
     * unknown, timed out or checked wrong.
     */
    private int requestType;
    /**
     * Step counter for advanceStep. Steps 0 and 1 replay with the spelling highlighted, and step 2
     * submits. It is reset to 0 each time the details view with the next button appears.
     */
    private int listenStep;
    @BindView(R.id.re_listen)
    RelativeLayout re_listen;
    @BindView(R.id.re_v)
    RelativeLayout re_v;
    @BindView(R.id.tv_sentence_tra)
    TextView tv_sentence_tra;
    /**
     * Shared by showWord, the audio-completion case and the timeout path. It is cancelled when the
     * user answers or presses next, and in onDestroy.
     */
    private CountDownHelper wordCountDown;//倒计时

    private Handler handler = new WordListenHandler(this);

    /**
     * Used on each repeat step: the spelling turns red at 34sp and the sound plays again. showWord
     * puts the #333333 colour and 32sp size back for the next item.
     */
    private void highlightSpelling() {
        spellingTextView.setTextColor(Color.RED);
        spellingTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 34);
        playWordSound();
    }

    /**
     * Reached only from the MSG_SAVED case. The REFRESH result is set only when the SpUtil flag
     * isReview is false; in review mode this method sets no result.
     */
    private void finishWithResult() {
        if (!SpUtil.getInstance().getBoolean("isReview")) {
            setResult(ResultCodes.REFRESH);
        }
        loadingDialog.dismiss();
        finish();
    }

    private void showUnitQuizDialog() {

        final UnitQuizDialog dialog = new UnitQuizDialog(this, R.style.dialog_update);

        // Both buttons save progress through initWindow. Only confirm also opens WordQuizActivity,
        // with quizTypeId chosen by moduleType and a subtitle built from the program and unit
        // names.
        dialog.setListener(new UnitQuizDialog.UnitQuizListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
                initWindow();

                Bundle bundle = new Bundle();
                bundle.putInt("title", R.string.unit_quiz);
                bundle.putString("subtitle", app.programCNName + "-" + app.unitName);
                bundle.putString("programName", app.programName);
                bundle.putString("unitName", app.unitName);
                if (app.moduleType == 157) {
                    bundle.putInt("quizTypeId", 135);
                } else {
                    bundle.putInt("quizTypeId", 107);
                }
                IntentUtil.startActivity(WordListenActivity.this.activity, WordQuizActivity.class, bundle);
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
     * Path after know: it records learnState 1, stops the countdown, hides the know buttons and
     * shows the right/wrong self-check with the answer revealed. For moduleType 157 the answer is
     * the English and Chinese example; otherwise it is the soundmark or spelling plus the
     * meanings.
     */
    private void showKnownWord() {
        learnState = 1;
        wordCountDown.cancel();
        knowLayout.setVisibility(View.GONE);
        rightLayout.setVisibility(View.VISIBLE);
        linWordDetails.setVisibility(View.VISIBLE);

        if (app.moduleType == 157) {//例句听力
            tv_sentence_tra.setVisibility(View.VISIBLE);
            re_listen.setVisibility(View.VISIBLE);
            tv_sentence_tra.setText(currentWord.getExample_zh_CN());
            reListenPronunciation.setVisibility(View.VISIBLE);
            wordMeaningTextView_listen.setVisibility(View.VISIBLE);
            wordMeaningTextView_listen.setText(currentWord.getExample_en_US());
            wordMeaningTextView.setVisibility(View.GONE);
        } else {//智能词听
            reListenPronunciation.setVisibility(View.GONE);
            wordMeaningTextView.setVisibility(View.VISIBLE);
            wordMeaningTextView_listen.setVisibility(View.GONE);
            showSpelling();
            syllableImageView.setVisibility(View.GONE);
            linWordDetails.setVisibility(View.VISIBLE);
            spellingTextView.setVisibility(View.VISIBLE);
            // At most two entries are shown. Entry 0 fills tv_n and wordMeaningTextView, and entry
            // 1 fills tv_v and wordMeaningTextViewv, each read from keys "0" and "1". With a
            // single entry the second pair stays hidden, because showWord hid it. An empty list
            // falls back to getMeaning().
            List<Map<String, String>> meanings = currentWord.getMeaningList();
            if (meanings.size() > 0) {
                String meaning = meanings.get(0).get("0");
                tv_n.setText(meaning);
                tv_n.setVisibility(View.VISIBLE);
                meaning = meanings.get(0).get("1");
                wordMeaningTextView.setText(meaning);
                wordMeaningTextView.setVisibility(View.VISIBLE);
                if (meanings.size() > 1) {
                    meaning = meanings.get(1).get("0");
                    tv_v.setText(meaning);
                    tv_v.setVisibility(View.VISIBLE);
                    meaning = meanings.get(1).get("1");
                    wordMeaningTextViewv.setText(meaning);
                    wordMeaningTextViewv.setVisibility(View.VISIBLE);
                }
            } else {
                wordMeaningTextView.setText(currentWord.getMeaning());
                wordMeaningTextView.setVisibility(View.VISIBLE);
            }
        }
    }




    /**
     * Path for the right answer; learnState keeps the 1 set by showKnownWord. The loading dialog
     * stays up until showWord dismisses it on the next item, or until MSG_FAILED or
     * finishWithResult does.
     */
    private void submitRight() {
        requestType = 1;
        loadingDialog.show();
        StudyManager.getInstance().submitResult(learnState, requestType);
    }

    /**
     * Runs on each press of the next button. Step 0 highlights the spelling, changes the label to
     * repeat once more and moves to 1. Step 1 highlights again, changes the label to next and
     * moves to 2. Step 2 shows the loading dialog and submits learnState and requestType, and
     * listenStep stays at 2.
     */
    private void advanceStep() {
        switch (listenStep) {
            case 0:
                highlightSpelling();
                nextButton.setText("再跟读一遍");
                listenStep = 1;
                break;
            case 1:
                highlightSpelling();
                nextButton.setText(R.string.next);
                listenStep = 2;
                break;
            case 2:
                loadingDialog.show();
                StudyManager.getInstance().submitResult(learnState, requestType);
                break;
        }
    }

    /**
     * For moduleType 157 the spelling row always shows the English example. Otherwise it shows the
     * soundmark when that is non-empty, else the plain spelling; for example, an empty soundmark
     * with the spelling "apple" shows "apple".
     */
    private void showSpelling() {
        if (TextUtils.isEmpty(currentWord.getSoundmark())) {
            if (app.moduleType == 157) {//例句听力
                spellingTextView.setText(currentWord.getExample_en_US());
            } else {
                spellingTextView.setText(currentWord.getSpelling());
            }
        } else {
            if (app.moduleType == 157) {//例句听力
                spellingTextView.setText(currentWord.getExample_en_US());
            } else {
                spellingTextView.setText(currentWord.getSoundmark());
            }
        }
    }

    private void showExample() {
        String example = currentWord.getExample_en_US();
        // With an empty or null example, re_example and the Chinese line keep the hidden state
        // that showWord gave them.
        if (TextUtils.isEmpty(example)) {
            return;
        }
        Spannable highlightExample = new SpannableString(example);
        if (app.moduleType == 157) {//例句听力
            engExampleTextView.setText(currentWord.getExample_en_US());
        } else {
            int start = example.toLowerCase(Locale.getDefault()).indexOf(
                    currentWord.getSpelling().toLowerCase());
            int end = start + currentWord.getSpelling().length();
            if (start != -1) {
                highlightExample.setSpan(
                        new ForegroundColorSpan(Color.parseColor("#000000")), start,
                        end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                engExampleTextView.setText(highlightExample);
            } else {
                engExampleTextView.setText(example);
            }
        }

        re_example.setVisibility(View.VISIBLE);
        chnExampleTextView.setText(currentWord.getExample_zh_CN());
        chnExampleTextView.setVisibility(View.VISIBLE);

    }

    /**
     * Handles MSG_FINISHED. In review mode a prompt dialog leads straight to saving; otherwise the
     * unit quiz dialog is offered, and both of its buttons save as well.
     */
    private void onReviewFinish() {
        if (SpUtil.getInstance().getBoolean("isReview")) {
            DialogUtil.showDialog(this, R.string.prompt, R.string.review_complete, (dialogInterface, i) -> {
                dialogInterface.dismiss();

                initWindow();
            });
        } else {
            showUnitQuizDialog();

        }
    }

    /**
     * Path for don't know and for a timeout: it sets learnState and requestType to 2 and restarts
     * the repeat steps from 0 behind the next button. Unlike showKnownWord, it does not touch
     * rightLayout, and for non-157 items it also shows the example with the word highlighted.
     */
    private void showUnknownWord() {
        learnState = 2;

        requestType = 2;
        wordCountDown.cancel();
        listenStep = 0;
        linWordDetails.setVisibility(View.VISIBLE);
        if (app.moduleType == 157) {//例句听力
            tv_sentence_tra.setVisibility(View.VISIBLE);
            re_listen.setVisibility(View.VISIBLE);
            tv_sentence_tra.setText(currentWord.getExample_zh_CN());
            reListenPronunciation.setVisibility(View.VISIBLE);
            knowLayout.setVisibility(View.GONE);
            wordMeaningTextView_listen.setVisibility(View.VISIBLE);
            wordMeaningTextView_listen.setText(currentWord.getExample_en_US());
            wordMeaningTextView.setVisibility(View.GONE);
        } else {
            wordMeaningTextView.setVisibility(View.VISIBLE);
            wordMeaningTextView_listen.setVisibility(View.GONE);
            List<Map<String, String>> meanings = currentWord.getMeaningList();
            if (meanings.size() > 0) {
                String meaning = meanings.get(0).get("0");
                tv_n.setText(meaning);
                tv_n.setVisibility(View.VISIBLE);
                meaning = meanings.get(0).get("1");
                wordMeaningTextView.setText(meaning);
                wordMeaningTextView.setVisibility(View.VISIBLE);
                if (meanings.size() > 1) {
                    meaning = meanings.get(1).get("0");
                    tv_v.setText(meaning);
                    tv_v.setVisibility(View.VISIBLE);
                    meaning = meanings.get(1).get("1");
                    wordMeaningTextViewv.setText(meaning);
                    wordMeaningTextViewv.setVisibility(View.VISIBLE);
                }
            } else {
                wordMeaningTextView.setText(currentWord.getMeaning());
                wordMeaningTextView.setVisibility(View.VISIBLE);
            }
            showSpelling();
            spellingTextView.setVisibility(View.VISIBLE);
            reListenPronunciation.setVisibility(View.GONE);
            showExample();
            knowLayout.setVisibility(View.GONE);
            syllableImageView.setVisibility(View.VISIBLE);
        }
        reListenPronunciation2.setVisibility(View.GONE);

        nextButton.setText("跟读一遍");
        nextButton.setVisibility(View.VISIBLE);
    }

    /**
     * Self-check said wrong: the word details are shown again and the repeat steps restart.
     * requestType is set to 2 in both modes.
     */
    private void showWrongWord() {
        listenStep = 0;
        requestType = 2;
        reListenPronunciation2.setVisibility(View.GONE);

        nextButton.setText("跟读一遍");
        nextButton.setVisibility(View.VISIBLE);
        if (app.moduleType == 157) {//例句听力
            tv_sentence_tra.setVisibility(View.VISIBLE);
            re_listen.setVisibility(View.VISIBLE);

            tv_sentence_tra.setText(currentWord.getExample_zh_CN());

            reListenPronunciation.setVisibility(View.VISIBLE);
            wordMeaningTextView_listen.setText(currentWord.getExample_en_US());
            wordMeaningTextView_listen.setVisibility(View.VISIBLE);
            wordMeaningTextView.setVisibility(View.GONE);
            knowLayout.setVisibility(View.GONE);
            reListenPronunciation2.setVisibility(View.GONE);
        } else {
            wordMeaningTextView_listen.setVisibility(View.GONE);
            reListenPronunciation.setVisibility(View.GONE);
            linWordDetails.setVisibility(View.VISIBLE);
            // Only this path makes intensityProgressBar visible; showWord sets its progress but
            // not its visibility.
            intensityProgressBar.setVisibility(View.VISIBLE);
            wordMeaningTextView.setVisibility(View.VISIBLE);
            syllableImageView.setVisibility(View.VISIBLE);
            requestType = 2;

            spellingTextView.setVisibility(View.VISIBLE);
            showExample();
        }

        // Hides the right/wrong buttons, so from here the item moves on only through the next
        // button and advanceStep.
        rightLayout.setVisibility(View.GONE);
    }

    /**
     * Shared exit path: it shows the saving page and asks StudyManager to save. The activity
     * closes in finishWithResult when the handler gets MSG_SAVED, while MSG_FAILED only hides the
     * loading dialog.
     */
    void initWindow() {
        loadingLayout.showLoadingPage(R.string.saving);
        StudyManager.getInstance().saveProgress();
    }

    /**
     * Both the title-bar back arrow and system back open this dialog, and only its confirm action
     * saves and leads to finishing.
     */
    private void showExitDialog() {
        final ExitConfirmDialog dialog = new ExitConfirmDialog(this, R.style.dialog_update);
        dialog.setOnConfirmListener(() -> {
            dialog.dismiss();
            initWindow();
        });
        dialog.show();
    }

    @Override
    protected void initView() {
        if (app.moduleType == 157) {//例句听力
            setTitleText("例句听力");
        } else {
            setTitleText("智能词听");
        }
        titleBar.setStyle(R.color.white, Color.parseColor("#333333"),
                R.mipmap.topnav_icon_back22);
    }

    @Override
    protected void initListener() {

        // The loading dialog and the countdown must exist before StudyManager.start. The first
        // MSG_NEXT_ITEM leads to showWord, which dismisses the dialog and starts the countdown.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(getString(R.string.loading));

        wordCountDown = new CountDownHelper();
        wordCountDown.setTimerListener(new TimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 5999 ms left shows as 5 followed by the seconds
                // unit.
                String remainingText = millisUntilFinished / 1000 + WordListenActivity.this.getResources().getString(R.string.unit_time_second);
                tvTime.setText(remainingText);
            }

            @Override
            public void onFinish() {
                tvTime.setText(WordListenActivity.this.getResources().getString(R.string.has_time_out));
                ToastUtil.show("超时了，下次再快点", WordListenActivity.this);
                // A timeout goes through exactly the same path as pressing don't know.
                showUnknownWord();
            }
        });

        audioPlayer = new Mp3Player(this, handler);
        // Each completed playback posts 9999. That case recomputes the countdown from the example
        // length and restarts it while the know buttons are showing.
        audioPlayer.setCompletionListener(() -> handler.sendEmptyMessage(9999));
        loadingDialog.show();
        // Starts the item flow; items and results arrive only as messages to handler.
        StudyManager.getInstance().start(handler);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used, so the view callbacks below are empty and state changes come
        // through WordListenHandler.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_word_listen;
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showResult(boolean result, String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void onClick(View view) {

    }

    @Override
    public void onBackClick() {
        showExitDialog();
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @Override
    protected void setPresenter(BasePresenter presenter) {

    }

    @Override
    protected void onDestroy() {
        // Stops playback and cancels the countdown before super, so neither keeps driving this
        // activity after it is destroyed.
        audioPlayer.stop();
        wordCountDown.cancel();
        super.onDestroy();
    }

    @OnClick({R.id.re_listen_pronunciation, R.id.knowButton, R.id.exampleImageView, R.id
            .re_listen_pronunciation2, R.id.rightButton, R.id.nextButton, R.id.wrongButton, R.id
            .syllableImageView, R.id.unknowButton})
    public void onViewClicked(View view) {
        // syllableImageView has no break and falls through to the pronunciation cases, so all
        // three replay the word sound. The 300 ms dim always applies to reListenPronunciation2,
        // whichever of them was tapped.
        switch (view.getId()) {
            case R.id.exampleImageView:
                playExampleSound();
                break;
            case R.id.syllableImageView:
                //播放单词音频
            case R.id.re_listen_pronunciation:
            case R.id.re_listen_pronunciation2:
                playWordSound();
                reListenPronunciation2.setAlpha(0.7f);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        reListenPronunciation2.setAlpha(1.0f);
                    }
                }, 300);
                break;
            case R.id.unknowButton:
                //不认识
                showUnknownWord();
                break;
            case R.id.knowButton:
                //认识
                showKnownWord();
                break;
            case R.id.rightButton:
                //对
                submitRight();
                break;
            case R.id.wrongButton:
                //错
                showWrongWord();
                break;
            case R.id.nextButton:
                advanceStep();
                wordCountDown.cancel();
                break;
        }
    }

    /**
     * Plays the example audio in MODE_LIST, whereas word playback uses MODE_SINGLE.
     */
    void playExampleSound() {
        audioPlayer.playUrl(Mp3Player.MODE_LIST, currentWord.getExampleSoundFile());
    }

    /**
     * For moduleType 157 the example audio is the word sound, and tvTime shows the allowed seconds
     * by the same 1.2 s per word rule but without the five-second floor; 4 words gives ceil(4.8)=5
     * and shows "5s". This only updates the label; the countdown itself starts in the
     * audio-completion case.
     */
    void playWordSound() {
        if (app.moduleType == 157) {//例句听力
            audioPlayer.playUrl(Mp3Player.MODE_SINGLE, currentWord.getExampleSoundFile());
            String example = currentWord.getExample_en_US();
            String[] exampleWords = example.split(" ");
            double count = exampleWords.length;
            double allowedSeconds = Math.ceil(count * 1.2);

            long[] countdowntime = new long[1];
            countdowntime[0] = Math.round(allowedSeconds * 1000);

            tvTime.setText(countdowntime[0] / 1000 + "s");

        } else {
            audioPlayer.playUrl(Mp3Player.MODE_SINGLE, currentWord.getSoundFile());
        }
    }

    /**
     * Resets the card for a new item. It hides the detail views the answer paths may have shown,
     * restores the spelling style changed by highlightSpelling, shows the know buttons, and then
     * plays the sound.
     */
    public void showWord() {
        //显示卡片页
        linWordDetails.setVisibility(View.GONE);
        spellingTextView.setVisibility(View.GONE);
        re_example.setVisibility(View.GONE);
        reListenPronunciation.setVisibility(View.VISIBLE);
        reListenPronunciation2.setVisibility(View.VISIBLE);
        tv_n.setVisibility(View.GONE);
        tv_v.setVisibility(View.GONE);
        wordMeaningTextView.setVisibility(View.GONE);
        wordMeaningTextViewv.setVisibility(View.GONE);
        wordMeaningTextView_listen.setVisibility(View.GONE);
        if (app.moduleType == 157) {//例句听力
            re_listen.setVisibility(View.INVISIBLE);
        } else {
            re_listen.setVisibility(View.GONE);
        }
        tv_sentence_tra.setVisibility(View.INVISIBLE);

        spellingTextView.setTextColor(Color.parseColor("#333333"));
        spellingTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
        if (app.moduleType == 157) {//例句听力
            spellingTextView.setText(currentWord.getExample_en_US());
            syllableTextView.setVisibility(View.GONE);
        } else {
            spellingTextView.setText(currentWord.getSpelling());
            syllableTextView.setVisibility(View.VISIBLE);
            syllableImageView.setVisibility(View.VISIBLE);

            syllableTextView.setText("[" + currentWord.getSyllable() + "]");
        }
        knowLayout.setVisibility(View.VISIBLE);
        rightLayout.setVisibility(View.GONE);
        nextButton.setVisibility(View.GONE);
        reListenPronunciation2.setVisibility(View.VISIBLE);
        chnExampleTextView.setVisibility(View.GONE);

        //正确率区域
        WordBean.PlanProgressBean planProgress = currentWord.getPlanProgress();
        if (planProgress != null) {//显示当前计划进度
            // Shows learned and total counts, such as 12/50; when the item has no plan progress,
            // the line is hidden instead.
            tvPlanProgress.setText("当前计划条目进度：" + planProgress.getLearnedNum() + "/" + planProgress.getTotalNum());
        } else {
            tvPlanProgress.setVisibility(View.GONE);
        }
        playWordSound();
        intensityProgressBar.setProgress(currentWord.getStrengthPer());
        learnedTextView.setText(String.valueOf(currentWord.getSessionLearned()));
        droppedTextView.setText(String.valueOf(currentWord.getSessionDropped()));
        reviewedTextView.setText(String.valueOf(currentWord.getSessionReviewed()));
        rateTextView.setText(String.format("%s/%s", currentWord.getWordsViewed(), currentWord
                .getTotalWords()));
        // Closes the loading dialog that was opened by initListener, submitResult or advanceStep.
        loadingDialog.dismiss();
        // Non-157 items get a fixed six-second first countdown, while 157 items wait for audio
        // completion. In both cases the completion case may later restart the countdown with the
        // example-based length.
        if (app.moduleType != 157) {//例句听力
            wordCountDown.setTime(6000, 1000);
            wordCountDown.start();


        }
        // While reviews are pending, the session counters are hidden and the review count and
        // remaining review count are shown instead; otherwise the session counters come back and
        // the review lines are hidden.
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

}
