/*
 * Binds the BusinessActivity's view fields for ButterKnife by looking up each id in the source
 * through the Finder and casting it to the field's type. Seven of the bound views also get a
 * debouncing click listener that forwards to target.onViewClicked. Those seven views are
 * remembered in an InnerUnbinder, so that a single later unbind() can detach the listeners and
 * null every field it set on the target.
 */
package com.weltenor.kemiBear.activity;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.weltenor.kemiBear.R;
import com.weltenor.kemiBear.views.CircleImageView;

/**
 * Works for BusinessActivity and any subclass of it, because bind and unbind only touch fields and
 * the onViewClicked method declared on that type.
 */
public class BusinessActivity$$ViewBinder<T extends com.weltenor.kemiBear.activity.BusinessActivity> implements ViewBinder<T> {
  /**
   * Binds in declaration order and returns the unbinder that owns the clickable views.
   * findRequiredView fails when an id is not in the source, and castView fails when the view is
   * not of the field's type; the quoted description names the field (and the method, where there
   * is one) in that failure.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be stored in it as soon as it
    // is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Clickable views follow three steps: find and cast, store the raw view in the unbinder, then
    // attach a listener. Without the stored view, unbind could not remove the listener.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    unbinder.ivBackView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click from any view
    // bound this way is still pending. This keeps a double tap from running onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click method are only assigned to the target. The unbinder keeps no
    // reference to them and simply nulls the field later.
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.img_right, "field 'mImgRight' and method 'onViewClicked'");
    target.mImgRight = finder.castView(view, R.id.img_right, "field 'mImgRight'");
    unbinder.imgRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.business_img, "field 'mBusinessImg'");
    target.mBusinessImg = finder.castView(view, R.id.business_img, "field 'mBusinessImg'");
    view = finder.findRequiredView(source, R.id.business_name, "field 'mBusinessName'");
    target.mBusinessName = finder.castView(view, R.id.business_name, "field 'mBusinessName'");
    // The collect button is both a bound field and a click source, so the activity can change its
    // label inside the same handler that receives the click.
    view = finder.findRequiredView(source, R.id.business_is_collect, "field 'mBusinessIsCollect' and method 'onViewClicked'");
    target.mBusinessIsCollect = finder.castView(view, R.id.business_is_collect, "field 'mBusinessIsCollect'");
    unbinder.businessIsCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.business_collect_number, "field 'mBusinessCollectNumber'");
    target.mBusinessCollectNumber = finder.castView(view, R.id.business_collect_number, "field 'mBusinessCollectNumber'");
    view = finder.findRequiredView(source, R.id.business_describe, "field 'mBusinessDescribe'");
    target.mBusinessDescribe = finder.castView(view, R.id.business_describe, "field 'mBusinessDescribe'");
    view = finder.findRequiredView(source, R.id.business_address, "field 'mBusinessAddress' and method 'onViewClicked'");
    target.mBusinessAddress = finder.castView(view, R.id.business_address, "field 'mBusinessAddress'");
    unbinder.businessAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.business_phone, "field 'mBusinessPhone' and method 'onViewClicked'");
    target.mBusinessPhone = finder.castView(view, R.id.business_phone, "field 'mBusinessPhone'");
    unbinder.businessPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.business_all_activity, "field 'mBusinessAllActivity' and method 'onViewClicked'");
    target.mBusinessAllActivity = finder.castView(view, R.id.business_all_activity, "field 'mBusinessAllActivity'");
    unbinder.businessAllActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The second back icon shares onViewClicked with the others; the handler tells them apart with
    // view.getId().
    view = finder.findRequiredView(source, R.id.iv_back1, "field 'mIvBack1' and method 'onViewClicked'");
    target.mIvBack1 = finder.castView(view, R.id.iv_back1, "field 'mIvBack1'");
    unbinder.ivBack1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top, "field 'mTop'");
    target.mTop = finder.castView(view, R.id.top, "field 'mTop'");
    view = finder.findRequiredView(source, R.id.appbarlayout, "field 'mAppbarlayout'");
    target.mAppbarlayout = finder.castView(view, R.id.appbarlayout, "field 'mAppbarlayout'");
    view = finder.findRequiredView(source, R.id.rel_all_activity, "field 'mRelAllActivity'");
    target.mRelAllActivity = finder.castView(view, R.id.rel_all_activity, "field 'mRelAllActivity'");
    view = finder.findRequiredView(source, R.id.no_activity, "field 'mNoActivity'");
    target.mNoActivity = finder.castView(view, R.id.no_activity, "field 'mNoActivity'");
    // Every required view has been found by now, so a layout missing any of these ids never
    // reaches this return.
    return unbinder;
  }

  /**
   * Kept protected so that a binder for a subclass can return its own InnerUnbinder subtype that
   * clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.weltenor.kemiBear.activity.BusinessActivity> implements Unbinder {
    /**
     * Non-null from construction until the first unbind(). Setting it to null is what marks the
     * bindings as cleared.
     */
    private T target;

    /**
     * Each of these fields holds one view whose click listener has to be removed on unbind. They
     * are filled in bind() before the listener is attached.
     */
    View ivBackView;

    View imgRightView;

    View businessIsCollectView;

    View businessAddressView;

    View businessPhoneView;

    View businessAllActivityView;

    View ivBack1View;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final, so the once-only check and the clearing of target cannot be skipped by an override;
     * subclasses extend unbind(T) instead.
     */
    @Override public final void unbind() {
      // A second call finds target already null and throws instead of touching the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared after unbind(target) returns, so the nulling step still has the activity to work
      // on.
      target = null;
    }

    protected void unbind(T target) {
      // Listeners are removed before the fields are nulled, so a detached view no longer holds the
      // anonymous listener, which references the target.
      ivBackView.setOnClickListener(null);
      target.mIvBack = null;
      target.mTitle = null;
      imgRightView.setOnClickListener(null);
      target.mImgRight = null;
      target.mBusinessImg = null;
      target.mBusinessName = null;
      businessIsCollectView.setOnClickListener(null);
      target.mBusinessIsCollect = null;
      target.mBusinessCollectNumber = null;
      target.mBusinessDescribe = null;
      businessAddressView.setOnClickListener(null);
      target.mBusinessAddress = null;
      businessPhoneView.setOnClickListener(null);
      target.mBusinessPhone = null;
      businessAllActivityView.setOnClickListener(null);
      target.mBusinessAllActivity = null;
      ivBack1View.setOnClickListener(null);
      target.mIvBack1 = null;
      target.mTop = null;
      target.mAppbarlayout = null;
      target.mRelAllActivity = null;
      target.mNoActivity = null;
    }
  }
}
