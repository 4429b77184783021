/*
 * Loads the teacher's classes by posting the user id, then fills the shared app.classList with
 * distinct classId/className pairs. It takes the first class as classId and puts its name in the
 * title. Only after a successful load is the tab listener installed, so every tab change swaps a
 * freshly built fragment into fragment_container. The message tab's fragment is also kept in
 * communicate, so the back key can end its delete mode while systemBack is false. A failed load
 * shows a page whose click runs getClasses again.
 */
package com.pridalia.app.activity;

import android.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.pridalia.app.ActivityBase;
import com.pridalia.app.R;
import com.pridalia.app.fragment.FragmentCommunicate;
import com.pridalia.app.fragment.FragmentStudentList;
import com.pridalia.app.fragment.FragmentStudyReport;
import com.pridalia.app.fragment.FragmentStudyReport1_3;
import com.pridalia.app.fragment.FragmentStudyTask;
import com.pridalia.app.utils.ActivityUtil;
import com.pridalia.app.utils.AppLog;
import com.pridalia.app.view.LoadingLayout;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * The teacher's hub after the old login. The teacher's students come with their classes, which the
 * hub keeps for the message screens (app.classList); the first class is the one its tabs show
 * (classId, its name in the title): the class's study report, the same report with those longest
 * without study first, the students, their study tasks and the messages. While messages are picked
 * for deletion (systemBack false) the back key ends the picking.
 */
@EActivity(R.layout.activity_teach_index)
public class ActivityTeachIndex extends ActivityBase {
	private static final String URL = "http://www.school.example/InitTeach/struts/teach/UserManager!getUserByTeacher.do";

	@ViewById
	TextView titleTextView;
	@ViewById
	RadioGroup tabRadioGroup;
	@ViewById
	public LoadingLayout loadingLayout;

	/**
	 * Null until the classes have loaded, and stays null when the teacher has none.
	 */
	public String classId;
	/**
	 * Only set this to false while the message tab has been shown, because onBackPressed calls
	 * communicate, which is assigned only in that tab's case.
	 */
	public boolean systemBack = true;
	private FragmentCommunicate communicate;

	@AfterViews
	void init() {
		getClasses();
	}

	void getClasses() {
		// The loading page stays up until one of the callbacks below replaces it with a failure,
		// info or content state.
		loadingLayout.showLoadingPage(R.string.loading);
		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", app.userId);
		utils.send(HttpRequest.HttpMethod.POST, URL, params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException error, String msg) {
				AppLog.error(getClass(), msg);
				loadingLayout.showFailedPage(R.string.get_class_failed, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						getClasses();
					}
				});
			}

			@Override
			public void onSuccess(ResponseInfo<String> info) {
				Log.i("classes", info.result);
				JSONArray rows = JSON.parseObject(info.result).getJSONArray("rows");
				// Cleared before refilling so that a retry after a failure or a reload does not
				// add the classes a second time.
				app.classList.clear();
				for (int i = 0; i < rows.size(); i++) {
					JSONObject row = rows.getJSONObject(i);
					Map<String, Object> classMap = new HashMap<String, Object>();
					classMap.put("classId", row.getString("classId"));
					classMap.put("className", row.getString("className"));
					// Maps compare by their entries, so only a row with the same id and the same
					// name is skipped; the same id under another name is kept twice.
					if (!app.classList.contains(classMap)) {
						app.classList.add(classMap);
					}
				}
				// With no classes, neither classId nor the tab listener is set, so the tabs stay
				// inert.
				if (app.classList.isEmpty()) {
					loadingLayout.showInfoPage(R.string.no_class);
					return;
				}
				classId = (String) app.classList.get(0).get("classId");
				titleTextView.setText((String) app.classList.get(0).get("className"));
				// Installed only now so that no tab fragment is created before classId is known.
				tabRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						showTab(checkedId);
					}
				});
				// The listener does not fire for the button already checked, so the initial tab is
				// shown by hand.
				showTab(tabRadioGroup.getCheckedRadioButtonId());
			}
		});
	}

	private void showTab(int checkedId) {
		Fragment fragment;
		// Every call builds a new fragment. Any id not listed, including the report tab or -1 when
		// nothing is checked, falls to the study report.
		switch (checkedId) {
		case R.id.noStudyRadioButton:
			fragment = new FragmentStudyReport1_3();
			break;
		case R.id.studentRadioButton:
			fragment = new FragmentStudentList();
			break;
		case R.id.taskRadioButton:
			fragment = new FragmentStudyTask();
			break;
		case R.id.messageRadioButton:
			fragment = communicate = new FragmentCommunicate();
			break;
		default:
			fragment = new FragmentStudyReport();
			break;
		}
		// This runs from a network callback, possibly after the activity saved its state, when a
		// plain commit would throw; the price is that such a change may be lost on restore.
		getFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commitAllowingStateLoss();
	}

	@Click(R.id.settingsTextView)
	void openSettings() {
		ActivityUtil.justStartActivity(this, ActivityFunctionSettings_.class);
	}

	@Override
	public void onBackPressed() {
		if (systemBack) {
			super.onBackPressed();
		} else {
			communicate.cancelDelete();
		}
	}
}
