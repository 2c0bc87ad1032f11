/*
 * Binds TicketPayActivity's views with ButterKnife and wires its pay button. bind looks up each
 * required view by id in the source, casts it into the matching field of the target and attaches a
 * debounced click listener to the pay button that calls target.onClick. The returned InnerUnbinder
 * keeps the target and the pay button's view. On unbind it detaches that listener and nulls every
 * bound field, so it must be the unbinder produced by a completed bind call.
 */
package com.weltenor.kemiBear.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.weltenor.kemiBear.R;
import com.weltenor.kemiBear.views.RoundCornerImageView;

public class TicketPayActivity$$ViewBinder<T extends TicketPayActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // createUnbinder is protected, so a subclass can return its own InnerUnbinder subclass and
    // extend what unbind clears.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string is only used to name the field in the error Finder raises when the
    // view is missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.activity_img, "field 'mActivityImg'");
    target.mActivityImg = finder.castView(view, R.id.activity_img, "field 'mActivityImg'");
    view = finder.findRequiredView(source, R.id.activity_name, "field 'mActivityName'");
    target.mActivityName = finder.castView(view, R.id.activity_name, "field 'mActivityName'");
    view = finder.findRequiredView(source, R.id.activity_time, "field 'mActivityTime'");
    target.mActivityTime = finder.castView(view, R.id.activity_time, "field 'mActivityTime'");
    view = finder.findRequiredView(source, R.id.activity_address, "field 'mActivityAddress'");
    target.mActivityAddress = finder.castView(view, R.id.activity_address, "field 'mActivityAddress'");
    view = finder.findRequiredView(source, R.id.one_price, "field 'mOnePrice'");
    target.mOnePrice = finder.castView(view, R.id.one_price, "field 'mOnePrice'");
    view = finder.findRequiredView(source, R.id.people_number, "field 'mPeopleNumber'");
    target.mPeopleNumber = finder.castView(view, R.id.people_number, "field 'mPeopleNumber'");
    view = finder.findRequiredView(source, R.id.all_price, "field 'mAllPrice'");
    target.mAllPrice = finder.castView(view, R.id.all_price, "field 'mAllPrice'");
    view = finder.findRequiredView(source, R.id.red_bag, "field 'mRedBag'");
    target.mRedBag = finder.castView(view, R.id.red_bag, "field 'mRedBag'");
    view = finder.findRequiredView(source, R.id.ali_pay, "field 'mAliPay'");
    target.mAliPay = finder.castView(view, R.id.ali_pay, "field 'mAliPay'");
    view = finder.findRequiredView(source, R.id.weixin_pay, "field 'mWeixinPay'");
    target.mWeixinPay = finder.castView(view, R.id.weixin_pay, "field 'mWeixinPay'");
    view = finder.findRequiredView(source, R.id.really_money, "field 'mReallyMoney'");
    target.mReallyMoney = finder.castView(view, R.id.really_money, "field 'mReallyMoney'");
    // This single view backs both a field and the click method, so its description names both for
    // the error message.
    view = finder.findRequiredView(source, R.id.btn_go_pay, "field 'mBtnGoPay' and method 'onClick'");
    target.mBtnGoPay = finder.castView(view, R.id.btn_go_pay, "field 'mBtnGoPay'");
    // Kept on the unbinder because unbind needs the view to remove the click listener after the
    // target's fields are gone.
    unbinder.btnGoPayView = view;
    // DebouncingOnClickListener drops a click that arrives right after a previous one, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is captured by the listener, so the activity stays reachable from the button
        // until unbind removes the listener.
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.choose_pay_weixin, "field 'mChoosePayWeixin'");
    target.mChoosePayWeixin = finder.castView(view, R.id.choose_pay_weixin, "field 'mChoosePayWeixin'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends TicketPayActivity> implements Unbinder {
    View btnGoPayView;
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first call, so a repeated unbind throws instead of clearing
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same fields bind assigned. btnGoPayView is only set by bind, so this relies on
     * bind having run first.
     */
    protected void unbind(T target) {
      target.mActivityImg = null;
      target.mActivityName = null;
      target.mActivityTime = null;
      target.mActivityAddress = null;
      target.mOnePrice = null;
      target.mPeopleNumber = null;
      target.mAllPrice = null;
      target.mRedBag = null;
      target.mAliPay = null;
      target.mWeixinPay = null;
      target.mReallyMoney = null;
      // The listener is removed before mBtnGoPay is nulled, and the saved view is used, since the
      // field no longer holds the button afterwards.
      btnGoPayView.setOnClickListener(null);
      target.mBtnGoPay = null;
      target.mChoosePayWeixin = null;
    }
  }
}
