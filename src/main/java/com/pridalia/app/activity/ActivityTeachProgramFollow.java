/*
 * Shows one user's progress in teaching programs, taking the user id and name from the launching
 * intent and sending two independent POST requests. The learn-record response is parsed by
 * storeUnitInfo into per-record unit lists and unit-status maps, and into per-device counters.
 * getGlobalInfo turns those counters into a summary line, and LearnReportAdapter draws one row per
 * record. The read-record response fills ReadReportAdapter, whose list sits inside a footer view
 * attached to the learn list. Both adapters draw each unit or article as one symbol: ○ for
 * untouched, ◎ for started or scored below the green mark, and ★ for finished.
 */
package com.pridalia.app.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.pridalia.app.ActivityBase;
import com.pridalia.app.R;
import com.pridalia.app.utils.AppLog;
import com.pridalia.app.utils.ToastUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_teach_program_follow)
public class ActivityTeachProgramFollow extends ActivityBase {
	/**
	 * Both endpoints take the user id as a POST body parameter and answer with JSON whose "record"
	 * key holds an array.
	 */
	private static final String STUDY_URL = "http://www.school-portal.example/InitTeach/struts/teach/ReportManager!getUserProgramRecord.do";
	private static final String READ_URL = "http://www.school-portal.example/InitTeach/struts/teach/ReportManager!getUserReadRecord.do";
	private String userId = null;
	private String userName = null;
	/**
	 * Raw learn records; index i here matches index i in unitInfoList and unitStatusList and the
	 * adapter position.
	 */
	private JSONArray learnReportArray = null;
	private JSONArray readReportArray = null;
	private LayoutInflater inflater = null;
	/**
	 * One map per learn record, keyed by unit name; each value holds unitName, learnedItemNum,
	 * isFinish and maxScore.
	 */
	private List<Map<String, Map<String, Object>>> unitStatusList = null;
	/**
	 * One list per learn record of unit names in server order; its size sets how many symbols a
	 * row draws.
	 */
	private List<List<String>> unitInfoList = null;
	private int translateNum = 0;
	/**
	 * Per-category word and sentence counts, summed by distDevice over all records and read by
	 * getGlobalInfo.
	 */
	private int totalLearn = 0;
	private int learnNum;
	private int spellNum;
	private int dictateNum;
	private int listenNum;
	/**
	 * One decimal place, so 77.777 is shown as "77.8".
	 */
	private DecimalFormat df;
	@ViewById
	ListView learnReportListView;
	@ViewById
	TextView titleTextView;
	@ViewById
	TextView globalLearnTextView;
	/**
	 * Footer of the learn list that carries the read-record list and its empty-state text, built
	 * in init.
	 */
	private RelativeLayout readLayout;
	private ListView readRecordListView;
	private TextView totalRewardTextView;

	/**
	 * Must run before either request, because both send userId in the body.
	 */
	private void getBundleDatas() {

		Bundle bundle = getIntent().getExtras();
		userId = bundle.getString("userId");
		userName = bundle.getString("userName");
		df = new DecimalFormat("0.0");
	}

	@AfterViews
	void init() {
		titleTextView.setText(R.string.program_trace);

		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		readLayout = (RelativeLayout) inflater.inflate(
				R.layout.footerview_second_list2, null);
		readRecordListView = (ListView) readLayout
				.findViewById(R.id.readRecordListView);
		totalRewardTextView = (TextView) readLayout
				.findViewById(R.id.totalRewardTextView);
		// The footer is added before any adapter is set on the learn list.
		learnReportListView.addFooterView(readLayout);
		getBundleDatas();
		getLearnProgramReport();
		getReadProgramReport();
	}

	@Click(R.id.backLayout)
	void back() {
		finish();
	}

	private void getLearnProgramReport() {
		globalLearnTextView.setText(R.string.loading);
		HttpUtils http = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", userId);
		http.send(HttpRequest.HttpMethod.POST, STUDY_URL, params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						// On failure the summary line keeps its loading text and the list gets no
						// adapter.
						Log.e("error", "code" + arg0.getExceptionCode());
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						AppLog.info(getClass(), arg0.result);
						// A response without "record" yields null, which is replaced by an empty
						// array so storeUnitInfo and the adapter see zero rows.
						learnReportArray = JSON.parseObject(arg0.result)
								.getJSONArray("record");
						if (learnReportArray == null) {
							learnReportArray = new JSONArray();
						}
						storeUnitInfo();
						if (learnReportArray == null
								|| learnReportArray.size() == 0) {
							// An empty record list is shown as a red no-record message.
							globalLearnTextView.setTextColor(Color.RED);
							globalLearnTextView.setText(R.string.no_record);
						} else {
							globalLearnTextView.setTextColor(Color.BLACK);
							globalLearnTextView.setText(getGlobalInfo());
						}
						// The adapter reads unitInfoList, so it is set only after storeUnitInfo
						// has run; it is set even with no records so the footer is drawn.
						learnReportListView.setAdapter(new LearnReportAdapter());

					}
				});
	}

	/**
	 * Adds up the five counters and lists only the nonzero ones. For example, learnNum 30 and
	 * listenNum 5 give "智能记忆30个，例句听力5句，共35个。". A total of zero prints "无。". The course count is
	 * the number of learn records, whatever their device type.
	 */
	private String getGlobalInfo() {
		totalLearn = learnNum + spellNum + dictateNum + listenNum + translateNum;
		StringBuilder builder = new StringBuilder();
		builder.append("账号：" + userId + userName + "\n");
		builder.append("学习课程数量：" + learnReportArray.size() + "；学习量：");
		if (totalLearn != 0) {
			if (learnNum != 0) {
				builder.append("智能记忆" + learnNum + "个，");
			}
			if (spellNum != 0) {
				builder.append("智能听写" + spellNum + "个，");
			}
			if (dictateNum != 0) {
				builder.append("智能默写" + dictateNum + "个，");
			}
			if (listenNum != 0) {
				builder.append("例句听力" + listenNum + "句，");
			}
			if (translateNum != 0) {
				builder.append("例句翻译" + translateNum + "句，");
			}
			builder.append("共" + totalLearn + "个。");
		} else {
			builder.append("无。");
		}
		return builder.toString();
	}

	/**
	 * Adds a record's wordsViewed to the counter matching its device type; any other type leaves
	 * every counter unchanged.
	 */
	private void distDevice(int devicetype, int wordsViewed) {
		switch (devicetype) {
		case 0:
			this.learnNum += wordsViewed;
			break;
		case 1:
			this.spellNum += wordsViewed;
			break;
		case 21:
			this.dictateNum += wordsViewed;
			break;
		case 13:
			this.listenNum += wordsViewed;
			break;
		case 14:
			this.translateNum += wordsViewed;
			break;
		}
	}

	/**
	 * Builds unitInfoList and unitStatusList in step with learnReportArray, one entry per record
	 * at the same index, so the adapter can look both up by position. Each record needs
	 * deviceType, wordsViewed, unitInfoList and unitStatusList; both numbers are unboxed in
	 * distDevice.
	 */
	protected void storeUnitInfo() {

		unitInfoList = new ArrayList<List<String>>();
		unitStatusList = new ArrayList<Map<String, Map<String, Object>>>();
		JSONObject obj;
		for (int i = 0; i < learnReportArray.size(); i++) {
			obj = learnReportArray.getJSONObject(i);
			Integer deviceType = obj.getInteger("deviceType");
			Integer wordsViewed = obj.getInteger("wordsViewed");
			this.distDevice(deviceType, wordsViewed);
			JSONArray infoArray = obj.getJSONArray("unitInfoList");
			JSONArray statusArray = obj.getJSONArray("unitStatusList");
			List<String> infoList = new ArrayList<String>();
			Map<String, Map<String, Object>> statusMap = new HashMap<String, Map<String, Object>>();
			// Keeps the unit order and any duplicate names, since each name becomes one drawn
			// symbol.
			for (int j = 0; j < infoArray.size(); j++) {
				infoList.add(infoArray.getJSONObject(j).getString("unitName"));
			}
			// Status entries are keyed by their "unit_name" value, so a later entry with the same
			// name replaces an earlier one. A unit matches its status only when that value equals
			// the name in the info list.
			for (int k = 0; k < statusArray.size(); k++) {
				Map<String, Object> unitMap = new HashMap<String, Object>();
				String unitName = statusArray.getJSONObject(k).getString(
						"unit_name");
				unitMap.put("unitName", unitName);
				unitMap.put("learnedItemNum", statusArray.getJSONObject(k)
						.getInteger("learnedItemNum"));
				unitMap.put("isFinish", statusArray.getJSONObject(k)
						.getString("isFinish"));
				unitMap.put("maxScore", statusArray.getJSONObject(k)
						.getString("maxScore"));
				statusMap.put(unitName, unitMap);
			}
			unitInfoList.add(infoList);
			unitStatusList.add(statusMap);
		}
	}

	/**
	 * Shared by both adapters: learn rows fill the first eight fields and read rows fill the last
	 * four.
	 */
	static class ViewHolder {
		TextView programTextView;
		TextView progressTextView;
		ProgressBar learnProgressBar;
		TextView progressValueTextView;

		TextView studySpeedTextView;
		TextView unitRateTextView;
		LinearLayout unitsLayout;// 该线性布局中为各个单元的进度，用布局填数据
		TextView reviewNumTextView;

		TextView readProgramTextView;
		ProgressBar readProgressBar;
		TextView readProgressTextView;
		LinearLayout articlesLayout;
	}

	/**
	 * One row per learn record, with progress, speed, review count and one symbol per unit.
	 */
	class LearnReportAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return unitInfoList.size();
		}

		@Override
		public Object getItem(int position) {
			return unitInfoList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Log.i("position", "position:" + position);
			ViewHolder vh;
			// A recycled row brings its holder back through the tag, so each findViewById lookup
			// runs only once per inflated view.
			if (convertView == null) {
				vh = new ViewHolder();
				convertView = inflater.inflate(
						R.layout.list_item_program_follow_learn, null);
				vh.programTextView = (TextView) convertView
						.findViewById(R.id.programTextView);
				vh.progressTextView = (TextView) convertView
						.findViewById(R.id.progressTextView);
				vh.learnProgressBar = (ProgressBar) convertView
						.findViewById(R.id.learnProgressBar);
				vh.progressValueTextView = (TextView) convertView
						.findViewById(R.id.progressValueTextView);
				vh.studySpeedTextView = (TextView) convertView
						.findViewById(R.id.studySpeedTextView);
				vh.unitRateTextView = (TextView) convertView
						.findViewById(R.id.unitRateTextView);
				vh.unitsLayout = (LinearLayout) convertView
						.findViewById(R.id.unitsLayout);
				vh.reviewNumTextView = (TextView) convertView
						.findViewById(R.id.reviewNumTextView);
				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}
			// The record at this position belongs to the same index in unitInfoList and
			// unitStatusList.
			JSONObject obj = learnReportArray.getJSONObject(position);
			vh.programTextView.setText(obj.getString("programCNName") + " - "
					+ obj.getString("deviceTypeName"));
			Integer wordsViewed = obj.getInteger("wordsViewed");
			Integer wordsCount = obj.getInteger("wordsCount");
			// Integer percent for the bar, truncated, so 7 of 9 words gives 77. A wordsCount of
			// zero gives 0.
			Integer progress = wordsCount == 0 ? 0 : wordsViewed * 100 / wordsCount;
			vh.progressTextView.setText("学习进度: " + wordsViewed + "/"
					+ wordsCount);
			vh.learnProgressBar.setProgress(progress);
			// Shown with one decimal, so 7 of 9 words reads "77.8%" while the bar shows 77.
			vh.progressValueTextView.setText(df
					.format(wordsCount == 0 ? 0f : (float) (wordsViewed * 100) / wordsCount) + "%");
			vh.studySpeedTextView.setText("学习速度: " + obj.getString("speed")
					+ "个/小时");
			List<String> mList = unitInfoList.get(position);
			Map<String, Map<String, Object>> statusMap = unitStatusList
					.get(position);
			if (statusMap == null)
				Log.e("nullPoint", position + "null");
			// Recycled rows still hold the previous record's symbols, so they are cleared before
			// new ones are added.
			vh.unitsLayout.removeAllViews();
			TextView unitView;
			for (int i = 0; i < mList.size(); i++) {
				String unitName = mList.get(i);
				unitView = new TextView(ActivityTeachProgramFollow.this);
				unitView.setTextSize(18);
				// A unit with no status entry is drawn as ○.
				if (statusMap.get(unitName) != null) {
					Integer learnedItemNum = (Integer) statusMap.get(unitName)
							.get("learnedItemNum");
					String maxScore = (String) statusMap.get(unitName).get(
							"maxScore");
					float maxS = s2f(maxScore);
					String isFinish = (String) statusMap.get(unitName).get(
							"isFinish");
					// A unit counts as not finished when isFinish is "N", or when it is "Y" but
					// maxScore does not parse (s2f gives -1). It shows ○ if nothing was learned
					// and ◎ otherwise. For example, "Y" with "abc" and 4 items learned gives ◎.
					if (isFinish.equals("N")
							|| (isFinish.equals("Y") && (maxS == -1))) {

						if (learnedItemNum == 0) {
							unitView.setText("○");
						} else {
							unitView.setText("◎");
						}
					} else {
						// A finished unit with a score gets a star, green at 90 or more and red
						// below, so a score of 85 gives a red ★.
						if (maxS >= 90)
							unitView.setTextColor(Color.parseColor("#0CA01D"));
						else
							unitView.setTextColor(Color.RED);
						unitView.setText("★");

					}
				} else {
					unitView.setText("○");

				}

				vh.unitsLayout.addView(unitView);
			}
			vh.reviewNumTextView.setText("需复习量："
					+ obj.getString("reviewNum"));

			return convertView;
		}

	}

	/**
	 * Returns -1 for text that is not a number; getView reads -1 as "no score".
	 */
	private float s2f(String num) {
		float score = -1;
		try {
			score = Float.valueOf(num);
		} catch (NumberFormatException e) {
			score = -1;
		}
		return score;
	}

	/**
	 * Asks the server to sort read records by program name in descending order.
	 */
	private void getReadProgramReport() {
		HttpUtils http = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", userId);
		params.addBodyParameter("param.orderBy", "rup.program_name desc");
		http.send(HttpRequest.HttpMethod.POST, READ_URL, params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						// Unlike the learn request, a failure here is also reported to the user
						// with a toast.
						Log.e("error", "code" + arg0.getExceptionCode());
						ToastUtil.showShortToast(ActivityTeachProgramFollow.this,
								R.string.get_failed);
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						Log.i("readProg", arg0.result);
						readReportArray = JSON.parseObject(arg0.result)
								.getJSONArray("record");
						// A missing or empty array shows a red no-record text in the footer and
						// sets no adapter, so the read list stays empty.
						if (readReportArray == null
								|| readReportArray.size() == 0) {
							// Display no record;
							totalRewardTextView.setTextColor(Color.RED);
							totalRewardTextView.setText(R.string.no_record);
							return;
						}
						readRecordListView.setAdapter(new ReadReportAdapter());
					}
				});
	}

	/**
	 * One row per read record, with a progress percent and one symbol per item score in
	 * itemStudyStatus.
	 */
	class ReadReportAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			Log.e("size", "size" + readReportArray.size());
			return readReportArray.size();
		}

		@Override
		public Object getItem(int postion) {
			return readReportArray.get(postion);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Log.e("position", position + "postion");
			ViewHolder vh;
			// The record and its percent are computed before the row view is inflated or reused.
			JSONObject obj = readReportArray.getJSONObject(position);
			Integer learned = obj.getIntValue("learned");
			Integer itemCount = obj.getIntValue("itemCount");
			// Whole percent of items learned, for example 3 of 8 gives 37. An itemCount of zero,
			// including a missing key read as 0 by getIntValue, gives 0.
			int rate = itemCount == 0 ? 0 : learned * 100 / itemCount;
			JSONArray array = obj.getJSONArray("itemStudyStatus");
			if (convertView == null) {
				vh = new ViewHolder();
				convertView = inflater.inflate(
						R.layout.list_item_program_follow_read, null);
				vh.readProgramTextView = (TextView) convertView
						.findViewById(R.id.readProgramTextView);
				vh.readProgressBar = (ProgressBar) convertView
						.findViewById(R.id.readProgressBar);
				vh.readProgressTextView = (TextView) convertView
						.findViewById(R.id.readProgressTextView);
				vh.articlesLayout = (LinearLayout) convertView
						.findViewById(R.id.articlesLayout);
				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}
			vh.readProgramTextView.setText(obj.getString("programNameCN") + "-"
					+ obj.getString("seriesNameCN"));
			vh.readProgressBar.setProgress(rate);
			vh.readProgressTextView.setText(rate + "%");
			vh.articlesLayout.removeAllViews();
			TextView unitTextView;
			for (int i = 0; i < array.size(); i++) {

				unitTextView = new TextView(ActivityTeachProgramFollow.this);
				unitTextView.setTextSize(18);
				// Scores are read as ints; -1 means not attempted. For example, [95, 60, -1] gives
				// a green ★, a black ◎ and a ○.
				int score = array.getIntValue(i);
				if (score != -1) {
					if (score >= 90) {
						unitTextView.setText("★");
						unitTextView.setTextColor(Color.parseColor("#0CA01D"));
					} else {
						unitTextView.setTextColor(Color.BLACK);
						
						unitTextView.setText("◎");

					}
				} else
					unitTextView.setText("○");
				vh.articlesLayout.addView(unitTextView);
			}

			return convertView;
		}

	}
}
