/*
 * Shows the signed-in user's profile summary and routes taps to other screens. Each data load
 * posts to the user-info endpoint and, on a success code, fills in the level, nickname, gold count
 * and avatar, plus a level progress bar whose scale comes from getCreditsForLevel. Views are
 * injected by the companion binding class, whose click listeners all call widgetClick. That method
 * opens one activity per id, asks the server for a pass before opening RWordActivity, or logs out.
 * Failed requests and non-success replies leave the views unchanged.
 */
package com.pridalia.app.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridalia.app.R;
import com.pridalia.app.base.AppManager;
import com.pridalia.app.base.BaseFragment;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.constant.ResultCodes;
import com.pridalia.app.entity.UserBean;
import com.pridalia.app.service.LockScreenService;
import com.pridalia.app.ui.activity.HonorActivity;
import com.pridalia.app.ui.activity.LoginActivity;
import com.pridalia.app.ui.activity.MsgCenterActivity;
import com.pridalia.app.ui.activity.RWordActivity;
import com.pridalia.app.ui.activity.SettingsActivity;
import com.pridalia.app.ui.activity.StudyStatisticsActivity;
import com.pridalia.app.ui.activity.UserInfoActivity;
import com.pridalia.app.util.IntentUtil;
import com.pridalia.app.util.SpUtil;
import com.pridalia.app.util.ToastUtil;
import com.pridalia.app.util.glide.ImageLoader2;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.okhttp.callback.BaseInfo;
import com.pridalia.app.util.okhttp.callback.ResponseTCallBack;
import com.pridalia.app.view.CircleImageView;

import java.io.IOException;
import java.util.HashMap;

/**
 * Relies on the activity and app fields it inherits from BaseFragment.
 */
public class PersonalCenterFragment extends BaseFragment {
    @BindView(R.id.avatarRoundImageView)
    CircleImageView avatarRoundImageView;
    @BindView(R.id.levelTextView)
    TextView levelTextView;
    @BindView(R.id.nickNameTextView)
    TextView nickNameTextView;
    @BindView(R.id.levelProgressBar)
    ProgressBar levelProgressBar;
    @BindView(R.id.goldTextView)
    TextView goldTextView;
    @BindView(R.id.getScore)
    TextView getScore;
    /**
     * Last profile returned by the user-info request: null until the first successful reply, and
     * replaced on every later one.
     */
    UserBean user;
    /**
     * Bound both as a field and as one of the click sources handled in widgetClick.
     */
    @BindView(R.id.tv_setting)
    TextView tvSetting;

    /**
     * No presenter is created; the HTTP calls are made directly from this class.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initViews(View rootView) {

    }

    @Override
    protected void loadData() {
        // Each load sends a new request, so the header shows server state as of the time loadData
        // runs.
        loadUserInfo();
    }

    @Override
    protected View createContentView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return LayoutInflater.from(activity).inflate(R.layout.fragment_personal_layout, null);
    }

    @Override
    protected void setPresenter(final BasePresenter presenter) {

    }

    @Override
    public void showMessage(final String msg) {

    }

    @Override
    public void onLoadResult(final boolean success, final String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * 加载用户信息
     */
    private void loadUserInfo() {
        // Nothing in this map identifies the user, so the server's answer depends on the state
        // HttpClient carries, which the logout branch clears.
        HashMap<String, String> map = new HashMap<>();
        HttpClient.post("https://app.example/app/getUserInfo", map, new ResponseTCallBack<BaseInfo<UserBean>>() {
            // Network failures are ignored, and the views keep whatever they showed before.
            @Override
            public void onFailure(final IOException e) {

            }

            @Override
            protected void onSuccess(final BaseInfo<UserBean> baseInfo) {
                // Any other code is also ignored, so user keeps its previous value.
                if (baseInfo.getCode() == ResultCodes.SUCCESS) {
                    user = baseInfo.getData();
                    String levelText = "LV." + user.getLevel();
                    levelTextView.setText(levelText);
                    // The null check reads app.user, while the text written in the else branch
                    // comes from the freshly loaded user.
                    if (app.user.getNickName() == null) {
                        nickNameTextView.setText("未填");
                    } else {
                        nickNameTextView.setText(user.getNickName());
                    }
                    String goldText = "金币：" + user.getIntegral();
                    goldTextView.setText(goldText);
                    ImageLoader2.load(activity, avatarRoundImageView, user.getAvatarUrl(), R.mipmap.icon_avatar_default, R.mipmap.icon_avatar_default);
                    int level = user.getLevel();
                    long credits = user.getCredits();
                    // The level's threshold is the denominator for both the bar and the remaining
                    // count. getCreditsForLevel never returns less than 100, so the division below
                    // is never by zero.
                    long totalCredits = getCreditsForLevel(level);
                    // The product is computed in long before the cast, so 100 * credits stays
                    // within long. Integer division truncates: 1249 credits at level 7 (threshold
                    // 2500) gives 124900 / 2500 = 49.
                    levelProgressBar.setProgress((int) (100 * credits / totalCredits));
                    // With the same numbers, 2500 - 1249 = 1251 credits are shown as still needed.
                    long remaining = totalCredits - credits;
                    getScore.setText("还差" + remaining + "学分即可升级");
                }
            }
        });
    }

    /**
     * Asks the server for a pass before leaving for RWordActivity. Only the reply code is read,
     * and the raw BaseInfo type leaves the body untyped.
     */
    private void checkGatePass() {
        HashMap<String, String> map = new HashMap<>();
        map.clear();
        HttpClient.post("https://app.example/app/hcc/getGatePass", map, new ResponseTCallBack<BaseInfo>() {
            @Override
            public void onFailure(final IOException e) {

            }

            @Override
            protected void onSuccess(final BaseInfo baseInfo) {
                if (baseInfo.getCode() == ResultCodes.SUCCESS) {
                    IntentUtil.startActivity(activity, RWordActivity.class);
                } else {
                    // Any non-success code shows the not_open message, while a network failure
                    // shows nothing at all.
                    ToastUtil.show(R.string.not_open);
                }
            }
        });
    }

    /**
     * 用户等级计算逻辑
     *
     * @param level rank
     * @return 当前等级升级所需的总学分
     */
    private long getCreditsForLevel(int level) {
        // Levels 2 to 4 use fixed values; from level 5 up the amount grows linearly in three bands
        // with widening steps. Worked values: level 5 gives 1500, 10 gives 4000, 11 gives 5000, 20
        // gives 14000 and 21 gives 16000. Level 1, 0 or any negative value reaches the final
        // branch and gets 100.
        if (level == 2) {
            return 300;
        } else if (level == 3) {
            return 600;
        } else if (level == 4) {
            return 1000;
        } else if (level > 4 && level <= 10) {
            // 每级增加500学分
            return 1500 + (level - 5) * 500;
        } else if (level > 10 && level <= 20) {
            // 每级增加1000学分
            return 4000 + (level - 10) * 1000;
        } else if (level > 20) {
            // 每级增加2000学分
            return 14000 + (level - 20) * 2000;
        } else {
            // 默认情况，如果level不符合以上条件，返回100
            return 100;
        }
    }

    @OnClick({R.id.tv_setting, R.id.breakWord, R.id.exit, R.id.userInfoTextView, R.id.studyStatisTextView, R.id.messageTextView, R.id.honor})
    @Override
    protected void widgetClick(View v) {
        // Each handled id must also appear in the @OnClick list, because the binding class
        // attaches listeners only to those views. Ids without a case do nothing.
        switch (v.getId()) {
            case R.id.tv_setting:
                IntentUtil.startActivity(activity, SettingsActivity.class);
                break;
            // Logout runs in this order: the HTTP session is cleared, the login screen is started,
            // tracked activities are finished, the is_login flag is set false, and the lock-screen
            // service is stopped before the host activity finishes itself.
            case R.id.exit:
                HttpClient.clearSession();
                IntentUtil.startActivity(activity, LoginActivity.class);
                AppManager.getInstance().finishAllActivities();
                SpUtil.getInstance().putBoolean("is_login", false);
                activity.stopService(new Intent(activity, LockScreenService.class));
                activity.finish();
                break;
            case R.id.userInfoTextView:
                IntentUtil.startActivity(activity, UserInfoActivity.class);
                break;
            case R.id.studyStatisTextView:
                IntentUtil.startActivity(activity, StudyStatisticsActivity.class);
                break;
            case R.id.messageTextView:
                IntentUtil.startActivity(activity, MsgCenterActivity.class);
                break;
            case R.id.honor:
                IntentUtil.startActivity(activity, HonorActivity.class);
                break;
            case R.id.breakWord:
                // RWordActivity opens only after the server confirms; see checkGatePass.
                checkGatePass();
                break;
        }
    }
}
