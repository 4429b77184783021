/*
 * Fetches a class's student study report from a web service and shows each student as a row in a
 * list. Lifecycle order matters: onCreateView finds the ListView, onActivityCreated stores the
 * host ActivityTeachIndex, and onStart reads its resources before posting the request. The success
 * callback turns the JSON "data" array into reportList, a list of string maps, then attaches
 * StudyReportAdapter. The adapter reads that list directly. Each row's two follow links open
 * detail screens for that row's userId.
 */
package com.pridalia.app.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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
import com.pridalia.app.activity.ActivityTeachDayFollow_;
import com.pridalia.app.activity.ActivityTeachIndex;
import com.pridalia.app.activity.ActivityTeachProgramFollow_;
import com.pridalia.app.utils.ActivityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentStudyReport1_3  extends Fragment{
	/**
	 * Endpoint for the POST made in getReportList; it takes the classId, start and orderBy body
	 * parameters.
	 */
	private final static String REPORTURL="http://www.school-service.example/InitTeach/struts/teach/ReportManager!getStudentList.do";
	private ListView reportListView;
	/**
	 * Rebuilt as a new list on each successful response, before the adapter is created. The
	 * adapter and the click listeners read it by row position, so it must hold one map per row.
	 */
	private List<Map<String,String>> reportList;
	
	private ActivityTeachIndex activity;
	
	/**
	 * Sent as the "start" parameter. Nothing here changes it, so every request asks from 0.
	 */
	private int start=0;
	/**
	 * Set in onStart before the request is sent, so getView can build its labels from string
	 * resources.
	 */
	private Resources res;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The cast requires the host to be an ActivityTeachIndex. getReportList reads its
		// loadingLayout and classId.
		activity=(ActivityTeachIndex) getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
		View reportLayout=inflater.inflate(R.layout.fragment_teach_report, container,false);
		reportListView=(ListView) reportLayout.findViewById(R.id.reportListView);
		return reportLayout;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Runs on every start, so the list is fetched again each time the fragment becomes
		// visible.
		res = activity.getResources();
		getReportList();
	}
	
	//POST :classId start
	public void getReportList() {
		// The loading page is dismissed in getReportSuccessfully, or in onFailure, which also
		// shows the error.
		this.activity.loadingLayout.showLoadingPage(R.string.loading);
		// The argument is the xUtils timeout in milliseconds, 10 seconds here.
		HttpUtils httpUtils = new HttpUtils(10000);
		RequestParams params = new RequestParams();
		params.addBodyParameter("classId", this.activity.classId);
		params.addBodyParameter("start", String.valueOf(this.start));
		// Asks the server to sort students by their count of days without study, largest first.
		params.addBodyParameter("orderBy", "noStudyDays desc");
		httpUtils.send(HttpRequest.HttpMethod.POST, REPORTURL, params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException e, String err) {
				Log.e("code", "code"+e.getExceptionCode());
				activity.loadingLayout.dismiss();
				Toast.makeText(activity, "加载失败", Toast.LENGTH_SHORT).show();
			}
			@Override
			public void onSuccess(ResponseInfo<String> details) {
				Log.i("resp", details.result);
				// Every value is stored as a string. userName is wrapped in parentheses so it can
				// be appended straight after userId in the row title.
				reportList = new ArrayList<Map<String,String>>();
				JSONObject o = JSON.parseObject(details.result);
				JSONArray days = o.getJSONArray("data");
				Map<String,String> tempMap = null;
				JSONObject day = null;
				Integer noStudyDays;
				String noStudyDaysS = null;
				for (int i = 0 ; i < days.size() ; i ++) {
					day = days.getJSONObject(i);
					tempMap = new HashMap<String,String>();
					tempMap.put("userId", day.getString("userId"));
					tempMap.put("userName", "("+day.getString("userName")+")");
					tempMap.put("integral", day.getString("integral"));
					tempMap.put("noStudyDays", day.getString("noStudyDays"));
					tempMap.put("lastDayStudyProgress", day.getString("lastDayStudyProgress"));

					String totalOnlineTimes = day.getString("totalOnlineTimes");
					// The server uses "-1" for a missing time, which is shown as zero time.
					if (totalOnlineTimes.equals("-1")) totalOnlineTimes = "00:00:00";
					tempMap.put("totalOnlineTimes", totalOnlineTimes);

					String totalStudyTimes = day.getString("totalStudyTimes");
					if (totalStudyTimes.equals("-1")) totalStudyTimes = "00:00:00";
					tempMap.put("totalStudyTimes", totalStudyTimes);

					String lastdayOnlineTimes = day.getString("lastdayOnlineTimes");
					if (lastdayOnlineTimes.equals("-1")) lastdayOnlineTimes = "00:00:00";
					tempMap.put("lastdayOnlineTimes", lastdayOnlineTimes);

					String lastdayStudyTimes = day.getString("lastdayStudyTimes");
					if (lastdayStudyTimes.equals("-1")) lastdayStudyTimes = "00:00:00";
					tempMap.put("lastdayStudyTimes", lastdayStudyTimes);

					String lastDayStudyProgress = day.getString("lastDayStudyProgress");
					if (lastDayStudyProgress.equals("-1")) lastDayStudyProgress = "0";
					// The raw value is kept under "lastDayStudyProgress" for the highlight test in
					// getView. The display form adds a percent sign, and "-1" shows as "0%".
					tempMap.put("lastDayStudyProgressS", lastDayStudyProgress+"%");
					
					// Buckets the day count into a display label: -1 gives "0天", 0 to 3 show the
					// bare number, up to 8 gives "4-8天", 9 to 30 gives "8-30天", and above 30 gives
					// "30天以上". For example, 12 falls into "8-30天".
					noStudyDays = Integer.valueOf(day.getString("noStudyDays"));
					if (noStudyDays != null) {
						if (noStudyDays == -1){
							noStudyDaysS = "0天"; 
						}else if (noStudyDays >= 0 && noStudyDays <=3){
							noStudyDaysS = String.valueOf(noStudyDays); 
						}else if (noStudyDays <= 8){
							noStudyDaysS = "4-8天";
						}else if (noStudyDays > 8 && noStudyDays <=30){
							noStudyDaysS = "8-30天"; 
						}else if (noStudyDays > 30){
							noStudyDaysS = "30天以上"; 
						}
					}
					tempMap.put("noStudyDaysS", noStudyDaysS);
					reportList.add(tempMap);
				}
				// Called only after the whole array has been converted, so the adapter never sees
				// a partly filled list.
				getReportSuccessfully();
			}
		});
	}
	
	/**
	 * Dismisses the loading page and binds a fresh adapter to the latest reportList.
	 */
	private void getReportSuccessfully(){
		this.activity.loadingLayout.dismiss();
		this.adapter=new StudyReportAdapter(this.activity);
		this.reportListView.setAdapter(this.adapter);
	}
	
	public StudyReportAdapter adapter;
	public class StudyReportAdapter extends BaseAdapter{
		private LayoutInflater inflater;
		public StudyReportAdapter(Context con){
			// "layout_inflater" is the string value of Context.LAYOUT_INFLATER_SERVICE.
			inflater=(LayoutInflater) con.getSystemService("layout_inflater");
		}
		@Override
		public int getCount() {
			return reportList.size();
		}
		@Override
		public Object getItem(int position) {
			return reportList.get(position);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final ViewHolder vh ;
	        // A new row has its views looked up once and kept in a ViewHolder on the row's tag. A
	        // recycled row reuses them.
	        if (convertView == null) {
	        	convertView = inflater.inflate(R.layout.list_item_old_report,null);
	            vh = new ViewHolder();
	            vh.userIdTextView = (TextView)convertView.findViewById(R.id.userIdTextView);
	            // Keeps the row's original text colors, so a highlighted row can be put back to
	            // them when it is reused.
	            vh.userIdDefaultColors = vh.userIdTextView.getTextColors();
	            vh.totalOnlineTimesTextView = (TextView)convertView.findViewById(R.id.totalOnlineTimesTextView);
	            vh.totalStudyTimesTextView = (TextView)convertView.findViewById(R.id.totalStudyTimesTextView);
	            vh.lastdayOnlineTimesTextView = (TextView)convertView.findViewById(R.id.lastdayOnlineTimesTextView);
	            vh.lastdayStudyTimesTextView = (TextView)convertView.findViewById(R.id.lastdayStudyTimesTextView);
	            vh.lastDayStudyProgressTextView = (TextView)convertView.findViewById(R.id.lastDayStudyProgressTextView);
	            vh.noStudyDaysTextView = (TextView)convertView.findViewById(R.id.noStudyDaysTextView);
	            
	            vh.dayFollowTextView = (TextView)convertView.findViewById(R.id.dayFollowTextView);
	            vh.programFollowTextView = (TextView)convertView.findViewById(R.id.programFollowTextView);
	            
	            // The row position is read from the tag, since recycled rows keep their listeners
	            vh.dayFollowTextView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						int rowPosition = (Integer) v.getTag();
						Bundle bundle = new Bundle();
						bundle.putString("userId", reportList.get(rowPosition).get("userId"));
						ActivityUtil.startBundleActivity(activity, ActivityTeachDayFollow_.class, bundle);
					}
				});
	            vh.programFollowTextView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						int rowPosition = (Integer) v.getTag();
						Bundle bundle = new Bundle();
						bundle.putString("userId", reportList.get(rowPosition).get("userId"));
						ActivityUtil.startBundleActivity(activity, ActivityTeachProgramFollow_.class, bundle);
					}
				});
	            
	            // Both listeners are attached only when the row is created, so they must not
	            // capture position.
	            convertView.setTag(vh);
	        }else {
	            vh = (ViewHolder) convertView.getTag();
	        }
	        // Re-tagged on every bind, so a recycled row's links point to the student now shown in
	        // it.
	        vh.dayFollowTextView.setTag(position);
	        vh.programFollowTextView.setTag(position);
	        
	        //是否设置为特殊学生
	        Integer noStudyDays = Integer.valueOf(reportList.get(position).get("noStudyDays").toString());
	        Integer lastDayStudyProgress = Integer.valueOf(reportList.get(position).get("lastDayStudyProgress").toString());
	        // Highlights a student in red if they have gone 5 or more days without study or
	        // reached under 60 on last-day progress. The raw values are tested, so a progress of
	        // -1 also highlights. Example: 2 days with progress 75 stays in the default color, and
	        // 6 days turns red.
	        if ( noStudyDays>=5 || (lastDayStudyProgress<60) ){
	        	vh.userIdTextView.setTextColor(Color.parseColor("#FF0000"));
	        } else {
	        	// Needed because rows are recycled; without it, a row once shown red would stay
	        	// red for later students.
	        	vh.userIdTextView.setTextColor(vh.userIdDefaultColors);
	        } 
	        // Shows the userId followed by the parenthesised name built in onSuccess.
	        vh.userIdTextView.setText(reportList.get(position).get("userId").toString()+reportList.get(position).get("userName").toString());
	        vh.totalOnlineTimesTextView.setText(res.getString(R.string.total_online_times)+reportList.get(position).get("totalOnlineTimes"));
	        vh.totalStudyTimesTextView.setText(res.getString(R.string.total_study_times) + reportList.get(position).get("totalStudyTimes").toString());
	        vh.lastdayOnlineTimesTextView.setText(res.getString(R.string.last_online_times)+reportList.get(position).get("lastdayOnlineTimes"));
	        vh.lastdayStudyTimesTextView.setText(res.getString(R.string.last_study_times)+reportList.get(position).get("lastdayStudyTimes"));
	        vh.lastDayStudyProgressTextView.setText(res.getString(R.string.last_progress)+reportList.get(position).get("lastDayStudyProgressS"));
	        // The day label comes first here and the resource text is appended, unlike the other
	        // fields, which put the label text before the value.
	        vh.noStudyDaysTextView.setText(reportList.get(position).get("noStudyDaysS") + res.getString(R.string.no_study_days));
			return convertView;
		}
		
	}
	
	/**
	 * Caches one row's views, plus the title's default colors taken when the row is first
	 * inflated.
	 */
	public class ViewHolder{
		public TextView userIdTextView;
		public ColorStateList userIdDefaultColors;
		public TextView totalOnlineTimesTextView;
		public TextView totalStudyTimesTextView;
		public TextView lastdayOnlineTimesTextView;
		public TextView lastdayStudyTimesTextView;
		public TextView lastDayStudyProgressTextView;
		public TextView noStudyDaysTextView;
		
		public TextView dayFollowTextView;
		public TextView programFollowTextView;
	}
}
