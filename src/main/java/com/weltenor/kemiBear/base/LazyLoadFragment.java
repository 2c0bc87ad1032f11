/*
 * Fragment that waits to load its data until it is both created and visible. Once isInit is set,
 * lazyLoad runs from onCreateView and from every setUserVisibleHint call with a true hint, so it
 * can run more than once. A subclass that should load only once has to guard against repeat calls
 * itself.
 */
package com.weltenor.kemiBear.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 懒加载的 Fragment：视图创建后，页面可见时才调用 lazyLoad
 */
public abstract class LazyLoadFragment extends Fragment {

    protected boolean isInit = false;
    private View view;

    protected abstract int setContentView();

    protected abstract void lazyLoad();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(setContentView(), container, false);
        isInit = true;
        // Covers a fragment already marked visible before its view existed.
        isCanLoadData();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isCanLoadData();
    }

    private void isCanLoadData() {
        // Before onCreateView, isInit is false, so a visibility change alone never calls lazyLoad.
        if (isInit && getUserVisibleHint()) {
            lazyLoad();
        }
    }

    protected View findViewById(int id) {
        return view.findViewById(id);
    }
}
