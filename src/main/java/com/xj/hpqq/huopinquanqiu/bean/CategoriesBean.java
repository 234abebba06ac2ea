/*
 * Holds one category record, including a parent id and a product count, as private fields with
 * unchecked getters and setters. The class is Serializable, so Java serialization writes these
 * fields by name.
 */
package com.xj.hpqq.huopinquanqiu.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class shape. Adding or
 * removing a member changes that value and stops previously serialized instances from being read
 * back.
 */
public class CategoriesBean implements Serializable {
    private int MallId;
    private String CategoryName;
    private boolean IsDisplay;
    private int DisplayOrder;
    /**
     * ParentId is stored as given. Nothing here checks that it refers to an existing category or
     * that it differs from Id.
     */
    private int ParentId;
    private String PicUrl;
    private String Description;
    private boolean IsHot;
    private int ProCount;
    private int StoreId;
    private int Id;
    private String AddTime;
    private boolean Delstatus;

    public int getMallId() {
        return MallId;
    }

    public void setMallId(int mallId) {
        MallId = mallId;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    /**
     * Unlike BrandBean, the is-prefix is not doubled here. The JavaBeans property is therefore
     * display, and its setter is setDisplay, not setIsDisplay.
     */
    public boolean isDisplay() {
        return IsDisplay;
    }

    public void setDisplay(boolean display) {
        IsDisplay = display;
    }

    public int getDisplayOrder() {
        return DisplayOrder;
    }

    public void setDisplayOrder(int displayOrder) {
        DisplayOrder = displayOrder;
    }

    public int getParentId() {
        return ParentId;
    }

    public void setParentId(int parentId) {
        ParentId = parentId;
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

    /**
     * The same naming rule applies: the property is hot, with setHot as its setter.
     */
    public boolean isHot() {
        return IsHot;
    }

    public void setHot(boolean hot) {
        IsHot = hot;
    }

    public int getProCount() {
        return ProCount;
    }

    public void setProCount(int proCount) {
        ProCount = proCount;
    }

    public int getStoreId() {
        return StoreId;
    }

    public void setStoreId(int storeId) {
        StoreId = storeId;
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
