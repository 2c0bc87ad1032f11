/*
 * Lists the user's tasks in a RecyclerView driven by an XRecyclerViewAdapter that initUI
 * configures on the mDatas list. initData posts the selectMyALLTask request with the stored cookie
 * and no body. It copies three fields of each result into XRecycleTaskListBean rows appended to
 * mDatas, then switches between the empty hint and the list. Pull-to-refresh calls removeAll and
 * repeats initData. Tapping a row opens TaskListActivity with that task's id and name.
 */
package com.weltenor.kemiBear.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.weltenor.kemiBear.R;
import com.weltenor.kemiBear.app.ActivityUtils;
import com.weltenor.kemiBear.base.BaseActivity;
import com.weltenor.kemiBear.base.BaseSharedPreferences;
import com.weltenor.kemiBear.bean.FatherTaskBean;
import com.weltenor.kemiBear.bean.XRecycleTaskListBean;
import com.weltenor.kemiBear.http.HttpGetDate;
import com.weltenor.kemiBear.utils.DBLog;
import com.weltenor.kemiBear.utils.ShowDialog;
import com.loopj.android.http.RequestParams;
import com.taldevex.adapter.XBaseAdapter;
import com.taldevex.adapter.XRecyclerViewAdapter;
import com.taldevex.holder.XViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.ByteArrayEntity;

/**
 *
 * @Description 我的任务
 */

public class MyTaskActivity extends BaseActivity implements XBaseAdapter.OnXBindListener<XRecycleTaskListBean>, XBaseAdapter.LoadListener, XBaseAdapter.OnItemClickListener {


    private List<XRecycleTaskListBean> mDatas = new ArrayList<>();
    /**
     * Not bound by annotation. initUI looks it up by id, and the request callback sets its
     * visibility and adapter.
     */
    RecyclerView mIdRecyclerview;
    private XRecyclerViewAdapter<XRecycleTaskListBean> mXRecyclerViewAdapter;
    private BaseSharedPreferences mBaseSharedPreferences;
    private String cookie;
    private FatherTaskBean mFatherTaskBean;
    @BindView(R.id.hint)
    RelativeLayout mHint;

    @Override
    public void setContent() {
        setContentView(R.layout.activity_my_task);
        ButterKnife.bind(this);
        mBaseSharedPreferences=new BaseSharedPreferences(getActivity(),BaseSharedPreferences.UserInfo);
        cookie=mBaseSharedPreferences.mSharedPreferences.getString(BaseSharedPreferences.COOKIE,"");
        // The adapter is built empty here. initUI attaches the data list, layout and listeners,
        // and the request callback uses it, so it has to exist before either runs.
        mXRecyclerViewAdapter = new XRecyclerViewAdapter<XRecycleTaskListBean>();
    }

    @Override
    public void initData() {
        ShowDialog.showDialog(getActivity(),"加载中...",true,null);
        RequestParams mParamActivity = new RequestParams();
        ByteArrayEntity entity1 = null;
        // entity1 is null, so the request carries no JSON body, only the cookie and empty params.
        HttpGetDate.getInstance().selectMyALLTask(getActivity(),cookie,entity1,"post",
                mParamActivity, new HttpGetDate.OnHttpDataListener() {

                    @Override
                    public void getHttpData(int httpCode, Object myobObject,
                                            String method) {
                        // The loading dialog and both spinners close on a failure as well.
                        if(method.equals("selectMyALLTask") && (httpCode == HttpGetDate.HTTP_CODE_SUCCESSFUL)){
                            ShowDialog.dissmiss();
                            mXRecyclerViewAdapter.refreshComplete(3);
                            mXRecyclerViewAdapter.loadMoreComplete(2);
                            Gson gson = new Gson();
                            mFatherTaskBean=gson.fromJson(myobObject.toString(),FatherTaskBean.class);
                            // A code other than "1" leaves the list unchanged and shows the
                            // response's mes text.
                            if (mFatherTaskBean.getCode().equals("1")){
                                // With zero results, the list is hidden behind the hint. Otherwise
                                // the hint is hidden.
                                if(mFatherTaskBean.getResult().size()==0){
                                    mHint.setVisibility(View.VISIBLE);
                                    mIdRecyclerview.setVisibility(View.GONE);
                                }else{
                                    mHint.setVisibility(View.GONE);
                                    mIdRecyclerview.setVisibility(View.VISIBLE);
                                }
                                // Only end time, id and name are copied. These are the fields
                                // onXBind and onItemClick read.
                                for(int i=0;i<mFatherTaskBean.getResult().size();i++){
                                    XRecycleTaskListBean xRecycleTaskListBean=new XRecycleTaskListBean();
                                    xRecycleTaskListBean.setActivityEndTime(mFatherTaskBean.getResult().get(i).getActivityEndTime());
                                    xRecycleTaskListBean.setActivityId(mFatherTaskBean.getResult().get(i).getActivityId());
                                    xRecycleTaskListBean.setActivityName(mFatherTaskBean.getResult().get(i).getActivityName());
                                    mDatas.add(xRecycleTaskListBean);
                                }
                                mIdRecyclerview.setAdapter(mXRecyclerViewAdapter);
                            }else{
                                DBLog.showToast(mFatherTaskBean.getMes(),MyTaskActivity.this);
                            }
                        }else{
                            ShowDialog.dissmiss();
                            mXRecyclerViewAdapter.refreshComplete(3);
                            mXRecyclerViewAdapter.loadMoreComplete(2);
                        }

                    }
                }, "selectMyALLTask");
    }

    @Override
    public void initUI() {
        setCenterTitle("我的任务");
        setRightTitle("", false);
        mIdRecyclerview= (RecyclerView) getId(R.id.id_recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mIdRecyclerview.setLayoutManager(linearLayoutManager);
        // Pull-to-refresh is on and load-more is off. That is why onLoadMore has no body.
        mXRecyclerViewAdapter.initXData(mDatas).addRecyclerView(mIdRecyclerview).setLayoutId(R.layout.mytask_list_item).setRefreshProgressStyle(14)
                .setLoadingMoreProgressStyle(7).onXBind(this).setOnItemClickListener(this)
                .setPullRefreshEnabled(true).setLoadingMoreEnabled(false).setRefreshing(true).setLoadListener(this);
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void onRefresh() {
        // Calls removeAll on the adapter, then reruns the same request initData sends.
        mXRecyclerViewAdapter.removeAll();
        initData();
    }

    @Override
    public void onLoadMore() {
    }

    /**
     * position indexes mDatas directly. The bundle keys "activityId" and "activityName" are what
     * TaskListActivity receives.
     */
    @Override
    public void onItemClick(View view, int position, Object info) {
        Bundle bundle=new Bundle();
        bundle.putInt("activityId",mDatas.get(position).getActivityId());
        bundle.putString("activityName",mDatas.get(position).getActivityName());
        ActivityUtils.next(this,TaskListActivity.class,bundle);
    }

    @Override
    public void onXBind(XViewHolder holder, int position, XRecycleTaskListBean myTaskListBean) {
        holder.setTextView(R.id.task_name,myTaskListBean.getActivityName());
        holder.setTextView(R.id.task_time,"任务结束时间:"+myTaskListBean.getActivityEndTime());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

}
