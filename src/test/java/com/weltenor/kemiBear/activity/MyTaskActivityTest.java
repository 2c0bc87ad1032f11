/*
 * Drives the my-tasks flow end to end under Robolectric. The Mine tab opens MyTaskActivity, its
 * list of activities leads to TaskListActivity, and that list's rows open WebTaskDetailsActivity,
 * where a pending task is completed. Robolectric only records the intents a screen starts, so the
 * test builds each next screen by hand from the intent the previous one queued. The second test
 * stops the backend to check that both list screens close their loading dialogs when their
 * requests fail. It restarts the backend in a finally block so later tests still have a server.
 */
package com.weltenor.kemiBear.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.weltenor.kemiBear.AppTestCase;
import com.weltenor.kemiBear.R;

import backend.Backend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My tasks: the activities with tasks, their tasks, and completing one on its page. */
public class MyTaskActivityTest extends AppTestCase {

    @Test
    public void completesATask() throws Exception {
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_main_toolbar_menu_2).performClick();
        // The entry is polled for because it can be absent from the view tree right after the tab
        // click.
        waitFor(() -> main.findViewById(R.id.my_task) != null);
        main.findViewById(R.id.my_task).performClick();
        // getNextStartedActivity removes the intent MainActivity queued on the click, so the new
        // screen gets exactly the extras MainActivity put in it.
        MyTaskActivity tasks = Robolectric.buildActivity(MyTaskActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView activities = (RecyclerView) tasks.findViewById(R.id.id_recyclerview);
        // The activity list loads asynchronously; two rows is what the backend is expected to
        // return for this account.
        waitFor(() -> activities.getChildCount() == 2);
        assertEquals("任务结束时间:2027-01-16 16:00", ((TextView) row(activities, "森林自然探索营").findViewById(R.id.task_time)).getText().toString());
        assertTrue(findText(activities, "春季风筝节") != null);

        // a pull down from the top reloads the same list
        long t = SystemClock.uptimeMillis();
        // A down at y=5 and an up at y=400 with the same timestamp form a 395-pixel downward drag
        // that starts at the list's top edge, which is what pull-to-refresh needs.
        activities.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 5, 0));
        activities.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 20, 400, 0));
        // Zero children right after the gesture shows the list is emptied before the reload fills
        // it again.
        assertEquals(0, activities.getChildCount());
        waitFor(() -> activities.getChildCount() == 2);

        row(activities, "森林自然探索营").performClick();
        // The controller is kept so the same screen can be paused and resumed after a task is
        // completed.
        ActivityController<TaskListActivity> listController = Robolectric.buildActivity(TaskListActivity.class, shadowOf(tasks).getNextStartedActivity()).setup();
        TaskListActivity list = listController.get();
        RecyclerView online = (RecyclerView) list.findViewById(R.id.task_recyclerview);
        waitFor(() -> online.getChildCount() == 3);
        assertEquals("森林自然探索营", list.mOffLineTaskName.getText().toString());
        assertEquals("已完成", state(online, "找到三种不同的树叶"));
        assertEquals("未完成", state(online, "给一只昆虫拍照"));

        // a done task's page cannot be completed again
        row(online, "找到三种不同的树叶").performClick();
        WebTaskDetailsActivity done = Robolectric.buildActivity(WebTaskDetailsActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("已完成", done.mBtnGoJoin.getText().toString());
        assertFalse(done.mBtnGoJoin.isEnabled());

        row(online, "给一只昆虫拍照").performClick();
        WebTaskDetailsActivity page = Robolectric.buildActivity(WebTaskDetailsActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        assertTrue(page.mBtnGoJoin.isEnabled());
        page.mBtnGoJoin.performClick();
        // Completing a task toasts and finishes the page, so the list below must pick up the
        // change by itself.
        waitFor(() -> "任务完成".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(page.isFinishing());

        // back on the task list, it shows the task done
        listController.pause().resume();
        waitFor(() -> "已完成".equals(state(online, "给一只昆虫拍照")));
        // Still three rows: the reload replaces the list's rows instead of appending to them.
        assertEquals(3, online.getChildCount());
    }

    /** With the backend down, each task screen closes its loading dialog when its request fails. */
    @Test
    public void failedLoadsCloseTheLoadingDialog() throws Exception {
        signIn();
        // With the backend stopped, every request from here on fails.
        backend.stop();
        try {
            Robolectric.buildActivity(MyTaskActivity.class).setup();
            // Taken straight after setup, the latest dialog is the loading dialog MyTaskActivity
            // opened for its own request.
            Dialog tasksLoading = ShadowDialog.getLatestDialog();
            answered();
            assertFalse(tasksLoading.isShowing());

            // TaskListActivity is started directly with activityId and activityName extras,
            // without going through MyTaskActivity.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskListActivity.class)
                    .putExtra("activityId", 101).putExtra("activityName", "森林自然探索营");
            Robolectric.buildActivity(TaskListActivity.class, intent).setup();
            // A different dialog proves the list screen opened its own, so the next check is not
            // made on the already closed one.
            assertNotSame(tasksLoading, ShadowDialog.getLatestDialog());
            answered();
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // Reassigning the field in finally keeps a running backend for later tests even when
            // an assertion above fails.
            backend = Backend.start();
        }
    }

    /** The list row (a child of the RecyclerView) that shows this text. */
    private static View row(RecyclerView list, String text) {
        // Climbs parents from the matching text view until the parent is the RecyclerView itself,
        // which gives the item view. The text must be shown inside this list.
        View v = findText(list, text);
        while (v.getParent() != list) {
            v = (View) v.getParent();
        }
        return v;
    }

    /**
     * Reads the state label inside the row that shows the task's name.
     */
    private static String state(RecyclerView list, String task) {
        return ((TextView) row(list, task).findViewById(R.id.one_line_task_state)).getText().toString();
    }
}
