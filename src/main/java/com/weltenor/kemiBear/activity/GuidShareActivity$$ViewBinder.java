/*
 * Binds the i_know view of a GuidShareActivity layout into its mIKnow field and returns an
 * Unbinder that sets that field back to null. bind looks the view up through the Finder and casts
 * it. findRequiredView fails if the id is missing. The returned InnerUnbinder holds the target
 * until unbind is called.
 */
package com.weltenor.kemiBear.activity;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.weltenor.kemiBear.R;

public class GuidShareActivity$$ViewBinder<T extends com.weltenor.kemiBear.activity.GuidShareActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.i_know, "field 'mIKnow'");
    target.mIKnow = finder.castView(view, R.id.i_know, "field 'mIKnow'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.weltenor.kemiBear.activity.GuidShareActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call finds target already null and throws, so each unbinder can be used
      // only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mIKnow = null;
    }
  }
}
