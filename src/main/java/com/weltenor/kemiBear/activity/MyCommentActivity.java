/*
 * Lists comments in a pull-to-refresh XListView, fetched ten at a time through JSON POST requests
 * that carry the stored cookie. onRefresh asks for page 0, clears mdatas and resets page to 1,
 * while onLoadMore asks for the current page and appends to mdatas. Both replies pass through
 * parseActivity, which fills mdatas and sets dataNum, and dataNum then picks the what code sent to
 * myHandler. The handler stops the list's refresh and load indicators and turns further loading on
 * only after a full page of ten.
 */
package com.weltenor.kemiBear.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.weltenor.kemiBear.R;
import com.weltenor.kemiBear.adapter.MyCommentAdapter;
import com.weltenor.kemiBear.base.BaseActivity;
import com.weltenor.kemiBear.base.BaseSharedPreferences;
import com.weltenor.kemiBear.bean.MyCommentBean;
import com.weltenor.kemiBear.http.HttpGetDate;
import com.weltenor.kemiBear.views.XListView;
import com.loopj.android.http.RequestParams;
import com.socks.library.KLog;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.LinkedList;

import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHeader;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的评价列表
 */
public class MyCommentActivity extends BaseActivity implements XListView.IXListViewListener {


    private BaseSharedPreferences mBaseSharedPreferences;
    /**
     * Cookie read once in setContent, defaulting to an empty string, and sent with every page
     * request.
     */
    private String cookie;


    @BindView(R.id.xListView_comment)
    XListView mXListViewComment;
    private MyCommentAdapter mMyCommentAdapter;
    @BindView(R.id.message)
    TextView mMessage;
    @BindView(R.id.hint)
    RelativeLayout mHint;
    /**
     * Next page number that onLoadMore requests; reset to 1 after each successful refresh and
     * raised by one only when a loaded page comes back full.
     */
    private int page = 1;
    /**
     * Count of entries in the last parsed reply, or 0 when its code was not "1"; both callbacks
     * compare it with the page size of 10.
     */
    public int dataNum;


    private MyCommentBean mMyCommentBean;
    /**
     * The same list is handed to the adapter in initUI, so changes made here show once the adapter
     * is notified.
     */
    public LinkedList<HashMap<String, Object>> mdatas = new LinkedList<HashMap<String, Object>>();

    @SuppressLint("HandlerLeak")
    private Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    mXListViewComment.stopRefresh();
                    mXListViewComment.stopLoadMore();
                    mXListViewComment.setPullLoadEnable(false);

                    break;
                case 1:
                    mXListViewComment.stopRefresh();
                    mXListViewComment.stopLoadMore();
                    mXListViewComment.setPullLoadEnable(true);
                    mMyCommentAdapter.notifyDataSetChanged();
                    break;
                case 2:
                    mXListViewComment.stopRefresh();
                    mXListViewComment.stopLoadMore();
                    mXListViewComment.setPullLoadEnable(false);
                    mMyCommentAdapter.notifyDataSetChanged();
                    break;
                case 3:
                    mXListViewComment.stopRefresh();
                    mXListViewComment.stopLoadMore();
                    mXListViewComment.setPullLoadEnable(false);
                    mMyCommentAdapter.notifyDataSetChanged();
                    break;
                case 4:
                    mXListViewComment.stopRefresh();
                    mXListViewComment.stopLoadMore();
                    mXListViewComment.setPullLoadEnable(true);
                    mMyCommentAdapter.notifyDataSetChanged();
                    break;
                case 5:
                    mXListViewComment.stopRefresh();
                    mXListViewComment.stopLoadMore();
                    mXListViewComment.setPullLoadEnable(false);
                    mMyCommentAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    public void setContent() {
        // Binding must follow setContentView so that the required views exist when they are looked
        // up.
        setContentView(R.layout.activity_my_comment);
        ButterKnife.bind(this);
        mBaseSharedPreferences = new BaseSharedPreferences(getActivity(), BaseSharedPreferences.UserInfo);
        cookie = mBaseSharedPreferences.mSharedPreferences.getString(BaseSharedPreferences.COOKIE, "");
    }

    /**
     * Loads the first page through the same path as a pull-down refresh, which also resets page.
     */
    @Override
    public void initData() {
        //解析
        onRefresh();
    }

    @Override
    public void initUI() {
        setCenterTitle("评价");
        setRightTitle("",false);
        mMessage.setText("您还没有评价信息~");
        mMyCommentAdapter = new MyCommentAdapter(getActivity(), mdatas);
        mXListViewComment.setAdapter(mMyCommentAdapter);
        // Load-more starts on, and myHandler turns it off once a reply holds fewer than ten
        // entries or a request fails.
        mXListViewComment.setPullLoadEnable(true);
        mXListViewComment.setPullRefreshEnable(true);
        // Registers this activity to receive the onRefresh and onLoadMore callbacks from the
        // list's pull gestures.
        mXListViewComment.setXListViewListener(this);
        mXListViewComment.setDividerHeight(0);
        mXListViewComment.setCacheColorHint(0);
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void onRefresh() {
        RequestParams mParamActivity = new RequestParams();
        JSONObject jsonObject = new JSONObject();

        try {
            // A refresh always asks for page 0 with size 10, putting page in the JSON as a number,
            // while onLoadMore puts it in as a string.
            jsonObject.put("page", 0);
            jsonObject.put("size", 10);
            ByteArrayEntity entity1 = new ByteArrayEntity(jsonObject.toString().getBytes("UTF-8"));
            // If getBytes or put throws, the matching catch below prints the trace and no request
            // is sent.
            entity1.setContentType(new BasicHeader("Content-Type", "application/json"));


            HttpGetDate.getInstance().getAllMyComment(getActivity(), cookie, entity1, "post", mParamActivity, new HttpGetDate.OnHttpDataListener() {
                @Override
                public void getHttpData(int httpCode, Object myobObject, String method) {
                    if (method.equals("getAllMyComment") && httpCode == HttpGetDate.HTTP_CODE_SUCCESSFUL) {
                        KLog.json(myobObject.toString());
                        //解析
                        mdatas.clear();
                        // Set to 1 after the clear above, so the next onLoadMore asks for page 1,
                        // the page after the refreshed page 0.
                        page = 1;
                        parseActivity(myobObject.toString());
                        // Zero entries shows the hint, and that includes an error reply, for which
                        // parseActivity sets dataNum to 0.
                        if (dataNum == 0) {
                            mHint.setVisibility(View.VISIBLE);
                        } else {
                            mHint.setVisibility(View.GONE);
                        }
                        // Example: ten entries send what 1 and keep pull-to-load on, while seven
                        // entries send what 2 and turn it off because a short page ends the list.
                        if (dataNum == 10) {
                            Message msg = myHandler.obtainMessage();
                            msg.what = 1;
                            myHandler.sendMessage(msg);
                        } else if (dataNum < 10) {
                            Message msg = myHandler.obtainMessage();
                            msg.what = 2;
                            myHandler.sendMessage(msg);
                        } else if (dataNum < 10) {
                            Message msg = myHandler.obtainMessage();
                            msg.what = 3;
                            myHandler.sendMessage(msg);
                        }
                        mMyCommentAdapter.refreshData(mdatas);
                    } else {
                        // A non-success HTTP code or a different method name sends what 0, which
                        // stops the indicators and disables load-more but leaves mdatas unchanged.
                        Message msg = myHandler.obtainMessage();
                        msg.what = 0;
                        myHandler.sendMessage(msg);
                    }
                }
            }, "getAllMyComment");

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onLoadMore() {

        //解析
        RequestParams mParamActivity = new RequestParams();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page", String.valueOf(page));
            jsonObject.put("size", 10);
            ByteArrayEntity entity1 = new ByteArrayEntity(jsonObject.toString().getBytes("UTF-8"));
            entity1.setContentType(new BasicHeader("Content-Type", "application/json"));

            HttpGetDate.getInstance().getAllMyComment(getActivity(), cookie, entity1, "post", mParamActivity, new HttpGetDate.OnHttpDataListener() {
                @Override
                public void getHttpData(int httpCode, Object myobObject, String method) {
                    if (method.equals("getAllMyComment") && httpCode == HttpGetDate.HTTP_CODE_SUCCESSFUL) {
                        // Unlike onRefresh, this path does not clear mdatas, so the parsed entries
                        // are appended after the rows already shown.
                        parseActivity(myobObject.toString());
                        // Example: with page at 1, a reply of ten entries moves page to 2 and
                        // keeps loading on, while a reply of four leaves it at 1 and sends what 5,
                        // turning loading off.
                        if (dataNum == 10) {
                            page++;
                            Message msg = myHandler.obtainMessage();
                            msg.what = 4;
                            myHandler.sendMessage(msg);
                        } else {
                            Message msg = myHandler.obtainMessage();
                            msg.what = 5;
                            myHandler.sendMessage(msg);
                        }

                        mMyCommentAdapter.refreshData(mdatas);
                    } else {
                        Message msg = myHandler.obtainMessage();
                        msg.what = 0;
                        myHandler.sendMessage(msg);
                    }
                }
            }, "getAllMyComment");

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Decodes the reply into mMyCommentBean. When its code is "1", it adds one map per result with
     * keys id, imageUrl, contentName, createTime and commentDetail, storing id as a string;
     * otherwise it toasts the server's message. It never clears mdatas, so each caller decides
     * whether the reply replaces or extends the list.
     */
    public void parseActivity(String json) {
        Gson gson = new Gson();
        mMyCommentBean = gson.fromJson(json, MyCommentBean.class);
        if (mMyCommentBean.getCode().equals("1")) {
            // dataNum is the size of the page when code is "1". On an error it is 0.
            dataNum = mMyCommentBean.getResult().size();
            for (int i = 0; i < dataNum; i++) {
                HashMap<String, Object> tempHashMap = new HashMap<String, Object>();
                tempHashMap.put("id", String.valueOf(mMyCommentBean.getResult().get(i).getId()));
                tempHashMap.put("imageUrl",mMyCommentBean.getResult().get(i).getImageUrl());
                tempHashMap.put("contentName", mMyCommentBean.getResult().get(i).getContentName());
                tempHashMap.put("createTime", mMyCommentBean.getResult().get(i).getCreateTime());
                tempHashMap.put("commentDetail", mMyCommentBean.getResult().get(i).getCommentDetail());
                mdatas.add(tempHashMap);
            }
        } else {
            dataNum = 0;
            Toast.makeText(getActivity(), mMyCommentBean.getMes(), Toast.LENGTH_SHORT).show();
        }
    }

}
