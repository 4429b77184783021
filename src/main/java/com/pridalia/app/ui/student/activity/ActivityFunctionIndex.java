/*
 * Home screen of the study flow: it posts the current program, unit and module type to the index
 * endpoint. The reply either opens a prompt dialog (pending test paper, no program, new task) or
 * fills the progress circle and one primary button. Filling the screen sets actionType and
 * quizType, which the button's touch listener reads once its release animation ends, to open a
 * learning or quiz screen chosen by app.moduleType. programName and unitName are sent with each
 * request and replaced by the reply; results from course center and learning screens, and a
 * refresh event, change them and request again.
 */
package com.pridalia.app.ui.student.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pridalia.app.R;
import com.pridalia.app.ui.activity.SentenceTranslateActivity;
import com.pridalia.app.constant.ApiUrls;
import com.pridalia.app.constant.AppConstants;
import com.pridalia.app.base.BaseActivity;
import com.pridalia.app.base.AppManager;
import com.pridalia.app.util.EventMessage;
import com.pridalia.app.util.EventBusUtils;
import com.pridalia.app.dialog.AwardDialog;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.okhttp.callback.StringCallBack;
import com.pridalia.app.util.DialogUtil;
import com.pridalia.app.util.IntentUtil;
import com.pridalia.app.util.LogUtil;
import com.pridalia.app.util.SpUtil;
import com.pridalia.app.view.CircleProgress;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class ActivityFunctionIndex extends BaseActivity {
    /**
     * The STATE values pick what the primary button opens; the REQUEST values are the request
     * codes told apart in onActivityResult, so STATE_QUIZ and REQUEST_LEARN both being 2 do not
     * clash.
     */
    private static final int STATE_NORMAL = 1;
    private static final int STATE_QUIZ = 2;
    private static final int REQUEST_LEARN = 2;
    private static final int REQUEST_COURSE_CENTER = 3;

    @BindView(R.id.programNameTextView)
    TextView programNameTitle;
    @BindView(R.id.unitNameTextView)
    TextView unitNameTextView;
    @BindView(R.id.primaryButton)
    Button primaryButton;
    @BindView(R.id.mCircleProgress)
    CircleProgress mCircleProgress;
    @BindView(R.id.normalLayout)
    RelativeLayout normalLayout;
    @BindView(R.id.alertLayout)
    RelativeLayout alertLayout;

    private String programCNName;
    private String effectQuiz;
    private String haveProgram;
    private String haveTestPaper;
    private String openTask;

    private int maxScore;
    private int unitViewedPercent;
    /**
     * Starts at 0, which matches neither case in onAnimationEnd, so the primary button opens
     * nothing until a reply has set it.
     */
    private int actionType;
    private int quizType;

    /**
     * Empty on the first request; later requests send the names taken from the last filled reply
     * or from the course-center result.
     */
    private String programName = "";
    private String unitName = "";

    /**
     * 0 at start, so the first back press always shows the exit hint.
     */
    private long lastBackPressTime = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_function_index;
    }

    @Override
    protected void initData() {

    }

    /**
     * A new Timer is made per call, and its task dismisses the dialog 2000 ms after it is shown.
     */
    void showAwardDialog() {
        final AwardDialog awardDialog = new AwardDialog(this, R.style.AwardDialog);
        awardDialog.show();
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                awardDialog.dismiss();
            }

        }, 2000);
    }

    @Override
    protected void checkFirstLoginAndLoad() {
        // The award dialog is shown only for a first login, while the progress request runs in
        // every case.
        if (app.user.isFirstLogin()) {
            showAwardDialog();
        }

        loadProgress();
    }

    private void loadProgress() {
        // params is shared with earlier requests, so it is cleared first; otherwise stale keys
        // would be sent again.
        params.clear();
        params.put("programName", programName);
        params.put("unitName", unitName);
        params.put("deviceType", String.valueOf(app.moduleType));

        // The circle's unit label is set from the study mode before the reply, and onClick later
        // passes it on with UNIT_SELECTED.
        mCircleProgress.setUnit(AppConstants.getStudyModeName(app.moduleType));

        HttpClient.post(ApiUrls.INDEX_INFO, params, new StringCallBack() {
            @Override
            public void onResponse(String data) throws IOException {
                handleResponse(data);
            }

            @Override
            public void onFailure(IOException e) {

            }

            public void handleResponse(String response) throws IOException {
                LogUtil.e(response);

                JSONObject result = JSON.parseObject(response);

                haveTestPaper = result.getString("haveTestPaper");
                haveProgram = result.getString("haveProgram");
                openTask = result.getString("openTask");

                // 有 userPlan 时打开任务开关
                SpUtil.getInstance().putBoolean("open_task", result.containsKey("userPlan"));

                // The branch order sets priority: a pending test paper wins, then a missing
                // program, then a new task, and only when none apply is the home view filled. For
                // example, haveTestPaper Y with haveProgram N shows only the quiz-task dialog.
                // Comparing through "Y".equals lets a missing key count as not set.
                if ("Y".equals(haveTestPaper)) {
                    DialogUtil.showDialog(activity, R.string.quiz_task_alert, R.string.quiz_task_desc, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startQuizTask();
                        }
                    });
                } else if ("N".equals(haveProgram)) {
                    DialogUtil.showDialog(activity, R.string.prompt, R.string.new_account_choose_course, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startCourseCenter();
                        }
                    });
                } else if ("Y".equals(openTask)) {
                    SpUtil.getInstance().putBoolean("open_task", true);
                    DialogUtil.showDialog(activity, R.string.prompt, R.string.new_task_received, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startCourseCenter();
                        }
                    });
                } else {
                    // These values replace the names that were sent, so the next loadProgress asks
                    // for the program and unit the server returned. The dialog branches above
                    // leave them unchanged.
                    effectQuiz = result.getString("isEffectQuiz");
                    programCNName = result.getString("programCNName");
                    programName = result.getString("programName");
                    unitName = result.getString("unitName");

                    if (!TextUtils.isEmpty(programCNName)) {
                        // programCNName is split on '-', e.g. "A-B" gives title "A" and unit text
                        // "B-<unitName> >"; without a dash, the unit text is "<unitName> >" alone.
                        String[] cs = programCNName.split("-");

                        programNameTitle.setText(cs[0]);

                        String unitNameText = (cs.length > 1 ? cs[1] + "-" : "") + unitName + " >";
                        unitNameTextView.setText(unitNameText);
                    }

                    // 检查是否有效果测评
                    if ("Y".equals(effectQuiz)) {
                        //显示效果测评选择
                        normalLayout.setVisibility(View.GONE);
                        alertLayout.setVisibility(View.VISIBLE);

                        // quizType 2 is the value startQuiz tests for, giving the effect-quiz
                        // title and a subtitle with the program name only.
                        actionType = STATE_QUIZ;
                        quizType = 2;

                        primaryButton.setText(R.string.eff_quiz);
                    } else {
                        // 设置主页显示
                        normalLayout.setVisibility(View.VISIBLE);
                        alertLayout.setVisibility(View.GONE);

                        unitViewedPercent = result.getIntValue("unitViewedPer");
                        int reviewNum = result.getInteger("programReviewNum");

                        // 设置会话全局变量
                        app.programName = programName;
                        app.programCNName = programCNName;
                        app.unitName = unitName;
                        // The review flag turns on at 20 reviews: 19 stores false, and 20 stores
                        // true.
                        SpUtil.getInstance().putBoolean("isReview", reviewNum >= 20);

                        // 设置主页按钮
                        maxScore = result.getIntValue("maxScore");

                        // A maxScore of -1 means no unit score yet, so the circle shows the viewed
                        // percentage; any other value is shown as the score and offers a retry of
                        // the quiz.
                        if (maxScore == -1) {
                            //显示学习进度
                            mCircleProgress.setValue(0, unitViewedPercent);

                            //判断进度
                            if (unitViewedPercent >= 100) {
                                //显示单元挑战
                                primaryButton.setText(R.string.enter_unit_quiz);

                                actionType = STATE_QUIZ;
                                quizType = AppConstants.getQuizTypeId(app.moduleType);
                            } else {
                                if (unitViewedPercent == 0) {
                                    primaryButton.setText(R.string.start_learn);
                                } else {
                                    //显示立即学习
                                    primaryButton.setText(R.string.enter_learn);
                                }

                                actionType = STATE_NORMAL;
                            }
                        } else {
                            //显示成绩
                            mCircleProgress.setValue(1, maxScore);
                            primaryButton.setText(R.string.enter_unit_quiz_again);

                            // Both the first-quiz and retry paths take the quiz type from the
                            // module type, so only the effect-quiz branch sets 2 directly.
                            quizType = AppConstants.getQuizTypeId(app.moduleType);
                            actionType = STATE_QUIZ;
                        }
                    }
                }
            }
        });


    }

    /**
     * Started without a request code, so returning from it triggers no reload here.
     */
    private void startQuizTask() {
        IntentUtil.startActivity(this, ActivityFunQuizTask.class);
    }


    /**
     * Started for a result so that onActivityResult can take the chosen programName from the
     * returned extras.
     */
    private void startCourseCenter() {
        Intent intent = new Intent();
        intent.setClass(this, ActivityFunCourseCenter.class);
        startActivityForResult(intent, REQUEST_COURSE_CENTER);
    }

    @Override
    protected void initListeners() {
        // A touch listener is used instead of a click listener so that the press and release
        // animations play and the action can wait for the release animation to end.
        primaryButton.setOnTouchListener(new PrimaryButtonTouchListener());
    }

    private class PrimaryButtonTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (v.getId() == R.id.primaryButton) {
                // Pressing down only plays the shrink animation; the action is chosen on release.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Animation animation = AnimationUtils.loadAnimation(activity, R.anim.scale_down);
                    v.startAnimation(animation);
                }

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    //do click
                    v.performClick();
                    Animation animation = AnimationUtils.loadAnimation(activity, R.anim.scale_up);
                    v.startAnimation(animation);

                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }

                        // actionType is read when the animation ends, not at release, so a reply
                        // that arrives during the animation decides what opens.
                        @Override
                        public void onAnimationEnd(Animation animation) {
                            {
                                switch (actionType) {
                                    case STATE_NORMAL:
                                        startLearnActivity();
                                        break;
                                    case STATE_QUIZ:
                                        startQuiz();
                                        break;
                                }
                            }
                        }
                    });
                }
            }
            // Returning false leaves the event to the button's default touch handling.
            return false;
        }
    }

    /**
     * Picks the learning screen by module type: 0, 1 and 21 open word screens, and 13, 14 and 82
     * open sentence screens. Any other value starts nothing. All are started with REQUEST_LEARN,
     * so a non-cancelled return reloads progress.
     */
    private void startLearnActivity() {
        switch (app.moduleType) {
            case 0:
                startActivityForResult(new Intent(this, ActivityWordLearn.class), REQUEST_LEARN);
                break;
            case 1:
                startActivityForResult(new Intent(this, ActivityWordSpell.class), REQUEST_LEARN);
                break;
            case 21:
                startActivityForResult(new Intent(this, ActivityWordDictate.class), REQUEST_LEARN);
                break;
            case 13:
                startActivityForResult(new Intent(this, ActivitySentenceListening.class), REQUEST_LEARN);
                break;
            case 14:
                startActivityForResult(new Intent(this, SentenceTranslateActivity.class), REQUEST_LEARN);
                break;
            case 82:
                startActivityForResult(new Intent(this, ActivitySentenceWrite.class), REQUEST_LEARN);
                break;
        }
    }

    /**
     * Builds the quiz arguments from the last reply. For example, with programCNName A-B and
     * unitName U1, quizType 2 gives the subtitle A-B, and any other type gives A-B - U1. Module
     * types 0, 1 and 21 open the word quiz, 13, 14 and 82 open the sentence quiz, and any other
     * type opens nothing.
     */
    private void startQuiz() {
        Bundle bundle = new Bundle();

        if (quizType == 2) {
            bundle.putInt("title", R.string.eff_quiz);
            bundle.putString("subtitle", programCNName);
        } else {
            bundle.putInt("title", R.string.unit_quiz);
            bundle.putString("subtitle", programCNName + " - " + unitName);
        }

        bundle.putString("programName", programName);
        bundle.putString("unitName", unitName);
        bundle.putInt("quizTypeId", quizType);

        switch (app.moduleType) {
            case 0:
            case 1:
            case 21:
                IntentUtil.startActivity(this, ActivityWordQuiz.class, bundle);

                break;

            case 13:
            case 14:
            case 82:
                IntentUtil.startActivity(this, ActivitySentenceQuiz.class, bundle);
        }
    }

    @Override
    @OnClick({R.id.unitNameTextView, R.id.mCircleProgress, R.id.courseReview, R.id.quizCenterTextView,
            R.id.wordBookTextView, R.id.memoryTraceTextView, R.id.rankTextView, R.id.courseCenterButton, R.id.meLayout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.unitNameTextView:
                // Posts the circle's unit label before opening the unit list, so the list receives
                // it when it starts.
                EventBusUtils.post(new EventMessage(EventBusUtils.EventCodes.UNIT_SELECTED, mCircleProgress.getUnit()));//更新列表
                IntentUtil.startActivity(activity, ActivityFunUnitList.class);
                break;

            case R.id.mCircleProgress:
                IntentUtil.startActivity(activity, ActivityFunModules.class);
                break;
            case R.id.quizCenterTextView:
                IntentUtil.startActivity(activity, ActivityFunQuizCenter.class);
                break;
            case R.id.wordBookTextView:
                IntentUtil.startActivity(activity, ActivityWordBook.class);
                break;
            case R.id.courseReview:
                IntentUtil.startActivity(this, ActivityFunCourseReview.class);
                break;

            case R.id.memoryTraceTextView:
                IntentUtil.startActivity(activity, ActivityWordTrace.class);
                break;

            case R.id.rankTextView://排行榜
                IntentUtil.startActivity(activity, ActivityFunRank.class);

                break;

            case R.id.courseCenterButton://课程中心
                startCourseCenter();
                break;

            case R.id.meLayout://个人中心
                IntentUtil.startActivity(this, ActivityFunMe.class);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result code except RESULT_CANCELED is handled, so a learning screen that returns
        // any other code causes a reload.
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                case REQUEST_LEARN:
                    loadProgress();
                    break;

                case REQUEST_COURSE_CENTER:
                    // The returned intent must carry extras with programName. unitName is reset,
                    // so the next request sends an empty unit name together with the new program.
                    programName = data.getExtras().getString("programName");
                    unitName = "";
                    app.programName = programName;

                    loadProgress();
                    break;
            }
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void onEvent(EventMessage busEvent) {
        super.onEvent(busEvent);

        // Event type 7 reloads progress from the program and unit already stored in the app.
        if (busEvent.getType() == EventBusUtils.EventCodes.REFRESH_HOME) {
            programName = app.programName;
            unitName = app.unitName;

            loadProgress();
        }
    }

    @Override
    public void onBackPressed() {
        // A press more than 2000 ms after the last hint shows the hint again and restarts the
        // window; a press within 2000 ms exits. For example, presses at t and t+1500 exit, while a
        // second press at t+2500 only shows the hint again.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            showToast(R.string.exit_app);
            lastBackPressTime = System.currentTimeMillis();
        } else {
            AppManager.getInstance().exitApp();
        }
    }
}
