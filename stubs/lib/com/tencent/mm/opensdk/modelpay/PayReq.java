/*
 * Stand-in written from the app's calls (WalletInvestFragment, PaySeleteDialogFragment); it replaces the WeChat
 * open SDK (com.tencent.mm.opensdk:wechat-sdk-android), the WeChat payment service. The WeChat app cannot be
 * reached here: it is never installed and no request is sent, so nothing is ever paid.
 */
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/**
 * A payment request; the fields come unchanged from the server's order.
 */
public class PayReq extends BaseReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
    public String extData;
}
