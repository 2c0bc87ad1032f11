/*
 * Lists refunded orders in a list that supports pull-to-refresh and pull-to-load-more, ten orders
 * per page. lazyLoad reads the saved cookie, connects the list and adapter to the shared mActivity
 * rows and, when isInit is set, starts onRefresh. onRefresh asks for page 0, clears the rows and
 * refills them, while onLoadMore asks for the page held in page and appends to the rows. Both send
 * a JSON body tagged "getMyActivity" and turn each result item into a map. Both then send a code
 * to myHandler, which stops the refresh and load indicators and keeps load-more on only after a
 * full page of ten.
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
 * 退款列表
 *
 */
public class ActivityFragment4 extends LazyLoadFragment implements
		XListView.IXListViewListener, MyActivityAdapter.Callback {

	/**
	 * Rows shown by the adapter, which gets this same list in lazyLoad; a refresh clears and
	 * refills it, and a load-more appends to it.
	 */
	public LinkedList<HashMap<String, Object>> mActivity = new LinkedList<>();
	/**
	 * Next page number for onLoadMore; onRefresh sets it to 1, and each full page of ten moves it
	 * up by one.
	 */
	public int page = 1;
	private XListView xListView_all_order;
	private MyActivityAdapter mMyActivityAdapter;
	/**
	 * Session cookie read from shared preferences in lazyLoad and passed with every request; it is
	 * empty when none is saved.
	 */
	public String cookie = "";
	/**
	 * Item count of the most recent reply, used to choose the handler message.
	 */
	public int dataNum;
	private MyActivityBean mMyActivityBean;
	private BaseSharedPreferences mBaseSharedPreferences;
	/**
	 * Empty-state view shown in place of the list when a refresh returns no items.
	 */
	private RelativeLayout hint;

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
		mMyActivityAdapter = new MyActivityAdapter(getActivity(), mActivity,
				ActivityFragment4.this);
		xListView_all_order.setAdapter(mMyActivityAdapter);
		xListView_all_order.setPullLoadEnable(true);
		xListView_all_order.setPullRefreshEnable(true);
		xListView_all_order.setXListViewListener(this);
		xListView_all_order.setDividerHeight(0);
		xListView_all_order.setCacheColorHint(0);

		// The first load runs only when the base class has set isInit; otherwise the list stays
		// empty until the user pulls to refresh.
		if (isInit)
			onRefresh();
	}

	@Override
	public void click(View v) {

	}

	/**
	 * Created as a field, so it is bound to the looper of the thread that builds the fragment, and
	 * replies post their list updates through it. Code 0 stops both indicators and disables
	 * load-more without redrawing. Codes 1 and 4 redraw and keep load-more on, and codes 2, 3 and
	 * 5 redraw and disable it.
	 */
	@SuppressLint("HandlerLeak")
	private Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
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

	/**
	 * Reloads from the first page and shows a loading dialog until the reply arrives.
	 */
	@Override
	public void onRefresh() {

		// Page 0 is requested below, so the next onLoadMore must ask for page 1.
		page = 1;

		ShowDialog.showDialog(getActivity(), "加载中...", true, null);

		RequestParams mParamActivity = new RequestParams();
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("page", "0");
			jsonObject.put("size", "10");
			jsonObject.put("orderStatus", "refunded");
			ByteArrayEntity entity = null;
			// The body is sent as UTF-8 JSON bytes with an application/json content type; the
			// RequestParams stay empty.
			entity = new ByteArrayEntity(jsonObject.toString().getBytes("UTF-8"));
			entity.setContentType(new BasicHeader("Content-Type", "application/json"));
			// The request is tagged "getMyActivity", and the listener acts only on replies that
			// carry the same tag.
			HttpGetDate.getInstance().getMyActivity(getActivity(), cookie ,
					entity, "post" , mParamActivity, new HttpGetDate.OnHttpDataListener() {
				@Override
				public void getHttpData(int httpCode, Object myobObject, String method) {
					if (method.equals("getMyActivity")) {
						// The loading dialog is dismissed on any reply. A failed one leaves the
						// list unchanged.
						if (httpCode == HttpGetDate.HTTP_CODE_SUCCESSFUL) {
							ShowDialog.dissmiss();

							String json = myobObject.toString();
							Gson gson = new Gson();
							mMyActivityBean = gson.fromJson(json,
									MyActivityBean.class);

							dataNum = mMyActivityBean.getResult().size();

							// Cleared before refilling so that a refresh replaces the rows instead
							// of appending to them; it is cleared even when the reply has no items
							// or its code is not "1".
							mActivity.clear();

							// With no items, the list is hidden and the hint is shown.
							if (dataNum == 0) {
								xListView_all_order.setVisibility(View.GONE);
								hint.setVisibility(View.VISIBLE);
							} else if (dataNum != 0) {
								xListView_all_order.setVisibility(View.VISIBLE);
								hint.setVisibility(View.GONE);
								// Only a code of "1" fills rows; any other code shows the reply's
								// message as a toast and leaves the list empty.
								if (mMyActivityBean.getCode().equals("1")) {
									for (int i = 0; i < mMyActivityBean.getResult()
											.size(); i++) {
										// Each item becomes one map; isContainTask is stored as
										// its String.valueOf text, and every other value is stored
										// as the bean returns it.
										HashMap<String, Object> tempHashMap =
												new HashMap<>();
										tempHashMap.put("orderId",
												mMyActivityBean.getResult()
														.get(i).getOrderId());
										tempHashMap.put("orderNumber",
												mMyActivityBean.getResult()
														.get(i).getOrderNumber());
										tempHashMap.put("activityTime",
												mMyActivityBean.getResult()
														.get(i).getActivityTime());
										tempHashMap.put("activityName",
												mMyActivityBean.getResult()
														.get(i).getActivityName());
										tempHashMap.put("activityImageUrl",
												mMyActivityBean.getResult()
														.get(i).getActivityImageUrl());
										tempHashMap.put("activityUserCount",
												mMyActivityBean.getResult()
														.get(i).getActivityUserCount());
										tempHashMap.put("orderAmount",
												mMyActivityBean.getResult()
														.get(i).getOrderAmount());
										tempHashMap.put("accompanyingNumber",
												mMyActivityBean.getResult()
														.get(i).getAccompanyingNumber());
										tempHashMap.put("mobile",
												mMyActivityBean.getResult()
														.get(i).getMobile());
										tempHashMap.put("orderStatus",
												mMyActivityBean.getResult()
														.get(i).getOrderStatus());
										tempHashMap.put("payPrice",
												mMyActivityBean.getResult()
														.get(i).getPayPrice());
										tempHashMap.put("useRedPackage", mMyActivityBean.getResult().get(i).getUseRedPackage());
										tempHashMap.put("contactsName",
												mMyActivityBean.getResult()
														.get(i).getContactsName());
										tempHashMap.put("contactsMobile",
												mMyActivityBean.getResult()
														.get(i).getContactsMobile());
										tempHashMap.put("remarks",
												mMyActivityBean.getResult()
														.get(i).getRemarks());
										tempHashMap.put("orderTime",
												mMyActivityBean.getResult()
														.get(i).getOrderTime());
										tempHashMap.put("isContainTask",
												String.valueOf(mMyActivityBean.getResult()
														.get(i).getIsContainTask()));
										mActivity.add(tempHashMap);
									}
								} else {
									DBLog.showToast(mMyActivityBean.getMes(),
											getActivity());
								}
							}
							// A full page of ten may have more behind it, so message 1 keeps
							// load-more on; fewer than ten means the end was reached, so message 2
							// turns it off. For example, 10 items give message 1, and 7 or 0 items
							// give message 2.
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
							mMyActivityAdapter.refreshData(mActivity);
						} else {
							ShowDialog.dissmiss();
							// Message 0 stops both indicators and disables load-more but does not
							// redraw the list.
							myHandler.sendEmptyMessage(0);
						}
					}
				}
			} , "getMyActivity");
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Fetches the page held in page and appends its items; no loading dialog is shown and the rows
	 * are not cleared.
	 */
	@Override
	public void onLoadMore() {
		RequestParams mParamActivity = new RequestParams();
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("page", page);
			jsonObject.put("size", "10");
			jsonObject.put("orderStatus", "refunded");
			ByteArrayEntity entity = null;
			entity = new ByteArrayEntity(jsonObject.toString().getBytes("UTF-8"));
			entity.setContentType(new BasicHeader("Content-Type", "application/json"));
			HttpGetDate.getInstance().getMyActivity(getActivity(), cookie ,
					entity, "post" , mParamActivity, new HttpGetDate.OnHttpDataListener() {
				@Override
				public void getHttpData(int httpCode, Object myobObject, String method) {
					if (method.equals("getMyActivity")) {
						if (httpCode == HttpGetDate.HTTP_CODE_SUCCESSFUL) {
							final String json = myobObject.toString();
							Gson gson = new Gson();
							mMyActivityBean = gson.fromJson(json, MyActivityBean.class);
							dataNum = mMyActivityBean.getResult().size();
							// An empty page leaves the rows, the list and the hint as they are.
							if (dataNum != 0) {
								xListView_all_order.setVisibility(View.VISIBLE);
								hint.setVisibility(View.GONE);
								if (mMyActivityBean.getCode().equals("1")) {
									for (int i = 0; i < mMyActivityBean.getResult()
											.size(); i++) {
										HashMap<String, Object> tempHashMap =
												new HashMap<>();
										tempHashMap.put("orderId",
												mMyActivityBean.getResult()
														.get(i).getOrderId());
										tempHashMap.put("orderNumber",
												mMyActivityBean.getResult()
														.get(i).getOrderNumber());
										tempHashMap.put("activityTime",
												mMyActivityBean.getResult()
														.get(i).getActivityTime());
										tempHashMap.put("activityName",
												mMyActivityBean.getResult()
														.get(i).getActivityName());
										tempHashMap.put("activityImageUrl",
												mMyActivityBean.getResult()
														.get(i).getActivityImageUrl());
										tempHashMap.put("activityUserCount",
												mMyActivityBean.getResult()
														.get(i).getActivityUserCount());
										tempHashMap.put("orderAmount",
												mMyActivityBean.getResult()
														.get(i).getOrderAmount());
										tempHashMap.put("accompanyingNumber",
												mMyActivityBean.getResult()
														.get(i).getAccompanyingNumber());
										tempHashMap.put("mobile",
												mMyActivityBean.getResult()
														.get(i).getMobile());
										tempHashMap.put("orderStatus",
												mMyActivityBean.getResult()
														.get(i).getOrderStatus());
										tempHashMap.put("payPrice",
												mMyActivityBean.getResult()
														.get(i).getPayPrice());
										tempHashMap.put("useRedPackage", mMyActivityBean.getResult().get(i).getUseRedPackage());
										tempHashMap.put("contactsName",
												mMyActivityBean.getResult()
														.get(i).getContactsName());
										tempHashMap.put("contactsMobile",
												mMyActivityBean.getResult()
														.get(i).getContactsMobile());
										tempHashMap.put("remarks",
												mMyActivityBean.getResult()
														.get(i).getRemarks());
										tempHashMap.put("orderTime",
												mMyActivityBean.getResult()
														.get(i).getOrderTime());
										tempHashMap.put("isContainTask",
												String.valueOf(mMyActivityBean.getResult()
														.get(i).getIsContainTask()));
										mActivity.add(tempHashMap);
									}
								} else {
									DBLog.showToast(mMyActivityBean.getMes(),
											getActivity());
								}
							}
							// page advances only after a full page. For example, after a refresh
							// page is 1; a load of 10 items sends message 4 and sets page to 2. A
							// following load of 4 items appends them, leaves page at 2 and sends
							// message 5, which turns load-more off.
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
							// page is left unchanged, and message 0 turns load-more off until the
							// next refresh re-enables it.
							myHandler.sendEmptyMessage(0);
						}
					}
				}
			} , "getMyActivity");
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

}
