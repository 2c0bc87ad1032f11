/*
 * Shows the user's collected items of collection type 2 in a pull-to-refresh XListView, ten to a
 * page. lazyLoad reads the saved cookie, wires the views and adapter, and may trigger the first
 * refresh. onRefresh and onLoadMore each post a JSON body through HttpGetDate.collection. On a
 * successful reply, parseActivity appends each result as a map to mdatas, the list the adapter was
 * built on. The size of the last parsed page, held in dataNum, decides which message goes to
 * myHandler, which stops the list's indicators and turns load-more on only after a full page.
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
import com.weltenor.kemiBear.bean.TeacherBean;
import com.weltenor.kemiBear.http.HttpGetDate;
import com.weltenor.kemiBear.views.XListView;
import com.weltenor.kemiBear.utils.DBLog;
import com.loopj.android.http.RequestParams;
import com.socks.library.KLog;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.LinkedList;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.protocol.HTTP;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loading starts in lazyLoad rather than at view creation, and onRefresh and onLoadMore are the
 * XListView listener callbacks registered there.
 */
public class TeacherFragment extends LazyLoadFragment implements XListView.IXListViewListener {

	TextView mMessage;
	RelativeLayout mHint;
	XListView mXListViewCollect;

	private BaseSharedPreferences mBaseSharedPreferences;
	private CollectAdapter mCollectAdapter;
	/**
	 * Page number sent by the next load-more; each successful refresh asks for page 0 and resets
	 * this to 1, and only a full load-more page advances it. Example: a refresh followed by two
	 * full load-mores sends pages 0, 1 and 2, leaving page at 3.
	 */
	private int page = 1;
	private TeacherBean mTeacherBean;
	private String cookie;
	/**
	 * Result count from the most recent parse whose code was "1"; a reply with any other code
	 * leaves it unchanged.
	 */
	public int dataNum;
	/**
	 * Backing list given to CollectAdapter in lazyLoad; a refresh clears it and every successful
	 * parse appends to it, so load-more pages pile up after the first.
	 */
	public LinkedList<HashMap<String, Object>> mdatas = new LinkedList<HashMap<String, Object>>();

	@SuppressLint("HandlerLeak")
	private Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Request failed: the indicators stop and load-more is disabled, but the adapter is
			// not notified, so the rows already shown stay.
			case 0:
				mXListViewCollect.stopRefresh();
				mXListViewCollect.stopLoadMore();
				mXListViewCollect.setPullLoadEnable(false);

				break;
			// Codes 1 and 4 follow a full page and keep load-more enabled; codes 2, 3 and 5 follow
			// a short page and disable it, since no further page is expected.
			case 1:// 下载刷新，数据足10条

				mXListViewCollect.stopRefresh();
				mXListViewCollect.stopLoadMore();
				mXListViewCollect.setPullLoadEnable(true);
				mCollectAdapter.notifyDataSetChanged();
				break;
			case 2:// 下拉刷新，数据不足10条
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
			case 4:// 上啦加载。数据足10条
				mXListViewCollect.stopRefresh();
				mXListViewCollect.stopLoadMore();
				mXListViewCollect.setPullLoadEnable(true);
				mCollectAdapter.notifyDataSetChanged();
				break;
			case 5:// 上啦加载。数据不足10条
				mXListViewCollect.stopRefresh();
				mXListViewCollect.stopLoadMore();
				mXListViewCollect.setPullLoadEnable(false);
				mCollectAdapter.notifyDataSetChanged();
				break;
			default:
				break;
			}
		};
	};


	/*********************************************懒加载****************************************/


	@Override
	protected int setContentView() {
		return R.layout.fragment_collect;
	}

	/**
	 * The views are looked up here, so every field that onRefresh, onLoadMore and myHandler use is
	 * set only after this has run.
	 */
	@Override
	protected void lazyLoad() {
		mBaseSharedPreferences = new BaseSharedPreferences(getActivity(),
				BaseSharedPreferences.UserInfo);
		cookie = mBaseSharedPreferences.mSharedPreferences.getString(
				BaseSharedPreferences.COOKIE, "");
		mMessage = (TextView) findViewById(R.id.message);
		mMessage.setText("您还没有收藏内容~");
		mHint = (RelativeLayout) findViewById(R.id.hint);
		mXListViewCollect = (XListView) findViewById(R.id.xListView_collect);
		mCollectAdapter = new CollectAdapter(getActivity(), mdatas);
		mXListViewCollect.setAdapter(mCollectAdapter);
		mXListViewCollect.setPullLoadEnable(true);// 上啦监听事件
		mXListViewCollect.setPullRefreshEnable(true);// 下拉监听事件
		mXListViewCollect.setXListViewListener(this);
		mXListViewCollect.setDividerHeight(0);
		mXListViewCollect.setCacheColorHint(0);
		// isInit comes from LazyLoadFragment; the first refresh is requested only when it is true.
		if (isInit) {
			onRefresh();
		}
	}
	/*********************************************懒加载****************************************/
	
	@Override
	public void onRefresh() {
		RequestParams mParamActivity = new RequestParams();
		JSONObject jsonObject = new JSONObject();
		try {
			// A refresh always asks for page 0 whatever the page field holds; the size of 10 is
			// the page size that the dataNum == 10 checks below depend on.
			jsonObject.put("page", 0);
			jsonObject.put("size", 10);
			jsonObject.put("collectionType", 2);
			HttpEntity entity1 = new ByteArrayEntity(jsonObject.toString()
					.getBytes("UTF-8"));
			((ByteArrayEntity) entity1).setContentType(new BasicHeader(
					HTTP.CONTENT_TYPE, "application/json"));
			HttpGetDate.getInstance().collection(getActivity(), cookie,
					entity1, "post", mParamActivity,
					new HttpGetDate.OnHttpDataListener() {

						@Override
						public void getHttpData(int httpCode, Object myobObject,
								String method) {
							// The listener also receives the method tag passed as the last
							// argument, and it acts on a reply only when that tag is "collection".
							if (method.equals("collection")) {
								if (httpCode == HttpGetDate.HTTP_CODE_SUCCESSFUL) {
									KLog.json(myobObject.toString());
									// Clearing before parsing replaces the old rows instead of
									// appending to them, and page is reset so that the next
									// load-more asks for page 1.
									mdatas.clear();
									page = 1;
									parseActivity(myobObject.toString());
									if (dataNum == 0) {
										mHint.setVisibility(View.VISIBLE);
									} else {
										mHint.setVisibility(View.GONE);
									}
									// Exactly 10 results means more may follow; a shorter page,
									// including an empty one, ends paging. Example: 7 results show
									// the rows, hide the hint and send code 2.
									if (dataNum == 10) {
										Message msg = myHandler.obtainMessage();
										msg.what = 1;
										myHandler.sendMessage(msg);
									} else if (dataNum < 10) {// 不足10条
										Message msg = myHandler.obtainMessage();
										msg.what = 2;
										myHandler.sendMessage(msg);
									} else if (dataNum < 10) {// 不足10条
										Message msg = myHandler.obtainMessage();
										msg.what = 3;
										myHandler.sendMessage(msg);
									}

									mCollectAdapter.refreshData(mdatas);
								} else {
									// A non-success status keeps the current rows and only stops
									// the indicators.
									myHandler.sendEmptyMessage(0);
								}
							}

						}
					}, "collection");
		} catch (JSONException e1) {
			e1.printStackTrace();
		} catch (UnsupportedEncodingException e2) {
			e2.printStackTrace();
		}

	}

	@Override
	public void onLoadMore() {

		RequestParams mParamActivity = new RequestParams();
		JSONObject jsonObject = new JSONObject();
		try {
			// Here the page number is sent as a string, unlike the integer 0 that a refresh sends.
			jsonObject.put("page", String.valueOf(page));
			jsonObject.put("size", 10);
			jsonObject.put("collectionType", 2);
			HttpEntity entity1 = new ByteArrayEntity(jsonObject.toString()
					.getBytes("UTF-8"));
			((ByteArrayEntity) entity1).setContentType(new BasicHeader(
					HTTP.CONTENT_TYPE, "application/json"));
			HttpGetDate.getInstance().collection(getActivity(), cookie,
					entity1, "post", mParamActivity,
					new HttpGetDate.OnHttpDataListener() {

						@Override
						public void getHttpData(int httpCode, Object myobObject,
								String method) {
							if (method.equals("collection")) {
								if (httpCode == HttpGetDate.HTTP_CODE_SUCCESSFUL) {
									// The parsed rows are appended after the rows already in
									// mdatas.
									parseActivity(myobObject.toString());

									// page advances only after a full page, so a short page leaves
									// it pointing at the same page number.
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

						}
					}, "collection");
		} catch (JSONException e1) {
			e1.printStackTrace();
		} catch (UnsupportedEncodingException e2) {
			e2.printStackTrace();
		}
	}

	/**
	 * Expects a reply with a code, a mes and a result list. With code "1", each result becomes a
	 * map of fixed keys with type always "2", and id and introduction go through String.valueOf,
	 * so a null introduction is stored as the text "null". Any other code shows mes as a toast and
	 * adds no rows.
	 */
	public void parseActivity(String json) {
		Gson gson = new Gson();
		mTeacherBean = gson.fromJson(json, TeacherBean.class);
		if (mTeacherBean.getCode().equals("1")) {
			dataNum = mTeacherBean.getResult().size();
			for (int i = 0; i < dataNum; i++) {
				HashMap<String, Object> tempHashMap = new HashMap<String, Object>();
				tempHashMap.put("type", "2");
				tempHashMap.put("id",
						String.valueOf(mTeacherBean.getResult().get(i).getId()));
				tempHashMap.put("userName", mTeacherBean.getResult().get(i)
						.getUserName());
				tempHashMap.put("headImageUrl", mTeacherBean.getResult().get(i)
						.getHeadImageUrl());
				tempHashMap.put("describe1", mTeacherBean.getResult().get(i)
						.getDescribe1());
				tempHashMap.put("createTime", mTeacherBean.getResult().get(i)
						.getCreateTime());
				tempHashMap.put("introduction",
						String.valueOf(mTeacherBean.getResult().get(i)
								.getIntroduction()));
				mdatas.add(tempHashMap);
			}
		} else {
			DBLog.showToast(mTeacherBean.getMes(), getActivity());
		}
	}

}
