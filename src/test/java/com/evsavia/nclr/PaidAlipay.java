package com.evsavia.nclr;

import com.alipay.sdk.app.PayTask;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.HashMap;
import java.util.Map;

/**
 * Test-only: an Alipay that pays. The buyer pays the order, Alipay gives the stand-in server its notice of
 * payment and answers "9000" to the app. Only tests that name this shadow pay:
 * {@code @Config(shadows = PaidAlipay.class, instrumentedPackages = "com.alipay.sdk.app")}.
 */
@Implements(PayTask.class)
public class PaidAlipay {

    @Implementation
    protected Map<String, String> payV2(String orderInfo, boolean showLoading) {
        String outTradeNo = "";
        for (String pair : orderInfo.split("&")) {
            if (pair.startsWith("out_trade_no=")) {
                outTradeNo = pair.substring("out_trade_no=".length());
            }
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", AppTest.currentStore.paymentNotified(outTradeNo) ? "9000" : "4000");
        result.put("result", "{\"out_trade_no\":\"" + outTradeNo + "\"}");
        result.put("memo", "");
        return result;
    }
}
