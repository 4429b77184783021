/*
 * Fetches the total points ranking by a POST request when the fragment is created, and shows it as
 * a list under a header row. The request callback fills itemBeanList with rank, account, shortened
 * area and points, then calls getSuccess, or getFail on an error. The reply may arrive before the
 * view exists. For that case both methods set a flag and return early, and onActivityCreated
 * applies them again once the view is ready.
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

/**
 * 闯关积分国统榜
 *
 */
public class FragmentNationRank extends ListFragment {

	/**
	 * Rows built from the response, one map per entry; the adapter reads this list directly.
	 */
	private List<Map<String, String>> itemBeanList = new ArrayList<Map<String, String>>();
	private ToadyRankListViewAdapter adapter;
	/**
	 * Set by getFail and getSuccess, so a reply that came before the view existed can be applied
	 * in onActivityCreated.
	 */
	private boolean failed, succeeded;
	private ActivityBase activity;
	private static final String URL = "https://www.studyapp.example/InitStudy/servlet/com.init.androidApp.servlet.UserProgramManagerServlet";
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (failed) getFail();
		// The adapter check keeps the header and adapter from being added a second time when
		// getSuccess already ran with a view.
		if (succeeded && adapter == null) getSuccess();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = (ActivityBase) getActivity();
		getTodayList();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View todayRankLayout = inflater.inflate(R.layout.fragment_today_layout,container,false);
		return todayRankLayout;
	}


	/** 获取排行数据
	 *
	 */
	private void getTodayList() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("cmd", "getIntegralRankingList");
		// The user's id and aid from the app object go with the fixed command and ranking type.
		params.addBodyParameter("userId", activity.app.userId);
		params.addBodyParameter("aid", activity.app.aid);
		params.addBodyParameter("rankingType", "total_ranking");
		activity.utils.send(HttpRequest.HttpMethod.POST, URL, params,new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				getFail();
				
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				try {
					JSONArray jsonArrs = JSON.parseArray(arg0.result);
					// The null check means a null parse result produces no rows instead of an
					// exception.
					for (int i = 0; jsonArrs != null && i < jsonArrs.size(); i++) {
						JSONObject jsonObj = jsonArrs.getJSONObject(i);
						Map<String, String> tempMap = new HashMap<String, String>();
						String area = jsonObj.getString("agentName");
						// Entries with a null agentName are skipped. Because ranking uses i + 1, a
						// skipped entry leaves a gap: if entry 2 is skipped, the next row shows
						// rank 3.
						if (area != null) {
							if (area.equals("null")) {
								area = "未填";
							}
							// Keeps only the text before the second hyphen, so "a-b-c" becomes
							// "a-b"; a single hyphen leaves the text unchanged.
							if (area.contains("-")) {
								int index1 = area.indexOf("-");
								if (area.indexOf("-", index1+1) != -1) {
									int index2 = area.indexOf("-", index1+1);
									area = area.substring(0, index2); //只保留前两段地区
								}
							}
							tempMap.put("ranking", String.valueOf(i + 1));
							tempMap.put("account", jsonObj.getString("userId"));
							tempMap.put("area", area);
							tempMap.put("integral",jsonObj.getString("integral") );
							itemBeanList.add(tempMap);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
					getFail();
				}
				// Runs after the try, also after the catch, so rows added before a parse error are
				// still listed.
				getSuccess();
			}

		});
	}
	
	/** 获取排行失败
	 * 
	 */
	private void getFail() {
		failed = true;
		// Without a view, only the flag is kept, for onActivityCreated to apply.
		if (getView() == null) return;
		((TextView)getView().findViewById(android.R.id.empty)).setText("暂无数据");
	}

	/** 获取排行成功后，显示在界面上
	 * 
	 */
	private void getSuccess() {
		succeeded = true;
		if (getView() == null) return;
		// The header is added to the list view before the adapter is set.
		View listHeader = LayoutInflater.from(getActivity()).inflate(R.layout.rank_title, null);
		getListView().addHeaderView(listHeader);
		adapter = new ToadyRankListViewAdapter(getActivity());
		setListAdapter(adapter);
	}

	class ToadyRankListViewAdapter extends BaseAdapter {
		private Context context;

		public ToadyRankListViewAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			// Reads itemBeanList live, so counts and rows match the list at draw time.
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
			// New rows are inflated once and keep their TextViews in a ViewHolder tag; reused rows
			// take them from the tag and skip the lookups.
			if (convertView == null) {
				vh = new ViewHolder();
				convertView = View.inflate(context,R.layout.list_item_ranklist, null);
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

	public class ViewHolder {
		public TextView rank;
		public TextView account;
		public TextView coinsNum;
		public TextView area;
	}
}
