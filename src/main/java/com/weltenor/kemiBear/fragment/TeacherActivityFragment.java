/*
 * Shows a teacher's activities as a paged list with two tabs, online and offline, each backed by
 * its own endpoint and parser. lazyLoad binds the views, reads the teacher id from shared
 * preferences, attaches an adapter over mdatas and, when isInit is set, starts the first load.
 * onRefresh fetches page 0 into a cleared list, and onLoadMore appends the next page. Both post a
 * JSON body through HttpGetDate and hand the reply to parseOnLineActivity or parseOffLineActivity,
 * which fill mdatas and set dataNum. The reply then sends a code to myHandler, which stops the
 * list's indicators and turns pull-to-load on or off. The type, page and dataNum fields are shared
 * by all these paths.
 */
package com.weltenor.kemiBear.fragment;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.weltenor.kemiBear.R;
import com.weltenor.kemiBear.adapter.TeacherActivityAdapter;
import com.weltenor.kemiBear.base.BaseSharedPreferences;
import com.weltenor.kemiBear.base.LazyLoadFragment;
import com.weltenor.kemiBear.bean.TeacherOffLinActivityBean;
import com.weltenor.kemiBear.bean.TeacherOnLinActivityBean;
import com.weltenor.kemiBear.http.HttpGetDate;
import com.weltenor.kemiBear.views.MyXListView;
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
 * The fragment is registered as its own list listener, so pulling up on the list calls onLoadMore.
 */
public class TeacherActivityFragment extends LazyLoadFragment implements MyXListView.IXListViewListener {

    /**
     * Hint panel that is made visible when a refresh reply has no rows and hidden when it has any;
     * its text is set in lazyLoad.
     */
    RelativeLayout mHint;
    TextView mMessage;
    Button mOnlineActivity;
    Button mOfflineActivity;
    MyXListView mActivityListview;

    /**
     * Selected tab, either "online" or "offline". It picks the endpoint in onRefresh and
     * onLoadMore, and a reply is dropped if the tab no longer matches its endpoint when it
     * arrives.
     */
    private String type = "online";
    private BaseSharedPreferences mBaseSharedPreferences;
    /**
     * Page number that the next onLoadMore asks for. A refresh fetches page 0 and resets this to
     * 1, and it grows by one only after a full page of 10 arrives.
     */
    private int page = 1;
    private TeacherActivityAdapter mTeacherActivityAdapter;
    /**
     * Shared with the adapter and appended to by both parse methods. lazyLoad, refresh and each
     * refresh reply clear it, so a refresh never mixes old and new rows.
     */
    public LinkedList<HashMap<String, Object>> mdatas = new LinkedList<HashMap<String, Object>>();
    /**
     * Row count of the last reply that parsed with code "1"; a reply with any other code leaves it
     * unchanged. The reply handlers compare it with the page size of 10.
     */
    public int dataNum;
    private TeacherOnLinActivityBean mTeacherOnLinActivityBean;
    private TeacherOffLinActivityBean mTeacherOffLinActivityBean;

    /**
     * Read in lazyLoad, falling back to an empty string when nothing is stored, and sent in every
     * request body.
     */
    private String teacherId;

    @Override
    protected int setContentView() {
        return R.layout.fragment_teacher_activity;
    }

    @Override
    protected void lazyLoad() {
        mdatas.clear();

        mBaseSharedPreferences = new BaseSharedPreferences(getActivity(), BaseSharedPreferences.UserInfo);
        teacherId = mBaseSharedPreferences.mSharedPreferences.getString("teacherId", "");

        //提示语
        mMessage = (TextView) findViewById(R.id.message);
        mMessage.setText("暂无活动信息~");
        mHint = (RelativeLayout) findViewById(R.id.hint);

        mOnlineActivity = (Button) findViewById(R.id.online_activity);
        mOfflineActivity = (Button) findViewById(R.id.offline_activity);
        mActivityListview = (MyXListView) findViewById(R.id.activity_listview);

        // The adapter is given mdatas itself, so rows that the parsers append appear after
        // notifyDataSetChanged or refreshData.
        mTeacherActivityAdapter = new TeacherActivityAdapter(mdatas, getActivity());
        mActivityListview.setAdapter(mTeacherActivityAdapter);
        // Pulling up calls onLoadMore. Pull-down refresh is disabled, so in this class onRefresh
        // runs only from this method and from the tab buttons.
        mActivityListview.setXListViewListener(this);
        mActivityListview.setPullLoadEnable(true);
        mActivityListview.setPullRefreshEnable(false);
        mActivityListview.setDividerHeight(0);
        mActivityListview.setCacheColorHint(0);

        // isInit comes from LazyLoadFragment, and the first page is loaded here only when it is
        // set.
        if (isInit) {
            onRefresh();
        }

        mOnlineActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler highlights the tapped tab, greys the other and switches type before
                // refreshing, because onRefresh reads type to choose the endpoint.
                mOnlineActivity.setTextColor(getResources().getColor(R.color.theme_color));
                mOfflineActivity.setTextColor(getResources().getColor(R.color.gray_text));
                type = "online";
                onRefresh();

                // The new adapter wraps the same mdatas list. The reply callbacks read the
                // mTeacherActivityAdapter field when they run, so a reply arriving after this
                // assignment updates the new adapter.
                mTeacherActivityAdapter = new TeacherActivityAdapter(mdatas, getActivity());
                mActivityListview.setAdapter(mTeacherActivityAdapter);
                mActivityListview.setPullLoadEnable(true);
                mActivityListview.setPullRefreshEnable(false);
                mActivityListview.setDividerHeight(0);
                mActivityListview.setCacheColorHint(0);

            }
        });
        mOfflineActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnlineActivity.setTextColor(getResources().getColor(R.color.gray_text));
                mOfflineActivity.setTextColor(getResources().getColor(R.color.theme_color));
                type = "offline";
                onRefresh();

                mTeacherActivityAdapter = new TeacherActivityAdapter(mdatas, getActivity());
                mActivityListview.setAdapter(mTeacherActivityAdapter);
                mActivityListview.setPullLoadEnable(true);
                mActivityListview.setPullRefreshEnable(false);
                mActivityListview.setDividerHeight(0);
                mActivityListview.setCacheColorHint(0);

            }
        });
    }

    @Override
    public void onRefresh() {
        mdatas.clear();
        // The refresh itself fetches page 0, so the next load more asks for page 1.
        page = 1;
        if (type.equals("online")) {

            RequestParams mParamActivity = new RequestParams();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("page", 0);
                jsonObject.put("size", 10);
                jsonObject.put("teacherId", teacherId);
                KLog.i("--------->" + teacherId);
                // The body is the JSON text as UTF-8 bytes with a JSON content type. The empty
                // RequestParams and the empty string are passed alongside it, and the last
                // argument is the tag the callback compares against.
                ByteArrayEntity entity1 = new ByteArrayEntity(jsonObject.toString().getBytes("UTF-8"));
                entity1.setContentType(new BasicHeader("Content-Type", "application/json"));
                HttpGetDate.getInstance().getOnlineActPage(getActivity(), "", entity1, "post", mParamActivity, new HttpGetDate.OnHttpDataListener() {
                    @Override
                    public void getHttpData(int httpCode, Object myobObject, String method) {
                        // The callback is shared, so it acts only when the method tag matches the
                        // one passed with the request and its tab is still the selected one. A
                        // non-zero httpCode only stops the list (message 0).
                        if (method.equals("getOnlineActPage") && type.equals("online")) {
                            if (httpCode == HttpGetDate.HTTP_CODE_SUCCESSFUL) {
                                KLog.json(myobObject.toString());
                                mdatas.clear();
                                parseOnLineActivity(myobObject.toString());
                                // An empty result shows the hint, and any rows hide it.
                                if (dataNum == 0) {
                                    mHint.setVisibility(View.VISIBLE);
                                } else {
                                    mHint.setVisibility(View.GONE);
                                }
                                // A full page of 10 may have more behind it, so message 1 keeps
                                // pull-to-load on. A shorter page, for example 7 rows, sends
                                // message 2, which turns it off.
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
                                // Passes the rebuilt list to whichever adapter the field holds at
                                // this moment.
                                mTeacherActivityAdapter.refreshData(mdatas);
                            } else {
                                myHandler.sendEmptyMessage(0);
                            }
                        }
                    }
                }, "getOnlineActPage");
            } catch (JSONException e) {
                // If building the body throws, no request is sent and the exception is only
                // printed.
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            RequestParams mParamActivity = new RequestParams();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("page", 0);
                jsonObject.put("size", 10);
                jsonObject.put("teacherId", teacherId);
                ByteArrayEntity entity1 = new ByteArrayEntity(jsonObject.toString().getBytes("UTF-8"));
                entity1.setContentType(new BasicHeader("Content-Type", "application/json"));
                HttpGetDate.getInstance().getHisActPage(getActivity(), "", entity1, "post", mParamActivity, new HttpGetDate.OnHttpDataListener() {
                    @Override
                    public void getHttpData(int httpCode, Object myobObject, String method) {
                        // The offline reply is acted on only when its tag is getHisActPage and the
                        // offline tab is still selected.
                        if (method.equals("getHisActPage") && type.equals("offline")) {
                            if (httpCode == HttpGetDate.HTTP_CODE_SUCCESSFUL) {
                                KLog.json(myobObject.toString());
                                mdatas.clear();
                                parseOffLineActivity(myobObject.toString());
                                if (dataNum == 0) {
                                    mHint.setVisibility(View.VISIBLE);
                                } else {
                                    mHint.setVisibility(View.GONE);
                                }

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
                                mTeacherActivityAdapter.refreshData(mdatas);
                            } else {
                                myHandler.sendEmptyMessage(0);
                            }
                        }
                    }
                }, "getHisActPage");
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onLoadMore() {
        // Load more appends rows. Unlike onRefresh, it does not clear mdatas, and its replies do
        // not clear it either.
        if (type.equals("online")) {
            RequestParams mParamActivity = new RequestParams();
            JSONObject jsonObject = new JSONObject();
            try {
                // Here page is sent as a string, while onRefresh sends the number 0. For example,
                // after a refresh that returned 10 rows, page is 1, so this sends "1".
                jsonObject.put("page", String.valueOf(page));
                jsonObject.put("size", 10);
                jsonObject.put("teacherId", teacherId);
                ByteArrayEntity entity1 = new ByteArrayEntity(jsonObject.toString().getBytes("UTF-8"));
                entity1.setContentType(new BasicHeader("Content-Type", "application/json"));
                HttpGetDate.getInstance().getOnlineActPage(getActivity(), "", entity1, "post", mParamActivity, new HttpGetDate.OnHttpDataListener() {
                    @Override
                    public void getHttpData(int httpCode, Object myobObject, String method) {
                        if (method.equals("getOnlineActPage") && type.equals("online")) {
                            if (httpCode == HttpGetDate.HTTP_CODE_SUCCESSFUL) {
                                parseOnLineActivity(myobObject.toString());
                                // Only a full page advances page and keeps loading on (message 4).
                                // For example, if page 1 returns 10 rows, page becomes 2; if page
                                // 2 then returns 3 rows, message 5 turns loading off and page
                                // stays at 2.
                                if (dataNum == 10) {
                                    page++;
                                    Message msg = myHandler.obtainMessage();
                                    msg.what = 4;
                                    myHandler.sendMessage(msg);
                                } else {
                                    Message msg = myHandler.obtainMessage();
                                    msg.what = 5;
                                    myHandler.sendMessage(msg);
                                }
                                mTeacherActivityAdapter.refreshData(mdatas);
                            } else {
                                // A failed load leaves page and mdatas as they were and sends
                                // message 0, which turns pull-to-load off.
                                myHandler.sendEmptyMessage(0);
                            }
                        }
                    }
                }, "getOnlineActPage");
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            RequestParams mParamActivity = new RequestParams();
            JSONObject jsonObject = new JSONObject();
            try {
                // Offline load more mirrors the online branch, appending rows from getHisActPage.
                jsonObject.put("page", String.valueOf(page));
                jsonObject.put("size", 10);
                jsonObject.put("teacherId", teacherId);
                ByteArrayEntity entity1 = new ByteArrayEntity(jsonObject.toString().getBytes("UTF-8"));
                entity1.setContentType(new BasicHeader("Content-Type", "application/json"));
                HttpGetDate.getInstance().getHisActPage(getActivity(), "", entity1, "post", mParamActivity, new HttpGetDate.OnHttpDataListener() {
                    @Override
                    public void getHttpData(int httpCode, Object myobObject, String method) {
                        if (method.equals("getHisActPage") && type.equals("offline")) {
                            if (httpCode == HttpGetDate.HTTP_CODE_SUCCESSFUL) {
                                parseOffLineActivity(myobObject.toString());
                                if (dataNum == 10) {
                                    page++;
                                    Message msg = myHandler.obtainMessage();
                                    msg.what = 4;
                                    myHandler.sendMessage(msg);
                                } else {
                                    Message msg = myHandler.obtainMessage();
                                    msg.what = 5;
                                    myHandler.sendMessage(msg);
                                }
                                mTeacherActivityAdapter.refreshData(mdatas);
                            } else {
                                myHandler.sendEmptyMessage(0);
                            }
                        }
                    }
                }, "getHisActPage");
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Built with the no-argument constructor, this handler processes messages on the Looper of the
     * thread that creates the fragment. Every case stops both the refresh and load-more
     * indicators. The cases differ in whether pull-to-load stays on (1 and 4) or goes off (0, 2, 3
     * and 5), and all cases except 0 redraw the list.
     */
    @SuppressLint("HandlerLeak")
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    mActivityListview.stopRefresh();
                    mActivityListview.stopLoadMore();
                    mActivityListview.setPullLoadEnable(false);
                    break;
                case 1:
                    mActivityListview.stopRefresh();
                    mActivityListview.stopLoadMore();
                    mActivityListview.setPullLoadEnable(true);
                    mTeacherActivityAdapter.notifyDataSetChanged();
                    break;
                case 2:
                    mActivityListview.stopRefresh();
                    mActivityListview.stopLoadMore();
                    mActivityListview.setPullLoadEnable(false);
                    mTeacherActivityAdapter.notifyDataSetChanged();
                    break;
                case 3:
                    mActivityListview.stopRefresh();
                    mActivityListview.stopLoadMore();
                    mActivityListview.setPullLoadEnable(false);
                    mTeacherActivityAdapter.notifyDataSetChanged();
                    break;

                case 4:
                    mActivityListview.stopRefresh();
                    mActivityListview.stopLoadMore();
                    mActivityListview.setPullLoadEnable(true);
                    mTeacherActivityAdapter.notifyDataSetChanged();
                    break;

                case 5:
                    //到底了，没有下一页了
                    mActivityListview.stopRefresh();
                    mActivityListview.stopLoadMore();
                    mActivityListview.setPullLoadEnable(false);
                    mTeacherActivityAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    /**
     * Parses an online reply with Gson. Code "1" sets dataNum to the result size and appends one
     * map per result to mdatas, so callers that replace the list must clear it first. Any other
     * code shows the reply's mes as a toast and leaves mdatas and dataNum unchanged.
     */
    public void parseOnLineActivity(String json) {
        Gson gson = new Gson();
        mTeacherOnLinActivityBean = gson.fromJson(json, TeacherOnLinActivityBean.class);
        if (mTeacherOnLinActivityBean.getCode().equals("1")) {
            dataNum = mTeacherOnLinActivityBean.getResult().size();
            for (int i = 0; i < dataNum; i++) {
                HashMap<String, Object> tempHashMap = new HashMap();
                // The "type" entry tells online rows from offline rows in the shared list. Keys
                // keep their spelling, such as activtyName and activityLable, and online rows use
                // activityID where offline rows use activityId, so any change here must be matched
                // in the code that reads these maps.
                tempHashMap.put("type", "online");
                // Values wrapped in String.valueOf are stored as strings, while the other fields,
                // nowPrice among them, go in as the bean returns them.
                tempHashMap.put("activityID", String.valueOf(mTeacherOnLinActivityBean.getResult().get(i).getActivityID()));
                tempHashMap.put("activityImageUrl", mTeacherOnLinActivityBean.getResult().get(i).getActivityImageUrl());
                tempHashMap.put("activtyName", mTeacherOnLinActivityBean.getResult().get(i).getActivtyName());
                tempHashMap.put("activityStartTime", mTeacherOnLinActivityBean.getResult().get(i).getActivityStartTime());
                tempHashMap.put("activityEndTime", mTeacherOnLinActivityBean.getResult().get(i).getActivityEndTime());
                tempHashMap.put("activityLable", mTeacherOnLinActivityBean.getResult().get(i).getActivityLable());
                tempHashMap.put("count", String.valueOf(mTeacherOnLinActivityBean.getResult().get(i).getCount()));
                tempHashMap.put("viewUrl", mTeacherOnLinActivityBean.getResult().get(i).getViewUrl());
                tempHashMap.put("oldPrice", String.valueOf(mTeacherOnLinActivityBean.getResult().get(i).getOldPrice()));
                tempHashMap.put("nowPrice", mTeacherOnLinActivityBean.getResult().get(i).getNowPrice());
                tempHashMap.put("isContainTask", String.valueOf(mTeacherOnLinActivityBean.getResult().get(i).getIsContainTask()));
                mdatas.add(tempHashMap);
            }
        } else {
            DBLog.showToast(mTeacherOnLinActivityBean.getMes(), getActivity());
        }
    }

    /**
     * Follows the same flow as parseOnLineActivity for an offline reply, with fewer fields per row
     * and an added commentNumber count.
     */
    public void parseOffLineActivity(String json) {
        Gson gson = new Gson();
        mTeacherOffLinActivityBean = gson.fromJson(json, TeacherOffLinActivityBean.class);
        if (mTeacherOffLinActivityBean.getCode().equals("1")) {
            dataNum = mTeacherOffLinActivityBean.getResult().size();
            for (int i = 0; i < dataNum; i++) {
                HashMap<String, Object> tempHashMap = new HashMap();
                // Offline rows carry type "offline" and key their id as activityId.
                tempHashMap.put("type", "offline");
                tempHashMap.put("activityId", String.valueOf(mTeacherOffLinActivityBean.getResult().get(i).getActivityId()));
                tempHashMap.put("activityImageUrl", mTeacherOffLinActivityBean.getResult().get(i).getActivityImageUrl());
                tempHashMap.put("activtyName", mTeacherOffLinActivityBean.getResult().get(i).getActivtyName());
                tempHashMap.put("count", String.valueOf(mTeacherOffLinActivityBean.getResult().get(i).getCount()));
                tempHashMap.put("commentNumber", String.valueOf(mTeacherOffLinActivityBean.getResult().get(i).getCommentNumber()));
                mdatas.add(tempHashMap);
            }
        } else {
            DBLog.showToast(mTeacherOffLinActivityBean.getMes(), getActivity());
        }
    }
}
