/*
 * Holds one slide module as plain mutable data: an int module type and order plus a content object
 * that wraps a list of slide entries. Each entry carries an int slide type and link type plus
 * string image, link, sku, activity and server-link values. Callers read it top down, from the
 * outer bean to the content, the list and each entry. No method validates, copies or derives a
 * value.
 */
package com.xj.hpqq.huopinquanqiu.bean;

import java.util.List;

public class ShopDecorateSlickBean {

    private int MouduleType;
    private MouduleContentBean MouduleContent;
    private int MouduleOrder;

    public int getMouduleType() {
        return MouduleType;
    }

    public void setMouduleType(int MouduleType) {
        this.MouduleType = MouduleType;
    }

    public MouduleContentBean getMouduleContent() {
        return MouduleContent;
    }

    public void setMouduleContent(MouduleContentBean MouduleContent) {
        this.MouduleContent = MouduleContent;
    }

    public int getMouduleOrder() {
        return MouduleOrder;
    }

    public void setMouduleOrder(int MouduleOrder) {
        this.MouduleOrder = MouduleOrder;
    }

    /**
     * This class is non-static, so each instance needs an enclosing ShopDecorateSlickBean.
     * ShopDecorateSlickBeans below is bound to an outer instance in the same way.
     */
    public class MouduleContentBean {
        /**
         * The content holds the list of entries directly, with no style holder in between. It is
         * null until set, and the getter returns the very list the setter stored, so a change made
         * through either reference shows in both.
         */
        private List<ShopDecorateSlickBeans> ShopDecorateSlick;

        public List<ShopDecorateSlickBeans>  getShopDecorateSlick() {
            return ShopDecorateSlick;
        }

        public void setShopDecorateSlick(List<ShopDecorateSlickBeans>  ShopDecorateSlick) {
            this.ShopDecorateSlick = ShopDecorateSlick;
        }
    }

    public class ShopDecorateSlickBeans {

        /**
         * SlideType and LinkType read 0 when never set, so an unset value cannot be told apart
         * from a real 0.
         */
        private int SlideType;
        private String Link;
        private String Img;
        private String Sku;
        private String ActivityType;
        private int LinkType;
        private String ServerLinkId;
        private String ServerLinkName;
        private String ServerLinkType;

        public String getServerLinkId() {
            return ServerLinkId;
        }

        public void setServerLinkId(String serverLinkId) {
            ServerLinkId = serverLinkId;
        }

        public String getServerLinkName() {
            return ServerLinkName;
        }

        public void setServerLinkName(String serverLinkName) {
            ServerLinkName = serverLinkName;
        }

        public String getServerLinkType() {
            return ServerLinkType;
        }

        public void setServerLinkType(String serverLinkType) {
            ServerLinkType = serverLinkType;
        }

        public int getSlideType() {
            return SlideType;
        }

        public void setSlideType(int SlideType) {
            this.SlideType = SlideType;
        }

        public String getLink() {
            return Link;
        }

        public void setLink(String Link) {
            this.Link = Link;
        }

        public String getImg() {
            return Img;
        }

        public void setImg(String Img) {
            this.Img = Img;
        }

        public String getSku() {
            return Sku;
        }

        public void setSku(String Sku) {
            this.Sku = Sku;
        }

        public String getActivityType() {
            return ActivityType;
        }

        public void setActivityType(String activityType) {
            ActivityType = activityType;
        }

        public int getLinkType() {
            return LinkType;
        }

        public void setLinkType(int linkType) {
            LinkType = linkType;
        }
    }
}
