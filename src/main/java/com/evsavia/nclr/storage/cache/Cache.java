package com.evsavia.nclr.storage.cache;

import android.text.TextUtils;

import com.evsavia.nclr.bean.AccessToken;
import com.evsavia.nclr.bean.UserInfo;
import com.evsavia.nclr.storage.Preferences;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Session data kept in Preferences: the logged-in user (as JSON, with an in-memory copy), the
 * access token (user id under "suer_id_key", token under "user_tokenc_key", the keys the logout
 * paths blank), the search history, the IM user sig and the chat welcome messages. clear() drops
 * the login state (user, token, sig) and keeps the search history.
 */
public final class Cache {

    private static final String KEY_USER_INFO = "user_info_key";
    private static final String KEY_USER_ID = "suer_id_key";
    private static final String KEY_TOKEN = "user_tokenc_key";
    private static final String KEY_SEARCH_LIST = "search_history_key";
    private static final String KEY_TC_IM_SIGN = "tc_im_sign_key";
    private static final String KEY_WELCOME_MSG1 = "welcome_msg1_config";
    private static final String KEY_WELCOME_MSG2 = "welcome_msg2_config";
    /**
     * Most recent search terms kept.
     */
    private static final int MAX_SEARCH_HISTORY = 10;

    private static final Gson GSON = new Gson();
    private static UserInfo sUserInfo;

    private Cache() {
    }

    /**
     * The cached user. Never null: without a logged-in user it is an empty UserInfo (no user id),
     * held in memory so setters on it are kept until addUserInfo stores it.
     */
    public static synchronized UserInfo getUserInfo() {
        if (sUserInfo == null) {
            String json = Preferences.getString(KEY_USER_INFO, "");
            if (!TextUtils.isEmpty(json)) {
                try {
                    sUserInfo = GSON.fromJson(json, UserInfo.class);
                } catch (JsonParseException e) {
                    sUserInfo = null;
                }
            }
            if (sUserInfo == null) {
                sUserInfo = new UserInfo();
            }
        }
        return sUserInfo;
    }

    public static synchronized void addUserInfo(UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        sUserInfo = userInfo;
        Preferences.edit().putString(KEY_USER_INFO, GSON.toJson(userInfo)).commit();
    }

    /**
     * The stored token, or null when no user id and no token are stored.
     */
    public static AccessToken getAccessToken() {
        String userId = Preferences.getString(KEY_USER_ID, "");
        String token = Preferences.getString(KEY_TOKEN, "");
        if (TextUtils.isEmpty(userId) && TextUtils.isEmpty(token)) {
            return null;
        }
        return new AccessToken(userId, token);
    }

    public static void addAccessToken(AccessToken accessToken) {
        if (accessToken == null) {
            return;
        }
        Preferences.edit()
                .putString(KEY_USER_ID, accessToken.getUserId() == null ? "" : accessToken.getUserId())
                .putString(KEY_TOKEN, accessToken.getToken() == null ? "" : accessToken.getToken())
                .commit();
    }

    /**
     * A copy of the search history, most recent first.
     */
    public static synchronized List<String> getSearchList() {
        String json = Preferences.getString(KEY_SEARCH_LIST, "");
        List<String> list = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                list = GSON.fromJson(json, new TypeToken<List<String>>() {
                }.getType());
            } catch (JsonParseException e) {
                list = null;
            }
        }
        return list == null ? new ArrayList<String>() : list;
    }

    /**
     * Puts the term first; an earlier copy of it is removed and the list is cut to the newest ten.
     */
    public static synchronized void addSearchStringToList(String search) {
        if (TextUtils.isEmpty(search)) {
            return;
        }
        List<String> list = getSearchList();
        list.remove(search);
        list.add(0, search);
        while (list.size() > MAX_SEARCH_HISTORY) {
            list.remove(list.size() - 1);
        }
        Preferences.edit().putString(KEY_SEARCH_LIST, GSON.toJson(list)).commit();
    }

    public static synchronized void clearSearchList() {
        Preferences.edit().remove(KEY_SEARCH_LIST).commit();
    }

    public static void addTCIMsign(String sign) {
        Preferences.edit().putString(KEY_TC_IM_SIGN, sign == null ? "" : sign).commit();
    }

    /**
     * The cached IM user sig; "" when none.
     */
    public static String getTCIMsign() {
        return Preferences.getString(KEY_TC_IM_SIGN, "");
    }

    /**
     * Welcome messages shown at the top of a chat; "" when none is configured.
     */
    public static String getWelcomeMsg1Config() {
        return Preferences.getString(KEY_WELCOME_MSG1, "");
    }

    public static String getWelcomeMsg2Config() {
        return Preferences.getString(KEY_WELCOME_MSG2, "");
    }

    /**
     * Logs out locally: forgets the user, the token and the IM sig.
     */
    public static synchronized void clear() {
        sUserInfo = null;
        Preferences.edit()
                .remove(KEY_USER_INFO)
                .remove(KEY_USER_ID)
                .remove(KEY_TOKEN)
                .remove(KEY_TC_IM_SIGN)
                .commit();
    }
}
