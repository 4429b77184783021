/*
 * Runs the launch screen. It animates the name and slogan, asks the server for the latest version,
 * and then offers an update, logs in with the stored account, or moves on to another screen.
 * Control goes from initListener to checkVersion, whose success waits 2700 ms on the shared timer
 * before fetchLastVersion repeats the same request and acts on the body. fetchLastVersion then
 * chooses the update dialog, autoLogin, the day-sentence screen, or handler message 20. Each
 * request clears and refills the inherited extras map just before posting, and the requests here
 * run one after another. The timer tasks run off the main thread, and most branches finish this
 * activity once the next screen is started.
 */
package com.pridalia.app.ui.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.pridalia.app.R;
import com.pridalia.app.base.BaseActivity;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.dialog.UpdateDialog2;
import com.pridalia.app.dialog.VersionUpdateDialog;
import com.pridalia.app.entity.LastVersionBean;
import com.pridalia.app.entity.UserBean;
import com.pridalia.app.service.LockScreenService;
import com.pridalia.app.util.ChangeTextViewSpace;
import com.pridalia.app.util.CommonUtil;
import com.pridalia.app.util.FileUtil;
import com.pridalia.app.util.HtmlUtils;
import com.pridalia.app.util.IntentUtil;
import com.pridalia.app.util.NetworkUtil;
import com.pridalia.app.util.SpUtil;
import com.pridalia.app.util.StatusBarUtil;
import com.pridalia.app.util.ToastUtil;
import com.pridalia.app.util.ToastUtil;
import com.pridalia.app.util.TypeWriterTextView;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.okhttp.callback.BaseInfo;
import com.pridalia.app.util.okhttp.callback.ResponseTCallBack;
import com.pridalia.app.util.okhttp.callback.StringCallBack;
import com.pridalia.app.constant.ResultCodes;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 启动页
 */
public class SplashActivity extends BaseActivity implements ActivityCompat.OnRequestPermissionsResultCallback {

    @BindView(R.id.versionTextView)
    TextView versionTextView;
    @BindView(R.id.tv_we)
    ChangeTextViewSpace schoolNameTextView;
    /**
     * Shared by every delayed step here: the 4000 ms finish after a failed version probe, the 2700
     * ms wait before fetchLastVersion, and the 2700 ms wait before routing after a login.
     */
    private Timer timer = new Timer();
    @BindView(R.id.tv_se)
    ChangeTextViewSpace sloganTextView;

    String fileDir = FileUtil.getRootPath()
            + "/SampleApp/file/";
    String apkName = "SampleApp.apk";
    /**
     * This whole array is requested whenever any one of these permissions is missing; see
     * requestPermissions.
     */
    String[] permissions = new String[]{
            android.Manifest.permission.INTERNET,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.ACCESS_COARSE_LOCATION,
            android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.RECORD_AUDIO,
            android.Manifest.permission.ACCESS_NETWORK_STATE,
            android.Manifest.permission.ACCESS_WIFI_STATE,
            android.Manifest.permission.READ_CONTACTS
    };
    /**
     * Rebuilt on each requestPermissions call; only its size decides whether a request is made.
     */
    List<String> missingPermissions = new ArrayList<>();
    /**
     * Built on first use by showPermissionDeniedDialog and reused on later denials.
     */
    AlertDialog permissionDialog;
    /**
     * Tags the permission request, so onRequestPermissionsResult can ignore results that carry
     * other codes.
     */
    private final int requestCode = 100;

    @Override
    protected void initData() {

    }

    @Override
    protected void setPresenter(BasePresenter presenter) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showResult(boolean isSuccess, String message) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; this screen calls HttpClient directly.
        return null;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initListener() {
        // The version check starts first, and the rest of the launch flow runs from its callbacks.
        checkVersion();
        String versionName = HtmlUtils.getVersionName(this);
        versionTextView.setText(versionName);
        CommonUtil.setup("", "");

    }

    @Override
    protected void initView() {
        //百度移动统计
        StatService.start(this);
        schoolNameTextView.setSpacing(3.0f);
        sloganTextView.setSpacing(13.0f);
        new TypeWriterTextView(schoolNameTextView, "示例学堂", 150);
        // Message 1 arrives 1300 ms later and starts the slogan animation in handleMessage.
        handler.sendEmptyMessageDelayed(1, 1300);
    }

    @Override
    protected void widgetClick(View v) {

    }

    /**
     * Created as a field on the main thread, so its messages run there. Message 1 animates the
     * slogan, message 20 shows UpdateDialog2 when isAgree is false, and other codes do nothing.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    new TypeWriterTextView(sloganTextView, "以词汇记忆为突破的提分专家", 100);
                    break;
                case 20:
                    new UpdateDialog2(SplashActivity.this, R.style.dialog_update, SplashActivity.this).show();
                    break;
            }
        }
    };

    /**
     * Logs in with the stored account and password and routes by the returned user. A failed
     * request or a non-success code leads to LoginActivity; offline, only a toast is shown and no
     * screen starts.
     */
    private void autoLogin() {
        if (NetworkUtil.isConnected(this)) {
            // extras is shared with the version requests, so it is cleared before the credentials
            // are added.
            extras.clear();
            extras.put("userId", SpUtil.getInstance().getString("account"));
            extras.put("pwd", SpUtil.getInstance().getString("password"));
            HttpClient.post("https://school.example/app/login", extras, new ResponseTCallBack<BaseInfo<UserBean>>() {
                @Override
                public void onFailure(IOException e) {
                    IntentUtil.startActivity(SplashActivity.this, LoginActivity.class);
                    finish();
                }

                @Override
                protected void onSuccess(BaseInfo<UserBean> baseInfo) {
                    // Any code other than SUCCESS opens LoginActivity without finishing this
                    // screen.
                    if (baseInfo.getCode() == ResultCodes.SUCCESS) {
                        UserBean data = baseInfo.getData();
                        // The user id comes from the stored account, not from the response.
                        data.setUserId(SpUtil.getInstance().getString("account"));
                        app.user = data;
                        SpUtil.getInstance().putBoolean("is_login", true);
                        // Only user type 4 continues into the app; every other type goes to
                        // LoginActivity and this screen finishes.
                        if (data.getUserType() == 4) {
                            // The lock-screen service starts only when the stored lock_screen flag
                            // is set.
                            if (SpUtil.getInstance().getBoolean("lock_screen")) {
                                startService(new Intent(activity, LockScreenService.class));
                            }
                            final UserBean user = data;
                            // Runs 2700 ms later on the timer thread. naviCode picks the screen: 0
                            // opens HomeActivity with planType "0", 1 opens WelcomeActivity, 2
                            // opens DailyPlanActivity with planType "2", and 3 or 4 open
                            // LoginActivity without finishing. Any other code starts nothing.
                            TimerTask timerTask = new TimerTask() {
                                @Override
                                public void run() {
                                    if (user.getUserType() == 4) {
                                        Intent intent = new Intent(activity, HomeActivity.class);
                                        switch ((int) user.getNaviCode()) {
                                            case 0:
                                                app.enterFlag = false;
                                                intent.putExtra("planType", "0");
                                                startActivity(intent);
                                                finish();
                                                break;
                                            case 1:
                                                app.enterFlag = false;
                                                IntentUtil.startActivity(activity, WelcomeActivity.class);
                                                finish();
                                                break;
                                            case 2:
                                                Intent intent1 = new Intent(SplashActivity.this, DailyPlanActivity.class);
                                                intent1.putExtra("planType", "2");
                                                startActivity(intent1);
                                                finish();
                                                break;
                                            case 3:
                                                IntentUtil.startActivity(activity, LoginActivity.class);

                                                break;
                                            case 4:
                                                IntentUtil.startActivity(activity, LoginActivity.class);
                                                break;
                                        }
                                    }
                                }
                            };
                            timer.schedule(timerTask, 2700);
                        } else {
                            IntentUtil.startActivity(SplashActivity.this,LoginActivity.class);
                            finish();
                        }
                    } else {
                        IntentUtil.startActivity(SplashActivity.this, LoginActivity.class);
                    }
                }
            });
        } else {
            showToastRes(R.string.cannot_connect_internet);
        }
    }

    private void dismissPermissionDialog() {
        permissionDialog.cancel();
    }

    /**
     * Probes the version endpoint. Its body is only printed, and success schedules
     * fetchLastVersion to repeat the request and act on it. Offline, the activity finishes at
     * once; if the request fails, the error is toasted and the activity finishes 4000 ms later.
     */
    private void checkVersion() {
        if (NetworkUtil.isConnected(this)) {
            extras.clear();
            extras.put("flag", "1");
            HttpClient.post("https://school.example/app/getLastVersion", extras, new StringCallBack() {
                @Override
                public void onFailure(IOException e) {
                    showToast(e.getMessage());
                    TimerTask timerTask = new TimerTask() {
                        @Override
                        public void run() {
                            finish();
                        }
                    };
                    timer.schedule(timerTask, 4000);
                }

                @Override
                public void onResponse(String response) {
                    ToastUtil.print(response);
                    scheduleUpdateCheck();
                }
            });
        } else {
            ToastUtil.show(R.string.cannot_connect_internet);
            finish();
        }
    }

    /**
     * Called from the timer thread by scheduleUpdateCheck. Parses the body into LastVersionBean
     * and compares its version with the installed version name to choose the next step.
     */
    private void fetchLastVersion() {
        extras.clear();
        extras.put("flag", "1");
        HttpClient.post("https://school.example/app/getLastVersion", extras, new StringCallBack() {
            @Override
            public void onFailure(IOException e) {
                // A failure here finishes the screen at once, unlike the 4000 ms delay in
                // checkVersion.
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onResponse(String response) {
                ToastUtil.print(response);
                LastVersionBean lastVersionBean = new Gson().fromJson(response, LastVersionBean.class);
                String version = lastVersionBean.getVersion();
                String currentVersion = HtmlUtils.getVersionName(SplashActivity.this);
                // Any parse failure in isNewerVersion is thrown here, inside the
                // network callback.
                if (isNewerVersion(version, currentVersion)) {
                    String description = lastVersionBean.getDescription();
                    final VersionUpdateDialog dialog = new
                            VersionUpdateDialog(SplashActivity.this, R.style.dialog_update, VersionUpdateDialog.TYPE_UPDATE);

                    // The dialog cannot be cancelled, and dismissing it finishes the activity, so
                    // the screen is left only through the dialog.
                    dialog.setCancelable(false);
                    dialog.setVersion(lastVersionBean.getVersion());
                    dialog.setApkUrl(lastVersionBean.getApkUrl());
                    // Lines of the description are separated by '|'. For example, "Fix A|Fix B"
                    // becomes "Fix A" and "Fix B", each followed by a newline.
                    String[] split = description.split("\\|");
                    StringBuffer stringBuffer = new StringBuffer();
                    {
                        for (int i = 0; i < split.length; i++) {
                            stringBuffer.append(split[i] + "\n");
                        }
                        dialog.setDescription(stringBuffer.toString());
                        dialog.show();
                        dialog.setOnDismissListener(dialogInterface -> finish());
                        // Runtime permission prompts exist from API 23 (M); on older devices
                        // permissions are granted at install, so the request is skipped.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            requestPermissions();
                        }
                    }
                } else {
                    // When isAgree is false, UpdateDialog2 is shown through handler message 20.
                    // When it is true, the flow goes on to auto-login or the day-sentence screen.
                    if (SpUtil.getInstance().getBoolean("isAgree")) {
                        // The last login asked for automatic login: log in with the stored account.
                        if (SpUtil.getInstance().getBoolean("autoLogin")) {
                            autoLogin();
                            // This screen stays open here; the autoLogin callbacks decide whether
                            // and when it finishes.
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putInt("data", 2);
                        IntentUtil.startActivity(SplashActivity.this, OneSentenceDayActivity.class, bundle);
                        finish();
                    } else {
                        handler.sendEmptyMessage(20);
                    }
                }

            }
        });
    }

    /**
     * 计划定时任务
     */
    private void scheduleUpdateCheck() {
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                fetchLastVersion();
            }
        };
        // The task calls fetchLastVersion on the timer's own thread, not on the main thread.
        timer.schedule(timerTask, 2700);
    }

    /**
     * Collects the permissions not yet granted. If any is missing, the full array is requested
     * with code 100, so the result covers every permission, including ones already granted.
     */
    private void requestPermissions() {
        //当没有被获取到的权限大于零时
        missingPermissions.clear();
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(SplashActivity.this, permissions[i]) != PackageManager.PERMISSION_GRANTED)
                missingPermissions.add(permissions[i]);
        }
        if (missingPermissions.size() > 0)
            ActivityCompat.requestPermissions(SplashActivity.this, permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Results for other request codes are left alone.
        if (this.requestCode == requestCode) {
            boolean needTip = false;   //默认不需要提示已全部获得权限
            // One denied entry is enough to show the dialog. An empty grantResults shows nothing.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    needTip = true;
                }
            }
            if (needTip) {     //判断是否需要提示
                showPermissionDeniedDialog();
            }

        }
    }

    private void showPermissionDeniedDialog() {
        // The dialog is built once and reused. Settings closes it and opens the app-details page
        // for this package; Cancel only closes it.
        if (permissionDialog == null) {
            permissionDialog = new AlertDialog.Builder(SplashActivity.this)
                    .setMessage("已禁用权限，请手动授予")
                    .setPositiveButton("设置", (dialog, which) -> {
                        dismissPermissionDialog();
                        Uri packageURI = Uri.parse("package:com.pridalia.app");
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        startActivity(intent);
                    })
                    .setNegativeButton("取消", (dialog, which) -> dismissPermissionDialog())
                    .create();
        }
        permissionDialog.show();
    }

    @Override
    protected void setStatusBarColor() {
        super.setStatusBarColor();
        // White is applied after the base class has set its color.
        StatusBarUtil.setColor(this, R.color.white, false);
    }

    /**
     * 判断新版本
     */
    private boolean isNewerVersion(String compareVersion, String currentVersion) {
        // compareVersion is the remote version. Dot-separated parts are compared as integers from
        // the left; the first part that differs decides, and a missing part counts as 0. For
        // remote 1.2.10 and current 1.2.9, the parts 1 and 2 match and 10 > 9 returns true. For
        // 1.2 against 1.2.0 the versions are equal and it returns false. A non-numeric part makes
        // Integer.parseInt throw NumberFormatException.
        String[] currentParts = currentVersion.split("\\.");
        String[] remoteParts = compareVersion.split("\\.");

        for (int i = 0; i < Math.max(currentParts.length, remoteParts.length); i++) {
            int current = i < currentParts.length ? Integer.parseInt(currentParts[i].trim()) : 0;
            int remote = i < remoteParts.length ? Integer.parseInt(remoteParts[i].trim()) : 0;
            if (remote != current) {
                return remote > current;
            }
        }

        return false;
    }

}
