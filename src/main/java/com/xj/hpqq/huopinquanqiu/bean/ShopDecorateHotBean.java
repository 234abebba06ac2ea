/*
 * Holds a hot-area module. The top level carries type, order, mall id, record id, add time and
 * Delstatus, plus a content object and an extra-info object. The content object has one image URL
 * and a list of areas. Each area has colour, link, sku, link fields, border, display, a mark and a
 * StyleB box of left, top, width and height doubles. The extra-info object repeats that area shape
 * in its own list under separately declared classes. Nothing is computed or checked: getters
 * return what setters stored, and every nested class is non-static, so each is built through an
 * instance of its enclosing class.
 */
package com.xj.hpqq.huopinquanqiu.bean;

import java.util.List;

public class ShopDecorateHotBean {

    private int MouduleType;
    /**
     * This reads null until set, so code reading the areas has to null-check it and the list
     * inside.
     */
    private MouduleContentB MouduleContent;
    private int MallId;
    private int MouduleOrder;
    /**
     * This is kept apart from MouduleContent. Its entries are not linked to the content areas, and
     * changing one list leaves the other unchanged.
     */
    private ExtendInfoB ExtendInfo;
    private int Id;
    /**
     * Stored as the given text and never parsed.
     */
    private String AddTime;
    private boolean Delstatus;

    public int getMouduleType() {
        return MouduleType;
    }

    public void setMouduleType(int mouduleType) {
        MouduleType = mouduleType;
    }

    public MouduleContentB getMouduleContent() {
        return MouduleContent;
    }

    public void setMouduleContent(MouduleContentB mouduleContent) {
        MouduleContent = mouduleContent;
    }

    public int getMallId() {
        return MallId;
    }

    public void setMallId(int mallId) {
        MallId = mallId;
    }

    public int getMouduleOrder() {
        return MouduleOrder;
    }

    public void setMouduleOrder(int mouduleOrder) {
        MouduleOrder = mouduleOrder;
    }

    public ExtendInfoB getExtendInfo() {
        return ExtendInfo;
    }

    public void setExtendInfo(ExtendInfoB extendInfo) {
        ExtendInfo = extendInfo;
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

    public class MouduleContentB {

        /**
         * Wraps a single url string. This image object may be null even when the area list is
         * present.
         */
        private ImgB Img;
        /**
         * Areas keep their list order, and the list reference is shared with the caller rather
         * than copied.
         */
        private List<ShopDecorateHotB> ShopDecorateHot;

        public List<ShopDecorateHotB> getShopDecorateHot() {
            return ShopDecorateHot;
        }

        public void setShopDecorateHot(List<ShopDecorateHotB> shopDecorateHot) {
            ShopDecorateHot = shopDecorateHot;
        }

        public ImgB getImg() {
            return Img;
        }

        public void setImg(ImgB img) {
            Img = img;
        }

        /**
         * This is an inner class of MouduleContentB, so it is made with content.new ImgB().
         */
        public class ImgB {
            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * This has the same fields as ExtendInfoB.InfoB but is a distinct type, so moving an area
         * from one list to the other means copying its fields one by one.
         */
        public class ShopDecorateHotB {

            private String Color;
            private String Link;
            private String Sku;

            private StyleB Style;
            private String ServerLinkType;
            private String ServerLinkId;
            private String ActivityType;
            private String ServerLinkName;
            /**
             * border and display are lowercase while most fields are capitalised, so code that
             * matches by field name must use them exactly as written.
             */
            private String border;
            private String display;
            /**
             * LinkType is an int while ServerLinkType is a String. Neither is converted to or
             * checked against the other.
             */
            private int LinkType;
            private String Mark;

            public String getBorder() {
                return border;
            }

            public void setBorder(String border) {
                this.border = border;
            }

            public String getDisplay() {
                return display;
            }

            public void setDisplay(String display) {
                this.display = display;
            }

            public String getColor() {
                return Color;
            }

            public void setColor(String color) {
                Color = color;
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

            public String getServerLinkType() {
                return ServerLinkType;
            }

            public void setServerLinkType(String serverLinkType) {
                ServerLinkType = serverLinkType;
            }

            public String getServerLinkId() {
                return ServerLinkId;
            }

            public void setServerLinkId(String serverLinkId) {
                ServerLinkId = serverLinkId;
            }

            public String getActivityType() {
                return ActivityType;
            }

            public void setActivityType(String activityType) {
                ActivityType = activityType;
            }

            public String getServerLinkName() {
                return ServerLinkName;
            }

            public void setServerLinkName(String serverLinkName) {
                ServerLinkName = serverLinkName;
            }

            public int getLinkType() {
                return LinkType;
            }

            public void setLinkType(int linkType) {
                LinkType = linkType;
            }

            public String getMark() {
                return Mark;
            }

            public void setMark(String mark) {
                Mark = mark;
            }

            public StyleB getStyle() {
                return Style;
            }

            public void setStyle(StyleB style) {
                Style = style;
            }

            /**
             * Box values are doubles with no units or bounds enforced. With left 10, top 20, width
             * 100 and height 50, the box reaches x 110 and y 70, but no method here computes that
             * sum.
             */
            public class StyleB {

                private double left;
                private double top;
                private double width;
                private double height;

                public double getLeft() {
                    return left;
                }

                public void setLeft(double left) {
                    this.left = left;
                }

                public double getTop() {
                    return top;
                }

                public void setTop(double top) {
                    this.top = top;
                }

                public double getWidth() {
                    return width;
                }

                public void setWidth(double width) {
                    this.width = width;
                }

                public double getHeight() {
                    return height;
                }

                public void setHeight(double height) {
                    this.height = height;
                }
            }
        }

    }

    /**
     * This is non-static like the rest, so it is created as hotBean.new ExtendInfoB().
     */
    public class ExtendInfoB {
        private List<InfoB> info;

        public List<InfoB> getInfo() {
            return info;
        }

        public void setInfo(List<InfoB> info) {
            this.info = info;
        }

        /**
         * This mirrors ShopDecorateHotB but is a separate class, so a change to one class's fields
         * does not carry over to the other.
         */
        public class InfoB {

            private String Color;
            private String Link;
            private String Sku;

            /**
             * This reads null until set, so calling getStyle().getLeft() needs a null check first.
             */
            private StyleB Style;
            private String ServerLinkType;
            private String ServerLinkId;
            private String ActivityType;
            private String ServerLinkName;
            private String border;
            private String display;
            private int LinkType;
            private String Mark;

            public String getBorder() {
                return border;
            }

            public void setBorder(String border) {
                this.border = border;
            }

            public String getDisplay() {
                return display;
            }

            public void setDisplay(String display) {
                this.display = display;
            }

            public String getColor() {
                return Color;
            }

            public void setColor(String color) {
                Color = color;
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

            public String getServerLinkType() {
                return ServerLinkType;
            }

            public void setServerLinkType(String serverLinkType) {
                ServerLinkType = serverLinkType;
            }

            public String getServerLinkId() {
                return ServerLinkId;
            }

            public void setServerLinkId(String serverLinkId) {
                ServerLinkId = serverLinkId;
            }

            public String getActivityType() {
                return ActivityType;
            }

            public void setActivityType(String activityType) {
                ActivityType = activityType;
            }

            public String getServerLinkName() {
                return ServerLinkName;
            }

            public void setServerLinkName(String serverLinkName) {
                ServerLinkName = serverLinkName;
            }

            public int getLinkType() {
                return LinkType;
            }

            public void setLinkType(int linkType) {
                LinkType = linkType;
            }

            public String getMark() {
                return Mark;
            }

            public void setMark(String mark) {
                Mark = mark;
            }

            public StyleB getStyle() {
                return Style;
            }

            public void setStyle(StyleB style) {
                Style = style;
            }

            /**
             * This has the same fields as MouduleContentB.ShopDecorateHotB.StyleB but is a
             * distinct type, so a box of one type cannot be passed to the other's setStyle.
             */
            public class StyleB {

                private double left;
                private double top;
                private double width;
                private double height;

                public double getLeft() {
                    return left;
                }

                public void setLeft(double left) {
                    this.left = left;
                }

                public double getTop() {
                    return top;
                }

                public void setTop(double top) {
                    this.top = top;
                }

                public double getWidth() {
                    return width;
                }

                public void setWidth(double width) {
                    this.width = width;
                }

                public double getHeight() {
                    return height;
                }

                public void setHeight(double height) {
                    this.height = height;
                }
            }
        }
    }
}
