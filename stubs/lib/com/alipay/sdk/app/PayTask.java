/*
 * Stand-in written from the app's calls (MemberFragment, WalletInvestFragment, PaySeleteDialogFragment); it
 * replaces the Alipay SDK (com.alipay.sdk:alipaysdk-android), the Alipay payment service. Neither the Alipay app
 * nor its servers can be reached here, so every payment ends unpaid.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Pays an order with Alipay.
 */
public class PayTask {
    /** Alipay's status for a payment the user did not complete. */
    private static final String STATUS_NOT_PAID = "6001";

    public PayTask(Activity activity) {
    }

    /**
     * @return the result map (resultStatus, result, memo); resultStatus is always "6001" (not paid)
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", STATUS_NOT_PAID);
        result.put("result", "");
        result.put("memo", "支付宝支付服务在此不可用，未付款 (the Alipay payment service is not available here; not paid)");
        return result;
    }
}
