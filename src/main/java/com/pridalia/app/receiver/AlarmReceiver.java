/*
 * Listens for the broadcast action "com.AlarmReceiver" and starts the service registered for
 * MY_SERVICE, after converting the implicit intent to an explicit one through AppUtil.
 */
package com.pridalia.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pridalia.app.utils.AppUtil;

public class AlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// Broadcasts with any other action are ignored.
		if(intent.getAction().equals("com.AlarmReceiver")){
			// 隐式意图启动服务需要转为显式意图
			Intent implicitIntent = new Intent();
			implicitIntent.setAction("com.pridalia.app.MY_SERVICE");   // 这里保证过滤器设置的和服务清单文件中的名字一致就可以了
			Intent explicitIntent = new Intent(AppUtil.createExplicitFromImplicitIntent(context, implicitIntent));
			context.startService( explicitIntent );
			}
		}
}
