/*
 * Shows the user's profile from the UserInfo preferences and changes one field at a time. Each row
 * opens a picker or editor screen, and that screen's result is posted as a one-key JSON body. Only
 * after the server answers code "1" is the new value written to the preferences and the whole
 * screen redrawn from them. The head image takes one more step: the chosen picture is copied to a
 * cache file and uploaded, then the returned path is saved through the same edit request.
 */
package com.weltenor.kemiBear.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.weltenor.kemiBear.R;
import com.weltenor.kemiBear.app.ActivityUtils;
import com.weltenor.kemiBear.app.MyApplication;
import com.weltenor.kemiBear.base.BaseActivity;
import com.weltenor.kemiBear.base.BaseSharedPreferences;
import com.weltenor.kemiBear.bean.DefaultBean;
import com.weltenor.kemiBear.bean.UploadeBean;
import com.weltenor.kemiBear.http.HttpGetDate;
import com.weltenor.kemiBear.utils.DBLog;
import com.weltenor.kemiBear.utils.ShowDialog;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHeader;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人信息：头像、名字、性别、手机号、地址，每次修改都提交到 user/updateContent 并写回 UserInfo
 */
public class UserInfoActivity extends BaseActivity {

    /**
     * Request codes. The name, sex and address screens must answer with a result code equal to
     * their own request code; the image picker answers RESULT_OK.
     */
    private static final int PICK_IMAGE = 100;
    private static final int EDIT_NAME = 300;
    private static final int CHOOSE_SEX = 200;
    private static final int MY_ADDRESS = 400;

    private ImageView mHeadImage;
    private TextView mUserName;
    private TextView mUserSex;
    private TextView mUserPhone;
    private TextView mUserAddress;
    private BaseSharedPreferences mBaseSharedPreferences;
    private String cookie = "";

    @Override
    public void setContent() {
        setContentView(R.layout.activity_user_info);
        mBaseSharedPreferences = new BaseSharedPreferences(getActivity(), BaseSharedPreferences.UserInfo);
        // Read once here and sent with every request; it is empty when no login is stored.
        cookie = mBaseSharedPreferences.mSharedPreferences.getString(BaseSharedPreferences.COOKIE, "");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initUI() {
        setCenterTitle("个人信息");
        setRightTitle("", false);
        mHeadImage = (ImageView) getId(R.id.head_image);
        mUserName = (TextView) getId(R.id.user_name);
        mUserSex = (TextView) getId(R.id.user_sex);
        mUserPhone = (TextView) getId(R.id.user_phone);
        mUserAddress = (TextView) getId(R.id.user_address);
        showUserInfo();
    }

    @Override
    public void initEvent() {
        getId(R.id.ll_head).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_PICK on the external images collection lets the user choose an existing
                // picture; the reply comes back under PICK_IMAGE.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_IMAGE);
            }
        });
        getId(R.id.ll_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The current name is passed so the editor can start from it.
                bundle.putString("name", mUserName.getText().toString());
                ActivityUtils.next(getActivity(), EditNameActivity.class, bundle, EDIT_NAME);
            }
        });
        getId(R.id.ll_sex).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("sex", mUserSex.getText().toString());
                ActivityUtils.next(getActivity(), ChooseSexActivity.class, bundle, CHOOSE_SEX);
            }
        });
        getId(R.id.ll_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.next(getActivity(), MyAdressActivity.class, new Bundle(), MY_ADDRESS);
            }
        });
        getId(R.id.ll_baby).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opened without waiting for a result, since this screen shows nothing about
                // babies.
                ActivityUtils.next(getActivity(), MyBabyActivity.class);
            }
        });
    }

    /**
     * 显示本地保存的个人信息（与“我的”页面同一份）
     */
    private void showUserInfo() {
        // Reads every field afresh from the preferences, so after any saved edit all rows and the
        // head image show the stored values.
        mUserName.setText(mBaseSharedPreferences.mSharedPreferences.getString("username", ""));
        mUserSex.setText(mBaseSharedPreferences.mSharedPreferences.getString("gender", ""));
        mUserPhone.setText(mBaseSharedPreferences.mSharedPreferences.getString("mobile", ""));
        mUserAddress.setText(mBaseSharedPreferences.mSharedPreferences.getString("myHome", ""));
        // The stored headImageUrl is a path appended to a fixed base address. With no path stored,
        // the base address alone is loaded.
        MyApplication.getInstance().showImage("http://image.app.example/"
                + mBaseSharedPreferences.mSharedPreferences.getString("headImageUrl", ""), mHeadImage);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every branch below reads the Intent, so a screen that returns no data is ignored.
        if (data == null) {
            return;
        }
        if (requestCode == EDIT_NAME && resultCode == 300) {
            // The server field is "fullName" while the local key stays "username", which is why
            // editUserInfo takes the two names separately.
            editUserInfo("fullName", data.getStringExtra("name"), "username");
        } else if (requestCode == CHOOSE_SEX && resultCode == 200) {
            editUserInfo("gender", data.getStringExtra("sex"), "gender");
        } else if (requestCode == MY_ADDRESS && resultCode == 400) {
            editUserInfo("myHome", data.getStringExtra("address"), "myHome");
        } else if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data.getData() != null) {
            uploadeImage(data.getData());
        }
    }

    /**
     * 把选中的图片复制到缓存文件后上传，上传返回的路径再作为头像保存
     */
    private void uploadeImage(Uri uri) {
        // The same cache file name is reused, so each upload overwrites the previous copy.
        File file = new File(getCacheDir(), "head_image.jpg");
        try {
            InputStream in = getContentResolver().openInputStream(uri);
            OutputStream out = new FileOutputStream(file);
            // Copies the picked image in 8 KB chunks until read returns -1 at the end of the
            // stream.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            in.close();
            out.close();
            RequestParams mParamActivity = new RequestParams();
            // The file goes as a part named "file", so no JSON entity is passed for this request,
            // hence the null.
            mParamActivity.put("file", file);
            ShowDialog.showDialog(getActivity(), "上传中...", true, null);
            HttpGetDate.getInstance().uploadeimg(getActivity(), cookie, null, "post", mParamActivity, new HttpGetDate.OnHttpDataListener() {
                @Override
                public void getHttpData(int httpCode, Object myobObject, String method) {
                    if (method.equals("uploadeimg") && httpCode == HttpGetDate.HTTP_CODE_SUCCESSFUL) {
                        ShowDialog.dissmiss();
                        Gson gson = new Gson();
                        UploadeBean mUploadeBean = gson.fromJson(myobObject.toString(), UploadeBean.class);
                        if (mUploadeBean.getCode().equals("1")) {
                            // The path returned by the upload becomes the new headImageUrl through
                            // the normal edit request. The image is saved locally only after that
                            // second request also succeeds.
                            editUserInfo("headImageUrl", mUploadeBean.getMessageResult(), "headImageUrl");
                        } else {
                            DBLog.showToast(mUploadeBean.getMessage(), UserInfoActivity.this);
                        }
                    }
                }
            }, "uploadeimg");
        } catch (IOException e) {
            e.printStackTrace();
            DBLog.showToast("图片读取失败", this);
        }
    }

    /**
     * 提交一项修改，成功后写入 UserInfo 的 prefKey 并刷新界面
     */
    private void editUserInfo(String field, final String value, final String prefKey) {
        RequestParams mParamActivity = new RequestParams();
        JSONObject jsonObject = new JSONObject();
        ShowDialog.showDialog(getActivity(), "提交中...", true, null);
        try {
            // The body holds only this one key, so each request changes one field.
            jsonObject.put(field, value);
            ByteArrayEntity entity = new ByteArrayEntity(jsonObject.toString().getBytes("UTF-8"));
            entity.setContentType(new BasicHeader("Content-Type", "application/json"));
            HttpGetDate.getInstance().edituserinfo(getActivity(), cookie, entity, "post", mParamActivity, new HttpGetDate.OnHttpDataListener() {
                @Override
                public void getHttpData(int httpCode, Object myobObject, String method) {
                    // Replies tagged other than "edituserinfo", or with a non-success HTTP code,
                    // are ignored.
                    if (method.equals("edituserinfo") && httpCode == HttpGetDate.HTTP_CODE_SUCCESSFUL) {
                        ShowDialog.dissmiss();
                        Gson gson = new Gson();
                        DefaultBean mDefaultBean = gson.fromJson(myobObject.toString(), DefaultBean.class);
                        if (mDefaultBean.getCode().equals("1")) {
                            // The value is stored locally only after the server has accepted it,
                            // and it is written between openEditor and closeEditor.
                            mBaseSharedPreferences.openEditor();
                            mBaseSharedPreferences.editor.putString(prefKey, value);
                            mBaseSharedPreferences.closeEditor();
                            // Redraws every row from the preferences instead of setting just the
                            // changed one.
                            showUserInfo();
                        } else {
                            DBLog.showToast(mDefaultBean.getMes(), UserInfoActivity.this);
                        }
                    }
                }
            }, "edituserinfo");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
