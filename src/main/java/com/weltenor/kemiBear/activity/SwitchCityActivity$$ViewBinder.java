/*
 * Connects the city picker's views to the activity's fields and click handler. bind finds each
 * required view by id in source and casts it into target's field. For the back icon and the two
 * city labels it installs a debouncing listener that passes the clicked view to
 * target.onClick(View), where the view's id picks the action. It returns an InnerUnbinder that
 * keeps those three views so unbind can detach their listeners before setting all five fields to
 * null; unbind works once and throws if called again.
 */
package com.weltenor.kemiBear.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.weltenor.kemiBear.R;

public class SwitchCityActivity$$ViewBinder<T extends SwitchCityActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    unbinder.ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The exit layout and the title are bound only as fields, so they get no listener and the
    // unbinder keeps nothing for them.
    view = finder.findRequiredView(source, R.id.exit_layout, "field 'mExitLayout'");
    target.mExitLayout = finder.castView(view, R.id.exit_layout, "field 'mExitLayout'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.beijing, "field 'mBeijing' and method 'onClick'");
    target.mBeijing = finder.castView(view, R.id.beijing, "field 'mBeijing'");
    unbinder.beijingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.chengdu, "field 'mChengdu' and method 'onClick'");
    target.mChengdu = finder.castView(view, R.id.chengdu, "field 'mChengdu'");
    unbinder.chengduView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SwitchCityActivity> implements Unbinder {
    private T target;

    /**
     * One view is saved for each listener installed in bind, and unbind removes the listeners in
     * the same order they were bound.
     */
    View ivBackView;

    View beijingView;

    View chengduView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target also serves as the cleared flag: after the first unbind it is null, so any further
      // call throws instead of touching the views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      ivBackView.setOnClickListener(null);
      target.mIvBack = null;
      target.mExitLayout = null;
      target.mTvTitle = null;
      beijingView.setOnClickListener(null);
      target.mBeijing = null;
      chengduView.setOnClickListener(null);
      target.mChengdu = null;
    }
  }
}
