package com.evsavia.nclr.account;

import android.app.Activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.HashMap;
import java.util.Map;

/**
 * Test-only: a WeChat that authorises. The user agrees in WeChat and the sign-in service hands the app this WeChat
 * profile. Only tests that name this shadow get past the stand-in's "not available":
 * {@code @Config(shadows = AuthorisedWeChat.class, instrumentedPackages = "com.umeng.socialize")}.
 */
@Implements(UMShareAPI.class)
public class AuthorisedWeChat {
    static final String OPENID = "wx-openid-5521";
    static final String NAME = "微信用户小周";

    @Implementation
    protected void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        Map<String, String> profile = new HashMap<>();
        profile.put("openid", OPENID);
        profile.put("name", NAME);
        profile.put("gender", "1");
        profile.put("iconurl", "");
        profile.put("accessToken", "wx-access-token");
        profile.put("expiration", "7200");
        listener.onStart(platform);
        listener.onComplete(platform, UMAuthListener.ACTION_GET_PROFILE, profile);
    }
}
