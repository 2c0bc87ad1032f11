/*
 * Drives the Mine tab of MainActivity through its unread-message dot. After sign-in the test opens
 * the tab, waits for the my_message entry, then waits for a dot on it, found by
 * MyMessageActivityTest.dot. Clicking the entry records an intent, which the test turns into a
 * MyMessageActivity itself; there it reads two messages and waits for the list's dots to go. The
 * second test destroys the main screen right after opening the tab, then calls answered(), so the
 * unread count is handled after the screen is gone.
 */
package com.weltenor.kemiBear.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.weltenor.kemiBear.AppTestCase;
import com.weltenor.kemiBear.R;
import com.weltenor.kemiBear.activity.MainActivity;
import com.weltenor.kemiBear.activity.MyMessageActivity;
import com.weltenor.kemiBear.activity.MyMessageActivityTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The Mine tab: a dot on 消息通知 while there are unread messages, none once they are read. */
public class Fragment2Test extends AppTestCase {

    @Test
    public void messageDotShownUntilAllAreRead() throws Exception {
        signIn();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.ll_main_toolbar_menu_2).performClick();
        waitFor(() -> main.get().findViewById(R.id.my_message) != null);
        final View entry = main.get().findViewById(R.id.my_message);
        waitFor(() -> MyMessageActivityTest.dot(entry) != null);

        entry.performClick();
        // Robolectric does not launch the started activity, so the intent recorded on main is
        // replayed to build the message screen.
        MyMessageActivity messages = Robolectric.buildActivity(MyMessageActivity.class,
                shadowOf(main.get()).getNextStartedActivity()).setup().get();
        final View root = messages.getWindow().getDecorView();
        waitFor(() -> findText(root, "周末亲子烘焙课即将开始") != null);
        row(root, "周末亲子烘焙课即将开始", R.id.ll).performClick();
        row(root, "森林自然探索营新增了亲子任务", R.id.ll).performClick();
        waitFor(() -> MyMessageActivityTest.dot(root.findViewById(R.id.xListView_message)) == null);

        main.pause().resume();
        waitFor(() -> MyMessageActivityTest.dot(entry) == null);
    }

    /** The unread count answers after the screen has closed. */
    @Test
    public void unreadCountAnsweredAfterTheScreenClosed() throws Exception {
        signIn();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.ll_main_toolbar_menu_2).performClick();
        main.pause().stop().destroy();
        answered();
    }
}
