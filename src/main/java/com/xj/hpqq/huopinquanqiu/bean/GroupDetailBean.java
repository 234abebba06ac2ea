/*
 * Holds the detail of one group order as a tree of plain value objects. GroupDetailBean at the top
 * keeps an order id, a remaining count, one instance each of the nested order, product,
 * group-order and category types, and two lists whose elements are the nested order-list and
 * recommendation types. No method computes, checks or converts anything: every getter returns its
 * field as stored and every setter overwrites it. Calls may come in any order, but each reference
 * field stays null and each number or flag keeps its Java default until its setter runs, so
 * readers must handle those defaults.
 */
package com.xj.hpqq.huopinquanqiu.bean;

import java.util.List;

/**
 * Root of the tree; its nested types are static, so each can be created on its own without a
 * GroupDetailBean instance. None of the classes here declares a constructor, so each has only the
 * implicit public no-argument constructor. None overrides equals or hashCode, so two beans with
 * identical field values are still unequal, and lookups in sets, map keys or list contains() match
 * by identity only.
 */
public class GroupDetailBean {

    /**
     * Top-level order id, 0 until set. Nothing here links it to MyOrder.Id or Order.Id, so the
     * three ids can differ or stay 0 independently.
     */
    private int OrderId;
    /**
     * Order data in a type separate from Order's type although both declare the same fields; null
     * until setMyOrder runs.
     */
    private MyOrderBean MyOrder;
    /**
     * Second order object, held independently of MyOrder; setting one never changes the other.
     */
    private OrderBean Order;
    private ProductBean Product;
    /**
     * Plain count with no code tying it to any group or stock field below; reads 0 when never set.
     */
    private int Remain;
    /**
     * Group-level data such as join count and time left, kept apart from the copies of similar
     * fields inside MyOrder and Order.
     */
    private GroupOrderBean GroupOrder;
    private CategoryBean Category;
    /**
     * Null, not an empty list, until setOrderList runs, so iterate only after a null check; an
     * empty list and an unset list are different states here.
     */
    private List<OrderListBean> OrderList;
    /**
     * Same null-until-set rule as OrderList; elements are RecommandsBean, not ProductBean, so they
     * carry only a small subset of product fields.
     */
    private List<RecommandsBean> Recommands;


    public int getOrderId() {
        return OrderId;
    }

    /**
     * The field is capitalized and the parameter lowercase; since Java names are case-sensitive,
     * the plain assignment writes the field without needing this.
     */
    public void setOrderId(int orderId) {
        OrderId = orderId;
    }

    /**
     * Returns the stored object itself, so changes made through the returned reference are seen by
     * every later reader of this bean.
     */
    public MyOrderBean getMyOrder() {
        return MyOrder;
    }

    public void setMyOrder(MyOrderBean myOrder) {
        MyOrder = myOrder;
    }

    public OrderBean getOrder() {
        return Order;
    }

    public void setOrder(OrderBean order) {
        Order = order;
    }

    public ProductBean getProduct() {
        return Product;
    }

    public void setProduct(ProductBean product) {
        Product = product;
    }

    public int getRemain() {
        return Remain;
    }

    public void setRemain(int remain) {
        Remain = remain;
    }

    public GroupOrderBean getGroupOrder() {
        return GroupOrder;
    }

    public void setGroupOrder(GroupOrderBean groupOrder) {
        GroupOrder = groupOrder;
    }

    public CategoryBean getCategory() {
        return Category;
    }

    public void setCategory(CategoryBean category) {
        Category = category;
    }

    public List<OrderListBean> getOrderList() {
        return OrderList;
    }

    /**
     * Stores the caller's list reference without copying, so adding to or clearing that list
     * afterwards also changes what getOrderList returns.
     */
    public void setOrderList(List<OrderListBean> orderList) {
        OrderList = orderList;
    }

    /**
     * Hands back the same list object that was set; a caller who sorts or filters it in place
     * alters the bean's content for everyone else.
     */
    public List<RecommandsBean> getRecommands() {
        return Recommands;
    }

    public void setRecommands(List<RecommandsBean> recommands) {
        Recommands = recommands;
    }

    /**
     * Holds one order's state, count and delivery fields. Its field list matches OrderBean's
     * exactly, yet the two types share no supertype, so moving data between them needs a
     * field-by-field copy; keep both in step when adding a field.
     */
    public static class MyOrderBean {

        private int Id;
        /**
         * GroupCount and JoinCount are separate ints; nothing here keeps JoinCount at or below
         * GroupCount, so a display of the difference must allow for zero or negative results.
         */
        private int GroupCount;
        private int JoinCount;
        /**
         * Raw numeric state with no named constants or checks in this file; 0 means both an unset
         * field and whatever state the number 0 stands for.
         */
        private int OrderState;
        /**
         * The order number is a String while Id is an int, so the two are not interchangeable
         * keys.
         */
        private String OrderNo;
        /**
         * Defaults to false, so a value that was never set reads the same as an explicit false.
         */
        private boolean IsSpikeOrder;
        private int ActivityFullId;
        private int OrderFrom;
        /**
         * The six Receive fields are independent Strings, each null until set; joining them into
         * one address line means skipping or replacing nulls, or "null" appears in the text.
         */
        private String ReceiveName;
        private String ReceivePhone;
        private String ReceiveProvince;
        private String ReceiveCity;
        private String ReceiveArea;
        private String ReceiveAddress;
        /**
         * Kept as an unparsed String; any date arithmetic must first parse it in whatever format
         * the producer used.
         */
        private String PayTime;
        /**
         * Plain int, 0 until set; its unit is not fixed by anything in this class.
         */
        private int GroupExpired;

        public String getPayTime() {
            return PayTime;
        }

        public void setPayTime(String payTime) {
            PayTime = payTime;
        }

        public int getGroupExpired() {
            return GroupExpired;
        }

        public void setGroupExpired(int groupExpired) {
            GroupExpired = groupExpired;
        }

        /**
         * Reads a field declared further down the class; Java allows members to refer to fields
         * regardless of where they are declared in the class body.
         */
        public int getTimeLeft() {
            return TimeLeft;
        }

        public void setTimeLeft(int timeLeft) {
            TimeLeft = timeLeft;
        }

        /**
         * Declared after its accessors; the position has no effect because the field has no
         * initializer and starts at 0 like the other ints.
         */
        private int TimeLeft;

        public int getId() {
            return Id;
        }

        /**
         * The parameter has the same name as the field and shadows it, so this. is required;
         * without it the parameter would be assigned to itself and the field would stay 0.
         */
        public void setId(int Id) {
            this.Id = Id;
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

        public int getOrderState() {
            return OrderState;
        }

        public void setOrderState(int OrderState) {
            this.OrderState = OrderState;
        }

        public String getOrderNo() {
            return OrderNo;
        }

        public void setOrderNo(String OrderNo) {
            this.OrderNo = OrderNo;
        }

        /**
         * The getter repeats the Is prefix, giving isIsSpikeOrder; code that builds accessor names
         * from the field name has to use that doubled form.
         */
        public boolean isIsSpikeOrder() {
            return IsSpikeOrder;
        }

        public void setIsSpikeOrder(boolean IsSpikeOrder) {
            this.IsSpikeOrder = IsSpikeOrder;
        }

        public int getActivityFullId() {
            return ActivityFullId;
        }

        public void setActivityFullId(int ActivityFullId) {
            this.ActivityFullId = ActivityFullId;
        }

        public int getOrderFrom() {
            return OrderFrom;
        }

        public void setOrderFrom(int OrderFrom) {
            this.OrderFrom = OrderFrom;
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
    }

    /**
     * Same fields as MyOrderBean, but its setters use lowercase parameter names, so the field name
     * never clashes with the parameter and no this. is needed.
     */
    public static class OrderBean {

        private int Id;
        private int GroupCount;
        private int JoinCount;
        private int OrderState;
        private String OrderNo;
        private boolean IsSpikeOrder;
        private int ActivityFullId;
        private int OrderFrom;
        private String ReceiveName;
        private String ReceivePhone;
        private String ReceiveProvince;
        private String ReceiveCity;
        private String ReceiveArea;
        private String ReceiveAddress;
        private String PayTime;
        private int GroupExpired;

        public String getPayTime() {
            return PayTime;
        }

        public void setPayTime(String payTime) {
            PayTime = payTime;
        }

        public int getGroupExpired() {
            return GroupExpired;
        }

        public void setGroupExpired(int groupExpired) {
            GroupExpired = groupExpired;
        }

        public int getTimeLeft() {
            return TimeLeft;
        }

        public void setTimeLeft(int timeLeft) {
            TimeLeft = timeLeft;
        }

        private int TimeLeft;

        public int getId() {
            return Id;
        }

        /**
         * The lowercase parameter differs from the capitalized field, so the bare name Id on the
         * left refers to the field.
         */
        public void setId(int id) {
            Id = id;
        }

        public int getGroupCount() {
            return GroupCount;
        }

        public void setGroupCount(int groupCount) {
            GroupCount = groupCount;
        }

        public int getJoinCount() {
            return JoinCount;
        }

        public void setJoinCount(int joinCount) {
            JoinCount = joinCount;
        }

        public int getOrderState() {
            return OrderState;
        }

        public void setOrderState(int orderState) {
            OrderState = orderState;
        }

        public String getOrderNo() {
            return OrderNo;
        }

        public void setOrderNo(String orderNo) {
            OrderNo = orderNo;
        }

        public boolean isIsSpikeOrder() {
            return IsSpikeOrder;
        }

        /**
         * Parameter isSpikeOrder differs from field IsSpikeOrder only in case, which Java treats
         * as different names, so the field is written.
         */
        public void setIsSpikeOrder(boolean isSpikeOrder) {
            IsSpikeOrder = isSpikeOrder;
        }

        public int getActivityFullId() {
            return ActivityFullId;
        }

        public void setActivityFullId(int activityFullId) {
            ActivityFullId = activityFullId;
        }

        public int getOrderFrom() {
            return OrderFrom;
        }

        public void setOrderFrom(int orderFrom) {
            OrderFrom = orderFrom;
        }

        public String getReceiveName() {
            return ReceiveName;
        }

        public void setReceiveName(String receiveName) {
            ReceiveName = receiveName;
        }

        public String getReceivePhone() {
            return ReceivePhone;
        }

        public void setReceivePhone(String receivePhone) {
            ReceivePhone = receivePhone;
        }

        public String getReceiveProvince() {
            return ReceiveProvince;
        }

        public void setReceiveProvince(String receiveProvince) {
            ReceiveProvince = receiveProvince;
        }

        public String getReceiveCity() {
            return ReceiveCity;
        }

        public void setReceiveCity(String receiveCity) {
            ReceiveCity = receiveCity;
        }

        public String getReceiveArea() {
            return ReceiveArea;
        }

        public void setReceiveArea(String receiveArea) {
            ReceiveArea = receiveArea;
        }

        public String getReceiveAddress() {
            return ReceiveAddress;
        }

        public void setReceiveAddress(String receiveAddress) {
            ReceiveAddress = receiveAddress;
        }
    }

    /**
     * Full product record: flags, counters, prices, stock, freight, group and sale limits, plus a
     * list of SpecsBean entries and a GiftIdBean. All values are copied in through setters; none
     * is derived from another, so related pairs such as min and max prices or total and sellable
     * stock can disagree if set inconsistently.
     */
    public static class ProductBean {

        /**
         * Id and ProductId are two separate ints; nothing here requires them to be equal.
         */
        private int Id;
        private int ProductId;
        private int MallId;
        private String Name;
        private String SpecUnit;
        private String ImgUrl;
        /**
         * These four flags default to false, so an instance built without setting them reads as
         * not displayed, not top, not hot and not recommended.
         */
        private boolean IsDisplay;
        private boolean IsTop;
        private boolean IsHot;
        private boolean IsRecommend;
        private String GiftInfo;
        private int BrandId;
        private String Description;
        private String Attributes;
        private String Detail;
        /**
         * FavoriteCount, SellCount and GroupSellCount sit beside Real-prefixed counterparts and
         * SellCoefficient; no method here combines them, so any relation between shown and real
         * counts is computed elsewhere or not at all.
         */
        private int FavoriteCount;
        private int SellCount;
        private int GroupSellCount;
        private int SellCoefficient;
        private int RealGroupSellCount;
        private int RealSellCount;
        private int RealFavoriteCount;
        private String BarCode;
        private int ProductType;
        private String LongImgUrl;
        private String AdImgUrl;
        private String SubTitile;
        private int CategoryId;
        /**
         * Typed as GiftIdBean, which declares no fields, so the value carries no data; only
         * whether it is null or not can be observed.
         */
        private GiftIdBean GiftId;
        private int DisplayOrder;
        private int ActivityRebateType;
        /**
         * An int despite the Is prefix, so getIsIndex returns a number and must be compared with
         * numbers, not used as a boolean.
         */
        private int IsIndex;
        /**
         * The four ratio fields are independent ints; nothing enforces that each Min is at most
         * its Max.
         */
        private int MaxSellRatio;
        private int MinSellRatio;
        private int MaxFavoriteRatio;
        private int MinFavoriteRatio;
        private String HeadUrl;
        private String SpecTitle;
        /**
         * Second spec title, null until set like the first; the class does not require either to
         * be present.
         */
        private String SpecTitle2;
        /**
         * 总库存
         */
        private int TotalStock;
        /**
         * 可售库存
         */
        private int CanSaleStock;
        private int LogisticsType;
        /**
         * Prices are double, so arithmetic on them is binary floating point: 0.1 + 0.2 gives
         * 0.30000000000000004. Round or format before display or equality checks.
         */
        private double Price;
        /**
         * Nothing keeps Price at or below MaxPrice; a range shown from the two must allow equal or
         * inverted values.
         */
        private double MaxPrice;
        /**
         * SaleMinPrice and SaleMaxPrice are stored apart from Price and MaxPrice; neither pair is
         * computed from the other.
         */
        private double SaleMinPrice;
        private double SaleMaxPrice;
        /**
         * 市场价
         */
        private double MarketMinPrice;
        /**
         * MarketMaxPrice and MarketPrice are set independently of MarketMinPrice, so all three can
         * differ or stay 0.0.
         */
        private double MarketMaxPrice;
        private double MarketPrice;
        /**
         * Its getter and setter sit first among the accessors; the position has no effect on
         * behaviour.
         */
        private double ProductPrice;
        /**
         * Stored separately from TotalStock and CanSaleStock; nothing here sets it from those
         * counts, so a caller can see SaleOut false with CanSaleStock 0 or the reverse.
         */
        private boolean SaleOut;
        /**
         * Time values in this class, including DisplayTime, TimeOfStartSell, RobotOpenTime and
         * AddTime, are Strings kept exactly as set.
         */
        private String DisplayTime;
        private int UniformFreight;
        private int FreightTemplateId;
        private int ClickNum;
        private int SetFreightType;
        /**
         * LimitCount, BuyLimit, GroupOrderLimit and LimitPeople are four separate limits; the
         * class applies none of them.
         */
        private int LimitCount;
        private boolean Certification;
        private String PR;
        private int Tax;
        private boolean IsProvideInvoice;
        private int BuyLimit;
        private String MaterialText;
        private int GroupCount;
        private int GroupExpired;
        private int SeaShoppingType;
        private int CountryId;
        private int BondedWarehouseId;
        private int CustomsId;
        /**
         * Defaults to false; TimeOfStartSell is an independent String and is not cleared or
         * required when PreSell changes.
         */
        private boolean PreSell;
        private String TimeOfStartSell;
        private int GroupOrderLimit;
        private int OpenGroupTimes;
        private int AddGroupTimes;
        private int LimitPeople;
        /**
         * Counter with no behaviour attached; RobotOpenTime beside it is an unrelated String
         * field.
         */
        private int RobotCount;
        private String RobotOpenTime;
        private String AddTime;
        private boolean Delstatus;
        /**
         * Holds boxed Integers; unboxing a null element into an int throws NullPointerException.
         */
        private List<Integer> RelationId;
        private List<Integer> CategoryIds;
        /**
         * Declared with a wildcard, so elements come out as Object and need a cast, and nothing
         * but null can be added through this type; RecommandsBean declares a field of the same
         * name as List<Integer>.
         */
        private List<?> ChildCategoryIds;
        /**
         * ImgUrls and MaterialImgUrls share the wildcard rule: their element type is not fixed by
         * this class, so check it before casting each element.
         */
        private List<?> ImgUrls;
        private List<?> MaterialImgUrls;
        /**
         * Null until setSpecs runs; each element is a SpecsBean with its own price and stock, so
         * product-level values above are not recomputed from this list.
         */
        private List<SpecsBean> Specs;

        public double getProductPrice() {
            return ProductPrice;
        }

        public void setProductPrice(double productPrice) {
            ProductPrice = productPrice;
        }

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public int getProductId() {
            return ProductId;
        }

        public void setProductId(int ProductId) {
            this.ProductId = ProductId;
        }

        public int getMallId() {
            return MallId;
        }

        public void setMallId(int MallId) {
            this.MallId = MallId;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getSpecUnit() {
            return SpecUnit;
        }

        public void setSpecUnit(String SpecUnit) {
            this.SpecUnit = SpecUnit;
        }

        public String getImgUrl() {
            return ImgUrl;
        }

        public void setImgUrl(String ImgUrl) {
            this.ImgUrl = ImgUrl;
        }

        public boolean isIsDisplay() {
            return IsDisplay;
        }

        public void setIsDisplay(boolean IsDisplay) {
            this.IsDisplay = IsDisplay;
        }

        public boolean isIsTop() {
            return IsTop;
        }

        public void setIsTop(boolean IsTop) {
            this.IsTop = IsTop;
        }

        public boolean isIsHot() {
            return IsHot;
        }

        public void setIsHot(boolean IsHot) {
            this.IsHot = IsHot;
        }

        public boolean isIsRecommend() {
            return IsRecommend;
        }

        public void setIsRecommend(boolean IsRecommend) {
            this.IsRecommend = IsRecommend;
        }

        public String getGiftInfo() {
            return GiftInfo;
        }

        public void setGiftInfo(String GiftInfo) {
            this.GiftInfo = GiftInfo;
        }

        public int getBrandId() {
            return BrandId;
        }

        public void setBrandId(int BrandId) {
            this.BrandId = BrandId;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String Description) {
            this.Description = Description;
        }

        public String getAttributes() {
            return Attributes;
        }

        public void setAttributes(String Attributes) {
            this.Attributes = Attributes;
        }

        public String getDetail() {
            return Detail;
        }

        public void setDetail(String Detail) {
            this.Detail = Detail;
        }

        public int getFavoriteCount() {
            return FavoriteCount;
        }

        public void setFavoriteCount(int FavoriteCount) {
            this.FavoriteCount = FavoriteCount;
        }

        public int getSellCount() {
            return SellCount;
        }

        public void setSellCount(int SellCount) {
            this.SellCount = SellCount;
        }

        public int getGroupSellCount() {
            return GroupSellCount;
        }

        public void setGroupSellCount(int GroupSellCount) {
            this.GroupSellCount = GroupSellCount;
        }

        public int getSellCoefficient() {
            return SellCoefficient;
        }

        public void setSellCoefficient(int SellCoefficient) {
            this.SellCoefficient = SellCoefficient;
        }

        public int getRealGroupSellCount() {
            return RealGroupSellCount;
        }

        public void setRealGroupSellCount(int RealGroupSellCount) {
            this.RealGroupSellCount = RealGroupSellCount;
        }

        public int getRealSellCount() {
            return RealSellCount;
        }

        public void setRealSellCount(int RealSellCount) {
            this.RealSellCount = RealSellCount;
        }

        public int getRealFavoriteCount() {
            return RealFavoriteCount;
        }

        public void setRealFavoriteCount(int RealFavoriteCount) {
            this.RealFavoriteCount = RealFavoriteCount;
        }

        public String getBarCode() {
            return BarCode;
        }

        public void setBarCode(String BarCode) {
            this.BarCode = BarCode;
        }

        public int getProductType() {
            return ProductType;
        }

        public void setProductType(int ProductType) {
            this.ProductType = ProductType;
        }

        public String getLongImgUrl() {
            return LongImgUrl;
        }

        public void setLongImgUrl(String LongImgUrl) {
            this.LongImgUrl = LongImgUrl;
        }

        public String getAdImgUrl() {
            return AdImgUrl;
        }

        public void setAdImgUrl(String AdImgUrl) {
            this.AdImgUrl = AdImgUrl;
        }

        public String getSubTitile() {
            return SubTitile;
        }

        public void setSubTitile(String SubTitile) {
            this.SubTitile = SubTitile;
        }

        public int getCategoryId() {
            return CategoryId;
        }

        public void setCategoryId(int CategoryId) {
            this.CategoryId = CategoryId;
        }

        public GiftIdBean getGiftId() {
            return GiftId;
        }

        public void setGiftId(GiftIdBean GiftId) {
            this.GiftId = GiftId;
        }

        public int getDisplayOrder() {
            return DisplayOrder;
        }

        public void setDisplayOrder(int DisplayOrder) {
            this.DisplayOrder = DisplayOrder;
        }

        public int getActivityRebateType() {
            return ActivityRebateType;
        }

        public void setActivityRebateType(int ActivityRebateType) {
            this.ActivityRebateType = ActivityRebateType;
        }

        /**
         * Returns the int field, not a boolean, in contrast to the isIs getters used for the true
         * flags.
         */
        public int getIsIndex() {
            return IsIndex;
        }

        public void setIsIndex(int IsIndex) {
            this.IsIndex = IsIndex;
        }

        public int getMaxSellRatio() {
            return MaxSellRatio;
        }

        public void setMaxSellRatio(int MaxSellRatio) {
            this.MaxSellRatio = MaxSellRatio;
        }

        public int getMinSellRatio() {
            return MinSellRatio;
        }

        public void setMinSellRatio(int MinSellRatio) {
            this.MinSellRatio = MinSellRatio;
        }

        public int getMaxFavoriteRatio() {
            return MaxFavoriteRatio;
        }

        public void setMaxFavoriteRatio(int MaxFavoriteRatio) {
            this.MaxFavoriteRatio = MaxFavoriteRatio;
        }

        public int getMinFavoriteRatio() {
            return MinFavoriteRatio;
        }

        public void setMinFavoriteRatio(int MinFavoriteRatio) {
            this.MinFavoriteRatio = MinFavoriteRatio;
        }

        public String getHeadUrl() {
            return HeadUrl;
        }

        public void setHeadUrl(String HeadUrl) {
            this.HeadUrl = HeadUrl;
        }

        public String getSpecTitle() {
            return SpecTitle;
        }

        public void setSpecTitle(String SpecTitle) {
            this.SpecTitle = SpecTitle;
        }

        public String getSpecTitle2() {
            return SpecTitle2;
        }

        public void setSpecTitle2(String SpecTitle2) {
            this.SpecTitle2 = SpecTitle2;
        }

        public int getTotalStock() {
            return TotalStock;
        }

        public void setTotalStock(int TotalStock) {
            this.TotalStock = TotalStock;
        }

        public int getCanSaleStock() {
            return CanSaleStock;
        }

        public void setCanSaleStock(int CanSaleStock) {
            this.CanSaleStock = CanSaleStock;
        }

        public int getLogisticsType() {
            return LogisticsType;
        }

        public void setLogisticsType(int LogisticsType) {
            this.LogisticsType = LogisticsType;
        }

        public double getPrice() {
            return Price;
        }

        public void setPrice(double Price) {
            this.Price = Price;
        }

        public double getMaxPrice() {
            return MaxPrice;
        }

        public void setMaxPrice(double MaxPrice) {
            this.MaxPrice = MaxPrice;
        }

        public double getSaleMinPrice() {
            return SaleMinPrice;
        }

        public void setSaleMinPrice(double saleMinPrice) {
            SaleMinPrice = saleMinPrice;
        }

        public double getSaleMaxPrice() {
            return SaleMaxPrice;
        }

        public void setSaleMaxPrice(double saleMaxPrice) {
            SaleMaxPrice = saleMaxPrice;
        }

        public double getMarketMinPrice() {
            return MarketMinPrice;
        }

        public void setMarketMinPrice(double marketMinPrice) {
            MarketMinPrice = marketMinPrice;
        }

        public double getMarketMaxPrice() {
            return MarketMaxPrice;
        }

        public void setMarketMaxPrice(double marketMaxPrice) {
            MarketMaxPrice = marketMaxPrice;
        }

        public double getMarketPrice() {
            return MarketPrice;
        }

        public void setMarketPrice(double marketPrice) {
            MarketPrice = marketPrice;
        }

        public boolean isSaleOut() {
            return SaleOut;
        }

        public void setSaleOut(boolean SaleOut) {
            this.SaleOut = SaleOut;
        }

        public String getDisplayTime() {
            return DisplayTime;
        }

        public void setDisplayTime(String DisplayTime) {
            this.DisplayTime = DisplayTime;
        }

        public int getUniformFreight() {
            return UniformFreight;
        }

        public void setUniformFreight(int UniformFreight) {
            this.UniformFreight = UniformFreight;
        }

        public int getFreightTemplateId() {
            return FreightTemplateId;
        }

        public void setFreightTemplateId(int FreightTemplateId) {
            this.FreightTemplateId = FreightTemplateId;
        }

        public int getClickNum() {
            return ClickNum;
        }

        public void setClickNum(int ClickNum) {
            this.ClickNum = ClickNum;
        }

        public int getSetFreightType() {
            return SetFreightType;
        }

        public void setSetFreightType(int SetFreightType) {
            this.SetFreightType = SetFreightType;
        }

        public int getLimitCount() {
            return LimitCount;
        }

        public void setLimitCount(int LimitCount) {
            this.LimitCount = LimitCount;
        }

        public boolean isCertification() {
            return Certification;
        }

        public void setCertification(boolean Certification) {
            this.Certification = Certification;
        }

        public String getPR() {
            return PR;
        }

        public void setPR(String PR) {
            this.PR = PR;
        }

        public int getTax() {
            return Tax;
        }

        public void setTax(int Tax) {
            this.Tax = Tax;
        }

        public boolean isIsProvideInvoice() {
            return IsProvideInvoice;
        }

        public void setIsProvideInvoice(boolean IsProvideInvoice) {
            this.IsProvideInvoice = IsProvideInvoice;
        }

        public int getBuyLimit() {
            return BuyLimit;
        }

        public void setBuyLimit(int BuyLimit) {
            this.BuyLimit = BuyLimit;
        }

        public String getMaterialText() {
            return MaterialText;
        }

        public void setMaterialText(String MaterialText) {
            this.MaterialText = MaterialText;
        }

        public int getGroupCount() {
            return GroupCount;
        }

        public void setGroupCount(int GroupCount) {
            this.GroupCount = GroupCount;
        }

        public int getGroupExpired() {
            return GroupExpired;
        }

        public void setGroupExpired(int GroupExpired) {
            this.GroupExpired = GroupExpired;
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

        public int getBondedWarehouseId() {
            return BondedWarehouseId;
        }

        public void setBondedWarehouseId(int BondedWarehouseId) {
            this.BondedWarehouseId = BondedWarehouseId;
        }

        public int getCustomsId() {
            return CustomsId;
        }

        public void setCustomsId(int CustomsId) {
            this.CustomsId = CustomsId;
        }

        public boolean isPreSell() {
            return PreSell;
        }

        public void setPreSell(boolean PreSell) {
            this.PreSell = PreSell;
        }

        public String getTimeOfStartSell() {
            return TimeOfStartSell;
        }

        public void setTimeOfStartSell(String TimeOfStartSell) {
            this.TimeOfStartSell = TimeOfStartSell;
        }

        public int getGroupOrderLimit() {
            return GroupOrderLimit;
        }

        public void setGroupOrderLimit(int GroupOrderLimit) {
            this.GroupOrderLimit = GroupOrderLimit;
        }

        public int getOpenGroupTimes() {
            return OpenGroupTimes;
        }

        public void setOpenGroupTimes(int OpenGroupTimes) {
            this.OpenGroupTimes = OpenGroupTimes;
        }

        public int getAddGroupTimes() {
            return AddGroupTimes;
        }

        public void setAddGroupTimes(int AddGroupTimes) {
            this.AddGroupTimes = AddGroupTimes;
        }

        public int getLimitPeople() {
            return LimitPeople;
        }

        public void setLimitPeople(int LimitPeople) {
            this.LimitPeople = LimitPeople;
        }

        public int getRobotCount() {
            return RobotCount;
        }

        public void setRobotCount(int RobotCount) {
            this.RobotCount = RobotCount;
        }

        public String getRobotOpenTime() {
            return RobotOpenTime;
        }

        public void setRobotOpenTime(String RobotOpenTime) {
            this.RobotOpenTime = RobotOpenTime;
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
         * Returns the stored list itself; changes made through it are visible to every holder of
         * this bean.
         */
        public List<Integer> getRelationId() {
            return RelationId;
        }

        public void setRelationId(List<Integer> RelationId) {
            this.RelationId = RelationId;
        }

        public List<Integer> getCategoryIds() {
            return CategoryIds;
        }

        public void setCategoryIds(List<Integer> CategoryIds) {
            this.CategoryIds = CategoryIds;
        }

        /**
         * Return type keeps the wildcard, so callers receive List<?> and must decide the element
         * type themselves.
         */
        public List<?> getChildCategoryIds() {
            return ChildCategoryIds;
        }

        public void setChildCategoryIds(List<?> ChildCategoryIds) {
            this.ChildCategoryIds = ChildCategoryIds;
        }

        public List<?> getImgUrls() {
            return ImgUrls;
        }

        public void setImgUrls(List<?> ImgUrls) {
            this.ImgUrls = ImgUrls;
        }

        public List<?> getMaterialImgUrls() {
            return MaterialImgUrls;
        }

        public void setMaterialImgUrls(List<?> MaterialImgUrls) {
            this.MaterialImgUrls = MaterialImgUrls;
        }

        public List<SpecsBean> getSpecs() {
            return Specs;
        }

        public void setSpecs(List<SpecsBean> Specs) {
            this.Specs = Specs;
        }

        /**
         * One entry of ProductBean.Specs. Each entry carries its own ProductId, stock counts and
         * prices; nothing here ties ProductId or MallId to the enclosing ProductBean's values.
         */
        public static class SpecsBean {

            private int ProductId;
            private String SpecValue;
            private String SpecValue2;
            /**
             * Stock, WaitSendStock, SecurityStock, RealStock and SpikeStock are separate ints with
             * no formula between them in this class; each reads 0 when unset.
             */
            private int Stock;
            private int WaitSendStock;
            private String BarCode;
            private int SecurityStock;
            private int LimitCount;
            /**
             * Plain int with no unit attached in this class.
             */
            private int ProductWeight;
            /**
             * Price, MarketPrice, MarketMaxPrice and GroupPrice are independent doubles, subject
             * to the same floating-point rounding as the product prices.
             */
            private double Price;
            private double MarketPrice;
            private double MarketMaxPrice;
            private int RealStock;
            /**
             * Separate from LimitCount; neither limit is applied here.
             */
            private int RealLimit;
            private String Spec;
            private int MallId;
            private double GroupPrice;
            private int SpikeStock;
            /**
             * Defaults to false; SpikeStock is stored apart from it and is not cleared when the
             * flag is false.
             */
            private boolean IsSpike;
            private int Id;
            private String AddTime;
            /**
             * A boolean defaulting to false, so an entry whose value was never set reads false.
             */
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

            public void setSpecValue2(String SpecValue2) {
                this.SpecValue2 = SpecValue2;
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

            public int getSecurityStock() {
                return SecurityStock;
            }

            public void setSecurityStock(int SecurityStock) {
                this.SecurityStock = SecurityStock;
            }

            public int getLimitCount() {
                return LimitCount;
            }

            public void setLimitCount(int LimitCount) {
                this.LimitCount = LimitCount;
            }

            public int getProductWeight() {
                return ProductWeight;
            }

            public void setProductWeight(int ProductWeight) {
                this.ProductWeight = ProductWeight;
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

            /**
             * The only setter in this class with a lowercase parameter; the bare capitalized name
             * on the left is therefore the field, which matches what the this. form does
             * elsewhere.
             */
            public void setMarketMaxPrice(double marketMaxPrice) {
                MarketMaxPrice = marketMaxPrice;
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

            public boolean isDelstatus() {
                return Delstatus;
            }

            public void setDelstatus(boolean Delstatus) {
                this.Delstatus = Delstatus;
            }
        }

        /**
         * Declares no fields or methods; an instance holds no state and exists only as the type of
         * ProductBean.GiftId.
         */
        public static class GiftIdBean {}

    }

    /**
     * Group-level record. Several field names repeat those in MyOrderBean and OrderBean, such as
     * OrderFrom, PayTime, GroupExpired, TimeLeft, GroupCount and JoinCount, but the values are
     * stored separately and nothing here keeps them in step.
     */
    public static class GroupOrderBean {

        /**
         * Plain int id, separate from every other id in the tree; nothing links it to
         * GroupDetailBean.OrderId.
         */
        private int OrderMainId;
        private int OrderFrom;
        private int CustomerId;
        private String PayTime;
        private int GroupExpired;
        /**
         * An int, not a boolean; whatever it encodes is set by the caller and not interpreted
         * here.
         */
        private int Leader;
        /**
         * Price and MaxPrice are independent doubles; no ordering between them is enforced.
         */
        private double Price;
        private double MaxPrice;
        /**
         * Stored as given; the class never counts it down, so the value stays fixed until
         * setTimeLeft is called again.
         */
        private int TimeLeft;
        private int GroupCount;
        private int JoinCount;
        /**
         * A String distinct from PayTime; neither is parsed here.
         */
        private String Time;

        public int getOrderMainId() {
            return OrderMainId;
        }

        public void setOrderMainId(int OrderMainId) {
            this.OrderMainId = OrderMainId;
        }

        public int getOrderFrom() {
            return OrderFrom;
        }

        public void setOrderFrom(int OrderFrom) {
            this.OrderFrom = OrderFrom;
        }

        public int getCustomerId() {
            return CustomerId;
        }

        public void setCustomerId(int CustomerId) {
            this.CustomerId = CustomerId;
        }

        public String getPayTime() {
            return PayTime;
        }

        public void setPayTime(String PayTime) {
            this.PayTime = PayTime;
        }

        public int getGroupExpired() {
            return GroupExpired;
        }

        public void setGroupExpired(int GroupExpired) {
            this.GroupExpired = GroupExpired;
        }

        public int getLeader() {
            return Leader;
        }

        public void setLeader(int Leader) {
            this.Leader = Leader;
        }

        public double getPrice() {
            return Price;
        }

        public void setPrice(double Price) {
            this.Price = Price;
        }

        public double getMaxPrice() {
            return MaxPrice;
        }

        public void setMaxPrice(double MaxPrice) {
            this.MaxPrice = MaxPrice;
        }

        public int getTimeLeft() {
            return TimeLeft;
        }

        public void setTimeLeft(int TimeLeft) {
            this.TimeLeft = TimeLeft;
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

        public String getTime() {
            return Time;
        }

        public void setTime(String Time) {
            this.Time = Time;
        }
    }

    /**
     * Category record. The four service entries are numbered field pairs rather than a list, so
     * code that shows them must read each pair through its own getters, and a fifth entry would
     * need new fields and accessors.
     */
    public static class CategoryBean {

        private String CategoryName;
        private boolean IsDisplay;
        private int DisplayOrder;
        /**
         * Plain int; nothing here looks up or checks the parent it names.
         */
        private int ParentId;
        private String Description;
        private boolean IsHot;
        /**
         * Stored count; it is not derived from any product list in this tree.
         */
        private int ProCount;
        /**
         * Each ServiceInfo and ServiceDescription pair is two independent Strings; either can be
         * null while the other is set.
         */
        private String ServiceInfo1;
        private String ServiceDescription1;
        private String ServiceInfo2;
        private String ServiceDescription2;
        private String ServiceInfo3;
        private String ServiceDescription3;
        private String ServiceInfo4;
        private String ServiceDescription4;
        /**
         * Double like the prices, with the same floating-point rounding when used in arithmetic.
         */
        private double ServiceRate;
        private int Id;
        private String AddTime;
        /**
         * Defaults to false, so a category built without setting it reads as the false state.
         */
        private boolean Delstatus;

        public String getCategoryName() {
            return CategoryName;
        }

        public void setCategoryName(String CategoryName) {
            this.CategoryName = CategoryName;
        }

        public boolean isIsDisplay() {
            return IsDisplay;
        }

        public void setIsDisplay(boolean IsDisplay) {
            this.IsDisplay = IsDisplay;
        }

        public int getDisplayOrder() {
            return DisplayOrder;
        }

        public void setDisplayOrder(int DisplayOrder) {
            this.DisplayOrder = DisplayOrder;
        }

        public int getParentId() {
            return ParentId;
        }

        public void setParentId(int ParentId) {
            this.ParentId = ParentId;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String Description) {
            this.Description = Description;
        }

        public boolean isIsHot() {
            return IsHot;
        }

        public void setIsHot(boolean IsHot) {
            this.IsHot = IsHot;
        }

        public int getProCount() {
            return ProCount;
        }

        public void setProCount(int ProCount) {
            this.ProCount = ProCount;
        }

        public String getServiceInfo1() {
            return ServiceInfo1;
        }

        public void setServiceInfo1(String ServiceInfo1) {
            this.ServiceInfo1 = ServiceInfo1;
        }

        public String getServiceDescription1() {
            return ServiceDescription1;
        }

        public void setServiceDescription1(String ServiceDescription1) {
            this.ServiceDescription1 = ServiceDescription1;
        }

        public String getServiceInfo2() {
            return ServiceInfo2;
        }

        public void setServiceInfo2(String ServiceInfo2) {
            this.ServiceInfo2 = ServiceInfo2;
        }

        public String getServiceDescription2() {
            return ServiceDescription2;
        }

        public void setServiceDescription2(String ServiceDescription2) {
            this.ServiceDescription2 = ServiceDescription2;
        }

        public String getServiceInfo3() {
            return ServiceInfo3;
        }

        public void setServiceInfo3(String ServiceInfo3) {
            this.ServiceInfo3 = ServiceInfo3;
        }

        public String getServiceDescription3() {
            return ServiceDescription3;
        }

        public void setServiceDescription3(String ServiceDescription3) {
            this.ServiceDescription3 = ServiceDescription3;
        }

        public String getServiceInfo4() {
            return ServiceInfo4;
        }

        public void setServiceInfo4(String ServiceInfo4) {
            this.ServiceInfo4 = ServiceInfo4;
        }

        public String getServiceDescription4() {
            return ServiceDescription4;
        }

        public void setServiceDescription4(String ServiceDescription4) {
            this.ServiceDescription4 = ServiceDescription4;
        }

        public double getServiceRate() {
            return ServiceRate;
        }

        public void setServiceRate(double ServiceRate) {
            this.ServiceRate = ServiceRate;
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
    }

    /**
     * One element of GroupDetailBean.OrderList. It holds two name-and-image pairs, CustomerName
     * with CustomerHeadimgUrl and Name with HeadimgUrl; nothing here fills one pair from the
     * other, so a view must choose which pair to read or fall back itself.
     */
    public static class OrderListBean {

        /**
         * OrderNo is a String, matching the type used in the order beans, so values can be
         * compared with String.equals.
         */
        private String OrderNo;
        private String CustomerHeadimgUrl;
        /**
         * Int id, 0 when unset, so a zero here cannot be told apart from an id that was never
         * provided.
         */
        private int CustomerId;
        private String CustomerName;
        private String HeadimgUrl;
        private String Name;
        /**
         * Kept as a String with no parsing, like the other time fields.
         */
        private String PayTime;

        /**
         * Accessors for the four name and image fields come first with lowercase parameters, the
         * later ones use the this. form; both write the field.
         */
        public String getCustomerHeadimgUrl() {
            return CustomerHeadimgUrl;
        }

        public void setCustomerHeadimgUrl(String customerHeadimgUrl) {
            CustomerHeadimgUrl = customerHeadimgUrl;
        }

        public String getCustomerName() {
            return CustomerName;
        }

        public void setCustomerName(String customerName) {
            CustomerName = customerName;
        }

        public String getHeadimgUrl() {
            return HeadimgUrl;
        }

        public void setHeadimgUrl(String headimgUrl) {
            HeadimgUrl = headimgUrl;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public int getCustomerId() {
            return CustomerId;
        }

        public void setCustomerId(int CustomerId) {
            this.CustomerId = CustomerId;
        }

        public String getPayTime() {
            return PayTime;
        }

        public void setPayTime(String PayTime) {
            this.PayTime = PayTime;
        }

        public String getOrderNo() {
            return OrderNo;
        }

        public void setOrderNo(String OrderNo) {
            this.OrderNo = OrderNo;
        }
    }

    /**
     * One element of GroupDetailBean.Recommands, holding a reduced set of product fields: id,
     * name, image, prices, stock and sales counts.
     */
    public static class RecommandsBean {

        private int Id;
        private String ImgUrl;
        private String Name;
        /**
         * Defaults to false like the ProductBean flag of the same name.
         */
        private boolean IsDisplay;
        /**
         * Price, ProductPrice and MarketPrice are three independent doubles; none is computed from
         * another.
         */
        private double Price;
        private double ProductPrice;
        private double MarketPrice;
        /**
         * Stock and TotalStock are separate ints; nothing here keeps Stock at or below TotalStock.
         */
        private int Stock;
        private int TotalStock;
        private int GroupSellCount;
        private int SellCount;
        /**
         * Defaults to false when unset.
         */
        private boolean PreSell;
        private int MallId;
        /**
         * Typed as List<Integer>, unlike ProductBean's wildcard field of the same name, so
         * elements come out as Integer; a null element still throws NullPointerException when
         * unboxed to int.
         */
        private List<Integer> ChildCategoryIds;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getImgUrl() {
            return ImgUrl;
        }

        public void setImgUrl(String ImgUrl) {
            this.ImgUrl = ImgUrl;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public boolean isIsDisplay() {
            return IsDisplay;
        }

        public void setIsDisplay(boolean IsDisplay) {
            this.IsDisplay = IsDisplay;
        }

        public double getPrice() {
            return Price;
        }

        public void setPrice(double Price) {
            this.Price = Price;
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
         * Uses a lowercase parameter while its neighbours use this.; both forms assign the
         * capitalized field.
         */
        public void setMarketPrice(double marketPrice) {
            MarketPrice = marketPrice;
        }

        public int getStock() {
            return Stock;
        }

        public void setStock(int Stock) {
            this.Stock = Stock;
        }

        public int getTotalStock() {
            return TotalStock;
        }

        public void setTotalStock(int TotalStock) {
            this.TotalStock = TotalStock;
        }

        public int getGroupSellCount() {
            return GroupSellCount;
        }

        public void setGroupSellCount(int GroupSellCount) {
            this.GroupSellCount = GroupSellCount;
        }

        public int getSellCount() {
            return SellCount;
        }

        public void setSellCount(int SellCount) {
            this.SellCount = SellCount;
        }

        public boolean isPreSell() {
            return PreSell;
        }

        public void setPreSell(boolean PreSell) {
            this.PreSell = PreSell;
        }

        public int getMallId() {
            return MallId;
        }

        public void setMallId(int MallId) {
            this.MallId = MallId;
        }

        public List<Integer> getChildCategoryIds() {
            return ChildCategoryIds;
        }

        /**
         * Stores the given list reference as is; the caller and this bean then share one list
         * object.
         */
        public void setChildCategoryIds(List<Integer> ChildCategoryIds) {
            this.ChildCategoryIds = ChildCategoryIds;
        }
    }
}
