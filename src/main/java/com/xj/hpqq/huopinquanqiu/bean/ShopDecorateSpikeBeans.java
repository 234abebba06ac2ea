/*
 * Holds one spike module record as plain mutable data. The outer bean carries the module type and
 * order, a mall id, a record id, an add-time string and a deletion flag. It also has two nested
 * parts. The content object pairs a settings bean (titles, style, a show-title flag and activity
 * ids) with a list of per-product SpikesBean entries. The extend-info object holds a list of named
 * entries with begin and end times. Every nested class here is static, so each can be built
 * without an outer instance. No method checks, copies or derives values.
 */
package com.xj.hpqq.huopinquanqiu.bean;

import java.util.List;

public class ShopDecorateSpikeBeans {

    private int MouduleType;
    private MouduleContentBean MouduleContent;
    private int MallId;
    private int MouduleOrder;
    private ExtendInfoBean ExtendInfo;
    /**
     * Id and MallId are ints that default to 0, so an unset id reads as 0.
     */
    private int Id;
    /**
     * AddTime is kept as an unparsed String, and nothing here converts it to a date or checks its
     * format.
     */
    private String AddTime;
    /**
     * Delstatus is false until setDelstatus runs, and isDelstatus is its only reader.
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
     * This class is static, so it can be created without a ShopDecorateSpikeBeans instance. It
     * pairs one settings bean with the product list.
     */
    public static class MouduleContentBean {

        private ShopDecorateSpikeBean ShopDecorateSpike;
        /**
         * Spikes and ShopDecorateSpike are independent references, so either can be null while the
         * other is set.
         */
        private List<SpikesBean> Spikes;

        public ShopDecorateSpikeBean getShopDecorateSpike() {
            return ShopDecorateSpike;
        }

        public void setShopDecorateSpike(ShopDecorateSpikeBean ShopDecorateSpike) {
            this.ShopDecorateSpike = ShopDecorateSpike;
        }

        public List<SpikesBean> getSpikes() {
            return Spikes;
        }

        public void setSpikes(List<SpikesBean> Spikes) {
            this.Spikes = Spikes;
        }

        public static class ShopDecorateSpikeBean {

            private String MainTitle;
            private String SubTitle;
            private int Style;
            /**
             * IsShowTitle is an int, not a boolean, so callers compare it against numbers. It
             * reads 0 when never set.
             */
            private int IsShowTitle;
            /**
             * The list holds boxed Integers, so an element can be null. The getter returns the
             * stored list itself, not a copy.
             */
            private List<Integer> ActivityIds;

            public String getMainTitle() {
                return MainTitle;
            }

            public void setMainTitle(String MainTitle) {
                this.MainTitle = MainTitle;
            }

            public String getSubTitle() {
                return SubTitle;
            }

            public void setSubTitle(String SubTitle) {
                this.SubTitle = SubTitle;
            }

            public int getStyle() {
                return Style;
            }

            public void setStyle(int Style) {
                this.Style = Style;
            }

            public int getIsShowTitle() {
                return IsShowTitle;
            }

            public void setIsShowTitle(int IsShowTitle) {
                this.IsShowTitle = IsShowTitle;
            }

            public List<Integer> getActivityIds() {
                return ActivityIds;
            }

            public void setActivityIds(List<Integer> ActivityIds) {
                this.ActivityIds = ActivityIds;
            }
        }

        public static class SpikesBean {

            private int Begins;
            private int Ends;
            /**
             * MarketPrice and Price are doubles, so binary floating-point rounding applies. For
             * example, 0.1 + 0.2 gives 0.30000000000000004, so price sums and equality checks must
             * allow for small errors.
             */
            private double MarketPrice;
            private int ProductId;
            private String ProductName;
            private String ProductImgUrl;
            private double Price;
            private int RealStock;
            /**
             * Countdown is the only long field, so it can hold values beyond the int range that
             * bounds Begins and Ends above.
             */
            private long Countdown;
            private String ActivityState;
            /**
             * Four separate stock counts sit beside RealStock. Nothing here relates or sums them,
             * and each is set and read on its own.
             */
            private int ActivitySpikeSpikeStock;
            /**
             * Two accessor pairs back IsDisplay: isDisplay with setDisplay, and isIsDisplay with
             * setIsDisplay. Both pairs read and write this one field, so a value set through
             * either pair is seen through the other.
             */
            private boolean IsDisplay;
            private int ActivitySpikeStock;
            private int ProductSpecStock;
            private int ProductSpecWaitSendStock;
            private int ActivityFullId;
            /**
             * BeginTime and EndTime are raw Strings with no parsing. Nothing keeps them consistent
             * with the int Begins and Ends or with the long Countdown.
             */
            private String BeginTime;
            private String EndTime;
            private boolean PreSell;
            /**
             * PreSell and Noticed are false until their setters run.
             */
            private boolean Noticed;

            public double getPrice() {
                return Price;
            }

            public void setPrice(double price) {
                Price = price;
            }

            public boolean isDisplay() {
                return IsDisplay;
            }

            public void setDisplay(boolean display) {
                IsDisplay = display;
            }

            public double getMarketPrice() {
                return MarketPrice;
            }

            public void setMarketPrice(double marketPrice) {
                MarketPrice = marketPrice;
            }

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

            /**
             * This reads the same field as isDisplay above, and setIsDisplay writes the same field
             * as setDisplay.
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

            public boolean isPreSell() {
                return PreSell;
            }

            public void setPreSell(boolean PreSell) {
                this.PreSell = PreSell;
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

            public boolean isNoticed() {
                return Noticed;
            }

            public void setNoticed(boolean Noticed) {
                this.Noticed = Noticed;
            }
        }
    }

    /**
     * This static holder wraps a single list of info entries. Its field name is lower case, unlike
     * every other field here, and its accessors are getInfo and setInfo.
     */
    public static class ExtendInfoBean {
        private List<InfoBean> info;

        public List<InfoBean> getInfo() {
            return info;
        }

        public void setInfo(List<InfoBean> info) {
            this.info = info;
        }

        /**
         * Each entry pairs an int Id and a Name with begin and end times. As with the spike
         * entries, the times are stored as unparsed Strings.
         */
        public static class InfoBean {

            private String Name;
            private String BeginTime;
            private String EndTime;
            private int Id;

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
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

            public int getId() {
                return Id;
            }

            public void setId(int Id) {
                this.Id = Id;
            }
        }
    }
}
