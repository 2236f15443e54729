/*
 * Stand-in written from the app's calls (WalletInvestFragment, PaySeleteDialogFragment); it replaces the WeChat
 * open SDK (com.tencent.mm.opensdk:wechat-sdk-android), the WeChat payment service. The WeChat app cannot be
 * reached here: it is never installed and no request is sent, so nothing is ever paid.
 */
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/**
 * The link to the WeChat app.
 */
public interface IWXAPI {
    boolean isWXAppInstalled();

    /**
     * @return true if the request was handed to the WeChat app
     */
    boolean sendReq(BaseReq req);
}
