/*
 * Grid view that measures itself at the full height of all its rows, so an outer scroll container
 * can scroll it as part of its own content.
 */
package com.weltenor.kemiBear.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 按全部内容的高度测量的GridView，放在滚动容器里使用。
 */
public class MyGridView extends GridView {

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A measure spec packs its mode into the top two bits, so the size is shifted right by 2
        // to stay within the space left; AT_MOST with that size lets the grid report the height of
        // every row.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
