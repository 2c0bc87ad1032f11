/*
 * Tests the home tab of MainActivity against the test backend. openHome builds the screen and
 * holds until the seeded activity, the notice and four type icons show. The tests check loaded
 * pictures, paging with the footer, pull-to-refresh, and that banner, notice and icon clicks open
 * the screen their type selects with the URL built from it. Two more check the icon adapter with
 * five items and that the fragment can reload after its activity is destroyed. The main and root
 * fields are set in openHome or directly by a test, then read by the checks.
 */
package com.weltenor.kemiBear.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.weltenor.kemiBear.AppTestCase;
import com.weltenor.kemiBear.R;
import com.weltenor.kemiBear.activity.IsEatActivity;
import com.weltenor.kemiBear.activity.MainActivity;
import com.weltenor.kemiBear.activity.WebActivityDetailsActivity;
import com.weltenor.kemiBear.activity.WebEatDetailsActivity;
import com.weltenor.kemiBear.activity.WebHistoryActivityDetailsActivity;
import com.weltenor.kemiBear.activity.WebInformationActivity;
import com.weltenor.kemiBear.adapter.TypeIconAdapter;
import com.weltenor.kemiBear.http.HttpAddress;

import backend.Backend;

import java.util.HashMap;
import java.util.LinkedList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The home tab: banner, notice strip, type icons and the paged recommended activities. */
public class Fragment0Test extends AppTestCase {

    /**
     * Set by openHome, or directly by the tests that skip the feed wait.
     */
    private MainActivity main;
    private View root;

    private void openHome() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        root = main.getWindow().getDecorView();
        final ViewGroup grid = (ViewGroup) main.findViewById(R.id.grid_type);
        // All three must hold, so a test starts only when the feed, the notice strip and the icon
        // grid have all loaded.
        waitFor(() -> findText(root, "周末亲子烘焙课") != null && findText(root, "冬季出行安全提示") != null
                && grid.getChildCount() == 4);
    }

    /** The image shows a loaded picture, not its placeholder (a resource BitmapDrawable). */
    static boolean picture(View image) {
        // A view with no drawable yet also counts as not loaded.
        return ((ImageView) image).getDrawable() != null && !(((ImageView) image).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void showsFeedWithPicturesPagesAndRefreshes() throws Exception {
        openHome();
        // pictures from the image hosts replace the placeholders
        final ViewGroup list = (ViewGroup) main.findViewById(R.id.xListView_activity);
        waitFor(() -> picture(main.findViewById(R.id.img)) && picture(main.findViewById(R.id.type_icon))
                && picture(list.getChildAt(1).findViewById(R.id.image)));

        // a first page of 10: the footer loads the 11th
        assertNull(findText(root, "周末足球训练营"));
        // The first page holds 10 items, so the footer fetches the 11th; with none left after it,
        // the footer disappears.
        findText(root, "加载更多").performClick();
        waitFor(() -> findText(root, "周末足球训练营") != null);
        assertNull(findText(root, "加载更多"));

        // pulling the page down reloads the first page
        View spring = main.findViewById(R.id.spring);
        // All events share one time, and only y moves, from 50 down to 650 in steps of 20 (30 move
        // events), a pull long enough to refresh.
        long t = SystemClock.uptimeMillis();
        spring.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        for (int y = 70; y <= 650; y += 20) {
            spring.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        spring.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 650, 0));
        // A refresh reloads only the first page, so the 11th item goes and the footer returns.
        waitFor(() -> findText(root, "周末足球训练营") == null && findText(root, "加载更多") != null);

        // an activity opens its page
        list.getChildAt(1).performClick();
        // The token part is empty because this test never signs in.
        assertEquals(HttpAddress.HTTP_H5 + "activityInfo/101?token=",
                next(main, WebActivityDetailsActivity.class).getStringExtra("url"));
    }

    @Test
    public void failedLoadMoreStopsTheFooter() throws Exception {
        openHome();
        answered();
        backend.stop();
        try {
            findText(root, "加载更多").performClick();
            // The test passes once the loading text is gone even though the request failed.
            waitFor(() -> findText(root, "正在加载...") == null);
        } finally {
            backend = Backend.start();
        }
    }

    @Test
    public void bannerNoticeAndIconsOpenTheirPageByType() throws Exception {
        openHome();
        // banner: types 1, 2, 3
        final ViewPager pager = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        // Showing item 1 without animation lays out its neighbours 0 and 2 as well, so all three
        // pages can be clicked by index.
        pager.setCurrentItem(1, false);
        waitFor(() -> pager.getChildCount() == 3);
        // Type 1 opens the activity page, type 2 the review page and type 3 the news screen with
        // its title.
        pager.getChildAt(0).performClick();
        assertEquals("http://h5.eduservice.example/src/weex.html#/activityInfo/101",
                next(main, WebActivityDetailsActivity.class).getStringExtra("url"));
        pager.getChildAt(1).performClick();
        assertEquals("http://h5.eduservice.example/src/weex.html#/reviewInfo/104",
                next(main, WebHistoryActivityDetailsActivity.class).getStringExtra("url"));
        pager.getChildAt(2).performClick();
        assertEquals("冬季出行安全提示", next(main, WebInformationActivity.class).getStringExtra("title"));

        // notice strip: its first notice is type 3
        ((ViewGroup) main.findViewById(R.id.srcoll_message)).getChildAt(0).performClick();
        Intent notice = next(main, WebInformationActivity.class);
        assertEquals("冬季出行安全提示", notice.getStringExtra("title"));
        assertEquals("http://h5.eduservice.example/src/weex.html#/information/301", notice.getStringExtra("url"));

        // icons: types 1, 2, 4, 5
        ViewGroup grid = (ViewGroup) main.findViewById(R.id.grid_type);
        // Icons of types 1, 2, 4 and 5 open the activity, review, eat and IsEatActivity screens,
        // in that order.
        grid.getChildAt(0).findViewById(R.id.gridView_type_icon_item).performClick();
        assertEquals("http://h5.eduservice.example/src/weex.html#/activityInfo/102",
                next(main, WebActivityDetailsActivity.class).getStringExtra("url"));
        grid.getChildAt(1).findViewById(R.id.gridView_type_icon_item).performClick();
        next(main, WebHistoryActivityDetailsActivity.class);
        grid.getChildAt(2).findViewById(R.id.gridView_type_icon_item).performClick();
        assertEquals("http://h5.eduservice.example/src/weex.html#/eat",
                next(main, WebEatDetailsActivity.class).getStringExtra("url"));
        grid.getChildAt(3).findViewById(R.id.gridView_type_icon_item).performClick();
        next(main, IsEatActivity.class);
    }

    /** Five icons still give each cell a layout. */
    @Test
    public void fiveIconsHaveCells() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LinkedList<HashMap<String, Object>> icons = new LinkedList<>();
        for (int i = 0; i < 5; i++) {
            icons.add(new HashMap<String, Object>());
        }
        // Position 4 is the fifth item; even with empty maps the adapter must inflate a cell that
        // holds type_icon.
        assertNotNull(new TypeIconAdapter(main, icons).getView(4, null, null).findViewById(R.id.type_icon));
    }

    /** Banner and icon answers that arrive after the screen has closed are dropped. */
    @Test
    public void answersAfterTheScreenClosedAreDropped() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        answered();
        // The fragment is kept so initData can be called after its activity is gone.
        Fragment0 home = (Fragment0) controller.get().getSupportFragmentManager().findFragmentById(R.id.fl_content);
        controller.pause().stop().destroy();
        // initData runs on the fragment of a destroyed activity, and the test passes only if
        // nothing after it throws.
        home.initData();
        answered();
    }
}
