/*
 * Models a list of orders as nested plain data objects: MineOrderBean holds the Results list, each
 * ResultsBean is one order with its state codes, store and mall data and a list of DetailsBean
 * lines, and each line can carry an ActivityBean and an ExtendBean with freight data. Data is
 * reached top-down, from the list to an order to its lines to their nested parts, through getters
 * that return the stored reference. No member validates, copies or computes anything, so an unset
 * value reads as null, 0 or false, and the caller must tell that apart from a real value.
 */
package com.xj.hpqq.huopinquanqiu.bean;

import java.util.List;

public class MineOrderBean {

    /**
     * Null until setResults runs; the getter returns this same list, so adding or removing items
     * through it changes this bean.
     */
    private List<ResultsBean> Results;

    public List<ResultsBean> getResults() {
        return Results;
    }

    public void setResults(List<ResultsBean> Results) {
        this.Results = Results;
    }

    /**
     * One order. Because it is a static nested class, it needs no MineOrderBean instance and can
     * be built and filled on its own through its no-argument constructor.
     */
    public static class ResultsBean {

        /**
         * Id is a numeric key while OrderNo below is a String; DetailsBean stores its own OrderNo
         * too, and nothing here checks that a line's OrderNo matches its parent's.
         */
        private int Id;
        /**
         * AddTime is unparsed text, so sorting orders by it compares strings unless the caller
         * parses it first.
         */
        private String AddTime;
        private int StoreId;
        private String MallName;
        private String ReceiveName;
        /**
         * OrderMoney is a String, whereas line prices in DetailsBean are doubles, so comparing the
         * order total with its lines needs a parse first; nothing here sums the lines into this
         * value.
         */
        private String OrderMoney;
        /**
         * OrderState, CommentState, OrderType, GroupBuyState and PayState are separate int codes
         * with no constants or checks here. Each reads 0 when unset, which cannot be told apart
         * from an explicit 0.
         */
        private int OrderState;
        private int CommentState;
        private int OrderType;
        private int GroupBuyState;
        private String OrderNo;
        /**
         * IsFriendPay is an int while IsAuthOrder below is a boolean, so they are read
         * differently: getIsFriendPay returns the raw number and isIsAuthOrder returns true or
         * false.
         */
        private int IsFriendPay;
        private int PayState;
        private boolean IsAuthOrder;
        private int SendWay;
        private int MallId;
        private int ProductId;
        /**
         * GroupCount is stored on its own and is not derived from Details or any other field.
         */
        private int GroupCount;
        /**
         * Null until set; getDetails returns this list itself, so code that iterates over it
         * should guard against null.
         */
        private List<DetailsBean> Details;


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

        public int getStoreId() {
            return StoreId;
        }

        public void setStoreId(int StoreId) {
            this.StoreId = StoreId;
        }

        public String getMallName() {
            return MallName;
        }

        public void setMallName(String MallName) {
            this.MallName = MallName;
        }

        public String getReceiveName() {
            return ReceiveName;
        }

        public void setReceiveName(String ReceiveName) {
            this.ReceiveName = ReceiveName;
        }

        public String getOrderMoney() {
            return OrderMoney;
        }

        public void setOrderMoney(String OrderMoney) {
            this.OrderMoney = OrderMoney;
        }

        public int getOrderState() {
            return OrderState;
        }

        public void setOrderState(int OrderState) {
            this.OrderState = OrderState;
        }

        public int getCommentState() {
            return CommentState;
        }

        public void setCommentState(int CommentState) {
            this.CommentState = CommentState;
        }

        public int getOrderType() {
            return OrderType;
        }

        public void setOrderType(int OrderType) {
            this.OrderType = OrderType;
        }

        public int getGroupBuyState() {
            return GroupBuyState;
        }

        public void setGroupBuyState(int GroupBuyState) {
            this.GroupBuyState = GroupBuyState;
        }

        public String getOrderNo() {
            return OrderNo;
        }

        public void setOrderNo(String OrderNo) {
            this.OrderNo = OrderNo;
        }

        public int getIsFriendPay() {
            return IsFriendPay;
        }

        public void setIsFriendPay(int IsFriendPay) {
            this.IsFriendPay = IsFriendPay;
        }

        public int getPayState() {
            return PayState;
        }

        public void setPayState(int PayState) {
            this.PayState = PayState;
        }

        /**
         * Named by putting is before the field name IsAuthOrder, so callers must use
         * isIsAuthOrder; it returns false when the flag was never set.
         */
        public boolean isIsAuthOrder() {
            return IsAuthOrder;
        }

        public void setIsAuthOrder(boolean IsAuthOrder) {
            this.IsAuthOrder = IsAuthOrder;
        }

        public int getSendWay() {
            return SendWay;
        }

        public void setSendWay(int SendWay) {
            this.SendWay = SendWay;
        }

        public int getMallId() {
            return MallId;
        }

        public void setMallId(int MallId) {
            this.MallId = MallId;
        }

        public int getProductId() {
            return ProductId;
        }

        public void setProductId(int ProductId) {
            this.ProductId = ProductId;
        }

        public int getGroupCount() {
            return GroupCount;
        }

        public void setGroupCount(int GroupCount) {
            this.GroupCount = GroupCount;
        }

        public List<DetailsBean> getDetails() {
            return Details;
        }

        public void setDetails(List<DetailsBean> Details) {
            this.Details = Details;
        }

        /**
         * One line of an order. It repeats OrderNo and ProductId from the parent and has its own
         * Id and AddTime, all set independently of the enclosing ResultsBean.
         */
        public static class DetailsBean {

            private String OrderNo;
            private int ProductId;
            private String ProductDesc;
            /**
             * ProductPrice and MarketPrice are doubles, so sums over several lines can pick up
             * binary rounding: for example, 0.1 + 0.2 gives 0.30000000000000004. Round or format
             * before showing totals.
             */
            private double ProductPrice;
            private double MarketPrice;
            /**
             * ProductCount is an int, and nothing here computes a line amount; a caller that
             * multiplies a price of 9.9 by a count of 3 gets 29.700000000000003 as a double.
             */
            private int ProductCount;
            private String ProductName;
            private int SpecId;
            private int BrandId;
            private int DealType;
            private int ClientId;
            private String Spec;
            private int SpikeId;
            private String ImgUrl;
            private int SellRate;
            /**
             * Commission and Tax are ints while the prices are doubles, so they can hold only
             * whole numbers, and any fraction must be dropped before the value is set.
             */
            private int Commission;
            private int CommissionEmployeeId;
            /**
             * Activity and Extend are object references that stay null when not set, so a chained
             * read such as getExtend().getFreight() needs a null check first.
             */
            private ActivityBean Activity;
            private String BarCode;
            /**
             * Boolean fields default to false, so an unset PreSell, IsDisplay, IsProvideInvoice or
             * Delstatus reads the same as an explicit false.
             */
            private boolean PreSell;
            private boolean IsDisplay;
            private int Stock;
            private int Tax;
            private int ExpressId;
            private boolean IsProvideInvoice;
            private int SendTypeId;
            private ExtendBean Extend;
            private int Id;
            private String AddTime;
            private boolean Delstatus;

            public String getOrderNo() {
                return OrderNo;
            }

            public void setOrderNo(String OrderNo) {
                this.OrderNo = OrderNo;
            }

            public int getProductId() {
                return ProductId;
            }

            public void setProductId(int ProductId) {
                this.ProductId = ProductId;
            }

            public String getProductDesc() {
                return ProductDesc;
            }

            public void setProductDesc(String ProductDesc) {
                this.ProductDesc = ProductDesc;
            }

            public double getProductPrice() {
                return ProductPrice;
            }

            public void setProductPrice(double ProductPrice) {
                this.ProductPrice = ProductPrice;
            }

            public double getMarketPrice() {
                return MarketPrice;
            }

            public void setMarketPrice(double MarketPrice) {
                this.MarketPrice = MarketPrice;
            }

            public int getProductCount() {
                return ProductCount;
            }

            public void setProductCount(int ProductCount) {
                this.ProductCount = ProductCount;
            }

            public String getProductName() {
                return ProductName;
            }

            public void setProductName(String ProductName) {
                this.ProductName = ProductName;
            }

            public int getSpecId() {
                return SpecId;
            }

            public void setSpecId(int SpecId) {
                this.SpecId = SpecId;
            }

            public int getBrandId() {
                return BrandId;
            }

            public void setBrandId(int BrandId) {
                this.BrandId = BrandId;
            }

            public int getDealType() {
                return DealType;
            }

            public void setDealType(int DealType) {
                this.DealType = DealType;
            }

            public int getClientId() {
                return ClientId;
            }

            public void setClientId(int ClientId) {
                this.ClientId = ClientId;
            }

            public String getSpec() {
                return Spec;
            }

            public void setSpec(String Spec) {
                this.Spec = Spec;
            }

            public int getSpikeId() {
                return SpikeId;
            }

            public void setSpikeId(int SpikeId) {
                this.SpikeId = SpikeId;
            }

            public String getImgUrl() {
                return ImgUrl;
            }

            public void setImgUrl(String ImgUrl) {
                this.ImgUrl = ImgUrl;
            }

            public int getSellRate() {
                return SellRate;
            }

            public void setSellRate(int SellRate) {
                this.SellRate = SellRate;
            }

            public int getCommission() {
                return Commission;
            }

            public void setCommission(int Commission) {
                this.Commission = Commission;
            }

            public int getCommissionEmployeeId() {
                return CommissionEmployeeId;
            }

            public void setCommissionEmployeeId(int CommissionEmployeeId) {
                this.CommissionEmployeeId = CommissionEmployeeId;
            }

            public ActivityBean getActivity() {
                return Activity;
            }

            public void setActivity(ActivityBean Activity) {
                this.Activity = Activity;
            }

            public String getBarCode() {
                return BarCode;
            }

            public void setBarCode(String BarCode) {
                this.BarCode = BarCode;
            }

            public boolean isPreSell() {
                return PreSell;
            }

            public void setPreSell(boolean PreSell) {
                this.PreSell = PreSell;
            }

            /**
             * As with isIsAuthOrder, the getter repeats Is because the field name itself starts
             * with Is.
             */
            public boolean isIsDisplay() {
                return IsDisplay;
            }

            public void setIsDisplay(boolean IsDisplay) {
                this.IsDisplay = IsDisplay;
            }

            public int getStock() {
                return Stock;
            }

            public void setStock(int Stock) {
                this.Stock = Stock;
            }

            public int getTax() {
                return Tax;
            }

            public void setTax(int Tax) {
                this.Tax = Tax;
            }

            public int getExpressId() {
                return ExpressId;
            }

            public void setExpressId(int ExpressId) {
                this.ExpressId = ExpressId;
            }

            public boolean isIsProvideInvoice() {
                return IsProvideInvoice;
            }

            public void setIsProvideInvoice(boolean IsProvideInvoice) {
                this.IsProvideInvoice = IsProvideInvoice;
            }

            public int getSendTypeId() {
                return SendTypeId;
            }

            public void setSendTypeId(int SendTypeId) {
                this.SendTypeId = SendTypeId;
            }

            public ExtendBean getExtend() {
                return Extend;
            }

            public void setExtend(ExtendBean Extend) {
                this.Extend = Extend;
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
             * Activity data for one line: two int ids, Type and Sign kept as Strings, and a Used
             * flag. Its only tie to a DetailsBean is the DetailId value, and nothing here checks
             * it.
             */
            public static class ActivityBean {

                private int Id;
                private int DetailId;
                private String Type;
                private boolean Used;
                private String Sign;

                public int getId() {
                    return Id;
                }

                public void setId(int Id) {
                    this.Id = Id;
                }

                public int getDetailId() {
                    return DetailId;
                }

                public void setDetailId(int DetailId) {
                    this.DetailId = DetailId;
                }

                public String getType() {
                    return Type;
                }

                public void setType(String Type) {
                    this.Type = Type;
                }

                public boolean isUsed() {
                    return Used;
                }

                public void setUsed(boolean Used) {
                    this.Used = Used;
                }

                public String getSign() {
                    return Sign;
                }

                public void setSign(String Sign) {
                    this.Sign = Sign;
                }
            }

            /**
             * Freight settings for one line. Freight and IsFree are stored separately, so IsFree
             * set to true does not force Freight to 0, and code deciding the charge has to read
             * both.
             */
            public static class ExtendBean {

                private double Freight;
                private boolean IsFree;
                private int TemplateId;

                public double getFreight() {
                    return Freight;
                }

                public void setFreight(double Freight) {
                    this.Freight = Freight;
                }

                /**
                 * Returns false when this object was built without setting IsFree.
                 */
                public boolean isIsFree() {
                    return IsFree;
                }

                public void setIsFree(boolean IsFree) {
                    this.IsFree = IsFree;
                }

                public int getTemplateId() {
                    return TemplateId;
                }

                public void setTemplateId(int TemplateId) {
                    this.TemplateId = TemplateId;
                }
            }
        }
    }
}
