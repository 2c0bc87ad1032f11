/*
 * Shows a fixed layout titled from the "title" intent extra, with an empty right title and no data
 * loading or events.
 */
package com.weltenor.kemiBear.activity;

import com.weltenor.kemiBear.R;
import com.weltenor.kemiBear.base.BaseActivity;

public class EmptyActivity extends BaseActivity {
    @Override
    public void setContent() {
        setContentView(R.layout.activity_empty);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initUI() {
        setCenterTitle(getIntent().getStringExtra("title"));
        setRightTitle("", false);
    }

    @Override
    public void initEvent() {

    }
}
