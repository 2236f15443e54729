package com.evsavia.nclr.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evsavia.nclr.AppTest;
import com.evsavia.nclr.activity.login.LoginActivity;
import com.evsavia.nclr.storage.Preferences;
import com.evsavia.nclr.storage.cache.Cache;

import org.robolectric.shadows.ShadowToast;

/** The account jobs' shared steps: reading toasts and what the app keeps of the session. */
abstract class AccountAppTest extends AppTest {

    /** From the launcher to the log-in screen the "me" tab opens while nobody is logged in. */
    protected void openLogIn() {
        startApp();
        device.tap("tv_tab_me");
        assertTrue(device.describe(), device.top() instanceof LoginActivity);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The token the app keeps is one the server accepts for this phone's account. */
    protected void assertLoggedInAs(String phone) throws Exception {
        assertEquals(String.valueOf(store.userIdByPhone(phone)), Cache.getUserInfo().getUserId());
        assertEquals(phone, Cache.getUserInfo().getPhone());
        String answer = post("api/account/token/update", "token=" + Cache.getAccessToken().getToken());
        assertTrue(answer, answer.contains("\"code\":200"));
    }

    /** Nothing of the session is kept: no user, no token. */
    protected static void assertSignedOut() {
        assertNull(Cache.getAccessToken());
        assertEquals("", Preferences.getString("user_tokenc_key", ""));
        assertTrue(android.text.TextUtils.isEmpty(Cache.getUserInfo().getUserId()));
    }
}
