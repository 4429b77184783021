/*
 * Shows the account-cancellation notice and records a cancellation once the user agrees.
 * initListener styles two fixed notice strings with bold dark-gray spans at hard-coded character
 * offsets. initView ties the agreement checkbox to the confirm button. The checkbox only restyles
 * the button; the click handler reads the checkbox state to choose between a toast and a
 * ConfirmDialog. Confirming the dialog posts the current user id to the cancel-record endpoint,
 * and CancelRecordCallback handles the response.
 */
package com.pridalia.app.ui.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridalia.app.R;
import com.pridalia.app.base.BaseActivityWithTitle;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.dialog.ConfirmDialog;
import com.pridalia.app.util.http.HttpClient;

public class CancellationActivity extends BaseActivityWithTitle {
    @BindView(R.id.cb)
    CheckBox cb;
    @BindView(R.id.tv_determine)
    TextView tvDetermine;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    /**
     * The span offsets in initListener are char indexes into this exact text. Rewording it shifts
     * which words are emphasised, and an end index past the text length makes setSpan throw.
     */
    String first = "1. 账号中所有账号信息、身份信息、学习数据等都将被清空且无法恢复。";
    String two = "2. 账户中所有商城已购虚拟商品都将无法使用也无法恢复，且历史交易记录也将被清空。账号内未使用的金币将清零，已购的课程学习数据也将清空。";

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    protected void initListener() {
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#333333"));
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        SpannableStringBuilder builder = new SpannableStringBuilder(first);
        // Offsets 8 to 23, end exclusive, run from the second 账号 through 等, so only the list of
        // cleared data is bold and dark gray.
        builder.setSpan(span, 8, 23, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(styleSpan, 8, 23, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv1.setText(builder);
        SpannableStringBuilder secondNoticeText = new SpannableStringBuilder(two);
        // Three ranges of this text are emphasised: 6 to 16 covers 所有商城已购虚拟商品, 48 to 54 covers
        // 金币将清零 plus the comma after it, and 57 to 63 covers 课程学习数据.
        secondNoticeText.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 6, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        secondNoticeText.setSpan(new StyleSpan(Typeface.BOLD), 6, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        secondNoticeText.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 48, 54, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        secondNoticeText.setSpan(new StyleSpan(Typeface.BOLD), 48, 54, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        secondNoticeText.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 57, 63, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        secondNoticeText.setSpan(new StyleSpan(Typeface.BOLD), 57, 63, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv2.setText(secondNoticeText);
    }

    @Override
    protected void initView() {
        titleBar.setStyle(R.drawable.shape_msg_ggg_bg, Color.parseColor("#ffffff"), R.mipmap.back);
        setTitleText("账户注销");
        // The checkbox only swaps the button background between the active and inactive drawable.
        // It does not disable the button, so clicks still arrive while it is unchecked.
        cb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                tvDetermine.setBackground(getResources().getDrawable(R.drawable.login_bg));
            } else {
                tvDetermine.setBackground(getResources().getDrawable(R.drawable.shape_78));
            }
        });
        // Agreement is read at click time, so an unchecked box gives the toast instead of the
        // dialog.
        tvDetermine.setOnClickListener(v -> {
            boolean checked = cb.isChecked();
            if (checked) {
                ConfirmDialog confirmDialog = new ConfirmDialog(this, R.style.dialog_update, CancellationActivity.this);
                confirmDialog.setOnConfirmListener(() -> {
                    // The shared extras map is cleared first so the request carries only userId.
                    extras.clear();
                    extras.put("userId", app.user.getUserId());
                    HttpClient.post("https://app.service.example/student-app/userDeviceToken/insertUserCancelRecord",
                            extras, new CancelRecordCallback(this));
                });
                confirmDialog.show();
            } else {
                showToast("请勾选我已阅读同意上述内容");
            }
        });
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Binding happens after super.onCreate returns, so the annotated view fields stay null
        // until this line.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cancellation;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onClick(View v) {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onPresenterReady(BasePresenter presenter) {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showResult(boolean isFinish, String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
