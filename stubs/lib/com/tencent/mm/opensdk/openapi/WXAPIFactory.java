/*
 * Stand-in written from the app's calls (WalletInvestFragment, PaySeleteDialogFragment); it replaces the WeChat
 * open SDK (com.tencent.mm.opensdk:wechat-sdk-android), the WeChat payment service. The WeChat app cannot be
 * reached here: it is never installed and no request is sent, so nothing is ever paid.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class WXAPIFactory {

    private WXAPIFactory() {
    }

    /**
     * @return a link that answers as the real SDK does without the WeChat app: not installed, nothing sent
     */
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean isWXAppInstalled() {
                return false;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return false;
            }
        };
    }
}
