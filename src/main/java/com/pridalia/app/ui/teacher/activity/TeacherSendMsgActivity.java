/*
 * Lets a teacher write a message and send it to chosen students. The select button fetches classes
 * with their students and opens a picker popup. The picker's callback builds both the receiver
 * names shown and the comma-joined user IDs that are sent. Two text watchers track the title and
 * content lengths for the counters. The right title button checks for a receiver and for some
 * text, posts the message, and closes the screen when the server reports success.
 */
package com.pridalia.app.ui.teacher.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridalia.app.R;
import com.pridalia.app.constant.ApiUrls;
import com.pridalia.app.constant.ResultCodes;
import com.pridalia.app.base.BaseActivityWithTitle;
import com.pridalia.app.dialog.SelectStudentPopWindow;
import com.pridalia.app.entity.ClassBean;
import com.pridalia.app.entity.StudentEntity;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.okhttp.callback.BaseInfo;
import com.pridalia.app.util.okhttp.callback.ResponseTCallBack;
import com.pridalia.app.util.HtmlUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TeacherSendMsgActivity extends BaseActivityWithTitle {
    /**
     * Only shown as the limit in each field's counter text, e.g. "3/15".
     */
    private static final int TITLE_MAX_LENGTH = 15;
    private static final int CONTENT_MAX_LENGTH = 500;
    @BindView(R.id.receiver)
    TextView receiver;
    @BindView(R.id.titleEditText)
    EditText titleEditText;
    @BindView(R.id.titleIndicator)
    TextView titleIndicator;
    @BindView(R.id.contentEditText)
    EditText contentEditText;
    @BindView(R.id.indicatorTextView)
    TextView indicatorTextView;
    SelectStudentPopWindow studentPopWindow;
    private int titleLength;
    private int contentLength;
    private ArrayList<ClassBean> classes = null;
    /**
     * Comma-joined user IDs with a trailing comma, rebuilt on each picker callback. It is null
     * until the first selection.
     */
    String receiverIds;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_teacher_send_msg;
    }

    @Override

    protected void initTitle() {
        setRightButton(1);
    }

    @Override
    protected void initViews() {
        titleEditText.requestFocus();
        studentPopWindow = new SelectStudentPopWindow(this);
    }

    @Override
    protected void initListeners() {
        studentPopWindow.setSelectCallback(new SelectStudentPopWindow.StudentSelectCallback() {

            @Override
            public void onStudentsSelected(List<ClassBean> list) {
                // Example: class A is group-checked with students 12 and 15, and in class B only
                // student 20, named S, is checked. The result is receiverIds "12,15,20," and the
                // receiver text "A,S".
                StringBuilder sb = new StringBuilder();
                receiverIds = "";
                for (int i = 0; i < list.size(); i++) {
                    Boolean groupSelected = list.get(i).isGroupChecked();
                    ArrayList<StudentEntity> students = list.get(i).getStudents();
                    // A class without a student list counts as empty: it adds no IDs, though a
                    // checked group still adds its name.
                    if (students == null) {
                        students = new ArrayList<>();
                    }
                    for (StudentEntity studentEntity : students) {
                        if (groupSelected || studentEntity.isChecked()) {
                            receiverIds += studentEntity.getUserId() + ",";
                        }
                    }
                    // A whole-class selection is shown by its class name instead of its students'
                    // names.
                    if (groupSelected) {
                        sb.append(list.get(i).getClassName()).append(",");
                    } else {
                        for (int j = 0; j < students.size(); j++) {
                            if (students.get(j).isChecked()) {
                                sb.append(students.get(j).getUserName() + ",");
                            }
                        }
                    }
                }
                // Drops the trailing comma. An empty selection clears the text, so sending is
                // refused until someone is picked.
                if (sb.length() > 0) {
                    receiver.setText(sb.subSequence(0, sb.length() - 1));
                } else {
                    receiver.setText(null);
                }
            }
        });
        titleEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The stored length feeds the empty-message check in onRightButtonClick.
                titleLength = editable.length();
                titleIndicator.setText(editable.length() + "/" + TITLE_MAX_LENGTH);
            }
        });
        contentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                contentLength = editable.length();
                indicatorTextView.setText(editable.length() + "/" + CONTENT_MAX_LENGTH);
            }
        });
    }

    @OnClick(R.id.selectStudentButton)
    @Override
    public void onClick(View v) {
        // Fetches the list again on every tap, so the picker always starts from the server's
        // current data.
        loadStudents();
    }

    private void loadStudents() {
        // Uses a fresh empty map instead of the shared params, so this request sends no
        // parameters.
        HttpClient.post("http://app.school.example/app/teach/getStudentList", new HashMap<String, String>(), new ResponseTCallBack<BaseInfo<ArrayList<ClassBean>>>() {
            @Override
            protected void onSuccess(BaseInfo<ArrayList<ClassBean>> result) {
                handleResult((BaseInfo) result);
            }

            protected void handleResult(BaseInfo<ArrayList<ClassBean>> result) {
                // Unlike the send request, the result code is not checked: any non-null answer
                // goes to the popup and opens it.
                if (result != null) {
                    classes = result.getData();
                    studentPopWindow.setClasses(classes);
                    studentPopWindow.showAtLocation(receiver, Gravity.CENTER, 0, 0);
                }
            }

            @Override
            public void onFailure(IOException e) {

            }
        });
    }

    @Override
    public void onRightButtonClick(int id) {
        super.onRightButtonClick(id);
        if (TextUtils.isEmpty(HtmlUtils.getText(receiver))) {
            showToast(R.string.hint_choose_receiver);
        } else if (titleLength == 0 && contentLength == 0) {
            showToast(R.string.send_message_empty);
        } else {
            // Cleared so keys left from other requests in the inherited map are not sent.
            params.clear();
            params.put("receiverUserId", receiverIds);
            params.put("title", HtmlUtils.getText(titleEditText));
            params.put("content", HtmlUtils.getText(contentEditText));
            params.put("contentType", "0");
            HttpClient.post(ApiUrls.SEND_MESSAGE, params, new ResponseTCallBack<BaseInfo>() {
                @Override
                protected void onSuccess(BaseInfo result) {
                    handleResult(result);
                }

                protected void handleResult(BaseInfo result) {
                    // The server's message is shown on any answer, but only a success code closes
                    // the screen.
                    showToast(result.getMessage());
                    if (result.getCode() == ResultCodes.SUCCESS) {
                        finish();
                    }
                }

                @Override
                public void onFailure(IOException e) {

                }
            });
        }
    }

    @Override
    public void onLeftButtonClick() {
        finish();
    }
}
