/*
 * Stand-in for the Alipay payment SDK (com.alipay.sdk.app): billing. No Alipay client or gateway is
 * reached from here, so a payment never goes through: payV2 answers resultStatus "4000" (payment
 * failed) and nothing is paid.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", "Alipay is not available on this device; nothing was paid.");
        return result;
    }
}
