/*
 * Shows the pay-success screen and, when the stored flag isContainTask is "1", a dialog offering
 * to open the task list. setContent loads the layout and reads isContainTask and isFirst from the
 * UserInfo preferences. initUI depends on those fields, so setContent must have run first. The
 * dialog's negative button shows a second hint only while isFirst is stored true, then writes it
 * back as false. The two layout buttons lead through onClick to the order list or the main page.
 */
package com.weltenor.kemiBear.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weltenor.kemiBear.R;
import com.weltenor.kemiBear.app.ActivityUtils;
import com.weltenor.kemiBear.base.BaseActivity;
import com.weltenor.kemiBear.base.BaseSharedPreferences;
import com.weltenor.kemiBear.views.CustomDialog;

/**
 * 购买成功后的跳转页面
 */
public class PaySuccessActivity extends BaseActivity {
    @BindView(R.id.look_orderDetails)
    Button mLookOrderDetails;
    @BindView(R.id.go_lookActivity)
    Button mGoLookActivity;
    private BaseSharedPreferences mBaseSharedPreferences;
    private String isContainTask;
    /**
     * isFirst becomes false when the key is absent, so without a stored true the follow-up hint
     * never appears.
     */
    private Boolean isFirst = false;

    @Override
    public void setContent() {
        setContentView(R.layout.activity_pay_success);
        ButterKnife.bind(this);
        mBaseSharedPreferences = new BaseSharedPreferences(getActivity(), mBaseSharedPreferences.UserInfo);
        // The "" default keeps isContainTask non-null, so the equals check in initUI needs no null
        // guard; a missing key just skips the dialog.
        isContainTask = mBaseSharedPreferences.mSharedPreferences.getString("isContainTask", "");

        isFirst = mBaseSharedPreferences.mSharedPreferences.getBoolean("isFirst", false);

    }

    @Override
    public void initData() {

    }

    @Override
    public void initUI() {
        setCenterTitle("支付成功");
        setRightTitle("", false);

        if (isContainTask.equals("1")) {
            CustomDialog.Builder builder = new CustomDialog.Builder(this);
            builder.setMessage("此活动包含线上任务哦~\n可以通过任务来增加和宝宝的互动\n快来参加吧");
            builder.setPositiveButton("马上参加", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ActivityUtils.next(PaySuccessActivity.this, MyTaskActivity.class, true);
                }
            });
            builder.setNegativeButton("稍后再说", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The offer dialog is dismissed first so the follow-up hint does not stack on
                    // top of it.
                    dialog.dismiss();
                    // isFirst is stored as false before the hint is shown, so the hint appears at
                    // most once per stored true; later negative clicks only dismiss.
                    if (isFirst) {
                        mBaseSharedPreferences = new BaseSharedPreferences(getActivity(), mBaseSharedPreferences.UserInfo);
                        mBaseSharedPreferences.openEditor();
                        mBaseSharedPreferences.editor.putBoolean("isFirst", false);
                        mBaseSharedPreferences.closeEditor();
                        CustomDialog.Builder builder = new CustomDialog.Builder(PaySuccessActivity.this);
                        builder.setMessage("稍后您可以在个人中心-我的\n任务中找到此任务");
                        builder.setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.create().show();
                    }
                }
            });
            builder.create().show();
        }
    }

    @Override
    public void initEvent() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.look_orderDetails, R.id.go_lookActivity})
    public void onClick(View view) {
        // Both buttons share this handler; the extra tells the next page which tab to show: "page"
        // 1 (未签到) for the orders and "type" 0 (home) for the main page.
        switch (view.getId()) {
            case R.id.look_orderDetails:
                Bundle bundle1 = new Bundle();
                bundle1.putInt("page", 1);
                ActivityUtils.next(this, MyActivityActivity.class, bundle1, true);
                break;
            case R.id.go_lookActivity:
                Bundle bundle = new Bundle();
                bundle.putInt("type", 0);
                ActivityUtils.next(getActivity(), MainActivity.class, bundle, true);
                break;
        }
    }
}
