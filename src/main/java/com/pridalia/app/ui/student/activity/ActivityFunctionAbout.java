/*
 * Shows the app version on the about screen: initViews builds the text from
 * HtmlUtils.getVersionName, and the back button just finishes the activity.
 */
package com.pridalia.app.ui.student.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.pridalia.app.R;
import com.pridalia.app.base.BaseActivityWithTitle;
import com.pridalia.app.util.HtmlUtils;

public class ActivityFunctionAbout extends BaseActivityWithTitle {
    @BindView(R.id.versionTextView)
    TextView versionTextView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fun_about;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        // For a version name of 1.2.0 the view reads 版本：v1.2.0.
        String appVersion = "版本：v" + HtmlUtils.getVersionName(this);
        versionTextView.setText(appVersion);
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
}
