/*
 * Shows a paged list of the user's activity orders, requested with orderStatus "assess", in a
 * pull-to-refresh list that fills itself the first time the fragment loads lazily. lazyLoad reads
 * the saved cookie, wires the list, adapter and listener, and may call onRefresh. onRefresh
 * rebuilds the shared row list from the first reply, and onLoadMore appends later pages to it.
 * Both turn each reply into flat maps and post a code to myHandler. The handler stops the list's
 * animations and decides whether loading more stays enabled.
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
import com.socks.library.KLog;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.LinkedList;

import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHeader;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityFragment2 extends LazyLoadFragment implements
        XListView.IXListViewListener, MyActivityAdapter.Callback {

    private XListView xListView_all_order;
    private MyActivityAdapter mMyActivityAdapter;
    private RelativeLayout hint;
    /**
     * Size of the result list in the latest reply. It is zero when the server returned nothing,
     * and each callback compares it with 10 to choose the handler code.
     */
    public int dataNum;
    /**
     * Latest reply parsed by Gson. Each callback overwrites it, so it only reflects the most
     * recent request.
     */
    private MyActivityBean mMyActivityBean;
    /**
     * Rows handed to the adapter as the same instance. onRefresh clears it and refills it, while
     * onLoadMore only appends, so the adapter sees every page loaded since the last refresh.
     */
    public LinkedList<HashMap<String, Object>> mActivity = new LinkedList<HashMap<String, Object>>();
    /**
     * Page number that onLoadMore sends. onRefresh resets it to 1, and a full page of 10 in a
     * load-more reply advances it.
     */
    public int page = 1;
    /**
     * Session cookie read from preferences in lazyLoad and passed with every request. A value
     * saved later is not seen until lazyLoad runs again.
     */
    public String cookie = "";
    private BaseSharedPreferences mBaseSharedPreferences;

    @Override
    protected int setContentView() {
        return R.layout.fragment_activity_fragment0;
    }

    @Override
    protected void lazyLoad() {
        // The cookie is read first so it is set before onRefresh sends the first request at the
        // end of this method.
        mBaseSharedPreferences = new BaseSharedPreferences(getActivity(),
                BaseSharedPreferences.UserInfo);
        cookie = mBaseSharedPreferences.mSharedPreferences.getString(
                BaseSharedPreferences.COOKIE, "");
        hint = (RelativeLayout) findViewById(R.id.hint);
        // 初始化listview
        xListView_all_order = (XListView) findViewById(R.id.xListView_my_activity);
        // 初始化adapter
        mMyActivityAdapter = new MyActivityAdapter(getActivity(), mActivity, this);
        xListView_all_order.setAdapter(mMyActivityAdapter);
        xListView_all_order.setPullLoadEnable(true);
        xListView_all_order.setPullRefreshEnable(true);
        // Registering this fragment as listener routes pull-down to onRefresh and pull-up to
        // onLoadMore.
        xListView_all_order.setXListViewListener(this);
        xListView_all_order.setDividerHeight(0);
        xListView_all_order.setCacheColorHint(0);
        // The first fetch happens here only when isInit is true. Otherwise the list stays empty
        // until the user pulls.
        if (isInit) {
            onRefresh();
        }
    }

    @Override
    public void click(View v) {
    }

    @SuppressLint("HandlerLeak")
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Code 0 follows a failed request. Load-more is switched off and nothing is
                // redrawn, so the rows already shown stay as they were.
                case 0:
                    xListView_all_order.stopRefresh();
                    xListView_all_order.stopLoadMore();
                    xListView_all_order.setPullLoadEnable(false);
                    break;
                // Code 1 follows a refresh that returned exactly 10 rows, so another page may
                // exist.
                case 1:
                    xListView_all_order.stopRefresh();
                    xListView_all_order.stopLoadMore();
                    xListView_all_order.setPullLoadEnable(true);
                    mMyActivityAdapter.notifyDataSetChanged();
                    break;
                // Code 2 follows a refresh that returned fewer than 10 rows, so the list is
                // complete.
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
                // Code 4 follows a load-more that returned a full page of 10, after page was
                // advanced.
                case 4:
                    xListView_all_order.stopRefresh();
                    xListView_all_order.stopLoadMore();
                    xListView_all_order.setPullLoadEnable(true);
                    mMyActivityAdapter.notifyDataSetChanged();
                    break;
                // Code 5 follows a load-more with fewer than 10 rows, so pulling up stops
                // fetching.
                case 5:
                    xListView_all_order.stopRefresh();
                    xListView_all_order.stopLoadMore();
                    xListView_all_order.setPullLoadEnable(false);
                    mMyActivityAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onRefresh() {
        // The refresh request itself asks for page "0", so resetting to 1 makes the next
        // onLoadMore ask for the page after it.
        page = 1;
        // This dialog is dismissed when the reply below arrives, successful or not.
        ShowDialog.showDialog(getActivity(), "加载中...", true, null);
        RequestParams mParamActivity = new RequestParams();
		JSONObject jsonObject = new JSONObject();
		try {
			// Here the page and size are sent as JSON strings, and the body is UTF-8 JSON sent
			// with a Content-Type header of application/json.
			jsonObject.put("page", "0");
			jsonObject.put("size", "10");
			jsonObject.put("orderStatus", "assess");
			ByteArrayEntity entity1 = new ByteArrayEntity(jsonObject.toString()
					.getBytes("UTF-8"));
			entity1.setContentType(new BasicHeader("Content-Type",
					"application/json"));
			// The last argument "getMyActivity" is the request tag that the listener compares
			// against requestcode.
			HttpGetDate.getInstance().getMyActivity(getActivity(), cookie,
					entity1, "post", mParamActivity,
					new HttpGetDate.OnHttpDataListener() {
						@Override
						public void getHttpData(int HttpCode, Object myobObject,
								String requestcode) {
							// A reply carrying any other tag is ignored entirely, so neither the
							// dialog nor the list is touched.
							if (requestcode.equals("getMyActivity")) {
								if (HttpCode == HttpGetDate.HTTP_CODE_SUCCESSFUL) {
									ShowDialog.dissmiss();
									KLog.json(myobObject.toString());
									String json = myobObject.toString();
									Gson gson = new Gson();
									mMyActivityBean = gson.fromJson(json,
											MyActivityBean.class);
									// The row count is taken before the code field is checked, so
									// it drives visibility and the handler code even when the code
									// is not "1".
									dataNum = mMyActivityBean.getResult()
											.size();
									// Clearing before rebuilding makes a refresh replace rows
									// instead of appending. The list is left empty when the reply
									// has no results or its code is not "1".
									mActivity.clear();
									// An empty result hides the list and shows the hint view in
									// its place.
									if (dataNum == 0) {
										xListView_all_order
												.setVisibility(View.GONE);
										hint.setVisibility(View.VISIBLE);
									} else if (dataNum != 0) {
										xListView_all_order
												.setVisibility(View.VISIBLE);
										hint.setVisibility(View.GONE);
										// Rows are built only when the code is "1". Any other code
										// shows the reply's message as a toast and leaves the list
										// empty but visible.
										if (mMyActivityBean.getCode().equals(
												"1")) {
											for (int i = 0; i < mMyActivityBean
													.getResult().size(); i++) {
												// Each result becomes one map keyed by field name.
												// isContainTask is stored as a String via
												// String.valueOf, while the other values are stored
												// as their getters return them.
												HashMap<String, Object> tempHashMap = new HashMap<String, Object>();
												tempHashMap.put("orderId",
														mMyActivityBean
																.getResult()
																.get(i)
																.getOrderId());
												tempHashMap
														.put("orderNumber",
																mMyActivityBean
																		.getResult()
																		.get(i)
																		.getOrderNumber());
												tempHashMap
														.put("activityTime",
																mMyActivityBean
																		.getResult()
																		.get(i)
																		.getActivityTime());
												tempHashMap.put("activityName",
														mMyActivityBean
																.getResult()
																.get(i)
																.getActivityName());
												tempHashMap
														.put("activityImageUrl",
																mMyActivityBean
																		.getResult()
																		.get(i)
																		.getActivityImageUrl());
												tempHashMap
														.put("activityUserCount",
																mMyActivityBean
																		.getResult()
																		.get(i)
																		.getActivityUserCount());
												tempHashMap
														.put("orderAmount",
																mMyActivityBean
																		.getResult()
																		.get(i)
																		.getOrderAmount());
												tempHashMap
														.put("accompanyingNumber",
																mMyActivityBean
																		.getResult()
																		.get(i)
																		.getAccompanyingNumber());
												tempHashMap.put("mobile",
														mMyActivityBean
																.getResult()
																.get(i)
																.getMobile());
												tempHashMap
														.put("orderStatus",
																mMyActivityBean
																		.getResult()
																		.get(i)
																		.getOrderStatus());
												tempHashMap
														.put("payPrice",
																mMyActivityBean
																		.getResult()
																		.get(i)
																		.getPayPrice());
												tempHashMap.put("useRedPackage", mMyActivityBean.getResult().get(i).getUseRedPackage());
												tempHashMap
														.put("contactsName",
																mMyActivityBean
																		.getResult()
																		.get(i)
																		.getContactsName());
												tempHashMap
														.put("contactsMobile",
																mMyActivityBean
																		.getResult()
																		.get(i)
																		.getContactsMobile());
												tempHashMap
														.put("remarks",
																mMyActivityBean
																		.getResult()
																		.get(i)
																		.getRemarks());
												tempHashMap
														.put("orderTime",
																mMyActivityBean
																		.getResult()
																		.get(i)
																		.getOrderTime());
												tempHashMap
														.put("isContainTask",
																String.valueOf(mMyActivityBean
																		.getResult()
																		.get(i)
																		.getIsContainTask()));
												mActivity.add(tempHashMap);
											}
										} else {
											DBLog.showToast(mMyActivityBean
													.getMes(), getActivity());
										}

									}
									// With a page size of 10, a reply of 10 rows posts code 1 and
									// keeps load-more on. A reply of 7 rows posts code 2 and turns
									// it off. Code 3 is never posted because the branch before it
									// has the same test.
									if (dataNum == 10) {
										Message msg = myHandler
												.obtainMessage();
										msg.what = 1;
										myHandler.sendMessage(msg);
									} else if (dataNum < 10) {
										Message msg = myHandler
												.obtainMessage();
										msg.what = 2;
										myHandler.sendMessage(msg);
									} else if (dataNum < 10) {
										Message msg = myHandler
												.obtainMessage();
										msg.what = 3;
										myHandler.sendMessage(msg);
									}
									// The adapter is handed the same list it already holds, now
									// refilled.
									mMyActivityAdapter.refreshData(mActivity);
								} else {
									// A failed reply dismisses the loading dialog and posts code
									// 0, which turns load-more off.
									ShowDialog.dissmiss();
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
    public void onLoadMore() {
        // Unlike onRefresh, no loading dialog is shown, so this callback dismisses nothing.
        RequestParams mParamActivity = new RequestParams();
        JSONObject jsonObject = new JSONObject();
		try {
			// Here page is sent as a JSON number, while size and orderStatus stay strings.
			jsonObject.put("page", page);
			jsonObject.put("size", "10");
			jsonObject.put("orderStatus", "assess");
			ByteArrayEntity entity1 = new ByteArrayEntity(jsonObject.toString()
					.getBytes("UTF-8"));
			entity1.setContentType(new BasicHeader("Content-Type",
					"application/json"));
			HttpGetDate.getInstance().getMyActivity(getActivity(), cookie,
					entity1, "post", mParamActivity,
					new HttpGetDate.OnHttpDataListener() {
						@Override
						public void getHttpData(int HttpCode, Object myobObject,
								String requestcode) {
							if (requestcode.equals("getMyActivity")) {
								if (HttpCode == HttpGetDate.HTTP_CODE_SUCCESSFUL) {
									String json = myobObject.toString();
									Gson gson = new Gson();
									mMyActivityBean = gson.fromJson(json,
											MyActivityBean.class);
									dataNum = mMyActivityBean.getResult()
											.size();
									// An empty page changes neither visibility nor the rows, so
									// what is already shown remains.
									if (dataNum != 0) {
										xListView_all_order
												.setVisibility(View.VISIBLE);
										// New rows are appended after the existing ones, and
										// nothing is cleared first.
										hint.setVisibility(View.GONE);
										if (mMyActivityBean.getCode().equals(
												"1")) {
											for (int i = 0; i < mMyActivityBean
													.getResult().size(); i++) {
												HashMap<String, Object> tempHashMap = new HashMap<String, Object>();
												tempHashMap.put("orderId",
														mMyActivityBean
																.getResult()
																.get(i)
																.getOrderId());
												tempHashMap
														.put("orderNumber",
																mMyActivityBean
																		.getResult()
																		.get(i)
																		.getOrderNumber());
												tempHashMap
														.put("activityTime",
																mMyActivityBean
																		.getResult()
																		.get(i)
																		.getActivityTime());
												tempHashMap.put("activityName",
														mMyActivityBean
																.getResult()
																.get(i)
																.getActivityName());
												tempHashMap
														.put("activityImageUrl",
																mMyActivityBean
																		.getResult()
																		.get(i)
																		.getActivityImageUrl());
												tempHashMap
														.put("activityUserCount",
																mMyActivityBean
																		.getResult()
																		.get(i)
																		.getActivityUserCount());
												tempHashMap
														.put("orderAmount",
																mMyActivityBean
																		.getResult()
																		.get(i)
																		.getOrderAmount());
												tempHashMap
														.put("accompanyingNumber",
																mMyActivityBean
																		.getResult()
																		.get(i)
																		.getAccompanyingNumber());
												tempHashMap.put("mobile",
														mMyActivityBean
																.getResult()
																.get(i)
																.getMobile());
												tempHashMap
														.put("orderStatus",
																mMyActivityBean
																		.getResult()
																		.get(i)
																		.getOrderStatus());
												tempHashMap
														.put("payPrice",
																mMyActivityBean
																		.getResult()
																		.get(i)
																		.getPayPrice());
												tempHashMap.put("useRedPackage", mMyActivityBean.getResult().get(i).getUseRedPackage());
												tempHashMap
														.put("contactsName",
																mMyActivityBean
																		.getResult()
																		.get(i)
																		.getContactsName());
												tempHashMap
														.put("contactsMobile",
																mMyActivityBean
																		.getResult()
																		.get(i)
																		.getContactsMobile());
												tempHashMap
														.put("remarks",
																mMyActivityBean
																		.getResult()
																		.get(i)
																		.getRemarks());
												tempHashMap
														.put("orderTime",
																mMyActivityBean
																		.getResult()
																		.get(i)
																		.getOrderTime());
												tempHashMap
														.put("isContainTask",
																String.valueOf(mMyActivityBean
																		.getResult()
																		.get(i)
																		.getIsContainTask()));
												mActivity.add(tempHashMap);
											}
										} else {
											DBLog.showToast(mMyActivityBean
													.getMes(), getActivity());
										}
									}
									// Example: after a refresh, page is 1. If this request returns
									// 10 rows, page becomes 2 and code 4 keeps load-more on. If it
									// returns 4 rows, page stays 1 and code 5 turns load-more off.
									if (dataNum == 10) {
										page++;
										Message msg = myHandler
												.obtainMessage();
										msg.what = 4;
										myHandler.sendMessage(msg);
									} else {
										Message msg = myHandler
												.obtainMessage();
										msg.what = 5;
										myHandler.sendMessage(msg);
									}
									mMyActivityAdapter.refreshData(mActivity);
								} else {
									// On failure page is unchanged and code 0 disables load-more.
									// A later refresh that returns 10 rows turns it back on
									// through code 1.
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

    /**
     * Only defers to the base class. Nothing is reloaded on resume.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

}
