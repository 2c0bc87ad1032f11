/*
 * Looks up three required views by id in the source, casts each to the type of its activity field
 * and stores it there. It returns an unbinder that later sets the same fields back to null. The
 * unbinder holds the target only until its first unbind call, so a second call fails.
 */
package com.weltenor.kemiBear.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.weltenor.kemiBear.R;
import com.weltenor.kemiBear.views.XListView;

public class MyMessageActivity$$ViewBinder<T extends MyMessageActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Butter Knife's findRequiredView throws if no view with this id exists, and the quoted field
    // description names the missing field in that error.
    view = finder.findRequiredView(source, R.id.message, "field 'mMessage'");
    target.mMessage = finder.castView(view, R.id.message, "field 'mMessage'");
    view = finder.findRequiredView(source, R.id.hint, "field 'mHint'");
    target.mHint = finder.castView(view, R.id.hint, "field 'mHint'");
    view = finder.findRequiredView(source, R.id.xListView_message, "field 'mXListViewMessage'");
    target.mXListViewMessage = finder.castView(view, R.id.xListView_message, "field 'mXListViewMessage'");
    return unbinder;
  }

  /**
   * Protected so a subclass can return its own InnerUnbinder that also clears fields it adds.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MyMessageActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so the null check and clearing always wrap unbind(T). Clearing target after the first
     * call makes any second call throw instead of running twice.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every field that bind set, so the activity no longer keeps the views after unbinding.
     */
    protected void unbind(T target) {
      target.mMessage = null;
      target.mHint = null;
      target.mXListViewMessage = null;
    }
  }
}
