/*
 * Holds a list of order records, each with order-level values and a nested list of item details.
 * Each detail in turn holds one ExtendBean and one ActivityBean. Data is reached only downward by
 * reference (wrapper to Results, order to Details, detail to Extend and Activity), and every
 * getter returns the held object itself, so changes made through it show in the parent. No method
 * computes, checks or links values, no order value is derived from its details, and unset fields
 * stay 0, false or null. Unlike the two coupon wrappers, it has no Total count.
 */
package com.xj.hpqq.huopinquanqiu.bean;

import java.util.List;

public class MineGroupBean {


    /**
     * Null until setResults is called, so callers must handle null and an empty list alike before
     * iterating.
     */
    private List<ResultsBean> Results;

    public List<ResultsBean> getResults() {
        return Results;
    }

    public void setResults(List<ResultsBean> Results) {
        this.Results = Results;
    }

    /**
     * An order record whose values are stored exactly as set and never checked against its Details
     * list.
     */
    public static class ResultsBean {

        private int Id;
        private String AddTime;
        /**
         * StoreId and MallId are separate ints with no link kept between them; either reads as 0
         * when never set.
         */
        private int StoreId;
        private String MallName;
        private String ReceiveName;
        /**
         * OrderMoney is a String while item prices in DetailsBean are doubles, so any arithmetic
         * combining them needs an explicit parse step; Double.parseDouble throws
         * NumberFormatException on text that is not a number.
         */
        private String OrderMoney;
        private int OrderState;
        private int CommentState;
        /**
         * OrderType, GroupBuyState and the other state ints have no named constants here, so the
         * meaning of each value lives in the code that reads them.
         */
        private int OrderType;
        private int GroupBuyState;
        private String OrderNo;
        /**
         * IsFriendPay is an int whereas IsAuthOrder is a boolean, so its accessors are
         * getIsFriendPay and setIsFriendPay, and it can carry any integer, not just two states.
         */
        private int IsFriendPay;
        private int PayState;
        private boolean IsAuthOrder;
        private int SendWay;
        private int MallId;
        private int ProductId;
        /**
         * Stored independently and never computed from Details or any other field.
         */
        private int GroupCount;
        /**
         * Null until set; an order may hold any number of detail entries, including none.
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
         * Named isIsAuthOrder, so JavaBeans introspection reports the property as isAuthOrder.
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
         * One item of an order. Extend and Activity hold single nested objects, not lists, and
         * stay null unless set.
         */
        public static class DetailsBean {

            private int Id;
            private String AddTime;
            private String OrderNo;
            private int ProductId;
            private String ProductName;
            private String ProductDesc;
            /**
             * Prices are doubles, so decimal amounts are approximate, and multiplying ProductPrice
             * by ProductCount yields a double that may carry rounding error in its last digits.
             */
            private double ProductPrice;
            private double MarketPrice;
            /**
             * ProductCount and Stock are separate ints that nothing here relates to each other.
             */
            private int ProductCount;
            private int SpecId;
            private String Spec;
            private String ImgUrl;
            /**
             * SellRate is an int, so it holds whole numbers only.
             */
            private int SellRate;
            private int DealType;
            private int ClientId;
            private int BrandId;
            /**
             * BarCode is held as a String, so leading zeros and non-digit characters are kept as
             * given.
             */
            private String BarCode;
            private boolean PreSell;
            private boolean IsDisplay;
            private int ExpressId;
            private boolean IsProvideInvoice;
            private int SpikeId;
            private int SendTypeId;
            private ExtendBean Extend;
            /**
             * Commission is an int, so it holds whole numbers only, unlike the double price fields
             * beside it.
             */
            private int Commission;
            private int CommissionEmployeeId;
            private ActivityBean Activity;
            private boolean Delstatus;
            private int Stock;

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

            /**
             * Declared after its accessors; field position inside a Java class body affects
             * neither access nor the 0 default.
             */
            private int Tax;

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

            /**
             * Returns the held ExtendBean itself, so setting values on it changes this detail.
             */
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

            /**
             * The parameter and field differ only in case, so the assignment reaches the field
             * without this.
             */
            public void setMarketPrice(double marketPrice) {
                MarketPrice = marketPrice;
            }

            public int getProductCount() {
                return ProductCount;
            }

            public void setProductCount(int ProductCount) {
                this.ProductCount = ProductCount;
            }

            public int getSpecId() {
                return SpecId;
            }

            public void setSpecId(int SpecId) {
                this.SpecId = SpecId;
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

            public int getBrandId() {
                return BrandId;
            }

            public void setBrandId(int BrandId) {
                this.BrandId = BrandId;
            }

            public boolean isPreSell() {
                return PreSell;
            }

            public void setPreSell(boolean PreSell) {
                this.PreSell = PreSell;
            }

            public boolean isIsDisplay() {
                return IsDisplay;
            }

            public void setIsDisplay(boolean IsDisplay) {
                this.IsDisplay = IsDisplay;
            }

            public int getSpikeId() {
                return SpikeId;
            }

            public void setSpikeId(int SpikeId) {
                this.SpikeId = SpikeId;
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

            public String getProductName() {
                return ProductName;
            }

            public void setProductName(String ProductName) {
                this.ProductName = ProductName;
            }

            public String getSpec() {
                return Spec;
            }

            public void setSpec(String Spec) {
                this.Spec = Spec;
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

            public String getBarCode() {
                return BarCode;
            }

            public void setBarCode(String BarCode) {
                this.BarCode = BarCode;
            }

            /**
             * Returns the held ActivityBean itself, or null if never set, so callers reading its
             * fields must check for null first.
             */
            public ActivityBean getActivity() {
                return Activity;
            }

            public void setActivity(ActivityBean Activity) {
                this.Activity = Activity;
            }

            public boolean isDelstatus() {
                return Delstatus;
            }

            public void setDelstatus(boolean Delstatus) {
                this.Delstatus = Delstatus;
            }

            /**
             * Holds four independent values with no logic between them; IsFree and Freight in
             * particular are stored separately, and nothing keeps them consistent.
             */
            public static class ExtendBean {

                private String STName;
                private int TemplateId;
                private boolean IsFree;
                /**
                 * Freight is an int, so it holds whole numbers only, unlike the double item
                 * prices.
                 */
                private int Freight;

                public String getSTName() {
                    return STName;
                }

                public void setSTName(String STName) {
                    this.STName = STName;
                }

                public int getTemplateId() {
                    return TemplateId;
                }

                public void setTemplateId(int TemplateId) {
                    this.TemplateId = TemplateId;
                }

                /**
                 * Named isIsFree, so JavaBeans introspection reports the property as isFree.
                 */
                public boolean isIsFree() {
                    return IsFree;
                }

                public void setIsFree(boolean IsFree) {
                    this.IsFree = IsFree;
                }

                public int getFreight() {
                    return Freight;
                }

                public void setFreight(int Freight) {
                    this.Freight = Freight;
                }
            }

            /**
             * Type here is a String, unlike the int Type fields of the coupon records, so
             * comparisons on it need equals rather than ==.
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

                /**
                 * Used defaults to false when never set, so an unset value reads the same as an
                 * explicit false.
                 */
                public boolean isUsed() {
                    return Used;
                }

                public void setUsed(boolean Used) {
                    this.Used = Used;
                }

                /**
                 * Sign is stored and returned unchanged; nothing here builds or checks it.
                 */
                public String getSign() {
                    return Sign;
                }

                public void setSign(String Sign) {
                    this.Sign = Sign;
                }
            }
        }
    }
}
