/*
 * Lets the user write a titled message to the teacher id held in app.user and post it to the
 * server. Two TextWatchers keep the current title and content lengths in fields and show them as
 * counters. Any onStateChanged call from the title bar then runs sendMessage, which posts only
 * when both lengths are above zero. A response whose msg flag is true closes the screen; anything
 * else shows a failure toast and keeps the text.
 */
package com.pridalia.app.ui.student.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import com.alibaba.fastjson.JSONObject;

import com.pridalia.app.R;
import com.pridalia.app.constant.ApiUrls;
import com.pridalia.app.base.BaseActivityWithTitle;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.okhttp.callback.StringCallBack;
import com.pridalia.app.util.ToastUtil;

import java.io.IOException;

/**
 * 功能:发消息
 */

public class ActivityFunSendMsg extends BaseActivityWithTitle {

    /**
     * Both limits appear only in the counter labels; nothing here trims input to them.
     */
    private static final int MAX_TITLE_LENGTH = 15; //标题最大长度
    private static final int MAX_CONTENT_LENGTH = 500; //内容最大长度

    @BindView(R.id.teachIdTextView)
    TextView teachIdTextView;
    @BindView(R.id.titleEditText)
    EditText titleEditText;
    @BindView(R.id.titleIndicator)
    TextView titleIndicator;
    @BindView(R.id.contentEditText)
    EditText contentEditText;
    @BindView(R.id.indicatorTextView)
    TextView indicatorTextView;

    /**
     * Updated only in afterTextChanged, so they stay 0 until the first edit, and an untouched
     * field blocks sending.
     */
    private int titleLength;
    private int contentLength;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_msg;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        setRightButton(1);
        // The receiver shown here is the same id later sent as receiverUserId.
        teachIdTextView.setText(app.user.getTeachId());
        titleEditText.requestFocus();
    }

    @Override
    public void onStateChanged(int state) {
        super.onStateChanged(state);
        // Every state value triggers a send attempt; the state is only passed on to the superclass
        // first.
        sendMessage();
    }

    @Override
    protected void initListeners() {
        titleEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                titleLength = editable.length();
                // The counter reads length over limit, so typing Hello in the title shows 5/15.
                titleIndicator.setText(editable.length() + "/" + MAX_TITLE_LENGTH);
            }
        });

        contentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                contentLength = editable.length();
                indicatorTextView.setText(editable.length() + "/" + MAX_CONTENT_LENGTH);
            }
        });
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onBack() {
        finish();
    }

    //发消息给老师
    private void sendMessage() {
        // The check uses the cached lengths, so whitespace-only text counts as non-empty.
        if(titleLength > 0 && contentLength > 0) {
            params.clear();
            params.put("receiverUserId", app.user.getTeachId());
            // The text is read from the fields at send time, while the lengths only decide whether
            // the request is made.
            params.put("title", titleEditText.getText().toString());
            params.put("content", contentEditText.getText().toString());
            HttpClient.post(ApiUrls.SEND_MESSAGE_URL, params, new StringCallBack() {
                @Override
                public void onResponse(String o) throws IOException {
                    parseResponse(o);
                }

                // A network failure is silent: no toast, and the screen stays open with its text.
                @Override
                public void onFailure(IOException e) {

                }

                // Only a true msg flag confirms the send and closes the screen; otherwise the
                // typed message stays.
                public void parseResponse(String response) throws IOException {
                    JSONObject json = JSONObject.parseObject(response);
                    if (json == null || !Boolean.TRUE.equals(json.getBoolean("msg"))) {
                        ToastUtil.show(R.string.send_failed);
                        return;
                    }
                    ToastUtil.show(R.string.send_success);
                    finish();
                }
            });
        } else showToast(R.string.send_message_empty);
    }
}
