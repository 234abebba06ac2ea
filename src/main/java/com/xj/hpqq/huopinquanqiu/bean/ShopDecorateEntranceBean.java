/*
 * Holds an entry-area module: a type number, an order number and a content object whose list
 * carries one record per entry, with name, image, link fields, link type and sku. The classes only
 * store and return values, with nothing derived or validated. Unset strings and lists read null
 * and ints read 0.
 */
package com.xj.hpqq.huopinquanqiu.bean;

import java.util.List;

public class ShopDecorateEntranceBean {

    private int MouduleType;
    private MouduleContentBean MouduleContent;
    private int MouduleOrder;

    public int getMouduleType() {
        return MouduleType;
    }

    public void setMouduleType(int mouduleType) {
        MouduleType = mouduleType;
    }

    public MouduleContentBean getMouduleContent() {
        return MouduleContent;
    }

    public void setMouduleContent(MouduleContentBean mouduleContent) {
        MouduleContent = mouduleContent;
    }

    public int getMouduleOrder() {
        return MouduleOrder;
    }

    public void setMouduleOrder(int mouduleOrder) {
        MouduleOrder = mouduleOrder;
    }

    /**
     * This is a non-static inner class, so it can only be constructed with an enclosing
     * ShopDecorateEntranceBean, as in bean.new MouduleContentBean(). Its constructor takes that
     * outer instance as a hidden parameter, so code that builds objects without one cannot create
     * it.
     */
    public class MouduleContentBean {
        /**
         * Entries keep the list order they were given in. The reference is shared with the caller,
         * not copied.
         */
        private List<ShopDecorateEntranceBeans> ShopDecorateEntrance;

        public List<ShopDecorateEntranceBeans> getShopDecorateEntrance() {
            return ShopDecorateEntrance;
        }

        public void setShopDecorateEntrance(List<ShopDecorateEntranceBeans> shopDecorateEntrance) {
            ShopDecorateEntrance = shopDecorateEntrance;
        }
    }

    /**
     * This class sits beside MouduleContentBean rather than inside it, but it is also non-static,
     * so each entry likewise needs an outer ShopDecorateEntranceBean instance.
     */
    public class ShopDecorateEntranceBeans {

        private String Name;
        /**
         * SlideType and LinkType are ints while ServerLinkType is a String. Each is stored as
         * given, with no conversion between them.
         */
        private int SlideType;
        private String Link;
        private String Sku;
        private String ImgUrl;
        private String ActivityType;
        private int LinkType;
        private String ServerLinkName;
        private String ServerLinkId;
        private String ServerLinkType;

        public int getSlideType() {
            return SlideType;
        }

        public void setSlideType(int slideType) {
            SlideType = slideType;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getLink() {
            return Link;
        }

        public void setLink(String link) {
            Link = link;
        }

        public String getSku() {
            return Sku;
        }

        public void setSku(String sku) {
            Sku = sku;
        }

        public String getImgUrl() {
            return ImgUrl;
        }

        public void setImgUrl(String imgUrl) {
            ImgUrl = imgUrl;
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

        public String getServerLinkName() {
            return ServerLinkName;
        }

        public void setServerLinkName(String serverLinkName) {
            ServerLinkName = serverLinkName;
        }

        public String getServerLinkId() {
            return ServerLinkId;
        }

        public void setServerLinkId(String serverLinkId) {
            ServerLinkId = serverLinkId;
        }

        public String getServerLinkType() {
            return ServerLinkType;
        }

        public void setServerLinkType(String serverLinkType) {
            ServerLinkType = serverLinkType;
        }
    }
}
