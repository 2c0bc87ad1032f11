/*
 * Shows a business's HTML description and a horizontal list of its teachers, loaded on first
 * display. lazyLoad reads the stored cookie and business id from the UserInfo preferences, sets up
 * the list and adapter around the shared mDatas list, and then issues a GET with the id. On a
 * successful response the listener renders the details into mWebView, refills mDatas with the
 * teacher list, stores a collection flag in preferences and attaches the adapter. Tapping a
 * teacher stores its id and opens TeacherActivity with its id and name.
 */
package com.weltenor.kemiBear.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.weltenor.kemiBear.R;
import com.weltenor.kemiBear.activity.TeacherActivity;
import com.weltenor.kemiBear.app.ActivityUtils;
import com.weltenor.kemiBear.app.MyApplication;
import com.weltenor.kemiBear.base.BaseSharedPreferences;
import com.weltenor.kemiBear.base.LazyLoadFragment;
import com.weltenor.kemiBear.bean.BusinessBean;
import com.weltenor.kemiBear.http.HttpGetDate;
import com.weltenor.kemiBear.utils.DBLog;
import com.weltenor.kemiBear.utils.Utils;
import com.weltenor.kemiBear.views.SpaceItemDecoration;
import com.loopj.android.http.RequestParams;
import com.socks.library.KLog;
import com.taldevex.adapter.XBaseAdapter;
import com.taldevex.adapter.XRecyclerViewAdapter;
import com.taldevex.holder.XViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.entity.ByteArrayEntity;

public class BussinessIntroFragment extends LazyLoadFragment implements XBaseAdapter.OnXBindListener<BusinessBean.ResultEntity.TeacherListEntity>, XBaseAdapter.OnItemClickListener {
    RecyclerView mBusinessTeacher;
    TextView mTvMore;
    WebView mWebView;
    WebView mWebView1;

    /**
     * Shared with the adapter through initXData; onItemClick indexes into it by adapter position,
     * so it must hold the rows currently shown.
     */
    private List<BusinessBean.ResultEntity.TeacherListEntity> mDatas = new ArrayList<>();
    private XRecyclerViewAdapter mXRecyclerViewAdapter;
    private BusinessBean mBusinessBean;

    /**
     * Number of teachers in the last successful response.
     */
    public int dataNum;
    private String bussinessId;
    private BaseSharedPreferences mBaseSharedPreferences;
    private String cookie;

    @Override
    protected int setContentView() {
        return R.layout.fragment_bussiness_intro;
    }

    @Override
    protected void lazyLoad() {
        mWebView = (WebView) findViewById(R.id.webView);
        mWebView1 = (WebView) findViewById(R.id.webView1);
        mBusinessTeacher = (RecyclerView) findViewById(R.id.business_teacher);
        mBaseSharedPreferences = new BaseSharedPreferences(getActivity(), BaseSharedPreferences.UserInfo);
        // The cookie and business id default to empty strings when absent; the cookie is passed to
        // the request as is.
        cookie = mBaseSharedPreferences.mSharedPreferences.getString(BaseSharedPreferences.COOKIE, "");
        bussinessId = mBaseSharedPreferences.mSharedPreferences.getString("bussinessId", "");
        mXRecyclerViewAdapter = new XRecyclerViewAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        mBusinessTeacher.setLayoutManager(linearLayoutManager);
        mBusinessTeacher.setHasFixedSize(true);
        // Nested scrolling is off so the horizontal list does not take part in a parent's nested
        // scroll.
        mBusinessTeacher.setNestedScrollingEnabled(false);
        HashMap<String, Integer> stringIntegerHashMap = new HashMap<>();
        stringIntegerHashMap.put("top_decoration", 15);
        stringIntegerHashMap.put("bottom_decoration", 15);
        stringIntegerHashMap.put("left_decoration", 25);
        stringIntegerHashMap.put("right_decoration", 25);
        mBusinessTeacher.addItemDecoration(new SpaceItemDecoration(stringIntegerHashMap));
        mXRecyclerViewAdapter.initXData(mDatas)
                .addRecyclerView(mBusinessTeacher)
                .setLayoutId(R.layout.bussiness_teacher_item)
                .setRefreshProgressStyle(14)  // style of you progressbar
                .setLoadingMoreProgressStyle(7) // style of you progressbar
                .onXBind(this) // callback of onBindViewHolder
                .setOnItemClickListener(this)
                .setPullRefreshEnabled(false)
                .setLoadingMoreEnabled(false)
                .setRefreshing(false);

        RequestParams mParamActivity = new RequestParams();
        mParamActivity.put("id", bussinessId);
        // No body entity is passed; the id travels in mParamActivity as a request parameter.
        ByteArrayEntity entity = null;
        HttpGetDate.getInstance().getBusinessInfo(getActivity(), cookie, entity, "get", mParamActivity, new HttpGetDate.OnHttpDataListener() {
            @Override
            public void getHttpData(int httpCode, Object myobObject, String method) {
                // Responses for other method names are ignored, and for getBusinessInfo a
                // non-success HTTP code does nothing.
                if (method.equals("getBusinessInfo")) {
                    if (httpCode == HttpGetDate.HTTP_CODE_SUCCESSFUL) {
                        KLog.json(myobObject.toString());
                        mDatas.clear();
                        Gson gson = new Gson();
                        mBusinessBean = gson.fromJson(myobObject.toString(), BusinessBean.class);
                        if (mBusinessBean.getCode().equals("1")) {
                            dataNum = mBusinessBean.getResult().getTeacherList().size();
                            // A null details string leaves the web view untouched; otherwise
                            // Utils.getNewContent transforms it and the result is loaded as UTF-8
                            // HTML with no base URL.
                            if (mBusinessBean.getResult().getBusinessDetails() != null) {
                                mWebView.loadDataWithBaseURL(null, Utils.getNewContent(mBusinessBean.getResult().getBusinessDetails()), "text/html", "UTF-8", null);
                            }
                            // Copies each teacher into mDatas, which was cleared above, so a
                            // repeat load replaces the old rows.
                            for (int i = 0; i < dataNum; i++) {
                                mDatas.add(mBusinessBean.getResult().getTeacherList().get(i));
                            }
                            mBaseSharedPreferences = new BaseSharedPreferences(getActivity(), BaseSharedPreferences.UserInfo);
                            // Writes go between openEditor and closeEditor, and happen only when
                            // the response code is "1".
                            mBaseSharedPreferences.openEditor();
                            // Stores the business id and its collection flag joined with no
                            // separator; for example, if the id is 12 and getIsCollection returns
                            // 1, the stored value is "121".
                            mBaseSharedPreferences.editor.putString("isbussinessCollect", "" + mBusinessBean.getResult().getId() + mBusinessBean.getResult().getIsCollection());
                            mBaseSharedPreferences.closeEditor();

                            mBusinessTeacher.setAdapter(mXRecyclerViewAdapter);
                        } else {
                            // Any code other than "1" shows the server's mes text as a toast,
                            // leaving mDatas empty and the adapter unattached.
                            DBLog.showToast(mBusinessBean.getMes(), getActivity());
                        }

                    }
                }
            }
        }, "getBusinessInfo");

    }

    @Override
    public void onItemClick(View view, int position, Object info) {
        // The teacher id is saved to preferences as teacherId and also passed in the bundle as id,
        // along with the name, to TeacherActivity.
        mBaseSharedPreferences = new BaseSharedPreferences(getActivity(), BaseSharedPreferences.UserInfo);
        mBaseSharedPreferences.openEditor();
        mBaseSharedPreferences.editor.putString("teacherId", String.valueOf(mDatas.get(position).getId()));
        mBaseSharedPreferences.closeEditor();
        Bundle bundle = new Bundle();
        bundle.putString("id", String.valueOf(mDatas.get(position).getId()));
        bundle.putString("name", mDatas.get(position).getUserName());
        ActivityUtils.next(getActivity(), TeacherActivity.class, bundle);
    }

    @Override
    public void onXBind(XViewHolder holder, int position, BusinessBean.ResultEntity.TeacherListEntity teacherListEntity) {
        holder.setTextView(R.id.name, teacherListEntity.getUserName());
        // The image address is a fixed prefix followed by the teacher's head image path, loaded
        // into the row's img view by MyApplication.
        MyApplication.getInstance().showImage(
                "http://images.app-cdn.example/" + teacherListEntity.getHeadImageUrl(),
                holder.getImageView(R.id.img));
    }
}
