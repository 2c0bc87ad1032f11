/*
 * Drives the login screen: it validates the phone number and password, posts an encrypted login
 * request, then fetches and caches the user's profile before closing. onClick dispatches on view
 * id. The login branch builds a JSON body with the username, the 3DES-encrypted password, the
 * JPush registration ID and the device id, and sends it through HttpGetDate. On a success code the
 * returned result is saved as the cookie and passed to getUserInfo, which writes profile fields to
 * shared preferences and finishes the activity. Register and forgot-password open their screens
 * with request code 200, and onActivityResult copies a returned phone number into the username
 * field.
 */
package com.weltenor.kemiBear.activity;

import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.weltenor.kemiBear.R;
import com.weltenor.kemiBear.app.ActivityUtils;
import com.weltenor.kemiBear.base.BaseActivity;
import com.weltenor.kemiBear.base.BaseSharedPreferences;
import com.weltenor.kemiBear.bean.LoginBean;
import com.weltenor.kemiBear.bean.UserInfoBean;
import com.weltenor.kemiBear.http.HttpGetDate;
import com.weltenor.kemiBear.utils.DBLog;
import com.weltenor.kemiBear.utils.DES_3Utils;
import com.weltenor.kemiBear.utils.IsPhone;
import com.weltenor.kemiBear.utils.ShowDialog;
import com.weltenor.kemiBear.views.ClearEditText;
import com.loopj.android.http.RequestParams;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHeader;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {


    @BindView(R.id.username)
    ClearEditText mUsername;
    @BindView(R.id.password)
    ClearEditText mPassword;
    @BindView(R.id.login)
    Button mLogin;
    @BindView(R.id.go_register)
    TextView mGoRegister;
    @BindView(R.id.forget_password)
    TextView mForgetPassword;
    @BindView(R.id.tv)
    TextView mTv;
    @BindView(R.id.login_weixin)
    TextView mLoginWeixin;
    @BindView(R.id.login_sina)
    TextView mLoginSina;
    @BindView(R.id.login_qq)
    TextView mLoginQq;
    @BindView(R.id.ll)
    LinearLayout mLl;
    /**
     * Replaced by each parsed login response; its result doubles as the session cookie.
     */
    private LoginBean mLoginBean;
    /**
     * Recreated inside each success callback rather than once per activity.
     */
    private BaseSharedPreferences mBaseSharedPreferences;
    private UserInfoBean mUserInfoBean;
    // 3DES key used to encrypt the password before sending
    String key = "REPLACE_WITH_24_CHAR_KEY";

    /**
     * Binding must follow setContentView because the bound views are looked up in the inflated
     * layout.
     */
    @Override
    public void setContent() {
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initUI() {
        setCenterTitle("登录");
        setRightTitle("", false);
    }

    @Override
    public void initEvent() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.login, R.id.go_register, R.id.forget_password, R.id.login_weixin, R.id.login_sina, R.id.login_qq})
    public void onClick(View view) {
        // Passed unchanged to the register and forgot-password screens.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.login:

                // Checks stop at the first failure, in this order: phone empty or rejected by
                // IsPhone.isMobileNO, password empty, shorter than 6, contains a space. For
                // example, "abc 12" has length 6, passes the length check, then fails on the
                // space.
                if (mUsername.getText().toString().isEmpty() || !IsPhone.isMobileNO(mUsername.getText().toString())) {
                    // Each failure shakes the offending field and shows a toast, and no request is
                    // sent.
                    mUsername.setShakeAnimation();
                    DBLog.showToast("请输入正确的手机号",LoginActivity.this);
                } else if (mPassword.getText().toString().isEmpty()) {
                    mPassword.setShakeAnimation();
                    DBLog.showToast("请输入密码",LoginActivity.this);
                } else if(mPassword.getText().toString().length()<6){
                    mPassword.setShakeAnimation();
                    DBLog.showToast("密码长度至少6位",LoginActivity.this);

                } else if(mPassword.getText().toString().contains(" ")){
                    mPassword.setShakeAnimation();
                    DBLog.showToast("密码不能包含空格",LoginActivity.this);

                }else {
                    TelephonyManager TelephonyMgr = (TelephonyManager) this.getSystemService(TELEPHONY_SERVICE);
                    String szImei = TelephonyMgr.getDeviceId();
                    RequestParams mParamActivity = new RequestParams();
                    JSONObject jsonObject = new JSONObject();
                    ShowDialog.showDialog(getActivity(), "登陆中...", true, null);
                    try {
                        jsonObject.put("username", mUsername.getText().toString());
                        // Only the encrypted form of the password goes into the JSON, encrypted
                        // with the key field.
                        jsonObject.put("password", DES_3Utils.encryptThreeDESECB(mPassword.getText().toString(), key));
                        jsonObject.put("registrationID", JPushInterface.getRegistrationID(getApplicationContext()));
                        jsonObject.put("devicenumber", szImei);
                        // UTF-8 encoding here is why UnsupportedEncodingException is caught below;
                        // the header marks the body as JSON.
                        ByteArrayEntity entity1 = new ByteArrayEntity(jsonObject.toString().getBytes("UTF-8"));
                        entity1.setContentType(new BasicHeader("Content-Type", "application/json"));
                        // The final "goLogin" tag is echoed back as the callback's method
                        // argument, which the listener checks before trusting the response.
                        HttpGetDate.getInstance().goLogin(getActivity(), "", entity1, "post", mParamActivity, new HttpGetDate.OnHttpDataListener() {
                            @Override
                            public void getHttpData(int httpCode, Object mObject, String method) {
                                // Both the tag and the success code must match; any other callback
                                // only dismisses the progress dialog.
                                if (method.equals("goLogin") && httpCode == HttpGetDate.HTTP_CODE_SUCCESSFUL) {
                                    ShowDialog.dissmiss();
                                    Gson gson = new Gson();
                                    mLoginBean = gson.fromJson(mObject.toString(), LoginBean.class);
                                    // A code of "1" means success: the result is stored under
                                    // COOKIE and then used for the profile request. Any other code
                                    // shows the server's message and the user stays on this
                                    // screen.
                                    if (mLoginBean.getCode().equals("1")) {
                                        mBaseSharedPreferences = new BaseSharedPreferences(getActivity(), BaseSharedPreferences.UserInfo);
                                        mBaseSharedPreferences.openEditor();
                                        mBaseSharedPreferences.editor.putString(BaseSharedPreferences.COOKIE, mLoginBean.getResult());
                                        mBaseSharedPreferences.closeEditor();
                                        getUserInfo(mLoginBean.getResult());
                                    } else {
                                        DBLog.showToast(mLoginBean.getMes(),LoginActivity.this);
                                    }
                                } else {
                                    ShowDialog.dissmiss();
                                }
                            }
                        }, "goLogin");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.go_register:
                // Request code 200 is the one onActivityResult handles.
                ActivityUtils.next(this, RegisterActivity.class, bundle, 200);
                break;
            case R.id.forget_password:
                ActivityUtils.next(this, ForgetPasswordActivity.class, bundle, 200);
                break;
            default:
                break;
        }
    }

    /**
     * Sends the cookie with no body as a "get" request tagged "getUserInfo". On code "1" it caches
     * the profile and closes the screen; otherwise it shows the server's message. A failed HTTP
     * code does nothing.
     */
    public void getUserInfo(String Cookie) {
        RequestParams mParamActivity = new RequestParams();
        ByteArrayEntity entity = null;
        HttpGetDate.getInstance().getUserInfo(getActivity(), Cookie, entity, "get", mParamActivity, new HttpGetDate.OnHttpDataListener() {
            @Override
            public void getHttpData(int httpCode, Object mObject, String method) {
                if (method.equals("getUserInfo") && httpCode == HttpGetDate.HTTP_CODE_SUCCESSFUL) {
                    Gson gson = new Gson();
                    mUserInfoBean = gson.fromJson(mObject.toString(), UserInfoBean.class);
                    if (mUserInfoBean.getCode().equals("1")) {
                        mBaseSharedPreferences = new BaseSharedPreferences(getActivity(), BaseSharedPreferences.UserInfo);
                        mBaseSharedPreferences.openEditor();
                        mBaseSharedPreferences.editor.putString("headImageUrl", mUserInfoBean.getResult().getHeadImageUrl());
                        mBaseSharedPreferences.editor.putString("username", mUserInfoBean.getResult().getFullName());
                        mBaseSharedPreferences.editor.putString("mobile", mUserInfoBean.getResult().getMobile());
                        mBaseSharedPreferences.editor.putString("gender", mUserInfoBean.getResult().getGender());
                        mBaseSharedPreferences.editor.putString("myHome", mUserInfoBean.getResult().getMyHome());
                        // These three fixed values are written on every successful login,
                        // alongside the profile fields.
                        mBaseSharedPreferences.editor.putBoolean("isFirst", true);
                        mBaseSharedPreferences.editor.putString("isContainTask", "");
                        mBaseSharedPreferences.editor.putString("isTicket", "1");
                        mBaseSharedPreferences.closeEditor();
                        // The activity closes only after the preference writes have been queued
                        // and the editor closed.
                        finish();
                    } else {
                        DBLog.showToast(mUserInfoBean.getMes(),LoginActivity.this);
                    }
                }
            }
        }, "getUserInfo");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 200 is handled; a null Intent is ignored, and result codes 200 and 300
        // both fill the username with the returned "phone" extra.
        switch (requestCode) {
            case 200:
                if (data != null) {
                    switch (resultCode) {
                        case 200:
                            mUsername.setText(data.getStringExtra("phone"));
                            break;
                        case 300:
                            mUsername.setText(data.getStringExtra("phone"));
                            break;
                    }
                }
        }
    }
}
