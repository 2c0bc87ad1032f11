/*
 * Checks the remaining H5 screens: WebEatDetailsActivity, WebHistoryActivityDetailsActivity and
 * WebInformationActivity in one pass, and IsEatActivity with its in-page navigation. Each screen
 * is built with a url extra, and its web view's last loaded URL is compared with that extra. Share
 * info is pushed through the JS bridge before the share button is expected to open ShareActivity.
 * mainThreadOnly attaches a watcher to a title view, so a bridge callback that changes the title
 * off the main thread fails the test.
 */
package com.weltenor.kemiBear.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.weltenor.kemiBear.AppTestCase;
import com.weltenor.kemiBear.R;
import com.weltenor.kemiBear.bean.ShareBean;
import com.weltenor.kemiBear.http.HttpAddress;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

/** The other H5 pages: food and review pages that share, a news page, and 能不能吃. */
public class WebPagesTest extends AppTestCase {

    /**
     * Share info JSON in which only the title varies.
     */
    private static String shareInfo(String title) {
        return "{\"title\":\"" + title + "\",\"detail\":\"科米熊\",\"icon\":\"icon/3.png\",\"url\":\"" + HttpAddress.HTTP_H5 + "eat\",\"id\":\"3\"}";
    }

    /**
     * Reads the URL the screen's web view last loaded from its Robolectric shadow.
     */
    private static String lastUrl(android.app.Activity screen) {
        return shadowOf((WebView) screen.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    /** Fails a change of the view's text made off the main thread, as a device does. */
    private static void mainThreadOnly(TextView view) {
        view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // beforeTextChanged runs on the thread that sets the text, so comparing loopers
                // here catches any update made off the main thread.
                assertSame(Looper.getMainLooper(), Looper.myLooper());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Test
    public void eatReviewAndNewsPagesShowAndShareTheirPage() throws Exception {
        String eatUrl = "http://h5.eduservice.example/src/weex.html#/eat";
        WebEatDetailsActivity eat = Robolectric.buildActivity(WebEatDetailsActivity.class,
                new Intent().putExtra("url", eatUrl).putExtra("title", "详情")).setup().get();
        TextView title = eat.findViewById(R.id.title);
        mainThreadOnly(title);
        assertEquals("详情", title.getText().toString());
        assertEquals(eatUrl, lastUrl(eat));
        eat.findViewById(R.id.img_right).performClick();
        // With no share info yet, the button starts nothing.
        assertNull(shadowOf(eat).getNextStartedActivity());
        // share info without a title keeps the page's title
        jsFromBridgeThread(eat, "getShareInfo", "{\"detail\":\"科米熊\",\"icon\":\"icon/3.png\",\"url\":\"" + eatUrl + "\",\"id\":\"3\"}");
        assertEquals("详情", title.getText().toString());
        jsFromBridgeThread(eat, "getShareInfo", shareInfo("冬季宝宝吃什么"));
        // Share info that carries a title replaces the screen's title.
        assertEquals("冬季宝宝吃什么", title.getText().toString());
        eat.findViewById(R.id.img_right).performClick();
        assertEquals("冬季宝宝吃什么", ((ShareBean) next(eat, ShareActivity.class).getParcelableExtra("data")).getTitle());

        String reviewUrl = HttpAddress.HTTP_H5 + "reviewInfo/104";
        WebHistoryActivityDetailsActivity review = Robolectric.buildActivity(WebHistoryActivityDetailsActivity.class,
                new Intent().putExtra("url", reviewUrl)).setup().get();
        // The review page shows the share guide on its first visit, like the activity page.
        next(review, GuidShareActivity.class);
        assertEquals(reviewUrl, lastUrl(review));
        js(review, "getShareInfo", shareInfo("春季风筝节回顾"));
        review.findViewById(R.id.img_right).performClick();
        assertEquals("春季风筝节回顾", ((ShareBean) next(review, ShareActivity.class).getParcelableExtra("data")).getTitle());

        String newsUrl = "http://h5.eduservice.example/src/weex.html#/information/301";
        WebInformationActivity news = Robolectric.buildActivity(WebInformationActivity.class,
                new Intent().putExtra("url", newsUrl).putExtra("title", "冬季出行安全提示")).setup().get();
        assertEquals("冬季出行安全提示", ((TextView) news.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(newsUrl, lastUrl(news));
        news.findViewById(R.id.iv_back).performClick();
        // The back icon closes the news screen.
        assertTrue(news.isFinishing());
    }

    @Test
    public void isEatSharesAFoodAndGoesBackThroughThePages() throws Exception {
        IsEatActivity eat = Robolectric.buildActivity(IsEatActivity.class).setup().get();
        WebView web = eat.findViewById(R.id.webView);
        ShadowWebView engine = shadowOf(web);
        TextView title = eat.findViewById(R.id.title);
        mainThreadOnly(title);
        View share = eat.findViewById(R.id.img_right);
        String list = HttpAddress.HTTP_H5 + "foodsList";
        assertEquals(list, engine.getLastLoadedUrl());
        // The screen opens on the food list under its own title without any extra.
        assertEquals("能不能吃", title.getText().toString());

        // the list has no share button; a food's page has, and shows the guide the first time
        engine.pushEntryToHistory(list);
        engine.getWebViewClient().onPageFinished(web, list);
        // The list page hides the share button; a food's detail page shows it.
        assertEquals(View.GONE, share.getVisibility());
        String food = HttpAddress.HTTP_H5 + "foodsDetail?id=7";
        engine.pushEntryToHistory(food);
        engine.getWebViewClient().onPageFinished(web, food);
        assertEquals(View.VISIBLE, share.getVisibility());
        next(eat, GuidShareActivity.class);
        jsFromBridgeThread(eat, "getShareInfo", shareInfo("螃蟹:宝宝能不能吃"));
        // The title keeps the share title up to the colon: "螃蟹:宝宝能不能吃" gives "螃蟹".
        assertEquals("螃蟹", title.getText().toString());
        share.performClick();
        assertEquals("螃蟹:宝宝能不能吃", ((ShareBean) next(eat, ShareActivity.class).getParcelableExtra("data")).getTitle());

        // Back returns to the list, then leaves
        eat.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        eat.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals("能不能吃", title.getText().toString());
        assertEquals(View.GONE, share.getVisibility());
        assertFalse(eat.isFinishing());
        eat.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // With no history left, the second Back finishes the screen.
        eat.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(eat.isFinishing());
    }
}
