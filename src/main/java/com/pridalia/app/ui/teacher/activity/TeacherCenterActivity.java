/*
 * Shows the signed-in teacher's profile, namely nickname, school name and avatar, all taken from
 * app.user when the data is initialised. It also offers three actions: feedback, an about screen,
 * and switching account. Switching account wipes the stored preferences and the HTTP session, then
 * opens the login screen and closes this one.
 */
package com.pridalia.app.ui.teacher.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridalia.app.R;
import com.pridalia.app.base.BaseActivityWithTitle;
import com.pridalia.app.util.glide.ImageLoader2;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.ui.ActivityFunctionLogin;
import com.pridalia.app.ui.student.activity.ActivityFunctionAbout;
import com.pridalia.app.ui.student.activity.FeedbackActivity;
import com.pridalia.app.util.IntentUtil;
import com.pridalia.app.util.SpUtil;
import com.pridalia.app.view.CircleImageView;

public class TeacherCenterActivity extends BaseActivityWithTitle {

    @BindView(R.id.avatarRoundImageView)
    CircleImageView avatarRoundImageView;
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
        // A null nickname or school name falls back to a fixed placeholder string; an empty string
        // is shown as it is.
        if (app.user.getNickName() == null) {
            nickNameTextView.setText("未填");
        } else {
            nickNameTextView.setText(app.user.getNickName());
        }
        if (app.user.getAgentName() == null) {
            belongSchool.setText("未填");
        } else {
            belongSchool.setText(app.user.getAgentName());
        }
        ImageLoader2.load(this, avatarRoundImageView, app.user.getAvatarUrl());
    }

    @Override
    protected void initListener() {
    }

    @Override
    @OnClick({R.id.feedback, R.id.aboutTextView, R.id.changeAccountTextView})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.feedback://意见反馈
                IntentUtil.startActivity(this, FeedbackActivity.class);
                break;
            case R.id.aboutTextView://关于我们
                IntentUtil.startActivity(this, ActivityFunctionAbout.class);
                break;
            case R.id.changeAccountTextView://切换账号
                // The order matters: preferences are cleared first, and needToGuide is written
                // after the clear so that it survives into the login flow. finish removes this
                // screen so that back does not return to the signed-out profile.
                SpUtil.getInstance().clear();//清空用户账户信息
                HttpClient.clearSession();//清空Cookie信息
                SpUtil.getInstance().putBoolean("needToGuide", true);
                IntentUtil.startActivity(this, ActivityFunctionLogin.class);
                finish();
                break;
        }
    }

    @Override
    public void onBackClicked() {
        finish();
    }

}
