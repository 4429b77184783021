/*
 * Fetches this week's points ranking from the server and shows it as a list. onCreate stores the
 * host activity and starts a POST request. When it succeeds, the callback turns the JSON array
 * into row maps in itemBeanList. getSuccess then adds a header and installs an adapter that reads
 * that same list. If the request fails, getFail only sets the empty-view text.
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
 * 学币排行榜——本周榜
 */
public class FragmentWeekRank extends ListFragment {
	/**
	 * Written by the request callback and read directly by the adapter. Each map holds the keys
	 * ranking, account, area and integral. Nothing in this class clears it, so rows from any later
	 * parse would be appended.
	 */
	private List<Map<String, String>> itemBeanList=new ArrayList<Map<String,String>>();
	private static final String URL="http://www.wordapp.example/InitStudy/servlet/com.init.androidApp.servlet.UserProgramManagerServlet";
	private ToadyRankListViewAdapter adapter;
	private ActivityBase activity;
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must run before getTodayList, because the request reads activity.app and
		// activity.utils; the cast requires the host to be an ActivityBase.
		activity=(ActivityBase) getActivity();
		getTodayList();
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// ListFragment needs a list view in this layout, and getFail looks up android.R.id.empty
		// in it.
		View todayRankLayout=inflater.inflate(R.layout.fragment_today_layout, container, false);
		return todayRankLayout;
	}
	
	private void getTodayList(){
		RequestParams params=new RequestParams();
    	params.addBodyParameter("cmd", "getIntegralRankingList");
    	params.addBodyParameter("userId", activity.app.userId);
    	params.addBodyParameter("aid",activity.app.aid);
    	params.addBodyParameter("rankingType", "week_ranking");
    	// The callback runs later, possibly after the view is gone, which is why getFail and
    	// getSuccess check getView first.
    	activity.utils.send(HttpRequest.HttpMethod.POST, URL, params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				getFail();
			}
			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				try {
					JSONArray jsonArrs=JSON.parseArray(arg0.result);
					// A null parse result is treated as zero rows, so an empty body still reaches
					// getSuccess.
					for (int i = 0; jsonArrs != null && i < jsonArrs.size(); i++) {
						JSONObject jsonObj=jsonArrs.getJSONObject(i);
						Map<String, String> tempMap=new HashMap<String, String>();
						String area=jsonObj.getString("agentName");
						// Entries whose agentName is missing are skipped, but rank still uses i+1.
						// For example, if element 1 lacks it, the shown ranks are 1, 3, 4.
						if (area!=null) {
							// The literal text "null" is replaced with a fixed label.
							if (area.equals("null")) {
								area="未填";
							}else if (area.contains("-")) {
								int index1=area.indexOf("-");
								// Only the text before the second dash is kept, so "A-B-C-D"
								// becomes "A-B", while "A-B" stays unchanged.
								if (area.indexOf("-", index1+1)!=-1) {
									int index2=area.indexOf("-", index1+1);
									area=area.substring(0, index2);
								} 
							}
							tempMap.put("ranking", String.valueOf(i+1));
							tempMap.put("account",jsonObj.getString("userId"));
							tempMap.put("area", area);
							tempMap.put("integral", jsonObj.getString("integral"));
							itemBeanList.add(tempMap);
						} 
					}
				} catch (JSONException e) {
					e.printStackTrace();
					getFail();
				}
				// This runs after every parse, including one that produced no rows, so the header
				// and adapter are always installed.
				getSuccess();
			}
		});
	}
	
	
	private void getFail(){
		// The fragment may have lost its view by the time the response arrives.
		if (getView()==null) {
			return;
		}
		((TextView)getView().findViewById(android.R.id.empty)).setText("暂无数据");
	}
	
	private void getSuccess(){
		if (getView()==null || getActivity()==null) {
			return;
		}
		View listHeader=LayoutInflater.from(getActivity()).inflate(R.layout.rank_title, null);
		// The header is added before setListAdapter, which older ListView versions require.
		getListView().addHeaderView(listHeader);
		adapter=new ToadyRankListViewAdapter(getActivity());
		setListAdapter(adapter);
	}
	
	/**
	 * It reads itemBeanList without copying it, so every row parsed before the adapter is set is
	 * shown.
	 */
	class ToadyRankListViewAdapter extends BaseAdapter{
		
		private Context context;
		
		public ToadyRankListViewAdapter(Context context){
			this.context=context;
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
			ViewHolder vh;
			// Inflating and looking up the four text views happens only for new rows; recycled
			// rows reuse the holder stored in the tag.
			if (convertView==null) {
				vh=new ViewHolder();
				convertView=View.inflate(context, R.layout.list_item_ranklist, null);
				vh.rank=(TextView) convertView.findViewById(R.id.rankingTextView);
				vh.account=(TextView) convertView.findViewById(R.id.accountTextView);
				vh.coinsNum=(TextView) convertView.findViewById(R.id.coinsNumTextView);
				vh.area=(TextView) convertView.findViewById(R.id.areaTextView);
				convertView.setTag(vh);
			} else {
				vh=(ViewHolder) convertView.getTag();
			}
			vh.rank.setText(itemBeanList.get(position).get("ranking"));
			vh.account.setText(itemBeanList.get(position).get("account"));
			vh.coinsNum.setText(itemBeanList.get(position).get("integral"));
			vh.area.setText(itemBeanList.get(position).get("area"));
			return convertView;
		}
		
	}
	
	/**
	 * Cached in each row view via setTag, so findViewById runs once per inflated row.
	 */
	public class ViewHolder{
		public TextView rank,account,coinsNum,area;
	}
}
