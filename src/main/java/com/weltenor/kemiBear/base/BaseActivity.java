/*
 * Template for every screen: subclasses supply four steps, and onCreate runs them in a fixed
 * order, so setContent has to set the layout before initUI looks up views. The title bar helpers
 * look up their view by id on each call, so a layout without tv_title or tv_right_text makes them
 * throw NullPointerException.
 */
package com.weltenor.kemiBear.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.weltenor.kemiBear.R;

/**
 * 所有界面的基类：onCreate 依次调用 setContent、initData、initUI、initEvent，
 * 并填写界面布局里的标题栏（iv_back、tv_title、tv_right_text）
 */
public abstract class BaseActivity extends FragmentActivity {

    public abstract void setContent();

    public abstract void initData();

    public abstract void initUI();

    public abstract void initEvent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent();
        initData();
        initUI();
        initEvent();
    }

    /**
     * 返回键关闭界面；界面自己绑定的 iv_back 点击在 setContent 里随后覆盖它
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Layouts without iv_back are allowed; the close listener is set only when that view
        // exists.
        View back = findViewById(R.id.iv_back);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * Lets anonymous listeners inside subclasses use the activity as their Context.
     */
    public Activity getActivity() {
        return this;
    }

    public View getId(int id) {
        return findViewById(id);
    }

    public void setCenterTitle(String title) {
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(title);
    }

    public void setRightTitle(String text, boolean visible) {
        TextView tvRight = (TextView) findViewById(R.id.tv_right_text);
        tvRight.setText(text);
        // visible false uses GONE rather than INVISIBLE, so the hidden text takes no space in the
        // bar.
        tvRight.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
