/*
 * Runs a spelling-reinforcement screen. StudyManager delivers one word at a time through the
 * handler. The user types the spelling on a custom keyboard, and each answer is checked, shown
 * with colored feedback and saved before the next word arrives. A wrong answer moves the screen
 * into a copy stage, where a text watcher only accepts the correct spelling typed letter by
 * letter. The step field decides what the next-step button does, while the stage field decides
 * what the keyboard's key and the text watcher do, so the two must change together. Leaving early,
 * skipping or finishing all words goes through a save or skip request before the screen closes.
 */
package com.pridalia.app.ui.activity;

import android.content.Context;
import android.content.Intent;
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
import com.pridalia.app.entity.ReinBean;
import com.pridalia.app.util.Mp3Player;
import com.pridalia.app.util.StringUtil;
import com.pridalia.app.util.SpUtil;
import com.pridalia.app.util.IntentUtil;
import com.pridalia.app.util.HtmlUtils;
import com.pridalia.app.util.ToastUtil;
import com.pridalia.app.util.okhttp.callback.StringCallBack;
import com.pridalia.app.util.DialogUtil;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.StudyManager;
import com.pridalia.app.util.ToastUtil;
import com.pridalia.app.view.CustomKeyboard;
import com.pridalia.app.view.LoadingLayout;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

public class WordReinforcementActivity extends BaseActivityWithTitle {

    /**
     * Values for step, which onNextStep switches on: checkAnswer sets STEP_FINISH after a right
     * answer, and the copy stage sets STEP_COPY. STEP_COMMIT and STEP_EXTRA are never assigned in
     * this class.
     */
    private static final int STEP_COMMIT = 1;
    private static final int STEP_COPY = 2;
    private static final int STEP_FINISH = 3;
    private static final int STEP_EXTRA = 4;
    /**
     * Values for stage, which the text watcher and the keyboard listener read. STAGE_INPUT means
     * typing an answer, STAGE_CORRECT means a right answer is waiting to be saved, and STAGE_COPY
     * means the user is copying the shown spelling.
     */
    private static final int STAGE_INPUT = 11;
    private static final int STAGE_CORRECT = 12;
    private static final int STAGE_COPY = 13;
    /**
     * checkAnswer stores STEP_MISTAKE after a wrong answer, and onNextStep matches it through
     * STEP_MISTAKE_ALT, which holds the same value 14.
     */
    private static final int STEP_MISTAKE = 14;
    private static final int STEP_MISTAKE_ALT = 14;

    @BindView(R.id.commitButton)
    RelativeLayout commitButton;
    @BindView(R.id.engExampleTextView)
    TextView engExampleTextView;
    @BindView(R.id.engTrTextView)
    TextView engTrTextView;
    @BindView(R.id.errorrate)
    TextView errorrate;
    @BindView(R.id.img_isright)
    ImageView imgIsright;

    @BindView(R.id.intensityProgressBar)
    ProgressBar intensityProgressBar;

    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;

    @BindView(R.id.nextStepButton)
    Button nextStepButton;
    @BindView(R.id.rateTextView)
    TextView rateTextView;

    @BindView(R.id.re_listen_pronunciation2)
    RelativeLayout re_listen_pronunciation2;

    @BindView(R.id.re_load)
    RelativeLayout re_load;

    @BindView(R.id.syllableTextView2)
    TextView syllableTextView2;

    @BindView(R.id.tvRe)
    TextView tvRe;


    @BindView(R.id.tv_n)
    TextView tv_n;
    @BindView(R.id.tv_plan_progress)
    TextView tvPlanProgress;

    @BindView(R.id.userInputEditText)
    CustomKeyboard userInputEditText;
    @BindView(R.id.tv_skip)
    TextView tv_skip;
    private char[] answerType;
    private char[] spellingChars;
    private boolean[] revealedFlags;
    private ReinBean reinBean;
    private ReinBean.WordBean currentWord;
    /**
     * Copied from the current word when it arrives and sent with every saveStrengthenStatus call,
     * so it must be set before any answer is saved.
     */
    private int wordId;
    /**
     * Total number of words to reinforce, read from the launching intent. It is the denominator of
     * both the progress text and the error rate.
     */
    private long needStrengthenSize;
    /**
     * When the intent gives zero or no value, the skip link is shown.
     */
    private long needStrengthenFlag;
    private int step;
    /**
     * 1 after a right answer and 2 after a wrong one. Both are sent unchanged to
     * saveStrengthenStatus by whichever of the three save paths runs.
     */
    private int answerStatus;
    private int answerResult;
    private long studySessionId;
    private Mp3Player mp3Player;
    /**
     * Registered with StudyManager in initView, so results of the study requests come back here on
     * this handler's thread.
     */
    private Handler handler = new WordReinforcementHandler(this);

    /**
     * Static and holding only a weak reference, so a queued message does not keep a closed
     * activity in memory. Any message that arrives after the activity is collected is dropped.
     */
    private static class WordReinforcementHandler extends Handler {
        WeakReference<WordReinforcementActivity> weakReference;

        WordReinforcementHandler(WordReinforcementActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            WordReinforcementActivity activity = weakReference.get();
            if (activity == null)
                return;
            switch (msg.what) {
                case StudyManager.MSG_NEXT_ITEM:
                    // Stores the new item and its word before showWord reads them. The next
                    // saveStrengthenStatus call uses the wordId taken here.
                    activity.reinBean = (ReinBean) msg.obj;
                    activity.currentWord = activity.reinBean.getWord();
                    activity.wordId = activity.currentWord.getWordId();
                    activity.showWord();
                    break;
                case StudyManager.MSG_FINISHED:
                    activity.showCompletion();
                    break;
                case StudyManager.MSG_FAILED:
                    // Only hides the loading page: the screen stays on the current word with no
                    // retry.
                    activity.loadingLayout.dismiss();
                    break;
                case StudyManager.MSG_SAVED:
                    // Reached after initWindow asks StudyManager to save progress.
                    activity.exitWithResult();
                    break;
                case StudyManager.MSG_NO_ITEM:
                    activity.showToastRes(R.string.get_word_failed);
                    break;
                case Mp3Player.MSG_LOAD_FAILED:
                    activity.showToastRes(R.string.download_sound_fail);
                    break;
                case 16385:
                    activity.showToastRes(R.string.sdcard_not_found);
                    break;
                // Same destination and extra as a successful skip: the learning screen opens with
                // tag 1, and this one closes.
                case StudyManager.MSG_STRENGTHEN_DONE:
                    Intent it = new Intent(activity, WordLearnActivity.class);
                    it.putExtra("tag", 1);
                    activity.startActivity(it);
                    activity.finish();
                    break;
                default:
                    break;

            }
        }
    }

    /**
     * Plays the current word's sound file. It needs currentWord to be set, so it must not run
     * before the first MSG_NEXT_ITEM.
     */
    private void playSound() {
        mp3Player.playUrl(Mp3Player.MODE_SINGLE, currentWord.getSoundFile());
    }

    /**
     * Clears the typed text and hides the next and replay buttons, so the copy stage starts empty.
     */
    private void resetInput() {
        userInputEditText.setText("");
        nextStepButton.setVisibility(View.INVISIBLE);
        re_listen_pronunciation2.setVisibility(View.INVISIBLE);
    }

    private void skipStrengthen() {
        // Clears the shared request parameters from the base class, so the skip request is posted
        // with no parameters.
        extras.clear();
        HttpClient.post("https://study.vocab-platform.example/app/studyFlow/skipStrengthen", extras, new StringCallBack() {
            @Override
            public void onFailure(IOException e) {
                // The exception message is shown as is, and MSG_FAILED then dismisses the loading
                // page.
                ToastUtil.show(e.getMessage());
                handler.sendEmptyMessage(StudyManager.MSG_FAILED);
            }

            @Override
            public void onResponse(String respone) {
                // The raw response body is shown as the toast text whatever it contains. The same
                // learning screen as MSG_STRENGTHEN_DONE then opens.
                ToastUtil.show(respone);
                Intent it = new Intent(WordReinforcementActivity.this, WordLearnActivity.class);
                it.putExtra("tag", 1);
                startActivity(it);
                finish();
            }
        });
    }

    /**
     * In review mode, a prompt is shown and confirming it saves and exits. Otherwise, the unit
     * quiz dialog is offered.
     */
    private void showCompletion() {
        if (SpUtil.getInstance().getBoolean("isReview")) {
            DialogUtil.showDialog(this, R.string.prompt, R.string.review_complete, (dInterface, j) -> {
                dInterface.dismiss();
                initWindow();
            });
        } else {
            showUnitQuizDialog();
        }
    }

    /**
     * Back press and the title bar's back button both end here. Confirming saves progress through
     * initWindow instead of closing at once.
     */
    private void showExitDialog() {
        ExitConfirmDialog dialog = new ExitConfirmDialog(this, R.style.dialog_update);
        dialog.setOnConfirmListener(() -> {
            dialog.dismiss();
            initWindow();
        });
        dialog.show();
    }

    private void exitWithResult() {
        // The REFRESH result is set only outside review mode, so only a normal study run asks the
        // caller to reload.
        if (!SpUtil.getInstance().getBoolean("isReview"))
            setResult(ResultCodes.REFRESH);

        finish();
    }

    private void showUnitQuizDialog() {
        UnitQuizDialog dialog = new UnitQuizDialog(this, R.style.dialog_update);
        dialog.setListener(new UnitQuizDialog.UnitQuizListener() {
            @Override
            public void onConfirm() {
                // Progress is saved before the quiz screen starts, so this screen closes once
                // MSG_SAVED arrives while the quiz runs. Quiz type 15 is passed through unchanged.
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
     * Set to 100 once the copy stage is completed. After that, the watcher pins the field to the
     * correct spelling until showWord resets it to -1.
     */
    int inputState = -1;
    private int stage = STAGE_INPUT;
    private TextWatcher inputWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // setText calls inside this method run the watcher again before they return. The
            // nested call always sees a valid prefix or the full spelling, so it ends without a
            // further change.
            char[] inputChars = s.toString().toCharArray();
            if (stage == STAGE_COPY) {
                // An exact copy shows the next button and returns stage to STAGE_INPUT. The
                // keyboard listener then does nothing, because the commit button is already
                // hidden.
                if (currentWord.getSpelling().equals(s.toString())) {
                    nextStepButton.setText(R.string.next);
                    nextStepButton.setVisibility(View.VISIBLE);

                    re_listen_pronunciation2.setVisibility(View.VISIBLE);
                    stage = STAGE_INPUT;
                    inputState = 100;
                }

                // Checks each typed character against the spelling. At the first mismatch at index
                // i, the field is cut back to its first i characters and the expected character at
                // i is shown in red. For example, with "apple" and input "apx", the field becomes
                // "ap" and the second "p" (index 2) is red.
                if (s.length() <= currentWord.getSpelling().length()) {
                    char[] answerChars = currentWord.getSpelling().toCharArray();
                    for (int i = 0; i < s.toString().length(); i++) {
                        if (inputChars[i] != answerChars[i]) {
                            userInputEditText.setText(s.subSequence(0, i));
                            userInputEditText.setSelection(i);
                            SpannableString spanStr = new SpannableString(currentWord.getSpelling());

                            // Equal to i after the truncation above, so the red span covers
                            // exactly the character the user should have typed next.
                            int spanPos = userInputEditText.getText().toString().length();

                            ForegroundColorSpan span2 = new ForegroundColorSpan(Color.RED);
                            spanStr.setSpan(span2, spanPos, spanPos + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            engExampleTextView.setText(spanStr);
                            ToastUtil.show("抄写错误", WordReinforcementActivity.this);
                            break;

                        } else {
                            engExampleTextView.setText(currentWord.getSpelling());
                        }
                    }
                } else {
                    // Input longer than the spelling is cleared entirely instead of being cut
                    // back.
                    userInputEditText.setText(null);
                }
            } else {
                // After a finished copy, any non-empty edit that differs from the spelling is
                // replaced by the spelling. An exact match only moves the cursor to the end, so
                // the text stays fixed while the next button is shown.
                if (inputState == 100) {
                    if (s.length() != 0) {
                        if (currentWord.getSpelling().equals(s.toString())) {
                            userInputEditText.setSelection(currentWord.getSpelling().length());
                        } else {
                            userInputEditText.setText(currentWord.getSpelling());
                        }
                    }
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };


    /**
     * 设置提示占位字符字体大小
     */
    public static void setHintWithSize(EditText editText, String hintText, int sizeSp) {
        // The span covers the whole hint, and its second argument makes the size a dp value rather
        // than pixels.
        SpannableString ss = new SpannableString(hintText);
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(sizeSp, true);
        ss.setSpan(ass, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        editText.setHint(new SpannedString(ss));
    }

    /**
     * Counts every wrong submission made on this screen. It is never reset, so it is cumulative
     * across all words.
     */
    int errorCount = 0;

    /**
     * 构建带颜色的提示字符串
     */
    public static SpannableStringBuilder buildColoredDiff(String input, String compare, Context context) {
        // Colors the input against compare position by position: green where the characters match
        // and the warning color where they differ. For example, input "aple" against "apple" gives
        // green a, p and warning-colored l, e.
        char[] inputChars = input.toCharArray();
        char[] compareChars = compare.toCharArray();

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(input);

        // Only positions that exist in both strings get a span. Extra input characters stay
        // uncolored, and missing ones are not added, so the result always has the input's length.
        for (int i = 0; i < compareChars.length; i++) {
            if (i < inputChars.length) {
                if (inputChars[i] != compareChars[i]) {
                    // 不相等，警示色
                    builder.setSpan(
                            new ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_color_warn)),
                            i, i + 1,
                            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                    );
                } else {
                    // 相等，绿色
                    builder.setSpan(
                            new ForegroundColorSpan(ContextCompat.getColor(context, R.color.green)),
                            i, i + 1,
                            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                    );
                }
            }


        }

        return builder;
    }

    @Override
    public void onBackClick() {
        showExitDialog();
    }

    private void showWord() {
        // Resets both stage and inputState for the new word. Otherwise the copy-stage lock from
        // the previous word would keep rewriting the field.
        stage = STAGE_INPUT;
        inputState = -1;
        engTrTextView.setVisibility(View.VISIBLE);
        tv_n.setVisibility(View.VISIBLE);
        engExampleTextView.setText(currentWord.getSpelling());
        userInputEditText.setFocusable(true);
        userInputEditText.setFocusableInTouchMode(true);
        userInputEditText.requestFocus();
        setHintWithSize(userInputEditText, "请输入", 16);

        if (!TextUtils.isEmpty(currentWord.getSyllable()))
            syllableTextView2.setText("[" + currentWord.getSyllable() + "]");

        // Each entry's keys "0" and "1" fill tv_n and engTrTextView. When there are two or more
        // entries, the second overwrites the first in the same two views. With no list, only the
        // word's own meaning is shown.
        List<Map<String, String>> remember = reinBean.getMeaningList();
        if (remember != null && remember.size() > 0) {
            tv_n.setText(remember.get(0).get("0"));
            tv_n.setVisibility(View.VISIBLE);
            engTrTextView.setText(remember.get(0).get("1"));
            engTrTextView.setVisibility(View.VISIBLE);

            if (remember.size() > 1) {
                tv_n.setText(remember.get(1).get("0"));
                tv_n.setVisibility(View.VISIBLE);
                engTrTextView.setText(remember.get(1).get("1"));
                engTrTextView.setVisibility(View.VISIBLE);
            }
        } else {
            engTrTextView.setText(currentWord.getMeaning());
            engTrTextView.setVisibility(View.VISIBLE);

        }

        intensityProgressBar.setProgress(currentWord.getStrengthPer());

        answerType = new char[currentWord.getSpelling().length()];
        userInputEditText.setText(null);
        // The spelling is set above but hidden here, so the user answers from meaning and sound
        // alone. checkAnswer reveals it only on a wrong answer.
        engExampleTextView.setVisibility(View.INVISIBLE);
        tv_n.setVisibility(View.VISIBLE);
        userInputEditText.setRelativeLayout(commitButton);
        // The custom keyboard is shown and the system input method is hidden, so only the
        // in-layout keyboard takes input.
        userInputEditText.showKeyboard();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(userInputEditText.getWindowToken(), 0);
        nextStepButton.setVisibility(View.INVISIBLE);
        re_listen_pronunciation2.setVisibility(View.INVISIBLE);
        re_load.setVisibility(View.VISIBLE);
        commitButton.setVisibility(View.VISIBLE);
        nextStepButton.setText(R.string.commit);
        tvPlanProgress.setVisibility(View.GONE);

        syllableTextView2.setVisibility(View.GONE);
        for (int i = 0; i < answerType.length; i++) {
            answerType[i] = '_';
        }
        spellingChars = StringUtil.splitLetters(currentWord.getSpelling());
        revealedFlags = new boolean[spellingChars.length];


        for (int i = 0; i < revealedFlags.length; i++) {
            revealedFlags[i] = true;
        }

        loadingLayout.dismiss();
        tvRe.setVisibility(View.VISIBLE);
        rateTextView.setVisibility(View.VISIBLE);

        // Words already done, found as the total minus the count carried by the current item. For
        // example, a total of 10 with the item reporting 7 shows "3/10".
        long i = needStrengthenSize - reinBean.getNeedStrengthenSize();
        rateTextView.setText(i + "/" + needStrengthenSize);
        if (needStrengthenSize != 0) {
            // Wrong submissions as a percentage of the total, rounded with Math.rint and printed
            // as a double. For example, 1 error out of 3 gives 33.333, which shows as "33.0%". It
            // is skipped when the total is zero, to avoid dividing by zero.
            double wrongCount = errorCount;
            double totalCount = needStrengthenSize;
            Double errorPercent = wrongCount / totalCount * 100;
            errorrate.setText(Math.rint(errorPercent) + "%");
        }
        playSound();

    }

    @Override
    protected void bindPresenter(BasePresenter presenter) {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // The player must exist before the first word arrives, because showWord ends by playing
        // its sound.
        mp3Player = new Mp3Player(this);

        loadingLayout.showLoadingPage(R.string.loading);
        StudyManager.getInstance().requestNextWord("https://study.vocab-platform.example/app/studyFlow/strengthenNext");

    }

    @Override
    protected void initView() {
        setTitleText("智能记忆-词义强化");
        userInputEditText.requestFocus();
        ToastUtil.show("接下来是“词义强化”", this);
        studySessionId = getIntent().getLongExtra("studySessionId", 0);
        needStrengthenSize = getIntent().getLongExtra("needStrengthenSize", 0);
        needStrengthenFlag = getIntent().getLongExtra("needStrengthenFlag", 0);
        // A zero flag, which is also the default when the extra is missing, shows the skip link.
        if (needStrengthenFlag == 0)
            tv_skip.setVisibility(View.VISIBLE);
        else
            tv_skip.setVisibility(View.GONE);
        titleBar.setStyle(R.color.white, Color.parseColor("#333333"), R.mipmap.topnav_icon_back22);
        userInputEditText.addTextChangedListener(inputWatcher);
        // The keyboard's key acts by stage. In STAGE_INPUT, it submits only while the commit
        // button is visible, so a second press after checkAnswer is ignored. In STAGE_CORRECT, it
        // saves the right answer, just as the next button does.
        userInputEditText.setKeyboardListener((key, ret) -> {
            userInputEditText.hideKeyboard();

            switch (stage) {
                case STAGE_INPUT: {
                    if (commitButton.getVisibility() == View.VISIBLE)
                        checkAnswer(currentWord.getSpelling(), userInputEditText.getText().toString());
                }

                break;

                case STAGE_CORRECT: {
                    StudyManager.getInstance().saveStrengthenStatus(answerStatus, answerResult, "https://study.vocab-platform.example/app/studyFlow/saveStrengthenStatus", studySessionId, wordId);
                }

            }
        });

        // Set last, after the watcher and listeners are in place, so results from the request
        // started in initListener reach this handler.
        StudyManager.getInstance().setHandler(handler);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_word_reinforcement;
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @OnClick({R.id.commitButton, R.id.nextStepButton, R.id.re_listen_pronunciation2, R.id.tv_skip, R.id.re_load})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.commitButton:
                // An empty field only shows a prompt and is not counted as an error.
                if (userInputEditText.getText().toString().length() == 0) {
                    showToast("请输入单词");
                } else {
                    userInputEditText.hideKeyboard();
                    checkAnswer(currentWord.getSpelling(), userInputEditText.getText().toString());
                    // Typing is blocked while the result is shown. The next button makes the field
                    // focusable again.
                    userInputEditText.setFocusable(false);
                }
                break;
            case R.id.nextStepButton:
                onNextStep();
                userInputEditText.setFocusable(true);
                break;
            case R.id.re_listen_pronunciation2:
            case R.id.re_load:
                playSound();
                // Dims the replay control for 300 ms as press feedback, using the activity's
                // handler to restore it.
                re_load.setAlpha(0.7f);

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        re_load.setAlpha(1.0f);
                    }
                }, 300);
                break;
            case R.id.tv_skip:
                skipStrengthen();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The player is stopped and HtmlUtils released before the base class tears down.
        mp3Player.stop();
        HtmlUtils.release();
        super.onDestroy();
    }

    void initWindow() {
        // Shows the saving page and asks StudyManager to save. MSG_SAVED then closes the screen
        // through exitWithResult.
        loadingLayout.showLoadingPage(R.string.saving);
        StudyManager.getInstance().saveProgress();
    }

    void onNextStep() {
        // Tag 1 marks the field as moved past the result, while checkAnswer sets tag 2 after a
        // wrong answer.
        userInputEditText.setTag(1);
        switch (step) {
            case STEP_COMMIT: {
                checkAnswer(currentWord.getSpelling(), userInputEditText.getText().toString());

            }
            break;
            case STEP_COPY:
                // Because the watcher keeps the field a correct prefix, reaching the spelling's
                // length means the copy is exact. Only then is the wrong answer saved, and the
                // word views hidden.
                if (userInputEditText.getText().length() < currentWord.getSpelling().length())
                    showToastRes(R.string.cannot_commit_copy_answer);
                else {
                    StudyManager.getInstance().saveStrengthenStatus(answerStatus, answerResult, "https://study.vocab-platform.example/app/studyFlow/saveStrengthenStatus", studySessionId, wordId);
                    engTrTextView.setVisibility(View.INVISIBLE);
                    tv_n.setVisibility(View.INVISIBLE);
                    engExampleTextView.setVisibility(View.GONE);
                }
                break;
            case STEP_FINISH:
                engExampleTextView.setVisibility(View.GONE);
                imgIsright.setVisibility(View.GONE);
                StudyManager.getInstance().saveStrengthenStatus(answerStatus, answerResult, "https://study.vocab-platform.example/app/studyFlow/saveStrengthenStatus", studySessionId, wordId);
                break;
            // The first press after a wrong answer starts the copy stage instead of saving. It
            // sets step to STEP_COPY, so the next press saves.
            case STEP_MISTAKE_ALT: {
                step = STEP_COPY;
                nextStepButton.setText("下一个");

                stage = STAGE_COPY;
                resetInput();
                setHintWithSize(userInputEditText, "请抄写", 16);
                userInputEditText.setEnabled(true);
                userInputEditText.setFocusable(true);
                userInputEditText.setFocusableInTouchMode(true);
                userInputEditText.requestFocus();
                userInputEditText.showKeyboard();
                imgIsright.setVisibility(View.GONE);

            }
            break;
            default:
                break;
        }
    }

    private void checkAnswer(String answer, String userInput) {
        // Hides commit and load and shows next and replay, which stops both the commit button and
        // the keyboard key from submitting again.
        commitButton.setVisibility(View.GONE);
        re_load.setVisibility(View.GONE);
        nextStepButton.setVisibility(View.VISIBLE);
        re_listen_pronunciation2.setVisibility(View.VISIBLE);
        nextStepButton.setTextColor(Color.parseColor("#ff00bd7c"));
        if (answer.equals(String.valueOf(userInput))) {

            HtmlUtils.playRightSound();
            step = STEP_FINISH;
            nextStepButton.setText(R.string.next);

            answerStatus = 1;
            answerResult = 1;
            stage = STAGE_CORRECT;
            imgIsright.setImageResource(R.mipmap.icon_right1);

            engExampleTextView.setVisibility(View.GONE);
            tv_n.setVisibility(View.VISIBLE);
            syllableTextView2.setVisibility(View.VISIBLE);
            engTrTextView.setVisibility(View.VISIBLE);

        } else {
            // Incremented before the field is recolored. The new error rate shows only when the
            // next word's showWord runs.
            errorCount++;
            imgIsright.setImageResource(R.mipmap.icon_wrong);
            if (userInput.equals("")) {
                userInputEditText.setText(null);
            }
            step = STEP_MISTAKE;

            engExampleTextView.setText(currentWord.getSpelling());
            engExampleTextView.setVisibility(View.VISIBLE);
            syllableTextView2.setVisibility(View.VISIBLE);
            engTrTextView.setVisibility(View.VISIBLE);
            tv_n.setVisibility(View.VISIBLE);
            nextStepButton.setText("抄写");

            answerStatus = 2;
            answerResult = 2;
            // Colors the text currently in the field, which at both call sites equals userInput,
            // against the correct spelling.
            SpannableStringBuilder spanned = WordReinforcementActivity.buildColoredDiff(userInputEditText.getText().toString(), currentWord.getSpelling(), this);
            userInputEditText.setText(spanned);
            userInputEditText.setTag(2);

            userInputEditText.hideKeyboard();
        }
        imgIsright.setVisibility(View.VISIBLE);

        // Sent with the same value as STEP_MISTAKE after both right and wrong answers. The
        // handler's switch decides what it triggers.
        handler.sendEmptyMessageDelayed(STEP_MISTAKE, 2000);

    }

    @Override
    public void onMessage(String message) {

    }

    @Override
    public void onResult(boolean success, String result) {

    }

    @Override
    public void onShowLoading() {

    }

    @Override
    public void onHideLoading() {

    }

}
