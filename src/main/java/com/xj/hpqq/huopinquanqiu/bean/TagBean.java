package com.xj.hpqq.huopinquanqiu.bean;

/**
 * One spec option in the choose-spec popups, built locally (no endpoint).
 */
public class TagBean {
    private String desc;
    /**
     * In the FlowTagLayout popups 0 is free and 1 sold out; in the SkuAdapter popup 0 is chosen,
     * 1 free and 2 sold out.
     */
    private int tag;
    /**
     * 1 marks the chosen option.
     */
    private int checkTag;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public int getCheckTag() {
        return checkTag;
    }

    public void setCheckTag(int checkTag) {
        this.checkTag = checkTag;
    }
}
