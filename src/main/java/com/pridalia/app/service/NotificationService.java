/*
 * Once per calendar day, outside the hours 1 to 7, this service posts the stored user id to a
 * parent-manager servlet and shows the parent a notification built from the reply. onStartCommand
 * reads two preference files, decides whether to fetch, and re-arms the timed task. getStudyRecord
 * sends the request asynchronously, sets mark and noStudyDays from the JSON reply, then messages
 * the handler. The handler shows the notification and saves today's date, so later starts that day
 * skip the request. Failed requests are retried through the same handler, and onDestroy drops any
 * pending retry or message.
 */
package com.pridalia.app.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import androidx.core.app.NotificationCompat;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.pridalia.app.R;
import com.pridalia.app.activity.ActivityFunctionLogin_;
import com.pridalia.app.utils.TimeConvertUtil;
import com.pridalia.app.utils.TimedTaskUtil;

public class NotificationService extends Service {
	/**
	 * Every notice uses this one id, so a new notification replaces the previous one instead of
	 * stacking.
	 */
	private static final int NOTIFICATION_ID = 0X7b;
	private static final int ISSTUDYREPORT = 0X100;
	/** A failed request is asked again after this long. */
	private static final long RETRY_DELAY_MILLIS = 60 * 1000;
	private static final String URL="http://www.wordapp.example/InitStudy/servlet/com.init.androidApp.servlet.ParentManagerServlet";
	private SharedPreferences sp;
	private SharedPreferences loginDayPrefs;
	/**
	 * Stays null until onSuccess sets it. showNotification reads it, and it is only reached
	 * through the handler message sent after mark is assigned.
	 */
	private String mark;
	private static final String YES="yes";
	private static final String NO="no";
	/**
	 * Only updated when the reply reports no study, so after a report it keeps an older value.
	 */
	private int noStudyDays;
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		Log.e("onCreate", "执行onCreate");
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.e("onStartCommand", "onStartCommand");
		// Both preference files are reopened on every start, before any request can reach the
		// handler that reads them.
		sp = getSharedPreferences("userNameInfo", Context.MODE_PRIVATE);
		loginDayPrefs=getSharedPreferences("everyDayLogin",Context.MODE_PRIVATE);
		String date=loginDayPrefs.getString("everyDate", "");
		//如果不是同一天，且不在设定的时间段内
		if (!date.equals(TimeConvertUtil.getCurrentDate())) {
			int hour=Integer.parseInt(TimeConvertUtil.getHour());
			// The fetch runs when the hour is not 1 to 7. For example, hour 9 fetches and hour 3
			// skips; hour 0 also fetches, because the test needs hour > 0.
			if(!(hour<8&&hour>0)){
				getStudyRecord();
			}else{
				Log.e("提示：", "没有到定时时间");
			}
		} else {
			Log.e("提示：", "同一天");
		}
		// Called on every start, whichever branch ran above.
		TimedTaskUtil.timedTaskCalendar(this);//调用定时任务
		return super.onStartCommand(intent, flags, startId);
	}
	
	/**
	 * Created with the thread that builds the service, so the notification and the preference
	 * write run on that thread.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case ISSTUDYREPORT:
				showNotification(sp.getString("firstName",""));
				// The date is saved only after a notification is shown, so a failed request leaves
				// the day open for later starts.
				SharedPreferences.Editor editor=loginDayPrefs.edit();
				editor.putString("everyDate", TimeConvertUtil.getCurrentDate());
				editor.commit();
				break;
			default:
				break;
			}
		}
	};
	
	@SuppressWarnings("deprecation")
	private void showNotification(String userName) {
		String dataStr=TimeConvertUtil.getYesterdayDate();
		NotificationManager mNotificationManager = (NotificationManager) 
				getSystemService(Context.NOTIFICATION_SERVICE);
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this);
		Intent intent = new Intent(getApplicationContext(), ActivityFunctionLogin_.class);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);	
		// YES shows the previous day's report; otherwise the text gives the count of consecutive
		// days without study.
		if(mark.equals(YES)){
		mBuilder.setContentTitle("红杉单词王")
				.setContentText( userName + "学生家长，您好！"+dataStr+"学习报告，点击查看")
				.setContentIntent(pendingIntent)
				.setTicker( userName + "学生家长，您好！"+dataStr+"学习报告，点击查看")
				.setWhen(System.currentTimeMillis())
				.setPriority(Notification.PRIORITY_LOW)
				.setAutoCancel(true)
				.setDefaults(Notification.DEFAULT_SOUND)
				.setSmallIcon(R.drawable.ic_launcher);
		}else{
			mBuilder.setContentTitle("红杉单词王")
			.setContentText( userName + "学生家长，您好！您的孩子连续"+noStudyDays+"天未学，点击查看")
			.setContentIntent(pendingIntent)
			.setTicker( userName + "学生家长，您好！您的孩子连续"+noStudyDays+"天未学，点击查看")
			.setWhen(System.currentTimeMillis())
			.setPriority(Notification.PRIORITY_LOW)
			.setAutoCancel(true)
			.setDefaults(Notification.DEFAULT_SOUND)
			.setSmallIcon(R.drawable.ic_launcher);
		}
		Notification reportNotification = mBuilder.build();
		mNotificationManager.notify(NOTIFICATION_ID, reportNotification);
	}
	
	private void getStudyRecord(){
    	// The 10000 is in milliseconds, a 10-second timeout.
    	HttpUtils utils=new HttpUtils(10000);
    	RequestParams params=new RequestParams();
    	params.addBodyParameter("userId", sp.getString("userId", ""));
    	params.addBodyParameter("method", "getLastReport");
	    utils.send(HttpRequest.HttpMethod.POST, URL,params,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException arg0, String arg1) {
						Log.e("code", "code: "+arg0.getExceptionCode());
						// Retries every minute with no limit. The retry is posted on the handler,
						// so onDestroy cancels it.
						handler.postDelayed(NotificationService.this::getStudyRecord, RETRY_DELAY_MILLIS);
					}
					
					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						JSONObject obj=JSON.parseObject(arg0.result);
						// fastjson's getIntValue gives 0 for a missing key. A msg of 0 means no
						// report; any other value means a report exists.
						int msg=obj.getIntValue("msg");
						if(msg==0){
							mark=NO;
							noStudyDays=obj.getIntValue("noStudyDays");
						}else{
							mark=YES;
						}
						Log.e("提示：", mark);
						handler.sendEmptyMessage(ISSTUDYREPORT);
					}
				});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		handler.removeCallbacksAndMessages(null);
		Log.e("onDestroy", "------Service onDestroy------");
	}
}
