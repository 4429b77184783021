/*
 * Posts a study reminder notification as soon as the service is created, so starting the service
 * is what shows it. Tapping the notification opens ActivityFunctionMyProgram_ and dismisses the
 * notification. Binding returns null, so the service can only be started, not bound.
 */
package com.pridalia.app.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import androidx.core.app.NotificationCompat;

import com.pridalia.app.R;
import com.pridalia.app.activity.ActivityFunctionMyProgram_;

/**
 * 背词提醒服务
 */
public class RemindReviewService extends Service {

	/**
	 * A fixed id means each new reminder replaces the one already shown instead of adding a
	 * second.
	 */
	public static final int NOTIFICATION_ID = 0X123;
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		showNotification();
	}
	
	@SuppressWarnings("deprecation")
	private void showNotification(){
		NotificationManager mNotificationManager = (NotificationManager) 
				getSystemService(Context.NOTIFICATION_SERVICE);
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this);
		Intent intent = new Intent(getApplicationContext(), ActivityFunctionMyProgram_.class);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		// NEW_TASK is required because a Service context has no activity task to launch into.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		// Request code 0 with the same intent yields the same PendingIntent on repeated calls;
		// FLAG_IMMUTABLE stops the receiver from altering it.
		PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);
		mBuilder.setContentTitle("红杉单词王")
				.setContentText( "Duang~学习时间到了~快来单词王背单词吧~")
				.setContentIntent(pendingIntent)
				.setTicker("Duang~背词时间到~小伙伴快来背单词啦~")
				.setWhen(System.currentTimeMillis())
				.setPriority(Notification.PRIORITY_LOW)
				.setAutoCancel(true)
				.setDefaults(Notification.DEFAULT_SOUND)
				.setSmallIcon(R.drawable.ic_launcher);
		Notification wenxueNotification = mBuilder.build();
		mNotificationManager.notify(NOTIFICATION_ID, wenxueNotification);
	}
}
