/*
 * Drives the log-in screen's three ways in: password, SMS code, and WeChat. Most tests first
 * register the account through the server so it exists before the app starts. Each test then taps
 * and types through the device and checks the toast shown, the activity on top, and what the app
 * keeps of the session.
 */
package com.evsavia.nclr.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evsavia.nclr.R;
import com.evsavia.nclr.activity.MainActivity;
import com.evsavia.nclr.activity.login.BindPhoneFragment;
import com.evsavia.nclr.activity.login.LoginActivity;
import com.evsavia.nclr.storage.cache.Cache;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Log in with phone and password, with an SMS code, with WeChat (binding a phone on first use). */
public class LogInTest extends AccountAppTest {
    /**
     * Other numbers in these tests are this one with a digit changed or dropped, so they are
     * unregistered or malformed.
     */
    private static final String PHONE = "13911110001";
    private static final String PASSWORD = "pass1234";

    /**
     * Reads the message from the app's own string resources, so the assertion follows the app's
     * wording.
     */
    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void logInWithPhoneAndPassword() throws Exception {
        register(PHONE, PASSWORD);
        startApp();
        logIn(PHONE, PASSWORD);
        assertLoggedInAs(PHONE);
        device.tap("tv_tab_me");
        // describe() quotes each view's text, so the quoted phone matches a view whose whole text
        // is the number.
        assertTrue(device.describe(), device.describe().contains("\"" + PHONE + "\""));
    }

    @Test
    public void passwordLogInRefusesBadInput() throws Exception {
        register(PHONE, PASSWORD);
        openLogIn();
        assertFalse(device.find("tv_login_or_register").isEnabled()); // blank fields
        device.type("et_email", PHONE);
        device.type("et_pw", PASSWORD);
        // The agreement box is still unticked, and that refusal comes before any check on the
        // number or the password.
        device.tap("tv_login_or_register");
        assertEquals("请仔细阅读并同意，用户协议和隐私政策", toast());
        device.tap("cb_select");
        // Ten digits, one short, is refused before the server is asked.
        device.type("et_email", "1391111000");
        device.tap("tv_login_or_register");
        assertEquals(text(R.string.login_num_error), toast());
        device.type("et_email", PHONE);
        device.type("et_pw", "pass12345");
        device.tap("tv_login_or_register");
        assertEquals("账号或密码错误", toast());
        // The password is still the wrong one, yet an unknown phone gets its own answer rather
        // than the wrong-credentials one.
        device.type("et_email", "13911110009");
        device.tap("tv_login_or_register");
        assertEquals("该手机号未注册", toast());
        assertTrue(device.top() instanceof LoginActivity);
        // Every refusal left the app on the log-in screen with no token cached.
        assertNull(Cache.getAccessToken());
    }

    @Test
    public void logInWithSmsCode() throws Exception {
        register(PHONE, PASSWORD);
        openLogIn();
        // tv_tab2 switches the screen to the SMS-code form.
        device.tap("tv_tab2");
        device.type("et_phone", PHONE);
        device.tap("tv_send_sms");
        // The code the server stored for this phone when tv_send_sms was tapped.
        device.type("et_sms", store.lastSmsCode(PHONE, "1"));
        device.tap("cb_select");
        device.tap("tv_login_or_register");
        assertTrue(device.describe(), device.top() instanceof MainActivity);
        assertLoggedInAs(PHONE);
    }

    @Test
    public void smsLogInRefusesBadInput() throws Exception {
        register(PHONE, PASSWORD);
        openLogIn();
        device.tap("tv_tab2");
        device.tap("cb_select");
        // Without a phone the button keeps its label, meaning no countdown started and no code was
        // sent.
        device.tap("tv_send_sms"); // no phone: nothing is sent
        assertEquals("获取验证码", ((android.widget.TextView) device.find("tv_send_sms")).getText().toString());
        device.type("et_phone", PHONE);
        device.tap("tv_send_sms");
        String code = store.lastSmsCode(PHONE, "1");
        // Picks a six-digit code that surely differs from the one sent.
        device.type("et_sms", code.equals("000000") ? "000001" : "000000");
        device.tap("tv_login_or_register");
        assertEquals("验证码错误", toast());
        // The code check passed its turn; a six-digit number now trips the number check.
        device.type("et_phone", "139111");
        device.tap("tv_login_or_register");
        assertEquals(text(R.string.login_num_error), toast());
        assertTrue(device.top() instanceof LoginActivity);
        assertNull(Cache.getAccessToken());
    }

    /** The phone's WeChat: the server asks for a phone the first time and knows the WeChat after. */
    @Test
    public void firstWeChatLogInBindsAPhone() throws Exception {
        // No account is registered, so the server does not know this WeChat and asks for a phone.
        openLogIn();
        device.tap("iv_wechat_login");
        // The WeChat button refuses with its own consent wording, which differs from the password
        // form's.
        assertEquals("请仔细阅读用户注册协议和隐私政策", toast());
        device.tap("cb_select");
        device.tap("iv_wechat_login");
        assertTrue(device.describe(), device.describe().contains(BindPhoneFragment.class.getSimpleName()));
        // A malformed phone is refused before the code is checked.
        device.type("et_phone", "1391111");
        device.type("et_sms", "123456");
        device.tap("tv_login_or_register");
        assertEquals(text(R.string.login_num_error), toast());
        device.type("et_phone", PHONE);
        device.tap("tv_send_sms");
        device.type("et_sms", store.lastSmsCode(PHONE, "3"));
        device.tap("tv_login_or_register");
        assertTrue(device.describe(), device.top() instanceof MainActivity);
        assertLoggedInAs(PHONE);
        // The account created by the bind takes its nickname from the WeChat profile.
        assertEquals("微信用户小周", Cache.getUserInfo().getNickname());

        // Logs out through the "me" tab's confirm dialog; the next "me" tap opens the log-in
        // screen again, where consent must be ticked anew.
        device.tap("tv_tab_me");
        device.tap("ll_tc");
        device.tap("确定");
        device.tap("tv_tab_me");
        device.tap("cb_select");
        device.tap("iv_wechat_login"); // known WeChat: straight in
        assertTrue(device.describe(), device.top() instanceof MainActivity);
        assertLoggedInAs(PHONE);
    }
}
