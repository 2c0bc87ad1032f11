/*
 * Shows five order-status tabs in a ViewPager linked to a TabLayout. The five fragments and their
 * titles are built in matching order and handed to Find_tab_Adapter. The "page" intent extra picks
 * the tab that opens first. A static reference to the live instance is kept in instance2 and
 * cleared on destroy.
 */
package com.weltenor.kemiBear.activity;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.weltenor.kemiBear.R;
import com.weltenor.kemiBear.adapter.Find_tab_Adapter;
import com.weltenor.kemiBear.base.BaseActivity;
import com.weltenor.kemiBear.fragment.ActivityFragment0;
import com.weltenor.kemiBear.fragment.ActivityFragment1;
import com.weltenor.kemiBear.fragment.ActivityFragment2;
import com.weltenor.kemiBear.fragment.ActivityFragment3;
import com.weltenor.kemiBear.fragment.ActivityFragment4;

import java.util.ArrayList;
import java.util.List;

public class MyActivityActivity extends BaseActivity {

    private TabLayout tab_FindFragment_title;
    private ViewPager vp_FindFragment_pager;
    private ActivityFragment0 mActivityFragment0;
    private ActivityFragment1 mActivityFragment1;
    private ActivityFragment2 mActivityFragment2;
    private ActivityFragment3 mActivityFragment3;
    private ActivityFragment4 mActivityFragment4;
    private FragmentPagerAdapter fAdapter;
    private List<Fragment> list_fragment;
    private List<String> list_title;
    /**
     * Index of the tab to open, from the "page" extra, defaulting to 0. Indexes 0 to 4 follow the
     * order of list_fragment.
     */
    private int page = 0;
    /**
     * Static handle to the most recent instance so other code can reach it. It is cleared when
     * that instance is destroyed.
     */
    public  static Activity  instance2 = null;

    @Override
    public void setContent() {
        setContentView(R.layout.activity_my);
        // Must run before setCurrentItem, because the pager has no adapter and no pages until
        // initControls sets them.
        initControls();
        instance2 = MyActivityActivity.this;
        page = getIntent().getIntExtra("page",0);

        vp_FindFragment_pager.setCurrentItem(page );
    }

    @Override
    public void initData() {

    }

    @Override
    public void initUI() {
        setCenterTitle("我的订单");
        setRightTitle("", false);

    }

    @Override
    public void initEvent() {
    }

    private void initControls() {
        tab_FindFragment_title = (TabLayout) findViewById(R.id.tab_FindFragment_title);
        vp_FindFragment_pager = (ViewPager) findViewById(R.id.vp_FindFragment_pager);
        vp_FindFragment_pager.setOffscreenPageLimit(0);

        mActivityFragment0 = new ActivityFragment0();
        mActivityFragment1 = new ActivityFragment1();
        mActivityFragment2 = new ActivityFragment2();
        mActivityFragment3 = new ActivityFragment3();
        mActivityFragment4 = new ActivityFragment4();

        // List position is the page index, so list_title must keep the same order and length. For
        // example, index 2 pairs ActivityFragment2 with the third title.
        list_fragment = new ArrayList<Fragment>();
        list_fragment.add(mActivityFragment0);
        list_fragment.add(mActivityFragment1);
        list_fragment.add(mActivityFragment2);
        list_fragment.add(mActivityFragment3);
        list_fragment.add(mActivityFragment4);

        list_title = new ArrayList<String>();
        list_title.add("待支付");
        list_title.add("未签到");
        list_title.add("待评价");
        list_title.add("已取消");
        list_title.add("已退款");

        tab_FindFragment_title.addTab(tab_FindFragment_title.newTab().setText(list_title.get(0)));
        tab_FindFragment_title.addTab(tab_FindFragment_title.newTab().setText(list_title.get(1)));
        tab_FindFragment_title.addTab(tab_FindFragment_title.newTab().setText(list_title.get(2)));
        tab_FindFragment_title.addTab(tab_FindFragment_title.newTab().setText(list_title.get(3)));
        tab_FindFragment_title.addTab(tab_FindFragment_title.newTab().setText(list_title.get(4)));
        // The adapter takes the support fragment manager, so the pages are managed as child
        // fragments of this activity.
        fAdapter = new Find_tab_Adapter(getSupportFragmentManager(), list_fragment, list_title);

        vp_FindFragment_pager.setAdapter(fAdapter);
        // Links the two views both ways, so tapping a tab moves the pager and swiping the pager
        // selects the tab.
        tab_FindFragment_title.setupWithViewPager(vp_FindFragment_pager);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the reference only if it still points to this instance, so a newer instance is
        // not dropped when an older one is destroyed.
        if (instance2 == this) {
            instance2 = null;
        }
    }

}
