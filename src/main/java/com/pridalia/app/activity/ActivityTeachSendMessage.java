/*
 * Lets a teacher pick message recipients from their classes and students and post a titled message
 * to the server. The class list comes from the shared app object. The first time the recipient
 * picker opens, each class's students are fetched one request at a time, chained through the index
 * field, and appended to childrenList. Once every class has loaded, the expandable list adapter is
 * attached. The checked flags stored in the group and child maps are the only selection state.
 * Confirming the picker turns those flags into the comma-terminated id strings that sendMsg posts.
 */
package com.pridalia.app.activity;

import android.content.res.Resources;
import android.graphics.Point;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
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
import com.pridalia.app.ActivityBase;
import com.pridalia.app.R;
import com.pridalia.app.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_send_message)
public class ActivityTeachSendMessage extends ActivityBase {
	private LayoutInflater mLayoutInflater;
	private PopupWindow studentListPopWindow;
	//获取学生列表的URL
	private static final String GET_URL = "http://www.app-server.example/InitTeach/struts/teach/UserManager!getUserByTeacher.do";
	// 发送信息的URL
	private static final String SEND_URL = "http://www.app-server.example/InitTeach/struts/teach/MessageManager!insertMessage.do";
	private Resources res;
	private Display display;
	/**
	 * Screen size in pixels, read once in init; the picker popup is sized to 80% of each
	 * dimension.
	 */
	private int mScreenWidth;
	private int mScreenHeight;
	@ViewById(R.id.titleTextView)
	TextView titleTextView;
	@ViewById
	TextView userIdTextView;//收件人
	@ViewById(R.id.sendMsgButton)
	Button sendMsgButton;

	private ExpandableListView recipientExpandListView;
	private Button confirmButton;
	@ViewById(R.id.titleEditText)
	EditText titleEditText;//信息抬头
	@ViewById
	EditText contentEditText;//信息内容
	//要发送到班级的id
	private String classIds = "";
	//要发到个人的id
	private String userIds = "";
	//班级列表
	private List<Map<String, Object>> groupList = null;
	//班级学生数组
	private List<List<Map<String, Object>>> childrenList = null;
	private MyExpandAdapter adapter;
	//收件人名称拼接
	private StringBuilder receiversBuilder;

	@AfterViews
	void init() {
		titleTextView.setText(R.string.send_messages);
		//初始化变量
		groupList = app.classList;
		// Every class starts unchecked, and the rest of the code casts this key to Boolean, so it
		// must be present before any row is drawn.
		for(int i = 0; i < groupList.size(); i++) {
			groupList.get(i).put("isGroupChecked", false);
		}
		mLayoutInflater = LayoutInflater.from(this);
		res = getResources();
		display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
		mScreenWidth = size.x;
		mScreenHeight = size.y;
		// Only the label is prefilled; classIds and userIds stay empty until recipients are
		// confirmed in the picker.
		if(app.receiveUser != null)
			userIdTextView.setText(app.receiveUser);
	}
	
	@Click(R.id.userIdTextView)
	void selectUser() {
		showPopupWindow();
	}
	
	@Click(R.id.sendMsgButton)
	void sendMsg() {
		// The label moves from sending to send on success or to try again on failure, so it shows
		// the outcome of the last attempt.
		sendMsgButton.setText(R.string.sending);
		RequestParams params = new RequestParams();
		// The sender id is posted twice, under two parameter names, with msgtype fixed at "0".
		params.addBodyParameter("sendID", app.userId);
		params.addBodyParameter("sendID2", app.userId);
		// Both id strings are sent exactly as confirmUserList left them, trailing comma included,
		// or empty if the picker was never confirmed.
		params.addBodyParameter("classIds", classIds);
		params.addBodyParameter("userIds", userIds);
		Log.i("userId", app.userId);
		Log.i("classIds", classIds);
		Log.i("userIds", userIds);
		params.addBodyParameter("msgtype", "0");
		params.addBodyParameter("titleTxt", titleEditText.getText().toString().trim());
		params.addBodyParameter("textareaID", contentEditText.getText().toString().trim());
		utils.send(HttpRequest.HttpMethod.POST, SEND_URL, params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException exception, String strMsg) {
				 Log.e("error", strMsg);
                Log.e("error", "code" + exception.getExceptionCode());
				sendMsgButton.setText(R.string.try_again);
				ToastUtil.showShortToast(ActivityTeachSendMessage.this, R.string.send_failed);
			}
			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				sendMsgButton.setText(R.string.send);
				ToastUtil.showShortToast(ActivityTeachSendMessage.this, R.string.send_success);
			}
		});
	}
	
	@Click(R.id.finishIcon)
	void finishActivity() {
		this.finish();
	}
	
	private void showPopupWindow() {
		// The popup and its data load are built lazily and only once. A failed student request
		// nulls the popup, so the next tap rebuilds it and restarts loading from class 0.
		if(studentListPopWindow == null) {
			View contentView = mLayoutInflater.inflate(R.layout.popup_select_student, null);
			studentListPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			recipientExpandListView = (ExpandableListView) contentView.findViewById(R.id.recipientExpandListView);
			confirmButton = (Button) contentView.findViewById(R.id.confirmButton);
			childrenList = new ArrayList<List<Map<String, Object>>>();
			index = 0;
			// With no classes there is nothing to fetch, so the adapter is bound at once;
			// otherwise the request chain starts at class 0 and binds the adapter when it
			// finishes.
			if(groupList.isEmpty())
				getAllSuccess();
			else
				getStudentList(groupList.get(index).get("classId").toString());
		}
		// The listener is set again on every show. It reads the current flags into the id strings
		// before dismissing.
		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				confirmUserList();
				studentListPopWindow.dismiss();
			}
		});
		studentListPopWindow.setBackgroundDrawable(res.getDrawable(R.drawable.popup_window_bg));
		// Integer arithmetic: a 1080x1920 screen gives a 864x1536 popup.
		studentListPopWindow.setWidth(mScreenWidth * 8 / 10);
		studentListPopWindow.setHeight(mScreenHeight * 8 / 10);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// Dims the activity behind the popup; the dismiss listener below restores full opacity.
		lp.alpha = 0.4f;
		getWindow().setAttributes(lp);
		studentListPopWindow.setOutsideTouchable(true);
		studentListPopWindow.setFocusable(true);
		studentListPopWindow.showAtLocation((View) findViewById(R.id.userIdTextView), Gravity.CENTER, 0, 0);
		studentListPopWindow.setAnimationStyle(R.style.PopupAnimation);
		studentListPopWindow.update();
		studentListPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				lp.alpha = 1.0f;
				getWindow().setAttributes(lp);
			}
		});
	}
	//确定选择收件人
	private void confirmUserList() {
		receiversBuilder = new StringBuilder();
		classIds = "";
		userIds = "";
		// A checked class contributes its id and name, and its students are skipped, since the
		// whole class is addressed. Otherwise each checked student contributes a user id. For
		// example, class "3"/"Class1" checked plus student "s7" checked in another class gives
		// classIds "3,", userIds "s7," and the label "Class1,s7".
		for(int i = 0; i < groupList.size(); i++) {
			Boolean isGroupChecked = (Boolean) groupList.get(i).get("isGroupChecked");
			if(isGroupChecked) {
				String classId = (String) groupList.get(i).get("classId");
				String className = (String) groupList.get(i).get("className");
				classIds += classId + ",";
				receiversBuilder.append(className + ",");
			} else if(i < childrenList.size()) {
				List<Map<String, Object>> positionList = childrenList.get(i);
				for(int j = 0; j < positionList.size(); j++) {
					Boolean isChildChecked = (Boolean) positionList.get(j).get("isChildChecked");
					if(isChildChecked) {
						String userId = (String) positionList.get(j).get("userId");
						userIds += userId + ",";
						receiversBuilder.append(userId + ",");
					}
				}
			}
		}
		// 去掉末尾的逗号
		if(receiversBuilder.length() > 0)
			userIdTextView.setText(receiversBuilder.subSequence(0, receiversBuilder.length() - 1));
		else
			userIdTextView.setText("");
	}


	//异步获取每个班级的学生信息到班级学生数组
	public void getStudentList(String classId) {
		// Timeout of 10000 ms for this client.
		HttpUtils utils = new HttpUtils(10000);
		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", app.userId);
		params.addBodyParameter("classId", classId);
		utils.send(HttpRequest.HttpMethod.POST, GET_URL, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String strMsg) {
                Log.e("code", "code: " + error.getExceptionCode());
                // On failure, the chain stops and the popup is discarded so the next open starts a
                // fresh load.
                if(studentListPopWindow != null) {
                	studentListPopWindow.dismiss();
                	studentListPopWindow = null;
                }
            }
            @Override
            public void onSuccess(ResponseInfo<String> info) {
                List<Map<String, Object>> studentList = new ArrayList<Map<String, Object>>();
                Log.i("classStudent", info.result);
                JSONArray array;
                JSONObject obj = JSON.parseObject(info.result);
                // Expects an object with a "rows" array of students, each carrying userId and
                // userName.
                array = obj.getJSONArray("rows");
                for (int i = 0; i < array.size(); i++) {
                    obj = array.getJSONObject(i);
                    Map<String, Object> tempMap = new HashMap<String, Object>();
                    tempMap.put("userId", obj.getString("userId"));
                    // The name is stored already wrapped in parentheses for display in the child
                    // row.
                    tempMap.put("userName", "(" + obj.getString("userName") + ")");
                    tempMap.put("isChildChecked", false);
                    studentList.add(tempMap);
                }
                // Appending works as positional storage only because each request starts after the
                // previous one succeeds, so this list lands at position index.
                childrenList.add(studentList);
                index++;
                // After the last class, the adapter is bound; otherwise the next class is fetched.
                // Three classes mean three sequential requests, with index ending at 3.
                if(index >= groupList.size())
                	getAllSuccess();
                else
                	getStudentList(groupList.get(index).get("classId").toString());
            }
        });
	}
	/**
	 * Cursor into groupList for the sequential student requests; reset to 0 when the popup is
	 * first built.
	 */
	private int index;
	//所有班级学生全部查询完毕
	private void getAllSuccess() {
		adapter = new MyExpandAdapter();
		recipientExpandListView.setAdapter(adapter);
		recipientExpandListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				// Flips the tapped student's flag, then recomputes the class flag so the class
				// checkbox reflects the full selection.
				Boolean isChildChecked = (Boolean) childrenList.get(groupPosition).get(childPosition).get("isChildChecked");
                childrenList.get(groupPosition).get(childPosition).put("isChildChecked", !isChildChecked);
                monitorChildChange(groupPosition);
				// Returning false leaves the click unconsumed, so the list's default child
				// handling still runs.
				return false;
			}
		});
	}
	//监听班级内学生是否全部选中
	private void monitorChildChange(int groupPosition) {
		// The class becomes checked only if every student is checked; the first unchecked one sets
		// false and stops. For 3 students with 2 checked, the result is false. With no students,
		// the loop never runs and the flag keeps its old value.
		List<Map<String, Object>> positionList = childrenList.get(groupPosition);
		for(int i = 0; i < positionList.size(); i++) {
			Boolean isChildChecked = (Boolean) positionList.get(i).get("isChildChecked");
			if(!isChildChecked) {
				groupList.get(groupPosition).put("isGroupChecked", false);
				break;
			}
			groupList.get(groupPosition).put("isGroupChecked", true);
		}
		// Redraws all rows so the class and student checkboxes show the new flags.
		adapter.notifyDataSetChanged();
	}
	// 二级选项适配器
	class MyExpandAdapter extends BaseExpandableListAdapter {
		@Override
		public int getGroupCount() {
			return groupList.size();
		}
		@Override
		public int getChildrenCount(int groupPosition) {
			// Assumes childrenList has an entry for every class, which holds once the adapter is
			// bound after all requests succeed.
			return childrenList.get(groupPosition).size();
		}

		@Override
		public Object getGroup(int groupPosition) {
			return groupList.get(groupPosition);
		}
		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return childrenList.get(groupPosition).get(childPosition);
		}
		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}
		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public boolean hasStableIds() {
			return true;
		}
		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			ViewHolder vh;
			if (convertView == null) {
				vh = new ViewHolder();
				convertView = mLayoutInflater.inflate(
						R.layout.expand_item_receiver_group, null);
				convertView.setTag(vh);
				vh.groupCheckBox = (CheckBox) convertView
						.findViewById(R.id.groupCheckBox);
				vh.classNameTextView = (TextView) convertView
						.findViewById(R.id.classNameTextView);
				vh.arrowImageView = (ImageView) convertView
						.findViewById(R.id.arrowImageView);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}
			// Rows are recycled, so a new listener carrying this row's position is set on every
			// bind rather than once at inflation.
			vh.groupCheckBox.setOnClickListener(new OnGroupItemClicked(
					groupPosition));
			vh.classNameTextView.setText(groupList.get(groupPosition)
					.get("className").toString());

			// Swaps the arrow icon to match the expanded state.
			if (isExpanded) {
				vh.arrowImageView
						.setBackgroundResource(R.drawable.list_arr_down);
			} else {
				vh.arrowImageView.setBackgroundResource(R.drawable.list_arr);
			}
			Boolean isGroupChecked = (Boolean) groupList.get(groupPosition).get(
					"isGroupChecked");
			// The checkbox is driven from the stored flag on every bind, so a recycled view never
			// shows a stale state.
			vh.groupCheckBox.setChecked(isGroupChecked);
			return convertView;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			ViewHolder vh;
			if (convertView == null) {
				vh = new ViewHolder();
				convertView = mLayoutInflater.inflate(
						R.layout.expand_item_receiver_child, null);
				vh.childCheckBox = (CheckBox) convertView
						.findViewById(R.id.childCheckBox);
				vh.userIdTextView = (TextView) convertView
						.findViewById(R.id.userIdTextView);
				vh.firstNameTextView = (TextView) convertView
						.findViewById(R.id.firstNameTextView);
				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}
			vh.userIdTextView.setText(childrenList.get(groupPosition)
					.get(childPosition).get("userId").toString());
			vh.firstNameTextView.setText(childrenList.get(groupPosition)
					.get(childPosition).get("userName").toString());
			Boolean isChildChecked = (Boolean) childrenList.get(groupPosition)
					.get(childPosition).get("isChildChecked");
			vh.childCheckBox.setChecked(isChildChecked);

			return convertView;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}
	}

	/**
	 * One holder type serves both row layouts; group rows fill only the class fields and child
	 * rows fill only the student fields.
	 */
	public class ViewHolder {
		// 班级
		public CheckBox groupCheckBox;
		public TextView classNameTextView;
		public ImageView arrowImageView;
		// 学生
		public CheckBox childCheckBox;
		public TextView userIdTextView;
		public TextView firstNameTextView;
	}

	// 组监听
	class OnGroupItemClicked implements View.OnClickListener {
		private int groupPosition;

		public OnGroupItemClicked(int groupPosition) {
			this.groupPosition = groupPosition;
		}

		@Override
		public void onClick(View v) {
			// Toggles the class and forces every student to the new value. Unchecking a class
			// whose 3 students were all checked unchecks all 3, which keeps the class flag
			// consistent with the rule in monitorChildChange.
			List<Map<String, Object>> positionList = childrenList
					.get(groupPosition);
			// 反选状态
			Boolean isGroupChecked = (Boolean) groupList.get(groupPosition).get(
					"isGroupChecked");
			groupList.get(groupPosition).put("isGroupChecked", !isGroupChecked);
			for (int i = 0; i < positionList.size(); i++) {
				positionList.get(i).put("isChildChecked", !isGroupChecked);
			}
			adapter.notifyDataSetChanged();
		}
	}
}
