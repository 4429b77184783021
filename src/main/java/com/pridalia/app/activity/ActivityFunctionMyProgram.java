/*
 * Shows the signed-in student's study programs from the server, each with its progress, and lets
 * the student pick one to study. onResume calls getPrograms each time the screen comes back.
 * getPrograms shows a loading page, posts the getUserProgram command with the user id, and on
 * success replaces the shared programs array. ProgramAdapter draws its rows from that array, and
 * the click listener picks from it by row position. A tap copies the program's names into both the
 * app object and IntermediateData before it opens the device choice screen.
 */
package com.pridalia.app.activity;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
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
import com.pridalia.app.entity.IntermediateData;
import com.pridalia.app.utils.ActivityUtil;
import com.pridalia.app.utils.AppLog;
import com.pridalia.app.view.LoadingLayout;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * The student's hub after the old login: the programs the student studies with their progress; a
 * tapped program becomes the current one and opens the study modes. Settings and the coin ranks
 * are reached from here.
 */
@EActivity(R.layout.activity_my_program)
public class ActivityFunctionMyProgram extends ActivityBase {
	private static final String URL = "http://www.study-host.example/"
			+ "InitStudy/servlet/com.init.androidApp.servlet.UserProgramManagerServlet";

	@ViewById
	TextView titleTextView;
	@ViewById
	TextView userNameTextView;
	@ViewById
	ListView programListView;
	@ViewById
	LoadingLayout loadingLayout;

	/**
	 * Starts empty so that the adapter shows no rows before the first reply; each successful reply
	 * replaces the whole array rather than adding to it.
	 */
	private JSONArray programs = new JSONArray();

	@AfterViews
	void init() {
		titleTextView.setText(R.string.my_program);
		userNameTextView.setText(app.firstName);
		programListView.setAdapter(new ProgramAdapter());
		programListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The list rows map one to one onto the array, so the row position picks the
				// program directly.
				JSONObject program = programs.getJSONObject(position);
				app.programName = program.getString("programName");
				app.programCNName = program.getString("programCNName");
				// The names are kept in both places, so screens that read either one see the same
				// current program.
				IntermediateData.getInstance().setProgramName(app.programName);
				IntermediateData.getInstance().setProgramCNName(app.programCNName);
				ActivityUtil.justStartActivity(ActivityFunctionMyProgram.this, ActivityFunctionSelectDevice_.class);
			}
		});
	}

	/** The progress changes while the student studies, so the list is fetched on every return. */
	@Override
	protected void onResume() {
		super.onResume();
		getPrograms();
	}

	@Click(R.id.settingsTextView)
	void openSettings() {
		ActivityUtil.justStartActivity(this, ActivityFunctionSettings_.class);
	}

	@Click(R.id.coinsRankTextView)
	void openCoinsRank() {
		ActivityUtil.justStartActivity(this, ActivityFunctionCoinsRank.class);
	}

	void getPrograms() {
		loadingLayout.showLoadingPage(R.string.loading);
		RequestParams params = new RequestParams();
		params.addBodyParameter("cmd", "getUserProgram");
		params.addBodyParameter("userId", app.userId);
		// Both callbacks change the loading layout, so whichever way the request ends, the loading
		// page does not stay up.
		utils.send(HttpRequest.HttpMethod.POST, URL, params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException error, String msg) {
				AppLog.error(getClass(), msg);
				// The retry button calls getPrograms again, which shows the loading page and sends
				// a fresh request.
				loadingLayout.showFailedPage(R.string.get_program_failed, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						getPrograms();
					}
				});
			}

			@Override
			public void onSuccess(ResponseInfo<String> info) {
				Log.i("programs", info.result);
				// Only the userProgram array of the reply is kept; an empty array shows the
				// no-program page instead of the list.
				programs = JSON.parseObject(info.result).getJSONArray("userProgram");
				if (programs.isEmpty()) {
					loadingLayout.showInfoPage(R.string.no_program);
				} else {
					loadingLayout.dismiss();
				}
				((BaseAdapter) programListView.getAdapter()).notifyDataSetChanged();
			}
		});
	}

	class ProgramAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return programs.size();
		}

		@Override
		public Object getItem(int position) {
			return programs.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			if (view == null) {
				view = getLayoutInflater().inflate(R.layout.list_item_my_program, parent, false);
			}
			JSONObject program = programs.getJSONObject(position);
			int total = program.getIntValue("numWords");
			// Dropped words count as studied along with learned ones. With 20 learned, 10 dropped
			// and 120 in total, the row reads "30/120" and the bar is set to 30 * 100 / 120 = 25;
			// integer division rounds down, and a total of 0 gives 0 instead of dividing by zero.
			int studied = program.getIntValue("wordsLearned") + program.getIntValue("wordsDropped");
			((TextView) view.findViewById(R.id.programNameTextView)).setText(program.getString("programCNName"));
			((TextView) view.findViewById(R.id.programRateTextView)).setText(studied + "/" + total);
			((ProgressBar) view.findViewById(R.id.programProgressBar)).setProgress(total == 0 ? 0 : studied * 100 / total);
			return view;
		}
	}
}
