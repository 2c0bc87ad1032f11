/*
 * Shows the user's orders whose status is canceled as a paged list, ten rows per request, fetched
 * by POSTing a JSON body with the cookie saved in shared preferences. lazyLoad builds the views
 * and adapter and must run before onRefresh or onLoadMore, since both touch them. onRefresh clears
 * the shared row list and refills it, while onLoadMore appends to it and advances page. Both then
 * post a code to myHandler, which stops the list's spinners and enables pull-to-load only when a
 * full page of 10 came back.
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
 * 已取消的订单
 */
public class ActivityFragment3 extends LazyLoadFragment implements
		XListView.IXListViewListener ,MyActivityAdapter.Callback{
	/**
	 *  我参与的活动
	 */
	private XListView xListView_all_order;
	/**
	 * Row data shared with the adapter: each map holds one order's fields under fixed keys,
	 * cleared by onRefresh and appended to by onLoadMore.
	 */
	public LinkedList<HashMap<String, Object>> mActivity= new LinkedList<HashMap<String, Object>>();
	private MyActivityAdapter mMyActivityAdapter;
	/**
	 * Holds the most recent parsed response; each callback overwrites it before reading the row
	 * count and code.
	 */
	private MyActivityBean mMyActivityBean;
	/**存SharedPreferences*/
	private BaseSharedPreferences mBaseSharedPreferences;
	/**Cookie*/
	public String cookie="";
	/**本次请求返回的数据条数*/
	public int dataNum;
	/**列表数据的页数*/
	public int page = 1;
	/**
	 * Empty-state view, shown in place of the list when a refresh returns zero rows.
	 */
	private RelativeLayout hint;
	@SuppressLint("HandlerLeak")
	private Handler myHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{


			// Codes 1 and 4 mean a full page of 10 came back, so pull-to-load stays enabled. Codes
			// 0 (a failed request), 2, 3 and 5 mean the end was reached, so it is disabled. Every code first stops
			// both the refresh and the load-more spinners.
			switch (msg.what)
			{
				// 表示列表请求数据已结束,但本次请求无数据或没有更多数据了
				case 0:
					xListView_all_order.stopRefresh();
					xListView_all_order.stopLoadMore();
					xListView_all_order.setPullLoadEnable(false);
					break;
				// 刷新数据,表示本次数据请求到数据
				case 1:
					xListView_all_order.stopRefresh();
					xListView_all_order.stopLoadMore();
					xListView_all_order.setPullLoadEnable(true);
					mMyActivityAdapter.notifyDataSetChanged();
					break;
				// 表示 刷新页面,没有更多数据
				case 2:
					xListView_all_order.stopRefresh();
					xListView_all_order.stopLoadMore();
					xListView_all_order.setPullLoadEnable(false);
					mMyActivityAdapter.notifyDataSetChanged();
					break;
				// 表示加载页面  没有更多数据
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
				default:
					break;
			}

		}

	};
	/**
	 * The layout must contain R.id.hint and R.id.xListView_my_activity, because lazyLoad looks
	 * both up by id.
	 */
	@Override
	protected int setContentView() {
		return R.layout.fragment_activity_fragment0;
	}
	@Override
	protected void lazyLoad() {
		// The cookie is read here only once, with "" when none is stored, so both requests keep
		// using this value until lazyLoad runs again.
		mBaseSharedPreferences = new BaseSharedPreferences(getActivity(), BaseSharedPreferences.UserInfo);
		cookie=mBaseSharedPreferences.mSharedPreferences.getString(BaseSharedPreferences.COOKIE, "");
		hint=(RelativeLayout)findViewById(R.id.hint);
		xListView_all_order = (XListView)findViewById(R.id.xListView_my_activity);
		mMyActivityAdapter = new MyActivityAdapter(getActivity(), mActivity,this);
		xListView_all_order.setAdapter(mMyActivityAdapter);
		// Pull-to-load starts enabled, and myHandler switches it afterwards based on each
		// response's row count.
		xListView_all_order.setPullLoadEnable(true);
		xListView_all_order.setPullRefreshEnable(true);
		xListView_all_order.setXListViewListener(this);
		xListView_all_order.setDividerHeight(0);
		xListView_all_order.setCacheColorHint(0);

		// The first fetch starts only when the base class has set isInit.
		if (isInit) {
			onRefresh();
		}
	}
	/**
	 * Adapter callback for clicks inside rows; it is empty, so such clicks do nothing here.
	 */
	@Override
	public void click(View v) {
	}

	@Override
	public void onRefresh() {
		// The request below asks for page "0", so page is set to 1 and the next load-more asks for
		// the page after it.
		page = 1;
		ShowDialog.showDialog(getActivity(), "加载中...", true, null);
		RequestParams mParamActivity=new RequestParams();
		JSONObject jsonObject=new JSONObject();
		try {
			jsonObject.put("page", "0");
			jsonObject.put("size", "10");
			jsonObject.put("orderStatus", "canceled");

			ByteArrayEntity entity1 = new ByteArrayEntity(jsonObject.toString()
					.getBytes("UTF-8"));
			entity1.setContentType(new BasicHeader("Content-Type",
					"application/json"));
			// The final "getMyActivity" argument is the method name handed back to the listener,
			// which checks it before handling the data.
			HttpGetDate.getInstance().getMyActivity(getActivity(), cookie, entity1,"post",mParamActivity,new HttpGetDate.OnHttpDataListener() {
						@Override
						public void getHttpData(int httpCode, Object data, String method) {
							if(method.equals("getMyActivity")){
								if (httpCode == HttpGetDate.HTTP_CODE_SUCCESSFUL){
									// The loading dialog is dismissed on both the success and the
									// failure branch.
									ShowDialog.dissmiss();
									String json = data.toString();
									Gson gson=new Gson();
									mMyActivityBean=gson.fromJson(json,MyActivityBean.class);
									dataNum = mMyActivityBean.getResult().size();
									// Clearing before the count check makes a refresh replace the
									// list rather than add to it, even when zero rows come back.
									mActivity.clear();

									// With zero rows the list is hidden and the hint shown, and
									// since 0 is less than 10, code 2 is posted below.
									if (dataNum == 0) {
										xListView_all_order.setVisibility(View.GONE);
										hint.setVisibility(View.VISIBLE);
									} else if (dataNum != 0) {
										xListView_all_order.setVisibility(View.VISIBLE);
										hint.setVisibility(View.GONE);
										// Rows are copied only when the code is "1"; otherwise the
										// server message is toasted and the list stays empty, but
										// a code is still posted from the row count.
										if(mMyActivityBean.getCode().equals("1")){
											for (int i = 0; i < mMyActivityBean.getResult().size(); i++) {
												HashMap<String, Object> tempHashMap = new HashMap<String, Object>();

												tempHashMap.put("orderId",mMyActivityBean.getResult().get(i).getOrderId());
												tempHashMap.put("orderNumber",mMyActivityBean.getResult().get(i).getOrderNumber());
												tempHashMap.put("activityTime",mMyActivityBean.getResult().get(i).getActivityTime());
												tempHashMap.put("activityName",mMyActivityBean.getResult().get(i).getActivityName());
												tempHashMap.put("activityImageUrl",mMyActivityBean.getResult().get(i).getActivityImageUrl());
												tempHashMap.put("activityUserCount",mMyActivityBean.getResult().get(i).getActivityUserCount());
												tempHashMap.put("orderAmount",mMyActivityBean.getResult().get(i).getOrderAmount());
												tempHashMap.put("accompanyingNumber",mMyActivityBean.getResult().get(i).getAccompanyingNumber());
												tempHashMap.put("mobile",mMyActivityBean.getResult().get(i).getMobile());
												tempHashMap.put("orderStatus",mMyActivityBean.getResult().get(i).getOrderStatus());
												tempHashMap.put("payPrice",mMyActivityBean.getResult().get(i).getPayPrice());
												tempHashMap.put("useRedPackage", mMyActivityBean.getResult().get(i).getUseRedPackage());
												tempHashMap.put("contactsName",mMyActivityBean.getResult().get(i).getContactsName());
												tempHashMap.put("contactsMobile",mMyActivityBean.getResult().get(i).getContactsMobile());
												tempHashMap.put("remarks",mMyActivityBean.getResult().get(i).getRemarks());
												tempHashMap.put("orderTime",mMyActivityBean.getResult().get(i).getOrderTime());
											    // isContainTask is stored as its String form, while
											    // the other fields are stored as the getters return
											    // them.
											    tempHashMap.put("isContainTask", String.valueOf(mMyActivityBean.getResult().get(i).getIsContainTask()));


												mActivity.add(tempHashMap);

											}
										}else {
											DBLog.showToast(mMyActivityBean.getMes(),getActivity());
										}

									}
									// Example: 10 rows gives code 1 (more pages may exist), and 7
									// rows gives code 2, which disables pull-to-load.
									if (dataNum==10)
									{
										Message msg = myHandler.obtainMessage();
										msg.what = 1;
										myHandler.sendMessage(msg);
									}
									else if (dataNum < 10)
									{
										Message msg = myHandler.obtainMessage();
										msg.what = 2;
										myHandler.sendMessage(msg);
									}
									else if (dataNum < 10)
									{
										Message msg = myHandler.obtainMessage();
										msg.what = 3;
										myHandler.sendMessage(msg);
									}
									// The adapter receives the rebuilt list here;
									// notifyDataSetChanged runs later, when myHandler handles the
									// posted code.
									mMyActivityAdapter.refreshData(mActivity);
								} else {
									ShowDialog.dissmiss();
									// A non-success HTTP code posts 0, which stops the spinners
									// and disables pull-to-load.
									myHandler.sendEmptyMessage(0);
								}
							}

						}
					},"getMyActivity");

		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onLoadMore() {
		// Unlike a refresh, no dialog is shown and mActivity is not cleared, so rows are appended
		// to those already shown.
		RequestParams mParamActivity=new RequestParams();
		JSONObject jsonObject=new JSONObject();
		try {
			// Sends the page counter as a number, while onRefresh sends its page as the string
			// "0".
			jsonObject.put("page", page);
			jsonObject.put("size", "10");
			jsonObject.put("orderStatus", "canceled");

			ByteArrayEntity entity1 = new ByteArrayEntity(jsonObject.toString()
					.getBytes("UTF-8"));
			entity1.setContentType(new BasicHeader("Content-Type",
					"application/json"));
			HttpGetDate.getInstance().getMyActivity(getActivity(), cookie, entity1,"post",mParamActivity,new HttpGetDate.OnHttpDataListener() {
				@Override
				public void getHttpData(int httpCode, Object data, String method) {
					if(method.equals("getMyActivity")){
						if (httpCode == HttpGetDate.HTTP_CODE_SUCCESSFUL){
							String json = data.toString();
							Gson gson=new Gson();
							mMyActivityBean=gson.fromJson(json,MyActivityBean.class);
							dataNum = mMyActivityBean.getResult().size();
							// An empty page leaves the visibility and the existing rows unchanged.
							if (dataNum != 0) {
								xListView_all_order.setVisibility(View.VISIBLE);
								hint.setVisibility(View.GONE);
								if(mMyActivityBean.getCode().equals("1")){
									for (int i = 0; i < mMyActivityBean.getResult().size(); i++) {
										HashMap<String, Object> tempHashMap = new HashMap<String, Object>();

										tempHashMap.put("orderId",mMyActivityBean.getResult().get(i).getOrderId());
										tempHashMap.put("orderNumber",mMyActivityBean.getResult().get(i).getOrderNumber());
										tempHashMap.put("activityTime",mMyActivityBean.getResult().get(i).getActivityTime());
										tempHashMap.put("activityName",mMyActivityBean.getResult().get(i).getActivityName());
										tempHashMap.put("activityImageUrl",mMyActivityBean.getResult().get(i).getActivityImageUrl());
										tempHashMap.put("activityUserCount",mMyActivityBean.getResult().get(i).getActivityUserCount());
										tempHashMap.put("orderAmount",mMyActivityBean.getResult().get(i).getOrderAmount());
										tempHashMap.put("accompanyingNumber",mMyActivityBean.getResult().get(i).getAccompanyingNumber());
										tempHashMap.put("mobile",mMyActivityBean.getResult().get(i).getMobile());
										tempHashMap.put("orderStatus",mMyActivityBean.getResult().get(i).getOrderStatus());
										tempHashMap.put("payPrice",mMyActivityBean.getResult().get(i).getPayPrice());
										tempHashMap.put("useRedPackage", mMyActivityBean.getResult().get(i).getUseRedPackage());
										tempHashMap.put("contactsName",mMyActivityBean.getResult().get(i).getContactsName());
										tempHashMap.put("contactsMobile",mMyActivityBean.getResult().get(i).getContactsMobile());
										tempHashMap.put("remarks",mMyActivityBean.getResult().get(i).getRemarks());
										tempHashMap.put("orderTime",mMyActivityBean.getResult().get(i).getOrderTime());
										tempHashMap.put("isContainTask", String.valueOf(mMyActivityBean.getResult().get(i).getIsContainTask()));

										mActivity.add(tempHashMap);

									}
								}else {
									DBLog.showToast(mMyActivityBean.getMes(),getActivity());
								}

							}

							if (dataNum==10)
							{
								// page advances only after a full page. Example: refresh (page 0)
								// then load-more with page 1 returning 10 rows sets page to 2, and
								// a later reply of 4 rows posts code 5 and leaves page at 2.
								page++;
								Message msg = myHandler.obtainMessage();
								msg.what = 4;
								myHandler.sendMessage(msg);
							}
							else
							{
								Message msg = myHandler.obtainMessage();
								msg.what = 5;
								myHandler.sendMessage(msg);

							}
							// Passes the list with the appended rows to the adapter; myHandler
							// redraws it when it handles the posted code.
							mMyActivityAdapter.refreshData(mActivity);

						} else {
							// On failure page is not advanced, and code 0 disables pull-to-load
							// until the next refresh re-enables it.
							myHandler.sendEmptyMessage(0);
						}
					}

				}
			},"getMyActivity");

		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Only delegates to the base class; nothing is reloaded on resume.
	 */
	@Override
	public void onResume() {
		super.onResume();
	}
}
