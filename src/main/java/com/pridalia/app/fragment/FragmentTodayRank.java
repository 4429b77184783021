/*
 * Shows today's points ranking as a list. onCreate posts a getIntegralRankingList command with the
 * user id and aid taken from the base activity. The reply's rankingList entries become maps of
 * rank, account, shortened area and points in itemBeanList. The list is then given a header and an
 * adapter that reads those maps, and rank numbers follow the array order starting at 1.
 */
package com.pridalia.app.fragment;

import android.app.ListFragment;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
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

public class FragmentTodayRank extends ListFragment {

	private ActivityBase activity;
	private ToadyRankListViewAdapter adapter;
	private static final String URL = "http://www.school.example/InitStudy/servlet/com.init.androidApp.servlet.UserProgramManagerServlet";

	/**
	 * Filled only by the response callback and read directly by the adapter. It is created once
	 * with the fragment, so every entry appended stays for the fragment's lifetime.
	 */
	private List<Map<String, String>> itemBeanList = new ArrayList<Map<String, String>>();

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = (ActivityBase) getActivity();
		// The request starts in onCreate, before any view exists, so both result handlers check
		// getView first.
		getTodayList();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View todayRankLayout = inflater.inflate(R.layout.fragment_today_layout, container, false);
		return todayRankLayout;
	}

	private void getTodayList() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("cmd", "getIntegralRankingList");
		params.addBodyParameter("userId", activity.app.userId);
		params.addBodyParameter("aid", activity.app.aid);
		params.addBodyParameter("rankingType", "today_ranking");

		// Sent through the activity's shared utils client rather than a new HttpUtils.
		activity.utils.send(HttpRequest.HttpMethod.POST, URL, params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {

			}

			@Override
			public void onSuccess(ResponseInfo<String> info) {
				Log.i("resp", info.result);
				JSONArray jsonArrs;
				JSONObject jsonObj;
				try {
					JSONObject reply = JSON.parseObject(info.result);
					// A null body or a missing rankingList is handled like an empty list and shows
					// the no-data text.
					jsonArrs = reply == null ? null : reply.getJSONArray("rankingList");
					if (jsonArrs == null || jsonArrs.size() == 0) {
						getFail();
					} else {
						for (int i = 0; i < jsonArrs.size(); i++) {
							jsonObj = jsonArrs.getJSONObject(i);
							Map<String, String> tempMap = new HashMap<String, String>();

							String area = jsonObj.getString("agentName");// 取整个地区名字
							// Entries without agentName are skipped, but ranking still follows the
							// array index. If the second entry lacks an area, the rows shown are
							// numbered 1 and 3.
							if (area != null) {
								String shortArea;
								// A server value of the literal text "null" is shown as 未填.
								if (area.equals("null")) {
									shortArea = "未填";
								} else if (area.contains("-")) {
									// 只保留到第二个"-"之前
									int index1 = area.indexOf("-");
									// Keeps the text up to the second hyphen, so "A-B-C-D" becomes
									// "A-B", while "A-B" has only one hyphen and stays unchanged.
									if (area.indexOf("-", index1 + 1) != -1) {
										int index2 = area.indexOf("-", index1 + 1);
										shortArea = area.substring(0, index2);
									} else {
										shortArea = area;
									}
								} else {
									shortArea = area;
								}

								tempMap.put("ranking", String.valueOf(i + 1));
								tempMap.put("account", jsonObj.getString("userId"));
								tempMap.put("area", shortArea);
								tempMap.put("integral", jsonObj.getString("integral"));

								itemBeanList.add(tempMap);
							}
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

	private void getFail() {
		if (getView() == null) {
			return;
		}
		// Writes to the ListFragment's empty view, so it expects the inflated layout to contain
		// android.R.id.empty.
		TextView tv = (TextView) getView().findViewById(android.R.id.empty);
		tv.setText("暂无数据");
	}

	private void getSuccess() {
		if (getView() == null) {
			return;
		}
		View viewHeader = LayoutInflater.from(getActivity()).inflate(R.layout.rank_title, null);
		// A header row is added each time this runs. Adding it before setListAdapter keeps it
		// above the ranking rows.
		getListView().addHeaderView(viewHeader);

		adapter = new ToadyRankListViewAdapter(getActivity());
		setListAdapter(adapter);
	}

	/**
	 * Binds itemBeanList maps to list_item_ranklist rows, reusing recycled rows through the
	 * ViewHolder stored in each view's tag.
	 */
	class ToadyRankListViewAdapter extends BaseAdapter {
		private Context context;

		public ToadyRankListViewAdapter(Context context) {
			super();
			this.context = context;
		}

		@Override
		public int getCount() {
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
			ViewHolder viewHolder;
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = View.inflate(context, R.layout.list_item_ranklist, null);
				viewHolder.rank = (TextView) convertView.findViewById(R.id.rankingTextView);
				viewHolder.account = (TextView) convertView.findViewById(R.id.accountTextView);
				viewHolder.coinsNum = (TextView) convertView.findViewById(R.id.coinsNumTextView);
				viewHolder.area = (TextView) convertView.findViewById(R.id.areaTextView);

				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			// All four values are strings stored by the response handler, so they are set as they
			// are, with no formatting.
			viewHolder.rank.setText(itemBeanList.get(position).get("ranking"));
			viewHolder.account.setText(itemBeanList.get(position).get("account"));
			viewHolder.coinsNum.setText(itemBeanList.get(position).get("integral"));
			viewHolder.area.setText(itemBeanList.get(position).get("area"));

			return convertView;
		}

	}

	public class ViewHolder {
		public TextView rank;
		public TextView account;
		public TextView coinsNum;
		public TextView area;
	}

}
