/*
 * Shows a paged, pull-to-refresh list of the orders returned by getMyActivity, fetched ten at a
 * time. lazyLoad wires the XListView to an adapter over mActivity and starts the first refresh;
 * onRefresh clears and refills that list, while onLoadMore appends the next page. Both parse the
 * reply with Gson into MyActivityBean, flatten each result into a HashMap and post a message to
 * myHandler, which stops the list's spinners and leaves loading enabled only after a full page.
 * Adapter clicks with certain tags start a fresh reload.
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

public class ActivityFragment0 extends LazyLoadFragment implements
		XListView.IXListViewListener, MyActivityAdapter.Callback {

	private MyActivityAdapter mMyActivityAdapter;
	private XListView xListView_all_order;
	private MyActivityBean mMyActivityBean;
	/**
	 * Rows shared with the adapter: it is passed in at construction and again through refreshData,
	 * so clearing or appending here changes what the list shows.
	 */
	public LinkedList<HashMap<String, Object>> mActivity = new LinkedList<HashMap<String, Object>>();
	/**
	 * Page index that onLoadMore sends next. onRefresh resets it to 1 while itself asking for page
	 * "0", and it is only advanced after a full page of 10 arrives.
	 */
	public int page = 1;
	/**
	 * Size of the result list in the latest reply; compared against 10 to decide whether more
	 * pages may exist.
	 */
	public int dataNum;
	private RelativeLayout hint;
	private BaseSharedPreferences mBaseSharedPreferences;
	/**
	 * Session cookie read from preferences in lazyLoad and sent with every request; it stays empty
	 * if none was stored.
	 */
	public String cookie = "";

	@Override
	protected int setContentView() {
		return R.layout.fragment_activity_fragment0;
	}

	@Override
	protected void lazyLoad() {
		mBaseSharedPreferences = new BaseSharedPreferences(getActivity(),
				BaseSharedPreferences.UserInfo);
		cookie = mBaseSharedPreferences.mSharedPreferences.getString(
				BaseSharedPreferences.COOKIE, "");
		hint = (RelativeLayout) findViewById(R.id.hint);
		xListView_all_order = (XListView) findViewById(R.id.xListView_my_activity);
		mMyActivityAdapter = new MyActivityAdapter(getActivity(), mActivity,this);
		xListView_all_order.setAdapter(mMyActivityAdapter);
		xListView_all_order.setPullLoadEnable(true);
		xListView_all_order.setPullRefreshEnable(true);
		xListView_all_order.setXListViewListener(this);
		// Zero divider height and a zero cache colour hint remove the row separators and the
		// default ListView cache background tint.
		xListView_all_order.setDividerHeight(0);
		xListView_all_order.setCacheColorHint(0);

		// isInit comes from LazyLoadFragment; the first fetch starts only when it is set.
		if (isInit) {
			onRefresh();
		}
	}

	@Override
	public void onRefresh() {
		// Resetting here means that after a refresh returns a full page for "0", the next
		// onLoadMore asks for page 1; if that also returns 10, page becomes 2.
		page = 1;
		// The loading dialog is dismissed in the callback on both the success and the failure
		// branch.
		ShowDialog.showDialog(getActivity(), "加载中...", true, null);
		RequestParams mParamActivity = new RequestParams();
		JSONObject jsonObject = new JSONObject();
		try {
			// The request body is JSON; every request in this fragment sends size 10 and the same
			// orderStatus value.
			jsonObject.put("page", "0");
			jsonObject.put("size", "10");
			jsonObject.put("orderStatus", "to_pay");

			ByteArrayEntity entity1;
			// getBytes("UTF-8") declares UnsupportedEncodingException, which is caught below
			// together with JSONException from put.
			entity1 = new ByteArrayEntity(jsonObject.toString().getBytes(
					"UTF-8"));

			entity1.setContentType(new BasicHeader("Content-Type",
					"application/json"));
			// The final "getMyActivity" argument is the tag that comes back as method in the
			// listener, which is checked before the reply is handled.
			HttpGetDate.getInstance().getMyActivity(getActivity(), cookie,
					entity1, "post", mParamActivity,
					new HttpGetDate.OnHttpDataListener() {
						@Override
						public void getHttpData(int httpCode, Object myobObject,
												String method) {
							if (method.equals("getMyActivity")) {
								if (httpCode == HttpGetDate.HTTP_CODE_SUCCESSFUL) {
									ShowDialog.dissmiss();
									String json = myobObject.toString();
									Gson gson = new Gson();
									mMyActivityBean = gson.fromJson(json,
											MyActivityBean.class);
									// dataNum is taken from the list size before the code is
									// checked, so it drives visibility and paging even when the
									// code is not "1".
									dataNum = mMyActivityBean.getResult().size();
									// Clearing before refilling makes a refresh replace the rows
									// instead of appending; it happens before the code check, so a
									// non-"1" reply leaves the list empty.
									mActivity.clear();
									// With no results the list is hidden and the hint layout shown
									// in its place.
									if (dataNum == 0) {
										xListView_all_order.setVisibility(View.GONE);
										hint.setVisibility(View.VISIBLE);
									} else {
										if (dataNum != 0) {
											xListView_all_order
													.setVisibility(View.VISIBLE);
											hint.setVisibility(View.GONE);
											// Rows are built only when the reply's code is "1";
											// any other code shows the reply's mes text as a toast
											// instead.
											if (mMyActivityBean.getCode().equals(
													"1")) {
												for (int i = 0; i < mMyActivityBean
														.getResult().size(); i++) {
													// Each result is flattened into a map keyed by its
													// field name; isContainTask is stored as a String
													// via String.valueOf, while the other values are
													// stored as their getters return them.
													HashMap<String, Object> tempHashMap = new HashMap<String, Object>();
													tempHashMap.put(
															"orderId",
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
													tempHashMap.put("isContainTask", String.valueOf(mMyActivityBean.getResult().get(i).getIsContainTask()));
													mActivity.add(tempHashMap);
												}
											} else {
												DBLog.showToast(mMyActivityBean
														.getMes(), getActivity());
											}
										}
									}
									// A page of exactly 10 means more may follow, so message 1
									// keeps pull-to-load enabled; fewer than 10, e.g. 7, sends
									// message 2, which turns it off.
									if (dataNum == 10) {
										Message msg = myHandler.obtainMessage();
										msg.what = 1;
										myHandler.sendMessage(msg);
									} else {
										if (dataNum < 10) {
											Message msg = myHandler
													.obtainMessage();
											msg.what = 2;
											myHandler.sendMessage(msg);
										} else {
											if (dataNum < 10) {
												Message msg = myHandler
														.obtainMessage();
												msg.what = 3;
												myHandler.sendMessage(msg);
											}
										}
									}

									// Pushes the rebuilt list to the adapter; the handler messages
									// queued above also call notifyDataSetChanged once they run.
									mMyActivityAdapter.refreshData(mActivity);
								} else {
									ShowDialog.dissmiss();
									// On an HTTP failure, message 0 stops both spinners and
									// disables load-more without touching the rows already shown.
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
		RequestParams mParamActivity = new RequestParams();
		JSONObject jsonObject = new JSONObject();
		try {
			// page is sent as a number here, while onRefresh sends the string "0".
			jsonObject.put("page", page);
			jsonObject.put("size", "10");
			jsonObject.put("orderStatus", "to_pay");
			ByteArrayEntity entity1 = new ByteArrayEntity(
					jsonObject.toString().getBytes("UTF-8"));

			entity1.setContentType(new BasicHeader("Content-Type",
					"application/json"));
			HttpGetDate.getInstance().getMyActivity(getActivity(), cookie,
					entity1, "post", mParamActivity,
					new HttpGetDate.OnHttpDataListener() {
						@Override
						public void getHttpData(int httpCode, Object myobObject,
												String method) {
							if (method.equals("getMyActivity")) {
								if (httpCode == HttpGetDate.HTTP_CODE_SUCCESSFUL) {
									String json = myobObject.toString();
									Gson gson = new Gson();
									mMyActivityBean = gson.fromJson(json,
											MyActivityBean.class);
									dataNum = mMyActivityBean.getResult().size();

									// An empty page leaves visibility unchanged, so rows from
									// earlier pages stay on screen.
									if (dataNum != 0) {
										xListView_all_order
												.setVisibility(View.VISIBLE);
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
												tempHashMap.put(
														"orderNumber",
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
												tempHashMap.put("isContainTask", String.valueOf(mMyActivityBean.getResult().get(i).getIsContainTask()));
												mActivity.add(tempHashMap);
											}
										} else {
											DBLog.showToast(mMyActivityBean
													.getMes(), getActivity());
										}
									}
									// page advances only after a full page; a short page keeps it
									// and sends message 5, which disables load-more so no further
									// page is requested by pulling.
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
									// On failure the page index is left unchanged and message 0
									// disables further loading.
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
	 * Built with the no-argument constructor at field initialisation, so it is bound to the Looper
	 * of the thread that creates the fragment; the annotation silences the lint warning about an
	 * inner Handler holding a reference to the fragment.
	 */
	@SuppressLint("HandlerLeak")
	private Handler myHandler = new Handler() {

		@Override
		public void handleMessage(android.os.Message msg) {
			// Every case stops both the refresh and the load-more spinner; cases 1 and 4 keep
			// loading enabled, cases 0, 2, 3 and 5 disable it, and all but 0 also notify the
			// adapter.
			switch (msg.what) {
				case 0:
					xListView_all_order.stopRefresh();
					xListView_all_order.stopLoadMore();
					xListView_all_order.setPullLoadEnable(false);
					break;
				case 1:
					xListView_all_order.stopRefresh();
					xListView_all_order.stopLoadMore();
					xListView_all_order.setPullLoadEnable(true);
					mMyActivityAdapter.notifyDataSetChanged();
					break;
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
				case 4:
					xListView_all_order.stopRefresh();
					xListView_all_order.stopLoadMore();
					xListView_all_order.setPullLoadEnable(true);
					mMyActivityAdapter.notifyDataSetChanged();
					break;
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
	public void click(View v) {
		if (v.getTag().equals("支付成功")){
			// onRefresh already shows its own dialog, and showDialog is then called again right
			// after it, this time with false as the third argument.
			onRefresh();
			ShowDialog.showDialog(getActivity(),"加载中...",false,null);
		}else if (v.getTag().equals("取消成功")){
			onRefresh();
			ShowDialog.showDialog(getActivity(),"加载中...",false,null);
		}
	}

	@Override
	public void onResume() {
		super.onResume();

	}
}
