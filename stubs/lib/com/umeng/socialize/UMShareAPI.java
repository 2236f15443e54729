/*
 * Stand-in written from the app's calls (SplashActivity, LoginFragment, RegisterFragment, SettingFragment); it
 * replaces the Umeng SDK (com.umeng.umsdk common + share), the sign-in service through WeChat. The user allows
 * it in WeChat, and sign-in hands the app the profile of the phone's own WeChat account.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * Sign-in with a platform account (WeChat). The phone holds one WeChat account and its user allows the app, so a
 * request is answered with onStart and then onComplete with that account's profile, on the caller's thread; before
 * PlatformConfig.setWeixin it ends in onError.
 */
public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        if (PlatformConfig.getWeixinId() == null) {
            listener.onError(platform, UMAuthListener.ACTION_GET_PROFILE, new UnsupportedOperationException(
                    "未配置微信 (WeChat is not configured: PlatformConfig.setWeixin was not called)"));
            return;
        }
        // the phone's WeChat account: its openid for this app, nickname, gender (1 male) and avatar (none set)
        Map<String, String> profile = new HashMap<>();
        profile.put("openid", "wx-openid-5521");
        profile.put("name", "微信用户小周");
        profile.put("gender", "1");
        profile.put("iconurl", "");
        listener.onComplete(platform, UMAuthListener.ACTION_GET_PROFILE, profile);
    }

    /**
     * Nothing is held per activity, so there is nothing to release.
     */
    public void release() {
    }
}
