/*
 * Shows the outcome of a finished quiz and sends the learner onward. initData copies the launch
 * extras into fields first. showResult then uses the quiz type and score to pick a score colour, a
 * description, button labels and an icon, and stores one action per button in primaryAction and
 * secondaryAction. onClick reads those actions to retake the quiz, go back to the function index
 * or open the course center. Leaving with back clears the shared QuizSession collections.
 */
package com.pridalia.app.ui.student.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridalia.app.R;
import com.pridalia.app.base.BaseActivityWithTitle;
import com.pridalia.app.util.EventMessage;
import com.pridalia.app.util.EventBusUtils;
import com.pridalia.app.util.IntentUtil;

public class QuizResultActivity extends BaseActivityWithTitle {

    @BindView(R.id.resultImageView)
    ImageView resultImageView;

    @BindView(R.id.scoreTextView)
    TextView scoreTextView;

    @BindView(R.id.descTextView)
    TextView descTextView;

    @BindView(R.id.primaryButton)
    Button primaryButton;

    @BindView(R.id.secondaryButton)
    Button secondaryButton;

    /**
     * The action the primary button runs, one of the ACTION_ constants. showResult sets it and
     * onClick reads it.
     */
    private int primaryAction;

    /**
     * Icon states chosen in showResult. Only the branch for type 3 produces STATE_WARN.
     */
    private static final int STATE_WARN = 0;
    private static final int STATE_SUCCESS = 1;
    private static final int STATE_FAIL = 2;

    /**
     * Button actions start at 3, so an action field still at its default 0 matches no case in
     * onClick, and a click on that button does nothing.
     */
    private static final int ACTION_QUIZ = 3;
    private static final int ACTION_RETURN = 4;
    private static final int ACTION_FUNCTION_INDEX = 5;
    private static final int ACTION_COURSE_CENTER = 6;

    /**
     * Stays 0 for types whose branch hides the secondary button, because those branches never
     * assign it.
     */
    private int secondaryAction;

    private int quizTypeId;
    private String programName;
    private String unitName;

    public int totalCount;
    public int rightCount;
    public int score;
    public int coins;
    public String remainingTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fun_quiz_result;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Must run before showResult, which reads score and quizTypeId from the fields filled
        // here.
        readIntentExtras();
        showResult();
    }

    private void showResult() {

        // Starts as success and each failing or warning branch overrides it, so the passing
        // branches never assign it.
        int state = STATE_SUCCESS;

        // Each branch sets the score colour, the description and the button labels, and maps each
        // visible button to an action.
        switch (quizTypeId) {
            case 2://效率测验
                secondaryButton.setVisibility(View.GONE);
                // The pass mark here is 85, not 90. A score of 84 fails and 85 passes; either way
                // only the primary button is shown, and it returns.
                if (score < 85) {
                    scoreTextView.setTextColor(ContextCompat.getColor(this, R.color.score_fail));
                    descTextView.setText(R.string.eff_failed);
                    primaryButton.setText(R.string.i_know);
                    state = STATE_FAIL;
                } else {
                    scoreTextView.setTextColor(ContextCompat.getColor(this, R.color.score_pass));
                    descTextView.setText(R.string.eff_passed);
                    primaryButton.setText(R.string.continue_study);
                }
                primaryAction = ACTION_RETURN;
                break;

            case 3://分班测验
                // Three bands. A score of 0–30, or above 90, warns and puts the course center on
                // the primary button. For example, 30 and 91 warn, while 31 and 90 get the
                // recommendation with learning on the primary button.
                if (score <= 30) {
                    state = STATE_WARN;
                    scoreTextView.setTextColor(ContextCompat.getColor(this, R.color.score_warn));
                    descTextView.setText(R.string.not_recommend_hard);
                    primaryButton.setText(R.string.choose_other_course);
                    secondaryButton.setText(R.string.start_learn);
                    primaryAction = ACTION_COURSE_CENTER;
                    secondaryAction = ACTION_RETURN;
                } else if (score <= 90) {
                    scoreTextView.setTextColor(ContextCompat.getColor(this, R.color.score_pass));
                    descTextView.setText(R.string.recommend);
                    primaryButton.setText(R.string.start_learn);
                    secondaryButton.setText(R.string.choose_other_course);
                    primaryAction = ACTION_RETURN;
                    secondaryAction = ACTION_COURSE_CENTER;
                } else {
                    state = STATE_WARN;
                    scoreTextView.setTextColor(ContextCompat.getColor(this, R.color.score_warn));
                    descTextView.setText(R.string.not_recommend_easy);
                    primaryButton.setText(R.string.choose_other_course);
                    secondaryButton.setText(R.string.start_learn);
                    primaryAction = ACTION_COURSE_CENTER;
                    secondaryAction = ACTION_RETURN;
                }

                break;
            // These types use the 90 mark like the default branch but show unit-quiz texts. On
            // failure the primary button retakes the quiz; on a pass the two buttons swap roles.
            case 8:
            case 15:
            case 17:
            case 18:
            case 22:
            case 76:
                if (score < 90) {
                    scoreTextView.setTextColor(ContextCompat.getColor(this, R.color.score_fail));
                    descTextView.setText(R.string.unit_quiz_failed);
                    primaryButton.setText(R.string.quiz_again);
                    secondaryButton.setText(R.string.goback_learning_center);
                    primaryAction = ACTION_QUIZ;
                    secondaryAction = ACTION_RETURN;
                    state = STATE_FAIL;
                } else {//90分以上
                    scoreTextView.setTextColor(ContextCompat.getColor(this, R.color.score_pass));
                    descTextView.setText(R.string.unit_quiz_pass);
                    primaryButton.setText(R.string.goback_learning_center);
                    secondaryButton.setText(R.string.quiz_again);
                    primaryAction = ACTION_RETURN;
                    secondaryAction = ACTION_QUIZ;
                }
                break;

            case 14:
            case 19:
            case 20:
            case 79:
                // Both outcomes send the only button to ACTION_FUNCTION_INDEX. Unlike
                // ACTION_RETURN, that action neither updates the app fields, posts a refresh nor
                // finishes this screen.
                secondaryButton.setVisibility(View.GONE);
                if (score < 90) {
                    scoreTextView.setTextColor(ContextCompat.getColor(this, R.color.score_fail));
                    descTextView.setText(R.string.teacher_quiz_fail);
                    primaryButton.setText(R.string.goback_learning_center);
                    primaryAction = ACTION_FUNCTION_INDEX;
                    state = STATE_FAIL;
                } else {//90分以上
                    scoreTextView.setTextColor(ContextCompat.getColor(this, R.color.score_pass));
                    descTextView.setText(R.string.teacher_quiz_pass);
                    primaryButton.setText(R.string.goback_learning_center);
                    primaryAction = ACTION_FUNCTION_INDEX;
                }
                break;

            // Any type not listed above, including 0 when the extra is absent, lands here. For
            // example, 89 fails with retake on the primary button and 90 passes.
            default: {// 默认 90分过关
                if (score < 90) {
                    scoreTextView.setTextColor(ContextCompat.getColor(this, R.color.score_fail));
                    descTextView.setText(R.string.quiz_failed);
                    primaryButton.setText(R.string.quiz_again);
                    secondaryButton.setText(R.string.goback_learning_center);
                    primaryAction = ACTION_QUIZ;
                    secondaryAction = ACTION_RETURN;
                    state = STATE_FAIL;
                } else {
                    scoreTextView.setTextColor(ContextCompat.getColor(this, R.color.score_pass));
                    descTextView.setText(R.string.quiz_passed);
                    primaryButton.setText(R.string.goback_learning_center);
                    secondaryButton.setText(R.string.quiz_again);
                    primaryAction = ACTION_RETURN;
                    secondaryAction = ACTION_QUIZ;
                }
                break;
            }
        }

        // The score is shown exactly as received in the extras, with a fixed suffix appended.
        String text = score + "分";
        scoreTextView.setText(text);

        // The icon follows the state settled above, and the three cases cover every value state
        // can take.
        switch (state) {
            case STATE_WARN:
                resultImageView.setImageResource(R.drawable.ic_warn);
                break;
            case STATE_SUCCESS:
                resultImageView.setImageResource(R.drawable.ic_success);
                break;
            case STATE_FAIL:
                resultImageView.setImageResource(R.drawable.ic_fail);
                break;
        }
    }

    /**
     * The launching intent must carry an extras bundle. Keys missing from it read as 0 for ints
     * and null for strings.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        Bundle data = intent.getExtras();

        totalCount = data.getInt("totalCount");
        quizTypeId = data.getInt("quizTypeId");
        programName = data.getString("programName");
        unitName = data.getString("unitName");
        rightCount = data.getInt("rightCount");
        coins = data.getInt("coins");
        score = data.getInt("score");
        remainingTime = data.getString("remainingTime");
    }

    @Override
    protected void initListeners() {

    }

    @Override
    @OnClick({R.id.primaryButton, R.id.secondaryButton, R.id.look})
    public void onClick(View view) {
        // Dispatches first by view id, then by the action showResult stored for that button.
        switch (view.getId()) {
            case R.id.primaryButton: {
                switch (primaryAction) {
                    case ACTION_QUIZ: {//重新测试
                        startQuiz();
                        break;
                    }
                    case ACTION_RETURN: {//返回学习中心
                        returnToFunctionIndex();
                        break;
                    }
                    case ACTION_FUNCTION_INDEX: {//返回学习中心
                        //返回功能首页
                        IntentUtil.startActivity(this, ActivityFunctionIndex.class);
                        break;
                    }
                    case ACTION_COURSE_CENTER: {//返回学习中心 -> 课程中心
                        openCourseCenter();
                        break;
                    }
                }
                break;
            }
            case R.id.secondaryButton: {
                // There is no ACTION_FUNCTION_INDEX case here because showResult never assigns
                // that action to the secondary button.
                switch (secondaryAction) {
                    case ACTION_QUIZ: {//重新测试
                        startQuiz();
                        break;
                    }
                    case ACTION_RETURN: {//返回学习中心
                        returnToFunctionIndex();
                        break;
                    }
                    case ACTION_COURSE_CENTER: {//返回学习中心 -> 课程中心
                        openCourseCenter();
                        break;
                    }
                }
                break;
            }
            // Opens the answers screen with no extras and keeps this screen on the back stack.
            case R.id.look:
                IntentUtil.startActivity(this, AnswersDetailActivity.class);
                break;
        }
    }

    private void openCourseCenter() {
        Bundle bundle = new Bundle();
        // Asks the course center for page index 2 with no task. This screen is then finished, so
        // back does not return to it.
        bundle.putInt("openPageIndex", 2);
        bundle.putString("openTask", null);
        IntentUtil.startActivity(this, ActivityFunCourseCenter.class, bundle);
        finish();
    }


    private void returnToFunctionIndex() {
        // The app-wide program and unit are set before the refresh event is posted, so any handler
        // reading them for that event sees this quiz's values.
        app.programName = programName;
        app.unitName = unitName;
        EventBusUtils.post(new EventMessage(EventBusUtils.EventCodes.REFRESH_HOME));
        IntentUtil.startActivity(this, ActivityFunctionIndex.class);
        finish();
    }

    private void startQuiz() {
        Bundle bundle = new Bundle();
        // Type 2 titles the retake with the program name alone. Every other type appends the unit
        // name after a dash.
        if (quizTypeId == 2) {
            bundle.putInt("title", R.string.eff_quiz);
            bundle.putString("subtitle", app.programCNName);
        } else {
            bundle.putInt("title", R.string.unit_quiz);
            bundle.putString("subtitle", app.programCNName + " - " + unitName);
        }

        // Forwards the program, unit and type this screen received, alongside the title and
        // subtitle.
        bundle.putString("programName", programName);
        bundle.putString("unitName", unitName);
        bundle.putInt("quizTypeId", quizTypeId);

        // Branches on the session's module, not on quizTypeId. For any other value nothing
        // starts and this screen stays open.
        switch (app.moduleType) {
            case 0:
            case 1:
            case 21:
                IntentUtil.startActivity(this, ActivityWordQuiz.class, bundle);
                finish();
                break;
            case 13:
            case 14:
            case 82:
                IntentUtil.startActivity(this, ActivitySentenceQuiz.class, bundle);
                finish();
                break;
        }
    }

    @Override
    public void clearCaches() {
        // Each shared collection is emptied only if it exists. The same list objects stay in place
        // rather than being replaced.
        if (QuizSession.selectErrorIds != null)
            QuizSession.selectErrorIds.clear();
        if (QuizSession.spellRightIds != null)
            QuizSession.spellRightIds.clear();
        if (QuizSession.spellErrorIds != null)
            QuizSession.spellErrorIds.clear();
        if (QuizSession.dictateErrorIds != null)
            QuizSession.dictateErrorIds.clear();
        if (QuizSession.errorQuestionIds != null)
            QuizSession.errorQuestionIds.clear();
        if (QuizSession.wordViewed != null)
            QuizSession.wordViewed.clear();
        // Finishing here means that a call to clearCaches also closes this screen.
        this.finish();
    }

    @Override
    public void onBackPressed() {
        // In this file clearCaches is called only here, so leaving through the buttons keeps the
        // QuizSession collections as they are.
        super.onBackPressed();
        clearCaches();
    }
}
