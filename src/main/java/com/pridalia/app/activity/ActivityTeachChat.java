/*
 * Shows one message thread and lets the user post a reply to it. init reads the thread index and
 * title from the intent extras. handleMessageList then builds allMessageList from the matching
 * entry of the shared app.messageList plus its stored replies, binds ChatListAdapter and sets the
 * canSend flag. replyMessage posts the typed text with xUtils. On success it appends a local
 * own-reply entry and disables sending; on failure it sets canSend back to true. The adapter draws
 * msgType 0 rows on the right and msgType 1 rows on the left.
 */
package com.pridalia.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.pridalia.app.ActivityBase;
import com.pridalia.app.R;
import com.pridalia.app.utils.ToastUtil;
import com.pridalia.app.view.CustomTitleBar;
import com.pridalia.app.view.RoundImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_teach_chat)
public class ActivityTeachChat extends ActivityBase {

	@ViewById
	CustomTitleBar titleBar;
	@ViewById
	TextView titleTextView;
	@ViewById
	ListView chatListView;
	@ViewById
	EditText replyEditText;
	@ViewById
	Button sendButton;

	private ChatListAdapter adapter;
	private String title;
	/**
	 * Stays null until handleMessageList runs, and the adapter and the reply callback both read it
	 * afterwards.
	 */
	private List<Map<String, Object>> allMessageList = null;
	private Map<String, Object> messageMap;
	private String msgID;
	private String content;
	private int position;
	/**
	 * canSend is a boxed Boolean that handleMessageList always sets during init, so the unboxing
	 * in replyMessage does not meet null.
	 */
	private Boolean canSend;

	private static final String REPLY_URL = "https://www.learning-site.example/InitTeach/struts/teach/MessageManager!getMessageReply.do";

	@AfterViews
	void init() {
		Bundle extras = getIntent().getExtras();
		position = extras.getInt("messagePosition");
		title = extras.getString("title");
		titleTextView.setText(title);
		adapter = new ChatListAdapter(this);
		handleMessageList();
	}

	@Click(R.id.backLayout)
	void back() {
		finish();
	}

	@Click(R.id.sendButton)
	void replyMessage() {

		if (canSend) {
			// The text is kept in a field because onSuccess reads it later, when it appends the
			// local entry.
			content = replyEditText.getText().toString().trim();
			// canSend is cleared before the request is sent, so taps while the request is in
			// flight show the cannot-reply toast instead of posting twice.
			canSend = false;
			HttpUtils httpUtils = new HttpUtils();
			RequestParams params = new RequestParams();
			params.addBodyParameter("user_id", app.userId);
			params.addBodyParameter("msgID", msgID);
			params.addBodyParameter("content", content);
			httpUtils.send(HttpRequest.HttpMethod.POST, REPLY_URL, params,
					new RequestCallBack<String>() {

						@Override
						public void onFailure(HttpException arg0, String arg1) {
							// Only the flag is restored, so the user can retry, and the controls
							// keep their current look.
							canSend = true;
							ToastUtil.showShortToast(ActivityTeachChat.this,
									R.string.reply_failed);
						}

						@Override
						public void onSuccess(ResponseInfo<String> arg0) {
							// The local map hides the messageMap field. msgType 0 makes the
							// adapter draw this entry as the user's own reply on the right.
							Map<String, Object> messageMap = new HashMap<String, Object>();
							messageMap.put("msgType", 0);
							messageMap.put("first_name", "");
							messageMap.put("user_id", app.userId);
							messageMap.put("muser_id", app.userId);
							messageMap.put("content", content);
							allMessageList.add(messageMap);
							replyEditText.setText("");
							adapter.notifyDataSetChanged();
							// After one successful reply, sending is turned off and the controls
							// are grayed.
							setSendEnable(false);
							// Scrolls to the appended entry, which is the last row.
							chatListView.setSelection(allMessageList.size() - 1);
						}
					});
		} else {
			ToastUtil.showShortToast(ActivityTeachChat.this,
					R.string.cannot_reply);
		}

	}

	class ChatListAdapter extends BaseAdapter {

		private LayoutInflater mLayoutInflater;

		public ChatListAdapter(Context context) {
			mLayoutInflater = (LayoutInflater) context
					.getSystemService(LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return allMessageList.size();
		}

		@Override
		public Object getItem(int position) {
			return allMessageList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Both sides exist in every inflated row, and each case hides one of them. Any other
			// msgType leaves both sides visible with their layout defaults.
			View v = mLayoutInflater.inflate(R.layout.list_item_chat, null);
			RelativeLayout leftLayout = (RelativeLayout) v
					.findViewById(R.id.leftLayout);
			RelativeLayout rightLayout = (RelativeLayout) v
					.findViewById(R.id.rightLayout);

			RoundImageView userHeadImage = (RoundImageView) v
					.findViewById(R.id.userHeadImage);
			RoundImageView rightUserHeadImage = (RoundImageView) v
					.findViewById(R.id.rightUserHeadImage);

			TextView userTextView = (TextView) v
					.findViewById(R.id.userTextView);
			TextView contentTextView = (TextView) v
					.findViewById(R.id.contentTextView);
			TextView rightContentTextView = (TextView) v
					.findViewById(R.id.rightContentTextView);

			// msgType must be a non-null Integer, or this cast or the unboxing throws.
			int msgType = (Integer) allMessageList.get(position).get("msgType");
			String muser_id = (String) allMessageList.get(position).get(
					"muser_id");
			String content = (String) allMessageList.get(position)
					.get("content");
			switch (msgType) {
			case 0:// 自己回复
				leftLayout.setVisibility(View.GONE);
				rightUserHeadImage.setBackgroundResource(R.drawable.single_icon);
				rightContentTextView.setText(content);
				break;
			case 1:// 另一个人
				rightLayout.setVisibility(View.GONE);
				userHeadImage.setBackgroundResource(R.drawable.single_icon);
				userTextView.setText(muser_id);
				contentTextView.setText(content);
				break;
			}

			return v;
		}

	}

	@SuppressWarnings("unchecked")
	private void handleMessageList() {
		allMessageList = new ArrayList<Map<String, Object>>();
		// position comes from the extras and must be a valid index into app.messageList.
		messageMap = app.messageList.get(position);
		// The first entry is a new map with five copied fields. The stored replies below are added
		// as the same map objects.
		Map<String, Object> firstMessageMap = new HashMap<String, Object>();
		firstMessageMap.put("msgType", messageMap.get("msgType"));
		firstMessageMap.put("first_name", messageMap.get("first_name"));
		firstMessageMap.put("user_id", messageMap.get("user_id"));
		firstMessageMap.put("muser_id", messageMap.get("muser_id"));
		firstMessageMap.put("content", messageMap.get("content"));
		msgID = (String) messageMap.get("msgID");
		allMessageList.add(firstMessageMap);

		List<Map<String, Object>> replyMessageList = (List<Map<String, Object>>) messageMap
				.get("replyList");
		for (int i = 0; i < replyMessageList.size(); i++) {
			Map<String, Object> oldReplyMap = replyMessageList.get(i);
			allMessageList.add(oldReplyMap);
		}
		adapter = new ChatListAdapter(this);
		chatListView.setAdapter(adapter);
		int msgType = (Integer) messageMap.get("msgType");
		// Sending is allowed only when the first message has a nonzero msgType and there are no
		// stored replies. For example, msgType 1 with an empty replyList gives size 1, so sending
		// is enabled. msgType 1 with one reply gives size 2, and msgType 0 disables sending.
		if (msgType != 0 && allMessageList.size() <= 1) {
			setSendEnable(true);
		} else {
			setSendEnable(false);
		}
	}

	/**
	 * Enabling only sets the flag and leaves the views' look unchanged; disabling also grays the
	 * button and the input box.
	 */
	private void setSendEnable(boolean enable) {
		if (enable) {
			canSend = true;
		} else {
			canSend = false;
			sendButton.setBackgroundResource(R.drawable.send_msg_gray_bg);
			// 不透明的灰色文字
			sendButton.setTextColor(0xFF7C7C7C);
			replyEditText.setBackgroundResource(R.drawable.send_msg_gray_bg);
		}
	}
}
