/*
 * Lets the user rate an order by picking tags from a grid. initData asks the server for the tag
 * list, copies each entry into a GoCommentDetailsBean with its selection flag cleared, appends
 * these to the list the adapter displays, and refreshes the grid. The is flag of each entry in
 * that shared list decides what onViewClicked submits. onViewClicked posts the order id from the
 * intent, the selected tag ids and a comma-joined tag string with the stored cookie, and finishes
 * the screen on success.
 */
package com.weltenor.kemiBear.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.weltenor.kemiBear.R;
import com.weltenor.kemiBear.adapter.GoCommentAdapter;
import com.weltenor.kemiBear.base.BaseActivity;
import com.weltenor.kemiBear.base.BaseSharedPreferences;
import com.weltenor.kemiBear.bean.DefaultBean;
import com.weltenor.kemiBear.bean.GoCommentBean;
import com.weltenor.kemiBear.bean.GoCommentDetailsBean;
import com.weltenor.kemiBear.http.HttpGetDate;
import com.weltenor.kemiBear.utils.DBLog;
import com.loopj.android.http.RequestParams;
import com.socks.library.KLog;

import java.io.UnsupportedEncodingException;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHeader;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoCommentActivity extends BaseActivity {

    private BaseSharedPreferences mBaseSharedPreferences;
    private String cookie;
    @BindView(R.id.toast)
    TextView mToast;
    @BindView(R.id.grid_view_comment)
    GridView mGridViewComment;
    @BindView(R.id.go_comment)
    Button mGoComment;
    private GoCommentBean mGoCommentBean;
    private GoCommentDetailsBean mGoCommentDetailsBean;
    /**
     * Backing list shared with the grid adapter; each successful tag reply appends to it.
     */
    private List<GoCommentDetailsBean> mGoCommentDetailsBeanList = new LinkedList<>();
    /**
     * Scratch list of the selected tags, refilled on every submit.
     */
    private List<GoCommentDetailsBean> mdata = new LinkedList<>();
    private GoCommentAdapter mGoCommentAdapter;
    private DefaultBean mDefaultBean;
    JSONArray commentIds = new JSONArray();//选中标签的id
    private String commentDetails = "";//将标签拼接在一起   以，分割

    @Override
    public void setContent() {
        setContentView(R.layout.activity_go_comment);
        ButterKnife.bind(this);
        mBaseSharedPreferences = new BaseSharedPreferences(getActivity(), BaseSharedPreferences.UserInfo);
        // The cookie is read once, with an empty default; only the submit request sends it, while
        // the tag request passes an empty string.
        cookie = mBaseSharedPreferences.mSharedPreferences.getString(BaseSharedPreferences.COOKIE, "");
    }

    @Override
    public void initData() {
        RequestParams mParams = new RequestParams();
        ByteArrayEntity mEntity = null;
        HttpGetDate.getInstance().selectCommentTag(getActivity(), "", mEntity, "post", mParams, new HttpGetDate.OnHttpDataListener() {
            @Override
            public void getHttpData(int httpCode, Object myobObject, String method) {
                if (method.equals("selectCommentTag")) {
                    if (httpCode == HttpGetDate.HTTP_CODE_SUCCESSFUL) {
                        KLog.json(myobObject.toString());
                        Gson mGson = new Gson();
                        mGoCommentBean = mGson.fromJson(myobObject.toString(), GoCommentBean.class);
                        if (mGoCommentBean.getCode().equals("1")) {
                            for (int i = 0; i < mGoCommentBean.getResult().size(); i++) {
                                mGoCommentDetailsBean = new GoCommentDetailsBean();
                                mGoCommentDetailsBean.setId(mGoCommentBean.getResult().get(i).getId());
                                mGoCommentDetailsBean.setCommentTag(mGoCommentBean.getResult().get(i).getCommentTag());
                                // Every tag starts unselected.
                                mGoCommentDetailsBean.setIs(false);
                                mGoCommentDetailsBeanList.add(mGoCommentDetailsBean);
                            }
                            // The reply handler refreshes the adapter, so initUI must have created
                            // it before this reply arrives.
                            mGoCommentAdapter.notifyDataSetChanged();
                        } else {
                            DBLog.showToast(mGoCommentBean.getMes(), GoCommentActivity.this);
                        }
                    }
                }
            }
        }, "selectCommentTag");
    }

    @Override
    public void initUI() {
        setCenterTitle("评价");
        setRightTitle("", false);
        mGoCommentAdapter = new GoCommentAdapter(this, mGoCommentDetailsBeanList);
        mGridViewComment.setAdapter(mGoCommentAdapter);
    }

    @Override
    public void initEvent() {


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @OnClick(R.id.go_comment)
    public void onViewClicked() {
        // 每次提交都从当前选中的标签重新收集
        mdata.clear();
        commentIds = new JSONArray();
        commentDetails = "";
        for (int i = 0; i < mGoCommentDetailsBeanList.size(); i++) {
            if (mGoCommentDetailsBeanList.get(i).is()) {
                mdata.add(mGoCommentDetailsBeanList.get(i));
            }
        }
        // With nothing selected, a toast is shown and no request is sent.
        if (mdata.size() == 0) {
            DBLog.showToast("请选择评价标签", GoCommentActivity.this);
        } else {
            for (int i = 0; i < mdata.size(); i++) {
                commentIds.put(mdata.get(i).getId());
                // Each tag is followed by a comma, so tags A and B give "A,B,".
                commentDetails += mdata.get(i).getCommentTag() + ",";
            }

            RequestParams mParam = new RequestParams();
            JSONObject jsonObject = new JSONObject();
            try {
                // The order id comes from the starting intent; if the extra is missing,
                // JSONObject.put with a null value removes the key instead of adding it.
                jsonObject.put("orderId", getIntent().getStringExtra("orderId"));
                jsonObject.put("commentIds", commentIds);
                // Drops the trailing comma: "A,B," has length 4, so substring(0, 3) gives "A,B".
                jsonObject.put("commentDetails", commentDetails.trim().substring(0, commentDetails.length() - 1));
                KLog.i("-------->" + commentDetails);
                KLog.i("-------====->" + commentDetails.trim().substring(0, commentDetails.length() - 1));
                ByteArrayEntity mEntity = new ByteArrayEntity(jsonObject.toString().getBytes("UTF-8"));
                mEntity.setContentType(new BasicHeader("Content-Type", "application/json"));
                HttpGetDate.getInstance().toAssessMyAct(getActivity(), cookie, mEntity, "post", mParam, new HttpGetDate.OnHttpDataListener() {
                    @Override
                    public void getHttpData(int httpCode, Object myobObject, String method) {
                        if (method.equals("toAssessMyAct")) {
                            if (httpCode == HttpGetDate.HTTP_CODE_SUCCESSFUL) {
                                KLog.json(myobObject.toString());
                                Gson mGson = new Gson();
                                mDefaultBean = mGson.fromJson(myobObject.toString(), DefaultBean.class);
                                // Code "1" shows the server's message and closes the screen; any
                                // other code shows the message and keeps the screen open so the
                                // user can submit again.
                                if (mDefaultBean.getCode().equals("1")) {
                                    DBLog.showToast(mDefaultBean.getMes(), GoCommentActivity.this);
                                    GoCommentActivity.this.finish();
                                } else {
                                    DBLog.showToast(mDefaultBean.getMes(), GoCommentActivity.this);
                                }
                            }
                        }
                    }
                }, "toAssessMyAct");
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        }
    }
}
