/*
 * Binds the two buttons of PaySuccessActivity's layout to its fields and sends their clicks to its
 * onClick method. bind looks each view up by id in source and casts it into the target field. It
 * keeps the view in the InnerUnbinder so the listener can be cleared later, then attaches a
 * debouncing click listener. The returned unbinder holds the target until unbind runs once.
 */
package com.weltenor.kemiBear.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.weltenor.kemiBear.R;

public class PaySuccessActivity$$ViewBinder<T extends PaySuccessActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the given description if the id is absent from source, so both
    // buttons must exist in the layout.
    view = finder.findRequiredView(source, R.id.look_orderDetails, "field 'mLookOrderDetails' and method 'onClick'");
    target.mLookOrderDetails = finder.castView(view, R.id.look_orderDetails, "field 'mLookOrderDetails'");
    unbinder.lookOrderDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.go_lookActivity, "field 'mGoLookActivity' and method 'onClick'");
    target.mGoLookActivity = finder.castView(view, R.id.go_lookActivity, "field 'mGoLookActivity'");
    unbinder.goLookActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PaySuccessActivity> implements Unbinder {
    private T target;

    View lookOrderDetailsView;

    View goLookActivityView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the already-unbound flag: it is nulled after the first unbind, so a
      // second call throws instead of clearing the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      lookOrderDetailsView.setOnClickListener(null);
      target.mLookOrderDetails = null;

      goLookActivityView.setOnClickListener(null);
      target.mGoLookActivity = null;
    }
  }
}
