/*
 * Shows the user's nickname, sex, agent name and a formatted date in four text views, filled only
 * from event-bus messages of type 6. When such a message carries a UserBean it is shown directly.
 * When its data is null, the screen posts to the user-info endpoint and shows the returned user
 * only on a success code. The lifecycle hooks in this class are empty, so they leave the views
 * untouched.
 */
package com.pridalia.app.ui.student.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.pridalia.app.R;
import com.pridalia.app.constant.ApiUrls;
import com.pridalia.app.constant.ResultCodes;
import com.pridalia.app.base.BaseActivityWithTitle;
import com.pridalia.app.util.EventMessage;
import com.pridalia.app.entity.UserBean;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.okhttp.callback.BaseInfo;
import com.pridalia.app.util.okhttp.callback.ResponseTCallBack;
import com.pridalia.app.util.DateUtil;

import java.io.IOException;
import java.util.HashMap;

public class ActivityFunUserInfo extends BaseActivityWithTitle {
    @BindView(R.id.nickNameTextView)
    TextView nickNameTextView;
    @BindView(R.id.sexTextView)
    TextView sexTextView;
    @BindView(R.id.agentTextView)
    TextView agentTextView;
    @BindView(R.id.validTime)
    TextView validTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fun_user_info;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void onEvent(EventMessage busEvent) {
        super.onEvent(busEvent);

        if (busEvent.getType() == 6) {
            // The cast assumes type-6 messages carry a UserBean or null; any other payload type
            // would throw ClassCastException here.
            UserBean userBean = (UserBean) busEvent.getData();
            if (userBean != null) {
                showUserInfo(userBean);
            } else {
                loadUserInfo();
            }
        }
    }

    private void loadUserInfo() {
        HttpClient.post(ApiUrls.USER_INFO, new HashMap<String, String>(), new ResponseTCallBack<BaseInfo<UserBean>>() {
            @Override
            protected void onSuccess(BaseInfo<UserBean> data) {
                handleUserInfo((BaseInfo) data);
            }

            @Override
            public void onFailure(IOException e) {

            }

            // Runs inside the HTTP callback, and showUserInfo is reached only through this success
            // check; onFailure does nothing, so a failed request also leaves the old text.
            protected void handleUserInfo(BaseInfo<UserBean> result) {
                // Any code other than ResultCodes.SUCCESS is ignored and leaves the screen
                // unchanged.
                if (result.getCode() == ResultCodes.SUCCESS) {
                    UserBean user = result.getData();
                    showUserInfo(user);
                }
            }
        });
    }

    private void showUserInfo(UserBean userBean) {
        // Only a null nickname gets the placeholder; an empty string is shown as empty text. The
        // agent name below follows the same rule.
        nickNameTextView.setText(userBean.getNickName() == null ? "未填" : userBean.getNickName());
        // Only the value 1 selects the first label; every other value, including 0 for an unset
        // field, selects the second.
        sexTextView.setText(userBean.getSex() == 1 ? "男" : "女");
        agentTextView.setText(userBean.getAgentName() == null ? "未填" : userBean.getAgentName());

        String vd = "未填";

        // A last-access value of 0 is treated as unset and keeps the placeholder; any other value
        // is formatted by DateUtil with a year-month-day pattern.
        if (userBean.getLastAccessDate() != 0) {
            vd = DateUtil.format(userBean.getLastAccessDate(), "yyyy年MM月dd日");
        }

        validTime.setText(vd);
    }
}
