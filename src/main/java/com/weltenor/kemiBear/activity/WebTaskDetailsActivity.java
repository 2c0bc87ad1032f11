/*
 * Shows one task's page in a WebView and lets the user mark the task joined through a button that
 * posts to the server. setContent reads taskId and isComplete from the intent, appends the id to
 * the task page address and loads the saved cookie. initUI and initEvent depend on those values,
 * so setContent runs before them. initUI disables the button when the task is already complete,
 * and initEvent configures the WebView and loads the page. onClick sends the task id as JSON; on a
 * success response it greys out the button and closes the screen.
 */
package com.weltenor.kemiBear.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.weltenor.kemiBear.R;
import com.weltenor.kemiBear.base.BaseActivity;
import com.weltenor.kemiBear.base.BaseSharedPreferences;
import com.weltenor.kemiBear.bean.JoinTaskBean;
import com.weltenor.kemiBear.http.HttpAddress;
import com.weltenor.kemiBear.http.HttpGetDate;
import com.weltenor.kemiBear.utils.DBLog;
import com.weltenor.kemiBear.utils.ShowDialog;
import com.loopj.android.http.RequestParams;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHeader;
import org.json.JSONException;
import org.json.JSONObject;

public class WebTaskDetailsActivity extends BaseActivity {
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.btn_go_join)
    Button mBtnGoJoin;
    /**
     * Base task page address; setContent appends the task id to it once per instance.
     */
    String url = HttpAddress.HTTP_H5 + "taskInfo/";

    private String cookie;
    private BaseSharedPreferences mBaseSharedPreferences;
    private int taskId;
    private JoinTaskBean mJoinTaskBean;
    private String isComplete;

    @Override
    public void setContent() {
        setContentView(R.layout.activity_web_task_details);
        ButterKnife.bind(this);
        // A missing extra yields 0, which still produces an address ending in taskInfo/0.
        taskId = getIntent().getIntExtra("taskId", 0);
        isComplete = getIntent().getStringExtra("isComplete");
        // For example, taskId 42 gives HTTP_H5 + "taskInfo/42".
        url += taskId;
        mBaseSharedPreferences = new BaseSharedPreferences(getActivity(), BaseSharedPreferences.UserInfo);
        // Empty when no cookie is stored; the value goes unchanged into the server call in
        // onClick.
        cookie = mBaseSharedPreferences.mSharedPreferences.getString(BaseSharedPreferences.COOKIE, "");

    }

    @Override
    public void initData() {

    }

    @Override
    public void initUI() {
        setCenterTitle("任务详情");
        setRightTitle("", false);
        // Only the exact string "1" counts as complete; any other value leaves the button enabled.
        if (isComplete.equals("1")) {
            mBtnGoJoin.setBackgroundDrawable(getResources().getDrawable(R.color.gray_text));
            mBtnGoJoin.setText("已完成");
            mBtnGoJoin.setEnabled(false);
        } else {
            mBtnGoJoin.setEnabled(true);
        }
    }

    @Override
    public void initEvent() {

        final WebSettings webSettings = mWebView.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);

        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Loads every navigated link in this same WebView and returns true to cancel the
                // default handling, which keeps the user inside this screen.
                view.loadUrl(url);
                return true;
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

        });
        mWebView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void checkUser(int aid) {


            }


        }, "android");
        mWebView.loadUrl(url);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * Reached through the binder's debouncing click listener on btn_go_join.
     */
    @OnClick(R.id.btn_go_join)
    public void onClick() {
        RequestParams mParamActivity = new RequestParams();
        JSONObject jsonObject = new JSONObject();
        ShowDialog.showDialog(getActivity(), "提交中...", true, null);
        try {
            // The request body is {"id": taskId}, encoded as UTF-8 bytes with a JSON content type;
            // the empty RequestParams is passed along with it.
            jsonObject.put("id", taskId);
            ByteArrayEntity entity2 = null;
            entity2 = new ByteArrayEntity(jsonObject.toString()
                    .getBytes("UTF-8"));
            entity2.setContentType(new BasicHeader("Content-Type",
                    "application/json"));
            // The listener reports results by method name, so the callback checks for the same
            // name that is passed as the last argument here.
            HttpGetDate.getInstance().updateActivityTaskStatistic(getActivity(), cookie, entity2, "post", mParamActivity, new HttpGetDate.OnHttpDataListener() {

                @Override
                public void getHttpData(int code, Object object, String method) {
                    // Responses with another method name or a non-success HTTP code fall through
                    // this check untouched.
                    if (method.equals("updateActivityTaskStatistic") && code == HttpGetDate.HTTP_CODE_SUCCESSFUL) {
                        ShowDialog.dissmiss();
                        Gson gson = new Gson();
                        mJoinTaskBean = gson.fromJson(object.toString(), JoinTaskBean.class);
                        // The code field in the server's reply decides the outcome. "1" marks the
                        // task done locally and closes the screen; any other code only shows the
                        // server's message.
                        if (mJoinTaskBean.getCode().equals("1")) {
                            DBLog.showToast(mJoinTaskBean.getMes(), WebTaskDetailsActivity.this);
                            mBtnGoJoin.setBackgroundDrawable(getResources().getDrawable(R.color.gray_text));
                            mBtnGoJoin.setText("已完成");
                            mBtnGoJoin.setEnabled(false);
                            finish();
                        } else {
                            DBLog.showToast(mJoinTaskBean.getMes(), WebTaskDetailsActivity.this);
                        }
                    }
                }
            }, "updateActivityTaskStatistic");
        } catch (JSONException e) {
            // Both exceptions are thrown before updateActivityTaskStatistic is called, so in
            // either case no request is sent and the stack trace is only printed.
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
