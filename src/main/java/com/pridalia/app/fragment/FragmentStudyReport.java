/*
 * Shows a class study report as a paged list, fetching student records by POST and adding them as
 * the user scrolls to, or taps, a footer row. onStart triggers the first load. getReportList sends
 * the current row offset, and its callback turns each JSON record into a map of display strings in
 * reportList. getReportSuccessfully then advances the offset and binds or refreshes the adapter.
 * The scroll callbacks record which rows are visible, so that stopping on the footer requests the
 * next page until the offset passes the server's total; the adapter flags at-risk students in red
 * and opens per-student follow-up screens.
 */
package com.pridalia.app.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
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
import com.pridalia.app.R;
import com.pridalia.app.activity.ActivityTeachDayFollow_;
import com.pridalia.app.activity.ActivityTeachIndex;
import com.pridalia.app.activity.ActivityTeachProgramFollow_;
import com.pridalia.app.utils.ActivityUtil;
import com.pridalia.app.utils.TimeConvertUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentStudyReport extends Fragment implements AbsListView.OnScrollListener {

	/**
	 * Replaced by a new instance on every first-page load and only notified for later pages; it
	 * stays null until the first successful response.
	 */
	public StudyReportAdapter adapter;
	private ActivityTeachIndex activity;
	private Resources res;

	/**
	 * One map per student, keyed by the JSON field names plus derived display keys ending in S;
	 * rebuilt on a first load.
	 */
	private List<Map<String, String>> reportList = null;

	private static final String REPORTURL = "http://www.report-server.example"
			+ "/InitTeach/struts/teach/ReportManager!getStudentList.do";

	private TextView loadMoreTextView;
	private ListView reportListView;

	/**
	 * 总数量
	 */
	private int count;
	/**
	 * 第几页
	 */
	private int pageIndex = 1;

	/**
	 * 已经加载出来的最后一项
	 */
	private int visibleLastIndex = 0;

	/**
	 * Row offset sent to the server; reset to 0 on a first load and raised by 30 after each
	 * successful response, so after two pages it is 60.
	 */
	private int start;
	/**
	 * 在屏数量
	 */
	private int visibleItemCount;

	private View footerView;

	/**
	 * Set while a request is in flight so scroll and footer triggers cannot stack load-more
	 * requests; a first load ignores it but still sets it.
	 */
	private boolean loadingMore;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The cast requires the host to be ActivityTeachIndex, whose loadingLayout and classId
		// every request uses, so this must run before onStart.
		activity = (ActivityTeachIndex) getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View reportLayout = inflater.inflate(R.layout.fragment_teach_report,
				container, false);
		reportListView = (ListView) reportLayout
				.findViewById(R.id.reportListView);

		// The footer sits after the last data row, which is why the scroll check treats position
		// adapter count as the footer.
		footerView = inflater.inflate(R.layout.footerview_text_alert, null);
		loadMoreTextView = (TextView) footerView
				.findViewById(R.id.loadMoreTextView);
		reportListView.addFooterView(footerView);
		// Tapping the footer is a second load-more path besides scrolling and also serves as the
		// retry after a failure.
		loadMoreTextView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				loadMoreTextView.setText(R.string.loading);
				getReportList(false);
			}
		});

		reportListView.setOnScrollListener(this);

		return reportLayout;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Resources are fetched before the first request because getView builds every label from
		// res.
		res = activity.getResources();
		// Every onStart reloads from offset 0, so returning to the fragment drops pages appended
		// earlier.
		getReportList(true);
	}

	public void getReportList(final Boolean isFirst) {
		if (!isFirst && loadingMore) {
			return;
		}
		loadingMore = true;
		if (isFirst) {
			activity.loadingLayout.showLoadingPage(R.string.loading);
			start = 0;
		}

		HttpUtils utils = new HttpUtils(10000);
		RequestParams params = new RequestParams();
		params.addBodyParameter("classId", activity.classId);
		Log.e("classId", activity.classId);
		params.addBodyParameter("start", String.valueOf(start));
		Log.e("start", "startPosition:" + start);
		// The server is asked to sort by noStudyDays ascending, so later pages continue that
		// order.
		params.addBodyParameter("orderBy", "noStudyDays asc");

		utils.send(HttpRequest.HttpMethod.POST, REPORTURL, params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException exception, String message) {
						Log.e("code", "code" + exception.getExceptionCode());
						loadingMore = false;
						// Only a first load shows the full-page loading view, so only it dismisses
						// it here; load-more failures change just the footer.
						if (isFirst) {
							activity.loadingLayout.dismiss();
						}
						// The underlined failure text invites a tap, which retries through the
						// footer click listener.
						loadMoreTextView.setText(R.string.load_more_fail);
						loadMoreTextView.getPaint().setFlags(
								Paint.UNDERLINE_TEXT_FLAG); // 下划线
						loadMoreTextView.getPaint().setAntiAlias(true);// 抗锯齿
					}

					@Override
					public void onSuccess(ResponseInfo<String> info) {
						Log.i("reportList", info.result);
						loadingMore = false;
						// 加载更多时追加到已有数据之后
						if (isFirst || reportList == null) {
							reportList = new ArrayList<Map<String, String>>();
						}
						JSONObject reportObj = JSON.parseObject(info.result);
						// Total row count reported by the server; onScrollStateChanged compares
						// the offset against it to decide whether more pages exist.
						count = reportObj.getIntValue("count");

						JSONArray array = reportObj.getJSONArray("data");

						for (int i = 0; i < array.size(); i++) {
							JSONObject obj = array.getJSONObject(i);
							Map<String, String> tempMap = new HashMap<String, String>();
							tempMap.put("userId", obj.getString("userId"));
							tempMap.put("userName", "(" + obj.getString("userName") + ")");
							tempMap.put("integral", obj.getString("integral"));
							tempMap.put("noStudyDays",
									obj.getString("noStudyDays"));
							tempMap.put("lastDayStudyProgress",
									obj.getString("lastDayStudyProgress"));
							// A value of -1 marks a missing time and is shown as 00:00:00; any
							// other value goes through second2Hour, and the same rule repeats for
							// the next three fields.
							int totalOnlineTimes = obj.getIntValue("totalOnlineTimes");
							if (totalOnlineTimes == -1) {
								tempMap.put("totalOnlineTimes", "00:00:00");
							}else {
								tempMap.put("totalOnlineTimes", TimeConvertUtil.second2Hour(totalOnlineTimes));
							}
							int totalStudyTimes = obj.getIntValue("totalStudyTimes");
							if (totalStudyTimes == -1 ) {
								tempMap.put("totalStudyTimes", "00:00:00");
							}else {
								tempMap.put("totalStudyTimes", TimeConvertUtil.second2Hour(totalStudyTimes));
							}
							int lastdayOnlineTimes = obj.getIntValue("lastdayOnlineTimes");
							if (lastdayOnlineTimes == -1) {
								tempMap.put("lastdayOnlineTimes", "00:00:00");
							}else {
								tempMap.put("lastdayOnlineTimes", TimeConvertUtil.second2Hour(lastdayOnlineTimes));
							}
							int lastdayStudyTimes = obj.getIntValue("lastdayStudyTimes");
							if (lastdayStudyTimes == -1 ) {
								tempMap.put("lastdayStudyTimes", "00:00:00");
							}else {
								tempMap.put("lastdayStudyTimes", TimeConvertUtil.second2Hour(lastdayStudyTimes));
							}
							
							// 处理完成状态
							String lastDayStudyProgress = obj
									.getString("lastDayStudyProgress");
							// Only the display copy becomes 0%; the raw lastDayStudyProgress
							// stored above keeps -1, which getView later compares against 60.
							if (lastDayStudyProgress.equals("-1")) {
								lastDayStudyProgress = "0";
							}
							tempMap.put("lastDayStudyProgressS",
									lastDayStudyProgress + "%");

							// 处理未学习天数显示
							Integer days = Integer.valueOf(obj
									.getString("noStudyDays"));

							// Buckets the day count for display: -1 reads 0天, 0 to 3 show the
							// exact number, 4 to 8 read 4-8天, 9 to 30 read 8-30天 and above 30
							// reads 30天以上, so 12 gives 8-30天.
							String noStudyDaysT = null;
							if (days != null) {
								if (days == -1) {
									noStudyDaysT = "0" + "天";
								} else {
									if (days >= 0 && days <= 3) {
										noStudyDaysT = days + "天";
									} else if (days <= 8) {
										noStudyDaysT = "4-8天";
									} else if (days <= 30) {
										noStudyDaysT = "8-30天";
									} else if (days > 30) {
										noStudyDaysT = "30天以上";
									}
								}
							}
							tempMap.put("noStudyDaysS", noStudyDaysT);

							reportList.add(tempMap);
						}

						// Runs only after every record is parsed, so the adapter never sees a
						// half-filled page.
						FragmentStudyReport.this.getReportSuccessfully(isFirst);
					}
				});
	}

	private void getReportSuccessfully(Boolean isFirst) {
		activity.loadingLayout.dismiss();

		// Advances by one page of 30 whether or not the returned page was full.
		start += 30;

		// A first load binds a fresh adapter to the rebuilt list; later pages only notify, since
		// the adapter reads the same reportList.
		if (isFirst) {
			adapter = new StudyReportAdapter(activity);
			reportListView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
		pageIndex++;
		// visibleLastIndex - visibleItemCount + 1 equals the first visible row from the last
		// onScroll, e.g. 17 - 8 + 1 = 10, keeping the user at the row they were viewing after the
		// data changes.
		reportListView.setSelection(visibleLastIndex - visibleItemCount + 1);

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		int itemsLastIndex = adapter.getCount() - 1; // 数据集最后一项的索引
		int lastIndex = itemsLastIndex + 1; // 加上底部的loadMoreView项
		// Loads only when scrolling has stopped with the footer as the last visible row.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& visibleLastIndex == lastIndex) {
			Log.i("LOADMORE", "loading...");
			// With count 45, start is 30 after the first page and another page is requested; after
			// the second page it is 60 and the footer reports no more data.
			if (start <= count) {
				getReportList(false);
			} else {
				loadMoreTextView.setText(R.string.no_more_data);
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Cached because onScrollStateChanged gets no positions and getReportSuccessfully restores
		// the scroll from these values.
		this.visibleItemCount = visibleItemCount;
		visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
	}

	/**
	 * Stored as a row's tag so recycled rows reuse their looked-up views instead of calling
	 * findViewById again.
	 */
	public class ViewHolder {
		public TextView userIdTextView;
		public TextView totalOnlineTimesTextView;
		public TextView totalStudyTimesTextView;
		public TextView lastdayOnlineTimesTextView;
		public TextView lastdayStudyTimesTextView;
		public TextView lastDayStudyProgressTextView;
		public TextView noStudyDaysTextView;
		/**
		 * The layout's original name color, kept so that a recycled row once painted red can be
		 * restored.
		 */
		public ColorStateList userIdDefaultColors;

		// 点击事件
		public TextView dayFollowTextView; // 跟读日记录
		public TextView programFollowTextView;// 方案跟读
	}

	public class StudyReportAdapter extends BaseAdapter {

		private LayoutInflater inflater;

		@SuppressWarnings("static-access")
		public StudyReportAdapter(Context context) {
			inflater = (LayoutInflater) context
					.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			// Reads the fragment's reportList live, so appended pages appear after
			// notifyDataSetChanged without any copying.
			return reportList.size();
		}

		@Override
		public Object getItem(int position) {
			return reportList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Positions double as ids, so ids do not stay tied to a student across a first-page
			// reload.
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder vh;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.list_item_old_report, null);
				vh = new ViewHolder();

				vh.userIdTextView = (TextView) convertView
						.findViewById(R.id.userIdTextView);
				vh.userIdDefaultColors = vh.userIdTextView.getTextColors();
				vh.totalOnlineTimesTextView = (TextView) convertView
						.findViewById(R.id.totalOnlineTimesTextView);
				vh.totalStudyTimesTextView = (TextView) convertView
						.findViewById(R.id.totalStudyTimesTextView);
				vh.lastdayOnlineTimesTextView = (TextView) convertView
						.findViewById(R.id.lastdayOnlineTimesTextView);
				vh.lastdayStudyTimesTextView = (TextView) convertView
						.findViewById(R.id.lastdayStudyTimesTextView);
				vh.lastDayStudyProgressTextView = (TextView) convertView
						.findViewById(R.id.lastDayStudyProgressTextView);
				vh.noStudyDaysTextView = (TextView) convertView
						.findViewById(R.id.noStudyDaysTextView);

				vh.dayFollowTextView = (TextView) convertView
						.findViewById(R.id.dayFollowTextView);
				vh.programFollowTextView = (TextView) convertView
						.findViewById(R.id.programFollowTextView);

				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}
			// Parses the raw server strings, not the S display values, so the -1 progress marker
			// still counts as below 60.
			Integer days = Integer.valueOf(reportList.get(position).get(
					"noStudyDays").toString());
			Integer lastDayStudyProgress = Integer.valueOf(reportList.get(
					position).get("lastDayStudyProgress").toString());

			// A student is flagged red after 5 or more days without study or under 60 percent
			// progress on the last day: 2 days with 75 keeps the default color, while 6 days or 40
			// percent turns red. The else branch is needed because recycled rows keep their
			// previous color.
			if (days >= 5 || lastDayStudyProgress < 60) {
				vh.userIdTextView.setTextColor(Color.parseColor("#FF0000"));
			} else {
				vh.userIdTextView.setTextColor(vh.userIdDefaultColors);
			}

			// Listeners are rebound on every call, because a recycled view would otherwise still
			// hold the earlier row's position.
			vh.dayFollowTextView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Bundle bundle = new Bundle();
					bundle.putString("userId", reportList.get(position).get(
							"userId"));
					bundle.putString("userName", reportList.get(position).get(
							"userName"));
					ActivityUtil
							.startBundleActivity(activity,
									ActivityTeachDayFollow_.class, bundle);
				}
			});

			vh.programFollowTextView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Bundle bundle = new Bundle();
					bundle.putString("userId", reportList.get(position).get(
							"userId"));
					bundle.putString("userName", reportList.get(position).get(
							"userName"));
					ActivityUtil.startBundleActivity(activity,
							ActivityTeachProgramFollow_.class, bundle);
				}
			});

			// userName already carries the parentheses added during parsing, so the row reads as
			// id(name).
			vh.userIdTextView.setText(reportList.get(position).get("userId")
					.toString() + reportList.get(position).get("userName"));
			vh.totalOnlineTimesTextView.setText(res
					.getString(R.string.total_online_times)
					+ reportList.get(position).get("totalOnlineTimes"));
			vh.totalStudyTimesTextView.setText(res
					.getString(R.string.total_study_times)
					+ reportList.get(position).get("totalStudyTimes"));
			vh.lastdayOnlineTimesTextView.setText(res
					.getString(R.string.last_online_times)
					+ reportList.get(position).get("lastdayOnlineTimes"));
			vh.lastdayStudyTimesTextView.setText(res
					.getString(R.string.last_study_times)
					+ reportList.get(position).get("lastdayStudyTimes"));
			vh.lastDayStudyProgressTextView.setText(res
					.getString(R.string.last_progress)
					+ reportList.get(position).get("lastDayStudyProgressS"));
			// The bucket label comes first, followed by the localized suffix.
			vh.noStudyDaysTextView.setText(reportList.get(position).get(
					"noStudyDaysS")
					+ res.getString(R.string.no_study_days));
			return convertView;
		}
	}
}
