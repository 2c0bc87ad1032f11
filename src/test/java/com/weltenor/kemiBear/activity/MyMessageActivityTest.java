package com.weltenor.kemiBear.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.jauker.widget.BadgeView;
import com.weltenor.kemiBear.AppTestCase;
import com.weltenor.kemiBear.R;

import backend.Backend;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Messages: unread rows show a dot; tapping one marks it read and may open its activity. */
public class MyMessageActivityTest extends AppTestCase {

    @Test
    public void tappingAnUnreadMessageMarksItReadAndOpensItsActivity() throws Exception {
        signIn();
        MyMessageActivity activity = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
        final View root = activity.getWindow().getDecorView();
        waitFor(() -> findText(root, "周末亲子烘焙课即将开始") != null);
        final View unread = row(root, "周末亲子烘焙课即将开始", R.id.ll);
        // Both unread messages show a dot, and the welcome notice shows none.
        assertNotNull(dot(unread));
        assertNotNull(dot(row(root, "森林自然探索营新增了亲子任务", R.id.ll)));
        assertNull(dot(row(root, "欢迎加入科米熊", R.id.ll)));

        unread.performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivityDetailsActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").endsWith("activityInfo/101?token=" + TOKEN));
        // The dot goes only after the read is recorded, hence the wait. The other unread message
        // keeps its dot.
        waitFor(() -> dot(unread) == null);
        assertNotNull(dot(row(root, "森林自然探索营新增了亲子任务", R.id.ll)));

        // a plain notice (type "1") opens nothing
        click(row(root, "欢迎加入科米熊", R.id.ll));
        // Null here means the tap started no screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** A pull-down refresh that fails (the backend down) stops its spinner and keeps the rows. */
    @Test
    public void failedRefreshStopsTheSpinner() throws Exception {
        signIn();
        MyMessageActivity activity = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
        final View root = activity.getWindow().getDecorView();
        waitFor(() -> findText(root, "欢迎加入科米熊") != null);
        // The first load must be over before the server stops, so only the refresh fails.
        answered();
        backend.stop();
        try {
            pullDown(activity.findViewById(R.id.xListView_message));
            assertNotNull(findText(root, "正在刷新..."));
            answered();
            // Checked after answered() and not awaited: by then the failed refresh must already
            // have stopped the header.
            assertNull(findText(root, "正在刷新..."));
            assertNotNull(findText(root, "欢迎加入科米熊"));
        } finally {
            backend = Backend.start();
        }
    }

    /** A row's dot follows its message when the row is bound again, to another message or after a tap. */
    @Test
    public void reboundRowsShowTheirOwnDots() throws Exception {
        signIn();
        MyMessageActivity activity = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
        final View root = activity.getWindow().getDecorView();
        waitFor(() -> findText(root, "周末亲子烘焙课即将开始") != null);
        ListView list = (ListView) activity.findViewById(R.id.xListView_message);
        // The ListView wraps its adapter for header and footer, so the inner adapter is taken to
        // bind rows directly.
        Adapter adapter = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        final View unread = row(root, "周末亲子烘焙课即将开始", R.id.ll);

        // the unread row's view now shows the read notice (row 2): no dot
        adapter.getView(2, unread, list);
        assertNull(dot(unread));

        // tapped, the first message stays read when its row is bound again
        adapter.getView(0, unread, list);
        unread.performClick();
        waitFor(() -> dot(unread) == null);
        adapter.getView(0, unread, list);
        assertNull(dot(unread));
    }

    /** The shown badge under the view, or null. */
    public static BadgeView dot(View view) {
        // A hidden view counts as no dot, so a badge that is hidden rather than removed reads as
        // gone.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof BadgeView) {
            return (BadgeView) view;
        }
        // The search goes depth first and returns the first visible badge it finds.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                BadgeView found = dot(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
