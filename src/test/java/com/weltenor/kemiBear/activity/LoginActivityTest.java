/*
 * Logs in through the app's screens against the test backend and checks what a login leaves
 * behind. One test goes from MainActivity's third bottom tab to LoginActivity and reads the
 * UserInfo preferences afterwards. The other walks the form's local checks one rule at a time,
 * ending with a password the backend refuses.
 */
package com.weltenor.kemiBear.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.view.View;

import com.weltenor.kemiBear.AppTestCase;
import com.weltenor.kemiBear.R;
import com.weltenor.kemiBear.base.BaseSharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Login from the Mine tab: the token and profile are stored and the tab shows the user. */
public class LoginActivityTest extends AppTestCase {

    @Before
    public void grantDeviceId() {
        // Robolectric's application lacks this permission until it is granted, so it is granted
        // before every test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_PHONE_STATE");
    }

    private static SharedPreferences prefs() {
        // Builds a new wrapper on each call, so each assertion reads what was last written.
        return new BaseSharedPreferences(RuntimeEnvironment.getApplication(), BaseSharedPreferences.UserInfo).mSharedPreferences;
    }

    @Test
    public void logsInFromMineTabAndShowsUser() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        final View root = main.get().getWindow().getDecorView();
        click(main.get(), R.id.ll_main_toolbar_menu_2);
        waitFor(() -> main.get().findViewById(R.id.go_login) != null);
        click(main.get(), R.id.go_login);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next(main.get(), LoginActivity.class)).setup().get();
        type(login, R.id.username, PHONE);
        type(login, R.id.password, "123456");
        click(login, R.id.login);
        waitFor(login::isFinishing);
        // A missing token reads as the empty default and fails here with length 0.
        assertEquals(32, prefs().getString(BaseSharedPreferences.COOKIE, "").length());
        assertEquals(PHONE, prefs().getString("mobile", ""));

        // The signed-in name is only expected after this pause and resume of the main screen.
        main.pause().resume();
        waitFor(() -> findText(root, "小熊妈妈") != null);
        assertEquals(View.GONE, main.get().findViewById(R.id.go_login).getVisibility());
    }

    @Test
    public void formChecksAndWrongPassword() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Each submit fixes only the previous failure, so each toast names the first rule still
        // broken.
        click(login, R.id.login);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.username, PHONE);
        click(login, R.id.login);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // Five characters is one short. The next password has seven, so it passes the length rule
        // and fails only on its space.
        type(login, R.id.password, "12345");
        click(login, R.id.login);
        assertEquals("密码长度至少6位", ShadowToast.getTextOfLatestToast());
        type(login, R.id.password, "123 456");
        click(login, R.id.login);
        assertEquals("密码不能包含空格", ShadowToast.getTextOfLatestToast());

        // This password passes every local rule, so the rejection comes from the backend and no
        // token may be stored.
        type(login, R.id.password, "654321");
        click(login, R.id.login);
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertEquals("", prefs().getString(BaseSharedPreferences.COOKIE, ""));
    }
}
