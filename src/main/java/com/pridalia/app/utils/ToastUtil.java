package com.pridalia.app.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short and long messages from a string resource.
 */
public class ToastUtil {

	/**
	 * resId is a string resource id, not a number to show.
	 */
	public static void showShortToast(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}

	public static void showLongToast(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
	}
}
