/*
 * Shows the score screen after a quiz and decides what its main button does. initListener reads
 * the quiz type, score, best score, time spent and today's credits from the intent extras.
 * showResultView then picks a message, button label, resultLevel and nextAction from the quiz type
 * and score thresholds, and for some passing unit quizzes it shows a coin toast. A button click
 * runs handleNextAction, which finishes this screen, reopens the quiz, or opens the course center,
 * home or red-word screen. Flags on the shared app object (skipNavigation, finishOnExit,
 * hasPendingReward) override or change that choice, and onDestroy empties the result lists that
 * NewResultActivity reads.
 */
package com.pridalia.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridalia.app.MyApplication;
import com.pridalia.app.R;
import com.pridalia.app.base.BaseActivity;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.util.IntentUtil;
import com.pridalia.app.util.EventBusUtils;
import com.pridalia.app.util.EventMessage;

public class NewScoreActivity extends BaseActivity {

    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_content)
    TextView descTextView;
    @BindView(R.id.tv_chongxin)
    TextView primaryButton;
    private int quizTypeId;
    private String programName;
    private String unitName;
    /**
     * Total score of this quiz
     */
    public int score;
    /**
     * Score of this quiz type, compared with the max score
     */
    public int quizTypeScore;
    /**
     * Max score that user has ever achieved in this quiz
     */
    public int maxScore;
    /**
     * The time in seconds spent on this quiz
     */
    public int spentTime;
    /**
     * Today's credits
     */
    public int todayCredits;
    /**
     * Action to be carried out when user clicks on the primary button
     */
    private int nextAction;

    /**
     * handleNextAction handles ACTION_CLOSE, ACTION_RESERVED_6, ACTION_RESERVED_7,
     * ACTION_RESERVED_8 and CODE_FINISH_ACTIVITY. Any other value, including the default
     * ACTION_NONE, makes the button do nothing unless app.finishOnExit is set.
     */
    private static final int ACTION_NONE = 0;

    private static final int ACTION_OPEN_COURSE_CENTER = 1;

    private static final int ACTION_OPEN_HOME = 2;
    private static final int ACTION_RESERVED_7 = 3;

    private static final int ACTION_RESERVED_8 = 4;

    private static final int ACTION_CLOSE = 5;

    private static final int ACTION_RESERVED_6 = 6;

    /**
     * Used as a nextAction value alongside the ACTION_ constants. For it, handleNextAction
     * finishes this screen and clears app.hasPendingReward.
     */
    private static final int CODE_FINISH_ACTIVITY = 787;
    /**
     * Result level of this quiz: 1 for a good result, 0 or 2 otherwise
     */
    int resultLevel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_score;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Read data from intent extras
     */
    private void readIntentExtras() {
        // Missing int extras read as 0 and missing strings as null. With no extras at all, every
        // field keeps its default, so quizTypeId 0 takes the default branch of showResultView.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            this.quizTypeId = bundle.getInt("quizTypeId");
            this.programName = bundle.getString("programName");
            this.unitName = bundle.getString("unitName");
            this.score = bundle.getInt("score");
            this.quizTypeScore = bundle.getInt("quizTypeScore");
            this.maxScore = bundle.getInt("maxScore");
            this.spentTime = bundle.getInt("spentTime");
            this.todayCredits = bundle.getInt("todayCredits");
        }
    }

    /**
     * Open course center
     */
    private void openCourseCenter() {
        Bundle bundle = new Bundle();
        // Opens page index 2 with no task, then finishes this screen.
        bundle.putInt("openPageIndex", 2);
        bundle.putString("openTask", null);
        IntentUtil.startActivity(this, CourseCenterActivity.class, bundle);
        finish();
    }

    /**
     * Back to the red-word module when the quiz was taken there, otherwise store the current program/unit name
     * and open the home activity
     */
    private void openHomeOrRWord() {
        MyApplication app = this.app;
        // In the red-word flow the program and unit names on app stay unchanged.
        if (app.inRedWord) {
            IntentUtil.startActivity(this, RWordActivity.class);
        } else {
            // The names are stored on app before REFRESH_HOME is posted, so they are already in
            // place when the event is delivered.
            app.programName = programName;
            app.unitName = unitName;
            EventBusUtils.post(new EventMessage(EventBusUtils.EventCodes.REFRESH_HOME));
            IntentUtil.startActivity(this, HomeActivity.class);
        }
        finish();
    }


    /**
     * Show different views based on quizTypeId and score
     */
    private void showResultView() {
        // Types 11, 12 and 13 set nothing. nextAction stays ACTION_NONE and resultLevel stays 0,
        // so a button click does nothing unless skipNavigation or finishOnExit is set.
        switch (quizTypeId) {
            case 2:
                // Show correct or wrong based on score
                if (score < 85) {
                    resultLevel = 2;
                    descTextView.setText("测试未通过，本课程需要重新学习");
                    primaryButton.setText(R.string.i_know);
                    app.effectQuizPending = false;
                } else {
                    resultLevel = 1;
                    descTextView.setText("真让人刮目相看！" + "继续学习吧！");
                    primaryButton.setText(R.string.continue_study);
                    app.effectQuizPending = false;
                }
                // With a pending reward the button only finishes this screen. Otherwise it goes
                // home or back to the red-word module.
                if (app.hasPendingReward) {
                    this.nextAction = CODE_FINISH_ACTIVITY;
                } else {
                    nextAction = ACTION_RESERVED_8;
                }
                break;
            case 8:
            case 15:
            case 17:
            case 18:
            case 22:
            case 76:
            case 107:
            case 108:
                // The pass mark is 90. Failing sets ACTION_RESERVED_7, which reopens the quiz
                // through startQuizActivity.
                if (score < 90) {
                    resultLevel = 2;
                    descTextView.setText(R.string.unit_quiz_failed);
                    primaryButton.setText(R.string.quiz_again);
                    nextAction = ACTION_RESERVED_7;
                } else {
                    // Branch order decides the message. Score 95 with quizTypeScore 95 and
                    // maxScore 80 takes the first message and a coin toast. Score 95 with
                    // quizTypeScore 70 and maxScore 90 takes the new-record message and a toast.
                    // Score and maxScore both 100, with quizTypeScore at most 100, gives the third
                    // message and no toast.
                    if (maxScore < quizTypeScore) {
                        descTextView.setText("闯关成功，独孤求败！");
                        showCoinReward();
                    } else {
                        if (score > maxScore) {
                            descTextView.setText("恭喜你刷新了新纪录！");
                            showCoinReward();
                        } else if (score == 100 && maxScore == 100) {
                            descTextView.setText("相信你一定能在更短的时间内拿到100分！");
                        } else {
                            descTextView.setText("不要灰心，再试一次吧！");
                        }
                    }
                    resultLevel = 1;
                    // Succeed
                    primaryButton.setText(R.string.goback_learning_center);
                    nextAction = ACTION_RESERVED_8;
                }
                break;
            case 3:
                // Below 50, and 90 or more, both set resultLevel 0 and lead to the course center.
                // Scores from 50 to 89 set 1 and go home or to the red-word module. For example,
                // 49 and 90 both give ACTION_RESERVED_6.
                if (score < 50) {
                    resultLevel = 0;
                    descTextView.setText(R.string.not_recommend_hard);
                    primaryButton.setText(R.string.choose_other_course);
                    nextAction = ACTION_RESERVED_6;
                } else if (score < 90) {
                    resultLevel = 1;
                    descTextView.setText(R.string.recommend);
                    primaryButton.setText(R.string.start_learn);
                    nextAction = ACTION_RESERVED_8;
                } else {
                    resultLevel = 0;
                    descTextView.setText(R.string.not_recommend_easy);
                    primaryButton.setText(R.string.choose_other_course);
                    nextAction = ACTION_RESERVED_6;
                }
                // With skipNavigation set the button is hidden, so the chosen nextAction cannot be
                // triggered from it.
                if (app.skipNavigation) {
                    primaryButton.setVisibility(View.GONE);
                }
                break;
            case 4:
            case 14:
            case 19:
            case 20:
            case 21:
            case 79:
            case 89:
                // Only scores of 90 or more give resultLevel 1. The split at 60 changes just the
                // message, and every score here closes the screen.
                if (score < 60) {
                    resultLevel = 2;
                    descTextView.setText(" 亲\ufe4b不要气馁，我顶你！努力\ufe4b奋斗！");
                } else if (score < 90) {
                    resultLevel = 2;
                    descTextView.setText("相信你可以再攀高峰，继续努力\ufe4b要注意学习方法哦！");
                } else {
                    resultLevel = 1;
                    descTextView.setText("赞！VERY GOOD！记得学而时习之哦！");
                }
                primaryButton.setText(R.string.i_know);
                nextAction = ACTION_CLOSE;
                break;
            case 11:
            case 12:
            case 13:
                break;
            default:
                // Failing scores break out early, so only passing scores reach the visibility and
                // reward handling below.
                if (score < 90) {
                    resultLevel = 2;
                    descTextView.setText("你可以答得更好的，不是吗？");
                    primaryButton.setText(R.string.quiz_again);
                    nextAction = ACTION_RESERVED_7;
                    break;
                }
                resultLevel = 1;
                descTextView.setText("VERY GOOD！非常好！继续努力！");
                primaryButton.setText(R.string.goback_learning_center);
                // Both branches make the button visible, and the first also resets
                // showScoreButton.
                if (app.showScoreButton) {
                    primaryButton.setVisibility(View.VISIBLE);
                    app.showScoreButton = false;
                } else {
                    primaryButton.setVisibility(View.VISIBLE);
                }
                nextAction = ACTION_RESERVED_8;
                // This makes the next button click in onViewClicked just finish and clear
                // skipNavigation instead of running nextAction.
                if (app.hasPendingReward) {
                    app.skipNavigation = true;
                }
                break;
        }

        // Set score text view
        tvScore.setText("" + score);
    }

    /**
     * Start corresponding quiz activity
     */
    private void startQuizActivity() {
        Bundle bundle = new Bundle();
        // The title is passed as a string resource id. The unit name is added to the subtitle for
        // every type except 2.
        if (quizTypeId == 2) {
            // 效果测
            bundle.putInt("title", R.string.eff_quiz);
            bundle.putString("subtitle", app.programCNName);
        } else {
            bundle.putInt("title", R.string.unit_quiz);
            bundle.putString("subtitle", app.programCNName + " - " + unitName);
        }
        bundle.putString("programName", programName);
        bundle.putString("unitName", unitName);
        bundle.putInt("quizTypeId", quizTypeId);

        // The quiz screen is chosen by app.currentQuizType, not quizTypeId. For a type not listed,
        // nothing starts and this screen stays open.
        switch (app.currentQuizType) {
            case 0:
            case 1:
            case 21:
            case 94:
            case 95:
            case 96:
            case 126:
            case 127:
                IntentUtil.startActivity(this, WordQuizActivity.class, bundle);
                finish();
                break;
            case 13:
            case 14:
            case 82:
                IntentUtil.startActivity(this, SentenceQuizActivity.class, bundle);
                finish();
                break;
        }
    }

    /**
     * Show coin reward toast
     */
    private void showCoinReward() {
        // The reward is 30 or 20 coins by type, plus one per whole minute and one more per whole
        // 9000 seconds, using integer division. For example, type 17 with 600 seconds gives 30 +
        // 10 + 0 = 40. It is called only for the types listed below, so one case always applies.
        int coinReward = 0;
        // Calculate coin reward
        switch (quizTypeId) {
            case 17:
            case 18:
            case 76:
                coinReward += 30 + spentTime / 60 + spentTime / 9000;
                break;
            case 8:
            case 15:
            case 22:
            case 107:
            case 108:
                coinReward += 20 + spentTime / 60 + spentTime / 9000;
                break;
        }

        // The daily cap is 500. With todayCredits 480 and a reward of 40 the cap is exceeded, so
        // the toast shows +20; at 500 or more only the limit message appears. Nothing is stored
        // here, only a toast is shown.
        if (todayCredits >= 500) {
            showToast("今日学分已达上限500分，学习以及测试将不会有金币奖励！");
        } else if (todayCredits + coinReward < 500) {
            showToast("+" + coinReward + "金币");
        } else {
            // Show coin reward capped notification
            showToast("+" + (500 - todayCredits) + "金币");
        }
    }

    /**
     * Handle the action of the primary button
     *
     * @param action The action
     */
    public void handleNextAction(int action) {
        // finishOnExit overrides the chosen action and is cleared after one use.
        if (app.finishOnExit) {
            finish();
            app.finishOnExit = false;
        } else {
            switch (action) {
                case ACTION_CLOSE:
                    finish();
                    break;
                case ACTION_RESERVED_6:
                    openCourseCenter();
                    break;
                case ACTION_RESERVED_7:
                    startQuizActivity();
                    break;
                case ACTION_RESERVED_8:
                    openHomeOrRWord();
                    break;
                case CODE_FINISH_ACTIVITY:
                    this.finish();
                    app.hasPendingReward = false;
                    break;
            }
        }
    }

    @Override
    protected void initListener() {
        // Extras must be read first, because showResultView branches on them.
        readIntentExtras();
        showResultView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clear result data
        if (app.sectionOneResults != null) {
            app.sectionOneResults.clear();
        }
        if (app.sectionTwoResults != null) {
            app.sectionTwoResults.clear();
        }
        if (app.sectionThreeResults != null) {
            app.sectionThreeResults.clear();
        }
        if (app.sectionFourResults != null) {
            app.sectionFourResults.clear();
        }
        if (app.sectionFiveResults != null) {
            app.sectionFiveResults.clear();
        }
        if (app.sectionSixResults != null) {
            app.sectionSixResults.clear();
        }
        if (app.sentenceResults != null) {
            app.sentenceResults.clear();
        }
    }

    @OnClick({R.id.img_back, R.id.re_chakan, R.id.tv_chongxin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.re_chakan:
                // This screen stays open underneath, so the app's result lists are still filled
                // when NewResultActivity reads them.
                IntentUtil.startActivity(this, NewResultActivity.class);
                break;
            case R.id.tv_chongxin:
                // The static doneCount is reset on every primary button click, before any
                // navigation.
                WordQuizActivity.doneCount = 0;
                // skipNavigation takes precedence over nextAction and is cleared here, so it
                // applies to a single click.
                if (app.skipNavigation) {
                    app.skipNavigation = false;
                    finish();
                } else {
                    handleNextAction(nextAction);
                }
                break;
        }
    }



    @Override
    protected void widgetClick(View v) {

    }

    @Override
    protected void setPresenter(BasePresenter presenter) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void onResultLoaded(boolean success, String message) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onRetry() {

    }
}
