/*
 * Holds a list of activities, each with its own schedule fields and a list of product entries.
 * Each product may carry a SeaInfoBean of country and bonded-name text. Every value is a plain
 * stored field behind a getter and setter, with nothing computed, converted or checked. All nested
 * classes are static, so they can be built with new and need no enclosing instance, and a product
 * entry keeps no link back to its activity. Activity-level and product-level schedule fields are
 * separate copies, so changing one never changes the other.
 */
package com.xj.hpqq.huopinquanqiu.bean;

import java.util.List;

/**
 * Activities stays null until set, so code walking getActivities() has to handle null as well as
 * an empty list.
 */
public class SpikeDetailBean {

    private List<ActivitiesBean> Activities;

    /**
     * Returns the live list, so adding or removing entries through it changes this bean.
     */
    public List<ActivitiesBean> getActivities() {
        return Activities;
    }

    public void setActivities(List<ActivitiesBean> Activities) {
        this.Activities = Activities;
    }

    /**
     * Static nested class: it holds no reference to a SpikeDetailBean, and the same instance can
     * sit in the lists of two beans at once.
     */
    public static class ActivitiesBean {

        private int Id;
        private String Name;
        /**
         * Read through isIsViewSubhead(), which keeps the Is prefix, so JavaBeans introspection
         * calls this property isViewSubhead.
         */
        private boolean IsViewSubhead;
        /**
         * ActivityState is free text; no enum or check limits its values.
         */
        private String ActivityState;
        /**
         * BeginTime, EndTime, StartAt, EndAt and Date are five independent Strings. None is parsed
         * or derived from another, so setting BeginTime leaves StartAt as it was.
         */
        private String BeginTime;
        private String EndTime;
        private String StartAt;
        private String EndAt;
        private String Date;
        /**
         * Begins and Ends are ints while Countdown is a long, and no arithmetic links them.
         * Nothing here decrements Countdown, so it keeps its last set value until setCountdown is
         * called again.
         */
        private int Begins;
        private int Ends;
        private long Countdown;
        /**
         * Inside ActivitiesBean's methods, the simple name Object used in an expression names this
         * field; in type positions it still means java.lang.Object.
         */
        private List<ObjectBean> Object;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public boolean isIsViewSubhead() {
            return IsViewSubhead;
        }

        public void setIsViewSubhead(boolean IsViewSubhead) {
            this.IsViewSubhead = IsViewSubhead;
        }

        public String getActivityState() {
            return ActivityState;
        }

        public void setActivityState(String ActivityState) {
            this.ActivityState = ActivityState;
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

        public String getStartAt() {
            return StartAt;
        }

        public void setStartAt(String StartAt) {
            this.StartAt = StartAt;
        }

        public String getEndAt() {
            return EndAt;
        }

        public void setEndAt(String EndAt) {
            this.EndAt = EndAt;
        }

        public String getDate() {
            return Date;
        }

        public void setDate(String Date) {
            this.Date = Date;
        }

        public int getBegins() {
            return Begins;
        }

        public void setBegins(int Begins) {
            this.Begins = Begins;
        }

        public int getEnds() {
            return Ends;
        }

        public void setEnds(int Ends) {
            this.Ends = Ends;
        }

        public long getCountdown() {
            return Countdown;
        }

        public void setCountdown(long Countdown) {
            this.Countdown = Countdown;
        }

        public List<ObjectBean> getObject() {
            return Object;
        }

        public void setObject(List<ObjectBean> Object) {
            this.Object = Object;
        }

        /**
         * Product entry inside an activity; being static, it is built from outside as new
         * SpikeDetailBean.ActivitiesBean.ObjectBean().
         */
        public static class ObjectBean {

            private int ProductId;
            /**
             * ActivityFullId is stored apart from the enclosing activity's Id, and nothing checks
             * that the two agree.
             */
            private int ActivityFullId;
            private String ProductName;
            private String ProductImgUrl;
            /**
             * Price and MarketPrice are doubles, so differences such as a discount amount may show
             * binary rounding and need rounding before display.
             */
            private double Price;
            private double MarketPrice;
            private boolean IsDisplay;
            /**
             * ProductSpecStock, ProductSpecWaitSendStock, ActivitySpikeStock,
             * ActivitySpikeSpikeStock and RealStock are each set on their own. RealStock is
             * stored, not derived, so changing any other counter leaves it unchanged.
             */
            private int ProductSpecStock;
            private int ProductSpecWaitSendStock;
            private int ActivitySpikeStock;
            private int ActivitySpikeSpikeStock;
            /**
             * SeaShoppingType and CountryId pass through as is; SeaInfo is a separate object and
             * is never looked up from CountryId.
             */
            private int SeaShoppingType;
            private int CountryId;
            private boolean PreSell;
            /**
             * ActivityState, Countdown, Begins and Ends repeat the activity-level fields per
             * product. No code copies values between the two levels, so they can disagree.
             */
            private String ActivityState;
            private long Countdown;
            private int Begins;
            private int Ends;
            private int RealStock;
            /**
             * SeaInfo is null unless set, so a call such as getSeaInfo().getCountryName() needs a
             * null check first.
             */
            private SeaInfoBean SeaInfo;
            /**
             * Noticed starts as false and changes only through setNoticed.
             */
            private boolean Noticed;

            public int getProductId() {
                return ProductId;
            }

            public void setProductId(int ProductId) {
                this.ProductId = ProductId;
            }

            public int getActivityFullId() {
                return ActivityFullId;
            }

            public void setActivityFullId(int ActivityFullId) {
                this.ActivityFullId = ActivityFullId;
            }

            public String getProductName() {
                return ProductName;
            }

            public void setProductName(String ProductName) {
                this.ProductName = ProductName;
            }

            public String getProductImgUrl() {
                return ProductImgUrl;
            }

            public void setProductImgUrl(String ProductImgUrl) {
                this.ProductImgUrl = ProductImgUrl;
            }

            public double getPrice() {
                return Price;
            }

            public void setPrice(double Price) {
                this.Price = Price;
            }

            public double getMarketPrice() {
                return MarketPrice;
            }

            public void setMarketPrice(double MarketPrice) {
                this.MarketPrice = MarketPrice;
            }

            /**
             * The accessor keeps the Is prefix, so introspection names this property isDisplay
             * rather than display.
             */
            public boolean isIsDisplay() {
                return IsDisplay;
            }

            public void setIsDisplay(boolean IsDisplay) {
                this.IsDisplay = IsDisplay;
            }

            public int getProductSpecStock() {
                return ProductSpecStock;
            }

            public void setProductSpecStock(int ProductSpecStock) {
                this.ProductSpecStock = ProductSpecStock;
            }

            public int getProductSpecWaitSendStock() {
                return ProductSpecWaitSendStock;
            }

            public void setProductSpecWaitSendStock(int ProductSpecWaitSendStock) {
                this.ProductSpecWaitSendStock = ProductSpecWaitSendStock;
            }

            public int getActivitySpikeStock() {
                return ActivitySpikeStock;
            }

            public void setActivitySpikeStock(int ActivitySpikeStock) {
                this.ActivitySpikeStock = ActivitySpikeStock;
            }

            public int getActivitySpikeSpikeStock() {
                return ActivitySpikeSpikeStock;
            }

            public void setActivitySpikeSpikeStock(int ActivitySpikeSpikeStock) {
                this.ActivitySpikeSpikeStock = ActivitySpikeSpikeStock;
            }

            public int getSeaShoppingType() {
                return SeaShoppingType;
            }

            public void setSeaShoppingType(int SeaShoppingType) {
                this.SeaShoppingType = SeaShoppingType;
            }

            public int getCountryId() {
                return CountryId;
            }

            public void setCountryId(int CountryId) {
                this.CountryId = CountryId;
            }

            public boolean isPreSell() {
                return PreSell;
            }

            public void setPreSell(boolean PreSell) {
                this.PreSell = PreSell;
            }

            public String getActivityState() {
                return ActivityState;
            }

            public void setActivityState(String ActivityState) {
                this.ActivityState = ActivityState;
            }
            
            public long getCountdown() {
                return Countdown;
            }

            public void setCountdown(long Countdown) {
                this.Countdown = Countdown;
            }

            public int getBegins() {
                return Begins;
            }

            public void setBegins(int Begins) {
                this.Begins = Begins;
            }

            public int getEnds() {
                return Ends;
            }

            public void setEnds(int Ends) {
                this.Ends = Ends;
            }

            public int getRealStock() {
                return RealStock;
            }

            public void setRealStock(int RealStock) {
                this.RealStock = RealStock;
            }

            public SeaInfoBean getSeaInfo() {
                return SeaInfo;
            }

            public void setSeaInfo(SeaInfoBean SeaInfo) {
                this.SeaInfo = SeaInfo;
            }

            public boolean isNoticed() {
                return Noticed;
            }

            public void setNoticed(boolean Noticed) {
                this.Noticed = Noticed;
            }

            /**
             * Static holder of three display strings, each null until set.
             */
            public static class SeaInfoBean {

                private String CountryImg;
                private String CountryName;
                private String BondedName;

                public String getCountryImg() {
                    return CountryImg;
                }

                public void setCountryImg(String CountryImg) {
                    this.CountryImg = CountryImg;
                }

                public String getCountryName() {
                    return CountryName;
                }

                public void setCountryName(String CountryName) {
                    this.CountryName = CountryName;
                }

                public String getBondedName() {
                    return BondedName;
                }

                public void setBondedName(String BondedName) {
                    this.BondedName = BondedName;
                }
            }
        }
    }
}
