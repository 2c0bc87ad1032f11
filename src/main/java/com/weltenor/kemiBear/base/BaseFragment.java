/*
 * Fragment base that builds its view only once and keeps it in mView when the fragment's view is
 * recreated. On the first onCreateView the four steps run in order. setContent must assign mView,
 * because onCreateView returns mView and getId searches it.
 */
package com.weltenor.kemiBear.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltenor.kemiBear.app.MyApplication;

/**
 * 主页各个 Tab 的基类：第一次创建视图时依次调用 setContent、initData、initUI、initEvent
 */
public abstract class BaseFragment extends Fragment {

    public Activity mActivity;
    public View mView;

    public BaseFragment(MyApplication app, Activity activity, Context context) {
        mActivity = activity;
    }

    public abstract void setContent();

    public abstract void initData();

    public abstract void initUI();

    public abstract void initEvent();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Later calls return the kept view. It is first detached from its old parent, because a
        // view can have only one parent.
        if (mView == null) {
            setContent();
            initData();
            initUI();
            initEvent();
        } else if (mView.getParent() != null) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
        return mView;
    }

    public View getId(int id) {
        return mView.findViewById(id);
    }
}
