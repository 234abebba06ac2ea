/*
 * Pairs a title string with a type string.
 */
package com.xj.hpqq.huopinquanqiu.bean;

public class DescPopupwindowBean {
    private String descTitle;
    private String descType;

    /**
     * Declaring this constructor removes Java's implicit no-argument one, so every instance must
     * be built with both values, either of which may be null.
     */
    public DescPopupwindowBean(String descTitle, String descType) {
        this.descTitle = descTitle;
        this.descType = descType;
    }

    public String getDescTitle() {
        return descTitle;
    }

    public void setDescTitle(String descTitle) {
        this.descTitle = descTitle;
    }

    public String getDescType() {
        return descType;
    }

    public void setDescType(String descType) {
        this.descType = descType;
    }
}
