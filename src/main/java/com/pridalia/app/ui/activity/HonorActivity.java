/*
 * Shows the user's honor page in a WebView under a title bar with a share action. initView styles
 * the title bar and creates the share popup, initData wires the popup's WeChat buttons, and
 * initListener configures the WebView and loads the page for the current user id. The share action
 * opens the popup, which needs WeChat installed and shares the same page URL, passing 1 for the
 * wx_friend button and 0 for wx_chat. onDestroy clears and destroys the WebView.
 */
package com.pridalia.app.ui.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Message;
import android.view.Gravity;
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
import com.pridalia.app.dialog.SharePopWindow;
import com.pridalia.app.util.StatusBarUtil;
import com.pridalia.app.util.WeChatUtil;
import com.pridalia.app.util.http.HttpClient;

public class HonorActivity extends BaseActivityWithTitle {
    @BindView(R.id.webView)
    WebView webView;
    /**
     * Created in initView; initData and onRightClick both use it, so it must exist before either
     * runs.
     */
    SharePopWindow sharePopWindow;
    @Override
    public void onClick(View view) {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void setPresenter(BasePresenter presenter) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_honor;
    }

    @Override
    protected void initView() {
        setMenuResId(4);
        setTitleRes(R.string.my_honor);
        titleBar.setStyle(R.color.greend,Color.parseColor("#ffffff"), R.mipmap.back);
        sharePopWindow=new SharePopWindow(this);

    }

    @Override
    protected void initData() {
        // The popup is dismissed before the WeChat check, so it closes even when WeChat is missing
        // and only the toast remains.
        sharePopWindow.setOnShareClickListener(view -> {
            sharePopWindow.dismiss();
            if (!WeChatUtil.isWeChatInstalled()){
                showToast("请先安装微信");
                return;
            }
            switch (view.getId()){
                case R.id.wx_friend:
                    WeChatUtil.shareWebPage(" https://learn.example/app/honor/index.html#/app?userId=" + app.user.getUserId(),1);
                    break;
                case R.id.wx_chat:
                    WeChatUtil.shareWebPage(" https://learn.example/app/honor/index.html#/app?userId=" + app.user.getUserId(),0);
                    break;
            }
        });

    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }
    @Override
    public void onRightClick(int actionId) {
        super.onRightClick(actionId);
        switch (actionId) {
            // Other action ids reach only the superclass handler called above.
            case R.id.action_share:
                sharePopWindow.showAtLocation(webView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
        }
    }
    @Override
    public void onBackClick() {
        super.onBackClick();
        super.onBackPressed();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initListener() {
        WebSettings settings = webView.getSettings();
        settings.setSupportZoom(true); //支持缩放
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setLoadsImagesAutomatically(true);
        // JavaScript is turned on, which is why the SetJavaScriptEnabled lint warning is
        // suppressed on this method.
        settings.setJavaScriptEnabled(true);
        // With file access off, the page cannot read local files through this WebView.
        settings.setAllowFileAccess(false);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setLoadWithOverviewMode(true);
        webView.setInitialScale(100);//屏幕缩放比例
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);
        // userId is read from app.user at load time, so the page follows the user logged in
        // when the screen opened.
        webView.loadUrl(HttpClient.rewrite(" https://learn.example/app/honor/index.html#/app?userId=" + app.user.getUserId()));
    }

    @Override
    protected void setStatusBarColor() {
        super.setStatusBarColor();
        // The superclass color is applied first and then overridden with white.
        StatusBarUtil.setColor(this,R.color.white,false);
    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showResult(boolean success, String message) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link the page follows is loaded in this same WebView; returning true tells the
            // WebView the URL was handled here.
            view.loadUrl(url);
            return true;
        }
    };
    WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onGeolocationPermissionsHidePrompt() {
            super.onGeolocationPermissionsHidePrompt();
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Geolocation is granted only when isHonorOrigin accepts the origin, and the false
            // third argument means the choice is not remembered.
            callback.invoke(origin, isHonorOrigin(origin), false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            // A request for a new window is served by this same WebView: it is placed in the
            // transport and the message sent, so the new window's content replaces the current
            // page, and true reports the window as created.
            WebView.WebViewTransport webViewTransport = (WebView.WebViewTransport) resultMsg.obj;
            webViewTransport.setWebView(view);
            resultMsg.sendToTarget();

            return true;
        }
    };
    private static boolean isHonorOrigin(String origin) {
        if (origin == null) {
            return false;
        }
        Uri uri = Uri.parse(origin);
        return "https".equalsIgnoreCase(uri.getScheme()) && "learn.example".equalsIgnoreCase(uri.getHost());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Loading about:blank and stopping drop the page, the clients are detached before destroy,
        // and the field is nulled so later code sees the view as gone.
        if (webView != null) {
            webView.clearHistory();
            webView.loadUrl("about:blank");
            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.destroy();
            webView = null;
        }
    }
}
