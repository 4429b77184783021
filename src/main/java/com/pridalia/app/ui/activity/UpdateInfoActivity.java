/*
 * Shows a form for editing the user's nickname, email, QQ number and address. It prefills the form
 * from a sticky event message and posts all four fields to the server when the title bar's
 * right-hand button is clicked. initData attaches watchers to the nickname and email fields, so an
 * error that onRightClick sets on their layouts lasts only until the user types. Submission is
 * blocked by an empty nickname, or by an email that is non-empty but fails validation. The loading
 * dialog is shown before the request and dismissed in both the success and failure callbacks.
 */
package com.pridalia.app.ui.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import butterknife.BindView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.pridalia.app.R;
import com.pridalia.app.base.BaseActivityWithTitle;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.constant.ResultCodes;
import com.pridalia.app.entity.UserBean;
import com.pridalia.app.util.EmailValidator;
import com.pridalia.app.util.HtmlUtils;
import com.pridalia.app.util.EventMessage;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.okhttp.callback.BaseInfo;
import com.pridalia.app.util.okhttp.callback.ResponseTCallBack;

import java.io.IOException;

public class UpdateInfoActivity extends BaseActivityWithTitle {

    @BindView(R.id.nickName)
    TextInputEditText nickName;
    @BindView(R.id.nameLayout)
    TextInputLayout nameLayout;
    @BindView(R.id.qq)
    TextInputEditText qq;
    @BindView(R.id.email)
    TextInputEditText email;
    @BindView(R.id.mailLayout)
    TextInputLayout mailLayout;
    @BindView(R.id.address)
    TextInputEditText address;

    @Override
    public void onBackClick() {
        super.onBackClick();
        finish();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_info;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void attachPresenter(BasePresenter presenter) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showResult(boolean success, String msg) {

    }

    @Override
    public void showMessage(String msg) {

    }

    /**
     * Turns off the layout's error display on every text change, so the message that onRightClick
     * set disappears on the first edit. initData calls this once for each field, so each field
     * gets a single watcher.
     */
    private void bindErrorClearing(final TextInputEditText editText, final TextInputLayout layout) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                layout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        bindErrorClearing(nickName, nameLayout);
        bindErrorClearing(email, mailLayout);
    }

    @Override
    protected void initView() {
        setTitleRes(R.string.alert_info);
        setMenuResId(5);
        titleBar.setStyle(R.drawable.shape_word_book_title_bg, Color.parseColor("#ffffff"), R.mipmap.back);
    }

    private void fillUserInfo(UserBean user) {
        nickName.setText(user.getNickName());
        email.setText(user.getEmail());
        qq.setText(user.getQq());
        address.setText(user.getAddress());
    }

    @Override
    protected void onStickyEventMessage(EventMessage eventMessage) {
        super.onStickyEventMessage(eventMessage);
        // code 6 carries the current user's profile
        if (eventMessage.getCode() == 6) {
            // The cast assumes that a code-6 payload is a UserBean; any other payload type would
            // throw ClassCastException here.
            UserBean userBean = (UserBean) eventMessage.getData();
            if (userBean != null)
                fillUserInfo(userBean);
        }
    }

    /**
     * Reads the nickname and email, validates them, and only then sends the request. For example,
     * name "" shows the nickname error whatever the email is. Name "Tom" with an empty email skips
     * the email check and submits an empty "email" value.
     */
    @Override
    public void onRightClick(int resId) {
        super.onRightClick(resId);
        String name = HtmlUtils.getText(nickName);
        String mail = HtmlUtils.getText(email);
        if (TextUtils.isEmpty(name)) {
            nameLayout.setError(getResources().getString(R.string.hint_nick_empty));
            nickName.requestFocus();
        } else if (!TextUtils.isEmpty(mail) && !EmailValidator.isEmail(mail)) {
            mailLayout.setError(getResources().getString(R.string.hint_invalid_email));
            email.requestFocus();
        } else {
            loadingDialog.setMessageResId(R.string.submiting);
            loadingDialog.show();
            // extras is the request parameter collection inherited from the base class. All four
            // keys are put on every submission, including the fields the user left blank.
            extras.put("nickName", name);
            extras.put("email", mail);
            extras.put("qq", HtmlUtils.getText(qq));
            extras.put("address", HtmlUtils.getText(address));
            HttpClient.post("https://api.example/app/updateUserInfo", extras, new ResponseTCallBack<BaseInfo>() {
                @Override
                protected void onSuccess(BaseInfo bean) {
                    // Only ResultCodes.SUCCESS gives a toast; any other code just dismisses the
                    // dialog, with no message.
                    if (bean.getCode() == ResultCodes.SUCCESS) {
                        showToastRes(R.string.submit_success);
                    }
                    loadingDialog.dismiss();
                }

                @Override
                public void onFailure(IOException e) {
                    // Dismisses the dialog on a network failure so it does not stay on screen.
                    loadingDialog.dismiss();
                }
            });


        }
    }
}
