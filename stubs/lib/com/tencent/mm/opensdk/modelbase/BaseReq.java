/*
 * Stand-in written from the app's calls (WalletInvestFragment, PaySeleteDialogFragment); it replaces the WeChat
 * open SDK (com.tencent.mm.opensdk:wechat-sdk-android), the WeChat payment service. The WeChat app cannot be
 * reached here: it is never installed and no request is sent, so nothing is ever paid.
 */
package com.tencent.mm.opensdk.modelbase;

/**
 * A request to the WeChat app.
 */
public abstract class BaseReq {
}
