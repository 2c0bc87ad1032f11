/*
 * Binds the seven views of RegisterActivity's layout to its fields and sends clicks on the
 * get-code, register and user-protocol views to its onClick method. bind finds each view by id in
 * source and casts it to the field type. Only these three clickable views are kept in the
 * InnerUnbinder, because unbind must remove their listeners as well as clear the fields. The
 * phone, code, password and eye views are bound as fields only. unbind may run once; after that
 * target is null and a repeat call throws.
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
import com.weltenor.kemiBear.views.ClearEditText;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, so each clickable view can be recorded in it
    // right after it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.phone, "field 'mPhone'");
    target.mPhone = finder.castView(view, R.id.phone, "field 'mPhone'");
    view = finder.findRequiredView(source, R.id.verification_code, "field 'mVerificationCode'");
    target.mVerificationCode = finder.castView(view, R.id.verification_code, "field 'mVerificationCode'");
    view = finder.findRequiredView(source, R.id.getcode_btn, "field 'mGetcodeBtn' and method 'onClick'");
    target.mGetcodeBtn = finder.castView(view, R.id.getcode_btn, "field 'mGetcodeBtn'");
    unbinder.getcodeBtnView = view;
    // The debouncing listener drops repeated clicks in quick succession, so a fast double tap does
    // not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.password, "field 'mPassword'");
    target.mPassword = finder.castView(view, R.id.password, "field 'mPassword'");
    view = finder.findRequiredView(source, R.id.go_register, "field 'mGoRegister' and method 'onClick'");
    target.mGoRegister = finder.castView(view, R.id.go_register, "field 'mGoRegister'");
    unbinder.goRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_protocol, "field 'mUserProtocol' and method 'onClick'");
    target.mUserProtocol = finder.castView(view, R.id.user_protocol, "field 'mUserProtocol'");
    unbinder.userProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_eye, "field 'mImgEye'");
    target.mImgEye = finder.castView(view, R.id.img_eye, "field 'mImgEye'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends RegisterActivity> implements Unbinder {
    private T target;

    View getcodeBtnView;

    View goRegisterView;

    View userProtocolView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Fields are cleared in the order they were bound. Each clickable view has its listener
     * removed through the saved view reference before its field is nulled.
     */
    protected void unbind(T target) {
      target.mPhone = null;

      target.mVerificationCode = null;

      getcodeBtnView.setOnClickListener(null);
      target.mGetcodeBtn = null;

      target.mPassword = null;

      goRegisterView.setOnClickListener(null);
      target.mGoRegister = null;

      userProtocolView.setOnClickListener(null);
      target.mUserProtocol = null;

      target.mImgEye = null;
    }
  }
}
