/*
 * Copies three string entries out of a payment result map; a null map or a missing key leaves that
 * field null.
 */
package com.xj.hpqq.huopinquanqiu.util;

import java.util.Map;

/**
 * 支付宝 payV2 的返回结果，resultStatus 为 9000 表示成功
 */
public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
