/*
 * Shows an empty article tab: lazyLoad only binds the hint views and sets the no-articles message.
 */
package com.weltenor.kemiBear.fragment;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltenor.kemiBear.R;
import com.weltenor.kemiBear.base.LazyLoadFragment;

public class TeacherArticleFragment extends LazyLoadFragment {

    RelativeLayout mHint;
    TextView mMessage;

    @Override
    protected int setContentView() {
        return R.layout.fragment_teacher_article;
    }

    @Override
    protected void lazyLoad() {
        //提示语
        mMessage = (TextView) findViewById(R.id.message);
        // The hint text is set here, and nothing in this class changes mHint's visibility.
        mMessage.setText("暂无文章信息~");
        mHint = (RelativeLayout) findViewById(R.id.hint);

    }
}
