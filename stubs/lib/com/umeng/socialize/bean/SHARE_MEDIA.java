/*
 * Stand-in written from the app's calls (SplashActivity, LoginFragment, RegisterFragment, SettingFragment); it
 * replaces the Umeng SDK (com.umeng.umsdk common + share), the sign-in service through WeChat. WeChat
 * authorisation is not available here: sign-in always ends in UMAuthListener.onError.
 */
package com.umeng.socialize.bean;

/**
 * The platforms a user can sign in with.
 */
public enum SHARE_MEDIA {
    WEIXIN
}
