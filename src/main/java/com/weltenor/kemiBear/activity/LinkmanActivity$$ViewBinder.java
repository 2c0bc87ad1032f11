/*
 * Binds LinkmanActivity's views to its fields and routes clicks on the add-contacts row and the
 * confirm button to the activity's onClick. bind looks up each required view by id, casts it,
 * stores it on the target and hands back an InnerUnbinder. The unbinder keeps the two clickable
 * views so that unbind can detach their listeners and then null every bound field; a second unbind
 * throws.
 */
package com.weltenor.kemiBear.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.weltenor.kemiBear.R;

public class LinkmanActivity$$ViewBinder<T extends LinkmanActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails when the id is not in the inflated layout, and the quoted text
        // names the field and method for that error message.
        view = finder.findRequiredView(source, R.id.add_contacts, "field 'mAddContacts' and method 'onClick'");
        target.mAddContacts = finder.castView(view, R.id.add_contacts, "field 'mAddContacts'");
        // The raw view is kept on the unbinder so its listener can still be removed after
        // target.mAddContacts has been nulled.
        unbinder.addContactsView = view;
        // The Butter Knife debouncing listener drops a repeat click that arrives right after one
        // it has just handled, so a double tap does not open two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.contect_listview, "field 'mContectListview'");
        target.mContectListview = finder.castView(view, R.id.contect_listview, "field 'mContectListview'");
        view = finder.findRequiredView(source, R.id.tv_right_text, "field 'mTvRightText'");
        target.mTvRightText = finder.castView(view, R.id.tv_right_text, "field 'mTvRightText'");
        view = finder.findRequiredView(source, R.id.sure, "field 'mSure' and method 'onClick'");
        target.mSure = finder.castView(view, R.id.sure, "field 'mSure'");
        unbinder.sureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends LinkmanActivity> implements Unbinder {
        View addContactsView;
        View sureView;
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target marks a binder that is already cleared, so calling unbind twice fails
            // loudly instead of touching the activity again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Undoes bind: listeners come off the stored views before the activity fields are nulled,
         * so no click can reach a half-cleared activity.
         */
        protected void unbind(T target) {
            addContactsView.setOnClickListener(null);
            target.mAddContacts = null;
            target.mContectListview = null;
            target.mTvRightText = null;
            sureView.setOnClickListener(null);
            target.mSure = null;
        }
    }
}
