/*
 * initView reads the result once, when the screen is built. onViewClicked either replaces this
 * screen with a fresh test or closes it, while initListener and widgetClick do nothing.
 */
package com.pridalia.app.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.pridalia.app.R;
import com.pridalia.app.base.BaseActivity;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.util.IntentUtil;

/**
 * Result of the vocabulary-size test: shows the estimated vocabulary handed over as the int extra
 * "data" by TeTestInterfaceActivity; the retest button starts a new test.
 */
public class WEWQEWQEWActivity2 extends BaseActivity {

    TextView tvCihui;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vocabulary_result;
    }

    @Override
    protected void initView() {
        // A missing "data" extra shows 0.
        int vocabulary = getIntent().getIntExtra("data", 0);
        tvCihui.setText(String.valueOf(vocabulary));
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_chongxing:
                IntentUtil.startActivity(this, TeTestInterfaceActivity.class);
                // Finishing after starting the new test keeps this result out of the back stack,
                // so pressing back in the new test does not return to the old result.
                finish();
                break;
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void widgetClick(View v) {
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
