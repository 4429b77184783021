/*
 * Runs one dictation screen driven by StudyManager: the handler receives each word, initWordView
 * resets the board to listen mode, and the learner spells the word either by tapping shuffled
 * letter tiles or by typing, as the input_type preference chooses. Committing calls showResult,
 * which marks mismatched letters red and moves stage to done for a correct answer or to check for
 * a wrong one. From check the next button starts a copy phase that accepts only the correct next
 * letter; finishing it reaches done, where the next button hands resultType and resultStatus to
 * StudyManager. Leaving saves progress, and the screen closes only when the saved message reaches
 * the handler.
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
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import com.pridalia.app.util.StudyManager;
import com.pridalia.app.entity.WordBean;
import com.pridalia.app.listener.ClickListener;
import com.pridalia.app.listener.KeyboardListener;
import com.pridalia.app.listener.TextChangedListener;
import com.pridalia.app.listener.CourseItemListener;
import com.pridalia.app.util.HtmlUtils;
import com.pridalia.app.util.DialogUtil;
import com.pridalia.app.util.IntentUtil;
import com.pridalia.app.util.SpUtil;
import com.pridalia.app.util.RandomHelper;
import com.pridalia.app.util.Mp3Player;
import com.pridalia.app.util.ToastUtil;
import com.pridalia.app.view.InputLayout;
import com.pridalia.app.view.LoadingLayout;
import com.pridalia.app.constant.ResultCodes;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Word dictation: the word is spelled from its meaning; after a wrong answer
 * the correct spelling has to be copied.
 */
public class ActivityWordDictate extends BaseActivityWithTitle {
    /**
     * Values of dictateMode: listen is the free spelling attempt, and copy accepts only the
     * correct next letter. SPELL_MODE_FLAG is not a mode but the handler message that redraws the
     * unmarked spelling after a wrong copy letter.
     */
    private static final int SPELL_MODE_LISTEN = 1;
    private static final int SPELL_MODE_COPY = 2;
    private static final int SPELL_MODE_FLAG = 4;
    /**
     * Values of stage, read by handleNextStep to choose what the next button does: fill commits,
     * check opens the copy phase, and done submits the result.
     */
    private static final int STAGE_FILL = 1;
    private static final int STAGE_CHECK = 2;
    private static final int STAGE_DONE = 3;

    @BindView(R.id.learnedTextView)
    TextView learnedTextView;
    @BindView(R.id.droppedTextView)
    TextView droppedTextView;
    @BindView(R.id.reviewedTextView)
    TextView reviewedTextView;
    @BindView(R.id.rateTextView)
    TextView rateTextView;

    @BindView(R.id.meaningTextView)
    TextView meaningTextView;
    @BindView(R.id.commitButton)
    Button commitButton;
    @BindView(R.id.nextStepButton)
    Button nextStepButton;
    @BindView(R.id.inputLayout)
    InputLayout inputLayout;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;

    /**
     * Passed unchanged to StudyManager.commitAnswer; showResult sets them to 1/1 for a correct
     * answer and 1/2 for a wrong one, giving up and the copy-by-keyboard path to 2/2.
     */
    private int resultType, resultStatus;

    /**
     * stage drives handleNextStep; inputMode picks the keyboard listener branch, 0 for a first
     * attempt and 1 after the unaware button, which expects the spelling copied exactly.
     */
    private int stage, inputMode;

    /**
     * answerComplete is set once every slot is filled in listen mode and gates the commit button;
     * canCommit gates the fill stage of handleNextStep and is reset to false for each word.
     */
    private boolean answerComplete, canCommit;

    private Mp3Player soundPlayer;
    private WordBean word;

    // Positions of answer chars in the scrambled letters array.
    private int[] answerPositions;
    /**
     * Current answer with one char per spelling letter and '_' in unfilled slots; showResult
     * compares it position by position, so it is always allocated at the spelling's length.
     */
    private char[] answerChars;
    /**
     * The word's letters in shuffled order, shown as tiles; indexes match letterAvailable.
     */
    private char[] spellingChars;
    /**
     * Number of filled slots, which is also the index of the next slot to fill and, in copy mode,
     * of the spelling letter expected next.
     */
    private int answerCount;
    private int dictateMode;
    /**
     * False for a tile already placed in the answer; deleteLastLetter sets it back through
     * answerPositions.
     */
    private boolean[] letterAvailable;

    private Context activityContext = this;
    /**
     * Created on the main thread, so messages from StudyManager and from the Timer tasks below are
     * handled there, where views may be changed.
     */
    private Handler handler = new MessageHandler(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fun_smart_dictate;
    }

    @Override
    protected void initData() {
        // Nothing to do.
    }

    @Override
    protected void initState() {
        // The input_type preference selects the keyboard over letter tiles; initWordView and
        // startCopyPhase read it again to decide whether tiles are drawn and whether the field
        // starts empty.
        inputLayout.isUseKeyboard(SpUtil.getInstance().getBoolean("input_type"));

        soundPlayer = new Mp3Player(activityContext);
        // Hands StudyManager the handler; words arrive as MSG_NEXT_ITEM, so the loading page stays
        // until initWordView dismisses it for the first word.
        StudyManager.getInstance().start(handler);
        loadingLayout.showLoadingPage(R.string.getting_word);
    }

    @Override
    protected void setupTimer() {
        // A click on the input layout removes the last tapped letter.
        inputLayout.setOnClickListener(new ClickListener() {
            @Override
            public void onClick(View v) {
                deleteLastLetter();
            }
        });

        inputLayout.addTextChangedListener(new TextChangedListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    // Keyboard typing in listen mode only records each slot as its own position;
                    // the letters are judged later in showResult.
                    if (dictateMode == SPELL_MODE_LISTEN) {
                        //listening mode.
                        answerPositions[start] = start;
                    } else if (dictateMode == SPELL_MODE_COPY) {
                        //copy mode.
                        if (s.length() == start) {
                            //delete key.
                            start = start - 1;
                        }
                        // After a deletion at the end, start equals the new length, so the check
                        // steps back to the last remaining character. Example with spelling cat:
                        // typing x after ca gives s = cax and start 2; t differs from x, so index
                        // 2 turns red and the answer is cut back to ca.
                        if (word.getSpelling().toCharArray()[start] == s.charAt(start)) {
                            answerPositions[start] = start;
                        } else {
                            SpannableStringBuilder spellBuilder = new SpannableStringBuilder(word.getSpelling());
                            spellBuilder.setSpan(new ForegroundColorSpan(Color.RED), start, start + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                            inputLayout.setSpellText(spellBuilder);
                            inputLayout.setAnswer(s.subSequence(0, start));
                            // Timer runs its task on its own thread, so the reset after 500 ms
                            // goes through the handler, whose SPELL_MODE_FLAG case redraws the
                            // plain spelling on the main thread.
                            new Timer().schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    handler.sendEmptyMessage(SPELL_MODE_FLAG);
                                }
                            }, 500L);
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a full-length text becomes the answer; shorter text leaves answerChars as
                // it was.
                if (s.length() == word.getSpelling().length()) {
                    answerChars = s.toString().toCharArray();
                    if (dictateMode == SPELL_MODE_LISTEN) {
                        answerComplete = true;
                        commitButton.setBackgroundResource(R.drawable.unified_button_bg);
                    } else if (dictateMode == SPELL_MODE_COPY) {
                        // In copy mode reaching full length goes straight to the correct-result
                        // view without a further comparison.
                        showCorrectResult();
                    }
                }
            }
        });

        inputLayout.setOnItemClickListener(new CourseItemListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Taps are ignored once every slot is filled, and taps on a used tile are ignored
                // too.
                if (answerCount < word.getSpelling().length()) {
                    if (letterAvailable[position]) {
                        if (dictateMode == SPELL_MODE_LISTEN) {
                            letterAvailable[position] = false;
                            // Example: spelling cat shuffled to t, a, c; tapping position 2 puts c
                            // in slot 0 and stores 2 in answerPositions[0], so a later delete can
                            // re-enable that tile.
                            answerChars[answerCount] = spellingChars[position];
                            answerPositions[answerCount] = position;
                            // Refresh letters and edittext.
                            inputLayout.refreshData(letterAvailable, spellingChars);
                            inputLayout.setAnswer(String.valueOf(answerChars));
                            answerCount++;
                        } else if (dictateMode == SPELL_MODE_COPY) {
                            // Copy mode accepts a tile only if its letter equals the spelling
                            // letter at the next slot; otherwise the tile stays free, answerCount
                            // stays, and the expected letter shows red for 500 ms.
                            if (word.getSpelling().toCharArray()[answerCount] == spellingChars[position]) {
                                answerChars[answerCount] = spellingChars[position];
                                letterAvailable[position] = false;
                                answerChars[answerCount] = spellingChars[position];
                                answerPositions[answerCount] = position;
                                // Refresh letters and edittext.
                                inputLayout.refreshData(letterAvailable, spellingChars);
                                inputLayout.setAnswer(String.valueOf(answerChars));
                                answerCount++;
                            } else {
                                SpannableStringBuilder spellBuilder = new SpannableStringBuilder(word.getSpelling());
                                spellBuilder.setSpan(new ForegroundColorSpan(Color.RED), answerCount, answerCount + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                                inputLayout.setSpellText(spellBuilder);
                                new Timer().schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        handler.sendEmptyMessage(SPELL_MODE_FLAG);
                                    }
                                }, 500L);
                            }
                        }
                    }
                    // Checked after every tap, so the last accepted letter at once enables commit
                    // in listen mode or ends the copy phase.
                    if (answerCount == word.getSpelling().length()) {
                        if (dictateMode == SPELL_MODE_LISTEN) {
                            commitButton.setBackgroundResource(R.drawable.unified_button_bg);
                            answerComplete = true;
                        } else if (dictateMode == SPELL_MODE_COPY) {
                            showCorrectResult();
                        }
                    }
                }
            }
        });

        inputLayout.setKeyListener(new KeyboardListener() {
            @Override
            public void onKey(int keyType, String input) {
                switch (inputMode) {
                    case 0:
                        //Type in spelling and press commit.
                        if (TextUtils.isEmpty(input) || input.length() != word.getSpelling().length()) {
                            ToastUtil.showLong(R.string.cannot_commit_answer);
                            return;
                        } else {
                            showResult(word.getSpelling(), answerChars);
                            inputLayout.hideKeyboard();
                        }
                        break;
                    case 1:
                        //Copy spelling and check
                        if (word.getSpelling().equals(String.valueOf(input))) {
                            resultType = 2;
                            resultStatus = 2;
                            StudyManager.getInstance().submitResult(resultType, resultStatus);
                            inputLayout.hideKeyboard();
                        } else {
                            ToastUtil.show(R.string.cannot_commit_copy_answer);
                            return;
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void onQuizFinishedAction() {
        showExitDialog();
    }

    /**
     * Ends the copy phase: shows the spelling with the right mark and sets stage to done, so the
     * next button submits the resultType and resultStatus left by the earlier showResult or by the
     * unaware button.
     */
    private void showCorrectResult() {
        inputLayout.showSpell(View.VISIBLE);
        inputLayout.showJudge(View.VISIBLE);
        inputLayout.setJudgeBitmap(R.mipmap.dui);
        nextStepButton.setVisibility(View.VISIBLE);
        stage = STAGE_DONE;
        nextStepButton.setText(R.string.next);
        nextStepButton.setBackgroundResource(R.drawable.unified_button_primary);
        nextStepButton.setTextColor(ContextCompat.getColor(this, R.color.white_text_primary));
    }

    /**
     * Resets all per-word state for a word from StudyManager: listen mode, inputMode 0, an empty
     * answer, a fresh shuffle with every tile available, and the session counters; the next button
     * is hidden until showResult sets a new stage.
     */
    private void initWordView() {
        dictateMode = SPELL_MODE_LISTEN;
        inputMode = 0;
        answerCount = 0;
        // Init answer array
        answerChars = new char[word.getSpelling().length()];
        inputLayout.setProgress(word.getStrengthPer());
        inputLayout.showSpell(View.INVISIBLE);
        inputLayout.showGrid(View.VISIBLE);
        inputLayout.showJudge(View.INVISIBLE);
        inputLayout.showRepeal(View.VISIBLE);
        // Limits typed input to the spelling length, which afterTextChanged relies on when it
        // treats a full-length text as the whole answer.
        inputLayout.setMaxLength(word.getSpelling().length());
        nextStepButton.setVisibility(View.INVISIBLE);
        commitButton.setTextColor(ContextCompat.getColor(this, R.color.dark_text_disable_hint));
        answerComplete = false;
        canCommit = false;

        meaningTextView.setText(word.getMeaning());
        meaningTextView.setVisibility(View.VISIBLE);

        // Init answer positions array
        answerPositions = new int[word.getSpelling().length()];

        // Refresh answer field
        for (int i = 0; i < answerChars.length; i++) {
            // '_' marks an empty slot on the tile display; with the keyboard the field starts
            // empty instead.
            answerChars[i] = '_';
        }

        if (!SpUtil.getInstance().getBoolean("input_type")) {
            inputLayout.setAnswer(String.valueOf(answerChars));
        } else {
            inputLayout.setAnswer(null);
        }

        //Scrambles word.
        spellingChars = RandomHelper.shuffleLetters(word.getSpelling());
        nextStepButton.setBackgroundResource(R.drawable.unified_button_primary_default);
        nextStepButton.setTextColor(ContextCompat.getColor(this, R.color.dark_text_disable_hint));

        letterAvailable = new boolean[spellingChars.length];
        for (int i = 0; i < letterAvailable.length; i++) {
            letterAvailable[i] = true;
        }
        if (!SpUtil.getInstance().getBoolean("input_type")) {
            inputLayout.refreshData(letterAvailable, spellingChars);
        }

        learnedTextView.setText(String.valueOf(word.getSessionLearned()));
        droppedTextView.setText(String.valueOf(word.getSessionDropped()));
        reviewedTextView.setText(String.valueOf(word.getSessionReviewed()));
        rateTextView.setText(word.getWordsViewed() + "/" + word.getTotalWords());
        loadingLayout.dismiss();
    }

    /**
     * Offers the unit quiz. Confirm saves progress and opens ActivityWordQuiz with the program and
     * unit names taken from app, while cancel saves and exits through saveAndExit.
     */
    private void showUnitTestDialog() {
        DialogUtil.showDialog(this,
                R.string.prompt,
                R.string.unit_test,
                R.string.confirm,
                R.string.cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        StudyManager.getInstance().saveProgress();

                        //Unit test.
                        app.device_int = 111;
                        app.quizType = 8;
                        app.device = "单元测试";
                        Bundle bundle = new Bundle();
                        bundle.putInt("title", R.string.unit_quiz);
                        bundle.putString("subtitle", app.programCNName + app.unitName + " - "
                                + AppConstants.getStudyModeName(21));
                        bundle.putString("programName", app.programName);
                        bundle.putString("unitName", app.unitName);
                        bundle.putInt("quizTypeId", 22);
                        IntentUtil.startActivity(activity, ActivityWordQuiz.class, bundle);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        saveAndExit();
                    }
                });
    }

    /**
     * Only starts the save; the screen closes later when the handler gets the saved message
     * (StudyManager.MSG_SAVED).
     */
    void saveAndExit() {
        loadingLayout.showLoadingPage(R.string.saving);
        StudyManager.getInstance().saveProgress();
    }

    @Override
    @OnClick({R.id.commitButton, R.id.nextStepButton, R.id.unawareButton})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nextStepButton:
                handleNextStep();
                break;
            case R.id.unawareButton:
                // Giving up: inputMode 1 makes the keyboard listener expect an exact copy,
                // showResult shows the spelling with wrong letters marked, and the result values
                // are set afterwards so they replace the ones showResult just assigned.
                inputMode = 1;
                showResult(word.getSpelling(), answerChars);
                resultType = STAGE_CHECK;
                resultStatus = STAGE_CHECK;
                break;
            case R.id.commitButton:
                // answerComplete is only set in listen mode when every slot is filled, so a
                // partial answer just shows a hint.
                if (answerComplete) {
                    showResult(word.getSpelling(), answerChars);
                } else {
                    ToastUtil.showLong(R.string.cannot_commit_answer);
                    return;
                }
                break;
        }
    }

    /**
     * Holds the activity weakly so a queued message, such as one from a pending Timer, does not
     * keep a closed screen alive; once the activity is gone, the message is dropped.
     */
    private static class MessageHandler extends Handler {
        WeakReference<ActivityWordDictate> activityRef;

        MessageHandler(ActivityWordDictate activity) {
            activityRef = new WeakReference<ActivityWordDictate>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final ActivityWordDictate activity = activityRef.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case StudyManager.MSG_FINISHED:
                    // Session completed.
                    activity.loadingLayout.showInfoPage(R.string.review_complete);
                    // reviewMode "1" offers the unit test only while a review is pending; mode "2"
                    // always offers it; any other saves at once.
                    if (String.valueOf(activity.app.reviewType).equals("1")) {
                        if (activity.app.isReviewMode) {
                            activity.showUnitTestDialog();
                        } else {
                            DialogUtil.showDialog(activity,
                                    R.string.prompt,
                                    R.string.review_complete,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            activity.saveAndExit();
                                        }
                                    });
                        }
                    } else if (String.valueOf(activity.app.reviewType).equals("2")) {
                        activity.showUnitTestDialog();
                    } else {
                        activity.saveAndExit();
                    }
                    break;
                case StudyManager.MSG_NEXT_ITEM:
                    // Next word loaded.
                    activity.word = (WordBean) msg.obj;
                    activity.initWordView();
                    break;
                case SPELL_MODE_FLAG:
                    // Clears the red mark that a wrong copy letter set 500 ms earlier.
                    activity.inputLayout.setSpellText(activity.word.getSpelling());
                    break;
                case StudyManager.MSG_NO_ITEM:
                    ToastUtil.showLong(R.string.get_word_failed);
                    break;
                case Mp3Player.MSG_LOAD_FAILED:
                    ToastUtil.showLong(R.string.download_sound_fail);
                    break;
                case StudyManager.MSG_SAVED:
                    // Progress saved, leave the screen.
                    activity.setResult(ResultCodes.REFRESH);
                    activity.finish();
                    break;
                case 16385:
                    ToastUtil.showLong(R.string.sdcard_not_found);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Compares spell with input slot by slot, so input needs at least spell.length() entries.
     * Example: spell cat with input cot marks index 1 red, sets stage to check and the result to
     * 1/2; an exact match plays the right sound, sets stage to done and the result to 1/1.
     */
    private void showResult(String spell, char[] input) {

        inputLayout.showSpell(View.VISIBLE);
        inputLayout.showJudge(View.VISIBLE);
        inputLayout.showRepeal(View.INVISIBLE);
        inputLayout.showGrid(View.GONE);
        nextStepButton.setVisibility(View.VISIBLE);
        nextStepButton.setBackgroundResource(R.drawable.unified_button_primary);
        nextStepButton.setTextColor(ContextCompat.getColor(this, R.color.white_text_primary));

        if (spell.equals(String.valueOf(input))) {
            HtmlUtils.playRightSound();
            inputLayout.setSpellText(spell);
            inputLayout.setJudgeBitmap(R.mipmap.dui);
            // If answer is correct, then can go to the next word.
            stage = STAGE_DONE;
            nextStepButton.setText(R.string.next);
            resultType = 1;
            resultStatus = 1;
        } else {
            char[] spellChar = spell.toCharArray();
            SpannableStringBuilder spellBuilder = new SpannableStringBuilder(spell);
            for (int i = 0; i < spellChar.length; i++) {
                if (input[i] != spellChar[i]) {
                    spellBuilder.setSpan(new ForegroundColorSpan(Color.RED), i, i + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            }
            inputLayout.setSpellText(spellBuilder);

            // If answer is wrong, user can copy to check spelling.
            stage = STAGE_CHECK;
            nextStepButton.setText(R.string.copy);
            resultType = 1;
            resultStatus = 2;
            inputLayout.setJudgeBitmap(R.mipmap.cuo);
        }

        //Show word meaning.
        meaningTextView.setVisibility(View.VISIBLE);
        meaningTextView.setText(word.getMeaning());
    }

    /**
     * The stage chooses the action: fill commits only when canCommit is set, check starts the copy
     * phase, and done hands the stored result values to StudyManager.
     */
    void handleNextStep() {
        switch (stage) {
            case STAGE_FILL:
                if (canCommit) {
                    showResult(word.getSpelling(), answerChars);
                } else {
                    ToastUtil.show(R.string.cannot_commit_copy_answer);
                    return;
                }
                break;
            case STAGE_CHECK:
                startCopyPhase();
                break;
            case STAGE_DONE:
                StudyManager.getInstance().submitResult(resultType, resultStatus);
                break;
            default:
                break;
        }
    }

    /**
     * Restarts the board for copying the shown spelling: copy mode, stage fill, an empty answer
     * and every tile available again in the same shuffled order, then plays the word's sound.
     */
    private void startCopyPhase() {
        dictateMode = SPELL_MODE_COPY;
        stage = STAGE_FILL;
        answerCount = 0;
        inputLayout.showGrid(View.VISIBLE);
        inputLayout.showJudge(View.INVISIBLE);
        inputLayout.setSpellText(word.getSpelling());
        nextStepButton.setText(R.string.commit);
        // Init answer array
        answerChars = new char[word.getSpelling().length()];
        // Init answer positions array
        answerPositions = new int[word.getSpelling().length()];
        // Init answer field
        for (int i = 0; i < answerChars.length; i++) {
            answerChars[i] = '_';
        }
        if (SpUtil.getInstance().getBoolean("input_type")) {
            inputLayout.setAnswer(null);
        } else {
            inputLayout.setAnswer(String.valueOf(answerChars));
        }
        nextStepButton.setBackgroundResource(R.drawable.unified_button_secondary_default);
        nextStepButton.setTextColor(ContextCompat.getColor(this, R.color.dark_text_disable_hint));
        letterAvailable = new boolean[spellingChars.length];
        for (int i = 0; i < letterAvailable.length; i++) {
            letterAvailable[i] = true;
        }
        playSound();
        if (!SpUtil.getInstance().getBoolean("input_type")) {
            inputLayout.refreshData(letterAvailable, spellingChars);
        }
    }

    /**
     * Undoes the last tile placement: the slot goes back to '_', and the tile it came from, found
     * through answerPositions, becomes available again. answerComplete is cleared first so a
     * shortened answer cannot be committed; on an empty answer nothing else changes.
     */
    void deleteLastLetter() {
        if (answerComplete) {
            commitButton.setTextColor(ContextCompat.getColor(this, R.color.dark_text_disable_hint));
            answerComplete = false;
        }
        if (answerCount > 0) {
            answerCount--;
            answerChars[answerCount] = '_';
            inputLayout.setAnswer(String.valueOf(answerChars));
            letterAvailable[answerPositions[answerCount]] = true;
            inputLayout.refreshData(letterAvailable, spellingChars);
        }
    }

    private void playSound() {
        soundPlayer.playUrl(Mp3Player.MODE_SINGLE, word.getSoundFile());
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same confirm dialog, so leaving this way saves before the screen
        // closes.
        showExitDialog();
    }

    private void showExitDialog() {
        DialogUtil.showDialog(activity,
                R.string.prompt,
                R.string.exit_alert,
                R.string.exit,
                R.string.cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        saveAndExit();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any sound still playing when the screen is destroyed.
        soundPlayer.stop();
    }
}
