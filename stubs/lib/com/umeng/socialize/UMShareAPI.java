/*
 * Stand-in written from the app's calls (SplashActivity, LoginFragment, RegisterFragment, SettingFragment); it
 * replaces the Umeng SDK (com.umeng.umsdk common + share), the sign-in service through WeChat. WeChat
 * authorisation is not available here: sign-in always ends in UMAuthListener.onError.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Sign-in with a platform account (WeChat). The WeChat app and servers cannot be reached here, so every request
 * is answered with onStart and then onError, on the caller's thread.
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
        String reason = PlatformConfig.getWeixinId() == null
                ? "未配置微信 (WeChat is not configured: PlatformConfig.setWeixin was not called)"
                : "微信授权不可用 (WeChat authorisation is not available here)";
        listener.onError(platform, UMAuthListener.ACTION_GET_PROFILE, new UnsupportedOperationException(reason));
    }

    /**
     * Nothing is held per activity, so there is nothing to release.
     */
    public void release() {
    }
}
