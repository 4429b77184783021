/*
 * Lets the user change their password through three text fields (old, new and repeated), a back
 * link and a submit link. On submit, the inputs are trimmed and checked in a fixed order. The
 * first failing check shows a toast and focuses that field. Only when every check passes is an
 * update request posted. A success code in the reply shows a toast and closes the screen.
 */
package com.pridalia.app.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.pridalia.app.R;
import com.pridalia.app.base.BaseActivity;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.constant.ResultCodes;
import com.pridalia.app.util.SpUtil;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.okhttp.callback.BaseInfo;
import com.pridalia.app.util.okhttp.callback.ResponseTCallBack;

import java.io.IOException;

public class AlertPasswordActivity extends BaseActivity {
    @BindView(R.id.old_password)
    TextInputEditText oldPassword;
    @BindView(R.id.new_password)
    TextInputEditText newPassword;
    @BindView(R.id.re_password)
    TextInputEditText rePassword;
    @BindView(R.id.oldLayout)
    LinearLayout oldLayout;
    @BindView(R.id.newLayout)
    LinearLayout newLayout;
    @BindView(R.id.reLayout)
    LinearLayout reLayout;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_rel)
    TextView tvRel;

    @Override
    protected void attachPresenter(BasePresenter presenter) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_alert_password;
    }

    @Override
    protected void initData() {
        // Each input is paired with its surrounding layout when its text watcher is attached.
        addTextWatcher(oldPassword, oldLayout);
        addTextWatcher(newPassword, newLayout);
        addTextWatcher(rePassword, reLayout);
    }

    @Override
    public void onRequestResult(boolean success, String message) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void widgetClick(View v) {

    }

    /**
     * EditText添加文本变换监听器
     */
    private void addTextWatcher(TextInputEditText edittext, LinearLayout ll) {
        edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });
    }

    @OnClick({R.id.tv_back, R.id.tv_rel})
    public void onViewClicked(View view) {
        // tv_back closes the screen without sending anything; tv_rel validates the inputs and
        // submits them.
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_rel:
                // Trimming means a password made only of spaces counts as empty. Leading and
                // trailing spaces are never part of the compared or sent values.
                String oldpa = oldPassword.getText().toString().trim();
                String newpa = newPassword.getText().toString().trim();
                String repa = rePassword.getText().toString().trim();
                // The checks run in this order: old password empty; old password differs from the
                // stored "password" value; new password empty; repeat empty; new and repeat
                // differ. For example, a correct old password with new "abc" and repeat "abd"
                // passes the first four checks, then stops with the mismatch toast and focus on
                // the repeat field.
                if (TextUtils.isEmpty(oldpa)) {
                    Toast.makeText(activity, getResources().getString(R.string.hint_empty_old_password), Toast.LENGTH_SHORT).show();
                    oldPassword.requestFocus();
                } else if (!SpUtil.getInstance().getString("password").equals(oldpa)) {
                    Toast.makeText(activity, getResources().getString(R.string.hint_error_old_password), Toast.LENGTH_SHORT).show();
                    oldPassword.requestFocus();
                } else if (TextUtils.isEmpty(newpa)) {
                    Toast.makeText(activity, getResources().getString(R.string.hint_empty_new_password), Toast.LENGTH_SHORT).show();
                    newPassword.requestFocus();
                } else if (TextUtils.isEmpty(repa)) {
                    Toast.makeText(activity, getResources().getString(R.string.hint_empty_re_password), Toast.LENGTH_SHORT).show();
                    rePassword.requestFocus();
                } else if (!newpa.equals(repa)) {
                    Toast.makeText(activity, getResources().getString(R.string.hint_not_match_re_password), Toast.LENGTH_SHORT).show();
                    rePassword.requestFocus();
                } else {//验证成功
                    // extras is declared in the base class and is passed whole to the post call,
                    // so anything it already holds is sent along with these two entries.
                    extras.put("oldPassword", oldpa);
                    extras.put("newPassword", newpa);
                    HttpClient.post("https://app.company.example/app/updateUserPassword", extras, new ResponseTCallBack<BaseInfo>() {
                        @Override
                        protected void onSuccess(BaseInfo response) {
                            // Any other result code, or a network failure (onFailure does
                            // nothing), leaves the screen open with no message.
                            if (response.getCode() == ResultCodes.SUCCESS) {
                                showToastRes(R.string.alert_success);
                                finish();
                            }
                        }

                        @Override
                        public void onFailure(IOException e) {
                        }
                    });

                }
        }
    }
}
