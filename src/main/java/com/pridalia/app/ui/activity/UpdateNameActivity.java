/*
 * Edits a single profile attribute chosen by the "tag" extra: 1 is nickname, 2 is QQ, 3 is email,
 * 4 is address. initView reads the title, the current value and the tag from the launching intent,
 * sets the hint and input type, and adds a watcher that restyles the tv_rel confirm button as the
 * field empties or fills. onViewClicked handles the back, confirm and clear buttons. Confirm
 * validates the text, maps the tag to a request key and posts it, and closes the screen only when
 * the server reports success. editType is the shared state that ties the watcher and the click
 * handler to the same attribute.
 */
package com.pridalia.app.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pridalia.app.R;
import com.pridalia.app.base.BaseActivity;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.constant.ResultCodes;
import com.pridalia.app.util.EmailValidator;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.okhttp.callback.BaseInfo;
import com.pridalia.app.util.okhttp.callback.ResponseTCallBack;

import java.io.IOException;

public class UpdateNameActivity extends BaseActivity {

    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_rel)
    TextView tvRel;
    /**
     * Set from the "tag" extra in initView and read by both the watcher and the confirm handler.
     * Values outside 1–4 get no hint, no styling and no key mapping.
     */
    private int editType;

    @Override
    protected void initView() {
        // Expects the launching intent to carry "title", "name" and "tag" extras.
        Bundle bundle = getIntent().getExtras();
        String title = bundle.getString("title");

        String name = bundle.getString("name");
        if (!TextUtils.isEmpty(name)) {
            editName.setText(name);
            // Puts the cursor after the prefilled text; for "Tom" the selection index is 3.
            editName.setSelection(name.length());
        }
        // Bundle.getInt returns 0 when "tag" is absent, and 0 falls to the default branch.
        editType = bundle.getInt("tag");
        switch (editType) {
            case 1:
                editName.setHint("请输入你的昵称");
                break;
            case 2:
                // Limits QQ entry to digits.
                editName.setInputType(InputType.TYPE_CLASS_NUMBER);
                editName.setHint("请输入你的QQ");
                break;
            case 3:
                editName.setHint("请输入你的邮箱");
                break;
            case 4:
                editName.setHint("请输入你的地址");
                break;
            default:
                break;
        }
        tvTitle.setText(title);
        // Tags 1–4 all follow one rule: non-empty text gives white text on shape_update_psd, and
        // empty text gives grey on shape_edit_bg. The listener is added after the prefill, so the
        // starting value does not trigger this styling; only later edits do.
        editName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (editType == 1) {
                    if (!TextUtils.isEmpty(editName.getText().toString())) {
                        tvRel.setTextColor(Color.parseColor("#FFFFFF"));
                        tvRel.setBackground(getResources().getDrawable(R.drawable.shape_update_psd));
                    } else {
                        tvRel.setTextColor(Color.parseColor("#999999"));
                        tvRel.setBackground(getResources().getDrawable(R.drawable.shape_edit_bg));
                    }
                }
                if (editType == 2) {
                    if (!TextUtils.isEmpty(editName.getText().toString())) {
                        tvRel.setTextColor(Color.parseColor("#FFFFFF"));
                        tvRel.setBackground(getResources().getDrawable(R.drawable.shape_update_psd));
                    } else {
                        tvRel.setTextColor(Color.parseColor("#999999"));
                        tvRel.setBackground(getResources().getDrawable(R.drawable.shape_edit_bg));
                    }
                }
                if (editType == 3) {
                    if (!TextUtils.isEmpty(editName.getText().toString())) {
                        tvRel.setTextColor(Color.parseColor("#FFFFFF"));
                        tvRel.setBackground(getResources().getDrawable(R.drawable.shape_update_psd));
                    } else {
                        tvRel.setTextColor(Color.parseColor("#999999"));
                        tvRel.setBackground(getResources().getDrawable(R.drawable.shape_edit_bg));
                    }
                }
                if (editType == 4) {
                    if (!TextUtils.isEmpty(editName.getText().toString())) {
                        tvRel.setTextColor(Color.parseColor("#FFFFFF"));
                        tvRel.setBackground(getResources().getDrawable(R.drawable.shape_update_psd));
                    } else {
                        tvRel.setTextColor(Color.parseColor("#999999"));
                        tvRel.setBackground(getResources().getDrawable(R.drawable.shape_edit_bg));
                    }
                }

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
    protected int getLayoutId() {
        return R.layout.activity_update_name;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void widgetClick(View v) {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    /**
     * Handles the three bound buttons: tv_back closes the screen, tv_rel validates and submits,
     * and clearPassWordButton empties the field.
     */
    @OnClick({R.id.tv_back, R.id.tv_rel, R.id.clearPassWordButton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_rel:
                // key starts empty and is set by the tag block whose checks pass. Each failed
                // check shows a toast and returns before any request is built.
                String key = "";
                if (editType == 1) {
                    if (TextUtils.isEmpty(editName.getText().toString())) {
                        Toast.makeText(activity, "昵称不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    key = "nickName";

                }
                if (editType == 2) {
                    if (TextUtils.isEmpty(editName.getText().toString())) {
                        Toast.makeText(activity, "QQ不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    key = "qq";

                }
                if (editType == 3) {
                    if (TextUtils.isEmpty(editName.getText().toString())) {
                        Toast.makeText(activity, "邮箱不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // For tag 3 the text must also pass EmailValidator.isEmail before the "email"
                    // key is chosen.
                    if (!TextUtils.isEmpty(editName.getText().toString())) {
                        if (!EmailValidator.isEmail(editName.getText().toString())) {
                            Toast.makeText(activity, "邮箱格式不正确", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    key = "email";

                }
                if (editType == 4) {
                    if (TextUtils.isEmpty(editName.getText().toString())) {
                        Toast.makeText(activity, "地址不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    key = "address";
                }
                // Only one key is added per submission; tag 2 with the text "12345", for example,
                // puts "qq" → "12345".
                extras.put(key, editName.getText().toString());
                HttpClient.post("https://api.example/app/updateUserInfo", extras, new ResponseTCallBack<BaseInfo>() {
                    @Override
                    protected void onSuccess(BaseInfo bean) {
                        // On success the screen shows a toast and finishes. Any other code leaves
                        // it open with no message.
                        if (bean.getCode() == ResultCodes.SUCCESS) {
                            Toast.makeText(activity, "修改成功", Toast.LENGTH_SHORT).show();
                            UpdateNameActivity.this.finish();
                        }
                    }


                    @Override
                    public void onFailure(IOException e) {

                    }
                });


                break;
            case R.id.clearPassWordButton:
                // Empties the field, and the watcher then restyles the button as empty for tags
                // 1–4.
                editName.setText(null);
                break;
            default:
                break;
        }
    }
}
