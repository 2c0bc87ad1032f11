/*
 * Binds the name field and the Save button of EditNameActivity, and routes a Save click to the
 * activity's no-argument onClick. The unbinder keeps the button so it can remove the listener,
 * then nulls both fields, and it may run only once.
 */
package com.weltenor.kemiBear.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.weltenor.kemiBear.R;
import com.weltenor.kemiBear.views.ClearEditText;

public class EditNameActivity$$ViewBinder<T extends EditNameActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.save, "field 'mSave' and method 'onClick'");
    target.mSave = finder.castView(view, R.id.save, "field 'mSave'");
    // The button is kept in the unbinder so its listener can be removed after mSave is nulled.
    unbinder.saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The click view is dropped here because the target's onClick takes no parameter.
        target.onClick();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends EditNameActivity> implements Unbinder {
    private T target;

    View saveView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind throws because target was cleared by the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * The listener is removed before the field is nulled, so the button no longer calls back into
     * the activity.
     */
    protected void unbind(T target) {
      target.mName = null;
      saveView.setOnClickListener(null);
      target.mSave = null;
    }
  }
}
