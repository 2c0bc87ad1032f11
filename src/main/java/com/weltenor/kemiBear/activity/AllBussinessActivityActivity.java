/*
 * Shows one business's activities in a list that supports pull-to-refresh and load-more.
 * onRefresh, which initData also calls, posts a JSON request for page 0 with size 10 and the
 * businessId intent extra, while onLoadMore posts the current page. Each successful response goes
 * through parseActivity, which turns every result into a HashMap, appends it to mActivity and sets
 * dataNum to the result count. The callbacks then send a message to myHandler, whose what code
 * decides whether load-more stays enabled before the adapter is told to redraw. The handler relies
 * on the adapter that initUI creates.
 */
package com.weltenor.kemiBear.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.weltenor.kemiBear.R;
import com.weltenor.kemiBear.adapter.AactivityAdapter;
import com.weltenor.kemiBear.base.BaseActivity;
import com.weltenor.kemiBear.bean.HomeActivityBean;
import com.weltenor.kemiBear.http.HttpGetDate;
import com.weltenor.kemiBear.views.XListView;
import com.loopj.android.http.RequestParams;
import com.socks.library.KLog;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.LinkedList;

import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.protocol.HTTP;
import org.json.JSONException;
import org.json.JSONObject;

public class AllBussinessActivityActivity extends BaseActivity implements XListView.IXListViewListener{
    @BindView(R.id.xListView_allactivity)
    XListView mXListViewAllactivity;

    /**
     * Result count from the last parse whose code was "1". The callbacks compare it with the page
     * size of 10 to decide whether more pages may exist.
     */
    public int dataNum;

    /**
     * Row list shared with the adapter built in initUI. Refresh clears it and load-more appends to
     * it, and each map carries the keys that parseActivity writes.
     */
    public LinkedList<HashMap<String, Object>> mActivity = new LinkedList<>();

    private HomeActivityBean mHomeActivityBean;
    private AactivityAdapter mAactivityAdapter;
    /**
     * Index of the next page for load-more. For example, a refresh that gets 10 rows sets it to 1;
     * a load-more then posts page 1, and 10 more rows move it to 2, while 7 rows leave it at 2.
     */
    public int page = 1;//加载的页数
    /**
     * Built with the default constructor during activity construction, so its messages are handled
     * on that thread's looper, where the list and the adapter can be touched.
     */
    @SuppressLint("HandlerLeak")
    private Handler myHandler = new Handler()
    {
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {

                // Every case stops both refresh and load-more spinners; they differ only in
                // whether load-more stays enabled. 0 is a failed refresh.
                case 0:
                    mXListViewAllactivity.stopRefresh();
                    mXListViewAllactivity.stopLoadMore();
                    mXListViewAllactivity.setPullLoadEnable(false);
                    mAactivityAdapter.notifyDataSetChanged();
                    break;
                // 1 and 4 mean a full page of ten arrived, so more may exist and load-more stays
                // on; a failed load-more also sends 4, to ask for the same page again.
                case 1:
                    mXListViewAllactivity.stopRefresh();
                    mXListViewAllactivity.stopLoadMore();
                    mXListViewAllactivity.setPullLoadEnable(true);
                    mAactivityAdapter.notifyDataSetChanged();
                    break;
                // 2 is a refresh that returned fewer than ten rows, so there is nothing further to
                // load and load-more is switched off.
                case 2:
                    mXListViewAllactivity.stopRefresh();
                    mXListViewAllactivity.stopLoadMore();
                    mXListViewAllactivity.setPullLoadEnable(false);
                    mAactivityAdapter.notifyDataSetChanged();
                    break;
                // 3 has the same effect as 2: load-more is turned off and the list is redrawn.
                case 3:
                    mXListViewAllactivity.stopRefresh();
                    mXListViewAllactivity.stopLoadMore();
                    mXListViewAllactivity.setPullLoadEnable(false);
                    mAactivityAdapter.notifyDataSetChanged();
                    break;
                case 4:
                    mXListViewAllactivity.stopRefresh();
                    mXListViewAllactivity.stopLoadMore();
                    mXListViewAllactivity.setPullLoadEnable(true);
                    mAactivityAdapter.notifyDataSetChanged();
                    break;
                // 5 is a load-more that returned fewer than ten rows, which marks the end of the
                // list, so load-more is switched off.
                case 5:
                    mXListViewAllactivity.stopRefresh();
                    mXListViewAllactivity.stopLoadMore();
                    mXListViewAllactivity.setPullLoadEnable(false);
                    mAactivityAdapter.notifyDataSetChanged();
                    break;
            }
        }

    };
    @Override
    public void setContent() {
        setContentView(R.layout.activity_all_bussiness_activity);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        // The first load goes through the refresh path, so it clears the list and resets page
        // exactly as a user pull would.
        onRefresh();
    }

    @Override
    public void initUI() {
        setCenterTitle("活动");
        setRightTitle("", false);
        mAactivityAdapter = new AactivityAdapter(getActivity(),mActivity);
        mXListViewAllactivity.setAdapter(mAactivityAdapter);
        // Load-more starts enabled, and the handler later turns it on or off according to how many
        // rows each response returned.
        mXListViewAllactivity.setPullLoadEnable(true);
        mXListViewAllactivity.setPullRefreshEnable(true);
        // The list calls back into onRefresh and onLoadMore on this activity.
        mXListViewAllactivity.setXListViewListener(this);
        mXListViewAllactivity.setDividerHeight(0);
        mXListViewAllactivity.setCacheColorHint(0);
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void onRefresh() {
        RequestParams mParamActivity = new RequestParams();
        JSONObject jsonObject = new JSONObject();
        try {
            // Refresh always asks for page 0, whatever page currently holds.
            jsonObject.put("page", 0);
            jsonObject.put("size", 10);
            jsonObject.put("businessId", getIntent().getStringExtra("businessId"));
            // The JSON body is sent as UTF-8 bytes with a JSON content type; getBytes(String) is
            // what requires the UnsupportedEncodingException catch.
            ByteArrayEntity entity1 = new ByteArrayEntity(jsonObject.toString().getBytes("UTF-8"));
            entity1.setContentType(new BasicHeader(HTTP.CONTENT_TYPE, "application/json"));
            HttpGetDate.getInstance().getOnlineActPage(getActivity(), "", entity1, "post", mParamActivity, new HttpGetDate.OnHttpDataListener() {
                @Override
                public void getHttpData(int httpCode, Object myobObject, String method) {
                    // Responses are matched by the tag passed as the last argument of
                    // getOnlineActPage.
                    if (method.equals("getOnlineActPage")) {
                        if (httpCode == HttpGetDate.HTTP_CODE_SUCCESSFUL) {
                            KLog.json(myobObject.toString());
                            // Clearing before parsing makes the new rows replace the old ones.
                            // Resetting page to 1 makes the next load-more ask for the page after
                            // 0.
                            mActivity.clear();
                            page = 1;
                            parseActivity(myobObject.toString());
                            // Exactly 10 rows sends 1 and keeps load-more on; 0 to 9 rows sends 2
                            // and turns it off.
                            if (dataNum == 10) {
                                Message msg = myHandler.obtainMessage();
                                msg.what = 1;
                                myHandler.sendMessage(msg);
                            } else if (dataNum < 10 && dataNum >= 0) {
                                Message msg = myHandler.obtainMessage();
                                msg.what = 2;
                                myHandler.sendMessage(msg);
                            } else if (dataNum == 0) {
                                Message msg = myHandler.obtainMessage();
                                msg.what = 3;
                                myHandler.sendMessage(msg);
                            }
                        } else {
                            myHandler.sendEmptyMessage(0);
                        }
                    }
                }
            }, "getOnlineActPage");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadMore() {
        RequestParams mParamActivity = new RequestParams();
        JSONObject jsonObject = new JSONObject();
        try {
            // page is sent unchanged and is only incremented after a full page arrives. A short
            // response or a failed one therefore leaves the same index for the next load-more.
            jsonObject.put("page", page);
            jsonObject.put("size", 10);
            jsonObject.put("businessId", getIntent().getStringExtra("businessId"));
            ByteArrayEntity entity1 = new ByteArrayEntity(jsonObject.toString().getBytes("UTF-8"));
            entity1.setContentType(new BasicHeader(HTTP.CONTENT_TYPE, "application/json"));
            HttpGetDate.getInstance().getOnlineActPage(getActivity(), "", entity1, "post", mParamActivity, new HttpGetDate.OnHttpDataListener() {
                @Override
                public void getHttpData(int httpCode, Object myobObject, String method) {
                    if (method.equals("getOnlineActPage")) {
                        if (httpCode == HttpGetDate.HTTP_CODE_SUCCESSFUL) {
                            // Load-more appends to the existing rows without clearing them.
                            parseActivity(myobObject.toString());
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
                        } else {
                            myHandler.sendEmptyMessage(4);
                        }
                    }
                }
            }, "getOnlineActPage");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the response with Gson into HomeActivityBean. A code of "1" counts as success:
     * dataNum becomes the result size, and each result becomes a map whose numeric fields are
     * stored as Strings. Any other code shows the server's message and leaves both the list and
     * dataNum unchanged.
     */
    public void parseActivity(String json){
        Gson gson = new Gson();
        mHomeActivityBean = gson.fromJson(json, HomeActivityBean.class);
        if (mHomeActivityBean.getCode().equals("1")){
            dataNum = mHomeActivityBean.getResult().size();
            for (int i =0;i<dataNum;i++){
                HashMap<String, Object> tempHashMap = new HashMap<String, Object>();
                // These keys, including "activtyName" and "activityLable" as spelled, are the
                // names under which each row stores its values for the adapter.
                tempHashMap.put("activityID",String.valueOf(mHomeActivityBean.getResult().get(i).getActivityID()));
                tempHashMap.put("activityImageUrl",mHomeActivityBean.getResult().get(i).getActivityImageUrl());
                tempHashMap.put("activtyName",mHomeActivityBean.getResult().get(i).getActivtyName());
                tempHashMap.put("activityStartTime",mHomeActivityBean.getResult().get(i).getActivityStartTime());
                tempHashMap.put("activityEndTime",mHomeActivityBean.getResult().get(i).getActivityEndTime());
                tempHashMap.put("activityLable",mHomeActivityBean.getResult().get(i).getActivityLable());
                tempHashMap.put("count",String.valueOf(mHomeActivityBean.getResult().get(i).getCount()));
                tempHashMap.put("viewUrl",mHomeActivityBean.getResult().get(i).getViewUrl());
                tempHashMap.put("oldPrice",String.valueOf(mHomeActivityBean.getResult().get(i).getOldPrice()));
                tempHashMap.put("nowPrice",mHomeActivityBean.getResult().get(i).getNowPrice());
                tempHashMap.put("isContainTask", String.valueOf(mHomeActivityBean.getResult().get(i).getIsContainTask()));
                mActivity.add(tempHashMap);
            }

        }else {
            Toast.makeText(getActivity() , mHomeActivityBean.getMes(), Toast.LENGTH_SHORT).show();
        }
    }
}
