package com.pridalia.app.utils;

import android.content.Context;

import com.pridalia.app.util.NetworkUtil;

/**
 * Whether the device has a network connection (util/NetworkUtil under the old version's name).
 */
public class NetConnUtil {

	/**
	 * Returns whatever NetworkUtil.isConnected answers for this context.
	 */
	public static boolean isNetworkConnected(Context context) {
		return NetworkUtil.isConnected(context);
	}
}
