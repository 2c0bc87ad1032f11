/*
 * ButterKnife binder for Fragment1. bind finds the required view with id xListView_activity in the
 * source and casts it to the field's type. It stores that view in target.mXListViewActivity and
 * returns an InnerUnbinder that holds the target. Calling unbind later sets that field back to
 * null.
 */
package com.weltenor.kemiBear.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.weltenor.kemiBear.R;
import com.weltenor.kemiBear.views.XListView;

public class Fragment1$$ViewBinder<T extends Fragment1> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.xListView_activity, "field 'mXListViewActivity'");
    target.mXListViewActivity = finder.castView(view, R.id.xListView_activity, "field 'mXListViewActivity'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends Fragment1> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is set to null after the first unbind, so a second call throws here; bindings can
      // be cleared only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mXListViewActivity = null;
    }
  }
}
