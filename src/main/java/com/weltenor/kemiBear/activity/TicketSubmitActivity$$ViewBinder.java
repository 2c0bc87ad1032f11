/*
 * Looks up every view the ticket sign-up screen needs in the given source by resource id, casts
 * each into the matching field of the target, and attaches debounced click listeners to the two
 * clickable views, each forwarding to target.onClick. bind returns an InnerUnbinder that keeps
 * those two views. Its first unbind call nulls every bound field and removes both listeners, and
 * any later call throws.
 */
package com.weltenor.kemiBear.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.weltenor.kemiBear.R;
import com.weltenor.kemiBear.views.ClearEditText;
import com.weltenor.kemiBear.views.RoundCornerImageView;

public class TicketSubmitActivity$$ViewBinder<T extends TicketSubmitActivity> implements ViewBinder<T> {
  /**
   * Each description string names the field, and the method where there is one, so a failed lookup
   * or cast reports which binding broke. Every id here is looked up as required, so the layout
   * given as source must contain all of them.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.activity_img, "field 'mActivityImg'");
    target.mActivityImg = finder.castView(view, R.id.activity_img, "field 'mActivityImg'");
    view = finder.findRequiredView(source, R.id.activity_name, "field 'mActivityName'");
    target.mActivityName = finder.castView(view, R.id.activity_name, "field 'mActivityName'");
    view = finder.findRequiredView(source, R.id.activity_time, "field 'mActivityTime'");
    target.mActivityTime = finder.castView(view, R.id.activity_time, "field 'mActivityTime'");
    view = finder.findRequiredView(source, R.id.activity_address, "field 'mActivityAddress'");
    target.mActivityAddress = finder.castView(view, R.id.activity_address, "field 'mActivityAddress'");
    view = finder.findRequiredView(source, R.id.add_contacts, "field 'mAddContacts' and method 'onClick'");
    target.mAddContacts = finder.castView(view, R.id.add_contacts, "field 'mAddContacts'");
    // Keeps the raw view because unbind nulls target.mAddContacts and still needs this reference
    // to remove the listener.
    unbinder.addContactsView = view;
    // The debouncing listener collapses rapid repeated taps into one doClick, so a double tap does
    // not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.choose_contacts, "field 'mChooseContacts'");
    target.mChooseContacts = finder.castView(view, R.id.choose_contacts, "field 'mChooseContacts'");
    view = finder.findRequiredView(source, R.id.really_money, "field 'mReallyMoney'");
    target.mReallyMoney = finder.castView(view, R.id.really_money, "field 'mReallyMoney'");
    view = finder.findRequiredView(source, R.id.btn_go_pay, "field 'mBtnGoPay' and method 'onClick'");
    target.mBtnGoPay = finder.castView(view, R.id.btn_go_pay, "field 'mBtnGoPay'");
    unbinder.btnGoPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edt_idnumber, "field 'mEdtIdnumber'");
    target.mEdtIdnumber = finder.castView(view, R.id.edt_idnumber, "field 'mEdtIdnumber'");
    view = finder.findRequiredView(source, R.id.edt_phone, "field 'mEdtPhone'");
    target.mEdtPhone = finder.castView(view, R.id.edt_phone, "field 'mEdtPhone'");
    view = finder.findRequiredView(source, R.id.edt_remark, "field 'mEdtRemark'");
    target.mEdtRemark = finder.castView(view, R.id.edt_remark, "field 'mEdtRemark'");
    view = finder.findRequiredView(source, R.id.user_protocol, "field 'mUserProtocol'");
    target.mUserProtocol = finder.castView(view, R.id.user_protocol, "field 'mUserProtocol'");
    view = finder.findRequiredView(source, R.id.go_lookActivity, "field 'mGoLookActivity'");
    target.mGoLookActivity = finder.castView(view, R.id.go_lookActivity, "field 'mGoLookActivity'");
    return unbinder;
  }

  /**
   * Subclasses can override this hook to return their own unbinder that clears extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends TicketSubmitActivity> implements Unbinder {
    /**
     * Doubles as the already-cleared flag: unbind() sets it to null once the fields are released.
     */
    private T target;

    /**
     * Set only by bind, so unbind relies on bind having run first.
     */
    View addContactsView;

    View btnGoPayView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind call finds the target null and throws instead of touching released views
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the stored views rather than the target fields, because each
     * field is nulled in the same pass.
     */
    protected void unbind(T target) {
      target.mActivityImg = null;
      target.mActivityName = null;
      target.mActivityTime = null;
      target.mActivityAddress = null;
      addContactsView.setOnClickListener(null);
      target.mAddContacts = null;
      target.mChooseContacts = null;
      target.mReallyMoney = null;
      btnGoPayView.setOnClickListener(null);
      target.mBtnGoPay = null;
      target.mEdtIdnumber = null;
      target.mEdtPhone = null;
      target.mEdtRemark = null;
      target.mUserProtocol = null;
      target.mGoLookActivity = null;
    }
  }
}
