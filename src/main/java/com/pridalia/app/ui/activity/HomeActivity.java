/*
 * Hosts the main tabbed screen: a frame container whose content is swapped by a radio group of
 * three tabs. On start, initView reads a "planType" extra, defaulting to "0", clears fragments
 * restored into the frame, and adds the matching first fragment; the Home tab later shows that
 * same plan-specific fragment. Each tab change builds one transaction that hides every fragment
 * created so far, then adds the chosen one on first use or shows it again, so fragments are kept
 * rather than rebuilt. initListener posts the device push token to the server, and two back
 * presses within two seconds exit the app.
 */
package com.pridalia.app.ui.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.umeng.message.PushAgent;
import com.pridalia.app.MyApplication;
import com.pridalia.app.R;
import com.pridalia.app.base.AppManager;
import com.pridalia.app.base.BaseActivity;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.ui.fragment.DailyPlanFragment;
import com.pridalia.app.ui.fragment.FindFragment;
import com.pridalia.app.ui.fragment.HomePageFragment;
import com.pridalia.app.ui.fragment.MineFragment;
import com.pridalia.app.ui.fragment.StageTeamFragment;
import com.pridalia.app.ui.fragment.WeeklyPlanFragment;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.StatusBarUtil;
import com.pridalia.app.util.ToastUtil;
import com.pridalia.app.util.okhttp.callback.StringCallBack;
import com.pridalia.app.util.FragmentUtil;

import java.io.IOException;

public class HomeActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.frame)
    FrameLayout frameLayout;
    /**
     * These three plan fragments and the three tab fragments below stay null until first added;
     * hideFragments and onCheckedChanged read null as "not created yet".
     */
    private DailyPlanFragment dailyPlanFragment;
    private WeeklyPlanFragment weeklyPlanFragment;
    private StageTeamFragment stageTeamFragment;

    //首页
    private HomePageFragment homePageFragment;
    //发现频道
    private FindFragment findFragment;
    //我的（个人中心）
    private MineFragment mineFragment;
    /**
     * Holds the transaction being built; initView, onCheckedChanged and showHomePage each
     * overwrite it with a fresh transaction before use, so it carries nothing between calls.
     */
    private FragmentTransaction fragmentTransaction;

    /**
     * Time in milliseconds of the last back press that showed the exit hint; starting at 0 makes
     * the first press always show the hint.
     */
    private long lastBackPressTime = 0;
    @BindView(R.id.rb_home)
    RadioButton rbHome;
    @BindView(R.id.rb_find)
    RadioButton rbFind;
    @BindView(R.id.rb_my)
    RadioButton rbMy;
    @BindView(R.id.mRadioGroup)
    RadioGroup mRadioGroup;
    /**
     * Chooses the fragment behind the Home tab: "0" home page, "2" daily plan, "3" weekly plan,
     * "4" stage team; any other value adds no fragment in initView and none on the Home tab.
     */
    public String planType;

    /**
     * 上传DeviceToken
     */
    private void loadDeviceToken() {
        // Clearing extras first means the post carries only the three keys put below.
        extras.clear();
        // Concatenating with "" turns each value into a string; a null deviceToken is sent as the
        // text "null" rather than failing.
        extras.put("userId", "" + app.user.getUserId());
        extras.put("deviceToken", "" + MyApplication.deviceToken);
        extras.put("systemType", "0");
        HttpClient.post("https://learn.example/student-app/userDeviceToken/saveUserDeviceToken",
                extras,
                new StringCallBack() {
                    private int retryCount;

                    @Override
                    public void onResponse(String body) {
                        // On success the body is only logged; nothing in the activity depends on
                        // the reply.
                        Log.e("==============", body);
                    }


                    @Override
                    public void onFailure(IOException e) {
                        // A network failure is shown to the user as a toast of the exception
                        // message.
                        ToastUtil.show(e.getMessage());
                    }
                });
    }

    /**
     * 更新发现
     */
    private void updateFindTabColor() {
        if (rbFind.isChecked()) {
            rbFind.setTextColor(ContextCompat.getColor(this, R.color.colorRadioButtonP));
        } else {
            rbFind.setTextColor(ContextCompat.getColor(this, R.color.colorRadioButtonN));
        }
    }

    /**
     * 更新首页
     */
    private void updateHomeTabColor() {
        if (rbHome.isChecked()) {
            rbHome.setTextColor(ContextCompat.getColor(this, R.color.colorRadioButtonP));
        } else {
            rbHome.setTextColor(ContextCompat.getColor(this, R.color.colorRadioButtonN));
        }
    }

    /**
     * 更新我的
     */

    private void updateMyTabColor() {
        if (rbMy.isChecked()) {
            rbMy.setTextColor(ContextCompat.getColor(this, R.color.colorRadioButtonP));
        } else {
            rbMy.setTextColor(ContextCompat.getColor(this, R.color.colorRadioButtonN));
        }
    }

    /**
     * 更新TabBar
     */

    private void updateTabColors() {
        // Each tab recolors itself from its own checked state, so all three are refreshed after
        // every change instead of tracking which tab was checked before.
        updateMyTabColor();
        updateHomeTabColor();
        updateFindTabColor();
    }

    /**
     * 隐藏所有已创建的Fragment
     *
     * @param fragmentTransaction 当前事务
     */
    public void hideFragments(FragmentTransaction fragmentTransaction) {
        //如果不为空，就先隐藏起来
        if (homePageFragment != null) {
            // Only queues hide operations on the caller's transaction; nothing changes on screen
            // until that transaction is committed. The null checks skip fragments never created.
            fragmentTransaction.hide(homePageFragment);
        }
        if (findFragment != null) {
            fragmentTransaction.hide(findFragment);
        }
        if (mineFragment != null) {
            fragmentTransaction.hide(mineFragment);
        }
        if (stageTeamFragment != null) {
            fragmentTransaction.hide(stageTeamFragment);
        }

        if (dailyPlanFragment != null) {
            fragmentTransaction.hide(dailyPlanFragment);
        }

        if (weeklyPlanFragment != null) {
            fragmentTransaction.hide(weeklyPlanFragment);
        }
    }

    @Override
    protected int getLayoutId() {

        return R.layout.activity_student_index;
    }


    @Override
    protected void widgetClick(View v) {

    }

    @Override
    protected void setPresenter(BasePresenter presenter) {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        // The extra may be absent; null or empty falls back to "0", the home page.
        planType = getIntent().getStringExtra("planType");
        PushAgent.getInstance(this).onAppStart();
        if (TextUtils.isEmpty(planType)){
            planType = "0";
        }
        // The cleanup transaction returned by FragmentUtil.removeRestored is committed with
        // commitNow, so it runs to completion before the plan fragment below is added.
        FragmentUtil.removeRestored(getSupportFragmentManager(), getSupportFragmentManager().beginTransaction(), R.id.frame).commitNow();
        // Example: planType "3" adds a WeeklyPlanFragment and stores it in weeklyPlanFragment, so
        // a later Home tab check shows that instance instead of creating another.
        switch (planType){
            case "0":
                fragmentTransaction = this.getSupportFragmentManager()
                        .beginTransaction();
                homePageFragment = new HomePageFragment();
                fragmentTransaction
                        .add(R.id.frame, homePageFragment)
                        .commit();
                break;
            case "2":
                fragmentTransaction = this.getSupportFragmentManager()
                        .beginTransaction();
                dailyPlanFragment = new DailyPlanFragment();
                fragmentTransaction
                        .add(R.id.frame, dailyPlanFragment)
                        .commit();
                break;
            case "3":
                fragmentTransaction = this.getSupportFragmentManager()
                        .beginTransaction();
                weeklyPlanFragment = new WeeklyPlanFragment();
                fragmentTransaction
                        .add(R.id.frame, weeklyPlanFragment)
                        .commit();
                break;
            case "4":
                fragmentTransaction = this.getSupportFragmentManager()
                        .beginTransaction();
                stageTeamFragment = new StageTeamFragment();
                fragmentTransaction
                        .add(R.id.frame, stageTeamFragment)
                        .commit();
                break;
        }
        // Attached last, so only later tab checks run onCheckedChanged; the first fragment comes
        // from the switch above.
        mRadioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // app.user must be non-null here, because loadDeviceToken calls getUserId on it.
        loadDeviceToken();//上传DeviceToken接口
    }


    @Override
    public void onBackPressed() {
        // Example: a first press at time 10000 gives 10000 - 0 > 2000, so the hint shows and 10000
        // is stored; a press at 11500 gives 1500, so exitApp runs; at 12500 the gap is 2500 and
        // the hint shows again.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            showToastRes(R.string.exit_app);
            lastBackPressTime = System.currentTimeMillis();
        } else {
            AppManager.getInstance().exitApp();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // A new transaction per tab change; every created fragment is hidden first so only the
        // chosen one is visible after the commit.
        fragmentTransaction = this.getSupportFragmentManager()
                .beginTransaction();
        hideFragments(fragmentTransaction);
        switch (checkedId) {
            case R.id.rb_home:
                // The Home tab reuses the plan fragment chosen by planType, which usually already
                // exists from initView and so takes the show branch rather than adding a second
                // instance.
                switch (planType) {
                    case "0":
                        if (homePageFragment == null) {
                            homePageFragment = new HomePageFragment();
                            fragmentTransaction.add(R.id.frame, homePageFragment);
                        } else {
                            fragmentTransaction.show(homePageFragment);
                        }
                        break;
                    case "2":
                        if (dailyPlanFragment == null) {
                            dailyPlanFragment = new DailyPlanFragment();
                            fragmentTransaction.add(R.id.frame, dailyPlanFragment);
                        } else {
                            fragmentTransaction.show(dailyPlanFragment);
                        }
                        break;
                    case "3":
                        if (weeklyPlanFragment == null) {
                            weeklyPlanFragment = new WeeklyPlanFragment();
                            fragmentTransaction.add(R.id.frame, weeklyPlanFragment);
                        } else {
                            fragmentTransaction.show(weeklyPlanFragment);
                        }
                        break;
                    case "4":
                        if (stageTeamFragment == null) {
                            stageTeamFragment = new StageTeamFragment();
                            fragmentTransaction.add(R.id.frame, stageTeamFragment);
                        } else {
                            fragmentTransaction.show(stageTeamFragment);
                        }
                        break;

                }
                // Home and Find pass true as the last StatusBarUtil argument; the Mine tab passes
                // false.
                StatusBarUtil.setColor(this, R.color.white, true);
                break;
            case R.id.rb_find:
                if (findFragment == null) {
                    findFragment = new FindFragment();
                    fragmentTransaction.add(R.id.frame, findFragment);
                } else {
                    fragmentTransaction.show(findFragment);
                }
                StatusBarUtil.setColor(this, R.color.white, true);
                break;
            case R.id.rb_my:
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    fragmentTransaction.add(R.id.frame, mineFragment);
                } else {
                    fragmentTransaction.show(mineFragment);
                }
                StatusBarUtil.setColor(this, R.color.white, false);
                break;
        }
        // One commit applies the hides together with the add or show chosen above.
        fragmentTransaction.commit();
        //更新TabBar
        updateTabColors();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Unlike the Home tab, always creates a new HomePageFragment whatever planType is, replaces
     * the field with it, and leaves the radio buttons and tab colors as they were.
     */
    public void showHomePage() {
        fragmentTransaction = this.getSupportFragmentManager()
                .beginTransaction();
        hideFragments(fragmentTransaction);
        homePageFragment = new HomePageFragment();
        fragmentTransaction
                .add(R.id.frame, homePageFragment)
                .commit();
    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showResult(boolean success, String message) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
