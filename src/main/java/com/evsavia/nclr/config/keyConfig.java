package com.evsavia.nclr.config;

/**
 * Third-party keys.
 */
public final class keyConfig {

    private keyConfig() {
    }

    /**
     * WeChat app id for WXAPIFactory.createWXAPI; the same placeholder SplashActivity gives Umeng.
     */
    public static final String WEIXIN_ID = "YOUR_WEIXIN_APP_ID";
}
