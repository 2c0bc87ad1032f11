/*
 * Shows a paged, pull-to-refresh list of activity orders with status "not_sign", fetched from the
 * server as JSON. lazyLoad wires the XListView to a MyActivityAdapter that shares the mActivity
 * list, then runs onRefresh if the base class has set isInit. onRefresh requests the first page
 * and replaces the list, while onLoadMore requests the page held in the page field and appends to
 * it. Each reply is parsed with Gson into MyActivityBean and copied into one map per row. A
 * message to myHandler then stops the list's spinners and keeps pull-up loading on only when a
 * full page of 10 rows came back.
 */
package com.weltenor.kemiBear.fragment;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.weltenor.kemiBear.R;
import com.weltenor.kemiBear.adapter.MyActivityAdapter;
import com.weltenor.kemiBear.base.BaseSharedPreferences;
import com.weltenor.kemiBear.base.LazyLoadFragment;
import com.weltenor.kemiBear.bean.MyActivityBean;
import com.weltenor.kemiBear.http.HttpGetDate;
import com.weltenor.kemiBear.utils.DBLog;
import com.weltenor.kemiBear.utils.ShowDialog;
import com.weltenor.kemiBear.views.XListView;
import com.loopj.android.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.LinkedList;

import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHeader;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is its own XListView listener, so a pull-down calls onRefresh and a pull-up calls
 * onLoadMore; it also serves as the adapter's callback through click.
 */
public class ActivityFragment1 extends LazyLoadFragment implements
        XListView.IXListViewListener, MyActivityAdapter.Callback {
    /**
     * Row data shared with the adapter, one map per order keyed by field name; onRefresh clears
     * and refills it, onLoadMore only appends.
     */
    public LinkedList<HashMap<String, Object>> mActivity = new LinkedList<HashMap<String, Object>>();
    private XListView xListView_all_order;

    /**
     * Holds the most recently parsed reply and is overwritten by each one.
     */
    private MyActivityBean mMyActivityBean;// 我的活动实体类
    /**
     * Row count of the last reply, compared with the page size of 10 to decide whether another
     * page may exist.
     */
    public int dataNum;
    /**
     * Index of the next page onLoadMore will request; it only grows after a full page.
     */
    public int page = 1;
    /**
     * Session cookie read in lazyLoad and sent with every request in this class.
     */
    public String cookie = "";
    private BaseSharedPreferences mBaseSharedPreferences;
    /**
     * Empty-state view, shown in place of the list when a refresh returns no rows.
     */
    private RelativeLayout hint;
    private MyActivityAdapter mMyActivityAdapter;

    /**
     * Turns the outcome codes posted by the reply callbacks into list updates on the looper of the
     * thread that created the fragment. Codes 0, 2, 3 and 5 disable pull-up loading, 1 and 4
     * enable it, and every code except 0 also notifies the adapter.
     */
    @SuppressLint("HandlerLeak")
    private Handler myHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {

                // Failed request: the spinners stop and paging is blocked, but the adapter is not
                // notified, so the rows stay as they were.
                case 0:
                    xListView_all_order.stopRefresh();
                    xListView_all_order.stopLoadMore();
                    xListView_all_order.setPullLoadEnable(false);
                    break;
                // Refresh returned a full page, so more may exist.
                case 1:
                    xListView_all_order.stopRefresh();
                    xListView_all_order.stopLoadMore();
                    xListView_all_order.setPullLoadEnable(true);
                    mMyActivityAdapter.notifyDataSetChanged();
                    break;
                // Refresh returned fewer than 10 rows, so there is no next page.
                case 2:
                    xListView_all_order.stopRefresh();
                    xListView_all_order.stopLoadMore();
                    xListView_all_order.setPullLoadEnable(false);
                    mMyActivityAdapter.notifyDataSetChanged();
                    break;
                case 3:
                    xListView_all_order.stopRefresh();
                    xListView_all_order.stopLoadMore();
                    xListView_all_order.setPullLoadEnable(false);
                    mMyActivityAdapter.notifyDataSetChanged();
                    break;
                // Load-more returned a full page; the page counter has already been advanced.
                case 4:
                    xListView_all_order.stopRefresh();
                    xListView_all_order.stopLoadMore();
                    xListView_all_order.setPullLoadEnable(true);
                    mMyActivityAdapter.notifyDataSetChanged();
                    break;
                // Load-more returned a partial or empty page, which ends paging.
                case 5:
                    xListView_all_order.stopRefresh();
                    xListView_all_order.stopLoadMore();
                    xListView_all_order.setPullLoadEnable(false);
                    mMyActivityAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    @Override
    protected int setContentView() {
        // The layout must contain the hint and xListView_my_activity views that lazyLoad looks up.
        return R.layout.fragment_activity_fragment0;
    }

    @Override
    protected void lazyLoad() {
        // Falls back to an empty cookie when none has been stored.
        mBaseSharedPreferences = new BaseSharedPreferences(getActivity(), BaseSharedPreferences.UserInfo);
        cookie = mBaseSharedPreferences.mSharedPreferences.getString(BaseSharedPreferences.COOKIE, "");
        hint = (RelativeLayout) this.findViewById(R.id.hint);
        xListView_all_order = (XListView) this.findViewById(R.id.xListView_my_activity);
        // The adapter receives the same list instance that the reply callbacks fill, so filling
        // mActivity and then notifying is enough to redraw.
        mMyActivityAdapter = new MyActivityAdapter(this.getActivity(), mActivity, this);
        xListView_all_order.setAdapter(mMyActivityAdapter);
        xListView_all_order.setPullLoadEnable(true);
        xListView_all_order.setPullRefreshEnable(true);
        xListView_all_order.setXListViewListener(this);
        xListView_all_order.setDividerHeight(0);
        xListView_all_order.setCacheColorHint(0);
        // The first fetch runs here only when the base class has set isInit.
        if (isInit) {
            onRefresh();
        }
    }


    @Override
    public void onRefresh() {
        // The refresh itself requests page "0", so page is set to 1 for the next load-more. For
        // example, a refresh that gets 10 rows is followed by a load-more with page 1; if that
        // also gets 10 rows, page becomes 2.
        page = 1;
        // The loading dialog is dismissed when the reply arrives, whether it succeeded or failed.
        ShowDialog.showDialog(getActivity(), "加载中...", true, null);
        RequestParams mParamActivity = new RequestParams();
        JSONObject jsonObject = new JSONObject();
        try {
            // The page is sent as the string "0" here, while onLoadMore sends it as an int.
            jsonObject.put("page", "0");
            jsonObject.put("size", "10");
            jsonObject.put("orderStatus", "not_sign");
            ByteArrayEntity entity1 = null;
            entity1 = new ByteArrayEntity(jsonObject.toString().getBytes("UTF-8"));
            entity1.setContentType(new BasicHeader("Content-Type", "application/json"));
            HttpGetDate.getInstance().getMyActivity(getActivity(), cookie, entity1, "post", mParamActivity, new HttpGetDate.OnHttpDataListener() {
                @Override
                public void getHttpData(int httpCode, Object data, String method) {
                    // The reply is handled only when its method tag matches the "getMyActivity"
                    // tag passed as the last argument of the request.
                    if (method.equals("getMyActivity")) {
                        if (httpCode == HttpGetDate.HTTP_CODE_SUCCESSFUL) {
                            ShowDialog.dissmiss();
                            String json = data.toString();
                            Gson gson = new Gson();
                            mMyActivityBean = gson.fromJson(json, MyActivityBean.class);

                            // The count is taken before the reply code is checked, so it drives
                            // visibility and paging even when the code is not "1".
                            dataNum = mMyActivityBean.getResult().size();
                            // Clearing before filling makes a refresh replace the rows; with a
                            // code other than "1" the list stays empty and only the server message
                            // is toasted.
                            mActivity.clear();
                            if (dataNum == 0) {
                                xListView_all_order.setVisibility(View.GONE);
                                hint.setVisibility(View.VISIBLE);
                            }
                            if (dataNum != 0) {
                                xListView_all_order.setVisibility(View.VISIBLE);
                                hint.setVisibility(View.GONE);
                            if (mMyActivityBean.getCode().equals("1")) {
                                for (int i = 0; i < mMyActivityBean.getResult().size(); i++) {
                                    // Each row is a fresh map. These keys match those built in
                                    // onLoadMore, and isContainTask is stored as a String while
                                    // the other values are stored as returned.
                                    HashMap<String, Object> tempHashMap = new HashMap<String, Object>();
                                    tempHashMap.put("orderId", mMyActivityBean.getResult().get(i).getOrderId());
                                    tempHashMap.put("orderNumber", mMyActivityBean.getResult().get(i).getOrderNumber());
                                    tempHashMap.put("activityTime", mMyActivityBean.getResult().get(i).getActivityTime());
                                    tempHashMap.put("activityName", mMyActivityBean.getResult().get(i).getActivityName());
                                    tempHashMap.put("activityImageUrl", mMyActivityBean.getResult().get(i).getActivityImageUrl());
                                    tempHashMap.put("activityUserCount", mMyActivityBean.getResult().get(i).getActivityUserCount());
                                    tempHashMap.put("orderAmount", mMyActivityBean.getResult().get(i).getOrderAmount());
                                    tempHashMap.put("accompanyingNumber", mMyActivityBean.getResult().get(i).getAccompanyingNumber());
                                    tempHashMap.put("mobile", mMyActivityBean.getResult().get(i).getMobile());
                                    tempHashMap.put("orderStatus", mMyActivityBean.getResult().get(i).getOrderStatus());
                                    tempHashMap.put("payPrice", mMyActivityBean.getResult().get(i).getPayPrice());
                                    tempHashMap.put("useRedPackage", mMyActivityBean.getResult().get(i).getUseRedPackage());
                                    tempHashMap.put("contactsName", mMyActivityBean.getResult().get(i).getContactsName());
                                    tempHashMap.put("contactsMobile", mMyActivityBean.getResult().get(i).getContactsMobile());
                                    tempHashMap.put("remarks", mMyActivityBean.getResult().get(i).getRemarks());
                                    tempHashMap.put("orderTime", mMyActivityBean.getResult().get(i).getOrderTime());
                                    tempHashMap.put("isContainTask",String.valueOf(mMyActivityBean.getResult().get(i).getIsContainTask()));
                                    mActivity.add(tempHashMap);
                                }
                        }else {
                                DBLog.showToast(mMyActivityBean.getMes(), getActivity());
                            }
                        }
                            // Exactly 10 rows, the requested size, keeps paging on. Any smaller
                            // count, such as 4, sends code 2 and turns pull-up loading off.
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
                            // Passes the updated list to the adapter after the handler message has
                            // been queued.
                            mMyActivityAdapter.refreshData(mActivity);
                        } else {
                            // On a failed reply the dialog is closed here, and code 0 leaves the
                            // current rows in place.
                            ShowDialog.dissmiss();
                            myHandler.sendEmptyMessage(0);
                        }
                    }
                }

            }, "getMyActivity");
        } catch (JSONException e) {
            // If either exception is thrown, no request is sent and the list keeps its current
            // state.
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    /**
     * Fetches the page held in page and appends its rows; unlike onRefresh, it shows no dialog and
     * never clears the list.
     */
    @Override
    public void onLoadMore() {
        RequestParams mParamActivity = new RequestParams();
        JSONObject jsonObject = new JSONObject();
        try {
            // The page number is sent as an int; for example, the first load-more after a refresh
            // sends 1.
            jsonObject.put("page", page);
            jsonObject.put("size", "10");
            jsonObject.put("orderStatus", "not_sign");
            ByteArrayEntity entity1 = null;
            entity1 = new ByteArrayEntity(jsonObject.toString().getBytes("UTF-8"));
            entity1.setContentType(new BasicHeader("Content-Type", "application/json"));
            HttpGetDate.getInstance().getMyActivity(getActivity(), cookie, entity1, "post", mParamActivity, new HttpGetDate.OnHttpDataListener() {
                @Override
                public void getHttpData(int httpCode, Object data, String method) {
                    if (method.equals("getMyActivity")) {
                        if (httpCode == HttpGetDate.HTTP_CODE_SUCCESSFUL) {
                            String json = data.toString();
                            Gson gson = new Gson();
                            mMyActivityBean = gson.fromJson(json, MyActivityBean.class);
                            dataNum = mMyActivityBean.getResult().size();
                            // An empty reply appends nothing, leaves the view visibility unchanged
                            // and falls through to code 5.
                            if (dataNum != 0) {
                                xListView_all_order.setVisibility(View.VISIBLE);
                                hint.setVisibility(View.GONE);
                                if (mMyActivityBean.getCode().equals("1")) {
                                     for (int i = 0; i < mMyActivityBean.getResult().size(); i++) {
                                                HashMap<String, Object> tempHashMap = new HashMap<String, Object>();
                                                tempHashMap.put("orderId", mMyActivityBean.getResult().get(i).getOrderId());
                                                tempHashMap.put("orderNumber", mMyActivityBean.getResult().get(i).getOrderNumber());
                                                tempHashMap.put("activityTime", mMyActivityBean.getResult().get(i).getActivityTime());
                                                tempHashMap.put("activityName", mMyActivityBean.getResult().get(i).getActivityName());
                                                tempHashMap.put("activityImageUrl", mMyActivityBean.getResult().get(i).getActivityImageUrl());
                                                tempHashMap.put("activityUserCount", mMyActivityBean.getResult().get(i).getActivityUserCount());
                                                tempHashMap.put("orderAmount", mMyActivityBean.getResult().get(i).getOrderAmount());
                                                tempHashMap.put("accompanyingNumber", mMyActivityBean.getResult().get(i).getAccompanyingNumber());
                                                tempHashMap.put("mobile", mMyActivityBean.getResult().get(i).getMobile());
                                                tempHashMap.put("orderStatus", mMyActivityBean.getResult().get(i).getOrderStatus());
                                                tempHashMap.put("payPrice", mMyActivityBean.getResult().get(i).getPayPrice());
                                                tempHashMap.put("useRedPackage", mMyActivityBean.getResult().get(i).getUseRedPackage());
                                                tempHashMap.put("contactsName", mMyActivityBean.getResult().get(i).getContactsName());
                                                tempHashMap.put("contactsMobile", mMyActivityBean.getResult().get(i).getContactsMobile());
                                                tempHashMap.put("remarks", mMyActivityBean.getResult().get(i).getRemarks());
                                                tempHashMap.put("orderTime", mMyActivityBean.getResult().get(i).getOrderTime());
                                                tempHashMap.put("isContainTask",String.valueOf(mMyActivityBean.getResult().get(i).getIsContainTask()));
                                                mActivity.add(tempHashMap);
                                            }
                                  }else{
                                    DBLog.showToast(mMyActivityBean.getMes(), getActivity());
                                }
                            }
                            // The counter advances only after a full page, so a partial page is
                            // not skipped past. For example, page 1 returning 10 rows sets page to
                            // 2, while returning 7 rows leaves it at 1 and ends paging.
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
                            mMyActivityAdapter.refreshData(mActivity);
                        } else {
                            // A failed load-more keeps the rows already shown and disables further
                            // paging.
                            myHandler.sendEmptyMessage(0);
                        }
                    }
                }
                }, "getMyActivity");

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void click(View v) {
    }


    @Override
    public void onResume() {
        super.onResume();
    }
}
