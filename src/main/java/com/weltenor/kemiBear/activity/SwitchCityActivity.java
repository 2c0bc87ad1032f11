/*
 * Lets the user choose between two cities and reports the choice back to the screen that started
 * this one. initUI highlights the city named by the "city" extra in the theme color, and any value
 * other than 北京 highlights 成都. onClick returns the tapped city in a "city" extra with result code
 * 200, then finishes. The back icon finishes without setting a result.
 */
package com.weltenor.kemiBear.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weltenor.kemiBear.R;
import com.weltenor.kemiBear.base.BaseActivity;

public class SwitchCityActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.exit_layout)
    LinearLayout mExitLayout;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.beijing)
    TextView mBeijing;
    @BindView(R.id.chengdu)
    TextView mChengdu;

    @Override
    public void setContent() {
        setContentView(R.layout.activity_switch_city);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initUI() {
        // The caller must pass a "city" extra; if it is absent, getStringExtra returns null and
        // the equals call throws.
        if (getIntent().getStringExtra("city").equals("北京")){
            mBeijing.setTextColor(getResources().getColor(R.color.theme_color));
            mChengdu.setTextColor(getResources().getColor(R.color.black_text));
        }else {
            mBeijing.setTextColor(getResources().getColor(R.color.black_text));
            mChengdu.setTextColor(getResources().getColor(R.color.theme_color));
        }
    }

    @Override
    public void initEvent() {

    }

    @OnClick({R.id.iv_back, R.id.beijing, R.id.chengdu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.beijing:
                Intent intent = new Intent();
                intent.putExtra("city","北京");
                // Code 200 marks that a city was picked; the back-icon path never sets it.
                setResult(200,intent);
                finish();
                break;
            case R.id.chengdu:
                Intent intent1 = new Intent();
                intent1.putExtra("city","成都");
                setResult(200,intent1);
                finish();
                break;
        }
    }
}
