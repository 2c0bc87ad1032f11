/*
 * Loads a server-hosted page, chosen by the intent's "type" extra, into a WebView with JavaScript
 * and DOM storage enabled. A loading dialog is shown for each page load. setContent turns the type
 * into an address, and initUI configures the WebView and loads that address, so setContent runs
 * first.
 */
package com.weltenor.kemiBear.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weltenor.kemiBear.R;
import com.weltenor.kemiBear.base.BaseActivity;
import com.weltenor.kemiBear.http.HttpAddress;
import com.weltenor.kemiBear.utils.ShowDialog;
import com.socks.library.KLog;

public class WebViewActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView mWebView;
    String url = "";
    int type;

    @Override
    public void setContent() {
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);
        // A missing type defaults to 0, which selects the content page branch.
        type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            // Appends contentId. For example, type 0 with contentId 7 ends in "/7", and a missing
            // contentId gives "/0".
            url = HttpAddress.HTTP_H5 + "www.baidu.com/" + getIntent().getIntExtra("contentId", 0);
        } else if (type == 1) {
            // Types 1, 2 and 3 all open the same serviceAgreement page; any other type keeps url
            // at its initial empty string.
            url = HttpAddress.HTTP_H5 + "serviceAgreement";
        } else if (type == 2) {
            url = HttpAddress.HTTP_H5 + "serviceAgreement";
        } else if (type == 3) {
            url = HttpAddress.HTTP_H5 + "serviceAgreement";
        }
    }

    @Override
    public void initData() {

    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    public void initUI() {
        // The title is the same fixed text for every type.
        setCenterTitle("服务协议");
        setRightTitle("", false);
        final WebSettings webSettings = mWebView.getSettings();
        webSettings.setUserAgentString(webSettings.getUserAgentString() + "__kemiBear_Android");
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);

        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning the default result lets the WebView handle navigation to clicked links
                // itself.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                ShowDialog.showDialog(getActivity(), "加载中...", true, null);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                ShowDialog.dissmiss();
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }
        });
        // Logs the type and the final address before loading, which shows which branch setContent
        // took.
        KLog.i(type + "-----" + url);
        mWebView.loadUrl(url);
    }

    @Override
    public void initEvent() {

    }
}
