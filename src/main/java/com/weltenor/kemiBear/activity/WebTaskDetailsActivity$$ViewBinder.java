/*
 * Butter Knife binder for the task details screen. bind stores the web view and the join button in
 * the activity and routes clicks on the button to the activity's onClick. It returns an
 * InnerUnbinder that undoes both. The button view is also kept in the unbinder, so its listener
 * can be removed even after the activity field is nulled.
 */
package com.weltenor.kemiBear.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.weltenor.kemiBear.R;

public class WebTaskDetailsActivity$$ViewBinder<T extends WebTaskDetailsActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webView, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.btn_go_join, "field 'mBtnGoJoin' and method 'onClick'");
    target.mBtnGoJoin = finder.castView(view, R.id.btn_go_join, "field 'mBtnGoJoin'");
    // Kept so unbind can detach the listener without going through target.mBtnGoJoin.
    unbinder.btnGoJoinView = view;
    // Butter Knife's debouncing listener ignores a click that arrives while a previous click is
    // still being handled in the same frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends WebTaskDetailsActivity> implements Unbinder {
    private T target;

    View btnGoJoinView;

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
      target.mWebView = null;
      // Removes the click listener before clearing the field, so the activity no longer holds the
      // view or its callback.
      btnGoJoinView.setOnClickListener(null);
      target.mBtnGoJoin = null;
    }
  }
}
