/*
 * Runs a sentence-writing drill driven by StudyManager. initData starts the manager with
 * uiHandler, and each MSG_NEXT_ITEM carries a WordBean whose Chinese example is shown for the
 * learner to translate into its English example. The next-step button works as a small state
 * machine. Submit checks the typed sentence. After a wrong answer, copy mode attaches a
 * TextWatcher that accepts only characters matching the English sentence. Next reports two
 * correctness flags back to the manager. When the manager reports it is finished, the learner gets
 * either a review prompt or a unit quiz offer. Each dialog that leaves the drill saves progress,
 * and the activity finishes only when MSG_SAVED reaches the handler.
 */
package com.pridalia.app.ui.student.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.core.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridalia.app.R;
import com.pridalia.app.constant.AppConstants;
import com.pridalia.app.base.BaseActivityWithTitle;
import com.pridalia.app.util.StudyManager;
import com.pridalia.app.util.Mp3Player;
import com.pridalia.app.entity.WordBean;
import com.pridalia.app.util.HtmlUtils;
import com.pridalia.app.util.DialogUtil;
import com.pridalia.app.util.IntentUtil;
import com.pridalia.app.util.SpUtil;
import com.pridalia.app.util.ToastUtil;
import com.pridalia.app.view.LoadingLayout;
import com.pridalia.app.constant.ResultCodes;

import java.lang.ref.WeakReference;

public class ActivitySentenceWrite extends BaseActivityWithTitle {
    // What the next-step button does next
    private static final int STATE_SUBMIT = 258;
    private static final int STATE_NEXT = 259;
    private static final int STATE_COPY = 260;
    @BindView(R.id.topTipTextView)
    TextView topTipTextView;
    @BindView(R.id.chnExampleTextView)
    TextView chnExampleTextView;
    @BindView(R.id.userInputEditText)
    EditText userInputEditText;
    @BindView(R.id.proficiencyProgressBar)
    ProgressBar proficiencyProgressBar;
    @BindView(R.id.engExampleTextView)
    TextView engExampleTextView;
    @BindView(R.id.nextStepButton)
    Button nextStepButton;
    @BindView(R.id.learnedTextView)
    TextView learnedTextView;
    @BindView(R.id.droppedTextView)
    TextView droppedTextView;
    @BindView(R.id.reviewedTextView)
    TextView reviewedTextView;
    @BindView(R.id.rateTextView)
    TextView rateTextView;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    /**
     * Attached only by setupInputWatcher and detached in showNextSentence, so typing during submit
     * mode is never trimmed; clearing the text while it is still attached does nothing, because an
     * empty string skips its loop.
     */
    private TextWatcher inputWatcher;
    /**
     * Posted by showAnswerFeedback with a two-second delay and handled in WriteHandler to fade the
     * tip banner out.
     */
    private static final int MSG_HIDE_TIP = 0x105;
    /**
     * Starts at submit so that the first button press checks an answer.
     */
    private int currentState = STATE_SUBMIT;
    private WordBean currentWord;
    /**
     * Flags of 1 or 0 set by checkAnswer and sent to StudyManager.submitResult on next; both
     * always take the same value, and a sentence finished through copy mode is reported with both
     * at 0.
     */
    private int firstTryCorrect, answerCorrect;
    /**
     * Created during field initialisation, so it is bound to the looper of the thread that builds
     * the activity; it receives StudyManager and Mp3Player messages as well as the local hide-tip
     * message.
     */
    Handler uiHandler = new WriteHandler(this);

    /**
     * Both buttons save progress; confirm also launches ActivitySentenceQuiz with the program and
     * unit, so the quiz starts while this activity waits for MSG_SAVED and then finishes.
     */
    private void showUnitTestDialog() {
        DialogUtil.showDialog(ActivitySentenceWrite.this,
                R.string.prompt,
                R.string.unit_test,
                R.string.confirm,
                R.string.cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        saveProgress();
                        Bundle bundle = new Bundle();
                        bundle.putInt("title", R.string.unit_quiz);
                        // Joins the Chinese program name, the unit name and a study-mode name with
                        // " - " separators.
                        bundle.putString("subtitle", app.programCNName + " - "
                                + app.unitName + " - " + AppConstants.getStudyModeName(82));
                        bundle.putString("programName", app.programName);
                        bundle.putString("unitName", app.unitName);
                        bundle.putInt("quizTypeId", 76);
                        IntentUtil.startActivity(context, ActivitySentenceQuiz.class, bundle);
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
     * Covers the screen with a saving page; the drill stays there until MSG_SAVED reaches the
     * handler and finishWithResult runs.
     */
    private void saveProgress() {
        loadingLayout.showLoadingPage(R.string.saving);
        StudyManager.getInstance().saveProgress();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fun_sentence_write;
    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initData() {
        // No item is shown until the manager posts the first MSG_NEXT_ITEM; the loading layout
        // stays up until showNextSentence hides it.
        StudyManager.getInstance().start(uiHandler);
    }

    @Override
    protected void initListeners() {

    }

    /**
     * Static, and holds the activity only through a WeakReference, so a queued message does not
     * keep a finished activity alive; once the activity is collected, messages are dropped.
     */
    private static class WriteHandler extends Handler {
        WeakReference<ActivitySentenceWrite> activityRef;

        WriteHandler(ActivitySentenceWrite activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ActivitySentenceWrite activity = activityRef.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case Mp3Player.MSG_LOAD_FAILED:
                    // A failed audio load only shows an error toast; the drill state is left as it
                    // is.
                    ToastUtil.showError(404);
                    break;
                case StudyManager.MSG_NEXT_ITEM:
                    // msg.obj must be a WordBean, or the cast throws.
                    activity.currentWord = (WordBean) msg.obj;
                    activity.showNextSentence();
                    break;
                case StudyManager.MSG_FINISHED:
                    // In review mode (SpUtil "isReview") a one-button dialog saves progress;
                    // otherwise the unit quiz is offered.
                    activity.loadingLayout.showInfoPage(R.string.review_complete);
                    if (SpUtil.getInstance().getBoolean("isReview")){
                        DialogUtil.showDialog(activity, R.string.prompt, R.string.review_complete, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                activity.saveProgress();
                            }
                        });
                    }else {
                        activity.showUnitTestDialog();
                    }
                    break;
                case StudyManager.MSG_SAVED:
                    activity.finishWithResult();
                    break;
                case MSG_HIDE_TIP:
                    // Fades the feedback banner out; INVISIBLE keeps its space, so the views below
                    // do not move.
                    activity.topTipTextView.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.abc_fade_out));
                    activity.topTipTextView.setVisibility(View.INVISIBLE);
                    break;
            }
        }
    }

    /**
     * Hands ResultCodes.REFRESH back to the starting activity before finishing.
     */
    private void finishWithResult() {
        setResult(ResultCodes.REFRESH);
        finish();
    }

    /**
     * Resets the screen for a new item: state back to submit, input cleared, copy-mode watcher
     * detached and English answer hidden.
     */
    private void showNextSentence() {
        currentState = STATE_SUBMIT;

        nextStepButton.setText(R.string.commit);
        chnExampleTextView.setText(currentWord.getExample_zh_CN());
        userInputEditText.setText("");
        userInputEditText.removeTextChangedListener(inputWatcher);

        engExampleTextView.setVisibility(View.INVISIBLE);
        updateStats();
        HtmlUtils.toggleSoftInput(userInputEditText, context);
        // The loading layout covers the screen until the first item arrives; hiding it here
        // reveals the drill.
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * All figures come from the current WordBean; rateTextView shows viewed over total, for
     * example "12/40".
     */
    private void updateStats() {
        proficiencyProgressBar.setProgress(currentWord.getStrengthPer());
        learnedTextView.setText(String.valueOf(currentWord.getSessionLearned()));
        droppedTextView.setText(String.valueOf(currentWord.getSessionDropped()));
        reviewedTextView.setText(String.valueOf(currentWord.getSessionReviewed()));
        rateTextView.setText(currentWord.getWordsViewed()
                + "/" + currentWord.getTotalWords());
    }

    /**
     * Both back routes open the same exit dialog, so leaving by back always needs confirmation and
     * then saves.
     */
    @Override
    public void onBackClick() {
        showExitDialog();
    }

    private void showExitDialog() {
        DialogUtil.showDialog(context,
                R.string.prompt,
                R.string.exit_alert,
                R.string.exit,
                R.string.cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        saveProgress();
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @OnClick(R.id.nextStepButton)
    @Override
    public void onClick(View v) {
        handleNextAction();
    }

    /**
     * Copy installs the checking watcher, next submits the flags and waits for the manager's next
     * item, and submit checks the answer.
     */
    void handleNextAction() {
        switch (currentState) {
            case STATE_COPY:
                setupInputWatcher();
                break;
            case STATE_NEXT:
                // The screen is not changed here; the next MSG_NEXT_ITEM redraws it through
                // showNextSentence.
                StudyManager.getInstance().submitResult(firstTryCorrect, answerCorrect);
                break;
            case STATE_SUBMIT:
                checkAnswer();
                break;
            default:
                break;
        }
    }

    /**
     * Clears the input and hides the button until the sentence has been copied exactly, then
     * attaches a watcher that rejects any wrong character.
     */
    private void setupInputWatcher() {
        userInputEditText.setText("");
        nextStepButton.setVisibility(View.INVISIBLE);
        HtmlUtils.toggleSoftInput(userInputEditText, context);

        inputWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                char[] input = editable.toString().toCharArray();
                char[] standard = currentWord.getExample_en_US().toCharArray();

                // Cut the input back to its first character that differs from the sentence
                for (int i = 0; i < editable.toString().length(); i++) {
                    // On an exact match the button comes back as next; the loop then runs to its
                    // end without cutting, because every character matches.
                    if (editable.toString().equals(currentWord.getExample_en_US())) {
                        nextStepButton.setText(R.string.next);
                        currentState = STATE_NEXT;
                        nextStepButton.setVisibility(View.VISIBLE);
                        HtmlUtils.toggleSoftInput(userInputEditText, context);
                    } else if (i >= standard.length || input[i] != standard[i]) {
                        userInputEditText.setText(editable.subSequence(0, i));
                        // Puts the cursor at the end of the kept text so typing continues there.
                        userInputEditText.setSelection(i);
                        break;
                    }
                }
            }
        };
        // Added after setText("") above, so that clearing is not checked by the watcher.
        userInputEditText.addTextChangedListener(inputWatcher);
    }


    /**
     * Compares the trimmed input exactly with the English example, case and punctuation included:
     * "run." against "Run." fails. Either way, the correct sentence is shown afterwards.
     */
    private void checkAnswer() {
        String engInput = userInputEditText.getText().toString().trim();
        if (engInput.equals(currentWord.getExample_en_US())) {
            HtmlUtils.playRightSound();
            firstTryCorrect = 1;
            answerCorrect = 1;
            showAnswerFeedback(true);
            nextStepButton.setText(R.string.next);
            currentState = STATE_NEXT;
        } else {
            firstTryCorrect = 0;
            answerCorrect = 0;
            showAnswerFeedback(false);
            nextStepButton.setText(R.string.copy);
            currentState = STATE_COPY;
        }
        engExampleTextView.setText(currentWord.getExample_en_US());
        engExampleTextView.setVisibility(View.VISIBLE);
    }


    /**
     * Shows the positive or negative colour and text, fades the banner in, and schedules
     * MSG_HIDE_TIP to fade it out two seconds later.
     */
    private void showAnswerFeedback(boolean isPositive) {
        if (isPositive) {
            topTipTextView.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPositive));
            topTipTextView.setText(R.string.answer_right);
        } else {
            topTipTextView.setBackgroundColor(ContextCompat.getColor(this, R.color.colorNegative));
            topTipTextView.setText(R.string.answer_wrong);
        }
        topTipTextView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.abc_fade_in));
        topTipTextView.setVisibility(View.VISIBLE);
        uiHandler.sendEmptyMessageDelayed(MSG_HIDE_TIP, 2000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
