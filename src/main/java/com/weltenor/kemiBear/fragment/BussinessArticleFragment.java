/*
 * Shows a fixed "no article information" text in the message view once the lazily loaded layout is
 * available; the hint view is looked up but left unchanged.
 */
package com.weltenor.kemiBear.fragment;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltenor.kemiBear.R;
import com.weltenor.kemiBear.base.LazyLoadFragment;

public class BussinessArticleFragment extends LazyLoadFragment{
    TextView mMessage;
    RelativeLayout mHint;

    @Override
    protected int setContentView() {
        return R.layout.fragment_bussiness_article;
    }


    @Override
    protected void lazyLoad() {
        mMessage = (TextView)findViewById(R.id.message);
        mMessage.setText("暂无文章信息~");
        mHint = (RelativeLayout) findViewById(R.id.hint);
    }

}
