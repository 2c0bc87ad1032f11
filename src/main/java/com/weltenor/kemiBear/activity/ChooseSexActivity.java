/*
 * Lets the user pick a sex and returns the choice to the calling screen. initUI shows the check
 * mark that matches the incoming "sex" extra. A tap on either row moves the check, records the
 * value and finishes the screen with result code 200 and a "sex" extra.
 */
package com.weltenor.kemiBear.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weltenor.kemiBear.R;
import com.weltenor.kemiBear.base.BaseActivity;

public class ChooseSexActivity extends BaseActivity {
    @BindView(R.id.chooseman)
    ImageView mChooseman;
    @BindView(R.id.man)
    RelativeLayout mMan;
    @BindView(R.id.choosewomen)
    ImageView mChoosewomen;
    @BindView(R.id.women)
    RelativeLayout mWomen;
    /**
     * Stays "" until a row is tapped, and holds "男" or "女" afterwards.
     */
    String sex = "";

    @Override
    public void setContent() {
        setContentView(R.layout.activity_choose_sex);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initUI() {
        setCenterTitle("选择性别");
        setRightTitle("", false);
        // Only the check mark for the current value is made visible. For any other value, both
        // keep the visibility the layout gives them.
        if (getIntent().getStringExtra("sex").equals("男")) {
            mChooseman.setVisibility(View.VISIBLE);
        } else if (getIntent().getStringExtra("sex").equals("女")) {
            mChoosewomen.setVisibility(View.VISIBLE);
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

    @OnClick({R.id.man, R.id.women})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.man:
                mChooseman.setVisibility(View.VISIBLE);
                mChoosewomen.setVisibility(View.GONE);
                sex = "男";
                break;
            case R.id.women:
                mChooseman.setVisibility(View.GONE);
                mChoosewomen.setVisibility(View.VISIBLE);
                sex = "女";
                break;
            default:
                break;
        }

        // Every tap both records the choice and closes the screen, so there is no separate confirm
        // step.
        Intent intent = new Intent();
        intent.putExtra("sex", sex);
        // Callers identify this result by code 200 and read the new value from the "sex" extra.
        setResult(200, intent);
        ChooseSexActivity.this.finish();
    }

}
