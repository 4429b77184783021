/*
 * Shows the app version and two underlined links. Each link opens PrivacyDetailsActivity with a
 * URL and title for either the user agreement or the privacy policy. The base activity supplies
 * the title bar and lifecycle hooks. This screen returns null from createPresenter and leaves the
 * view callbacks empty. Swipe-back is disabled, and the title bar's back action finishes the
 * activity.
 */
package com.pridalia.app.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridalia.app.R;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.base.BaseActivityWithTitle;
import com.pridalia.app.util.HtmlUtils;
import com.pridalia.app.util.StatusBarUtil;

public class AboutActivity extends BaseActivityWithTitle {
    @BindView(R.id.versionTextView)
    TextView versionTextView;
    @BindView(R.id.tv_user_agreement)
    TextView tvUserAgreement;
    @BindView(R.id.tv_privacy_policy)
    TextView tvPrivacyPolicy;

    @Override
    protected void attachPresenter(BasePresenter presenter) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    protected void initListener() {
        // The label reads "版本：v" followed by the version name from HtmlUtils; a version name of
        // 1.2.0 gives "版本：v1.2.0".
        versionTextView.setText("版本："+"v"+ HtmlUtils.getVersionName(this));
        // setFlags replaces every paint flag with underline alone, which clears anti-aliasing. The
        // setAntiAlias call after it restores anti-aliasing, so this order must be kept for both
        // links.
        tvPrivacyPolicy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvPrivacyPolicy.getPaint().setAntiAlias(true);
        tvUserAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvUserAgreement.getPaint().setAntiAlias(true);
    }

    @Override
    protected void initView() {
        setRightIcon(R.string.about);
        titleBar.setStyle(R.drawable.shape_word_book_title_bg, Color.parseColor("#ffffff"), R.mipmap.back);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initData() {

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
        // No presenter is created, so attachPresenter and the loading and result callbacks here
        // have nothing to act on.
        return null;
    }


    @Override
    public void onClick(View v) {

    }

    /**
     * Both links share this handler. The intent starts with no extras, and the switch adds url and
     * title for whichever view was tapped. An id outside the two cases would start the details
     * screen without either extra.
     */
    @OnClick({R.id.tv_user_agreement, R.id.tv_privacy_policy})
    public void onViewClicked(View view) {
        Intent intent = new Intent(this, PrivacyDetailsActivity.class);
        switch (view.getId()) {
            case R.id.tv_user_agreement:
                intent.putExtra("url", "https://app.company.example/app/agreement.html");
                intent.putExtra("title", "用户协议");
                break;
            case R.id.tv_privacy_policy:
                intent.putExtra("url", "https://app.company.example/app/privacy.html");
                intent.putExtra("title", "隐私政策");
                break;
        }
        startActivity(intent);
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected void setStatusBarColor() {
        super.setStatusBarColor();
        // Runs after the base implementation, so the white status bar set here replaces whatever
        // colour the base applied.
        StatusBarUtil.setColor(this, R.color.white, false);
    }
}
