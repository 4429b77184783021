/*
 * Hosts four course tabs in one FrameLayout and controls when the user may switch tabs or leave.
 * showFragment maps indexes 0 to 3 to the task, studying, my-course and all-course fragments. It
 * creates each one on first use and afterwards only shows it while hiding the rest, so fragment
 * state survives tab switches. The radio group listener sends checks to showFragment unless a
 * pending must-learn task pins the user to the task tab or the isSwitch flag is false. The
 * isReturn flag decides whether back leaves the screen, and each onResume fetches unfinished test
 * papers and shows a non-cancelable dialog when any exist.
 */
package com.pridalia.app.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.pridalia.app.R;
import com.pridalia.app.base.BaseActivityWithTitle;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.constant.ResultCodes;
import com.pridalia.app.dialog.VersionUpdateDialog;
import com.pridalia.app.entity.TestPaperBean;
import com.pridalia.app.ui.fragment.AllCoureseFragment;
import com.pridalia.app.ui.fragment.CourseTaskFrag;
import com.pridalia.app.ui.fragment.MyCourseFragment;
import com.pridalia.app.ui.fragment.StudyingCourseFrag;
import com.pridalia.app.util.okhttp.callback.ResponseTCallBack;
import com.pridalia.app.util.http.HttpClient;

import java.io.IOException;
import java.util.List;

public class CourseCenterActivity extends BaseActivityWithTitle {
    @BindView(R.id.content)
    FrameLayout content;
    /**
     * Each tab fragment stays null until its tab is first shown. hideFragments relies on that to
     * skip tabs never opened.
     */
    private Fragment taskFragment;
    private Fragment studyingFragment;
    private Fragment allCourseFragment;
    private Fragment myCourseFragment;
    public int tabIndex = 0;
    @BindView(R.id.mRadioGroup)
    RadioGroup mRadioGroup;
    /**
     * Index of the tab last passed to showFragment. It starts from the openPageIndex extra.
     */
    int pageIndex;
    /**
     * When false, checking any tab other than the first is reverted with a toast.
     */
    boolean isSwitch;
    /**
     * When false, both back and the title back button show a toast instead of finishing.
     */
    boolean isReturn;
    @BindView(R.id.studyhingRadio)
    RadioButton studyhingRadio;

    private void showFragment(int index) {
        // Recorded before the transaction, so pageIndex holds the requested tab even when it is
        // outside 0 to 3. In that case every fragment is hidden and none is shown.
        pageIndex = index;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // All existing fragments are hidden first, so after commit only the chosen one is visible.
        hideFragments(transaction);
        switch (index) {
            case 0:
                // Checking the radio that is already checked does not fire the group listener
                // again, so calling check from inside that listener does not loop back here.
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
                    myCourseFragment = new MyCourseFragment();
                    transaction.add(R.id.content, myCourseFragment);
                } else {
                    transaction.show(myCourseFragment);
                }
                break;
            case 3:
                mRadioGroup.check(R.id.allCourseRadio);
                if (allCourseFragment == null) {
                    allCourseFragment = new AllCoureseFragment();
                    transaction.add(R.id.content, allCourseFragment);
                } else {
                    transaction.show(allCourseFragment);
                }
                break;
            default:
                break;
        }
        // commit schedules the changes on the fragment manager rather than applying them
        // immediately.
        transaction.commit();
    }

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

    private void initWindow() {
        extras.clear();
        HttpClient.postJson("https://app.service.example/student/testPaper/noFinishList", extras, new ResponseTCallBack<TestPaperBean>() {
            @Override
            public void onFailure(IOException e) {
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();

            }

            @Override
            protected void onSuccess(TestPaperBean bean) {
                List<TestPaperBean.TestPaperListBean> testPaperList = bean.getTestPaperList();
                List<TestPaperBean.SimulationTestPaperListBean> simulationTestPaperList = bean.getSimulationTestPaperList();
                // Papers count as pending when either list is non-null and non-empty. A null list
                // is treated as empty.
                boolean hasPapers = (testPaperList != null && testPaperList.size() > 0) || (simulationTestPaperList != null && simulationTestPaperList.size() > 0);
                if (hasPapers) {
                    Dialog dialog = new VersionUpdateDialog(CourseCenterActivity.this, R.style.dialog_update, VersionUpdateDialog.TYPE_UNFINISHED_PAPER);
                    // Non-cancelable, so back presses and outside taps do not dismiss it. Because
                    // this runs on every onResume, the dialog reappears on each return while
                    // papers remain.
                    dialog.setCancelable(false);
                    dialog.show();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_center;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onPresenterReady(BasePresenter presenter) {

    }

    @Override
    protected void initListener() {
        // Assumes the group's child at position pageIndex is the radio for that same index in
        // showFragment. An index past the child count makes getChildAt return null, and this line
        // then throws.
        mRadioGroup.check(mRadioGroup.getChildAt(pageIndex).getId());
        showFragment(pageIndex);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        setTitleRes(R.string.course_center);
        Intent intent = getIntent();
        tabIndex = intent.getIntExtra("index", 0);

        // The defaults are the first tab, switching allowed and back allowed.
        pageIndex = intent.getIntExtra("openPageIndex", 0);
        isSwitch = intent.getBooleanExtra("isSwitch", true);
        isReturn = intent.getBooleanExtra("isReturn", true);
        titleBar.setStyle(R.color.white, Color.parseColor("#333333"), R.mipmap.topnav_icon_back22);
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // Back goes through onBackClick only when leaving is allowed, so the REFRESH result is set
        // the same way as for the title back button.
        if (isReturn) {
            onBackClick();
        } else {
            Toast.makeText(activity, "完成复习课程后才能返回学习界面", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackClick() {
        // REFRESH is set only when the task tab is the visible one at the moment of leaving. It is
        // set even when isReturn then blocks the exit.
        if (taskFragment != null && taskFragment.isVisible()) {
            setResult(ResultCodes.REFRESH);
        }
        if (isReturn) {
            finish();
            overridePendingTransition(0, R.anim.abc_fade_out);
        } else {
            Toast.makeText(activity, "完成复习课程后才能返回学习界面", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        initWindow();
    }

    @Override
    protected void initData() {

        studyhingRadio.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!isChecked) {
                return;
            }
            // A true hasMustLearnTask or a mustLearnFlag of "Y" limits the user to the task tab.
            if (app.hasMustLearnTask || "Y".equals(app.mustLearnFlag)) {
                // 仅允许任务页
                if (buttonView.getId() != R.id.taskRadio) {
                    showToastRes(R.string.task_only);
                    mRadioGroup.check(mRadioGroup.getChildAt(0).getId());
                }
            } else {
                if (isSwitch) {
                    showFragment(1);
                } else {
                    mRadioGroup.check(mRadioGroup.getChildAt(0).getId());
                    showToast("完成复习课程后才能选择其他课程哦~");
                }
            }
        });
        mRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // The same must-learn rule applies here: a check of any tab other than the task tab is
            // reverted to child 0 with a toast.
            if (app.hasMustLearnTask || "Y".equals(app.mustLearnFlag)) {
                // 仅允许任务页
                if (checkedId != R.id.taskRadio) {
                    showToastRes(R.string.task_only);
                    mRadioGroup.check(mRadioGroup.getChildAt(0).getId());
                }
            } else {
                if (isSwitch) {
                    // Radio ids map to the same indexes that showFragment uses. An id not listed
                    // here does nothing.
                    switch (checkedId) {
                        case R.id.taskRadio:
                            showFragment(0);
                            break;
                        case R.id.studyingRadio:
                            showFragment(1);
                            break;
                        case R.id.myCourseRadio:
                            showFragment(2);
                            break;
                        case R.id.allCourseRadio:
                            showFragment(3);
                            break;
                    }
                } else {
                    mRadioGroup.check(mRadioGroup.getChildAt(0).getId());
                    showToast("完成复习课程后才能选择其他课程哦~");
                }
            }
        });

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showResult(boolean isFinish, String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
