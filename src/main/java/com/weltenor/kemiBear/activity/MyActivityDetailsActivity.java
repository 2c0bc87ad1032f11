/*
 * Shows one order for an activity sign-up, received as a parcelable OrderDetailsBean in the
 * launching intent, and wires its two buttons to whatever action the order's status allows.
 * setContent inflates the layout, binds the views, reads the order and the saved session cookie,
 * and creates the WeChat API handle. initUI depends on those fields: it fills the texts and then
 * picks one branch by status string. Every network action builds a UTF-8 JSON body and posts it
 * through HttpGetDate with the cookie and a method tag. It handles the reply in a listener that
 * checks the tag, parses the reply with Gson and branches on its code string.
 */
package com.weltenor.kemiBear.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.weltenor.kemiBear.R;
import com.weltenor.kemiBear.app.ActivityUtils;
import com.weltenor.kemiBear.base.BaseActivity;
import com.weltenor.kemiBear.base.BaseSharedPreferences;
import com.weltenor.kemiBear.bean.DefaultBean;
import com.weltenor.kemiBear.bean.OrderDetailsBean;
import com.weltenor.kemiBear.bean.PayBean;
import com.weltenor.kemiBear.http.HttpGetDate;
import com.weltenor.kemiBear.utils.DBLog;
import com.weltenor.kemiBear.utils.GetIpUtils;
import com.weltenor.kemiBear.utils.ShowDialog;
import com.weltenor.kemiBear.views.CustomDialog;
import com.weltenor.kemiBear.views.RoundCornerImageView;
import com.loopj.android.http.RequestParams;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHeader;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The statuses handled are to_pay, not_sign, assess_to, assess_off, canceled and refunded; any
 * other status leaves both buttons without a click handler from this class.
 */
public class MyActivityDetailsActivity extends BaseActivity {

    /**
     * Filled by ButterKnife from the matching ids. mActivityAddress and mOrderDetailsCancel are
     * Buttons whose labels, visibility and handlers change by status; the other views only display
     * order data.
     */
    @BindView(R.id.activity_img) RoundCornerImageView mActivityImg;
    @BindView(R.id.activity_name) TextView mActivityName;
    @BindView(R.id.activity_time) TextView mActivityTime;
    @BindView(R.id.activity_address) Button mActivityAddress;
    @BindView(R.id.my_activity_time) TextView mMyActivityTime;
    @BindView(R.id.my_activity_number) TextView mMyActivityNumber;
    @BindView(R.id.my_activity_creat_time) TextView mMyActivityCreatTime;
    @BindView(R.id.my_activity_id) TextView mMyActivityId;
    @BindView(R.id.my_activity_money) TextView mMyActivityMoney;
    @BindView(R.id.use_redbag) TextView mUseRedbag;
    @BindView(R.id.really_money) TextView mReallyMoney;
    @BindView(R.id.contact_info) TextView mContactInfo;
    @BindView(R.id.tx_refund) TextView mTxRefund;
    @BindView(R.id.tx_refund_info) TextView mTxRefundInfo;
    @BindView(R.id.order_details_cancel) Button mOrderDetailsCancel;

    /**
     * The parsed reply of the most recent successful pay request, reassigned on each such reply.
     */
    private PayBean mPayBean;
    /**
     * The order shown on this screen. It is null when the intent has no data extra, and in that
     * case initUI sets only the titles.
     */
    OrderDetailsBean mOrderDetailsBean;
    /**
     * The parsed reply of the most recent cancel or delete request, shared by every branch that
     * posts one.
     */
    DefaultBean mDefaultBean;
    private BaseSharedPreferences mBaseSharedPreferences;
    /**
     * A static handle to the most recently created instance of this screen, assigned in
     * setContent.
     */
    public static Activity instance3 = null;
    /**
     * The session cookie read from the UserInfo preferences. It is an empty string when none is
     * saved, and it is passed unchanged to every request made here.
     */
    public String cookie = "";
    /**
     * The WeChat API handle, used to check that the WeChat app is installed and to hand it the
     * payment request.
     */
    private IWXAPI api;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding after super.onCreate resolves the fields against whatever layout is set by then;
        // setContent also binds directly after its own setContentView, so the fields point at that
        // layout's views either way.
        ButterKnife.bind(this);
    }




    @Override
    public void setContent() {
        // The layout must be set before binding, because ButterKnife finds views by id inside the
        // current content view.
        setContentView(R.layout.activity_my_activity_details);
        ButterKnife.bind(this);
        // Reads the order that the caller put under the key data; the result is null if the extra
        // is missing.
        mOrderDetailsBean = getIntent().getParcelableExtra("data");
        mBaseSharedPreferences = new BaseSharedPreferences(this,BaseSharedPreferences.UserInfo);
        // An empty default means requests go out with an empty cookie rather than failing here.
        cookie  = mBaseSharedPreferences.mSharedPreferences.getString(BaseSharedPreferences.COOKIE,"");
        instance3 = this;
        // The handle is created with this app id string, but PayReq.appId below is taken from the
        // server reply instead.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");



    }

    /**
     * Nothing is loaded here, because the order arrives complete through the intent.
     */
    @Override
    public void initData() {

    }

    @Override
    public void initUI() {

        // Hides the right title text and sets the centre title to the order-details heading.
        setRightTitle("", false);
        setCenterTitle("订单详情");

        // Everything below needs the order; without it the views keep their layout defaults and no
        // button gets a handler.
        if (null != mOrderDetailsBean) {

            // The image location is a fixed host prefix plus the order's relative image path.
            // Placeholder and error use the same hint image, so a missing image looks the same as
            // one that is still loading.
            Glide.with(this)
                    .load("http://image.example/"+mOrderDetailsBean.getActivityImageUrl())
                    .placeholder(R.mipmap.my_activity_hint)
                    .error(R.mipmap.my_activity_hint)
                    .into(mActivityImg);

            mActivityName.setText(mOrderDetailsBean.getActivityName());
            mActivityTime.setText("活动时间:"+mOrderDetailsBean.getActivityTime());
            // Prefixing an empty string turns any value into text, so a null field shows as the
            // word null instead of throwing; the activity time appears both here and, with a
            // label, in mActivityTime.
            mMyActivityTime.setText(""+mOrderDetailsBean.getActivityTime());
            mMyActivityNumber.setText(""+mOrderDetailsBean.getAccompanyingNumber());
            mMyActivityCreatTime.setText(""+mOrderDetailsBean.getOrderTime());
            mMyActivityId.setText(""+mOrderDetailsBean.getOrderNumber());
            mMyActivityMoney.setText("\uffe5"+mOrderDetailsBean.getOrderAmount());
            mUseRedbag.setText("\uffe5"+mOrderDetailsBean.getUseRedPackage());
            mReallyMoney.setText("\uffe5"+mOrderDetailsBean.getPayPrice());
            // Contact name and mobile are joined by one space; for example, name A and mobile 123
            // show as "A 123".
            mContactInfo.setText(mOrderDetailsBean.getContactsName() + " " + mOrderDetailsBean.getContactsMobile());

            // The branches are exclusive string comparisons on the status; each one sets the
            // labels and handlers for a single status.
            if (mOrderDetailsBean.getOrderStatus().equals("to_pay")){

                // In to_pay the upper button keeps its visibility and becomes the pay button.
                mActivityAddress.setText("去支付");

                // The pay flow posts the order number, the device IP and a fixed channel value to
                // payOrder, then acts on the code in the reply.
                mActivityAddress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        RequestParams mParamActivity = new RequestParams();
                        JSONObject jsonObject = new JSONObject();
                        // The progress dialog opens before the body is built and is dismissed when
                        // a successful reply arrives.
                        ShowDialog.showDialog(MyActivityDetailsActivity.this, "支付中...", true, null);
                        try {
                            jsonObject.put("orderPayID",mOrderDetailsBean.getOrderNumber());
                            jsonObject.put("orderPayIP", GetIpUtils.getHostIP());
                            jsonObject.put("payChannel","02");
                            // The body is the JSON text encoded as UTF-8; getBytes with a named
                            // charset is what declares the UnsupportedEncodingException caught
                            // below.
                            ByteArrayEntity entity = new ByteArrayEntity(jsonObject.toString().getBytes("UTF-8"));
                            // Marks the body as JSON. mParamActivity stays empty, so the entity
                            // carries all the request data.
                            entity.setContentType(new BasicHeader("Content-Type", "application/json"));
                            // The trailing payOrder tag comes back as the listener's method
                            // argument, and the listener checks it before handling anything.
                            HttpGetDate.getInstance().payOrder(MyActivityDetailsActivity.this,cookie,entity, "post", mParamActivity, new HttpGetDate.OnHttpDataListener() {
                                @Override
                                public void getHttpData(int httpCode, Object myobObject, String method) {
                                    // Replies tagged for any other request are ignored, as are
                                    // non-successful HTTP codes.
                                    if (method.equals("payOrder")) {
                                        if (httpCode == HttpGetDate.HTTP_CODE_SUCCESSFUL) {
                                            ShowDialog.dissmiss();
                                            Gson gson = new Gson();
                                            // The reply object is converted to text and parsed
                                            // into PayBean.
                                            mPayBean = gson.fromJson(myobObject.toString(), PayBean.class);
                                                // Code 1 means the server has prepared a WeChat
                                                // payment. Code 2 goes straight to the success
                                                // screen without WeChat. Any other code shows the
                                                // server's message.
                                                if(mPayBean.getCode().equals("1")){

                                                    // If WeChat is not installed, only a toast appears:
                                                    // no payment is sent and no preferences are written.
                                                    if (!api.isWXAppInstalled()) {
                                                        DBLog.showToast("请先安装微信应用", MyActivityDetailsActivity.this);
                                                    }else {
                                                        // Every PayReq field is copied unchanged from the
                                                        // server result, including the sign value, which the
                                                        // server computed over the other fields.
                                                        PayReq payReq = new PayReq();
                                                        payReq.appId = mPayBean.getResult().getAppid();
                                                        payReq.partnerId = mPayBean.getResult().getPartnerid();
                                                        payReq.prepayId = mPayBean.getResult().getPrepayid();
                                                        payReq.packageValue = mPayBean.getResult().getWxpackage();
                                                        payReq.nonceStr = mPayBean.getResult().getNoncestr();
                                                        payReq.timeStamp = mPayBean.getResult().getTimestamp();
                                                        payReq.sign = mPayBean.getResult().getSign();
                                                        // sendReq hands the request to the WeChat app; the
                                                        // payment outcome does not come back through this
                                                        // listener.
                                                        api.sendReq(payReq);

                                                        // After sending, two flags are saved in the UserInfo
                                                        // file: isContainTask, copied from the order, and
                                                        // isTicket, set to "1". The puts must sit between
                                                        // openEditor and closeEditor.
                                                        mBaseSharedPreferences = new BaseSharedPreferences(MyActivityDetailsActivity.this,BaseSharedPreferences.UserInfo);
                                                        mBaseSharedPreferences.openEditor();
                                                        mBaseSharedPreferences.editor.putString("isContainTask",mOrderDetailsBean.getIsContainTask());
                                                        mBaseSharedPreferences.editor.putString("isTicket","1");
                                                        mBaseSharedPreferences.closeEditor();

                                                    }

                                                }else if(mPayBean.getCode().equals("2")){
                                                    // These are the same two flags as in the code 1
                                                    // path, written before navigating so they are
                                                    // already stored when PaySuccessActivity opens.
                                                    mBaseSharedPreferences = new BaseSharedPreferences(MyActivityDetailsActivity.this,BaseSharedPreferences.UserInfo);
                                                    mBaseSharedPreferences.openEditor();
                                                    mBaseSharedPreferences.editor.putString("isContainTask",mOrderDetailsBean.getIsContainTask());
                                                    mBaseSharedPreferences.editor.putString("isTicket","1");
                                                    mBaseSharedPreferences.closeEditor();
                                                    // Code 2 skips WeChat entirely and goes straight to
                                                    // PaySuccessActivity.
                                                    ActivityUtils.next(MyActivityDetailsActivity.this, PaySuccessActivity.class, true);
                                                }else{
                                                    // getMes carries the server's explanation when the
                                                    // code is neither 1 nor 2.
                                                    DBLog.showToast(mPayBean.getMes(),MyActivityDetailsActivity.this);
                                                }

                                        }
                                    }
                                }
                            }, "payOrder");
                        } catch (JSONException e) {
                            // A failure while building the body only prints the trace, and no
                            // request is sent.
                            e.printStackTrace();
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                });

                // In to_pay the lower button cancels the order, after a yes/no confirmation.
                mOrderDetailsCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CustomDialog.Builder builder = new CustomDialog.Builder(MyActivityDetailsActivity.this);
                        builder.setMessage("是否取消订单?");
                        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, final int which) {
                                // The confirmation closes before the progress dialog opens, so
                                // only one dialog is on screen while the request runs.
                                dialog.dismiss();
                                ShowDialog.showDialog(MyActivityDetailsActivity.this, "提交中...", false, null);
                                RequestParams mParamActivity = new RequestParams();
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.put("orderId",mOrderDetailsBean.getOrderId());
                                    // The current status is sent along with the id; it is always
                                    // to_pay here, because this handler is attached only in that
                                    // branch.
                                    jsonObject.put("orderStatus",mOrderDetailsBean.getOrderStatus());

                                    ByteArrayEntity entity = new ByteArrayEntity(jsonObject.toString().getBytes("UTF-8"));
                                    entity.setContentType(new BasicHeader("Content-Type", "application/json"));
                                    // Posts to cancelMyActivity with the cookie; the reply is
                                    // matched by the cancelMyActivity tag.
                                    HttpGetDate.getInstance().cancelMyActivity(MyActivityDetailsActivity.this,cookie,entity, "post", mParamActivity, new HttpGetDate.OnHttpDataListener() {
                                        @Override
                                        public void getHttpData(int httpCode, Object myobObject, String method) {
                                            if (method.equals("cancelMyActivity")) {
                                                if (httpCode == HttpGetDate.HTTP_CODE_SUCCESSFUL) {
                                                    ShowDialog.dissmiss();
                                                    Gson gson = new Gson();
                                                    mDefaultBean = gson.fromJson(myobObject.toString(), DefaultBean.class);

                                                    // Code 1 shows the server message and closes this
                                                    // screen; any other code shows the message and
                                                    // leaves the screen open.
                                                    if (mDefaultBean.getCode().equals("1")) {

                                                        DBLog.showToast(mDefaultBean.getMes(), MyActivityDetailsActivity.this);
                                                        // finish runs after the toast is queued, so the
                                                        // message stays visible on the screen underneath.
                                                        finish();
                                                    }else{
                                                        DBLog.showToast(mDefaultBean.getMes(), MyActivityDetailsActivity.this);
                                                    }
                                                }
                                            }
                                        }
                                    }, "cancelMyActivity");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Choosing no only closes the confirmation, and nothing is posted.
                                dialog.dismiss();
                            }
                        });
                        builder.create().show();
                    }
                });

            }else if (mOrderDetailsBean.getOrderStatus().equals("not_sign")){

                // In not_sign the pay button is hidden and the lower button opens a refund notice;
                // no request is posted, because refunds go through a phone call.
                mOrderDetailsCancel.setText("申请退款");
                mActivityAddress.setVisibility(View.GONE);

                mOrderDetailsCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        CustomDialog.Builder builder = new CustomDialog.Builder(MyActivityDetailsActivity.this);
                        // The message and the dial target carry the same number, so change both
                        // together.
                        builder.setMessage("申请退款请拨打客服电话\n010-55501234");
                        builder.setPositiveButton("好", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                // ACTION_DIAL opens the dialer with the number filled in and does
                                // not place the call, so no call permission is needed.
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:010-55501234"));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                // The notice closes after the dialer is started.
                                dialog.dismiss();
                            }
                        });

                        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.create().show();
                    }
                });

            }else if (mOrderDetailsBean.getOrderStatus().equals("assess_to")){

                // In assess_to the lower button deletes the order, and the upper button is
                // relabelled to open the comment screen.
                mOrderDetailsCancel.setText("删除订单");
                mActivityAddress.setText("评价");

                mOrderDetailsCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        CustomDialog.Builder builder = new CustomDialog.Builder(MyActivityDetailsActivity.this);
                        builder.setMessage("是否删除订单?");
                        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, final int which) {
                                dialog.dismiss();
                                ShowDialog.showDialog(MyActivityDetailsActivity.this, "提交中...", false, null);
                                RequestParams mParamActivity = new RequestParams();
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    // Deleting needs only the order id, whereas cancelling also
                                    // sends the status.
                                    jsonObject.put("orderId",mOrderDetailsBean.getOrderId());
                                    ByteArrayEntity entity = new ByteArrayEntity(jsonObject.toString().getBytes("UTF-8"));
                                    entity.setContentType(new BasicHeader("Content-Type", "application/json"));
                                    // Posts to deletMyActivity. The reply handling is the same as
                                    // for cancel: code 1 shows a toast and finishes, any other
                                    // code only shows a toast.
                                    HttpGetDate.getInstance().deletMyActivity(MyActivityDetailsActivity.this,cookie,entity, "post", mParamActivity, new HttpGetDate.OnHttpDataListener() {
                                        @Override
                                        public void getHttpData(int httpCode, Object myobObject, String method) {
                                            // The tag checked here must equal the deletMyActivity
                                            // string passed as the last argument, or the reply is
                                            // ignored.
                                            if (method.equals("deletMyActivity")) {
                                                if (httpCode == HttpGetDate.HTTP_CODE_SUCCESSFUL) {
                                                    ShowDialog.dissmiss();
                                                    Gson gson = new Gson();
                                                    mDefaultBean = gson.fromJson(myobObject.toString(), DefaultBean.class);

                                                    if (mDefaultBean.getCode().equals("1")) {

                                                        DBLog.showToast(mDefaultBean.getMes(), MyActivityDetailsActivity.this);
                                                        finish();
                                                    }else{
                                                        DBLog.showToast(mDefaultBean.getMes(), MyActivityDetailsActivity.this);
                                                    }
                                                }
                                            }
                                        }
                                    }, "deletMyActivity");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.create().show();

                    }
                });

                // The upper button opens GoCommentActivity for this order.
                mActivityAddress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        // Only the order id goes to the comment screen, in a Bundle under the key
                        // orderId.
                        bundle.putString("orderId",mOrderDetailsBean.getOrderId());
                        ActivityUtils.next(MyActivityDetailsActivity.this, GoCommentActivity.class, bundle, true);
                    }
                });

            }else if (mOrderDetailsBean.getOrderStatus().equals("assess_off")){

                // assess_off, canceled and refunded use the same delete handler as assess_to, but
                // each branch has its own copy, so a change to the delete request must be repeated
                // in every copy.
                mOrderDetailsCancel.setText("删除订单");
                // Commenting is not offered in this status, so the upper button is hidden rather
                // than relabelled.
                mActivityAddress.setVisibility(View.GONE);

                mOrderDetailsCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CustomDialog.Builder builder = new CustomDialog.Builder(MyActivityDetailsActivity.this);
                        builder.setMessage("是否删除订单?");
                        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, final int which) {
                                dialog.dismiss();
                                ShowDialog.showDialog(MyActivityDetailsActivity.this, "提交中...", false, null);
                                RequestParams mParamActivity = new RequestParams();
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.put("orderId",mOrderDetailsBean.getOrderId());
                                    ByteArrayEntity entity = new ByteArrayEntity(jsonObject.toString().getBytes("UTF-8"));
                                    entity.setContentType(new BasicHeader("Content-Type", "application/json"));
                                    // The same deletMyActivity request as in assess_to, sending
                                    // only the order id.
                                    HttpGetDate.getInstance().deletMyActivity(MyActivityDetailsActivity.this, cookie, entity, "post", mParamActivity, new HttpGetDate.OnHttpDataListener() {
                                        @Override
                                        public void getHttpData(int httpCode, Object myobObject, String method) {
                                            if (method.equals("deletMyActivity")) {
                                                if (httpCode == HttpGetDate.HTTP_CODE_SUCCESSFUL) {
                                                    ShowDialog.dissmiss();
                                                    Gson gson = new Gson();
                                                    mDefaultBean = gson.fromJson(myobObject.toString(), DefaultBean.class);

                                                    // Code 1 means the order was deleted, so the details
                                                    // screen closes; any other code keeps it open with
                                                    // the server message.
                                                    if (mDefaultBean.getCode().equals("1")) {

                                                        DBLog.showToast(mDefaultBean.getMes(), MyActivityDetailsActivity.this);
                                                        finish();
                                                    } else {
                                                        DBLog.showToast(mDefaultBean.getMes(), MyActivityDetailsActivity.this);
                                                    }
                                                }
                                            }
                                        }
                                    }, "deletMyActivity");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.create().show();
                    }
                });
            }else if (mOrderDetailsBean.getOrderStatus().equals("canceled")){

                // The canceled branch hides the upper button and offers only deletion.
                mOrderDetailsCancel.setText("删除订单");
                mActivityAddress.setVisibility(View.GONE);

                mOrderDetailsCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        CustomDialog.Builder builder = new CustomDialog.Builder(MyActivityDetailsActivity.this);
                        builder.setMessage("是否删除订单?");
                        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, final int which) {
                                dialog.dismiss();
                                ShowDialog.showDialog(MyActivityDetailsActivity.this, "提交中...", false, null);
                                RequestParams mParamActivity = new RequestParams();
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.put("orderId",mOrderDetailsBean.getOrderId());
                                    ByteArrayEntity entity = new ByteArrayEntity(jsonObject.toString().getBytes("UTF-8"));
                                    entity.setContentType(new BasicHeader("Content-Type", "application/json"));
                                    // The same delete request and reply handling as the other
                                    // delete branches.
                                    HttpGetDate.getInstance().deletMyActivity(MyActivityDetailsActivity.this,cookie,entity, "post", mParamActivity, new HttpGetDate.OnHttpDataListener() {
                                        @Override
                                        public void getHttpData(int httpCode, Object myobObject, String method) {
                                            if (method.equals("deletMyActivity")) {
                                                if (httpCode == HttpGetDate.HTTP_CODE_SUCCESSFUL) {
                                                    ShowDialog.dissmiss();
                                                    Gson gson = new Gson();
                                                    mDefaultBean = gson.fromJson(myobObject.toString(), DefaultBean.class);

                                                    if (mDefaultBean.getCode().equals("1")) {

                                                        DBLog.showToast(mDefaultBean.getMes(), MyActivityDetailsActivity.this);
                                                        finish();
                                                    }else{
                                                        DBLog.showToast(mDefaultBean.getMes(), MyActivityDetailsActivity.this);
                                                    }
                                                }
                                            }
                                        }
                                    }, "deletMyActivity");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.create().show();
                    }
                });

            }else if (mOrderDetailsBean.getOrderStatus().equals("refunded")){

                // The refunded branch is the last status handled; it offers only deletion, like
                // canceled and assess_off.
                mOrderDetailsCancel.setText("删除订单");
                mActivityAddress.setVisibility(View.GONE);

                mOrderDetailsCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        CustomDialog.Builder builder = new CustomDialog.Builder(MyActivityDetailsActivity.this);
                        builder.setMessage("是否删除订单?");
                        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, final int which) {
                                dialog.dismiss();
                                ShowDialog.showDialog(MyActivityDetailsActivity.this, "提交中...", false, null);
                                RequestParams mParamActivity = new RequestParams();
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.put("orderId",mOrderDetailsBean.getOrderId());
                                    ByteArrayEntity entity = new ByteArrayEntity(jsonObject.toString().getBytes("UTF-8"));
                                    entity.setContentType(new BasicHeader("Content-Type", "application/json"));
                                    // The same delete request; the reply is again matched by the
                                    // deletMyActivity tag.
                                    HttpGetDate.getInstance().deletMyActivity(MyActivityDetailsActivity.this,cookie,entity, "post", mParamActivity, new HttpGetDate.OnHttpDataListener() {
                                        @Override
                                        public void getHttpData(int httpCode, Object myobObject, String method) {
                                            if (method.equals("deletMyActivity")) {
                                                if (httpCode == HttpGetDate.HTTP_CODE_SUCCESSFUL) {
                                                    ShowDialog.dissmiss();
                                                    Gson gson = new Gson();
                                                    mDefaultBean = gson.fromJson(myobObject.toString(), DefaultBean.class);

                                                    if (mDefaultBean.getCode().equals("1")) {

                                                        DBLog.showToast(mDefaultBean.getMes(), MyActivityDetailsActivity.this);
                                                        // On success the screen closes after the server
                                                        // message is shown.
                                                        finish();
                                                    }else{
                                                        DBLog.showToast(mDefaultBean.getMes(), MyActivityDetailsActivity.this);
                                                    }
                                                }
                                            }
                                        }
                                    }, "deletMyActivity");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.create().show();
                    }
                });

            }
        }

    }

    /**
     * No handlers are attached here; initUI sets all of them according to status.
     */
    @Override
    public void initEvent() {

    }
}
