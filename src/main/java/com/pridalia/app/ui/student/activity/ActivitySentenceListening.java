/*
 * Runs a listen-and-rebuild drill, one sentence at a time. StudyManager is started with this
 * activity's handler and posts each WordBean, and loadSession turns that bean into blank slots
 * plus shuffled word chips while the sentence audio plays. While filling, each tap drops a chip
 * into the first blank, and checkAnswers grades the sentence once every word slot is full. A wrong
 * answer, or a press of the next button before finishing, moves to a review stage where chips must
 * be tapped in sentence order, with a short red hint on each mistake. The state field decides what
 * the next button does, and the result kept in resultStatus and resultDetail is submitted to
 * StudyManager to get the next item.
 */
package com.pridalia.app.ui.student.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.core.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridalia.app.R;
import com.pridalia.app.listener.CourseItemListener;
import com.pridalia.app.base.BaseActivityWithTitle;
import com.pridalia.app.constant.AppConstants;
import com.pridalia.app.entity.WordBean;
import com.pridalia.app.util.timer.CountDownHelper;
import com.pridalia.app.listener.TimerListener;
import com.pridalia.app.util.StudyManager;
import com.pridalia.app.util.DialogUtil;
import com.pridalia.app.util.IntentUtil;
import com.pridalia.app.util.SpUtil;
import com.pridalia.app.util.RandomHelper;
import com.pridalia.app.util.Mp3Player;
import com.pridalia.app.view.LoadingLayout;
import com.pridalia.app.view.WordWrapView;
import com.pridalia.app.constant.ResultCodes;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 听句子组句练习界面
 */
public class ActivitySentenceListening extends BaseActivityWithTitle {

    /**
     * 待选词汇，显示在用户词汇区域，点击后会被填到待答词汇框的空白记录中
     */
    private TextView[] inputWordViews;
    /**
     * 待答区域的用户词汇，点击后会被从待答词汇中移出
     */
    private TextView[] userAnswerViews;
    /**
     * 待答区域展示正确答案的词汇
     */
    private TextView[] rightAnswerViews;
    /**
     * 当前可选择的待选词汇
     */
    private List<String> wordChoices = null;
    /**
     * 当前需要答题的句子
     */
    private String[] answerWords;
    /**
     * 当前用户选择填入的词汇
     */
    private String[] filledWords;
    /**
     * 已填入的词汇个数
     */
    private int filledCount = 0;
    /**
     * 当前状态
     */
    private int state;
    /**
     * 待选词汇与当前待答词汇的下标对应表
     */
    private SparseIntArray inputToAnswerIndex;
    /**
     * 待答词汇与用户选择词汇的下标对应表
     */
    private SparseIntArray answerToInputIndex;
    /**
     * 当前待答词汇的下标
     */
    private int answerIndex;
    /**
     * The bound fields below are assigned from the layout by
     * ActivitySentenceListening_ViewBinding; they are null until that binding runs and again after
     * unbind.
     */
    @BindView(R.id.timerTextView)
    TextView timerTextView;
    @BindView(R.id.userAnswerWordWrapView)
    WordWrapView userAnswerWordWrapView;
    @BindView(R.id.answerImageview)
    ImageView answerImageView;
    @BindView(R.id.proficiencyProgressBar)
    ProgressBar proficiencyProgressBar;
    @BindView(R.id.rightAnswerWordWrapView)
    WordWrapView rightAnswerWordWrapView;
    @BindView(R.id.chnExampleTextView)
    TextView chnExampleTextView;
    @BindView(R.id.userInputWordWrapView)
    WordWrapView userInputWordWrapView;
    @BindView(R.id.nextStepButton)
    Button nextStepButton;
    @BindView(R.id.operateLayout)
    RelativeLayout operateLayout;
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
     * Loaded once in initData and reattached to the answer row and the choice row each time a
     * sentence is built.
     */
    private Animation rightEnterAnimation;
    private Animation leftEnterAnimation;
    /**
     * 答题结果状态，提交给学习管理器
     */
    private int resultStatus;
    /**
     * 答题结果详细状态，提交给学习管理器
     */
    private int resultDetail;
    /**
     * 当前单词对象
     */
    private WordBean wordBean;
    /**
     * 音频播放器
     */
    private Mp3Player audioPlayer = null;
    /**
     * 空位标记
     */
    private final static String BLANK_MARK = "__";
    /**
     * 当前可选单词的背景样式数组
     */
    private int[] chipBackgrounds = new int[]{
            R.drawable.text_view_bg1,
            R.drawable.text_view_bg2,
            R.drawable.text_view_bg3,
            R.drawable.text_view_bg4,
            R.drawable.text_view_bg5,
    };
    /**
     * 倒计时器
     */
    private CountDownHelper countdownTimer;
    /**
     * Values of state, read by onNextClicked: STATE_UNKNOWN before grading, STATE_NEXT when a
     * result is ready to submit, STATE_REBUILD after a wrong answer until the blanks are reset.
     */
    private static final int STATE_UNKNOWN = 0x102;
    private static final int STATE_NEXT = 0x103;
    private static final int STATE_REBUILD = 0x104;
    /**
     * 填词阶段
     */
    private static final int STAGE_FILLING = 0x105;
    /**
     * 重新拼写阶段
     */
    private static final int STAGE_REVIEW = 0x106;
    /**
     * Decides how a chip tap is handled: free placement into the first blank while filling, or
     * ordered matching against answerWords while reviewing.
     */
    private int stage;
    /**
     * Delayed message that turns the red hint from matchWord back to black; arg1 holds the slot
     * index.
     */
    protected static final int MSG_RESET_COLOR = 0x110;
    /**
     * message处理相关功能
     */
    private Handler messageHandler = new ListeningHandler(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fun_sentence_listening;
    }

    @Override
    protected void initExtras() {
    }

    /**
     * The timer, player and animations made here are used by loadSession, which runs only after
     * StudyManager, given this handler, posts MSG_NEXT_ITEM.
     */
    @Override
    protected void initData() {
        countdownTimer = new CountDownHelper();
        timerTextView.setVisibility(View.VISIBLE);
        audioPlayer = new Mp3Player(this, messageHandler);
        leftEnterAnimation = AnimationUtils.loadAnimation(this, R.anim.sentence_left_enter);
        rightEnterAnimation = AnimationUtils.loadAnimation(this, R.anim.sentence_right_enter);
        StudyManager.getInstance().start(messageHandler);
    }

    /**
     * 加载一个新的句子
     */
    private void loadSession() {
        // Drops hint resets still queued from the previous sentence; their slot indexes belong to
        // the old answer and could exceed the new rightAnswerViews.
        messageHandler.removeMessages(MSG_RESET_COLOR);
        loadingLayout.setVisibility(View.GONE);
        // For words ["I","like","it","."], answerWords keeps all four tokens, wordChoices gets the
        // three non-punctuation words, and the blank row becomes "__ __ __ .".
        answerWords = wordBean.getWords();
        wordChoices = filterWords(wordBean.getWords());
        // Starting in STATE_UNKNOWN means a press of the next button before the sentence is
        // complete counts as not knowing it.
        applyState(STATE_UNKNOWN);
        // 重置一些状态
        answerImageView.setVisibility(View.GONE);
        rightAnswerWordWrapView.setVisibility(View.GONE);
        chnExampleTextView.setVisibility(View.GONE);
        stage = STAGE_FILLING;
        // 对当前词汇数据生成答案布局以及候选词汇布局
        buildAnswerBlanks();
        buildWordChoices();
        updateProgress();
        // The time limit is 1.5 s per token, punctuation included, with a tick each second: four
        // tokens give 6000 ms.
        countdownTimer.setTime(wordBean.getWords().length * 1500, 1000L);
        countdownTimer.start();
        loadingLayout.dismiss();
        playSentenceSound();
    }

    /**
     * 若用户选择的词汇与当前需要填充的空白词汇不匹配，则显示当前应该选择的词汇
     *
     * @param position 用户选择词汇的下标
     */
    private void matchWord(int position) {
        // Punctuation slots are already filled, so recursion moves answerIndex past them before
        // comparing. With tokens "a , b" and answerIndex on the comma, the tap is compared with
        // "b".
        if (isPunctuation(answerWords[answerIndex])) {
            answerIndex++;
            matchWord(position);
        } else {
            // The comparison is by string, so when a word appears twice in the sentence, either of
            // its two chips is accepted.
            if (wordChoices.get(position).equals(answerWords[answerIndex])) {
                // A correct pick hides the answer row and advances answerIndex. A wrong pick shows
                // the row with the expected word in red and leaves answerIndex unchanged.
                rightAnswerWordWrapView.setVisibility(View.INVISIBLE);
                fillBlank(position);
                answerIndex++;
            } else {
                rightAnswerWordWrapView.setVisibility(View.VISIBLE);
                Spannable word = new SpannableString(answerWords[answerIndex]);
                word.setSpan(new ForegroundColorSpan(Color.RED), 0, answerWords[answerIndex].length(), Spannable
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
                rightAnswerViews[answerIndex].setText(word);
                // If the user taps again within 500 ms, several resets are queued. Each reset
                // carries the answerIndex of the wrong pick that queued it.
                messageHandler.sendMessageDelayed(messageHandler.obtainMessage(MSG_RESET_COLOR, answerIndex, 0), 500);
            }
        }
    }

    /**
     * 用户选择词汇后，将选择的词汇填入待答词汇框中
     *
     * @param position 用户选择词汇的下标
     */
    private void fillBlank(int position) {
        // Scans left to right for the first blank. In review, slots fill strictly in order, so
        // that blank is the one at answerIndex; while filling, a slot cleared earlier is refilled
        // before later ones. If no blank is left, nothing changes. Both maps record the pairing so
        // a cleared or reset slot can show its chip again.
        for (int i = 0; i < filledWords.length; i++) {
            if (filledWords[i].equals(BLANK_MARK)) {
                filledWords[i] = wordChoices.get(position);
                userAnswerViews[i].setText(filledWords[i]);
                inputWordViews[position].setVisibility(View.INVISIBLE);
                inputToAnswerIndex.put(position, i);
                answerToInputIndex.put(i, position);
                filledCount++;
                break;
            }
        }
    }

    /**
     * 校验答案，并根据结果切换状态
     */
    private void checkAnswers() {
        // The correct-answer row is built before grading so it is on screen for review and
        // matchWord can recolor its entries.
        buildRightAnswerViews();
        boolean isRight = true;
        // Every slot is graded, punctuation included, which always matches because
        // buildAnswerBlanks copied it in; a single mismatch makes the whole sentence wrong.
        for (int i = 0; i < answerWords.length; i++) {
            Spannable word = new SpannableString(filledWords[i]);
            if (filledWords[i].equals(answerWords[i])) {
                word.setSpan(new ForegroundColorSpan(Color.parseColor("#0CA01D")), 0, filledWords[i].length(), Spannable
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                word.setSpan(new ForegroundColorSpan(Color.RED), 0, filledWords[i].length(), Spannable
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
                isRight = false;
            }
            userAnswerViews[i].setText(word);
        }
        if (isRight) {
            resultStatus = 1;
            resultDetail = 1;
            answerImageView.setVisibility(View.VISIBLE);
            answerImageView.setImageResource(R.mipmap.dui);
            applyState(STATE_NEXT);
        } else {
            // The chips stay hidden until the rebuild button resets answerIndex and filledCount,
            // so review taps reach matchWord only after that reset.
            userInputWordWrapView.setVisibility(View.INVISIBLE);
            resultStatus = 2;
            resultDetail = 2;
            answerImageView.setVisibility(View.VISIBLE);
            answerImageView.setImageResource(R.mipmap.cuo);
            stage = STAGE_REVIEW;
            applyState(STATE_REBUILD);
        }
        playSentenceSound();
    }

    /**
     * 过滤词汇中的标点符号
     *
     * @param words 需要过滤的数组
     * @return 返回过滤除标点符号外的词汇表
     */
    private List<String> filterWords(String[] words) {
        List<String> result = new ArrayList<>();
        for (String word : words) {
            // matches needs the whole string to fit one character class followed by $, so only
            // single-character tokens can be dropped and longer tokens always stay as choices. The
            // pattern is the same as in isPunctuation, which keeps wordChoices the same size as
            // the number of blank slots, the count the tap handler waits for.
            if (!word.matches("[`~!@#$^&*()=|{}':;',\\\\[\\\\].<>/?~！@#￥……&*（）——|{}【】‘；：”“'。，、？]$")) {
                result.add(word);
            }
        }
        return result;
    }

    /**
     * Makes one slot per token. Punctuation is shown in place and counts as filled, and every
     * other token starts as BLANK_MARK. The answer-to-choice map starts empty and gains an entry
     * as each word is placed.
     */
    public void buildAnswerBlanks() {
        userAnswerWordWrapView.removeAllViews();
        answerToInputIndex = new SparseIntArray();
        userAnswerViews = new TextView[answerWords.length];
        filledWords = new String[answerWords.length];
        for (int i = 0; i < answerWords.length; i++) {
            TextView word = new TextView(this);
            if (isPunctuation(answerWords[i])) {
                filledWords[i] = answerWords[i];
            } else {
                filledWords[i] = BLANK_MARK;
            }
            word.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            word.setText(filledWords[i]);
            userAnswerViews[i] = word;
            userAnswerWordWrapView.addView(word);
        }
        userAnswerWordWrapView.setAnimation(leftEnterAnimation);
        leftEnterAnimation.start();
    }

    /**
     * Shuffles wordChoices in place, so chip index i refers to the shuffled list; that index is
     * the position later passed to fillBlank and matchWord.
     */
    public void buildWordChoices() {
        filledCount = 0;
        userInputWordWrapView.removeAllViews();
        inputToAnswerIndex = new SparseIntArray();
        Collections.shuffle(wordChoices);
        inputWordViews = new TextView[wordChoices.size()];
        for (int i = 0; i < wordChoices.size(); i++) {
            TextView chip = new TextView(this);
            // The background is picked through RandomHelper and plays no part in grading.
            chip.setBackgroundResource(chipBackgrounds[RandomHelper.nextInt(4)]);
            chip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            chip.setText(wordChoices.get(i));
            inputWordViews[i] = chip;
            userInputWordWrapView.addView(chip);
        }
        userInputWordWrapView.setAnimation(rightEnterAnimation);
        rightEnterAnimation.start();
    }

    /**
     * 更新学习进度情况视图
     */
    private void updateProgress() {
        // Shows counters from the WordBean; the rate reads as viewed over total, for example
        // "12/40".
        proficiencyProgressBar.setProgress(wordBean.getStrengthPer().intValue());
        learnedTextView.setText(String.valueOf(wordBean.getSessionLearned()));
        droppedTextView.setText(String.valueOf(wordBean.getSessionDropped()));
        reviewedTextView.setText(String.valueOf(wordBean.getSessionReviewed()));
        rateTextView.setText(wordBean.getWordsViewed() + "/" + wordBean.getTotalWords());
    }

    /**
     * 提示用户是否进入单元测试
     */
    private void showUnitTestPrompt() {
        // Both buttons save progress; confirming also opens ActivitySentenceQuiz, with the program
        // and unit names taken from app.
        DialogUtil.showDialog(this, R.string.prompt, R.string.unit_test, R
                .string.confirm, R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                saveProgress();
                Bundle data = new Bundle();
                data.putInt("title", R.string.unit_quiz);
                data.putString("subtitle", app.programCNName + app.unitName + AppConstants.getStudyModeName(13));
                data.putString("programName", app.programName);
                data.putString("unitName", app.unitName);
                data.putInt("quizTypeId", 17);
                IntentUtil.startActivity(context, ActivitySentenceQuiz.class, data);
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
     * Covers the screen with the saving page; the handler finishes the activity with
     * ResultCodes.REFRESH when MSG_SAVED arrives.
     */
    private void saveProgress() {
        loadingLayout.showLoadingPage(R.string.saving);
        StudyManager.getInstance().saveProgress();
    }

    @Override
    protected void setListeners() {
        userAnswerWordWrapView.setOnItemClickListener(new CourseItemListener() {
            @Override
            public void onItemClick(View child, int position) {
                // Only filled word slots can be cleared, and only while filling. Blanks and
                // punctuation ignore the tap, so filledCount never goes below the number of word slots.
                if (stage == STAGE_FILLING && !filledWords[position].equals(BLANK_MARK)&&!isPunctuation(filledWords[position])) {
                    // The chip comes back through answerToInputIndex. The map entry stays and is
                    // overwritten the next time this slot is filled.
                    filledWords[position] = BLANK_MARK;
                    userAnswerViews[position].setText(filledWords[position]);
                    inputWordViews[answerToInputIndex.get(position)].setVisibility(View.VISIBLE);
                    filledCount--;
                }
            }
        });
        // Completion is detected by comparing filledCount with the number of choices. While
        // filling, this grades the sentence and stops the timer. In review, a full sentence goes
        // straight to STATE_NEXT and keeps the 2/2 result stored earlier.
        userInputWordWrapView.setOnItemClickListener(new CourseItemListener() {
            @Override
            public void onItemClick(View child, int position) {
                if (stage == STAGE_FILLING) {
                    fillBlank(position);
                    if (filledCount == wordChoices.size()) {
                        checkAnswers();
                        countdownTimer.cancel();
                    }
                } else {
                    matchWord(position);
                    if (filledCount == wordChoices.size()) {
                        // The sentence is complete, so any pending hint resets are no longer
                        // needed.
                        messageHandler.removeMessages(MSG_RESET_COLOR);
                        answerImageView.setVisibility(View.VISIBLE);
                        answerImageView.setImageResource(R.mipmap.dui);
                        applyState(STATE_NEXT);
                    }
                }
            }
        });

        // onTick shows whole seconds left, truncated, so 5400 ms shows as 5. On time-out only the
        // label changes; the sentence stays answerable and nothing is submitted.
        countdownTimer.setTimerListener(new TimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                String text = (millisUntilFinished / 1000) + getResources().getString(R.string.unit_time_second);
                timerTextView.setText(text);
            }

            @Override
            public void onFinish() {
                String text = getResources().getString(R.string.has_time_out);
                timerTextView.setText(text);
            }
        });
    }

    /**
     * Both views are wired through the ViewBinding class; the sound view replays the sentence at
     * any time.
     */
    @OnClick({R.id.sentenceSoundTextView, R.id.nextStepButton})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sentenceSoundTextView:
                playSentenceSound();
                break;
            case R.id.nextStepButton:
                onNextClicked();
                break;
        }
    }

    private void playSentenceSound() {
        // Plays the current WordBean's example sound. It is called on load, after grading, when
        // entering STATE_REBUILD, when the correct answer is shown and on a button press.
        audioPlayer.playUrl(Mp3Player.MODE_LIST, wordBean.getExampleSoundFile());
    }

    /**
     * 切换阶段或者进入下一题
     */
    void onNextClicked() {
        switch (state) {
            // Pressing the button before finishing records the same 2/2 result as a wrong answer,
            // stops the timer, shows the correct sentence and moves to review.
            case STATE_UNKNOWN:
                resultStatus = 2;
                resultDetail = 2;
                answerImageView.setVisibility(View.VISIBLE);
                answerImageView.setImageResource(R.mipmap.cuo);
                stage = STAGE_REVIEW;
                applyState(STATE_REBUILD);
                userInputWordWrapView.setVisibility(View.INVISIBLE);
                countdownTimer.cancel();
                buildRightAnswerViews();
                break;
            case STATE_NEXT:
                // Sends the stored result to StudyManager. The next sentence arrives later through
                // handler message StudyManager.MSG_NEXT_ITEM.
                StudyManager.getInstance().submitResult(resultStatus, resultDetail);
                break;
            // Blanks every word slot, shows all chips again and hides the button row, then sets
            // answerIndex and filledCount to zero for ordered matching. The row returns when the
            // sentence is complete and applyState(STATE_NEXT) shows it.
            case STATE_REBUILD:
                answerImageView.setVisibility(View.INVISIBLE);
                operateLayout.setVisibility(View.GONE);
                userInputWordWrapView.setVisibility(View.VISIBLE);
                for (int i = 0; i < filledWords.length; i++) {
                    if (!isPunctuation(filledWords[i])) {
                        filledWords[i] = BLANK_MARK;
                        userAnswerViews[i].setText(filledWords[i]);
                        inputWordViews[answerToInputIndex.get(i)].setVisibility(View.VISIBLE);
                    }
                }
                answerIndex = 0;
                filledCount = 0;
                break;
        }
    }
    /**
     * 判断是否是标点符号
     * @param word 需要判断的词汇
     * @return 是标点符号时返回true
     */
    private Boolean isPunctuation(String word){
        // Uses the same single-character test as filterWords; the boxed Boolean is unboxed
        // wherever it is used in a condition.
        if (word.matches("[`~!@#$^&*()=|{}':;',\\\\[\\\\].<>/?~！@#￥……&*（）——|{}【】‘；：”“'。，、？]$")){
            return true;
        }else{
            return false;
        }
    }

    /**
     * 构造待答区域正确答案视图
     */
    private void buildRightAnswerViews() {
        // Makes one view per token, punctuation included, so rightAnswerViews shares indexes with
        // answerWords and matchWord can use answerIndex directly. It also shows the example text
        // from getExample_zh_CN.
        rightAnswerWordWrapView.removeAllViews();
        rightAnswerViews = new TextView[answerWords.length];
        for (int i = 0; i < answerWords.length; i++) {
            TextView word = new TextView(this);
            word.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            word.setText(answerWords[i]);
            rightAnswerViews[i] = word;
            rightAnswerWordWrapView.addView(word);
        }
        rightAnswerWordWrapView.setVisibility(View.VISIBLE);
        chnExampleTextView.setText(wordBean.getExample_zh_CN());
        chnExampleTextView.setVisibility(View.VISIBLE);
        playSentenceSound();
    }

    /**
     * 根据指定状态变换视图效果
     * @param stateUnknown 目标状态
     */
    private void applyState(int stateUnknown) {
        // Stores the state and styles the next button for it, and every branch shows the button
        // row. Only STATE_REBUILD also replays the sentence. Any other value changes nothing.
        switch (stateUnknown) {
            case STATE_NEXT:
                this.state = STATE_NEXT;
                nextStepButton.setBackgroundResource(R.drawable.unified_button_primary);
                nextStepButton.setTextColor(ContextCompat.getColor(this,R.color.white_text_primary));
                nextStepButton.setText(R.string.next);
                operateLayout.setVisibility(View.VISIBLE);
                break;
            case STATE_UNKNOWN:
                this.state = STATE_UNKNOWN;
                nextStepButton.setBackgroundResource(R.drawable.unified_button_secondary);
                nextStepButton.setTextColor(ContextCompat.getColor(this,R.color.dark_text_secondary));
                nextStepButton.setText(R.string.unknow);
                operateLayout.setVisibility(View.VISIBLE);
                break;
            case STATE_REBUILD:
                this.state = STATE_REBUILD;
                nextStepButton.setBackgroundResource(R.drawable.abc_btn_unknow_bg);
                nextStepButton.setTextColor(ContextCompat.getColor(this,R.color.white_text_primary));
                nextStepButton.setText(R.string.rebuild);
                operateLayout.setVisibility(View.VISIBLE);
                playSentenceSound();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back press asks for confirmation instead of closing at once.
        confirmExit();
    }

    /**
     * 页面销毁逻辑
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer and audio so neither keeps running once the screen is gone;
        // ListeningHandler ignores messages that arrive after the activity has been collected.
        countdownTimer.cancel();
        audioPlayer.stop();
    }

    /**
     * Holds the activity through a WeakReference so that pending messages do not keep it alive.
     */
    private static class ListeningHandler extends Handler {
        WeakReference<ActivitySentenceListening> activityRef;

        ListeningHandler(ActivitySentenceListening activity) {
            activityRef = new WeakReference<ActivitySentenceListening>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final ActivitySentenceListening activity = activityRef.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case StudyManager.MSG_NEXT_ITEM:
                    // Each new item replaces wordBean and rebuilds the whole screen through
                    // loadSession.
                    activity.wordBean = (WordBean) msg.obj;
                    activity.loadSession();
                    break;
                case StudyManager.MSG_FINISHED:
                    // In review mode the dialog only closes the screen, with no save call.
                    // Otherwise the user is offered the unit test.
                    if (SpUtil.getInstance().getBoolean("isReview")) {
                        DialogUtil.showDialog(activity, R.string.prompt, R.string.review_complete, new DialogInterface
                                .OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                activity.finish();
                            }
                        });
                    } else {
                        activity.showUnitTestPrompt();
                    }
                    break;
                case StudyManager.MSG_SAVED:
                    activity.finishWithResult();
                    break;
                // Clears the red hint set in matchWord, using the answerIndex carried in arg1.
                case MSG_RESET_COLOR:
                    // arg1 indexes both answerWords and rightAnswerViews, which share indexes.
                    Spannable word = new SpannableString(activity.answerWords[msg.arg1]);
                    word.setSpan(new ForegroundColorSpan(Color.BLACK), 0, activity.answerWords[msg.arg1].length(), Spannable
                            .SPAN_EXCLUSIVE_EXCLUSIVE);
                    activity.rightAnswerViews[msg.arg1].setText(word);
                    break;
            }
        }
    }

    private void finishWithResult() {
        // Sets ResultCodes.REFRESH for the calling screen before closing.
        setResult(ResultCodes.REFRESH);
        finish();
    }

    @Override
    public void onExitRequested() {
        //请求退出时提示
        confirmExit();
    }

    /**
     * 提示是否提交并退出界面
     */
    private void confirmExit() {
        // Confirming starts the save; cancelling only closes the dialog.
        DialogUtil.showDialog(context, R.string.prompt, R.string.exit_alert, R
                .string.exit, R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Saving shows the loading page. Closing is left to StudyManager, presumably
                // through message StudyManager.MSG_SAVED.
                saveProgress();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }
}
