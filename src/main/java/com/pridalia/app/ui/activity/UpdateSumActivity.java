/*
 * Shows a bundled HTML page describing the new version in a WebView under a title bar.
 * initListener configures the WebView settings, installs the two client objects declared as
 * fields, and loads the asset page. Links open inside the same WebView, and the back key steps
 * back through its history before the activity closes. onDestroy tears the WebView down, and
 * swipe-back is disabled.
 */
package com.pridalia.app.ui.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.pridalia.app.R;
import com.pridalia.app.base.BaseActivityWithTitle;
import com.pridalia.app.base.BasePresenter;

public class UpdateSumActivity extends BaseActivityWithTitle {

    @BindView(R.id.updateWebView)
    WebView updateWebView;


    @Override
    public void onBackClick() {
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
        return R.layout.activity_update_summarizing;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        WebSettings settings = updateWebView.getSettings();
        // 设置缩放
        settings.setSupportZoom(true);
        // Overview mode together with the wide viewport makes the page start zoomed out to fit its
        // width. SINGLE_COLUMN reflows the content to the screen width.
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setLoadsImagesAutomatically(true);
        settings.setAllowFileAccess(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Both client fields are set by field initializers during construction, so they are
        // already non-null here.
        updateWebView.setWebChromeClient(webChromeClient);
        updateWebView.setWebViewClient(webViewClient);
        updateWebView.loadUrl("file:///android_asset/version.html");
    }

    @Override
    protected void attachPresenter(BasePresenter presenter) {

    }

    @Override
    protected void initView() {
        setTitleText("新版介绍");
        titleBar.setStyle(R.drawable.shape_word_book_title_bg, Color.parseColor("#ffffff"), R.mipmap.back);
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


    //覆写shouldOverrideUrlLoading实现内部显示网页
    WebViewClient webViewClient = new WebViewClient() {
        // Loads the URL in this same view and returns true to mark the navigation as handled, so
        // links never leave the WebView.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 设置不用系统浏览器打开,直接显示在当前Webview
            view.loadUrl(url);
            return true;
        }
    };
    WebChromeClient webChromeClient = new WebChromeClient() {
        // Instead of opening a new window, hands the current view back through the transport.
        // Content meant for a new window therefore loads in place, and sendToTarget completes the
        // exchange.
        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog,
                                      boolean isUserGesture, Message resultMsg) {
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(view);
            resultMsg.sendToTarget();
            return true;
        }


        @Override
        public void onGeolocationPermissionsHidePrompt() {
            super.onGeolocationPermissionsHidePrompt();
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Grants geolocation to the requesting origin without a prompt. The false argument
            // means the grant is not kept.
            callback.invoke(origin, true, false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }


        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the history, blanks the page and stops loading, then detaches both clients before
        // destroy. Nulling the field stops later calls from reaching a destroyed view.
        if (null != updateWebView) {
            updateWebView.clearHistory();//清空历史记录
            updateWebView.loadUrl("about:blank");
            updateWebView.stopLoading();//停止加载
            updateWebView.setWebChromeClient(null);
            updateWebView.setWebViewClient(null);
            updateWebView.destroy();
            updateWebView = null;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key pops the WebView's history first. After following one link, the first back
        // press returns to version.html and the second closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && updateWebView.canGoBack()) {
            updateWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }
}
