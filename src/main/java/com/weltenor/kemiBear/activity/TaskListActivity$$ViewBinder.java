/*
 * Binds TaskListActivity's four views by resource id and wires the details button's click to the
 * activity's onClick. It returns an unbinder that later reverses this work. bind looks each view
 * up as required, casts it to the field's type, and keeps the details view in the unbinder so that
 * its listener can be removed later. Each unbinder may be used once, since it clears its target
 * reference to detect a repeat call.
 */
package com.weltenor.kemiBear.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.weltenor.kemiBear.R;

public class TaskListActivity$$ViewBinder<T extends com.weltenor.kemiBear.activity.TaskListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created before any lookup so the details view can be stored in it as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.task_recyclerview, "field 'mTaskRecyclerview'");
    target.mTaskRecyclerview = finder.castView(view, R.id.task_recyclerview, "field 'mTaskRecyclerview'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.off_line_task_name, "field 'mOffLineTaskName'");
    target.mOffLineTaskName = finder.castView(view, R.id.off_line_task_name, "field 'mOffLineTaskName'");
    // The description names both the field and the click method, because this one view serves
    // both.
    view = finder.findRequiredView(source, R.id.off_line_task_details, "field 'mOffLineTaskDetails' and method 'onClick'");
    target.mOffLineTaskDetails = finder.castView(view, R.id.off_line_task_details, "field 'mOffLineTaskDetails'");
    unbinder.detailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.weltenor.kemiBear.activity.TaskListActivity> implements Unbinder {
    private T target;

    View detailsView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target null and throws, so each unbinder from bind works only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTaskRecyclerview = null;
      target.mTvTitle = null;
      target.mOffLineTaskName = null;
      // The listener is removed through the view held here, before the activity's field for the
      // same view is nulled.
      detailsView.setOnClickListener(null);
      target.mOffLineTaskDetails = null;
    }
  }
}
