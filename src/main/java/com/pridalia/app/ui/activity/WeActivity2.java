/*
 * Shows a fixed screen from activity_we2 with a white status bar and no presenter. Its only
 * behaviour is closing itself when img_back is tapped, which the click binding routes to
 * onViewClicked.
 */
package com.pridalia.app.ui.activity;

import android.view.View;

import butterknife.OnClick;

import com.pridalia.app.R;
import com.pridalia.app.base.BaseActivity;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.util.StatusBarUtil;

public class WeActivity2 extends BaseActivity {

    @Override
    protected void widgetClick(View v) {

    }

    @Override
    protected void onPresenterReady(BasePresenter basePresenter) {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void setStatusBarColor() {
        // The base colouring runs first, so the white set next is the colour that remains.
        super.setStatusBarColor();
        StatusBarUtil.setColor( this, R.color.white, false );
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_we2;
    }

    @Override
    protected void initData() {

    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage( String message) {

    }

    @Override
    public void showResult(boolean isSuccess, String result) {

    }


    /**
     * Takes no arguments, so its binding calls it without the clicked view.
     */
    @OnClick( R.id.img_back )
    public void onViewClicked() {
        // Ends this activity, which returns to the screen below it in the back stack.
        finish();
    }
}
