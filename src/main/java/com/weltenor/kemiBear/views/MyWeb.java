/*
 * Web view that reports its content height in pixels, through HeightCallback, to whatever was
 * passed to setActivity, each time its size changes.
 */
package com.weltenor.kemiBear.views;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 把内容高度回报给页面的WebView：大小变化时把网页内容的高度（px）交给setActivity传入的页面。
 */
public class MyWeb extends WebView {
    private HeightCallback mHeightCallback;

    public MyWeb(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setActivity(HeightCallback activity) {
        this.mHeightCallback = activity;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Runs on every size change with no null check, so setActivity must be called before the
        // view is first laid out.
        mHeightCallback.callback(computeVerticalScrollRange());
    }

    //内容高度的回调接口
    public interface HeightCallback {
        void callback(int h);
    }
}
