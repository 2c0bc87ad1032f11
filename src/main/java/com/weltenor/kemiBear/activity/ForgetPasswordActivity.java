/*
 * Screen for resetting a forgotten password by phone: the user asks for an SMS code, then submits
 * the phone number, the new password and the code. onClick serves both buttons. The get-code
 * branch sends mobile with type "change" and, on reply code "1", starts a countdown on the
 * get-code view. The login branch validates every field in a fixed order, then posts them as a
 * JSON body; on success it returns result code 300 with the phone number and finishes. The eye
 * icon toggles whether the password field masks its text.
 */
package com.weltenor.kemiBear.activity;

import android.content.Intent;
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
import com.weltenor.kemiBear.base.BaseActivity;
import com.weltenor.kemiBear.bean.LoginBean;
import com.weltenor.kemiBear.http.HttpGetDate;
import com.weltenor.kemiBear.utils.DBLog;
import com.weltenor.kemiBear.utils.IsPhone;
import com.weltenor.kemiBear.utils.ShowDialog;
import com.weltenor.kemiBear.views.ClearEditText;
import com.weltenor.kemiBear.views.CountDownTimerUtils;
import com.loopj.android.http.RequestParams;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHeader;
import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPasswordActivity extends BaseActivity {

    Button mLogin;
    @BindView(R.id.phone)
    ClearEditText mPhone;
    @BindView(R.id.verification_code)
    ClearEditText mVerificationCode;
    @BindView(R.id.getcode_btn)
    TextView mGetcodeBtn;
    @BindView(R.id.password)
    ClearEditText mPassword;
    @BindView(R.id.img_eye)
    ImageView mImgEye;
    /**
     * Holds the latest parsed reply from either request; each callback overwrites it before
     * reading its code.
     */
    private LoginBean mLoginBean;
    /**
     * True while the password is masked; each click on the eye flips it together with the
     * transformation and the icon.
     */
    private Boolean showPassword = true;

    @Override
    public void setContent() {
        setContentView(R.layout.activity_forget_password);
        // Binding right after setContentView means the layout's views exist when the required
        // lookups run.
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initUI() {
        setCenterTitle("忘记密码");
        setRightTitle("", false);
    }

    @Override
    public void initEvent() {

        mImgEye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty field the toggle is refused and a toast asks for a password, so
                // the mask state changes only when there is text to show or hide.
                if (mPassword.getText().length() == 0) {
                    DBLog.showToast("请输入密码", ForgetPasswordActivity.this);
                } else {
                    if (showPassword) {
                        showPassword = !showPassword;
                        mImgEye.setImageDrawable(getResources().getDrawable(R.mipmap.open_eye));
                        // HideReturnsTransformationMethod shows the characters in plain form,
                        // which reveals the password.
                        mPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        // Puts the cursor after the last character so that typing continues at the
                        // end once the text is redrawn.
                        mPassword.setSelection(mPassword.getText().toString().length());
                    } else {
                        showPassword = !showPassword;
                        mImgEye.setImageDrawable(getResources().getDrawable(R.mipmap.close_eye));
                        mPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        mPassword.setSelection(mPassword.getText().toString().length());
                    }
                }
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @OnClick({R.id.getcode_btn, R.id.login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.getcode_btn:
                // isEmpty is checked first, so the phone check runs only on non-empty text. Either
                // failure shakes the field and shows a toast instead of sending a request.
                if (!mPhone.getText().toString().isEmpty() && IsPhone.isMobileNO(mPhone.getText().toString())) {
                    // Moves focus to the code field so that the user can type the SMS code while
                    // the request is in flight.
                    mVerificationCode.setFocusable(true);
                    mVerificationCode.setFocusableInTouchMode(true);
                    mVerificationCode.requestFocus();
                    RequestParams mParamActivity = new RequestParams();
                    // This request carries no entity; mobile and type are sent only through the
                    // RequestParams.
                    ByteArrayEntity mEntity = null;
                    mParamActivity.put("mobile", mPhone.getText().toString());
                    mParamActivity.put("type", "change");
                    HttpGetDate.getInstance().getCode(getActivity(), "", mEntity, "get", mParamActivity, new HttpGetDate.OnHttpDataListener() {
                        @Override
                        public void getHttpData(int httpCode, Object myobObject, String method) {
                            // The listener is shared per method name, so replies for other methods
                            // are ignored; a failed request shows nothing here.
                            if (method.equals("getCode")) {
                                if (httpCode == HttpGetDate.HTTP_CODE_SUCCESSFUL) {
                                    Gson mGson = new Gson();
                                    mLoginBean = mGson.fromJson(myobObject.toString(), LoginBean.class);
                                    // Only code "1" starts the countdown; any other code shows the
                                    // server's message instead.
                                    if (mLoginBean.getCode().equals("1")) {
                                        // A new timer is created on each successful reply and tied
                                        // to the get-code view, with 60000 and 1000 as its
                                        // arguments.
                                        CountDownTimerUtils mCountDownTimerUtils = new CountDownTimerUtils(mGetcodeBtn, 60000, 1000);
                                        mCountDownTimerUtils.start();
                                    } else {
                                        DBLog.showToast(mLoginBean.getMes(), ForgetPasswordActivity.this);
                                    }
                                }
                            }
                        }
                    }, "getCode");
                } else {
                    mPhone.setShakeAnimation();
                    DBLog.showToast("请输入正确的的手机号码", this);
                }


                break;
            case R.id.login:
                // Checks stop at the first failure, in this order: all three fields are filled,
                // the password has at least 6 characters, the phone is valid, and the trimmed code
                // has exactly 6 characters. For example, the 5-character password "abc12" shakes
                // the password field even when the phone number is also invalid.
                if (mPhone.getText().toString().isEmpty() || mVerificationCode.getText().toString().isEmpty() || mPassword.getText().toString().isEmpty()) {
                    DBLog.showToast("请输入完整信息！", this);
                } else {
                    if (mPassword.getText().toString().length() < 6) {
                        mPassword.setShakeAnimation();
                        DBLog.showToast("密码长度至少6位", this);
                    } else {
                        if (!IsPhone.isMobileNO(mPhone.getText().toString())) {
                            mPhone.setShakeAnimation();
                            DBLog.showToast("请输入正确的的手机号码", this);
                        } else {
                            if (mVerificationCode.getText().toString().trim().length() != 6) {
                                mVerificationCode.setShakeAnimation();
                                DBLog.showToast("请输入6位验证码", this);
                            } else {
                                RequestParams mParamActivity = new RequestParams();
                                JSONObject jsonObject = new JSONObject();
                                // The progress dialog is dismissed only on success, so other
                                // outcomes leave it showing.
                                ShowDialog.showDialog(getActivity(), "提交中...", true, null);
                                try {
                                    jsonObject.put("mobile", mPhone.getText().toString());
                                    jsonObject.put("password", mPassword.getText().toString());
                                    jsonObject.put("sms", mVerificationCode.getText().toString());
                                    // The body is the JSON object encoded as UTF-8 bytes and
                                    // labelled application/json; mParamActivity stays empty.
                                    ByteArrayEntity mEntity = new ByteArrayEntity(jsonObject.toString().getBytes("UTF-8"));
                                    mEntity.setContentType(new BasicHeader("Content-Type", "application/json"));
                                    HttpGetDate.getInstance().changePassword(getActivity(), "", mEntity, "post", mParamActivity, new HttpGetDate.OnHttpDataListener() {
                                        @Override
                                        public void getHttpData(int httpCode, Object myobObject, String method) {
                                            if (method.equals("changePassword")) {
                                                if (httpCode == HttpGetDate.HTTP_CODE_SUCCESSFUL) {
                                                    // The dialog is dismissed before parsing, so a reply
                                                    // with a code other than "1" also clears it before
                                                    // its message appears.
                                                    ShowDialog.dissmiss();
                                                    Gson mGson = new Gson();
                                                    mLoginBean = mGson.fromJson(myobObject.toString(), LoginBean.class);
                                                    if (mLoginBean.getCode().equals("1")) {
                                                        DBLog.showToast("修改成功，请登录！", ForgetPasswordActivity.this);
                                                        Intent mIntent = new Intent();
                                                        // Hands the trimmed phone number back to the caller
                                                        // under the key "phone", with result code 300.
                                                        mIntent.putExtra("phone", mPhone.getText().toString().trim());
                                                        setResult(300, mIntent);
                                                        finish();
                                                    } else {
                                                        DBLog.showToast(mLoginBean.getMes(), ForgetPasswordActivity.this);
                                                    }
                                                }
                                            }
                                        }
                                    }, "changePassword");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
                break;
        }
    }
}
