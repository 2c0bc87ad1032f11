/*
 * Checks that MainActivity's token check on start drops a stored login the backend does not know.
 * After signing in, the test overwrites the stored cookie with an unknown token through
 * BaseSharedPreferences and starts MainActivity. It then waits for the cookie to be removed and
 * the username blanked, and for the Mine tab to show its login button.
 */
package com.weltenor.kemiBear.activity;

import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;
import android.view.View;

import com.weltenor.kemiBear.AppTestCase;
import com.weltenor.kemiBear.R;
import com.weltenor.kemiBear.base.BaseSharedPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The token check on start: a login the backend no longer knows is dropped. */
public class SessionCheckTest extends AppTestCase {

    @Test
    public void unknownTokenClearsStoredLogin() throws Exception {
        signIn();
        BaseSharedPreferences prefs = new BaseSharedPreferences(RuntimeEnvironment.getApplication(), BaseSharedPreferences.UserInfo);
        // The token is written through the editor opened here, and the editor is closed before
        // MainActivity starts, so the start-up check sees the replaced value.
        prefs.openEditor();
        prefs.editor.putString(BaseSharedPreferences.COOKIE, "token-expired");
        prefs.closeEditor();
        // The raw SharedPreferences are kept to check removal of the key, not just an empty value.
        final SharedPreferences stored = prefs.mSharedPreferences;

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> !stored.contains(BaseSharedPreferences.COOKIE));
        assertEquals("", stored.getString("username", ""));
        click(main, R.id.ll_main_toolbar_menu_2);
        // The login button is polled for by visibility, since it may exist in the tab before it is
        // shown.
        waitFor(() -> main.findViewById(R.id.go_login) != null
                && main.findViewById(R.id.go_login).getVisibility() == View.VISIBLE);
    }
}
