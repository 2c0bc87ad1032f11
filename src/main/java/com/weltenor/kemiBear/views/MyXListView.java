/*
 * Only measuring differs from XListView; the header, footer and touch handling all behave as in
 * the parent.
 */
package com.weltenor.kemiBear.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 放在滚动容器里的XListView：按全部内容的高度测量，由外层负责滚动。
 */
public class MyXListView extends XListView {

    public MyXListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MAX_VALUE >> 2 is the largest size a MeasureSpec's 30-bit size field can hold. With
        // AT_MOST, the list sizes itself to the sum of its rows.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
