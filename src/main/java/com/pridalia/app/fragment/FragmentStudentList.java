/*
 * Loads the students of a teacher's class from the server and shows them as an expandable list
 * inside ActivityTeachIndex. Each onStart shows the activity's loading layout and posts its userId
 * and classId. On success the JSON rows become maps, the batch is stored on the application object
 * and a new adapter is installed; on failure the loading layout is dismissed and a toast is shown.
 * Tapping a row opens its details and closes the row opened before, through an isClosed flag in
 * each map that the adapter reads when drawing.
 */
package com.pridalia.app.fragment;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.pridalia.app.activity.ActivityTeachIndex;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentStudentList extends Fragment {
	
	private ListView studentListView;
	
	private ActivityTeachIndex activity;
	public StudentListAdapter adapter;
	private List<Map<String, Object>> studentList;
	/**
	 * Scratch copy of the tapped row's flag; the real state lives in each map under isClosed.
	 */
	private boolean isClosed;
	/**
	 * Position of the row tapped last, reset to 0 whenever a fresh list is shown; each tap
	 * compares against it.
	 */
	private int lastPosition;
	private static final String URL = "http://www.app-host.example/InitTeach/struts/teach/UserManager!getUserByTeacher.do";
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {		
		super.onActivityCreated(savedInstanceState);
		
		// The activity reference is taken here, so onStart, which runs later, can read its app and
		// classId.
		activity = (ActivityTeachIndex) getActivity();
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View studentListLayout = inflater.inflate(R.layout.fragment_stulist, container, false);
		
		studentListView = (ListView) studentListLayout.findViewById(R.id.studentListView);
		
		return studentListLayout;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		Log.i("user", activity.app.userId);
		Log.i("class", activity.classId);
		// Fetching in onStart reloads the list every time the fragment is started again.
		getStudentList();
	}
	
	public void getStudentList(){
		
		activity.loadingLayout.showLoadingPage(R.string.loading);
		// The 10000 passed in is the connection timeout in milliseconds for this request.
		HttpUtils httpUtils = new HttpUtils(10000);
		RequestParams params = new RequestParams();
		Log.i("userid", activity.app.userId);
		params.addBodyParameter("userId", activity.app.userId);
		params.addBodyParameter("classId", activity.classId);
		
		httpUtils.send(HttpRequest.HttpMethod.POST, URL, params, 
				new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
				
				Log.e("code", "code: " + error.getExceptionCode());
				activity.loadingLayout.dismiss();
				Toast.makeText(activity, "加载失败", Toast.LENGTH_SHORT).show();
			}
			
			@Override
			public void onSuccess(ResponseInfo<String> info) {
				
				// A new list is built on every successful response, so the adapter created
				// afterwards shows only this response's rows.
				studentList = new ArrayList<Map<String,Object>>();
				Log.i("stuList", info.result);
				
				JSONObject jsonObject = JSON.parseObject(info.result);
				JSONArray array = jsonObject.getJSONArray("rows");
				
				Map<String, Object> tempMap;
				JSONObject stuObj;
				String accessDate;				
				String userName;
				String userTime_len;
				for (int i = 0; i < array.size(); i++) {
					
					stuObj = array.getJSONObject(i);
					tempMap = new HashMap<String, Object>();
					
					tempMap.put("userId", stuObj.getString("userId"));
					
					// Names are wrapped in brackets for display; the server's placeholder for an
					// unfilled name becomes an empty string so nothing is shown.
					userName = "(" + stuObj.getString("userName") + ")";
					if (userName.equals("(未填)"))
						userName = "";	
					tempMap.put("userName", userName);
					
					userTime_len = handleTime(stuObj.getString("userTime_len"));
					tempMap.put("userTime_len", userTime_len);
					
					accessDate = stuObj.getString("accessDate");
					// A missing access date is shown as a not-logged-in label instead of null.
					if (accessDate == null) {
						accessDate = "未登录";
					}
						
					tempMap.put("accessDate", accessDate);
					tempMap.put("lastAccessDate", stuObj.getString("lastAccessDate"));
					tempMap.put("userIntegral", stuObj.getString("userIntegral"));
					// Every row starts collapsed.
					tempMap.put("isClosed", true);
					studentList.add(tempMap);
				}
				
				// Each response is added to the application's studentList as one more batch;
				// earlier batches are kept.
				activity.app.studentList.add(studentList);
				
				getStudentListSuccessfully();
			}
		});
	}
	
	/**
	 * Replaces only the first unit marker found, checking YEAR, then MONTH, then DAY, with its
	 * Chinese unit: "1YEAR" becomes "1年". If none of the markers occurs it returns an empty
	 * string, not the input.
	 */
	private String handleTime(String time){
		
		String replacedTime = "";
		if (time.contains("YEAR")) {
			
			replacedTime = time.replace("YEAR", "年");
		} else if (time.contains("MONTH")) {
			
			replacedTime = time.replace("MONTH", "月");
		} else if (time.contains("DAY")) {
			
			replacedTime = time.replace("DAY", "天");
		}		
		
		return replacedTime;
	}
	
	private void getStudentListSuccessfully() {
		
		activity.loadingLayout.dismiss();
		lastPosition = 0;
		// The adapter reads the fragment's studentList directly, so it always reflects the flags
		// changed by the click listener.
		adapter = new StudentListAdapter(activity);
		studentListView.setAdapter(adapter);
		
		studentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				isClosed = (Boolean) studentList.get(position).get("isClosed");
				
				// Tapping the remembered row toggles it; tapping another opens it and closes the
				// remembered one. Since lastPosition starts at 0, a first tap on row 0 opens it,
				// while a first tap on row 3 opens row 3 and sets row 0 closed, which it already
				// was.
				if (lastPosition == position) {
					
					if (isClosed) {
						studentList.get(position).put("isClosed", false);
					} else {
						studentList.get(position).put("isClosed", true);
					}
				} else {
					
					studentList.get(position).put("isClosed", false);
					studentList.get(lastPosition).put("isClosed", true);
				}
				
				lastPosition = position;
				// Redraws the rows so getView picks up the changed flags.
				adapter.notifyDataSetChanged();
				Log.i("select", "position:" + position);
			}
		});			
	}
	
	/**
	 * Draws the rows of studentList; item ids are simply positions.
	 */
	public class StudentListAdapter extends BaseAdapter{
		
		private LayoutInflater inflater;
		
		public StudentListAdapter(Context context){
			
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		
		@Override
		public int getCount() {		
			return studentList.size();
		}

		@Override
		public Object getItem(int position) {
			return studentList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			ViewHolder vh;
			// Recycled rows keep their ViewHolder in the tag, so the lookups by id happen once per
			// inflated row.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.list_item_student, null);
				
				vh = new ViewHolder();
				vh.userIdTextView = (TextView) convertView.findViewById(R.id.userIdTextView);
				vh.userNameTextView = (TextView) convertView.findViewById(R.id.userNameTextView);
				vh.arrowImageView = (ImageView) convertView.findViewById(R.id.arrowImageView);
				vh.moreInfoLayout = (LinearLayout) convertView.findViewById(R.id.moreInfoLayout);
				vh.userTime_lenTextView = (TextView) convertView.findViewById(R.id.userTime_lenTextView);
				vh.accessDateTextView = (TextView) convertView.findViewById(R.id.accessDateTextView);
				vh.lastAccessDateTextView = (TextView) convertView.findViewById(R.id.lastAccessDateTextView);
				vh.userIntegralTextView = (TextView) convertView.findViewById(R.id.userIntegralTextView);
				
				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();			
			}
			
			// Closed rows show a down arrow and hide the detail section; open rows show an up
			// arrow and the section.
			Boolean isClosed = (Boolean) studentList.get(position).get("isClosed");
			if (isClosed) {
				vh.arrowImageView.setImageResource(R.drawable.list_arr_down);
				vh.moreInfoLayout.setVisibility(View.GONE);
			} else {
				vh.arrowImageView.setImageResource(R.drawable.list_arr_up);
				vh.moreInfoLayout.setVisibility(View.VISIBLE);
			}
				
			Map<String, Object> map = studentList.get(position);
			// userId and userName are cast to String, while the other values are concatenated
			// after their Chinese labels as stored.
			vh.userIdTextView.setText((String)map.get("userId"));
			vh.userNameTextView.setText((String)map.get("userName"));
			vh.userTime_lenTextView.setText("有效期：" + map.get("userTime_len"));
			vh.accessDateTextView.setText("起始日期：" + map.get("accessDate"));
			vh.lastAccessDateTextView.setText("截止日期：" + map.get("lastAccessDate"));
			vh.userIntegralTextView.setText("金币数量：" + map.get("userIntegral"));
						
			return convertView;
		}
		
	}
	
	/**
	 * Holds the views of one list row so getView can refill a recycled row without searching its
	 * layout again.
	 */
	public class ViewHolder{
		
		public TextView userIdTextView;
		public TextView userNameTextView;
		public ImageView arrowImageView;
		public LinearLayout moreInfoLayout;
		public TextView userTime_lenTextView;
		public TextView accessDateTextView;
		public TextView lastAccessDateTextView;
		public TextView userIntegralTextView;
	}
}
