/*
 * Stand-in written from the app's calls (SplashActivity, LoginFragment, RegisterFragment, SettingFragment); it
 * replaces the Umeng SDK (com.umeng.umsdk common + share), the sign-in service through WeChat. The user allows
 * it in WeChat, and sign-in hands the app the profile of the phone's own WeChat account.
 */
package com.umeng.socialize.bean;

/**
 * The platforms a user can sign in with.
 */
public enum SHARE_MEDIA {
    WEIXIN
}
