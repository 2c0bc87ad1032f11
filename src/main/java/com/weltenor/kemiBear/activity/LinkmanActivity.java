/*
 * Shows the user's saved contacts and, when launched with type "1", lets them tick several and
 * return the picks to the caller. setContent reads the launch extras and the saved cookie, and
 * initUI builds the adapter over the shared mContactDetailsBeans list in mode "1" or "0". initData
 * and onResume each post a getContacts request with that cookie, then rebuild the list from the
 * parsed ContactsBean and refresh the adapter. Tapping a row opens AddContactsActivity with
 * request code 200, and a result code of 10 removes that row. orderBack gathers the checked rows
 * and their positions, sets them as the result under code 200 and finishes.
 */
package com.weltenor.kemiBear.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.weltenor.kemiBear.R;
import com.weltenor.kemiBear.adapter.ContactsAdapter;
import com.weltenor.kemiBear.app.ActivityUtils;
import com.weltenor.kemiBear.base.BaseActivity;
import com.weltenor.kemiBear.base.BaseSharedPreferences;
import com.weltenor.kemiBear.bean.ContactsBean;
import com.weltenor.kemiBear.bean.ContactsDetailsBean;
import com.weltenor.kemiBear.http.HttpGetDate;
import com.weltenor.kemiBear.utils.DBLog;
import com.weltenor.kemiBear.utils.ShowDialog;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.entity.ByteArrayEntity;

public class LinkmanActivity extends BaseActivity {

    @BindView(R.id.contect_listview)
    ListView mContectListview;
    @BindView(R.id.add_contacts)
    LinearLayout mAddContacts;
    private ContactsAdapter mContactsAdapter;
    /**
     * The adapter shares this list, so every add, clear or remove here must be followed by
     * notifyDataSetChanged to show on screen.
     */
    private List<ContactsDetailsBean> mContactDetailsBeans = new LinkedList<>();
    private ContactsBean mContactsBean;
    private ContactsDetailsBean mContactsDetailsBean;
    private BaseSharedPreferences mBaseSharedPreferences;
    private String cookie;
    /**
     * "1" turns on picking mode; any other value, or null, gives a plain list.
     */
    String type = "0";
    @BindView(R.id.tv_right_text)
    TextView mTvRightText;
    @BindView(R.id.sure)
    Button mSure;
    /**
     * Row indexes of checked contacts, going in to the adapter from the intent and coming back out
     * through orderBack.
     */
    ArrayList<Integer> postionData = new ArrayList<>();

    @Override
    public void setContent() {
        setContentView(R.layout.activity_linkman);
        ButterKnife.bind(this);

        // type comes straight from the launching intent; an intent without "type" makes it null,
        // which initUI treats as any type other than "1".
        type = getIntent().getStringExtra("type");
        // Positions checked in an earlier pick, handed to the adapter so those rows start
        // selected; the empty list stays when the caller sent none.
        if (getIntent().hasExtra("postion")) {
            postionData = getIntent().getIntegerArrayListExtra("postion");
        }
        mBaseSharedPreferences = new BaseSharedPreferences(getActivity(), BaseSharedPreferences.UserInfo);
        // The stored session cookie is sent with each contacts request; if none is saved it is the
        // empty string.
        cookie = mBaseSharedPreferences.mSharedPreferences.getString(BaseSharedPreferences.COOKIE, "");
    }

    @Override
    public void initData() {
        RequestParams mParamActivity = new RequestParams();
        ByteArrayEntity entity = null;
        ShowDialog.showDialog(getActivity(), "加载中...", true, null);
        // The request carries no parameters or body, so the account is identified only by the
        // cookie.
        HttpGetDate.getInstance().getContacts(getActivity(), cookie, entity, "post", mParamActivity, new HttpGetDate.OnHttpDataListener() {
            @Override
            public void getHttpData(int httpCode, Object myobObject, String method) {
                // Only a successful reply tagged "getContacts" is handled; a failure only
                // closes the loading dialog.
                if (method.equals("getContacts") && httpCode == HttpGetDate.HTTP_CODE_SUCCESSFUL) {
                    ShowDialog.dissmiss();
                    Gson gson = new Gson();
                    // The reply arrives as an object whose toString is the JSON text; a code of
                    // "1" means success, and any other code shows the server's message as a toast.
                    mContactsBean = gson.fromJson(myobObject.toString(), ContactsBean.class);
                    if (mContactsBean.getCode().equals("1")) {
                        // Each result is copied field by field into a fresh ContactsDetailsBean,
                        // so every row is its own object. These rows are appended without clearing
                        // the list first, unlike the refresh in onResume.
                        for (int i = 0; i < mContactsBean.getResult().size(); i++) {
                            mContactsDetailsBean = new ContactsDetailsBean();
                            mContactsDetailsBean.setAgeStage(mContactsBean.getResult().get(i).getAgeStage());
                            mContactsDetailsBean.setCertificateNumber(mContactsBean.getResult().get(i).getCertificateNumber());
                            mContactsDetailsBean.setCertificateType(mContactsBean.getResult().get(i).getCertificateType());
                            mContactsDetailsBean.setFullName(mContactsBean.getResult().get(i).getFullName());
                            mContactsDetailsBean.setGender(mContactsBean.getResult().get(i).getGender());
                            mContactsDetailsBean.setId(mContactsBean.getResult().get(i).getId());
                            mContactsDetailsBean.setMobile(mContactsBean.getResult().get(i).getMobile());
                            mContactsDetailsBean.setRelation(mContactsBean.getResult().get(i).getRelation());
                            mContactsDetailsBean.setUserId(mContactsBean.getResult().get(i).getUserId());
                            mContactsDetailsBean.setRemark(mContactsBean.getResult().get(i).getRemark());
                            mContactsDetailsBean.setViewUrl(mContactsBean.getResult().get(i).getViewUrl());
                            mContactDetailsBeans.add(mContactsDetailsBean);
                        }
                        // mContactsAdapter is created in initUI, so this relies on initUI having
                        // run before the reply arrives.
                        mContactsAdapter.notifyDataSetChanged();
                    } else {
                        DBLog.showToast(mContactsBean.getMes(), LinkmanActivity.this);
                    }
                } else {
                    ShowDialog.dissmiss();
                }
            }
        }, "getContacts");

    }

    @Override
    public void initUI() {
        setCenterTitle("常用联系人");
        // Both branches clear the right title; only the confirm button's visibility depends on the
        // mode.
        if ("1".equals(type)) {
            setRightTitle("", false);
            mSure.setVisibility(View.VISIBLE);
        } else {
            setRightTitle("", false);
            mSure.setVisibility(View.GONE);
        }
        if ("1".equals(type)) {
            // In picking mode the positions passed in by the caller go to the adapter, so earlier
            // picks show as checked.
            mContactsAdapter = new ContactsAdapter(this, mContactDetailsBeans, "1", postionData);
            mContectListview.setAdapter(mContactsAdapter);
        } else {
            // In plain mode any positions from the intent are dropped and the adapter gets an
            // empty list.
            postionData = new ArrayList<>();
            mContactsAdapter = new ContactsAdapter(this, mContactDetailsBeans, "0", postionData);
            mContectListview.setAdapter(mContactsAdapter);
        }

    }

    @Override
    public void initEvent() {
        mContectListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position travels with the contact so that a delete result can remove the
                // same row; code 200 matches the case in onActivityResult.
                Bundle mBundle = new Bundle();
                mBundle.putInt("position", position);
                mBundle.putParcelable("data", mContactDetailsBeans.get(position));
                ActivityUtils.next(LinkmanActivity.this, AddContactsActivity.class, mBundle, 200);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.sure, R.id.add_contacts})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sure:
                orderBack();
                break;
            case R.id.add_contacts:
                // Adding uses no request code, so no result comes back here; the new contact
                // appears when onResume reloads the list.
                ActivityUtils.next(LinkmanActivity.this, AddContactsActivity.class);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for code 200 that carry data are handled; any other result code only
        // refreshes the adapter.
        switch (requestCode) {
            case 200:
                if (data != null) {
                    ContactsDetailsBean bean = data.getParcelableExtra("data");
                    switch (resultCode) {

                        // the edited contact was deleted
                        case 10:
                            // Removes by index, not by object; a missing "position" extra falls
                            // back to 0 and removes the first row.
                            mContactDetailsBeans.remove(data.getIntExtra("position", 0));
                            break;
                    }
                    mContactsAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen returns to the front, with no loading dialog; a failed request
        // is ignored and the old rows stay.
        RequestParams mParamActivity = new RequestParams();
        ByteArrayEntity entity = null;
        HttpGetDate.getInstance().getContacts(getActivity(), cookie, entity, "post", mParamActivity, new HttpGetDate.OnHttpDataListener() {
            @Override
            public void getHttpData(int httpCode, Object myobObject, String method) {
                if (method.equals("getContacts") && httpCode == HttpGetDate.HTTP_CODE_SUCCESSFUL) {
                    Gson gson = new Gson();
                    mContactsBean = gson.fromJson(myobObject.toString(), ContactsBean.class);
                    if (mContactsBean.getCode().equals("1")) {
                        // Clearing before the refill replaces the list with the server's copy, so
                        // rows are not doubled and a contact added or edited elsewhere shows up.
                        mContactDetailsBeans.clear();
                        for (int i = 0; i < mContactsBean.getResult().size(); i++) {
                            mContactsDetailsBean = new ContactsDetailsBean();
                            mContactsDetailsBean.setAgeStage(mContactsBean.getResult().get(i).getAgeStage());
                            mContactsDetailsBean.setCertificateNumber(mContactsBean.getResult().get(i).getCertificateNumber());
                            mContactsDetailsBean.setCertificateType(mContactsBean.getResult().get(i).getCertificateType());
                            mContactsDetailsBean.setFullName(mContactsBean.getResult().get(i).getFullName());
                            mContactsDetailsBean.setGender(mContactsBean.getResult().get(i).getGender());
                            mContactsDetailsBean.setId(mContactsBean.getResult().get(i).getId());
                            mContactsDetailsBean.setMobile(mContactsBean.getResult().get(i).getMobile());
                            mContactsDetailsBean.setRelation(mContactsBean.getResult().get(i).getRelation());
                            mContactsDetailsBean.setUserId(mContactsBean.getResult().get(i).getUserId());
                            mContactsDetailsBean.setRemark(mContactsBean.getResult().get(i).getRemark());
                            mContactsDetailsBean.setViewUrl(mContactsBean.getResult().get(i).getViewUrl());
                            mContactDetailsBeans.add(mContactsDetailsBean);
                        }
                        mContactsAdapter.notifyDataSetChanged();
                    } else {
                        DBLog.showToast(mContactsBean.getMes(), LinkmanActivity.this);
                    }
                }
            }
        }, "getContacts");
    }

    /**
     * Sends back the rows whose is() is true, in list order, together with their indexes. For
     * example, with four rows where rows 1 and 3 are checked, "data" holds those two contacts and
     * "postion" holds [1, 3].
     */
    public void orderBack() {
        ArrayList<ContactsDetailsBean> ListData = new ArrayList<>();
        // postionData is cleared first so it ends up with only the current picks, not the
        // positions that came in with the intent.
        postionData.clear();
        for (int i = 0; i < mContactDetailsBeans.size(); i++) {
            if (mContactDetailsBeans.get(i).is()) {
                ListData.add(mContactDetailsBeans.get(i));
                postionData.add(i);
            }
        }
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("data", ListData);
        intent.putIntegerArrayListExtra("postion", postionData);
        // Result code 200 is what the caller receives together with the data and postion extras.
        setResult(200, intent);
        finish();
    }
}
