/*
 * Covers registering through the register screen, where the field and city pickers must both be
 * set before the submit button enables. It then covers resetting a forgotten password from the
 * log-in screen. The refusal tests walk the checks in the order the app applies them, changing one
 * input at a time. They also check through the server's store that nothing was registered or
 * changed.
 */
package com.evsavia.nclr.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evsavia.nclr.activity.MainActivity;
import com.evsavia.nclr.activity.login.LoginActivity;
import com.evsavia.nclr.activity.login.RegisterActivity;

import org.junit.Test;

/** Register (field picker, city picker), then log in; reset a forgotten password. */
public class RegisterTest extends AccountAppTest {
    /**
     * Distinct from the other test classes' phones.
     */
    private static final String PHONE = "13922220002";

    /** The register screen with everything but the protocol box filled in as a user does; the city or the field last. */
    private void fillRegisterForm(String phone, String password, String again, boolean fieldLast) {
        openLogIn();
        device.tap("ll_to_r");
        // The register screen opens under a privacy notice that has to be closed before its fields
        // take input.
        device.tap("tv_close"); // the privacy notice the register screen shows
        device.type("et_phone", phone);
        device.tap("tv_send_sms");
        // The code the server stored when tv_send_sms was tapped on this screen.
        device.type("et_sms", String.valueOf(store.lastSmsCode(phone, "0")));
        device.type("et_pw", password);
        device.type("et_pw_regis", again);
        device.tap("ll_nan");
        if (fieldLast) {
            // Confirming the city picker untouched takes its starting city, which
            // registerThenLogIn later finds as 上海市.
            device.tap("ll_city");
            device.tap("完成");
            // With only the city set, the button stays disabled: both pickers are required.
            assertFalse(device.find("tv_login_or_register").isEnabled()); // no field yet
        }
        // The field picker goes three levels deep and is confirmed with tv_ok.
        device.tap("ll_ly");
        device.tap("开发");
        device.tap("软件开发");
        device.tap("移动应用");
        device.tap("tv_ok");
        if (!fieldLast) {
            // The mirror case: a field alone does not enable the button either.
            assertFalse(device.find("tv_login_or_register").isEnabled()); // no city yet
            device.tap("ll_city");
            device.tap("完成");
        }
    }

    @Test
    public void registerThenLogIn() throws Exception {
        fillRegisterForm(PHONE, "reg12345", "reg12345", true);
        device.tap("cb_select");
        device.tap("tv_login_or_register");
        // A successful register leaves the user on the log-in screen, not logged in.
        assertTrue(device.describe(), device.top() instanceof LoginActivity);

        device.type("et_email", PHONE);
        device.type("et_pw", "reg12345");
        // The log-in screen has its own agreement box, which must be ticked again.
        device.tap("cb_select");
        device.tap("tv_login_or_register");
        assertLoggedInAs(PHONE);
        device.tap("tv_tab_me");
        device.tap("img_setting"); // the field and city picked are the account's
        String settings = device.describe();
        // The settings screen shows the field and city picked on the register screen, so the
        // server stored them with the account.
        assertTrue(settings, settings.contains("#tv_ly \"移动应用\"") && settings.contains("#tv_address \"上海市\""));
    }

    @Test
    public void registerRefusesBadInput() throws Exception {
        fillRegisterForm(PHONE, "reg12345", "reg54321", false);
        // The button enables once every field is filled, although the passwords differ and the box
        // is unticked; those are checked only on tap.
        assertTrue(device.find("tv_login_or_register").isEnabled());
        device.tap("tv_login_or_register");
        assertEquals("请仔细阅读并同意，用户协议和隐私政策", toast());
        device.tap("cb_select");
        device.tap("tv_login_or_register");
        // Consent passes, and the password mismatch is the next check.
        assertEquals("两次密码输入不一致", toast());
        device.type("et_pw_regis", "reg12345");
        // Passwords now match; a code sure to differ from the sent one trips the code check.
        device.type("et_sms", store.lastSmsCode(PHONE, "0").equals("000000") ? "000001" : "000000");
        device.tap("tv_login_or_register");
        assertEquals("验证码错误", toast());
        // A seven-digit phone trips the number check.
        device.type("et_phone", "1392222");
        device.tap("tv_login_or_register");
        assertEquals("请输入正确的手机号码", toast());
        assertTrue(device.top() instanceof RegisterActivity);
        // None of these attempts registered the phone: the store knows no user for it.
        assertEquals(0, store.userIdByPhone(PHONE));

        // Registering through the API while the form is open makes the phone taken.
        register(PHONE, "reg12345"); // someone registers this phone meanwhile
        device.type("et_phone", PHONE);
        device.tap("tv_login_or_register");
        // This answer comes although the code field still holds a wrong code, so the taken-phone
        // check runs ahead of the code check.
        assertEquals("该手机号已注册", toast());
    }

    @Test
    public void resetForgottenPassword() throws Exception {
        register(PHONE, "old12345");
        openLogIn();
        device.tap("tv_f_pw");
        device.type("et_phone", PHONE);
        device.tap("tv_send_sms");
        device.type("et_sms", store.lastSmsCode(PHONE, "2"));
        device.type("et_pw", "new12345");
        device.type("et_pw_regis", "new12345");
        device.tap("tv_login_or_register");
        // A successful reset returns to the log-in screen rather than logging in.
        assertEquals("操作成功！", toast());
        assertTrue(device.top() instanceof LoginActivity);

        device.type("et_email", PHONE);
        device.type("et_pw", "old12345");
        device.tap("cb_select");
        device.tap("tv_login_or_register");
        // The old password no longer works.
        assertEquals("账号或密码错误", toast());
        device.type("et_pw", "new12345");
        device.tap("tv_login_or_register");
        assertTrue(device.top() instanceof MainActivity);
        assertLoggedInAs(PHONE);
    }

    @Test
    public void resetRefusesBadInput() throws Exception {
        register(PHONE, "old12345");
        openLogIn();
        device.tap("tv_f_pw");
        device.type("et_phone", "13922220009");
        // The reset form refuses an unknown phone as early as the send-code step.
        device.tap("tv_send_sms");
        assertEquals("该手机号未注册", toast());
        device.type("et_phone", PHONE);
        device.type("et_sms", "123456");
        device.type("et_pw", "new12345");
        device.type("et_pw_regis", "new12346");
        device.tap("tv_login_or_register");
        // The password mismatch is checked before the code.
        assertEquals("请保持两次密码输入一致", toast());
        device.type("et_pw_regis", "new12345");
        device.tap("tv_login_or_register");
        // No code was ever sent for PHONE in this test, so any code typed is wrong.
        assertEquals("验证码错误", toast());
        device.type("et_phone", "1392222");
        device.tap("tv_login_or_register");
        assertEquals("请输入正确的手机号码", toast());
        // A direct log-in with the old password succeeds, so none of the refused attempts changed
        // it.
        String answer = post("api/account/login", "phone=" + PHONE + "&password=old12345&code=&source=0");
        assertTrue(answer, answer.contains("\"code\":200")); // the old password still holds
    }
}
