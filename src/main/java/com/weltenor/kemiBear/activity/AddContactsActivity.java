/*
 * Lets the user enter a contact's name, age group, gender, certificate type and number, phone,
 * relation and remark, and save it to the server. When started with a ContactsDetailsBean under
 * "data", it prefills the form and also allows deletion. setContent binds the views and reads the
 * extras and stored cookie, initUI prefills the form from the bean, and initEvent wires the delete
 * confirmation. Clicks on the gender tabs and pickers update labels and the sex string. The save
 * click validates the form, posts a JSON body through HttpGetDate and opens IsSuccessActivity with
 * the server's message.
 */
package com.weltenor.kemiBear.activity;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.OptionPicker;
import cn.qqtheme.framework.widget.WheelView;

import com.google.gson.Gson;
import com.weltenor.kemiBear.R;
import com.weltenor.kemiBear.app.ActivityUtils;
import com.weltenor.kemiBear.base.BaseActivity;
import com.weltenor.kemiBear.base.BaseSharedPreferences;
import com.weltenor.kemiBear.bean.AddContactsBean;
import com.weltenor.kemiBear.bean.ContactsDetailsBean;
import com.weltenor.kemiBear.bean.DefaultBean;
import com.weltenor.kemiBear.http.HttpGetDate;
import com.weltenor.kemiBear.utils.DBLog;
import com.weltenor.kemiBear.utils.IDCard;
import com.weltenor.kemiBear.utils.IsPhone;
import com.weltenor.kemiBear.utils.ShowDialog;
import com.weltenor.kemiBear.views.ClearEditText;
import com.weltenor.kemiBear.views.CustomDialog;
import com.loopj.android.http.RequestParams;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.protocol.HTTP;
import org.json.JSONException;
import org.json.JSONObject;

public class AddContactsActivity extends BaseActivity {

    @BindView(R.id.tv_right_text)
    TextView mTvRightText;
    @BindView(R.id.edt_name)
    ClearEditText mEdtName;
    @BindView(R.id.tv_man)
    TextView mTvMan;
    @BindView(R.id.tv_women)
    TextView mTvWomen;
    @BindView(R.id.tv_age)
    TextView mTvAge;
    @BindView(R.id.tv_idnumber)
    TextView mTvIdnumber;
    @BindView(R.id.edt_idnumber)
    ClearEditText mEdtIdnumber;
    @BindView(R.id.edt_phone)
    ClearEditText mEdtPhone; 
	/**
	 * Although bound through the tv_remark id, this is read as an EditText. Its text is sent as
	 * "remark" and is prefilled from the bean's remark.
	 */
	@BindView(R.id.tv_remark)
    EditText mTvRemark;
    /**
     * Shown only in edit mode by initUI; its click listener comes from initEvent rather than the
     * binder.
     */
    @BindView(R.id.delet)
    Button mDelet;
    /**
     * Holds the parsed delete response; it is only read inside the delete callback that assigns
     * it.
     */
    private DefaultBean mDefaultBean;
    /**
     * Null when the screen starts without a "data" extra. When set, it switches initUI to edit
     * mode, adds "id" to the save body, and is the bean returned after a delete.
     */
    private ContactsDetailsBean mContactsDetailsBean;
    @BindView(R.id.tv_relation)
    TextView mTvRelation;
    /**
     * The caller's index for the contact, 0 when the extra is absent. It is returned unchanged
     * together with the bean after a successful delete.
     */
    private int position;
    private AddContactsBean mAddContactsBean;
    /**
     * Starts as "男", so a new contact whose gender tabs are never tapped is saved with that value.
     * initUI and the two gender clicks overwrite it to match the highlighted tab.
     */
    private String sex = "男";
    private BaseSharedPreferences mBaseSharedPreferences;
    /**
     * Read once in setContent, and an empty string when nothing is stored. It is passed as-is to
     * both the save request and the delete request.
     */
    private String cookie = "";

    @Override
    public void setContent() {
        // The layout must be set before ButterKnife.bind, because binding looks up every listed id
        // in it and fails on a missing one.
        setContentView(R.layout.activity_add_contacts);
        ButterKnife.bind(this);
        // getParcelableExtra returns null when no "data" extra was supplied, which leaves the
        // screen in add mode.
        mContactsDetailsBean = getIntent().getParcelableExtra("data");
        position = getIntent().getIntExtra("position", 0);
        mBaseSharedPreferences = new BaseSharedPreferences(getActivity(), BaseSharedPreferences.UserInfo);
        cookie = mBaseSharedPreferences.mSharedPreferences.getString(BaseSharedPreferences.COOKIE, "");
    }

    @Override
    public void initData() {
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void initUI() {
        // The add-mode title is set first and is overwritten by the edit title just below whenever
        // a contact was passed in.
        setCenterTitle("添加联系人");
        setRightTitle("保存", true);
        // Relies on setContent having already read the intent; otherwise the bean is still null
        // and the form stays empty.
        if (mContactsDetailsBean != null) {
            setCenterTitle("编辑");
            // Delete appears only when editing, and its handler in initEvent reads this bean's id.
            mDelet.setVisibility(View.VISIBLE);
            mEdtName.setText(mContactsDetailsBean.getFullName());
            // Each text view is filled straight from the bean's getters; these labels are later
            // read back verbatim when saving.
            mTvAge.setText(mContactsDetailsBean.getAgeStage());
            mTvIdnumber.setText(mContactsDetailsBean.getCertificateType());
            mEdtIdnumber.setText(mContactsDetailsBean.getCertificateNumber());
            mEdtPhone.setText(mContactsDetailsBean.getMobile());
            mTvRemark.setText(mContactsDetailsBean.getRemark());
            mTvRelation.setText(mContactsDetailsBean.getRelation());
            mTvAge.setText(mContactsDetailsBean.getAgeStage());
            // Any gender other than exactly "男" is shown as the second tab and stored as "女". The
            // styling repeats the tv_man and tv_women cases in onClick, so that the tabs and sex
            // agree.
            if (mContactsDetailsBean.getGender().equals("男")) {
                mTvWomen.setBackground(getResources().getDrawable(R.drawable.blackbutton));
                mTvWomen.setTextColor(getResources().getColor(R.color.gray_text));
                mTvMan.setBackground(getResources().getDrawable(R.drawable.yellow_border));
                mTvMan.setTextColor(getResources().getColor(R.color.theme_color));
                sex = "男";
            } else {
                mTvWomen.setBackground(getResources().getDrawable(R.drawable.yellow_border));
                mTvWomen.setTextColor(getResources().getColor(R.color.theme_color));
                mTvMan.setBackground(getResources().getDrawable(R.drawable.blackbutton));
                mTvMan.setTextColor(getResources().getColor(R.color.gray_text));
                sex = "女";
            }
        }
    }

    @Override
    public void initEvent() {
        // Deletion goes through a yes/no dialog, and only the positive button sends a request.
        mDelet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomDialog.Builder builder = new CustomDialog.Builder(AddContactsActivity.this);
                builder.setMessage("是否删除该联系人?");
                builder.setPositiveButton("是", new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        // The contact id travels in the JSON entity, while the RequestParams
                        // object stays empty.
                        RequestParams mParamActivity = new RequestParams();
                        JSONObject jsonObject = new JSONObject();
                        // The progress dialog is dismissed inside the response callback, on the
                        // reply or a failure. The caught exceptions below leave it showing.
                        ShowDialog.showDialog(getActivity(), "提交中...", true, null);
                        try {
                            jsonObject.put("id", mContactsDetailsBean.getId());
                            // getBytes("UTF-8") is what can throw UnsupportedEncodingException,
                            // and put can throw JSONException. The header marks the body as JSON.
                            ByteArrayEntity entity = new ByteArrayEntity(jsonObject.toString().getBytes("UTF-8"));
                            entity.setContentType(new BasicHeader(HTTP.CONTENT_TYPE, "application/json"));
                            HttpGetDate.getInstance().deletContacts(getActivity(), cookie, entity,"post",mParamActivity,new HttpGetDate.OnHttpDataListener() {
                                        @Override
                                        public void getHttpData(int httpCode, Object myobObject, String method) {
                                            // The listener may be called for other requests or
                                            // codes. Only a successful "deletContacts" reply
                                            // is handled, and that string must match the tag
                                            // passed as the last argument to deletContacts.
                                            if (method.equals("deletContacts") && httpCode == HttpGetDate.HTTP_CODE_SUCCESSFUL) {
                                                ShowDialog.dissmiss();
                                                Gson gson = new Gson();
                                                mDefaultBean = gson.fromJson(myobObject.toString(), DefaultBean.class);
                                                // Code "1" counts as success. Any other code keeps
                                                // the screen open and toasts the server's mes text.
                                                if (mDefaultBean.getCode().equals("1")) {
                                                    Intent intent = new Intent();
                                                    Bundle bundle = new Bundle();
                                                    bundle.putParcelable("data", mContactsDetailsBean);
                                                    bundle.putInt("position", position);
                                                    intent.putExtras(bundle);
                                                    // Result code 10 returns the deleted bean and the
                                                    // position it arrived with, and finish then closes
                                                    // this screen.
                                                    setResult(10, intent);
                                                    finish();
                                                } else {
                                                    DBLog.showToast(mDefaultBean.getMes(), AddContactsActivity.this);
                                                }
                                            } else {
                                                // Failed requests and replies for other tags only
                                                // close the progress dialog, without showing any
                                                // message.
                                                ShowDialog.dissmiss();
                                            }
                                        }

                                    }, "deletContacts");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }

                    }
                });
                builder.setNegativeButton("否", new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                // The dialog is built fresh on each delete click, so nothing carries over between
                // attempts.
                builder.create().show();
            }
        });

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding here happens after super.onCreate returns. By that point a content view must
        // already be set, because ButterKnife.bind fails on a missing id.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * One handler serves all seven ids; the binder attaches it to each of those views and the
     * switch below tells them apart by id.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @OnClick({R.id.tv_man, R.id.tv_women, R.id.tv_age, R.id.tv_idnumber, R.id.tv_relation, R.id.tv_right_text, R.id.tv_remark})
    public void onClick(View view) {
        switch (view.getId()) {
            // Highlights the male tab, greys the female tab, and records "男" as the gender to
            // send.
            case R.id.tv_man:
                mTvWomen.setBackground(getResources().getDrawable(R.drawable.blackbutton));
                mTvWomen.setTextColor(getResources().getColor(R.color.gray_text));
                mTvMan.setBackground(getResources().getDrawable(R.drawable.yellow_border));
                mTvMan.setTextColor(getResources().getColor(R.color.theme_color));
                sex = "男";
                break;
            // Mirror of the case above: highlights the female tab and records "女".
            case R.id.tv_women:
                mTvWomen.setBackground(getResources().getDrawable(R.drawable.yellow_border));
                mTvWomen.setTextColor(getResources().getColor(R.color.theme_color));
                mTvMan.setBackground(getResources().getDrawable(R.drawable.blackbutton));
                mTvMan.setTextColor(getResources().getColor(R.color.gray_text));
                sex = "女";
                break;
            case R.id.tv_age:
                // A new picker with two fixed options is built on every click. The chosen string
                // becomes the label text and is later sent verbatim as "ageStage".
                final OptionPicker ageoOption = new OptionPicker(this, new String[]{
                        "成人(12岁以上)", "儿童(3-12岁)"
                });
                // Cycling is off, so the two-item wheel stops at its ends instead of wrapping.
                ageoOption.setCycleDisable(true);
                ageoOption.setTopHeight(40);
                ageoOption.setHeight(400);
                ageoOption.setTopLineColor(getResources().getColor(R.color.lins));
                ageoOption.setTopLineHeight(1);
                ageoOption.setTitleText("");
                ageoOption.setTitleTextSize(12);
                ageoOption.setCancelTextColor(getResources().getColor(R.color.black_text));
                ageoOption.setCancelTextSize(14);
                ageoOption.setSubmitTextColor(getResources().getColor(R.color.black_text));
                ageoOption.setSubmitTextSize(14);
                ageoOption.setTextColor(getResources().getColor(R.color.theme_color), getResources().getColor(R.color.black_text));
                WheelView.LineConfig ageconfig = new WheelView.LineConfig();
                ageconfig.setColor(getResources().getColor(R.color.black_text));
                // The divider is switched off; its colour and alpha of 140 only take effect if it
                // is made visible.
                ageconfig.setVisible(false);
                ageconfig.setAlpha(140);
                ageoOption.setLineConfig(ageconfig);
                ageoOption.setBackgroundColor(getResources().getColor(R.color.white));
                // The wheel always opens on the first option, whatever text the label currently
                // shows, including a value prefilled when editing.
                ageoOption.setSelectedIndex(0);
                ageoOption.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        // Only the item text is kept; the index is not stored anywhere.
                        mTvAge.setText(item);
                    }
                });
                ageoOption.show();
                break;
            case R.id.tv_idnumber:
                // The chosen type also controls validation on save: only "身份证" runs the IDCard
                // check, while any other type needs only a non-empty number.
                final OptionPicker certificateOption=new OptionPicker(this,new String[] {
                        "身份证","护照"
                });
                certificateOption.setCycleDisable(true);
                certificateOption.setTopHeight(40);
                certificateOption.setHeight(400);
                certificateOption.setTopLineColor(getResources().getColor(R.color.lins));
                certificateOption.setTopLineHeight(1);
                certificateOption.setTitleText("");
                certificateOption.setTitleTextSize(12);
                certificateOption.setCancelTextColor(getResources().getColor(R.color.black_text));
                certificateOption.setCancelTextSize(14);
                certificateOption.setSubmitTextColor(getResources().getColor(R.color.black_text));
                certificateOption.setSubmitTextSize(14);
                certificateOption.setTextColor(getResources().getColor(R.color.theme_color), getResources().getColor(R.color.black_text));
                WheelView.LineConfig certificateConfig=new WheelView.LineConfig();
                certificateConfig.setColor(getResources().getColor(R.color.black_text));
                certificateConfig.setVisible(false);
                certificateConfig.setAlpha(140);
                certificateOption.setLineConfig(certificateConfig);
                certificateOption.setBackgroundColor(getResources().getColor(R.color.white));
                certificateOption.setSelectedIndex(0);
                certificateOption.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        mTvIdnumber.setText(item);
                    }
                });
                certificateOption.show();
                break;
            case R.id.tv_relation:
                // Same picker setup as the two above. The choice fills mTvRelation, which is sent
                // as "relation".
                final OptionPicker relationoOption = new OptionPicker(this, new String[]{
                        "家人", "朋友"
                });
                relationoOption.setCycleDisable(true);
                relationoOption.setTopHeight(40);
                relationoOption.setHeight(400);
                relationoOption.setTopLineColor(getResources().getColor(R.color.lins));
                relationoOption.setTopLineHeight(1);
                relationoOption.setTitleText("");
                relationoOption.setTitleTextSize(12);
                relationoOption.setCancelTextColor(getResources().getColor(R.color.black_text));
                relationoOption.setCancelTextSize(14);
                relationoOption.setSubmitTextColor(getResources().getColor(R.color.black_text));
                relationoOption.setSubmitTextSize(14);
                relationoOption.setTextColor(getResources().getColor(R.color.theme_color), getResources().getColor(R.color.black_text));
                WheelView.LineConfig relationconfig = new WheelView.LineConfig();
                relationconfig.setColor(getResources().getColor(R.color.black_text));
                relationconfig.setVisible(false);
                relationconfig.setAlpha(140);
                relationoOption.setLineConfig(relationconfig);
                relationoOption.setBackgroundColor(getResources().getColor(R.color.white));
                relationoOption.setSelectedIndex(0);
                relationoOption.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        mTvRelation.setText(item);
                    }
                });
                relationoOption.show();
                break;
            case R.id.tv_right_text:
                // Six fields must be non-empty, and remark is not checked. Gender always has a
                // value through sex. These texts are not trimmed here, so a field holding only
                // spaces passes this check.
                if (mEdtName.getText().toString().isEmpty() || mTvAge.getText().toString().isEmpty() || mTvIdnumber.getText().toString().isEmpty()
                        || mTvRelation.getText().toString().isEmpty() || mEdtIdnumber.getText().toString().isEmpty() || mEdtPhone.getText().toString().isEmpty()) {
                    DBLog.showToast("请输入完整信息", this);
                    return;
                } else if (!IsPhone.isMobileNO(mEdtPhone.getText().toString())) {
                    mEdtPhone.setShakeAnimation();
                    DBLog.showToast("请输入正确的手机号", this);
                    return;
                } else {
                    if (mTvIdnumber.getText().toString().equals("身份证")) {
                        IDCard shenfenzhneg = new IDCard();
                        // The value is trimmed for this check, and it is sent trimmed as
                        // "certificateNumber" below.
                        if (!shenfenzhneg.verify(mEdtIdnumber.getText().toString().trim())) {
                            mEdtIdnumber.setShakeAnimation();
                            DBLog.showToast("请输入正确的身份证", this);
                            return;
                        }
                    }
                    RequestParams mParamActivity = new RequestParams();
                    JSONObject jsonObject = new JSONObject();
                    // From here on, only the response callback closes this dialog.
                    ShowDialog.showDialog(getActivity(), "提交中...", true, null);
                    try {
                        // Apart from the certificate number, each value is the raw text of its
                        // label or edit field.
                        jsonObject.put("fullName", mEdtName.getText().toString());
                        jsonObject.put("ageStage", mTvAge.getText().toString());
                        jsonObject.put("certificateType", mTvIdnumber.getText().toString());
                        jsonObject.put("certificateNumber", mEdtIdnumber.getText().toString().trim());
                        jsonObject.put("mobile", mEdtPhone.getText().toString());
                        // sex is the string last set by a gender click or by initUI, not the text
                        // read from a view.
                        jsonObject.put("gender", sex);
                        jsonObject.put("relation", mTvRelation.getText().toString());
                        jsonObject.put("remark", mTvRemark.getText().toString());
                        // In edit mode the existing id is added. Without a bean, the body has no
                        // "id" key at all.
                        if (mContactsDetailsBean != null) {
                            jsonObject.put("id", mContactsDetailsBean.getId());
                        }
                        // The whole JSON is encoded as UTF-8, so non-ASCII label text is sent
                        // intact.
                        ByteArrayEntity entity = new ByteArrayEntity(jsonObject.toString().getBytes("UTF-8"));
                        entity.setContentType(new BasicHeader(HTTP.CONTENT_TYPE, "application/json"));
                        HttpGetDate.getInstance().saveContacts(getActivity(), cookie, entity,"post",mParamActivity,new HttpGetDate.OnHttpDataListener() {
                                    @Override
                                    public void getHttpData(int httpCode, Object myobObject, String method) {
                                        // Only a successful "saveContacts" response is
                                        // handled, and this tag must match the final argument of
                                        // saveContacts. Both outcomes open IsSuccessActivity with
                                        // the server message, and "state" tells them apart.
                                        if (method.equals("saveContacts") && httpCode == HttpGetDate.HTTP_CODE_SUCCESSFUL) {
                                            ShowDialog.dissmiss();
                                            Gson gson = new Gson();
                                            mAddContactsBean = gson.fromJson(myobObject.toString(), AddContactsBean.class);
                                            // Code "1" opens IsSuccessActivity with state true.
                                            // Any other code opens the same screen with state
                                            // false. In both cases msg carries the server's mes
                                            // text.
                                            if (mAddContactsBean.getCode().equals("1")) {
                                                Bundle bundle = new Bundle();
                                                bundle.putString("msg", mAddContactsBean.getMes());
                                                bundle.putBoolean("state", true);
                                                ActivityUtils.next(AddContactsActivity.this, IsSuccessActivity.class, bundle, true);
                                            } else {
                                                Bundle bundle = new Bundle();
                                                bundle.putString("msg", mAddContactsBean.getMes());
                                                bundle.putBoolean("state", false);
                                                ActivityUtils.next(AddContactsActivity.this, IsSuccessActivity.class, bundle, true);
                                            }
                                        } else {
                                            // A failed request or a reply for another tag only
                                            // closes the progress dialog, and the form stays as
                                            // typed so it can be resubmitted.
                                            ShowDialog.dissmiss();
                                        }
                                    }

                                }, "saveContacts");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }
}
