/*
 * Shows a guide screen sized to the full display, with one button that leaves through
 * ActivityUtils.goBackfade. The first back key press leaves the same way. setContent inflates the
 * layout, binds mIKnow and then resizes the window to the default display's width and height.
 * initEvent dereferences mIKnow to attach the click handler, so it needs the binding in setContent
 * to have run first.
 */
package com.weltenor.kemiBear.activity;

import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weltenor.kemiBear.R;
import com.weltenor.kemiBear.app.ActivityUtils;
import com.weltenor.kemiBear.base.BaseActivity;

public class GuidShareActivity extends BaseActivity {

    @BindView(R.id.i_know)
    ImageButton mIKnow;
    @Override
    public void setContent() {
        setContentView(R.layout.activity_guid_share);
        ButterKnife.bind(this);

        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值

        p.width = d.getWidth() * 1;    //宽度与屏幕相同
        p.height = d.getHeight() * 1;   //高度与屏幕相同
        getWindow().setAttributes(p);     //设置生效
    }

    @Override
    public void initData() {

    }

    @Override
    public void initUI() {

    }

    @Override
    public void initEvent() {
        mIKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.goBackfade(GuidShareActivity.this);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press event is handled here. Repeats from a held key have a count above
        // zero and fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            ActivityUtils.goBackfade(GuidShareActivity.this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

    }
}
