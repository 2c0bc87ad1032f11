/*
 * Checks the version-update flow against the test backend. A published newer version makes the
 * main screen show an update dialog, and its positive button enqueues exactly one download of the
 * app package. The about screen shows the current version, offers the update again when the
 * version is tapped, and opens the service agreement page. The application's static update flag is
 * reset before and after each test, so an update detected in one test does not carry into the
 * next.
 */
package com.weltenor.kemiBear.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.weltenor.kemiBear.AppTestCase;
import com.weltenor.kemiBear.R;
import com.weltenor.kemiBear.app.MyApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** About and update: the version, the agreement page, and a newer version offered and downloaded. */
public class AboutUsActivityTest extends AppTestCase {

    @Before
    @After
    public void noUpdateSeen() {
        MyApplication.isVissRedIcon = false;
    }

    private static String message() {
        // getMessage returns a CharSequence, so it is converted before being compared with a
        // String.
        return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void offersAndDownloadsNewerVersion() throws Exception {
        // The backend now reports version name 1.1, newer than the V1.0 the about screen shows, so
        // the check at startup offers it.
        backend.publishVersion("2", "1.1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The version check answers asynchronously; waitFor polls until the dialog exists.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("发现新版本:V1.1\n是否下载更新?", message());
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        DownloadManager downloads = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals("http://upload.eduservice.example/apk/kemiBear.apk",
                shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());

        click(main, R.id.ll_main_toolbar_menu_2);
        click(main, R.id.about_us);
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("版本号:V1.0", ((TextView) about.findViewById(R.id.version_number)).getText().toString());
        // The dialog shown so far is kept so the wait below can tell a newly shown dialog apart
        // from it.
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        click(about, R.id.version_number);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != first);
        assertEquals("发现新版本:V1.1\n是否下载更新?", message());

        click(about, R.id.user_agreement);
        Intent page = shadowOf(about).getNextStartedActivity();
        // Type 1 selects the service agreement, which sets both the title and the URL's fragment
        // checked below.
        assertEquals(1, page.getIntExtra("type", 0));
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        assertEquals("服务协议", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        String url = shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://h5.eduservice.example/") && url.endsWith("#/serviceAgreement"));
    }

    @Test
    public void sameVersionIsLatest() throws Exception {
        // No newer version is published in this test, so tapping the version shows the up-to-date
        // message.
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        click(about, R.id.version_number);
        assertEquals("当前为最新版本~", message());
    }
}
