/*
 * Shows the user's message list from the server and lets them reply to a chosen message through a
 * dialog. initViews sets up the list adapter and the reply dialog, and initListeners makes each
 * row's reply button open the dialog for that entry. onResume reloads the list each time the
 * screen returns to the front. A confirmed reply is posted with the chosen message's id and the
 * typed text, and a success result triggers another load so the list shows the reply. selectedChat
 * is the state shared between the row click, the dialog and the send request.
 */
package com.pridalia.app.ui.student.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pridalia.app.R;
import com.pridalia.app.constant.ApiUrls;
import com.pridalia.app.adapter.MsgListAdapter;
import com.pridalia.app.base.BaseActivityWithTitle;
import com.pridalia.app.dialog.ReplyDialog;
import com.pridalia.app.entity.ChatEntity;
import com.pridalia.app.listener.ConfirmListener;
import com.pridalia.app.listener.CourseItemListener;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.okhttp.callback.StringCallBack;
import com.pridalia.app.util.IntentUtil;
import com.pridalia.app.util.LogUtil;
import com.pridalia.app.view.LoadingLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class ActivityFunMsgCenter extends BaseActivityWithTitle {

	@BindView(R.id.noMessageAlertTextView)
	TextView noMessageAlertTextView;
	@BindView(R.id.msgListView)
	ListView msgListView;
	@BindView(R.id.loadingLayout)
	LoadingLayout loadingLayout;
	ReplyDialog replyDialog;

	/**
	 * The message the reply dialog is about; it is replaced by the tapped list entry, and its
	 * content is overwritten with the typed reply before sending.
	 */
	ChatEntity selectedChat = new ChatEntity();
	MsgListAdapter msgListAdapter;
	/**
	 * Filled by the list response; adapter row positions index into it, so it must hold the same
	 * list the adapter shows.
	 */
	private ArrayList<ChatEntity> chatEntities;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_fun_msg_center;
	}

	@Override
	public boolean isTitleBarEnabled() {
		return false;
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Loading here rather than in initData refreshes the list on every resume, including after
		// coming back from the send-message screen.
		loadMessages();
	}

	@Override
	protected void initViews() {
		setTitleRightMode(2);

		msgListAdapter = new MsgListAdapter(this, chatEntities);
		msgListView.setAdapter(msgListAdapter);
		// The empty view takes over when the adapter reports no rows, so the alert text shows for
		// an empty list.
		msgListView.setEmptyView(noMessageAlertTextView);

		replyDialog = new ReplyDialog(this, R.style.dialog_update, new ConfirmListener() {
			@Override
			public void onConfirm(Object obj) {
				// The dialog passes the typed text as its result object; it is stored on the
				// selected message so that sendReply can read it.
				selectedChat.setContent((String) obj);
				sendReply();
			}

			@Override
			public void cancel() {

			}
		});
	}

	private void sendReply() {

		// params is reused across requests, so clearing it stops keys from an earlier request
		// being sent again.
		params.clear();
		params.put("messageId", String.valueOf(selectedChat.getId()));
		params.put("content", selectedChat.getContent());
		HttpClient.post(ApiUrls.REPLY_MESSAGE_URL, params, new StringCallBack() {
			@Override
			public void onResponse(String response) throws IOException {
				handleSendResult(response);
			}

			@Override
			public void onFailure(IOException e) {
				LogUtil.e(e.getMessage());
				showToast("发送失败");
			}

			public void handleSendResult(String response) throws IOException {
				JSONObject json = JSONObject.parseObject(response);
				// Success needs a parsed object whose "msg" field is boolean true; a missing
				// field, false or a null parse all count as not sent, and then nothing is shown.
				boolean sendResult = json != null && Boolean.TRUE.equals(json.getBoolean("msg"));
				if (sendResult) {
					showToast("已发送");
					loadMessages();
				}
			}
		});

	}

	private void loadMessages() {
		loadingLayout.showLoadingPage(R.string.loading);
		HttpClient.post(ApiUrls.MESSAGE_LIST_URL, new HashMap<>(), new StringCallBack() {
			@Override
			public void onResponse(String response) throws IOException {
				handleMessages(response);
			}

			@Override
			public void onFailure(IOException e) {
				loadingLayout.dismiss();
				LogUtil.e(e.getMessage());
			}

			public void handleMessages(String response) throws IOException {
				// The loading page is dismissed before parsing, so it goes away even if the body
				// cannot be read.
				loadingLayout.dismiss();
				LogUtil.e(response);
				if (chatEntities == null) {
					chatEntities = new ArrayList<>();
				}
				chatEntities.clear();
				JSONObject cents = JSON.parseObject(response);
				String msg = cents.getJSONArray("messageList").toJSONString();
				// The parsed array becomes a new list that replaces chatEntities, and the adapter
				// gets that same list, so clicked positions match the rows shown.
				chatEntities = (ArrayList<ChatEntity>) JSON.parseArray(msg, ChatEntity.class);
				msgListAdapter.setData(chatEntities);
			}
		});
	}

	@Override
	protected void initListeners() {
		msgListAdapter.setReplyClickListener(new CourseItemListener() {
			@Override
			public void onItemClick(View view, int position) {
				// position comes from the adapter and indexes the list last handed to it in
				// handleMessages.
				selectedChat = chatEntities.get(position);
				replyDialog.setReplyInfo(selectedChat.getSenderName(), selectedChat.getTitle());
				replyDialog.show();
			}
		});
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onBack() {
		finish();
	}

	@Override
	public void onTitleRightClick(int resId) {
		super.onTitleRightClick(resId);
		// The right title action opens the screen for writing a new message, using the title mode
		// chosen by setTitleRightMode(2) in initViews.
		IntentUtil.startActivity(context, ActivityFunSendMsg.class);
	}


}
