/*
 * Shows one message thread and lets the teacher send a single reply to it. An event bus message of
 * type 5 supplies a ChatEntity: its original message becomes the first list entry, followed by its
 * replies, and updateReplyState disables input if the logged-in account wrote the original or has
 * already replied. Sending posts the thread id and the text; on success a local entry is appended
 * and the input is disabled.
 */
package com.pridalia.app.ui.teacher.activity;

import androidx.appcompat.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridalia.app.R;
import com.pridalia.app.constant.ResultCodes;
import com.pridalia.app.adapter.TeacherChatListAdapter;
import com.pridalia.app.base.BaseActivityWithTitle;
import com.pridalia.app.util.EventMessage;
import com.pridalia.app.entity.ChatEntity;
import com.pridalia.app.entity.MessageEntity;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.okhttp.callback.BaseInfo;
import com.pridalia.app.util.okhttp.callback.ResponseTCallBack;
import com.pridalia.app.util.HtmlUtils;
import com.pridalia.app.util.SpUtil;

import java.io.IOException;
import java.util.ArrayList;

public class TeacherChatActivity extends BaseActivityWithTitle {
    @BindView(R.id.chatListView)
    ListView chatListView;
    @BindView(R.id.replyEditText)
    AppCompatEditText replyEditText;
    @BindView(R.id.sendButton)
    Button sendButton;
    ArrayList<MessageEntity> messageList;
    TeacherChatListAdapter chatAdapter;
    /**
     * Stays empty until a type 5 event supplies the thread id; it is sent as messageId with each
     * reply.
     */
    String replyMessageId = "";//当前消息Id

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_chat;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // messageList is assigned in onEvent, and setData refreshes the adapter whenever the list
        // is rebuilt or extended.
        chatAdapter = new TeacherChatListAdapter(this, messageList);
        chatListView.setAdapter(chatAdapter);
    }

    @Override
    protected void initListener() {
    }

    @Override
    @OnClick(R.id.sendButton)
    public void onClick(View view) {
        // params is a shared map that is reused for each request, so it is cleared to keep keys
        // from an earlier request out of this one.
        params.clear();
        final String content = HtmlUtils.getText(replyEditText);
        // Blank text only shows a hint toast and sends nothing.
        if (TextUtils.isEmpty(content)) {
            showToastRes(R.string.hint_empty_message);
        } else {
            params.put("messageId", replyMessageId);
            params.put("content", content);
            HttpClient.post("http://app.example/app/teach/replyMessage", params, new ResponseTCallBack<BaseInfo>() {
                @Override
                protected void onSuccess(BaseInfo response) {
                    handleResponse(response);
                }

                @Override
                public void onFailure(IOException exception) {
                }

                protected void handleResponse(BaseInfo response) {
                    // On success a local entry is built with the logged-in account as receiver and
                    // the current time in milliseconds, so the reply shows without reloading the
                    // thread. The input is then disabled, which allows one reply per thread on
                    // this screen.
                    if (response.getCode() == ResultCodes.SUCCESS) {
                        MessageEntity entity = new MessageEntity();
                        entity.setReceiverUserId(SpUtil.getInstance().getString("account"));//回复消息也跟登录用户有关
                        entity.setReplayContent(content);
                        entity.setReplayTime(System.currentTimeMillis());
                        messageList.add(entity);
                        chatAdapter.setData(messageList);
                        replyEditText.setEnabled(false);
                        replyEditText.setText(null);
                        sendButton.setEnabled(false);
                    } else {
                        // On any other code the server message is shown and the typed text is
                        // kept.
                        showToast(response.getMessage());
                    }
                }
            });
        }
    }

    @Override
    public boolean isTitleBarHidden() {
        return false;
    }

    @Override
    public void onBackClicked() {
        finish();
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void onEvent(EventMessage event) {
        super.onEvent(event);
        // The list is replaced on every event. If the type is not 5 or the data is null, the
        // adapter is given an empty list.
        messageList = new ArrayList<>();
        if (event.getType() == 5 && event.getData() != null) {
            ChatEntity chatEntity = (ChatEntity) event.getData();
            updateReplyState(chatEntity);//更新回复状态
            MessageEntity origin = new MessageEntity();
            replyMessageId = chatEntity.getId();
            origin.setReceiverUserId(chatEntity.getSenderUserId());
            origin.setReplayContent(chatEntity.getContent());
            origin.setReceiverImageUrl(chatEntity.getSenderImageUrl());
            origin.setReplayTime(chatEntity.getCreateTime());
            messageList.add(origin);
            messageList.addAll(chatEntity.getUserInMessageSet());
        }
        chatAdapter.setData(messageList);

    }

    /**
     * 更新回复状态
     */
    private void updateReplyState(ChatEntity chatEntity) {

        // If the logged-in account sent the original message, replying is disabled.
        if (SpUtil.getInstance().getString("account").equals(chatEntity.getSenderUserId())) {
            replyEditText.setEnabled(false);
            sendButton.setEnabled(false);
        }

        // Input is also disabled if any reply in the thread has the logged-in account as receiver
        // and non-empty content, meaning it already holds this account's reply.
        for (MessageEntity entity : chatEntity.getUserInMessageSet()) {
            if (SpUtil.getInstance().getString("account").equals(entity.getReceiverUserId()) && !TextUtils.isEmpty(entity.getReplayContent())) {
                replyEditText.setEnabled(false);
                sendButton.setEnabled(false);
            }
        }
    }
}
