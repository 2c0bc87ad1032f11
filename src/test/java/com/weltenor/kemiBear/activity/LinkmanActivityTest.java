/*
 * Tests the frequent-contacts list and the add/edit form it opens, against the test backend.
 * Helpers pick options from the form's picker dialogs, save the form and build the success screen
 * it starts, and open a list row as an edit form. The list is paused before each form opens and
 * resumed afterwards, after which it shows the changes. Further tests cover the list opened with
 * no extras and as a picker, a refused refresh, the adapter keeping each check with its own
 * contact, and the form's checks for completeness, phone number and ID number.
 */
package com.weltenor.kemiBear.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.weltenor.kemiBear.AppTestCase;
import com.weltenor.kemiBear.R;
import com.weltenor.kemiBear.adapter.ContactsAdapter;
import com.weltenor.kemiBear.bean.ContactsDetailsBean;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Frequent contacts: the list, adding, editing and deleting a contact, and the form's checks. */
public class LinkmanActivityTest extends AppTestCase {

    /** Taps an option in the picker a field opens, then 确定. */
    private static void pick(Activity form, int field, String option) throws Exception {
        // Clicking the field opens its picker, so the latest dialog is that picker.
        click(form.findViewById(field));
        final View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Options may appear after the dialog shows, hence the wait.
        waitFor(() -> findText(picker, option) != null);
        TextView row = findText(picker, option);
        // The option's parent is taken as the dialog's ListView; performItemClick needs the row's
        // position, found from the row view.
        ListView options = (ListView) row.getParent();
        options.performItemClick(row, options.getPositionForView(row), 0);
        click(findText(picker, "确定"));
        assertEquals(option, ((TextView) form.findViewById(field)).getText().toString());
    }

    /** Saves the form and returns the result screen it opens. */
    private static IsSuccessActivity save(AddContactsActivity form) throws Exception {
        click(form, R.id.tv_right_text);
        // Saving is asynchronous; the form finishes only once the backend accepts, and only then
        // has it started the result screen.
        waitFor(form::isFinishing);
        return Robolectric.buildActivity(IsSuccessActivity.class, next(form, IsSuccessActivity.class)).setup().get();
    }

    private static AddContactsActivity openRow(ActivityController<LinkmanActivity> linkman, String text) {
        // Performs an item click on the first row whose text contains this string, which starts
        // the edit form.
        shadowOf((ListView) linkman.get().findViewById(R.id.contect_listview)).clickFirstItemContainingText(text);
        // Paused here so that the later resume brings the list back to the foreground the way
        // returning from the form would.
        linkman.pause();
        return Robolectric.buildActivity(AddContactsActivity.class, shadowOf(linkman.get()).getNextStartedActivity()).setup().get();
    }

    @Test
    public void addsEditsAndDeletesContact() throws Exception {
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.ll_main_toolbar_menu_2);
        click(main, R.id.linkman);
        ActivityController<LinkmanActivity> linkman = Robolectric.buildActivity(LinkmanActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        final View root = linkman.get().getWindow().getDecorView();
        // 王小明 is a contact the backend already holds for this user.
        waitFor(() -> findText(root, "王小明") != null);

        click(linkman.get(), R.id.add_contacts);
        linkman.pause();
        AddContactsActivity add = Robolectric.buildActivity(AddContactsActivity.class,
                shadowOf(linkman.get()).getNextStartedActivity()).setup().get();
        type(add, R.id.edt_name, "李小红");
        click(add, R.id.tv_women);
        pick(add, R.id.tv_age, "儿童(3-12岁)");
        pick(add, R.id.tv_idnumber, "身份证");
        // This number passes the form's ID-card check, while the same digits ending in 4 fail it
        // in the last test.
        type(add, R.id.edt_idnumber, "440304199001011233");
        type(add, R.id.edt_phone, "13912345678");
        pick(add, R.id.tv_relation, "朋友");
        IsSuccessActivity done = save(add);
        assertEquals("保存成功", ((TextView) done.findViewById(R.id.success_tv)).getText().toString());
        click(done.findViewById(R.id.isClosed));
        assertTrue(done.isFinishing());
        // On resume the list shows the new contact together with its ID line.
        linkman.resume();
        waitFor(() -> findText(root, "李小红") != null);
        assertNotNull(findText(root, "身份证:440304199001011233"));

        AddContactsActivity edit = openRow(linkman, "李小红");
        // Opened from a row, the form is in edit mode and already filled with the contact's data.
        assertEquals("编辑", ((TextView) edit.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("13912345678", ((TextView) edit.findViewById(R.id.edt_phone)).getText().toString());
        pick(edit, R.id.tv_relation, "家人");
        save(edit);
        linkman.resume();
        waitFor(() -> findText(root, "家人") != null);

        AddContactsActivity delete = openRow(linkman, "李小红");
        // Delete asks for confirmation, which the positive button gives.
        click(delete, R.id.delet);
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(delete::isFinishing);
        // The delete form returns a result that Robolectric does not deliver by itself, so it is
        // passed to the list by hand before the list resumes.
        shadowOf(linkman.get()).receiveResult(delete.getIntent(), shadowOf(delete).getResultCode(), shadowOf(delete).getResultIntent());
        linkman.resume();
        waitFor(() -> findText(root, "李小红") == null);
        assertNotNull(findText(root, "王小明"));
    }

    /** Opened with no extras it lists the contacts; as a picker with no earlier picks, 确定 hands back the ticked one. */
    @Test
    public void opensWithoutExtras() throws Exception {
        signIn();
        LinkmanActivity plain = Robolectric.buildActivity(LinkmanActivity.class).setup().get();
        waitFor(() -> findText(plain.getWindow().getDecorView(), "王小明") != null);
        // Without a type extra the confirm button stays hidden.
        assertEquals(View.GONE, plain.findViewById(R.id.sure).getVisibility());

        // Type "1" turns the list into a picker.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LinkmanActivity.class).putExtra("type", "1");
        LinkmanActivity picker = Robolectric.buildActivity(LinkmanActivity.class, intent).setup().get();
        final ListView list = picker.findViewById(R.id.contect_listview);
        waitFor(() -> findText(list, "王小明") != null);
        ((CheckBox) list.getChildAt(0).findViewById(R.id.choose_contacts)).performClick();
        click(picker, R.id.sure);
        assertTrue(picker.isFinishing());
        assertEquals("王小明", ((ContactsDetailsBean) shadowOf(picker).getResultIntent()
                .getParcelableArrayListExtra("data").get(0)).getFullName());
    }

    /** A refresh the backend refuses keeps the contacts listed. */
    @Test
    public void refusedRefreshKeepsTheList() throws Exception {
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LinkmanActivity.class).putExtra("type", "0");
        ActivityController<LinkmanActivity> linkman = Robolectric.buildActivity(LinkmanActivity.class, intent).setup();
        final ListView list = linkman.get().findViewById(R.id.contect_listview);
        waitFor(() -> findText(list, "王小明") != null);
        answered();
        // After signInAgain the reload on resume is refused with the expired-login toast, while
        // the list must keep the rows it already shows.
        signInAgain();
        linkman.pause().resume();
        waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        // The layout pass rebinds rows from the adapter, so an emptied adapter would show up here.
        list.requestLayout();
        settle();
        assertTrue(list.getAdapter().getCount() > 0);
        assertNotNull(findText(list, "王小明"));
    }

    /** Picking contacts: a check stays with its own contact when rows are rebound or recycled. */
    @Test
    public void checksStayWithTheirContacts() throws Exception {
        // A bare Activity is enough to host the adapter's rows, with no backend involved.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        ContactsDetailsBean preset = new ContactsDetailsBean();
        ContactsDetailsBean other = new ContactsDetailsBean();
        // Type "1" gives the rows check boxes, and the index list presets contact 0 as chosen.
        ContactsAdapter adapter = new ContactsAdapter(screen, Arrays.asList(preset, other), "1", new ArrayList<>(Arrays.asList(0)));
        View row = adapter.getView(0, null, null);
        CheckBox choose = (CheckBox) row.findViewById(R.id.choose_contacts);
        assertTrue(choose.isChecked());

        // the preset contact's row shows the other contact: the preset one stays checked
        adapter.getView(1, row, null);
        // The chosen flag is kept on the bean itself, so it must survive that bean's row being
        // bound to another contact.
        assertTrue(preset.is());

        // unchecked by the user, the preset contact stays unchecked when its row is bound again
        adapter.getView(0, row, null);
        // The user's click clears the preset choice.
        choose.performClick();
        // When the row is bound again it shows the unchecked state, and the preset index does not
        // check it again.
        adapter.getView(0, row, null);
        assertFalse(choose.isChecked());
        assertFalse(preset.is());
    }

    @Test
    public void formChecksFieldsPhoneAndIdNumber() throws Exception {
        signIn();
        AddContactsActivity form = Robolectric.buildActivity(AddContactsActivity.class).setup().get();
        type(form, R.id.edt_name, "赵小东");
        pick(form, R.id.tv_age, "成人(12岁以上)");
        pick(form, R.id.tv_idnumber, "身份证");
        pick(form, R.id.tv_relation, "家人");
        type(form, R.id.edt_idnumber, "440304199001011233");
        // The phone field is still empty, so the completeness check fails first.
        click(form, R.id.tv_right_text);
        assertEquals("请输入完整信息", ShadowToast.getTextOfLatestToast());

        // Ten digits are rejected as a phone number.
        type(form, R.id.edt_phone, "1391234567");
        click(form, R.id.tv_right_text);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        type(form, R.id.edt_phone, "13912345678");
        // The same digits as the accepted ID number but ending in 4 are rejected as an ID card,
        // and the form stays open.
        type(form, R.id.edt_idnumber, "440304199001011234");
        click(form, R.id.tv_right_text);
        assertEquals("请输入正确的身份证", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());

        // a passport number is not held to the ID-card rule
        pick(form, R.id.tv_idnumber, "护照");
        type(form, R.id.edt_idnumber, "E12345678");
        // With a passport chosen, this value passes and the save goes through to the result
        // screen.
        IsSuccessActivity done = save(form);
        assertEquals("保存成功", ((TextView) done.findViewById(R.id.success_tv)).getText().toString());
    }
}
