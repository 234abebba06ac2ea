/*
 * Holds one brand record as private fields with plain getters and setters that store values
 * unchecked. Unset ints read 0, booleans false and strings null.
 */
package com.xj.hpqq.huopinquanqiu.bean;

public class BrandBean {
    private String BrandName;
    private boolean IsDisplay;
    private int DisplayOrder;
    private String PicUrl;
    private String Description;
    private int Type;
    private boolean DontShowName;
    private boolean IsHot;
    private int Id;
    private String AddTime;
    private boolean Delstatus;

    public String getBrandName() {
        return BrandName;
    }

    /**
     * The parameter differs from the field only by case, which is why the assignment needs no
     * this. Renaming the parameter to BrandName would assign it to itself and leave the field
     * unchanged.
     */
    public void setBrandName(String brandName) {
        BrandName = brandName;
    }

    /**
     * Because the getter is named isIsDisplay, JavaBeans introspection sees a property called
     * isDisplay rather than display. Tools that match by property name depend on this spelling.
     */
    public boolean isIsDisplay() {
        return IsDisplay;
    }

    public void setIsDisplay(boolean isDisplay) {
        IsDisplay = isDisplay;
    }

    public int getDisplayOrder() {
        return DisplayOrder;
    }

    public void setDisplayOrder(int displayOrder) {
        DisplayOrder = displayOrder;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public void setPicUrl(String picUrl) {
        PicUrl = picUrl;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public boolean isDontShowName() {
        return DontShowName;
    }

    public void setDontShowName(boolean dontShowName) {
        DontShowName = dontShowName;
    }

    /**
     * This follows the same doubled-is pattern as isIsDisplay, so the bean property is isHot.
     */
    public boolean isIsHot() {
        return IsHot;
    }

    public void setIsHot(boolean isHot) {
        IsHot = isHot;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getAddTime() {
        return AddTime;
    }

    public void setAddTime(String addTime) {
        AddTime = addTime;
    }

    public boolean isDelstatus() {
        return Delstatus;
    }

    public void setDelstatus(boolean delstatus) {
        Delstatus = delstatus;
    }
}
