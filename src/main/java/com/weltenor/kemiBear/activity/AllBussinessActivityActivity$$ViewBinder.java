/*
 * Binds the list view with id xListView_allactivity into AllBussinessActivityActivity's
 * mXListViewAllactivity field and returns an unbinder that later sets that field back to null.
 * bind creates the unbinder first, then looks up, casts and stores the view.
 */
package com.weltenor.kemiBear.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.weltenor.kemiBear.R;
import com.weltenor.kemiBear.views.XListView;

public class AllBussinessActivityActivity$$ViewBinder<T extends AllBussinessActivityActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is absent from source, and the quoted description names the
    // field in ButterKnife's error.
    view = finder.findRequiredView(source, R.id.xListView_allactivity, "field 'mXListViewAllactivity'");
    target.mXListViewAllactivity = finder.castView(view, R.id.xListView_allactivity, "field 'mXListViewAllactivity'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AllBussinessActivityActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is cleared after the first unbind, so a second call throws instead of touching an
      // activity that was already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mXListViewAllactivity = null;
    }
  }
}
