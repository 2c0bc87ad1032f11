/*
 * Binds the result image, result text and close button of an IsSuccessActivity, and routes clicks
 * on the close button to the activity's onClick. The returned InnerUnbinder keeps the close view
 * so it can detach that listener when bindings are released. It then sets the three fields to
 * null.
 */
package com.weltenor.kemiBear.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.weltenor.kemiBear.R;

public class IsSuccessActivity$$ViewBinder<T extends IsSuccessActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.success_img, "field 'mSuccessImg'");
    target.mSuccessImg = finder.castView(view, R.id.success_img, "field 'mSuccessImg'");
    view = finder.findRequiredView(source, R.id.success_tv, "field 'mSuccessTv'");
    target.mSuccessTv = finder.castView(view, R.id.success_tv, "field 'mSuccessTv'");
    view = finder.findRequiredView(source, R.id.isClosed, "field 'mIsClosed' and method 'onClick'");
    target.mIsClosed = finder.castView(view, R.id.isClosed, "field 'mIsClosed'");
    // Kept on the unbinder because unbind has to remove this listener. Clearing the field alone
    // would leave the click handler holding the target.
    unbinder.isClosedView = view;
    // DebouncingOnClickListener passes on one click and drops further clicks that arrive before it
    // re-enables, so a double tap does not call onClick twice.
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

  protected static class InnerUnbinder<T extends IsSuccessActivity> implements Unbinder {
    private T target;

    View isClosedView;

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
      target.mSuccessImg = null;
      target.mSuccessTv = null;
      isClosedView.setOnClickListener(null);
      target.mIsClosed = null;
    }
  }
}
