/*
 * Hosts the parent's home screen: a radio group switches between three tab fragments in one
 * content container, a fourth radio button opens the personal center, and a title-bar button takes
 * a screenshot and offers it for WeChat sharing. Tab fragments are created on first display and
 * afterwards only hidden and shown, so each keeps its state. currentTab records the last tab, and
 * onResume shows it again. The screenshot path is stored by the right-button handler and read
 * later by the share dialog's click handler. Back needs two presses within two seconds to leave
 * the app.
 */
package com.pridalia.app.ui.parent.activity;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.pridalia.app.R;
import com.pridalia.app.base.BaseActivityWithTitle;
import com.pridalia.app.base.AppManager;
import com.pridalia.app.dialog.SharePopWindow;
import com.pridalia.app.ui.parent.fragment.RankFragment;
import com.pridalia.app.ui.parent.fragment.StudentStudyTraceFrag;
import com.pridalia.app.ui.parent.fragment.StudyCourseReportFrag;
import com.pridalia.app.util.WeChatUtil;
import com.pridalia.app.util.IntentUtil;
import com.pridalia.app.util.ScreenshotUtil;
import com.pridalia.app.util.FragmentUtil;

public class ParentIndexActivity extends BaseActivityWithTitle {

    String screenshotPath;
    SharePopWindow shareDialog;
    /**
     * Index of the last chosen tab: 0 is day trace, 1 is course report, 2 is rank. Opening the
     * personal center leaves it unchanged, so returning restores the previous tab.
     */
    int currentTab = 0;
    @BindView(R.id.content)
    FrameLayout content;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    /**
     * Each tab fragment stays null until showTab first adds it; after that it is only hidden or
     * shown.
     */
    StudyCourseReportFrag courseReportFragment;
    StudentStudyTraceFrag dayTraceFragment;
    RankFragment rankFragment;
    /**
     * Time of the last back press that showed the exit hint. It is 0 at start, so the first press
     * always only shows the hint.
     */
    private long lastBackPressTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_index_parent;
    }

    @Override
    protected void initViews() {
        setBackVisible(false);
        setRightButton(6);
        shareDialog = new SharePopWindow(this);
        FragmentUtil.removeRestored(getSupportFragmentManager(), getSupportFragmentManager().beginTransaction(), R.id.content).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the remembered tab each time the activity returns, including after the personal
        // center cleared the radio check.
        showTab(currentTab);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_day_trace:
                        showTab(0);
                        currentTab = 0;
                        break;
                    case R.id.rb_course_report:
                        showTab(1);
                        currentTab = 1;
                        break;
                    case R.id.rb_rank:
                        showTab(2);
                        currentTab = 2;
                        break;
                    // The personal center is not a tab: the check is cleared and currentTab is
                    // kept, so onResume later checks the last tab again.
                    case R.id.selfCenter:
                        IntentUtil.startActivity(context, PersonCenterActivity.class);
                        radioGroup.clearCheck();
                        break;
                }
            }
        });
        shareDialog.setOnShareClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareDialog.dismiss();
                // The dialog is dismissed before this check, so it closes even when sharing stops
                // here.
                if (!WeChatUtil.isWeChatInstalled()) {
                    showToast("请先安装微信");
                    return;
                }
                // Decodes the screenshot saved by the most recent right-button click; both share
                // targets use this one bitmap.
                Bitmap bitmap = BitmapFactory.decodeFile(screenshotPath);
                switch (view.getId()) {
                    case R.id.wx_chat:
                        WeChatUtil.shareImage(bitmap, 0);
                        break;
                    case R.id.wx_friend:
                        WeChatUtil.shareImage(bitmap, 1);
                        break;
                }


            }
        });
    }

    /**
     * Uses one transaction to hide every created tab fragment, then add or show the chosen one and
     * set the title, so a single tab is visible after commit. A tab value other than 0 to 2 leaves
     * every fragment hidden.
     */
    private void showTab(int tab) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        hideFragments(ft);
        switch (tab) {
            case 0:
                // Keeps the radio button in step when the tab is chosen from code, as in onResume.
                radioGroup.check(R.id.rb_day_trace);
                if (dayTraceFragment == null) {
                    dayTraceFragment = new StudentStudyTraceFrag();
                    ft.add(R.id.content, dayTraceFragment);
                } else {
                    ft.show(dayTraceFragment);
                }
                setTitleText(R.string.day_report, 0);
                break;
            case 1:
                radioGroup.check(R.id.rb_course_report);
                if (courseReportFragment == null) {
                    courseReportFragment = new StudyCourseReportFrag();
                    ft.add(R.id.content, courseReportFragment);
                } else {
                    ft.show(courseReportFragment);
                }
                setTitleText(R.string.course_report, 0);
                break;
            case 2:
                radioGroup.check(R.id.rb_rank);
                if (rankFragment == null) {
                    rankFragment = new RankFragment();
                    ft.add(R.id.content, rankFragment);
                } else {
                    ft.show(rankFragment);
                }
                setTitleText(R.string.rank_list, 0);
                break;
        }
        ft.commit();
    }

    private void hideFragments(FragmentTransaction ft) {
        if (dayTraceFragment != null) {
            ft.hide(dayTraceFragment);
        }
        if (courseReportFragment != null) {
            ft.hide(courseReportFragment);
        }
        if (rankFragment != null) {
            ft.hide(rankFragment);
        }
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onRightButtonClick(int id) {
        super.onRightButtonClick(id);
        // take a screenshot of the current page and offer to share it
        screenshotPath = ScreenshotUtil.takeScreenshot(this);
        shareDialog.showAtLocation(content, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // press back twice within two seconds to exit
        if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
            showToastRes(R.string.exit_app);
            lastBackPressTime = System.currentTimeMillis();
        } else {
            AppManager.getInstance().exitApp();
        }
    }
}
