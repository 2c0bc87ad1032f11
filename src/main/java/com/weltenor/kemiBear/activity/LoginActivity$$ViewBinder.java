/*
 * Binds LoginActivity's views to its fields and sends clicks on six of them to the activity's
 * single onClick, returning an unbinder that later undoes the binding. bind looks up each view by
 * id through the Finder and casts it into the matching target field. For each clickable view it
 * also stores the view in the InnerUnbinder and attaches a DebouncingOnClickListener.
 * InnerUnbinder keeps those stored views so unbind can detach their listeners and null the
 * target's fields. Unbinding is allowed once, after which the target reference is cleared.
 */
package com.weltenor.kemiBear.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.weltenor.kemiBear.R;
import com.weltenor.kemiBear.views.ClearEditText;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be recorded in it as
    // soon as it is bound; createUnbinder is protected so a subclass can supply its own
    // InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from source, and the description string names
    // the field, and any click method, in that failure.
    view = finder.findRequiredView(source, R.id.username, "field 'mUsername'");
    target.mUsername = finder.castView(view, R.id.username, "field 'mUsername'");
    view = finder.findRequiredView(source, R.id.password, "field 'mPassword'");
    target.mPassword = finder.castView(view, R.id.password, "field 'mPassword'");
    view = finder.findRequiredView(source, R.id.login, "field 'mLogin' and method 'onClick'");
    target.mLogin = finder.castView(view, R.id.login, "field 'mLogin'");
    // The raw view is kept so unbind can remove this listener later; the same store-then-listen
    // pattern repeats for every view that has a click handler.
    unbinder.loginView = view;
    // The debouncing listener filters rapid repeat clicks before forwarding; all six listeners
    // call the same onClick, which tells the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.go_register, "field 'mGoRegister' and method 'onClick'");
    target.mGoRegister = finder.castView(view, R.id.go_register, "field 'mGoRegister'");
    unbinder.goRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.forget_password, "field 'mForgetPassword' and method 'onClick'");
    target.mForgetPassword = finder.castView(view, R.id.forget_password, "field 'mForgetPassword'");
    unbinder.forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mTv and mLl get no listener and are not stored in the unbinder, so unbinding only nulls
    // their fields.
    view = finder.findRequiredView(source, R.id.tv, "field 'mTv'");
    target.mTv = finder.castView(view, R.id.tv, "field 'mTv'");
    view = finder.findRequiredView(source, R.id.login_weixin, "field 'mLoginWeixin' and method 'onClick'");
    target.mLoginWeixin = finder.castView(view, R.id.login_weixin, "field 'mLoginWeixin'");
    unbinder.loginWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_sina, "field 'mLoginSina' and method 'onClick'");
    target.mLoginSina = finder.castView(view, R.id.login_sina, "field 'mLoginSina'");
    unbinder.loginSinaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_qq, "field 'mLoginQq' and method 'onClick'");
    target.mLoginQq = finder.castView(view, R.id.login_qq, "field 'mLoginQq'");
    unbinder.loginQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll, "field 'mLl'");
    target.mLl = finder.castView(view, R.id.ll, "field 'mLl'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the six clickable views so their listeners can be detached without
   * looking the views up again.
   */
  protected static class InnerUnbinder<T extends LoginActivity> implements Unbinder {
    private T target;

    View loginView;

    View goRegisterView;

    View forgetPasswordView;

    View loginWeixinView;

    View loginSinaView;

    View loginQqView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * The null check makes a second unbind throw instead of silently re-clearing fields; target is
     * nulled only after the field reset succeeds.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Requires that bind has stored all six clickable views; each listener is removed before its
     * field is nulled, and non-clickable fields are simply nulled.
     */
    protected void unbind(T target) {
      target.mUsername = null;
      target.mPassword = null;
      loginView.setOnClickListener(null);
      target.mLogin = null;
      goRegisterView.setOnClickListener(null);
      target.mGoRegister = null;
      forgetPasswordView.setOnClickListener(null);
      target.mForgetPassword = null;
      target.mTv = null;
      loginWeixinView.setOnClickListener(null);
      target.mLoginWeixin = null;
      loginSinaView.setOnClickListener(null);
      target.mLoginSina = null;
      loginQqView.setOnClickListener(null);
      target.mLoginQq = null;
      target.mLl = null;
    }
  }
}
