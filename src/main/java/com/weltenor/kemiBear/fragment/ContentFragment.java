/*
 * Shows a paged list of collected content items from a server in a pull-to-refresh list view.
 * lazyLoad reads the stored cookie, binds the views and adapter to mdatas, and runs a first
 * refresh when isInit is set. onRefresh and onLoadMore each post a JSON body with page, size 10
 * and collectionType 1. Their callbacks parse the response into mdatas through parseActivity, then
 * send a code to myHandler, which stops the list indicators, switches pull-to-load on or off and
 * notifies the adapter. page and dataNum carry paging state from one request to the next.
 */
package com.weltenor.kemiBear.fragment;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.weltenor.kemiBear.R;
import com.weltenor.kemiBear.adapter.CollectAdapter;
import com.weltenor.kemiBear.base.BaseSharedPreferences;
import com.weltenor.kemiBear.base.LazyLoadFragment;
import com.weltenor.kemiBear.bean.ContentBean;
import com.weltenor.kemiBear.http.HttpGetDate;
import com.weltenor.kemiBear.views.XListView;
import com.weltenor.kemiBear.utils.DBLog;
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
 * 内容界面
 */
public class ContentFragment extends LazyLoadFragment implements XListView.IXListViewListener {
    /*
 * 成员变量
 * */
    XListView mXListViewCollect;
    RelativeLayout mHint;
    TextView mMessage;
    private String cookie;
    private ContentBean mContentBean;
    private BaseSharedPreferences mBaseSharedPreferences;
    /**
     * Next page number sent by onLoadMore; a successful refresh resets it to 1, and each load-more
     * that returns a full page of 10 adds one. For example, refresh returns 10 items, so page is
     * 1; load-more sends "1", gets 10 more, and page becomes 2.
     */
    private int page = 1;
    /**
     * Item count of the last response whose code was "1"; parseActivity leaves it unchanged
     * otherwise, and both callbacks read it right after parsing to choose the handler message.
     */
    public int dataNum;
    /**
     * One map per list item, with the keys filled in parseActivity; this list is handed to the
     * adapter at construction and again through refreshData after each successful response.
     */
    public LinkedList<HashMap<String, Object>> mdatas = new LinkedList<HashMap<String, Object>>();
    private CollectAdapter mCollectAdapter;

    @Override
    protected int setContentView() {
        return R.layout.fragment_collect;
    }

    @Override
    protected void lazyLoad() {
        //从SharedPreferences 获取cookie
        mBaseSharedPreferences = new BaseSharedPreferences(getActivity(), BaseSharedPreferences.UserInfo);
        // Falls back to an empty string when nothing is stored; the cookie is read only here, so
        // every later request sends this value until lazyLoad runs again.
        cookie = mBaseSharedPreferences.mSharedPreferences.getString(BaseSharedPreferences.COOKIE, "");
        mMessage = (TextView) findViewById(R.id.message);
        // The hint layout holding this text becomes visible only when a successful refresh yields
        // zero items.
        mMessage.setText("您还没有收藏内容~");
        mHint = (RelativeLayout) findViewById(R.id.hint);
        mXListViewCollect = (XListView) findViewById(R.id.xListView_collect);

        mCollectAdapter = new CollectAdapter(getActivity(), mdatas);
        mXListViewCollect.setAdapter(mCollectAdapter);
        /*
        * 设置下拉刷新和上拉加载
        * */
        mXListViewCollect.setPullLoadEnable(true);
        mXListViewCollect.setPullRefreshEnable(true);
        // Registering this fragment makes the list call onRefresh on pull-down and onLoadMore on
        // pull-up.
        mXListViewCollect.setXListViewListener(this);
        mXListViewCollect.setDividerHeight(0);
        mXListViewCollect.setCacheColorHint(0);

        // isInit is inherited from LazyLoadFragment; when it is false, nothing is fetched here and
        // the list stays empty until the user pulls.
        if (isInit) {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        RequestParams mParamActivity = new RequestParams();
        //设置请求参数
        JSONObject jsonObject = new JSONObject();
        try {
            // A refresh always asks for page 0; the callback then sets page to 1 so the next
            // load-more requests the following page.
            jsonObject.put("page", 0);
            jsonObject.put("size", 10);
            jsonObject.put("collectionType", 1);
            // The JSON is sent as UTF-8 bytes with an application/json content type, while the
            // RequestParams object stays empty; the second argument after the listener is the tag
            // the callback checks.
            ByteArrayEntity entity1 = new ByteArrayEntity(jsonObject.toString().getBytes("UTF-8"));
            entity1.setContentType(new BasicHeader("Content-Type", "application/json"));
            HttpGetDate.getInstance().collection(getActivity(), cookie, entity1, "post", mParamActivity, new HttpGetDate.OnHttpDataListener() {
                @Override
                public void getHttpData(int httpCode, Object myobObject, String method) {
                    // Only the "collection" tag with httpCode 0 fills the list. Any other result
                    // only stops the list header and footer (case 0).
                    if (method.equals("collection") && httpCode == HttpGetDate.HTTP_CODE_SUCCESSFUL) {
                        KLog.json(myobObject.toString());
                        // Clearing happens only on success and before parsing, so a refresh
                        // replaces the list, and a failed refresh keeps the old items on screen.
                        mdatas.clear();
                        page = 1;
                        parseActivity(myobObject.toString());
                        if (dataNum == 0) {
                            mHint.setVisibility(View.VISIBLE);
                        } else {
                            mHint.setVisibility(View.GONE);
                        }

                        // 10 matches the requested size: a full page means more may follow, so
                        // message 1 keeps pull-to-load on, while for example 7 items send message
                        // 2, which turns it off.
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
                        mCollectAdapter.refreshData(mdatas);
                    } else {
                        myHandler.sendEmptyMessage(0);
                    }
                }
            }, "collection");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadMore() {
        RequestParams mParamActivity = new RequestParams();
        //设置请求参数
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page", String.valueOf(page));
            jsonObject.put("size", 10);
            jsonObject.put("collectionType", 1);
            ByteArrayEntity entity1 = new ByteArrayEntity(jsonObject.toString().getBytes("UTF-8"));
            entity1.setContentType(new BasicHeader("Content-Type", "application/json"));
            HttpGetDate.getInstance().collection(getActivity(), cookie, entity1, "post", mParamActivity, new HttpGetDate.OnHttpDataListener() {
                @Override
                public void getHttpData(int httpCode, Object myobObject, String method) {
                    if (method.equals("collection") && httpCode == HttpGetDate.HTTP_CODE_SUCCESSFUL) {
                        // Unlike refresh, the new items are appended to the existing list without
                        // clearing it.
                        parseActivity(myobObject.toString());
                        // Only a full page advances the counter; if page 2 returns 4 items,
                        // message 5 is sent, page stays 2 and pull-to-load is disabled.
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
                        mCollectAdapter.refreshData(mdatas);
                    } else {
                        myHandler.sendEmptyMessage(0);
                    }
                }
            }, "collection");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /*
     * 解析数据
     * */
    public void parseActivity(String json) {

        // Gson maps the whole response onto ContentBean; only code "1" adds items and updates
        // dataNum, while any other code shows the server message as a toast and leaves mdatas as
        // it was.
        Gson gson = new Gson();
        mContentBean = gson.fromJson(json, ContentBean.class);
        if (mContentBean.getCode().equals("1")) {
            dataNum = mContentBean.getResult().size();
            for (int i = 0; i < dataNum; i++) {
                HashMap<String, Object> tempHashMap = new HashMap<String, Object>();
                // Every item is tagged type "1"; id and parentLogo are stored through
                // String.valueOf, and the other fields are stored as the bean returns them.
                tempHashMap.put("type", "1");
                tempHashMap.put("id", String.valueOf((mContentBean.getResult().get(i).getId())));
                tempHashMap.put("contentType", mContentBean.getResult().get(i).getContentType());
                tempHashMap.put("imageUrl", mContentBean.getResult().get(i).getImageUrl());
                tempHashMap.put("contentName", mContentBean.getResult().get(i).getContentName());
                tempHashMap.put("createTime", mContentBean.getResult().get(i).getCreateTime());
                tempHashMap.put("parentLogo", String.valueOf((mContentBean.getResult().get(i).getParentLogo())));
                tempHashMap.put("parentName", mContentBean.getResult().get(i).getParentName());
                mdatas.add(tempHashMap);
            }

        } else {
            DBLog.showToast(mContentBean.getMes(), getActivity());
        }

    }

    /**
     * The network callbacks post codes here so that the list and adapter are updated through this
     * Handler's looper, the one of the thread that creates the fragment. Codes 1 and 4 leave
     * pull-to-load on, codes 2, 3 and 5 turn it off, and all non-zero codes notify the adapter.
     */
    @SuppressLint("HandlerLeak")
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Case 0 stops loading without notifying the adapter; a failed request sends it.
                case 0:
                    mXListViewCollect.stopRefresh();
                    mXListViewCollect.stopLoadMore();
                    mXListViewCollect.setPullLoadEnable(false);

                    break;
                // Sent after a refresh that returned a full page; case 4 does the same after a
                // full load-more page.
                case 1:
                    mXListViewCollect.stopRefresh();
                    mXListViewCollect.stopLoadMore();
                    mXListViewCollect.setPullLoadEnable(true);
                    mCollectAdapter.notifyDataSetChanged();
                    break;
                // Sent after a refresh with fewer than 10 items, including zero, so no further
                // page is offered.
                case 2:
                    mXListViewCollect.stopRefresh();
                    mXListViewCollect.stopLoadMore();
                    mXListViewCollect.setPullLoadEnable(false);
                    mCollectAdapter.notifyDataSetChanged();
                    break;
                case 3:
                    mXListViewCollect.stopRefresh();
                    mXListViewCollect.stopLoadMore();
                    mXListViewCollect.setPullLoadEnable(false);
                    mCollectAdapter.notifyDataSetChanged();
                    break;
                case 4:
                    mXListViewCollect.stopRefresh();
                    mXListViewCollect.stopLoadMore();
                    mXListViewCollect.setPullLoadEnable(true);
                    mCollectAdapter.notifyDataSetChanged();
                    break;
                // Sent when a load-more returns fewer than 10 items, which ends paging until the
                // next refresh turns pull-to-load back on.
                case 5:
                    mXListViewCollect.stopRefresh();
                    mXListViewCollect.stopLoadMore();
                    mXListViewCollect.setPullLoadEnable(false);
                    mCollectAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    };
}
