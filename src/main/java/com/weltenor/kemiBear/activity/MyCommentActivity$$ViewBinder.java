/*
 * Binds the message text, the comment XListView and the hint layout of a MyCommentActivity by
 * resource id, and returns an unbinder that sets those three fields back to null.
 */
package com.weltenor.kemiBear.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.weltenor.kemiBear.R;

// Generated code from Butter Knife. Do not modify!
public class MyCommentActivity$$ViewBinder<T extends com.weltenor.kemiBear.activity.MyCommentActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the layout lacks the id, and the description string names the
    // field in that failure.
    view = finder.findRequiredView(source, R.id.message, "field 'mMessage'");
    target.mMessage = finder.castView(view, R.id.message, "field 'mMessage'");
    view = finder.findRequiredView(source, R.id.xListView_comment, "field 'mXListViewComment'");
    target.mXListViewComment = finder.castView(view, R.id.xListView_comment, "field 'mXListViewComment'");
    view = finder.findRequiredView(source, R.id.hint, "field 'mHint'");
    target.mHint = finder.castView(view, R.id.hint, "field 'mHint'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.weltenor.kemiBear.activity.MyCommentActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is cleared after the first call, so a repeated unbind throws rather than running
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * bind attaches no listeners, so unbinding only drops the three field references.
     */
    protected void unbind(T target) {
      target.mMessage = null;
      target.mXListViewComment = null;
      target.mHint = null;
    }
  }
}
