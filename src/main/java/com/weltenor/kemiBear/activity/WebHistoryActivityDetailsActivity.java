/*
 * Shows a web page in a configured WebView, using the address from the intent extra "url". The
 * back icon closes the screen and the right icon opens the share screen. The page supplies the
 * share data itself: its JavaScript calls getShareInfo on the object exposed as JSBridge, which
 * parses the JSON into mShareBean, and the right icon does nothing until that has happened.
 * setContent reads the url and the isFirstShare flag that initUI needs. On the first visit, initUI
 * stores the flag as false and opens the share guide screen.
 */
package com.weltenor.kemiBear.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.weltenor.kemiBear.R;
import com.weltenor.kemiBear.app.ActivityUtils;
import com.weltenor.kemiBear.base.BaseActivity;
import com.weltenor.kemiBear.base.BaseSharedPreferences;
import com.weltenor.kemiBear.bean.ShareBean;
import com.weltenor.kemiBear.utils.ShowDialog;

public class WebHistoryActivityDetailsActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.img_right)
    ImageView mImgRight;
    @BindView(R.id.webView)
    WebView mWebView;
    /**
     * Read from preferences in setContent, with true as the default, and checked in initUI.
     */
    Boolean isFirstShare;
    private BaseSharedPreferences mBaseSharedPreferences;
    ShareBean mShareBean;
    String url;

    @Override
    public void setContent() {
        setContentView(R.layout.activity_web_history_activity_details);
        ButterKnife.bind(this);
        url = getIntent().getStringExtra("url");
        mBaseSharedPreferences = new BaseSharedPreferences(getActivity(), BaseSharedPreferences.UserInfo);
        isFirstShare = mBaseSharedPreferences.mSharedPreferences.getBoolean("isFirstShare", true);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initUI() {

        final WebSettings webSettings = mWebView.getSettings();
        // Appends a marker to the default user agent so the loaded page can recognize that it runs
        // inside this app's WebView.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + "__kemiBear_Android");
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);

        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The loading dialog spans each page load: it is shown here and dismissed in
                // onPageFinished.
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
        // Exposes this object to page JavaScript under the name JSBridge; page scripts can call
        // only the methods annotated with @JavascriptInterface.
        mWebView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void getShareInfo(String data) {
                Gson gson = new Gson();
                // Replaces any earlier share data, so a page that calls this several times leaves
                // the last payload in place. Malformed JSON makes Gson throw from inside the
                // bridge call.
                mShareBean = gson.fromJson(data.toString(), ShareBean.class);
            }
        }, "JSBridge");
        mWebView.loadUrl(url);
        // A user with no stored value gets true here, so they see the guide screen. Writing false
        // keeps later visits from showing it again.
        if (isFirstShare) {
            mBaseSharedPreferences = new BaseSharedPreferences(getActivity(), BaseSharedPreferences.UserInfo);
            mBaseSharedPreferences.openEditor();
            mBaseSharedPreferences.editor.putBoolean("isFirstShare", false);
            mBaseSharedPreferences.closeEditor();
            ActivityUtils.next(this, GuidShareActivity.class);
        }
    }

    @Override
    public void initEvent() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mImgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stays null until the page has called getShareInfo, so a tap before that has no
                // effect.
                if (mShareBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("data", mShareBean);
                    ActivityUtils.next(WebHistoryActivityDetailsActivity.this, ShareActivity.class, bundle);
                }
            }
        });
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

}
