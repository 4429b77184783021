/*
 * Runs a word-by-word study screen: StudyManager supplies each word, the user says whether they
 * know it, and the submitted answer brings the next word back. Every callback, whether from
 * StudyManager, Mp3Player or the highlight timers, arrives as a message on one handler. That
 * handler switches on the message code, updates the current word and drives the views. The button
 * handlers set answerType, rating and stage, and these are read only when the result is submitted.
 * The activity finishes only in finishWithResult, reached when a save is answered with MSG_SAVED.
 */
package com.pridalia.app.ui.student.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.core.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.pridalia.app.base.BaseActivityWithTitle;
import com.pridalia.app.util.StudyManager;
import com.pridalia.app.dialog.LoadingDialog;
import com.pridalia.app.entity.WordBean;
import com.pridalia.app.util.DialogUtil;
import com.pridalia.app.util.IntentUtil;
import com.pridalia.app.util.SpUtil;
import com.pridalia.app.util.Mp3Player;
import com.pridalia.app.util.ToastUtil;
import com.pridalia.app.view.LoadingLayout;
import com.pridalia.app.constant.ResultCodes;

import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 单词学习页面
 */
public class ActivityWordLearn extends BaseActivityWithTitle {
    /**
     * Plays the word in single mode and the example in list mode; the mode decides which
     * prepared/completed messages come back and so which speaker icon animates.
     */
    private Mp3Player soundPlayer;

    /**
     * Set only by the MSG_NEXT_ITEM case; showWord and the click handlers read it, so they assume
     * a word has already arrived.
     */
    private WordBean wordBean;
    @BindView(R.id.spellingTextView)
    TextView spellingTextView;
    @BindView(R.id.syllableTextView)
    TextView syllableTextView;
    @BindView(R.id.syllableImageView)
    ImageView syllableImageView;
    /**
     * Started when Mp3Player reports the single-mode sound prepared and reset when it completes;
     * it never runs at the same time as exampleAnimation.
     */
    private AnimationDrawable syllableAnimation;
    @BindView(R.id.intensityProgressBar)
    ProgressBar intensityProgressBar;
    @BindView(R.id.wordMeaningTextView)
    TextView wordMeaningTextView;

    @BindView(R.id.engExampleTextView)
    TextView engExampleTextView;
    @BindView(R.id.exampleImageView)
    ImageView exampleImageView;
    private AnimationDrawable exampleAnimation;
    @BindView(R.id.engExampleLayout)
    RelativeLayout engExampleLayout;
    @BindView(R.id.chnExampleTextView)
    TextView chnExampleTextView;
    @BindView(R.id.knowLayout)
    LinearLayout knowLayout;
    @BindView(R.id.rightLayout)
    LinearLayout rightLayout;

    @BindView(R.id.nextButton)
    Button nextButton;

    @BindView(R.id.learnedTextView)
    TextView learnedTextView;
    @BindView(R.id.droppedTextView)
    TextView droppedTextView;
    @BindView(R.id.reviewedTextView)
    TextView reviewedTextView;
    @BindView(R.id.rateTextView)
    TextView rateTextView;
    /**
     * Not a bound view: created in initData, shown while loading or submitting, and dismissed by
     * showWord or by the failure case.
     */
    LoadingDialog loadingDialog;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;

    private int answerType;//1,认识； 2,不认识
    /**
     * 1 after a right answer, 2 after a wrong answer or "don't know"; onKnow leaves it for the
     * right/wrong button to set.
     */
    private int rating;
    private int stage;//0,单击发音，第一次听，重听按钮；1，highlight单词，第二次听，下一个按钮；2,正在第二次听，读结束高亮单词，下一个则进入下一个word；
    /**
     * This handler receives messages from StudyManager, Mp3Player and the highlight timers, and
     * runs them on the thread that created it.
     */
    private Handler messageHandler = new MessageHandler(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fun_smart_learn;
    }

    @Override
    protected void onSetupViews() {

    }

    @Override
    protected void initData() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(getString(R.string.loading));
        // Mp3Player reports back through messageHandler. Its codes must match the cases handled
        // in MessageHandler.
        soundPlayer = new Mp3Player(this, messageHandler);
        // Shown before StudyManager starts so the screen stays covered until showWord dismisses it
        // with the first word.
        loadingDialog.show();
        // Both animations are read once here and reused, so both image views need an
        // AnimationDrawable background or these casts fail.
        syllableAnimation = (AnimationDrawable) syllableImageView.getBackground();
        exampleAnimation = (AnimationDrawable) exampleImageView.getBackground();
        // Replies arrive on messageHandler, starting with MSG_NEXT_ITEM or MSG_FAILED; the retry
        // button on the failure page repeats this same call.
        StudyManager.getInstance().start(messageHandler, false);
    }

    @Override
    protected void onLoadDataAfterViews() {

    }

    @Override
    @OnClick({R.id.chnExampleTextView, R.id.engExampleLayout, R.id.spellingTextView, R.id.syllableTextView, R.id.syllableImageView, R.id.knowButton, R.id.unknowButton, R.id.rightButton, R.id.wrongButton, R.id.nextButton})
    public void onClick(View view) {
        // One switch serves every bound control, keyed by view id; the know, unknow, right and
        // wrong buttons have no fields and reach the activity only through here.
        switch (view.getId()) {
            case R.id.spellingTextView:
                // The spelling view is overwritten with the phonetic text before the sound plays;
                // showWord puts the spelling back for the next word.
                showSoundmark();
                playSpellingSound();
                break;
            case R.id.chnExampleTextView:
            case R.id.engExampleLayout:
                playExampleSound();
                break;
            case R.id.syllableTextView:
            case R.id.syllableImageView:
                playSpellingSound();
                break;
            case R.id.knowButton:
                onKnow();
                break;
            case R.id.unknowButton:
                onDontKnow();
                break;
            case R.id.rightButton:
                onRightAnswer();
                break;
            case R.id.wrongButton:
                onWrongAnswer();
                break;
            case R.id.nextButton:
                onNextClicked();
                break;
        }
    }

    /**
     * 重读单词，或者提交答题结果并进入下一个单词
     */
    private void onNextClicked() {
        // stage walks 0 to 1 to 2, so after a wrong answer or "don't know" the button is pressed
        // three times: two highlighted replays, then the submit.
        if (stage == 0) {
            highlightSpelling();
            nextButton.setText(R.string.repeat_again_please);
            stage = 1;
        } else if (stage == 1) {
            highlightSpelling();
            nextButton.setText(R.string.next);
            stage = 2;
        } else if (stage == 2) {
            loadingDialog.show();
            // The dialog stays up until the next MSG_NEXT_ITEM reaches showWord, or until
            // MSG_FAILED dismisses it.
            StudyManager.getInstance().submitResult(answerType, rating);
        }
    }

    /**
     * 答错了，显示例句，进入下一词按钮可见
     */
    private void onWrongAnswer() {
        // answerType is still 1 from onKnow, so this path submits 1 with rating 2 once the next
        // button reaches stage 2.
        rating = 2;
        showExampleSentence();
        stage = 0;
        nextButton.setText(R.string.repeat_please);
        nextButton.setVisibility(View.VISIBLE);
    }

    /**
     * 答对了，提交study日志，并进入下一词
     */
    private void onRightAnswer() {
        // Submits at once with answerType 1 from onKnow; none of the replay stages run.
        rating = 1;
        loadingDialog.show();
        StudyManager.getInstance().submitResult(answerType, rating);
    }

    /**
     * 不认识，显示示例句和释义
     */
    private void onDontKnow() {
        // Shows the meaning and example together and skips the right/wrong step, so the next
        // button later submits answerType 2 with rating 2.
        answerType = 2;
        rating = 2;
        showSoundmark();
        wordMeaningTextView.setText(wordBean.getMeaning());
        showExampleSentence();
        knowLayout.setVisibility(View.GONE);
        stage = 0;
        nextButton.setText(R.string.repeat_please);
        nextButton.setVisibility(View.VISIBLE);
    }

    /**
     * 认识单词
     */
    private void onKnow() {
        answerType = 1;
        showSoundmark();
        wordMeaningTextView.setText(wordBean.getMeaning());
        knowLayout.setVisibility(View.GONE);
        // The right/wrong buttons take the place of the know buttons; the one pressed decides
        // rating.
        rightLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 播放例句声音
     */
    void playExampleSound() {
        soundPlayer.playUrl(Mp3Player.MODE_LIST, wordBean.getExampleSoundFile());
    }

    /**
     * 播放单词声音
     */
    void playSpellingSound() {
        soundPlayer.playUrl(Mp3Player.MODE_SINGLE, wordBean.getSoundFile());
    }

    /**
     * 显示例句
     */
    private void showExampleSentence() {
        // With an empty English example nothing changes, so the example views keep the hidden
        // state showWord gave them.
        String sentence = wordBean.getExample_en_US();
        if (!TextUtils.isEmpty(sentence)) {
            Spannable spannable = new SpannableString(sentence);
            int spellingStart = sentence.toLowerCase(Locale.getDefault()).indexOf(wordBean.getSpelling()
                    .toLowerCase());
            int spellingEnd = spellingStart + wordBean.getSpelling().length();
            if (spellingStart != -1) {
                // The color covers only the matched characters, and SPAN_EXCLUSIVE_EXCLUSIVE keeps
                // it from spreading to text inserted at either edge.
                spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#008c72")), spellingStart, spellingEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                engExampleTextView.setText(spannable);
            } else {
                engExampleTextView.setText(sentence);
            }
            engExampleLayout.setVisibility(View.VISIBLE);
            chnExampleTextView.setText(wordBean.getExample_zh_CN());
            chnExampleTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示音标
     */
    private void showSoundmark() {
        // Only a non-empty phonetic string replaces the shown text; otherwise the spelling stays.
        if (!TextUtils.isEmpty(wordBean.getSoundmark()) && wordBean.getSoundmark() != null) {
            spellingTextView.setText(wordBean.getSoundmark());
        }
    }

    /**
     * 确认退出对话框
     */
    private void confirmExit() {
        // Confirming does not finish the screen here; it saves and waits for MSG_SAVED, whose case
        // calls finishWithResult.
        DialogUtil.showDialog(activity, R.string.prompt, R.string.exit_alert, R.string.exit, R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                loadingDialog.setMessage(getString(R.string.saving));
                loadingDialog.show();
                StudyManager.getInstance().saveProgress();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The default back handling is not called, so the screen closes only after a confirmed
        // save.
        confirmExit();
    }

    @Override
    public void onTitleBackPressed() {
        confirmExit();
    }

    private static class MessageHandler extends Handler {
        WeakReference<ActivityWordLearn> activityRef;

        MessageHandler(ActivityWordLearn activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // The handler holds the activity only weakly, so a message arriving after the activity
            // has been collected is dropped instead of touching its views.
            final ActivityWordLearn activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // Java rejects duplicate case labels, so the StudyManager and Mp3Player constants used
            // here differ from each other and from the timer codes 0 and 1.
            switch (msg.what) {
                case Mp3Player.MSG_LOAD_FAILED:
                    ToastUtil.show(R.string.download_sound_fail);
                    break;
                case StudyManager.MSG_NEXT_ITEM:
                    activity.loadingLayout.dismiss();
                    // The word travels in msg.obj and must be a WordBean; it becomes the current
                    // word for every later click.
                    activity.wordBean = (WordBean) msg.obj;
                    activity.showWord();
                    break;
                case StudyManager.MSG_FINISHED:
                    activity.onLearnFinished();
                    break;
                case StudyManager.MSG_SAVED:
                    activity.finishWithResult();
                    break;
                case StudyManager.MSG_EFF_QUIZ:
                    activity.showEffQuizDialog();
                    break;
                case Mp3Player.MSG_PREPARED_SINGLE:
                    activity.startSyllableAnimation();
                    break;
                case Mp3Player.MSG_PREPARED_LIST:
                    activity.startExampleAnimation();
                    break;
                case Mp3Player.MSG_COMPLETED_SINGLE:
                    activity.stopSyllableAnimation();
                    break;
                case Mp3Player.MSG_COMPLETED_LIST:
                    activity.stopExampleAnimation();
                    break;
                // highlightSpelling's timer sends code 0 two seconds after a replay starts and
                // code 1 after four seconds.
                case 0:
                    activity.emphasizeSpelling();
                    break;
                case 1:
                    activity.resetMeaningStyle();
                    break;
                case StudyManager.MSG_FAILED:
                    activity.loadingDialog.dismiss();
                    // The retry restarts StudyManager with the same handler; loadingLayout is
                    // dismissed again once a new MSG_NEXT_ITEM arrives.
                    activity.loadingLayout.showFailedPage(R.string.get_failed, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            StudyManager.getInstance().start(activity.messageHandler, false);
                        }
                    });
                    break;
            }
        }
    }

    private void startExampleAnimation() {
        // Only one speaker icon animates at a time, because starting one stops the other first.
        if (syllableAnimation.isRunning()) {
            stopSyllableAnimation();
        }
        exampleAnimation.start();
    }

    private void stopSyllableAnimation() {
        syllableAnimation.stop();
        // Selecting frame 0 returns the icon to its first frame; stop alone would leave it on
        // whichever frame was showing.
        syllableAnimation.selectDrawable(0);
    }

    private void startSyllableAnimation() {
        if (exampleAnimation.isRunning()) {
            stopExampleAnimation();
        }
        syllableAnimation.start();
    }

    private void stopExampleAnimation() {
        exampleAnimation.stop();
        exampleAnimation.selectDrawable(0);
    }

    /**
     * In review mode the unit-test dialog appears only when app.isReviewMode is set.
     * Otherwise an alert is shown and progress is saved. Outside review mode the unit-test dialog
     * always appears.
     */
    private void onLearnFinished() {

        if (SpUtil.getInstance().getBoolean("isReview")) {
            if (app.isReviewMode) {
                showUnitTestDialog();
            } else {
                DialogUtil.showDialog(ActivityWordLearn.this, R.string.prompt, R.string.review_complete, new DialogInterface
                        .OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        saveProgress();
                    }
                });
            }
        } else {
            showUnitTestDialog();
        }
    }

    /**
     * Unlike the direct StudyManager.saveProgress calls, this covers the screen with the loading
     * page while saving.
     */
    void saveProgress() {
        loadingLayout.showLoadingPage(R.string.saving);
        StudyManager.getInstance().saveProgress();
    }

    private void showEffQuizDialog() {
        DialogUtil.showDialog(this,
                R.string.prompt,
                R.string.need_eff_quiz,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Progress is saved before the quiz opens; quizTypeId 2 and an empty
                        // unitName are passed here, where the unit test passes 8 and the current
                        // unit name.
                        StudyManager.getInstance().saveProgress();
                        Bundle args = new Bundle();
                        args.putInt("title", R.string.eff_quiz);
                        args.putString("subtitle", app.programCNName);
                        args.putString("programName", app.programName);
                        args.putString("unitName", "");
                        args.putInt("quizTypeId", 2);
                        IntentUtil.startActivity(ActivityWordLearn.this, ActivityWordQuiz.class, args);
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        saveProgress();
                    }
                });
    }

    /**
     * The caller receives ResultCodes.REFRESH, and the player is stopped before finishing so no
     * sound continues past the screen.
     */
    private void finishWithResult() {
        setResult(ResultCodes.REFRESH);
        soundPlayer.stop();
        finish();
    }

    /**
     * 先高亮单词并发音，再高亮释义，最后恢复释义样式
     */
    private void highlightSpelling() {
        // The Timer runs its tasks on its own background thread, so they only post codes 0 and 1,
        // and the view changes happen on messageHandler's thread.
        Timer timer = new Timer();
        TimerTask emphasisSpellingTask = new TimerTask() {
            @Override
            public void run() {
                messageHandler.sendEmptyMessage(0);
            }
        };
        TimerTask resetTask = new TimerTask() {
            @Override
            public void run() {
                messageHandler.sendEmptyMessage(1);
            }
        };
        spellingTextView.setTextColor(Color.RED);
        spellingTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 34);
        playSpellingSound();
        // Timeline: at 0 ms the spelling turns red at 34sp and plays; at 2000 ms it returns to the
        // primary color at 32sp and the meaning turns red at 20sp; at 4000 ms the meaning returns
        // to 18sp in the normal text color.
        timer.schedule(emphasisSpellingTask, 2000);
        timer.schedule(resetTask, 4000);
    }

    void emphasizeSpelling() {
        spellingTextView.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        spellingTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
        wordMeaningTextView.setTextColor(Color.RED);
        wordMeaningTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
    }

    void resetMeaningStyle() {
        wordMeaningTextView.setTextColor(ContextCompat.getColor(this, R.color.dark_text_primary));
        wordMeaningTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
    }

    /**
     * 显示单词、音节以及学习进度
     */
    public void showWord() {
        // Resets the screen for a new word: the spelling replaces any phonetic text left from the
        // last word, the know buttons come back, and the later-stage controls and examples are
        // hidden.
        spellingTextView.setText(wordBean.getSpelling());
        syllableTextView.setText("[" + wordBean.getSyllable() + "]");
        knowLayout.setVisibility(View.VISIBLE);
        rightLayout.setVisibility(View.GONE);
        nextButton.setVisibility(View.GONE);
        engExampleLayout.setVisibility(View.GONE);
        chnExampleTextView.setVisibility(View.GONE);
        playSpellingSound();

        // intValue drops any fraction, so a strength of 67.9 fills the bar to 67.
        intensityProgressBar.setProgress(wordBean.getStrengthPer().intValue());
        wordMeaningTextView.setText(R.string.say_meaning_please);
        learnedTextView.setText(String.valueOf(wordBean.getSessionLearned()));
        droppedTextView.setText(String.valueOf(wordBean.getSessionDropped()));
        reviewedTextView.setText(String.valueOf(wordBean.getSessionReviewed()));
        // Shown as viewed over total, for example "12/50".
        rateTextView.setText(wordBean.getWordsViewed() + "/" + wordBean.getTotalWords());
        // Closing the dialog here ends the wait started by initData or by a submit.
        loadingDialog.dismiss();
    }

    /**
     * 当前阶段word已修完，询问是否直接进入单元测试
     */
    private void showUnitTestDialog() {
        DialogUtil.showDialog(activity,
                R.string.prompt,
                R.string.unit_test,
                R.string.confirm,
                R.string.cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        StudyManager.getInstance().saveProgress();
                        // These app fields are set before the quiz activity starts, alongside
                        // quizTypeId 8 in the extras.
                        app.device_int = 111;
                        app.quizType = 8;
                        app.device = "\u5355\u5143\u6d4b\u8bd5";
                        Bundle args = new Bundle();
                        args.putInt("title", R.string.unit_quiz);
                        args.putString("subtitle", app.programCNName + app.unitName);
                        args.putString("programName", app.programName);
                        args.putString("unitName", app.unitName);
                        args.putInt("quizTypeId", 8);
                        IntentUtil.startActivity(activity, ActivityWordQuiz.class, args);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Declining the test still saves, but without the loading page that
                        // saveProgress() shows.
                        StudyManager.getInstance().saveProgress();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops playback whenever the screen is destroyed, including paths that never pass through
        // finishWithResult.
        soundPlayer.stop();
    }
}
