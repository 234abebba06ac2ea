/*
 * Holds a list of category entries and one display flag. Both the holder and its inner entry class
 * are Serializable.
 */
package com.xj.hpqq.huopinquanqiu.bean;

import java.io.Serializable;
import java.util.List;

public class CatesBean implements Serializable {
    private List<CatesB> Cates;
    private boolean SSShow;

    public boolean isSSShow() {
        return SSShow;
    }

    public void setSSShow(boolean SSShow) {
        this.SSShow = SSShow;
    }

    public List<CatesB> getCates() {
        return Cates;
    }

    public void setCates(List<CatesB> cates) {
        Cates = cates;
    }

    /**
     * This is a non-static inner class, so each CatesB keeps a hidden reference to its enclosing
     * CatesBean. It must be created through an outer instance, and serializing one entry also
     * serializes that outer object.
     */
    public class CatesB implements Serializable {
        private String CategoryName;
        private int Id;
        private String HtmlId;
        private int tag;

        public String getCategoryName() {
            return CategoryName;
        }

        public void setCategoryName(String categoryName) {
            CategoryName = categoryName;
        }

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        public String getHtmlId() {
            return HtmlId;
        }

        public void setHtmlId(String htmlId) {
            HtmlId = htmlId;
        }

        public int getTag() {
            return tag;
        }

        public void setTag(int tag) {
            this.tag = tag;
        }
    }
}
