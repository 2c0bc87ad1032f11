/*
 * Shows saved content, teachers and organizations as three swipeable pages under a tab strip. The
 * page fragments and the tab titles are kept in two parallel lists whose indexes must match.
 */
package com.weltenor.kemiBear.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.weltenor.kemiBear.R;
import com.weltenor.kemiBear.adapter.Find_tab_Adapter;
import com.weltenor.kemiBear.base.BaseActivity;
import com.weltenor.kemiBear.fragment.ContentFragment;
import com.weltenor.kemiBear.fragment.OrganizationFragment;
import com.weltenor.kemiBear.fragment.TeacherFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏：内容、老师、机构三个标签页
 */
public class MyCollectActivity extends BaseActivity {

    private TabLayout tab_FindFragment_title;
    private ViewPager vp_FindFragment_pager;
    private FragmentPagerAdapter fAdapter;
    private List<Fragment> list_fragment;
    private List<String> list_title;

    @Override
    public void setContent() {
        setContentView(R.layout.activity_my_collect);
        // Runs right after setContentView because initControls looks up views in that layout.
        initControls();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initUI() {
        setCenterTitle("我的收藏");
        setRightTitle("", false);
    }

    @Override
    public void initEvent() {

    }

    private void initControls() {
        tab_FindFragment_title = (TabLayout) findViewById(R.id.tab_FindFragment_title);
        vp_FindFragment_pager = (ViewPager) findViewById(R.id.vp_FindFragment_pager);

        // The order of these adds fixes the page order: content, then teacher, then organization.
        list_fragment = new ArrayList<Fragment>();
        list_fragment.add(new ContentFragment());
        list_fragment.add(new TeacherFragment());
        list_fragment.add(new OrganizationFragment());

        list_title = new ArrayList<String>();
        list_title.add("内容");
        list_title.add("老师");
        list_title.add("机构");

        tab_FindFragment_title.addTab(tab_FindFragment_title.newTab().setText(list_title.get(0)));
        tab_FindFragment_title.addTab(tab_FindFragment_title.newTab().setText(list_title.get(1)));
        tab_FindFragment_title.addTab(tab_FindFragment_title.newTab().setText(list_title.get(2)));

        // The adapter gets both lists, so adding a page means adding a fragment and a title at the
        // same index.
        fAdapter = new Find_tab_Adapter(getSupportFragmentManager(), list_fragment, list_title);
        vp_FindFragment_pager.setAdapter(fAdapter);
        // setupWithViewPager removes the tabs added by hand above and rebuilds them from the
        // adapter's page titles. From then on it keeps tab selection and swiping in step.
        tab_FindFragment_title.setupWithViewPager(vp_FindFragment_pager);
    }
}
