/*
 * Runs a read-aloud session fed by StudyManager. start(handler) delivers words as messages, and
 * WordSayHandler passes these and Mp3Player's messages to the activity. Each word resets the card
 * and plays its sound. The learner then records, and the evaluator's result goes through scoreOf
 * to showScore; or the learner presses "unknown". Next submits learnState and answerResult, and
 * StudyManager answers with another word or MSG_FINISHED. Leaving through back or the finish
 * dialog saves progress, and MSG_SAVED closes the activity, returning REFRESH outside review mode.
 */
package com.pridalia.app.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.iflytek.cloud.EvaluatorListener;
import com.iflytek.cloud.EvaluatorResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechEvaluator;
import com.iflytek.cloud.SpeechUtility;
import com.pridalia.app.R;
import com.pridalia.app.base.BaseActivityWithTitle;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.constant.AppConstants;
import com.pridalia.app.constant.ResultCodes;
import com.pridalia.app.dialog.ExitConfirmDialog;
import com.pridalia.app.dialog.LoadingDialog;
import com.pridalia.app.entity.WordBean;
import com.pridalia.app.evaluate.EvaluateResultParser;
import com.pridalia.app.evaluate.model.EvaluateSentence;
import com.pridalia.app.evaluate.model.EvaluateWord;
import com.pridalia.app.evaluate.result.EvaluateResult;
import com.pridalia.app.util.DialogUtil;
import com.pridalia.app.util.Mp3Player;
import com.pridalia.app.util.PermissionUtils;
import com.pridalia.app.util.SpUtil;
import com.pridalia.app.util.StudyManager;
import com.pridalia.app.util.ToastUtil;
import com.pridalia.app.view.LoadingLayout;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

/**
 * 单词跟读: the word is played, the learner reads it aloud and the reading is scored by the speech
 * evaluator. A reading of PASS_SCORE or more counts as right; "unknown" shows the word's meaning and
 * counts as wrong. Words come from StudyManager like on the other study screens.
 */
public class WordSayActivity extends BaseActivityWithTitle {

    /** Scores run from 0 to 100 (the evaluator's 0-5 times 20). */
    private static final int PASS_SCORE = 60;

    @BindView(R.id.spellingTextView)
    TextView spellingTextView;
    @BindView(R.id.btn_next)
    Button nextButton;
    @BindView(R.id.tv_plan_progress)
    TextView tvPlanProgress;
    @BindView(R.id.syllableTextView)
    TextView syllableTextView;
    @BindView(R.id.syllableLayout)
    RelativeLayout syllableLayout;
    @BindView(R.id.tv_interpretation)
    TextView tvInterpretation;
    @BindView(R.id.lin_word_details)
    LinearLayout linWordDetails;
    @BindView(R.id.tv_word_meaning)
    TextView tvWordMeaning;
    @BindView(R.id.img_stop_recording)
    ImageView imgStopRecording;
    @BindView(R.id.img_play)
    ImageView imgPlay;
    @BindView(R.id.img_recording)
    ImageView imgRecording;
    @BindView(R.id.syllableImageView)
    ImageView syllableImageView;
    @BindView(R.id.btn_unknow)
    Button btnUnknow;
    @BindView(R.id.learnedTextView)
    TextView learnedTextView;
    @BindView(R.id.tv_click_stop)
    TextView tv_click_stop;
    @BindView(R.id.droppedTextView)
    TextView droppedTextView;
    @BindView(R.id.reviewedTextView)
    TextView reviewedTextView;
    @BindView(R.id.rateTextView)
    TextView rateTextView;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_current_review)
    TextView tvCurrentReview;
    @BindView(R.id.tv_need_review)
    TextView tvNeedReview;
    @BindView(R.id.sbLeaderDesignTextView)
    TextView sbLeaderDesignTextView;
    @BindView(R.id.sb2LeaderDesignTextView)
    TextView sb2LeaderDesignTextView;
    @BindView(R.id.sb3LeaderDesignTextView)
    TextView sb3LeaderDesignTextView;
    @BindView(R.id.tvRe)
    TextView tvRe;

    private Mp3Player player;
    private WordBean currentWord;
    private SpeechEvaluator evaluator;
    /**
     * Path of the last recording. It is null until the learner records the current word, so the
     * play button does nothing before that.
     */
    private String audioPath;
    /** 1 the learner read the word, 2 the learner chose "unknown". */
    private int learnState;
    /** 1 right, 2 wrong. */
    private int answerResult;

    /**
     * The one handler given to StudyManager and Mp3Player; all their results arrive on it.
     */
    private Handler handler = new WordSayHandler(this);

    /**
     * Static with a weak reference, so a queued message does not hold a closed activity; messages
     * arriving after it is gone are dropped.
     */
    private static class WordSayHandler extends Handler {
        WeakReference<WordSayActivity> activityRef;

        WordSayHandler(WordSayActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            WordSayActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case StudyManager.MSG_NEXT_ITEM:
                    activity.currentWord = (WordBean) msg.obj;
                    activity.showWord();
                    break;
                case StudyManager.MSG_FINISHED:
                    activity.onStudyFinished();
                    break;
                case StudyManager.MSG_SAVED:
                    activity.finishWithResult();
                    break;
                case StudyManager.MSG_FAILED:
                    activity.loadingDialog.dismiss();
                    // The dialog may still be up from a Next press. The retry restarts the session
                    // with the same handler.
                    activity.loadingLayout.showFailedPage(R.string.get_failed, v -> StudyManager.getInstance().start(activity.handler));
                    break;
                case StudyManager.MSG_NO_ITEM:
                    activity.showToastRes(R.string.get_word_failed);
                    break;
                case Mp3Player.MSG_LOAD_FAILED:
                    activity.showToastRes(R.string.download_sound_fail);
                    break;
            }
        }
    }

    private EvaluatorListener evaluatorListener = new EvaluatorListener() {
        @Override
        public void onVolumeChanged(int volume, byte[] data) {
        }

        @Override
        public void onBeginOfSpeech() {
        }

        @Override
        public void onEndOfSpeech() {
            // Silence ends recording on its own (vad_eos), so the stop controls are hidden here
            // too. The record button returns only with a result or an error.
            imgStopRecording.setVisibility(View.GONE);
            tv_click_stop.setVisibility(View.GONE);
        }

        @Override
        public void onResult(EvaluatorResult result, boolean isLast) {
            // Only the final result is scored; earlier parts are ignored.
            if (isLast) {
                showScore(scoreOf(result.getResultString()));
            }
        }

        @Override
        public void onError(SpeechError error) {
            if (error != null) {
                ToastUtil.show(error.getErrorDescription());
            }
            // Restores the record button so the learner can try again; no score or details are
            // shown for the failed attempt.
            showRecordButton();
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_word_say;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        setTitleText(getString(R.string.word_say));
        titleBar.setStyle(R.color.white, Color.parseColor("#333333"), R.mipmap.topnav_icon_back22);
    }

    @Override
    protected void initListener() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(getString(R.string.loading));
        player = new Mp3Player(this, handler);
        // The speech utility is set up before createEvaluator below.
        SpeechUtility.createUtility(this, "appid=YOUR_APP_ID");
        evaluator = SpeechEvaluator.createEvaluator(this, null);
        evaluator.setParameter("language", "en_us");
        evaluator.setParameter("category", "read_word");
        evaluator.setParameter("text_encoding", "utf-8");
        // Milliseconds: up to 5000 of silence before speech starts, and 1800 of silence after it
        // ends the recording.
        evaluator.setParameter("vad_bos", "5000");
        evaluator.setParameter("vad_eos", "1800");
        // The complete result level is the form EvaluateResultParser reads in scoreOf.
        evaluator.setParameter("result_level", "complete");
        evaluator.setParameter("audio_format", "wav");
        // Stays until the first word arrives, when showWord dismisses it.
        loadingLayout.showLoadingPage(R.string.loading);
        StudyManager.getInstance().start(handler);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onClick(View v) {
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
    protected void onDestroy() {
        player.stop();
        // The evaluator is null if initListener never ran.
        if (evaluator != null) {
            evaluator.destroy();
        }
        super.onDestroy();
    }

    @OnClick({R.id.btn_next, R.id.img_stop_recording, R.id.img_play, R.id.img_recording, R.id.syllableImageView, R.id.btn_unknow})
    public void onViewClicked(View view) {
        // Clicks are ignored until the first word arrives, so currentWord is never null below.
        if (currentWord == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.syllableImageView:
                playWordSound();
                break;
            case R.id.img_recording:
                startRecording();
                break;
            case R.id.img_stop_recording:
                // Stopping does not drop the reading: the result still comes to onResult and is
                // scored.
                if (evaluator.isEvaluating()) {
                    evaluator.stopEvaluating();
                }
                imgStopRecording.setVisibility(View.GONE);
                tv_click_stop.setVisibility(View.GONE);
                break;
            case R.id.img_play:
                if (!TextUtils.isEmpty(audioPath)) {
                    player.playFile(audioPath);
                }
                break;
            case R.id.btn_unknow:
                // Marks the word as unknown and wrong; showScore leaves this answer unchanged if
                // the learner records afterwards.
                learnState = 2;
                answerResult = 2;
                btnUnknow.setVisibility(View.GONE);
                showDetails();
                playWordSound();
                break;
            case R.id.btn_next:
                loadingDialog.show();
                // The loading dialog stays up until StudyManager replies with the next word, the
                // end of the session or a failure.
                StudyManager.getInstance().submitResult(learnState, answerResult);
                break;
        }
    }

    /**
     * Resets the card for a new word: only the word, its sound and the record button show until
     * the learner has read it or chosen "unknown".
     */
    private void showWord() {
        // Defaults for a new word: read, but wrong. Next becomes visible only with the details, so
        // a word counts as right only after a reading of PASS_SCORE or more.
        learnState = 1;
        answerResult = 2;
        // Cleared so that the play button cannot replay the previous word's recording.
        audioPath = null;
        spellingTextView.setText(currentWord.getSpelling());
        syllableTextView.setText(String.format("[%s]", currentWord.getSyllable()));
        syllableLayout.setVisibility(View.VISIBLE);
        List<Map<String, String>> meanings = currentWord.getMeaningList();
        if (meanings != null && meanings.size() > 0) {
            // The first meaning entry supplies both texts: key "0" goes to the interpretation and
            // key "1" to the meaning.
            tvInterpretation.setText(meanings.get(0).get("0"));
            tvWordMeaning.setText(meanings.get(0).get("1"));
        } else {
            tvInterpretation.setText("");
            tvWordMeaning.setText(currentWord.getMeaning());
        }
        linWordDetails.setVisibility(View.GONE);
        tvScore.setVisibility(View.GONE);
        imgPlay.setVisibility(View.GONE);
        nextButton.setVisibility(View.GONE);
        btnUnknow.setVisibility(View.VISIBLE);
        showRecordButton();

        WordBean.PlanProgressBean planProgress = currentWord.getPlanProgress();
        // The plan line is hidden for a word that carries no plan progress.
        if (planProgress != null) {
            tvPlanProgress.setText("当前计划条目进度：" + planProgress.getLearnedNum() + "/" + planProgress.getTotalNum());
        } else {
            tvPlanProgress.setVisibility(View.GONE);
        }
        learnedTextView.setText(String.valueOf(currentWord.getSessionLearned()));
        droppedTextView.setText(String.valueOf(currentWord.getSessionDropped()));
        reviewedTextView.setText(String.valueOf(currentWord.getSessionReviewed()));
        rateTextView.setText(String.format("%s/%s", currentWord.getWordsViewed(), currentWord.getTotalWords()));
        // A null review count counts as not reviewing. With, say, 5 words still to review, the
        // learned/dropped/reviewed/rate row is hidden and the two review lines show instead.
        boolean reviewing = currentWord.getNeedReviewNum() != null && currentWord.getNeedReviewNum() > 0;
        int statsVisibility = reviewing ? View.GONE : View.VISIBLE;
        sbLeaderDesignTextView.setVisibility(statsVisibility);
        learnedTextView.setVisibility(statsVisibility);
        sb2LeaderDesignTextView.setVisibility(statsVisibility);
        droppedTextView.setVisibility(statsVisibility);
        sb3LeaderDesignTextView.setVisibility(statsVisibility);
        reviewedTextView.setVisibility(statsVisibility);
        tvRe.setVisibility(statsVisibility);
        rateTextView.setVisibility(statsVisibility);
        tvCurrentReview.setVisibility(reviewing ? View.VISIBLE : View.GONE);
        tvNeedReview.setVisibility(reviewing ? View.VISIBLE : View.GONE);
        if (reviewing) {
            tvCurrentReview.setText("本次复习个数：" + currentWord.getSessionReviewed());
            tvNeedReview.setText("剩余复习量：" + currentWord.getNeedReviewNum());
        }

        // Both are dismissed because a word can follow the first load or a retry (the page) as
        // well as a Next press (the dialog).
        loadingLayout.dismiss();
        loadingDialog.dismiss();
        playWordSound();
    }

    private void showDetails() {
        linWordDetails.setVisibility(View.VISIBLE);
        nextButton.setVisibility(View.VISIBLE);
    }

    private void showRecordButton() {
        imgRecording.setVisibility(View.VISIBLE);
        imgStopRecording.setVisibility(View.GONE);
        tv_click_stop.setVisibility(View.GONE);
    }

    private void startRecording() {
        PermissionUtils.checkPermission(this, 0, new PermissionUtils.PermissionCallback() {
            @Override
            public void onGranted() {
                player.stop();
                // The file is named after the spelling, so recording the same word again
                // overwrites it.
                audioPath = AppConstants.RECORD_PATH + currentWord.getSpelling() + ".wav";
                evaluator.setParameter("ise_audio_path", audioPath);
                // The read_word category takes the text in the "[word]\n" form followed by the
                // spelling.
                evaluator.startEvaluating("[word]\n" + currentWord.getSpelling(), null, evaluatorListener);
                imgRecording.setVisibility(View.GONE);
                imgStopRecording.setVisibility(View.VISIBLE);
                tv_click_stop.setVisibility(View.VISIBLE);
            }

            @Override
            public void onDenied(String[] denied, String[] deniedForever) {
                // Only a microphone permission that was denied for good opens the settings prompt;
                // a plain denial does nothing.
                for (String p : deniedForever) {
                    if (PermissionUtils.PERMISSIONS[0].equals(p)) {
                        PermissionUtils.showSettingsDialog(WordSayActivity.this, "该功能需要麦克风权限。请打开该权限。", "去设置", "取消", false);
                    }
                }
            }
        });
    }

    /**
     * The evaluator's 0-5 total times 20; a rejected reading, an evaluation that did not go
     * normally or a misread word gives 0.
     */
    private int scoreOf(String resultString) {
        // An empty result string is not parsed and scores 0.
        EvaluateResult result = TextUtils.isEmpty(resultString) ? null : new EvaluateResultParser().parse(resultString);
        if (result == null || result.rejected || !"0".equals(result.statusCode)) {
            return 0;
        }
        // One misread word is enough to score 0, however high the total.
        for (EvaluateSentence sentence : result.sentences) {
            for (EvaluateWord word : sentence.words) {
                if (word.errorType != 0) {
                    return 0;
                }
            }
        }
        // The fraction is cut off. For example, 3.0 gives 60, which passes, and 2.5 gives 50,
        // which fails.
        return (int) (result.totalScore * 20);
    }

    private void showScore(int score) {
        tvScore.setText(score + "分");
        tvScore.setVisibility(View.VISIBLE);
        imgPlay.setVisibility(View.VISIBLE);
        showRecordButton();
        // A reading after "unknown" is practice only: the answer stays wrong.
        if (learnState == 1) {
            // Each new reading overwrites the answer, so the last one counts: 40 and then 75 ends
            // as right.
            answerResult = score >= PASS_SCORE ? 1 : 2;
            btnUnknow.setVisibility(View.GONE);
        }
        showDetails();
    }

    private void playWordSound() {
        player.playUrl(Mp3Player.MODE_SINGLE, currentWord.getSoundFile());
    }

    private void showExitDialog() {
        ExitConfirmDialog dialog = new ExitConfirmDialog(this, R.style.dialog_update);
        // Confirming only starts the save; the activity closes when MSG_SAVED arrives.
        dialog.setOnConfirmListener(() -> {
            dialog.dismiss();
            initWindow();
        });
        dialog.show();
    }

    /**
     * The unit or the review has been read through; the session is saved either way.
     */
    private void onStudyFinished() {
        // The same isReview flag that finishWithResult reads chooses between the review and
        // read-aloud messages.
        int message = SpUtil.getInstance().getBoolean("isReview") ? R.string.review_complete : R.string.word_say_complete;
        DialogUtil.showDialog(this, R.string.prompt, message, (dialog, which) -> {
            dialog.dismiss();
            initWindow();
        });
    }

    private void finishWithResult() {
        // A finished review returns no REFRESH result to the caller.
        if (!SpUtil.getInstance().getBoolean("isReview")) {
            setResult(ResultCodes.REFRESH);
        }
        loadingDialog.dismiss();
        finish();
    }

    void initWindow() {
        loadingLayout.showLoadingPage(R.string.saving);
        // Its MSG_SAVED reply goes to finishWithResult, which closes the screen.
        StudyManager.getInstance().saveProgress();
    }
}
