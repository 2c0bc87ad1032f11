/*
 * Wires an AddContactsActivity's views to its fields and its click handler, and can undo that
 * wiring later. bind looks up each required view by id in the source and casts it into the
 * matching target field. It gives seven of those views a debounced listener that forwards to
 * target.onClick, and keeps those seven on an InnerUnbinder. unbind then removes those listeners
 * and nulls every bound field. The unbinder holds the target until its first unbind, and any later
 * call throws.
 */
package com.weltenor.kemiBear.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.weltenor.kemiBear.R;
import com.weltenor.kemiBear.views.ClearEditText;

public class AddContactsActivity$$ViewBinder<T extends com.weltenor.kemiBear.activity.AddContactsActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be stored on it as
    // soon as its listener is attached.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails, naming this description, when the id is absent from the source.
    // Every id listed here must therefore exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.tv_right_text, "field 'mTvRightText' and method 'onClick'");
    // castView converts the view to the field's declared type, and a view of another type fails
    // here with the field description.
    target.mTvRightText = finder.castView(view, R.id.tv_right_text, "field 'mTvRightText'");
    unbinder.tvRightTextView = view;
    // The listener drops clicks that arrive in quick succession. All seven listeners call the same
    // target.onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Fields with no click method are not recorded on the unbinder, because unbind only needs to
    // null them through the target.
    view = finder.findRequiredView(source, R.id.edt_name, "field 'mEdtName'");
    target.mEdtName = finder.castView(view, R.id.edt_name, "field 'mEdtName'");
    view = finder.findRequiredView(source, R.id.tv_man, "field 'mTvMan' and method 'onClick'");
    target.mTvMan = finder.castView(view, R.id.tv_man, "field 'mTvMan'");
    unbinder.tvManView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_women, "field 'mTvWomen' and method 'onClick'");
    target.mTvWomen = finder.castView(view, R.id.tv_women, "field 'mTvWomen'");
    unbinder.tvWomenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_age, "field 'mTvAge' and method 'onClick'");
    target.mTvAge = finder.castView(view, R.id.tv_age, "field 'mTvAge'");
    unbinder.tvAgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_idnumber, "field 'mTvIdnumber' and method 'onClick'");
    target.mTvIdnumber = finder.castView(view, R.id.tv_idnumber, "field 'mTvIdnumber'");
    unbinder.tvIdnumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edt_idnumber, "field 'mEdtIdnumber'");
    target.mEdtIdnumber = finder.castView(view, R.id.edt_idnumber, "field 'mEdtIdnumber'");
    view = finder.findRequiredView(source, R.id.edt_phone, "field 'mEdtPhone'");
    target.mEdtPhone = finder.castView(view, R.id.edt_phone, "field 'mEdtPhone'");
    view = finder.findRequiredView(source, R.id.tv_relation, "field 'mTvRelation' and method 'onClick'");
    target.mTvRelation = finder.castView(view, R.id.tv_relation, "field 'mTvRelation'");
    unbinder.tvRelationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'mTvRemark' and method 'onClick'");
    target.mTvRemark = finder.castView(view, R.id.tv_remark, "field 'mTvRemark'");
    unbinder.tvRemarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mDelet gets no listener here; its click is handled by the listener the activity sets in
    // initEvent.
    view = finder.findRequiredView(source, R.id.delet, "field 'mDelet'");
    target.mDelet = finder.castView(view, R.id.delet, "field 'mDelet'");
    return unbinder;
  }

  /**
   * Being protected and non-static lets a subclass of this binder return its own InnerUnbinder
   * subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Keeps the seven views that received listeners, because their listeners have to be cleared in
   * unbind as well as the target's fields being nulled.
   */
  protected static class InnerUnbinder<T extends com.weltenor.kemiBear.activity.AddContactsActivity> implements Unbinder {
    private T target;

    View tvRightTextView;

    View tvManView;

    View tvWomenView;

    View tvAgeView;

    View tvIdnumberView;

    View tvRelationView;

    View tvRemarkView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target field doubles as the bound flag. Null means unbind already ran, so a repeat
      // call throws rather than touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared."); 
      unbind(target);
      target = null;
    }

    /**
     * Must mirror bind: each listener set there is cleared here and each field set there is
     * nulled. A new binding needs a matching line in this method.
     */
    protected void unbind(T target) {
      tvRightTextView.setOnClickListener(null);
      target.mTvRightText = null;
      target.mEdtName = null;
      tvManView.setOnClickListener(null);
      target.mTvMan = null;
      tvWomenView.setOnClickListener(null);
      target.mTvWomen = null;
      tvAgeView.setOnClickListener(null);
      target.mTvAge = null;
      tvIdnumberView.setOnClickListener(null);
      target.mTvIdnumber = null;
      target.mEdtIdnumber = null;
      target.mEdtPhone = null;
      tvRelationView.setOnClickListener(null);
      target.mTvRelation = null;
      tvRemarkView.setOnClickListener(null);
      target.mTvRemark = null;
      target.mDelet = null;
    }
  }
}
