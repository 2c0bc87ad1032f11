/*
 * Checks the screen shown after a successful payment. paid() pays an order through
 * TicketPayActivity and returns the intent that screen queues. The test then builds
 * PaySuccessActivity three times from that one intent, once per exit. The prompt dialog leads to
 * MyTaskActivity, the order button to MyActivityActivity on its second page, and the back button
 * to MainActivity's first tab.
 */
package com.weltenor.kemiBear.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.weltenor.kemiBear.AppTestCase;
import com.weltenor.kemiBear.R;
import com.weltenor.kemiBear.views.CustomDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** After payment: the task prompt, "view order" to the 未签到 orders, "back" to the home tab. */
public class PaySuccessActivityTest extends AppTestCase {

    /** Pays the seeded paid order of the activity with tasks and returns the success screen's intent. */
    private Intent paid() throws Exception {
        TicketPayActivity pay = TicketPayActivityTest.openPay("KM202611180005", "102", "129.8", "1");
        click(pay.findViewById(R.id.btn_go_pay));
        // Paying ends by finishing the pay screen, so the intent it left queued is the success
        // screen's.
        waitFor(() -> pay.isFinishing());
        return shadowOf(pay).getNextStartedActivity();
    }

    @Test
    public void offersTasksThenOrdersOrHome() throws Exception {
        signIn();
        Intent success = paid();
        PaySuccessActivity screen = Robolectric.buildActivity(PaySuccessActivity.class, success).setup().get();
        // The cast requires the prompt to be a CustomDialog, and it must be showing after setup
        // alone, with no tap.
        CustomDialog prompt = (CustomDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        click(prompt.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(MyTaskActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // Each exit gets a fresh screen, so the intents queued by one tap never mix with those of
        // the next.
        screen = Robolectric.buildActivity(PaySuccessActivity.class, success).setup().get();
        click(screen.findViewById(R.id.look_orderDetails));
        Intent orders = shadowOf(screen).getNextStartedActivity();
        MyActivityActivity list = Robolectric.buildActivity(MyActivityActivity.class, orders).setup().get();
        ViewPager pager = list.findViewById(R.id.vp_FindFragment_pager);
        // Index 1 is the second page, which the intent from "view order" must select.
        assertEquals(1, pager.getCurrentItem());
        waitFor(() -> findText(list.getWindow().getDecorView(), "森林自然探索营") != null);

        screen = Robolectric.buildActivity(PaySuccessActivity.class, success).setup().get();
        click(screen.findViewById(R.id.go_lookActivity));
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The -1 default makes a missing "type" extra fail, while 0 selects the home tab.
        assertEquals(0, home.getIntExtra("type", -1));
        assertTrue(screen.isFinishing());
    }
}
