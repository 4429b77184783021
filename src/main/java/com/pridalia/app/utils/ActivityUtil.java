package com.pridalia.app.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.pridalia.app.util.IntentUtil;

/**
 * Starts the old screens: plainly, for a result, or with a bundle of extras (through util/IntentUtil).
 */
public class ActivityUtil {

	/**
	 * Each method passes its arguments unchanged to util/IntentUtil.
	 */
	public static void justStartActivity(Context context, Class<?> target) {
		IntentUtil.startActivity(context, target);
	}

	public static void startActivityForResult(Activity activity, Class<?> target, int requestCode) {
		IntentUtil.startActivityForResult(activity, target, requestCode);
	}

	public static void startBundleActivity(Context context, Class<?> target, Bundle bundle) {
		IntentUtil.startActivity(context, target, bundle);
	}
}
