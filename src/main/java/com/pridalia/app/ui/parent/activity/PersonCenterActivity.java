/*
 * Shows the signed-in parent's name with the stored account in brackets and routes three rows.
 * Feedback and about open their screens. Account switching clears stored preferences and the HTTP
 * session, marks the guide to be shown, opens login and closes this screen.
 */
package com.pridalia.app.ui.parent.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridalia.app.R;
import com.pridalia.app.base.BaseActivityWithTitle;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.ui.ActivityFunctionLogin;
import com.pridalia.app.ui.student.activity.ActivityFunctionAbout;
import com.pridalia.app.ui.student.activity.FeedbackActivity;
import com.pridalia.app.util.IntentUtil;
import com.pridalia.app.util.SpUtil;

public class PersonCenterActivity extends BaseActivityWithTitle {

    @BindView(R.id.nickNameTextView)
    TextView name;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_parent_center;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
        setRightVisible(false);
        // With no name, the placeholder is shown alone, without the account. Otherwise a name "X"
        // and account "42" give "X(42)".
        String userName = app.user.getName() == null ? "未知" : app.user.getName() + "(" + SpUtil.getInstance().getString("account") + ")";
        name.setText(userName);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    @OnClick({R.id.feedback, R.id.aboutTextView, R.id.changeAccountTextView})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.feedback:
                IntentUtil.startActivity(this, FeedbackActivity.class);
                break;
            case R.id.aboutTextView:
                IntentUtil.startActivity(this, ActivityFunctionAbout.class);
                break;
            case R.id.changeAccountTextView:
                // Order matters: clear wipes every stored value, so needToGuide must be written
                // afterwards to survive.
                SpUtil.getInstance().clear();
                HttpClient.clearSession();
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

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        onBackClicked();
    }
}
