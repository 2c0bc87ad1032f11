/*
 * Shows a feedback form, checks its text, and posts it as JSON. setContent inflates the layout,
 * binds the views and reads the saved mobile number. initUI fills in the phone field, focuses the
 * text box and opens the keyboard, and initEvent turns the submit label from gray to the theme
 * color once the text reaches 5 characters. onClick checks the length again, then sends mobile and
 * feedbackContent through HttpGetDate. When a successful reply arrives it closes the screen,
 * whatever code the reply carries.
 */
package com.weltenor.kemiBear.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.weltenor.kemiBear.R;
import com.weltenor.kemiBear.base.BaseActivity;
import com.weltenor.kemiBear.base.BaseSharedPreferences;
import com.weltenor.kemiBear.bean.DefaultBean;
import com.weltenor.kemiBear.http.HttpGetDate;
import com.weltenor.kemiBear.utils.DBLog;
import com.weltenor.kemiBear.utils.ShowDialog;
import com.weltenor.kemiBear.views.ClearEditText;
import com.loopj.android.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.protocol.HTTP;
import org.json.JSONException;
import org.json.JSONObject;

public class SuggestionActivity extends BaseActivity {

    @BindView(R.id.tv_right_text)
    TextView mTvRightText;
    DefaultBean mDefaultBean;
    @BindView(R.id.edt_suggestion)
    ClearEditText mEdtSuggestion;
    @BindView(R.id.phone)
    ClearEditText mPhone;

    private BaseSharedPreferences mBaseSharedPreferences;
    private String mobile;
    @Override
    public void setContent() {
        setContentView(R.layout.activity_suggestion);
        ButterKnife.bind(this);
        mBaseSharedPreferences = new BaseSharedPreferences(getActivity(),BaseSharedPreferences.UserInfo);
        // The empty-string default applies when no number is stored, so the trim in initUI does
        // not meet null for a missing key.
        mobile = mBaseSharedPreferences.mSharedPreferences.getString("mobile","");
    }

    @Override
    public void initData() {

    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void initUI() {
        setCenterTitle("意见反馈");
        setRightTitle("提交", true);
        // The label starts gray because the text box starts empty; afterTextChanged switches the
        // color from here on.
        mTvRightText.setTextColor(getResources().getColor(R.color.gray_text));
        mPhone.setText(mobile.trim());


        mEdtSuggestion.setFocusable(true);
        mEdtSuggestion.setFocusableInTouchMode(true);
        mEdtSuggestion.requestFocus();
        // Show the soft keyboard after a short delay so the view is ready
        Timer timer = new Timer();
        // The task runs on a Timer thread 500 ms later, after requestFocus, so the keyboard opens
        // on the box that already has focus.
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager =
                        (InputMethodManager) mEdtSuggestion.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(mEdtSuggestion, 0);
            }
        },500);
    }

    @Override
    public void initEvent() {
        mEdtSuggestion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, typing "abcd" (4 characters) keeps the label gray, a fifth
                // character turns it the theme color, and deleting back to 4 turns it gray again.
                // The color is only a hint, because onClick checks the length again.
                if (s.length()<5){
                    mTvRightText.setTextColor(getResources().getColor(R.color.gray_text));
                }else {
                    mTvRightText.setTextColor(getResources().getColor(R.color.theme_color));
                }
            }
        });
    }
    private CharSequence temp;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.tv_right_text)
    public void onClick() {
        // Empty text shakes the field and asks for input, 1 to 4 characters only show a toast, and
        // 5 or more go on to the request.
        if (mEdtSuggestion.getText().toString().isEmpty()){
            mEdtSuggestion.setShakeAnimation();
            DBLog.showToast("请输入您要反馈的意见",this);
        }else if (mEdtSuggestion.getText().toString().length()<5){
            DBLog.showToast("至少需要输入5个字",this);
        }else {
            // mParamActivity is passed along empty, because the payload travels in the JSON
            // entity.
            RequestParams mParamActivity = new RequestParams();
            JSONObject jsonObject = new JSONObject();
            // The progress dialog opens before the request and is dismissed when the reply or a
            // failure arrives.
            ShowDialog.showDialog(getActivity(), "提交中...", true, null);
            try {
                jsonObject.put("mobile",mPhone.getText().toString());
                jsonObject.put("feedbackContent", mEdtSuggestion.getText().toString());
                // The body is encoded as UTF-8 so the Chinese feedback text keeps its characters;
                // getBytes can throw UnsupportedEncodingException, which is caught below.
                ByteArrayEntity entity = new ByteArrayEntity(jsonObject.toString().getBytes("UTF-8"));
                entity.setContentType(new BasicHeader(HTTP.CONTENT_TYPE, "application/json"));
                HttpGetDate.getInstance().feedback(getActivity(), "", entity, "post", mParamActivity, new HttpGetDate.OnHttpDataListener() {
                    @Override
                    public void getHttpData(int httpCode, Object myobObject, String method) {
                        // Replies are routed by method name, and only "feedback", the tag given as
                        // the last argument of the call, is handled.
                        if (method.equals("feedback")) {
                            if (httpCode == HttpGetDate.HTTP_CODE_SUCCESSFUL) {
                                ShowDialog.dissmiss();
                                Gson gson = new Gson();
                                // The reply body is parsed into DefaultBean; code "1" and any
                                // other code both show the server's message and close the screen.
                                mDefaultBean = gson.fromJson(myobObject.toString(),DefaultBean.class);
                                if (mDefaultBean.getCode().equals("1")){
                                    DBLog.showToast(mDefaultBean.getMes(),SuggestionActivity.this);
                                    finish();
                                }else {
                                    DBLog.showToast(mDefaultBean.getMes(),SuggestionActivity.this);
                                    finish();
                                }

                            } else {
                                // On a failed HTTP code the dialog closes but the screen stays
                                // open with the text in place, so the user can submit again.
                                ShowDialog.dissmiss();
                            }
                        }
                    }
                }, "feedback");
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }
}
