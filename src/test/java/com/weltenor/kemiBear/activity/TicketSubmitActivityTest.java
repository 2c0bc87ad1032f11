/*
 * Walks sign-up end to end. openForm loads an activity page, feeds its JS bridge the details a
 * booking sends and opens the TicketSubmitActivity the page starts. pickAll runs LinkmanActivity
 * in picker mode and returns its result to the form. The first test checks that paying needs
 * picked people, that a fractional price gives a two-decimal total, and that the payment screen
 * opens with an order the backend holds. The second checks a whole-price total, the name and phone
 * checks in that order, and a submit that fails with the backend stopped.
 */
package com.weltenor.kemiBear.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.weltenor.kemiBear.AppTestCase;
import com.weltenor.kemiBear.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** Sign-up: from an activity page's booking to the filled form, the order and the payment screen. */
public class TicketSubmitActivityTest extends AppTestCase {

    /** Books from the activity page's bridge as the page would and returns the opened form. */
    static TicketSubmitActivity openForm(String id, String price) throws Exception {
        // The URL only has to be an H5 address; the details that matter come through the bridge
        // call below.
        Intent page = new Intent().putExtra("url", "http://h5.eduservice.example/activity/" + id);
        WebActivityDetailsActivity web = Robolectric.buildActivity(WebActivityDetailsActivity.class, page).setup().get();
        // Drains every started intent, so the next one read is the one the booking opens rather
        // than the share guide.
        while (shadowOf(web).getNextStartedActivity() != null) {
            // the first visit's share guide
        }
        // An isExpire of "ok" marks an open activity; any other text here would show a closing
        // dialog instead of opening the form.
        js(web, "getActivityDetails", "{\"activityID\":\"" + id + "\",\"nowPrice\":\"" + price + "\",\"isContainTask\":\"0\","
                + "\"activtyName\":\"活动" + id + "\",\"activityImageUrl\":\"activity/" + id + ".png\","
                + "\"activityStartTime\":\"2027-01-23 10:00\",\"isExpire\":\"ok\"}");
        return Robolectric.buildActivity(TicketSubmitActivity.class, next(web, TicketSubmitActivity.class)).setup().get();
    }

    /** Ticks every contact in LinkmanActivity (picker mode) and hands its answer back to the form. */
    static void pickAll(TicketSubmitActivity form) throws Exception {
        click(form.findViewById(R.id.add_contacts));
        Intent pick = next(form, LinkmanActivity.class);
        LinkmanActivity linkman = Robolectric.buildActivity(LinkmanActivity.class, pick).setup().get();
        final ListView list = linkman.findViewById(R.id.contect_listview);
        // Rows exist only after the contacts load, so ticking starts once the list has children.
        waitFor(() -> list.getChildCount() > 0);
        // getChildCount counts the laid-out rows, so every row on screen is ticked; with the
        // seeded contacts this gives the count of 1 checked in the first test.
        for (int i = 0; i < list.getChildCount(); i++) {
            ((CheckBox) list.getChildAt(i).findViewById(R.id.choose_contacts)).performClick();
        }
        click(linkman.findViewById(R.id.sure));
        assertTrue(linkman.isFinishing());
        // Robolectric does not hand a finished screen's result to its opener, so the code and
        // intent are passed to the form here.
        shadowOf(form).receiveResult(pick, shadowOf(linkman).getResultCode(), shadowOf(linkman).getResultIntent());
    }

    @Test
    public void signsUpAndOpensPayment() throws Exception {
        signIn();
        TicketSubmitActivity form = openForm("106", "9.9");
        click(form.findViewById(R.id.btn_go_pay));
        // Paying with nobody picked must stop at this toast.
        assertEquals("请您选择参加人员", ShadowToast.getTextOfLatestToast());

        pickAll(form);
        // One person at 9.9 gives ￥9.90, so a fractional price is shown with two decimals.
        assertEquals("￥9.90", ((TextView) form.findViewById(R.id.really_money)).getText().toString());
        click(form.findViewById(R.id.btn_go_pay));
        // The form finishes only after the order is made, so the payment intent is read after
        // that.
        waitFor(() -> form.isFinishing());

        Intent pay = shadowOf(form).getNextStartedActivity();
        assertEquals(TicketPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("￥9.90", pay.getStringExtra("reallyMoney"));
        // count is the number of people picked, here the single contact.
        assertEquals(1, pay.getIntExtra("count", 0));
        backend.markPaid(pay.getStringExtra("orderNumber")); // throws unless the backend holds the order
    }

    /** A whole price gives a whole total; a missing name or phone stops the order with a toast; a failed one closes its dialog. */
    @Test
    public void checksNameAndPhoneBeforeSubmitting() throws Exception {
        signIn();
        TicketSubmitActivity form = openForm("101", "99");
        TextView total = form.findViewById(R.id.really_money);
        // The total is ￥0 before anyone is picked, then ￥99 for one person at 99, a whole price
        // shown with no decimals.
        assertEquals("￥0", total.getText().toString());
        pickAll(form);
        assertEquals("￥99", total.getText().toString());

        EditText name = form.findViewById(R.id.edt_idnumber);
        EditText phone = form.findViewById(R.id.edt_phone);
        // The name is checked first: an empty name gives its toast before the phone is looked at.
        name.setText("");
        click(form.findViewById(R.id.btn_go_pay));
        assertEquals("请输入您的联系人姓名", ShadowToast.getTextOfLatestToast());

        name.setText("李四");
        phone.setText("");
        click(form.findViewById(R.id.btn_go_pay));
        assertEquals("请输入您的手机号", ShadowToast.getTextOfLatestToast());
        // Neither failed check may open the payment screen.
        assertNull(shadowOf(form).getNextStartedActivity());

        phone.setText(PHONE);
        // Stopping the backend makes the order request fail, and the failure path must toast,
        // close its progress dialog and keep the form open.
        backend.stop();
        try {
            click(form.findViewById(R.id.btn_go_pay));
            waitFor(() -> ShadowToast.showedToast("服务器异常，请稍候重试"));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertFalse(form.isFinishing());
        } finally {
            // The backend is restarted in finally, so later tests get a running one even when an
            // assertion here fails.
            backend = Backend.start();
        }
    }
}
