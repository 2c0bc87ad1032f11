package com.weltenor.kemiBear.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.weltenor.kemiBear.AppTestCase;
import com.weltenor.kemiBear.R;
import com.weltenor.kemiBear.adapter.MyActivityAdapter;

import backend.Backend;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My orders: the five tabs, and paying, cancelling, deleting, refunding and commenting from a row and from the order page. */
public class MyActivityActivityTest extends AppTestCase {

    @Test
    public void paysCancelsDeletesRefundsAndCommentsOrders() throws Exception {
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_main_toolbar_menu_2).performClick();
        waitFor(() -> main.findViewById(R.id.no_pay) != null);
        main.findViewById(R.id.no_pay).performClick();
        MyActivityActivity orders = Robolectric.buildActivity(MyActivityActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Page 0 is the 待支付 tab.
        View toPay = page(orders, 0);
        waitFor(() -> findText(toPay, "周末亲子烘焙课") != null);

        // pay from the row: the billing service answers unpaid and WeChat is not installed here
        button(toPay, "周末亲子烘焙课", R.id.order_right).performClick();
        // Only this toast is expected, because the billing service reports the order unpaid and
        // WeChat is absent.
        waitFor(() -> "请先安装微信应用".equals(ShadowToast.getTextOfLatestToast()));

        // the order page: its money, then pay (still unpaid) and cancel
        row(toPay, "周末亲子烘焙课").performClick();
        MyActivityDetailsActivity details = Robolectric.buildActivity(MyActivityDetailsActivity.class, shadowOf(orders).getNextStartedActivity()).setup().get();
        assertEquals("￥99.00", details.mMyActivityMoney.getText().toString());
        assertEquals("￥0.00", details.mUseRedbag.getText().toString());
        assertEquals("KM202611200006", details.mMyActivityId.getText().toString());
        // Cleared so the wait below sees the order page's own toast, not the one left by the row's
        // pay button.
        ShadowToast.reset();
        // For an unpaid order, mActivityAddress is the order page's pay button.
        details.mActivityAddress.performClick();
        waitFor(() -> "请先安装微信应用".equals(ShadowToast.getTextOfLatestToast()));
        details.mOrderDetailsCancel.performClick();
        confirm("是否取消订单?");
        waitFor(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        // A successful cancel finishes the order page.
        assertTrue(details.isFinishing());

        // the cancelled order is under 已取消, where the row deletes it
        View cancelled = openTab(orders, "已取消", 3);
        waitFor(() -> findText(cancelled, "周末亲子烘焙课") != null && findText(cancelled, "小小科学家实验室") != null);
        button(cancelled, "周末亲子烘焙课", R.id.order_left).performClick();
        confirm("是否删除订单?");
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> findText(cancelled, "周末亲子烘焙课") == null);
        // Only the deleted order leaves the list, and the other cancelled order stays.
        assertNotNull(findText(cancelled, "小小科学家实验室"));

        // a paid order is refunded by phone, from the row and from the order page
        View notSigned = openTab(orders, "未签到", 1);
        waitFor(() -> findText(notSigned, "森林自然探索营") != null);
        button(notSigned, "森林自然探索营", R.id.order_left).performClick();
        // The number comes with the order: the row here shows 010-12345678, and the order page
        // below shows 010-55501234.
        confirm("申请退款请拨打客服电话\n010-12345678");
        Intent dial = shadowOf(orders).getNextStartedActivity();
        // ACTION_DIAL only opens the dialer with the number, so nothing is called.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-12345678", dial.getDataString());
        row(notSigned, "森林自然探索营").performClick();
        details = Robolectric.buildActivity(MyActivityDetailsActivity.class, shadowOf(orders).getNextStartedActivity()).setup().get();
        assertEquals("申请退款", details.mOrderDetailsCancel.getText().toString());
        details.mOrderDetailsCancel.performClick();
        confirm("申请退款请拨打客服电话\n010-55501234");
        assertEquals("tel:010-55501234", shadowOf(details).getNextStartedActivity().getDataString());

        // an order to review opens the comment screen with its id, from the row and from the order page
        View toReview = openTab(orders, "待评价", 2);
        waitFor(() -> findText(toReview, "春季风筝节") != null);
        button(toReview, "春季风筝节", R.id.order_right).performClick();
        Intent comment = shadowOf(orders).getNextStartedActivity();
        assertEquals(GoCommentActivity.class.getName(), comment.getComponent().getClassName());
        // The extra is the order's id "5002", not its KM order number.
        assertEquals("5002", comment.getStringExtra("orderId"));
        row(toReview, "春季风筝节").performClick();
        details = Robolectric.buildActivity(MyActivityDetailsActivity.class, shadowOf(orders).getNextStartedActivity()).setup().get();
        // For an order to review, this second button on the order page opens the comment screen.
        details.mActivityAddress.performClick();
        assertEquals("5002", shadowOf(details).getNextStartedActivity().getStringExtra("orderId"));
    }

    /** Once the billing service has reported the order paid, paying from its row opens the success page. */
    @Test
    public void payingAReportedOrderOpensSuccess() throws Exception {
        signIn();
        MyActivityActivity unpaid = Robolectric.buildActivity(MyActivityActivity.class).setup().get();
        View toPay = page(unpaid, 0);
        waitFor(() -> findText(toPay, "周末亲子烘焙课") != null);
        // Marked paid after the list has loaded, so it is the row's pay button, not the load, that
        // finds the order paid.
        backend.markPaid("KM202611200006");
        button(toPay, "周末亲子烘焙课", R.id.order_right).performClick();
        // Peek while waiting, so the intent is not consumed before it is read below.
        waitFor(() -> shadowOf(unpaid).peekNextStartedActivity() != null);
        Intent success = shadowOf(unpaid).getNextStartedActivity();
        assertEquals(PaySuccessActivity.class.getName(), success.getComponent().getClassName());
        PaySuccessActivity paid = Robolectric.buildActivity(PaySuccessActivity.class, success).setup().get();
        paid.findViewById(R.id.look_orderDetails).performClick();
        MyActivityActivity orders = Robolectric.buildActivity(MyActivityActivity.class, shadowOf(paid).getNextStartedActivity()).setup().get();
        // Once paid, the order is listed under 未签到, tab 1.
        View notSigned = openTab(orders, "未签到", 1);
        waitFor(() -> findText(notSigned, "周末亲子烘焙课") != null);
    }

    /** Each order state shows its own buttons, on the row and on the order page. */
    @Test
    public void eachOrderStateShowsItsButtons() throws Exception {
        signIn();
        MyActivityActivity orders = Robolectric.buildActivity(MyActivityActivity.class).setup().get();
        // A null means the button is hidden. The two 待评价 rows differ only in review state: a
        // reviewed order shows 已评价 on its row and no second button on its order page.
        String[][] expected = {
                // tab, activity, row left, row right, order page cancel, order page second button
                {"待支付", "周末亲子烘焙课", "取消订单", "去支付", "取消订单", "去支付"},
                {"未签到", "森林自然探索营", "申请退款", null, "申请退款", null},
                {"待评价", "春季风筝节", "删除订单", "评价", "删除订单", "评价"},
                {"待评价", "儿童剧场：三只小猪", "删除订单", "已评价", "删除订单", null},
                {"已取消", "小小科学家实验室", "删除订单", null, "删除订单", null},
                {"已退款", "绘本阅读会", "删除订单", null, "删除订单", null},
        };
        String[] tabs = {"待支付", "未签到", "待评价", "已取消", "已退款"};
        for (String[] e : expected) {
            int tab = Arrays.asList(tabs).indexOf(e[0]);
            View page = openTab(orders, e[0], tab);
            waitFor(() -> findText(page, e[1]) != null);
            assertEquals(e[2], button(page, e[1], R.id.order_left).getText().toString());
            String right = shown(button(page, e[1], R.id.order_right));
            // The row's right label may sit on order_right or order_right2. Whichever is visible
            // counts.
            assertEquals(e[3], right != null ? right : shown(button(page, e[1], R.id.order_right2)));

            row(page, e[1]).performClick();
            MyActivityDetailsActivity details = Robolectric.buildActivity(MyActivityDetailsActivity.class, shadowOf(orders).getNextStartedActivity()).setup().get();
            assertEquals(e[4], details.mOrderDetailsCancel.getText().toString());
            assertEquals(e[5], shown(details.mActivityAddress));
            // Whatever the state, the redbag text must never contain the word null.
            assertFalse(details.mUseRedbag.getText().toString().contains("null"));
        }
    }

    /** With the server down, each tab's loading dialog closes once its request has failed. */
    @Test
    public void failedLoadClosesEachTabsDialog() throws Exception {
        signIn();
        // Stopped before the screen opens, so every tab's first load fails.
        backend.stop();
        try {
            MyActivityActivity orders = Robolectric.buildActivity(MyActivityActivity.class).setup().get();
            String[] tabs = {"待支付", "未签到", "待评价", "已取消", "已退款"};
            Dialog last = null;
            for (int i = 0; i < tabs.length; i++) {
                if (i > 0) {
                    openTab(orders, tabs[i], i);
                }
                Dialog loading = ShadowDialog.getLatestDialog();
                // Each tab must open a dialog of its own. Finding the previous one again would
                // mean this tab showed none.
                assertNotSame(last, loading);
                waitFor(() -> !loading.isShowing());
                last = loading;
            }
        } finally {
            // Restarted in finally so a failing assertion leaves a server for later tests. The new
            // instance replaces the field.
            backend = Backend.start();
        }
    }

    /** A cancel that cannot reach the server closes its progress dialog. */
    @Test
    public void failedCancelClosesItsDialog() throws Exception {
        signIn();
        MyActivityActivity orders = Robolectric.buildActivity(MyActivityActivity.class).setup().get();
        View toPay = page(orders, 0);
        waitFor(() -> findText(toPay, "周末亲子烘焙课") != null);
        // The list load has already succeeded, so only the cancel meets the stopped server.
        answered();
        backend.stop();
        try {
            button(toPay, "周末亲子烘焙课", R.id.order_left).performClick();
            confirm("是否取消订单?");
            // With the confirm dialog answered, the latest dialog is the cancel's progress dialog.
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        } finally {
            backend = Backend.start();
        }
    }

    /** A row to pay bound into a view last used by an order to refund shows its own cancel label. */
    @Test
    public void recycledRowShowsItsOwnLabels() throws Exception {
        signIn();
        MyActivityActivity orders = Robolectric.buildActivity(MyActivityActivity.class).setup().get();
        // The rows carry nothing but orderStatus, so the labels here depend on the status alone.
        LinkedList<HashMap<String, Object>> rows = new LinkedList<>();
        for (String status : new String[]{"not_sign", "to_pay"}) {
            HashMap<String, Object> row = new HashMap<>();
            row.put("orderStatus", status);
            rows.add(row);
        }
        MyActivityAdapter adapter = new MyActivityAdapter(orders, rows, null);
        // Row 0 (not_sign, labelled 申请退款) is bound first, and its view is then reused for row 1
        // (to_pay), whose left label must be reset.
        View view = adapter.getView(1, adapter.getView(0, null, null), null);
        assertEquals("取消订单", ((Button) view.findViewById(R.id.order_left)).getText().toString());
    }

    /** Taps the tab and returns its page; the five tabs ask with one request id, so only once the last answer has come. */
    private static View openTab(MyActivityActivity orders, String tab, int index) throws Exception {
        answered();
        findText(orders.getWindow().getDecorView(), tab).performClick();
        return page(orders, index);
    }

    /** The order row that shows this activity. */
    private static View row(View page, String activity) {
        return row(page, activity, R.id.my_activity);
    }

    private static Button button(View page, String activity, int id) {
        return (Button) row(page, activity).findViewById(id);
    }

    /**
     * Null for a hidden button, matching the nulls in the expected table.
     */
    private static String shown(Button button) {
        return button.getVisibility() == View.VISIBLE ? button.getText().toString() : null;
    }

    /** Answers the shown question with its positive button. */
    private static void confirm(String question) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(question, shadowOf(dialog).getMessage().toString());
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }
}
