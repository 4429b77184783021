/*
 * Launch screen that shows the installed version and asks a server for the latest version. After
 * the views are bound, check reads the local version and calls checkUpdate, which posts
 * cmd=getLastVersion. A successful reply is parsed into the fields below. If the server version
 * matches the local one, the login screen opens after a short delay; otherwise a download dialog
 * appears. A failed request shows a toast and closes the screen.
 */
package com.pridalia.app.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.pridalia.app.ActivityBase;
import com.pridalia.app.R;
import com.pridalia.app.utils.ActivityUtil;
import com.pridalia.app.utils.AppLog;
import com.pridalia.app.utils.AppManager;
import com.pridalia.app.utils.DialogUtil;
import com.pridalia.app.utils.NetConnUtil;
import com.pridalia.app.utils.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Fullscreen;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_welcome)
@Fullscreen
public class ActivityFunctionWelcome extends ActivityBase {
	/**
	 * Compared by exact string equality with serverVersion, so any difference, older or newer,
	 * counts as a new version.
	 */
	private String localVersion;
	private String serverVersion;

	/**
	 * apkUrl and description are filled from the JSON reply before showDialog runs. The dialog
	 * text and the download button read them.
	 */
	private String apkUrl;
	private String description;

	private final static String URL = "http://www.study-server.example/InitStudy/servlet/com.init.androidApp.servlet.SystemManagerServlet";

	@ViewById
	TextView versionTextView;

	@AfterViews
	void check() {

		localVersion = AppManager.getLocalVersion(this);
		versionTextView.setText("v" + localVersion);
		checkUpdate();
	}

	void checkUpdate() {
		// With no network, only a toast is shown; the screen neither closes nor moves on.
		if (NetConnUtil.isNetworkConnected(this)) {
			RequestParams params = new RequestParams();
			params.addBodyParameter("cmd", "getLastVersion");
			utils.send(HttpRequest.HttpMethod.POST, URL, params,
					new RequestCallBack<String>() {

						@Override
						public void onFailure(HttpException exception,
								String msg) {
							AppLog.error(getClass(),
									exception.getExceptionCode() + "");
							ToastUtil
									.showLongToast(ActivityFunctionWelcome.this,
											R.string.cannot_connect_server);
							finish();// 取消启动
						}

						@Override
						public void onSuccess(ResponseInfo<String> info) {
							JSONObject jsonObject = JSON.parseObject(info.result);
							apkUrl = jsonObject.getString("apkUrl");
							description = jsonObject.getString("description");
							serverVersion = jsonObject.getString("version");
							AppLog.info(getClass(), info.result);
							// For example, local "1.2" against server "1.3" shows the dialog, and
							// so does "1.3" against "1.2".
							if (serverVersion.equals(localVersion)) {
								// 无新版本
								Timer timer = new Timer();
								TimerTask task = new TimerTask() {
									@Override
									public void run() {
										Class<?> c = null;
										c = ActivityFunctionLogin_.class;
										ActivityUtil.justStartActivity(ActivityFunctionWelcome.this,c);
										
										finish();
									}
								};
								// The task runs 1500 ms later on the Timer's own thread, then
								// starts login and closes this screen.
								timer.schedule(task, 1500);
							} else {
								// 有新版本
								showDialog();
							}
						}
					});
		} else {
			showToast(R.string.cannot_connect_internet);
		}
	}

	@UiThread
	void showToast(int resID) {
		ToastUtil.showShortToast(this, resID);
	}

	@UiThread
	void showDialog() {
		DialogUtil.showCustomDialog(this, R.string.title_new_version,
				description, R.string.download, R.string.cancel,
				new PositiveButtonListener(), new NegativeButtonListener());
	}

	/**
	 * Cancel dismisses the dialog and closes the screen, so login is never reached.
	 */
	class NegativeButtonListener implements DialogInterface.OnClickListener {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			finish();
		}

	}

	class PositiveButtonListener implements DialogInterface.OnClickListener {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// ACTION_VIEW hands apkUrl to whichever app handles the link. This screen then closes.
			Uri uri = Uri.parse(apkUrl);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
			dialog.dismiss();
			finish();
		}

	}

}
