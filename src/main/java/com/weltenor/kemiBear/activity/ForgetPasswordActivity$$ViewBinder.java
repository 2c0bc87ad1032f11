/*
 * Connects ForgetPasswordActivity's views to its fields once its layout is inflated. bind looks up
 * each required view by id and casts it into the matching target field. Clicks on the get-code and
 * login views go to the activity's onClick through a debouncing listener. The returned unbinder
 * keeps those two clicked views so that unbind can detach their listeners and null the fields; it
 * may run only once, because a second call throws.
 */
package com.weltenor.kemiBear.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.weltenor.kemiBear.R;
import com.weltenor.kemiBear.views.ClearEditText;

public class ForgetPasswordActivity$$ViewBinder<T extends com.weltenor.kemiBear.activity.ForgetPasswordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be recorded on it
    // as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.phone, "field 'mPhone'");
    target.mPhone = finder.castView(view, R.id.phone, "field 'mPhone'");
    view = finder.findRequiredView(source, R.id.verification_code, "field 'mVerificationCode'");
    target.mVerificationCode = finder.castView(view, R.id.verification_code, "field 'mVerificationCode'");
    view = finder.findRequiredView(source, R.id.getcode_btn, "field 'mGetcodeBtn' and method 'onClick'");
    target.mGetcodeBtn = finder.castView(view, R.id.getcode_btn, "field 'mGetcodeBtn'");
    // This reference is kept on the unbinder because unbind nulls the target field, and the
    // listener must still be cleared through the view itself.
    unbinder.getcodeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.password, "field 'mPassword'");
    target.mPassword = finder.castView(view, R.id.password, "field 'mPassword'");
    view = finder.findRequiredView(source, R.id.img_eye, "field 'mImgEye'");
    target.mImgEye = finder.castView(view, R.id.img_eye, "field 'mImgEye'");
    // The login view is not stored in any target field; it is reached only through this listener
    // and the unbinder's reference.
    view = finder.findRequiredView(source, R.id.login, "method 'onClick'");
    unbinder.loginView = view;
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

  protected static class InnerUnbinder<T extends com.weltenor.kemiBear.activity.ForgetPasswordActivity> implements Unbinder {
    View getcodeBtnView;

    View loginView;

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: null means this unbinder has already cleared its
      // bindings.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mPhone = null;
      target.mVerificationCode = null;
      getcodeBtnView.setOnClickListener(null);
      target.mGetcodeBtn = null;
      target.mPassword = null;
      target.mImgEye = null;
      loginView.setOnClickListener(null);
    }
  }
}
