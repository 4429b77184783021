/*
 * Shows a web page taken from the starting intent. initView sets the title and a plain
 * WebViewClient, then initData loads the url after passing it through HttpClient.rewrite.
 */
package com.pridalia.app.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.pridalia.app.R;
import com.pridalia.app.base.BaseActivityWithTitle;
import com.pridalia.app.util.http.HttpClient;

/**
 * The user agreement or the privacy policy: the page of the "url" extra under the "title" extra.
 */
public class PrivacyDetailsActivity extends BaseActivityWithTitle {
    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy_details;
    }

    @Override
    protected void initView() {
        setTitleText(getIntent().getStringExtra("title"));
        // With a WebViewClient set, links open inside this WebView instead of being handed to
        // another app.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra("url");
        // Without a url extra the page stays blank.
        if (url != null) {
            webView.loadUrl(HttpClient.rewrite(url));
        }
    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    protected void onClick(View v) {
    }
}
