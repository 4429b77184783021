/*
 * Runs a spelling drill. StudyManager is started with a handler and posts each WordBean, which
 * showNextWord lays out and plays aloud. The learner types on a CustomKeyboard, and checkAnswer
 * grades the text. After that, answerStage and inputMode decide what the next-step button, the
 * keyboard's confirm key and the text watcher do. A wrong or skipped answer leads to a copy phase
 * in which the watcher only accepts a correct prefix of the spelling, and an attempt is reported
 * through submitResult with attemptResult and attemptCode. Leaving, finishing a review and
 * starting the unit quiz all go through initWindow, which saves progress; the saved message then
 * closes the screen.
 */
package com.pridalia.app.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridalia.app.R;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.base.BaseActivityWithTitle;
import com.pridalia.app.constant.ResultCodes;
import com.pridalia.app.dialog.ExitConfirmDialog;
import com.pridalia.app.dialog.UnitQuizDialog;
import com.pridalia.app.entity.WordBean;
import com.pridalia.app.util.DialogUtil;
import com.pridalia.app.util.HtmlUtils;
import com.pridalia.app.util.IntentUtil;
import com.pridalia.app.util.Mp3Player;
import com.pridalia.app.util.SpUtil;
import com.pridalia.app.util.StringUtil;
import com.pridalia.app.util.StudyManager;
import com.pridalia.app.util.ToastUtil;
import com.pridalia.app.view.CustomKeyboard;
import com.pridalia.app.view.LoadingLayout;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

public class WordSpellActivity extends BaseActivityWithTitle {
    /**
     * These are values for answerStage, which onNextStep switches on. RETRY_STAGE and
     * WRONG_ANSWER_STAGE share the value 14, so when checkAnswer sets RETRY_STAGE, onNextStep
     * handles it in its WRONG_ANSWER_STAGE case.
     */
    private final static int COPY_ANSWER_STAGE = 2;
    private final static int CORRECT_STAGE = 3; //回答正确的情况
    /**
     * These are values for inputMode, which the text watcher and the keyboard confirm key read.
     * INPUT_MODE is for a fresh answer, CHECK_MODE follows a correct answer, and WRITE_MODE lasts
     * while the learner copies the spelling after a miss.
     */
    private final static int INPUT_MODE = 11;
    private final static int CHECK_MODE = 12;
    private final static int WRITE_MODE = 13; //抄写模式

    private final static int RETRY_STAGE = 14; //回答错误的情况
    private final static int WRONG_ANSWER_STAGE = 14; //回答错误的情况

    private final static int LOOKUP_FLAG = 4;

    private static final int COMMIT_STAGE = 1;
    @BindView(R.id.commitButton)
    RelativeLayout commitButton;
    @BindView(R.id.droppedTextView)
    TextView droppedTextView;
    @BindView(R.id.engExampleTextView)
    TextView engExampleTextView;
    @BindView(R.id.engTrTextView)
    TextView engTrTextView;
    @BindView(R.id.fxTextView)
    TextView fxTextView;
    @BindView(R.id.img_isright)
    ImageView imgIsright;
    @BindView(R.id.intensityProgressBar)
    ProgressBar intensityProgressBar;
    @BindView(R.id.learnedTextView)
    TextView learnedTextView;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.nextStepButton)
    Button nextStepButton;
    @BindView(R.id.rateTextView)
    TextView rateTextView;
    @BindView(R.id.re_load)
    RelativeLayout re_load;
    @BindView(R.id.reviewedTextView)
    TextView reviewedTextView;
    @BindView(R.id.sc2TextView)
    TextView sc2TextView;
    @BindView(R.id.scTextView)
    TextView scTextView;
    @BindView(R.id.syllableTextView)
    TextView syllableTextView;
    @BindView(R.id.syllableTextView2)
    TextView syllableTextView2;
    @BindView(R.id.tv_current_review)
    TextView tvCurrentReview;
    @BindView(R.id.tv_need_review)
    TextView tvNeedReview;
    @BindView(R.id.tv_plan_progress)
    TextView tvPlanProgress;
    @BindView(R.id.tvRe)
    TextView tvRe;
    @BindView(R.id.tv_n)
    TextView tv_n;
    @BindView(R.id.unawareButton)
    RelativeLayout unawareButton;
    @BindView(R.id.userInputEditText)
    CustomKeyboard userInputEditText;
    private Context activityContext=this;
    private Mp3Player player;
    private WordBean word;
    /**
     * 与单词等长的数组，每一位初始为下划线
     */
    private char[] blankChars;
    /**
     * 当前正在拼写的单词的字母
     */
    private char[] spellingChars;
    /**
     * This has the same length as spellingChars, and showNextWord sets every entry to true.
     */
    private boolean[] letterRevealed;
    /**
     * 回答状态
     */
    private int answerStage;
    /**
     * This pair is passed to StudyManager.submitResult. It is 1 and 1 after a correct answer, and
     * 2 and 2 after a wrong or skipped one.
     */
    private int attemptResult;
    private int attemptCode;

    /**
     * This handler receives StudyManager and Mp3Player messages. It also runs the delayed alpha
     * reset of the replay button.
     */
    private Handler handler = new MessageHandler(this);

    /**
     * The handler is static and holds the activity through a WeakReference, so queued or delayed
     * messages do not keep a closed activity reachable. A message that arrives after the activity
     * has been collected is dropped.
     */
    private static class MessageHandler extends Handler {
        WeakReference<WordSpellActivity> activityRef;

        MessageHandler(WordSpellActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            WordSpellActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                // The message object carries the next word. It replaces the current word before
                // showNextWord rebuilds the screen.
                case StudyManager.MSG_NEXT_ITEM:
                    activity.word = (WordBean) msg.obj;
                    activity.showNextWord();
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
                case StudyManager.MSG_FAILED:
                    activity.loadingLayout.dismiss();
                    break;
                // Every word of the session is done, so checkReviewComplete shows either the
                // review-complete prompt or the unit quiz offer.
                case StudyManager.MSG_FINISHED:
                    activity.checkReviewComplete();
                    break;
                // This message answers the save started by initWindow and is the only path here
                // that calls exitActivity.
                case StudyManager.MSG_SAVED:
                    activity.exitActivity();
                    break;
                default:
                    break;
            }
        }
    }

    //抄写完成后置为100
    int pendingAutoAdvance = -1;
    /**
     * inputMode starts as INPUT_MODE and is reset to it for each new word. checkAnswer, onNextStep
     * and the copy watcher move it between the three modes.
     */
    private int inputMode = INPUT_MODE;

    /**
     * 播放声音
     */
    private void playSound() {
        // This passes the current word's sound file to the player in MODE_SINGLE. player is
        // created in initListener, which must run before any word can arrive.
        player.playUrl(Mp3Player.MODE_SINGLE, word.getSoundFile());
    }

    /**
     * 清空输入框的内容
     */
    private void clearInput() {
        // Setting empty text fires the watcher with nothing to check, so the field simply empties.
        userInputEditText.setText("");
        nextStepButton.setVisibility(View.INVISIBLE);
    }

    /**
     * 单词学完后：复习模式提示复习完成，否则弹出单元测试对话框
     */
    private void checkReviewComplete() {
        // The isReview flag in SpUtil picks the branch. Both branches end in initWindow, which
        // saves progress, and the screen then closes on MSG_SAVED.
        if (SpUtil.getInstance().getBoolean("isReview")) {
            DialogUtil.showDialog(this, R.string.prompt, R.string.review_complete, (dialog, which) -> {
                dialog.dismiss();
                initWindow();
            });
        } else {
            showUnitQuizDialog();
        }
    }

    /**
     * 显示退出确认，确认后保存进度
     */
    private void showSaveProgressDialog() {

        // Confirming saves progress through initWindow. The activity closes only after
        // StudyManager reports MSG_SAVED, not when the dialog closes.
        ExitConfirmDialog dialog = new ExitConfirmDialog(this, R.style.dialog_update);
        dialog.setOnConfirmListener(() -> {
            dialog.dismiss();
            initWindow();
        });
        dialog.show();

    }

    /**
     * 非复习模式时设置返回结果，然后关闭页面
     */
    public void exitActivity() {
        // ResultCodes.REFRESH is set only outside review mode. In review mode the caller gets the
        // activity's default result.
        if (!SpUtil.getInstance().getBoolean("isReview")) {
            setResult(ResultCodes.REFRESH);
        }
        finish();
    }

    /**
     * Both choices save progress through initWindow. Confirming also opens WordQuizActivity for
     * the current program and unit, while this activity closes once the save message arrives.
     */
    private void showUnitQuizDialog() {
        UnitQuizDialog dialog = new UnitQuizDialog(this, R.style.dialog_update);
        dialog.setListener(new UnitQuizDialog.UnitQuizListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
                initWindow();
                Bundle bundle = new Bundle();
                bundle.putInt("title", R.string.unit_quiz);
                bundle.putString("subtitle", app.programCNName + " - " + app.unitName);
                bundle.putString("programName", app.programName);
                bundle.putString("unitName", app.unitName);
                bundle.putInt("quizTypeId", 15);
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
     * 显示一个全新的单词（新学或复习）
     */
    private void showNextWord() {
        // This resets the per-word state: copy mode is off and the lock that a finished copy
        // places on the field is cleared.
        inputMode = INPUT_MODE;
        pendingAutoAdvance = -1;
        engExampleTextView.setText(word.getSpelling());
        if (!TextUtils.isEmpty(word.getSyllable())) {
            syllableTextView2.setText(String.format("[%s]", word.getSyllable()));
        }
        // The first meaning entry fills tv_n from key "0" and engTrTextView from key "1". Without
        // a list, the plain meaning is used. Both views are hidden again further down and shown
        // only when checkAnswer reveals the answer.
        List<Map<String, String>> meaningList = word.getMeaningList();
        if (meaningList != null && meaningList.size() > 0) {
            tv_n.setText(meaningList.get(0).get("0"));
            tv_n.setVisibility(View.VISIBLE);
            engTrTextView.setText(meaningList.get(0).get("1"));
            engTrTextView.setVisibility(View.VISIBLE);
        } else {
            engTrTextView.setText(word.getMeaning());
            engTrTextView.setVisibility(View.VISIBLE);
        }
        // The hint is drawn at 16 dp through setHintText, whatever the field's own text size is.
        setHintText(userInputEditText, "请输入", 16);
        //更新强度的进度条
        intensityProgressBar.setProgress(word.getStrengthPer());
        blankChars = new char[word.getSpelling().length()];
        syllableTextView.setBackgroundResource(R.drawable.prompt_bg);
        // Clearing the field fires the watcher in INPUT_MODE with pendingAutoAdvance already at
        // -1, so the watcher changes nothing.
        userInputEditText.setText(null);
        engTrTextView.setVisibility(View.GONE);
        tv_n.setVisibility(View.GONE);

        // The don't-know button is handed to the custom keyboard, which is then shown. The system
        // soft keyboard is hidden next so that only the custom one appears.
        userInputEditText.setRelativeLayout(unawareButton);
        userInputEditText.showKeyboard();

        //隐藏系统软键盘
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(userInputEditText.getWindowToken(), 0);

        // This restores the answer controls that checkAnswer hid: commit, don't know and replay
        // become visible, and next-step is hidden.
        nextStepButton.setVisibility(View.INVISIBLE);
        unawareButton.setVisibility(View.VISIBLE);
        re_load.setVisibility(View.VISIBLE);
        commitButton.setVisibility(View.VISIBLE);
        nextStepButton.setText(R.string.commit);
        syllableTextView.setText(R.string.prompt);

        // The plan progress shows learned/total, for example 12/50. Without plan data the line is
        // hidden.
        WordBean.PlanProgressBean planProgress = word.getPlanProgress();
        if (planProgress != null) {
            tvPlanProgress.setText(
                    "当前计划条目进度：" + planProgress.getLearnedNum() + "/" + planProgress.getTotalNum());
        } else {
            tvPlanProgress.setVisibility(View.GONE);
        }

        // Every slot of blankChars starts as an underscore, one per character of the spelling.
        for (int i = 0; i < blankChars.length; i++) {
            blankChars[i] = '_';
        }
        //把单词分解成字母数组
        spellingChars = StringUtil.splitLetters(word.getSpelling());
        letterRevealed = new boolean[spellingChars.length];
        for (int i = 0; i < letterRevealed.length; i++) {
            letterRevealed[i] = true;
        }

        //更新状态信息的textView
        learnedTextView.setText(String.valueOf(word.getSessionLearned()));
        droppedTextView.setText(String.valueOf(word.getSessionDropped()));
        reviewedTextView.setText(String.valueOf(word.getSessionReviewed()));
        //当前单元的进度和总进度
        rateTextView.setText(String.format("%s/%s", word.getWordsViewed(), word.getTotalWords()));
        loadingLayout.dismiss();

        // A positive remaining-review count swaps the learned, dropped, reviewed and rate counters
        // for two review lines, for example 本次复习个数：3 and 剩余复习量：20. Otherwise the review lines are
        // hidden.
        if (word.getNeedReviewNum() > 0) {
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

            tvCurrentReview.setText("本次复习个数：" + word.getSessionReviewed());
            tvNeedReview.setText("剩余复习量：" + word.getNeedReviewNum());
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
        // Each new word's sound plays automatically once the layout is filled.
        playSound();
    }

    @Override
    public void onBackClick() {
        showSaveProgressDialog();
    }

    @Override
    protected void initListener() {
        // The player is created before StudyManager starts, because the first MSG_NEXT_ITEM leads
        // to showNextWord and playSound. The loading page stays up until showNextWord or
        // MSG_FAILED dismisses it.
        player = new Mp3Player(activityContext);
        loadingLayout.showLoadingPage(R.string.loading);
        StudyManager.getInstance().start(handler);
    }

    @Override
    protected void initView() {
        setTitleRes(R.string.smart_spell);
        userInputEditText.requestFocus();
        titleBar.setStyle(R.color.white, Color.parseColor("#333333"), R.mipmap.topnav_icon_back22);
        // The watcher reads word on every text change, so it depends on a word having arrived
        // before the field is edited.
        userInputEditText.addTextChangedListener(inputWatcher);

        // The keyboard's confirm key does two jobs: in INPUT_MODE, while the commit button shows,
        // it checks the typed answer, and in CHECK_MODE, after a correct answer, it submits the
        // result.
        userInputEditText.setKeyboardListener((code, text) -> {
            userInputEditText.hideKeyboard();
            // Unlike the commit button, this path does not reject an empty field, so an empty
            // answer is graded as wrong. After a copy is finished, inputMode is INPUT_MODE again
            // but the commit button stays hidden, so the key then does nothing.
            if (inputMode == INPUT_MODE && commitButton.getVisibility() == View.VISIBLE) {
                checkAnswer(word.getSpelling(), userInputEditText.getText().toString());
            } else if (inputMode == CHECK_MODE) {
                StudyManager.getInstance().submitResult(attemptResult, attemptCode);
            }
        });
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    private TextWatcher inputWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // This runs on every edit, including the setText calls made from inside the watcher,
            // so each branch must settle on a text that causes no further change.
            char[] sequences = s.toString().toCharArray();
            //正确的字母
            char[] strings = word.getSpelling().toCharArray();
            // In copy mode the text must stay a prefix of the spelling. A full match ends copy
            // mode: the next button appears, inputMode returns to INPUT_MODE, and
            // pendingAutoAdvance becomes 100 to lock the field.
            if (inputMode == WRITE_MODE) {
                if (word.getSpelling().equals(s.toString())) {
                    nextStepButton.setText(R.string.next);
                    nextStepButton.setVisibility(View.VISIBLE);
                    inputMode = INPUT_MODE;
                    pendingAutoAdvance = 100;
                }
                // Text longer than the spelling is cleared outright.
                if (s.length() <= word.getSpelling().length()) {
                    for (int i = 0; i < s.toString().length(); i++) {
                        //抄写出错时截掉错误字母并标红
                        if (sequences[i] != strings[i]) {
                            // The field is cut at the first wrong letter, and the expected letter
                            // is marked red in the spelling shown above. For example, with
                            // spelling apple and typed apx, i is 2, the field becomes ap, and the
                            // red span covers index 2. The setText call re-enters the watcher with
                            // ap, which matches and resets the plain spelling. The red span is
                            // applied after that re-entry returns, so it is not erased.
                            userInputEditText.setText(s.subSequence(0, i));
                            userInputEditText.setSelection(i);

                            SpannableString spannableString = new SpannableString(word.getSpelling());
                            //设置颜色
                            int currentWordLength = userInputEditText.getText().toString().length();
                            spannableString.setSpan(
                                    new ForegroundColorSpan(Color.RED), currentWordLength,
                                    currentWordLength + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            engExampleTextView.setText(spannableString);

                            ToastUtil.show("抄写错误", WordSpellActivity.this);
                            // break leaves only the letter loop, so checking stops at the first
                            // mismatch.
                            break;
                        } else {
                            //恢复当前单词的显示
                            engExampleTextView.setText(word.getSpelling());
                        }
                        if (!TextUtils.isEmpty(word.getSyllable())) {
                            syllableTextView2.setText(String.format("[%s]", word.getSyllable()));
                        }
                    }
                } else {
                    userInputEditText.setText(null);
                }
            } else {
                // Outside copy mode, a value of 100 means a copy is finished. Any non-empty edit
                // is undone by resetting the field to the spelling, and the re-entry that reset
                // causes only moves the cursor to the end. An empty field is left alone.
                if (pendingAutoAdvance == 100 && s.length() != 0) {
                    if (word.getSpelling().equals(s.toString())) {
                        //输入正确就定位到输入框的结尾
                        userInputEditText.setSelection(word.getSpelling().length());
                    } else {
                        userInputEditText.setText(word.getSpelling());
                    }

                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    public void onBackPressed() {
        showSaveProgressDialog();
    }

    @OnClick({R.id.unawareButton, R.id.commitButton, R.id.syllableTextView, R.id.nextStepButton, R.id.re3, R.id.re_load})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nextStepButton:
                onNextStep();
                break;
            case R.id.unawareButton:
                // Passing an empty answer sends checkAnswer down its wrong-answer branch. The flow
                // then continues as for a misspelling: answerStage becomes RETRY_STAGE, the field
                // is emptied, and the next button offers copying.
                answerStage = COPY_ANSWER_STAGE;

                checkAnswer(word.getSpelling(), "");
                attemptResult = 2;
                attemptCode = 2;
                userInputEditText.setTag(1);
                userInputEditText.requestFocus();
                break;
            case R.id.commitButton:
                //检查输入合法性
                String input = userInputEditText.getText().toString();
                // An empty field is rejected with a toast before grading. Focus is then dropped so
                // the field cannot be edited while the result shows; the copy phase makes it
                // focusable again.
                if (input.length() == 0) {
                    showToast("请输入单词");
                    return;
                }

                userInputEditText.setFocusable(false);

                //检查输入框中的内容是否和正确的单词一致
                checkAnswer(word.getSpelling(), userInputEditText.getText().toString());
                break;
            // Tapping the prompt reveals the syllable early. showNextWord restores the prompt text
            // and background for the next word.
            case R.id.syllableTextView:
                syllableTextView.setBackgroundResource(R.drawable.bg_unit_available_default);
                syllableTextView.setText(String.format("[%s]", word.getSyllable()));
                break;
            case R.id.re3:
            case R.id.re_load:
                // The replay button is dimmed to 0.7 alpha while the sound starts and is restored
                // after 300 ms through the handler.
                playSound();
                re_load.setAlpha(0.7f);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        re_load.setAlpha(1f);
                    }
                }, 300);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The player and the HtmlUtils sounds are released before the base class tears the
        // activity down.
        player.stop();
        HtmlUtils.release();
        super.onDestroy();
    }

    void initWindow() {
        // This shows the saving page and asks StudyManager to save. MessageHandler's MSG_SAVED
        // case then calls exitActivity.
        loadingLayout.showLoadingPage(R.string.saving);
        StudyManager.getInstance().saveProgress();
    }

    void onNextStep() {
        userInputEditText.setTag(1);
        // answerStage, set by checkAnswer or by the copy step, decides what the next-step button
        // does.
        switch (answerStage) {

            case COMMIT_STAGE:
                checkAnswer(word.getSpelling(), userInputEditText.getText().toString());
                break;
            case COPY_ANSWER_STAGE:
                // The copy watcher clears text that is too long and cuts off mismatches, so a
                // field at least as long as the spelling holds the complete copy. Only then is the
                // result 2 and 2 submitted.
                if (userInputEditText.getText().length() < word.getSpelling().length()) {
                    showToastRes(R.string.cannot_commit_copy_answer);
                } else {
                    StudyManager.getInstance().submitResult(attemptResult, attemptCode);
                    engTrTextView.setVisibility(View.GONE);
                    engExampleTextView.setVisibility(View.GONE);
                    syllableTextView2.setVisibility(View.GONE);
                }
                break;
            // After a correct answer the revealed views are hidden again, and result 1 and 1 is
            // submitted; the next word then arrives through MSG_NEXT_ITEM.
            case CORRECT_STAGE:
                engTrTextView.setVisibility(View.GONE);
                engExampleTextView.setVisibility(View.GONE);
                imgIsright.setVisibility(View.GONE);
                syllableTextView2.setVisibility(View.GONE);

                StudyManager.getInstance().submitResult(attemptResult, attemptCode);
                break;

            case WRONG_ANSWER_STAGE:

                //进入抄写阶段
                answerStage = COPY_ANSWER_STAGE;
                userInputEditText.setFocusable(true);

                // This switches to copy mode. The watcher now enforces the spelling, the field is
                // cleared, enabled and made focusable with the 请抄写 hint, and the custom keyboard
                // reopens.
                nextStepButton.setText("下一个");
                inputMode = WRITE_MODE;
                //初始化输入框的输入
                clearInput();
                setHintText(userInputEditText, "请抄写", 16);
                userInputEditText.setEnabled(true);
                userInputEditText.setFocusable(true);
                userInputEditText.setFocusableInTouchMode(true);
                userInputEditText.requestFocus();
                userInputEditText.showKeyboard();

                imgIsright.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 使用hint设置，输入框内容为空时显示字体大小
     */
    public static void setHintText(EditText editText, String aHint, int size) {
        // AbsoluteSizeSpan with dip true sizes the hint in dp. The span covers the whole hint, and
        // the result is wrapped as a SpannedString for setHint.
        SpannableString ss = new SpannableString(aHint);
        AbsoluteSizeSpan asp = new AbsoluteSizeSpan(size, true);
        ss.setSpan(asp, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setHint(new SpannedString(ss));
    }

    /**
     * 对比单词拼写
     */
    public static SpannableStringBuilder buildSpellDiff(String spelling, String input,
                                                        Context context) {
        // When input is longer than spelling, " _" is appended once per extra input character, so
        // the padded text grows by two characters per extra letter. For example, cat with input
        // catsx becomes "cat _ _", seven characters long.
        int spellingLength = spelling.length();
        int inputLength = input.length();
        if (spellingLength < inputLength) {
            int offset = input.length() - spelling.length();
            for (int i = 0; i < offset; i++) {
                spelling += " _";
            }
        }
        // Positions covered by input are green when the characters match and warn-coloured when
        // they differ. Positions past the end of input are warn-coloured if they are padding
        // underscores or spaces, and struck through otherwise. For example, cat against co gives c
        // green, a warn-coloured and t struck through.
        char[] spellingChars = spelling.toCharArray();
        char[] inputChars = input.toCharArray();
        SpannableStringBuilder builder = new SpannableStringBuilder();

        builder.append(spelling);
        for (int i = 0; i < spellingChars.length; i++) {
            if (i < inputChars.length) {
                if (spellingChars[i] != inputChars[i]) {
                    builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_color_warn))
                            , i, i + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                } else {
                    builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.green))
                            , i, i + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

                }
            } else {
                if (TextUtils.equals(spellingChars[i] + "", "_") || TextUtils
                        .equals(spellingChars[i] + "", " ")) {
                    builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_color_warn))
                            , i, i + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                } else {
                    builder.setSpan(
                            new StrikethroughSpan(), i, i + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return builder;
    }

    /**
     * 检查用户输入的答案是否正确
     */
    private void checkAnswer(String answer, String userAnswer) {
        //激活检查阶段
        unawareButton.setVisibility(View.GONE);
        // This enters the checking layout: the answer controls are hidden, next-step is shown in
        // green, and the syllable is revealed on the prompt view.
        commitButton.setVisibility(View.GONE);
        re_load.setVisibility(View.GONE);
        nextStepButton.setVisibility(View.VISIBLE);

        syllableTextView.setBackgroundResource(R.drawable.shape_new_learn_bg);
        syllableTextView.setText(String.format("[%s]", word.getSyllable()));
        //修改下一步按钮的文字颜色
        nextStepButton.setTextColor(Color.parseColor("#ff00bd7c"));
        //单词拼写正确
        if (answer.equals(String.valueOf(userAnswer))) {
            // Correctness is decided by an exact, case-sensitive String.equals on the whole
            // answer.
            HtmlUtils.playRightSound();
            // CORRECT_STAGE makes the next button submit, and CHECK_MODE lets the keyboard confirm
            // key submit too.
            answerStage = CORRECT_STAGE;
            nextStepButton.setText(R.string.next);
            attemptResult = 1;
            attemptCode = 1;
            inputMode = CHECK_MODE;

            //设置正误图标
            imgIsright.setImageResource(R.mipmap.icon_right1);

            engExampleTextView.setVisibility(View.VISIBLE);
            syllableTextView2.setVisibility(View.VISIBLE);
            engTrTextView.setVisibility(View.VISIBLE);

        } else //单词拼写错误
        {
            //设置正误图标
            imgIsright.setImageResource(R.mipmap.icon_wrong);
            //文本框设置null
            if (userAnswer.equals("")) {
                userInputEditText.setText(null);
            }

            // The wrong-answer branch reveals the spelling, syllable and meaning. RETRY_STAGE
            // makes the next button, labelled 抄写, start the copy phase.
            answerStage = RETRY_STAGE;
            engExampleTextView.setText(word.getSpelling());
            engExampleTextView.setVisibility(View.VISIBLE);
            syllableTextView2.setVisibility(View.VISIBLE);
            engTrTextView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(word.getSyllable())) {
                syllableTextView2.setText(String.format("[%s]", word.getSyllable()));
            }

            List<Map<String, String>> meaningList = word.getMeaningList();
            if (meaningList != null && meaningList.size() > 0) {
                tv_n.setText(meaningList.get(0).get("0"));
                tv_n.setVisibility(View.VISIBLE);
                engTrTextView.setText(meaningList.get(0).get("1"));
                engTrTextView.setVisibility(View.VISIBLE);
            } else {
                engTrTextView.setText(word.getMeaning());
                engTrTextView.setVisibility(View.VISIBLE);
            }

            nextStepButton.setText("抄写");
            attemptResult = 2;
            attemptCode = 2;
            //在输入框中标出拼写差异
            SpannableStringBuilder builder = buildSpellDiff(userInputEditText.getText().toString(), word.getSpelling(), WordSpellActivity.this);
            // The styled diff replaces the field's content. setText fires the watcher, which in
            // INPUT_MODE with no pending lock leaves the text as it is.
            userInputEditText.setText(builder);

            userInputEditText.setTag(2);
            userInputEditText.hideKeyboard();
        }

        imgIsright.setVisibility(View.VISIBLE);
        handler.sendEmptyMessageDelayed(RETRY_STAGE, 2000);
    }

    /**
     * This screen uses no presenter: the hooks are empty and createPresenter returns null, while
     * study data reaches it through StudyManager messages.
     */
    @Override
    protected void setPresenter(BasePresenter presenter) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void onLoadResult(boolean success, String result) {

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

    @Override
    protected int getLayoutId() {
        return R.layout.activity_smart_spell;
    }

    @Override
    protected void initData() {

    }
}
