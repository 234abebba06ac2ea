/*
 * Holds the signed-in user's WeChat profile; only the nickname, head image address and unionid can
 * be read, and the other fields have no getters.
 */
package com.xj.hpqq.huopinquanqiu.bean;

/**
 * WeChat's sns/userinfo answer for the signed-in user.
 */
public class WeChatUserinfo {
    private String openid;
    private String nickname;
    private int sex;
    private String province;
    private String city;
    private String country;
    private String headimgurl;
    private String unionid;

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getUnionid() {
        return unionid;
    }
}
