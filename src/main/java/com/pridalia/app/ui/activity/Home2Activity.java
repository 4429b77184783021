/*
 * Hosts three tabbed screens in one frame and switches between them from a radio group. initView
 * registers with the event bus, passes a transaction through FragmentUtil.removeRestored, and adds
 * the home fragment. onCheckedChanged hides every created fragment, shows or first creates the
 * chosen one, commits, and recolors the tab labels. Each tab fragment is kept in a field once
 * created, so later switches only hide and show it. A second back press within two seconds exits
 * the app, and onDestroy unregisters from the event bus.
 */
package com.pridalia.app.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.pridalia.app.R;
import com.pridalia.app.base.AppManager;
import com.pridalia.app.base.BaseActivity;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.mvp.model.CourseCenterEvent;
import com.pridalia.app.ui.fragment.CurriculumCenterFragment;
import com.pridalia.app.ui.fragment.HomeFragment;
import com.pridalia.app.ui.fragment.PersonalCenterFragment;
import com.pridalia.app.util.EventBusUtils;
import com.pridalia.app.util.FragmentUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Home2Activity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.frame)
    FrameLayout frameLayout;
    private HomeFragment homeFragment;
    private CurriculumCenterFragment curriculumFragment;
    private PersonalCenterFragment personalFragment;
    /**
     * Replaced by a fresh transaction in initView and in every onCheckedChanged call, so a
     * committed transaction is never used again.
     */
    private FragmentTransaction transaction;

    @BindView(R.id.rb_home)
    RadioButton rbHome;
    @BindView(R.id.rb_find)
    RadioButton rbFind;
    @BindView(R.id.rb_my)
    RadioButton rbMy;
    @BindView(R.id.mRadioGroup)
    RadioGroup mRadioGroup;
    /**
     * Time in milliseconds of the last back press that showed the exit hint; 0 means there has
     * been none yet.
     */
    private long lastBackTime = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_index;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void setPresenter(BasePresenter presenter) {

    }

    /**
     * 更新我的文字颜色
     */
    private void updateMyColor() {
        if (rbMy.isChecked()) {
            rbMy.setTextColor(ContextCompat.getColor(this, R.color.colorRadioButtonP));
        } else {
            rbMy.setTextColor(ContextCompat.getColor(this, R.color.colorRadioButtonN));
        }
    }

    /**
     * 更新首页文字颜色
     */
    private void updateHomeColor() {
        if (rbHome.isChecked()) {
            rbHome.setTextColor(ContextCompat.getColor(this, R.color.colorRadioButtonP));
        } else {
            rbHome.setTextColor(ContextCompat.getColor(this, R.color.colorRadioButtonN));
        }
    }

    /**
     * 更新课程文字颜色
     */
    private void updateFindColor() {
        if (rbFind.isChecked()) {
            rbFind.setTextColor(ContextCompat.getColor(this, R.color.colorRadioButtonP));
        } else {
            rbFind.setTextColor(ContextCompat.getColor(this, R.color.colorRadioButtonN));
        }
    }

    /**
     * 更新所有底部标签的文字颜色
     */
    private void updateTabColors() {
        // Recolors all three labels from their checked state, using colorRadioButtonP for the
        // checked one and colorRadioButtonN for the others.
        updateMyColor();
        updateHomeColor();
        updateFindColor();
    }

    /**
     * 隐藏所有的fragment
     *
     * @param transaction 用于对Fragment执行操作的事务
     */
    public void hideFragments(FragmentTransaction transaction) {
        // The null checks skip tabs that have not been opened yet, because their fragments are
        // created only when first selected in onCheckedChanged.
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (curriculumFragment != null) {
            transaction.hide(curriculumFragment);
        }
        if (personalFragment != null) {
            transaction.hide(personalFragment);
        }
    }

    @Override
    protected void widgetClick(View view) {

    }

    @Override
    protected void initListener() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void courseCenterCallback(CourseCenterEvent event) {
        // Ignores events that arrive before the home fragment exists.
        if (homeFragment == null) {
            return;
        }
        event.getData();
    }

    @Override
    protected void initView() {
        // Registration here is paired with the unregister call in onDestroy.
        EventBusUtils.register(this);

        transaction = getSupportFragmentManager().beginTransaction();
        // Runs on the same transaction before the home fragment is added to R.id.frame, so both go
        // out in the single commit below.
        FragmentUtil.removeRestored(getSupportFragmentManager(), transaction, R.id.frame);

        homeFragment = new HomeFragment();
        //把首页fragment放到FrameLayout上显示
        transaction.add(R.id.frame, homeFragment).commit();
        mRadioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void onBackPressed() {
        // Example: a press at 10000 ms with lastBackTime 0 shows the hint and stores 10000. A
        // press at 11500 ms comes 1500 ms later, which is not over 2000, so the app exits. A gap
        // of exactly 2000 ms also exits.
        if (System.currentTimeMillis() - lastBackTime > 2000) {
            showToastRes(R.string.exit_app);
            lastBackTime = System.currentTimeMillis();
        } else {
            AppManager.getInstance().exitApp();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each switch first hides every existing fragment, so only the chosen one is visible after
        // the commit.
        transaction = getSupportFragmentManager().beginTransaction();
        hideFragments(transaction);
        switch (checkedId) {
            case R.id.rb_home:
                // Adds the fragment on first selection and only shows it afterwards, so the same
                // instance is kept across tab switches.
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    transaction.add(R.id.frame, homeFragment);
                } else {
                    transaction.show(homeFragment);
                }
                break;

            case R.id.rb_find:
                if (curriculumFragment == null) {
                    curriculumFragment = new CurriculumCenterFragment();
                    transaction.add(R.id.frame, curriculumFragment);
                } else {
                    transaction.show(curriculumFragment);
                }
                break;

            case R.id.rb_my:
                if (personalFragment == null) {
                    personalFragment = new PersonalCenterFragment();
                    transaction.add(R.id.frame, personalFragment);
                } else {
                    transaction.show(personalFragment);
                }
                break;
        }
        transaction.commit();
        // Colors are updated after the commit from the radio buttons' checked state, not from
        // checkedId.
        updateTabColors();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    @Override
    protected void setStatusBarColor() {
        super.setStatusBarColor();
    }

    @Override
    public void showToast(String s) {

    }

    @Override
    public void showMessage(boolean result, String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

}
