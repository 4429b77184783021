/*
 * Shows the about screen: once AndroidAnnotations has bound the layout and views, init sets the
 * title and the version label, and tapping the back area finishes the activity.
 */
package com.pridalia.app.activity;

import android.app.Activity;
import android.widget.TextView;

import com.pridalia.app.R;
import com.pridalia.app.utils.AppManager;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_old_about)
public class ActivityFunctionAbout extends Activity {
	
	/*标题*/
	@ViewById
	TextView titleTextView;
	
	/*版本号*/
	@ViewById
	TextView versionTextView;
	
	private String localVersion;
	
	@AfterViews
	void init(){
		titleTextView.setText(R.string.about);
		
		localVersion = AppManager.getLocalVersion(this);
		// A local version of 1.2 shows as "版本：v1.2".
		versionTextView.setText("版本："+"v" + localVersion);
	}
	
	//返回
	@Click(R.id.backLayout)
	void back(){
		finish();
	}
	
}
