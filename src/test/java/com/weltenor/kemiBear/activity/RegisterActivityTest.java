/*
 * Exercises registration and its checks. The first test goes from login to register through
 * startActivityForResult and asks for an SMS code. It reads that code back from the test backend,
 * registers, returns the result to LoginActivity and logs in with the new account. The second test
 * walks the form's local checks in the order the screen applies them, then two refusals from the
 * server. The third stops the backend to check that the progress dialog closes and the form stays
 * open.
 */
package com.weltenor.kemiBear.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.weltenor.kemiBear.AppTestCase;
import com.weltenor.kemiBear.R;

import backend.Backend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Registration: an SMS code, the new account, and the phone handed back to the login form. */
public class RegisterActivityTest extends AppTestCase {

    @Test
    public void registersWithSmsCodeAndLogsIn() throws Exception {
        // The permission is granted before the login screen is built, so that screen starts with
        // it already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_PHONE_STATE");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.go_register);
        // The request intent is kept so the register screen's result can be delivered back to
        // login below.
        ShadowActivity.IntentForResult next = shadowOf(login).getNextStartedActivityForResult();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, next.intent).setup().get();

        // With the phone field still empty, asking for a code is refused locally, before any
        // request.
        click(register, R.id.getcode_btn);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());

        type(register, R.id.phone, "13700000001");
        click(register, R.id.getcode_btn);
        final TextView codeButton = (TextView) register.findViewById(R.id.getcode_btn);
        // The countdown label appears only once the code request has succeeded, so it marks the
        // code as sent.
        waitFor(() -> codeButton.getText().toString().endsWith("秒后重发"));
        // smsCode reads back the code the backend issued to this number.
        type(register, R.id.verification_code, backend.smsCode("13700000001"));
        type(register, R.id.password, "abc123");
        click(register, R.id.go_register);
        waitFor(register::isFinishing);
        assertEquals("注册成功，请登录！", ShadowToast.getTextOfLatestToast());
        // 200 is the result code the register screen sets on success.
        assertEquals(200, shadowOf(register).getResultCode());

        // receiveResult delivers the result to login as onActivityResult would, which fills the
        // username field with the new phone.
        shadowOf(login).receiveResult(next.intent, shadowOf(register).getResultCode(), shadowOf(register).getResultIntent());
        assertEquals("13700000001", ((EditText) login.findViewById(R.id.username)).getText().toString());
        type(login, R.id.password, "abc123");
        click(login, R.id.login);
        waitFor(login::isFinishing);
    }

    @Test
    public void formChecksAndServerRefusals() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // All fields empty gives the first check's message.
        click(register, R.id.go_register);
        assertEquals("请输入完整信息", ShadowToast.getTextOfLatestToast());

        // A 10-digit phone with a 5-character password reports the password length, so length is
        // checked before the phone format.
        type(register, R.id.phone, "1370000000");
        type(register, R.id.verification_code, "123456");
        type(register, R.id.password, "abc12");
        click(register, R.id.go_register);
        assertEquals("密码长度至少6位", ShadowToast.getTextOfLatestToast());
        // At 7 characters the length passes, and the phone error now shows ahead of the space
        // error. The space is reported only after the phone is fixed, so the phone format comes
        // before the space check.
        type(register, R.id.password, "abc 123");
        click(register, R.id.go_register);
        assertEquals("请输入正确的的手机号码", ShadowToast.getTextOfLatestToast());
        type(register, R.id.phone, "13700000001");
        click(register, R.id.go_register);
        assertEquals("密码不能包含空格", ShadowToast.getTextOfLatestToast());
        type(register, R.id.password, "abc123");
        // A 5-digit code fails last, after phone and password are both valid.
        type(register, R.id.verification_code, "12345");
        click(register, R.id.go_register);
        assertEquals("请输入6位验证码", ShadowToast.getTextOfLatestToast());

        // a code that was never sent, then a phone that already has an account
        type(register, R.id.verification_code, "000000");
        click(register, R.id.go_register);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // PHONE already has an account, so the code request itself is refused by the server.
        type(register, R.id.phone, PHONE);
        click(register, R.id.getcode_btn);
        waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A register request that fails (the backend down) closes the progress dialog; the form stays. */
    @Test
    public void failedRegisterClosesTheDialog() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.phone, "13700000001");
        type(register, R.id.verification_code, "123456");
        type(register, R.id.password, "abc123");
        // The backend is stopped only after the form is valid, so the request gets past the local
        // checks and fails on the network.
        backend.stop();
        try {
            click(register, R.id.go_register);
            assertNotNull(ShadowDialog.getLatestDialog());
            answered();
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            // A failed request leaves the screen open with the form as typed.
            assertFalse(register.isFinishing());
        } finally {
            backend = Backend.start();
        }
    }
}
