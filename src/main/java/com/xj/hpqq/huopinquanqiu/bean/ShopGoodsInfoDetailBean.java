/*
 * Models one goods detail record as a tree of plain objects. The outer bean holds the top-level
 * prices, counts and flags, and it points to nested MallBean, ProductBean, CategoryBean,
 * SeaInfoBean and GroupBuyBean objects and to lists of RelationProductsBean and WaitGroupsBean
 * entries; ProductBean in turn holds a list of SpecsBean. The types only keep values in private
 * fields and return them through get, set and is accessors, with no validation, computed values or
 * links between fields. No call order is needed, and a fresh instance reads 0, 0.0, false or null
 * until its setters run. Nothing is synchronized, so an instance shared between threads needs
 * outside coordination.
 */
package com.xj.hpqq.huopinquanqiu.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Top-level holder for one goods detail. Grouped data is reached through the nested bean
 * references, and each of them stays null until its setter is called. Callers must check for null
 * before chaining: getMall().getName() throws NullPointerException when Mall was never set.
 */
public class ShopGoodsInfoDetailBean {

    /**
     * A primitive int, so an unset count and a real zero both read as 0 and can't be told apart;
     * ProductCount below behaves the same way.
     */
    private int SpikeCount;
    private int ProductCount;
    /**
     * Holds whatever reference setMall stores, without copying it, so changes made through that
     * MallBean elsewhere show up when this bean is read.
     */
    private MallBean Mall;
    /**
     * Prices are binary doubles, so arithmetic on them carries rounding: adding 0.1 and 0.2 gives
     * 0.30000000000000004, not 0.3. MinPrice and MinGroupPrice are stored values and are never
     * computed from the Specs prices.
     */
    private double MinPrice;
    private double MinGroupPrice;
    private SeaInfoBean SeaInfo;
    private GroupBuyBean GroupBuy;
    private CategoryBean Category;
    /**
     * Typed as ArrayList rather than List, so its setter accepts only an ArrayList. A list from
     * List.of or Arrays.asList must first be copied, for example into new ArrayList<>(list).
     */
    private ArrayList<RelationProductsBean> RelationProducts;
    private boolean Favorited;
    /**
     * A String here, while ProductBean has an int field with the same name; the two are separate
     * fields, and nothing copies or compares one against the other.
     */
    private String BuyLimit;
    private boolean Noticed;
    /**
     * Stored as given. Nothing in this class ties it to PMFree, so PMFree true with PostMoney 5.0
     * is a state the bean will hold.
     */
    private double PostMoney;
    private String STName;
    /**
     * The accessors for this field and IsRedPc drop the Is prefix (isSpike, setSpike), so
     * JavaBeans introspection sees properties named spike and redPc. The nested beans use
     * isIsDisplay and isIsSpike instead, which introspect as isDisplay and isSpike.
     */
    private boolean IsSpike;
    private boolean IsRedPc;
    /**
     * Stays null, not empty, until setWaitGroups runs, so loops over getWaitGroups() need a null
     * check first.
     */
    private List<WaitGroupsBean> WaitGroups;
    private boolean PMFree;
    /**
     * The only link from this bean to the product's specs list; getProduct().getSpecs() fails with
     * NullPointerException when either step was never set.
     */
    private ProductBean Product;

    public boolean isRedPc() {
        return IsRedPc;
    }

    public void setRedPc(boolean redPc) {
        IsRedPc = redPc;
    }

    public boolean isSpike() {
        return IsSpike;
    }

    public void setSpike(boolean spike) {
        IsSpike = spike;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing through the result changes
     * this bean's contents.
     */
    public List<WaitGroupsBean> getWaitGroups() {
        return WaitGroups;
    }

    /**
     * Keeps the caller's list reference. Later changes the caller makes to that list remain
     * visible here.
     */
    public void setWaitGroups(List<WaitGroupsBean> waitGroups) {
        WaitGroups = waitGroups;
    }

    public ProductBean getProduct() {
        return Product;
    }

    public void setProduct(ProductBean product) {
        Product = product;
    }

    /**
     * Declared among the methods rather than with the other fields. Its position has no effect: it
     * is still an instance field that starts as null.
     */
    private String PostAddress;


    public double getPostMoney() {
        return PostMoney;
    }

    public void setPostMoney(double postMoney) {
        PostMoney = postMoney;
    }

    public String getSTName() {
        return STName;
    }

    /**
     * The parameter has the same name as the field, so the this. qualifier is needed; without it
     * the parameter would be assigned to itself and the field would stay unchanged.
     */
    public void setSTName(String STName) {
        this.STName = STName;
    }

    public boolean isPMFree() {
        return PMFree;
    }

    /**
     * The parameter shadows the field, so the assignment needs this.; otherwise PMFree would keep
     * its default of false.
     */
    public void setPMFree(boolean PMFree) {
        this.PMFree = PMFree;
    }

    public String getPostAddress() {
        return PostAddress;
    }

    public void setPostAddress(String postAddress) {
        PostAddress = postAddress;
    }

    public double getMinPrice() {
        return MinPrice;
    }

    public void setMinPrice(double minPrice) {
        MinPrice = minPrice;
    }

    public double getMinGroupPrice() {
        return MinGroupPrice;
    }

    public void setMinGroupPrice(double minGroupPrice) {
        MinGroupPrice = minGroupPrice;
    }

    /**
     * Returns null until setGroupBuy runs, and the share texts in GroupBuyBean are only reachable
     * through this reference.
     */
    public GroupBuyBean getGroupBuy() {
        return GroupBuy;
    }

    public void setGroupBuy(GroupBuyBean groupBuy) {
        GroupBuy = groupBuy;
    }

    public boolean isFavorited() {
        return Favorited;
    }

    public void setFavorited(boolean favorited) {
        Favorited = favorited;
    }

    public MallBean getMall() {
        return Mall;
    }

    public void setMall(MallBean mall) {
        Mall = mall;
    }

    public int getProductCount() {
        return ProductCount;
    }

    public void setProductCount(int productCount) {
        ProductCount = productCount;
    }

    public SeaInfoBean getSeaInfo() {
        return SeaInfo;
    }

    public void setSeaInfo(SeaInfoBean seaInfo) {
        SeaInfo = seaInfo;
    }


    public int getSpikeCount() {
        return SpikeCount;
    }

    public void setSpikeCount(int spikeCount) {
        SpikeCount = spikeCount;
    }

    public boolean isNoticed() {
        return Noticed;
    }

    public void setNoticed(boolean noticed) {
        Noticed = noticed;
    }


    /**
     * Returns the raw text. A caller that needs a number must parse it and handle null and
     * non-numeric values itself, since no conversion happens here.
     */
    public String getBuyLimit() {
        return BuyLimit;
    }

    public void setBuyLimit(String buyLimit) {
        BuyLimit = buyLimit;
    }

    public CategoryBean getCategory() {
        return Category;
    }

    public void setCategory(CategoryBean category) {
        Category = category;
    }

    /**
     * Returns the live ArrayList, so sorting or filtering it in place reorders or removes related
     * entries for every other reader of this bean.
     */
    public ArrayList<RelationProductsBean> getRelationProducts() {
        return RelationProducts;
    }

    /**
     * Stores the given list without a copy or a null check, so passing null makes later reads
     * return null.
     */
    public void setRelationProducts(ArrayList<RelationProductsBean> relationProducts) {
        RelationProducts = relationProducts;
    }

    /**
     * A non-static inner class. Each instance carries a hidden reference to an enclosing
     * ShopGoodsInfoDetailBean and must be created as outer.new WaitGroupsBean(). Code without an
     * outer instance, including reflection-based creation that doesn't supply one, can't build it
     * the way it builds the static nested beans.
     */
    public class WaitGroupsBean implements Serializable{

        private String CustomerHeadimgUrl;
        private int CustomerId;
        private String CustomerName;
        /**
         * GroupCount and JoinCount are independent ints with no check between them. Any value
         * derived from both, such as 3 - 1 = 2, is computed and range-checked by the caller, not
         * stored here.
         */
        private int GroupCount;
        /**
         * An int, unlike PayTime and Time, which are text; these fields are never converted into
         * one another.
         */
        private int GroupExpired;
        private String HeadimgUrl;
        private int JoinCount;
        /**
         * An int rather than a boolean, so any value can be stored; no set of allowed values is
         * declared in this class.
         */
        private int Leader;
        /**
         * Price and MaxPrice are set separately, and nothing here checks that one is at most the
         * other.
         */
        private double MaxPrice;
        private String Name;
        private int OrderFrom;
        private int OrderMainId;
        /**
         * Time values are kept as unparsed strings. Comparing them as strings orders them by
         * characters, so "10" sorts before "9".
         */
        private String PayTime;
        private double Price;
        /**
         * A plain int that never counts down here; it keeps the value last set until setTimeLeft
         * runs again.
         */
        private int TimeLeft;
        private String Time;

        /**
         * Returns 0 when the value was never set, the same as a real id of 0.
         */
        public int getOrderMainId() {
            return OrderMainId;
        }

        public void setOrderMainId(int orderMainId) {
            OrderMainId = orderMainId;
        }

        public int getOrderFrom() {
            return OrderFrom;
        }

        public void setOrderFrom(int orderFrom) {
            OrderFrom = orderFrom;
        }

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

        public int getCustomerId() {
            return CustomerId;
        }

        public void setCustomerId(int customerId) {
            CustomerId = customerId;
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

        public int getLeader() {
            return Leader;
        }

        public void setLeader(int leader) {
            Leader = leader;
        }

        public double getPrice() {
            return Price;
        }

        public void setPrice(double price) {
            Price = price;
        }

        public double getMaxPrice() {
            return MaxPrice;
        }

        public void setMaxPrice(double maxPrice) {
            MaxPrice = maxPrice;
        }

        public int getTimeLeft() {
            return TimeLeft;
        }

        public void setTimeLeft(int timeLeft) {
            TimeLeft = timeLeft;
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

        public String getTime() {
            return Time;
        }

        public void setTime(String time) {
            Time = time;
        }
    }


    /**
     * A static nested class, so it can be created as new
     * ShopGoodsInfoDetailBean.RelationProductsBean() without an outer instance. The outer bean
     * reaches these objects only through RelationProducts.
     */
    public static class RelationProductsBean {

        private int Id;
        private String ImgUrl;
        private String Name;
        /**
         * Its accessor is named isIsDisplay, so introspection reports a property called isDisplay.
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
         * Stock and TotalStock are not related by any check here, so Stock can be larger than
         * TotalStock if it is set that way.
         */
        private int Stock;
        private int TotalStock;
        private int GroupSellCount;
        private int SellCount;
        private boolean PreSell;
        private int MallId;
        /**
         * A list of boxed Integers, so an element can be null; unboxing a null element into an int
         * throws NullPointerException.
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

        /**
         * Returns the field directly; a false here can mean either an explicit false or a value
         * that was never set.
         */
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

        public void setMarketPrice(double MarketPrice) {
            this.MarketPrice = MarketPrice;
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

        /**
         * Returns the stored list, which is null until setChildCategoryIds runs.
         */
        public List<Integer> getChildCategoryIds() {
            return ChildCategoryIds;
        }

        public void setChildCategoryIds(List<Integer> ChildCategoryIds) {
            this.ChildCategoryIds = ChildCategoryIds;
        }
    }

    /**
     * A static nested holder for the store's registration, contact, address, status and sales
     * data, all kept as plain values with no checks or conversions.
     */
    public static class MallBean {

        private int Id;
        /**
         * Kept as text and never parsed here; AuthTime and EndTime are handled the same way.
         */
        private String AddTime;
        /**
         * Only stored; this class filters nothing by it, so a deleted store still returns all its
         * other values.
         */
        private boolean Delstatus;
        private String Name;
        /**
         * Phone-style values are Strings, so leading zeros, spaces and symbols are kept as they
         * are.
         */
        private String Phone;
        private String MailAddress;
        private String ApplyName;
        private String EmergencyContactName;
        private String EmergencyContactPhone;
        /**
         * Kept as a String, so leading zeros and letters survive unchanged, which an int or long
         * would not keep.
         */
        private String IdCardNumber;
        private int MainProjectId;
        private boolean IsOtherPlatform;
        private String IdCardFrontImg;
        private String IdCardBackImg;
        private boolean IsStateownedCertificate;
        private boolean IsThreeInOne;
        private String LegalPersonName;
        private String LegalPersonPhone;
        private String LegalPersonMail;
        private String Company;
        private String SocialCreditCode;
        private String BusinessLicenseImg;
        private String OpeningLicenseImg;
        private String Province;
        private String City;
        private String Area;
        private String Address;
        /**
         * MallType and ShopType are open ints; no constants or range checks are declared here.
         */
        private int MallType;
        private int ShopType;
        private boolean IsTry;
        /**
         * Any int is accepted, and no meaning is attached to particular values in this class.
         */
        private int State;
        private String AuthTime;
        private String EndTime;
        private String MallDescription;
        private int EmployeeId;
        private int Origin;
        private int DataState;
        private boolean IsOpen;
        private String MallLogo;
        private String ApplicantOpenId;
        private String VetoReason;
        /**
         * SellCount, GroupSellCount and FavCount are only stored; none of them is computed from
         * the RelationProducts or Product data of the outer bean.
         */
        private int SellCount;
        private int GroupSellCount;
        private int FavCount;
        /**
         * A stored boolean. Nothing here ties it to whether Wdgj_uCode and Wdgj_Secret hold
         * values.
         */
        private boolean IsUseWdgj;
        private String Wdgj_uCode;
        private String Wdgj_Secret;
        private int XJPlatformId;
        /**
         * Declared with a wildcard, so the setter accepts a list of any element type. Readers see
         * each element only as Object.
         */
        private List<?> OtherPlatforms;
        /**
         * Stays null, not empty, until its setter runs.
         */
        private List<String> InspectionReportImgs;

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }


        /**
         * Returns 0 when the value was never set.
         */
        public int getState() {
            return State;
        }

        public void setState(int State) {
            this.State = State;
        }


        public String getAuthTime() {
            return AuthTime;
        }

        public void setAuthTime(String AuthTime) {
            this.AuthTime = AuthTime;
        }

        public String getEndTime() {
            return EndTime;
        }

        public void setEndTime(String EndTime) {
            this.EndTime = EndTime;
        }


        public String getApplyName() {
            return ApplyName;
        }

        public void setApplyName(String ApplyName) {
            this.ApplyName = ApplyName;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String Phone) {
            this.Phone = Phone;
        }

        public String getMailAddress() {
            return MailAddress;
        }

        public void setMailAddress(String MailAddress) {
            this.MailAddress = MailAddress;
        }

        public String getEmergencyContactName() {
            return EmergencyContactName;
        }

        public void setEmergencyContactName(String EmergencyContactName) {
            this.EmergencyContactName = EmergencyContactName;
        }

        public String getEmergencyContactPhone() {
            return EmergencyContactPhone;
        }

        public void setEmergencyContactPhone(String EmergencyContactPhone) {
            this.EmergencyContactPhone = EmergencyContactPhone;
        }

        public String getIdCardNumber() {
            return IdCardNumber;
        }

        public void setIdCardNumber(String IdCardNumber) {
            this.IdCardNumber = IdCardNumber;
        }

        public int getMainProjectId() {
            return MainProjectId;
        }

        public void setMainProjectId(int MainProjectId) {
            this.MainProjectId = MainProjectId;
        }

        /**
         * The doubled prefix follows the field name IsOtherPlatform; introspection reports a
         * property called isOtherPlatform.
         */
        public boolean isIsOtherPlatform() {
            return IsOtherPlatform;
        }

        public void setIsOtherPlatform(boolean IsOtherPlatform) {
            this.IsOtherPlatform = IsOtherPlatform;
        }

        public String getIdCardFrontImg() {
            return IdCardFrontImg;
        }

        public void setIdCardFrontImg(String IdCardFrontImg) {
            this.IdCardFrontImg = IdCardFrontImg;
        }

        public String getIdCardBackImg() {
            return IdCardBackImg;
        }

        public void setIdCardBackImg(String IdCardBackImg) {
            this.IdCardBackImg = IdCardBackImg;
        }

        public boolean isIsStateownedCertificate() {
            return IsStateownedCertificate;
        }

        public void setIsStateownedCertificate(boolean IsStateownedCertificate) {
            this.IsStateownedCertificate = IsStateownedCertificate;
        }

        public boolean isIsThreeInOne() {
            return IsThreeInOne;
        }

        public void setIsThreeInOne(boolean IsThreeInOne) {
            this.IsThreeInOne = IsThreeInOne;
        }

        public String getLegalPersonName() {
            return LegalPersonName;
        }

        public void setLegalPersonName(String LegalPersonName) {
            this.LegalPersonName = LegalPersonName;
        }

        public String getLegalPersonPhone() {
            return LegalPersonPhone;
        }

        public void setLegalPersonPhone(String LegalPersonPhone) {
            this.LegalPersonPhone = LegalPersonPhone;
        }

        public String getLegalPersonMail() {
            return LegalPersonMail;
        }

        public void setLegalPersonMail(String LegalPersonMail) {
            this.LegalPersonMail = LegalPersonMail;
        }

        public String getCompany() {
            return Company;
        }

        public void setCompany(String Company) {
            this.Company = Company;
        }

        public String getSocialCreditCode() {
            return SocialCreditCode;
        }

        public void setSocialCreditCode(String SocialCreditCode) {
            this.SocialCreditCode = SocialCreditCode;
        }

        public String getBusinessLicenseImg() {
            return BusinessLicenseImg;
        }

        public void setBusinessLicenseImg(String BusinessLicenseImg) {
            this.BusinessLicenseImg = BusinessLicenseImg;
        }

        public String getOpeningLicenseImg() {
            return OpeningLicenseImg;
        }

        public void setOpeningLicenseImg(String OpeningLicenseImg) {
            this.OpeningLicenseImg = OpeningLicenseImg;
        }

        public String getProvince() {
            return Province;
        }

        public void setProvince(String Province) {
            this.Province = Province;
        }

        public String getCity() {
            return City;
        }

        public void setCity(String City) {
            this.City = City;
        }

        public String getArea() {
            return Area;
        }

        public void setArea(String Area) {
            this.Area = Area;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }


        public int getMallType() {
            return MallType;
        }

        public void setMallType(int MallType) {
            this.MallType = MallType;
        }

        public int getShopType() {
            return ShopType;
        }

        public void setShopType(int ShopType) {
            this.ShopType = ShopType;
        }


        public boolean isIsTry() {
            return IsTry;
        }

        public void setIsTry(boolean IsTry) {
            this.IsTry = IsTry;
        }


        public String getMallDescription() {
            return MallDescription;
        }

        public void setMallDescription(String MallDescription) {
            this.MallDescription = MallDescription;
        }

        public int getEmployeeId() {
            return EmployeeId;
        }

        public void setEmployeeId(int EmployeeId) {
            this.EmployeeId = EmployeeId;
        }

        public int getOrigin() {
            return Origin;
        }

        public void setOrigin(int Origin) {
            this.Origin = Origin;
        }

        public int getDataState() {
            return DataState;
        }

        public void setDataState(int DataState) {
            this.DataState = DataState;
        }


        public boolean isIsOpen() {
            return IsOpen;
        }

        public void setIsOpen(boolean IsOpen) {
            this.IsOpen = IsOpen;
        }


        public String getMallLogo() {
            return MallLogo;
        }

        public void setMallLogo(String MallLogo) {
            this.MallLogo = MallLogo;
        }

        public String getApplicantOpenId() {
            return ApplicantOpenId;
        }

        public void setApplicantOpenId(String ApplicantOpenId) {
            this.ApplicantOpenId = ApplicantOpenId;
        }

        public String getVetoReason() {
            return VetoReason;
        }

        public void setVetoReason(String VetoReason) {
            this.VetoReason = VetoReason;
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

        public int getFavCount() {
            return FavCount;
        }

        public void setFavCount(int FavCount) {
            this.FavCount = FavCount;
        }

        public boolean isIsUseWdgj() {
            return IsUseWdgj;
        }

        public void setIsUseWdgj(boolean IsUseWdgj) {
            this.IsUseWdgj = IsUseWdgj;
        }

        public String getWdgj_uCode() {
            return Wdgj_uCode;
        }

        public void setWdgj_uCode(String Wdgj_uCode) {
            this.Wdgj_uCode = Wdgj_uCode;
        }

        public String getWdgj_Secret() {
            return Wdgj_Secret;
        }

        public void setWdgj_Secret(String Wdgj_Secret) {
            this.Wdgj_Secret = Wdgj_Secret;
        }

        public int getXJPlatformId() {
            return XJPlatformId;
        }

        public void setXJPlatformId(int XJPlatformId) {
            this.XJPlatformId = XJPlatformId;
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
         * Because of the wildcard type, callers can read elements only as Object and can add
         * nothing but null to the returned list.
         */
        public List<?> getOtherPlatforms() {
            return OtherPlatforms;
        }

        public void setOtherPlatforms(List<?> OtherPlatforms) {
            this.OtherPlatforms = OtherPlatforms;
        }

        public List<String> getInspectionReportImgs() {
            return InspectionReportImgs;
        }

        /**
         * The parameter differs in case from the field, so the plain assignment reaches the field;
         * the sibling setters reuse the field name and so need this.
         */
        public void setInspectionReportImgs(List<String> inspectionReportImgs) {
            InspectionReportImgs = inspectionReportImgs;
        }
    }

    /**
     * A static nested pair of share texts, reached from the outer bean through getGroupBuy.
     */
    public static class GroupBuyBean {

        private String ShareTitle;
        private String ShareContent;

        public String getShareTitle() {
            return ShareTitle;
        }

        public void setShareTitle(String ShareTitle) {
            this.ShareTitle = ShareTitle;
        }

        public String getShareContent() {
            return ShareContent;
        }

        public void setShareContent(String ShareContent) {
            this.ShareContent = ShareContent;
        }
    }

    /**
     * A static nested category record. Service details sit in four fixed info and description
     * pairs rather than a collection, so a fifth pair would need new fields and accessors.
     */
    public static class CategoryBean {

        private int Id;
        private String AddTime;
        private boolean Delstatus;
        private String CategoryName;
        private boolean IsDisplay;
        private int DisplayOrder;
        /**
         * Returns 0 when it was never set; nothing here walks or checks the parent relation.
         */
        private int ParentId;
        private String Description;
        private boolean IsHot;
        /**
         * A stored count, not computed from the outer bean's product data.
         */
        private int ProCount;
        private String ServiceInfo1;
        private String ServiceDescription1;
        private String ServiceInfo2;
        private String ServiceDescription2;
        private String ServiceInfo3;
        private String ServiceDescription3;
        private String ServiceInfo4;
        private String ServiceDescription4;
        /**
         * A double, so a rate read back carries binary rounding, for example 0.1 + 0.2 giving
         * 0.30000000000000004.
         */
        private double ServiceRate;

        public String getCategoryName() {
            return CategoryName;
        }

        public void setCategoryName(String CategoryName) {
            this.CategoryName = CategoryName;
        }


        /**
         * Returns the field directly, like the other flags in this class.
         */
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

        /**
         * Each numbered info getter pairs with the description getter of the same number; the
         * numbers are not linked by any shared index or array.
         */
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
     * A static nested holder of three strings with no logic; the outer bean reaches it through
     * getSeaInfo.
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

    /**
     * Implements Serializable, so Java serialization writes each non-transient field. Specs is an
     * ArrayList of SpecsBean, which is also Serializable. ImgUrls is typed only as List, so
     * writing succeeds only if the list object actually stored there is serializable.
     */
    public static class ProductBean implements Serializable{

        private int Id;
        /**
         * Kept as unparsed text, as is DisplayTime; no date handling happens in this class.
         */
        private String TimeOfStartSell;
        private int MallId;
        private String Name;
        private String ImgUrl;
        /**
         * Its accessor is isIsDisplay, giving the introspected property name isDisplay.
         */
        private boolean IsDisplay;
        private String Description;
        private String Detail;
        private int FavoriteCount;
        private int SellCount;
        private int GroupSellCount;
        /**
         * CanSaleStock, TotalStock and the per-spec stocks in Specs are independent; no total is
         * computed from the specs list.
         */
        private int CanSaleStock;
        private String SpecTitle;
        private String SpecTitle2;
        private int TotalStock;
        /**
         * Price and MaxPrice are stored values. They are not derived from the lowest and highest
         * SpecsBean prices, so they can differ from the specs.
         */
        private double Price;
        private double MaxPrice;
        /**
         * Stored rather than derived, so SaleOut false together with CanSaleStock 0 is a state
         * this bean will keep.
         */
        private boolean SaleOut;
        private double MarketPrice;
        private String DisplayTime;
        /**
         * An int while the price fields are doubles, so a fractional amount such as 12.5 can't be
         * stored here.
         */
        private int UniformFreight;
        private int FreightTemplateId;
        private int ClickNum;
        private int SetFreightType;
        /**
         * The product-level limit; SpecsBean keeps its own LimitCount and RealLimit, and none of
         * these values is compared with the others here.
         */
        private int LimitCount;
        private String PR;
        /**
         * An int, so only whole values are kept.
         */
        private int Tax;
        /**
         * An int here, while the outer bean's BuyLimit is a String; the two are set separately.
         */
        private int BuyLimit;
        private String PriceTag;
        private int GroupCount;
        private int GroupExpired;
        private int SeaShoppingType;
        private int CountryId;
        private boolean PreSell;
        /**
         * Stays null until set. Whether it can be serialized depends on the list class a caller
         * stores, since the field is typed only as List.
         */
        private List<String> ImgUrls;
        /**
         * Typed as ArrayList, so setSpecs accepts only an ArrayList. An ArrayList of Serializable
         * elements can go through Java serialization together with the product.
         */
        private ArrayList<SpecsBean> Specs;

        public String getTimeOfStartSell() {
            return TimeOfStartSell;
        }

        /**
         * The lowercase parameter name lets the plain assignment reach the field without this.
         */
        public void setTimeOfStartSell(String timeOfStartSell) {
            TimeOfStartSell = timeOfStartSell;
        }

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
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

        public String getDescription() {
            return Description;
        }

        public void setDescription(String Description) {
            this.Description = Description;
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

        public int getCanSaleStock() {
            return CanSaleStock;
        }

        public void setCanSaleStock(int CanSaleStock) {
            this.CanSaleStock = CanSaleStock;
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

        public boolean isSaleOut() {
            return SaleOut;
        }

        public void setSaleOut(boolean SaleOut) {
            this.SaleOut = SaleOut;
        }

        public double getMarketPrice() {
            return MarketPrice;
        }

        public void setMarketPrice(double MarketPrice) {
            this.MarketPrice = MarketPrice;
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

        public int getBuyLimit() {
            return BuyLimit;
        }

        public void setBuyLimit(int BuyLimit) {
            this.BuyLimit = BuyLimit;
        }

        public String getPriceTag() {
            return PriceTag;
        }

        public void setPriceTag(String PriceTag) {
            this.PriceTag = PriceTag;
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

        public boolean isPreSell() {
            return PreSell;
        }

        public void setPreSell(boolean PreSell) {
            this.PreSell = PreSell;
        }

        public List<String> getImgUrls() {
            return ImgUrls;
        }

        public void setImgUrls(List<String> ImgUrls) {
            this.ImgUrls = ImgUrls;
        }

        /**
         * Returns the live list, so changes made to it through the result change this product's
         * specs.
         */
        public ArrayList<SpecsBean> getSpecs() {
            return Specs;
        }

        public void setSpecs(ArrayList<SpecsBean> specs) {
            Specs = specs;
        }

        /**
         * A static nested class inside ProductBean, named in other code as
         * ShopGoodsInfoDetailBean.ProductBean.SpecsBean. It implements Serializable so that
         * serializing a ProductBean can also write its Specs list.
         */
        public static class SpecsBean implements Serializable {

            private int Id;
            private String AddTime;
            private boolean Delstatus;
            /**
             * ProductId and MallId are stored per spec, and nothing checks that they match the
             * enclosing ProductBean's Id and MallId.
             */
            private int ProductId;
            /**
             * SpecValue, SpecValue2 and Spec are three separate strings; Spec is not built from
             * the other two here.
             */
            private String SpecValue;
            private String SpecValue2;
            /**
             * Stock, WaitSendStock, SecurityStock, RealStock and SpikeStock are independent ints.
             * Any sum or difference between them is the caller's to compute.
             */
            private int Stock;
            private int WaitSendStock;
            private String BarCode;
            private int SecurityStock;
            /**
             * LimitCount and RealLimit are stored side by side without any rule linking them.
             */
            private int LimitCount;
            private int ProductWeight;
            /**
             * Price, MarketPrice, MarketMaxPrice and GroupPrice are separate doubles, and none of
             * them is checked against another.
             */
            private double Price;
            private double MarketPrice;
            private double MarketMaxPrice;
            private int RealStock;
            private int RealLimit;
            private String Spec;
            private int MallId;
            private double GroupPrice;
            private int SpikeStock;
            /**
             * Accessed through isIsSpike and setIsSpike, which introspect as a property named
             * isSpike, while the outer bean's IsSpike introspects as spike.
             */
            private boolean IsSpike;

            public int getProductId() {
                return ProductId;
            }

            public void setProductId(int productId) {
                ProductId = productId;
            }

            public String getSpecValue() {
                return SpecValue;
            }

            public void setSpecValue(String specValue) {
                SpecValue = specValue;
            }

            public String getSpecValue2() {
                return SpecValue2;
            }

            public void setSpecValue2(String specValue2) {
                SpecValue2 = specValue2;
            }

            public int getStock() {
                return Stock;
            }

            public void setStock(int stock) {
                Stock = stock;
            }

            public int getWaitSendStock() {
                return WaitSendStock;
            }

            public void setWaitSendStock(int waitSendStock) {
                WaitSendStock = waitSendStock;
            }

            public String getBarCode() {
                return BarCode;
            }

            public void setBarCode(String barCode) {
                BarCode = barCode;
            }


            public int getSecurityStock() {
                return SecurityStock;
            }

            public void setSecurityStock(int securityStock) {
                SecurityStock = securityStock;
            }

            public int getLimitCount() {
                return LimitCount;
            }

            public void setLimitCount(int limitCount) {
                LimitCount = limitCount;
            }

            public int getProductWeight() {
                return ProductWeight;
            }

            public void setProductWeight(int productWeight) {
                ProductWeight = productWeight;
            }

            public double getPrice() {
                return Price;
            }

            public void setPrice(double price) {
                Price = price;
            }

            public double getMarketPrice() {
                return MarketPrice;
            }

            public void setMarketPrice(double marketPrice) {
                MarketPrice = marketPrice;
            }

            public double getMarketMaxPrice() {
                return MarketMaxPrice;
            }

            public void setMarketMaxPrice(double marketMaxPrice) {
                MarketMaxPrice = marketMaxPrice;
            }

            public int getRealStock() {
                return RealStock;
            }

            public void setRealStock(int realStock) {
                RealStock = realStock;
            }

            public int getRealLimit() {
                return RealLimit;
            }

            public void setRealLimit(int realLimit) {
                RealLimit = realLimit;
            }

            public String getSpec() {
                return Spec;
            }

            public void setSpec(String spec) {
                Spec = spec;
            }

            public int getMallId() {
                return MallId;
            }

            public void setMallId(int mallId) {
                MallId = mallId;
            }

            public double getGroupPrice() {
                return GroupPrice;
            }

            public void setGroupPrice(double groupPrice) {
                GroupPrice = groupPrice;
            }

            public int getSpikeStock() {
                return SpikeStock;
            }

            public void setSpikeStock(int spikeStock) {
                SpikeStock = spikeStock;
            }

            /**
             * Returns false for a spec whose flag was never set, the same as an explicit false.
             */
            public boolean isIsSpike() {
                return IsSpike;
            }

            /**
             * The parameter name has no effect on introspection: the property name comes from the
             * method name, so this setter pairs with isIsSpike.
             */
            public void setIsSpike(boolean spike) {
                IsSpike = spike;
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

            /**
             * The flag is only stored; specs marked this way are still returned by getSpecs like
             * any other.
             */
            public boolean isDelstatus() {
                return Delstatus;
            }

            public void setDelstatus(boolean delstatus) {
                Delstatus = delstatus;
            }
        }
    }
}
