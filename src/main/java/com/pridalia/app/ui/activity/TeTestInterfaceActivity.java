/*
 * Runs a timed, adaptive vocabulary test over questions grouped by level. Questions come from the
 * assets file word.json, or from the server when that file can't be read. startTest begins in the
 * group for the level the data gives and shows a random question with a six-second countdown. Each
 * answer, timeout or give-up updates the right or wrong streak, and the next-question click uses
 * those streaks to move the level up or down before drawing again. After question 50 the per-level
 * correct counts are posted, and WEWQEWQEWActivity2 opens with the returned vocabulary value.
 */
package com.pridalia.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.pridalia.app.R;
import com.pridalia.app.base.BaseActivity;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.entity.VocabularyResultBean;
import com.pridalia.app.entity.VocabularyTestBean;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.okhttp.callback.ResponseTCallBack;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Random;
import java.util.Scanner;

/**
 * 词汇量测试页面
 */
public class TeTestInterfaceActivity extends BaseActivity {


    @BindView(R.id.tv_page)
    TextView tvPage;//页码计算
    @BindView(R.id.tv_time)
    TextView tvTime;//时间倒计时
    @BindView(R.id.progress)
    ProgressBar progress;

    @BindView(R.id.questionTextView)
    TextView questionTextView;//问题题目
    @BindView(R.id.optionATextView)
    TextView optionATextView;//问题选项
    @BindView(R.id.optionBTextView)
    TextView optionBTextView;
    @BindView(R.id.optionCTextView)
    TextView optionCTextView;
    @BindView(R.id.optionDTextView)
    TextView optionDTextView;
    @BindView(R.id.img_state)
    ImageView imgState;
    @BindView(R.id.btn_state)
    TextView btnState;


    // 记录正确答案次数，初始为0
    private int[] levelCorrectCounts;

    /**
     * Index 0 to 3 of the current question's correct option, matching options A to D.
     */
    private int correctIndex;

    /**
     * Level of the current group, counted from 1; both levelGroups.get(levelIndex - 1) and
     * levelCorrectCounts[levelIndex - 1] depend on that.
     */
    private int levelIndex;
    /**
     * One question list per level, stored by startTest.
     */
    private List<List<VocabularyTestBean.LevelDataListBean>> levelGroups;

    private List<VocabularyTestBean.LevelDataListBean> currentQuestions;
    /**
     * Consecutive right and wrong results. Each result resets the other streak, so at most one of
     * the two is nonzero.
     */
    private int correctStreak = 0;
    private int wrongStreak = 0;
    /**
     * Number of level changes so far; it sets both the step size and the streak length needed for
     * the next change.
     */
    private int adjustCount = 0;
    /**
     * Number of questions shown so far, starting at 1; the click after question 50 ends the test.
     */
    private int pageNumber = 1;
    // 当前等待用户选择答案，item初始化为true
    private boolean awaitingAnswer = true;
    // 当前已揭示答案，item初始化为false（初始等待选择）
    private boolean answerRevealed = false;


    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void onRequestFinished(boolean isSuc, String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onPresenterReady(BasePresenter presenter) {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // loadWordJson returns null when the asset can't be read, and readStream returns null for
        // an empty file; isEmpty catches both and falls back to the server.
        String jsonData = loadWordJson(this);
        if (!TextUtils.isEmpty(jsonData)) {
            VocabularyTestBean data = new Gson().fromJson(jsonData, VocabularyTestBean.class);
            // This local shadows the field; startTest copies it into the field.
            List<List<VocabularyTestBean.LevelDataListBean>> levelGroups = data.getLevelDataList();
            levelCorrectCounts = new int[levelGroups.size()];
            for (int i = 0; i < levelCorrectCounts.length; i++) {//初始化到分级题目数据和答案状态为0
                levelCorrectCounts[i] = 0;
            }
            startTest(levelGroups, data);
        } else {
            loadQuestionsFromServer();
        }
    }

    @Override
    protected void widgetClick(View v) {

    }


    //计时器
    CountDownTimer countDownTimer = new CountDownTimer(6000, 1000) {
        // Six-second limit ticking once a second. Integer division floors, so 5400 ms left shows
        // "5s".
        @Override
        public void onTick(long millisUntilFinished) {
            tvTime.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            // Timing out counts as a wrong answer and reveals the correct option, like the give-up
            // path in onClick.
            Toast.makeText(activity, "时间到", Toast.LENGTH_SHORT).show();

            wrongStreak++;
            correctStreak = 0;

            markCorrectOption(correctIndex);//显示正确答案
            btnState.setVisibility(View.INVISIBLE);
            imgState.setVisibility(View.VISIBLE);

            // With these flags set, the next click on the state controls moves on instead of
            // revealing again.
            answerRevealed = true;
            awaitingAnswer = false;
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_te_test_interface;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Reads word.json from assets as one string and returns null on any exception, such as a
     * missing file.
     */
    public static String loadWordJson(Context context) {
        String jsonStr = null;
        try {
            //从assets文件夹中的word.json文件读取
            InputStream inputStream = context.getAssets().open("word.json");
            jsonStr = readStream(inputStream);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonStr;
    }

    private static String readStream(InputStream is) {
        String jsonStr = null;
        try {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // stream as one token; an empty stream leaves the result null.
            Scanner scanner = new Scanner(is, "UTF-8").useDelimiter("\\A");
            if (scanner.hasNext()) {
                jsonStr = scanner.next();
            }
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return jsonStr;
    }


    /**
     * 选项按钮，对用户选项和正确答案进行判断展示样式
     */
    private void checkAnswer(int userOption) {
        // Cancelled first so the timeout can't fire and score this question a second time.
        countDownTimer.cancel();

        btnState.setVisibility(View.INVISIBLE);
        imgState.setVisibility(View.VISIBLE);
        awaitingAnswer = false;

        // A tap after the answer is already shown (chosen, timed out or given up) returns here
        // without scoring again.
        if (answerRevealed) return;
        int rightAnswerId = correctIndex;
        if (rightAnswerId != userOption) {//选择的和正确答案不符合
            markWrongOption(userOption);
            markCorrectOption(rightAnswerId);
            correctStreak = 0;
            wrongStreak++;
        } else {
            // Credits the level the question was drawn from; levelIndex is 1-based.
            levelCorrectCounts[levelIndex - 1]++;
            correctStreak++;
            wrongStreak = 0;
            markCorrectOption(rightAnswerId);
        }
        answerRevealed = true;
    }


    /**
     * 标记错误选项颜色
     */
    private void markWrongOption(int id) {
        // Options 0 to 3 map to A to D; any other id changes nothing.
        switch (id) {
            case 0:
                optionATextView.setBackground(getResources().getDrawable(R.drawable.shape_8));
                optionATextView.setTextColor(Color.parseColor("#F33C3C"));
                break;
            case 1:
                optionBTextView.setBackground(getResources().getDrawable(R.drawable.shape_8));
                optionBTextView.setTextColor(Color.parseColor("#F33C3C"));
                break;
            case 2:
                optionCTextView.setBackground(getResources().getDrawable(R.drawable.shape_8));
                optionCTextView.setTextColor(Color.parseColor("#F33C3C"));
                break;
            case 3:
                optionDTextView.setBackground(getResources().getDrawable(R.drawable.shape_8));
                optionDTextView.setTextColor(Color.parseColor("#F33C3C"));
                break;
            default:
                break;
        }
    }

    /**
     * 标记正确选项颜色
     */
    private void markCorrectOption(int id) {
        // Same mapping as markWrongOption, applying the correct-answer style.
        switch (id) {
            case 0:
                optionATextView.setBackground(getResources().getDrawable(R.drawable.shape_9));
                optionATextView.setTextColor(Color.parseColor("#06BD7E"));
                break;
            case 1:
                optionBTextView.setBackground(getResources().getDrawable(R.drawable.shape_9));
                optionBTextView.setTextColor(Color.parseColor("#06BD7E"));
                break;
            case 2:
                optionCTextView.setBackground(getResources().getDrawable(R.drawable.shape_9));
                optionCTextView.setTextColor(Color.parseColor("#06BD7E"));
                break;
            case 3:
                optionDTextView.setBackground(getResources().getDrawable(R.drawable.shape_9));
                optionDTextView.setTextColor(Color.parseColor("#06BD7E"));
                break;
            default:
                break;
        }
    }

    //重置状态
    private void resetOptionStyles() {
        // Restores the neutral style on all four options before a new question, undoing either
        // mark method.
        optionATextView.setBackground(getResources().getDrawable(R.drawable.text_option_bg));
        optionBTextView.setBackground(getResources().getDrawable(R.drawable.text_option_bg));
        optionCTextView.setBackground(getResources().getDrawable(R.drawable.text_option_bg));
        optionDTextView.setBackground(getResources().getDrawable(R.drawable.text_option_bg));
        optionATextView.setTextColor(Color.parseColor("#333333"));
        optionBTextView.setTextColor(Color.parseColor("#333333"));
        optionCTextView.setTextColor(Color.parseColor("#333333"));
        optionDTextView.setTextColor(Color.parseColor("#333333"));
    }

    private void loadQuestionsFromServer() {
        // extras is cleared so no parameters left from an earlier request are posted.
        extras.clear();
        progress.setVisibility(View.VISIBLE);
        HttpClient.post("https://app.vocabtest.example/student/uquiz/vocabularyData", extras, new ResponseTCallBack<VocabularyTestBean>() {
                    @Override
                    protected void onSuccess(VocabularyTestBean data) {
                        progress.setVisibility(View.GONE);
                        // Null data hides the spinner but shows no question.
                        if (data == null) return;
                        List<List<VocabularyTestBean.LevelDataListBean>> levelGroups = data.getLevelDataList();
                        // A new int array starts at zero, with one count per level group.
                        levelCorrectCounts = new int[levelGroups.size()];
                        startTest(levelGroups, data);

                    }

                    @Override
                    public void onFailure(IOException e) {
                        progress.setVisibility(View.GONE);
                        Toast.makeText(activity, "加载失败", Toast.LENGTH_SHORT).show();
                        // The test can't run without questions, so a failed load closes the
                        // screen.
                        finish();
                    }
                }
        );
    }

    @Override
    public void onBackPressed() {
        // Stops the countdown so it doesn't keep updating views after the screen closes.
        countDownTimer.cancel();
        finish();
    }

    @OnClick({R.id.optionATextView, R.id.optionBTextView, R.id.optionCTextView, R.id.optionDTextView, R.id.img_state, R.id.btn_state})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.optionATextView:
                checkAnswer(0);
                break;
            case R.id.optionBTextView:
                checkAnswer(1);
                break;
            case R.id.optionCTextView:
                checkAnswer(2);
                break;
            case R.id.optionDTextView:
                checkAnswer(3);
                break;
            case R.id.btn_state://显示正确答案
            case R.id.img_state://下一题
                // While a question is waiting for an answer, this click gives up: the answer is
                // revealed and counted as wrong.
                if (awaitingAnswer) {
                    markCorrectOption(correctIndex);
                    awaitingAnswer = false;
                    answerRevealed = true;
                    countDownTimer.cancel();

                    correctStreak = 0;
                    wrongStreak++;
                    btnState.setVisibility(View.INVISIBLE);
                    imgState.setVisibility(View.VISIBLE);
                } else {
                    // On the click after question 50 the answers are submitted instead of drawing
                    // another question.
                    if (pageNumber >= 50) {
                        // Disabled to block repeat submits; a failed submit enables it again.
                        imgState.setEnabled(false);
                        Toast.makeText(activity, "已经是最后一页啦", Toast.LENGTH_SHORT).show();
                        StringBuffer stringBuffer = new StringBuffer();
                        for (int i = 0; i < levelCorrectCounts.length; i++) {
                            stringBuffer.append(levelCorrectCounts[i] + ",");
                        }
                        // Drops the trailing comma, so counts [3, 5, 0] are sent as "3,5,0".
                        submitAnswers(stringBuffer.substring(0, stringBuffer.length() - 1), System.currentTimeMillis() + "");
                        return;
                    }

                    answerRevealed = false;
                    awaitingAnswer = true;
                    resetOptionStyles();
                    btnState.setVisibility(View.VISIBLE);
                    imgState.setVisibility(View.GONE);
                    // A level change needs a streak of at least 2 that is also longer than
                    // adjustCount: 2 for the first two changes, then 3, then 4, and so on.
                    if (correctStreak >= 2 && correctStreak > adjustCount) {
                        if (adjustCount < 2) {
                            // Early steps jump halfway to the top level. For example, with 10
                            // groups, level 4 becomes 4 + (10 - 4) / 2 = 7. Later steps add 1.
                            levelIndex = levelIndex + (levelGroups.size() - levelIndex) / 2;
                        } else {
                            levelIndex = levelIndex + 1;
                        }
                        // Clamped to the highest level, whose group is the last.
                        if (levelIndex >= levelGroups.size()) {
                            levelIndex = levelGroups.size();
                        }
                        adjustCount++;
                        correctStreak = 0;
                        currentQuestions = levelGroups.get(levelIndex - 1);
                    } else if (wrongStreak >= 2 && wrongStreak > adjustCount) {
                        if (adjustCount < 2) {
                            // Early steps halve the level, so 7 becomes 3; later steps subtract 1.
                            // Level 1 halves to 0, which the clamp below turns back into 1.
                            levelIndex = levelIndex / 2;
                        } else {
                            levelIndex = levelIndex - 1;
                        }
                        if (levelIndex <= 1) {
                            levelIndex = 1;
                        }
                        adjustCount++;
                        wrongStreak = 0;
                        currentQuestions = levelGroups.get(levelIndex - 1);
                    }

                    // Picks one of the first 50 entries at random, so each group needs at least 50
                    // questions, and the same question can come up again.
                    Random random = new Random();
                    int randomIndex = random.nextInt(50);
                    VocabularyTestBean.LevelDataListBean question = currentQuestions.get(randomIndex);
                    showQuestion(question);

                    // Incremented after the question is shown, so it equals the number of
                    // questions shown so far.
                    pageNumber++;

                    String pageStr = pageNumber + "/" + currentQuestions.size();
                    SpannableString spanString = new SpannableString(pageStr);
                    ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#999999"));
                    // Greys the last three characters, for example "/50" in "12/50".
                    spanString.setSpan(span, spanString.length() - 3, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvPage.setText(spanString);
                }
                break;
        }
    }


    /**
     * s is the comma-joined per-level counts, and s1 is the current time in milliseconds as text.
     */
    private void submitAnswers(String s, String s1) {
        extras.clear();
        extras.put("levelRightNum[]", s);
        extras.put("startTime", s1);
        progress.setVisibility(View.VISIBLE);

        HttpClient.post("https://app.vocabtest.example/student/uquiz/compute", extras, new ResponseTCallBack<VocabularyResultBean>() {
                    @Override
                    protected void onSuccess(VocabularyResultBean data) {
                        progress.setVisibility(View.GONE);

                        // With null data nothing further happens and imgState stays disabled.
                        if (data == null) return;
                        Intent intent = new Intent(TeTestInterfaceActivity.this, WEWQEWQEWActivity2.class);
                        intent.putExtra("data", data.getVocabulary());
                        startActivity(intent);
                        finish();
                    }


                    @Override
                    public void onFailure(IOException e) {
                        progress.setVisibility(View.GONE);
                        // Re-enabled so another tap reaches the pageNumber check again and
                        // resubmits.
                        imgState.setEnabled(true);
                        Toast.makeText(activity, R.string.submit_fail, Toast.LENGTH_SHORT).show();
                    }
                }
        );
    }


    /**
     * 题目的根据题目数据显示内容
     */
    private void startTest(List<List<VocabularyTestBean.LevelDataListBean>> levelGroups, VocabularyTestBean data) {
        this.levelGroups = levelGroups;
        // Starting level taken from the data, counted from 1.
        levelIndex = data.getLevel();

        // The first question comes from the group of the server-given level.
        currentQuestions = levelGroups.get(levelIndex - 1);
        Random random = new Random();
        int randomIndex = random.nextInt(50);
        VocabularyTestBean.LevelDataListBean question = currentQuestions.get(randomIndex);
        correctIndex = question.getCorrect();

        // The first question is shown as page 1 of the group's size.
        String pageStr = "1" + "/" + currentQuestions.size();
        SpannableString spanString = new SpannableString(pageStr);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#999999"));
        spanString.setSpan(span, spanString.length() - 3, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPage.setText(spanString);
        showQuestion(question);
    }

    /**
     * Sets correctIndex before the timer starts, so checkAnswer and the timeout both judge against
     * this question. The options list needs at least four entries.
     */
    private void showQuestion(VocabularyTestBean.LevelDataListBean question) {
        correctIndex = question.getCorrect();
        questionTextView.setText(question.getQuestion());
        optionATextView.setText((CharSequence) question.getOptions().get(0));
        optionBTextView.setText((CharSequence) question.getOptions().get(1));
        optionCTextView.setText((CharSequence) question.getOptions().get(2));
        optionDTextView.setText((CharSequence) question.getOptions().get(3));
        // Each question gets a fresh six-second countdown.
        countDownTimer.start();
    }

}
