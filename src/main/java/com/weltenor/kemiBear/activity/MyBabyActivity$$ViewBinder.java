/*
 * Looks up the views of a MyBabyActivity by resource id, casts them into its annotated fields and
 * routes clicks on the right-hand title text to onClick, returning an unbinder that later removes
 * that listener and nulls the fields.
 */
package com.weltenor.kemiBear.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.weltenor.kemiBear.R;

// Generated code from Butter Knife. Do not modify!
public class MyBabyActivity$$ViewBinder<T extends com.weltenor.kemiBear.activity.MyBabyActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_right_text, "field 'mTvRightText' and method 'onClick'");
    target.mTvRightText = finder.castView(view, R.id.tv_right_text, "field 'mTvRightText'");
    // Kept on the unbinder so unbind can detach the click listener from this same view later.
    unbinder.tvRightTextView = view;
    // The debouncing listener ignores rapid repeat taps, so a quick double tap calls onClick once
    // rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.my_baby_listview, "field 'mMyBabyListview'");
    target.mMyBabyListview = finder.castView(view, R.id.my_baby_listview, "field 'mMyBabyListview'");
    view = finder.findRequiredView(source, R.id.message, "field 'mMessage'");
    target.mMessage = finder.castView(view, R.id.message, "field 'mMessage'");
    view = finder.findRequiredView(source, R.id.hint, "field 'mHint'");
    target.mHint = finder.castView(view, R.id.hint, "field 'mHint'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.weltenor.kemiBear.activity.MyBabyActivity> implements Unbinder {
    View tvRightTextView;

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is set to null after the first call, a second unbind throws instead of
      // running again on a cleared activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // tv_right_text is the only view given a listener in bind, so it is the only one whose
      // listener needs clearing here.
      tvRightTextView.setOnClickListener(null);
      target.mTvRightText = null;
      target.mMyBabyListview = null;
      target.mMessage = null;
      target.mHint = null;
    }
  }
}
