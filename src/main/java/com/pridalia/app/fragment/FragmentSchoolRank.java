/*
 * Fetches a school ranking list by POSTing a command to a fixed servlet URL and shows it in a
 * ListFragment. The request starts in onCreate, before any view exists. The callback parses the
 * JSON array into one string map per entry and appends them to itemBeanList. It then either sets
 * the empty-text view or attaches a header and the adapter. The inner adapter reads itemBeanList
 * directly, so that list is state shared between the callback that writes it and the adapter that
 * renders it.
 */
package com.pridalia.app.fragment;

import android.app.ListFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.pridalia.app.R;
import com.pridalia.app.ActivityBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentSchoolRank extends ListFragment {
	private ActivityBase activity;
	/**
	 * Rows keyed by "ranking", "account", "area" and "integral"; filled only by the success
	 * callback.
	 */
	private List<Map<String, String>> itemBeanList = new ArrayList<Map<String, String>>();
	private ToadyRankListViewAdapter adapter;
	private static final String URL = "http://www.learning-server.example/InitStudy/servlet/com.init.androidApp.servlet.UserProgramManagerServlet";

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cast relies on the host activity being an ActivityBase, which supplies app.userId,
		// app.aid and the HTTP utils used in getTodayList.
		activity = (ActivityBase) getActivity();
		// Started here rather than in onCreateView, so the response can arrive before or after the
		// layout is inflated; both result handlers check getView for that reason.
		getTodayList();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout is expected to hold the ListView and the android.R.id.empty TextView that
		// ListFragment and getFail look up.
		View todayRankLayout = inflater.inflate(R.layout.fragment_today_layout,
				container, false);

		return todayRankLayout;
	}

	/**
	 * 获取学校排行榜内容
	 */
	private void getTodayList() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("cmd", "getIntegralRankingList");
		params.addBodyParameter("userId", activity.app.userId);
		params.addBodyParameter("aid", activity.app.aid);
		params.addBodyParameter("rankingType", "school_ranking");
		activity.utils.send(HttpRequest.HttpMethod.POST, URL, params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						getFail();
					}

					@Override
					public void onSuccess(ResponseInfo<String> info) {
						try {
							JSONArray jsonArrs = JSON.parseArray(info.result);
							// A null parse result simply yields no rows.
							for (int i = 0; jsonArrs != null && i < jsonArrs.size(); i++) {
								JSONObject jsonObj = jsonArrs.getJSONObject(i);
								Map<String, String> tempMap = new HashMap<String, String>();
								String area = jsonObj.getString("agentName");
								String shortArea = null;
								// Entries whose agentName is missing are skipped and add no row.
								if (area != null) {
									// 地区名只保留前两级（到第二个"-"之前）
									if (area.equals("null")) {
										shortArea = "未填";
									} else if (area.contains("-")) {
										int index = area.indexOf("-");
										if (area.indexOf("-", index + 1) != -1) {
											int index2 = area.indexOf("-",
													index + 1);
											shortArea = area.substring(0,
													index2);
										} else {
											shortArea = area;
										}
									} else {
										shortArea = area;
									}
									// Rank is the 1-based index in the response array, so the
									// server's order defines the ranking.
									tempMap.put("ranking", String.valueOf(i + 1));
									tempMap.put("account",
											jsonObj.getString("userId"));
									tempMap.put("area", shortArea);
									tempMap.put("integral",
											jsonObj.getString("integral"));
									itemBeanList.add(tempMap);
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
							getFail();
						}
						getSuccess();
					}
				});
	}

	/**
	 * 获取数据失败
	 */
	private void getFail() {
		// Returns when the fragment has no view yet or no longer has one, so a response that
		// arrives then changes nothing on screen.
		if (getView() == null) {
			return;
		}
		TextView emptyText = (TextView) getView().findViewById(android.R.id.empty);
		emptyText.setText("暂无数据");
	}

	/**
	 * 获取数据成功
	 */
	private void getSuccess() {
		if (getView() == null) {
			return;
		}
		View listHeader = LayoutInflater.from(getActivity()).inflate(
				R.layout.rank_title, null);
		// Added before setListAdapter, as older ListView versions require header views to be added
		// before an adapter is set.
		getListView().addHeaderView(listHeader);

		adapter = new ToadyRankListViewAdapter(getActivity());
		this.setListAdapter(adapter);
	}
	
	class ToadyRankListViewAdapter extends BaseAdapter {
		private Context context;

		public ToadyRankListViewAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			// Count and rows come straight from the fragment's itemBeanList, so the adapter keeps
			// no copy of its own.
			return itemBeanList.size();
		}

		@Override
		public Object getItem(int position) {
			return itemBeanList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder vh = null;
			// Inflates and caches the four TextViews only for new rows; recycled rows reuse the
			// ViewHolder stored in their tag.
			if (convertView == null) {
				vh = new ViewHolder();
				convertView = View.inflate(context,
						R.layout.list_item_ranklist, null);
				vh.rank = (TextView) convertView.findViewById(R.id.rankingTextView);
				vh.account = (TextView) convertView.findViewById(R.id.accountTextView);
				vh.coinsNum = (TextView) convertView.findViewById(R.id.coinsNumTextView);
				vh.area = (TextView) convertView.findViewById(R.id.areaTextView);
				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}

			vh.rank.setText(itemBeanList.get(position).get("ranking"));
			vh.account.setText(itemBeanList.get(position).get("account"));
			vh.coinsNum.setText(itemBeanList.get(position).get("integral"));
			vh.area.setText(itemBeanList.get(position).get("area"));
			return convertView;
		}
	}

	/**
	 * Holds the looked-up TextViews of one row, so recycled rows skip findViewById.
	 */
	public class ViewHolder {
		public TextView rank;
		public TextView account;
		public TextView coinsNum;
		public TextView area;
	}
}
