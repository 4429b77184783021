/*
 * A four-tab course center: a RadioGroup picks which child page is shown in R.id.content. Pages
 * are created on first use and then hidden or shown. While app.hasMustLearnTask is true or
 * app.mustLearnFlag is "Y", only the task tab (index 0) can be chosen, and the group snaps back to
 * it after any other tap. Without a pending required task, initData() opens the studying tab
 * (index 1). showTab() is the only path that changes the visible page. It hides every page created
 * so far, checks the matching radio, and adds or shows the target page in one transaction.
 */
package com.pridalia.app.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.pridalia.app.R;
import com.pridalia.app.base.BaseFragment;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.util.StatusBarUtil;
import com.pridalia.app.util.ToastUtil;

/**
 * 课程
 */

public class CurriculumCenterFragment extends BaseFragment {

    @BindView(R.id.mRadioGroup)
    RadioGroup mRadioGroup;
    @BindView(R.id.content)
    FrameLayout content;
    /**
     * Tab index 0 to 3, matching the order of the radio group's children: task, studying, my
     * course, all courses.
     */
    int currentTab;

    private Fragment taskFragment, studyingFragment, myCourseFragment, allCourseFragment;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root element's layout_* attributes are not
        // applied when the view is created.
        return LayoutInflater.from(context).inflate(R.layout.fragment_curriculum_layout, null);
    }

    @Override
    protected void initView(View mRootView) {

    }

    @Override
    protected void initData() {
        // Example: hasMustLearnTask false and mustLearnFlag "N" gives tab 1. Either
        // hasMustLearnTask true or mustLearnFlag "Y" gives tab 0.
        currentTab = !app.hasMustLearnTask && !"Y".equals(app.mustLearnFlag) ? 1 : 0;

        // Assumes the group's child at currentTab is a radio button with an id. showTab() then
        // checks the same button again, and RadioGroup makes no callback for a button that is
        // already checked.
        mRadioGroup.check(mRadioGroup.getChildAt(currentTab).getId());

        showTab(currentTab);
    }

    @Override
    protected void setListeners() {
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {

                // while required tasks are pending, only the task tab may be selected
                if (app.hasMustLearnTask || "Y".equals(app.mustLearnFlag)) {
                    // The snap-back check fires this listener again with taskRadio, which passes
                    // this test and returns. In locked mode the task page is therefore only ever
                    // shown through initData() or showTab().
                    if (checkedId != R.id.taskRadio) {
                        ToastUtil.show(R.string.task_only);
                        mRadioGroup.check(mRadioGroup.getChildAt(0).getId());
                    }
                    return;
                }

                // In unlocked mode each radio id maps to its fixed tab index, and showTab() does
                // the switch.
                switch (checkedId) {

                    case R.id.taskRadio:

                        showTab(0);
                        break;

                    case R.id.studyingRadio:

                        showTab(1);
                        break;

                    case R.id.myCourseRadio:

                        showTab(2);
                        break;

                    case R.id.allCourseRadio:

                        showTab(3);
                        break;
                }
            }
        });
    }

    @Override
    protected void widgetClick(View v) {

    }

    /**
     * Switches straight to the given index through showTab(), which also checks the matching
     * radio. An index outside 0 to 3 hides every page and shows none.
     */
    public void openCourseTab(Activity activity, int tab) {

        showTab(tab);
    }

    private void showTab(int idx) {
        // Checking the radio here keeps the group in step when showTab() is reached from
        // initData() or openCourseTab() rather than from a tap.
        currentTab = idx;
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        hideFragments(transaction);

        switch (idx) {

            case 0:

                mRadioGroup.check(R.id.taskRadio);
                if (taskFragment == null) {

                    taskFragment = new CourseTaskFrag();
                    transaction.add(R.id.content, taskFragment);
                } else {

                    transaction.show(taskFragment);
                }

                break;

            case 1:
                mRadioGroup.check(R.id.studyingRadio);
                if (studyingFragment == null) {

                    studyingFragment = new StudyingCourseFrag();
                    transaction.add(R.id.content, studyingFragment);
                } else {

                    transaction.show(studyingFragment);
                }

                break;

            case 2:
                mRadioGroup.check(R.id.myCourseRadio);
                if (myCourseFragment == null) {
                    myCourseFragment = new MyCourseFrag();
                    transaction.add(R.id.content, myCourseFragment);
                } else {
                    transaction.show(myCourseFragment);
                }

                break;

            case 3:

                mRadioGroup.check(R.id.allCourseRadio);

                if (allCourseFragment == null) {
                    allCourseFragment = new AllCourseFrag();
                    transaction.add(R.id.content, allCourseFragment);
                } else {
                    transaction.show(allCourseFragment);
                }

                break;
        }

        // One commit applies the hides and the show or add together.
        transaction.commit();

    }

    /**
     * Skips pages not created yet. Hiding a page that is already hidden is allowed within the
     * transaction.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (taskFragment != null) {
            transaction.hide(taskFragment);
        }

        if (studyingFragment != null) {
            transaction.hide(studyingFragment);
        }

        if (myCourseFragment != null) {
            transaction.hide(myCourseFragment);
        }

        if (allCourseFragment != null) {
            transaction.hide(allCourseFragment);
        }
    }

    @Override
    protected void setPresenter(BasePresenter presenter) {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showResult(boolean requestSuccess, String info) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }
}
