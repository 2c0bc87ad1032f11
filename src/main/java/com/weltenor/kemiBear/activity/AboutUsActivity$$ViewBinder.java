/*
 * Binds the about screen's views to its fields. The version label and the user-agreement label are
 * looked up by id, cast and assigned, and the agreement label gets a debounced click listener that
 * calls the activity's onClick. The returned unbinder keeps the agreement view so that unbind can
 * detach the listener and clear both fields.
 */
package com.weltenor.kemiBear.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.weltenor.kemiBear.R;

public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    AboutUsActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is absent from the layout, and the description string
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.version_number, "field 'mVersionNumber'");
    target.mVersionNumber = finder.castView(view, R.id.version_number, "field 'mVersionNumber'");
    view = finder.findRequiredView(source, R.id.user_agreement, "field 'mUserAgreement' and method 'onClick'");
    target.mUserAgreement = finder.castView(view, R.id.user_agreement, "field 'mUserAgreement'");
    // The view is kept on the unbinder so its listener can still be removed after the target's
    // field is cleared.
    unbinder.userAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    return unbinder;
  }

  protected AboutUsActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new AboutUsActivity$$ViewBinder.InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AboutUsActivity> implements Unbinder {
    private T target;

    View userAgreementView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws instead of clearing the
      // fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mVersionNumber = null;
      userAgreementView.setOnClickListener(null);
      target.mUserAgreement = null;
    }
  }
}
