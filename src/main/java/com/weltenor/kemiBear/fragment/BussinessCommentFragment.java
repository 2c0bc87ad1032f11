/*
 * Shows a business's comment tags and their counts in a two-column grid, loaded on first display.
 * lazyLoad looks up the views, reads the stored business id from shared preferences, and sets up
 * the grid and the adapter around the shared mDatas list. It then posts a JSON body with that id.
 * The response listener refills mDatas from the parsed result and only then attaches the adapter,
 * so rows render through onXBind; an empty result swaps the list for the hint container.
 */
package com.weltenor.kemiBear.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.weltenor.kemiBear.R;
import com.weltenor.kemiBear.base.BaseSharedPreferences;
import com.weltenor.kemiBear.base.LazyLoadFragment;
import com.weltenor.kemiBear.bean.BussinessCommentBean;
import com.weltenor.kemiBear.http.HttpGetDate;
import com.weltenor.kemiBear.views.SpaceItemDecoration;
import com.weltenor.kemiBear.utils.DBLog;
import com.loopj.android.http.RequestParams;
import com.socks.library.KLog;
import com.taldevex.adapter.XBaseAdapter;
import com.taldevex.adapter.XRecyclerViewAdapter;
import com.taldevex.holder.XViewHolder;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHeader;
import org.json.JSONException;
import org.json.JSONObject;

public class BussinessCommentFragment extends LazyLoadFragment implements XBaseAdapter.OnXBindListener<BussinessCommentBean.ResultEntity>, XBaseAdapter.OnItemClickListener {
    @BindView(R.id.business_teacher)
    RecyclerView mBusinessTeacher;
    @BindView(R.id.message)
    TextView mMessage;
    @BindView(R.id.hint)
    RelativeLayout mHint;
    Unbinder unbinder;
    Unbinder unbinder1;

    /**
     * Backing list handed to the adapter by initXData; the response callback clears and refills
     * this same instance rather than replacing it.
     */
    private List<BussinessCommentBean.ResultEntity> mDatas = new ArrayList<>();
    private XRecyclerViewAdapter mXRecyclerViewAdapter;
    private BussinessCommentBean mBussinessCommentBean;
    /**
     * Size of the last successful result list; a value of 0 triggers the empty-state hint.
     */
    public int dataNum;
    private String bussinessId;
    private BaseSharedPreferences mBaseSharedPreferences;

    @Override
    protected int setContentView() {
        return R.layout.fragment_bussiness_comment;
    }

    @Override
    protected void lazyLoad() {
        mMessage = (TextView) findViewById(R.id.message);
        mMessage.setText("暂无评价~");
        mHint = (RelativeLayout) findViewById(R.id.hint);
        mBusinessTeacher = (RecyclerView) findViewById(R.id.business_teacher);
        mBaseSharedPreferences = new BaseSharedPreferences(getActivity(), BaseSharedPreferences.UserInfo);
        // Falls back to an empty string when no business id has been stored, and that empty value
        // is still sent.
        bussinessId = mBaseSharedPreferences.mSharedPreferences.getString("bussinessId", "");
        mXRecyclerViewAdapter = new XRecyclerViewAdapter();
        GridLayoutManager mgr = new GridLayoutManager(getActivity(),
                2);

        mgr.setSmoothScrollbarEnabled(true);
        mgr.setAutoMeasureEnabled(true);
        mBusinessTeacher.setLayoutManager(mgr);
        mBusinessTeacher.setHasFixedSize(true);
        HashMap<String, Integer> stringIntegerHashMap = new HashMap<>();
        stringIntegerHashMap.put("top_decoration", 15);
        stringIntegerHashMap.put("bottom_decoration", 15);
        stringIntegerHashMap.put("left_decoration", 15);
        stringIntegerHashMap.put("right_decoration", 15);
        mBusinessTeacher.addItemDecoration(new SpaceItemDecoration(stringIntegerHashMap));
        // Refresh and load-more are both disabled, so the list is filled once per lazyLoad from
        // the single request below.
        mXRecyclerViewAdapter.initXData(mDatas)
                .addRecyclerView(mBusinessTeacher)
                .setLayoutId(R.layout.bussiness_comment_item)
                .setRefreshProgressStyle(14)  // style of you progressbar
                .setLoadingMoreProgressStyle(7) // style of you progressbar
                .onXBind(this) // callback of onBindViewHolder
                .setOnItemClickListener(this)
                .setPullRefreshEnabled(false)
                .setLoadingMoreEnabled(false)
                .setRefreshing(false);
        RequestParams mParamActivity = new RequestParams();
        JSONObject jsonObject = new JSONObject();
        try {
            // The id is sent under the key busibessId as written.
            jsonObject.put("busibessId", bussinessId);
            ByteArrayEntity entity = null;
            // getBytes with a named charset declares UnsupportedEncodingException, which is caught
            // below along with the JSONException from put.
            entity = new ByteArrayEntity(jsonObject.toString().getBytes("UTF-8"));
            entity.setContentType(new BasicHeader("Content-Type", "application/json"));
            HttpGetDate.getInstance().getCommentTagNumber(getActivity(), "", entity, "post", mParamActivity, new HttpGetDate.OnHttpDataListener() {
                @Override
                public void getHttpData(int httpCode, Object myobObject, String method) {
                    // Any other method name or a non-success HTTP code is ignored, leaving the
                    // list and the view visibility as they were.
                    if (method.equals("getCommentTagNumber") && httpCode == HttpGetDate.HTTP_CODE_SUCCESSFUL) {
                        KLog.json(myobObject.toString());
                        // Clearing before parsing means a later success replaces earlier rows
                        // instead of appending to them.
                        mDatas.clear();
                        Gson gson = new Gson();
                        mBussinessCommentBean = gson.fromJson(myobObject.toString(), BussinessCommentBean.class);
                        // A code of "1" is treated as success; any other code shows the server's
                        // mes text as a toast and leaves mDatas empty.
                        if (mBussinessCommentBean.getCode().equals("1")) {
                            dataNum = mBussinessCommentBean.getResult().size();
                            // Only the empty case changes visibility; when there are results, both
                            // views keep whatever visibility the layout gave them.
                            if (dataNum == 0) {
                                mBusinessTeacher.setVisibility(View.GONE);
                                mHint.setVisibility(View.VISIBLE);
                            }
                            for (int i = 0; i < dataNum; i++) {
                                mDatas.add(mBussinessCommentBean.getResult().get(i));
                            }
                            // Setting the adapter after mDatas is filled makes the grid draw the
                            // rows that are now present.
                            mBusinessTeacher.setAdapter(mXRecyclerViewAdapter);
                        } else {
                            DBLog.showToast(mBussinessCommentBean.getMes(), getActivity());
                        }

                    }
                }
            }, "getCommentTagNumber");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(View view, int position, Object info) {

    }

    @Override
    public void onXBind(XViewHolder holder, int position, BussinessCommentBean.ResultEntity resultEntity) {
        // Tag and count are joined by two spaces, so a tag "Kind" with count 3 shows as "Kind  3".
        holder.setTextView(R.id.choose_tag, resultEntity.getCommentTag() + "  " + resultEntity.getCommentTagNumber());
    }
}
