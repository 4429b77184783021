/*
 * Drives a sentence-writing drill. A StudyManager singleton feeds example sentences to this
 * activity through SentenceWriteHandler, and the user types the English for the Chinese example
 * shown. The currentState field decides what the buttons and the keyboard's enter key do:
 * STATE_COMMIT checks the answer; a wrong or skipped answer moves to STATE_START and then
 * STATE_TYPING, where the sentence must be copied character by character; STATE_NEXT submits the
 * 0/1 scores. Committing also posts the input to a server for comparison and shows the returned
 * words coloured by match. Leaving, ending a unit or ending a review all go through saveProgress,
 * and the screen finishes when the manager reports MSG_SAVED.
 */
package com.pridalia.app.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.pridalia.app.R;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.base.BaseActivityWithTitle;
import com.pridalia.app.constant.AppConstants;
import com.pridalia.app.constant.ResultCodes;
import com.pridalia.app.dialog.ExitConfirmDialog;
import com.pridalia.app.dialog.UnitQuizDialog;
import com.pridalia.app.entity.WordBean;
import com.pridalia.app.util.DialogUtil;
import com.pridalia.app.util.HtmlUtils;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.IntentUtil;
import com.pridalia.app.util.Mp3Player;
import com.pridalia.app.util.SpUtil;
import com.pridalia.app.util.StudyManager;
import com.pridalia.app.util.ToastUtil;
import com.pridalia.app.util.ToastUtil;
import com.pridalia.app.util.okhttp.callback.StringCallBack;
import com.pridalia.app.view.CustomKeyboard;
import com.pridalia.app.view.LoadingLayout;
import com.pridalia.app.view.WordWrapView;

import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * Views are bound by ButterKnife in onCreate. StudyManager and Mp3Player report back only through
 * the handler field.
 */
public class SentenceWriteActivity extends BaseActivityWithTitle {

    /**
     * State codes held in currentState; only their identity matters to the switches. The commit
     * button also passes STATE_COMMIT as a keyCode, and checkAnswer treats any keyCode other than
     * 2 as a real answer check.
     */
    private static final int STATE_COMMIT = 258;
    private static final int STATE_NEXT = 259;
    private static final int STATE_TYPING = 260;
    private static final int STATE_START = 14;
    /**
     * Message code the handler receives two seconds after showResultTip, so the tip fades out.
     */
    private static final int MSG_HIDE_TIP = 261;
    @BindView(R.id.nextStepButton)
    Button nextStepButton;
    @BindView(R.id.droppedTextView)
    TextView droppedTextView;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.tv_plan_progress)
    TextView tvPlanProgress;
    @BindView(R.id.proficiencyProgressBar)
    ProgressBar proficiencyProgressBar;
    @BindView(R.id.learnedTextView)
    TextView learnedTextView;
    @BindView(R.id.reviewedTextView)
    TextView reviewedTextView;
    @BindView(R.id.rateTextView)
    TextView rateTextView;
    @BindView(R.id.chnExampleTextView)
    TextView chnExampleTextView;
    @BindView(R.id.engExampleTextView)
    TextView engExampleTextView;
    @BindView(R.id.userInputEditText)
    CustomKeyboard userInputEditText;
    @BindView(R.id.llll)
    RelativeLayout keyboardContainer;
    @BindView(R.id.commitButton)
    RelativeLayout commitButton;
    @BindView(R.id.unawareButton)
    RelativeLayout unawareButton;
    @BindView(R.id.sc2TextView)
    TextView sc2TextView;
    @BindView(R.id.scTextView)
    TextView scTextView;
    @BindView(R.id.fxTextView)
    TextView fxTextView;
    @BindView(R.id.tv_current_review)
    TextView tvCurrentReview;
    @BindView(R.id.tv_need_review)
    TextView tvNeedReview;
    @BindView(R.id.re_pla)
    RelativeLayout playExampleLayout;
    @BindView(R.id.img_isright)
    ImageView img_isright; //对错图片
    @BindView(R.id.topTipTextView)
    TextView topTipTextView; // 正确错误提示
    @BindView(R.id.tvRe)
    TextView tvRe;
    @BindView(R.id.userAnswerWordWrapView)
    WordWrapView userAnswerWordWrapView; // 显示用户回答

    /**
     * Starts as STATE_COMMIT, and showWord sets it back to that for each new sentence.
     */
    private int currentState = STATE_COMMIT;
    /**
     * Target for both StudyManager and Mp3Player messages; it holds this activity only through a
     * weak reference.
     */
    Handler handler = new SentenceWriteHandler(this);
    private WordBean currentWord;

    private Mp3Player mp3Player = null;
    /**
     * Filled from MSG_STUDY_PARAMS and sent with every compare request; it stays 0 until that
     * message arrives with a usable id.
     */
    private long studySessionId;
    /**
     * Per-sentence scores: 1 only after an exact match in checkAnswer, otherwise 0. Both are
     * handed to submitResult when the user advances.
     */
    private int wordCorrect;
    private int sentenceCorrect;
    private SparseIntArray errorPositions;

    /**
     * Does nothing until a sentence has arrived. The player itself is created in initView.
     */
    private void playExampleSound() {
        if (currentWord != null) {
            mp3Player.playUrl(Mp3Player.MODE_LIST, currentWord.getExampleSoundFile());
        }
    }

    /**
     * Also hides the next button, so in copy mode it reappears only when afterTextChanged sees a
     * full match.
     */
    private void clearInput() {
        userInputEditText.setText("");
        nextStepButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Fills the stats row from the current sentence. For example, 12 viewed of 50 total makes
     * rateTextView show "12/50".
     */
    private void refreshProgressStats() {
        WordBean word = currentWord;
        proficiencyProgressBar.setProgress(word.getStrengthPer());
        learnedTextView.setText(String.valueOf(word.getSessionLearned()));
        droppedTextView.setText(String.valueOf(word.getSessionDropped()));
        reviewedTextView.setText(String.valueOf(word.getSessionReviewed()));
        rateTextView.setText(String.format("%s/%s", word.getWordsViewed(), word.getTotalWords()));
    }

    /**
     * Resets the screen for a freshly delivered sentence. The state goes back to STATE_COMMIT, the
     * Chinese prompt is shown, the English answer is hidden, the keyboard opens, and the commit
     * and don't-know buttons replace the next button.
     */
    private void showWord() {
        currentState = STATE_COMMIT;
        nextStepButton.setText(R.string.commit);
        userInputEditText.setHint("请输入");//提示信息
        userInputEditText.setTag(1);//标记
        chnExampleTextView.setText(currentWord.getExample_zh_CN());

        userInputEditText.setText(null);
        engExampleTextView.setVisibility(View.INVISIBLE);
        refreshProgressStats();
        userInputEditText.setRelativeLayout(keyboardContainer);
        userInputEditText.requestFocus();
        userInputEditText.showKeyboard();

        loadingLayout.setVisibility(View.GONE);//LoadingView的显示和隐藏

        nextStepButton.setVisibility(View.GONE);
        unawareButton.setVisibility(View.VISIBLE);
        commitButton.setVisibility(View.VISIBLE);

        playExampleLayout.setOnClickListener(v -> playExampleSound());  //播放例句的监听

        // The plan line is hidden when the sentence carries no plan progress.
        WordBean.PlanProgressBean plan = currentWord.getPlanProgress();
        if (null != plan) {
            tvPlanProgress.setText("当前计划条目进度：" + plan.getLearnedNum() + "/" + plan.getTotalNum());
        } else {
            tvPlanProgress.setVisibility(View.GONE);
        }

        //复习条目，将准确/丢失/复习的布局影藏，显示布局的当前复习个数/ 需复习的余量
        if (SpUtil.getInstance().getBoolean("isReview")) {
            // In review mode with reviews still left, the learned/dropped/reviewed counters give
            // way to this session's review count and the remaining amount; with none left the
            // counters come back. Outside review mode these views are not touched here.
            if (currentWord.getNeedReviewNum() > 0) {
                sc2TextView.setVisibility(View.GONE);
                learnedTextView.setVisibility(View.GONE);
                scTextView.setVisibility(View.GONE);
                droppedTextView.setVisibility(View.GONE);
                fxTextView.setVisibility(View.GONE);
                reviewedTextView.setVisibility(View.GONE);
                tvRe.setVisibility(View.GONE);
                rateTextView.setVisibility(View.GONE);
                tvCurrentReview.setVisibility(View.VISIBLE);
                tvNeedReview.setVisibility(View.VISIBLE);

                tvCurrentReview.setText("本次复习个数：" + currentWord.getSessionReviewed());
                tvNeedReview.setText("剩余复习量：" + currentWord.getNeedReviewNum());

            } else {
                sc2TextView.setVisibility(View.VISIBLE);
                learnedTextView.setVisibility(View.VISIBLE);
                scTextView.setVisibility(View.VISIBLE);
                droppedTextView.setVisibility(View.VISIBLE);
                fxTextView.setVisibility(View.VISIBLE);
                reviewedTextView.setVisibility(View.VISIBLE);
                tvRe.setVisibility(View.VISIBLE);
                rateTextView.setVisibility(View.VISIBLE);
                tvCurrentReview.setVisibility(View.GONE);
                tvNeedReview.setVisibility(View.GONE);

            }
        }

    }

    /**
     * Dispatcher for the buttons. keyCode matters only in STATE_COMMIT, where checkAnswer treats 2
     * as don't-know and anything else as a submitted answer.
     */
    void handleStateAction(int keyCode) {
        switch (currentState) {
            case STATE_COMMIT:
                checkAnswer(keyCode);
                break;
            case STATE_NEXT:
                // Hands the scores to StudyManager. showWord runs again only when the manager
                // sends MSG_NEXT_ITEM.
                StudyManager.getInstance().submitResult(wordCorrect, sentenceCorrect);
                break;
            // In copy mode the next button just empties the input; the state changes only when
            // afterTextChanged sees the whole sentence typed.
            case STATE_TYPING:
                userInputEditText.setFocusableInTouchMode(true);
                clearInput();

                break;
            // Enters copy mode: the input is cleared and re-enabled with a copy hint, and the
            // result icon and word view are hidden.
            case STATE_START:
                currentState = STATE_TYPING;
                nextStepButton.setText("下一个");
                clearInput();
                userInputEditText.setHint("请抄写");
                userInputEditText.setEnabled(true);
                userInputEditText.setFocusable(true);
                userInputEditText.setTag(1);
                userInputEditText.setFocusableInTouchMode(true);
                userInputEditText.requestFocus();
                userInputEditText.showKeyboard();
                img_isright.setVisibility(View.GONE);
                userAnswerWordWrapView.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showError(boolean showError, String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * The title-bar back icon and the system back key both ask for confirmation instead of closing
     * at once.
     */
    @Override
    public void onBackClick() {
        initWindow();
    }

    /**
     * 退出确认对话框，确认后保存进度
     */
    private void initWindow() {
        // Confirming starts a save. The activity closes later, when MSG_SAVED reaches the handler.
        ExitConfirmDialog dialog = new ExitConfirmDialog(this, R.style.dialog_update);
        dialog.setOnConfirmListener(() -> {
            dialog.dismiss();
            saveProgress();
        });
        dialog.show();
    }

    @Override
    protected void initListener() {
        // Starts the study flow. From here on StudyManager talks to this screen only through
        // handler messages.
        StudyManager.getInstance().start(handler);
    }

    @Override
    protected void initView() {
        setTitleRes(R.string.sentence_write);

        titleBar.setStyle(R.color.white, Color.parseColor("#333333"), R.mipmap.topnav_icon_back22);
        // Load failures from the player come back on the same handler as
        // Mp3Player.MSG_LOAD_FAILED.
        mp3Player = new Mp3Player(this, handler);
    }

    @Override
    public void onBackPressed() {
        initWindow();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @OnClick({R.id.unawareButton, R.id.nextStepButton, R.id.commitButton})
    @Override
    public void onClick(View v) {
        // The don't-know button passes 2 so checkAnswer takes the skip path, next passes 1, and
        // commit passes STATE_COMMIT, which only needs to differ from 2.
        switch (v.getId()) {
            case R.id.unawareButton: //不会按钮
                handleStateAction(2);
                commitButton.setVisibility(View.GONE);
                unawareButton.setVisibility(View.GONE);
                nextStepButton.setVisibility(View.VISIBLE);
                break;
            case R.id.nextStepButton:
                handleStateAction(1);
                userInputEditText.setFocusable(true);
                img_isright.setVisibility(View.GONE);
                userAnswerWordWrapView.setVisibility(View.GONE);
                break;
            case R.id.commitButton:
                // Input is locked before checking. checkAnswer runs at once, then compareAnswer
                // sends the request whose reply fills the word view later.
                userInputEditText.setFocusable(false);
                handleStateAction(STATE_COMMIT);
                //发送请求比对用户输入与正确答案的差别 显示到画面上
                compareAnswer(userInputEditText.getText().toString());
                commitButton.setVisibility(View.GONE);
                unawareButton.setVisibility(View.GONE);
                nextStepButton.setVisibility(View.VISIBLE);
                break;

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this); // 绑定控件
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sentence_write;
    }

    @Override
    protected void onPresenterReady(BasePresenter p) {

    }

    @Override
    protected void onDestroy() {

        // Released before the base class tears down; HtmlUtils supplies the right-answer sound
        // played in checkAnswer.
        HtmlUtils.release();

        super.onDestroy();

    }

    @Override
    protected void initData() {
        // The watcher enforces copy mode. The enter key mirrors handleStateAction, but in
        // STATE_COMMIT it only checks locally, with no server comparison or button swap, and in
        // STATE_START it just hides the keyboard.
        userInputEditText.addTextChangedListener(inputWatcher);  // 监听文本间变化
        userInputEditText.setKeyboardListener((keyCode, value) -> {
            userInputEditText.hideKeyboard();
            switch (currentState) {
                case STATE_COMMIT:
                    checkAnswer(1);  //判断用户在点击回车键之前输入文本与正确答案
                    break;
                case STATE_NEXT:
                    StudyManager.getInstance().submitResult(wordCorrect, sentenceCorrect);
                    break;
                case STATE_TYPING:
                    clearInput();
                    break;
            }
        });
    }

    /**
     * 完成当前单元的学习或复习时直接结束学习或复习
     */
    private void finishWithResult() {
        // Only a learning session sets ResultCodes.REFRESH for the caller; a review finishes with
        // no result set.
        if (!SpUtil.getInstance().getBoolean("isReview")) {
            setResult(ResultCodes.REFRESH);
        }
        finish();
    }

    /**
     * 保存该单元的学习或复习进度
     */
    private void saveProgress() {
        // Shows the saving page and asks the manager to persist. Completion comes back as
        // MSG_SAVED, which calls finishWithResult.
        loadingLayout.showLoadingPage(R.string.saving);
        StudyManager.getInstance().saveProgress();
    }

    /**
     * 本次学习完成：复习时提示复习完成，否则弹出单元测试对话框
     */
    private void checkReviewComplete() {
        // Runs on MSG_FINISHED. Every branch ends in saveProgress, so the screen closes once the
        // save completes.
        if (SpUtil.getInstance().getBoolean("isReview")) {
            DialogUtil.showDialog(this, R.string.prompt, R.string.review_complete, (dialog, which) -> {
                dialog.dismiss();
                saveProgress();
            });
        } else {
            showUnitQuizDialog();  // 弹出单元测试对话框开始测试
        }
    }

    /**
     * 提示参加单元测试的对话框
     */
    private void showUnitQuizDialog() {
        UnitQuizDialog dialog = new UnitQuizDialog(this, R.style.dialog_update);
        dialog.setListener(new UnitQuizDialog.UnitQuizListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
                saveProgress();
                // The quiz screen starts right after the save begins, while this activity is still
                // waiting for MSG_SAVED.
                Bundle bundle = new Bundle();
                bundle.putInt("title", R.string.unit_quiz);
                bundle.putString("subtitle", app.programCNName + " - " + app.unitName + " - " + AppConstants.getStudyModeName(82));
                bundle.putString("programName", app.programName);
                bundle.putString("unitName", app.unitName);
                bundle.putInt("quizTypeId", 76);
                IntentUtil.startActivity(activity, SentenceQuizActivity.class, bundle);
            }

            @Override
            public void cancel() {
                dialog.dismiss();
                saveProgress();
            }
        });
        dialog.show();
    }

    /**
     * Guards copy mode: it keeps the input equal to a correct prefix of the English sentence and
     * unlocks the next step on an exact copy.
     */
    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only copy mode is checked, so setText calls made in other states, such as the single
            // space after a comparison, are left alone.
            if (currentState != STATE_TYPING) return;
            char[] input = s.toString().toCharArray();
            char[] answer = currentWord.getExample_en_US().toCharArray();
            // An exact copy unlocks the next step. The loop below still runs and, finding no
            // mismatch, shows the sentence without highlighting.
            if (currentWord.getExample_en_US().equals(s.toString())) {
                nextStepButton.setText(R.string.next);
                currentState = STATE_NEXT;
                nextStepButton.setVisibility(View.VISIBLE);
            }
            if (s.length() <= currentWord.getExample_en_US().length()) {  //先判断用户输入的答案大于正确答案
                for (int i = 0; i < s.toString().length(); i++) {
                    if (input[i] != answer[i]) {  //当用户抄写有误时，光标停留在输入错误的地方
                        userInputEditText.setText(s.subSequence(0, i));
                        userInputEditText.setSelection(i);
                        SpannableString hint = new SpannableString(currentWord.getExample_en_US());
                        int index = userInputEditText.getText().toString().length();
                        hint.setSpan(new ForegroundColorSpan(Color.RED), index, index + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        engExampleTextView.setText(hint);
                        ToastUtil.show("抄写错误", SentenceWriteActivity.this);
                        break;
                    } else {
                        engExampleTextView.setText(currentWord.getExample_en_US());
                    }
                }
            } else {
                userInputEditText.setText(null);
            }
        }
    };

    /**
     * Static with a WeakReference, so delayed messages such as MSG_HIDE_TIP don't keep the
     * activity alive through the handler.
     */
    private static class SentenceWriteHandler extends Handler {
        WeakReference<SentenceWriteActivity> activityRef;

        SentenceWriteHandler(SentenceWriteActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {  //实现 handler 获取消息
            SentenceWriteActivity activity = activityRef.get();
            switch (msg.what) {
                case StudyManager.MSG_STUDY_PARAMS:
                    if (msg.obj != null) {
                        // The first id is the session id; the value -999 leaves the current
                        // studySessionId unchanged.
                        Long[] ids = (Long[]) msg.obj;
                        if (ids[0] != -999L) {
                            activity.studySessionId = ids[0];
                        }
                    }
                    break;
                case StudyManager.MSG_FINISHED: // 该单元学习完成
                    activity.checkReviewComplete();
                    break;
                case StudyManager.MSG_NEXT_ITEM: // 打开，开始
                    // Each new sentence replaces currentWord and resets the whole screen through
                    // showWord.
                    activity.currentWord = (WordBean) msg.obj;
                    activity.showWord();
                    break;
                case StudyManager.MSG_SAVED:
                    activity.finishWithResult();
                    break;
                case StudyManager.MSG_NO_SENTENCE: //当前课程不支持例句学习，请返回学习中心选择其他教材
                    DialogUtil.showDialog(activity, "温馨提示",
                            "你选择的课程暂时不支持例句学习，请返回学习中心选择其他教材。",
                            (dialog, which) -> {
                                activity.finish();
                            });
                    break;
                case MSG_HIDE_TIP:  // 设置正确错误提示出现或消失
                    // Fades the result tip out after the delay posted by showResultTip.
                    activity.topTipTextView.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.abc_fade_out));
                    activity.topTipTextView.setVisibility(View.INVISIBLE);
                    break;
                // A manager failure closes the screen without going through saveProgress.
                case StudyManager.MSG_FAILED:
                    Toast.makeText(activity, "服务器错误", Toast.LENGTH_SHORT).show();
                    activity.finish();
                    break;

                case Mp3Player.MSG_LOAD_FAILED:
                    ToastUtil.showError(404);
                    break;
            }
        }
    }

    /**
     * 将用户输入发送到服务器比对，并逐词显示对错
     */
    private void compareAnswer(String userInput) {
        // The shared extras map is cleared first, so no keys from an earlier request go along with
        // this one.
        extras.clear();
        extras.put("wId", "" + currentWord.getWordId());
        extras.put("uIn", userInput);
        extras.put("answer", currentWord.getExample_en_US());
        extras.put("studySessionId", "" + studySessionId);

        HttpClient.post("https://app.study.example/app/studyFlow/compare", extras, new StringCallBack() {
            @Override
            public void onFailure(IOException e) {
                ToastUtil.show(e.getMessage());
            }

            @Override
            public void onResponse(String res) {
                // The reply's result array holds one object per word. The words are joined with
                // spaces, the trailing space is cut off, and the string is split again, so
                // position i lines up with currentWord.getWords()[i].
                JSONArray result = JSON.parseObject(res).getJSONArray("result");
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0; i < result.size(); i++) {
                    stringBuffer.append(result.getJSONObject(i).getString("word") + " ");
                }
                String answer = stringBuffer.substring(0, stringBuffer.length() - 1);
                String[] userAnwsers = answer.split(" ");
                String[] realAnwsers = currentWord.getWords();

                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder().append(answer);
                userAnswerWordWrapView.removeAllViews();

                // 校正前先清空之前记录
                errorPositions = new SparseIntArray();
                TextView[] tvs = new TextView[currentWord.getWords().length];
                String[] words = new String[currentWord.getWords().length];
                userAnswerWordWrapView.setVisibility(View.VISIBLE);// 显示用户回答

                // One coloured label per expected word: green showing the expected word on a
                // match, red showing the user's word otherwise. For expected ["I","go"] and
                // returned ["I","gp"], the labels are a green "I" and a red "gp".
                for (int i = 0; i < currentWord.getWords().length; i++) {
                    TextView textView = new TextView(SentenceWriteActivity.this);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                    if (userAnwsers[i].equals(realAnwsers[i])) {
                        words[i] = currentWord.getWords()[i];
                        textView.setTextColor(Color.parseColor("#06BD7E"));
                    } else {
                        textView.setTextColor(Color.parseColor("#F33C3C"));
                        words[i] = userAnwsers[i];
                    }
                    textView.setText(words[i]); // 显示
                    textView.getPaint().setFakeBoldText(true);
                    tvs[i] = textView;
                    userAnswerWordWrapView.addView(textView);
                }
                // A single space makes the input look empty. The watcher reacts to it only if the
                // state is STATE_TYPING.
                userInputEditText.setText(" "); // 清空，提交后点击下一步
            }
        });
    }

    /**
     * 根据用户的回答给出结果提示
     */
    private void showResultTip(boolean result) {
        // A wrong answer also swaps the commit and don't-know buttons for the next button. The tip
        // fades in now, and the delayed MSG_HIDE_TIP fades it out two seconds later.
        if (result) {
            topTipTextView.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPositive));
            topTipTextView.setText(R.string.answer_right);
        } else {
            topTipTextView.setBackgroundColor(ContextCompat.getColor(this, R.color.colorNegative));
            topTipTextView.setText(R.string.answer_wrong);
            unawareButton.setVisibility(View.GONE);
            commitButton.setVisibility(View.GONE);
            nextStepButton.setVisibility(View.VISIBLE); // 显示下一步按钮
        }
        topTipTextView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.abc_fade_in)); // 出现效果
        handler.sendEmptyMessageDelayed(MSG_HIDE_TIP, 2000);
    }

    /**
     * 判断抄写是否正确
     */
    private void checkAnswer(int keyCode) {
        // There are three outcomes. A keyCode of 2 (don't know) and a mismatch both zero the
        // scores, relabel the next button as copy and enter STATE_START through resetAfterWrong;
        // only the mismatch shows the wrong tip. An exact match scores 1/1, plays the right sound
        // and enters STATE_NEXT. In each case the English sentence and the result icon are then
        // revealed.
        if (currentWord != null) {
            if (keyCode == 2) {
                userInputEditText.setFocusableInTouchMode(false);
                userInputEditText.setText("");
                wordCorrect = 0;
                sentenceCorrect = 0;
                userInputEditText.setHint("请抄写");
                nextStepButton.setText(R.string.copy);
                img_isright.setImageResource(R.mipmap.icon_wrong);
                resetAfterWrong();
            } else if (currentWord.getExample_en_US().equals(userInputEditText.getText().toString().trim())) {
                HtmlUtils.playRightSound();
                wordCorrect = 1;
                sentenceCorrect = 1;
                showResultTip(true);
                nextStepButton.setText(R.string.next);
                currentState = STATE_NEXT;
                img_isright.setImageResource(R.mipmap.icon_right1);
            } else {
                userInputEditText.setFocusableInTouchMode(false);
                wordCorrect = 0;
                sentenceCorrect = 0;
                nextStepButton.setText(R.string.copy);
                userInputEditText.setHint("请抄写");
                showResultTip(false);
                img_isright.setImageResource(R.mipmap.icon_wrong);
                resetAfterWrong();
            }
            img_isright.setVisibility(View.VISIBLE);
            engExampleTextView.setText(currentWord.getExample_en_US());
            engExampleTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets tag 2 (showWord and copy mode set 1) and STATE_START, so the next press of the next
     * button enters copy mode through handleStateAction.
     */
    private void resetAfterWrong() {
        String answer = userInputEditText.getText().toString();
        String correct = currentWord.getExample_en_US();
        userInputEditText.setTag(2);
        userInputEditText.hideKeyboard();
        currentState = STATE_START;
    }
}
