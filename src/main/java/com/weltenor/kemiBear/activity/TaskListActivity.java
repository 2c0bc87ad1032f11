/*
 * Shows up to three tasks of one activity, fetched from the server, in a vertical list with a rank
 * badge and a completed state on each row. It also has a button that opens the activity's web
 * page. The activity id and name come from intent extras, and the session cookie comes from shared
 * preferences; both feed the request. initData and onResume each post the activity id as JSON,
 * parse the reply into ChildTaskBean, copy at most three results into mDatas, and attach the
 * adapter that initUI set up over mDatas. onXBind draws each row, and onItemClick opens the tapped
 * task's details.
 */
package com.weltenor.kemiBear.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.weltenor.kemiBear.R;
import com.weltenor.kemiBear.app.ActivityUtils;
import com.weltenor.kemiBear.base.BaseActivity;
import com.weltenor.kemiBear.base.BaseSharedPreferences;
import com.weltenor.kemiBear.bean.ChildTaskBean;
import com.weltenor.kemiBear.bean.XRecycleOnLineTaskBean;
import com.weltenor.kemiBear.http.HttpAddress;
import com.weltenor.kemiBear.http.HttpGetDate;
import com.weltenor.kemiBear.utils.DBLog;
import com.weltenor.kemiBear.utils.ShowDialog;
import com.loopj.android.http.RequestParams;
import com.taldevex.adapter.XBaseAdapter;
import com.taldevex.adapter.XRecyclerViewAdapter;
import com.taldevex.holder.XViewHolder;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHeader;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 任务列表
 */
public class TaskListActivity extends BaseActivity implements XBaseAdapter.OnXBindListener<XRecycleOnLineTaskBean>, XBaseAdapter.LoadListener, XBaseAdapter.OnItemClickListener {
    @BindView(R.id.task_recyclerview)
    RecyclerView mTaskRecyclerview;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.off_line_task_name)
    TextView mOffLineTaskName;
    @BindView(R.id.off_line_task_details)
    Button mOffLineTaskDetails;
    /**
     * Defaults to 0 when the intent has no "activityId" extra; it is sent in every request and
     * used in the details URL.
     */
    private int activityId;
    private ChildTaskBean mChildTaskBean;
    private String activityName;
    private XRecyclerViewAdapter mXRecyclerViewAdapter;
    /**
     * Handed to the adapter through initXData; the fetch callbacks fill it, and onItemClick
     * indexes into it by row position.
     */
    private List<XRecycleOnLineTaskBean> mDatas = new ArrayList<>();
    private BaseSharedPreferences mBaseSharedPreferences;
    /**
     * Session cookie sent with each request; it is an empty string when none is stored.
     */
    private String cookie;

    @Override
    public void setContent() {
        setContentView(R.layout.activity_task_list);
        // Fills the @BindView fields, which initUI and the fetch callbacks then use.
        ButterKnife.bind(this);
        activityId = getIntent().getIntExtra("activityId", 0);
        activityName = getIntent().getStringExtra("activityName");
        mBaseSharedPreferences = new BaseSharedPreferences(getActivity(), BaseSharedPreferences.UserInfo);
        cookie = mBaseSharedPreferences.mSharedPreferences.getString(BaseSharedPreferences.COOKIE, "");
        // Created here but configured in initUI; the fetch callbacks also report refresh and
        // load-more completion to it.
        mXRecyclerViewAdapter = new XRecyclerViewAdapter();
    }

    @Override
    public void initData() {

        RequestParams mParamActivity = new RequestParams();
        final JSONObject jsonObject = new JSONObject();
        //加载的圆形动画
        ShowDialog.showDialog(getActivity(), "加载中...", true, null);
        try {
            jsonObject.put("activityId", activityId);
            // The body is the JSON text as UTF-8 bytes; for example, activityId 12 gives
            // {"activityId":12}.
            ByteArrayEntity entity = new ByteArrayEntity(jsonObject.toString().getBytes("UTF-8"));
            entity.setContentType(new BasicHeader("Content-Type",
                    "application/json"));

            // The tag passed as the last argument comes back as the callback's type, which is
            // checked before the reply is handled.
            HttpGetDate.getInstance().selectMyActivityTask(getActivity(), cookie, entity, "post", mParamActivity, new HttpGetDate.OnHttpDataListener() {
                @Override
                public void getHttpData(int mCode, Object myobObject, String type) {
                    if (type.equals("selectMyActivityTask")) {
                        // A nonzero code closes the loading dialog too, in the else branch.
                        if (mCode == HttpGetDate.HTTP_CODE_SUCCESSFUL) {
                            //数据获取或请求完成关闭圆形动画
                            ShowDialog.dissmiss();
                            mXRecyclerViewAdapter.refreshComplete(3);
                            mXRecyclerViewAdapter.loadMoreComplete(2);
                            Gson gson = new Gson();
                            // The string form of the response object is parsed as JSON into
                            // ChildTaskBean.
                            mChildTaskBean = gson.fromJson(myobObject.toString(), ChildTaskBean.class);
                            // Code "1" means the result list is usable; any other code shows the
                            // server's message as a toast and leaves mDatas unchanged.
                            if (mChildTaskBean.getCode().equals("1")) {
                                // Caps the list at three rows: a result of 5 tasks keeps indices 0
                                // to 2, and a result of 2 keeps both.
                                if (mChildTaskBean.getResult().size() <= 3) {
                                    for (int i = 0; i < mChildTaskBean.getResult().size(); i++) {
                                        XRecycleOnLineTaskBean xRecycleOnLineTaskBean = new XRecycleOnLineTaskBean();
                                        xRecycleOnLineTaskBean.setIsComplete(mChildTaskBean.getResult().get(i).getIsComplete());
                                        xRecycleOnLineTaskBean.setTaskId(mChildTaskBean.getResult().get(i).getTaskId());
                                        xRecycleOnLineTaskBean.setTaskTitle(mChildTaskBean.getResult().get(i).getTaskTitle());
                                        // Appended without clearing first; onResume is the path
                                        // that clears mDatas before refilling it.
                                        mDatas.add(xRecycleOnLineTaskBean);
                                    }
                                } else {
                                    for (int i = 0; i < 3; i++) {
                                        XRecycleOnLineTaskBean xRecycleOnLineTaskBean = new XRecycleOnLineTaskBean();
                                        xRecycleOnLineTaskBean.setIsComplete(mChildTaskBean.getResult().get(i).getIsComplete());
                                        xRecycleOnLineTaskBean.setTaskId(mChildTaskBean.getResult().get(i).getTaskId());
                                        xRecycleOnLineTaskBean.setTaskTitle(mChildTaskBean.getResult().get(i).getTaskTitle());
                                        mDatas.add(xRecycleOnLineTaskBean);
                                    }
                                }

                                // The adapter is attached only after mDatas is filled, so the list
                                // renders the copied tasks.
                                mTaskRecyclerview.setAdapter(mXRecyclerViewAdapter);
                            } else {
                                DBLog.showToast(mChildTaskBean.getMes(), TaskListActivity.this);
                            }
                        } else {
                            ShowDialog.dissmiss();
                            mXRecyclerViewAdapter.refreshComplete(3);
                            mXRecyclerViewAdapter.loadMoreComplete(2);
                        }
                    }
                }
            }, "selectMyActivityTask");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void initUI() {
        // The title stays on one line no wider than 10 ems, and longer names end in an ellipsis.
        mTvTitle.setMaxEms(10);
        mTvTitle.setSingleLine();
        mTvTitle.setEllipsize(TextUtils.TruncateAt.END);
        setCenterTitle(activityName);
        setRightTitle("", false);
        mOffLineTaskName.setText(activityName);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mTaskRecyclerview.setLayoutManager(linearLayoutManager);
        // Pull refresh and load more are both disabled here, so the registered onRefresh and
        // onLoadMore have nothing to do.
        mXRecyclerViewAdapter.initXData(mDatas)  //设置数据
                .addRecyclerView(mTaskRecyclerview) //添加到哪个RecyclerView显示
                .setLayoutId(R.layout.online_task_list_item)  //填充数据布局
                .setRefreshProgressStyle(22)  //默认显示样式
                .setLoadingMoreProgressStyle(7)
                .onXBind(this)
                .setOnItemClickListener(this)
                .setPullRefreshEnabled(false)
                .setLoadingMoreEnabled(false)
                .setRefreshing(true)
                .setLoadListener(this);  //数据加载监听

    }

    @Override
    public void initEvent() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @OnClick(R.id.off_line_task_details)
    public void onClick() {
        //活动详情
        Bundle bundle = new Bundle();
        // For activityId 12, this opens HTTP_H5 followed by "activityInfo/12" in
        // WebActivityDetailsActivity.
        bundle.putString("url", HttpAddress.HTTP_H5 + "activityInfo/" + activityId);
        ActivityUtils.next(this, WebActivityDetailsActivity.class, bundle);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onItemClick(View view, int position, Object info) {
        //点击任务详情
        Bundle bundle = new Bundle();
        // The position indexes mDatas directly, which holds because the adapter renders rows from
        // that same list in the same order.
        bundle.putInt("taskId", mDatas.get(position).getTaskId());
        bundle.putString("isComplete", mDatas.get(position).getIsComplete());
        ActivityUtils.next(this, WebTaskDetailsActivity.class, bundle);
    }

    // 此处为adapter绑定数据
    @Override
    public void onXBind(XViewHolder holder, int position, XRecycleOnLineTaskBean xRecycleOnLineTaskBean) {
        holder.setTextView(R.id.online_task_name, xRecycleOnLineTaskBean.getTaskTitle());
        // Rank badge: row 0 gets one, row 1 gets two, and every later row gets three.
        if (position == 0) {
            holder.getImageView(R.id.sort_order).setImageDrawable(getResources().getDrawable(R.mipmap.one));
        } else if (position == 1) {
            holder.getImageView(R.id.sort_order).setImageDrawable(getResources().getDrawable(R.mipmap.two));
        } else {
            holder.getImageView(R.id.sort_order).setImageDrawable(getResources().getDrawable(R.mipmap.three));
        }
        // Only "1" counts as complete, which turns the state label gray and sets its text to 已完成;
        // other values leave the label as the layout defines it.
        if (xRecycleOnLineTaskBean.getIsComplete().equals("1")) {
            holder.getTextView(R.id.one_line_task_state).setBackgroundDrawable(getResources().getDrawable(R.drawable.task_gray_background));
            holder.getTextView(R.id.one_line_task_state).setText("已完成");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches each time the activity resumes, including on return from the detail screens;
        // unlike initData, it shows no loading dialog.
        RequestParams mParamActivity = new RequestParams();
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("activityId", activityId);
            ByteArrayEntity entity = new ByteArrayEntity(jsonObject.toString().getBytes("UTF-8"));
            entity.setContentType(new BasicHeader("Content-Type",
                    "application/json"));

            HttpGetDate.getInstance().selectMyActivityTask(getActivity(), cookie, entity, "post", mParamActivity, new HttpGetDate.OnHttpDataListener() {
                @Override
                public void getHttpData(int mCode, Object myobObject, String type) {
                    if (type.equals("selectMyActivityTask")) {
                        if (mCode == HttpGetDate.HTTP_CODE_SUCCESSFUL) {
                            // Cleared only on a successful response, so a failed refetch keeps the
                            // rows already shown.
                            mDatas.clear();
                            mXRecyclerViewAdapter.refreshComplete(3);
                            mXRecyclerViewAdapter.loadMoreComplete(2);
                            Gson gson = new Gson();
                            mChildTaskBean = gson.fromJson(myobObject.toString(), ChildTaskBean.class);
                            if (mChildTaskBean.getCode().equals("1")) {

                                // Applies the same three-row cap as initData; for example, 4
                                // results keep indices 0 to 2.
                                if (mChildTaskBean.getResult().size() <= 3) {
                                    for (int i = 0; i < mChildTaskBean.getResult().size(); i++) {
                                        XRecycleOnLineTaskBean xRecycleOnLineTaskBean = new XRecycleOnLineTaskBean();
                                        xRecycleOnLineTaskBean.setIsComplete(mChildTaskBean.getResult().get(i).getIsComplete());
                                        xRecycleOnLineTaskBean.setTaskId(mChildTaskBean.getResult().get(i).getTaskId());
                                        xRecycleOnLineTaskBean.setTaskTitle(mChildTaskBean.getResult().get(i).getTaskTitle());
                                        mDatas.add(xRecycleOnLineTaskBean);
                                    }
                                } else {
                                    for (int i = 0; i < 3; i++) {
                                        XRecycleOnLineTaskBean xRecycleOnLineTaskBean = new XRecycleOnLineTaskBean();
                                        xRecycleOnLineTaskBean.setIsComplete(mChildTaskBean.getResult().get(i).getIsComplete());
                                        xRecycleOnLineTaskBean.setTaskId(mChildTaskBean.getResult().get(i).getTaskId());
                                        xRecycleOnLineTaskBean.setTaskTitle(mChildTaskBean.getResult().get(i).getTaskTitle());
                                        mDatas.add(xRecycleOnLineTaskBean);
                                    }
                                }
                                // Reattaching the adapter makes the list redraw from the refilled
                                // mDatas.
                                mTaskRecyclerview.setAdapter(mXRecyclerViewAdapter);
                            } else {
                                DBLog.showToast(mChildTaskBean.getMes(), TaskListActivity.this);
                            }
                        }
                    }
                }
            }, "selectMyActivityTask");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
