/*
 * Stand-in written from the app's calls (SplashActivity, LoginFragment, RegisterFragment, SettingFragment); it
 * replaces the Umeng SDK (com.umeng.umsdk common + share), the sign-in service through WeChat. The user allows
 * it in WeChat, and sign-in hands the app the profile of the phone's own WeChat account.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * The outcome of UMShareAPI.getPlatformInfo.
 */
public interface UMAuthListener {
    /** The action code of UMShareAPI.getPlatformInfo. */
    int ACTION_GET_PROFILE = 2;

    void onStart(SHARE_MEDIA platform);

    void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);

    void onError(SHARE_MEDIA platform, int action, Throwable t);

    void onCancel(SHARE_MEDIA platform, int action);
}
