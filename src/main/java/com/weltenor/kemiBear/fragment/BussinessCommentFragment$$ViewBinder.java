/*
 * Binds the three view fields of BussinessCommentFragment through ButterKnife: bind looks up each
 * required view by resource id in the source, casts it into the matching field, and returns an
 * unbinder that later clears those same fields.
 */
package com.weltenor.kemiBear.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.weltenor.kemiBear.R;

public class BussinessCommentFragment$$ViewBinder<T extends BussinessCommentFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted field name goes
    // into that failure message.
    view = finder.findRequiredView(source, R.id.business_teacher, "field 'mBusinessTeacher'");
    target.mBusinessTeacher = finder.castView(view, R.id.business_teacher, "field 'mBusinessTeacher'");
    view = finder.findRequiredView(source, R.id.message, "field 'mMessage'");
    target.mMessage = finder.castView(view, R.id.message, "field 'mMessage'");
    view = finder.findRequiredView(source, R.id.hint, "field 'mHint'");
    target.mHint = finder.castView(view, R.id.hint, "field 'mHint'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends BussinessCommentFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call fails here, because the first call set target to null after clearing
      // the fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Overridable hook that clears exactly the fields bind assigned.
     */
    protected void unbind(T target) {
      target.mBusinessTeacher = null;
      target.mMessage = null;
      target.mHint = null;
    }
  }
}
