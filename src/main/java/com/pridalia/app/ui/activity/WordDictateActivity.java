/*
 * Runs a spelling-dictation screen. StudyManager delivers each word through the handler, showWord
 * resets the screen for it, and the user types the spelling on a custom keyboard. checkAnswer
 * compares the text with the spelling and records the next stage, input state and result pair.
 * advanceStep then either submits that result to StudyManager or turns a wrong answer into copy
 * mode, where the text watcher accepts only a correct prefix. Leaving goes through initWindow,
 * which saves progress, and the activity closes only when the save message arrives.
 */
package com.pridalia.app.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridalia.app.R;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.base.BaseActivityWithTitle;
import com.pridalia.app.constant.ResultCodes;
import com.pridalia.app.dialog.ExitConfirmDialog;
import com.pridalia.app.dialog.UnitQuizDialog;
import com.pridalia.app.entity.WordBean;
import com.pridalia.app.util.Mp3Player;
import com.pridalia.app.util.StringUtil;
import com.pridalia.app.util.SpUtil;
import com.pridalia.app.util.IntentUtil;
import com.pridalia.app.util.HtmlUtils;
import com.pridalia.app.util.ToastUtil;
import com.pridalia.app.util.DialogUtil;
import com.pridalia.app.util.StudyManager;
import com.pridalia.app.view.CustomKeyboard;
import com.pridalia.app.view.LoadingLayout;

import java.lang.ref.WeakReference;

/**
 * 单词默写
 */
public class WordDictateActivity extends BaseActivityWithTitle {

    /**
     * Values of stage, which advanceStep switches on. checkAnswer also stores STATE_WRONG in
     * stage, so its value must differ from these three.
     */
    private final static int MODE_COPY = 2;
    private final static int MODE_SHOW_ANSWER = 3;
    private final static int MODE_CHECK = 1;
    /**
     * checkAnswer posts this to the handler 2000 ms after each check.
     */
    private static final int MSG_RESET_HINT = 14;
    /**
     * Message code for which the handler's switch does nothing.
     */
    private static final int MSG_IGNORE = 4;
    private static final int STATUS_OK = 1;
    /**
     * Values of inputState. They decide what the keyboard's confirm key does in initView, and
     * STATE_COPY makes the text watcher enforce letter-by-letter copying.
     */
    private static final int STATE_INPUT = 11;
    private static final int STATE_CORRECT = 12;
    private static final int STATE_COPY = 13;
    private static final int STATE_WRONG = 15;
    /**
     * Set only when the handler receives StudyManager.MSG_NEXT_ITEM. The click handlers, the
     * keyboard listener and the text watcher all read it, so they rely on a word having arrived.
     */
    private WordBean currentWord;
    @BindView(R.id.meaningTextView)
    TextView meaningTextView;
    @BindView(R.id.img_isright)
    ImageView img_isright;
    /**
     * Created with the activity so StudyManager.start in initListener can register it. It refers
     * back to the activity only through a weak reference.
     */
    private Handler handler = new ActivityHandler(this);
    @BindView(R.id.syllableTextView2)
    TextView syllableTextView2;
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
    @BindView(R.id.tv_current_review)
    TextView tvCurrentReview;
    @BindView(R.id.tv_need_review)
    TextView tvNeedReview;
    @BindView(R.id.scTextView)
    TextView scTextView;
    @BindView(R.id.sc2TextView)
    TextView sc2TextView;
    @BindView(R.id.fxTextView)
    TextView fxTextView;
    @BindView(R.id.tvRe)
    TextView tvRe;
    @BindView(R.id.tv_plan_progress)
    TextView tvPlanProgress;
    @BindView(R.id.userInputEditText)
    CustomKeyboard userInputEditText;
    @BindView(R.id.engExampleTextView)
    TextView engExampleTextView;
    @BindView(R.id.engSingimg)
    ImageView engSingimg;
    /**
     * Pair handed to StudyManager.submitResult. checkAnswer stores (1, 1) for a correct answer and
     * (1, 2) for a wrong one, and the unaware button overrides it with (2, 2).
     */
    private int resultType;
    private int resultSubType;
    /**
     * -1：默写中
     * 100：已抄写正确
     */
    int completionStatus = -1;
    @BindView(R.id.unawareButton)
    RelativeLayout unawareButton;
    @BindView(R.id.commitButton)
    RelativeLayout commitButton;
    private Mp3Player player;
    /**
     * Selects the branch of advanceStep. Its initial 0 matches no case, so advanceStep does
     * nothing until checkAnswer or the unaware button first sets it; showWord does not reset it.
     */
    private int stage;
    private int inputState = STATE_INPUT;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_smart_dictate;
    }
    @Override
    protected void initData() {
    }

    private void playWordSound() {
        player.playUrl(Mp3Player.MODE_SINGLE, currentWord.getSoundFile());
    }


    /**
     * Used by the keyboard in copy state and when entering copy mode. The emptied text also passes
     * through inputWatcher, where an empty string changes nothing.
     */
    private void clearInput() {
        userInputEditText.setText("");
        nextStepButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Called on StudyManager.MSG_FINISHED. With the saved isReview flag set, a dialog confirms the
     * review is complete and then saves via initWindow; otherwise the user is offered the unit
     * quiz.
     */
    private void confirmReviewComplete() {
        if (SpUtil.getInstance().getBoolean("isReview")) {
            DialogUtil.showDialog(this, R.string.prompt, R.string.review_complete, (d, w) -> {
                d.dismiss();
                initWindow();
            });
        } else {
            showQuizPrompt();
        }
    }

    /**
     * Shared by both back paths. Confirming only starts saving through initWindow; the screen
     * closes later, when StudyManager.MSG_SAVED reaches the handler.
     */
    private void showFinishDialog() {
        ExitConfirmDialog dialog = new ExitConfirmDialog(this, R.style.dialog_update);
        dialog.setOnConfirmListener(() -> {
            dialog.dismiss();
            initWindow();
        });
        dialog.show();
    }

    @Override
    public void onBackClick() {
        showFinishDialog();
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    /**
     * Reports ResultCodes.REFRESH to the caller only outside review mode. In review mode the
     * activity finishes without setting a result.
     */
    private void finishWithResult() {
        if (!SpUtil.getInstance().getBoolean("isReview")) {
            setResult(ResultCodes.REFRESH);
        }
        finish();
    }

    /**
     * Both buttons save progress through initWindow. Confirm also opens WordQuizActivity for the
     * current program and unit, taken from the app fields.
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
                bundle.putString("subtitle", app.programCNName + "-" + app.unitName);
                bundle.putString("programName", app.programName);
                bundle.putString("unitName", app.unitName);
                bundle.putInt("quizTypeId", 22);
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
     * Resets the screen for currentWord: input and completion state, the commit and unaware
     * buttons, the keyboard, the plan line, the meaning and the session counters. With
     * getNeedReviewNum() of 5, for example, the learned, dropped, reviewed and rate counters are
     * hidden and 剩余复习量：5 is shown instead. With 0 the counters return and the review lines hide.
     */
    private void showWord() {
        setHintText(userInputEditText, "请输入", 16);
        inputState = STATE_INPUT;
        completionStatus = -1;
        commitButton.setVisibility(View.VISIBLE);
        unawareButton.setVisibility(View.VISIBLE);
        char[] blank = new char[currentWord.getSpelling().length()];
        userInputEditText.setText(null);
        nextStepButton.setVisibility(View.INVISIBLE);
        userInputEditText.setRelativeLayout(unawareButton);
        userInputEditText.setFocusable(true);
        userInputEditText.setFocusableInTouchMode(true);
        userInputEditText.showKeyboard();
        WordBean.PlanProgressBean progress = currentWord.getPlanProgress();
        // A word without plan progress hides the plan line.
        if (progress != null) {
            tvPlanProgress.setText("当前计划条目进度：" + progress.getLearnedNum() + "/" + progress.getTotalNum());
        } else {
            tvPlanProgress.setVisibility(View.GONE);
        }
        meaningTextView.setText(currentWord.getMeaning());
        meaningTextView.setVisibility(View.VISIBLE);
        for (int i = 0; i < blank.length; i++) {
            blank[i] = '_';
        }
        char[] spellingChars = StringUtil.splitLetters(currentWord.getSpelling());
        nextStepButton.setBackgroundResource(R.drawable.shape_new_learn_bg);
        nextStepButton.setTextColor(Color.parseColor("#00BD7C"));
        boolean[] blankIndex = new boolean[spellingChars.length];
        for (int i = 0; i < blankIndex.length; i++) {
            blankIndex[i] = true;
        }
        learnedTextView.setText(String.valueOf(currentWord.getSessionLearned()));
        droppedTextView.setText(String.valueOf(currentWord.getSessionDropped()));
        reviewedTextView.setText(String.valueOf(currentWord.getSessionReviewed()));
        rateTextView.setText(String.format("%s/%s", currentWord.getWordsViewed(),
                currentWord.getTotalWords()));
        // Removes the loading page that initListener shows until the first word arrives.
        loadingLayout.dismiss();

        if (currentWord.getNeedReviewNum() > 0) {
            scTextView.setVisibility(View.GONE);
            learnedTextView.setVisibility(View.GONE);
            sc2TextView.setVisibility(View.GONE);
            droppedTextView.setVisibility(View.GONE);
            fxTextView.setVisibility(View.GONE);
            reviewedTextView.setVisibility(View.GONE);
            tvRe.setVisibility(View.GONE);
            rateTextView.setVisibility(View.GONE);
            tvCurrentReview.setVisibility(View.VISIBLE);
            tvNeedReview.setVisibility(View.VISIBLE);
            tvCurrentReview.setText("本次复习次数：" + currentWord.getSessionReviewed());
            tvNeedReview.setText("剩余复习量：" + currentWord.getNeedReviewNum());
        } else {
            scTextView.setVisibility(View.VISIBLE);
            learnedTextView.setVisibility(View.VISIBLE);
            sc2TextView.setVisibility(View.VISIBLE);
            droppedTextView.setVisibility(View.VISIBLE);
            fxTextView.setVisibility(View.VISIBLE);
            reviewedTextView.setVisibility(View.VISIBLE);
            tvRe.setVisibility(View.VISIBLE);
            rateTextView.setVisibility(View.VISIBLE);
            tvCurrentReview.setVisibility(View.GONE);
            tvNeedReview.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initListener() {
        // Created before StudyManager starts, so playWordSound has a player by the time a word can
        // be shown.
        player = new Mp3Player(this);
        // The handler is registered before the loading page shows, so the first StudyManager.MSG_NEXT_ITEM word message
        // can replace the loading page.
        StudyManager.getInstance().start(handler);
        loadingLayout.showLoadingPage(R.string.getting_word);
    }

    @Override
    protected void initView() {
        setTitleRes(R.string.smart_dictate);
        titleBar.setStyle(R.color.white, Color.parseColor("#333333"), R.mipmap.topnav_icon_back22);
        engSingimg.setOnClickListener(v -> playWordSound());
        userInputEditText.requestFocus();
        // inputWatcher is attached once here and serves every word; its behaviour follows
        // inputState and completionStatus.
        userInputEditText.addTextChangedListener(inputWatcher);
        // The confirm key hides the keyboard and acts on inputState. While typing, it advances
        // after a finished copy (completionStatus 100) and otherwise checks the typed text. After
        // a correct answer it submits the stored result directly, and in copy state it only clears
        // the field.
        userInputEditText.setKeyboardListener((keyCode, event) -> {
            userInputEditText.hideKeyboard();
            switch (inputState) {
                case STATE_INPUT:
                    if (completionStatus == 100) {
                        advanceStep();
                    } else {
                        checkAnswer(currentWord.getSpelling(), userInputEditText.getText().toString());
                    }
                    break;
                case STATE_CORRECT:
                    StudyManager.getInstance().submitResult(resultType, resultSubType);
                    break;
                case STATE_COPY:
                    clearInput();
                    break;
            }
        });
    }

    @Override
    public void onBackPressed() {
        showFinishDialog();
    }

    /**
     * Enforces copying after a wrong answer and protects a finished copy. In STATE_COPY an exact
     * match shows the next button, sets completionStatus to 100 and returns inputState to
     * STATE_INPUT, so the confirm key advances. Otherwise the text is cut back at the first wrong
     * letter, and text longer than the spelling is cleared. Once completionStatus is 100, any edit
     * that breaks the spelling is replaced by the full spelling.
     */
    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Indexing both arrays is only reached when the input is no longer than the spelling,
            // so i stays inside correctAnswer.
            char[] userInput = s.toString().toCharArray();
            char[] correctAnswer = currentWord.getSpelling().toCharArray();
            if (inputState == STATE_COPY) {
                if (currentWord.getSpelling().equals(s.toString())) {
                    nextStepButton.setText(R.string.next);
                    nextStepButton.setVisibility(View.VISIBLE);
                    completionStatus = 100;
                    inputState = STATE_INPUT;
                }
                if (s.length() <= currentWord.getSpelling().length()) {

                    for (int i = 0; i < s.toString().length(); i++) {
                        if (userInput[i] != correctAnswer[i]) {

                            // Example: spelling apple, typed apl. The mismatch is at i = 2, so the
                            // field becomes ap, the cursor goes to 2, and index 2 of apple is
                            // painted red. This setText re-enters onTextChanged with the correct
                            // prefix, which passes the check, before the code below runs.
                            userInputEditText.setText(s.subSequence(0, i));
                            userInputEditText.setSelection(i);
                            SpannableString spanStr = new SpannableString(currentWord.getSpelling());
                            // end is the kept prefix length, always shorter than the spelling
                            // here, so end + 1 stays within spanStr.
                            int end = userInputEditText.getText().toString().length();
                            spanStr.setSpan(
                                    new ForegroundColorSpan(Color.RED), end, end + 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

                            engExampleTextView.setText(spanStr);


                            ToastUtil.show("抄写错误", WordDictateActivity.this);
                            break;
                        } else {
                            engExampleTextView.setText(currentWord.getSpelling());
                        }
                        syllableTextView2.setText("[" + currentWord.getSyllable() + "]");
                    }
                } else {
                    // Anything longer than the spelling is discarded; the null text then re-enters
                    // the watcher as empty input.
                    userInputEditText.setText(null);
                }
            } else if (completionStatus == 100) {
                // After a finished copy, a different non-empty text (say appl for apple) is
                // replaced by apple, and that re-entry puts the cursor at the end.
                if (s.length() != 0) {
                    if (currentWord.getSpelling().equals(s.toString())) {
                        userInputEditText.setSelection(currentWord.getSpelling().length());
                    } else {
                        userInputEditText.setText(currentWord.getSpelling());
                    }
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    @OnClick({R.id.nextStepButton, R.id.unawareButton, R.id.commitButton})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nextStepButton:
                advanceStep();
                break;
            case R.id.unawareButton:
                stage = MODE_COPY;
                checkAnswer(currentWord.getSpelling(), "");

                // Set after checkAnswer. With an empty answer and any non-empty spelling,
                // checkAnswer takes its wrong branch, which stores (1, 2) and puts STATE_WRONG in
                // stage. These (2, 2) values are therefore the ones later submitted.
                resultType = 2;
                resultSubType = 2;
                userInputEditText.requestFocus();
                break;
            case R.id.commitButton:

                // An empty field only gets a toast; otherwise focus is taken from the field before
                // the answer is checked.
                if (userInputEditText.getText().toString().length() == 0) {
                    showToast("抄写完才可以提交哦");
                } else {
                    userInputEditText.setFocusable(false);
                    checkAnswer(currentWord.getSpelling(), userInputEditText.getText().toString());

                }
                break;

        }
    }

    @Override
    protected void onDestroy() {
        // Stops playback and releases HtmlUtils, whose right-answer sound checkAnswer plays,
        // before the base class tears down.
        player.stop();
        HtmlUtils.release();
        super.onDestroy();
    }

    /**
     * Routes StudyManager and player messages to the activity on the handler's thread. The weak
     * reference lets the activity be collected while messages are queued, and messages arriving
     * after that are dropped.
     */
    private static class ActivityHandler extends Handler {
        WeakReference<WordDictateActivity> activityRef;

        ActivityHandler(WordDictateActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            WordDictateActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                // StudyManager.MSG_NEXT_ITEM carries the next WordBean in obj.
                case StudyManager.MSG_NEXT_ITEM:
                    activity.currentWord = (WordBean) msg.obj;
                    activity.showWord();
                    break;
                // MSG_FINISHED leads to the end-of-session dialogs. MSG_SAVED, awaited after
                // initWindow starts a save, closes the screen.
                case StudyManager.MSG_FINISHED:
                    activity.confirmReviewComplete();
                    break;
                case StudyManager.MSG_SAVED:
                    activity.finishWithResult();
                    break;
                case MSG_IGNORE:
                    break;
                case 16385:
                    activity.showToastRes(R.string.sdcard_not_found);
                    break;
                case Mp3Player.MSG_LOAD_FAILED:
                    activity.showToastRes(R.string.download_sound_fail);
                    break;
                case StudyManager.MSG_NO_ITEM:
                    activity.showToastRes(R.string.get_word_failed);
                    break;
            }
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showResult(boolean isSuccess, String message) {

    }

    @Override
    protected void onPresenterReady(BasePresenter presenter) {

    }

    /**
     * Each exit dialog ends here. The saving page covers the screen until StudyManager.MSG_SAVED
     * makes the handler call finishWithResult.
     */
    void initWindow() {
        loadingLayout.showLoadingPage(R.string.saving);
        StudyManager.getInstance().saveProgress();
    }

    /**
     * Moves on according to stage. In MODE_COPY with spelling apple and app typed, 3 < 5 shows a
     * toast and nothing is submitted; at 5 letters the result pair is submitted and the answer
     * views hide. MODE_SHOW_ANSWER submits at once, and STATE_WRONG turns the screen into copy
     * mode.
     */
    void advanceStep() {
        switch (stage) {
            case MODE_CHECK:
                img_isright.setVisibility(View.GONE);
                checkAnswer(currentWord.getSpelling(), userInputEditText.getText().toString());
                break;
            case MODE_COPY:
                if (userInputEditText.getText().length() < currentWord.getSpelling().length()) {
                    showToastRes(R.string.cannot_commit_copy_answer);
                    break;
                } else {
                    StudyManager.getInstance().submitResult(resultType, resultSubType);
                    engSingimg.setVisibility(View.GONE);
                    engExampleTextView.setVisibility(View.GONE);
                    syllableTextView2.setVisibility(View.GONE);
                }
                break;
            case MODE_SHOW_ANSWER:
                engSingimg.setVisibility(View.GONE);
                engExampleTextView.setVisibility(View.GONE);
                syllableTextView2.setVisibility(View.GONE);
                StudyManager.getInstance().submitResult(resultType, resultSubType);
                break;
            // After a wrong answer, stage becomes MODE_COPY so the next call submits. inputState
            // becomes STATE_COPY before clearInput, so the watcher checks every later keystroke
            // against the spelling. The commit and unaware buttons hide.
            case STATE_WRONG:
                stage = MODE_COPY;
                setHintText(userInputEditText, "请抄写", 16);
                unawareButton.setVisibility(View.GONE);
                commitButton.setVisibility(View.GONE);
                nextStepButton.setText("下一个");
                inputState = STATE_COPY;
                clearInput();

                userInputEditText.setEnabled(true);
                userInputEditText.setFocusable(true);
                userInputEditText.setFocusableInTouchMode(true);
                userInputEditText.requestFocus();
                userInputEditText.setTag(1);
                userInputEditText.showKeyboard();
                img_isright.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Set hint text with the given text size (dip)
     */
    public static void setHintText(EditText editText, String text, int textSize) {
        android.text.SpannableString str = new android.text.SpannableString(text);
        str.setSpan(new android.text.style.AbsoluteSizeSpan(textSize, true), 0, str.length(),
                android.text.SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setHint(new android.text.SpannedString(str));
    }

    /**
     * 检查答案
     */
    private void checkAnswer(String correctAnswer, String userAnswer) {
        nextStepButton.setVisibility(View.VISIBLE);
        nextStepButton.setBackgroundResource(R.drawable.shape_new_learn_bg);
        nextStepButton.setTextColor(Color.parseColor("#00BD7C"));

        if (correctAnswer.equals(String.valueOf(userAnswer))) {//正确
            HtmlUtils.playRightSound();
            stage = MODE_SHOW_ANSWER;
            nextStepButton.setText(R.string.next);
            resultType = 1;
            resultSubType = 1;
            inputState = STATE_CORRECT;
            syllableTextView2.setText("[" + currentWord.getSyllable() + "]");
            syllableTextView2.setVisibility(View.VISIBLE);
            engSingimg.setVisibility(View.VISIBLE);
            img_isright.setImageResource(R.mipmap.icon_right1);
            engExampleTextView.setText(currentWord.getSpelling());
            engExampleTextView.setVisibility(View.VISIBLE);

        } else {//错误

            img_isright.setImageResource(R.mipmap.icon_wrong);
            // The unaware button passes an empty answer, so the field is emptied and the diff
            // below is built from empty text.
            if (userAnswer.equals("")) {
                userInputEditText.setText(null);
            }
            engExampleTextView.setText(currentWord.getSpelling());
            if (!TextUtils.isEmpty(currentWord.getSyllable())) {
                syllableTextView2.setText("[" + currentWord.getSyllable() + "]");
            }
            engExampleTextView.setVisibility(View.VISIBLE);
            syllableTextView2.setVisibility(View.VISIBLE);
            engSingimg.setVisibility(View.VISIBLE);
            nextStepButton.setText("抄写");
            resultType = 1;
            resultSubType = 2;

            playWordSound();
            stage = STATE_WRONG;
            SpannableStringBuilder span = null;

            // The diff reads the field's current text, not userAnswer, so each caller must leave
            // the typed text in the field.
            span = WordSpellActivity.buildSpellDiff(userInputEditText.getText().toString(), currentWord.getSpelling(), this);
            userInputEditText.setText(span);
            userInputEditText.setTag(2);
            userInputEditText.hideKeyboard();

        }
        meaningTextView.setVisibility(View.VISIBLE);
        img_isright.setVisibility(View.VISIBLE);
        meaningTextView.setText(currentWord.getMeaning());
        handler.sendEmptyMessageDelayed(MSG_RESET_HINT, 2000);
    }

}
