/*
 * Connects the view fields of Fragment0 to views in an inflated layout and later clears them
 * again. bind looks up each view by resource id in the source, casts it to the field's type and
 * assigns it. It then returns an InnerUnbinder that holds the target. Calling unbind on that
 * object nulls the same seven fields, and it may be called only once.
 */
package com.weltenor.kemiBear.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.weltenor.kemiBear.R;
import com.weltenor.kemiBear.views.MyXListView;
import com.weltenor.kemiBear.views.SrcollMessageView;
import com.liaoinstan.springview.widget.SpringView;

public class Fragment0$$ViewBinder<T extends com.weltenor.kemiBear.fragment.Fragment0> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup and returned at the end; a subclass can override
    // createUnbinder to supply its own unbinder type.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is not found in the source, so each of these seven views
    // must exist in the bound layout; the quoted text names the field in that failure message.
    view = finder.findRequiredView(source, R.id.img_scancode, "field 'mImgScancode'");
    target.mImgScancode = finder.castView(view, R.id.img_scancode, "field 'mImgScancode'");
    view = finder.findRequiredView(source, R.id.city, "field 'mCity'");
    target.mCity = finder.castView(view, R.id.city, "field 'mCity'");
    view = finder.findRequiredView(source, R.id.banner, "field 'mBanner'");
    target.mBanner = finder.castView(view, R.id.banner, "field 'mBanner'");
    view = finder.findRequiredView(source, R.id.xListView_activity, "field 'mXListViewActivity'");
    target.mXListViewActivity = finder.castView(view, R.id.xListView_activity, "field 'mXListViewActivity'");
    view = finder.findRequiredView(source, R.id.srcoll_message, "field 'mSrcollMessage'");
    target.mSrcollMessage = finder.castView(view, R.id.srcoll_message, "field 'mSrcollMessage'");
    view = finder.findRequiredView(source, R.id.ll_information, "field 'mLlInformation'");
    target.mLlInformation = finder.castView(view, R.id.ll_information, "field 'mLlInformation'");
    view = finder.findRequiredView(source, R.id.spring, "field 'mSpring'");
    target.mSpring = finder.castView(view, R.id.spring, "field 'mSpring'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.weltenor.kemiBear.fragment.Fragment0> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbinder that was already used, so a second call throws instead of
      // silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields that bind set, so the fragment keeps no references to the old
     * views.
     */
    protected void unbind(T target) {
      target.mImgScancode = null;
      target.mCity = null;
      target.mBanner = null;
      target.mXListViewActivity = null;
      target.mSrcollMessage = null;
      target.mLlInformation = null;
      target.mSpring = null;
    }
  }
}
