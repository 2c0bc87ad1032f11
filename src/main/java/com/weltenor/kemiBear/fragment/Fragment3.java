/*
 * Shows a list of history activity entries, fetched ten at a time by POST with a JSON body. onInit
 * loads the first page: it clears the shared mActivity list, resets page to 1 and lets
 * parseActivity append one map per result. onLoadMore asks for the current page and appends the
 * results the same way. After each reply, a message code is posted to myHandler, which stops the
 * list's refresh and load-more indicators and turns pull-to-load on or off. Pull-down refresh goes
 * through the SpringView, because refresh on the list itself is disabled. The list field is bound
 * in onCreateView and unbound in onDestroyView, and the handler returns early once it is null.
 */
package com.weltenor.kemiBear.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.weltenor.kemiBear.R;
import com.weltenor.kemiBear.adapter.HistoryActivityAdapter;
import com.weltenor.kemiBear.app.MyApplication;
import com.weltenor.kemiBear.base.BaseFragment;
import com.weltenor.kemiBear.bean.HistoryActivityBean;
import com.weltenor.kemiBear.http.HttpGetDate;
import com.weltenor.kemiBear.views.AppRefreshHeader;
import com.weltenor.kemiBear.views.XListView;
import com.weltenor.kemiBear.utils.DBLog;
import com.liaoinstan.springview.widget.SpringView;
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
 * 活动
 *
 */
public class Fragment3 extends BaseFragment implements XListView.IXListViewListener {

    /**
     * Assigned twice: by ButterKnife in onCreateView and again in initUI. Set to null by the
     * unbinder in onDestroyView.
     */
    @BindView(R.id.xListView_activity)
    XListView mXListViewActivity;
    SpringView mSpring;
    private HistoryActivityAdapter mHistoryActivityAdapter;
    /**
     * The same list instance is handed to the adapter. parseActivity appends to it, and only
     * onInit clears it.
     */
    public LinkedList<HashMap<String, Object>> mActivity = new LinkedList<>();
    /**
     * Next page index that onLoadMore sends. The first load requests page "0" and then sets this
     * to 1. It only grows when a load returns exactly 10 rows. For example, after a refresh it is
     * 1; loading more sends "1" and gets 10 rows, so it becomes 2; a reply with 7 rows leaves it
     * at 2.
     */
    public int page = 1;
    /**
     * Row count from the last successful parse. When the server code is not "1" it keeps its old
     * value, so the handler code chosen afterwards is based on the previous reply.
     */
    public int dataNum;
    private HistoryActivityBean mHistoryActivityBean;
    Unbinder unbinder;
    public Fragment3(MyApplication app, Activity act, Context context) {
        super(app, act, context);
    }

    /** Used by the system when it restores the fragment. */
    public Fragment3() {
        // The base receives null for all three values; the code in this class reaches the host
        // only through getActivity().
        this(null, null, null);
    }

    @Override
    public void setContent() {
        // Inflated with no parent, so the layout is not attached here.
        mView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_fragment3, null);
        ButterKnife.bind(mView);
    }

    @Override
    public void initData() {
        // Starts the first-page request as part of the base setup calls.
        onInit();
    }

    @Override
    public void initUI() {
        // Pull-to-load is on and pull-refresh is off; refresh is driven by the SpringView set up
        // below.
        mXListViewActivity = (XListView) getId(R.id.xListView_activity);
        mHistoryActivityAdapter = new HistoryActivityAdapter(getActivity(), mActivity);
        mXListViewActivity.setAdapter(mHistoryActivityAdapter);
        mXListViewActivity.setPullLoadEnable(true);
        mXListViewActivity.setPullRefreshEnable(false);
        mXListViewActivity.setXListViewListener(this);
        mXListViewActivity.setDividerHeight(0);
        mXListViewActivity.setCacheColorHint(0);
        mSpring = (SpringView) getId(R.id.spring);
        WindowManager wm = getActivity().getWindowManager();
        // Display width in pixels, converted to a float for the header. For example, 1080 becomes
        // 1080.0f.
        int width = wm.getDefaultDisplay().getWidth();
        mSpring.setHeader(new AppRefreshHeader(getActivity(), Float.parseFloat(String.valueOf(width))));
        mSpring.setGive(SpringView.Give.BOTH);
        mSpring.setType(SpringView.Type.FOLLOW);
        mSpring.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // The spring is closed before the request starts, so the header does not wait for
                // the reply.
                mSpring.onFinishFreshAndLoad();
                onInit();
            }

            @Override
            public void onLoadmore() {
            }
        });

    }

    @Override
    public void initEvent() {

    }
    //获取数据
    private void onInit(){
        RequestParams mParamActivity = new RequestParams();
        JSONObject jsonObject=new JSONObject();
        try {
            // Page and size are sent as strings. The first page is always requested as "0".
            jsonObject.put("page", "0");
            jsonObject.put("size", "10");
            // getBytes("UTF-8") declares UnsupportedEncodingException, which is caught below
            // together with the JSONException from put.
            ByteArrayEntity entity1 = new ByteArrayEntity(jsonObject.toString().getBytes("UTF-8"));
            entity1.setContentType(new BasicHeader("Content-Type", "application/json"));
            // The last argument is the tag that comes back as method, and the callback checks for
            // it.
            HttpGetDate.getInstance().getHistoryActivity(getActivity(), "", entity1, "post", mParamActivity, new HttpGetDate.OnHttpDataListener() {
                @Override
                public void getHttpData(int httpCode, Object myobObject, String method) {
                    if (method.equals("getHistoryActivity")) {
                        // Replies that are not successful send no message, so the indicators and
                        // the rows stay as they were.
                        if (httpCode == HttpGetDate.HTTP_CODE_SUCCESSFUL) {
                            KLog.json(myobObject.toString());
                            // Clearing before parsing makes a refresh replace the rows instead of
                            // adding to them.
                            mActivity.clear();
                            page = 1;
                            parseActivity(myobObject.toString());
                            // A full page of 10 posts code 1, which keeps pull-to-load enabled.
                            // Fewer rows post code 2, which disables it. For example, 10 rows post
                            // 1 and 4 rows post 2.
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
                            // The adapter is given the same list it already holds.
                            mHistoryActivityAdapter.refreshData(mActivity);
                        }

                    }
                }
            }, "getHistoryActivity");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        RequestParams mParamActivity = new RequestParams();
        JSONObject jsonObject=new JSONObject();
        try {
            // Sends the stored page index as a string, for example "1" right after a refresh.
            jsonObject.put("page", String.valueOf(page));
            jsonObject.put("size", "10");
            ByteArrayEntity entity1 = new ByteArrayEntity(jsonObject.toString().getBytes("UTF-8"));
            entity1.setContentType(new BasicHeader("Content-Type", "application/json"));
            HttpGetDate.getInstance().getHistoryActivity(getActivity(), "", entity1, "post", mParamActivity, new HttpGetDate.OnHttpDataListener() {
                @Override
                public void getHttpData(int httpCode, Object myobObject, String method) {
                    if (method.equals("getHistoryActivity")) {
                        if (httpCode == HttpGetDate.HTTP_CODE_SUCCESSFUL) {
                            // Appends to the rows already shown; nothing is cleared here.
                            parseActivity(myobObject.toString());
                            if (dataNum == 10) {
                                // page only moves forward after a full page. A short page posts
                                // code 5 and disables further loading.
                                page++;
                                Message msg = myHandler.obtainMessage();
                                msg.what = 4;
                                myHandler.sendMessage(msg);
                            } else {
                                Message msg = myHandler.obtainMessage();
                                msg.what = 5;
                                myHandler.sendMessage(msg);
                            }
                            mHistoryActivityAdapter.refreshData(mActivity);
                        }

                    }
                }
            }, "getHistoryActivity");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }


    /**
     * Deserializes the reply with Gson into HistoryActivityBean. A code of "1" means success. Each
     * result is copied into a HashMap whose numeric fields are turned into strings with
     * String.valueOf, then appended to mActivity. Any other code shows the server's message as a
     * toast and leaves both the rows and dataNum unchanged.
     */
    public void parseActivity(String json) {
        Gson gson = new Gson();
        mHistoryActivityBean = gson.fromJson(json, HistoryActivityBean.class);
        if (mHistoryActivityBean.getCode().equals("1")) {
            // Set before the loop; the caller reads it to pick the handler code.
            dataNum = mHistoryActivityBean.getResult().size();
            for (int i = 0; i < dataNum; i++) {
                HashMap<String, Object> tempHashMap = new HashMap<String, Object>();
                tempHashMap.put("id", String.valueOf(mHistoryActivityBean.getResult().get(i).getId()));//文章ID
                tempHashMap.put("title", mHistoryActivityBean.getResult().get(i).getTitle());//文章标题
                tempHashMap.put("introduction", mHistoryActivityBean.getResult().get(i).getIntroduction());//文章简介
                tempHashMap.put("keyWord", mHistoryActivityBean.getResult().get(i).getKeyWord());//文章关键字
                tempHashMap.put("cotentImageUrl", mHistoryActivityBean.getResult().get(i).getCotentImageUrl());//文章图片地址
                tempHashMap.put("partNumber", String.valueOf(mHistoryActivityBean.getResult().get(i).getPartNumber()));
                tempHashMap.put("articleDetails", mHistoryActivityBean.getResult().get(i).getArticleDetails());//文章页面地址
                tempHashMap.put("activityId", String.valueOf(mHistoryActivityBean.getResult().get(i).getActivityId()));//活动ID
                tempHashMap.put("flowRate", String.valueOf(mHistoryActivityBean.getResult().get(i).getFlowRate()));
                tempHashMap.put("sortNumber", String.valueOf(mHistoryActivityBean.getResult().get(i).getSortNumber()));//排序
                tempHashMap.put("createdDate", String.valueOf(mHistoryActivityBean.getResult().get(i).getCreatedDate()));//创建日期
                tempHashMap.put("activityBeginTime", String.valueOf(mHistoryActivityBean.getResult().get(i).getActivityBeginTime()));//开始时间
                mActivity.add(tempHashMap);
            }
        } else {
            DBLog.showToast(mHistoryActivityBean.getMes(), getActivity());
        }
    }
    @SuppressLint("HandlerLeak")
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // onDestroyView unbinds the list; a reply that arrives after it has nothing to stop.
            if (mXListViewActivity == null) {
                return;
            }
            // Every handled code stops both indicators. Codes 1 and 4 leave pull-to-load enabled,
            // while 0, 2, 3 and 5 disable it. Code 0 skips notifyDataSetChanged.
            switch (msg.what) {
                case 0:
                    mXListViewActivity.stopRefresh();
                    mXListViewActivity.stopLoadMore();
                    mXListViewActivity.setPullLoadEnable(false);
                    break;
                case 1:
                    mXListViewActivity.stopRefresh();
                    mXListViewActivity.stopLoadMore();
                    mXListViewActivity.setPullLoadEnable(true);
                    mHistoryActivityAdapter.notifyDataSetChanged();
                    break;
                case 2:
                    mXListViewActivity.stopRefresh();
                    mXListViewActivity.stopLoadMore();
                    mXListViewActivity.setPullLoadEnable(false);
                    mHistoryActivityAdapter.notifyDataSetChanged();
                    break;
                case 3:
                    mXListViewActivity.stopRefresh();
                    mXListViewActivity.stopLoadMore();
                    mXListViewActivity.setPullLoadEnable(false);
                    mHistoryActivityAdapter.notifyDataSetChanged();
                    break;
                case 4:
                    mXListViewActivity.stopRefresh();
                    mXListViewActivity.stopLoadMore();
                    mXListViewActivity.setPullLoadEnable(true);
                    mHistoryActivityAdapter.notifyDataSetChanged();
                    break;
                case 5:
                    mXListViewActivity.stopRefresh();
                    mXListViewActivity.stopLoadMore();
                    mXListViewActivity.setPullLoadEnable(false);
                    mHistoryActivityAdapter.notifyDataSetChanged();
                    break;
                // Any other code is ignored.
                default:
                    break;


            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base builds the root view, and bind then fills mXListViewActivity from it.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super; it nulls the list field that the handler checks. A second unbind on
        // the same Unbinder throws IllegalStateException.
        unbinder.unbind();
    }

}
