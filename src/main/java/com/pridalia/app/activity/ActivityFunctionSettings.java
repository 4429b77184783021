/*
 * Settings screen that shows the current account name and opens the about, help and login screens.
 * init creates the DBManager that changeAccount uses: it updates the stored user for app.account
 * with 0, finishes this screen, and starts the login screen.
 */
package com.pridalia.app.activity;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridalia.app.ActivityBase;
import com.pridalia.app.R;
import com.pridalia.app.database.DBManager;
import com.pridalia.app.utils.ActivityUtil;
import com.pridalia.app.view.ToggleButton;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_old_function_settings)
public class ActivityFunctionSettings extends ActivityBase {
	@ViewById
	LinearLayout backLayout;

	@ViewById
	TextView titleTextView;

	@ViewById
	RelativeLayout currentAccLayout;

	@ViewById
	RelativeLayout helpLayout;

	@ViewById
	RelativeLayout updateVersionLayout;

	@ViewById
	RelativeLayout aboutLayout;

	@ViewById
	TextView userNameTextView;

	@ViewById
	ToggleButton toggleButton;

	@ViewById
	TextView changeAccountTextView;

	private ActivityParentIndex parentIndexActivity;
	private DBManager manager;

	@AfterViews
	void init() {
		titleTextView.setText(R.string.settings);
		userNameTextView.setText(app.account);
		manager = new DBManager(this);
	}

	@Click(R.id.aboutLayout)
	void showAboutInfo() {
		ActivityUtil.justStartActivity(this, ActivityFunctionAbout_.class);
	}

	@Click(R.id.helpLayout)
	void gotoHelp() {
		ActivityUtil.justStartActivity(this, ActivityFunctionHelp_.class);
	}

	@Click(R.id.changeAccountTextView)
	void changeAccount() {
		// finish() only schedules the close, so starting the login screen from this context right
		// afterwards still works.
		manager.updateUser(app.account, 0);
		finish();
		ActivityUtil.justStartActivity(this, ActivityFunctionLogin_.class);
	}

	@Click(R.id.backLayout)
	void finishActivity() {
		finish();
	}
}
