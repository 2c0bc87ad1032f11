/*
 * Fetches the baby entries for the stored cookie and shows them in a list, or a hint layout when
 * there are none. Both initData and onResume send the same GET request, copy each result entry
 * into a new BabyDetailsBean in mBabyDetailsBeans, and notify the adapter that initUI built over
 * that list. Tapping a row opens AddBabyActivity with type 0 and that row's bean, while the
 * right-hand title button opens it with type 1 and no bean; both use request code 200. Coming back
 * to this activity runs onResume, which rebuilds the list from a fresh reply.
 */
package com.weltenor.kemiBear.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.weltenor.kemiBear.R;
import com.weltenor.kemiBear.adapter.BabyAdapter;
import com.weltenor.kemiBear.app.ActivityUtils;
import com.weltenor.kemiBear.base.BaseActivity;
import com.weltenor.kemiBear.base.BaseSharedPreferences;
import com.weltenor.kemiBear.bean.BabyBean;
import com.weltenor.kemiBear.bean.BabyDetailsBean;
import com.weltenor.kemiBear.http.HttpGetDate;
import com.weltenor.kemiBear.utils.DBLog;
import com.loopj.android.http.RequestParams;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.entity.ByteArrayEntity;

/**
 * 我的宝宝
 */
public class MyBabyActivity extends BaseActivity {


    private BaseSharedPreferences mBaseSharedPreferences;
    /**
     * Cookie read once in setContent, defaulting to an empty string when none is stored, and
     * passed with each list request.
     */
    private String cookie;

    @BindView(R.id.my_baby_listview)
    ListView mMyBabyListview;
    @BindView(R.id.message)
    TextView mMessage;
    @BindView(R.id.hint)
    RelativeLayout mHint;
    @BindView(R.id.tv_right_text)
    TextView mTvRightText;

    //数据
    BabyBean mBabyBean;
    /**
     * Scratch reference reassigned for each result entry while copying; a new instance is made per
     * entry, so no two list rows share one object.
     */
    BabyDetailsBean mBabyDetailsBean;
    /**
     * The adapter holds this exact instance, so the list must be changed in place and never
     * replaced by a new list.
     */
    private List<BabyDetailsBean> mBabyDetailsBeans = new LinkedList<BabyDetailsBean>();
    //数据
    //适配器
    private BabyAdapter mBabyAdapter;
    //适配器

    @Override
    public void setContent() {
        setContentView(R.layout.activity_my_baby);
        // Binding must follow setContentView so that the required views exist when they are looked
        // up.
        ButterKnife.bind(this);
        mBaseSharedPreferences = new BaseSharedPreferences(getActivity(), BaseSharedPreferences.UserInfo);
        cookie = mBaseSharedPreferences.mSharedPreferences.getString(BaseSharedPreferences.COOKIE, "");
    }

    @Override
    public void initData() {
        RequestParams mParamActivity = new RequestParams();
        ByteArrayEntity entity = null;
        // The GET sends no body, since entity is null, and empty params; the callback acts only
        // when method equals "getMyBaby" and the HTTP code is the success code.
        HttpGetDate.getInstance().getMyBaby(getActivity(), cookie, entity, "get", mParamActivity, new HttpGetDate.OnHttpDataListener() {
            @Override
            public void getHttpData(int httpCode, Object myobObject, String method) {
                if (method.equals("getMyBaby") && httpCode == HttpGetDate.HTTP_CODE_SUCCESSFUL) {
                    Gson gson = new Gson();
                    mBabyBean = gson.fromJson(myobObject.toString(), BabyBean.class);
                    // Code "1" marks a good reply; any other code shows the server's mes text as a
                    // toast and leaves the list as it was.
                    if (mBabyBean.getCode().equals("1")) {
                        if (mBabyBean.getResult().size() == 0) {
                            mHint.setVisibility(View.VISIBLE);
                            mMessage.setText("请添加宝宝信息");
                            mMyBabyListview.setVisibility(View.GONE);
                        } else {
                            mHint.setVisibility(View.GONE);
                            mMessage.setText("请添加宝宝信息");
                            mMyBabyListview.setVisibility(View.VISIBLE);
                        }
                        // This path adds entries without clearing the list first, so they go after
                        // whatever the list already holds.
                        for (int i = 0; i < mBabyBean.getResult().size(); i++) {
                            mBabyDetailsBean = new BabyDetailsBean();
                            mBabyDetailsBean.setId(mBabyBean.getResult().get(i).getId());
                            mBabyDetailsBean.setGender(mBabyBean.getResult().get(i).getGender());
                            mBabyDetailsBean.setBabyAge(mBabyBean.getResult().get(i).getBabyAge());
                            mBabyDetailsBean.setBabyName(mBabyBean.getResult().get(i).getBabyName());
                            mBabyDetailsBean.setBirthDay(mBabyBean.getResult().get(i).getBirthDay());
                            mBabyDetailsBean.setFaceImageUrl(mBabyBean.getResult().get(i).getFaceImageUrl());
                            mBabyDetailsBeans.add(mBabyDetailsBean);
                        }
                        // Depends on mBabyAdapter, created in initUI, existing by the time the
                        // response arrives.
                        mBabyAdapter.notifyDataSetChanged();
                    } else {
                        DBLog.showToast(mBabyBean.getMes(), MyBabyActivity.this);
                    }
                }
            }
        }, "getMyBaby");
    }

    @Override
    public void initUI() {
        setCenterTitle("我的宝宝");
        setRightTitle("添加", true);
        mBabyAdapter = new BabyAdapter(this, mBabyDetailsBeans);
        mMyBabyListview.setAdapter(mBabyAdapter);
    }

    @Override
    public void initEvent() {
        //list监听
        mMyBabyListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle Bundle1 = new Bundle();
                Bundle1.putInt("type", 0);
                // position indexes mBabyDetailsBeans directly because no header rows are added to
                // this list; the bean goes into the bundle as a Parcelable under "data".
                Bundle1.putParcelable("data", mBabyDetailsBeans.get(position));
                ActivityUtils.next(MyBabyActivity.this, AddBabyActivity.class, Bundle1, 200);
            }
        });
        //list监听
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Runs through the debounced listener set on tv_right_text; it sends type 1 with no "data"
     * entry, unlike a row tap.
     */
    @OnClick(R.id.tv_right_text)
    public void onClick() {
        //点击了右边按钮
        Bundle Bundle1 = new Bundle();
        Bundle1.putInt("type", 1);
        ActivityUtils.next(MyBabyActivity.this, AddBabyActivity.class, Bundle1, 200);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //解析
        RequestParams mParamActivity = new RequestParams();
        ByteArrayEntity entity = null;
        // Sends the same request as initData each time the activity resumes, including after
        // returning from AddBabyActivity.
        HttpGetDate.getInstance().getMyBaby(getActivity(), cookie, entity, "get", mParamActivity, new HttpGetDate.OnHttpDataListener() {
            @Override
            public void getHttpData(int httpCode, Object myobObject, String method) {
                if (method.equals("getMyBaby") && httpCode == HttpGetDate.HTTP_CODE_SUCCESSFUL) {
                    Gson gson = new Gson();
                    mBabyBean = gson.fromJson(myobObject.toString(), BabyBean.class);
                    if (mBabyBean.getCode().equals("1")) {
                        // Clearing first makes this reply replace the list rather than extend it;
                        // for example, three rows shown and a reply of two entries leave two rows.
                        mBabyDetailsBeans.clear();
                        for (int i = 0; i < mBabyBean.getResult().size(); i++) {

                            mBabyDetailsBean = new BabyDetailsBean();
                            mBabyDetailsBean.setId(mBabyBean.getResult().get(i).getId());
                            mBabyDetailsBean.setGender(mBabyBean.getResult().get(i).getGender());
                            mBabyDetailsBean.setBabyAge(mBabyBean.getResult().get(i).getBabyAge());
                            mBabyDetailsBean.setBabyName(mBabyBean.getResult().get(i).getBabyName());
                            mBabyDetailsBean.setBirthDay(mBabyBean.getResult().get(i).getBirthDay());
                            mBabyDetailsBean.setFaceImageUrl(mBabyBean.getResult().get(i).getFaceImageUrl());
                            mBabyDetailsBeans.add(mBabyDetailsBean);
                        }
                        // Both visibilities come from the rebuilt list, so an empty reply shows
                        // the hint and hides the list, and any entries do the reverse.
                        mHint.setVisibility(mBabyDetailsBeans.isEmpty() ? View.VISIBLE : View.GONE);
                        mMyBabyListview.setVisibility(mBabyDetailsBeans.isEmpty() ? View.GONE : View.VISIBLE);
                        mBabyAdapter.notifyDataSetChanged();
                    } else {
                        DBLog.showToast(mBabyBean.getMes(), MyBabyActivity.this);
                    }
                }
            }
        }, "getMyBaby");
        //解析

    }
}
