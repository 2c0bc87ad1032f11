/*
 * Shows one business's profile screen, driven by the "id" and "name" extras of the starting
 * intent. initData sends two requests: one for the business details and one for its first page of
 * activities. Their callbacks fill the header views, build a share record and append at most two
 * activities to the list. Every header click goes through onViewClicked. Collect state is held in
 * operationStatus and number and mirrored into shared preferences as the id followed by "1" or
 * "0". An AppBarLayout offset listener, added in onResume and removed in onPause, shows the second
 * back icon, and three fragments fill a tabbed pager.
 */
package com.weltenor.kemiBear.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.weltenor.kemiBear.R;
import com.weltenor.kemiBear.adapter.Find_tab_Adapter;
import com.weltenor.kemiBear.app.ActivityUtils;
import com.weltenor.kemiBear.app.MyApplication;
import com.weltenor.kemiBear.base.BaseActivity;
import com.weltenor.kemiBear.base.BaseSharedPreferences;
import com.weltenor.kemiBear.bean.BusinessBean;
import com.weltenor.kemiBear.bean.DefaultBean;
import com.weltenor.kemiBear.bean.HomeActivityBean;
import com.weltenor.kemiBear.bean.ShareBean;
import com.weltenor.kemiBear.fragment.BussinessArticleFragment;
import com.weltenor.kemiBear.fragment.BussinessCommentFragment;
import com.weltenor.kemiBear.fragment.BussinessIntroFragment;
import com.weltenor.kemiBear.http.HttpAddress;
import com.weltenor.kemiBear.http.HttpGetDate;
import com.weltenor.kemiBear.utils.DBLog;
import com.weltenor.kemiBear.utils.Utils;
import com.weltenor.kemiBear.views.CircleImageView;
import com.weltenor.kemiBear.views.MyViewPager;
import com.loopj.android.http.RequestParams;
import com.socks.library.KLog;
import com.taldevex.adapter.XBaseAdapter;
import com.taldevex.adapter.XRecyclerViewAdapter;
import com.taldevex.holder.XViewHolder;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHeader;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The three interfaces route back here: AppBarLayout scroll offsets go to onOffsetChanged, the
 * adapter's row binding goes to onXBind, and row taps go to onItemClick.
 */
public class BusinessActivity extends BaseActivity implements
		AppBarLayout.OnOffsetChangedListener,
		XBaseAdapter.OnXBindListener<HomeActivityBean.ResultEntity>,
		XBaseAdapter.OnItemClickListener {

	@BindView(R.id.iv_back1)
	ImageView mIvBack1;
	@BindView(R.id.top)
	LinearLayout mTop;

	/**
	 * Created in setContent, configured in initUI and attached to the RecyclerView only after the
	 * activities reply succeeds.
	 */
	private XRecyclerViewAdapter mXRecyclerViewAdapter;
	@BindView(R.id.title)
	TextView mTitle;
	private TabLayout tab_FindFragment_title;
	private MyViewPager vp_FindFragment_pager;
	private FragmentPagerAdapter fAdapter;

	private List<Fragment> list_fragment;
	private List<String> list_title;
	@BindView(R.id.img_right)
	ImageView mImgRight;
	@BindView(R.id.business_is_collect)
	Button mBusinessIsCollect;
	@BindView(R.id.business_phone)
	ImageView mBusinessPhone;
	@BindView(R.id.appbarlayout)
	AppBarLayout mAppbarlayout;
	@BindView(R.id.business_img)
	CircleImageView mBusinessImg;
	@BindView(R.id.business_name)
	TextView mBusinessName;
	@BindView(R.id.business_collect_number)
	TextView mBusinessCollectNumber;
	@BindView(R.id.business_describe)
	TextView mBusinessDescribe;
	@BindView(R.id.business_address)
	TextView mBusinessAddress;
	@BindView(R.id.business_all_activity)
	Button mBusinessAllActivity;

	@BindView(R.id.rel_all_activity)
	RelativeLayout mRelAllActivity;

	/**
	 * Set by the detail reply. The collect, address and phone handlers read its result, so they
	 * run only once mShareBean, which is built from the same reply, is non-null.
	 */
	private BusinessBean mBusinessBean;
	/**
	 * The value read from preferences in setContent is replaced by the detail reply, which joins
	 * the id and isCollection, for example 42 and 1 give "421".
	 */
	private String isbussinessCollect;
	@BindView(R.id.no_activity)
	TextView mNoActivity;
	RecyclerView mBusinessActivity;

	/**
	 * The value sent with the next collect request: "1" asks to collect and "0" asks to remove.
	 * Each successful reply flips it. If isCollection is neither 0 nor 1, the detail reply sets
	 * neither value.
	 */
	private String operationStatus;
	/**
	 * The collection count shown after "收藏 ", kept here so that a toggle can change the label by
	 * one without another request.
	 */
	private int number;
	@BindView(R.id.iv_back)
	ImageView mIvBack;

	private BaseSharedPreferences mBaseSharedPreferences;

	/**
	 * An empty string means no login. The collect button then opens LoginActivity, and onResume
	 * reloads the value after returning from there.
	 */
	private String cookie;// 请求头
	private DefaultBean mDefaultBean;
	/**
	 * The user's stored coordinates, or "" if never saved. Address navigation uses them as the
	 * starting point.
	 */
	String mLat1;
	String mLon1;
	/**
	 * Non-null only after a detail reply with code "1". It serves both as the share payload and as
	 * the readiness check for the header actions.
	 */
	ShareBean mShareBean;

	private BussinessIntroFragment mBussinessIntroFragment;
	private BussinessArticleFragment mBussinessArticleFragment;
	private BussinessCommentFragment mBussinessCommentFragment;
	private HomeActivityBean mHomeActivityBean;
	/**
	 * Receives at most two entries from each activities reply. onItemClick indexes it by row
	 * position.
	 */
	private List<HomeActivityBean.ResultEntity> mDatas = new ArrayList<>();
	/**
	 * Size of the full activities list in the last reply, before it is cut down to two.
	 */
	public int dataNum;

	@Override
	public void setContent() {
		setContentView(R.layout.activity_business);
		// Binds the annotated fields right after the layout is set, so the views exist for
		// everything below.
		ButterKnife.bind(this);

		mBaseSharedPreferences = new BaseSharedPreferences(getActivity(),
				BaseSharedPreferences.UserInfo);
		// Reads the login cookie and stored coordinates once here. Only the cookie is read again
		// in onResume.
		this.cookie = this.mBaseSharedPreferences.mSharedPreferences.getString(
				BaseSharedPreferences.COOKIE, "");
		this.isbussinessCollect = this.mBaseSharedPreferences.mSharedPreferences
				.getString("isbussinessCollect", "");
		mLat1 = this.mBaseSharedPreferences.mSharedPreferences.getString(
				"mLatitude", "");
		mLon1 = this.mBaseSharedPreferences.mSharedPreferences.getString(
				"mLongitude", "");
		// Built here so that initUI can pass it the list and layout before any data arrives.
		this.mXRecyclerViewAdapter = new XRecyclerViewAdapter();
	}

	@Override
	public void initData() {

		RequestParams mParamActivity = new RequestParams();
		// The business id comes from the intent extra and goes into the query parameters of the
		// detail GET.
		mParamActivity.put("id", getIntent().getStringExtra("id"));
		ByteArrayEntity entity = null;
		// The entity is null because this is a GET. The cookie is sent so the reply's isCollection
		// reflects the logged-in user.
		HttpGetDate.getInstance().getBusinessInfo(getActivity(), cookie,
				entity, "get", mParamActivity,
				new HttpGetDate.OnHttpDataListener() {

					@Override
					public void getHttpData(int httpCode, Object myobObject,
							String method) {

						// The listener checks the method name it is given and only handles the
						// "getBusinessInfo" reply.
						if (method.equals("getBusinessInfo")) {
							if (httpCode == HttpGetDate.HTTP_CODE_SUCCESSFUL) {
								KLog.json(myobObject.toString());
								Gson gson = new Gson();
								mBusinessBean = gson.fromJson(
										myobObject.toString(),
										BusinessBean.class);

								// A server code of "1" means success; any other code shows the
								// server's message as a toast and builds no share record.
								if (mBusinessBean.getCode().equals("1")) {

									// The image URL is a fixed host prefix joined to the relative
									// logo path in the reply.
									MyApplication
											.getInstance()
											.showImage(
													"http://image.shop-assets.example/"
															+ mBusinessBean
																	.getResult()
																	.getLogoUrl(),
													mBusinessImg);

									mBusinessDescribe.setText(mBusinessBean
											.getResult().getServiceItems());
									mBusinessCollectNumber
											.setText("收藏 "
													+ mBusinessBean
															.getResult()
															.getCollectionNumber());
									mBusinessAddress.setText(mBusinessBean
											.getResult().getAddress());
									mBusinessAllActivity
											.setText("全部活动 "
													+ mBusinessBean.getResult()
															.getActNumber());

									// The flag is taken from this reply (id joined to isCollection,
									// as BussinessIntroFragment stores it), so a business the stored
									// flag does not name still gets its button state.
									isbussinessCollect = "" + mBusinessBean.getResult().getId()
											+ mBusinessBean.getResult().getIsCollection();
									// Example: id 42 with isCollection 0 gives "420". That matches
									// id+"0", so the next click collects (operationStatus "1") and
									// the label stays unchanged. With "421" the next click removes
									// and the label reads collected.
									if (isbussinessCollect
											.equals(mBusinessBean.getResult()
													.getId() + "0")) {
										operationStatus = "1";
									} else if (isbussinessCollect
											.equals(mBusinessBean.getResult()
													.getId() + "1")) {
										operationStatus = "0";
										mBusinessIsCollect.setText("已收藏");
									}
									number = mBusinessBean.getResult()
											.getCollectionNumber();

									mShareBean = new ShareBean();
									mShareBean.setDetail(mBusinessBean
											.getResult().getServiceItems());
									// When the reply has no logo path, a fixed relative image path
									// is used as the share icon instead.
									if (mBusinessBean.getResult().getLogoUrl() != null) {
										mShareBean.setIcon(mBusinessBean
												.getResult().getLogoUrl());
									} else {

										mShareBean
												.setIcon("group1/M00/00/01/rB8AClkW6U2AdGI2AAAkkOeWlck051.png?width=138&height=138");
									}
									mShareBean.setTitle(mBusinessBean
											.getResult().getBusinessName());
									// The share link is the H5 base address, then
									// "organizationInfo/", then the business id.
									mShareBean.setUrl(HttpAddress.HTTP_H5
											+ "organizationInfo/"
											+ mBusinessBean.getResult().getId());
									mShareBean.setId(mBusinessBean.getResult()
											.getId() + "");

								} else {
									DBLog.showToast(mBusinessBean.getMes(),
											BusinessActivity.this);
								}

							}
						}

					}
				}, "getBusinessInfo");

		RequestParams mParamActivity1 = new RequestParams();
		JSONObject jsonObject = new JSONObject();
		try {
			// Asks for the first page (page 0) of up to 10 activities for this business, sent as a
			// UTF-8 JSON body.
			jsonObject.put("page", 0);
			jsonObject.put("size", 10);
			jsonObject.put("businessId", getIntent().getStringExtra("id"));
			entity = new ByteArrayEntity(jsonObject.toString().getBytes(
					"UTF-8"));
			entity.setContentType(new BasicHeader("Content-Type",
					"application/json"));

			// This request sends an empty cookie; the activities list does not depend on the
			// login.
			HttpGetDate.getInstance().getOnlineActPage(getActivity(), "", entity,
					"post", mParamActivity1, new HttpGetDate.OnHttpDataListener() {

						@Override
						public void getHttpData(int httpCode, Object myobObject,
								String method) {

							if (method.equals("getOnlineActPage")) {
								if (httpCode == HttpGetDate.HTTP_CODE_SUCCESSFUL) {
									KLog.json(myobObject.toString());
									Gson gson = new Gson();
									mHomeActivityBean = gson.fromJson(
											myobObject.toString(),
											HomeActivityBean.class);
									if (mHomeActivityBean.getCode().equals("1")) {

										dataNum = mHomeActivityBean.getResult()
												.size();
										// With no activities, the list is hidden and the
										// empty-state text is shown. Because 0 is also <= 2, the
										// next branch hides the "all activities" row as well.
										if (dataNum == 0) {
											mBusinessActivity
													.setVisibility(View.GONE);
											mNoActivity.setVisibility(View.VISIBLE);
										}
										// Two or fewer: all of them are shown and the "all
										// activities" row is hidden. Example: 5 results show the
										// first two and make the row visible.
										if (dataNum <= 2) {
											mRelAllActivity
													.setVisibility(View.GONE);

											for (int i = 0; i < dataNum; i++) {
												mDatas.add(mHomeActivityBean
														.getResult().get(i));
											}

										} else {
											mRelAllActivity
													.setVisibility(View.VISIBLE);
											for (int i = 0; i < 2; i++) {
												mDatas.add(mHomeActivityBean
														.getResult().get(i));
											}
										}
										// The adapter is attached only here, after mDatas has been
										// filled, so a failed reply leaves the list without an
										// adapter.
										mBusinessActivity
												.setAdapter(mXRecyclerViewAdapter);

									} else {
										Toast.makeText(getActivity(),
												mHomeActivityBean.getMes(),
												Toast.LENGTH_SHORT).show();
									}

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
	public void initUI() {

		// Both the title and the business name come from the intent extra before any reply
		// arrives. trim() requires the "name" extra to be present.
		mTitle.setText(getIntent().getStringExtra("name").trim());
		mBusinessName.setText(getIntent().getStringExtra("name").trim());

		mBusinessActivity = (RecyclerView) getId(R.id.business_activity);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		mBusinessActivity.setLayoutManager(linearLayoutManager);
		// The list is set up with both pull-to-refresh and load-more turned off; this screen only
		// ever shows the preview rows.
		mXRecyclerViewAdapter
				.initXData(mDatas)
				.addRecyclerView(mBusinessActivity)
				.setLayoutId(R.layout.activity_item)
				.setRefreshProgressStyle(14) // 修改下拉刷新icon样式
				.setLoadingMoreProgressStyle(7) // 修改上拉加载更多icon样式
				.onXBind(this) // 注意这里的回调实现
				.setOnItemClickListener(this).setPullRefreshEnabled(false)
				.setLoadingMoreEnabled(false).setRefreshing(false);

		initControls();
	}

	@Override
	public void initEvent() {
	}

	@Override
	public void onItemClick(View view, int position, Object info) {
		// The position indexes mDatas, so only the previewed items can be opened. The page to open
		// is the H5 base address, then "activityInfo/", then the activity id.
		Bundle bundle = new Bundle();
		bundle.putString("url", HttpAddress.HTTP_H5 + "activityInfo/"
				+ mDatas.get(position).getActivityID());
		ActivityUtils.next(this, WebActivityDetailsActivity.class, bundle);
	}

	@Override
	public void onXBind(XViewHolder holder, int position,
			HomeActivityBean.ResultEntity resultEntity) {
		holder.setTextView(R.id.activity_time, resultEntity
				.getActivityStartTime());
		holder.setTextView(R.id.activity_name, resultEntity.getActivtyName());
		// Prices are shown as "￥" + value + "起"; the old price gets the same format.
		holder.setTextView(R.id.activity_price, "￥" + resultEntity.getNowPrice()
				+ "起");
		holder.setTextView(R.id.activity_old_price, "￥"
				+ resultEntity.getOldPrice() + "起");
		// setFlags replaces the paint's flags with the strikethrough flag, which draws the old
		// price crossed out.
		holder.getTextView(R.id.activity_old_price).getPaint()
				.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		// The same drawable is used as the placeholder while loading and as the image shown if
		// loading fails.
		Glide.with(this)
				.load("http://image.shop-assets.example/"
						+ resultEntity.getActivityImageUrl())
				.placeholder(R.mipmap.activity_hint)
				.error(R.mipmap.activity_hint)
				.into(holder.getImageView(R.id.image));

	}

	@OnClick({ R.id.iv_back, R.id.img_right, R.id.business_is_collect,
			R.id.business_address, R.id.business_phone,
			R.id.business_all_activity, R.id.iv_back1 })
	public void onViewClicked(View view) {
		switch (view.getId()) {
		case R.id.iv_back:
			finish();
			break;

		case R.id.img_right:
			// Share, collect, map and phone stay inactive until the detail request has built
			// mShareBean.
			if (mShareBean != null) {

				Bundle bundle = new Bundle();
				bundle.putParcelable("data", mShareBean);
				ActivityUtils.next(this, ShareActivity.class, bundle);
			}
			break;
		case R.id.business_is_collect:
			// Collecting needs a login. With an empty cookie the login screen opens, and onResume
			// picks up the new cookie when the user comes back.
			if (cookie.isEmpty()) {
				ActivityUtils.next(getActivity(), LoginActivity.class);
			} else if (mShareBean != null) {
				RequestParams mParamActivity = new RequestParams();
				JSONObject jsonObject = new JSONObject();
				try {
					// Type "3" marks the collected item as a business. commentModelId carries the
					// business id and operationStatus carries the requested direction.
					jsonObject.put("collectionType", "3");
					jsonObject.put("commentModelId", mBusinessBean.getResult()
							.getId());
					jsonObject.put("operationStatus", operationStatus);
					ByteArrayEntity entity1 = new ByteArrayEntity(
							jsonObject.toString().getBytes("UTF-8"));
					entity1.setContentType(new BasicHeader("Content-Type",
							"application/json"));
					HttpGetDate.getInstance().toCollection(getActivity(),
							cookie, entity1, "post", mParamActivity,
							new HttpGetDate.OnHttpDataListener() {

								@Override
								public void getHttpData(int httpCode,
										Object myobObject, String method) {

									if (method.equals("toCollection")) {
										if (httpCode == HttpGetDate.HTTP_CODE_SUCCESSFUL) {
											KLog.i(myobObject.toString());
											Gson gson = new Gson();
											mDefaultBean = gson.fromJson(
													myobObject.toString(),
													DefaultBean.class);

											// On code "1", the label, count, preference and
											// operationStatus all change together. Example: number
											// 7 with status "1" shows "收藏 8", stores id+"1" and
											// flips the status to "0"; the next success shows "收藏
											// 7" and stores id+"0".
											if (mDefaultBean.getCode().equals(
													"1")) {
												if (operationStatus.equals("1")) {
													mBusinessIsCollect
															.setText("已收藏");
													mBusinessCollectNumber
															.setText("收藏 "
																	+ (number + 1));
													number = number + 1;
													operationStatus = "0";
													// A fresh preferences wrapper is opened, and the
													// write happens between openEditor and closeEditor.
													mBaseSharedPreferences = new BaseSharedPreferences(
															getActivity(),
															BaseSharedPreferences.UserInfo);
													mBaseSharedPreferences
															.openEditor();
													mBaseSharedPreferences.editor
															.putString(
																	"isbussinessCollect",
																	mBusinessBean
																			.getResult()
																			.getId()
																			+ "1");
													mBaseSharedPreferences
															.closeEditor();
												} else {
													mBusinessIsCollect
															.setText("收藏");
													mBusinessCollectNumber
															.setText("收藏 "
																	+ (number - 1));
													number = number - 1;
													mBaseSharedPreferences = new BaseSharedPreferences(
															getActivity(),
															BaseSharedPreferences.UserInfo);
													mBaseSharedPreferences
															.openEditor();
													mBaseSharedPreferences.editor
															.putString(
																	"isbussinessCollect",
																	mBusinessBean
																			.getResult()
																			.getId()
																			+ "0");
													mBaseSharedPreferences
															.closeEditor();

													operationStatus = "1";
												}
											}
											// The server message is shown for every reply that
											// arrives with a successful HTTP code, whether or not
											// its code is "1".
											DBLog.showToast(
													mDefaultBean.getMes(),
													BusinessActivity.this);

										}

									}

								}
							}, "toCollection");
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}

			}

			break;
		case R.id.business_address:
			if (mShareBean == null) {
				break;
			}
			try {
				// An app counts as installed when its data directory exists. The first matching
				// app wins, and the web page is the last choice.
				if (isInstallByread("com.baidu.BaiduMap")) {
					DBLog.showToast("即将用百度地图打开导航", BusinessActivity.this);
					// Intent.getIntent parses an intent URI and can throw URISyntaxException,
					// which the catch below handles. The stored coordinates are the start and the
					// business address is the destination.
					Intent intent = Intent.getIntent("intent://map/direction?"
							+ "origin=latlng:" + mLat1 + "," + mLon1
							+ "|name:从这里出发"
							+ "&destination="
							+ mBusinessBean.getResult().getAddress()
							+ "&mode=driving&region=成都"
							+ "&referer=Autohome|GasStation"
							+ "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
					startActivity(intent); // 启动调用
				} else if (isInstallByread("com.autonavi.minimap")) {
					DBLog.showToast("即将用高德地图打开导航", BusinessActivity.this);
					// A geo: URI with the business's latitude and longitude, and its address as
					// the query, opened with ACTION_VIEW.
					Uri mUri = Uri.parse("geo:"
							+ mBusinessBean.getResult().getLatitude() + ","
							+ mBusinessBean.getResult().getLongitude()
							+ "?q="
							+ mBusinessBean.getResult().getAddress());
					Intent intent = new Intent(Intent.ACTION_VIEW, mUri);
					startActivity(intent);
				} else {
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_VIEW);
					// Web directions between the stored coordinates and the business's
					// coordinates, opened by whichever app handles the link.
					Uri content_url = Uri
							.parse("http://api.map.baidu.com/direction?"
									+ "origin=latlng:" + mLat1 + "," + mLon1
									+ "|name:从这里出发"
									+ "&destination=latlng:"
									+ mBusinessBean.getResult().getLatitude()
									+ "," + mBusinessBean.getResult()
											.getLongitude()
									+ "&mode=driving&"
									+ "output=html&" + "src=ljp"); // 终点坐标
					intent.setData(content_url);
					startActivity(intent);
				}
			} catch (URISyntaxException e) {
				e.printStackTrace();
			}

			break;
		case R.id.business_phone:
			if (mShareBean == null) {
				break;
			}
			// ACTION_DIAL opens the dialer with the number filled in and does not place the call.
			Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
					+ mBusinessBean.getResult().getMobile()));

			dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			startActivity(dialIntent);
			break;
		case R.id.business_all_activity:
			Bundle bundle = new Bundle();
			// Only the business id is passed on; the full activities list is loaded by the next
			// screen.
			bundle.putString("businessId", getIntent().getStringExtra("id"));
			ActivityUtils.next(this, AllBussinessActivityActivity.class, bundle);
			break;
		case R.id.iv_back1:
			// The intent is read before ActivityUtils.goBackfade runs, then started again, so a
			// new copy of this screen opens with the same id and name extras.
			Intent currentIntent = getIntent();
			ActivityUtils.goBackfade(this);
			startActivity(currentIntent);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The base class's onCreate runs before the fields are bound again here.
		super.onCreate(savedInstanceState);

		ButterKnife.bind(this);

	}

	/***
	 * 滚动距离变化
	 */
	@Override
	public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {

		// Both measure specs are UNSPECIFIED with size 0, so the layout measures to its natural
		// size.
		int w = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		mAppbarlayout.measure(w, h);
		// The comparison uses the laid-out height minus 40dp. Example: at density 3, a 400px bar
		// gives 400 - 120 = 280.
		int height = mAppbarlayout.getHeight()
				- Utils.dip2px(getActivity(), 40);
		// The icon shows only when the scroll offset magnitude equals that value exactly, for
		// example offset -280 in the case above. Any other offset hides it.
		if (height == Math.abs(offset)) {
			mIvBack1.setVisibility(View.VISIBLE);

		} else {
			mIvBack1.setVisibility(View.GONE);
		}

	}

	/***
	 * 初始化控件
	 */
	private void initControls() {

		tab_FindFragment_title = (TabLayout) findViewById(R.id.tab_FindFragment_title);
		vp_FindFragment_pager = (MyViewPager) findViewById(R.id.vp_FindFragment_pager);
		// Posted so that it runs on a later pass of the UI thread, after the three tabs added
		// below exist and the strip has children to adjust.
		tab_FindFragment_title.post(new Runnable() {

			@Override
			public void run() {
				setIndicator(tab_FindFragment_title, 10, 10);

			}
		});

		// The pager subclass gets the limit, but the adapter still decides how the three fragments
		// are created.
		vp_FindFragment_pager.setOffscreenPageLimit(0);
		mBussinessIntroFragment = new BussinessIntroFragment();
		mBussinessArticleFragment = new BussinessArticleFragment();
		mBussinessCommentFragment = new BussinessCommentFragment();

		list_fragment = new ArrayList<Fragment>();

		// The order of the fragments must match list_title, because the adapter pairs them by
		// index.
		list_fragment.add(mBussinessIntroFragment);
		list_fragment.add(mBussinessArticleFragment);
		list_fragment.add(mBussinessCommentFragment);
		list_title = new ArrayList<String>();
		list_title.add("简介");
		list_title.add("文章");
		list_title.add("评价");
		tab_FindFragment_title.addTab(tab_FindFragment_title.newTab().setText(
				list_title.get(0)));
		tab_FindFragment_title.addTab(tab_FindFragment_title.newTab().setText(
				list_title.get(1)));
		tab_FindFragment_title.addTab(tab_FindFragment_title.newTab().setText(
				list_title.get(2)));

		// The tabs added above are only headers. setupWithViewPager below rebuilds them from the
		// adapter's page titles.
		fAdapter = new Find_tab_Adapter(getSupportFragmentManager(),
				list_fragment, list_title);
		// viewpager加载adapter
		vp_FindFragment_pager.setAdapter(fAdapter);

		tab_FindFragment_title.setupWithViewPager(vp_FindFragment_pager);

	}

	private boolean isInstallByread(String packageName) {
		// Checks for another app's private data directory under /data/data and returns true only
		// if that path exists.
		return new File("/data/data/" + packageName).exists();
	}

	// 通过反射调整TabLayout各标签的左右间距
	public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
		// Reads TabLayout's private "mTabStrip" field by name and casts it to a LinearLayout, so
		// this depends on that field existing in the support library in use.
		Class<?> tabLayout = tabs.getClass();
		Field tabStrip = null;
		try {
			tabStrip = tabLayout.getDeclaredField("mTabStrip");
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}

		tabStrip.setAccessible(true);
		LinearLayout llTab = null;
		try {
			llTab = (LinearLayout) tabStrip.get(tabs);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}

		// The dip values are converted with the system display metrics. Example: 10dp at density 2
		// gives 20px.
		int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				leftDip, Resources.getSystem().getDisplayMetrics());
		int right = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem()
						.getDisplayMetrics());

		// Each tab's padding is cleared and it gets width 0 with weight 1, so the tabs share the
		// strip equally, with the given margin on each side.
		for (int i = 0; i < llTab.getChildCount(); i++) {
			View child = llTab.getChildAt(i);
			child.setPadding(0, 0, 0, 0);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
					LinearLayout.LayoutParams.MATCH_PARENT, 1);
			params.leftMargin = left;
			params.rightMargin = right;
			child.setLayoutParams(params);
			child.invalidate();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The listener is added here and removed in onPause, so offsets are only handled while the
		// screen is in front.
		mAppbarlayout.addOnOffsetChangedListener(this);
		mBaseSharedPreferences = new BaseSharedPreferences(getActivity(),
				BaseSharedPreferences.UserInfo);
		// The cookie is reloaded so that a login finished on another screen takes effect for the
		// next collect click.
		this.cookie = this.mBaseSharedPreferences.mSharedPreferences.getString(
				BaseSharedPreferences.COOKIE, "");
	}

	@Override
	protected void onPause() {
		super.onPause();
		mAppbarlayout.removeOnOffsetChangedListener(this);

	}

}
