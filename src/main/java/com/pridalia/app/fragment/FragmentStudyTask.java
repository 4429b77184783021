/*
 * Shows a teacher's class as a list of students and, when one is tapped, opens a centered popup
 * listing that student's study plans. onStart measures the screen and posts the class id. The
 * reply fills studentList and installs StudyTaskAdapter on the main list. A tap builds the popup
 * once and reuses its views, then requests that student's plans; that reply fills taskList and
 * sets TaskListAdapter on the popup's list. While the popup is open the activity window is dimmed,
 * and it is restored when the popup is dismissed.
 */
package com.pridalia.app.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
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
import com.pridalia.app.activity.ActivityTeachIndex;
import com.pridalia.app.activity.ActivityTeachSendMessage_;
import com.pridalia.app.utils.ActivityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentStudyTask extends Fragment {

	/**
	 * Set in onActivityCreated. init and both requests read it, so they depend on that callback
	 * having run first, which holds for onStart.
	 */
	private ActivityTeachIndex activity;
	
	/**
	 * taskListView shows the students. userTasksListView lives inside the popup and stays null
	 * until the first showPopupWindow call.
	 */
	private ListView taskListView, userTasksListView; // 列表
	
	//存储用户ID、姓名
	private List<Map<String, String>> studentList; 
	//任务
	private List<Map<String, Object>> taskList; 
	

	private LayoutInflater mLayoutInflater;
	private Resources res;

	private Display display;

	/**
	 * Measured from the default display on every onStart. The popup takes 80% of each, so a
	 * 1080x1920 screen gives an 864x1536 popup.
	 */
	private int mScreenWidth, mScreenHeight; // 屏幕宽高
	
	//查看任务弹出框
	private PopupWindow taskPopWindow;
	
	/**
	 * Popup child views, looked up once when the popup is first created and then reused for every
	 * later student.
	 */
	private TextView noTaskTextView;
	private Button sendMsgButton;
	
	//获取学生列表地址
	private static final String GETUSRLISTURL = "http://www.school.example/InitTeach/struts/teach/UserManager!getUserByTeacher.do";
	//获取学生任务列表地址
	private static final String GETPLANLISTURL = "http://www.school.example/InitTeach/struts/teach/UserPlanManager!getUserPlanList.do";
	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		activity=(ActivityTeachIndex) getActivity();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View taskLayout=inflater.inflate(R.layout.fragment_task, container, false);
		taskListView=(ListView) taskLayout.findViewById(R.id.taskListView);
		return taskLayout;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Runs on every start, so coming back to the fragment measures the screen again and
		// reloads the student list from the server.
		init();
		getStudentList();
	}

	private void init() {
		mLayoutInflater=LayoutInflater.from(activity);
		res = activity.getResources();
		display=activity.getWindowManager().getDefaultDisplay();
		Point size=new Point();
		display.getSize(size);
		mScreenWidth=size.x;
		mScreenHeight=size.y;
	}
	
	public void getStudentList(){
		// The constructor argument is the connection timeout in milliseconds, so this is 10
		// seconds.
		HttpUtils httpUtils=new HttpUtils(10000);
		RequestParams params=new RequestParams();
		params.addBodyParameter("classId", activity.classId);
		httpUtils.send(HttpRequest.HttpMethod.POST, GETUSRLISTURL, params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
			}

			@Override
			public void onSuccess(ResponseInfo<String> info) {
				Log.i("stulist", info.result);
				// A fresh list replaces any earlier one, so a reload does not append duplicates.
				// The adapter reads this field directly.
				studentList= new ArrayList<Map<String,String>>();
				JSONArray array=JSON.parseObject(info.result).getJSONArray("rows");
				for(int i=0;i<array.size();i++){
					JSONObject stuObj=array.getJSONObject(i);
					Map<String, String> tempMap=new HashMap<String,String>();
					tempMap.put("userId", stuObj.getString("userId"));
					// The name is stored already wrapped in parentheses, so a userName of abc is
					// shown as "(abc)".
					tempMap.put("userName", "("+stuObj.getString("userName")+")");
					studentList.add(tempMap);
				}
				getStudentListSuccessfully();
			}
		});
	}
	/**
	 * Called only after studentList is filled, and a new adapter is installed on every successful
	 * load. The click position indexes studentList directly because the list has no header rows.
	 */
	private void getStudentListSuccessfully(){
		taskListView.setAdapter(new StudyTaskAdapter(activity));
		taskListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				//设置学生ID
				activity.app.receiveUser=studentList.get(position).get("userId");
				// The chosen userId is stored on the activity's app object before the popup opens.
				showPopupWindow(position);
			}
		});
	}
	
	
	/**
	 * Fetches one student's plans by posting userPlan.studentId. Both callbacks write to
	 * noTaskTextView and userTasksListView, so showPopupWindow must have created the popup before
	 * this is called, which it does.
	 */
	private void getStudentTask(final String userId){
		HttpUtils httpUtils=new HttpUtils(10000);
		RequestParams params=new RequestParams();
		params.addBodyParameter("userPlan.studentId", userId);
		httpUtils.send(HttpRequest.HttpMethod.POST, GETPLANLISTURL, params,new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				noTaskTextView.setText(R.string.get_task_failed);
				noTaskTextView.setVisibility(View.VISIBLE);
			}

			@Override
			public void onSuccess(ResponseInfo<String> info) {
				Log.i("resp",info.result);
				taskList=new ArrayList<Map<String,Object>>();
				
				JSONArray array=JSON.parseObject(info.result).getJSONArray("rows");
				Log.i("size", "size:"+array.size());
				// The message is toggled before the loop. A student with no plans sees the no-task
				// text, and a student with plans hides any text left by an earlier student in the
				// reused popup.
				if(array.size()==0){
					noTaskTextView.setText(R.string.no_task);
					noTaskTextView.setVisibility(View.VISIBLE);
				}else{
					noTaskTextView.setVisibility(View.GONE);
				}
				for(int i=0;i<array.size();i++){
					JSONObject task=array.getJSONObject(i);
					// Every field is copied as a string with getString, so absent keys become null
					// values that the adapter's text helper renders as empty.
					Map<String, Object> tempMap=new HashMap<String,Object>();
					tempMap.put("userId", task.getString("userId"));
					tempMap.put("userName", task.getString("userName"));
					tempMap.put("planId", task.getString("planId"));
					tempMap.put("deviceType", task.getString("deviceType"));
					tempMap.put("programCNName", task.getString("programCNName"));
					tempMap.put("unitNames", task.getString("unitNames"));
					tempMap.put("itemCount", task.getString("itemCount"));
					tempMap.put("startDate", task.getString("startDate"));
					tempMap.put("endDate", task.getString("endDate"));
					tempMap.put("finishTime", task.getString("finishTime"));
					taskList.add(tempMap);
				}
				// A new adapter on each reply replaces the previous student's rows in the shared
				// popup list.
				userTasksListView.setAdapter(new TaskListAdapter());
			}
		});
	}
	
	// 显示popupwindow
	private void showPopupWindow(int position) {
		// The popup and its child views are created once and cached. Later taps only request new
		// data and show the popup again.
		if (taskPopWindow == null) {
			final View contentView = mLayoutInflater.inflate(
					R.layout.popup_task, null);
			taskPopWindow = new PopupWindow(contentView,
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			
			userTasksListView = (ListView) contentView
					.findViewById(R.id.taskListView);		
			noTaskTextView=(TextView) contentView.findViewById(R.id.noTaskTextView);
			sendMsgButton=(Button) contentView.findViewById(R.id.sendMsgButton);
		}
		// The request is sent before the popup is shown. The popup keeps whatever rows the
		// previous student left until this reply sets a new adapter.
		getStudentTask(studentList.get(position).get("userId"));
		// 设置背景
		taskPopWindow.setBackgroundDrawable(res
				.getDrawable(R.drawable.popup_window_bg));
		
		// 设置宽、高
		taskPopWindow.setWidth(mScreenWidth * 8 / 10);
		taskPopWindow.setHeight(mScreenHeight * 8 / 10);

		// 设置背景色半透明
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		// Dims the whole activity window behind the popup. The dismiss listener below sets alpha
		// back to 1.
		lp.alpha = 0.4f;
		activity.getWindow().setAttributes(lp);
		
		// 设置可以获得焦点
		taskPopWindow.setOutsideTouchable(true);
		// With a background drawable set, focusable plus outside-touchable lets a tap outside the
		// popup or the back key dismiss it, which fires the alpha restore.
		taskPopWindow.setFocusable(true);
			
	
		// Anchored to the activity's fragment_container view and centered with no offset.
		taskPopWindow.showAtLocation((View) activity.findViewById(R.id.fragment_container),
				Gravity.CENTER, 0, 0);

		taskPopWindow.setAnimationStyle(R.style.PopupAnimation);
		// update() pushes the animation style, set after showAtLocation, to the popup that is
		// already showing.
		taskPopWindow.update();

		// This listener and the button listener are set again on every show. Each replaces the
		// previous one, so they never pile up.
		taskPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			
			@Override
			public void onDismiss() {
				// 恢复背景不透明
				WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
				lp.alpha = 1f;
				activity.getWindow().setAttributes(lp);
			}
		});
		
		sendMsgButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ActivityUtil.justStartActivity(activity, ActivityTeachSendMessage_.class);
			}
		});
	}
	
	
	
	/**
	 * Binds taskList rows to list_item_task views, reusing recycled rows through the ViewHolder
	 * kept in each view's tag.
	 */
	class TaskListAdapter extends BaseAdapter {

		/**
		 * Turns a missing value into an empty string so labels never show the word null. For
		 * example, a row with no endDate shows "起始日期:<start>--".
		 */
		private String text(Object value) {
			return value == null ? "" : value.toString();
		}

		@Override
		public int getCount() {
			return taskList.size();
		}

		@Override
		public Object getItem(int position) {
			return taskList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder vh;
			if (convertView == null) {
				convertView = mLayoutInflater.inflate(R.layout.list_item_task,
						null);
				vh = new ViewHolder();
				vh.programCNNameTextView = (TextView) convertView
						.findViewById(R.id.programCNNameTextView);
				vh.deviceTypeTextView = (TextView) convertView
						.findViewById(R.id.deviceTypeTextView);
				vh.unitStatusTextView = (TextView) convertView
						.findViewById(R.id.unitStatusTextView);
				vh.itemCountTextView = (TextView) convertView
						.findViewById(R.id.itemCountTextView);
				vh.startAndEndDateTextView = (TextView) convertView
						.findViewById(R.id.startAndEndDateTextView);
				vh.finishTimeTextView = (TextView) convertView
						.findViewById(R.id.finishTimeTextView);
				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}
			// taskList is read at bind time, so each getView call uses the list set by the latest
			// reply.
			Map<String, Object> map = taskList.get(position);
			vh.programCNNameTextView.setText("课程名称:"
					+ text(map.get("programCNName")));
			vh.deviceTypeTextView.setText("模块名称:"
					+ text(map.get("deviceType")));
			vh.itemCountTextView.setText("任务数量:"
					+ text(map.get("itemCount")));
			// Start and end dates share one view, joined by "--".
			vh.startAndEndDateTextView.setText("起始日期:"
					+ text(map.get("startDate")) + "--"
					+ text(map.get("endDate")));
			vh.finishTimeTextView.setText("完成日期:"
					+ text(map.get("finishTime")));
			return convertView;
		}
	}

	public class ViewHolder {

		public TextView programCNNameTextView;
		public TextView deviceTypeTextView;
		public TextView unitStatusTextView;
		public TextView itemCountTextView;
		public TextView startAndEndDateTextView;
		public TextView finishTimeTextView;
		public TextView taskDetailsTextView;
	}
	
	
	//学生列表数据适配器
		public class StudyTaskAdapter extends BaseAdapter{
			private LayoutInflater inflater;
			/**
			 * The inflater comes from the system service of the context passed in, which is the
			 * hosting activity.
			 */
			public StudyTaskAdapter(Context context){
				inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
				ViewHolder2 studentHolder;
				if(convertView==null){
					convertView=inflater.inflate(R.layout.list_item_task_student, null);
					studentHolder=new ViewHolder2();
					studentHolder.userIdTextView=(TextView) convertView.findViewById(R.id.userIdTextView);
					studentHolder.userNameTextView=(TextView) convertView.findViewById(R.id.userNameTextView);
					convertView.setTag(studentHolder);
				}else{
					studentHolder=(ViewHolder2) convertView.getTag();
				}
				// Both values are the strings stored in getStudentList, so the userName already
				// carries its parentheses.
				studentHolder.userIdTextView.setText(studentList.get(position).get("userId").toString());
				studentHolder.userNameTextView.setText(studentList.get(position).get("userName").toString());
				return convertView;
			}		
		}
		public class ViewHolder2{
			public TextView userIdTextView;
			public TextView userNameTextView;
		}
	
}
