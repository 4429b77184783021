/*
 * Collects a feedback message with a phone, an email and a question type, and posts them to the
 * advice service when the right menu is tapped. A message that is empty or only spaces shows a
 * hint toast instead of sending. A loading dialog is shown for the request and dismissed on both
 * success and failure. Only a SUCCESS code clears the message field.
 */
package com.pridalia.app.ui.student.activity;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.pridalia.app.R;
import com.pridalia.app.constant.ResultCodes;
import com.pridalia.app.base.BaseActivityWithTitle;
import com.pridalia.app.dialog.LoadingDialog;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.okhttp.callback.BaseInfo;
import com.pridalia.app.util.okhttp.callback.ResponseTCallBack;
import com.pridalia.app.util.HtmlUtils;

import java.io.IOException;

public class FeedbackActivity extends BaseActivityWithTitle {
    @BindView(R.id.advice)
    AppCompatEditText advice;
    @BindView(R.id.questionType)
    AppCompatSpinner questionType;
    @BindView(R.id.phone)
    AppCompatEditText phone;
    @BindView(R.id.email)
    AppCompatEditText email;

    /**
     * Created in initViews; shown when a request starts and dismissed by both callback paths.
     */
    LoadingDialog loadingDialog;

    @Override
    public void onClick(View view) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback_layout;
    }

    @Override
    protected void initViews() {
        loadingDialog = new LoadingDialog(this);
    }

    @Override
    protected void initData() {
        setRightMenu(7);
    }

    @Override
    protected void setListeners() {

    }

    @Override
    public void exitPage() {
        finish();
    }

    @Override
    public void onRightClick(int menuId) {
        super.onRightClick(menuId);
        // trim() makes a message made only of spaces count as empty.
        if (TextUtils.isEmpty(advice.getText().toString().trim())) {
            showToast(R.string.hint_empty_feedback);
        } else {
            params.clear();
            params.put("content", HtmlUtils.getText(advice));
            params.put("phone", HtmlUtils.getText(phone));
            params.put("email", HtmlUtils.getText(email));
            // Spinner positions start at 0, so the first item is sent as "1" and the third as "3".
            int selected = questionType.getSelectedItemPosition() + 1;
            params.put("questionType", String.valueOf(selected));
            loadingDialog.setMessageResId(R.string.submiting);
            loadingDialog.show();
            HttpClient.post("http://service.example/app/advice", params, new ResponseTCallBack<BaseInfo>() {
                @Override
                protected void onSuccess(BaseInfo response) {
                    handleResult(response);
                }

                @Override
                public void onFailure(IOException e) {
                    // On failure only the dialog is closed; no toast appears and the typed message
                    // stays for another try.
                    loadingDialog.dismiss();
                }

                protected void handleResult(BaseInfo baseInfo) {
                    loadingDialog.dismiss();
                    if (baseInfo.getCode() == ResultCodes.SUCCESS) {
                        showToast(R.string.submit_success);
                        // Only the message is cleared; phone, email and the spinner choice are
                        // kept.
                        advice.setText(null);
                    } else {
                        showToast(R.string.submit_fail);
                    }
                }
            });
        }
    }
}
