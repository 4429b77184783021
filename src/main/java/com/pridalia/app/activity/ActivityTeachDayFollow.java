/*
 * Shows a student's study trace for a chosen date range, built from two server queries. Radio
 * buttons, or two date fields with a query button, produce a yyyy-MM-dd start and end. Each range
 * change sends one POST for study records and one for read-bean records. The callbacks parse each
 * response's "session" array with fastjson and add into counter fields that are reset when a
 * request starts. A summary line, a study list and a footer read list are then built from those
 * counters and row lists. Per-request sequence numbers make each callback drop any response that a
 * newer request has replaced.
 */
package com.pridalia.app.activity;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.pridalia.app.utils.DatePickerUtil;
import com.pridalia.app.utils.TimeConvertUtil;
import com.pridalia.app.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_teach_day_follow)
public class ActivityTeachDayFollow extends ActivityBase {
	/**
	 * Both endpoints take form-encoded POST bodies with userId and the inclusive date range. Each
	 * reply is a JSON object whose "session" array holds one object per record.
	 */
	private static final String STUDY_URL = "http://www.study-report.example/InitTeach/struts/teach/ReportManager!getNewUserStudyRecord.do";
	private static final String READ_URL = "http://www.study-report.example/InitTeach/struts/teach/ReportManager!getUserReadStudyRecord.do";
	/**
	 * Range selectors for getSomeDayData; MyOnCheckedChangeListener maps each radio button id to
	 * one of these values.
	 */
	private static final int TODAY = 0;
	private static final int YESTERDAY = 1;
	private static final int BEFORE_YESTERDAY = 2;
	private static final int LAST_THREE_DAYS = 3;
	private static final int LAST_SEVEN_DAYS = 4;
	private static final int UNCERTAIN = 5;

	@ViewById
	TextView titleTextView, startDateTextView, endDateTextView,
			globalInfoTextView;
	@ViewById
	ListView learnRecordListView;
	@ViewById
	RadioGroup daysRadioGroup;
	@ViewById
	RadioButton todayRadioButton;
	@ViewById
	RelativeLayout queryDateLayout;

	/**
	 * Footer of learnRecordListView, inflated in init, so the read-bean list and its total scroll
	 * below the study rows.
	 */
	private RelativeLayout readLayout;
	private ListView readRecordListView; // 读豆数据
	private TextView totalRewardTextView; // 读豆总计
	private MyOnCheckedChangeListener listener;
	private DatePickerDialog dpd;

	/**
	 * 学习learned总量
	 */
	private int learnNum, spellNum, listenNum, dictateNum,translateNum;
	/**
	 * 学习reviewed总量
	 */
	private int learnRev, spellRev, listenRev, dictateRev,translateRev;

	/**
	 * Recomputed by getGlobalInfo from the per-device counters, so they only hold current values
	 * after that call.
	 */
	private int totalLearn, totalReview;

	/**
	 * Each request increments its counter and its callback keeps the new value. For example, if
	 * the user picks today (seq 1) and then yesterday (seq 2) and the seq-1 reply arrives last, 1
	 * != 2 and that reply is dropped.
	 */
	private int learnRequestSeq = 0; // 最近一次学习记录请求的序号
	private int readRequestSeq = 0; // 最近一次读豆记录请求的序号

	/**
	 * Reset to 0 in getReadRecord and summed over every accepted read record.
	 */
	private int totalIntegral = 0; // 读豆总量
	/**
	 * 总共在线时长,总的有效时长
	 */
	private int totalOnlineTime = 0, totalvalidTIme = 0;
	/**
	 * Sent as param.deviceTypeName on each study request; nothing in this class assigns it, so it
	 * stays "all".
	 */
	private String deviceTypeName = "all";
	private String userId = null;
	private String[] devices = { "all", "learning", "spell", "dictate",
			"listen", "translate", "p_stu_letter", "p_letter", "p_syllable",
			"p_word，quiz" };
	private JSONArray learnRecordArray = null; // 学习量返回的json数据
	private JSONArray readRecordArray = null;
	private LayoutInflater inflater = null;
	private LearnAdapter mLearnAdapter = null;
	private ReadAdapter mReadAdapter = null;
	/**
	 * Backing lists that the adapters read through these fields on every call. A non-empty reply
	 * replaces the list with a new one, so an adapter always sees the latest list.
	 */
	private ArrayList<Map<String, Object>> learnRecordList = null;
	private ArrayList<Map<String, Object>> readRecordList = null;

	@AfterViews
	void init() {
		// The steps below run in order: the lists and adapters are created before the first
		// request, and userId is read before getSomeDayData sends it.
		titleTextView.setText(R.string.day_trace);

		listener = new MyOnCheckedChangeListener();
		// Checking today before registering the listener means this programmatic check sends no
		// request; the explicit getSomeDayData(TODAY) at the end sends the only first query.
		todayRadioButton.setChecked(true);
		daysRadioGroup.setOnCheckedChangeListener(listener);

		// 初始化listView的footerView
		inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
		readLayout = (RelativeLayout) inflater.inflate(R.layout.footerview_second_list, null);
		readRecordListView = (ListView) readLayout.findViewById(R.id.readRecordListView);
		totalRewardTextView = (TextView) readLayout.findViewById(R.id.totalRewardTextView);
		// The footer is added here, before any setAdapter call (that happens later in the study
		// callback). Older ListView versions accept footers only in that order.
		learnRecordListView.addFooterView(readLayout);

		learnRecordList = new ArrayList<Map<String, Object>>();
		readRecordList = new ArrayList<Map<String, Object>>();
		mLearnAdapter = new LearnAdapter();
		mReadAdapter = new ReadAdapter();
		getBundleDatas();
		getSomeDayData(TODAY);
	}

	/**
	 * Takes the "userId" extra that the starting intent supplied; every later request sends this
	 * value.
	 */
	private void getBundleDatas() {
		Bundle myBundle = this.getIntent().getExtras();
		userId = myBundle.getString("userId");
	}

	/**
	 * The dialog is built for the start date view, and queryData later reads the text shown in
	 * that view. dpd keeps only the most recently opened dialog.
	 */
	@Click(R.id.startDateTextView)
	void selectStartDate() {
		// 点击开始日期弹出DatePickerDialog
		dpd = DatePickerUtil.getDatePickerDialog(this, (TextView) this.findViewById(R.id.startDateTextView));
		dpd.show();
	}

	@Click(R.id.endDateTextView)
	void selectEndDate() {
		dpd = DatePickerUtil.getDatePickerDialog(this,
				(TextView) this.findViewById(R.id.endDateTextView));
		dpd.show();
	}

	@Click(R.id.exit)
	void exit() {
		this.finish();
	}

	/**
	 * Sends both queries with the date texts exactly as they are shown; no check is made here on
	 * their format or order.
	 */
	@Click(R.id.queryData)
	void queryData() {
		String startDate = startDateTextView.getText().toString();
		String endDate = endDateTextView.getText().toString();

		getLearnRecord(startDate, endDate);
		getReadRecord(startDate, endDate);
	}

	/**
	 * GONE, not INVISIBLE, so the hidden date row also takes no space in the layout.
	 */
	private void showDateLayout(Boolean show) {
		if (show) {
			queryDateLayout.setVisibility(View.VISIBLE);
		} else {
			queryDateLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Turns a range selector into inclusive yyyy-MM-dd bounds. LAST_THREE_DAYS starts today minus
	 * 2 and ends today, so it covers three calendar days; LAST_SEVEN_DAYS uses minus 6 for seven.
	 * Calendar.add rolls across month and year, so on the 1st, minus 1 gives the previous month's
	 * last day. An unknown selector leaves both bounds null.
	 */
	private void getSomeDayData(int dayNumber) {
		String startDate = null, endDate = null;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd",
				Locale.getDefault());
		Calendar calendar = Calendar.getInstance();

		switch (dayNumber) {
		case TODAY:// 今天
			startDate = sdf.format(calendar.getTime());
			endDate = startDate;
			Log.i("today", startDate);
			break;
		case YESTERDAY: // 昨天
			calendar.add(Calendar.DAY_OF_MONTH, -1);
			startDate = sdf.format(calendar.getTime());
			endDate = startDate;
			Log.i("ysetaday", startDate);
			break;
		case BEFORE_YESTERDAY:// 前天
			calendar.add(Calendar.DAY_OF_MONTH, -2);
			startDate = sdf.format(calendar.getTime());
			endDate = startDate;
			Log.i("beforeysetaday", startDate);
			break;
		case LAST_THREE_DAYS:// 最近三天
			calendar.add(Calendar.DAY_OF_MONTH, -2);
			startDate = sdf.format(calendar.getTime());
			Calendar c1 = Calendar.getInstance();
			endDate = sdf.format(c1.getTime());
			break;
		case LAST_SEVEN_DAYS:// 最近七天
			calendar.add(Calendar.DAY_OF_MONTH, -6);
			startDate = sdf.format(calendar.getTime());
			Calendar c2 = Calendar.getInstance();
			endDate = sdf.format(c2.getTime());
			break;
		case UNCERTAIN:// 自定义
			// The custom range uses whatever the date views hold at the moment the option is
			// chosen.
			startDate = startDateTextView.getText().toString();
			endDate = endDateTextView.getText().toString();
			break;
		}

		// Both lists always query the same range, so the summary and the read-bean total describe
		// the same days.
		getLearnRecord(startDate, endDate);
		getReadRecord(startDate, endDate);
	}

	// 获取文本信息
	private String getGlobalInfo() {
		// Efficiency is an integer percent, multiplied before dividing so that precision is kept.
		// For example, 45 s valid of 60 s online gives 45*100/60 = 75. A zero online time gives 0
		// instead of dividing by zero.
		totalLearn = learnNum + spellNum + dictateNum + listenNum + translateNum;
		totalReview = learnRev + spellRev + dictateRev + listenRev + translateRev;

		int efficiency = totalOnlineTime == 0 ? 0 : totalvalidTIme * 100 / totalOnlineTime;
		StringBuilder sb = new StringBuilder();
		sb.append("学习效率: " + efficiency
				+ "%, 有效时长: " + TimeConvertUtil.second2Hour(totalvalidTIme)
				+ ", 在线时长: " + TimeConvertUtil.second2Hour(totalOnlineTime) + "；学习量：");
		// Only nonzero categories are listed, each ending in a full-width comma, then the total.
		// For example, learnNum 3 and listenNum 2 give "智能记忆3个，例句听力2句，共5个；".
		if (totalLearn == 0) {
			sb.append("无；");
		} else {
			if (learnNum != 0) {
				sb.append("智能记忆" + learnNum + "个，");
			}
			if (spellNum != 0) {
				sb.append("智能听写" + spellNum + "个，");
			}
			if (dictateNum != 0) {
				sb.append("智能默写" + dictateNum + "个，");
			}
			if (listenNum != 0) {
				sb.append("例句听力" + listenNum + "句，");
			}
			if (translateNum != 0) {
				sb.append("例句翻译" + translateNum + "句，");
			}
			sb.append("共" + totalLearn + "个；");
		}

		sb.append("复习量：");
		if (totalReview == 0) {
			sb.append("无 。");
		} else {
			if (learnRev != 0) {
				sb.append("智能记忆" + learnRev + "个，");
			}
			if (spellRev != 0) {
				sb.append("智能听写" + spellRev + "个，");
			}
			if (dictateRev != 0) {
				sb.append("智能默写" + dictateRev + "个，");
			}
			if (listenRev != 0) {
				sb.append("例句听力" + listenRev + "句，");
			}
			if (translateRev != 0) {
				sb.append("例句翻译" + translateRev + "句，");
			}
			sb.append("共" + totalReview + "个。");
		}
		return sb.toString();
	}

	// 按设备类型累计学习量与复习量
	private void distDevice(int deviceType, int wordsViewed, int wordsReviewed) {
		// Device codes 0, 1, 21, 13 and 14 each feed one counter pair. A record with any other
		// code still shows as a list row but adds nothing to the summary totals.
		switch (deviceType) {
		case 0:
			learnNum += wordsViewed;
			learnRev += wordsReviewed;
			break;
		case 1:
			spellNum += wordsViewed;
			spellRev += wordsReviewed;
			break;
		case 21:
			dictateNum += wordsViewed;
			dictateRev += wordsReviewed;
			break;
		case 13:
			listenNum += wordsViewed;
			listenRev += wordsReviewed;
			break;
		case 14:
			translateNum += wordsViewed;
			translateRev += wordsReviewed;
			break;
		}
	}

	// 获取学习记录
	private void getLearnRecord(String startDate, String endDate) {
		// All counters are zeroed before sending because the callback only adds to them. The list
		// stays INVISIBLE, keeping its space, until a current reply arrives; a failure is only
		// logged.
		globalInfoTextView.setText(R.string.loading);
		final int seq = ++learnRequestSeq;
		learnRecordListView.setVisibility(View.INVISIBLE);
		totalvalidTIme = 0;
		totalOnlineTime = 0;
		learnNum = spellNum = listenNum = dictateNum = translateNum = 0;
		learnRev = spellRev = listenRev = dictateRev = translateRev = 0;
		HttpUtils httpUtil = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", userId);
		params.addBodyParameter("param.startDate", startDate);
		params.addBodyParameter("param.endDate", endDate);
		// Asks the server to order rows by startTime descending; the list shows them in the order
		// received.
		params.addBodyParameter("param.groupBy", "0");
		params.addBodyParameter("param.orderBy", "startTime desc");
		params.addBodyParameter("param.deviceTypeName", deviceTypeName);
		Log.i("info", userId + startDate + endDate + deviceTypeName);
		httpUtil.send(HttpRequest.HttpMethod.POST, STUDY_URL, params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						Log.e("error", "code" + arg0.getExceptionCode());

					}

					@Override
					public void onSuccess(ResponseInfo<String> rspInfo) {
						Log.i("learnRecord", rspInfo.result);
						// Drops a reply when a newer study request has been sent since, so an
						// older range never overwrites the counters or list of a newer one.
						if (seq != learnRequestSeq) {
							return;
						}
						JSONObject result = JSON.parseObject(rspInfo.result);
						// A missing or empty "session" array falls through to the no-record
						// branch.
						learnRecordArray = result.getJSONArray("session");
						if (learnRecordArray != null
								&& learnRecordArray.size() != 0) {
							int studyTime, spentTime, spellTime;
							JSONObject obj = null;
							Map<String, Object> tempMap;
							learnRecordList = new ArrayList<Map<String, Object>>();
							for (int i = 0; i < learnRecordArray.size(); i++) {
								obj = learnRecordArray.getJSONObject(i);

								Integer deviceType = obj.getInteger("deviceType");
								// Missing counts are treated as 0 before accumulating; the row's
								// JSON is still stored unchanged for the adapter.
								Integer wordLearned = obj.getInteger("wordLearned") == null ?
										0 : obj.getInteger("wordLearned");
								Integer wordsReviewed = obj.getInteger("wordsReviewed") == null ?
										0 : obj.getInteger("wordsReviewed");
								distDevice(deviceType, wordLearned, wordsReviewed);

								tempMap = new HashMap<String, Object>();
								tempMap.put("JsonObj", obj);
								learnRecordList.add(tempMap);

								// 计算在线时长和有效时长
								studyTime = obj.getIntValue("studyTime");
								spentTime = obj.getIntValue("spentTime");
								spellTime = obj.getIntValue("spellTime");
								totalOnlineTime += studyTime;
								totalvalidTIme += (spentTime + spellTime);
							}
							// Runs after the loop so the summary covers every row of the reply.
							getLearnSuccess();
						} else {
							// The list is cleared so the adapter set below shows no stale rows,
							// and the summary turns red.
							learnRecordList.clear();
							globalInfoTextView.setTextColor(Color.RED);
							globalInfoTextView.setText(R.string.no_record);
						}
						// The adapter is set again on every reply so the list view redraws from
						// the current learnRecordList.
						learnRecordListView.setAdapter(mLearnAdapter);
						learnRecordListView.setVisibility(View.VISIBLE);
					}
				});
	}

	private void getLearnSuccess() {
		// Black is restored here because the no-record path leaves the text red.
		globalInfoTextView.setTextColor(Color.BLACK);
		globalInfoTextView.setText(getGlobalInfo());
	}

	// 获取读豆记录
	private void getReadRecord(String startDate, String endDate) {
		// Works like getLearnRecord for read beans: the footer list is GONE until success, the
		// total is reset, and the same stale-reply check applies. Unlike the study request, a
		// failure also shows a toast.
		totalRewardTextView.setText(R.string.loading);
		readRecordListView.setVisibility(View.GONE);

		HttpUtils utils = new HttpUtils();
		totalIntegral = 0;
		final int seq = ++readRequestSeq;
		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", userId);
		params.addBodyParameter("param.startDate", startDate);
		params.addBodyParameter("param.endDate", endDate);
		params.addBodyParameter("param.groupBy", "0");
		utils.send(HttpRequest.HttpMethod.POST, READ_URL, params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						Log.e("error", "code" + arg0.getExceptionCode());
						ToastUtil.showShortToast(ActivityTeachDayFollow.this, R.string.get_failed);
					}

					@Override
					public void onSuccess(ResponseInfo<String> rspInfo) {
						Log.i("readRecord", rspInfo.result);
						if (seq != readRequestSeq) {
							return;
						}
						JSONObject result = JSON.parseObject(rspInfo.result);
						readRecordArray = result.getJSONArray("session");
						if (readRecordArray != null
								&& readRecordArray.size() != 0) {
							JSONObject readObj;
							HashMap<String, Object> map = null;
							int integral;

							readRecordList = new ArrayList<Map<String, Object>>();
							for (int i = 0; i < readRecordArray.size(); i++) {
								readObj = readRecordArray.getJSONObject(i);
								map = new HashMap<String, Object>();
								// 获取积分
								integral = readObj.getIntValue("integral");
								totalIntegral += integral;

								map.put("readObj", readObj);
								readRecordList.add(map);
							}
							getReadRecordSuccess();
						} else {
							// With no records, only the red notice shows; the footer list stays
							// GONE from the start of the request.
							totalRewardTextView.setTextColor(Color.RED);
							totalRewardTextView.setText(R.string.no_record);
						}
					}
				});
	}

	/**
	 * Binds the footer list and shows the summed total in green; it is called only after the whole
	 * array has been summed.
	 */
	protected void getReadRecordSuccess() {
		readRecordListView.setAdapter(mReadAdapter);
		readRecordListView.setVisibility(View.VISIBLE);
		totalRewardTextView.setTextColor(Color.parseColor("#0CA01D")); // 设置绿色
		totalRewardTextView.setText("读豆总计：" + totalIntegral);
	}

	/**
	 * Every option except the custom one hides the date row. Choosing the custom option shows the
	 * row and queries at once with the current date texts.
	 */
	class MyOnCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			switch (checkedId) {
			case R.id.todayRadioButton:
				showDateLayout(false);
				getSomeDayData(TODAY);
				break;
			case R.id.yesterdayRadioButton:
				showDateLayout(false);
				getSomeDayData(YESTERDAY);
				break;
			case R.id.beforeYesterdayRadioButton:
				showDateLayout(false);
				getSomeDayData(BEFORE_YESTERDAY);
				break;
			case R.id.lastThreeDaysRadioButton:
				showDateLayout(false);
				getSomeDayData(LAST_THREE_DAYS);
				break;
			case R.id.lastSevenDaysRadioButton:
				showDateLayout(false);
				getSomeDayData(LAST_SEVEN_DAYS);
				break;
			case R.id.dateQueryRadioButton:
				showDateLayout(true);
				getSomeDayData(UNCERTAIN);
				break;
			}
		}
	}

	/**
	 * Rows reuse recycled views through a ViewHolder kept in the view tag, and each row's data is
	 * the JSON object stored under "JsonObj".
	 */
	class LearnAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return learnRecordList.size();
		}

		@Override
		public Object getItem(int position) {
			return learnRecordList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder vh;
			if (convertView == null) {
				vh = new ViewHolder();
				convertView = inflater.inflate(
						R.layout.list_item_day_follow_learn, null);
				vh.studyTimeTextView = (TextView) convertView
						.findViewById(R.id.studyTimeTextView);
				vh.programTextView = (TextView) convertView
						.findViewById(R.id.programTextView);
				vh.onlineInfoTextView = (TextView) convertView
						.findViewById(R.id.onlineInfoTextView);
				vh.studyInfoTextView = (TextView) convertView
						.findViewById(R.id.studyInfoTextView);
				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}
			JSONObject obj = (JSONObject) learnRecordList.get(position).get(
					"JsonObj");
			// The date-time separator "T" in startTime is replaced with a space for display.
			String replace = obj.getString("startTime").replace("T", " ");
			vh.studyTimeTextView.setText(replace);
			String unitName = obj.getString("unitName");
			// An empty unitName is shown as a multi-unit review label.
			if (unitName.equals("")) {
				unitName = "多单元复习";
			}
			vh.programTextView
					.setText(obj.getJSONObject("programInfo").getString(
							"programCNName")
							+ "-"
							+ obj.getString("deviceTypeName")
							+ "-"
							+ unitName);

			// Per-row efficiency, computed the same way as the summary. For example, studyTime 200
			// with 90 + 20 valid gives 110*100/200 = 55, so the row is red; a studyTime of 0 gives
			// a rate of 0, which is also red.
			int studyTime = obj.getIntValue("studyTime");
			int spentTime = obj.getIntValue("spentTime");
			int spellTime = obj.getIntValue("spellTime");
			int rate = 0;
			if (studyTime != 0) {
				rate = (spentTime + spellTime) * 100 / studyTime;
			}
			// Both branches set a color because a recycled row would otherwise keep the previous
			// row's color.
			if (rate < 60) {
				vh.studyTimeTextView.setTextColor(Color.RED);
			} else {
				vh.studyTimeTextView.setTextColor(Color.BLACK);
			}

			vh.onlineInfoTextView.setText("在线时长:"
					+ TimeConvertUtil.second2Hour(studyTime) + "   有效时长:"
					+ TimeConvertUtil.second2Hour(spentTime + spellTime)
					+ "  学习效率:" + rate + "%");

			Integer wordLearned = obj.getInteger("wordLearned");
			Integer wordsNewlearned = obj.getInteger("wordsNewlearned");
			Integer wordsReviewed = obj.getInteger("wordsReviewed");
			// A row without wordLearned is shown as a test result with its quizScore. Otherwise
			// familiar words = learned − new, for example 20 learned with 8 new shows 12 familiar.
			if (wordLearned == null) { // 学习量为null
				vh.studyInfoTextView.setText("学习量：/  测试得分："
						+ obj.getString("quizScore"));
			} else {
				vh.studyInfoTextView.setText("学习量:" + wordLearned + "  熟词:"
						+ (wordLearned - wordsNewlearned) + "  生词:"
						+ wordsNewlearned + "  复习:" + wordsReviewed
						+ "  测试得分:/");
			}
			return convertView;
		}

	}

	/**
	 * Same holder pattern as LearnAdapter, showing program and series names, start time, score and
	 * the integral from each "readObj".
	 */
	class ReadAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return readRecordList.size();
		}

		@Override
		public Object getItem(int position) {
			return readRecordList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder vh;
			if (convertView == null) {
				vh = new ViewHolder();
				convertView = inflater.inflate(
						R.layout.list_item_day_follow_read, null);
				vh.programNameTextView = (TextView) convertView
						.findViewById(R.id.programNameTextView);
				vh.startTimeTextView = (TextView) convertView
						.findViewById(R.id.startTimeTextView);
				vh.testScoreTextView = (TextView) convertView
						.findViewById(R.id.testScoreTextView);
				vh.rewardTextView = (TextView) convertView
						.findViewById(R.id.rewardTextView);
				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}
			JSONObject readObj = (JSONObject) readRecordList.get(position).get(
					"readObj");
			vh.programNameTextView.setText(readObj.getString("programNameCN")
					+ "-" + readObj.getString("seriesNameCN"));

			String startTime = readObj.getString("startTime").replace("T", " ");
			vh.startTimeTextView.setText("开始时间: " + startTime);
			vh.testScoreTextView.setText("测试得分: " + readObj.getString("score"));
			int integral = readObj.getIntValue("integral");
			vh.rewardTextView.setText("读豆奖励: " + integral);
			return convertView;
		}

	}

	/**
	 * Shared by both adapters. Each adapter fills only its own four fields, and the other four
	 * stay null.
	 */
	public class ViewHolder {
		TextView studyTimeTextView;
		TextView programTextView;
		TextView onlineInfoTextView;
		TextView studyInfoTextView;
		TextView startTimeTextView;
		TextView programNameTextView;
		TextView testScoreTextView;
		TextView rewardTextView;
	}
}
