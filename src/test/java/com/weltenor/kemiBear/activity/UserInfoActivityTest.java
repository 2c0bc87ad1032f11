/*
 * Follows a profile edit from the Mine tab of MainActivity through UserInfoActivity and its editor
 * screens. Each editor is built from the intent UserInfoActivity started, driven, and its result
 * handed back with back(); the info screen is then expected to show the new value. For the avatar
 * the test writes an image file and returns it as a picked URI. It then reads the stored profile
 * from the backend through HttpGetDate and finally resumes the main screen so its Mine tab shows
 * the new name.
 */
package com.weltenor.kemiBear.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.weltenor.kemiBear.AppTestCase;
import com.weltenor.kemiBear.R;
import com.weltenor.kemiBear.base.BaseSharedPreferences;
import com.weltenor.kemiBear.http.HttpGetDate;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Profile: from the Mine tab, edit name, gender, address and avatar; the Mine tab then shows them. */
public class UserInfoActivityTest extends AppTestCase {

    /** Hands a finished screen's result back to the screen that opened it. */
    private static void back(Activity opener, Intent request, Activity child) {
        // A result is only handed back once the child has finished; Robolectric does not deliver
        // it to the opener by itself.
        assertTrue(child.isFinishing());
        shadowOf(opener).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void editsProfileAndMineTabShowsIt() throws Exception {
        signIn();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        final View mine = main.get().getWindow().getDecorView();
        // The second bottom tab is the Mine tab, and its prompt text shows it has loaded before
        // the icon is clicked.
        click(main.get(), R.id.ll_main_toolbar_menu_2);
        waitFor(() -> findText(mine, "完善个人信息") != null);
        click(main.get(), R.id.my_icon);
        // Main is paused here because it goes to the background; its resume at the end is what the
        // final checks depend on.
        main.pause();
        final UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class,
                shadowOf(main.get()).getNextStartedActivity()).setup().get();

        click(info, R.id.ll_name);
        Intent request = shadowOf(info).getNextStartedActivity();
        EditNameActivity name = Robolectric.buildActivity(EditNameActivity.class, request).setup().get();
        ((EditText) name.findViewById(R.id.name)).setText("");
        click(name, R.id.save);
        assertEquals("请输入您要修改的名字", ShadowToast.getTextOfLatestToast());
        assertFalse(name.isFinishing());
        ((EditText) name.findViewById(R.id.name)).setText("熊爸爸");
        click(name, R.id.save);
        back(info, request, name);
        waitFor(() -> text(info, R.id.user_name).equals("熊爸爸"));

        click(info, R.id.ll_sex);
        request = shadowOf(info).getNextStartedActivity();
        ChooseSexActivity sex = Robolectric.buildActivity(ChooseSexActivity.class, request).setup().get();
        click(sex, R.id.man);
        back(info, request, sex);
        waitFor(() -> text(info, R.id.user_sex).equals("男"));

        click(info, R.id.ll_address);
        request = shadowOf(info).getNextStartedActivity();
        MyAdressActivity address = Robolectric.buildActivity(MyAdressActivity.class, request).setup().get();
        // Submitting before a region is chosen must be refused with a toast.
        click(address, R.id.go_submint);
        assertEquals("请输入完整的地址信息", ShadowToast.getTextOfLatestToast());
        click(address, R.id.my_home);
        // The region picker is a PopupWindow, so it is found through the application's shadow
        // rather than the activity.
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Confirming without moving the picker must fill in the region text checked next.
        click(picker.getContentView().findViewById(R.id.pop_address_sure));
        assertEquals("北京市北京市东城区", text(address, R.id.my_home));
        ((EditText) address.findViewById(R.id.my_details_home)).setText("建国路1号");
        click(address, R.id.go_submint);
        back(info, request, address);
        // The stored address is the region text followed directly by the street detail, with no
        // separator between them.
        waitFor(() -> text(info, R.id.user_address).equals("北京市北京市东城区建国路1号"));

        // A real 8 by 8 PNG is written so the picked URI points at image data that can be decoded
        // and uploaded.
        File image = new File(info.getCacheDir(), "picked.png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", image);
        click(info, R.id.ll_head);
        request = shadowOf(info).getNextStartedActivity();
        // The avatar step starts a pick intent, and its answer is the file URI given back below.
        assertEquals(Intent.ACTION_PICK, request.getAction());
        shadowOf(info).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        final BaseSharedPreferences prefs = new BaseSharedPreferences(info, BaseSharedPreferences.UserInfo);
        // The upload is done once the stored headImageUrl starts with upload/; that stored value
        // is then checked against the backend.
        waitFor(() -> prefs.mSharedPreferences.getString("headImageUrl", "").startsWith("upload/"));
        String head = prefs.mSharedPreferences.getString("headImageUrl", "");

        // A one-slot array lets the callback lambda set the response that the following wait
        // reads.
        final String[] held = new String[1];
        HttpGetDate.getInstance().getUserInfo(RuntimeEnvironment.getApplication(), TOKEN, null, "get", new RequestParams(),
                (code, body, id) -> held[0] = String.valueOf(body), "getUserInfo");
        waitFor(() -> held[0] != null);
        // Each edited field must appear in the raw JSON of the stored profile, matched as exact
        // text.
        for (String field : new String[]{"\"fullName\":\"熊爸爸\"", "\"gender\":\"男\"",
                "\"myHome\":\"北京市北京市东城区建国路1号\"", "\"headImageUrl\":\"" + head + "\""}) {
            // The whole body is the failure message, so a mismatch shows what came back.
            assertTrue(held[0], held[0].contains(field));
        }

        info.finish();
        // Resuming main after the info screen closes is when the Mine tab is expected to show the
        // new profile.
        main.resume();
        waitFor(() -> findText(mine, "熊爸爸") != null);
        assertNotNull(findText(mine, "我的收藏"));
        // With a complete profile the edit prompt is hidden and the gender view is shown.
        assertEquals(View.GONE, main.get().findViewById(R.id.go_editor).getVisibility());
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.sex).getVisibility());
    }
}
