/*
 * Holds the five values the server returns for starting a WeChat payment. All are strings with
 * getters only, so they are read exactly as returned.
 */
package com.xj.hpqq.huopinquanqiu.bean;

/**
 * The WeChat pay parameters (Payment/GetWxJsApiParam) that fill a PayReq.
 */
public class WXPayBean {
    private String noncestr;
    private String partnerid;
    private String prepayid;
    /**
     * Kept as text; nothing here parses it into a number.
     */
    private String timestamp;
    private String sign;

    public String getNoncestr() {
        return noncestr;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
