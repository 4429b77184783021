/*
 * Keeps one process-wide list of open activities so they can all be closed together. getInstance
 * creates the single instance on first call; addActivity drops finishing entries before appending;
 * exitApp finishes every listed activity, then ends the process with System.exit(0).
 */
package com.pridalia.app.util;

import android.app.Activity;
import android.view.KeyEvent;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ExitAppUtils extends Activity {
	private List<Activity> activityList = new LinkedList<Activity>();
	private static ExitAppUtils activities;

	private ExitAppUtils() {

	}
	public static ExitAppUtils getInstance(){
		if (activities==null){
			activities=new ExitAppUtils();
		}
		return activities;
	}


	public void addActivity(Activity activity){
		// Pruning on each add stops finished activities from piling up in the list.
		Iterator<Activity> iterator = activityList.iterator();
		while (iterator.hasNext()){
			if (iterator.next().isFinishing()){
				iterator.remove();
			}
		}
		activityList.add(activity);
	}
	/**
	 * Finishes each activity, then ends the process; the list is not cleared here.
	 */
	public void exitApp(){
		for (Activity activity:activityList){
			activity.finish();
		}
		System.exit(0);
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
}
