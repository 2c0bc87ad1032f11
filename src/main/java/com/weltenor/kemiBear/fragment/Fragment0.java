/*
 * Builds a home-screen fragment that inflates and binds its layout and starts a location client to
 * fill in the city label. It also sends separate HTTP requests for a banner carousel, a scrolling
 * message strip, a row of type icons and a paged activity list. Each callback parses the JSON
 * reply with Gson and fills its views only when the reply's code field is "1". The activity list
 * shares page, dataNum and mActivity between onInit, onLoadMore and parseActivity. Results are
 * passed to myHandler, which stops the list's loading indicators and turns loading more on or off.
 * Pulling the SpringView clears the message data and runs initData again.
 */
package com.weltenor.kemiBear.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.weltenor.kemiBear.R;
import com.weltenor.kemiBear.activity.IsEatActivity;
import com.weltenor.kemiBear.activity.ScanCodeActivity;
import com.weltenor.kemiBear.activity.SwitchCityActivity;
import com.weltenor.kemiBear.activity.WebActivityDetailsActivity;
import com.weltenor.kemiBear.activity.WebEatDetailsActivity;
import com.weltenor.kemiBear.activity.WebHistoryActivityDetailsActivity;
import com.weltenor.kemiBear.activity.WebInformationActivity;
import com.weltenor.kemiBear.adapter.AactivityAdapter;
import com.weltenor.kemiBear.adapter.SrcollMessageAdapter;
import com.weltenor.kemiBear.adapter.TypeIconAdapter;
import com.weltenor.kemiBear.app.ActivityUtils;
import com.weltenor.kemiBear.app.MyApplication;
import com.weltenor.kemiBear.base.BaseFragment;
import com.weltenor.kemiBear.base.BaseSharedPreferences;
import com.weltenor.kemiBear.bean.BannerBean;
import com.weltenor.kemiBear.bean.HomeActivityBean;
import com.weltenor.kemiBear.bean.InformationBean;
import com.weltenor.kemiBear.bean.SrcollMessageBean;
import com.weltenor.kemiBear.bean.TypeIconBean;
import com.weltenor.kemiBear.http.HttpGetDate;
import com.weltenor.kemiBear.utils.Utils;
import com.weltenor.kemiBear.views.AppRefreshHeader;
import com.weltenor.kemiBear.views.MyGridView;
import com.weltenor.kemiBear.views.MyXListView;
import com.weltenor.kemiBear.views.SrcollMessageView;
import com.weltenor.kemiBear.utils.DBLog;
import com.liaoinstan.springview.widget.SpringView;
import com.loopj.android.http.RequestParams;
import com.socks.library.KLog;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHeader;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the list's listener so that the list's load-more gesture calls onLoadMore; the list's
 * refresh callback stays empty because pull refresh is switched off on the list and the SpringView
 * handles refreshing instead.
 */
public class Fragment0 extends BaseFragment implements MyXListView.IXListViewListener {
    @BindView(R.id.img_scancode)
    ImageView mImgScancode;
    @BindView(R.id.city)
    TextView mCity;
    @BindView(R.id.banner)
    ConvenientBanner mBanner;
    /**
     * Not bound by annotation; initUI assigns it through getId, so it is null until then.
     */
    ImageView message_more;
    @BindView(R.id.xListView_activity)
    MyXListView mXListViewActivity;
    @BindView(R.id.srcoll_message)
    SrcollMessageView mSrcollMessage;
    @BindView(R.id.ll_information)
    RelativeLayout mLlInformation;
    @BindView(R.id.spring)
    SpringView mSpring;
    /**
     * Assigned only inside the type-icon callback, so it stays null until that request succeeds
     * with code "1".
     */
    MyGridView grid_type;
    private TypeIconAdapter typeIconAdapter;
    public AMapLocationClient locationClient = null;
    /**
     * This first instance is replaced by getDefaultOption in setContent before the client ever
     * receives it.
     */
    private AMapLocationClientOption locationOption = new AMapLocationClientOption();
    private List<String> ivLsit;
    private TypeIconBean mTypeIconBean;
    InformationBean mInformationBean;
    //首页轮播图
    private BannerBean mBannerBean;
    /**
     * Message items are appended here on each successful reply; the refresh listener clears the
     * list before calling initData, otherwise every refresh would add a second copy of each
     * message.
     */
    List<SrcollMessageBean> datas = new ArrayList<SrcollMessageBean>();
    /**
     * 活动列表
     */
    public LinkedList<HashMap<String, Object>> mActivity = new LinkedList<HashMap<String, Object>>();
    private AactivityAdapter mAactivityAdapter;
    //首页活动总信息
    private HomeActivityBean mHomeActivityBean;
    //网页访问的页数
    public int page = 1;
    //一页的数据量
    public int dataNum;

    /**
     * Hands the application, activity and context to BaseFragment; the no-argument form passes
     * null for all three.
     */
    public Fragment0(MyApplication myApplication, Activity mainActivity, Context mContext) {
        super(myApplication, mainActivity, mContext);
    }

    /** Used by the system when it restores the fragment. */
    public Fragment0() {
        this(null, null, null);
    }

    //加载布局与绑定事件监听
    @Override
    public void setContent() {
        // Inflated with no parent view, so the root gets no layout params from a container;
        // ButterKnife then binds the annotated fields against this view, and those fields are null
        // until this has run.
        mView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_fragment0,
                null);
        //绑定注解框架
        ButterKnife.bind(this, mView);
        //初始化定位
        locationClient = new AMapLocationClient(getActivity());
        //设置定位参数
        locationOption = getDefaultOption();
        // startLocation sets this same option object once more just before starting, so both calls
        // give the client identical settings.
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
        //获取地址
        startLocation();

    }

    //填充参数，进行网络请求
    @Override
    public void initData() {
        // Each of the three GET requests below has its own callback, which checks the method name
        // passed as the final argument and touches only its own views and fields; the entities
        // stay null, so no body is attached.
        RequestParams mParams = new RequestParams();
        ByteArrayEntity entity = null;
        HttpGetDate.getInstance().getBanner(getActivity(), entity, "", "get", mParams, new HttpGetDate.OnHttpDataListener() {
            @Override
            public void getHttpData(int httpCode, Object myobObject, String method) {
                // An answer that arrives after the screen has closed has no activity to draw in.
                if (method.equals("getBanner") && isAdded()) {
                    if (httpCode == HttpGetDate.HTTP_CODE_SUCCESSFUL) {
                        KLog.json(myobObject.toString());
                        //请求成功
                        mBannerBean = new Gson().fromJson(myobObject.toString(), BannerBean.class);
                        // Only code "1" fills the banner; any other code, or a failed request,
                        // leaves the carousel as it was. mBannerBean is kept in a field because
                        // the click listener reads it later.
                        if (mBannerBean.getCode().equals("1")) {
                            ivLsit = new ArrayList<>();
                            // URLs are built by prefixing each result's relative imageUrl with a
                            // fixed host, in result order, so carousel position N matches result N
                            // in mBannerBean.
                            for (int i = 0; i < mBannerBean.getResult().size(); i++) {
                                ivLsit.add("http://image.app.example/" + mBannerBean.getResult().get(i).getImageUrl());

                            }
                            // setPages creates one LocalImageHolderView per entry of the URL list;
                            // the indicator images and centre alignment are chained onto the same
                            // call.
                            mBanner.setPages(
                                    new CBViewHolderCreator() {
                                        @Override
                                        public Object createHolder() {
                                            return new LocalImageHolderView();
                                        }
                                    }, ivLsit)
                                    //设置两个点图片作为翻页指示器，不设置则没有指示器，可以根据自己需求自行配合自己的指示器,不需要圆点指示器可用不设
                                    .setPageIndicator(new int[]{R.mipmap.feature_point, R.mipmap.feature_point_cur})
                                    //设置指示器的方向
                                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
                            mBanner.setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void onItemClick(int position) {
                                    // The click position indexes mBannerBean's result list
                                    // directly. Types "1" to "5" each open a different screen. "3"
                                    // and "4" also pass a title, "5" passes an empty bundle, and
                                    // any other type ignores the click.
                                    if (mBannerBean.getResult().get(position).getType().equals("1")) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("url", mBannerBean.getResult().get(position).getContentUrl());
                                        ActivityUtils.next(getActivity(), WebActivityDetailsActivity.class, bundle);
                                    } else if (mBannerBean.getResult().get(position).getType().equals("2")) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("url", mBannerBean.getResult().get(position).getContentUrl());
                                        ActivityUtils.next(getActivity(), WebHistoryActivityDetailsActivity.class, bundle);
                                    } else if (mBannerBean.getResult().get(position).getType().equals("3")) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("title", mBannerBean.getResult().get(position).getDetailTitle());
                                        bundle.putString("url", mBannerBean.getResult().get(position).getContentUrl());
                                        ActivityUtils.next(getActivity(), WebInformationActivity.class, bundle);
                                    } else if (mBannerBean.getResult().get(position).getType().equals("4")) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("url", mBannerBean.getResult().get(position).getContentUrl());
                                        bundle.putString("title", mBannerBean.getResult().get(position).getDetailTitle());
                                        ActivityUtils.next(getActivity(), WebEatDetailsActivity.class, bundle);
                                    } else if (mBannerBean.getResult().get(position).getType().equals("5")) {
                                        Bundle bundle = new Bundle();
                                        ActivityUtils.next(getActivity(), IsEatActivity.class, bundle);
                                    }
                                }
                            });
                            //开始自动滚动
                            mBanner.startTurning(5000);
                        }
                    } else {

                    }
                }
            }
        }, "getBanner");
        RequestParams mParams1 = new RequestParams();
        ByteArrayEntity entity1 = null;
        HttpGetDate.getInstance().getInformations(getActivity(), entity1, "", "get", mParams1, new HttpGetDate.OnHttpDataListener() {
            @Override
            public void getHttpData(int httpCode, Object myobObject, String method) {
                // This callback fills the message strip from the information reply.
                if (method.equals("getInformations")) {
                    if (httpCode == HttpGetDate.HTTP_CODE_SUCCESSFUL) {
                        //请求成功
                        mInformationBean = new Gson().fromJson(myobObject.toString(), InformationBean.class);
                        if (mInformationBean.getCode().equals("1")) {
                            // An empty result hides the whole information row; otherwise the row
                            // is shown again, because an earlier reply may have hidden it.
                            if (mInformationBean.getResult().size() == 0) {
                                mLlInformation.setVisibility(View.GONE);
                            } else {
                                mLlInformation.setVisibility(View.VISIBLE);
                                for (int i = 0; i < mInformationBean.getResult().size(); i++) {
                                    // Copies the id, title, type and content URL of each result
                                    // into a bean for the strip.
                                    datas.add(new SrcollMessageBean(mInformationBean.getResult().get(i).getContentId(), mInformationBean.getResult().get(i).getTitle(), mInformationBean.getResult().get(i).getType(), mInformationBean.getResult().get(i).getContentUrl()));
                                }
                                SrcollMessageAdapter adapter = new SrcollMessageAdapter(getActivity(), datas);
                                mSrcollMessage.setAdapter(adapter);
                                // The strip is started only after its adapter holds the new list;
                                // the refresh listener stops it before clearing that list.
                                mSrcollMessage.start();
                            }
                        }
                    } else {

                    }
                }
            }
        }, "getInformations");

        RequestParams mParams2 = new RequestParams();
        ByteArrayEntity entity2 = null;
        HttpGetDate.getInstance().getselectAdvertises(getActivity(), "", entity2, "get", mParams2, new HttpGetDate.OnHttpDataListener() {
            @Override
            public void getHttpData(int httpCode, Object myobObject, String method) {
                if (method.equals("selectAdvertises") && isAdded()) {
                    if (httpCode == HttpGetDate.HTTP_CODE_SUCCESSFUL) {
                        KLog.json(myobObject.toString());
                        //请求成功
                        mTypeIconBean = new Gson().fromJson(myobObject.toString(), TypeIconBean.class);
                        // mTypeIcon is recreated for every successful reply, so new icons replace
                        // the previous ones instead of being added to them; with a code other than
                        // "1" this new list stays empty and the grid is not touched.
                        mTypeIcon = new LinkedList<HashMap<String, Object>>();
                        if (mTypeIconBean.getCode().equals("1")) {
                            for (int i = 0; i < mTypeIconBean.getResult().size(); i++) {
                                HashMap<String, Object> tempHashMap = new HashMap<String, Object>();
                                // Each icon becomes a map under fixed keys; the title is the same
                                // fixed text for every icon.
                                tempHashMap.put("imageurl", "http://image.app.example/" + mTypeIconBean.getResult().get(i).getImageUrl());
                                tempHashMap.put("title", "详情");
                                tempHashMap.put("type", mTypeIconBean.getResult().get(i).getDestinationType());
                                tempHashMap.put("url", mTypeIconBean.getResult().get(i).getDestinationUrl());
                                tempHashMap.put("id", mTypeIconBean.getResult().get(i).getId());
                                mTypeIcon.add(tempHashMap);
                            }
                            // The grid is looked up only once icons arrive, and its column count
                            // equals the icon count, so all icons share one row.
                            grid_type = (MyGridView) getId(R.id.grid_type);
                            typeIconAdapter = new TypeIconAdapter(getActivity(), mTypeIcon);
                            grid_type.setNumColumns(mTypeIcon.size());
                            // The cast requires the grid's parent to be a LinearLayout, since a
                            // view's layout params come from its parent.
                            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) grid_type.getLayoutParams(); //取控件当前的布局参数
                            grid_type.setVisibility(View.VISIBLE);
                            // Height and spacing depend on the icon count: for example, three
                            // icons give a 115 dp row with 11 dp gaps. Any other count, including
                            // 0 or 1, hides the grid, yet the unchanged params are still applied
                            // and the adapter is still set.
                            if (mTypeIcon.size() == 2) {
                                linearParams.height = Utils.dip2px(getActivity(), 130);
                                grid_type.setHorizontalSpacing(Utils.dip2px(getActivity(), 15));
                            } else if (mTypeIcon.size() == 3) {
                                linearParams.height = Utils.dip2px(getActivity(), 115);
                                grid_type.setHorizontalSpacing(Utils.dip2px(getActivity(), 11));
                            } else if (mTypeIcon.size() == 4) {
                                linearParams.height = Utils.dip2px(getActivity(), 106);
                                grid_type.setHorizontalSpacing(Utils.dip2px(getActivity(), 11));
                            } else {
                                grid_type.setVisibility(View.GONE);
                            }
                            grid_type.setLayoutParams(linearParams); //使设置好的布局参数应用到控件
                            grid_type.setAdapter(typeIconAdapter);
                        } else {

                        }
                    } else {

                    }
                }
            }
        }, "selectAdvertises");
        //初始化查询首页活动，先置空，在拿值
        onInit();
    }

    //初始化控件显示
    @Override
    public void initUI() {
        // message_more exists only through this lookup; the list field is already bound by
        // ButterKnife and is assigned again here from the same id.
        message_more = (ImageView) getId(R.id.message_more);

        mXListViewActivity = (MyXListView) getId(R.id.xListView_activity);
        // The adapter wraps the mActivity list itself, so rows that parseActivity adds appear once
        // myHandler calls notifyDataSetChanged.
        mAactivityAdapter = new AactivityAdapter(getActivity(), mActivity);
        mXListViewActivity.setAdapter(mAactivityAdapter);
        //设置允许加载更多
        mXListViewActivity.setPullLoadEnable(true);
        //设置不允许刷新
        mXListViewActivity.setPullRefreshEnable(false);
        // Load-more events from the list call onLoadMore on this fragment.
        mXListViewActivity.setXListViewListener(this);
        //设置divider
        mXListViewActivity.setDividerHeight(0);
        //设置cacheColorHint
        mXListViewActivity.setCacheColorHint(0);
        WindowManager wm = this.getActivity().getWindowManager();
        // The screen width in pixels is converted to a float through its string form and given to
        // the refresh header.
        int width = wm.getDefaultDisplay().getWidth();
        mSpring.setHeader(new AppRefreshHeader(getActivity(), Float.parseFloat(String.valueOf(width))));
        mSpring.setGive(SpringView.Give.BOTH);// 设置使用Give的特效。BOTH为两端都显示
        mSpring.setType(SpringView.Type.FOLLOW);// 设置FOLLOW样式
        mSpring.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // The spring animation is finished at once instead of after the data returns.
                // datas is cleared and the strip stopped so that initData can rebuild them;
                // initData also reloads the banner, the icons and the first activity page.
                mSpring.onFinishFreshAndLoad();
                datas.clear();
                mSrcollMessage.stop();
                initData();
            }

            // Load-more on the spring does nothing; paging runs through the list's onLoadMore
            // instead.
            @Override
            public void onLoadmore() {
            }
        });
    }

    //事件监听事件在这里绑定
    @Override
    public void initEvent() {
        //首页顶部选择城市跳转
        mCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the label's current text as the city extra and opens the city screen with
                // request code 100, which onActivityResult checks for.
                Intent intent = new Intent();
                intent.putExtra("city", mCity.getText());
                intent.setClass(getActivity(), SwitchCityActivity.class);
                startActivityForResult(intent, 100);
            }
        });
        //扫码跳转
        mImgScancode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.next(getActivity(), ScanCodeActivity.class);
            }
        });
        //首页信息跳转
        message_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    /**
     * 初始化查询首页活动信息
     */
    private void onInit() {
        // Asks for the first page. The body is a JSON object with page "0" and size "10", sent as
        // UTF-8 with a JSON content type, and the remaining filters are empty strings.
        RequestParams mParamActivity = new RequestParams();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page", "0");
            jsonObject.put("size", "10");
            jsonObject.put("userID", "");
            jsonObject.put("location", "");
            jsonObject.put("activityType", "");
            ByteArrayEntity entity1 = new ByteArrayEntity(jsonObject.toString().getBytes("UTF-8"));
            entity1.setContentType(new BasicHeader("Content-Type", "application/json"));
            HttpGetDate.getInstance().getHomeActivity(getActivity(), "", entity1, "post", mParamActivity, new HttpGetDate.OnHttpDataListener() {
                @Override
                public void getHttpData(int httpCode, Object myobObject, String method) {
                    if (method.equals("getHomeActivity")) {
                        if (httpCode == HttpGetDate.HTTP_CODE_SUCCESSFUL) {
                            KLog.json(myobObject.toString());
                            //活动请求成功
                            mActivity.clear();
                            page = 1;
                            parseActivity(myobObject.toString());
                            // A full page of 10 leaves load-more on through message 1, while fewer
                            // items, including none, send message 2 and turn it off. For example,
                            // 10 items keep loading enabled and 6 disable it.
                            if (dataNum == 10) {
                                //设置允许加载更多
                                Message msg = myHandler.obtainMessage();
                                msg.what = 1;
                                myHandler.sendMessage(msg);
                            } else if (dataNum < 10 && dataNum >= 0) {
                                //设置不允许加载更多
                                Message msg = myHandler.obtainMessage();
                                msg.what = 2;
                                myHandler.sendMessage(msg);
                            } else if (dataNum == 0) {
                                //设置不允许加载更多
                                Message msg = myHandler.obtainMessage();
                                msg.what = 3;
                                myHandler.sendMessage(msg);
                            }
                        } else {

                        }
                    }
                }
            }, "getHomeActivity");
        } catch (JSONException e) {
            // Either exception happens before the request is made, so nothing is sent and the list
            // keeps its current rows.
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        // Sends the number held in page, with the same size and empty filters as onInit. Worked
        // example: after onInit page is 1. A reply of 10 items raises it to 2 and keeps load-more
        // on, while a reply of 4 leaves it at 1 and turns load-more off.
        RequestParams mParamActivity = new RequestParams();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page", page);
            jsonObject.put("size", "10");
            jsonObject.put("userID", "");
            jsonObject.put("location", "");
            jsonObject.put("activityType", "");
            ByteArrayEntity entity1 = new ByteArrayEntity(jsonObject.toString().getBytes("UTF-8"));
            entity1.setContentType(new BasicHeader("Content-Type", "application/json"));
            HttpGetDate.getInstance().getHomeActivity(getActivity(), "", entity1, "post", mParamActivity, new HttpGetDate.OnHttpDataListener() {
                @Override
                public void getHttpData(int httpCode, Object myobObject, String method) {
                    if (method.equals("getHomeActivity")) {
                        if (httpCode == HttpGetDate.HTTP_CODE_SUCCESSFUL) {
                            //活动请求成功
                            parseActivity(myobObject.toString());
                            if (dataNum == 10) {
                                // page moves forward only after a full page of 10 rows.
                                page++;
                                //设置允许加载更多
                                Message msg = myHandler.obtainMessage();
                                msg.what = 4;
                                myHandler.sendMessage(msg);
                            } else {
                                //设置不允许加载更多
                                Message msg = myHandler.obtainMessage();
                                msg.what = 5;
                                myHandler.sendMessage(msg);
                            }
                        } else {
                            // A failed request sends message 0, which stops the indicators and
                            // turns load-more off.
                            myHandler.sendEmptyMessage(0);
                        }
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
     * Every case stops the list's refresh and load-more indicators and refreshes the adapter. The
     * cases differ only in whether load-more stays on: 1 and 4 turn it on, and 0, 2, 3 and 5 turn
     * it off. Any other code does nothing.
     */
    @SuppressLint("HandlerLeak")
    private Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    mXListViewActivity.stopRefresh();
                    mXListViewActivity.stopLoadMore();
                    //设置不允许加载更多
                    mXListViewActivity.setPullLoadEnable(false);
                    mAactivityAdapter.notifyDataSetChanged();
                    break;
                case 1:
                    mXListViewActivity.stopRefresh();
                    mXListViewActivity.stopLoadMore();
                    //设置允许加载更多
                    mXListViewActivity.setPullLoadEnable(true);
                    mAactivityAdapter.notifyDataSetChanged();
                    break;
                case 2:
                    mXListViewActivity.stopRefresh();
                    mXListViewActivity.stopLoadMore();
                    //设置不允许加载更多
                    mXListViewActivity.setPullLoadEnable(false);
                    mAactivityAdapter.notifyDataSetChanged();
                    break;
                case 3:
                    mXListViewActivity.stopRefresh();
                    mXListViewActivity.stopLoadMore();
                    //设置不允许加载更多
                    mXListViewActivity.setPullLoadEnable(false);
                    mAactivityAdapter.notifyDataSetChanged();
                    break;
                case 4:
                    mXListViewActivity.stopRefresh();
                    mXListViewActivity.stopLoadMore();
                    //设置允许加载更多
                    mXListViewActivity.setPullLoadEnable(true);
                    mAactivityAdapter.notifyDataSetChanged();
                    break;
                case 5:
                    mXListViewActivity.stopRefresh();
                    mXListViewActivity.stopLoadMore();
                    //设置不允许加载更多
                    mXListViewActivity.setPullLoadEnable(false);
                    mAactivityAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    /**
     * Turns a home-activity JSON reply into maps appended to mActivity and sets dataNum to the
     * number of results, which both callers read right after this returns to decide on paging.
     * Values such as id, count, old price and the task flag go through String.valueOf before being
     * stored.
     */
    public void parseActivity(String json) {
        Gson gson = new Gson();
        mHomeActivityBean = gson.fromJson(json,
                HomeActivityBean.class);
        // With any code other than "1", a toast shows the server's message, no rows are added and
        // dataNum keeps its value from the previous reply, so the caller's paging decision rests
        // on that earlier count.
        if (mHomeActivityBean.getCode().equals("1")) {
            dataNum = mHomeActivityBean.getResult().size();
            for (int i = 0; i < dataNum; i++) {
                HashMap<String, Object> tempHashMap = new HashMap<String, Object>();
                tempHashMap.put("activityID", String.valueOf(mHomeActivityBean.getResult().get(i).getActivityID()));
                tempHashMap.put("activityImageUrl", mHomeActivityBean.getResult().get(i).getActivityImageUrl());
                // The keys are spelled exactly as written, such as activtyName and activityLable,
                // and any reader of these maps must use the same spelling.
                tempHashMap.put("activtyName", mHomeActivityBean.getResult().get(i).getActivtyName());
                tempHashMap.put("activityStartTime", mHomeActivityBean.getResult().get(i).getActivityStartTime());
                tempHashMap.put("activityEndTime", mHomeActivityBean.getResult().get(i).getActivityEndTime());
                tempHashMap.put("activityLable", mHomeActivityBean.getResult().get(i).getActivityLable());
                tempHashMap.put("count", String.valueOf(mHomeActivityBean.getResult().get(i).getCount()));
                tempHashMap.put("viewUrl", mHomeActivityBean.getResult().get(i).getViewUrl());
                tempHashMap.put("oldPrice", String.valueOf(mHomeActivityBean.getResult().get(i).getOldPrice()));
                tempHashMap.put("nowPrice", mHomeActivityBean.getResult().get(i).getNowPrice());
                tempHashMap.put("isContainTask", String.valueOf(mHomeActivityBean.getResult().get(i).getIsContainTask()));
                mActivity.add(tempHashMap);
            }
        } else {
            DBLog.showToast(mHomeActivityBean.getMes(), getActivity());
        }
    }

    /**
     * 返回默认的定位参数。
     *
     * @return Default location options.
     */
    private AMapLocationClientOption getDefaultOption() {
        // Builds continuous high-accuracy location with address lookup, so a city name can come
        // back. Because onceLocation is false, fixes keep arriving every 2000 ms until the
        // listener calls stopLocation.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//可选，设置定位模式，可选的模式有高精度、仅设备、仅网络。默认为高精度模式
        mOption.setGpsFirst(false);//可选，设置是否gps优先，只在高精度模式下有效。默认关闭
        mOption.setHttpTimeOut(30000);//可选，设置网络请求超时时间。默认为30秒。在仅设备模式下无效
        mOption.setInterval(2000);//可选，设置定位间隔。默认为2秒
        mOption.setNeedAddress(true);//可选，设置是否返回逆地址信息。默认是true
        mOption.setOnceLocation(false);//可选，设置是否单次定位。默认是false
        mOption.setOnceLocationLatest(false);//可选，设置是否等待wifi刷新，默认为false.如果设置为true,会自动变为单次定位，持续定位时不要使用
        // This protocol setting is made through a static call on the class, not on mOption.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//可选， 设置网络请求的协议。可选HTTP或者HTTPS。默认为HTTP
        mOption.setSensorEnable(false);//可选，设置是否使用传感器。默认是false
        mOption.setWifiScan(true); //可选，设置是否开启wifi扫描。默认为true，如果设置为false会同时停止主动刷新，停止以后完全依赖于系统刷新，定位位置可能存在误差
        mOption.setLocationCacheEnable(true); //可选，设置是否使用缓存定位，默认为true
        return mOption;
    }

    /**
     * 开始定位
     */
    private void startLocation() {
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }

    /**
     * 停止定位
     */
    private void stopLocation() {
        // 停止定位
        locationClient.stopLocation();
    }

    /**
     * 销毁定位
     */
    private void destroyLocation() {
        // The null check lets this run more than once. After it has run, startLocation and
        // stopLocation must not be called, since they use locationClient without a check.
        if (null != locationClient) {
            /**
             * 如果AMapLocationClient是在当前Activity实例化的，
             * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
             */
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    //定位回调接口
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // Only a fix with a non-empty city name counts. Anything else, including a null
            // location, shows the failure text while continuous location keeps trying.
            if (amapLocation != null && amapLocation.getCity() != null && amapLocation.getCity().length() > 0) {
                String result = Utils.getLocationStr(amapLocation);
                KLog.i(result);
                String city = amapLocation.getCity();
                // The last character of the city name is dropped for display, so a five-character
                // name shows as four. The length check above guarantees the end index is never
                // negative, and the full name is saved below.
                mCity.setText(city.substring(0, city.length() - 1));
                // Stores city, longitude and latitude as strings in the UserInfo preferences, then
                // stops the client so that one good fix ends the updates.
                BaseSharedPreferences mBaseSharedPreferences = new BaseSharedPreferences(getActivity(), BaseSharedPreferences.UserInfo);
                mBaseSharedPreferences.openEditor();
                mBaseSharedPreferences.editor.putString("mCity", amapLocation.getCity());
                mBaseSharedPreferences.editor.putString("mLongitude", String.valueOf(amapLocation.getLongitude()));
                mBaseSharedPreferences.editor.putString("mLatitude", String.valueOf(amapLocation.getLatitude()));
                mBaseSharedPreferences.closeEditor();
                stopLocation();
            } else {
                mCity.setText("定位失败");
            }

        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 100 answered with result code 200 changes the label, and data is read
        // without a null check in that case. The returned city is shown as given, without dropping
        // a character as the location path does.
        if (requestCode == 100 && resultCode == 200) {
            mCity.setText(data.getStringExtra("city"));
        }
    }

    /**
     * TypeIcon
     */
    public LinkedList<HashMap<String, Object>> mTypeIcon;

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the location client whenever the fragment is destroyed, after the superclass
        // has run.
        destroyLocation();
    }

    //自定义介绍顶部轮播图控件
    class LocalImageHolderView implements Holder<String> {
        /**
         * Each holder keeps the view it created, so UpdateUI works only after createView has run
         * on the same holder.
         */
        private View view;

        @Override
        public View createView(Context context) {
            //通过layout文件创建翻页的控件
            view = LayoutInflater.from(context).inflate(R.layout.banner_item, null, false);
            return view;
        }

        @Override
        public void UpdateUI(Context context, final int position, String data) {
            ImageView img = (ImageView) view.findViewById(R.id.img);

            // Loads the page's URL with Glide, tied to the fragment's activity, showing the same
            // hint image while loading and on error.
            Glide.with(Fragment0.this.getActivity())
                    .load(data)
                    .placeholder(R.mipmap.activity_hint)
                    .error(R.mipmap.activity_hint)
                    .into(img);
        }
    }

}
