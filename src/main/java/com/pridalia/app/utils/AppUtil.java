package com.pridalia.app.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

/**
 * The app's version, and an explicit intent for the one service that answers an implicit one.
 */
public class AppUtil {

	public static String getLocalVersion(Context context) {
		return AppManager.getLocalVersion(context);
	}

	/** The service the action names, or null when none or several answer it. */
	public static Intent createExplicitFromImplicitIntent(Context context, Intent implicitIntent) {
		List<ResolveInfo> services = context.getPackageManager().queryIntentServices(implicitIntent, 0);
		if (services == null || services.size() != 1) {
			return null;
		}
		ResolveInfo service = services.get(0);
		Intent explicit = new Intent(implicitIntent);
		explicit.setComponent(new ComponentName(service.serviceInfo.packageName, service.serviceInfo.name));
		return explicit;
	}
}
