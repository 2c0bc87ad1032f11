/*
 * Drives the app's receiver the way the push service does when a user opens a notification, and
 * checks which web page each notification type starts. open first drains activities started
 * earlier. It then sends the opened-notification broadcast with a JSON extra holding type and
 * contentUrl, runs the main looper so the receiver handles it, and returns the next started
 * intent. assertShows builds that activity from the intent and checks its class, its new-task
 * flag, the URL its WebView loaded and, when given, a title text on screen.
 */
package com.weltenor.kemiBear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.weltenor.kemiBear.activity.WebActivityDetailsActivity;
import com.weltenor.kemiBear.activity.WebEatDetailsActivity;
import com.weltenor.kemiBear.activity.WebHistoryActivityDetailsActivity;
import com.weltenor.kemiBear.activity.WebInformationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** An opened push notification opens the page its type names. */
public class MyReceiverTest extends AppTestCase {

    /**
     * Every contentUrl is this prefix plus a path, so the expected loaded URL is H5 + path; for
     * example path "eat" must load H5 + "eat".
     */
    private static final String H5 = "http://h5.eduservice.example/src/weex.html#/";

    /** Sends the broadcast the push service sends when the user opens a notification; returns what it started. */
    private static Intent open(String type, String path) {
        Application app = RuntimeEnvironment.getApplication();
        // Each call pops one queued intent, so the loop runs until getNextStartedActivity returns
        // null and the final call below sees only what this broadcast started.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the previous page started (its first-share guide) is not this notification's
        }
        // Category and package limit delivery to this app. The extra is built by string
        // concatenation, so type and path must not contain quotes or the JSON breaks.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .addCategory("com.weltenor.kemiBear").setPackage("com.weltenor.kemiBear")
                .putExtra("cn.jpush.android.EXTRA", "{\"type\":\"" + type + "\",\"contentUrl\":\"" + H5 + path + "\"}"));
        // Broadcast delivery is posted to the main looper; without idling it, no receiver has run
        // yet and the call below would return null.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    private static void assertShows(Intent started, Class<? extends Activity> screen, String url, String title) {
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // Only the new-task bit is masked out, so other flags on the intent do not fail the check;
        // Android requires this flag when an activity is started from a non-activity context such
        // as a receiver.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        // setup runs create, start and resume, so the page has already loaded the URL from its
        // intent when the WebView is read.
        Activity page = Robolectric.buildActivity(screen, started).setup().get();
        WebView web = (WebView) page.findViewById(R.id.webView);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // A null title skips the text check; types 1 and 2 pass null.
        if (title != null) {
            assertNotNull(findText(page.getWindow().getDecorView(), title));
        }
    }

    @Test
    public void openedNotificationOpensThePageOfItsType() throws Exception {
        assertShows(open("1", "activityInfo/101"), WebActivityDetailsActivity.class, H5 + "activityInfo/101", null);
        assertShows(open("2", "reviewInfo/104"), WebHistoryActivityDetailsActivity.class, H5 + "reviewInfo/104", null);
        assertShows(open("3", "information/301"), WebInformationActivity.class, H5 + "information/301", "详情");
        assertShows(open("4", "eat"), WebEatDetailsActivity.class, H5 + "eat", "能不能吃");
        assertShows(open("5", "information/302"), WebInformationActivity.class, H5 + "information/302", "详情");
        // Type 6 maps to no page, so nothing is started and open returns null.
        assertNull(open("6", "information/302"));
    }

    @Test
    public void notificationWithoutTypeOpensNothing() {
        Application app = RuntimeEnvironment.getApplication();
        // The first broadcast carries no EXTRA at all, and the second carries JSON with a
        // contentUrl but no type; neither may start an activity.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").setPackage("com.weltenor.kemiBear")
                .putExtra("cn.jpush.android.NOTIFICATION_ID", 7));
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").setPackage("com.weltenor.kemiBear")
                .putExtra("cn.jpush.android.EXTRA", "{\"contentUrl\":\"" + H5 + "eat\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
