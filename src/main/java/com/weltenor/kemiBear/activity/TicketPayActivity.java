/*
 * Order payment screen for an activity ticket. setContent reads the activity details and order
 * number from the intent, the saved cookie and a WeChat API handle, and initUI shows the summary
 * from those values and further intent extras. Tapping the pay button requires the WeChat checkbox
 * and posts a JSON pay request through HttpGetDate. The reply either hands a WeChat pay request to
 * the WeChat app or, for an already settled order, opens PaySuccessActivity. Both paths first
 * record the isContainTask and isTicket flags in the UserInfo preferences.
 */
package com.weltenor.kemiBear.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.weltenor.kemiBear.R;
import com.weltenor.kemiBear.app.ActivityUtils;
import com.weltenor.kemiBear.base.BaseActivity;
import com.weltenor.kemiBear.base.BaseSharedPreferences;
import com.weltenor.kemiBear.bean.JSActivityDetailsBean;
import com.weltenor.kemiBear.bean.PayBean;
import com.weltenor.kemiBear.http.HttpGetDate;
import com.weltenor.kemiBear.utils.DBLog;
import com.weltenor.kemiBear.utils.GetIpUtils;
import com.weltenor.kemiBear.utils.ShowDialog;
import com.weltenor.kemiBear.views.RoundCornerImageView;
import com.loopj.android.http.RequestParams;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.protocol.HTTP;
import org.json.JSONException;
import org.json.JSONObject;

public class TicketPayActivity extends BaseActivity {

    @BindView(R.id.activity_img)
    RoundCornerImageView mActivityImg;
    @BindView(R.id.activity_name)
    TextView mActivityName;
    @BindView(R.id.activity_time)
    TextView mActivityTime;
    @BindView(R.id.activity_address)
    TextView mActivityAddress;
    @BindView(R.id.one_price)
    TextView mOnePrice;
    @BindView(R.id.people_number)
    TextView mPeopleNumber;
    @BindView(R.id.all_price)
    TextView mAllPrice;
    @BindView(R.id.red_bag)
    TextView mRedBag;
    @BindView(R.id.ali_pay)
    TextView mAliPay;
    @BindView(R.id.weixin_pay)
    TextView mWeixinPay;
    @BindView(R.id.really_money)
    TextView mReallyMoney;
    @BindView(R.id.btn_go_pay)
    Button mBtnGoPay;

    @BindView(R.id.choose_pay_weixin)
    CheckBox mChoosePayWeixin;

    /**
     * Points at the UserInfo preferences. onClick's reply handler replaces it with a fresh
     * instance before each write.
     */
    private BaseSharedPreferences mBaseSharedPreferences;

    JSActivityDetailsBean mJSActivityDetailsBean;
    String orderNumber;
    String payChannel;

    private PayBean mPayBean;

    /**
     * Read once in setContent and sent with the pay request. An empty string is used when no
     * cookie was stored.
     */
    private String cookie;
    private IWXAPI api;
    /**
     * Set to the newest instance in setContent so other code can reach this screen statically. It
     * is never cleared here.
     */
    public static Activity instance = null;

    @Override
    public void setContent() {
        setContentView(R.layout.activity_activity_pay);
        ButterKnife.bind(this);
        // initUI dereferences mJSActivityDetailsBean right away, so the launching intent must
        // carry the data extra.
        mJSActivityDetailsBean = getIntent().getParcelableExtra("data");
        orderNumber = getIntent().getStringExtra("orderNumber");

        mBaseSharedPreferences = new BaseSharedPreferences(getActivity(), BaseSharedPreferences.UserInfo);
        cookie = mBaseSharedPreferences.mSharedPreferences.getString(mBaseSharedPreferences.COOKIE, "");

        // The same handle later checks that WeChat is installed and sends the pay request.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        instance = this;

    }

    @Override
    public void initData() {

    }

    @Override
    public void initUI() {
        setCenterTitle("订单支付");
        setRightTitle("",false);
        mActivityName.setText(mJSActivityDetailsBean.getActivtyName());
        mActivityTime.setText("活动时间:" + mJSActivityDetailsBean.getActivityStartTime());
        // The reallyMoney extra is shown unchanged in both the paid amount and the total price
        // views.
        mReallyMoney.setText(getIntent().getStringExtra("reallyMoney"));
        mOnePrice.setText("￥"+mJSActivityDetailsBean.getNowPrice());
        // The count is turned into a String before setText, because TextView.setText(int) would
        // look it up as a string resource id. A missing extra shows 0.
        mPeopleNumber.setText(getIntent().getIntExtra("count",0)+"");
        mAllPrice.setText(getIntent().getStringExtra("reallyMoney"));
        Glide.with(this).load("http://image.example/" + mJSActivityDetailsBean.getActivityImageUrl()).placeholder(R.mipmap.my_activity_hint).error(R.mipmap.my_activity_hint).into(mActivityImg);
    }

    @Override
    public void initEvent() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound here after super.onCreate returns, in addition to the bind in
        // setContent.
        ButterKnife.bind(TicketPayActivity.this);
    }


    @OnClick(R.id.btn_go_pay)
    public void onClick() {
        // Only the WeChat checkbox allows payment. Otherwise a toast asks the user to choose a
        // payment method and no request is sent.
        if (!mChoosePayWeixin.isChecked()) {
            DBLog.showToast("请选择支付方式", this);
        } else {
            RequestParams mParamActivity = new RequestParams();
            JSONObject jsonObject = new JSONObject();
            // The dialog is shown before the request starts; it is dismissed when the reply or
            // the failure arrives.
            ShowDialog.showDialog(getActivity(), "支付中...", true, null);
            try {
                jsonObject.put("orderPayID", orderNumber);
                jsonObject.put("orderPayIP", GetIpUtils.getHostIP());
                // The channel is always sent as the fixed code 02, whatever the payChannel field
                // holds.
                jsonObject.put("payChannel", "02");

                ByteArrayEntity mByteArrayEntity = null;

                // getBytes(String) declares UnsupportedEncodingException, which the second catch
                // below handles. The body is sent as a JSON entity rather than as form parameters,
                // and mParamActivity stays empty.
                mByteArrayEntity = new ByteArrayEntity(jsonObject.toString().getBytes("UTF-8"));
                mByteArrayEntity.setContentType(new BasicHeader(HTTP.CONTENT_TYPE, "application/json"));

                HttpGetDate.getInstance().payOrder(getActivity(), cookie, mByteArrayEntity, "post", mParamActivity, new HttpGetDate.OnHttpDataListener() {
                    @Override
                    public void getHttpData(int status, Object myobObject, String method) {
                        // The reply is matched by the payOrder tag passed as the last argument to
                        // payOrder. A reply with any other tag leaves the dialog open.
                        if (method.equals("payOrder")) {
                            ShowDialog.dissmiss();
                            // For any status other than success, the dialog is closed and nothing
                            // else happens.
                            if (status == HttpGetDate.HTTP_CODE_SUCCESSFUL) {
                                Gson gson = new Gson();
                                // myobObject's string form is parsed as JSON into PayBean, and
                                // code and result are then read from that bean.
                                mPayBean = gson.fromJson(myobObject.toString(), PayBean.class);

                                // "1": start WeChat payment, "2": order already settled
                                if (mPayBean.getCode().equals("1")) {
                                    // Without WeChat installed, the user only gets a toast and the
                                    // preference flags stay untouched.
                                    if (!api.isWXAppInstalled()) {
                                        DBLog.showToast("请先安装微信应用", getActivity());
                                    } else {
                                        // Every PayReq field is copied from the server's result,
                                        // and sendReq passes the request to the WeChat app.
                                        PayReq request = new PayReq();
                                        request.appId = mPayBean.getResult().getAppid();
                                        request.partnerId = mPayBean.getResult().getPartnerid();
                                        request.prepayId = mPayBean.getResult().getPrepayid();
                                        request.packageValue = mPayBean.getResult().getWxpackage();
                                        request.nonceStr = mPayBean.getResult().getNoncestr();
                                        request.timeStamp = mPayBean.getResult().getTimestamp();
                                        request.sign = mPayBean.getResult().getSign();
                                        api.sendReq(request);

                                        // The flags are written as soon as the request is handed
                                        // to WeChat, before this screen learns any payment
                                        // outcome.
                                        mBaseSharedPreferences = new BaseSharedPreferences(getActivity(), BaseSharedPreferences.UserInfo);
                                        mBaseSharedPreferences.openEditor();
                                        mBaseSharedPreferences.editor.putString("isContainTask", mJSActivityDetailsBean.getIsContainTask());
                                        mBaseSharedPreferences.editor.putString("isTicket", "1");
                                        mBaseSharedPreferences.closeEditor();
                                    }
                                } else if (mPayBean.getCode().equals("2")) {
                                    mBaseSharedPreferences = new BaseSharedPreferences(TicketPayActivity.this, BaseSharedPreferences.UserInfo);
                                    mBaseSharedPreferences.openEditor();
                                    mBaseSharedPreferences.editor.putString("isContainTask", mJSActivityDetailsBean.getIsContainTask());
                                    mBaseSharedPreferences.editor.putString("isTicket", "1");
                                    mBaseSharedPreferences.closeEditor();
                                    // Code 2 writes the same two flags as the WeChat path and goes
                                    // straight to PaySuccessActivity without contacting WeChat.
                                    ActivityUtils.next(TicketPayActivity.this, PaySuccessActivity.class,true);
                                } else {
                                    // Any other code shows the server's message from getMes as a
                                    // toast.
                                    DBLog.showToast(mPayBean.getMes(), TicketPayActivity.this);
                                }
                            }
                        }
                    }
                }, "payOrder");
            } catch (JSONException e) {
                // If building the JSON body fails, payOrder is never called and the error is only
                // printed.
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

}
