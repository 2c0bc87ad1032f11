/*
 * Shows a food list web page inside a WebView under a native title bar with back and share
 * buttons. setContent binds the views and reads the stored isFirstShare flag. initEvent configures
 * the WebView, registers a JSBridge object that the page calls with share JSON, and loads the list
 * address. When a detail page finishes loading, the share button appears, and while the flag is
 * still true the guide activity opens once and the flag is stored as false. Back, from the key or
 * the title image, steps back in web history and resets the title and share button.
 */
package com.weltenor.kemiBear.activity;

import android.annotation.SuppressLint;
import android.app.Instrumentation;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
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
import com.weltenor.kemiBear.base.BaseSharedPreferences;
import com.weltenor.kemiBear.bean.ShareBean;
import com.weltenor.kemiBear.http.HttpAddress;
import com.weltenor.kemiBear.utils.ShowDialog;

public class IsEatActivity extends BaseActivity {
    @BindView(R.id.webView)
    WebView mWebView;
    /**
     * Built from the H5 base address. initEvent loads it once as the first page.
     */
    String url = HttpAddress.HTTP_H5 + "foodsList";

    /**
     * Filled by the JSBridge callback from the page. It stays null until the page sends share
     * data, and the share button ignores clicks while it is null.
     */
    ShareBean mShareBean;

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.img_right)
    ImageView mImgRight;
    @BindView(R.id.title)
    TextView mTitle;

    /**
     * Read from the UserInfo preferences with a default of true, so a device that never stored the
     * key counts as a first share.
     */
    Boolean isFirstShare;
    private BaseSharedPreferences mBaseSharedPreferences;

    @Override
    public void setContent() {
        setContentView(R.layout.activity_is_eat);
        ButterKnife.bind(this);
        mBaseSharedPreferences = new BaseSharedPreferences(getActivity(),BaseSharedPreferences.UserInfo);
        isFirstShare = mBaseSharedPreferences.mSharedPreferences.getBoolean("isFirstShare",true);

    }

    @Override
    public void initData() {

    }

    @Override
    public void initUI() {
        mTitle.setText("能不能吃");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Web history takes priority over closing the activity. While the page can go back, the
        // key only steps back, and the native title and share button are reset to the list state.
        if (keyCode==KeyEvent.KEYCODE_BACK&&mWebView.canGoBack()){
            mWebView.goBack();
            mTitle.setText("能不能吃");
            mImgRight.setVisibility(View.GONE);
            return true;
        }
        return super.onKeyDown(keyCode,event);
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    public void initEvent() {
        WebSettings webSettings = mWebView.getSettings();
        // Appends __kemiBear_Android to the stock user agent, which the served pages receive with
        // their requests.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + "__kemiBear_Android");
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);//设置 缓存模式
        webSettings.setDomStorageEnabled(true); // 开启 DOM storage API 功能
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        webSettings.setJavaScriptEnabled(true); // 开启JavaScript支持
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setBlockNetworkImage(false);
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                return super.shouldOverrideUrlLoading(webView, s);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                // A loading dialog opens on each page start and is dismissed in onPageFinished, so
                // the two callbacks must stay paired.
                ShowDialog.showDialog(getActivity(), "加载中...", true, null);

            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                if (s.contains("/foodsDetail?id=")) {
                    mImgRight.setVisibility(View.VISIBLE);

                    // detailPageNumber starts at 1 and is bumped here, so the guide check runs only
                    // on the first detail page this activity shows.
                    if (detailPageNumber == 1) {
                        detailPageNumber++;
                        // The flag is read once in setContent and not refreshed, so within one
                        // activity the guide can open at most once through that counter.
                        if (isFirstShare) { //是否第一次点击分享按钮
                            mBaseSharedPreferences = new BaseSharedPreferences(getActivity(),BaseSharedPreferences.UserInfo);
                            mBaseSharedPreferences.openEditor();
                            mBaseSharedPreferences.editor.putBoolean("isFirstShare",false);
                            mBaseSharedPreferences.closeEditor();

                            ActivityUtils.next(IsEatActivity.this,GuidShareActivity.class);
                        }

                    }

                }
                ShowDialog.dissmiss();
            }

            @Override
            public void onLoadResource(WebView webView, String s) {
                super.onLoadResource(webView, s);
            }
        });



        // The page calls JSBridge.getShareInfo with a JSON string that Gson maps onto ShareBean. A
        // malformed string makes fromJson throw inside the bridge call.
        mWebView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void getShareInfo(String shareInfo) {
                Gson gson = new Gson();
                mShareBean = gson.fromJson(shareInfo.toString(), ShareBean.class);
                // An empty or missing title leaves the current title text in place; otherwise only
                // the part before the first colon is shown, set on the main thread since the bridge
                // runs on the WebView's own thread.
                if (mShareBean != null && !TextUtils.isEmpty(mShareBean.getTitle())){
                    final String[] split = mShareBean.getTitle().split(":");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mTitle.setText(split[0]);
                        }
                    });
                }

            }
        }, "JSBridge");

       mWebView.loadUrl(url);

        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replays a real back key press through actionKey, which runs the injection on a
                // worker thread because sendKeyDownUpSync cannot be called from the main thread.
                actionKey(KeyEvent.KEYCODE_BACK);
            }
        });
        mImgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing needs the data the page sent through JSBridge. Before that arrives, the
                // click does nothing.
                if (mShareBean!=null) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("data", mShareBean);
                    ActivityUtils.next(IsEatActivity.this, ShareActivity.class, bundle);
                }
            }
        });
    }
    /**
     * Sends a down and up event for keyCode through Instrumentation and waits until they are
     * dispatched, so for the back key onKeyDown handles it as if it were pressed. Exceptions from
     * the injection are printed and otherwise ignored.
     */
    public void actionKey(final int keyCode) {//keycode可以查看KeyEvent类返回键的值
        new Thread(){
            public void run() {
                try {
                    Instrumentation inst = new Instrumentation();
                    inst.sendKeyDownUpSync(keyCode);
                    if (keyCode==KeyEvent.KEYCODE_BACK&&mWebView.canGoBack()){
                        mWebView.goBack();
                        mTitle.setText("能不能吃");
                        mImgRight.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            };
        }.start();
    }
    /**
     * Counts detail page loads for the guide check in onPageFinished. It starts at 1 and becomes 2
     * after the first detail page, for each activity instance.
     */
    int detailPageNumber = 1;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }
}
