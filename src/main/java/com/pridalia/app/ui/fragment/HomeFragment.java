/*
 * Drives the student home screen: it asks HomePresenter for the current program, unit and stage,
 * and when onHomeDataLoaded receives a SmartHomeItem, showCourseState fills in titles and progress
 * and picks one of three actions for the primary button. The fields programName, courseName,
 * unitName, actionState and quizTypeId are shared state. The load callback writes them, and they
 * are read later, when the button's release animation ends and the chosen screen or dialog starts.
 * Reloads come from loadData, from a REFRESH result, from refreshProgram and from two EventBus
 * paths. The selection is also written back into the shared app object, whose moduleType and stage
 * decide which activity gets launched.
 */
package com.pridalia.app.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridalia.app.R;
import com.pridalia.app.base.BaseFragment;
import com.pridalia.app.constant.AppConstants;
import com.pridalia.app.constant.ResultCodes;
import com.pridalia.app.dialog.AwardDialog;
import com.pridalia.app.entity.ModuleEntity;
import com.pridalia.app.mvp.model.CourseCenterEvent;
import com.pridalia.app.mvp.model.ReviewCounts;
import com.pridalia.app.mvp.model.SmartHomeItem;
import com.pridalia.app.mvp.contract.HomeContract.HomeView;
import com.pridalia.app.mvp.presenter.HomePresenter;
import com.pridalia.app.ui.activity.CourseReviewActivity;
import com.pridalia.app.ui.activity.ModuleChoseActivity;
import com.pridalia.app.ui.activity.QuizCenterActivity;
import com.pridalia.app.ui.activity.RankActivity2;
import com.pridalia.app.ui.activity.SentenceListenActivity;
import com.pridalia.app.ui.activity.SentenceQuizActivity;
import com.pridalia.app.ui.activity.SentenceTranslateActivity;
import com.pridalia.app.ui.activity.SentenceWriteActivity;
import com.pridalia.app.ui.activity.UnitActivity;
import com.pridalia.app.ui.activity.WordBookActivity;
import com.pridalia.app.ui.activity.WordDictateActivity;
import com.pridalia.app.ui.activity.WordLearnActivity;
import com.pridalia.app.ui.activity.WordQuizActivity;
import com.pridalia.app.ui.activity.WordSpellActivity;
import com.pridalia.app.ui.activity.WordTraceActivity;
import com.pridalia.app.util.DialogUtil;
import com.pridalia.app.util.EventBusUtils;
import com.pridalia.app.util.EventMessage;
import com.pridalia.app.util.IntentUtil;
import com.pridalia.app.util.SpUtil;
import com.pridalia.app.view.CircleProgress;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own HomeView, so the presenter held in the presenter field reports back through
 * onHomeDataLoaded and the empty callbacks further down.
 */
public class HomeFragment extends BaseFragment<HomeView, HomePresenter> implements HomeView {
    /**
     * Values for actionState. When the release animation ends, learn opens a study screen, quiz
     * opens a quiz screen, and review asks for a course review first.
     */
    private static final int STATE_LEARN = 1;
    private static final int STATE_QUIZ = 2;
    private static final int STATE_REVIEW = 3;
    /**
     * Zero until showCourseState sets it. Zero falls to the default case, so a button press before
     * the first load does nothing.
     */
    private int actionState;
    /**
     * 2 selects the course-wide quiz, with the course alone as subtitle. Any other value gives a
     * unit quiz whose subtitle joins course and unit, as built in startQuizActivity.
     */
    private int quizTypeId;
    private String programName = "", courseName = "", unitName = "";
    /**
     * Created here and replaceable through setPresenter. requestHomeData always reads this field,
     * so a replacement takes effect on the next reload.
     */
    private HomePresenter presenter = new HomePresenter();

    @BindView(R.id.programNameTextView)
    TextView programNameTitle;
    @BindView(R.id.unitNameTextView)
    TextView unitNameTextView;
    @BindView(R.id.mCircleProgress)
    CircleProgress mCircleProgress;
    @BindView(R.id.normalLayout)
    RelativeLayout normalLayout;
    @BindView(R.id.alertLayout)
    RelativeLayout alertLayout;


    @BindView(R.id.primaryButton)
    Button primaryButton;

    /**
     * Shrinks the button on press and scales it back on release. The action chosen by actionState
     * runs only after the scale-up animation finishes.
     */
    private class PrimaryButtonTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (v.getId()) {
                case R.id.primaryButton:
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        final Animation scale_down = AnimationUtils
                                .loadAnimation(activity, R.anim.scale_down);
                        v.startAnimation(scale_down);
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        // Keeps the view's click semantics. The home action itself runs from the
                        // animation listener below, not from a click listener.
                        v.performClick();
                        Animation scale_up = null;
                        scale_up = AnimationUtils.loadAnimation(activity, R.anim.scale_up);
                        v.startAnimation(scale_up);
                        // actionState is read when the animation ends, not when the finger lifts,
                        // so it uses the latest value set by showCourseState.
                        scale_up.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                switch (actionState) {
                                    case STATE_LEARN:
                                        startModuleActivity();
                                        break;
                                    case STATE_QUIZ:
                                        startQuizActivity();
                                        break;
                                    case STATE_REVIEW:
                                        showReviewDialog();
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
                    }
                    break;
            }
            // Returning false leaves the event unconsumed, so the button's own touch handling
            // still runs after the animations start.
            return false;
        }
    }

    /**
     * Chooses the learning screen from app.moduleType. Any type not listed does nothing, so a new
     * study type needs a case added here and in startQuizActivity.
     */
    private void startModuleActivity() {
        // Stores isReview as false before launching, so a study screen started from here reads a
        // non-review flag.
        SpUtil.getInstance().putBoolean("isReview", false);
        switch (app.moduleType) {
            case 0:
                // The request code is ResultCodes.REFRESH, but onActivityResult checks only the
                // result code when deciding to reload.
                startActivityForResult(new Intent(activity, WordLearnActivity.class), ResultCodes.REFRESH);
                break;
            case 1:
                startActivityForResult(new Intent(activity, WordSpellActivity.class), ResultCodes.REFRESH);
                break;
            case 13:
                startActivityForResult(new Intent(activity, SentenceListenActivity.class), ResultCodes.REFRESH);
                break;
            case 14:
                startActivityForResult(new Intent(activity, SentenceTranslateActivity.class), ResultCodes.REFRESH);
                break;
            case 82:
                startActivityForResult(new Intent(activity, SentenceWriteActivity.class), ResultCodes.REFRESH);
                break;
            case 21:
                startActivityForResult(new Intent(activity, WordDictateActivity.class), ResultCodes.REFRESH);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the quiz extras from the fields last set by showCourseState, then picks the screen by
     * app.moduleType. Types 0, 1 and 21 open WordQuizActivity, types 13, 14 and 82 open
     * SentenceQuizActivity, and any other type does nothing. Example: quizTypeId 3, courseName
     * "Book-Grade7" and unitName "U1" give the unit_quiz title and the subtitle "Book-Grade7 -
     * U1".
     */
    private void startQuizActivity() {
        Bundle bundle = new Bundle();
        if (quizTypeId == 2) {
            bundle.putInt("title", R.string.eff_quiz);
            bundle.putString("subtitle", courseName);
        } else {
            bundle.putInt("title", R.string.unit_quiz);
            bundle.putString("subtitle", courseName + " - " + unitName);
        }

        bundle.putString("programName", programName);
        bundle.putString("unitName", unitName);
        // Passed on unchanged, so the quiz screen sees the same value that chose the title above.
        bundle.putInt("quizTypeId", quizTypeId);
        switch (app.moduleType) {
            case 0:
            case 1:
            case 21:
                IntentUtil.startActivity(activity, WordQuizActivity.class, bundle);
                break;
            case 13:
            case 14:
            case 82:
                IntentUtil.startActivity(activity, SentenceQuizActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    /**
     * Shows the award dialog and closes it 2000 ms later from a java.util.Timer task.
     */
    private void showAwardDialog() {
        final AwardDialog dialog = new AwardDialog(activity, R.style.AwardDialog);
        dialog.show();
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        }, 2000);
    }

    private void showReviewDialog() {
        // OK starts CourseReviewActivity for result, so a REFRESH result from the review reloads
        // this screen. Cancel only dismisses the dialog and leaves actionState unchanged.
        DialogUtil.showDialog(activity, R.string.prompt, R.string.need_review, R.string.ok, R.string.cancel, (dialog, which) -> startActivityForResult(new Intent(activity, CourseReviewActivity.class), ResultCodes.REFRESH), (dialog, which) -> dialog.dismiss());
    }

    /**
     * Shows the award dialog only when a logged-in user is on a first login. It then requests data
     * using this fragment's programName, which stays empty until a load or a result sets it, along
     * with the app-wide unit and stage.
     */
    @Override
    protected void loadData() {
        if (app.user != null && app.user.isFirstLogin()) {
            showAwardDialog();
        }
        requestHomeData(programName, app.unitName, app.stage);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void setupListeners() {
        primaryButton.setOnTouchListener(new PrimaryButtonTouchListener());
    }

    @Override
    protected void onViewReady(View view) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request that returns REFRESH reloads. A result without extras keeps the current
        // programName and app.unitName.
        if (resultCode == ResultCodes.REFRESH) {
            //修改了课程
            if (data != null && data.getExtras() != null) {
                programName = data.getExtras().getString("programName");
                // A new program invalidates the old unit, so both this field and app.unitName are
                // cleared before the request below.
                unitName = "";
                app.unitName = "";
                app.programName = programName;
            }
            requestHomeData(programName, app.unitName, app.stage);
        }
    }

    /**
     * HomeFragment_ViewBinding routes clicks on these seven views here. Each one opens a screen.
     * Only the unit label passes data along, and only course review is started for result.
     */
    @OnClick({R.id.unitNameTextView, R.id.mCircleProgress, R.id.wordBookTextView, R.id.quizCenterTextView, R.id.memoryTraceTextView, R.id.rankTextView, R.id.courseReview})
    @Override
    protected void widgetClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.unitNameTextView:
                // Posted sticky before the screen starts, so a subscriber that UnitActivity
                // registers afterwards can still receive the unit text.
                EventBusUtils.postSticky(new EventMessage(EventBusUtils.EventCodes.TITLE_CHANGE, mCircleProgress.getUnit()));
                IntentUtil.startActivity(activity, UnitActivity.class);
                break;
            case R.id.mCircleProgress:
                IntentUtil.startActivity(activity, ModuleChoseActivity.class);
                break;
            case R.id.wordBookTextView:
                IntentUtil.startActivity(activity, WordBookActivity.class);
                break;
            case R.id.quizCenterTextView:
                IntentUtil.startActivity(activity, QuizCenterActivity.class);
                break;
            case R.id.memoryTraceTextView:
                IntentUtil.startActivity(activity, WordTraceActivity.class);
                break;
            case R.id.rankTextView:
                IntentUtil.startActivity(activity, RankActivity2.class);
                break;
            case R.id.courseReview:
                intent = new Intent(activity, CourseReviewActivity.class);
                // Unlike the other entries, this one is started for result, so a REFRESH result
                // from the review reloads the home data.
                startActivityForResult(intent, ResultCodes.REFRESH);
                break;
            default:
                break;
        }
    }

    /**
     * Copies the course, program and unit names into fields, then chooses the layout, ring value,
     * button text and actionState. Status "Y" shows the alert layout with the course-wide quiz.
     * Otherwise the order of checks matters: the review check runs before the progress check, so a
     * stage-1 learner who has studied enough is sent to review even at 100 percent.
     */
    private void showCourseState(SmartHomeItem courseProgress) {
        String status = courseProgress.getStatus();
        courseName = courseProgress.getCourseName();
        programName = courseProgress.getProgramName();
        unitName = courseProgress.getUnitName();
        if (!TextUtils.isEmpty(courseName)) {
            // Splits courseName on "-". Without it, the unit label is "<unit> >" alone. For
            // example, "Book-Grade7" shows "Book" as the title and "Grade7-<unit> >" as the unit
            // label.
            String[] programNameStrings = courseName.split("-");
            programNameTitle.setText(programNameStrings[0]);
            unitNameTextView.setText((programNameStrings.length > 1 ? programNameStrings[1] + "-" : "") + unitName + " >");
        }

        if ("Y".equals(status)) {//end all unit study
            // This branch updates neither app.programName nor app.unitName and does not touch the
            // ring.
            normalLayout.setVisibility(View.GONE);
            alertLayout.setVisibility(View.VISIBLE);
            actionState = STATE_QUIZ;
            quizTypeId = 2;
            primaryButton.setText(R.string.eff_quiz);
        } else {//have unit
            normalLayout.setVisibility(View.VISIBLE);
            alertLayout.setVisibility(View.GONE);
            int progress = courseProgress.getProgress();
            app.programName = programName;
            app.programCNName = courseName;
            app.unitName = unitName;
            int score = courseProgress.getScore();
            // A score of -1 means no quiz yet, and the ring gets progress with first argument 0.
            // Otherwise it gets the score with 1. For example, progress 60 and score -1 call
            // setValue(0, 60), while score 85 calls setValue(1, 85).
            if (score == -1) {
                mCircleProgress.setValue(0, progress);
            } else {
                mCircleProgress.setValue(1, score);
            }

            int currWordNumbers = courseProgress.getStudyCount();
            //stage 1 with enough items studied (20 for type 0, 10 otherwise): ask for a review first
            if (app.stage == 1 && ((app.moduleType == 0 && currWordNumbers >= 20) || (app.moduleType != 0 && currWordNumbers >= 10))) {
                primaryButton.setText(R.string.enter_learn);
                actionState = STATE_REVIEW;
                // The dialog opens at once here, and again on every button press, because
                // actionState is now STATE_REVIEW.
                showReviewDialog();
            } else {
                if (progress >= 100) {//unit learned, go to the quiz
                    // -1 again means no score yet, so the button offers the quiz. Any other score
                    // offers a retake.
                    if (score == -1) {
                        primaryButton.setText(R.string.enter_unit_quiz);
                    } else {
                        primaryButton.setText(R.string.enter_unit_quiz_again);
                    }
                    actionState = STATE_QUIZ;
                    // Unit quizzes take their type from AppConstants by module type, while the
                    // finished-course branch above always uses 2.
                    quizTypeId = AppConstants.getQuizTypeId(app.moduleType);
                } else {
                    // Overwrites any score set above, so below 100 percent the ring shows
                    // progress. For example, score 40 and progress 70 end as setValue(0, 70).
                    mCircleProgress.setValue(0, progress);
                    if (progress == 0) {
                        primaryButton.setText(R.string.start_learn);
                    } else {
                        primaryButton.setText(R.string.enter_learn);
                    }
                    actionState = STATE_LEARN;
                }
            }
        }
    }

    /**
     * Keeps app.unitName and app.stage. The programName field changes only when onHomeDataLoaded
     * receives the response.
     */
    public void refreshProgram(String programName) {
        requestHomeData(programName, app.unitName, app.stage);
    }

    @Override
    protected HomePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void setPresenter(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with a null parent, so the container's layout parameters are not applied to the
        // root view.
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_home_student_layout, null);
    }

    private void requestHomeData(String programName, String unitName, int stage) {
        // The parameters shadow the fields of the same names, so no field is changed here.
        this.presenter.load(programName,unitName,stage);
    }

    @Override
    protected void onEventMessage(EventMessage message) {
        super.onEventMessage(message);
        // On event type 7 the fragment reloads from the app-wide selection, with app.stage as the
        // stage.
        if (message.getType() == EventBusUtils.EventCodes.REFRESH_HOME) {
            // Copies the app-wide selection into the fields before requesting, so quiz extras use
            // it even before the response arrives.
            programName = app.programName;
            unitName = app.unitName;
            int studyType = app.moduleType;
            requestHomeData(programName, unitName, app.stage);
        }
    }

    @Override
    protected boolean isLazyLoadEnabled() {
        return true;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void onHomeDataLoaded(SmartHomeItem item) {
        if (item == null) {
         return;
        }
        programName = item.getProgramName();
        app.quizTypeId = item.getQuizTypeId();
        app.stage = item.getStage();
        if (item.hasUnitSelected()) {
            app.hasUnit = true;
            mCircleProgress.setUnit(AppConstants.getStudyModeName(app.moduleType));
        }
        showCourseState(item);
    }

    /**
     * The remaining HomeView callbacks are empty, so these presenter notifications change nothing
     * on this screen.
     */
    @Override
    public void showModule(ModuleEntity kColumns) {
    }

    @Override
    public void showCounts(ReviewCounts reviewCounts) {
    }

    @Override
    public void showMessage(String messsage) {
    }

    @Override
    public void showResult(boolean state, String message) {
    }

    @Override
    public void showToast(String message) {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showEmpty() {
    }

    /**
     * Runs on the main thread and ignores a null event. The 0 is only the requested stage, because
     * app.stage is later set from the response.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void courseCenterCallback(CourseCenterEvent courseCenterEvent) {
        if (courseCenterEvent == null) return;
        requestHomeData(courseCenterEvent.getProgramName(), "", 0);
    }
}
