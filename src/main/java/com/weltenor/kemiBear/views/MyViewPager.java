/*
 * ViewPager subclass that adds nothing beyond the two-argument constructor needed for XML
 * inflation.
 */
package com.weltenor.kemiBear.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 详情页标签下的ViewPager。
 */
public class MyViewPager extends ViewPager {

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
