/*
 * Hosts an event page in a WebView and answers the page's calls through a JavaScript bridge named
 * JSBridge. setContent reads the url from the intent, plus the saved login cookie, start
 * coordinates and first-share flag. initUI configures the view, keeps navigation on the app's own
 * host, registers the bridge and loads the page, and initEvent wires the back and share buttons.
 * After each page on that host finishes, the cookie is passed to the page's getAppUserToken
 * function, and onResume reads it again so a login done elsewhere is picked up. Bridge calls store
 * what the page sends in fields, then open booking, login, dialer, map, teacher or business
 * screens.
 */
package com.weltenor.kemiBear.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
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
import com.weltenor.kemiBear.bean.JSActivityDetailsBean;
import com.weltenor.kemiBear.bean.JSCallBean;
import com.weltenor.kemiBear.bean.JSLocationBean;
import com.weltenor.kemiBear.bean.JsOpenDetailBean;
import com.weltenor.kemiBear.bean.ShareBean;
import com.weltenor.kemiBear.http.HttpAddress;
import com.weltenor.kemiBear.utils.DBLog;
import com.weltenor.kemiBear.utils.ShowDialog;
import com.weltenor.kemiBear.views.CustomDialog;
import com.socks.library.KLog;

import java.io.File;
import java.net.URISyntaxException;

public class WebActivityDetailsActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.img_right)
    ImageView mImgRight;
    @BindView(R.id.webView)
    WebView mWebView;

    /**
     * Stays null until the page calls getShareInfo; the share button reads it and does nothing
     * while it is null.
     */
    ShareBean mShareBean;
    JSActivityDetailsBean mJSActivityDetailsBean;
    JsOpenDetailBean mJsOpenDetailBean;
    JSCallBean mJSCallBean;
    JSLocationBean mJSLocationBean;
    /**
     * An empty string, never null, when no login is saved; getActivityDetails treats empty as
     * logged out.
     */
    private String cookie;
    /**
     * mLat1 and mLon1 hold the saved start position (empty if never stored), and mLat2 and mLon2
     * hold the destination the page sends through openLocation; onMap builds its routes from both
     * pairs.
     */
    String mLat2, mLon2, mLat1, mLon1;

    String url, id;
    private BaseSharedPreferences mBaseSharedPreferences;

    /**
     * Boxed, but read with a default of true, so it is never null when initUI unboxes it.
     */
    Boolean isFirstShare;//是否第一次分享

    /** The app's own page host: only its pages open in this view and are handed the user's token. */
    private static final String H5_HOST = Uri.parse(HttpAddress.HTTP_H5).getHost();

    @Override
    public void setContent() {
        setContentView(R.layout.activity_web_activity_details);
        // The annotated views stay null until this binding, and initUI and initEvent both use
        // them.
        ButterKnife.bind(this);

        url = getIntent().getStringExtra("url");

        KLog.i("-----------" + url);

        mBaseSharedPreferences = new BaseSharedPreferences(getActivity(), BaseSharedPreferences.UserInfo);
        cookie = mBaseSharedPreferences.mSharedPreferences.getString(BaseSharedPreferences.COOKIE, "");
        mLat1 = mBaseSharedPreferences.mSharedPreferences.getString("mLatitude", "");
        mLon1 = mBaseSharedPreferences.mSharedPreferences.getString("mLongitude", "");
        isFirstShare = mBaseSharedPreferences.mSharedPreferences.getBoolean("isFirstShare",true);


    }

    @Override
    public void initData() {

    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    public void initUI() {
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
                // Returning true tells the WebView the app has handled the link, and nothing more
                // is done with it. A link with no host, such as a tel: link, parses to a null host
                // that never equals H5_HOST, so it is dropped as well.
                return !H5_HOST.equals(Uri.parse(url).getHost());

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Every page start opens the loading dialog, and onPageFinished closes it.
                ShowDialog.showDialog(getActivity(), "加载中...", true, null);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                ShowDialog.dissmiss();
                if (H5_HOST.equals(Uri.parse(url).getHost())) {
                    // Backslashes are doubled before quotes are escaped. In the other order, the
                    // backslash added before each quote would itself be doubled, and the quote
                    // would end the string. Example: a cookie of a'b\c becomes a\'b\\c inside the
                    // single-quoted argument.
                    mWebView.loadUrl("javascript:getAppUserToken('" + cookie.replace("\\", "\\\\").replace("'", "\\'") + "')");
                }

            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }
        });
        

        //////////监听js方法
        mWebView.addJavascriptInterface(new Object() {
            /**
             * 获取分享数据
             */
            @JavascriptInterface
            public void getShareInfo(String details) {
                // Bridge methods run on a WebView background thread, not the main thread. This one
                // only stores the bean for the share button.
                Gson gson = new Gson();
                mShareBean = gson.fromJson(details.toString(), ShareBean.class);
            }

            /**
             * 跳转到登录
             */
            @JavascriptInterface
            public void appNeedLogin(String details) {
                KLog.i(details);
                // Any message containing tologin opens the login screen; other messages are only
                // logged.
                if (details.toString().contains("tologin")) {
                    ActivityUtils.next(getActivity(), LoginActivity.class, true);
                }
            }

            /**
             * 获取活动详情
             */
            @JavascriptInterface
            public void getActivityDetails(String details) {
                // An empty cookie means no saved login, so the user is sent to log in. Because
                // onResume reads the cookie again, the page's next call after returning can go on
                // to booking.
                if (cookie.isEmpty()) {
                    ActivityUtils.next(getActivity(), LoginActivity.class);
                } else {
                    Gson gson = new Gson();
                    KLog.json(details);
                    mJSActivityDetailsBean = gson.fromJson(details.toString(), JSActivityDetailsBean.class);
                    // "ok" opens ticket booking with the parsed bean as a parcel. Any other value
                    // is itself the dialog text; for example, an isExpire of "closed" shows a
                    // dialog reading closed.
                    if (mJSActivityDetailsBean.getIsExpire().equals("ok")) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("data", mJSActivityDetailsBean);
                        ActivityUtils.next(WebActivityDetailsActivity.this, TicketSubmitActivity.class, bundle);//门票预定
                    } else {
                        // The dialog is built on the main thread because this bridge call arrives
                        // on a background thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                        CustomDialog.Builder builder = new CustomDialog.Builder(WebActivityDetailsActivity.this);
                        builder.setMessage(mJSActivityDetailsBean.getIsExpire());
                        builder.setPositiveButton("确定",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(
                                            DialogInterface dialog,
                                            int which) {
                                        dialog.dismiss();
                                    }
                                });

                        builder.create().show();
                            }
                        });
                    }
                }
            }

            // 打开地图导航
            @JavascriptInterface
            public void openLocation(String details) {
                Gson gson = new Gson();
                mJSLocationBean = gson.fromJson(details.toString(), JSLocationBean.class);
                // fromJson gives null for an empty string, and then nothing opens.
                if (mJSLocationBean != null){
                    mLat2 = mJSLocationBean.getLatitude();
                    mLon2 = mJSLocationBean.getLongitude();

                    // onMap reads the address from mJSLocationBean as well as mLat2 and mLon2, so
                    // all three must be set before this call.
                    onMap();
                }
            }

            //  点击预订收藏
            @JavascriptInterface
            public void changeCollection(String details) {

            }

            //打电话
            @JavascriptInterface
            public void giveCall(String details) {
                Gson gson = new Gson();
                mJSCallBean = gson.fromJson(details.toString(), JSCallBean.class);

                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri
                        .parse("tel:" + mJSCallBean.getHotline()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }

            /**
             * 跳转到详情 老师 机构
             */
            @JavascriptInterface
            public void openDetail(String details) {
                // The bundle carries id and name to either screen. Type "business" picks the
                // business screen, and any other type picks the teacher screen.
                mJsOpenDetailBean = new Gson().fromJson(details, JsOpenDetailBean.class);
                KLog.i(String.valueOf(mJsOpenDetailBean));
                if (mJsOpenDetailBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", mJsOpenDetailBean.getId());
                    bundle.putString("name", mJsOpenDetailBean.getName());
                    if (mJsOpenDetailBean.getType().equals("business")) {
                        if (mJsOpenDetailBean.getId() != null) {
                            // Before the screen opens, the id is also saved to preferences, under
                            // bussinessId here and under teacherId in the other branch.
                            mBaseSharedPreferences = new BaseSharedPreferences(getActivity(), BaseSharedPreferences.UserInfo);
                            mBaseSharedPreferences.openEditor();
                            mBaseSharedPreferences.editor.putString("bussinessId", mJsOpenDetailBean.getId());
                            mBaseSharedPreferences.closeEditor();
                            ActivityUtils.next(WebActivityDetailsActivity.this, BusinessActivity.class, bundle);//机构
                        } else {

                            DBLog.showToast("暂无机构信息", WebActivityDetailsActivity.this);
                        }
                    } else {
                        if (mJsOpenDetailBean.getId() != null) {
                            mBaseSharedPreferences = new BaseSharedPreferences(getActivity(), BaseSharedPreferences.UserInfo);
                            mBaseSharedPreferences.openEditor();
                            mBaseSharedPreferences.editor.putString("teacherId", mJsOpenDetailBean.getId());
                            mBaseSharedPreferences.closeEditor();
                            ActivityUtils.next(WebActivityDetailsActivity.this, TeacherActivity.class, bundle);//老师
                        } else {
                            DBLog.showToast("暂无老师信息", WebActivityDetailsActivity.this);
                        }
                    }
                }
            }
        }, "JSBridge");
        // Loaded after the bridge is added, so the first page can already call JSBridge.
        mWebView.loadUrl(url);

        // The flag is saved as false before the guide opens, so the guide appears only on the
        // first visit, even if this screen is left at once.
        if (isFirstShare){
            mBaseSharedPreferences=new BaseSharedPreferences(getActivity(),BaseSharedPreferences.UserInfo);
            mBaseSharedPreferences.openEditor();
            mBaseSharedPreferences.editor.putBoolean("isFirstShare",false);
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
                // Tapping before the page has sent share data does nothing.
                if (mShareBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("data", mShareBean);
                    ActivityUtils.next(WebActivityDetailsActivity.this, ShareActivity.class, bundle);
                }
            }
        });
    }


    /**
     * Picks a route handler in a fixed order: the first map package if present, else the second,
     * else a web page in the browser. The first goes from the saved start point to the destination
     * address text. The second opens a geo: URI at the destination coordinates with the address as
     * the query, so 30.6, 104.0 and address X give geo:30.6,104.0?q=X. The web fallback routes
     * between the two coordinate pairs. Only parsing the first intent string can throw; the
     * exception is logged and nothing opens.
     */
    public void onMap() {
        try {
            if (isInstallByread("com.baidu.BaiduMap")) {
                DBLog.showToast("即将用百度地图打开导航", this);
                Intent intent = Intent.getIntent("intent://map/direction?origin=latlng:"+mLat1+","+mLon1+"|name:从这里出发&destination="+mJSLocationBean.getAddress()+"&mode=driving&region=成都&referer=Autohome|GasStation#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                startActivity(intent);
            } else if (isInstallByread("com.autonavi.minimap")) {
                DBLog.showToast("即将用高德地图打开导航", this);
                Uri mUri = Uri.parse("geo:" + mLat2 + "," + mLon2 + "?q=" + mJSLocationBean.getAddress());
                Intent intent = new Intent(Intent.ACTION_VIEW, mUri);
                startActivity(intent);
            } else {

                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse("http://api.map.baidu.com/direction?origin=latlng:"+mLat1+","+mLon1+"|name:从这里出发&destination=latlng:"+ mLat2 + "," + mLon2+"&mode=driving&output=html&src=ljp");

                intent.setData(content_url);
                startActivity(intent);
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    private boolean isInstallByread(String packageName) {
        // Treats the package as installed when a directory named after it exists under /data/data.
        return new File("/data/data/" + packageName).exists();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reads the cookie again each time the screen returns, for example from LoginActivity, so
        // getActivityDetails sees a new login. The page receives the token again only when its
        // next load finishes.
        mBaseSharedPreferences = new BaseSharedPreferences(getActivity(), BaseSharedPreferences.UserInfo);
        cookie = mBaseSharedPreferences.mSharedPreferences.getString(BaseSharedPreferences.COOKIE, "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing true also deletes cached files on disk, not just those in memory.
        mWebView.clearCache(true);
        mWebView.clearHistory();
    }
}
