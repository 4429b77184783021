/*
 * Shows a finished quiz's score, a verdict, a result icon and action buttons, plus a pull-up sheet
 * listing each answered question. initListener drives it in a fixed order: read the intent extras,
 * set up the bottom sheet, choose the verdict and actions in setupResultState, then fill the list
 * from the result lists kept on app. setupResultState stores action codes, and onClick passes them
 * to performAction, which starts the next activity and finishes this one. Flags on app
 * (skipNavigation, showScoreButton, hasPendingReward, finishOnExit) are shared with other screens
 * and reset here when consumed. The result lists on app are cleared on back and on destroy.
 */
package com.pridalia.app.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.pridalia.app.R;
import com.pridalia.app.adapter.AnswerDetailAdapter;
import com.pridalia.app.base.BaseActivityWithTitle;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.entity.ResultEntity;
import com.pridalia.app.entity.SectionEntity;
import com.pridalia.app.util.IntentUtil;
import com.pridalia.app.util.SectionDecoration;
import com.pridalia.app.util.EventBusUtils;
import com.pridalia.app.util.EventMessage;

import java.util.ArrayList;
import java.util.List;

public class QuizResultActivity extends BaseActivityWithTitle {
    private static final int ACTION_NONE = 0;

    /**
     * These values match performAction's cases 1 and 2, which do nothing, so an action stored with
     * either value leaves the screen open.
     */
    private static final int RESULT_SUCCESS = 1;

    private static final int RESULT_FAIL = 2;

    /**
     * setupResultState stores these codes in primaryAction and secondaryAction, and performAction
     * dispatches on them.
     */
    private static final int ACTION_RETRY_QUIZ = 3;
    private static final int ACTION_HOME = 4;
    private static final int ACTION_FINISH = 5;
    private static final int ACTION_COURSE_CENTER = 6;
    /**
     * Handled separately in performAction, where it also clears app.hasPendingReward.
     */
    private static final int ACTION_FINISH_FLAGGED = 787;
    @BindView(R.id.resultImageView)
    ImageView resultImageView;
    /**
     * Selects the icon at the end of setupResultState: 0 is a warning, 1 success, 2 failure. Quiz
     * types 11 to 13 never set it, so it stays at 0 and shows the warning icon.
     */
    int resultState;
    @BindView(R.id.scoreTextView)
    TextView scoreTextView;
    @BindView(R.id.descTextView)
    TextView descTextView;
    @BindView(R.id.secondaryButton)
    Button secondaryButton;
    @BindView(R.id.primaryButton)
    Button primaryButton;
    @BindView(R.id.look)
    TextView look;
    @BindView(R.id.lottieAnimationView)
    LottieAnimationView lottieAnimationView;
    /**
     * allResults and sections grow in step, one SectionEntity per result and in the same order, so
     * an adapter position also indexes sections in the decoration callbacks.
     */
    List<ResultEntity> allResults;
    /**
     * Holds only the results whose answer type is 2; the shown code only fills it.
     */
    List<ResultEntity> answerTypeResults;
    List<SectionEntity> sections;
    /**
     * Loaded from a resource array; fillAdapter reads indices 0 to 5, so the array needs at least
     * six entries.
     */
    String[] quizTypeNames;
    RecyclerView resultRecyclerView;
    AnswerDetailAdapter adapter;
    private String programName;
    private String unitName;
    private BottomSheetBehavior shareSheetBehavior;
    /**
     * Both default to 0, which performAction ignores, so a branch that does not set an action
     * leaves its button doing nothing unless a flag overrides it.
     */
    private int primaryAction;
    private int secondaryAction;
    private float sheetOffsetX, sheetOffsetY, sheetOffsetV, sheetOffsetW;
    private int quizTypeId;
    public int score, quizTypeScore, maxScore, spentTime, todayCredits;

    /**
     * Must run after readIntentExtras, because every branch depends on quizTypeId and score, and
     * before the visibility checks in initListener, which may override the buttons shown here.
     */
    private void setupResultState() {
        switch (quizTypeId) {
            // This group uses a pass mark of 90. When maxScore >= quizTypeScore, coins appear only
            // for a new record: with maxScore 92, a score of 95 earns coins and a score of 92 does
            // not. When maxScore < quizTypeScore, any pass earns coins: with quizTypeScore 90 and
            // maxScore 80, a score of 95 does.
            case 8:
            case 15:
            case 17:
            case 18:
            case 22:
            case 76:
            case 107:
            case 108:
                if (score < 90) {
                    resultState = 2;
                    scoreTextView.setTextColor(ContextCompat.getColor(this, R.color.text_color_fail));
                    descTextView.setText(R.string.unit_quiz_failed);
                    primaryButton.setText(R.string.quiz_again);
                    secondaryButton.setText(R.string.goback_learning_center);
                    primaryAction = ACTION_RETRY_QUIZ;
                    secondaryAction = ACTION_HOME;
                } else {
                    if (maxScore >= quizTypeScore) {
                        if (score > maxScore) {
                            descTextView.setText("恭喜你刷新了新纪录！");
                            showCoinReward();
                        } else if (score == 100 && maxScore == 100) {
                            descTextView.setText("相信你一定能在更短的时间内拿到100分！");
                        } else {
                            descTextView.setText("不要灰心，再试一次吧！");
                        }
                    } else {
                        descTextView.setText("闯关成功，独孤求败！");
                        showCoinReward();
                    }
                    resultState = 1;
                    scoreTextView.setTextColor(ContextCompat.getColor(this, R.color.green));
                    primaryButton.setText(R.string.goback_learning_center);
                    secondaryButton.setText(R.string.quiz_again);
                    primaryAction = ACTION_HOME;
                    secondaryAction = ACTION_RETRY_QUIZ;
                    // Only the label changes; secondaryAction stays ACTION_RETRY_QUIZ. onClick
                    // checks skipNavigation first and finishes instead.
                    if (app.skipNavigation) {
                        secondaryButton.setText(R.string.goback_learning_center);
                    }
                }
                break;
            case 2:
                // Single-button layout with a pass mark of 85. effectQuizPending is cleared on both
                // outcomes.
                secondaryButton.setVisibility(View.GONE);
                if (score < 85) {
                    resultState = 2;
                    scoreTextView.setTextColor(ContextCompat.getColor(this, R.color.text_color_fail));
                    descTextView.setText("测试未通过，本课程需要重新学习");
                    primaryButton.setText(R.string.i_know);
                    app.effectQuizPending = false;
                } else {
                    resultState = 1;
                    scoreTextView.setTextColor(ContextCompat.getColor(this, R.color.green));
                    descTextView.setText("真让人刮目相看！继续学习吧！");
                    primaryButton.setText(R.string.continue_study);
                    app.effectQuizPending = false;
                }
                // ACTION_FINISH_FLAGGED finishes the screen and clears hasPendingReward.
                // secondaryAction is not set in this branch, and its button is hidden anyway.
                if (app.hasPendingReward) {
                    primaryAction = ACTION_FINISH_FLAGGED;
                } else {
                    primaryAction = ACTION_HOME;
                }
                break;
            // This group shows one button that closes the screen. Only 90 or more counts as a
            // pass, and the two failing bands differ only in their message: a score of 75 gets the
            // second message and the fail icon.
            case 4:
            case 20:
            case 21:
            case 14:
            case 19:
            case 79:
            case 89:
                primaryAction = ACTION_FINISH;
                secondaryButton.setVisibility(View.GONE);
                primaryButton.setText(R.string.i_know);
                if (score < 60) {
                    resultState = 2;
                    scoreTextView.setTextColor(ContextCompat.getColor(this, R.color.text_color_fail));
                    descTextView.setText(" 亲\ufe4b不要气馁，我顶你！努力\ufe4b奋斗！");
                } else if (score < 90) {
                    resultState = 2;
                    scoreTextView.setTextColor(ContextCompat.getColor(this, R.color.text_color_fail));
                    descTextView.setText("相信你可以再攀高峰，继续努力\ufe4b要注意学习方法哦！");
                } else {
                    resultState = 1;
                    scoreTextView.setTextColor(ContextCompat.getColor(this, R.color.green));
                    descTextView.setText("赞！VERY GOOD！记得学而时习之哦！");
                }
                break;
            case 11:
            case 12:
            case 13:
                // these quiz types only show the score
                break;
            // The outcome here depends on a score band, not a pass mark. A score of 50 to 89 gets
            // success and primary goes home, while a score below 50 or of 90 and above gets the
            // warning icon and primary opens the course center. For example, 95 gives resultState
            // 0. All three bands use the fail color.
            case 3:
                if (score < 50) {
                    resultState = 0;
                    scoreTextView.setTextColor(ContextCompat.getColor(this, R.color.text_color_fail));
                    descTextView.setText(R.string.not_recommend_hard);
                    primaryButton.setText(R.string.choose_other_course);
                    secondaryButton.setText(R.string.start_learn);
                    primaryAction = ACTION_COURSE_CENTER;
                    secondaryAction = ACTION_HOME;
                } else if (score < 90) {
                    resultState = 1;
                    scoreTextView.setTextColor(ContextCompat.getColor(this, R.color.text_color_fail));
                    descTextView.setText(R.string.recommend);
                    primaryButton.setText(R.string.start_learn);
                    secondaryButton.setText(R.string.choose_other_course);
                    primaryAction = ACTION_HOME;
                    secondaryAction = ACTION_COURSE_CENTER;
                } else {
                    resultState = 0;
                    scoreTextView.setTextColor(ContextCompat.getColor(this, R.color.text_color_fail));
                    descTextView.setText(R.string.not_recommend_easy);
                    primaryButton.setText(R.string.choose_other_course);
                    secondaryButton.setText(R.string.start_learn);
                    primaryAction = ACTION_COURSE_CENTER;
                    secondaryAction = ACTION_HOME;
                }
                // With primary hidden, the relabelled secondary button finishes through onClick's
                // skipNavigation check instead of running secondaryAction.
                if (app.skipNavigation) {
                    primaryButton.setVisibility(View.GONE);
                    secondaryButton.setText("返回学习中心");
                }
                break;
            // Any quiz type not listed above uses a pass mark of 90.
            default:
                if (score < 90) {
                    resultState = 2;
                    scoreTextView.setTextColor(ContextCompat.getColor(this, R.color.text_color_fail));
                    descTextView.setText("你可以答得更好的，不是吗？");
                    primaryButton.setText(R.string.quiz_again);
                    secondaryButton.setText(R.string.goback_learning_center);
                    primaryAction = ACTION_RETRY_QUIZ;
                    secondaryAction = ACTION_HOME;
                } else {
                    resultState = 1;
                    scoreTextView.setTextColor(ContextCompat.getColor(this, R.color.green));
                    descTextView.setText("VERY GOOD！非常好！继续努力！");
                    primaryButton.setText(R.string.goback_learning_center);
                    // This consumes showScoreButton, so the check in initListener then sees
                    // false and the primary button stays visible.
                    if (app.showScoreButton) {
                        primaryButton.setVisibility(View.VISIBLE);
                        secondaryButton.setVisibility(View.GONE);
                        app.showScoreButton = false;
                    } else {
                        primaryButton.setVisibility(View.VISIBLE);
                        secondaryButton.setVisibility(View.VISIBLE);
                    }
                    secondaryButton.setText(R.string.quiz_again);
                    primaryAction = ACTION_HOME;
                    secondaryAction = ACTION_RETRY_QUIZ;
                    // Setting skipNavigation here has two effects: initListener hides the primary
                    // button, and the secondary button finishes the screen instead of retrying.
                    if (app.hasPendingReward) {
                        secondaryButton.setText("返回课程中心");
                        app.skipNavigation = true;
                    }
                }
                break;
        }
        scoreTextView.setText(score + "分");
        // A resultState outside 0 to 2 leaves whatever image the layout already shows.
        switch (resultState) {
            case 0:
                resultImageView.setImageResource(R.drawable.ic_warn);
                break;
            case 1:
                resultImageView.setImageResource(R.drawable.ic_success);
                break;
            case 2:
                resultImageView.setImageResource(R.drawable.ic_fail);
                break;
        }
    }

    /**
     * The title depends on quiz type 2. The target activity depends on app.currentQuizType.
     */
    private void openNextQuiz() {
        Bundle extras = new Bundle();
        // Quiz type 2 gets its own title and shows only the program name. Other types append the
        // unit name: program "A" and unit "B" give "A - B".
        if (quizTypeId == 2) {
            extras.putInt("title", R.string.eff_quiz);
            extras.putString("subtitle", app.programCNName);
        } else {
            extras.putInt("title", R.string.unit_quiz);
            extras.putString("subtitle", app.programCNName + " - " + unitName);
        }
        extras.putString("programName", programName);
        extras.putString("unitName", unitName);
        extras.putInt("quizTypeId", quizTypeId);
        // Types 0, 1, 21, 126, 127 and 94 to 96 reach WordQuizActivity, and types 13, 14 and 82
        // open SentenceQuizActivity. Any other value returns without starting anything or
        // finishing. For example, 95 passes every inequality, hits the 94 to 96 case and breaks
        // out to WordQuizActivity.
        int i = app.currentQuizType;
        if (i != 0 && i != 1) {
            if (i == 13 || i == 14) {
                IntentUtil.startActivity(this, SentenceQuizActivity.class, extras);
                finish();
                return;
            }
            if (i != 21) {
                if (i == 82) {
                    IntentUtil.startActivity(this, SentenceQuizActivity.class, extras);
                    finish();
                    return;
                }
                if (i != 126 && i != 127) {
                    switch (i) {
                        case 94:
                        case 95:
                        case 96:
                            break;
                        default:
                            return;
                    }
                }
            }
        }
        IntentUtil.startActivity(this, WordQuizActivity.class, extras);
        finish();
    }

    private void initResultViews() {
        setupRecycler();
        fillAdapter();
    }

    /**
     * Only shows a toast and changes no stored credit. The reward is whole minutes, plus whole
     * minutes divided by 150, plus a base of 20 or 30, and unlisted types get 0. For example,
     * spentTime 9000 gives 150 + 1 + 20 = 171. With todayCredits at 400, 400 + 171 >= 500, so the
     * toast caps it at +100.
     */
    private void showCoinReward() {
        int goldNum;
        switch (quizTypeId) {
            case 8:
            case 22:
            case 15:
                goldNum = spentTime / 60 + spentTime / 60 / 150 + 20;
                break;
            case 76:
            case 17:
            case 18:
                goldNum = spentTime / 60 + spentTime / 60 / 150 + 30;
                break;
            case 107:
            case 108:
                goldNum = spentTime / 60 + spentTime / 60 / 150 + 20;
                break;
            default:
                goldNum = 0;
                break;
        }
        if (todayCredits >= 500) {
            showToast("今日学分已达上限500分，学习以及测试将不会有金币奖励！");
        } else {
            String s;
            if (todayCredits + goldNum >= 500) {
                s = "+" + (500 - todayCredits) + "金币";
            } else {
                s = "+" + goldNum + "金币";
            }
            showToast(s);
        }
    }

    /**
     * Bundle.getInt returns 0 for an absent key, so a missing extra reads as a score of 0. Without
     * any extras, every field keeps its default of 0 or null.
     */
    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (null != extras) {
            quizTypeId = extras.getInt("quizTypeId");
            programName = extras.getString("programName");
            unitName = extras.getString("unitName");
            score = extras.getInt("score");
            quizTypeScore = extras.getInt("quizTypeScore");
            maxScore = extras.getInt("maxScore");
            spentTime = extras.getInt("spentTime");
            todayCredits = extras.getInt("todayCredits");
        }
    }

    private void openCourseCenter() {
        Bundle extras = new Bundle();
        extras.putInt("openPageIndex", 2);
        extras.putString("openTask", null);
        IntentUtil.startActivity(this, CourseCenterActivity.class, extras);
        finish();
    }

    /**
     * In the red-word mode the app's program and unit names are left unchanged and no refresh
     * event is posted.
     */
    private void goHome() {
        if (app.inRedWord) {
            IntentUtil.startActivity(this, RWordActivity.class);
        } else {
            app.programName = programName;
            app.unitName = unitName;
            EventBusUtils.post(new EventMessage(EventBusUtils.EventCodes.REFRESH_HOME));
            IntentUtil.startActivity(this, HomeActivity.class);
        }
        finish();
    }

    /**
     * The null check makes repeat calls harmless. The sheet is hideable, but a hide snaps it back
     * to collapsed, so it never stays hidden. The label text changes only on hide and on full
     * expansion.
     */
    private void setupBottomSheet() {
        if (null == shareSheetBehavior) {
            shareSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.share_layout_container));
            shareSheetBehavior.setHideable(true);
            shareSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            shareSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        shareSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                        look.setText("上滑查看测试详情");
                    } else if (newState == BottomSheetBehavior.STATE_EXPANDED)
                        look.setText("下滑收回测试详情");
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                }
            });
        }
    }

    /**
     * Rebuilds all three lists each time. It needs setupRecycler to have run first, because it
     * uses quizTypeNames and resultRecyclerView. The six named quiz sections come first, then the
     * sentence results, whose titles come from their question types.
     */
    private void fillAdapter() {
        sections = new ArrayList<>();
        allResults = new ArrayList<>();
        answerTypeResults = new ArrayList<>();
        addResultSection(app.sectionOneResults, quizTypeNames[0]);
        addResultSection(app.sectionTwoResults, quizTypeNames[1]);
        addResultSection(app.sectionThreeResults, quizTypeNames[2]);
        addResultSection(app.sectionFourResults, quizTypeNames[3]);
        addResultSection(app.sectionFiveResults, quizTypeNames[4]);
        addResultSection(app.sectionSixResults, quizTypeNames[5]);
        addResultSection(app.sentenceResults, null);
        adapter = new AnswerDetailAdapter();
        adapter.setData(allResults);
        resultRecyclerView.setAdapter(adapter);
    }

    /**
     * The callbacks index sections by adapter position, and with no sections they return null and
     * 0.
     */
    private void setupRecycler() {
        resultRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        quizTypeNames = getResources().getStringArray(R.array.quizTypeNames);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);

        resultRecyclerView.setLayoutManager(layoutManager);
        resultRecyclerView.setNestedScrollingEnabled(false);
        resultRecyclerView.addItemDecoration(new SectionDecoration(this, new SectionDecoration.SectionCallback() {

            @Override
            public String getGroupName(int position) {
                if (sections.size() > 0) {
                    return sections.get(position).getName();
                }
                return null;
            }

            @Override
            public int getGroupId(int position) {
                if (sections.size() > 0) {
                    return sections.get(position).getType();
                }
                return 0;
            }
        }));
    }

    /**
     * When finishOnExit is set, it takes precedence over any action: the screen finishes and the
     * flag is cleared, so only the next call dispatches normally.
     */
    public void performAction(int action) {
        if (app.finishOnExit) {
            finish();
            app.finishOnExit = false;
        } else {
            switch (action) {
                case 1:
                case 2:
                    break;
                case ACTION_RETRY_QUIZ:
                    openNextQuiz();
                    break;
                case ACTION_HOME:
                    goHome();
                    break;
                case ACTION_FINISH:
                    finish();
                    break;
                case ACTION_COURSE_CENTER:
                    openCourseCenter();
                    break;
                case ACTION_FINISH_FLAGGED:
                    finish();
                    app.hasPendingReward = false;
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Empties the shared per-section result lists before finishing, so a later result screen does
     * not show these answers.
     */
    @Override
    public void onBackClick() {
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
        if (app.sentenceResults != null) {
            app.sentenceResults.clear();
        }
        if (app.sectionSixResults != null) {
            app.sectionSixResults.clear();
        }
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_quiz_result;
    }

    @Override
    protected void initData() {

    }

    /**
     * readIntentExtras must come first because setupResultState and the animation choice both read
     * score and quizTypeId.
     */
    @Override
    protected void initListener() {
        readIntentExtras();
        setupBottomSheet();
        setupResultState();
        initResultViews();
        // The animation threshold is 90 for every quiz type, so a type-2 quiz with a score of 85
        // gets the success verdict but the fail animation.
        if (score >= 90) {
            lottieAnimationView.setAnimation("test_sucess.json");
        } else {
            lottieAnimationView.setAnimation("test_fail.json");
        }
        lottieAnimationView.loop(true);
        lottieAnimationView.playAnimation();
        // showScoreButton is still true here only if setupResultState did not consume it, for
        // example on a failed default quiz or another type. In that case primary is hidden and the
        // flag is cleared. skipNavigation is left set so the secondary button can consume it.
        if (app.showScoreButton) {
            primaryButton.setVisibility(View.GONE);
            app.showScoreButton = false;
        } else if (app.skipNavigation) {
            primaryButton.setVisibility(View.GONE);

        } else {
            primaryButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void setPresenter(BasePresenter presenter) {

    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showResult(boolean isError, String message) {

    }

    @Override
    protected void initView() {
        setTitleRes(R.string.quiz_result);
        titleBar.setStyle(R.color.greend, Color.parseColor("#ffffff"), R.mipmap.back);
    }

    @Override
    @OnClick({R.id.secondaryButton, R.id.primaryButton, R.id.look})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.look:
                // The detail screen opens only for quiz type 89, and for other types this tap does
                // nothing.
                if (quizTypeId == 89) {
                    IntentUtil.startActivity(this, SyntaxTestDetailActivity.class);
                }
                break;
            case R.id.secondaryButton:
                // Consuming skipNavigation here overrides whatever secondaryAction
                // setupResultState chose.
                if (app.skipNavigation) {
                    app.skipNavigation = false;
                    finish();
                } else {
                    performAction(secondaryAction);
                }
                break;
            case R.id.primaryButton:
                performAction(primaryAction);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        onBackClick();
        super.onBackPressed();
    }

    /**
     * Clears the same shared lists as onBackClick, so they are emptied even when the screen closes
     * through an action instead of back.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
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

    /**
     * A null title is resolved from the question type of the first entry that is 5, 6 or 19.
     * Because sectionTitle is reassigned, later entries reuse that title. For example, sentence
     * results with types 6 then 5 both get the type-6 title. Entries before the first match get a
     * null name.
     */
    private void addResultSection(List<ResultEntity> results, String sectionTitle) {
        if (results != null) {
            for (ResultEntity entity : results) {
                SectionEntity section = new SectionEntity();
                section.setType(entity.getQuestionType());
                if (sectionTitle == null) {
                    switch (entity.getQuestionType()) {
                        case 5:
                            sectionTitle = getString(R.string.sentence_listening);

                            break;
                        case 6:
                            sectionTitle = "例句翻译";
                            break;
                        case 19:
                            sectionTitle = "例句默写";
                            break;
                    }
                }
                section.setName(sectionTitle);
                sections.add(section);
            }
            allResults.addAll(results);
            answerTypeResults.addAll(filterAnswerResults(results));
        }
    }

    /**
     * Keeps only entries whose answer type is 2, in their original order, and never returns null.
     */
    private List<ResultEntity> filterAnswerResults(List<ResultEntity> results) {
        List<ResultEntity> filteredList = new ArrayList<>();
        for (int i = 0; i < results.size(); i++) {
            if (results.get(i).getAnswerType() == 2)
                filteredList.add(results.get(i));
        }
        return filteredList;
    }
}
