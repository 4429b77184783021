/*
 * Settings screen that lets the user pick a daily review-reminder time, check for app updates and
 * log out. A click on the alarm row opens a 24-hour time picker. The chosen time is shown, saved
 * under "setTime" in the "AlarmInfo" preferences, and scheduled as a repeating RTC_WAKEUP alarm
 * that starts RemindReviewService. The update check runs checkUpdate on a pool thread, which
 * reports back to the main thread either through mHandler (already current) or runOnUiThread
 * (new-version dialog). Logout clears the saved login flags and opens the login screen.
 */
package com.pridalia.app.activity;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.pridalia.app.R;
import com.pridalia.app.service.RemindReviewService;
import com.pridalia.app.utils.AppUtil;
import com.pridalia.app.utils.ExitAppUtils;
import com.pridalia.app.utils.HttpClientUtil;

import java.util.Calendar;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

// 设置页面
public class SettingsActivity extends Activity implements View.OnClickListener {

	// 闹铃设置的文本控件
	private TextView alertTimeTextView;

	// 设置闹铃时间的布局
	private RelativeLayout alertTimeRelativeLayout;

	// 检查更新的布局
	private RelativeLayout checkUpdateRelativeLayout;

	// 设置选项的后退控件
	private LinearLayout settingBackControl;

	// 退出按钮
	private Button btn_exit;

	// 获得当前时间
	private Calendar calendar;

	// 时间选择对话框
	private TimePickerDialog timePickerDialog;

	// 时分变量
	private int hourOfDay;
	/**
	 * Seed values for the time picker, taken from the current clock on each click. The listener's
	 * own hourOfDay and minute parameters shadow these fields.
	 */
	private int minute;

	// 管理定时闹铃的服务
	private AlarmManager aManager;

	// 存储用户设定闹铃的信息
	private SharedPreferences sp;
	/**
	 * Created once in init and reused by the time-picker listener to write the chosen time.
	 */
	private SharedPreferences.Editor editor;

	// 用户登录信息
	private SharedPreferences sp1;

	// 线程池
	private ExecutorService cachedThreadPool = null;

	// 检查更新的业务
	private static final String URL = "http://www.study-server.example/InitStudy/servlet/com.init.androidApp.servlet.SystemManagerServlet";
	/**
	 * Sent as the "cmd" form parameter so the server returns the latest version and apk URL as
	 * JSON.
	 */
	private static final String CMD_GETLASTVERSION = "getLastVersion";

	// 服务端版本号
	private String serverVersion;

	// 本地版本号
	private String localVersion;

	// JSON对象抽象结果
	private JSONObject jsonObject;

	// apk下载位置
	private String apkUrl;

	//定义不需要更新常量
	private static final int NONEEDUPDATE  = 0x123;

	private long exitTime;

	// 定义与Activity主线程关联的Handler
		private Handler mHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before init(), whose findViewById calls need this layout inflated or they
		// return null.
		setContentView(R.layout.activity_old_settings);
		// 初始化退出类
				ExitAppUtils.getInstance().addActivity(this);
		// A cached pool creates threads on demand and reuses idle ones, so repeated update checks
		// don't each start a new thread.
		cachedThreadPool = Executors.newCachedThreadPool();
		// 初始化mHander
		mHandler = new Handler() {
			// The Handler is built in onCreate, so it is bound to the main looper and can show a
			// Toast for messages posted from the pool thread.
			public void handleMessage(android.os.Message msg) {
				switch (msg.what) {
				// 添加不需要更新的case
				case NONEEDUPDATE:
					Toast.makeText(SettingsActivity.this, "\u5f53\u524d\u7248\u672c\u5df2\u662f\u6700\u65b0\u7248\u672c",
							Toast.LENGTH_LONG).show();
					break;
				}
				super.handleMessage(msg);
			};
			
		};
		/**
		 * 初始化各个控件
		 */
		this.init();
	}

	/**
	 * 初始化各个布局中的控件
	 */
	private void init() {
		// 闹铃时间控件
		this.alertTimeTextView = (TextView) this
				.findViewById(R.id.tv_setting_alarmTime_time);

		// 设置闹铃时间的布局
		this.alertTimeRelativeLayout = (RelativeLayout) this
				.findViewById(R.id.rl_setting_alarmTime);

		// 检查更新的布局
		this.checkUpdateRelativeLayout = (RelativeLayout) this
				.findViewById(R.id.rl_setting_checkUpdate);

		// 选择选项的后退
		this.settingBackControl = (LinearLayout) this
				.findViewById(R.id.settingBackControl);
		
		// 退出按钮
		this.btn_exit = (Button) this.findViewById(R.id.btn_exit);

		// 读取闹铃设置的弹窗信息
		this.sp = getSharedPreferences("AlarmInfo", Activity.MODE_PRIVATE);

		// 实例化闹铃设置信息的编辑类
		this.editor = sp.edit();

		// 读取闹铃开关状态
		sp.getBoolean("isAlarmOn", false);

		// 设置选择选项的后退按钮背景的监听
		this.settingBackControl.setOnClickListener(this);

		// 设置退出按钮的监听
		this.btn_exit.setOnClickListener(this);

		// 设置闹铃时间的监听
		this.alertTimeRelativeLayout.setOnClickListener(this);

		// 设置检查更新的监听
		this.checkUpdateRelativeLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Routes all four registered views, which init set up with this activity as their
		// listener.
		switch (v.getId()) {
		// 选择选项后退
		case R.id.settingBackControl:
			finish();
			break;
		// 设置闹铃时间
		case R.id.rl_setting_alarmTime:
			// 获取当前时间
			this.calendar = Calendar.getInstance();

			// 初始化小时值
			this.hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);

			// 初始化分钟值
			this.minute = calendar.get(Calendar.MINUTE);

			// 实例化闹钟服务
			this.aManager = (AlarmManager) getSystemService(ALARM_SERVICE);

			// 实例化定时闹铃时间对话框
			this.timePickerDialog = new TimePickerDialog(this,
					new TimePickerDialog.OnTimeSetListener() {

						// Formats the chosen time, persists it, then replaces the repeating alarm.
						@Override
						public void onTimeSet(TimePicker view, int hourOfDay,
								int minute) {

							String showHour;
							String showMinute;

							// Pads single digits so that, for example, 7 and 5 display as "07:05"
							// rather than "7:5".
							if (hourOfDay < 10) {
								showHour = "0" + hourOfDay;
							} else {
								showHour = hourOfDay + "";
							}

							if (minute < 10) {
								showMinute = "0" + minute;
							} else {
								showMinute = minute + "";
							}

							alertTimeTextView.setText("\u6bcf\u5929" + showHour + ":"
									+ showMinute);

							editor.putString("setTime", "\u6bcf\u5929" + showHour + ":"
									+ showMinute);
							// commit writes synchronously, so the saved time is on disk before the
							// alarm is scheduled.
							editor.commit();

							// 创建启动提醒复习的意图
							Intent intent = new Intent(SettingsActivity.this,
									RemindReviewService.class);

							// 进行智能唤醒
							PendingIntent pi = PendingIntent.getService(
									SettingsActivity.this, 0, intent, PendingIntent.FLAG_IMMUTABLE);

							// 实例化时间类
							Calendar c = Calendar.getInstance();

							// Builds today's date at the chosen hour and minute, with seconds and
							// milliseconds zeroed. If that moment has already passed today,
							// AlarmManager fires the first alarm immediately and then repeats it.
							c.setTimeInMillis(System.currentTimeMillis());

							c.set(Calendar.HOUR_OF_DAY, hourOfDay);

							c.set(Calendar.MINUTE, minute);

							c.set(Calendar.SECOND, 0);

							c.set(Calendar.MILLISECOND, 0);

							// 24 * 1000 * 60 * 60 = 86,400,000 ms, one day, which fits in an int.
							aManager.setRepeating(AlarmManager.RTC_WAKEUP, c
									.getTimeInMillis(), (24 * 1000 * 60 * 60),
									pi);

						}
					}, hourOfDay, minute, true);

			// 弹出定时时间的弹窗
			this.timePickerDialog.show();

			break;
		// 设置检查更新
		case R.id.rl_setting_checkUpdate:
			
			// Android forbids network access on the main thread, so the HTTP call is handed to the
			// pool.
			cachedThreadPool.execute(new Runnable() {
				@Override
				public void run() {
					//在子线程中发送网络请求
					checkUpdate();
				}		
			});
			
			break;
		// Turns off the remember-account and auto-login flags before showing the login screen.
		// This activity is not finished.
		case R.id.btn_exit:		
			// 修改自动登录设置
			sp1 = getSharedPreferences("userloginInfo", Activity.MODE_PRIVATE);
			SharedPreferences.Editor editor1 = sp1.edit();
			editor1.putBoolean("rememberAccount", false);
			editor1.putBoolean("isAutoLogin", false);
			editor1.commit();
			// 退出登录,跳转至登陆界面
			startActivity(new Intent(SettingsActivity.this,
					ActivityFunctionLogin_.class));
			break;
		default:
			break;
		}
	}

	/**
	 * Runs on a pool thread. A null response does nothing. A JSON error leaves serverVersion as it
	 * was, which on a first check is null and returns early. Any string difference from the local
	 * version, including an older server version, opens the download dialog.
	 */
	private void  checkUpdate(){
		//向服务器发送请求,查询最新版本号,得到响应
		String resp = HttpClientUtil.doPost(URL, new BasicNameValuePair("cmd", CMD_GETLASTVERSION));
		//获取当前版本号
		localVersion = AppUtil.getLocalVersion(getApplicationContext());
		if(resp != null){
			try {
				//转为JSONObject
				jsonObject = new JSONObject(resp);
				//获取最新的apk下载地址
				apkUrl = jsonObject.getString("apkUrl");
				//获取最新的版本号
				serverVersion = jsonObject.getString("version");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if(serverVersion == null){
				return;
			}
			if(serverVersion.equals(localVersion)){//判断
				mHandler.sendEmptyMessage(NONEEDUPDATE);
			}else{
				//弹出更新提示,对话框须在主线程创建
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						new AlertDialog.Builder(SettingsActivity.this)
						.setTitle("\u66f4\u65b0\u63d0\u793a")
						.setMessage("\u68c0\u6d4b\u5230\u65b0\u7248\u672c,\u8bf7\u66f4\u65b0\u5e94\u7528\u7a0b\u5e8f")
						.setPositiveButton("\u4e0b\u8f7d", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Hands the server-supplied apk URL to whatever app handles
								// ACTION_VIEW for it.
								Uri uri = Uri.parse(apkUrl);
								Intent intent = new Intent(Intent.ACTION_VIEW, uri);
								startActivity(intent);
							}
						})
						.setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								SettingsActivity.this.removeDialog(which);
							}
						}).show();
					}
				});
			}
		}
	}
	
}
