/*
 * Connects GoCommentActivity's toast text, tag grid and submit button to their fields from the
 * inflated layout, and routes debounced clicks on the submit button to onViewClicked. The unbinder
 * it returns remembers that button, so unbind can detach its listener and null all three fields. A
 * second unbind throws, because target is cleared after the first one.
 */
package com.weltenor.kemiBear.activity;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.weltenor.kemiBear.R;

public class GoCommentActivity$$ViewBinder<T extends com.weltenor.kemiBear.activity.GoCommentActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.toast, "field 'mToast'");
    target.mToast = finder.castView(view, R.id.toast, "field 'mToast'");
    view = finder.findRequiredView(source, R.id.grid_view_comment, "field 'mGridViewComment'");
    target.mGridViewComment = finder.castView(view, R.id.grid_view_comment, "field 'mGridViewComment'");
    view = finder.findRequiredView(source, R.id.go_comment, "field 'mGoComment' and method 'onViewClicked'");
    target.mGoComment = finder.castView(view, R.id.go_comment, "field 'mGoComment'");
    unbinder.goCommentView = view;
    // Clicks pass through a debouncing listener, which ignores extra clicks that arrive in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because onViewClicked takes no arguments.
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.weltenor.kemiBear.activity.GoCommentActivity> implements Unbinder {
    View goCommentView;

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mToast = null;
      target.mGridViewComment = null;
      // The listener is cleared through the saved view because the field that was cast from it is
      // nulled in the next step.
      goCommentView.setOnClickListener(null);
      target.mGoComment = null;
    }
  }
}
