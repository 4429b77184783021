/*
 * Shows the teacher's message list from the server and opens a chat or compose screen from it; a
 * selection mode lets the teacher delete several messages at once. onStart calls getMessageList,
 * which POSTs for the first 20 rows and flattens each JSON row, with its replies, into a map in
 * messageList. getMessageListSuccess then builds a fresh adapter and installs the click handlers.
 * messageList is shared state: getView reads it and also writes the derived keys "single",
 * "msgType" and "title"; the checkboxes and select-all write "isChecked"; deleteMessage reads it;
 * and the same list object is handed to activity.app.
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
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
import com.pridalia.app.activity.ActivityTeachChat_;
import com.pridalia.app.activity.ActivityTeachIndex;
import com.pridalia.app.activity.ActivityTeachSendMessage_;
import com.pridalia.app.utils.ActivityUtil;
import com.pridalia.app.utils.ToastUtil;
import com.pridalia.app.view.RoundImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentCommunicate extends Fragment implements
		View.OnClickListener {

	/**
	 * Rows from the last successful fetch, rebuilt from scratch on every load. It stays null until
	 * the first load completes, so cancelDelete, deleteMessage and select-all need a completed
	 * load before they run.
	 */
	private List<Map<String, Object>> messageList;
	private ListView messageListView;
	private MessageListAdapter messageAdapter;

	private ActivityTeachIndex activity;
	public FragmentStudentList.StudentListAdapter adapter;

	private RelativeLayout newMessageLayout;
	private Button newMessageButton;
	private Button cancelButton;
	private Button deleteButton;
	private Button selectAllButton;

	/**
	 * True while selection mode is on. getView reads it on every bind to show or hide each row's
	 * checkbox.
	 */
	private boolean showCheckBox;

	private static final String MESSAGE_URL = "http://www.school.example/InitTeach/struts/teach/MessageManager!getMessageList.do";
	private static final String DELETE_URL = "http://www.school.example/InitTeach/struts/teach/MessageManager!deleteMessageTea.do";

	/**
	 * Values of selectButtonStatus, naming the action the select-all button performs on its next
	 * click. The int field defaults to 0, so the first click selects every row.
	 */
	private static final int STATUS_SELECT_ALL = 0;
	private static final int STATUS_DISSELECT_ALL = 1;

	private int selectButtonStatus;

	/**
	 * Reused buffer for the comma-separated ids to delete. deleteMessage empties it before each
	 * use.
	 */
	private StringBuilder deleteBuilder;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Cached host activity. Its loadingLayout, app and systemBack are used everywhere below,
		// and onActivityCreated runs before onStart triggers the first request.
		activity = (ActivityTeachIndex) getActivity();

	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View messageListLayout = inflater.inflate(R.layout.fragment_comm, container, false);

		messageListView = (ListView) messageListLayout
				.findViewById(R.id.messageListView);
		newMessageLayout = (RelativeLayout) messageListLayout
				.findViewById(R.id.newMessageLayout);
		newMessageButton = (Button) messageListLayout
				.findViewById(R.id.newMessageButton);
		cancelButton = (Button) messageListLayout
				.findViewById(R.id.cancelButton);
		deleteButton = (Button) messageListLayout
				.findViewById(R.id.deleteButton);
		selectAllButton = (Button) messageListLayout
				.findViewById(R.id.selectAllButton);

		newMessageButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		selectAllButton.setOnClickListener(this);

		deleteBuilder = new StringBuilder();

		return messageListLayout;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Reloads every time the fragment becomes visible, so returning from the chat or compose
		// screen refreshes the list.
		getMessageList();
	}

	/**
	 * Formats the current date as yyyy-MM-dd. It is compared with the date part of msgtime and
	 * sent as userDate in the delete request.
	 */
	private String getTodayDate() {
		Date date = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String today = sdf.format(date);

		return today;
	}

	class MessageListAdapter extends BaseAdapter {
		LayoutInflater mLayoutInflater;

		public MessageListAdapter(Context context) {
			mLayoutInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return messageList.size();
		}

		@Override
		public Object getItem(int position) {
			return messageList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View view, ViewGroup group) {

			ViewHolder vh;
			if (view == null) {
				vh = new ViewHolder();
				view = mLayoutInflater.inflate(R.layout.list_item_message, null);
				vh.headImg = (RoundImageView) view.findViewById(R.id.headImage);
				vh.firstNameTextView = (TextView) view
						.findViewById(R.id.firstNameTextView);
				vh.subjectTextView = (TextView) view
						.findViewById(R.id.subjectTextView);
				vh.statusTextView = (TextView) view
						.findViewById(R.id.statusTextView);
				vh.sendDateTextView = (TextView) view
						.findViewById(R.id.sendDateTextView);
				vh.checkBoxLayout = (RelativeLayout) view
						.findViewById(R.id.checkBoxLayout);
				vh.selectCheckBox = (CheckBox) view
						.findViewById(R.id.selectCheckBox);

				// The listener is attached only when a row is first inflated. Rows are recycled,
				// so it reads the position from the checkbox tag instead of capturing position.
				vh.selectCheckBox
						.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

							@Override
							public void onCheckedChanged(
									CompoundButton buttonView, boolean isChecked) {
								// 复用的行以tag记录当前对应的位置
								int checkedPosition = (Integer) buttonView.getTag();
								if (isChecked) {
									messageList.get(checkedPosition).put("isChecked",
											true);
								} else {
									messageList.get(checkedPosition).put("isChecked",
											false);
								}

							}
						});
				view.setTag(vh);
			} else {
				vh = (ViewHolder) view.getTag();
			}
			// Refreshed on every bind, before setChecked below, so the listener that setChecked
			// fires updates the map of the row now shown.
			vh.selectCheckBox.setTag(position);

			// These casts rely on onSuccess storing replyTotalCount and msgStatus through
			// getIntValue. The other fields were stored as strings.
			int replyTotalCount = (Integer) messageList.get(position).get(
					"replyTotalCount");

			int msgStatus = (Integer) messageList.get(position).get("msgStatus");

			String user_id = messageList.get(position).get("user_id")
					.toString();

			String firstName = messageList.get(position).get("first_name")
					.toString();

			String muser_id = messageList.get(position).get("muser_id")
					.toString();

			String subject = messageList.get(position).get("subject")
					.toString();

			String msgtime = messageList.get(position).get("msgtime")
					.toString();

			String replyCount = messageList.get(position).get("replyCount")
					.toString();

			Boolean isChecked = (Boolean) messageList.get(position).get(
					"isChecked");

			boolean single;

			// More than one recipient marks a group message; 0 or 1 is treated as single. The
			// result is stored under "single" alongside the row's other fields.
			if (replyTotalCount > 1) {
				vh.headImg.setImageResource(R.drawable.multi_icon);
				messageList.get(position).put("single", false);
				single = false;
			} else {
				vh.headImg.setImageResource(R.drawable.single_icon);
				messageList.get(position).put("single", true);
				single = true;
			}

			// If the current user started the message, the heading names the recipient, plus "等3人"
			// when replyTotalCount is 3 for a group message. Otherwise it names the sender.
			// msgType is 0 for outgoing messages and 1 for incoming ones, which is the opposite of
			// the codes given to replies in onSuccess.
			if (muser_id.equals(activity.app.userId)) {
				messageList.get(position).put("msgType", 0);
				if (single) {
					vh.firstNameTextView.setText("发至:" + user_id + "(" + firstName
							+ ")");
				} else {
					vh.firstNameTextView.setText("发至:" + user_id + "(" + firstName
							+ ")" + "等" + replyTotalCount + "人");
				}

			} else {
				messageList.get(position).put("msgType", 1);
				vh.firstNameTextView.setText("来自:" + muser_id + "("
						+ firstName + ")");
			}

			// Saves the rendered heading so onItemClick can pass it as the chat title.
			messageList.get(position).put("title",vh.firstNameTextView.getText());

			vh.subjectTextView.setText(subject);

			// Single messages map status codes 0, 1 and 4 to unread, read and replied. Any other
			// code leaves the label as it was.
			if (single) {
				switch (msgStatus) {
				case 0:
					vh.statusTextView.setText("未读");
					break;
				case 1:
					vh.statusTextView.setText("已读");
					break;
				case 4:
					vh.statusTextView.setText("已回复");
					break;
				default:
					break;
				}
			} else {
				// Group messages show how many recipients replied instead of a read status.
				vh.statusTextView.setText(replyCount + "人已回复");
			}

			// msgtime is split on its space into a date and a time. A message sent today shows
			// part of the time; an older one shows only its date.
			String dates[] = msgtime.split(" ");
			// 如果发送日期为当天则不显示日期
			if (dates[0].equals(getTodayDate())) {
				vh.sendDateTextView.setText(dates[1].substring(0,
						dates[0].length() - 2));
			} else {
				vh.sendDateTextView.setText(dates[0]);
			}

			// The checkbox is set from the map on every bind because a recycled checkbox keeps its
			// last state. INVISIBLE keeps the column's space, so row layout does not shift.
			if (showCheckBox) {
				vh.checkBoxLayout.setVisibility(View.VISIBLE);
				if (isChecked) {
					vh.selectCheckBox.setChecked(true);
				} else {
					vh.selectCheckBox.setChecked(false);
				}
			} else {
				vh.checkBoxLayout.setVisibility(View.INVISIBLE);
			}
			return view;
		}

	}

	public class ViewHolder {
		public RoundImageView headImg;
		public TextView firstNameTextView;
		public TextView subjectTextView;
		public TextView statusTextView;
		public TextView sendDateTextView;
		public RelativeLayout checkBoxLayout;
		public CheckBox selectCheckBox;
	}

	/**
	 * Shows the loading page, then POSTs the user id with a fixed window, limitstart 0 and
	 * limitend 20, using a 10 second timeout. On success the result is parsed into messageList; on
	 * failure the loading page is dismissed and a toast is shown.
	 */
	private void getMessageList() {

		activity.loadingLayout.showLoadingPage(R.string.loading);

		HttpUtils utils = new HttpUtils(10000);
		RequestParams params = new RequestParams();
		params.addBodyParameter("user_id", activity.app.userId);
		params.addBodyParameter("limitstart", "0");
		params.addBodyParameter("limitend", "20");

		utils.send(HttpRequest.HttpMethod.POST, MESSAGE_URL, params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						Log.e("code", "code: " + error.getExceptionCode());
						activity.loadingLayout.dismiss();
						Toast.makeText(activity, "加载失败", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onSuccess(ResponseInfo<String> info) {
						Log.i("message", info.result);

						// Replaces the old list outright, so any earlier isChecked flags are
						// dropped.
						messageList = new ArrayList<Map<String, Object>>();
						JSONObject jsonObject = JSON.parseObject(info.result);
						JSONArray array = jsonObject.getJSONArray("rows");

						for (int i = 0; i < array.size(); i++) {

							JSONObject stuObj = array.getJSONObject(i);

							Map<String, Object> tempMap = new HashMap<String, Object>();

							tempMap.put("classIds",
									stuObj.getString("classIds"));
							tempMap.put("content", stuObj.getString("content"));
							tempMap.put("first_name",
									stuObj.getString("first_name"));

							tempMap.put("msgID", stuObj.getString("msgID"));
							tempMap.put("msgStatus",
									stuObj.getIntValue("msgStatus"));
							tempMap.put("msgtime", stuObj.getString("msgtime"));
							tempMap.put("msgtype", stuObj.getString("msgtype"));
							tempMap.put("muser_id",
									stuObj.getString("muser_id"));
							tempMap.put("replyCount",
									stuObj.getString("replyCount"));
							tempMap.put("replyTotalCount",
									stuObj.getIntValue("replyTotalCount"));
							tempMap.put("reply_content",
									stuObj.getString("reply_content"));
							tempMap.put("reply_date",
									stuObj.getString("reply_date"));
							tempMap.put("subject", stuObj.getString("subject"));
							tempMap.put("unRead", stuObj.getString("unRead"));
							tempMap.put("unReply", stuObj.getString("unReply"));
							tempMap.put("user_id", stuObj.getString("user_id"));

							// Every fetched row starts unselected.
							tempMap.put("isChecked", false);

							// 获取消息reply列表
							JSONArray replyArray = stuObj
									.getJSONArray("messgeReplyList");
							List<Map<String, Object>> replyList = new ArrayList<Map<String, Object>>();
							Map<String, Object> replyMap;

							// 发起消息人
							String muser_id = stuObj.getString("muser_id");

							for (int j = 0; j < replyArray.size(); j++) {
								JSONObject replyObj = replyArray
										.getJSONObject(j);
								replyMap = new HashMap<String, Object>();

								if (muser_id.equals(activity.app.userId)) {
									replyMap.put("msgType", 1);
								} else {
									replyMap.put("msgType", 0);
								}

								replyMap.put("first_name",
										replyObj.getString("first_name"));
								// The reply's user_id is stored under the key muser_id.
								replyMap.put("muser_id",
										replyObj.getString("user_id"));
								replyMap.put("content",
										replyObj.getString("reply_content"));

								replyList.add(replyMap);
							}

							tempMap.put("replyList", replyList);

							messageList.add(tempMap);

						}

						getMessageListSuccess();

					}
				});
	}

	/**
	 * Runs after each successful load. It builds a new adapter over the new list and installs the
	 * row listeners again.
	 */
	protected void getMessageListSuccess() {

		messageAdapter = new MessageListAdapter(activity);
		messageListView.setAdapter(messageAdapter);

		activity.loadingLayout.dismiss();

		// 把messageList传给APP
		activity.app.messageList = messageList;

		// 长按聊天列表出现复选框
		messageListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				// A long press enters selection mode, preselects the pressed row and hides the
				// new-message bar. systemBack is cleared here and restored in cancelDelete.
				showCheckBox = true;
				activity.systemBack = false;

				messageList.get(position).put("isChecked", true);
				messageAdapter.notifyDataSetChanged();

				newMessageLayout.setVisibility(View.GONE);

				// Returning true consumes the long press, so onItemClick does not also fire for
				// it.
				return true;
			}
		});

		// 点击跳转到消息聊天窗口
		messageListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

				Bundle bundle = new Bundle();
				bundle.putInt("messagePosition", position);
				bundle.putString("title", (String) messageList.get(position).get(
						"title"));
				ActivityUtil.startBundleActivity(activity,
						ActivityTeachChat_.class, bundle);

			}
		});

	}

	/**
	 * Collects the msgID of every checked row into a comma-terminated list, for example "12,15,".
	 * If nothing is checked, it shows a toast and sends no request. On success it leaves selection
	 * mode and reloads the list.
	 */
	private void deleteMessage() {
		deleteBuilder.setLength(0);
		for (int i = 0; i < messageList.size(); i++) {
			Boolean isChecked = (Boolean) messageList.get(i).get("isChecked");

			if (isChecked) {
				String msgID = (String) messageList.get(i).get("msgID");
				deleteBuilder.append(msgID + ",");
			}
		}

		if (deleteBuilder.toString().equals("")) {
			ToastUtil.showShortToast(activity, R.string.anyone_selected);
		} else {
			HttpUtils utils = new HttpUtils();
			RequestParams params = new RequestParams();
			params.addBodyParameter("userId", activity.app.userId);
			params.addBodyParameter("userMove", deleteBuilder.toString());
			Log.i("msgId", deleteBuilder.toString());
			params.addBodyParameter("userDate", getTodayDate());

			utils.send(HttpRequest.HttpMethod.POST, DELETE_URL, params,
					new RequestCallBack<String>() {

						@Override
						public void onFailure(HttpException error, String msg) {
							ToastUtil.showShortToast(activity,
									R.string.delete_fail);
						}

						@Override
						public void onSuccess(ResponseInfo<String> info) {

							cancelDelete();
							getMessageList();
						}
					});
		}
	}


	/**
	 * Leaves selection mode: it hides the checkboxes, clears every isChecked flag, redraws the
	 * list and shows the new-message bar again.
	 */
	public void cancelDelete() {
		showCheckBox = false;
		for (int i = 0; i < messageList.size(); i++) {
			messageList.get(i).put("isChecked", false);
		}

		messageAdapter.notifyDataSetChanged();

		newMessageLayout.setVisibility(View.VISIBLE);

		activity.systemBack = true;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.newMessageButton:
			// receiveUser is reset to an empty string before the compose screen opens.
			activity.app.receiveUser = "";
			ActivityUtil.justStartActivity(activity,
					ActivityTeachSendMessage_.class);
			break;
		case R.id.cancelButton:
			cancelDelete();
			break;
		case R.id.deleteButton:
			deleteMessage();
			break;
		case R.id.selectAllButton:
			// Toggles between selecting and clearing every row. The button text is changed to name
			// the action the next click will perform.
			switch (selectButtonStatus) {
			case STATUS_SELECT_ALL:
				for (int i = 0; i < messageList.size(); i++) {
					messageList.get(i).put("isChecked", true);
				}
				selectAllButton.setText(R.string.dis_select_all);
				selectButtonStatus = STATUS_DISSELECT_ALL;
				break;
			case STATUS_DISSELECT_ALL:
				for (int i = 0; i < messageList.size(); i++) {
					messageList.get(i).put("isChecked", false);
				}
				selectAllButton.setText(R.string.select_all);
				selectButtonStatus = STATUS_SELECT_ALL;
				break;
			default:
				break;
			}
			messageAdapter.notifyDataSetChanged();
			break;
		default:
			break;
		}

	}

}
