package com.evsavia.nclr.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evsavia.nclr.AppTest;
import com.evsavia.nclr.activity.MainActivity;
import com.evsavia.nclr.activity.login.LoginActivity;
import com.evsavia.nclr.bean.AccessToken;
import com.evsavia.nclr.storage.cache.Cache;
import com.evsavia.nclr.utils.UserUtils;

import org.junit.Test;

/** The login state that UserUtils reads from Cache, and what Cache.clear() keeps. */
public class SessionTest extends AppTest {

    @Test
    public void loginGateOpensLoginUntilCacheHoldsUserAndToken() throws Exception {
        String id = register("13800000011", "abc12345");
        startApp();
        // logged out: the gate opens the login screen and tells the caller to stop
        assertTrue(UserUtils.isAlreadyLoginByToken());
        device.settle();
        assertTrue(device.describe(), device.top() instanceof LoginActivity);
        device.back();

        logIn("13800000011", "abc12345"); // the login screen stores the user and the token in Cache
        assertEquals(id, Cache.getUserInfo().getUserId());
        assertFalse(UserUtils.isAlreadyLoginByToken());
        device.settle();
        assertTrue(device.top() instanceof MainActivity);

        AccessToken token = Cache.getAccessToken();
        Cache.clear();
        assertTrue(UserUtils.isAlreadyLoginByToken());
        // a token alone, with no cached user, is no login
        Cache.addAccessToken(token);
        assertTrue(UserUtils.isAlreadyLoginByToken());
    }
}
