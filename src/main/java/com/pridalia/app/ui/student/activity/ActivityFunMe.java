/*
 * Shows the signed-in user's profile screen. On data load it posts one request for the user info
 * and fills the avatar, level, nickname, coin count and a level progress bar from the reply. The
 * progress bar and the remaining-credits text both come from getLevelCredits, which maps a level
 * to the credit total for the next level. Every menu row goes through one onClick, which opens the
 * matching screen; the exit row clears the HTTP session, opens login and closes the open
 * activities. The user field holds the last loaded reply and is handed to the user info screen
 * through a sticky event.
 */
package com.pridalia.app.ui.student.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridalia.app.R;
import com.pridalia.app.constant.ApiUrls;
import com.pridalia.app.constant.ResultCodes;
import com.pridalia.app.base.AppManager;
import com.pridalia.app.base.BaseActivityWithTitle;
import com.pridalia.app.util.EventMessage;
import com.pridalia.app.util.EventBusUtils;
import com.pridalia.app.util.glide.ImageLoader2;
import com.pridalia.app.entity.UserBean;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.okhttp.callback.BaseInfo;
import com.pridalia.app.util.okhttp.callback.ResponseTCallBack;
import com.pridalia.app.ui.ActivityFunctionLogin;
import com.pridalia.app.util.IntentUtil;
import com.pridalia.app.view.CircleImageView;

import java.io.IOException;
import java.util.HashMap;

/*********************************************************************
 *
 * The file is ActivityFunMe
 * Description 我的界面
 *************************************************************************/

public class ActivityFunMe extends BaseActivityWithTitle {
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
     * Last user loaded from the server. It stays null until the first successful reply, so a tap
     * on the user info row before then posts null in the event.
     */
    UserBean user;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me;
    }

    @Override
    protected void initViews() {
        setBackVisible(false);
    }

    @Override
    protected void initData() {
        loadUserInfo();
    }

    /***********************************************
     *
     * loadUserInfo 请求用户数据并更新信息
     **********************************************/

    private void loadUserInfo() {
        HttpClient.post(ApiUrls.USER_INFO, new HashMap<String, String>(),
                new ResponseTCallBack<BaseInfo<UserBean>>() {
                    @Override
                    protected void onSuccess(BaseInfo<UserBean> response) {
                        handleUserInfo(response);

                    }

                    @Override
                    public void onFailure(IOException e) {
                    }

                    protected void handleUserInfo(BaseInfo<UserBean> info) {

                        // Only a success code updates the views. Any other code, and a failed
                        // request that reaches the empty onFailure, leaves the views as they were.
                        if (info.getCode() == ResultCodes.SUCCESS) {
                            user = info.getData();
                            // 显示头像,等级,金币等信息
                            levelTextView.setText("LV." + user.getLevel());
                            if (app.user.getNickName() == null) {
                                nickNameTextView.setText("未填");
                            } else {
                                nickNameTextView.setText(user.getNickName());
                            }

                            goldTextView.setText("金币：" + user.getIntegral());

                            ImageLoader2.load(context, avatarRoundImageView,
                                    user.getAvatarUrl());

                            int level = user.getLevel();//等级
                            long credits = user.getCredits();
                            long levelCredits = getLevelCredits(level);//下一级总分
                            // Percent of the next level's total already reached, truncated. For
                            // example, level 3 with 450 credits gives a total of 600, so
                            // 450*100/600 = 75, and the text below reports 150 left. The multiply
                            // runs in long before the cast to int.
                            levelProgressBar.setProgress((int) (credits * 100 / levelCredits));
                            getScore.setText("距离下一级还差" + (levelCredits - credits) + "学分，加油哦!");


                        }

                    }
                });
    }

    /**
     * Returns the credit total a user of the given level needs for the next level. Levels 2 to 4
     * are fixed at 300, 600 and 1000. From 5 to 10 the total grows by 500 per level from 1500,
     * from 11 to 20 by 1000 from 4000, and above 20 by 2000 from 14000, so the bands meet at level
     * 10 (4000) and level 20 (14000). Level 1, zero and negative levels fall through to 100, so
     * the result is never zero and the caller's division never divides by zero.
     */
    private long getLevelCredits(int level) {
        if (level == 2) {
            return 300;
        } else if (level == 3) {
            return 600;
        } else if (level == 4) {
            return 1000;
        } else if (level > 4 && level <= 10) {
            // For example, level 7 gives (7-5)*500+1500 = 2500, and level 11 in the next band
            // gives 1000+4000 = 5000.
            return ((level - 5) * 500) + 1500;
        } else if (level > 10 && level <= 20) {
            return ((level - 10) * 1000) + 4000;
        } else if (level > 20) {
            return ((level - 20) * 2000) + 14000;
        } // 1级
        return 100;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void onBack() {
        finish();
    }

    /**
     * One handler serves all eight menu rows. The binding class attaches it to each id listed
     * here, so a new row needs its id here and a case below.
     */
    @OnClick({R.id.userInfoTextView, R.id.studyStatisTextView,
            R.id.messageTextView, R.id.feedback, R.id.helpTextView,
            R.id.aboutTextView, R.id.settingsTextView, R.id.exit})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.userInfoTextView://个人信息
                // Posted as sticky before the screen is started, so the event is held for a
                // subscriber that registers after this call.
                EventBusUtils.postSticky(new EventMessage(6, user));
                IntentUtil.startActivity(this, ActivityFunUserInfo.class);
                break;
            case R.id.studyStatisTextView://学习统计
                IntentUtil.startActivity(this, ActivityFunStudyStatistics.class);
                break;
            case R.id.messageTextView://消息
                IntentUtil.startActivity(this, ActivityFunMsgCenter.class);
                break;
            case R.id.feedback://意见反馈
                IntentUtil.startActivity(this, FeedbackActivity.class);
                break;
            case R.id.helpTextView://帮助
                IntentUtil.startActivity(this, ActivityFunctionHelp.class);
                break;
            case R.id.aboutTextView://关于
                IntentUtil.startActivity(this, ActivityFunctionAbout.class);
                break;
            case R.id.settingsTextView://设置
                IntentUtil.startActivity(this, ActivityFunctionSettings.class);
                break;

            case R.id.exit: {//退出
                // 清空Cookie
                HttpClient.clearSession();
                IntentUtil.startActivity(this, ActivityFunctionLogin.class);
                AppManager.getInstance().finishAllActivities();
                finish();
            }
            break;
            default:
                break;
        }
    }

}
