/*
 * Shows the student's message list and lets the student send a new message or reply to one.
 * loadMessages fetches the list, reverses it and hands it to Msg2ListAdapter; it runs on every
 * resume and again after a successful reply. The adapter's action listener drives delete, withdraw
 * and reply. A reply first stores the chosen ChatEntity in currentChat; ReplyDialog's confirm then
 * writes the typed text into it, and sendReply posts its id and content. The shared extras map is
 * cleared before each request that uses it.
 */
package com.pridalia.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pridalia.app.R;
import com.pridalia.app.adapter.Msg2ListAdapter;
import com.pridalia.app.base.BaseActivityWithTitle;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.dialog.ReplyDialog;
import com.pridalia.app.listener.ConfirmListener;
import com.pridalia.app.entity.ChatEntity;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.StatusBarUtil;
import com.pridalia.app.util.ToastUtil;
import com.pridalia.app.util.okhttp.callback.StringCallBack;
import com.pridalia.app.view.LoadingLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class MsgCenterActivity extends BaseActivityWithTitle {


    @BindView(R.id.noMessageAlertTextView)
    TextView noMessageAlertTextView;
    @BindView(R.id.msgListView)
    RecyclerView msgListView;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.edit_msg)
    EditText editMsg;
    @BindView(R.id.btn_send)
    TextView btnSend;
    private ArrayList<ChatEntity> chatList;
    Msg2ListAdapter adapter;
    ReplyDialog replyDialog;
    /**
     * Starts as an empty entity so the field is never null. onReply replaces it with the list
     * element the user picked, and the dialog's confirm then writes the reply text into that same
     * element.
     */
    ChatEntity currentChat=new ChatEntity();
    final void loadMessages() {
        // The loading page is dismissed on both success and failure; on failure nothing else
        // changes.
        loadingLayout.showLoadingPage(R.string.loading);
        HttpClient.post("https://api.studyhub.example/app/student/getTeachMessage", new HashMap<>(), new StringCallBack() {
            @Override
            public void onFailure(IOException e) {

                loadingLayout.dismiss();
            }




            @Override
            public void onResponse(String jsonString) {
                loadingLayout.dismiss();
                // chatList is created here on first load if it is still null, which also covers a
                // body that does not parse to an object.
                if (chatList == null)
                    chatList = new ArrayList<>();
                JSONObject jsonObject = JSON.parseObject(jsonString);
                if (jsonObject != null) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    // A missing data object or a missing messageList stops the update with a toast
                    // and leaves the current list on screen.
                    if (data == null) {
                        Toast.makeText(activity, "数据结构不正确", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (data.getJSONArray("messageList") == null) {
                        Toast.makeText(activity, "数据结构不正确", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String messageListJson = data.getJSONArray("messageList").toJSONString();
                    chatList = (ArrayList<ChatEntity>) JSON.parseArray(messageListJson, ChatEntity.class);
                }
                // Reverses the received order, then scrolls to the last row, which was the first
                // entry in the server's list.
                Collections.reverse(chatList);
                adapter.replaceData(chatList);
                msgListView.scrollToPosition(chatList.size()-1);

            }
        });

    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public void onBackClick() {
        finish();
    }


    /**
     * Sends currentChat's id and the text set by the dialog, so it must run after onReply and
     * onConfirm have filled currentChat.
     */
    private void sendReply() {
        extras.clear();
        extras.put("messageId", String.valueOf(currentChat.getId()));
        extras.put("content", currentChat.getContent());
        HttpClient.post("https://api.studyhub.example/app/student/replyMessage", extras, new StringCallBack() {
            @Override
            public void onFailure(IOException e) {
                ToastUtil.show(R.string.send_failed);
            }

            @Override
            public void onResponse(String jsonString) {


                JSONObject jsonObject = JSON.parseObject(jsonString);
                JSONObject data = jsonObject == null ? null : jsonObject.getJSONObject("data");
                // Counts as success only when data.msg is exactly true. A false, missing or
                // unparsable reply shows nothing, and only success reloads the list.
                if (data != null && Boolean.TRUE.equals(data.getBoolean("msg"))){
                    ToastUtil.show("回复成功",MsgCenterActivity.this);
                    loadMessages();
                }

            }
        });

    }

    @Override
    protected BasePresenter onCreatePresenter() {
        return null;
    }

    @Override
    protected void setPresenter(BasePresenter presenter) {

    }

    @Override
    public void onMessage(String msg) {

    }

    @Override
    public void onStatus(boolean status, String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }


    @Override
    protected void initListener() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Stack-from-end anchors the rows at the bottom of the view, as a chat list does.
        linearLayoutManager.setStackFromEnd(true);
        msgListView.setLayoutManager(linearLayoutManager);
        adapter = new Msg2ListAdapter(chatList, app,this);
        msgListView.setAdapter(adapter);
        // Confirm passes the dialog's text as an Object, which is cast to String. Cancel leaves
        // currentChat unchanged.
        replyDialog=new ReplyDialog(this, R.style.dialog_update, new ConfirmListener() {
            @Override
            public void onConfirm(Object data) {
                currentChat.setContent((String) data);
                sendReply();
            }

            @Override
            public void cancel() {

            }
        });
        adapter.setActionListener(new Msg2ListAdapter.OnMessageActionListener() {
            @Override
            public void onDelete(int position) {
                chatList.remove(position);
                adapter.replaceData(chatList);

            }

            @Override
            public void onWithdraw(int position) {
                chatList.remove(position);
                adapter.replaceData(chatList);

            }

            @Override
            public void onReply(int position) {
                // Keeps the selected element so the later confirm can write its content and
                // sendReply can read its id.
                currentChat=chatList.get(position);
                replyDialog.setReplyInfo(currentChat.getSenderName(),currentChat.getTitle());
                replyDialog.show();

            }
        });


        // Only zero-length input is rejected. Any other text is sent with the receiver id from
        // app.user and a fixed title, and ReplyCallback handles the response. Inside the lambda,
        // this is the activity.
        btnSend.setOnClickListener(view -> {
            String content = editMsg.getText().toString();
            if (content.length() > 0) {
                extras.clear();
                extras.put("receiverUserId", app.user.getTeachId());
                extras.put("title", "测试内容");

                extras.put("content", content);
                HttpClient.post("https://api.studyhub.example/app/student/sendMessage", extras, new ReplyCallback(this));
            } else {
                ToastUtil.show("不能为空", this);
            }

        });

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {

    }


    @Override
    protected void initView() {
        setTitleRes(R.string.msg_center);
        // Starts in the grey empty style to match the blank input; the watcher below keeps the
        // style in step with the text.
        btnSend.setBackground(getResources().getDrawable(R.drawable.shape_msg_btn_null));
        btnSend.setTextColor(Color.parseColor("#BFBFBF"));
        titleBar.setStyle(R.drawable.shape_msg_ggg_bg, Color.parseColor("#ffffff"), R.mipmap.back);

        editMsg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field's current text on each change and switches between the grey
                // empty style and the white filled style.
                if (TextUtils.isEmpty(editMsg.getText().toString())) {
                    btnSend.setBackground(getResources().getDrawable(R.drawable.shape_msg_btn_null));
                    btnSend.setTextColor(Color.parseColor("#BFBFBF"));


                } else {
                    btnSend.setBackground(getResources().getDrawable(R.drawable.shape_msg_btn_bg));
                    btnSend.setTextColor(Color.parseColor("#ffffff"));

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_center;
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadMessages();
    }
    @Override
    protected void setStatusBarColor() {
        super.setStatusBarColor();
        StatusBarUtil.setColor(this, R.color.white, false);
    }


    /**
     * Does nothing when no view in the activity has focus, because the window token comes from the
     * focused view.
     */
    public void hideKeyboard(Activity activity) {
        // 获取当前屏幕内焦点所在view
        View view = activity.getCurrentFocus();

        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
