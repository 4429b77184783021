/*
 * Hosts four course tabs in one content container and switches among them with a radio group. Tab
 * numbers 0 to 3 stand for the task, studying, my-course and all-course fragments. selectTab hides
 * every fragment created so far, then either adds the requested one on first use or shows the
 * existing instance, so each tab's fragment is created at most once per activity instance. A
 * stored 'open_task' flag picks the opening tab and, while it is true, keeps the user on the task
 * tab by reverting any other radio choice.
 */
package com.pridalia.app.ui.student.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.annotation.IdRes;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.pridalia.app.R;
import com.pridalia.app.base.BaseActivityWithTitle;
import com.pridalia.app.ui.student.fragment.FragmentAllCourse;
import com.pridalia.app.ui.student.fragment.FragmentCourseTask;
import com.pridalia.app.ui.student.fragment.FragmentMyCourse;
import com.pridalia.app.ui.student.fragment.FragmentStudyingCourse;
import com.pridalia.app.util.SpUtil;
import com.pridalia.app.util.ToastUtil;
import com.pridalia.app.util.FragmentUtil;

/**
 * 功能模块入口页面
 */
public class ActivityFunCourseCenter extends BaseActivityWithTitle {

    /**
     * Index of the all-course tab; the radio listener and selectTab both map allCourseRadio to it.
     */
    public static final int ALL_COURSE_TAB = 3;
    @BindView(R.id.mRadioGroup) RadioGroup mRadioGroup;
    @BindView(R.id.content) FrameLayout content;
    /**
     * Each fragment field stays null until its tab is first selected, then holds the one instance
     * that later switches reuse.
     */
    private Fragment taskFragment;
    private Fragment studyingFragment;
    private Fragment myCourseFragment;
    private Fragment allCourseFragment;
    /**
     * Last tab passed to selectTab; initData seeds it from the stored flag.
     */
    int currentTab;

    @Override protected int getLayoutId() {
        return R.layout.activity_course_center;
    }

    @Override public boolean isTitleBarEnabled() {
        return false;
    }

    @Override protected void initViews() {
    }

    @Override protected void initData() {

        boolean taskStudent = SpUtil.getInstance().getBoolean("open_task");
        // Task mode opens on tab 0, otherwise on tab 1, the studying tab.
        currentTab = taskStudent ? 0 : 1;
        // Selects the radio by child position, so the group's first two children must be the task
        // and studying radios, in that order.
        mRadioGroup.check(mRadioGroup.getChildAt(currentTab).getId());
        // Runs FragmentUtil.removeRestored on the content container in its own committed
        // transaction before any tab fragment is added. The fragment fields are still null here,
        // so selectTab creates fresh instances.
        FragmentUtil.removeRestored(getSupportFragmentManager(), getSupportFragmentManager().beginTransaction(), R.id.content).commit();
        selectTab(currentTab);
    }

    @Override protected void initListeners() {
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                // The flag is read again on every change, so a new stored value takes effect
                // without recreating the activity.
                boolean taskUser = SpUtil.getInstance().getBoolean("open_task");
                if (taskUser) {
                    // students in task mode may only use the task tab
                    if (i != R.id.taskRadio) {
                        ToastUtil.show(R.string.task_only);
                        // Re-checking child 0 fires this listener again with the task radio's id,
                        // which passes the test above without action; child 0 must therefore be
                        // the task radio.
                        mRadioGroup.check(mRadioGroup.getChildAt(0).getId());
                    }
                } else {
                    // selectTab checks the same radio again, and RadioGroup.check returns early
                    // for an id that is already checked, so this does not recurse.
                    switch (i) {
                        case R.id.taskRadio:
                            selectTab(0);
                            break;
                        case R.id.studyingRadio:
                            selectTab(1);
                            break;
                        case R.id.myCourseRadio:
                            selectTab(2);
                            break;
                        case R.id.allCourseRadio:
                            selectTab(ALL_COURSE_TAB);
                            break;
                    }
                }
            }
        });
    }

    @Override public void onClick(View v) {

    }

    @Override public void exitActivity() {
        finish();
        // No enter animation for the screen underneath; this screen fades out.
        overridePendingTransition(0, R.anim.abc_fade_out);
    }

    /**
     * Also checks the matching radio, so a call from code keeps the radio group in line with the
     * visible tab. An unknown tab number only hides everything before committing.
     */
    private void selectTab(int tab) {
        currentTab = tab;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Hiding instead of removing keeps every created fragment attached, with its state, while
        // another tab is in front.
        hideAllFragments(ft);
        switch (tab) {
            case 0:
                mRadioGroup.check(R.id.taskRadio);
                if (taskFragment == null) {
                    taskFragment = new FragmentCourseTask();
                    // The first visit adds the fragment to the container; later visits only show
                    // it.
                    ft.add(R.id.content, taskFragment);
                } else {
                    ft.show(taskFragment);
                }
                break;
            case 1:
                mRadioGroup.check(R.id.studyingRadio);
                if (studyingFragment == null) {
                    studyingFragment = new FragmentStudyingCourse();
                    ft.add(R.id.content, studyingFragment);
                } else {
                    ft.show(studyingFragment);
                }
                break;
            case ALL_COURSE_TAB:

                mRadioGroup.check(R.id.allCourseRadio);
                if (allCourseFragment == null) {
                    allCourseFragment = new FragmentAllCourse();
                    ft.add(R.id.content, allCourseFragment);
                } else {
                    ft.show(allCourseFragment);
                }
                break;
            case 2:
                mRadioGroup.check(R.id.myCourseRadio);
                if (myCourseFragment == null) {
                    myCourseFragment = new FragmentMyCourse();
                    ft.add(R.id.content, myCourseFragment);
                } else {
                    ft.show(myCourseFragment);
                }
                break;
        }
        // All the hide, add and show steps take effect together in this single commit.
        ft.commit();
    }

    private void hideAllFragments(FragmentTransaction ft) {
        if (taskFragment != null) {
            ft.hide(taskFragment);
        }
        if (studyingFragment != null) {
            ft.hide(studyingFragment);
        }
        if (myCourseFragment != null) {
            ft.hide(myCourseFragment);
        }
        if (allCourseFragment != null) {
            ft.hide(allCourseFragment);
        }
    }
}
