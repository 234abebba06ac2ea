/*
 * Holds one order record and its shipment records as mutable data objects with no logic of their
 * own. The outer object pairs an OrderBean with a list of DatasBean. The OrderBean can carry a
 * nested OrderExtBean of identity details, and each DatasBean carries its own list of
 * ProductListBean lines. Every nested type is a static class, so each can be created and filled
 * without an outer instance. Values go in only through setters and come out through getters, and
 * nothing validates, converts or cross-checks them. An unset number reads as 0, an unset flag as
 * false, and an unset object or list as null.
 */
package com.xj.hpqq.huopinquanqiu.bean;

import java.util.List;

public class OrderExpressBean {

    /**
     * Null until setOrder is called. getOrder hands back this same object, so changes made through
     * the returned reference show up in this bean.
     */
    private OrderBean Order;
    /**
     * Stays null, not empty, when never set, so code that loops over it must check for null first.
     * The list passed to setDatas is stored as is, without a copy, so later changes to that list
     * by the caller are visible here.
     */
    private List<DatasBean> Datas;

    public OrderBean getOrder() {
        return Order;
    }

    public void setOrder(OrderBean Order) {
        this.Order = Order;
    }

    public List<DatasBean> getDatas() {
        return Datas;
    }

    public void setDatas(List<DatasBean> Datas) {
        this.Datas = Datas;
    }

    /**
     * All fields are independent, and no method derives one from another. Totals such as
     * OrderMoney are not recomputed from ProductMoney, PostageMoney or the discount amounts, so
     * whoever sets one of them must set the related ones too.
     */
    public static class OrderBean {

        /**
         * Identifier fields in this class are plain ints that default to 0 when unset, so a stored
         * 0 cannot be told apart from a value that was never set.
         */
        private int MallId;
        private int CustomerId;
        private String PayNo;
        private int PayState;
        /**
         * Money amounts here are double, so arithmetic on them follows binary floating-point
         * rounding. For example, 0.1 + 0.2 evaluates to 0.30000000000000004, so sums should be
         * rounded before they are displayed or compared for equality.
         */
        private double PayMoney;
        /**
         * Time values in this class are kept as raw strings with no parsing or format check.
         * Ordering or comparing them needs the caller to convert them first.
         */
        private String PayTime;
        private int PayBy;
        private double OrderMoney;
        private double ProductMoney;
        private String OrderNo;
        private int OrderType;
        private int OrderState;
        private String ReceiveName;
        private String ReceivePhone;
        private String ReceiveProvince;
        private String ReceiveCity;
        private String ReceiveArea;
        private String ReceiveAddress;
        /**
         * Several yes/no-looking fields, including IsExpress, IsCanSend and IsUseEdbApi, are int
         * rather than boolean. Nothing limits them to 0 or 1, so any int a caller sets is kept and
         * returned unchanged.
         */
        private int IsExpress;
        private double PostageMoney;
        private int ExpressId;
        private String ExpressNo;
        private int SendId;
        private String SendTime;
        private int CancleCheckId;
        private int IsCanSend;
        private int AddressId;
        private double FullReduceMoney;
        private double ActivityCouponMoney;
        private int MemberCouponId;
        private int CommentState;
        private String ReceiveTime;
        private int ActivityFullId;
        /**
         * PayExpired, ConfirmExpired and GroupExpired are plain ints. Nothing in this class counts
         * them down or compares them with a clock.
         */
        private int PayExpired;
        private int ConfirmExpired;
        private int IsUseEdbApi;
        private boolean SelfOrder;
        private int RedCouponCount;
        private int RedCouponSendCount;
        /**
         * The accessors for IsSpikeOrder, IsSplitSend and IsSettlement drop the Is prefix
         * (isSpikeOrder, setSpikeOrder). Under JavaBeans naming, the property is therefore
         * spikeOrder while the field is IsSpikeOrder, so code that maps by accessor and code that
         * maps by field see different names.
         */
        private boolean IsSpikeOrder;
        private int CompanyId;
        private String CheckTime;
        private double RefundMoney;
        private String ExpressCompanyName;
        private int Reward;
        private int Weight;
        private int SendWay;
        /**
         * Null unless set. Read it through getOrderExt and check for null before touching its
         * fields.
         */
        private OrderExtBean OrderExt;
        private int Timer;
        private boolean NeedCert;
        /**
         * OrderTax, Reward and Weight are int while the money amounts are double, so a fractional
         * value cannot be stored in them. Assigning from a double needs an explicit cast, which
         * truncates: (int) 12.7 gives 12.
         */
        private int OrderTax;
        private boolean IsSplitSend;
        private int RepertoryId;
        private int GroupOrderId;
        /**
         * Leader is boolean here, while the group records in RedPacketBean store a field of the
         * same name as int. A value moved between the two needs an explicit conversion.
         */
        private boolean Leader;
        /**
         * GroupCount and JoinCount are stored separately, and nothing here keeps JoinCount at or
         * below GroupCount.
         */
        private int GroupCount;
        private int JoinCount;
        private int ProductId;
        private int GroupExpired;
        private int LeaderCouponId;
        private double LeaderCouponMoney;
        private int OrderFrom;
        private boolean IsSettlement;
        private int Id;
        private String AddTime;
        private boolean Delstatus;
        /**
         * Wildcard element type: through this reference, callers can read elements only as Object
         * and cannot add anything except null. It is null when never set.
         */
        private List<?> Activities;

        public int getMallId() {
            return MallId;
        }

        public void setMallId(int MallId) {
            this.MallId = MallId;
        }

        public int getCustomerId() {
            return CustomerId;
        }

        public void setCustomerId(int CustomerId) {
            this.CustomerId = CustomerId;
        }

        public String getPayNo() {
            return PayNo;
        }

        public void setPayNo(String PayNo) {
            this.PayNo = PayNo;
        }

        public int getPayState() {
            return PayState;
        }

        public void setPayState(int PayState) {
            this.PayState = PayState;
        }

        public double getPayMoney() {
            return PayMoney;
        }

        public void setPayMoney(double PayMoney) {
            this.PayMoney = PayMoney;
        }

        public String getPayTime() {
            return PayTime;
        }

        public void setPayTime(String PayTime) {
            this.PayTime = PayTime;
        }

        public int getPayBy() {
            return PayBy;
        }

        public void setPayBy(int PayBy) {
            this.PayBy = PayBy;
        }

        public double getOrderMoney() {
            return OrderMoney;
        }

        public void setOrderMoney(double OrderMoney) {
            this.OrderMoney = OrderMoney;
        }

        public double getProductMoney() {
            return ProductMoney;
        }

        public void setProductMoney(double ProductMoney) {
            this.ProductMoney = ProductMoney;
        }

        public String getOrderNo() {
            return OrderNo;
        }

        public void setOrderNo(String OrderNo) {
            this.OrderNo = OrderNo;
        }

        public int getOrderType() {
            return OrderType;
        }

        public void setOrderType(int OrderType) {
            this.OrderType = OrderType;
        }

        public int getOrderState() {
            return OrderState;
        }

        public void setOrderState(int OrderState) {
            this.OrderState = OrderState;
        }

        public String getReceiveName() {
            return ReceiveName;
        }

        public void setReceiveName(String ReceiveName) {
            this.ReceiveName = ReceiveName;
        }

        public String getReceivePhone() {
            return ReceivePhone;
        }

        public void setReceivePhone(String ReceivePhone) {
            this.ReceivePhone = ReceivePhone;
        }

        public String getReceiveProvince() {
            return ReceiveProvince;
        }

        public void setReceiveProvince(String ReceiveProvince) {
            this.ReceiveProvince = ReceiveProvince;
        }

        public String getReceiveCity() {
            return ReceiveCity;
        }

        public void setReceiveCity(String ReceiveCity) {
            this.ReceiveCity = ReceiveCity;
        }

        public String getReceiveArea() {
            return ReceiveArea;
        }

        public void setReceiveArea(String ReceiveArea) {
            this.ReceiveArea = ReceiveArea;
        }

        public String getReceiveAddress() {
            return ReceiveAddress;
        }

        public void setReceiveAddress(String ReceiveAddress) {
            this.ReceiveAddress = ReceiveAddress;
        }

        public int getIsExpress() {
            return IsExpress;
        }

        public void setIsExpress(int IsExpress) {
            this.IsExpress = IsExpress;
        }

        public double getPostageMoney() {
            return PostageMoney;
        }

        public void setPostageMoney(double PostageMoney) {
            this.PostageMoney = PostageMoney;
        }

        public int getExpressId() {
            return ExpressId;
        }

        public void setExpressId(int ExpressId) {
            this.ExpressId = ExpressId;
        }

        public String getExpressNo() {
            return ExpressNo;
        }

        public void setExpressNo(String ExpressNo) {
            this.ExpressNo = ExpressNo;
        }

        public int getSendId() {
            return SendId;
        }

        public void setSendId(int SendId) {
            this.SendId = SendId;
        }

        public String getSendTime() {
            return SendTime;
        }

        public void setSendTime(String SendTime) {
            this.SendTime = SendTime;
        }

        public int getCancleCheckId() {
            return CancleCheckId;
        }

        public void setCancleCheckId(int CancleCheckId) {
            this.CancleCheckId = CancleCheckId;
        }

        public int getIsCanSend() {
            return IsCanSend;
        }

        public void setIsCanSend(int IsCanSend) {
            this.IsCanSend = IsCanSend;
        }

        public int getAddressId() {
            return AddressId;
        }

        public void setAddressId(int AddressId) {
            this.AddressId = AddressId;
        }

        public double getFullReduceMoney() {
            return FullReduceMoney;
        }

        public void setFullReduceMoney(double FullReduceMoney) {
            this.FullReduceMoney = FullReduceMoney;
        }

        public double getActivityCouponMoney() {
            return ActivityCouponMoney;
        }

        public void setActivityCouponMoney(double ActivityCouponMoney) {
            this.ActivityCouponMoney = ActivityCouponMoney;
        }

        public int getMemberCouponId() {
            return MemberCouponId;
        }

        public void setMemberCouponId(int MemberCouponId) {
            this.MemberCouponId = MemberCouponId;
        }

        public int getCommentState() {
            return CommentState;
        }

        public void setCommentState(int CommentState) {
            this.CommentState = CommentState;
        }

        public String getReceiveTime() {
            return ReceiveTime;
        }

        public void setReceiveTime(String ReceiveTime) {
            this.ReceiveTime = ReceiveTime;
        }

        public int getActivityFullId() {
            return ActivityFullId;
        }

        public void setActivityFullId(int ActivityFullId) {
            this.ActivityFullId = ActivityFullId;
        }

        public int getPayExpired() {
            return PayExpired;
        }

        public void setPayExpired(int PayExpired) {
            this.PayExpired = PayExpired;
        }

        public int getConfirmExpired() {
            return ConfirmExpired;
        }

        public void setConfirmExpired(int ConfirmExpired) {
            this.ConfirmExpired = ConfirmExpired;
        }

        public int getIsUseEdbApi() {
            return IsUseEdbApi;
        }

        public void setIsUseEdbApi(int IsUseEdbApi) {
            this.IsUseEdbApi = IsUseEdbApi;
        }

        public boolean isSelfOrder() {
            return SelfOrder;
        }

        public void setSelfOrder(boolean SelfOrder) {
            this.SelfOrder = SelfOrder;
        }

        public int getRedCouponCount() {
            return RedCouponCount;
        }

        public void setRedCouponCount(int RedCouponCount) {
            this.RedCouponCount = RedCouponCount;
        }

        public int getRedCouponSendCount() {
            return RedCouponSendCount;
        }

        public void setRedCouponSendCount(int RedCouponSendCount) {
            this.RedCouponSendCount = RedCouponSendCount;
        }

        public boolean isSpikeOrder() {
            return IsSpikeOrder;
        }

        public void setSpikeOrder(boolean IsSpikeOrder) {
            this.IsSpikeOrder = IsSpikeOrder;
        }

        public int getCompanyId() {
            return CompanyId;
        }

        public void setCompanyId(int CompanyId) {
            this.CompanyId = CompanyId;
        }

        public String getCheckTime() {
            return CheckTime;
        }

        public void setCheckTime(String CheckTime) {
            this.CheckTime = CheckTime;
        }

        public double getRefundMoney() {
            return RefundMoney;
        }

        public void setRefundMoney(double RefundMoney) {
            this.RefundMoney = RefundMoney;
        }

        public String getExpressCompanyName() {
            return ExpressCompanyName;
        }

        public void setExpressCompanyName(String ExpressCompanyName) {
            this.ExpressCompanyName = ExpressCompanyName;
        }

        public int getReward() {
            return Reward;
        }

        public void setReward(int Reward) {
            this.Reward = Reward;
        }

        public int getWeight() {
            return Weight;
        }

        public void setWeight(int Weight) {
            this.Weight = Weight;
        }

        public int getSendWay() {
            return SendWay;
        }

        public void setSendWay(int SendWay) {
            this.SendWay = SendWay;
        }

        public OrderExtBean getOrderExt() {
            return OrderExt;
        }

        public void setOrderExt(OrderExtBean OrderExt) {
            this.OrderExt = OrderExt;
        }

        public int getTimer() {
            return Timer;
        }

        public void setTimer(int Timer) {
            this.Timer = Timer;
        }

        public boolean isNeedCert() {
            return NeedCert;
        }

        public void setNeedCert(boolean NeedCert) {
            this.NeedCert = NeedCert;
        }

        public int getOrderTax() {
            return OrderTax;
        }

        public void setOrderTax(int OrderTax) {
            this.OrderTax = OrderTax;
        }

        public boolean isSplitSend() {
            return IsSplitSend;
        }

        public void setSplitSend(boolean IsSplitSend) {
            this.IsSplitSend = IsSplitSend;
        }

        public int getRepertoryId() {
            return RepertoryId;
        }

        public void setRepertoryId(int RepertoryId) {
            this.RepertoryId = RepertoryId;
        }

        public int getGroupOrderId() {
            return GroupOrderId;
        }

        public void setGroupOrderId(int GroupOrderId) {
            this.GroupOrderId = GroupOrderId;
        }

        public boolean isLeader() {
            return Leader;
        }

        public void setLeader(boolean Leader) {
            this.Leader = Leader;
        }

        public int getGroupCount() {
            return GroupCount;
        }

        public void setGroupCount(int GroupCount) {
            this.GroupCount = GroupCount;
        }

        public int getJoinCount() {
            return JoinCount;
        }

        public void setJoinCount(int JoinCount) {
            this.JoinCount = JoinCount;
        }

        public int getProductId() {
            return ProductId;
        }

        public void setProductId(int ProductId) {
            this.ProductId = ProductId;
        }

        public int getGroupExpired() {
            return GroupExpired;
        }

        public void setGroupExpired(int GroupExpired) {
            this.GroupExpired = GroupExpired;
        }

        public int getLeaderCouponId() {
            return LeaderCouponId;
        }

        public void setLeaderCouponId(int LeaderCouponId) {
            this.LeaderCouponId = LeaderCouponId;
        }

        public double getLeaderCouponMoney() {
            return LeaderCouponMoney;
        }

        public void setLeaderCouponMoney(double LeaderCouponMoney) {
            this.LeaderCouponMoney = LeaderCouponMoney;
        }

        public int getOrderFrom() {
            return OrderFrom;
        }

        public void setOrderFrom(int OrderFrom) {
            this.OrderFrom = OrderFrom;
        }

        public boolean isSettlement() {
            return IsSettlement;
        }

        public void setSettlement(boolean IsSettlement) {
            this.IsSettlement = IsSettlement;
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
         * Returns the stored list itself, so the same wildcard limits apply to callers.
         */
        public List<?> getActivities() {
            return Activities;
        }

        public void setActivities(List<?> Activities) {
            this.Activities = Activities;
        }

        /**
         * Holds a name, an ID card number, two picture strings and a SysComplete flag that
         * defaults to false. None of these values is checked, trimmed or masked by this class.
         */
        public static class OrderExtBean {

            private String RealName;
            private String IdCardNo;
            private String CardPic1;
            private String CardPic2;
            private boolean SysComplete;

            public String getRealName() {
                return RealName;
            }

            public void setRealName(String RealName) {
                this.RealName = RealName;
            }

            public String getIdCardNo() {
                return IdCardNo;
            }

            public void setIdCardNo(String IdCardNo) {
                this.IdCardNo = IdCardNo;
            }

            public String getCardPic1() {
                return CardPic1;
            }

            public void setCardPic1(String CardPic1) {
                this.CardPic1 = CardPic1;
            }

            public String getCardPic2() {
                return CardPic2;
            }

            public void setCardPic2(String CardPic2) {
                this.CardPic2 = CardPic2;
            }

            public boolean isSysComplete() {
                return SysComplete;
            }

            public void setSysComplete(boolean SysComplete) {
                this.SysComplete = SysComplete;
            }
        }
    }

    /**
     * Each shipment entry has its own ExpressCompanyName and ExpressNo. These are separate from
     * the same-named fields in OrderBean, and nothing keeps the two in step, so they may differ.
     */
    public static class DatasBean {

        /**
         * The double underscore is kept in the accessor names get__type and set__type. Any code
         * that finds the value by accessor name must use that exact spelling.
         */
        private String __type;
        private String Nid;
        /**
         * Kept as one string, not a list, and not parsed here.
         */
        private String Traces;
        private String ExpressCompanyName;
        private String ExpressNo;
        private int Id;
        /**
         * Image strings for this entry. The field is null when unset, and the stored list is the
         * caller's own object, not a copy.
         */
        private List<String> Imgs;
        /**
         * Line items for this entry. No method sums them, so any total built from ProductPrice and
         * ProductCount is computed by the caller.
         */
        private List<ProductListBean> ProductList;

        public String get__type() {
            return __type;
        }

        public void set__type(String __type) {
            this.__type = __type;
        }

        public String getNid() {
            return Nid;
        }

        public void setNid(String Nid) {
            this.Nid = Nid;
        }

        public String getTraces() {
            return Traces;
        }

        public void setTraces(String Traces) {
            this.Traces = Traces;
        }

        public String getExpressCompanyName() {
            return ExpressCompanyName;
        }

        public void setExpressCompanyName(String ExpressCompanyName) {
            this.ExpressCompanyName = ExpressCompanyName;
        }

        public String getExpressNo() {
            return ExpressNo;
        }

        public void setExpressNo(String ExpressNo) {
            this.ExpressNo = ExpressNo;
        }

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public List<String> getImgs() {
            return Imgs;
        }

        public void setImgs(List<String> Imgs) {
            this.Imgs = Imgs;
        }

        public List<ProductListBean> getProductList() {
            return ProductList;
        }

        public void setProductList(List<ProductListBean> ProductList) {
            this.ProductList = ProductList;
        }

        /**
         * One product line with an image string, a name, an int count and a double price. Unset
         * fields default to null, 0 and 0.0.
         */
        public static class ProductListBean {

            private String ImgUrl;
            private int ProductCount;
            private String ProductName;
            /**
             * A double, like the other amounts, so it follows the same floating-point rounding.
             * ProductCount is a separate int, and no method combines the two.
             */
            private double ProductPrice;

            public String getImgUrl() {
                return ImgUrl;
            }

            public void setImgUrl(String ImgUrl) {
                this.ImgUrl = ImgUrl;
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

            public double getProductPrice() {
                return ProductPrice;
            }

            public void setProductPrice(double ProductPrice) {
                this.ProductPrice = ProductPrice;
            }
        }
    }
}
