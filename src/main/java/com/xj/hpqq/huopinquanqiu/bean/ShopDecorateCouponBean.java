/*
 * Holds one page-module record as a tree of plain objects. The top level keeps module type, order,
 * mall id, record id, add time and a Delstatus flag, and points to a content object and an
 * extra-info object. The content object wraps one coupon settings object, whose list holds
 * per-activity entries. The extra-info object holds a list of entries, each with a name and begin
 * and end text. No method validates or computes anything: each getter returns what the matching
 * setter last stored, and until a setter runs, ints read 0, booleans read false and object or list
 * fields read null.
 */
package com.xj.hpqq.huopinquanqiu.bean;

import java.util.List;

public class ShopDecorateCouponBean {

    /**
     * Module kind is a bare int. Nothing here checks its range, and an unset value reads 0.
     */
    private int MouduleType;
    private MouduleContentBean MouduleContent;
    private int MallId;
    /**
     * This ordering key is kept as given. The class itself never sorts or compares modules by it.
     */
    private int MouduleOrder;
    private ExtendInfoBean ExtendInfo;
    private int Id;
    /**
     * Add time is kept as raw text and never parsed, so its format is whatever the setter
     * received.
     */
    private String AddTime;
    /**
     * Delstatus reads false until a setter runs.
     */
    private boolean Delstatus;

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

    public int getMallId() {
        return MallId;
    }

    public void setMallId(int MallId) {
        this.MallId = MallId;
    }

    public int getMouduleOrder() {
        return MouduleOrder;
    }

    public void setMouduleOrder(int MouduleOrder) {
        this.MouduleOrder = MouduleOrder;
    }

    public ExtendInfoBean getExtendInfo() {
        return ExtendInfo;
    }

    public void setExtendInfo(ExtendInfoBean ExtendInfo) {
        this.ExtendInfo = ExtendInfo;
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

    /**
     * A static nested class can be created without an outer instance, as in new
     * ShopDecorateCouponBean.MouduleContentBean().
     */
    public static class MouduleContentBean {

        private ShopDecorateCouponBeans ShopDecorateCoupon;

        public ShopDecorateCouponBeans getShopDecorateCoupon() {
            return ShopDecorateCoupon;
        }

        public void setShopDecorateCoupon(ShopDecorateCouponBeans ShopDecorateCoupon) {
            this.ShopDecorateCoupon = ShopDecorateCoupon;
        }

        public static class ShopDecorateCouponBeans {

            private boolean IsDouble;
            private int Style;
            /**
             * The list is stored and handed back by reference with no copy, so edits made through
             * the getter change this bean. It may also be null or empty.
             */
            private List<ActivityInfoBean> ActivityInfo;

            public boolean isIsDouble() {
                return IsDouble;
            }

            public void setIsDouble(boolean IsDouble) {
                this.IsDouble = IsDouble;
            }

            public int getStyle() {
                return Style;
            }

            public void setStyle(int Style) {
                this.Style = Style;
            }

            public List<ActivityInfoBean> getActivityInfo() {
                return ActivityInfo;
            }

            public void setActivityInfo(List<ActivityInfoBean> ActivityInfo) {
                this.ActivityInfo = ActivityInfo;
            }

            public static class ActivityInfoBean {

                private int ActivityId;
                private boolean IsDisplayTitle;
                private String ImgUrl;

                public boolean isIsDisplayTitle() {
                    return IsDisplayTitle;
                }

                public void setIsDisplayTitle(boolean IsDisplayTitle) {
                    this.IsDisplayTitle = IsDisplayTitle;
                }

                public int getActivityId() {
                    return ActivityId;
                }

                public void setActivityId(int ActivityId) {
                    this.ActivityId = ActivityId;
                }

                public String getImgUrl() {
                    return ImgUrl;
                }

                public void setImgUrl(String ImgUrl) {
                    this.ImgUrl = ImgUrl;
                }
            }
        }
    }

    public static class ExtendInfoBean {
        /**
         * This field name is lowercase, unlike its neighbours, so any code that matches by field
         * name must use info exactly as written.
         */
        private List<InfoBean> info;

        public List<InfoBean> getInfo() {
            return info;
        }

        public void setInfo(List<InfoBean> info) {
            this.info = info;
        }

        public static class InfoBean {

            private String name;
            /**
             * Begin and end times are plain strings. Nothing here checks that BeginTime comes
             * before EndTime.
             */
            private String BeginTime;
            private String EndTime;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getBeginTime() {
                return BeginTime;
            }

            public void setBeginTime(String BeginTime) {
                this.BeginTime = BeginTime;
            }

            public String getEndTime() {
                return EndTime;
            }

            public void setEndTime(String EndTime) {
                this.EndTime = EndTime;
            }
        }
    }
}
