/*
 * Runs the sign-up screen: the user requests an SMS code for a phone number, enters the code and a
 * password, and submits them to the server. onClick handles three views: get-code checks the phone
 * and asks HttpGetDate for a code, register checks all inputs and posts them as JSON, and
 * user-protocol opens WebViewActivity. initEvent wires the eye icon that switches the password
 * between masked and plain text. Both server replies are parsed into the shared mLoginBean, where
 * code "1" means success and getMes holds the message shown otherwise. A successful registration
 * returns the phone number to the caller with result code 200.
 */
package com.weltenor.kemiBear.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.weltenor.kemiBear.R;
import com.weltenor.kemiBear.app.ActivityUtils;
import com.weltenor.kemiBear.base.BaseActivity;
import com.weltenor.kemiBear.bean.LoginBean;
import com.weltenor.kemiBear.http.HttpGetDate;
import com.weltenor.kemiBear.utils.DBLog;
import com.weltenor.kemiBear.utils.IsPhone;
import com.weltenor.kemiBear.utils.ShowDialog;
import com.weltenor.kemiBear.views.ClearEditText;
import com.weltenor.kemiBear.views.CountDownTimerUtils;
import com.loopj.android.http.RequestParams;
import com.socks.library.KLog;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHeader;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册
 */

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.phone)
    ClearEditText mPhone;
    @BindView(R.id.verification_code)
    ClearEditText mVerificationCode;
    @BindView(R.id.getcode_btn)
    TextView mGetcodeBtn;
    @BindView(R.id.password)
    ClearEditText mPassword;
    @BindView(R.id.go_register)
    Button mGoRegister;
    @BindView(R.id.user_protocol)
    TextView mUserProtocol;
    @BindView(R.id.img_eye)
    ImageView mImgEye;
    /**
     * true means the password is currently masked and the next tap on the eye will reveal it.
     */
    private Boolean showPassword = true;

    /**
     * Holds whichever reply was parsed last, from either getCode or register; each callback
     * overwrites it.
     */
    private LoginBean mLoginBean;


    @Override
    public void setContent() {
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initUI() {
        setCenterTitle("注册");
        setRightTitle("", false);
        mUserProtocol.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
    }

    @Override
    public void initEvent() {
        mImgEye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty password leaves the state and icon unchanged and only shows a toast.
                if (mPassword.getText().length() == 0) {
                    DBLog.showToast("请输入密码", RegisterActivity.this);
                } else if (showPassword) {
                    // Example: starting from true, a first tap sets false and shows open_eye with
                    // plain text; a second tap sets true and shows close_eye with masked text.
                    showPassword = !showPassword;
                    mImgEye.setImageDrawable(getResources().getDrawable(R.mipmap.open_eye));
                    mPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    //设置光标在EditText文字的最后
                    mPassword.setSelection(mPassword.getText().toString().length());
                } else {
                    showPassword = !showPassword;
                    mImgEye.setImageDrawable(getResources().getDrawable(R.mipmap.close_eye));
                    mPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mPassword.setSelection(mPassword.getText().toString().length());
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick({R.id.getcode_btn, R.id.go_register, R.id.user_protocol})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.getcode_btn:
                // An empty number and a malformed number both fall to the else branch, which
                // shakes the phone field.
                if (!mPhone.getText().toString().isEmpty() && IsPhone.isMobileNO(mPhone.getText().toString())) {
                    // Focus moves to the code field as soon as the phone passes the check, before
                    // the request is even built.
                    mVerificationCode.setFocusable(true);
                    mVerificationCode.setFocusableInTouchMode(true);
                    mVerificationCode.requestFocus();
                    RequestParams mParamActivity = new RequestParams();
                    //请求验证码
                    mParamActivity.put("mobile", mPhone.getText().toString());
                    mParamActivity.put("type", "register");
                    HttpGetDate.getInstance().getCode(getActivity(), "", null, "get", mParamActivity, new HttpGetDate.OnHttpDataListener() {
                        @Override
                        public void getHttpData(int httpCode, Object myobObject, String method) {
                            // The callback acts only on its own tag "getCode" and a successful
                            // httpCode; any other reply is ignored here.
                            if (method.equals("getCode")) {
                                if (httpCode == HttpGetDate.HTTP_CODE_SUCCESSFUL) {
                                    KLog.json(myobObject.toString());
                                    Gson gson = new Gson();
                                    mLoginBean = gson.fromJson(myobObject.toString(), LoginBean.class);
                                    if (mLoginBean.getCode().equals("1")) {
                                        // Only an accepted request (code "1") starts the countdown
                                        // on mGetcodeBtn; a refused one shows the server message
                                        // and leaves the button as it was.
                                        CountDownTimerUtils CountDownTimerUtils = new CountDownTimerUtils(mGetcodeBtn, 60000, 1000);
                                        CountDownTimerUtils.start();
                                    } else {
                                        DBLog.showToast(mLoginBean.getMes(), RegisterActivity.this);
                                    }
                                }
                            }
                        }
                    }, "getCode");
                } else {
                    mPhone.setShakeAnimation();
                    DBLog.showToast("请输入正确的手机号码", this);
                }
                break;
            case R.id.go_register:
                // Checks run in this order and stop at the first failure: an empty field, a
                // password under 6 characters, a bad phone format, a space in the password, then a
                // code whose trimmed length is not 6. Example: password "abc 12" has 6 characters
                // and passes the length check, but is rejected for its space. Code " 12345 " trims
                // to 5 and is rejected.
                if (mPhone.getText().toString().isEmpty() || mVerificationCode.getText().toString().isEmpty()
                        || mPassword.getText().toString().isEmpty()) {
                    DBLog.showToast("请输入完整信息", this);
                } else if (mPassword.getText().toString().length() < 6) {
                    mPassword.setShakeAnimation();
                    DBLog.showToast("密码长度至少6位", this);
                } else if (!IsPhone.isMobileNO(mPhone.getText().toString())) {
                    mPhone.setShakeAnimation();
                    DBLog.showToast("请输入正确的的手机号码", this);
                } else if (mPassword.getText().toString().contains(" ")) {
                    mPassword.setShakeAnimation();
                    DBLog.showToast("密码不能包含空格", this);
                } else if (mVerificationCode.getText().toString().trim().length() != 6) {
                    mVerificationCode.setShakeAnimation();
                    DBLog.showToast("请输入6位验证码", this);
                } else {
                    // The RequestParams stays empty; the fields travel in the JSON body built
                    // below.
                    RequestParams mParamActivity = new RequestParams();
                    JSONObject jsonObject = new JSONObject();
                    // The progress dialog is closed when the reply or a failure arrives; after a
                    // caught exception below it stays shown.
                    ShowDialog.showDialog(getActivity(), "注册中...", true, null);
                    try {
                        jsonObject.put("mobile", mPhone.getText().toString());
                        jsonObject.put("password", mPassword.getText().toString());
                        jsonObject.put("sms", mVerificationCode.getText().toString());
                        // The body is encoded as UTF-8 bytes, and the JSON content type is set on
                        // the entity itself.
                        ByteArrayEntity entity = new ByteArrayEntity(jsonObject.toString().getBytes("UTF-8"));
                        entity.setContentType(new BasicHeader("Content-Type",
                                "application/json"));// 发送json数据需要设置contentType
                        HttpGetDate.getInstance().register(getActivity(), "", entity, "post", mParamActivity, new HttpGetDate.OnHttpDataListener() {
                            @Override
                            public void getHttpData(int httpCode, Object myobObject, String method) {
                                if (method.equals("register")) {
                                    if (httpCode == HttpGetDate.HTTP_CODE_SUCCESSFUL) {
                                        // The dialog closes before the code is inspected, so a
                                        // refused registration also closes it and then shows the
                                        // server message.
                                        ShowDialog.dissmiss();
                                        Gson gson = new Gson();
                                        mLoginBean = gson.fromJson(myobObject.toString(), LoginBean.class);
                                        if (mLoginBean.getCode().equals("1")) {
                                            DBLog.showToast("注册成功，请登录！", RegisterActivity.this);
                                            Intent intent = new Intent();
                                            // The trimmed phone is sent back with result code 200;
                                            // setResult runs before finish so the result reaches
                                            // the caller.
                                            intent.putExtra("phone", mPhone.getText().toString().trim());
                                            setResult(200, intent);
                                            finish();
                                        } else {
                                            DBLog.showToast(mLoginBean.getMes(), RegisterActivity.this);
                                        }
                                    } else {
                                        ShowDialog.dissmiss();
                                    }
                                }
                            }
                        }, "register");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.user_protocol:
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                ActivityUtils.next(getActivity(), WebViewActivity.class, bundle);
                break;
        }
    }
}
