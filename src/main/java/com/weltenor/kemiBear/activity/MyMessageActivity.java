/*
 * Shows the user's messages in a pull-to-refresh list and fetches them ten at a time through
 * HttpGetDate. Each request sends a JSON page/size body with the stored cookie. parseActivity
 * turns each response into maps appended to mdatas, the list the adapter was built on, and records
 * the batch size in dataNum. The callbacks then post a code to myHandler, which stops the spinners
 * and turns pull-to-load on or off. A refresh clears the list and restarts paging. A load-more
 * appends and advances page only after a full batch.
 */
package com.weltenor.kemiBear.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.weltenor.kemiBear.R;
import com.weltenor.kemiBear.adapter.MyMessageAdapter;
import com.weltenor.kemiBear.base.BaseActivity;
import com.weltenor.kemiBear.base.BaseSharedPreferences;
import com.weltenor.kemiBear.bean.MyMessageBean;
import com.weltenor.kemiBear.http.HttpGetDate;
import com.weltenor.kemiBear.views.XListView;
import com.loopj.android.http.RequestParams;
import com.socks.library.KLog;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.LinkedList;

import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.protocol.HTTP;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * @Description 我的消息
 */

public class MyMessageActivity extends BaseActivity implements XListView.IXListViewListener {

    @BindView(R.id.xListView_message)
    XListView mXListViewMessage;
    private MyMessageAdapter mMyMessageAdapter;
    private MyMessageBean mMyMessageBean;
    /**
     * Index of the next page onLoadMore asks for. A refresh fetches page 0 and sets this to 1. For
     * example, a full load of 10 raises it to 2, and a short load leaves it unchanged and disables
     * pull-to-load.
     */
    private int page=1;
    /**
     * Shared row list: the adapter was built on it, onRefresh clears it, and parseActivity appends
     * to it.
     */
    public LinkedList<HashMap<String, Object>> mdatas = new LinkedList<>();
    /**
     * Size of the last parsed batch, or 0 when the response code is not "1". A value of exactly 10
     * (the requested size) means more pages may follow.
     */
    public int dataNum;
    private String cookie;
    private BaseSharedPreferences mBaseSharedPreferences;
    @BindView(R.id.message)
    TextView mMessage;
    @BindView(R.id.hint)
    RelativeLayout mHint;
    /**
     * The no-argument Handler attaches to the looper of the thread that constructs the activity.
     * Request callbacks post UI changes here as message codes instead of touching the list
     * directly.
     */
    @SuppressLint("HandlerLeak")
    private Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // A failed request only stops the spinners and disables pull-to-load. It does not
                // notify the adapter, because the data did not change.
                case 0:
                    mXListViewMessage.stopRefresh();
                    mXListViewMessage.stopLoadMore();
                    mXListViewMessage.setPullLoadEnable(false);
                    break;
                // Codes 1 and 4 follow a full batch of 10, so pull-to-load stays enabled.
                case 1://刷新
                    mXListViewMessage.stopRefresh();
                    mXListViewMessage.stopLoadMore();
                    mXListViewMessage.setPullLoadEnable(true);
                    mMyMessageAdapter.notifyDataSetChanged();
                    break;
                case 2://刷新到最新
                    mXListViewMessage.stopRefresh();
                    mXListViewMessage.stopLoadMore();
                    mXListViewMessage.setPullLoadEnable(false);
                    mMyMessageAdapter.notifyDataSetChanged();
                    break;
                case 3://刷新没有数据
                    mXListViewMessage.stopRefresh();
                    mXListViewMessage.stopLoadMore();
                    mXListViewMessage.setPullLoadEnable(false);
                    mMyMessageAdapter.notifyDataSetChanged();
                    break;
                case 4://加载
                    mXListViewMessage.stopRefresh();
                    mXListViewMessage.stopLoadMore();
                    mXListViewMessage.setPullLoadEnable(true);
                    mMyMessageAdapter.notifyDataSetChanged();
                    break;
                case 5://加载到最后
                    mXListViewMessage.stopRefresh();
                    mXListViewMessage.stopLoadMore();
                    mXListViewMessage.setPullLoadEnable(false);
                    mMyMessageAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };
    @Override
    public void setContent() {
        setContentView(R.layout.activity_my_message);
        ButterKnife.bind(this);
        mBaseSharedPreferences=new BaseSharedPreferences(getActivity(),BaseSharedPreferences.UserInfo);
        // Read once, with "" as the default. The same cookie string goes with every request made
        // by this screen.
        cookie=mBaseSharedPreferences.mSharedPreferences.getString(BaseSharedPreferences.COOKIE,"");
    }

    @Override
    public void initData() {
        // The first load reuses the pull-to-refresh path.
        onRefresh();
    }

    @Override
    public void initUI() {
        setCenterTitle("消息");
        setRightTitle("", false);
        mMessage.setText("您还没有信息通知~");
        // The adapter gets mdatas itself, so the rows parseActivity adds become the adapter's
        // data.
        mMyMessageAdapter = new MyMessageAdapter(getActivity(), mdatas);
        mXListViewMessage.setAdapter(mMyMessageAdapter);
        // Pull-to-load starts enabled, and the handler later switches it on or off after each
        // response.
        mXListViewMessage.setPullLoadEnable(true);
        mXListViewMessage.setPullRefreshEnable(true);
        mXListViewMessage.setXListViewListener(this);
        mXListViewMessage.setDividerHeight(0);
        mXListViewMessage.setCacheColorHint(0);
    }

    @Override
    public void initEvent() {

    }

    /**
     * @Description 刷新数据
     */
    @Override
    public void onRefresh() {
        RequestParams mParamActivity = new RequestParams();
        ByteArrayEntity entity1 = null;
        JSONObject jsonObject = new JSONObject();
        try {
            // A refresh always asks for page 0 with the number 0, while onLoadMore sends page as a
            // string.
            jsonObject.put("page", 0);
            jsonObject.put("size", 10);
            KLog.json(jsonObject.toString());
            // The JSON text is sent as a UTF-8 byte body labelled application/json. getBytes with
            // a charset name forces the checked UnsupportedEncodingException handled below.
            entity1 = new ByteArrayEntity(
                    jsonObject.toString().getBytes("UTF-8"));
            entity1.setContentType(new BasicHeader(HTTP.CONTENT_TYPE,
                    "application/json"));
            // The listener accepts only a callback whose method is "getPageMessage" and whose code
            // equals HTTP_CODE_SUCCESSFUL. Any other callback takes the failure branch.
            HttpGetDate.getInstance().getPageMessage(getActivity(),cookie,entity1,"post",
                    mParamActivity, new HttpGetDate.OnHttpDataListener() {

                        @Override
                        public void getHttpData(int httpCode, Object myobObject,
                                                String method) {
                            // A nonzero httpCode leaves the old list and only stops the spinners
                            // (message 0).
                            if(method.equals("getPageMessage") && (httpCode == HttpGetDate.HTTP_CODE_SUCCESSFUL)){
                                KLog.json(myobObject.toString());
                                // Clearing must come before parsing because parseActivity appends.
                                // Otherwise refreshed rows would follow the old ones.
                                mdatas.clear();
                                page = 1;
                                parseActivity(myobObject.toString());
                                // If the response code is not "1", dataNum is 0, so the hint
                                // shows and paging stops.
                                if(dataNum==0){
                                    mHint.setVisibility(View.VISIBLE);
                                }else{
                                    mHint.setVisibility(View.GONE);
                                }
                                // For example, 10 rows means a full page, so message 1 keeps
                                // pull-to-load on. With 7 rows, message 2 turns it off, since no
                                // further page is expected.
                                if(dataNum == 10){//刷新成功，没到最后
                                    Message msg = myHandler.obtainMessage();
                                    msg.what = 1;
                                    myHandler.sendMessage(msg);
                                }else if(dataNum < 10){//刷新没有了新数据
                                    Message msg = myHandler.obtainMessage();
                                    msg.what = 2;
                                    myHandler.sendMessage(msg);
                                }else if(dataNum < 10){
                                    Message msg = myHandler.obtainMessage();
                                    msg.what = 3;//刷新没有更多数据
                                    myHandler.sendMessage(msg);
                                }
                                mMyMessageAdapter.refreshData(mdatas);
                            }else{
                                Message msg = myHandler.obtainMessage();
                                msg.what = 0;
                                myHandler.sendMessage(msg);
                            }

                        }
                    }, "getPageMessage");
        } catch (JSONException e1) {
            e1.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * @Description 加载更多
     */
    @Override
    public void onLoadMore() {
        RequestParams mParamActivity = new RequestParams();
        ByteArrayEntity entity1 = null;
        JSONObject jsonObject = new JSONObject();
        try {
            // Requests the page index that the last full batch advanced to, starting at 1 after a
            // refresh.
            jsonObject.put("page",String.valueOf(page));
            jsonObject.put("size",10);
            entity1 = new ByteArrayEntity(
                    jsonObject.toString().getBytes("UTF-8"));
            entity1.setContentType(new BasicHeader(HTTP.CONTENT_TYPE,
                    "application/json"));
            HttpGetDate.getInstance().getPageMessage(getActivity(),cookie,entity1,"post", mParamActivity,
                    new HttpGetDate.OnHttpDataListener() {
                        @Override
                        public void getHttpData(int httpCode, Object myobObject,
                                                String method) {
                            // Unlike onRefresh, this path does not clear mdatas, so the new batch
                            // is appended after the rows already shown.
                            if(method.equals("getPageMessage") && (httpCode == HttpGetDate.HTTP_CODE_SUCCESSFUL)){
                                parseActivity(myobObject.toString());
                                // page only advances after a full batch. A short batch leaves it
                                // unchanged, and message 5 disables pull-to-load.
                                if(dataNum == 10){//加载成功，没到最后
                                    page++;
                                    Message msg = myHandler.obtainMessage();
                                    msg.what = 4;
                                    myHandler.sendMessage(msg);
                                }else{
                                    Message msg = myHandler.obtainMessage();
                                    msg.what = 5;//没有更多数据
                                    myHandler.sendMessage(msg);
                                }
                                mMyMessageAdapter.refreshData(mdatas);
                            }else{
                                Message msg = myHandler.obtainMessage();
                                msg.what = 0;
                                myHandler.sendMessage(msg);
                            }

                        }
                    }, "getPageMessage");
        } catch (JSONException e1) {
            e1.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
    /**
     *@Description 解析返回数据
     */
    public void parseActivity(String json){
        // Gson maps the response onto MyMessageBean. On code "1", each result item becomes one
        // HashMap with ten keys, appended to mdatas in response order, and dataNum is set to the
        // item count. Any other code sets dataNum to 0 and shows the bean's mes text in a short
        // toast.
        Gson gson = new Gson();
        mMyMessageBean = gson.fromJson(json, MyMessageBean.class);
        if(mMyMessageBean.getCode().equals("1")){
            dataNum = mMyMessageBean.getResult().size();
            for (int i = 0; i < dataNum; i++) {
                HashMap<String, Object> tempHashMap = new HashMap<String, Object>();
                // id and userId are stored as strings through String.valueOf. The other eight
                // values are stored exactly as their getters return them.
                tempHashMap.put("id", String.valueOf(mMyMessageBean.getResult().get(i).getId()));
                tempHashMap.put("userId",String.valueOf(mMyMessageBean.getResult().get(i).getUserId()));
                tempHashMap.put("collectionType",mMyMessageBean.getResult().get(i).getCollectionType());
                tempHashMap.put("commentModelId", mMyMessageBean.getResult().get(i).getCommentModelId());
                tempHashMap.put("detail", mMyMessageBean.getResult().get(i).getDetail());
                tempHashMap.put("status", mMyMessageBean.getResult().get(i).getStatus());
                tempHashMap.put("createTime", mMyMessageBean.getResult().get(i).getCreateTime());
                tempHashMap.put("image", mMyMessageBean.getResult().get(i).getImage());
                tempHashMap.put("type", mMyMessageBean.getResult().get(i).getType());
                tempHashMap.put("desId", mMyMessageBean.getResult().get(i).getDesId());
                mdatas.add(tempHashMap);
            }
        }else{
            dataNum = 0;
            Toast.makeText(getActivity(),mMyMessageBean.getMes(), Toast.LENGTH_SHORT).show();
        }
    }

}
