package com.weltenor.kemiBear.fragment;

import static org.junit.Assert.assertNotNull;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListAdapter;

import com.weltenor.kemiBear.AppTestCase;

import backend.Backend;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The filtered activity list: the first page, and a load-more that fails. */
public class Fragment1Test extends AppTestCase {

    @Test
    public void showsFirstPageAndAFailedLoadMoreStops() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment1 list = new Fragment1(null, host, host);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commit();
        final View root = host.getWindow().getDecorView();
        waitFor(() -> findText(root, "周末亲子烘焙课") != null);
        answered();
        // the list's last item is its footer, whether or not it has been laid out
        ListAdapter rows = list.mXListViewActivity.getAdapter();
        final View footer = rows.getView(rows.getCount() - 1, null, list.mXListViewActivity);
        // Stopped only after the first page has arrived, so only the load-more request meets a
        // closed server.
        backend.stop();
        try {
            findText(footer, "加载更多").performClick();
            assertNotNull(findText(footer, "正在加载..."));
            // The failed request must end the loading state: the footer has to leave 正在加载...
            // rather than stay in it.
            waitFor(() -> findText(footer, "正在加载...") == null);
        } finally {
            // Restarted in finally so a failing assertion still leaves a running backend for what
            // follows.
            backend = Backend.start();
        }
    }
}
