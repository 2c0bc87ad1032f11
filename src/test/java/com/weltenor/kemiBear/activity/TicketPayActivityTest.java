/*
 * Drives TicketPayActivity's pay button for orders seeded in the test backend, reading toasts and
 * started intents after each click. openPay fills the activity bean and extras the screen reads.
 * The first test walks three states in order: no method ticked, the WeChat option with no app
 * present, and an order the backend marks paid, which finishes the screen, opens
 * PaySuccessActivity and stores isContainTask in the UserInfo preferences. The second checks that
 * a cancelled order stops with a toast and starts nothing.
 */
package com.weltenor.kemiBear.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CheckBox;

import com.weltenor.kemiBear.AppTestCase;
import com.weltenor.kemiBear.R;
import com.weltenor.kemiBear.base.BaseSharedPreferences;
import com.weltenor.kemiBear.bean.JSActivityDetailsBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Payment: WeChat is asked for an unpaid order (not installed here); a paid order goes to success. */
public class TicketPayActivityTest extends AppTestCase {

    /** The payment screen for a seeded order, opened with the extras TicketSubmitActivity puts. */
    public static TicketPayActivity openPay(String orderNumber, String activityId, String price, String tasks) {
        // Only the fields the payment screen is handed are set; the tasks value passed here is the
        // "0" the paid path is later expected to store in the UserInfo preferences.
        JSActivityDetailsBean bean = new JSActivityDetailsBean();
        bean.setActivityID(activityId);
        bean.setActivtyName("活动" + activityId);
        bean.setNowPrice(price);
        bean.setIsContainTask(tasks);
        bean.setActivityStartTime("2027-01-09 10:00");
        // count is 1 and reallyMoney is the price behind a ￥ sign, matching one person at that
        // price.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TicketPayActivity.class)
                .putExtra("data", bean).putExtra("orderNumber", orderNumber)
                .putExtra("count", 1).putExtra("reallyMoney", "￥" + price);
        return Robolectric.buildActivity(TicketPayActivity.class, intent).setup().get();
    }

    @Test
    public void asksWeChatThenOpensSuccessOncePaid() throws Exception {
        signIn();
        TicketPayActivity pay = openPay("KM202611200006", "101", "99", "0");
        CheckBox weixin = pay.findViewById(R.id.choose_pay_weixin);
        // With no method ticked, the click must only toast and open nothing.
        weixin.setChecked(false);
        click(pay.findViewById(R.id.btn_go_pay));
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());

        weixin.setChecked(true);
        click(pay.findViewById(R.id.btn_go_pay));
        // The WeChat path answers later, so the test holds until its toast appears.
        waitFor(() -> "请先安装微信应用".equals(ShadowToast.getTextOfLatestToast()));
        // Without the app, nothing is started and the screen stays open for another try.
        assertNull(shadowOf(pay).getNextStartedActivity());

        // Once the backend holds the order as paid, the same button takes the success path instead
        // of asking the app.
        backend.markPaid("KM202611200006");
        click(pay.findViewById(R.id.btn_go_pay));
        // Finishing the screen marks the end of the paid path, after which the started intent is
        // read.
        waitFor(() -> pay.isFinishing());
        Intent next = shadowOf(pay).getNextStartedActivity();
        assertEquals(PaySuccessActivity.class.getName(), next.getComponent().getClassName());
        SharedPreferences info = pay.getSharedPreferences(BaseSharedPreferences.UserInfo, Context.MODE_PRIVATE);
        assertEquals("0", info.getString("isContainTask", null));
    }

    @Test
    public void cancelledOrderIsNotPaid() throws Exception {
        signIn();
        TicketPayActivity pay = openPay("KM202610050004", "103", "128", "0");
        click(pay.findViewById(R.id.btn_go_pay));
        // The cancelled state is reported by toast only; no screen is started.
        waitFor(() -> "订单已取消".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(pay).getNextStartedActivity());
    }
}
