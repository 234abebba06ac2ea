/*
 * Holds one picture module as plain mutable data: an int module type and order plus a content
 * object, which holds one picture group with an int style and a list of picture entries. Callers
 * read it top down, from the outer bean to the content, then the group, then each picture's image,
 * link, sku, activity and server-link values. No method checks, copies or derives anything. Object
 * fields stay null and int fields stay 0 until a setter runs.
 */
package com.xj.hpqq.huopinquanqiu.bean;

import java.util.List;

public class ShopDecoratePictureBean {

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
     * This class is not static, so each content instance is tied to an enclosing
     * ShopDecoratePictureBean. Code outside this class can only create one through an existing
     * outer instance, as outer.new MouduleContentBean().
     */
    public class MouduleContentBean {
        private ShopDecoratePictureBeans ShopDecoratePicture;

        public ShopDecoratePictureBeans getShopDecoratePicture() {
            return ShopDecoratePicture;
        }

        public void setShopDecoratePicture(ShopDecoratePictureBeans ShopDecoratePicture) {
            this.ShopDecoratePicture = ShopDecoratePicture;
        }
    }

    /**
     * This class is also non-static, and so is PicturesBean nested inside it. A picture therefore
     * needs a group instance, and a group needs an outer bean.
     */
    public class ShopDecoratePictureBeans {

        private int Style;
        /**
         * This stays null until setPictures runs, so code that walks the pictures must check for
         * null and not only for an empty list. The getter returns the very list the setter stored.
         */
        private List<PicturesBean> Pictures;

        public int getStyle() {
            return Style;
        }

        public void setStyle(int Style) {
            this.Style = Style;
        }

        public List<PicturesBean> getPictures() {
            return Pictures;
        }

        public void setPictures(List<PicturesBean> Pictures) {
            this.Pictures = Pictures;
        }

        public class PicturesBean {

            private String ActivityType;
            private String Img;
            private String Link;
            private String Sku;
            /**
             * LinkType is the only int among the picture fields and reads 0 when never set. Every
             * other picture field is a String that starts as null.
             */
            private int LinkType;
            private String ServerLinkType;
            private String ServerLinkId;
            private String ServerLinkName;

            public String getServerLinkType() {
                return ServerLinkType;
            }

            /**
             * The parameter differs from the field only in the case of its first letter, so the
             * plain assignment reaches the field without needing this.
             */
            public void setServerLinkType(String serverLinkType) {
                ServerLinkType = serverLinkType;
            }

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

            public String getLink() {
                return Link;
            }

            public void setLink(String link) {
                Link = link;
            }

            public String getImg() {
                return Img;
            }

            public void setImg(String img) {
                Img = img;
            }

            public String getSku() {
                return Sku;
            }

            public void setSku(String sku) {
                Sku = sku;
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
}
