/*
 * Binds MyAdressActivity's views: it looks up three views by id, stores them in the target's
 * fields, and sends clicks on my_home and go_submint to target.onClick through debouncing
 * listeners. findRequiredView fails with a message naming the field if a view is missing. The
 * returned unbinder keeps the two clickable views so it can later detach their listeners and null
 * all three fields.
 */
package com.weltenor.kemiBear.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.weltenor.kemiBear.R;
import com.weltenor.kemiBear.views.ClearEditText;

public class MyAdressActivity$$ViewBinder<T extends MyAdressActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.my_home, "field 'mMyHome' and method 'onClick'");
    target.mMyHome = finder.castView(view, R.id.my_home, "field 'mMyHome'");
    unbinder.myHomeView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before passing one on to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_details_home, "field 'mMyDetailsHome'");
    target.mMyDetailsHome = finder.castView(view, R.id.my_details_home, "field 'mMyDetailsHome'");
    view = finder.findRequiredView(source, R.id.go_submint, "field 'mGoSubmint' and method 'onClick'");
    target.mGoSubmint = finder.castView(view, R.id.go_submint, "field 'mGoSubmint'");
    unbinder.goSubmintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target until unbind. A second unbind call throws because target is already null.
   */
  protected static class InnerUnbinder<T extends MyAdressActivity> implements Unbinder {
    private T target;

    View myHomeView;

    View goSubmintView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(this.target);
      this.target = null;
    }

    /**
     * Clears listeners before fields. It is protected so a subclass binder can extend it with its
     * own views.
     */
    protected void unbind(T target) {
      myHomeView.setOnClickListener(null);
      target.mMyHome = null;
      target.mMyDetailsHome = null;
      goSubmintView.setOnClickListener(null);
      target.mGoSubmint = null;
    }
  }
}
