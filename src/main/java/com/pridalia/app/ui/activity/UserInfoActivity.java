/*
 * Shows the learner's profile as fetched from the server and sends taps to the avatar chooser or
 * to the single-field editor. initView binds the views, and initListener routes the six clickable
 * rows to widgetClick. onResume runs loadUserInfo, whose callback fills the text views and caches
 * the four editable values in fields. editField hands one of those cached values to
 * UpdateNameActivity, so an edit starts from what the server last returned; until the first load
 * answers, the cached values are null.
 */
package com.pridalia.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.pridalia.app.R;
import com.pridalia.app.base.BaseActivity;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.constant.ResultCodes;
import com.pridalia.app.util.IntentUtil;
import com.pridalia.app.util.glide.ImageLoader2;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.okhttp.callback.StringCallBack;
import com.pridalia.app.view.CircleImageView;

import java.io.IOException;

/**
 * The learner's profile: avatar, account, nickname, QQ, email and address. The avatar opens the
 * avatar chooser, each editable field the single-field editor (its "tag" picks the field). The
 * profile is reloaded whenever the screen shows again, so an edit is seen at once.
 */
public class UserInfoActivity extends BaseActivity {

    private CircleImageView imgHead;
    private TextView tvAccount;
    private TextView tvNickName;
    private TextView tvQq;
    private TextView tvEmail;
    private TextView tvAddress;

    /**
     * The last values loaded from the server, kept so the editor can open prefilled. Each is null
     * until a load succeeds, or when the server sends no value for it.
     */
    private String nickName;
    private String qq;
    private String email;
    private String address;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initView() {
        imgHead = findViewById(R.id.img_head);
        tvAccount = findViewById(R.id.tv_account);
        tvNickName = findViewById(R.id.tv_nick_name);
        tvQq = findViewById(R.id.tv_qq);
        tvEmail = findViewById(R.id.tv_email);
        tvAddress = findViewById(R.id.tv_address);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.img_back).setOnClickListener(this);
        findViewById(R.id.re_head).setOnClickListener(this);
        findViewById(R.id.re_nick_name).setOnClickListener(this);
        findViewById(R.id.re_qq).setOnClickListener(this);
        findViewById(R.id.re_email).setOnClickListener(this);
        findViewById(R.id.re_address).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first show and on every return from the chooser or the editor, so a saved
        // change appears without a manual refresh.
        loadUserInfo();
    }

    private void loadUserInfo() {
        // extras is shared by the screen's requests; clearing it means this request goes out with
        // no parameters.
        extras.clear();
        HttpClient.post("https://app.learning.example/app/getUserInfo", extras, new StringCallBack() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = JSON.parseObject(response);
                    // A parsed body whose code is not SUCCESS leaves the screen as it is and shows
                    // no message. getIntValue reads a missing code as 0.
                    if (json == null || json.getIntValue("code") != ResultCodes.SUCCESS) {
                        return;
                    }
                    JSONObject data = json.getJSONObject("data");
                    if (data == null) {
                        return;
                    }
                    // The cached fields are set before the views, so they hold the same values the
                    // rows show, except that the rows show the placeholder where a value is null.
                    nickName = data.getString("nickName");
                    qq = data.getString("qq");
                    email = data.getString("email");
                    address = data.getString("address");
                    // The account comes from userId. It is shown but not cached, and no row opens
                    // an editor for it.
                    tvAccount.setText(orUnset(data.getString("userId")));
                    tvNickName.setText(orUnset(nickName));
                    tvQq.setText(orUnset(qq));
                    tvEmail.setText(orUnset(email));
                    tvAddress.setText(orUnset(address));
                    // The same default avatar icon is passed for both trailing image arguments.
                    ImageLoader2.load(UserInfoActivity.this, imgHead, data.getString("avatarUrl"),
                            R.mipmap.icon_avatar_default, R.mipmap.icon_avatar_default);
                } catch (JSONException e) {
                    // A body that is not valid JSON ends here with the parse-error message.
                    showToastRes(R.string.data_parse_error);
                }
            }

            @Override
            public void onFailure(IOException e) {
                // On a network failure the exception text is shown, and the profile already on
                // screen stays.
                showToast(e.getMessage());
            }
        });
    }

    /**
     * Maps only null to the "未填" placeholder; an empty string is shown as it is.
     */
    private String orUnset(String value) {
        return value == null ? "未填" : value;
    }

    /**
     * Opens the single-field editor: tag 1 nickname, 2 QQ, 3 email, 4 address; "name" is the
     * current value to start from.
     */
    private void editField(int tag, String title, String value) {
        // Before the first load answers, value is null and goes into the bundle as null.
        Bundle bundle = new Bundle();
        bundle.putInt("tag", tag);
        bundle.putString("title", title);
        bundle.putString("name", value);
        IntentUtil.startActivity(this, UpdateNameActivity.class, bundle);
    }

    @Override
    protected void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.re_head:
                // The chooser opens without extras. The new avatar shows through the onResume
                // reload once the chooser closes.
                IntentUtil.startActivity(this, ChoosePictureActivity2.class);
                break;
            case R.id.re_nick_name:
                editField(1, "修改昵称", nickName);
                break;
            case R.id.re_qq:
                editField(2, "修改QQ", qq);
                break;
            case R.id.re_email:
                editField(3, "修改邮箱", email);
                break;
            case R.id.re_address:
                editField(4, "修改地址", address);
                break;
            default:
                break;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // There is no presenter; this screen calls the server directly through HttpClient.
        return null;
    }
}
