/*
 * Shows the welcome screen and checks for a newer app version on a background thread. The thread
 * posts "cmd=getLastVersion" to the server, reads the version and download URL from the JSON reply
 * and compares the version with the installed one. If they match, or the check fails, it opens the
 * login screen. If they differ, it messages the main-thread Handler, which shows a dialog offering
 * the download.
 */
package com.pridalia.app.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.pridalia.app.R;
import com.pridalia.app.utils.AppUtil;
import com.pridalia.app.utils.HttpClientUtil;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

//启动，欢迎页面
public class WelcomeActivity extends Activity implements Runnable{
	
	
	// 检查更新的业务
	private static final String CHECK_UPDATE_URL = "http://www.study-server.example/InitStudy/servlet/com.init.androidApp.servlet.SystemManagerServlet";
	/**
	 * Value sent as the "cmd" parameter of the update request.
	 */
	private static final String CMD_GETLASTVERSION = "getLastVersion";
	//定义有新版本的常量
	private static final int HAVENEWVERSION = 0x123;
	//定义更新失败的常量
	private static final int UPDATEFAIL = 0x124;
	//服务端版本号
	private String serverVersion;
	// 本地版本号
	private String localVersion;
	// JSON对象抽象结果
	private JSONObject jsonObject;
	// apk下载位置
	private String apkUrl;
	
	/**
	 * Kept in a field so the cancel button's listener can dismiss it.
	 */
	private AlertDialog updateDialog;
	
	// 定义与Activity主线程关联的Handler
	private Handler mHandler = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
		
		// Created in onCreate, so it is bound to the main thread and handles messages that run()
		// posts from the worker thread.
		mHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case HAVENEWVERSION:
					//弹出更新提示
					updateDialog = new AlertDialog.Builder(WelcomeActivity.this)
								.setTitle("\u66f4\u65b0\u63d0\u793a")
								.setMessage("\u68c0\u6d4b\u5230\u65b0\u7248\u672c,\u8bf7\u66f4\u65b0\u5e94\u7528\u7a0b\u5e8f~")
								.setPositiveButton("\u4e0b\u8f7d", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										// apkUrl was set by run() before HAVENEWVERSION was sent.
										Uri uri = Uri.parse(apkUrl);
										Intent intent = new Intent(Intent.ACTION_VIEW, uri);
										startActivity(intent);
									}
								})
								.setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										updateDialog.dismiss();
										// Cancelling closes the activity through the UPDATEFAIL
										// path, not the login screen.
										mHandler.sendEmptyMessage(UPDATEFAIL);
									}
								}).create();
					updateDialog.show();
					break;
				case UPDATEFAIL:
					try {
						// Waits 1500 ms before finishing the activity.
						Thread.sleep(1500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					finish();
					break;
				default:
					break;
				}
			}
		
		};
		// run() does the network check on this new thread.
		new Thread(this).start();
	}
	
	
	/**
	 * Finishing after starting login removes the welcome screen from the back stack.
	 */
	private void gotoLogin(){
		startActivity(new Intent(WelcomeActivity.this,  ActivityFunctionLogin_.class));
		finish();
	}

	@Override
	public void run() {
		try {
			Thread.sleep(1000);
			
			//向服务器发送请求,查询最新版本号,得到响应
			String resp = HttpClientUtil.doPost(
					CHECK_UPDATE_URL,
					new BasicNameValuePair("cmd",
							CMD_GETLASTVERSION));
			// 获取当前版本号
			localVersion = AppUtil.getLocalVersion(WelcomeActivity.this);
			Log.i("version", localVersion);
			// A null response leads straight to the login screen.
			if (resp != null) {

				try {
					// 转为JSONObject
					jsonObject = new JSONObject(resp);
					Log.i("resp", resp);
					// 获取最新的apk下载地址
					apkUrl = jsonObject.getString("apkUrl");
					// 获取最新的版本号
					serverVersion = jsonObject.getString("version");
					Log.i("version", serverVersion);
				} catch (JSONException e) {
					// If a key is missing, serverVersion stays null, so the check below does
					// nothing further.
					gotoLogin();
					e.printStackTrace();
				}

				if (serverVersion != null) {

					// 判断
					if (serverVersion.equals(localVersion)) {
						gotoLogin();

					} else {

						mHandler.sendEmptyMessage(HAVENEWVERSION);
					}
				}
			} else {
				// 跳转到登陆页面
				gotoLogin();
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
	}
}
