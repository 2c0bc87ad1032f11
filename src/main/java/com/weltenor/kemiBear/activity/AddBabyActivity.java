/*
 * Fills a form with a baby's name, gender and birthday, prefilled from the passed bean when
 * editing, and posts it as a JSON body along with the stored login cookie. Save and delete each
 * show a progress dialog and send one request through HttpGetDate. On a server code of "1" they
 * set RESULT_OK and finish; any other code shows the server's message. The type read in setContent
 * decides the title, whether the delete button shows, and whether an id is sent.
 */
package com.weltenor.kemiBear.activity;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.weltenor.kemiBear.R;
import com.weltenor.kemiBear.base.BaseActivity;
import com.weltenor.kemiBear.base.BaseSharedPreferences;
import com.weltenor.kemiBear.bean.AddBabyBean;
import com.weltenor.kemiBear.bean.BabyDetailsBean;
import com.weltenor.kemiBear.bean.DefaultBean;
import com.weltenor.kemiBear.http.HttpGetDate;
import com.weltenor.kemiBear.utils.DBLog;
import com.weltenor.kemiBear.utils.ShowDialog;
import com.loopj.android.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.util.Calendar;
import java.util.Locale;

import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHeader;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加宝宝（type 1）或编辑、删除 "data" 里传来的宝宝（type 0），完成后回到我的宝宝列表
 */
public class AddBabyActivity extends BaseActivity {

    private EditText mBabyName;
    private RadioButton mBabyGirl;
    private TextView mBabyBirthday;
    private View mDeleteBaby;
    /**
     * 0 means edit the baby passed in "data". Any other value means add, including the default 1
     * used when the extra is absent.
     */
    private int type;
    private BabyDetailsBean mBabyDetailsBean;
    private BaseSharedPreferences mBaseSharedPreferences;
    /**
     * Session cookie read from the UserInfo preferences and sent with every request here; it is an
     * empty string when none is stored.
     */
    private String cookie = "";

    @Override
    public void setContent() {
        setContentView(R.layout.activity_add_baby);
        type = getIntent().getIntExtra("type", 1);
        mBabyDetailsBean = getIntent().getParcelableExtra("data");
        mBaseSharedPreferences = new BaseSharedPreferences(getActivity(), BaseSharedPreferences.UserInfo);
        cookie = mBaseSharedPreferences.mSharedPreferences.getString(BaseSharedPreferences.COOKIE, "");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initUI() {
        setCenterTitle("添加宝宝");
        // The right-hand title text works as the save button; initEvent finds its view as
        // tv_right_text.
        setRightTitle("保存", true);
        mBabyName = (EditText) getId(R.id.baby_name);
        mBabyGirl = (RadioButton) getId(R.id.baby_girl);
        mBabyBirthday = (TextView) getId(R.id.baby_birthday);
        mDeleteBaby = getId(R.id.delete_baby);
        if (type == 0) {
            setCenterTitle("编辑宝宝");
            mDeleteBaby.setVisibility(View.VISIBLE);
            mBabyName.setText(mBabyDetailsBean.getBabyName());
            // Puts the cursor after the prefilled name, so typing appends to it.
            mBabyName.setSelection(mBabyName.getText().length());
            // Only the exact string "女" checks the girl button; any other stored gender leaves the
            // layout's default choice.
            if ("女".equals(mBabyDetailsBean.getGender())) {
                mBabyGirl.setChecked(true);
            }
            mBabyBirthday.setText(mBabyDetailsBean.getBirthDay());
        }
    }

    @Override
    public void initEvent() {
        mBabyBirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on today's date, not on the birthday already shown.
                Calendar calendar = Calendar.getInstance();
                new DatePickerDialog(AddBabyActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // DatePicker months start at 0, hence month + 1. Zero padding turns month
                        // index 0 and day 5 into "-01-05", and Locale.CHINA keeps the digits
                        // ASCII.
                        mBabyBirthday.setText(String.format(Locale.CHINA, "%d-%02d-%02d", year, month + 1, dayOfMonth));
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        getId(R.id.tv_right_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness of the raw text is checked, so a name made only of spaces passes.
                if (mBabyName.getText().toString().isEmpty() || mBabyBirthday.getText().toString().isEmpty()) {
                    DBLog.showToast("请输入完整信息", AddBabyActivity.this);
                } else {
                    saveBaby();
                }
            }
        });
        mDeleteBaby.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteBaby();
            }
        });
    }

    private void saveBaby() {
        RequestParams mParamActivity = new RequestParams();
        JSONObject jsonObject = new JSONObject();
        ShowDialog.showDialog(getActivity(), "提交中...", true, null);
        try {
            // Adding and editing call the same addBaby request; this id is the only difference in
            // the body.
            if (type == 0) {
                jsonObject.put("id", mBabyDetailsBean.getId());
            }
            jsonObject.put("babyName", mBabyName.getText().toString());
            // Gender is sent as "女" when the girl button is checked and "男" otherwise, the same
            // strings initUI reads back.
            jsonObject.put("gender", mBabyGirl.isChecked() ? "女" : "男");
            jsonObject.put("birthDay", mBabyBirthday.getText().toString());
            // The body is the JSON text as UTF-8 bytes with an application/json content type; the
            // RequestParams stays empty.
            ByteArrayEntity entity = new ByteArrayEntity(jsonObject.toString().getBytes("UTF-8"));
            entity.setContentType(new BasicHeader("Content-Type", "application/json"));
            HttpGetDate.getInstance().addBaby(getActivity(), cookie, entity, "post", mParamActivity, new HttpGetDate.OnHttpDataListener() {
                @Override
                public void getHttpData(int httpCode, Object myobObject, String method) {
                    // Replies are matched by the "addBaby" tag passed as the last argument. A
                    // reply with any other tag or a non-success HTTP code is ignored here.
                    if (method.equals("addBaby") && httpCode == HttpGetDate.HTTP_CODE_SUCCESSFUL) {
                        ShowDialog.dissmiss();
                        Gson gson = new Gson();
                        AddBabyBean mAddBabyBean = gson.fromJson(myobObject.toString(), AddBabyBean.class);
                        // Server code "1" means success. setResult(RESULT_OK) before finish lets
                        // the opening screen's onActivityResult see the change.
                        if (mAddBabyBean.getCode().equals("1")) {
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            DBLog.showToast(mAddBabyBean.getMes(), AddBabyActivity.this);
                        }
                    }
                }
            }, "addBaby");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    private void deleteBaby() {
        RequestParams mParamActivity = new RequestParams();
        JSONObject jsonObject = new JSONObject();
        ShowDialog.showDialog(getActivity(), "提交中...", true, null);
        try {
            // Deletion sends only the id of the baby passed in "data". The delete button is made
            // visible only when type is 0.
            jsonObject.put("id", mBabyDetailsBean.getId());
            ByteArrayEntity entity = new ByteArrayEntity(jsonObject.toString().getBytes("UTF-8"));
            entity.setContentType(new BasicHeader("Content-Type", "application/json"));
            HttpGetDate.getInstance().deleteBaby(getActivity(), cookie, entity, "post", mParamActivity, new HttpGetDate.OnHttpDataListener() {
                @Override
                public void getHttpData(int httpCode, Object myobObject, String method) {
                    // This filters replies the same way saveBaby does, here on the "deleteBaby"
                    // tag, and reads the reply as a DefaultBean with a code and a message.
                    if (method.equals("deleteBaby") && httpCode == HttpGetDate.HTTP_CODE_SUCCESSFUL) {
                        ShowDialog.dissmiss();
                        Gson gson = new Gson();
                        DefaultBean mDefaultBean = gson.fromJson(myobObject.toString(), DefaultBean.class);
                        if (mDefaultBean.getCode().equals("1")) {
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            DBLog.showToast(mDefaultBean.getMes(), AddBabyActivity.this);
                        }
                    }
                }
            }, "deleteBaby");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
