/*
 * Connects the feedback screen's views to the activity's fields. bind looks up each required view
 * by id in source, casts it into the matching field of target, and sends clicks on the submit text
 * to the activity's onClick through a debouncing listener. It returns an InnerUnbinder that keeps
 * the clicked view so the listener can be removed later. unbind must follow bind and works only
 * once; a second call throws because target has already been cleared.
 */
package com.weltenor.kemiBear.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.weltenor.kemiBear.R;
import com.weltenor.kemiBear.views.ClearEditText;

public class SuggestionActivity$$ViewBinder<T extends SuggestionActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_right_text, "field 'mTvRightText' and method 'onClick'");
    target.mTvRightText = finder.castView(view, R.id.tv_right_text, "field 'mTvRightText'");
    // The view is kept so unbind can detach the click listener from this exact view.
    unbinder.rightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.edt_suggestion, "field 'mEdtSuggestion'");
    target.mEdtSuggestion = finder.castView(view, R.id.edt_suggestion, "field 'mEdtSuggestion'");
    view = finder.findRequiredView(source, R.id.phone, "field 'mPhone'");
    target.mPhone = finder.castView(view, R.id.phone, "field 'mPhone'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SuggestionActivity> implements Unbinder {
    private T target;

    View rightTextView;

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
      // Listener removal uses the saved view rather than the field, because the field is set to
      // null right after.
      rightTextView.setOnClickListener(null);
      target.mTvRightText = null;
      target.mEdtSuggestion = null;
      target.mPhone = null;
    }
  }
}
