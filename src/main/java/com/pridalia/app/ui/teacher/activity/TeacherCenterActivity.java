package com.pridalia.app.ui.teacher.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridalia.app.R;
import com.pridalia.app.base.BaseActivityWithTitle;
import com.pridalia.app.image.ImageLoader;
import com.pridalia.app.okhttp.cookie.CookieJarManager;
import com.pridalia.app.ui.ActivityFunctionLogin;
import com.pridalia.app.ui.student.activity.ActivityFunctionAbout;
import com.pridalia.app.ui.student.activity.FeedbackActivity;
import com.pridalia.app.util.IntentUtil;
import com.pridalia.app.util.PreferenceUtil;
import com.pridalia.app.view.RoundImageView;

/**
 * Teacher profile screen showing nickname, school and avatar, with entries for feedback, about and
 * switching account.
 */
public class TeacherCenterActivity extends BaseActivityWithTitle {

    @BindView(R.id.avatarRoundImageView)
    RoundImageView avatarRoundImageView;
    @BindView(R.id.nickNameTextView)
    TextView nickNameTextView;
    @BindView(R.id.belongSchool)
    TextView belongSchool;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_center;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        showRightButton(false);
        // Only a null nickname or agent name shows the placeholder "未填"; an empty string is shown
        // as is.
        if (app.userInfo.getNickName() == null) {
            nickNameTextView.setText("未填");
        } else {
            nickNameTextView.setText(app.userInfo.getNickName());
        }
        if (app.userInfo.getAgentName() == null) {
            belongSchool.setText("未填");
        } else {
            belongSchool.setText(app.userInfo.getAgentName());
        }
        ImageLoader.load(this, avatarRoundImageView, app.userInfo.getAvatarUrl());
    }

    @Override
    protected void initListener() {
    }

    @Override
    @OnClick({R.id.feedback, R.id.aboutTextView, R.id.changeAccountTextView})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.feedback://意见反馈
                IntentUtil.start(this, FeedbackActivity.class);
                break;
            case R.id.aboutTextView://关于我们
                IntentUtil.start(this, ActivityFunctionAbout.class);
                break;
            case R.id.changeAccountTextView://切换账号
                // Order matters: clearing preferences first lets needToGuide, written afterwards,
                // survive with value true. Cookies are cleared as well. finish() keeps Back from
                // returning to the old account's profile.
                PreferenceUtil.getInstance().clear();//清空用户账户信息
                CookieJarManager.getInstance().clearCookies();//清空Cookie信息
                PreferenceUtil.getInstance().putBoolean("needToGuide", true);
                IntentUtil.start(this, ActivityFunctionLogin.class);
                finish();
                break;
        }
    }

    @Override
    public void onBackClicked() {
        finish();
    }

}
