/*
 * Shows a teacher's profile with a header, an introduction in two web views, and pager tabs for
 * the teacher's activities and articles. setContent binds views, builds the tabs and reads the
 * login cookie. initData then requests teacher info by the "id" intent extra, and its callback
 * fills the header, picks the first collect operation and builds the ShareBean. The share and
 * collect clicks are ignored until that bean exists, and each successful collect request flips the
 * shared operationStatus and adjusts the count. onOffsetChanged shows a second back button only
 * while the app bar is collapsed.
 */
package com.weltenor.kemiBear.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.weltenor.kemiBear.R;
import com.weltenor.kemiBear.adapter.Find_tab_Adapter;
import com.weltenor.kemiBear.app.ActivityUtils;
import com.weltenor.kemiBear.app.MyApplication;
import com.weltenor.kemiBear.base.BaseActivity;
import com.weltenor.kemiBear.base.BaseSharedPreferences;
import com.weltenor.kemiBear.bean.DefaultBean;
import com.weltenor.kemiBear.bean.ShareBean;
import com.weltenor.kemiBear.bean.TeacherInfoBean;
import com.weltenor.kemiBear.fragment.TeacherActivityFragment;
import com.weltenor.kemiBear.fragment.TeacherArticleFragment;
import com.weltenor.kemiBear.http.HttpAddress;
import com.weltenor.kemiBear.http.HttpGetDate;
import com.weltenor.kemiBear.utils.DBLog;
import com.weltenor.kemiBear.utils.Utils;
import com.weltenor.kemiBear.views.CircleImageView;
import com.weltenor.kemiBear.views.MyViewPager;
import com.weltenor.kemiBear.views.MyWeb;
import com.loopj.android.http.RequestParams;
import com.socks.library.KLog;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHeader;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Teacher detail screen: header with avatar, name, collect button and introduction, a collapsing
 * app bar, and two pager tabs for the teacher's activities and articles. Implements
 * MyWeb.HeightCallback so mWebView can report back through callback.
 */
public class TeacherActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener,MyWeb.HeightCallback{
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.img_right)
    ImageView mImgRight;
    @BindView(R.id.teacher_img)
    CircleImageView mTeacherImg;
    @BindView(R.id.teacher_name)
    TextView mTeacherName;
    @BindView(R.id.teacher_is_collect)
    Button mTeacherIsCollect;
    @BindView(R.id.teacher_collect_number)
    TextView mTeacherCollectNumber;
    @BindView(R.id.teacher_describe)
    TextView mTeacherDescribe;
    @BindView(R.id.tv_more)
    TextView mtvMore;
    @BindView(R.id.iv_back1)
    ImageView mIvBack1;
    @BindView(R.id.top)
    LinearLayout mTop;
    @BindView(R.id.appbarlayout)
    AppBarLayout mAppbarlayout;
    @BindView(R.id.webView)
    MyWeb mWebView;
    @BindView(R.id.webView1)
    WebView mWebView1;

    /**
     * 老师活动与文章标签
     */
    private TabLayout tab_FindFragment_title;
    private MyViewPager vp_FindFragment_pager;
    private FragmentPagerAdapter fAdapter;
    private List<Fragment> list_fragment;                         //定义要装fragment的列表
    private List<String> list_title;                             //tab名的列表
    private BaseSharedPreferences mBaseSharedPreferences;
    private TeacherActivityFragment mTeacherActivityFragment;//活动列表
    private TeacherArticleFragment mTeacherArticleFragment;
    private TeacherInfoBean mTeacherBean ;//老师信息
    /**
     * An empty string means no login; it is re-read in onResume so a login finished in
     * LoginActivity applies on return.
     */
    private String cookie;
    /**
     * Value sent with the next collect request: "1" while the teacher is not collected, "0" while
     * collected; it is flipped after each successful request.
     */
    private String operationStatus;
    /**
     * Local copy of the collection count, changed by one on each successful toggle instead of
     * being fetched again.
     */
    private int number;
    private DefaultBean mDefaultBean;
    /**
     * Stays null until teacher info loads with code "1"; the share and collect buttons do nothing
     * until then.
     */
    ShareBean mShareBean;//分享的类
    @Override
    public void setContent() {
        setContentView(R.layout.activity_teacher);
        ButterKnife.bind(this);
        initControls();
        mBaseSharedPreferences = new BaseSharedPreferences(getActivity(), BaseSharedPreferences.UserInfo);
        // The empty-string default lets the collect click test isEmpty without a null check.
        cookie = mBaseSharedPreferences.mSharedPreferences.getString(BaseSharedPreferences.COOKIE, "");
    }

    @Override
    public void initData() {
        // Only the teacher id travels, as a query parameter; the entity stays null because this is
        // a GET.
        RequestParams mParamActivity = new RequestParams();
        mParamActivity.put("id",getIntent().getStringExtra("id"));
        ByteArrayEntity entity1 = null;
        HttpGetDate.getInstance().getTeacherInfo(getActivity(), cookie,entity1,"get", mParamActivity, new HttpGetDate.OnHttpDataListener() {
            @Override
            public void getHttpData(int code,Object myobObject,String interfacetype) {
                // Responses for other interface types or with a non-success code are dropped
                // without any message to the user.
                if (interfacetype.equals("getTeacherInfo")&&code == HttpGetDate.HTTP_CODE_SUCCESSFUL) {
                    KLog.json(myobObject.toString());
                    Gson gson =new Gson();
                    mTeacherBean = gson.fromJson(myobObject.toString(),TeacherInfoBean.class);
                    // Code "1" means the payload is usable; any other code only shows the server's
                    // message as a toast, leaving mShareBean null.
                    if (mTeacherBean.getCode().equals("1")) {
                        if (mTeacherBean.getResult().getIntroduction() != null) {
                            // Both views get the same processed HTML: mWebView is shown first, and
                            // mWebView1 replaces it when "more" is tapped.
                            mWebView.loadDataWithBaseURL(null, Utils.getNewContent(mTeacherBean.getResult().getIntroduction()), "text/html", "UTF-8", null);
                            mWebView1.loadDataWithBaseURL(null, Utils.getNewContent(mTeacherBean.getResult().getIntroduction()), "text/html", "UTF-8", null);
                        }
                        MyApplication.getInstance().showImage("http://image.example/" + mTeacherBean.getResult().getHeadImageUrl(), mTeacherImg);
                        mTeacherDescribe.setText(mTeacherBean.getResult().getDescribe1());
                        mTeacherCollectNumber.setText("收藏 "+ mTeacherBean.getResult().getCollectionNumber());
                        // Example: isCollection "0" sets operationStatus "1", so the first tap
                        // sends a collect; any other value shows the collected label and the first
                        // tap sends "0".
                        if (mTeacherBean.getResult().getIsCollection().equals("0")) {
                            operationStatus = "1";
                        } else {
                            operationStatus = "0";
                            mTeacherIsCollect.setText("已收藏");
                        }
                        number = mTeacherBean.getResult().getCollectionNumber();
                        mShareBean = new ShareBean();
                        mShareBean.setDetail(mTeacherBean.getResult().getDescribe1());
                        // Without a head image the share icon falls back to a fixed image path.
                        if(mTeacherBean.getResult().getHeadImageUrl() != null){
                            mShareBean.setIcon(mTeacherBean.getResult().getHeadImageUrl());
                        }else {
                            mShareBean.setIcon("group1/M00/00/01/rB8AClkW6U2AdGI2AAAkkOeWlck051.png?width=138&height=138");
                        }
                        mShareBean.setTitle(mTeacherBean.getResult().getUserName());
                        // The share link is the H5 base address plus "teacherDetails/" and the
                        // teacher id.
                        mShareBean.setUrl(HttpAddress.HTTP_H5+"teacherDetails/"+mTeacherBean.getResult().getId());
                        mShareBean.setId(String.valueOf(mTeacherBean.getResult().getId()));
                    }else {
                        DBLog.showToast(mTeacherBean.getMes(), TeacherActivity.this);
                    }
                }
            }
        },"getTeacherInfo");
    }

    @Override
    public void initUI() {
        // The launching intent must carry a "name" extra; title and name are shown from it before
        // the info request returns.
        mTitle.setText(getIntent().getStringExtra("name").trim());
        mTeacherName.setText(getIntent().getStringExtra("name").trim());
        mWebView.setActivity(this);
    }

    @Override
    public void callback(int h) {

    }

    @Override
    public void initEvent() {
        mAppbarlayout.addOnOffsetChangedListener(this);
        mtvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping "more" hides the preview web view and the button itself, and shows the
                // second web view holding the same introduction.
                mtvMore.setVisibility(View.GONE);
                mWebView.setVisibility(View.GONE);
                mWebView1.setVisibility(View.VISIBLE);
            }
        });

        mIvBack1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current intent is kept, so after ActivityUtils.goBackfade the screen starts
                // again with the same id and name extras and loads the teacher anew.
                Intent intent = getIntent();
                ActivityUtils.goBackfade(TeacherActivity.this);
                startActivity(intent);
            }
        });
    }


    @OnClick({R.id.iv_back, R.id.img_right, R.id.teacher_is_collect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.img_right:
                // Sharing needs the bean built from loaded info; before that the tap does nothing.
                if(mShareBean != null){
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("data", mShareBean);
                    ActivityUtils.next(TeacherActivity.this, ShareActivity.class,bundle);
                }
                break;
            case R.id.teacher_is_collect:
                // Without a cookie the user is sent to LoginActivity and no request is made.
                if (cookie.isEmpty()) {
                    ActivityUtils.next(getActivity(), LoginActivity.class);
                } else if (mShareBean != null) {
                    RequestParams mParamActivity = new RequestParams();
                    JSONObject jsonObject =new JSONObject();
                    try {
                        jsonObject.put("collectionType","2");
                        jsonObject.put("commentModelId", mTeacherBean.getResult().getId());
                        jsonObject.put("operationStatus",operationStatus);
                        // The request body is JSON sent with an explicit application/json content
                        // type, while the form params stay empty.
                        ByteArrayEntity entity1 = new ByteArrayEntity( jsonObject.toString().getBytes("UTF-8"));
                        entity1.setContentType(new BasicHeader("Content-Type", "application/json"));
                        HttpGetDate.getInstance().toCollection(getActivity(), cookie, entity1,"post", mParamActivity, new HttpGetDate.OnHttpDataListener() {
                            @SuppressLint("NewApi")
                            @Override
                            public void getHttpData(int code, Object myobObject, String interfacetype) {
                                if (interfacetype.equals("toCollection")&&code == HttpGetDate.HTTP_CODE_SUCCESSFUL) {
                                    KLog.i(myobObject.toString());
                                    Gson gson = new Gson();
                                    mDefaultBean = gson.fromJson(myobObject.toString(), DefaultBean.class);
                                    if (mDefaultBean.getCode().equals("1")) {
                                        // Example: with number 5 and operationStatus "1", a
                                        // success shows the collected label and 6, then sets
                                        // status "0"; the next success shows 5 and status "1".
                                        if (operationStatus.equals("1")) {
                                            mTeacherIsCollect.setText("已收藏");
                                            mTeacherCollectNumber.setText("收藏 "+(number+1));
                                            number = number + 1;
                                            operationStatus = "0";
                                        } else {
                                            mTeacherIsCollect.setText("收藏");
                                            mTeacherCollectNumber.setText("收藏 "+(number-1));
                                            number = number - 1;
                                            operationStatus = "1";
                                        }

                                    }
                                    // The server message is shown for any successful HTTP reply,
                                    // whether or not its code was "1"; on a non-"1" code the
                                    // button, count and status stay as they were.
                                    DBLog.showToast(mDefaultBean.getMes(), TeacherActivity.this);
                                }
                            }
                        },"toCollection");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (UnsupportedEncodingException e) {
                        // UTF-8 is a charset every Java platform must support, so this branch is
                        // not expected in practice.
                        e.printStackTrace();
                    }
                }
                break;
        }
    }
    /**
     * 初始化老师活动与文章标签页
     */
    private void initControls() {
        tab_FindFragment_title = (TabLayout) findViewById(R.id.tab_FindFragment_title);
        vp_FindFragment_pager = (MyViewPager) findViewById(R.id.vp_FindFragment_pager);
        // Posting defers the indicator change until the tabs added below exist and the pager is
        // attached.
        tab_FindFragment_title.post(new Runnable() {
            @Override
            public void run() {
                setIndicator(tab_FindFragment_title, 60, 60);
            }
        });
        vp_FindFragment_pager.setOffscreenPageLimit(0);
        mTeacherActivityFragment = new TeacherActivityFragment();
        mTeacherArticleFragment = new TeacherArticleFragment();
        list_fragment = new ArrayList<>();
        list_fragment.add(mTeacherActivityFragment);
        list_fragment.add(mTeacherArticleFragment);

        list_title = new ArrayList<>();
        // The same title list is passed to the adapter, so its order must match list_fragment:
        // activities first, then articles.
        list_title.add("活动");
        list_title.add("文章");

        tab_FindFragment_title.addTab(tab_FindFragment_title.newTab().setText(list_title.get(0)));
        tab_FindFragment_title.addTab(tab_FindFragment_title.newTab().setText(list_title.get(1)));

        fAdapter = new Find_tab_Adapter(getSupportFragmentManager(), list_fragment, list_title);
        vp_FindFragment_pager.setAdapter(fAdapter);
        tab_FindFragment_title.setupWithViewPager(vp_FindFragment_pager);
    }

    /**
     * Reads TabLayout's private mTabStrip field by reflection to get the LinearLayout that holds
     * the tab views, then gives each tab zero padding, an equal share of the width, and left and
     * right margins converted from dp to px.
     */
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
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

        // For example, 60 dp at density 2.0 gives 120 px.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 splits the space left after margins equally, so both tabs are
            // the same width.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        mAppbarlayout.measure(w, h);
        // The second back button is visible only when the offset's size equals the bar height
        // minus the value Utils.dip2px returns for 40; if that value is 80 px, a 600 px bar shows
        // it only at verticalOffset -520.
        if (mAppbarlayout.getHeight() - Utils.dip2px(getActivity(), 40f) == Math.abs(verticalOffset)) {
            mIvBack1.setVisibility(View.VISIBLE);
        } else {
            mIvBack1.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener removed in onPause is added again, and the cookie is re-read so a login
        // made meanwhile counts for the collect button.
        mAppbarlayout.addOnOffsetChangedListener(this);
        mBaseSharedPreferences = new BaseSharedPreferences(getActivity(), BaseSharedPreferences.UserInfo);
        cookie = mBaseSharedPreferences.mSharedPreferences.getString(BaseSharedPreferences.COOKIE, "");
    }

    @Override
    protected void onPause() {
        super.onPause();
        mAppbarlayout.removeOnOffsetChangedListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
