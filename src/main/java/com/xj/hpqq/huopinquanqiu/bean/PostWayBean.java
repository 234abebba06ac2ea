/*
 * Holds one delivery option for display: a tag that marks the choice, a label, a price and a
 * description.
 */
package com.xj.hpqq.huopinquanqiu.bean;

/**
 * One delivery option as PostWayChoseAdapter shows it. tag 1 marks the chosen one.
 */
public class PostWayBean {
    /**
     * Nothing here limits it to 0 and 1.
     */
    private int tag;
    private String postDesc;
    private double money;
    private String desc;

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public String getPostDesc() {
        return postDesc;
    }

    public void setPostDesc(String postDesc) {
        this.postDesc = postDesc;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    /**
     * desc has no setter, and nothing in this class assigns it.
     */
    public String getDesc() {
        return desc;
    }
}
