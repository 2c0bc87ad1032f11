/*
 * Collects sign-up details for one activity and posts them to the server as a JSON order.
 * setContent binds the views, reads the activity bean from the launching intent, and loads the
 * stored cookie, mobile and username. initUI fills the header and prefills the contact fields, and
 * initEvent wires navigation and text watchers. Picking participants opens LinkmanActivity with
 * request code 200, and onActivityResult replaces the participant list, their id array and the
 * displayed total. Pressing pay validates the form, posts the order with the cookie and, on a
 * server code of "1", opens TicketPayActivity with the returned order number.
 */
package com.weltenor.kemiBear.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.weltenor.kemiBear.R;
import com.weltenor.kemiBear.adapter.ChooseContactAdapter;
import com.weltenor.kemiBear.app.ActivityUtils;
import com.weltenor.kemiBear.base.BaseActivity;
import com.weltenor.kemiBear.base.BaseSharedPreferences;
import com.weltenor.kemiBear.bean.ContactsDetailsBean;
import com.weltenor.kemiBear.bean.DefaultBean;
import com.weltenor.kemiBear.bean.JSActivityDetailsBean;
import com.weltenor.kemiBear.http.HttpGetDate;
import com.weltenor.kemiBear.utils.DBLog;
import com.weltenor.kemiBear.utils.ShowDialog;
import com.weltenor.kemiBear.utils.StringUtils;
import com.weltenor.kemiBear.views.ClearEditText;
import com.weltenor.kemiBear.views.RoundCornerImageView;
import com.loopj.android.http.RequestParams;
import com.socks.library.KLog;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.ArrayList;

import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.protocol.HTTP;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TicketSubmitActivity extends BaseActivity {


    @BindView(R.id.activity_img)
    RoundCornerImageView mActivityImg;
    @BindView(R.id.activity_name)
    TextView mActivityName;
    @BindView(R.id.activity_time)
    TextView mActivityTime;
    @BindView(R.id.activity_address)
    TextView mActivityAddress;
    @BindView(R.id.add_contacts)
    RelativeLayout mAddContacts;
    @BindView(R.id.choose_contacts)
    ListView mChooseContacts;
    @BindView(R.id.really_money)
    TextView mReallyMoney;
    @BindView(R.id.btn_go_pay)
    Button mBtnGoPay;
    @BindView(R.id.edt_idnumber)
    EditText mEdtIdnumber;
    @BindView(R.id.edt_phone)
    EditText mEdtPhone;
    @BindView(R.id.edt_remark)
    ClearEditText mEdtRemark;
    @BindView(R.id.user_protocol)
    TextView mUserProtocol;
    @BindView(R.id.go_lookActivity)
    RelativeLayout mGoLookActivity;

    /**
     * Must be present in the "data" extra: initUI and every price calculation call its getters
     * directly.
     */
    JSActivityDetailsBean mJSActivityDetailsBean;

    private BaseSharedPreferences mBaseSharedPreferences;
    /**
     * The cookie goes with the sign-up request, and mobile and username prefill the contact
     * fields. Each defaults to an empty string when nothing is stored.
     */
    private String cookie, username, mobile;

    ChooseContactAdapter mChooseContactAdapter;
    DefaultBean mDefaultBean;
    /**
     * The participants returned by the picker. It starts empty, and onActivityResult replaces the
     * whole list on each result.
     */
    ArrayList<ContactsDetailsBean> ListData = new ArrayList<>();
    /**
     * Handed to the picker on every visit and replaced by the positions it returns.
     */
    ArrayList<Integer> postionData = new ArrayList<>();
    /**
     * Ids of the ListData entries in the same order. It is rebuilt on each picker result and sent
     * as topContactsIds.
     */
    JSONArray topContactsIds = new JSONArray();

    @Override
    public void setContent() {
        setContentView(R.layout.activity_ticket_submit);
        ButterKnife.bind(this);

        mJSActivityDetailsBean = getIntent().getParcelableExtra("data");

        mBaseSharedPreferences = new BaseSharedPreferences(getActivity(), BaseSharedPreferences.UserInfo);
        // The stored cookie is read once here, so the request later uses whatever value was saved
        // when the screen opened.
        cookie = mBaseSharedPreferences.mSharedPreferences.getString(BaseSharedPreferences.COOKIE, "");

        mobile = mBaseSharedPreferences.mSharedPreferences.getString("mobile", "");
        username = mBaseSharedPreferences.mSharedPreferences.getString("username", "");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initUI() {
        setCenterTitle("报名信息");
        setRightTitle("", false);
        mUserProtocol.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        mActivityName.setText(mJSActivityDetailsBean.getActivtyName());
        mActivityTime.setText("活动时间:" + mJSActivityDetailsBean.getActivityStartTime());

        // The total starts at zero because no participants are chosen until the first picker
        // result.
        mReallyMoney.setText("￥0");

        // mEdtIdnumber is sent as contactsName, so it is prefilled with the stored username and
        // mEdtPhone with the stored mobile.
        mEdtIdnumber.setText(username);
        mEdtPhone.setText(mobile);

        // The image path from the bean is appended to a fixed base address. The hint drawable
        // shows while the image loads and again if loading fails.
        Glide.with(this)
                .load("http://image.ticketapp.example/" + mJSActivityDetailsBean.getActivityImageUrl())
                .placeholder(R.mipmap.my_activity_hint)
                .error(R.mipmap.my_activity_hint)
                .into(mActivityImg);


        // Button colour rule, repeated in both watchers and in onActivityResult: theme colour only
        // when at least one participant is chosen and both contact fields are non-empty, otherwise
        // gray. The colour is visual only, because onClick checks the same conditions again before
        // sending.
        if (ListData.size() == 0){
            mBtnGoPay.setBackgroundColor(getResources().getColor(R.color.gray_text));
        }else{
            if (mEdtIdnumber.getText().toString().isEmpty()){
                mBtnGoPay.setBackgroundColor(getResources().getColor(R.color.gray_text));
            }else if (mEdtPhone.getText().toString().isEmpty()){
                mBtnGoPay.setBackgroundColor(getResources().getColor(R.color.gray_text));
            }else{
                mBtnGoPay.setBackgroundColor(getResources().getColor(R.color.theme_color));
            }
        }
    }

    @Override
    public void initEvent() {
        mGoLookActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mUserProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle mBundle = new Bundle();
                mBundle.putInt("type", 1);//跳转类型
                ActivityUtils.next(TicketSubmitActivity.this, WebViewActivity.class, mBundle);
            }
        });

        mEdtIdnumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Records the sequence so afterTextChanged can test its length.
                tempName = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The name check reads the sequence recorded by beforeTextChanged, and the other
                // conditions re-read ListData and the phone field. Editing the name gives the
                // theme colour only when participants exist and the phone is filled.
                if (tempName.length() == 0){
                    mBtnGoPay.setBackgroundColor(getResources().getColor(R.color.gray_text));
                }else{


                    if (ListData.size() == 0){
                        mBtnGoPay.setBackgroundColor(getResources().getColor(R.color.gray_text));
                    }else{
                        if (mEdtPhone.getText().toString().isEmpty()){
                            mBtnGoPay.setBackgroundColor(getResources().getColor(R.color.gray_text));
                        }else{
                            mBtnGoPay.setBackgroundColor(getResources().getColor(R.color.theme_color));
                        }
                    }

                }
            }
        });

        mEdtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                tempPhone = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the name watcher: it reads the phone sequence recorded by
                // beforeTextChanged, then needs participants and a non-empty name field for the
                // theme colour.
                if (tempPhone.length() == 0){
                    mBtnGoPay.setBackgroundColor(getResources().getColor(R.color.gray_text));
                }else{
                    if (ListData.size() == 0){
                        mBtnGoPay.setBackgroundColor(getResources().getColor(R.color.gray_text));
                    }else{
                        if (mEdtIdnumber.getText().toString().isEmpty()){
                            mBtnGoPay.setBackgroundColor(getResources().getColor(R.color.gray_text));
                        }else{
                            mBtnGoPay.setBackgroundColor(getResources().getColor(R.color.theme_color));
                        }
                    }
                }
            }
        });
    }

    /**
     * Shared between each watcher's beforeTextChanged and afterTextChanged, which the TextWatcher
     * contract calls in that order for every edit.
     */
    private CharSequence tempPhone;
    private CharSequence tempName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binds the @BindView fields to this activity's views; setContent binds them as well.
        ButterKnife.bind(this);
    }

    /**
     * The generated binder forwards clicks on both ids to this method, and view.getId() selects
     * the branch.
     */
    @OnClick({R.id.add_contacts, R.id.btn_go_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_go_pay:
                // Checks run in a fixed order: participants, then name, then phone. The first one
                // that fails shows a toast and nothing is sent.
                if (ListData.size() == 0){
                    DBLog.showToast("请您选择参加人员",TicketSubmitActivity.this);
                }else if (mEdtIdnumber.getText().toString().isEmpty()){
                    DBLog.showToast("请输入您的联系人姓名",TicketSubmitActivity.this);
                }else if (mEdtPhone.getText().toString().isEmpty()){
                    DBLog.showToast("请输入您的手机号",TicketSubmitActivity.this);
                }else{
                    RequestParams mParamActivity = new RequestParams();
                    JSONObject jsonObject = new JSONObject();

                    DecimalFormat df = new DecimalFormat("0.00");

                    // The progress dialog is dismissed when the callback arrives, whatever its
                    // code. The caught exceptions below leave it showing.
                    ShowDialog.showDialog(getActivity(), "提交中...", true, null);
                    try {
                        // The payload carries the activity id, the participant count, their ids,
                        // the contact fields and the remark, as one JSON object.
                        jsonObject.put("activityId",mJSActivityDetailsBean.getActivityID());
                        jsonObject.put("followCount", ListData.size());
                        jsonObject.put("topContactsIds", topContactsIds);
                        jsonObject.put("contactsName",mEdtIdnumber.getText().toString());
                        jsonObject.put("contactsMobile",mEdtPhone.getText().toString());
                        jsonObject.put("remarks",mEdtRemark.getText().toString());
                        // orderAmount is recomputed from nowPrice times the count with two
                        // decimals instead of being read from mReallyMoney. For example, price
                        // "25" and 3 participants gives "75.00", while the screen shows "￥75".
                        jsonObject.put("orderAmount",df.format(Float.parseFloat(mJSActivityDetailsBean.getNowPrice()) * ListData.size()));
                        KLog.json(jsonObject.toString());
                        // The JSON is encoded as UTF-8 bytes and sent as the request body with a
                        // JSON content type, so mParamActivity stays empty.
                        ByteArrayEntity entity = new ByteArrayEntity(jsonObject.toString().getBytes("UTF-8"));
                        entity.setContentType(new BasicHeader(HTTP.CONTENT_TYPE, "application/json"));

                        HttpGetDate.getInstance().sign_up(getActivity(), cookie, entity,"post",mParamActivity, new HttpGetDate.OnHttpDataListener() {
                            @Override
                            public void getHttpData(int httpCode, Object myobObject, String method) {
                                // The callback acts only when the method tag equals "sign_up",
                                // matching the tag passed as the last argument below.
                                if (method.equals("sign_up")) {
                                    ShowDialog.dissmiss();
                                    // For any other HTTP code the dialog is already dismissed and
                                    // no message is shown.
                                    if (httpCode == HttpGetDate.HTTP_CODE_SUCCESSFUL) {
                                        KLog.json(myobObject.toString());
                                        Gson gson = new Gson();
                                        mDefaultBean = gson.fromJson(myobObject.toString(), DefaultBean.class);
                                        // A server code of "1" means the order was created, and
                                        // getResult() holds the order number passed on to payment.
                                        if (mDefaultBean.getCode().equals("1")){
                                            DecimalFormat df = new DecimalFormat("0.00");
                                            Bundle mBundle = new Bundle();
                                            mBundle.putParcelable("data",mJSActivityDetailsBean);
                                            mBundle.putString("orderNumber", mDefaultBean.getResult().toString());//报名 订单号
                                            mBundle.putInt("count", ListData.size());
                                            // Passes the displayed text, including its currency
                                            // prefix, not the two-decimal orderAmount sent to the
                                            // server.
                                            mBundle.putString("reallyMoney",mReallyMoney.getText().toString());

                                            ActivityUtils.next(TicketSubmitActivity.this,TicketPayActivity.class,mBundle,true);
                                        }else{
                                            DBLog.showToast(mDefaultBean.getMes(),TicketSubmitActivity.this);
                                        }
                                    }
                                }
                            }
                        }, "sign_up");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.add_contacts:
                Bundle  mBundle = new Bundle();
                mBundle.putString("type","1");
                mBundle.putIntegerArrayList("postion", postionData);
                // Request code 200 is the one onActivityResult handles. The current positions go
                // along with type "1".
                ActivityUtils.next(getActivity(),LinkmanActivity.class,mBundle,200);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode) {
            // Only a picker response with non-null data and result code 200 changes the selection;
            // any other result leaves the current participants as they are.
            case 200:
                if (data != null) {
                    switch (resultCode) {
                        case 200:
                            postionData.clear();
                            // The list and positions are taken whole from the result, so contacts
                            // deselected in the picker drop out here too.
                            ListData = data.getParcelableArrayListExtra("data");
                            postionData = data.getIntegerArrayListExtra("postion");
                            // A fresh array is built so that ids of contacts no longer selected
                            // are not sent.
                            topContactsIds = new JSONArray();
                            for (int i=0; i< ListData.size(); i++){
                                topContactsIds.put(ListData.get(i).getId());
                            }

                            // A new adapter over the replaced list is set each time, because
                            // ListData now refers to a different object.
                            mChooseContactAdapter = new ChooseContactAdapter(this, ListData);
                            mChooseContacts.setAdapter(mChooseContactAdapter);
                            // A whole-number price gives an integer total, for example "25" × 3 =
                            // "￥75". Any other price is formatted with two decimals, for example
                            // "12.5" × 3 = "￥37.50".
                            if (StringUtils.isInteger(mJSActivityDetailsBean.getNowPrice())){
                                mReallyMoney.setText("￥" + Integer.parseInt(mJSActivityDetailsBean.getNowPrice()) * ListData.size());
                            }else{
                                DecimalFormat df = new DecimalFormat("0.00");//格式化小数  ，不足的补0
                                mReallyMoney.setText("￥" + df.format(Float.parseFloat(mJSActivityDetailsBean.getNowPrice()) * ListData.size()));
                            }

                            // Applies the colour rule again, because the participant count may
                            // have dropped to zero or risen from it.
                            if (ListData.size() == 0){
                                mBtnGoPay.setBackgroundColor(getResources().getColor(R.color.gray_text));
                            }else{
                                if (mEdtIdnumber.getText().toString().isEmpty()){
                                    mBtnGoPay.setBackgroundColor(getResources().getColor(R.color.gray_text));
                                }else if (mEdtPhone.getText().toString().isEmpty()){
                                    mBtnGoPay.setBackgroundColor(getResources().getColor(R.color.gray_text));
                                }else{
                                    mBtnGoPay.setBackgroundColor(getResources().getColor(R.color.theme_color));
                                }
                            }
                            break;
                    }
                }
                break;
        }
    }
}
