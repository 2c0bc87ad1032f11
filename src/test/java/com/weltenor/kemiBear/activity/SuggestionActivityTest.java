/*
 * Tests the feedback form opened from the Mine tab. An empty text and a text under five characters
 * are refused with toasts while the screen stays open. A longer text is sent, the screen finishes
 * and a thank-you toast appears. The second test stops the backend to check that the progress
 * dialog closes and the form stays open.
 */
package com.weltenor.kemiBear.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.weltenor.kemiBear.AppTestCase;
import com.weltenor.kemiBear.R;

import backend.Backend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Feedback from the Mine tab: too short a text is refused, a real one is sent and the screen closes. */
public class SuggestionActivityTest extends AppTestCase {

    @Test
    public void sendsFeedback() throws Exception {
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.ll_main_toolbar_menu_2);
        click(main, R.id.opinion);
        SuggestionActivity form = Robolectric.buildActivity(SuggestionActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The phone field starts filled with the signed-in account's number.
        assertEquals(PHONE, ((TextView) form.findViewById(R.id.phone)).getText().toString());
        EditText text = form.findViewById(R.id.edt_suggestion);

        click(form, R.id.tv_right_text);
        assertEquals("请输入您要反馈的意见", ShadowToast.getTextOfLatestToast());
        // Three characters is under the five-character minimum.
        text.setText("太好了");
        click(form, R.id.tv_right_text);
        assertEquals("至少需要输入5个字", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());

        // Ten characters passes the minimum, so the text is sent.
        text.setText("希望多办一些户外活动");
        click(form, R.id.tv_right_text);
        waitFor(form::isFinishing);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }

    /** Feedback that fails to send (the backend down) closes the progress dialog; the text stays. */
    @Test
    public void failedSendClosesTheDialog() throws Exception {
        signIn();
        SuggestionActivity form = Robolectric.buildActivity(SuggestionActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.edt_suggestion)).setText("希望多办一些户外活动");
        // The text is typed first, so the tap passes the local checks and the request is what
        // fails.
        backend.stop();
        try {
            click(form, R.id.tv_right_text);
            assertNotNull(ShadowDialog.getLatestDialog());
            answered();
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertFalse(form.isFinishing());
        } finally {
            // Restarting in finally keeps a running backend for later tests.
            backend = Backend.start();
        }
    }
}
