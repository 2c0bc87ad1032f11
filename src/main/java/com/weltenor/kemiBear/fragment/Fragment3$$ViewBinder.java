/*
 * Binds the list field of a Fragment3 target and returns an Unbinder that clears it again. bind
 * looks up the required view in source by the list's id, casts it into the target's field, then
 * returns the InnerUnbinder that createUnbinder builds.
 */
package com.weltenor.kemiBear.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.weltenor.kemiBear.R;

public class Fragment3$$ViewBinder<T extends Fragment3> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.xListView_activity, "field 'mXListViewActivity'");
    target.mXListViewActivity = finder.castView(view, R.id.xListView_activity, "field 'mXListViewActivity'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends Fragment3> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second call throws, because the first call sets target to null after clearing the field.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mXListViewActivity = null;
    }
  }
}
