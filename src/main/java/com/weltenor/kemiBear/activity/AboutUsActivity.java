/*
 * Shows the about screen. setContent inflates the layout and binds views, then initUI sets the
 * title, shows the installed version name and, when MyApplication.isVissRedIcon is set, pins a
 * badge to the version label. Tapping the version runs the update flow under that same flag, or
 * otherwise shows an up-to-date dialog. Tapping the agreement opens the web screen with type 1.
 */
package com.weltenor.kemiBear.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jauker.widget.BadgeView;
import com.weltenor.kemiBear.R;
import com.weltenor.kemiBear.app.ActivityUtils;
import com.weltenor.kemiBear.app.MyApplication;
import com.weltenor.kemiBear.base.BaseActivity;
import com.weltenor.kemiBear.updateapp.UpdateAppUtil;
import com.weltenor.kemiBear.views.CustomDialog;

public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.version_number)
    TextView mVersionNumber;
    @BindView(R.id.user_agreement)
    TextView mUserAgreement;
    private BadgeView mBadgeView; //悬浮图标

    @Override
    public void initData() {

    }

    @Override
    public void setContent() {
        setContentView(R.layout.activity_about_us);
        // Binding fills mVersionNumber and mUserAgreement, and both initUI and initEvent
        // dereference them, so this must run before either.
        ButterKnife.bind(this);
    }

    @Override
    public void initUI() {
        setCenterTitle("关于我们");
        setRightTitle("", false);

        // For example, a versionName of 1.2.0 is shown as 版本号:V1.2.0.
        mVersionNumber.setText("版本号:V" + getVersionName(this));


        //初始化BadgeView
        if (MyApplication.isVissRedIcon) {
            mBadgeView = new BadgeView(getActivity());
            // The badge is sized 20 by 20 and attached to the version label, and its text color is
            // set transparent so no text shows on it.
            ViewGroup.LayoutParams lp = mBadgeView.getLayoutParams();
            lp.width = 20;
            lp.height = 20;
            mBadgeView.setLayoutParams(lp);
            mBadgeView.setTargetView(mVersionNumber);
            mBadgeView.setBadgeMargin(0, 20, 25, 15);
            mBadgeView.setTextColor(getResources().getColor(R.color.transparent));
            mBadgeView.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public void initEvent() {
        // This listener is set in code, while ButterKnife wires the agreement label through the
        // @OnClick method.
        mVersionNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The flag is read at click time, so the branch follows its current value rather
                // than the one seen in initUI.
                if (MyApplication.isVissRedIcon) {
                    //如果有版本升级,则
                    UpdateAppUtil.updateApp(AboutUsActivity.this);
                } else {
                    //dialog
                    CustomDialog.Builder builder = new CustomDialog.Builder(AboutUsActivity.this);
                    builder.setMessage("当前为最新版本~");
                    builder.setPositiveButton("好的", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
            }
        });
    }

    @OnClick(R.id.user_agreement)
    public void onClick() {

        Bundle bundle = new Bundle();
        // The value 1 is passed under the "type" key, and WebViewActivity decides what it selects.
        bundle.putInt("type", 1);
        ActivityUtils.next(AboutUsActivity.this, WebViewActivity.class, bundle);


    }

    /**
     * 获取版本名
     */
    public static String getVersionName(Context context) {
        return getPackageInfo(context).versionName;
    }

    /**
     * On any exception the stack trace is printed and null is returned.
     */
    private static PackageInfo getPackageInfo(Context context) {
        PackageInfo pi = null;

        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return pi;
    }
}
