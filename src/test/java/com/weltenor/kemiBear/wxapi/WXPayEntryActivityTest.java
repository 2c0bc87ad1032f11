/*
 * Checks how WXPayEntryActivity handles a WeChat PayResp that is handed straight to onResp rather
 * than through the SDK. Code 0 shows 支付成功, starts PaySuccessActivity and finishes the entry
 * screen, along with the TicketPayActivity when one is open. Code -2 shows 支付取消, and -1 shows 支付失败
 * and starts nothing.
 */
package com.weltenor.kemiBear.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tencent.mm.opensdk.modelpay.PayResp;
import com.weltenor.kemiBear.AppTestCase;
import com.weltenor.kemiBear.activity.PaySuccessActivity;
import com.weltenor.kemiBear.activity.TicketPayActivity;
import com.weltenor.kemiBear.activity.TicketPayActivityTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** WeChat's answer to a payment: success opens the success screen, cancel and failure say so. */
public class WXPayEntryActivityTest extends AppTestCase {

    /** Hands WeChat's pay response with this code to the entry screen as the SDK would. */
    private WXPayEntryActivity answer(int errCode) {
        // An empty intent is enough, because the response is given to onResp directly.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, new Intent()).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        entry.onResp(resp);
        return entry;
    }

    @Test
    public void successOpensPaySuccess() throws Exception {
        signIn();
        TicketPayActivity pay = TicketPayActivityTest.openPay("KM202611200006", "101", "99", "0");
        WXPayEntryActivity entry = answer(0);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // Success closes the pay screen that openPay left open, as well as the entry screen.
        assertTrue(pay.isFinishing() && entry.isFinishing());
        Intent next = shadowOf(entry).getNextStartedActivity();
        assertEquals(PaySuccessActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void successWithNoPayScreenOpensPaySuccess() throws Exception {
        signIn();
        // With the static instance cleared there is no pay screen to finish, and success must
        // still open PaySuccessActivity.
        TicketPayActivity.instance = null;
        WXPayEntryActivity entry = answer(0);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
        Intent next = shadowOf(entry).getNextStartedActivity();
        assertEquals(PaySuccessActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void cancelAndFailureSaySo() throws Exception {
        WXPayEntryActivity entry = answer(-2);
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
        // A fresh entry screen for the failure, so its toast and started intents are its own.
        entry = answer(-1);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(entry).getNextStartedActivity());
    }
}
