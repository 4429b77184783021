/*
 * Runs a spelling drill for one word at a time, with the words supplied by StudyManager through a
 * Handler. initState passes spellHandler to StudyManager.start. Each MSG_NEXT_ITEM message carries
 * a WordBean, and setupWordSession uses it to reset the answer state and show letter choices, or
 * the keyboard when the "input_type" preference is true. The learner fills answerChars and
 * commits, and showAnswerResult judges the answer. A wrong answer leads through startRetypeMode,
 * where each letter is checked as it is entered, before handleNextStep passes resultStatus and
 * resultType to StudyManager. Finish, save and failure messages return to the same handler, which
 * may offer a unit test, save progress and then close the activity.
 */
package com.pridalia.app.ui.student.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.core.content.ContextCompat;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridalia.app.R;
import com.pridalia.app.constant.AppConstants;
import com.pridalia.app.base.BaseActivityWithTitle;
import com.pridalia.app.entity.WordBean;
import com.pridalia.app.listener.KeyboardListener;
import com.pridalia.app.listener.ClickListener;
import com.pridalia.app.listener.CourseItemListener;
import com.pridalia.app.listener.TextChangedListener;
import com.pridalia.app.util.ToastUtil;
import com.pridalia.app.util.IntentUtil;
import com.pridalia.app.util.DialogUtil;
import com.pridalia.app.util.Mp3Player;
import com.pridalia.app.util.RandomHelper;
import com.pridalia.app.util.SpUtil;
import com.pridalia.app.view.InputLayout;
import com.pridalia.app.view.LoadingLayout;
import androidx.appcompat.app.AlertDialog;
import com.pridalia.app.util.StudyManager;
import com.pridalia.app.util.HtmlUtils;
import com.pridalia.app.constant.ResultCodes;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class ActivityWordSpell extends BaseActivityWithTitle {
    // 常量
    private static final int MSG_REFRESH_SPELL = 4; // 刷新拼写
    /**
     * Values of nextAction: STEP_ONE commits a copied answer if readyToCommit is set, STEP_TWO
     * enters retype mode, and STEP_THREE submits the result.
     */
    private static final int STEP_ONE = 1;
    private static final int STEP_TWO = 2;
    private static final int STEP_THREE = 3;
    /**
     * Values of mode: MODE_INPUT_ONE accepts any letters and judges them only on commit;
     * MODE_INPUT_TWO checks each letter against the spelling as it is entered and shows the
     * correct result once the word is full.
     */
    private static final int MODE_INPUT_ONE = 1;
    private static final int MODE_INPUT_TWO = 2;
    private Context activityContext = this;
    private int mode;
    /**
     * Picks what a keyboard key does: 0 judges a full-length answer, and 1 (set by the unaware
     * button) accepts only an exact copy, which it submits straight away with status and type 2.
     */
    private int keyMode;
    // UI相关
    @BindView(R.id.syllableTextView)
    TextView syllableTextView;
    @BindView(R.id.inputLayout)
    InputLayout inputLayout;
    @BindView(R.id.commitButton)
    Button commitButton;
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

    // 课程相关
    private WordBean word; // 当前学习的单词
    /**
     * Passed to StudyManager.submitResult. Both are set to 1 when the answer is right the first
     * time, and to 2 after a wrong answer or the unaware button.
     */
    private int resultStatus;
    private int resultType;

    private char[] letterChoices; // 可选字母
    private boolean[] letterAvailable; // 可选字母的状态
    private char[] answerChars; // 用户输入组成的答案
    private int[] letterIndexes; // 用户输入字母在可选字母中的序号
    /**
     * Count of letters placed from the grid, which is also the index of the next empty slot in
     * answerChars and letterIndexes.
     */
    private int answerLength;
    /**
     * Set when a mode-one answer reaches full length; the commit button then judges the answer,
     * and undoLastLetter clears it again.
     */
    private boolean answerComplete;
    /**
     * Read only by STEP_ONE of handleNextStep and cleared for each new word.
     */
    private boolean readyToCommit;
    private int nextAction;

    // 音频播放器
    private Mp3Player soundPlayer;

    /**
     * Receives both StudyManager messages and the timer refresh messages, so all UI changes they
     * trigger run on the handler's thread.
     */
    private Handler spellHandler = new SpellHandler(this); // 拼写事件处理器

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fun_smart_spell;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initState() {
        // set input type
        inputLayout.isUseKeyboard(SpUtil.getInstance().getBoolean("input_type"));
        soundPlayer = new Mp3Player(activityContext);
        // The loading page stays up until the first MSG_NEXT_ITEM reaches setupWordSession, which
        // dismisses it.
        loadingLayout.showLoadingPage(R.string.loading);
        StudyManager.getInstance().start(spellHandler);
    }

    @Override
    protected void setupListeners() {
        // input press event handler
        inputLayout.setOnClickListener(new ClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the input area removes the most recent letter placed from the grid.
                undoLastLetter();
            }
        });

        inputLayout.addTextChangedListener(new TextChangedListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keyboard path. In mode two the character at start is compared with the spelling;
                // on a mismatch that position is shown red and the answer is cut back to the
                // letters before it. For example, with the spelling "cat" and "cb" typed, start is
                // 1, 'a' differs from 'b', index 1 is marked and the answer becomes "c".
                if (s.length() > 0) {
                    if (mode == MODE_INPUT_ONE) {
                        letterIndexes[start] = start;
                    } else if (mode == MODE_INPUT_TWO) {
                        // When start equals the text length, it is stepped back so that it points
                        // at the last character.
                        if (s.length() == start) {
                            start--;
                        }
                        if (word.getSpelling().toCharArray()[start] == s.charAt(start)) {
                            letterIndexes[start] = start;
                        } else {
                            // 标红输入错误的字母，并截去错误输入
                            SpannableStringBuilder spb = new SpannableStringBuilder(word.getSpelling());
                            ForegroundColorSpan fcs = new ForegroundColorSpan(Color.RED);
                            spb.setSpan(fcs, start, start + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            inputLayout.setSpellText(spb);
                            inputLayout.setAnswer(s.subSequence(0, start));
                            // 等待片刻后再消除红色字母
                            Timer spellTimer = new Timer();
                            TimerTask spellTask = new TimerTask() {
                                @Override
                                public void run() {
                                    spellHandler.sendEmptyMessage(MSG_REFRESH_SPELL);
                                }
                            };
                            spellTimer.schedule(spellTask, 500);
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs once the typed text reaches the spelling's length. In mode two, every
                // letter has already passed the check in onTextChanged, so a full-length text
                // counts as correct without a commit.
                if (s.length() == word.getSpelling().length()) {
                    answerChars = s.toString().toCharArray();
                    if (mode == MODE_INPUT_ONE) {
                        commitButton.setBackgroundResource(R.drawable.unified_button_bg);
                        answerComplete = true;
                    } else if (mode == MODE_INPUT_TWO) {
                        showCorrectResult();
                    }
                }
            }
        });
        // 设置每一个item的点击监听事件
        inputLayout.setOnItemClickListener(new CourseItemListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Grid tap. It does nothing once the answer is full, or when the tapped choice is
                // already used.
                if (answerLength < word.getSpelling().length()) {
                    if (letterAvailable[position]) {
                        if (mode == MODE_INPUT_ONE) {
                            letterAvailable[position] = false;
                            answerChars[answerLength] = letterChoices[position];
                            letterIndexes[answerLength] = position;
                            inputLayout.refreshData(letterAvailable, letterChoices);
                            inputLayout.setAnswer(String.valueOf(answerChars));
                            answerLength++;
                        } else if (mode == MODE_INPUT_TWO) {
                            // Mode two accepts a tap only if it matches the next expected letter.
                            // A wrong tap leaves answerLength and the choice unchanged and briefly
                            // marks that slot red; for example, with the spelling "dog" and
                            // answerLength 1, tapping 'g' marks index 1.
                            if (word.getSpelling().toCharArray()[answerLength] == letterChoices[position]) {
                                answerChars[answerLength] = letterChoices[position];
                                letterAvailable[position] = false;
                                answerChars[answerLength] = letterChoices[position];
                                letterIndexes[answerLength] = position;
                                inputLayout.refreshData(letterAvailable, letterChoices);
                                inputLayout.setAnswer(String.valueOf(answerChars));
                                answerLength++;
                            } else {
                                // 显示团的用户输入错误字母并标识红色
                                SpannableStringBuilder spb = new SpannableStringBuilder(word.getSpelling());
                                ForegroundColorSpan fcs = new ForegroundColorSpan(Color.RED);
                                spb.setSpan(fcs, answerLength, answerLength + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                inputLayout.setSpellText(spb);
                                // 等待片刻后再消除红色字母
                                Timer spellTimer = new Timer();
                                TimerTask spellTask = new TimerTask() {
                                    @Override
                                    public void run() {
                                        spellHandler.sendEmptyMessage(MSG_REFRESH_SPELL);
                                    }
                                };
                                spellTimer.schedule(spellTask, 500);
                            }
                        }
                    }
                    // Checked after every tap, so the answer is enabled for commit in mode one, or
                    // shown as correct in mode two, as soon as the last slot fills.
                    if (answerLength == word.getSpelling().length()) {
                        if (mode == MODE_INPUT_ONE) {
                            commitButton.setBackgroundResource(R.drawable.unified_button_bg);
                            answerComplete = true;
                        } else if (mode == MODE_INPUT_TWO) {
                            showCorrectResult();
                        }
                    }
                }
            }
        });

        inputLayout.setKeyListener(new KeyboardListener() {
            @Override
            public void onKey(int type, String key) {
                switch (keyMode) {
                    case 0:
                        // Judges answerChars, which afterTextChanged fills once the typed text
                        // reaches full length; a shorter key string only shows a toast.
                        if (!TextUtils.isEmpty(key) && key.length() == word.getSpelling().length()) {
                            showAnswerResult(word.getSpelling(), answerChars);
                            inputLayout.hideKeyboard();
                        } else {
                            ToastUtil.show(R.string.cannot_commit_answer);
                        }
                        break;
                    case 1:
                        // Copy mode: the typed text must equal the spelling exactly before the
                        // result is submitted with status and type 2.
                        if (word.getSpelling().equals(String.valueOf(key))) {
                            resultStatus = 2;
                            resultType = 2;
                            StudyManager.getInstance().submitResult(resultStatus, resultType);
                            inputLayout.hideKeyboard();
                        } else {
                            ToastUtil.show(R.string.cannot_commit_copy_answer);
                        }
                        break;
                }
            }
        });

    }

    @Override
    @OnClick({2131755319, 2131755335, 2131755284, 2131755315, 2131755316})
    public void onClick(View view) {
        // All five clickable views are routed here, and the view id selects the action.
        switch (view.getId()) {
            case R.id.nextStepButton:
                handleNextStep();
                break;
            case R.id.unawareButton:
                // The result values are set after showAnswerResult, so they stay 2 even if the
                // current answer happens to match and showAnswerResult set them to 1.
                keyMode = 1;
                showAnswerResult(word.getSpelling(), answerChars);
                resultStatus = 2;
                resultType = 2;
                break;
            case R.id.commitButton:
                if (answerComplete) {
                    showAnswerResult(word.getSpelling(), answerChars);
                } else {
                    ToastUtil.show(R.string.cannot_commit_answer);
                }
                break;
            case R.id.syllableTextView:
                // Reveals the syllable text in place of the prompt text set for each word.
                syllableTextView.setBackgroundResource(R.drawable.bg_unit_available_default);
                syllableTextView.setText("[" + word.getSyllable() + "]");
                break;
            case R.id.soundTextView:
                playSound();
                break;
            default:
                break;
        }
    }

    /**
     * Both buttons save progress. Confirm also starts ActivityWordQuiz with a bundle describing
     * the unit quiz for the current program and unit.
     */
    private void showUnitTestDialog() {
        DialogUtil.showDialog(this, R.string.prompt, R.string.unit_test,
                R.string.confirm, R.string.cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        saveProgress();
                        app.device_int = 111;
                        app.quizType = 8;
                        app.device = "\u5355\u5143\u6d4b\u8bd5";
                        Bundle bundle = new Bundle();
                        bundle.putInt("title", R.string.unit_quiz);
                        bundle.putString("subtitle", app.programCNName + app.unitName +
                                AppConstants.getStudyModeName(1));
                        bundle.putString("programName", app.programName);
                        bundle.putString("unitName", app.unitName);
                        bundle.putInt("quizTypeId", 15); // 15 means unit test
                        IntentUtil.startActivity(activity, ActivityWordQuiz.class, bundle);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        saveProgress();
                    }
                });
    }

    /**
     * 保存学习进度
     */
    void saveProgress() {
        // Saving finishes asynchronously. StudyManager answers with MSG_SAVED, which makes the
        // handler call exitWithResult.
        loadingLayout.showLoadingPage(R.string.saving);
        StudyManager.getInstance().saveProgress();
    }

    /**
     * Compares the whole answer with the spelling. On a mismatch it marks each differing position
     * red; answerChars is sized to the spelling, so the loop stays in range. For example, with the
     * spelling "cat" and the answer "c_t", index 1 turns red, nextAction becomes STEP_TWO and the
     * button reads copy.
     */
    private void showAnswerResult(String spelling, char[] answerChars) {

        inputLayout.showSpell(View.VISIBLE);
        inputLayout.showJudge(View.VISIBLE);
        nextStepButton.setVisibility(View.VISIBLE);
        syllableTextView.setBackgroundResource(R.drawable.bg_unit_available_default);
        syllableTextView.setText("[" + word.getSyllable() + "]");
        nextStepButton.setBackgroundResource(R.drawable.unified_button_primary);
        nextStepButton.setTextColor(ContextCompat.getColor(this, R.color.white_text_primary));

        if (spelling.equals(String.valueOf(answerChars))) {
            HtmlUtils.playRightSound();
            inputLayout.setSpellText(spelling);
            inputLayout.setJudgeBitmap(R.mipmap.dui);
            nextAction = STEP_THREE;
            nextStepButton.setText(R.string.next);
            resultStatus = 1;
            resultType = 1;
        } else {
            char[] answer = spelling.toCharArray();
            SpannableStringBuilder spb = new SpannableStringBuilder(spelling);
            for (int i = 0; i < answer.length; i++) {
                if (answerChars[i] != answer[i]) {
                    ForegroundColorSpan fcs = new ForegroundColorSpan(Color.RED);
                    spb.setSpan(fcs, i, i + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            }
            inputLayout.setSpellText(spb);
            nextAction = STEP_TWO;
            nextStepButton.setText(R.string.copy);
            resultStatus = 2;
            resultType = 2;
            inputLayout.setJudgeBitmap(R.mipmap.cuo);
        }
        // Once judged, the undo control and the letter grid are hidden and the meaning is shown,
        // so no more letters can be placed.
        inputLayout.showRepeal(View.INVISIBLE);
        inputLayout.showGrid(View.GONE);
        inputLayout.showMeaning(View.VISIBLE);
        inputLayout.setMeaning(word.getMeaning());
    }

    private void exitWithResult() {
        // The REFRESH result code tells the calling screen to reload.
        setResult(ResultCodes.REFRESH);
        finish();
    }

    void handleNextStep() {
        // Acts on the nextAction chosen by the latest judgement or by startRetypeMode.
        switch (nextAction) {
            case STEP_ONE:
                if (readyToCommit) {
                    showAnswerResult(word.getSpelling(), answerChars);
                } else {
                    ToastUtil.show(R.string.cannot_commit_copy_answer);
                }
                break;
            case STEP_TWO:
                startRetypeMode();
                break;
            case STEP_THREE:
                StudyManager.getInstance().submitResult(resultStatus, resultType);
                break;
        }
    }

    // 重新输入模式
    private void startRetypeMode() {
        // Resets the answer for a second try in mode two. The existing letterChoices are reused
        // unshuffled, and every choice is enabled again.
        mode = MODE_INPUT_TWO;
        nextAction = STEP_ONE;
        answerLength = 0;
        inputLayout.showMeaning(View.GONE);
        inputLayout.showGrid(View.VISIBLE);
        nextStepButton.setText(R.string.commit);
        answerChars = new char[word.getSpelling().length()];
        letterIndexes = new int[word.getSpelling().length()];
        for (int i = 0; i < answerChars.length; i++) {
            answerChars[i] = '_';
        }
        inputLayout.setSpellText(word.getSpelling());
        // When the preference is true, keyboard input is in use, so no placeholder underscores are
        // shown and the letter grid is not refreshed.
        if (!SpUtil.getInstance().getBoolean("input_type")) {
            inputLayout.setAnswer(String.valueOf(answerChars));
        } else {
            inputLayout.setAnswer(null);
        }
        inputLayout.showJudge(View.INVISIBLE);
        nextStepButton.setBackgroundResource(R.drawable.unified_button_secondary_default);
        nextStepButton.setTextColor(ContextCompat.getColor(this, R.color.dark_text_disable_hint));
        letterAvailable = new boolean[letterChoices.length];
        for (int i = 0; i < letterAvailable.length; i++) {
            letterAvailable[i] = true;
        }
        playSound();
        if (!SpUtil.getInstance().getBoolean("input_type")) {
            inputLayout.refreshData(letterAvailable, letterChoices);
        }
    }

    /**
     * Reached when a mode-two answer is complete. resultStatus and resultType are left as the
     * earlier wrong judgement set them, and STEP_THREE then submits those values.
     */
    private void showCorrectResult() {
        inputLayout.showSpell(View.VISIBLE);
        inputLayout.showJudge(View.VISIBLE);
        inputLayout.setJudgeBitmap(R.mipmap.dui);
        nextStepButton.setVisibility(View.VISIBLE);
        nextAction = STEP_THREE;
        nextStepButton.setText(R.string.next);
        nextStepButton.setBackgroundResource(R.drawable.unified_button_bg);
    }

    // 撤除上一个字母
    void undoLastLetter() {
        // Editing again disables commit until the answer is full once more.
        if (answerComplete) {
            commitButton.setTextColor(ContextCompat.getColor(this, R.color.dark_text_disable_hint));
            answerComplete = false;
        }
        // letterIndexes maps each slot to the choice it used. For example, with the choices
        // ['t','a','c'] and the answer "ca_", slot 1 has index 1, so undo restores '_' at slot 1
        // and re-enables choice 1.
        if (answerLength > 0) {
            answerLength--;
            answerChars[answerLength] = '_';
            inputLayout.setAnswer(String.valueOf(answerChars));
            letterAvailable[letterIndexes[answerLength]] = true;
            inputLayout.refreshData(letterAvailable, letterChoices);
        }
    }

    @Override
    public void onBackPressed() {
        // Back, and the title bar's back action in handleBack, both ask for confirmation; choosing
        // exit saves progress, and the activity closes after MSG_SAVED arrives.
        confirmExit();
    }

    private void confirmExit() {
        DialogUtil.showDialog(this, R.string.prompt, R.string.exit_alert,
                R.string.exit, R.string.cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        saveProgress();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }

    @Override
    public void handleBack() {
        confirmExit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any audio still playing when the screen is destroyed.
        soundPlayer.stop();
    }

    private void playSound() {
        soundPlayer.playUrl(Mp3Player.MODE_SINGLE, word.getSoundFile());
    }

    /**
     * Holds the activity through a WeakReference, so queued or delayed messages do not keep a
     * destroyed activity in memory; messages that arrive after it has been collected are dropped.
     */
    private static class SpellHandler extends Handler {
        WeakReference<ActivityWordSpell> activityRef;

        SpellHandler(ActivityWordSpell activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ActivityWordSpell activity = activityRef.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                // 消息类
                case MSG_REFRESH_SPELL:
                    // Redraws the spelling without spans, which clears the red letter set by a
                    // wrong entry.
                    activity.inputLayout.setSpellText(activity.word.getSpelling());
                    break;
                // 数据类
                case StudyManager.MSG_NEXT_ITEM:
                    // The next word arrives as msg.obj and is laid out by setupWordSession.
                    activity.word = (WordBean) msg.obj;
                    activity.setupWordSession();
                    break;
                // 事件类
                case StudyManager.MSG_FINISHED:
                    activity.loadingLayout.showInfoPage(R.string.review_complete);
                    // reviewType is compared through its string form. "1" offers a unit test only
                    // in review mode and otherwise shows a completion dialog, "2" always offers
                    // the unit test, and any other value saves at once.
                    if (String.valueOf(activity.app.reviewType).equals("1")) {
                        if (activity.app.isReviewMode) {
                            activity.showUnitTestDialog();
                        } else {
                            new AlertDialog.Builder(activity).setTitle(R.string.prompt).
                                    setMessage(R.string.review_complete).
                                    setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            activity.saveProgress();
                                        }
                                    }).create().show();
                        }
                    } else if (String.valueOf(activity.app.reviewType).equals("2")) {
                        activity.showUnitTestDialog();
                    } else {
                        activity.saveProgress();
                    }
                    break;
                case StudyManager.MSG_FAILED:
                    // Removes the loading page so that the screen is not left blocked.
                    activity.loadingLayout.dismiss();
                    break;
                case StudyManager.MSG_SAVED:
                    activity.exitWithResult();
                    break;
                // 错误类
                case 16385:
                    ToastUtil.show(R.string.sdcard_not_found);
                    break;
                case StudyManager.MSG_NO_ITEM:
                    ToastUtil.show(R.string.get_word_failed);
                    break;
                case Mp3Player.MSG_LOAD_FAILED:
                    ToastUtil.show(R.string.download_sound_fail);
                    break;
            }
        }
    }

    /**
     * Resets all per-word state for mode one and rebuilds the display. answerChars and
     * letterIndexes are sized to the spelling, and the keyboard is limited to that many
     * characters.
     */
    private void setupWordSession() {
        mode = MODE_INPUT_ONE;
        keyMode = 0;
        answerLength = 0;
        answerChars = new char[word.getSpelling().length()];

        syllableTextView.setBackgroundResource(R.drawable.prompt_bg);
        inputLayout.showSpell(View.INVISIBLE);
        inputLayout.showGrid(View.VISIBLE);
        inputLayout.showJudge(View.INVISIBLE);
        inputLayout.setProgress(word.getStrengthPer());
        nextStepButton.setVisibility(View.INVISIBLE);
        answerComplete = false;
        readyToCommit = false;
        commitButton.setTextColor(ContextCompat.getColor(this, R.color.dark_text_disable_hint));
        nextStepButton.setText(R.string.commit);
        inputLayout.showRepeal(View.VISIBLE);
        inputLayout.showMeaning(View.GONE);
        syllableTextView.setText(R.string.prompt);
        letterIndexes = new int[word.getSpelling().length()];
        for (int i = 0; i < answerChars.length; i++) {
            answerChars[i] = '_';
        }
        inputLayout.setMaxLength((answerChars.length));
        if (!SpUtil.getInstance().getBoolean("input_type")) {
            inputLayout.setAnswer(String.valueOf(answerChars));
        } else {
            inputLayout.setAnswer(null);
        }
        // letterAvailable is sized from letterChoices rather than from the spelling, so the grid
        // state matches however many choices the shuffle returns.
        letterChoices = RandomHelper.shuffleLetters(word.getSpelling());
        letterAvailable = new boolean[letterChoices.length];
        for (int i = 0; i < letterAvailable.length; i++) {
            letterAvailable[i] = true;
        }
        if (!SpUtil.getInstance().getBoolean("input_type")) {
            inputLayout.refreshData(letterAvailable, letterChoices);
        }
        learnedTextView.setText(String.valueOf(word.getSessionLearned()));
        droppedTextView.setText(String.valueOf(word.getSessionDropped()));
        reviewedTextView.setText(String.valueOf(word.getSessionReviewed()));
        // Shows progress as the number of words viewed out of the total.
        rateTextView.setText(word.getWordsViewed() +
                "/" + word.getTotalWords());
        loadingLayout.dismiss();
        playSound();
    }


}
