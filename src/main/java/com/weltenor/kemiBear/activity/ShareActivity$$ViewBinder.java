/*
 * Binds each view of the share screen by id into the target's fields and gives the six tappable
 * ones a debouncing click listener that forwards to target.onViewClicked. As bind() finds each
 * tappable view, it records that view in an InnerUnbinder, so the unbinder has to exist before the
 * lookups start. Later, unbind() uses those saved views to detach the listeners and null every
 * bound field, and it may run only once.
 */
package com.weltenor.kemiBear.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.weltenor.kemiBear.R;

public class ShareActivity$$ViewBinder<T extends com.weltenor.kemiBear.activity.ShareActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so each tappable view can be stored on it as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView never hands back null; if the id is absent from the layout, the bind fails,
    // and this description names the field and method that needed it.
    view = finder.findRequiredView(source, R.id.share_weixin, "field 'mShareWeixin' and method 'onViewClicked'");
    target.mShareWeixin = finder.castView(view, R.id.share_weixin, "field 'mShareWeixin'");
    // The raw View is kept, not the cast field, so unbind can still reach the view to clear its
    // listener while it nulls the target's fields.
    unbinder.shareWeixinView = view;
    // The debouncing listener drops further clicks until the current one has been handled, so a
    // quick double tap does not send two share requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six tappable views forward to the same method, which tells them apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_friend, "field 'mShareFriend' and method 'onViewClicked'");
    target.mShareFriend = finder.castView(view, R.id.share_friend, "field 'mShareFriend'");
    unbinder.shareFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_sina, "field 'mShareSina' and method 'onViewClicked'");
    target.mShareSina = finder.castView(view, R.id.share_sina, "field 'mShareSina'");
    unbinder.shareSinaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_qq, "field 'mShareQq' and method 'onViewClicked'");
    target.mShareQq = finder.castView(view, R.id.share_qq, "field 'mShareQq'");
    unbinder.shareQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_qzone, "field 'mShareQzone' and method 'onViewClicked'");
    target.mShareQzone = finder.castView(view, R.id.share_qzone, "field 'mShareQzone'");
    unbinder.shareQzoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list container and the no-app text have no click handler, so the unbinder keeps no
    // reference to them and unbind only nulls their fields.
    view = finder.findRequiredView(source, R.id.ll, "field 'mLl'");
    target.mLl = finder.castView(view, R.id.ll, "field 'mLl'");
    view = finder.findRequiredView(source, R.id.no_app, "field 'mNoApp'");
    target.mNoApp = finder.castView(view, R.id.no_app, "field 'mNoApp'");
    view = finder.findRequiredView(source, R.id.cancel, "field 'mCancel' and method 'onViewClicked'");
    target.mCancel = finder.castView(view, R.id.cancel, "field 'mCancel'");
    unbinder.cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The root layout is bound only as a field; its tap-to-close listener is set elsewhere, so
    // unbind does not clear it.
    view = finder.findRequiredView(source, R.id.activity_share, "field 'mActivityShare'");
    target.mActivityShare = finder.castView(view, R.id.activity_share, "field 'mActivityShare'");
    return unbinder;
  }

  /**
   * Protected so a subclass can return its own InnerUnbinder subclass with extra cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.weltenor.kemiBear.activity.ShareActivity> implements Unbinder {
    private T target;

    View shareWeixinView;

    View shareFriendView;

    View shareSinaView;

    View shareQqView;

    View shareQzoneView;

    View cancelView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws instead of touching a
      // released activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clearing each listener drops the anonymous listener that holds the target, and nulling the
     * fields releases the views from the activity.
     */
    protected void unbind(T target) {
      shareWeixinView.setOnClickListener(null);
      target.mShareWeixin = null;
      shareFriendView.setOnClickListener(null);
      target.mShareFriend = null;
      shareSinaView.setOnClickListener(null);
      target.mShareSina = null;
      shareQqView.setOnClickListener(null);
      target.mShareQq = null;
      shareQzoneView.setOnClickListener(null);
      target.mShareQzone = null;
      target.mLl = null;
      target.mNoApp = null;
      cancelView.setOnClickListener(null);
      target.mCancel = null;
      target.mActivityShare = null;
    }
  }
}
