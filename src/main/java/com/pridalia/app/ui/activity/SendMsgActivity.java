/*
 * Screen where the logged-in user writes a message, with a title and content, to their teacher.
 * Text watchers added in initData keep titleLength and contentLength in step with the two edit
 * fields and show each count against its limit. A click on the right toolbar action calls
 * initWindow, which posts the message only when both counts are above zero. On a successful
 * response it shows a toast and closes the screen.
 */
package com.pridalia.app.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.pridalia.app.R;
import com.pridalia.app.base.BaseActivityWithTitle;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.util.okhttp.callback.StringCallBack;
import com.pridalia.app.util.http.HttpClient;

import java.io.IOException;

public class SendMsgActivity extends BaseActivityWithTitle {

    /**
     * These limits are used only to build the "n/limit" counter text beside each field.
     */
    private static final int MAX_TITLE_LENGTH = 15;
    private static final  int MAX_CONTENT_LENGTH = 500;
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
     * These hold the last known lengths of the two fields, set by the watchers and checked by
     * initWindow. Both start at zero, so a form nobody has typed in counts as empty.
     */
    private int titleLength;
    private int contentLength;

    @Override
    protected void initView() {

        setRightIcon(R.string.new_message);
    }
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void setPresenter(BasePresenter mPresenter) {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void hideEmpty() {

    }

    @Override
    public void showToast9(String toast) {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_msg;
    }

    @Override
    public void showDialog(boolean show, String msg) {

    }

    @Override
    protected void initListener() {
        setMenuResId(1);
        // Needs a logged-in user in the application, or this line throws.
        teachIdTextView.setText(app.user.getTeachId());
        titleEditText.requestFocus();
    }

    @Override
    protected void initData() {

        titleEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every character counts, spaces included, so a title of only spaces counts as
                // filled. For example, "abc" sets 3 and shows "3/15".
                titleLength = s.length();
                titleIndicator.setText(String.format("%s/%s", s.length(), MAX_TITLE_LENGTH));
            }
        });
        contentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same scheme as the title: 120 characters sets 120 and shows "120/500".
                contentLength = s.length();
                indicatorTextView.setText(String.format("%s/%s", s.length(), MAX_CONTENT_LENGTH));
            }
        });


    }

    @Override
    public void onRightClick(int id) {
        // The base class handles the click first. Then every right click tries to send, whatever
        // its id.
        super.onRightClick(id);
        initWindow();
    }

    @Override
    public void onBackClick() {
        finish();
    }

    // Sends the message to the teacher once both title and content are filled in
    private void initWindow() {
        if (titleLength > 0 && contentLength > 0) {
            // Clearing the shared extras map first drops keys left from any earlier request, so
            // only these three are posted.
            extras.clear();
            // The receiver is the current user's teacher id, the same value shown in
            // teachIdTextView.
            extras.put("receiverUserId", app.user.getTeachId());
            extras.put("title", titleEditText.getText().toString());
            extras.put("content", contentEditText.getText().toString());
            HttpClient.post("https://app.learning.example/app/student/sendMessage", extras, new StringCallBack() {
                @Override
                public void onResponse(String response) {
                    // Any response that reaches onResponse is treated as success, and the body is
                    // not read.
                    showToastRes(R.string.send_success);
                    finish();
                }

                @Override
                public void onFailure(IOException exception) {

                }
            });

        }else {
            // Reached when either field is empty, for example a filled title with a content length
            // of 0.
            showToastRes(R.string.send_message_empty);
        }
    }
}
