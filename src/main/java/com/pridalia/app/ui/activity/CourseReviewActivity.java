/*
 * Shows the review count for each mode in a list. Each onResume asks the presenter to load counts
 * for QuizConfig.reviewId. The showCounts callback copies the six counts into counts and rebuilds
 * the list adapter with the mode names from modules. Leaving through back sets the REFRESH result
 * and finishes with a fade-out, and onDestroy stores false under "isReview" through SpUtil.
 */
package com.pridalia.app.ui.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.BindArray;
import butterknife.BindView;

import com.pridalia.app.R;
import com.pridalia.app.adapter.CourseReviewAdapter;
import com.pridalia.app.base.BaseActivityWithTitle;
import com.pridalia.app.constant.ResultCodes;
import com.pridalia.app.mvp.contract.CourseReviewContract.CourseReviewView;
import com.pridalia.app.mvp.model.ReviewCounts;
import com.pridalia.app.mvp.presenter.CourseReviewPresenter;
import com.pridalia.app.util.SpUtil;

/**
 * Module 复习
 */

public class CourseReviewActivity extends BaseActivityWithTitle<CourseReviewView, CourseReviewPresenter> implements CourseReviewView {
    @BindView(R.id.modulesListView)
    ListView modulesListView;
    @BindArray(R.array.modeStringArray)
    String[] modules;
    /**
     * Slots 0 to 5 hold the first to the sixth mode count. The same array is overwritten on each
     * load.
     */
    int[] counts = new int[6];
    /**
     * Created here so that createPresenter can return it. setPresenter may replace it later.
     */
    private CourseReviewPresenter presenter = new CourseReviewPresenter();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_review;
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    protected void initData() {
    }

    private void bindCounts(ReviewCounts reviewCounts) {
        counts[0] = reviewCounts.getFirstModeCount();
        counts[1] = reviewCounts.getSecondModeCount();
        counts[2] = reviewCounts.getThirdModeCount();
        counts[3] = reviewCounts.getFourthModeCount();
        counts[4] = reviewCounts.getFifthModeCount();
        counts[5] = reviewCounts.getSixthModeCount();
        // Builds a new adapter on every load, using the same counts array and the mode names.
        modulesListView.setAdapter(new CourseReviewAdapter(activity, counts, modules));
    }

    private void initWindow() {
        // Runs on every resume, so the counts reload each time the user comes back to this screen.
        presenter.loadReviewCounts(QuizConfig.reviewId);
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public void onBackClick() {
        // Reports ResultCodes.REFRESH to the activity that started this one.
        setResult(ResultCodes.REFRESH);
        finish();
        //关闭窗体动画显示
        overridePendingTransition(0, R.anim.abc_fade_out);
    }

    @Override
    protected void initView() {
        setTitleRes(R.string.course_review);
    }

    @Override
    public void onResult(boolean result, String text) {
    }

    @Override
    public void onBackPressed() {
        // onBackClick already sets the result and calls finish, and super.onBackPressed then runs
        // as well.
        onBackClick();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        SpUtil.getInstance().putBoolean("isReview", false);
        dismissLoading();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initWindow();
    }

    @Override
    protected void setPresenter(CourseReviewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected CourseReviewPresenter createPresenter() {
        return presenter;
    }

    @Override
    public void showError(String message) {
        dismissLoading();
        showToast(message);
    }

    @Override
    public void showCounts(ReviewCounts reviewCounts) {
        // A null result leaves both the list and the loading state unchanged.
        if (null == reviewCounts)
            return;
        bindCounts(reviewCounts);
        dismissLoading();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
