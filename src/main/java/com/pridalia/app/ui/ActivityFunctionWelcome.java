/*
 * Runs the startup screen: it shows the installed version, asks the server for the latest version,
 * and either moves on to login or shows an update offer. If the installed version is equal or
 * newer, it opens the login screen after a delay, or logs in with stored credentials and opens the
 * home screen for the user's type. If it is older, the dialog's download button fetches the APK
 * with a progress dialog and hands it to the system installer. The version fields, apkUrl and
 * progressDialog are filled in initData and parseVersionInfo before the update dialog reads them.
 */
package com.pridalia.app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import androidx.core.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pridalia.app.R;
import com.pridalia.app.constant.ApiUrls;
import com.pridalia.app.base.BaseActivity;
import com.pridalia.app.dialog.DownloadProgressDialog;
import com.pridalia.app.entity.UserBean;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.okhttp.callback.BaseInfo;
import com.pridalia.app.okhttp.callback.FileCallBack;
import com.pridalia.app.util.okhttp.callback.ResponseTCallBack;
import com.pridalia.app.util.okhttp.callback.StringCallBack;
import com.pridalia.app.ui.parent.activity.ParentIndexActivity;
import com.pridalia.app.ui.student.activity.ActivityFunctionIndex;
import com.pridalia.app.ui.teacher.activity.TeacherIndexActivity;
import com.pridalia.app.util.HtmlUtils;
import com.pridalia.app.util.DialogUtil;
import com.pridalia.app.util.IntentUtil;
import com.pridalia.app.util.LogUtil;
import com.pridalia.app.util.NetworkUtil;
import com.pridalia.app.util.FileUtil;
import com.pridalia.app.util.SpUtil;
import com.pridalia.app.util.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class ActivityFunctionWelcome extends BaseActivity {

    /**
     * One timer runs both delayed actions: finishing 5000 ms after a failed version check, and
     * opening login 3000 ms after a good one.
     */
    private Timer timer = new Timer();
    private DownloadProgressDialog progressDialog;

    /**
     * Filled from the server reply in parseVersionInfo and shown as the update dialog's message.
     */
    private String updateDescription;

    private String currentVersion;
    private String latestVersion;
    /**
     * Set only by parseVersionInfo; downloadApk is reached only through the update dialog, so it
     * is filled by then.
     */
    private String apkUrl;
    @BindView(R.id.versionTextView)
    TextView versionTextView;

    /**
     * The download target; the same directory and file name are used again to build the installer
     * URI, so both places must stay in step.
     */
    String apkDir = FileUtil.getRootPath() + "/HongShanDanCiWang/file/";
    String apkFileName = "KingOfWords_v3.0.0.apk";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Must be set before checkUpdate, because compareVersions reads it once the server
        // replies.
        currentVersion = HtmlUtils.getVersionName(this);
        versionTextView.setText(currentVersion);

        // Created here, before any reply arrives, so downloadApk can reset and show it.
        progressDialog = new DownloadProgressDialog(this);

        checkUpdate();
    }

    private void checkUpdate() {
        // When offline, it shows an error and closes the screen at once, with no retry.
        if (NetworkUtil.isConnected(this)) {
            // The inherited request map is shared between calls, so it is cleared to send the
            // version check with no stale parameters.
            map.clear();
            HttpClient.post(ApiUrls.CHECK_VERSION, map, new StringCallBack() {
                @Override
                public void onResponse(String response) throws IOException {
                    parseVersionInfo(response);
                }

                @Override
                public void onFailure(IOException e) {
                    showToast(e.getMessage());
                    TimerTask task = new TimerTask() {
                        @Override
                        public void run() {
                            finish();
                        }
                    };
                    timer.schedule(task, 5000);
                }

                public void parseVersionInfo(String entity) throws IOException {
                    LogUtil.e(entity);
                    try {
                        JSONObject jsonObject = JSON.parseObject(entity);
                        updateDescription = jsonObject.getString("description");
                        apkUrl = jsonObject.getString("apkUrl");
                        // The server sends literal backslash-n pairs, which are turned into real
                        // line breaks for the dialog. A missing description or version makes the
                        // code below throw, which ends in the catch.
                        updateDescription = updateDescription.replace("\\n", "\n");
                        latestVersion = jsonObject.getString("version");

                        // For example, "3.0.0" against "3.0.1" gives a negative result, so the
                        // update dialog is shown; equal versions go straight on.
                        if (compareVersions(currentVersion, latestVersion) >= 0) {
                            navigateNext();
                        } else {
                            showUpdateDialog();
                        }
                    } catch (Exception e) {
                        // On a parse failure it only shows the error; the screen neither moves on
                        // nor closes.
                        ToastUtil.showError(4006);
                    }
                }
            });
        } else {
            ToastUtil.showError(-1);
            finish();
        }
    }

    /**
     * Compares dot-separated segments from left to right and returns at the first difference. A
     * missing segment counts as "0", so "3.0" against "3.0.1" compares "0" with "1" and gives -1.
     * Numeric segments compare as numbers, so "1.10" is above "1.9". A segment that will not parse
     * as a long falls back to string order.
     */
    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            String p = i < x.length ? x[i].trim() : "0", q = i < y.length ? y[i].trim() : "0";
            int c;
            try {
                c = Long.compare(Long.parseLong(p), Long.parseLong(q));
            } catch (NumberFormatException e) {
                c = p.compareTo(q);
            }
            if (c != 0) return c;
        }
        return 0;
    }

    private void showUpdateDialog() {
        // The download button starts the download; cancel closes the screen.
        DialogUtil.showDialog(this, getString(R.string.title_new_version) + latestVersion, updateDescription, R.string.download, R.string.cancel, new RetryClickListener(), new FinishClickListener());
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {

    }

    private void navigateNext() {
        // Opens login after 3000 ms unless an account is stored and the autoLogin flag is true;
        // only then is a silent login tried.
        if (TextUtils.isEmpty(SpUtil.getInstance().getString("account")) || !SpUtil.getInstance().getBoolean("autoLogin")) {
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    IntentUtil.startActivity(ActivityFunctionWelcome.this, ActivityFunctionLogin.class);
                    finish();
                }
            };
            timer.schedule(task, 3000);
        } else {
            autoLogin();
        }
    }


    private void autoLogin() {
        if (NetworkUtil.isConnected(this)) {
            map.clear();
            // Sends the stored account and password from preferences under the keys the login API
            // expects.
            map.put("userId", SpUtil.getInstance().getString("account"));
            map.put("pwd", SpUtil.getInstance().getString("password"));
            HttpClient.post(ApiUrls.LOGIN, map, new ResponseTCallBack<BaseInfo<UserBean>>() {
                @Override
                protected void onSuccess(BaseInfo<UserBean> response) {
                    handleLoginResponse(response);
                }

                protected void handleLoginResponse(BaseInfo<UserBean> userBeanBaseInfo) {
                    // Code 0 opens a home screen, code 40002 sends the user to login, and any
                    // other code does nothing.
                    switch (userBeanBaseInfo.getCode()) {
                        case 0:// 登录成功
                            UserBean userBean = userBeanBaseInfo.getData();
                            // The user id is taken from the stored account, not from the reply,
                            // before it is copied onto the app object.
                            userBean.setUserId(SpUtil.getInstance().getString("account"));
                            app.user = userBean;
                            app.userId = userBean.getUserId();
                            // 32 opens the teacher home, 1024 the parent home, and 4 sets the
                            // getProgramOnline flag and opens the student index. Any other type
                            // starts nothing, but the screen still finishes below.
                            switch (userBean.getUserType()) {
                                case 32:
                                    IntentUtil.startActivity(activity, TeacherIndexActivity.class);
                                    break;
                                case 1024:
                                    IntentUtil.startActivity(activity, ParentIndexActivity.class);
                                    break;
                                case 4:
                                    SpUtil.getInstance().putBoolean("getProgramOnline", true);
                                    IntentUtil.startActivity(activity, ActivityFunctionIndex.class);
                                    finish();
                                    break;
                            }
                            finish();
                            break;
                        case 40002:// 账号过期
                            showToastRes(R.string.account_overdue);
                            // Opens login but leaves this screen open, unlike the failure path.
                            IntentUtil.startActivity(ActivityFunctionWelcome.this, ActivityFunctionLogin.class);
                            break;
                    }

                }

                @Override
                public void onFailure(IOException e) {
                    // If the server cannot be reached, the user falls back to manual login and
                    // this screen closes.
                    showToastRes(R.string.cannot_connect_server);
                    IntentUtil.startActivity(ActivityFunctionWelcome.this, ActivityFunctionLogin.class);
                    finish();
                }
            });

        } else {
            // When offline, only a message is shown; no screen is opened and this one stays.
            showToastRes(R.string.cannot_connect_internet);
        }
    }

    private void downloadApk() {
        // The progress is reset to 0 so a retry does not start from the last attempt's value.
        progressDialog.setProgress(0);
        progressDialog.show();
        HttpClient.download(apkUrl, new FileCallBack(apkDir, apkFileName) {

            @Override
            public void onFailure(IOException e) {
                DialogUtil.showDialog(ActivityFunctionWelcome.this, R.string.prompt, R.string.down_apk_fail, R.string.retry, R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Retry calls downloadApk again, which resets and shows the progress
                        // dialog.
                        downloadApk();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
            }

            // Left empty because installation is started from inProgress when isDone is true.
            @Override
            public void onResponse(File response) throws IOException {

            }

            @Override
            public void inProgress(float progress, final long total, boolean isDone) {
                super.inProgress(progress, total, isDone);
                // The fraction from 0 to 1 becomes a whole percent that is cut short, not rounded;
                // for example, 0.375 gives 37.
                final int currentProgress = (int) (100 * progress);
                // Posted through runOnUiThread so the dialog is only changed on the main thread,
                // whatever thread reports progress.
                ActivityFunctionWelcome.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.setProgress(currentProgress);
                    }
                });

                if (isDone) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // From Android N on, file URIs cannot be passed to other apps. A FileProvider
                    // content URI with a read grant is used, and its authority must match the
                    // provider declared for the app.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//适配安装
                        Uri apkFileUri = FileProvider.getUriForFile(ActivityFunctionWelcome.this.context, "com.pridalia.app.fileprovider", new File(apkDir, apkFileName));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setDataAndType(apkFileUri, "application/vnd.android.package-archive");
                    } else {
                        intent.setDataAndType(Uri.fromFile(new File(apkDir, apkFileName)), "application/vnd.android.package-archive");
                    }


                    // The progress dialog is closed only after the installer has been asked to
                    // start.
                    startActivity(intent);
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * The update dialog's positive button: it closes the dialog and starts the APK download.
     */
    private class RetryClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            downloadApk();
        }
    }

    /**
     * The negative button for the update: it closes the dialog and ends this screen without
     * updating.
     */
    private class FinishClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            finish();
        }
    }

}
