/*
 * Holds a paged list of products, each with its own list of variants, as plain mutable objects
 * with no behaviour beyond reading and writing fields. Data flows from this outer holder through
 * Results to each ResultsBean and on through Specs to each SpecsBean. Nothing is computed, checked
 * or copied: every setter stores the value or list reference it gets, and every getter returns
 * what was last stored. Until a setter runs, numbers read as 0, flags as false and strings and
 * lists as null.
 */
package com.xj.hpqq.huopinquanqiu.bean;

import java.util.List;

public class HelpFreeBean {

    /**
     * Stored on its own and never compared with the size of Results, so the two can disagree, for
     * example Total 40 with a list of 10 items.
     */
    private int Total;
    /**
     * The list object itself is kept, so changes a caller makes to it after setResults or
     * getResults are seen here too; null until set.
     */
    private List<ResultsBean> Results;

    public int getTotal() {
        return Total;
    }

    public void setTotal(int Total) {
        this.Total = Total;
    }

    public List<ResultsBean> getResults() {
        return Results;
    }

    /**
     * Replaces the whole list reference and does not merge with a list stored earlier.
     */
    public void setResults(List<ResultsBean> Results) {
        this.Results = Results;
    }

    /**
     * One product in the list, carrying its display fields, two amounts and the list of its
     * variants.
     */
    public static class ResultsBean {

        /**
         * Kept apart from the ProductId in each SpecsBean; nothing here checks that they match.
         */
        private int ProductId;
        private String Name;
        private String ImgUrl;
        /**
         * Stored as a whole number, so any fractional amount has to be dealt with before it is
         * set.
         */
        private int HelpAmount;
        private int GiveAmount;
        private String SpecTitle2;
        private String SpecTitle;

        /**
         * Like Results, the same list reference is stored and handed back, with null until set.
         */
        private List<SpecsBean> Specs;

        public int getProductId() {
            return ProductId;
        }

        public void setProductId(int ProductId) {
            this.ProductId = ProductId;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getImgUrl() {
            return ImgUrl;
        }

        public void setImgUrl(String ImgUrl) {
            this.ImgUrl = ImgUrl;
        }

        public int getHelpAmount() {
            return HelpAmount;
        }

        public void setHelpAmount(int HelpAmount) {
            this.HelpAmount = HelpAmount;
        }

        public int getGiveAmount() {
            return GiveAmount;
        }

        public void setGiveAmount(int GiveAmount) {
            this.GiveAmount = GiveAmount;
        }

        public String getSpecTitle2() {
            return SpecTitle2;
        }

        /**
         * No "this." is needed because Java is case-sensitive, so the lower-case parameter is
         * different from the capitalised field it is assigned to.
         */
        public void setSpecTitle2(String specTitle2) {
            SpecTitle2 = specTitle2;
        }

        public String getSpecTitle() {
            return SpecTitle;
        }

        /**
         * Follows the same case rule as setSpecTitle2, with parameter specTitle assigned to field
         * SpecTitle.
         */
        public void setSpecTitle(String specTitle) {
            SpecTitle = specTitle;
        }

        public List<SpecsBean> getSpecs() {
            return Specs;
        }

        public void setSpecs(List<SpecsBean> Specs) {
            this.Specs = Specs;
        }

        /**
         * One variant of a product, holding its stock counts, purchase limits, prices and flags as
         * independent fields.
         */
        public static class SpecsBean {

            private int ProductId;
            private String SpecValue;
            private String SpecValue2;
            /**
             * Stock, WaitSendStock, RealStock and SpikeStock are each stored separately, so
             * setting one never changes the others.
             */
            private int Stock;
            private int WaitSendStock;
            private String BarCode;
            private int LimitCount;
            /**
             * Price, MarketPrice, MarketMaxPrice and GroupPrice have no ordering enforced between
             * them.
             */
            private double Price;
            private double MarketPrice;
            private double MarketMaxPrice;
            /**
             * Not worked out from Stock and WaitSendStock here; it holds only what was set.
             */
            private int RealStock;
            /**
             * Kept independently of LimitCount, with no rule in this class tying the two together.
             */
            private int RealLimit;
            private String Spec;
            private int MallId;
            private double GroupPrice;
            private int SpikeStock;
            private boolean IsSpike;
            private int Id;
            private String AddTime;
            private boolean Delstatus;

            public int getProductId() {
                return ProductId;
            }

            public void setProductId(int ProductId) {
                this.ProductId = ProductId;
            }

            public String getSpecValue() {
                return SpecValue;
            }

            public void setSpecValue(String SpecValue) {
                this.SpecValue = SpecValue;
            }

            public String getSpecValue2() {
                return SpecValue2;
            }

            /**
             * Assigns without "this.", relying on the parameter being lower-case while the field
             * is capitalised.
             */
            public void setSpecValue2(String specValue2) {
                SpecValue2 = specValue2;
            }

            public int getStock() {
                return Stock;
            }

            public void setStock(int Stock) {
                this.Stock = Stock;
            }

            public int getWaitSendStock() {
                return WaitSendStock;
            }

            public void setWaitSendStock(int WaitSendStock) {
                this.WaitSendStock = WaitSendStock;
            }

            public String getBarCode() {
                return BarCode;
            }

            public void setBarCode(String BarCode) {
                this.BarCode = BarCode;
            }

            public int getLimitCount() {
                return LimitCount;
            }

            public void setLimitCount(int LimitCount) {
                this.LimitCount = LimitCount;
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

            public double getMarketMaxPrice() {
                return MarketMaxPrice;
            }

            public void setMarketMaxPrice(double MarketMaxPrice) {
                this.MarketMaxPrice = MarketMaxPrice;
            }

            public int getRealStock() {
                return RealStock;
            }

            public void setRealStock(int RealStock) {
                this.RealStock = RealStock;
            }

            public int getRealLimit() {
                return RealLimit;
            }

            public void setRealLimit(int RealLimit) {
                this.RealLimit = RealLimit;
            }

            public String getSpec() {
                return Spec;
            }

            public void setSpec(String Spec) {
                this.Spec = Spec;
            }

            public int getMallId() {
                return MallId;
            }

            public void setMallId(int MallId) {
                this.MallId = MallId;
            }

            public double getGroupPrice() {
                return GroupPrice;
            }

            public void setGroupPrice(double GroupPrice) {
                this.GroupPrice = GroupPrice;
            }

            public int getSpikeStock() {
                return SpikeStock;
            }

            public void setSpikeStock(int SpikeStock) {
                this.SpikeStock = SpikeStock;
            }

            /**
             * The getter carries the "is" prefix in front of the field name, so JavaBean
             * introspection reads the property as "isSpike", which matches setIsSpike.
             */
            public boolean isIsSpike() {
                return IsSpike;
            }

            public void setIsSpike(boolean IsSpike) {
                this.IsSpike = IsSpike;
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

            /**
             * False until set, since that is Java's default for a boolean field.
             */
            public boolean isDelstatus() {
                return Delstatus;
            }

            public void setDelstatus(boolean Delstatus) {
                this.Delstatus = Delstatus;
            }
        }
    }
}
