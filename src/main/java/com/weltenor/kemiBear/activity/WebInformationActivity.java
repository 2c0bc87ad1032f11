/*
 * Shows a web page inside the app. setContent reads the "url" extra, initUI fills the title bar
 * from the "title" extra and sets up the WebView, and initEvent installs the clients and starts
 * loading. BaseActivity.onCreate calls these steps in that order, so url and mWebView are both set
 * before loadUrl runs.
 */
package com.weltenor.kemiBear.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.weltenor.kemiBear.R;
import com.weltenor.kemiBear.base.BaseActivity;
import com.weltenor.kemiBear.utils.ShowDialog;

/**
 * 资讯详情：以 "title" 为标题加载 "url"
 */
public class WebInformationActivity extends BaseActivity {

    private WebView mWebView;
    private String url;

    @Override
    public void setContent() {
        setContentView(R.layout.activity_web_information);
        url = getIntent().getStringExtra("url");
    }

    @Override
    public void initData() {

    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initUI() {
        setCenterTitle(getIntent().getStringExtra("title"));
        // An empty text with visible false sets the right-hand title view to GONE, so the bar
        // shows only the back button and the title.
        setRightTitle("", false);
        mWebView = (WebView) getId(R.id.webView);
        WebSettings webSettings = mWebView.getSettings();
        // The default user agent is kept and a fixed app suffix is added to its end.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + "__kemiBear_Android");
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
    }

    @Override
    public void initEvent() {
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // A loading dialog opens each time a page load starts and closes again in
                // onPageFinished.
                ShowDialog.showDialog(getActivity(), "加载中...", true, null);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                ShowDialog.dissmiss();
            }
        });
        // If the "url" extra was missing, url is null here.
        mWebView.loadUrl(url);
    }
}
