package com.pridalia.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starts the old screens: plainly, for a result, or with a bundle of extras.
 */
public class ActivityUtil {

	public static void justStartActivity(Context context, Class<?> target) {
		context.startActivity(new Intent(context, target));
	}

	public static void startActivityForResult(Activity activity, Class<?> target, int requestCode) {
		activity.startActivityForResult(new Intent(activity, target), requestCode);
	}

	public static void startBundleActivity(Context context, Class<?> target, Bundle bundle) {
		context.startActivity(new Intent(context, target).putExtras(bundle));
	}
}
