/*
 * Covers a password reset by SMS code, started from the login screen. The reset screen is opened
 * for a result. After it finishes, its result code and intent are fed back to the login screen by
 * hand, which puts the phone number into the username field. The old password is then refused and
 * the new one signs in. A second test checks the refusals for an unregistered phone and for a
 * wrong code.
 */
package com.weltenor.kemiBear.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.weltenor.kemiBear.AppTestCase;
import com.weltenor.kemiBear.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** A forgotten password reset by SMS code: the new one logs in, the old one no longer does. */
public class ForgetPasswordActivityTest extends AppTestCase {

    @Test
    public void resetsPasswordWithSmsCode() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_PHONE_STATE");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.forget_password);
        ShadowActivity.IntentForResult next = shadowOf(login).getNextStartedActivityForResult();
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class, next.intent).setup().get();

        // The toast is checked without waiting, so the empty-field check happens before any
        // request is sent.
        click(forget, R.id.login);
        assertEquals("请输入完整信息！", ShadowToast.getTextOfLatestToast());

        type(forget, R.id.phone, PHONE);
        click(forget, R.id.getcode_btn);
        final TextView codeButton = (TextView) forget.findViewById(R.id.getcode_btn);
        // The button text becomes a countdown only after the code request is accepted; once it
        // does, the backend holds a code for this phone.
        waitFor(() -> codeButton.getText().toString().endsWith("秒后重发"));
        // The test backend exposes the code it issued for this phone, so the test can type the
        // right one.
        type(forget, R.id.verification_code, backend.smsCode(PHONE));
        type(forget, R.id.password, "abc123");
        click(forget, R.id.login);
        waitFor(forget::isFinishing);
        assertEquals("修改成功，请登录！", ShadowToast.getTextOfLatestToast());

        // Robolectric does not deliver activity results by itself, so the reset screen's result is
        // passed to the login screen here.
        shadowOf(login).receiveResult(next.intent, shadowOf(forget).getResultCode(), shadowOf(forget).getResultIntent());
        assertEquals(PHONE, ((EditText) login.findViewById(R.id.username)).getText().toString());
        type(login, R.id.password, "123456");
        click(login, R.id.login);
        // 123456 is the password from before the reset, and it must now be refused.
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(login, R.id.password, "abc123");
        click(login, R.id.login);
        waitFor(login::isFinishing);
    }

    @Test
    public void refusesUnknownPhoneAndWrongCode() throws Exception {
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        // A number that has no account on the backend.
        type(forget, R.id.phone, "13700000001");
        click(forget, R.id.getcode_btn);
        waitFor(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));

        type(forget, R.id.phone, PHONE);
        // Any code other than the one issued is refused.
        type(forget, R.id.verification_code, "000000");
        type(forget, R.id.password, "abc123");
        click(forget, R.id.login);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
    }
}
