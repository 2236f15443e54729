/*
 * Stand-in written from the app's calls (SplashActivity, LoginFragment, RegisterFragment, SettingFragment); it
 * replaces the Umeng SDK (com.umeng.umsdk common + share), the sign-in service through WeChat. The user allows
 * it in WeChat, and sign-in hands the app the profile of the phone's own WeChat account.
 */
package com.umeng.socialize;

/**
 * The app's identity on each sign-in platform.
 */
public class PlatformConfig {
    private static String weixinId;

    private PlatformConfig() {
    }

    public static void setWeixin(String id, String secret) {
        weixinId = id;
    }

    /** The WeChat app id given to setWeixin, null before. */
    static String getWeixinId() {
        return weixinId;
    }
}
