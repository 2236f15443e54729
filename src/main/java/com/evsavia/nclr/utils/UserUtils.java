package com.evsavia.nclr.utils;

import android.text.TextUtils;

import com.evsavia.nclr.activity.login.LoginActivity;
import com.evsavia.nclr.application.MyApplication;
import com.evsavia.nclr.bean.AccessToken;
import com.evsavia.nclr.bean.UserInfo;
import com.evsavia.nclr.storage.Preferences;
import com.evsavia.nclr.storage.cache.Cache;
import com.zj.uni.support.im.IMLiveKit;

/**
 * Login state, read from Cache.
 */
public final class UserUtils {

    private UserUtils() {
    }

    /**
     * The login gate used as {@code if (UserUtils.isAlreadyLoginByToken()) return;}: with a token
     * and a cached user it returns false and the action goes on; otherwise it opens LoginActivity
     * and returns true, so the caller stops.
     */
    public static boolean isAlreadyLoginByToken() {
        if (isLogin()) {
            return false;
        }
        LoginActivity.start(MyApplication.getApplication());
        return true;
    }

    /**
     * The cached logged-in user. Never null: with nobody logged in, an empty UserInfo (no user id).
     */
    public static UserInfo getUserInfo() {
        return Cache.getUserInfo();
    }

    /**
     * Forgets the logged-in user: logs out of IM (the next app log-in logs the new user in to IM),
     * the cached token and user and the stored id/token keys.
     */
    public static void logout() {
        IMLiveKit.Companion.getInstance().unInitIM();
        Cache.clear();
        Preferences.edit().putString("suer_id_key", "").putString("user_tokenc_key", "").commit();
    }

    private static boolean isLogin() {
        AccessToken token = Cache.getAccessToken();
        return token != null && !token.isNull() && !TextUtils.isEmpty(Cache.getUserInfo().getUserId());
    }
}
