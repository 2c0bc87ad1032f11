/*
 * Binds the teacher screen's view fields to views looked up by id in the given source, and sends
 * clicks on three of them to the activity's onViewClicked. bind looks up each required view, casts
 * it into its field and, for the three clickable ones, records the view on the returned unbinder
 * and attaches a debouncing click listener. The unbinder is meant to be used once: unbind removes
 * those three listeners, nulls every bound field and drops its target, so a second call throws.
 */
package com.weltenor.kemiBear.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.weltenor.kemiBear.R;

public class TeacherActivity$$ViewBinder<T extends TeacherActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be recorded on it as
    // soon as it is bound; createUnbinder is protected so a subclass can supply its own
    // InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names both the field and the click method, and is used in the error
    // raised when no view with this id exists in the source.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    // Only views that get a click listener are stored, because unbind needs them to detach the
    // listener after the target fields are nulled.
    unbinder.ivBackView = view;
    // The debouncing listener suppresses rapid repeated clicks before forwarding the clicked view
    // to the activity, which then switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.img_right, "field 'mImgRight' and method 'onViewClicked'");
    target.mImgRight = finder.castView(view, R.id.img_right, "field 'mImgRight'");
    unbinder.imgRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.teacher_img, "field 'mTeacherImg'");
    target.mTeacherImg = finder.castView(view, R.id.teacher_img, "field 'mTeacherImg'");
    view = finder.findRequiredView(source, R.id.teacher_name, "field 'mTeacherName'");
    target.mTeacherName = finder.castView(view, R.id.teacher_name, "field 'mTeacherName'");
    view = finder.findRequiredView(source, R.id.teacher_is_collect, "field 'mTeacherIsCollect' and method 'onViewClicked'");
    target.mTeacherIsCollect = finder.castView(view, R.id.teacher_is_collect, "field 'mTeacherIsCollect'");
    unbinder.teacherIsCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.teacher_collect_number, "field 'mTeacherCollectNumber'");
    target.mTeacherCollectNumber = finder.castView(view, R.id.teacher_collect_number, "field 'mTeacherCollectNumber'");
    view = finder.findRequiredView(source, R.id.teacher_describe, "field 'mTeacherDescribe'");
    target.mTeacherDescribe = finder.castView(view, R.id.teacher_describe, "field 'mTeacherDescribe'");
    view = finder.findRequiredView(source, R.id.tv_more, "field 'mtvMore'");
    target.mtvMore = finder.castView(view, R.id.tv_more, "field 'mtvMore'");
    view = finder.findRequiredView(source, R.id.iv_back1, "field 'mIvBack1'");
    target.mIvBack1 = finder.castView(view, R.id.iv_back1, "field 'mIvBack1'");
    view = finder.findRequiredView(source, R.id.top, "field 'mTop'");
    target.mTop = finder.castView(view, R.id.top, "field 'mTop'");
    view = finder.findRequiredView(source, R.id.appbarlayout, "field 'mAppbarlayout'");
    target.mAppbarlayout = finder.castView(view, R.id.appbarlayout, "field 'mAppbarlayout'");
    view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webView, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.webView1, "field 'mWebView1'");
    target.mWebView1 = finder.castView(view, R.id.webView1, "field 'mWebView1'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the three clickable views between bind and unbind; the view fields are
   * package-visible so bind can fill them directly.
   */
  protected static class InnerUnbinder<T extends TeacherActivity> implements Unbinder {
    private T target;

    View ivBackView;

    View imgRightView;

    View teacherIsCollectView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings already released, so unbinding twice fails fast instead of
      // silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Listeners are cleared from the stored views, not through the target fields, and the fields
      // are nulled in the same order bind assigned them.
      ivBackView.setOnClickListener(null);
      target.mIvBack = null;
      target.mTitle = null;
      imgRightView.setOnClickListener(null);
      target.mImgRight = null;
      target.mTeacherImg = null;
      target.mTeacherName = null;
      teacherIsCollectView.setOnClickListener(null);
      target.mTeacherIsCollect = null;
      target.mTeacherCollectNumber = null;
      target.mTeacherDescribe = null;
      target.mtvMore = null;
      target.mIvBack1 = null;
      target.mTop = null;
      target.mAppbarlayout = null;
      target.mWebView = null;
      target.mWebView1 = null;
    }
  }
}
