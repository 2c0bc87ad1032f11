/*
 * Drives the babies list against the test backend, opening AddBabyActivity from the intent the
 * list starts and pausing the list behind it. A later resume is where the list is expected to
 * reload, so each edit, delete or add is checked only after resuming. One test makes the backend
 * refuse a refresh and checks that the old rows survive. The other edits, deletes and adds babies
 * and follows the list, its empty hint and the shown age.
 */
package com.weltenor.kemiBear.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.weltenor.kemiBear.AppTestCase;
import com.weltenor.kemiBear.R;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My babies: the list from the backend; edit, delete and add a baby, the list following each time. */
public class MyBabyActivityTest extends AppTestCase {

    /** Opens AddBabyActivity as the list just asked, with the list paused behind it. */
    private static AddBabyActivity openAddBaby(ActivityController<MyBabyActivity> babies) {
        // Takes the intent from the list's started-activity queue, so the list must have started
        // one since the last call.
        AddBabyActivity add = Robolectric.buildActivity(AddBabyActivity.class,
                shadowOf(babies.get()).getNextStartedActivity()).setup().get();
        babies.pause();
        return add;
    }

    /** A refresh the backend refuses keeps the babies listed. */
    @Test
    public void refusedRefreshKeepsTheList() throws Exception {
        signIn();
        ActivityController<MyBabyActivity> babies = Robolectric.buildActivity(MyBabyActivity.class).setup();
        final ListView list = babies.get().findViewById(R.id.my_baby_listview);
        waitFor(() -> findText(list, "豆豆") != null);
        answered();
        // Signing in again before resuming makes the list's reload come back with the
        // expired-login toast.
        signInAgain();
        babies.pause().resume();
        waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        // Forcing a layout rebinds rows from the adapter, so the check sees the adapter's data
        // after the refused refresh and not views drawn before it.
        list.requestLayout();
        settle();
        assertTrue(list.getAdapter().getCount() > 0);
        assertNotNull(findText(list, "豆豆"));
    }

    @Test
    public void editsDeletesAndAddsBabies() throws Exception {
        signIn();
        ActivityController<MyBabyActivity> babies = Robolectric.buildActivity(MyBabyActivity.class).setup();
        final View root = babies.get().getWindow().getDecorView();
        final ListView list = babies.get().findViewById(R.id.my_baby_listview);
        waitFor(() -> findText(root, "豆豆") != null);

        shadowOf(list).performItemClick(0);
        AddBabyActivity edit = openAddBaby(babies);
        assertEquals("编辑宝宝", ((TextView) edit.findViewById(R.id.tv_title)).getText().toString());
        ((EditText) edit.findViewById(R.id.baby_name)).setText("豆豆哥");
        click(edit, R.id.tv_right_text);
        waitFor(edit::isFinishing);
        babies.resume();
        waitFor(() -> findText(root, "豆豆哥") != null);

        shadowOf(list).performItemClick(0);
        AddBabyActivity delete = openAddBaby(babies);
        // Deleting leaves the list empty, which the hint showing and the list hidden confirm
        // below.
        click(delete, R.id.delete_baby);
        waitFor(delete::isFinishing);
        babies.resume();
        waitFor(() -> babies.get().findViewById(R.id.hint).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());

        click(babies.get(), R.id.tv_right_text);
        AddBabyActivity add = openAddBaby(babies);
        ((EditText) add.findViewById(R.id.baby_name)).setText("米米");
        // Only a name is set, so the save is refused and the screen stays open.
        click(add, R.id.tv_right_text);
        assertEquals("请输入完整信息", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        click(add, R.id.baby_birthday);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months count from zero, so 2 is March and the field reads 2021-03-08.
        picker.updateDate(2021, 2, 8);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("2021-03-08", ((TextView) add.findViewById(R.id.baby_birthday)).getText().toString());
        click(add, R.id.baby_girl);
        click(add, R.id.tv_right_text);
        waitFor(add::isFinishing);
        babies.resume();
        waitFor(() -> findText(root, "米米") != null);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, babies.get().findViewById(R.id.hint).getVisibility());
        // The expected age subtracts 2021 from the current year only, ignoring month and day, and
        // appends 岁.
        assertTrue(findText(root, (Calendar.getInstance().get(Calendar.YEAR) - 2021) + "岁") != null);
    }
}
