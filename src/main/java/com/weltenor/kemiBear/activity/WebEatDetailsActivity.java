/*
 * Shows a web page under a title bar and lets the page supply the data used to share it. The url
 * and title come from the launching intent: setContent reads the url, initUI shows the intent
 * title, and initEvent configures the view, registers the JSBridge object, loads the page and
 * wires the buttons. When the page sends share data, the bean is kept for the share button, and
 * its title, if non-empty, replaces the bar title.
 */
package com.weltenor.kemiBear.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.weltenor.kemiBear.R;
import com.weltenor.kemiBear.app.ActivityUtils;
import com.weltenor.kemiBear.base.BaseActivity;
import com.weltenor.kemiBear.bean.ShareBean;
import com.weltenor.kemiBear.utils.ShowDialog;

public class WebEatDetailsActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.img_right)
    ImageView mImgRight;
    @BindView(R.id.webView)
    WebView mWebView;
    /**
     * Null until the page calls getShareInfo.
     */
    ShareBean mShareBean;

    String url;

    @Override
    public void setContent() {
        setContentView(R.layout.activity_web_eat_details);
        ButterKnife.bind(this);

        url=getIntent().getStringExtra("url");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initUI() {
        // Shown until the page sends share data with a non-empty title, which overwrites it.
        mTitle.setText(getIntent().getStringExtra("title"));
    }

    @Override
    public void initEvent() {

        //----------------共有设置
        // 获取WebSetting对象
        WebSettings webSettings = mWebView.getSettings();
        // 设置UserAgent
        webSettings.setUserAgentString(webSettings.getUserAgentString() + "__kemiBear_Android");
        // 设置缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 开启DOM storage API功能
        webSettings.setDomStorageEnabled(true);
        // 开启JavaScript支持
        webSettings.setJavaScriptEnabled(true);
        //支持自动弹出窗口的JavaScript
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置宽屏
        webSettings.setUseWideViewPort(true);
        //----------------

        //WebView加载web资源
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // There is no host filter here: deferring to the base class lets the WebView
                // follow every link in place.
                return super.shouldOverrideUrlLoading(view, url);

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Opened on every page start and closed in onPageFinished.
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

        mWebView.addJavascriptInterface(new Object() {
            /**
             * 获取分享数据
             */
            @JavascriptInterface
            public void getShareInfo(String details) {
                Gson gson = new Gson();
                mShareBean = gson.fromJson(details.toString(), ShareBean.class);
                // fromJson gives null for an empty string, so this check covers both a missing
                // bean and a blank title; either case keeps the intent title.
                if (mShareBean != null && !TextUtils.isEmpty(mShareBean.getTitle())){
                    final String title = mShareBean.getTitle();
                    // The bridge runs on the WebView's own thread; views change on the main thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mTitle.setText(title);
                        }
                    });
                }

            }
        }, "JSBridge");
        // Loaded only after the bridge is added, so the page can already call
        // JSBridge.getShareInfo.
        mWebView.loadUrl(url);

        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mImgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping before the page has sent share data is ignored.
                if (mShareBean!=null){
                    Bundle bundle=new Bundle();
                    bundle.putParcelable("data",mShareBean);
                    ActivityUtils.next(WebEatDetailsActivity.this,ShareActivity.class,bundle);
                }
            }
        });
    }


}
