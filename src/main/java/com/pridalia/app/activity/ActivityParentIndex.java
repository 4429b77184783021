package com.pridalia.app.activity;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pridalia.app.ActivityBase;
import com.pridalia.app.R;
import com.pridalia.app.fragment.FragmentStudyRemind;
import com.pridalia.app.fragment.FragmentStudyReportP;
import com.pridalia.app.service.NotificationService;
import com.pridalia.app.utils.ActivityUtil;
import com.pridalia.app.view.LoadingLayout;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * The parent's hub after the old login: the child's study report, which can be shared as a
 * picture, and the daily study reports kept as reminders, as two tabs. It keeps the account where
 * the daily report notification reads it ("userNameInfo") and starts that notification's service.
 * While reminders are picked for deletion (systemBack false) the back key ends the picking.
 */
@EActivity(R.layout.activity_parent_index)
public class ActivityParentIndex extends ActivityBase {

	@ViewById
	TextView titleTextView;
	@ViewById
	RadioGroup tabRadioGroup;
	@ViewById
	public LoadingLayout loadingLayout;

	/**
	 * Public. Whatever sets it false to start the picking has to set it true again, or the back
	 * key never leaves this screen.
	 */
	public boolean systemBack = true;
	private FragmentStudyReportP report;
	private FragmentStudyRemind remind;

	@AfterViews
	void init() {
		titleTextView.setText(R.string.study_report_title);
		// commit writes before returning, so the account is stored before the service started next
		// reads it.
		getSharedPreferences("userNameInfo", Context.MODE_PRIVATE).edit()
				.putString("userId", app.userId).putString("firstName", app.firstName).commit();
		startService(new Intent(this, NotificationService.class));
		tabRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				showTab(checkedId);
			}
		});
		// Setting the listener does not fire for the button already checked, so the first tab is
		// shown directly.
		showTab(tabRadioGroup.getCheckedRadioButtonId());
	}

	private void showTab(int checkedId) {
		Fragment fragment;
		// Each switch builds a new fragment. The field keeps the latest one, so share, permission
		// results and back reach the one on screen.
		if (checkedId == R.id.remindRadioButton) {
			fragment = remind = new FragmentStudyRemind();
		} else {
			fragment = report = new FragmentStudyReportP();
		}
		getFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
	}

	/** The report shown, once loaded, is shared. */
	@Click(R.id.shareTextView)
	void share() {
		// Sharing acts only on the report tab, and only once the report has set isExit.
		if (tabRadioGroup.getCheckedRadioButtonId() == R.id.reportRadioButton && report.isExit) {
			report.shareToWeXin();
		}
	}

	@Click(R.id.settingsTextView)
	void openSettings() {
		ActivityUtil.justStartActivity(this, ActivityFunctionSettings_.class);
	}

	/** The report asks for storage to save its picture; the answer comes here. */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// The report asked through this activity, so the answer is handed on to it.
		report.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	public void onBackPressed() {
		if (systemBack) {
			super.onBackPressed();
		} else {
			// Back ends the reminder picking instead of leaving the screen.
			remind.cancelDelete();
		}
	}
}
