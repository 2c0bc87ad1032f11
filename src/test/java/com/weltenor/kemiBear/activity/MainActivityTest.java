/*
 * Checks MainActivity's bottom tabs and its restore after recreation, using texts the test backend
 * serves. Each tab switch waits for the new tab's text and then requires the previous tab's text
 * to be gone, so only one tab's content is ever found.
 */
package com.weltenor.kemiBear.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;

import com.weltenor.kemiBear.AppTestCase;
import com.weltenor.kemiBear.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The start: the home tab shows the backend's activities, and the bottom tabs switch. */
public class MainActivityTest extends AppTestCase {

    @Test
    public void opensOnHomeAndSwitchesTabs() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final View root = activity.getWindow().getDecorView();
        // The home tab fills from the backend, so the test waits for a known activity name rather
        // than asserting at once.
        waitFor(() -> findText(root, "周末亲子烘焙课") != null);

        activity.findViewById(R.id.ll_main_toolbar_menu_1).performClick();
        waitFor(() -> findText(root, "春季风筝节") != null);
        assertNull(findText(root, "周末亲子烘焙课"));

        activity.findViewById(R.id.ll_main_toolbar_menu_2).performClick();
        waitFor(() -> findText(root, "我的收藏") != null);
        assertNull(findText(root, "春季风筝节"));

        activity.findViewById(R.id.ll_main_toolbar_menu_0).performClick();
        waitFor(() -> findText(root, "周末亲子烘焙课") != null);
        assertNull(findText(root, "我的收藏"));
    }

    @Test
    public void aRecreatedScreenHoldsOneHomeTab() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        answered();
        controller.recreate();
        answered();
        ViewGroup content = controller.get().findViewById(R.id.fl_content);
        // One child means recreation restored the home tab without adding a second copy into
        // fl_content.
        assertEquals(1, content.getChildCount());
    }
}
