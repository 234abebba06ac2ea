package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app). Billing is not rebuilt: payV2 always answers
 * unpaid (resultStatus "6001", the payment was left unfinished). Only tests may replace its answer (the field
 * answer); no main code assigns it.
 */
public class PayTask {
    /** What payV2 answers: unpaid. Only tests assign it. */
    public static Map<String, String> answer = unpaid();

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        return new HashMap<>(answer);
    }

    private static Map<String, String> unpaid() {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "未支付");
        return result;
    }
}
