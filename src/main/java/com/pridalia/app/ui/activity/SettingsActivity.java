package com.pridalia.app.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pridalia.app.R;
import com.pridalia.app.base.AppManager;
import com.pridalia.app.base.BaseActivity;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.service.LockScreenService;
import com.pridalia.app.util.HtmlUtils;
import com.pridalia.app.util.IntentUtil;
import com.pridalia.app.util.SpUtil;
import com.pridalia.app.util.http.HttpClient;

/**
 * Settings, opened from the "me" page and from the plan pages: change password, the word lock
 * screen, help, about,
 * the notes of this version, account cancellation, and leaving the account (back to the login
 * screen, e.g. to switch accounts).
 */
public class SettingsActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings_new;
    }

    @Override
    protected void initView() {
        TextView tvVersion = findViewById(R.id.tv_version);
        // Shows the version name of the installed app.
        tvVersion.setText(HtmlUtils.getVersionName(this));
    }

    @Override
    protected void initListener() {
        // Every row below sends its clicks to widgetClick, which tells them apart by id.
        findViewById(R.id.img_back).setOnClickListener(this);
        findViewById(R.id.re_password).setOnClickListener(this);
        findViewById(R.id.re_lock_screen).setOnClickListener(this);
        findViewById(R.id.re_help).setOnClickListener(this);
        findViewById(R.id.re_about).setOnClickListener(this);
        findViewById(R.id.re_update_sum).setOnClickListener(this);
        findViewById(R.id.re_cancellation).setOnClickListener(this);
        findViewById(R.id.btn_exit).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    /**
     * Ends the session the same way the personal centre's exit does: the server session and the
     * login flag are cleared, the lock-screen service stopped and every screen closed behind the
     * login screen.
     */
    private void logout() {
        // The server session is dropped first, so nothing sent after logout reuses it.
        HttpClient.clearSession();
        SpUtil.getInstance().putBoolean("is_login", false);
        // With both flags false the next start neither counts the user as logged in nor logs in
        // automatically.
        SpUtil.getInstance().putBoolean("autoLogin", false);
        // If the lock-screen service is not running, stopService only returns false.
        stopService(new Intent(this, LockScreenService.class));
        // The login screen is started before the other screens are closed, so the app is never
        // left with no screen.
        IntentUtil.startActivity(this, LoginActivity.class);
        // Closes every screen tracked by AppManager, this one included.
        AppManager.getInstance().finishAllActivities();
    }

    @Override
    protected void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.re_password:
                IntentUtil.startActivity(this, AlertPasswordActivity.class);
                break;
            case R.id.re_lock_screen:
                IntentUtil.startActivity(this, LockSettingActivity.class);
                break;
            case R.id.re_help:
                IntentUtil.startActivity(this, HelpActivity.class);
                break;
            case R.id.re_about:
                IntentUtil.startActivity(this, AboutActivity.class);
                break;
            case R.id.re_update_sum:
                IntentUtil.startActivity(this, UpdateSumActivity.class);
                break;
            case R.id.re_cancellation:
                IntentUtil.startActivity(this, CancellationActivity.class);
                break;
            case R.id.btn_exit:
                // Logs out at once, without asking for confirmation.
                logout();
                break;
            default:
                break;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen has no presenter.
        return null;
    }
}
