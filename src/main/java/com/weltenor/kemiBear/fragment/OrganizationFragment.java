/*
 * Lazily loads the user's collected organizations, collection type 3, ten per page, sending the
 * cookie stored in shared preferences. lazyLoad reads the cookie, finds the views, wires the list
 * and its adapter to mdatas, and calls onRefresh when isInit is set. onRefresh asks for page 0,
 * replaces the rows, resets page to 1 and shows the empty hint when no rows arrive. onLoadMore
 * asks for the stored page and appends. Both post codes to myHandler, which stops the list's
 * indicators and switches pull-to-load; failed replies post code 0.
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
import com.weltenor.kemiBear.bean.OrganizationBean;
import com.weltenor.kemiBear.http.HttpGetDate;
import com.weltenor.kemiBear.views.XListView;
import com.weltenor.kemiBear.utils.DBLog;
import com.loopj.android.http.RequestParams;
import com.socks.library.KLog;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.LinkedList;

import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHeader;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 机构
 *
 */
public class OrganizationFragment extends LazyLoadFragment implements XListView.IXListViewListener {

    /**
     * These three views are null until lazyLoad looks them up; requests only start after that.
     */
    XListView mXListViewCollect;
    RelativeLayout mHint;
    TextView mMessage;
    private OrganizationBean mOrganizationBean;
    private CollectAdapter mCollectAdapter;
    /**
     * Next page for onLoadMore. It is reset to 1 by a successful refresh and increased only after
     * a full page of 10.
     */
    private int page = 1;
    public int dataNum;
    /**
     * Shared with the adapter. onRefresh clears it on success, and parseActivity appends to it.
     */
    public LinkedList<HashMap<String, Object>> mdatas = new LinkedList<>();
    /**
     * Read once in lazyLoad; an empty string if no cookie was stored.
     */
    private String cookie;
    private BaseSharedPreferences mBaseSharedPreferences;
    @Override
    protected int setContentView() {
        return R.layout.fragment_collect;
    }

    @Override
    protected void lazyLoad() {
        mBaseSharedPreferences = new BaseSharedPreferences(getActivity(), BaseSharedPreferences.UserInfo);
        cookie = mBaseSharedPreferences.mSharedPreferences.getString(BaseSharedPreferences.COOKIE, "");
        mMessage = (TextView) findViewById(R.id.message);
        // Text shown in the hint layout when a refresh returns no rows.
        mMessage.setText("您还没有收藏内容~");
        mHint = (RelativeLayout) findViewById(R.id.hint);
        mXListViewCollect = (XListView) findViewById(R.id.xListView_collect);
        mCollectAdapter = new CollectAdapter(getActivity(), mdatas);
        mXListViewCollect.setAdapter(mCollectAdapter);
        mXListViewCollect.setPullLoadEnable(true);
        // Both pulls call back into this class through setXListViewListener: down into onRefresh,
        // up into onLoadMore.
        mXListViewCollect.setPullRefreshEnable(true);
        mXListViewCollect.setXListViewListener(this);
        mXListViewCollect.setDividerHeight(0);
        mXListViewCollect.setCacheColorHint(0);
        // Without isInit set, no request is made here and the list stays empty.
        if(isInit){
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        RequestParams mParamActivity = new RequestParams();
        //添加参数
        JSONObject jsonObject = new JSONObject();
        try {
            // The first page is sent as number 0, while onLoadMore sends the page as a string.
            jsonObject.put("page", 0);
            jsonObject.put("size", 10);
            // Matches the "type" value of "3" that parseActivity stores in each row.
            jsonObject.put("collectionType", 3);
            ByteArrayEntity entity1 = new ByteArrayEntity(jsonObject.toString().getBytes("UTF-8"));
            entity1.setContentType(new BasicHeader("Content-Type", "application/json"));
            HttpGetDate.getInstance().collection(getActivity(), cookie, entity1, "post", mParamActivity, new HttpGetDate.OnHttpDataListener() {
                @Override
                public void getHttpData(int httpCode, Object myobObject, String method) {
                    if (method.equals("collection")) {
                        if (httpCode == HttpGetDate.HTTP_CODE_SUCCESSFUL) {
                            KLog.json(myobObject.toString());
                            mdatas.clear();
                            page = 1;
                            parseActivity(myobObject.toString());
                            // A successful empty reply shows the hint. For example, code "1" with
                            // an empty result gives dataNum 0, the hint becomes visible, and code
                            // 2 disables pull-to-load. If the server code is not "1", dataNum is
                            // the previous count.
                            if (dataNum == 0) {
                                mHint.setVisibility(View.VISIBLE);
                            } else {
                                mHint.setVisibility(View.GONE);
                            }
                            // Exactly 10 rows post code 1, which keeps pull-to-load enabled. Fewer
                            // rows post code 2, which disables it.
                            if (dataNum == 10) {
                                Message msg = myHandler.obtainMessage();
                                msg.what = 1;
                                myHandler.sendMessage(msg);
                            } else if (dataNum < 10) {
                                Message msg = myHandler.obtainMessage();
                                msg.what = 2;
                                myHandler.sendMessage(msg);
                            } else if (dataNum < 10) {
                                Message msg = myHandler.obtainMessage();
                                msg.what = 3;
                                myHandler.sendMessage(msg);
                            }
                            mCollectAdapter.refreshData(mdatas);
                        } else {
                            // A failed refresh leaves the rows as they were. Code 0 stops both
                            // indicators and disables pull-to-load.
                            myHandler.sendEmptyMessage(0);
                        }

                    }
                }
            }, "collection");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadMore() {
        RequestParams mParamActivity = new RequestParams();
        //添加参数
        JSONObject jsonObject = new JSONObject();
        try {
            // For example, right after a refresh this sends "1".
            jsonObject.put("page", String.valueOf(page));
            jsonObject.put("size", 10);
            jsonObject.put("collectionType", 3);
            ByteArrayEntity entity1 = new ByteArrayEntity(jsonObject.toString().getBytes("UTF-8"));
            entity1.setContentType(new BasicHeader("Content-Type", "application/json"));
            HttpGetDate.getInstance().collection(getActivity(), cookie, entity1, "post", mParamActivity, new HttpGetDate.OnHttpDataListener() {
                @Override
                public void getHttpData(int httpCode, Object myobObject, String method) {
                    if (method.equals("collection")) {
                        if (httpCode == HttpGetDate.HTTP_CODE_SUCCESSFUL) {
                            parseActivity(myobObject.toString());
                            if (dataNum == 10) {
                                // Only a full page advances the index. A short page posts code 5
                                // and turns loading off.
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
                            // Same handling as a failed refresh: the rows are kept and loading is
                            // disabled.
                            myHandler.sendEmptyMessage(0);
                        }

                    }
                }
            }, "collection");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Deserializes with Gson into OrganizationBean. A code of "1" means success, and each result
     * becomes a HashMap appended to mdatas. Otherwise the server message is shown as a toast, and
     * both mdatas and dataNum keep their old values.
     */
    public void parseActivity(String json) {
        Gson gson = new Gson();
        mOrganizationBean = gson.fromJson(json, OrganizationBean.class);
        if (mOrganizationBean.getCode().equals("1")) {
            dataNum = mOrganizationBean.getResult().size();
            for (int i = 0; i < dataNum; i++) {
                HashMap<String, Object> tempHashMap = new HashMap<String, Object>();
                // Marks every row with the collection type used in the request.
                tempHashMap.put("type", "3");
                tempHashMap.put("id", String.valueOf(mOrganizationBean.getResult().get(i).getId()));
                tempHashMap.put("logoUrl", mOrganizationBean.getResult().get(i).getLogoUrl());
                tempHashMap.put("businessName", mOrganizationBean.getResult().get(i).getBusinessName());
                tempHashMap.put("createTime", mOrganizationBean.getResult().get(i).getCreateTime());
                tempHashMap.put("serviceItems", mOrganizationBean.getResult().get(i).getServiceItems());
                // commentNumber is stored as returned, while teacherNumber and id are converted
                // with String.valueOf.
                tempHashMap.put("commentNumber", mOrganizationBean.getResult().get(i).getCommentNumber());
                tempHashMap.put("teacherNumber", String.valueOf(mOrganizationBean.getResult().get(i).getTeacherNumber()));
                mdatas.add(tempHashMap);
            }
        } else {
            DBLog.showToast(mOrganizationBean.getMes(), getActivity());
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    mXListViewCollect.stopRefresh();
                    mXListViewCollect.stopLoadMore();
                    mXListViewCollect.setPullLoadEnable(false);
                    break;
                case 1:
                    mXListViewCollect.stopRefresh();
                    mXListViewCollect.stopLoadMore();
                    mXListViewCollect.setPullLoadEnable(true);
                    mCollectAdapter.notifyDataSetChanged();
                    break;
                case 2:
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
                case 4:
                    mXListViewCollect.stopRefresh();
                    mXListViewCollect.stopLoadMore();
                    mXListViewCollect.setPullLoadEnable(true);
                    mCollectAdapter.notifyDataSetChanged();
                    break;
                case 5:
                    mXListViewCollect.stopRefresh();
                    mXListViewCollect.stopLoadMore();
                    mXListViewCollect.setPullLoadEnable(false);
                    mCollectAdapter.notifyDataSetChanged();
                    break;
                // Any other code is ignored.
                default:
                    break;


            }
        }
    };
}
