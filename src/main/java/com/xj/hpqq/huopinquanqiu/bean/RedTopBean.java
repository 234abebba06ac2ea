/*
 * Holds a top-level record with share text, an activity id, a range string and a list of
 * categories. Each category is a mutable set of display, count and id fields plus a lower-case
 * tag. Nothing here sorts, filters or validates, so the list and its entries come back exactly as
 * set.
 */
package com.xj.hpqq.huopinquanqiu.bean;

import java.util.List;

public class RedTopBean {

    /**
     * Stored as a raw string; its format is neither checked nor parsed here.
     */
    private String RedpackRange;
    private int ActivityId;
    private String ShareContent;
    private String ShareTitle;
    /**
     * Null until set, and returned without a copy. DisplayOrder on each entry is not used to sort
     * this list anywhere in this class.
     */
    private List<CategoriesBean> Categories;

    public String getRedpackRange() {
        return RedpackRange;
    }

    public void setRedpackRange(String RedpackRange) {
        this.RedpackRange = RedpackRange;
    }

    public int getActivityId() {
        return ActivityId;
    }

    public void setActivityId(int ActivityId) {
        this.ActivityId = ActivityId;
    }

    public String getShareContent() {
        return ShareContent;
    }

    public void setShareContent(String ShareContent) {
        this.ShareContent = ShareContent;
    }

    public String getShareTitle() {
        return ShareTitle;
    }

    public void setShareTitle(String ShareTitle) {
        this.ShareTitle = ShareTitle;
    }

    public List<CategoriesBean> getCategories() {
        return Categories;
    }

    public void setCategories(List<CategoriesBean> Categories) {
        this.Categories = Categories;
    }

    public static class CategoriesBean {

        private String CategoryName;
        private boolean IsDisplay;
        private int DisplayOrder;
        private int ParentId;
        private String Description;
        private boolean IsHot;
        private int ProCount;
        private int ServiceRate;
        private int Id;
        private String AddTime;
        private boolean Delstatus;


        /**
         * The only lower-case field in the class. It defaults to 0 and changes only through
         * setTag, since no other method here writes it.
         */
        private int tag;


        public String getCategoryName() {
            return CategoryName;
        }

        public void setCategoryName(String CategoryName) {
            this.CategoryName = CategoryName;
        }

        /**
         * Named isIsDisplay because the field already starts with Is. Under JavaBeans naming this
         * exposes a property called isDisplay, and isIsHot likewise exposes isHot.
         */
        public boolean isIsDisplay() {
            return IsDisplay;
        }

        public void setIsDisplay(boolean IsDisplay) {
            this.IsDisplay = IsDisplay;
        }

        public int getDisplayOrder() {
            return DisplayOrder;
        }

        public void setDisplayOrder(int DisplayOrder) {
            this.DisplayOrder = DisplayOrder;
        }

        public int getParentId() {
            return ParentId;
        }

        public void setParentId(int ParentId) {
            this.ParentId = ParentId;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String Description) {
            this.Description = Description;
        }

        public boolean isIsHot() {
            return IsHot;
        }

        public void setIsHot(boolean IsHot) {
            this.IsHot = IsHot;
        }

        public int getProCount() {
            return ProCount;
        }

        public void setProCount(int ProCount) {
            this.ProCount = ProCount;
        }

        public int getServiceRate() {
            return ServiceRate;
        }

        public void setServiceRate(int ServiceRate) {
            this.ServiceRate = ServiceRate;
        }

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String AddTime) {
            this.AddTime = AddTime;
        }

        public boolean isDelstatus() {
            return Delstatus;
        }

        public void setDelstatus(boolean Delstatus) {
            this.Delstatus = Delstatus;
        }

        public int getTag() {
            return tag;
        }

        public void setTag(int tag) {
            this.tag = tag;
        }
    }
}
