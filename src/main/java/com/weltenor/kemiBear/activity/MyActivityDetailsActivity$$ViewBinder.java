/*
 * Connects the views of the order-details layout to the fields of MyActivityDetailsActivity
 * through ButterKnife, and releases them later. bind looks up each of fifteen ids in the source,
 * casts the found view to the field's declared type and stores it on the target. It then returns
 * the InnerUnbinder that createUnbinder built for that target. Calling that unbinder's unbind
 * nulls the same fifteen fields and forgets the target, so it can be called once only.
 */
package com.weltenor.kemiBear.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.weltenor.kemiBear.R;
import com.weltenor.kemiBear.views.RoundCornerImageView;

public class MyActivityDetailsActivity$$ViewBinder<T extends MyActivityDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup but is returned only after every view has been
    // found and stored, so a failed lookup means no unbinder reaches the caller.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted text names the field being filled and is used only to describe the failure when
    // the id is absent from the source.
    view = finder.findRequiredView(source, R.id.activity_img, "field 'mActivityImg'");
    // castView converts the found view to the field's type, here RoundCornerImageView, so a view
    // of another class under this id fails with the same field description.
    target.mActivityImg = finder.castView(view, R.id.activity_img, "field 'mActivityImg'");
    view = finder.findRequiredView(source, R.id.activity_name, "field 'mActivityName'");
    target.mActivityName = finder.castView(view, R.id.activity_name, "field 'mActivityName'");
    view = finder.findRequiredView(source, R.id.activity_time, "field 'mActivityTime'");
    target.mActivityTime = finder.castView(view, R.id.activity_time, "field 'mActivityTime'");
    view = finder.findRequiredView(source, R.id.activity_address, "field 'mActivityAddress'");
    target.mActivityAddress = finder.castView(view, R.id.activity_address, "field 'mActivityAddress'");
    view = finder.findRequiredView(source, R.id.my_activity_time, "field 'mMyActivityTime'");
    target.mMyActivityTime = finder.castView(view, R.id.my_activity_time, "field 'mMyActivityTime'");
    view = finder.findRequiredView(source, R.id.my_activity_number, "field 'mMyActivityNumber'");
    target.mMyActivityNumber = finder.castView(view, R.id.my_activity_number, "field 'mMyActivityNumber'");
    view = finder.findRequiredView(source, R.id.my_activity_creat_time, "field 'mMyActivityCreatTime'");
    target.mMyActivityCreatTime = finder.castView(view, R.id.my_activity_creat_time, "field 'mMyActivityCreatTime'");
    view = finder.findRequiredView(source, R.id.my_activity_id, "field 'mMyActivityId'");
    target.mMyActivityId = finder.castView(view, R.id.my_activity_id, "field 'mMyActivityId'");
    view = finder.findRequiredView(source, R.id.my_activity_money, "field 'mMyActivityMoney'");
    target.mMyActivityMoney = finder.castView(view, R.id.my_activity_money, "field 'mMyActivityMoney'");
    view = finder.findRequiredView(source, R.id.use_redbag, "field 'mUseRedbag'");
    target.mUseRedbag = finder.castView(view, R.id.use_redbag, "field 'mUseRedbag'");
    view = finder.findRequiredView(source, R.id.really_money, "field 'mReallyMoney'");
    target.mReallyMoney = finder.castView(view, R.id.really_money, "field 'mReallyMoney'");
    view = finder.findRequiredView(source, R.id.contact_info, "field 'mContactInfo'");
    target.mContactInfo = finder.castView(view, R.id.contact_info, "field 'mContactInfo'");
    view = finder.findRequiredView(source, R.id.tx_refund, "field 'mTxRefund'");
    target.mTxRefund = finder.castView(view, R.id.tx_refund, "field 'mTxRefund'");
    view = finder.findRequiredView(source, R.id.tx_refund_info, "field 'mTxRefundInfo'");
    target.mTxRefundInfo = finder.castView(view, R.id.tx_refund_info, "field 'mTxRefundInfo'");
    // This is the last view bound: the lower action button, whose label and click handler the
    // activity sets according to order status.
    view = finder.findRequiredView(source, R.id.order_details_cancel, "field 'mOrderDetailsCancel'");
    target.mOrderDetailsCancel = finder.castView(view, R.id.order_details_cancel, "field 'mOrderDetailsCancel'");
    return unbinder;
  }

  /**
   * A protected hook, so a subclass binder can return its own InnerUnbinder subclass; bind returns
   * whatever this method gives it.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps the bound activity only between bind and unbind, so that unbind knows whose fields to
   * clear.
   */
  protected static class InnerUnbinder<T extends MyActivityDetailsActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call throws instead of silently
      // clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The fields are cleared before target is dropped, because the per-field step needs the
      // reference.
      unbind(target);
      target = null;
    }

    /**
     * An overridable per-field step that nulls exactly the fields bind assigned, so the activity
     * holds no references to the views after unbinding.
     */
    protected void unbind(T target) {
      target.mActivityImg = null;
      target.mActivityName = null;
      target.mActivityTime = null;
      target.mActivityAddress = null;
      target.mMyActivityTime = null;
      target.mMyActivityNumber = null;
      target.mMyActivityCreatTime = null;
      target.mMyActivityId = null;
      target.mMyActivityMoney = null;
      target.mUseRedbag = null;
      target.mReallyMoney = null;
      target.mContactInfo = null;
      target.mTxRefund = null;
      target.mTxRefundInfo = null;
      target.mOrderDetailsCancel = null;
    }
  }
}
