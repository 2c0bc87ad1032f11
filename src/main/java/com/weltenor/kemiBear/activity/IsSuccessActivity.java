/*
 * Shows the outcome of an earlier action. A success or failure image is chosen from the boolean
 * "state" extra, and the text comes from the "msg" extra. setContent reads both extras into fields
 * that initUI then displays. The close button and the back key both leave through
 * ActivityUtils.goBackfade.
 */
package com.weltenor.kemiBear.activity;

import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weltenor.kemiBear.R;
import com.weltenor.kemiBear.app.ActivityUtils;
import com.weltenor.kemiBear.base.BaseActivity;

public class IsSuccessActivity extends BaseActivity {

    @BindView(R.id.success_img)
    ImageView mSuccessImg;
    @BindView(R.id.success_tv)
    TextView mSuccessTv;
    @BindView(R.id.isClosed)
    Button mIsClosed;


    /**
     * getStringExtra returns null when the starting intent has no msg, which replaces this empty
     * default. setText then shows empty text.
     */
    String msg = "";
    Boolean state = false;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press leaves. Repeats from a held key go to the default handler.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            ActivityUtils.goBackfade(IsSuccessActivity.this);
            return true;
        }else if (keyCode==KeyEvent.KEYCODE_MENU){
            //菜单键直接消费，不做处理
            return true;
        }
        return super.onKeyDown(keyCode,event);
    }

    @Override
    public void setContent() {
        setContentView(R.layout.activity_scan_success);

        ButterKnife.bind(this);
          msg = getIntent().getStringExtra("msg");
          state = getIntent().getBooleanExtra("state",false);

    }

    @Override
    public void initData() {

    }

    @Override
    public void initUI() {
        if (state) {
            mSuccessImg.setImageDrawable(getResources().getDrawable(R.mipmap.success));
        }else {
            mSuccessImg.setImageDrawable(getResources().getDrawable(R.mipmap.failure));
        }

        mSuccessTv.setText(msg);
    }

    @Override
    public void initEvent() {

    }

    @OnClick(R.id.isClosed)
    public void onClick() {
         ActivityUtils.goBackfade(this);
        this.finish();
    }
}
