/*
 * Binds the two check-mark images and the two tappable rows of ChooseSexActivity, and routes a
 * click on either row to the activity's onClick(View). bind creates the unbinder first so it can
 * keep each clickable view. unbind uses those views to remove the listeners and nulls every bound
 * field, and it may run only once.
 */
package com.weltenor.kemiBear.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.weltenor.kemiBear.R;

public class ChooseSexActivity$$ViewBinder<T extends ChooseSexActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.chooseman, "field 'mChooseman'");
    target.mChooseman = finder.castView(view, R.id.chooseman, "field 'mChooseman'");
    view = finder.findRequiredView(source, R.id.choosewomen, "field 'mChoosewomen'");
    target.mChoosewomen = finder.castView(view, R.id.choosewomen, "field 'mChoosewomen'");
    view = finder.findRequiredView(source, R.id.man, "field 'mMan' and method 'onClick'");
    target.mMan = finder.castView(view, R.id.man, "field 'mMan'");
    // The raw view is kept in the unbinder so unbind can still remove its listener after the
    // target's field has been nulled.
    unbinder.manView = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeat clicks before calling doClick,
    // which passes the tapped view to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.women, "field 'mWomen' and method 'onClick'");
    target.mWomen = finder.castView(view, R.id.women, "field 'mWomen'");
    unbinder.womenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ChooseSexActivity> implements Unbinder {
    private T target;

    View manView;

    View womenView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * After the first call target is null, so calling unbind again throws.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Both listeners are removed so the rows no longer reference the activity, and all four fields
     * are nulled.
     */
    protected void unbind(T target) {
      target.mChooseman = null;
      target.mChoosewomen = null;
      manView.setOnClickListener(null);
      target.mMan = null;
      womenView.setOnClickListener(null);
      target.mWomen = null;
    }
  }
}
