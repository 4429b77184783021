package com.pridalia.app.utils;

import android.app.Activity;
import android.content.Context;

import com.pridalia.app.util.HtmlUtils;

/**
 * The old screens' name for the app's one stack of open screens (base/AppManager), so that leaving
 * the app finishes them all; tells the app's version.
 */
public class AppManager {
	/**
	 * Created when the class loads. Every caller gets this one instance.
	 */
	private static final AppManager INSTANCE = new AppManager();
	/**
	 * Both AppManager classes share one stack, so screens added through either are finished
	 * together on exit.
	 */
	private final com.pridalia.app.base.AppManager stack = com.pridalia.app.base.AppManager.getInstance();

	public static AppManager getAppManager() {
		return INSTANCE;
	}

	public void addActivity(Activity activity) {
		stack.addActivity(activity);
	}

	public void finishActivity(Activity activity) {
		stack.removeActivity(activity);
	}

	/** Finishes every open screen. */
	public void AppExit(Context context) {
		stack.exitApp();
	}

	/** The versionName of the installed app. */
	public static String getLocalVersion(Context context) {
		return HtmlUtils.getVersionName(context);
	}
}
