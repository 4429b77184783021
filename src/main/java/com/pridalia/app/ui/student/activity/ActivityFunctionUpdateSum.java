/*
 * Shows the update-summary page, whose address comes from
 * HttpClient.rewrite(ApiUrls.UPDATE_SUMMARY_URL), in a WebView and keeps all link navigation
 * inside it. The back key walks back through the page history before it falls through to the
 * normal back behaviour. onDestroy blanks, detaches and destroys the WebView.
 */
package com.pridalia.app.ui.student.activity;

import android.graphics.Bitmap;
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
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.constant.ApiUrls;
import com.pridalia.app.base.BaseActivityWithTitle;

public class ActivityFunctionUpdateSum extends BaseActivityWithTitle {

    @BindView(R.id.updateWebView)
    WebView updateWebView;
    /**
     * Loading the URL itself and returning true keeps every followed link in this WebView, and
     * each one adds to the history that onKeyDown walks back through.
     */
    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    };
    WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
        }

        @Override
        public void onGeolocationPermissionsHidePrompt() {
            super.onGeolocationPermissionsHidePrompt();
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            callback.invoke(origin, true, false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            // Hands the same WebView back as the new window, so a page asking to open a window
            // loads in place instead.
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(view);
            resultMsg.sendToTarget();
            return true;
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_update_summarizing;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        // Wide-viewport and overview mode together scale a desktop-width page to fit the screen;
        // the page is loaded only after both clients are set, so its links go through them.
        WebSettings webSettings = updateWebView.getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setLoadsImagesAutomatically(true);
        updateWebView.setWebChromeClient(webChromeClient);
        updateWebView.setWebViewClient(webViewClient);
        updateWebView.loadUrl(HttpClient.rewrite(ApiUrls.UPDATE_SUMMARY_URL));
    }

    @Override
    protected void bindListeners() {

    }

    @Override
    public void exitActivity() {
        finish();
    }

    @Override
    public void onClick(View view) {

    }

    //点击回退键盘后不会退出，而是退回到上一个页面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back first pops WebView history; only with no history left does the key reach the
        // superclass and leave the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && updateWebView.canGoBack()) {
            updateWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check skips teardown when the field is already null; after destroy the field is
        // nulled so nothing touches the dead WebView.
        if (updateWebView != null) {
            updateWebView.clearHistory();
            // Blanking and stopping the page before the clients are removed and destroy is called
            // stops the page from running any further work.
            updateWebView.loadUrl("about:blank");
            updateWebView.stopLoading();
            updateWebView.setWebChromeClient(null);
            updateWebView.setWebViewClient(null);
            updateWebView.destroy();
            updateWebView = null;
        }
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }
}
