package com.weltenor.kemiBear.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltenor.kemiBear.AppTestCase;
import com.weltenor.kemiBear.R;
import com.weltenor.kemiBear.activity.MainActivity;
import com.weltenor.kemiBear.activity.WebHistoryActivityDetailsActivity;
import com.weltenor.kemiBear.adapter.HistoryActivityAdapter;
import com.weltenor.kemiBear.http.HttpAddress;

import java.util.HashMap;
import java.util.LinkedList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The past-activities tab: the write-ups of past activities, each opening its review page. */
public class Fragment3Test extends AppTestCase {

    @Test
    public void listsPastActivitiesAndOpensTheReview() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final View root = main.getWindow().getDecorView();
        main.findViewById(R.id.ll_main_toolbar_menu_1).performClick();
        waitFor(() -> findText(root, "儿童剧场：三只小猪") != null);
        // a short page leaves no "load more"; sign-ups count the seed's and the paid orders'
        assertNull(findText(root, "加载更多"));
        // The past-activities tab's view is fl_content's second child; the tab shown at start
        // stays added before it.
        final ViewGroup list = (ViewGroup) ((ViewGroup) main.findViewById(R.id.fl_content)).getChildAt(1)
                .findViewById(R.id.xListView_activity);
        assertEquals("春季风筝节", ((TextView) list.getChildAt(1).findViewById(R.id.activity_name)).getText().toString());
        assertEquals("87人报名", ((TextView) list.getChildAt(1).findViewById(R.id.sign_up_number)).getText().toString());
        // The picture loads asynchronously, so it is waited for rather than checked at once.
        waitFor(() -> Fragment0Test.picture(list.getChildAt(1).findViewById(R.id.image)));
        list.getChildAt(1).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(WebHistoryActivityDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The review URL is HTTP_H5 plus "reviewInfo/" and the activity's id, 104 here.
        assertEquals(HttpAddress.HTTP_H5 + "reviewInfo/104", next.getStringExtra("url"));

        // the row's view bound again to a write-up with no picture, title or count shows none of the last one's
        LinkedList<HashMap<String, Object>> bare = new LinkedList<>();
        // A map with no keys, so every field the adapter reads is absent.
        bare.add(new HashMap<String, Object>());
        // The row's existing view is passed as the recycled view, so stale text and picture would
        // show if not reset.
        new HistoryActivityAdapter(main, bare).getView(0, list.getChildAt(1), list);
        assertEquals("", ((TextView) list.getChildAt(1).findViewById(R.id.activity_name)).getText().toString());
        assertEquals("", ((TextView) list.getChildAt(1).findViewById(R.id.sign_up_number)).getText().toString());
        // The recycled image view must drop the earlier write-up's picture too.
        assertFalse(Fragment0Test.picture(list.getChildAt(1).findViewById(R.id.image)));
    }

    /** The system recreates the screen with its tabs; their fragments are restored, not refused. */
    @Test
    public void tabsSurviveRecreation() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.ll_main_toolbar_menu_1).performClick();
        main.get().findViewById(R.id.ll_main_toolbar_menu_2).performClick();
        // No request is left pending, so the recreated screen starts from the saved tabs alone.
        answered();
        // Both tabs have been opened, so the saved state holds both fragments and both must be
        // restored.
        main.recreate();
        final View root = main.get().getWindow().getDecorView();
        waitFor(() -> findText(root, "周末亲子烘焙课") != null);
    }

    /** The past activities answer after the screen has closed. */
    @Test
    public void answerAfterTheScreenClosed() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The start screen's requests are answered first, so the past-activities request is the
        // only one pending at destroy.
        answered();
        main.get().findViewById(R.id.ll_main_toolbar_menu_1).performClick();
        main.pause().stop().destroy();
        answered();
    }
}
