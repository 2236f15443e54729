/*
 * Stand-in written from the app's calls (SplashActivity, LoginFragment, RegisterFragment, SettingFragment); it
 * replaces the Umeng SDK (com.umeng.umsdk common + share), the sign-in service through WeChat. The user allows
 * it in WeChat, and sign-in hands the app the profile of the phone's own WeChat account.
 */
package com.umeng.commonsdk;

import android.content.Context;

/**
 * Umeng start-up. The statistics and push services are not part of this stand-in, so there is nothing to start.
 */
public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private UMConfigure() {
    }

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
    }
}
