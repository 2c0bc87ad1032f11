/*
 * Tests WebActivityDetailsActivity by calling its JS bridge methods as the page's script would and
 * reading the intents it starts. The first test covers the share guide, handing the token only to
 * its own H5 pages, sharing once share info has arrived, map, dial, detail screens and the login
 * request. The second checks that booking first asks for sign-in, then that a closed activity
 * shows a dialog instead of opening the form. The third checks that the share guide opens only on
 * the first page visit.
 */
package com.weltenor.kemiBear.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.WebView;

import com.weltenor.kemiBear.AppTestCase;
import com.weltenor.kemiBear.R;
import com.weltenor.kemiBear.bean.JSActivityDetailsBean;
import com.weltenor.kemiBear.bean.ShareBean;
import com.weltenor.kemiBear.http.HttpAddress;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** An activity's page: what its script asks of the app through the JSBridge. */
public class WebActivityDetailsActivityTest extends AppTestCase {

    /**
     * The token is in the URL the screen loads; onPageFinished later hands it to the script as
     * well.
     */
    static final String PAGE = HttpAddress.HTTP_H5 + "activityInfo/101?token=" + TOKEN;

    /**
     * Builds the JSON the page posts to getActivityDetails, with only id, name and isExpire
     * varying between calls.
     */
    private static String details(String id, String name, String isExpire) {
        return "{\"activityID\":\"" + id + "\",\"nowPrice\":\"99\",\"isContainTask\":\"0\",\"activtyName\":\"" + name
                + "\",\"activityImageUrl\":\"activity/" + id + ".png\",\"activityStartTime\":\"2027-01-09 10:00\",\"isExpire\":\"" + isExpire + "\"}";
    }

    private static ActivityController<WebActivityDetailsActivity> open() {
        return Robolectric.buildActivity(WebActivityDetailsActivity.class, new Intent().putExtra("url", PAGE)).setup();
    }

    @Test
    public void pageSharesMapsCallsOpensDetailsAndAsksForLogin() throws Exception {
        signIn();
        WebActivityDetailsActivity page = open().get();
        GuidShareActivity guide = Robolectric.buildActivity(GuidShareActivity.class, next(page, GuidShareActivity.class)).setup().get();
        guide.findViewById(R.id.i_know).performClick();
        assertTrue(guide.isFinishing());

        // the loaded page is handed the user's token; another site's page is not, nor does it open here
        WebView web = page.findViewById(R.id.webView);
        assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());
        // A finished page from another site leaves the last loaded URL unchanged, so no token
        // script is run on it.
        shadowOf(web).getWebViewClient().onPageFinished(web, "http://www.example.com/");
        assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());
        // true means the web view does not load the foreign URL itself, while an H5 address is
        // loaded in place.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://www.example.com/"));
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, HttpAddress.HTTP_H5 + "organizationInfo/1"));
        shadowOf(web).getWebViewClient().onPageFinished(web, PAGE);
        // For its own page the client loads a javascript: URL calling getAppUserToken with the
        // token.
        assertEquals("javascript:getAppUserToken('" + TOKEN + "')", shadowOf(web).getLastLoadedUrl());

        // sharing waits for the page's share info
        page.findViewById(R.id.img_right).performClick();
        // Before getShareInfo arrives the share button starts nothing.
        assertNull(shadowOf(page).getNextStartedActivity());
        js(page, "getShareInfo", "{\"title\":\"周末亲子烘焙课\",\"detail\":\"和孩子一起做小饼干\",\"icon\":\"activity/101.png\","
                + "\"url\":\"" + HttpAddress.HTTP_H5 + "activityInfo/101\",\"id\":\"101\"}");
        page.findViewById(R.id.img_right).performClick();
        ShareBean share = next(page, ShareActivity.class).getParcelableExtra("data");
        assertEquals("周末亲子烘焙课", share.getTitle());

        // no map app here: the route opens in the browser
        js(page, "openLocation", "{\"latitude\":\"39.9087\",\"longitude\":\"116.4605\",\"address\":\"北京市朝阳区建国路88号\"}");
        Intent map = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // With no map app present, the route falls back to a browser URL whose destination is the
        // given latitude and longitude.
        assertTrue(map.getDataString(), map.getDataString().startsWith("http://api.map.baidu.com/direction?")
                && map.getDataString().contains("destination=latlng:39.9087,116.4605"));
        js(page, "giveCall", "{\"hotline\":\"010-12345678\"}");
        Intent call = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        // The hotline opens the dialer with a tel: URI and does not place the call.
        assertEquals("tel:010-12345678", call.getDataString());

        js(page, "openDetail", "{\"id\":\"1\",\"name\":\"小树苗儿童成长中心\",\"type\":\"business\"}");
        // The type field picks the screen: business opens BusinessActivity with the id, teacher
        // opens TeacherActivity with the name.
        assertEquals("1", next(page, BusinessActivity.class).getStringExtra("id"));
        js(page, "openDetail", "{\"id\":\"2\",\"name\":\"张老师\",\"type\":\"teacher\"}");
        assertEquals("张老师", next(page, TeacherActivity.class).getStringExtra("name"));

        js(page, "appNeedLogin", "{\"status\":\"tologin\"}");
        next(page, LoginActivity.class);
        // Besides opening LoginActivity, the login request closes the page.
        assertTrue(page.isFinishing());
    }

    @Test
    public void bookingNeedsLoginAndAnOpenActivity() throws Exception {
        ActivityController<WebActivityDetailsActivity> controller = open();
        WebActivityDetailsActivity page = controller.get();
        // Signed out, the first visit still shows the guide, and booking opens LoginActivity
        // instead of the form.
        next(page, GuidShareActivity.class);
        js(page, "getActivityDetails", details("103", "小小科学家实验室", "报名已截止"));
        next(page, LoginActivity.class);

        // back from signing in
        signIn();
        // Pausing and resuming stands for coming back from the login screen.
        controller.pause().resume();
        jsFromBridgeThread(page, "getActivityDetails", details("103", "小小科学家实验室", "报名已截止"));
        AlertDialog closed = ShadowAlertDialog.getLatestAlertDialog();
        // An isExpire other than ok is shown as the dialog's message, and the form is not opened.
        assertEquals("报名已截止", shadowOf(closed).getMessage().toString());
        assertNull(shadowOf(page).getNextStartedActivity());
        closed.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> !closed.isShowing());

        js(page, "getActivityDetails", details("101", "周末亲子烘焙课", "ok"));
        // The booked details reach the form as the data extra of its intent.
        JSActivityDetailsBean booked = next(page, TicketSubmitActivity.class).getParcelableExtra("data");
        assertEquals("101", booked.getActivityID());
    }

    @Test
    public void shareGuideShowsOnTheFirstPageOnly() throws Exception {
        // The guide opens on the first page only; a second page and a review page then start
        // nothing.
        next(open().get(), GuidShareActivity.class);
        assertNull(shadowOf(open().get()).getNextStartedActivity());
        WebHistoryActivityDetailsActivity review = Robolectric.buildActivity(WebHistoryActivityDetailsActivity.class,
                new Intent().putExtra("url", HttpAddress.HTTP_H5 + "reviewInfo/104")).setup().get();
        assertNull(shadowOf(review).getNextStartedActivity());
    }
}
