/*
 * Shows a pull-to-refresh, paged list of activities loaded by a JSON POST request, with a
 * three-tab filter bar above it. initUI builds the list, its adapter and the tab views. initEvent
 * attaches listeners to those tab views, so initUI must run first. initData fires the first
 * request. The first load, refresh and load-more all send the same kind of body and pass the reply
 * to parseActivity, which appends rows to mActivity and sets dataNum. They then post a code to
 * myHandler, which stops the spinners, switches load-more and redraws the adapter.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.weltenor.kemiBear.R;
import com.weltenor.kemiBear.adapter.AactivityAdapter;
import com.weltenor.kemiBear.app.MyApplication;
import com.weltenor.kemiBear.base.BaseFragment;
import com.weltenor.kemiBear.bean.HomeActivityBean;
import com.weltenor.kemiBear.http.HttpGetDate;
import com.weltenor.kemiBear.views.ExpandTabView;
import com.weltenor.kemiBear.views.ViewLeft;
import com.weltenor.kemiBear.views.ViewMiddle;
import com.weltenor.kemiBear.views.ViewRight;
import com.weltenor.kemiBear.views.XListView;
import com.weltenor.kemiBear.utils.DBLog;
import com.loopj.android.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHeader;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing IXListViewListener lets the list's pull-down and pull-up gestures call onRefresh
 * and onLoadMore once initUI registers this fragment as the listener.
 */
public class Fragment1 extends BaseFragment implements XListView.IXListViewListener {
    /**
     * Filled by ButterKnife through Fragment1$$ViewBinder when onCreateView binds, and assigned
     * again by the lookup in initUI.
     */
    @BindView(R.id.xListView_activity)
    XListView mXListViewActivity;
    private AactivityAdapter mAactivityAdapter;
    ExpandTabView mExpandtabView;
    private ViewLeft viewLeft;
    private ViewMiddle viewMiddle;
    private ViewRight viewRight;
    /**
     * The order of views in this list is each tab's index: 0 left, 1 middle, 2 right. getPositon
     * and the setTitle calls depend on this order.
     */
    private ArrayList<View> mViewArray = new ArrayList<View>();
    private HomeActivityBean mHomeActivityBean;
    /**
     * Row data shared by reference with the adapter. parseActivity appends one map per activity,
     * and a successful refresh clears it first.
     */
    public LinkedList<HashMap<String, Object>> mActivity = new LinkedList<HashMap<String, Object>>();
    /**
     * 有几条活动（当前页面）
     */
    public int dataNum;
    String[] lable;
    private Map<Integer, String[]> map = new HashMap<Integer, String[]>();
    /**
     * Page index for the next load-more. The first load and refresh request page "0", so the next
     * page is 1, and it only advances when a full page of 10 arrives.
     */
    public int page = 1;
    public Fragment1(MyApplication myApplication, Activity activity, Context context) {
        super(myApplication, activity, context);
    }

    /** Used by the system when it restores the fragment. */
    public Fragment1() {
        this(null, null, null);
    }

    @Override
    public void setContent() {
        // With a null root, the layout's own root layout attributes are not applied against a
        // parent.
        mView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_fragment1,
                null);
        ButterKnife.bind(mView);
    }

    @Override
    public void initData() {
        // Starting the first fetch here means rows arrive asynchronously; the list shows empty
        // until the handler calls notifyDataSetChanged.
        onInit();
    }

    @Override
    public void initUI() {
        mXListViewActivity = (XListView) getId(R.id.xListView_activity);
        // The adapter reads mActivity directly, so rows added by parseActivity appear only after
        // notifyDataSetChanged.
        mAactivityAdapter = new AactivityAdapter(getActivity(), mActivity);
        mXListViewActivity.setAdapter(mAactivityAdapter);
        // Both gestures start enabled. The handler turns load-more off whenever a reply is short
        // or fails.
        mXListViewActivity.setPullLoadEnable(true);
        mXListViewActivity.setPullRefreshEnable(true);
        mXListViewActivity.setXListViewListener(this);
        // A zero divider height hides row dividers, and a zero cache color hint makes the
        // scrolling cache transparent.
        mXListViewActivity.setDividerHeight(0);
        mXListViewActivity.setCacheColorHint(0);
        mExpandtabView = (ExpandTabView) getId(R.id.expandtab_view);
        viewLeft = new ViewLeft(getActivity());
        viewMiddle = new ViewMiddle(getActivity());
        viewRight = new ViewRight(getActivity());
        // Views are added in left, middle, right order to match the three titles added below.
        mViewArray.add(viewLeft);
        mViewArray.add(viewMiddle);
        mViewArray.add(viewRight);
        ArrayList<String> mTextArray = new ArrayList<String>();
        mTextArray.add("附近");
        mTextArray.add("全部分类");
        mTextArray.add("全部价格");
        // setValue pairs each title with the view at the same index in mViewArray.
        mExpandtabView.setValue(mTextArray, mViewArray);
        // These initial titles are what onSelect compares against before its first change.
        mExpandtabView.setTitle("附近", 0);
        mExpandtabView.setTitle("全部分类", 1);
        mExpandtabView.setTitle("全部价格", 2);

    }

    @Override
    public void initEvent() {
        // Each listener passes its own view to onSelect, which looks up the tab index by that
        // view's identity.
        viewLeft.setOnSelectListener(new ViewLeft.OnSelectListener() {

            @Override
            public void getValue(String showText) {
                onSelect(viewLeft, showText);
            }
        });
        viewMiddle.setOnSelectListener(new ViewMiddle.OnSelectListener() {

            @Override
            public void getValue(String showText) {
                onSelect(viewMiddle, showText);
            }
        });
        viewRight.setOnSelectListener(new ViewRight.OnSelectListener() {

            // Only showText is used; the distance value is ignored.
            @Override
            public void getValue(String distance, String showText) {
                onSelect(viewRight, showText);
            }
        });
    }

    private void onSelect(View view, String showText) {
        // Runs on every selection, before the title check and whether or not the title changes.
        mExpandtabView.onPressBack();
        int position = getPositon(view);
        // The index is -1 when the view is not in mViewArray, and the check skips it. A title is
        // only set when the text differs, e.g. choosing the text already shown leaves it
        // unchanged.
        if (position >= 0 && !mExpandtabView.getTitle(position).equals(showText)) {
            mExpandtabView.setTitle(showText, position);
        }
    }

    /**
     * Compares with == (reference identity), not equals, and returns the first matching index, or
     * -1 when there is none.
     */
    private int getPositon(View tView) {
        for (int i = 0; i < mViewArray.size(); i++) {
            if (mViewArray.get(i) == tView) {
                return i;
            }
        }
        return -1;
    }

    private void onInit() {
        // The params object stays empty; all request data goes in the JSON body built below.
        RequestParams mParamActivity = new RequestParams();
        JSONObject jsonObject = new JSONObject();
        try {
            // Every value is sent as a string. The first load always asks for page "0" with 10
            // rows, and userID, location and activityType are empty.
            jsonObject.put("page", "0");
            jsonObject.put("size", "10");
            jsonObject.put("userID", "");
            jsonObject.put("location", "");
            jsonObject.put("activityType", "");
            // getBytes("UTF-8") declares UnsupportedEncodingException, which is caught below.
            ByteArrayEntity entity1 = new ByteArrayEntity(
                    jsonObject.toString().getBytes("UTF-8"));
            entity1.setContentType(new BasicHeader("Content-Type",
                    "application/json"));
            // The final argument is the same "getHomeActivity" tag that the callback checks in
            // method.
            HttpGetDate.getInstance().getHomeActivity(getActivity(), "",
                    entity1, "post", mParamActivity,
                    new HttpGetDate.OnHttpDataListener() {

                        @Override
                        public void getHttpData(int httpCode, Object myobObject,
                                                String method) {
                            // Only a result tagged "getHomeActivity" with httpCode 0 fills the list.
                            // Any other result only stops the list spinners (message 0).
                            if (method.equals("getHomeActivity")
                                    && httpCode == HttpGetDate.HTTP_CODE_SUCCESSFUL) {
                                // Appends the parsed rows to mActivity and sets dataNum only when
                                // the reply's code is "1".
                                parseActivity(myobObject.toString());
                                // A full page of 10 posts code 1, which keeps load-more on. Fewer
                                // rows, e.g. 7, post code 2, which turns it off.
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
                            } else {
                                myHandler.sendEmptyMessage(0);
                            }
                        }

                    }, "getHomeActivity");

        } catch (JSONException e) {
            // Either exception is thrown before the request call, so on this path nothing is sent
            // and no message is posted.
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onRefresh() {
        // Builds the same body as the first load, always page "0", so a refresh restarts from the
        // top.
        RequestParams mParamActivity = new RequestParams();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page", "0");
            jsonObject.put("size", "10");
            jsonObject.put("userID", "");
            jsonObject.put("location", "");
            jsonObject.put("activityType", "");
            ByteArrayEntity entity1 = new ByteArrayEntity(
                    jsonObject.toString().getBytes("UTF-8"));
            entity1.setContentType(new BasicHeader("Content-Type",
                    "application/json"));
            HttpGetDate.getInstance().getHomeActivity(getActivity(), "",
                    entity1, "post", mParamActivity,
                    new HttpGetDate.OnHttpDataListener() {

                        @Override
                        public void getHttpData(int httpCode, Object myobObject,
                                                String method) {
                            if (method.equals("getHomeActivity")
                                    && httpCode == HttpGetDate.HTTP_CODE_SUCCESSFUL) {
                                // Clearing happens only after a successful reply, so a failed
                                // refresh keeps the old rows on screen.
                                mActivity.clear();
                                map.clear();
                                // list restarts at page 0, so the next load-more fetches page 1
                                page = 1;
                                parseActivity(myobObject.toString());
                                // Same branching as the first load: 10 rows keep load-more on,
                                // fewer rows turn it off.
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
                            } else {
                                myHandler.sendEmptyMessage(0);
                            }
                        }

                    }, "getHomeActivity");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadMore() {
        // Load-more differs from refresh only in sending the page counter and in appending rows
        // without clearing.
        RequestParams mParamActivity = new RequestParams();
        JSONObject jsonObject = new JSONObject();
        try {
            // Sends the counter as a string, e.g. "1" after a refresh.
            jsonObject.put("page", page + "");
            jsonObject.put("size", "10");
            jsonObject.put("userID", "");
            jsonObject.put("location", "");
            jsonObject.put("activityType", "");
            ByteArrayEntity entity1 = new ByteArrayEntity(
                    jsonObject.toString().getBytes("UTF-8"));
            entity1.setContentType(new BasicHeader("Content-Type",
                    "application/json"));
            HttpGetDate.getInstance().getHomeActivity(getActivity(), "",
                    entity1, "post", mParamActivity,
                    new HttpGetDate.OnHttpDataListener() {

                        @Override
                        public void getHttpData(int httpCode, Object myobObject,
                                                String method) {
                            if (method.equals("getHomeActivity")
                                    && httpCode == HttpGetDate.HTTP_CODE_SUCCESSFUL) {

                                parseActivity(myobObject.toString());

                                if (dataNum == 10) {
                                    // The counter only moves on a full page. For example, 10 rows
                                    // move page from 1 to 2 and post code 4, while 6 rows leave
                                    // page at 1 and post code 5, which turns load-more off.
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
                                // A failed load-more posts code 0, which also turns load-more off.
                                // Only a later full first load or refresh (code 1) turns it back
                                // on.
                                myHandler.sendEmptyMessage(0);
                            }
                        }

                    }, "getHomeActivity");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Every case stops both the refresh and load-more spinners, because either gesture may be
     * waiting. Case 0 is posted when a request fails.
     */
    @SuppressLint("HandlerLeak")
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Codes 1 and 4 keep load-more enabled. Codes 2, 3 and 5 disable it, and all of them
            // redraw the adapter.
            switch (msg.what) {
                case 0:
                    mXListViewActivity.stopRefresh();
                    mXListViewActivity.stopLoadMore();
                    // Code 0 does not redraw, because no rows were changed on failure.
                    mXListViewActivity.setPullLoadEnable(false);
                    break;
                case 1:
                    mXListViewActivity.stopRefresh();
                    mXListViewActivity.stopLoadMore();
                    mXListViewActivity.setPullLoadEnable(true);
                    mAactivityAdapter.notifyDataSetChanged();
                    break;
                case 2:
                    mXListViewActivity.stopRefresh();
                    mXListViewActivity.stopLoadMore();
                    mXListViewActivity.setPullLoadEnable(false);
                    mAactivityAdapter.notifyDataSetChanged();
                    break;
                case 3:
                    mXListViewActivity.stopRefresh();
                    mXListViewActivity.stopLoadMore();
                    mXListViewActivity.setPullLoadEnable(false);
                    mAactivityAdapter.notifyDataSetChanged();
                    break;
                case 4:
                    mXListViewActivity.stopRefresh();
                    mXListViewActivity.stopLoadMore();
                    mXListViewActivity.setPullLoadEnable(true);
                    mAactivityAdapter.notifyDataSetChanged();
                    break;
                case 5:
                    mXListViewActivity.stopRefresh();
                    mXListViewActivity.stopLoadMore();
                    mXListViewActivity.setPullLoadEnable(false);
                    mAactivityAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    /**
     * Gson maps the reply into HomeActivityBean. On code "1", dataNum becomes the number of
     * results and each result is appended as a map. Any other code shows the server's message and
     * leaves dataNum at its previous value, which the callers then branch on.
     */
    public void parseActivity(String json) {
        Gson gson = new Gson();
        mHomeActivityBean = gson.fromJson(json, HomeActivityBean.class);

        if (mHomeActivityBean.getCode().equals("1")) {
            dataNum = mHomeActivityBean.getResult().size();
            for (int i = 0; i < dataNum; i++) {

                HashMap<String, Object> tempHashMap = new HashMap<String, Object>();
                // activityID, oldPrice and nowPrice are turned into strings by concatenating with
                // "". The other values are stored as the bean returns them.
                tempHashMap.put("activityID", "" + mHomeActivityBean.getResult().get(i)
                        .getActivityID());
                tempHashMap.put("activityImageUrl", mHomeActivityBean
                        .getResult().get(i).getActivityImageUrl());
                tempHashMap.put("activtyName", mHomeActivityBean.getResult()
                        .get(i).getActivtyName());
                tempHashMap.put("activityStartTime", mHomeActivityBean
                        .getResult().get(i).getActivityStartTime());
                tempHashMap.put("activityEndTime", mHomeActivityBean.getResult()
                        .get(i).getActivityEndTime());
                tempHashMap.put("activityLable", mHomeActivityBean.getResult()
                        .get(i).getActivityLable());
                tempHashMap.put("count", mHomeActivityBean.getResult().get(i)
                        .getCount());
                tempHashMap.put("viewUrl", mHomeActivityBean.getResult().get(i)
                        .getViewUrl());
                tempHashMap.put("oldPrice", ""
                        + mHomeActivityBean.getResult().get(i).getOldPrice());
                tempHashMap.put("nowPrice", ""
                        + mHomeActivityBean.getResult().get(i).getNowPrice());
                mActivity.add(tempHashMap);
            }
        } else {

            // The server's message is shown to the user and no rows are added.
            DBLog.showToast(mHomeActivityBean.getMes(), getActivity());
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the root view. Binding then fills mXListViewActivity from it
        // through Fragment1$$ViewBinder.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this,rootView);
        return rootView;
    }
}
