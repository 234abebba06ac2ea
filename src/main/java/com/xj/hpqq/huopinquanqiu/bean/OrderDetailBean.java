/*
 * Holds one order's details as a tree of plain data objects. The outer bean carries a MallBean, an
 * OrderBean with its OrderExtBean, a CustomerBean, a list of OrderDetailsBean line items (each
 * with an optional ActivityBean and ExtendBean), a mall name string and four boolean flags. Almost
 * every field has a public getter and setter; two OrderExtBean fields have only a getter. No
 * method computes, checks or converts anything, so each value reads back as last assigned, and
 * until then it holds the Java default (0, 0.0, false or null). All nested types are static, so
 * each can be built on its own, but only the order and line-item types implement Serializable.
 */
package com.xj.hpqq.huopinquanqiu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Root of the tree. It implements no interface, so writing an instance with Java serialization
 * throws NotSerializableException, even though OrderBean and the line items could be written
 * separately.
 */
public class OrderDetailBean {

    /**
     * Fields start with a capital letter while the accessors follow bean naming, so reflection on
     * fields sees the name Mall but JavaBeans introspection sees a property named mall. Any
     * mapping by name gets different keys depending on which of the two it reads.
     */
    private MallBean Mall;
    /**
     * Null until setOrder is called, so chaining getOrder().getOrderNo() on a bean that was never
     * filled throws NullPointerException.
     */
    private OrderBean Order;
    /**
     * Kept beside Mall as its own string. Nothing ties it to getMall().getName(), so the two can
     * hold different text and each has to be set separately.
     */
    private String MallName;
    /**
     * The four flags start false and are returned exactly as stored, so a flag that was never set
     * cannot be told apart from one set to false.
     */
    private boolean NoSupport;
    private boolean IsOpenPayForOther;
    private boolean IsOpenAlipay;
    private boolean IsOpenWeixin;
    private CustomerBean Customer;
    /**
     * Holds the list reference as given. setOrderDetails stores the caller's list object and
     * getOrderDetails returns that same object, with no copy in between, so adding or removing
     * items through either reference changes what the bean holds. It is null until set, so loops
     * over it need a null check.
     */
    private List<OrderDetailsBean> OrderDetails;

    public MallBean getMall() {
        return Mall;
    }

    public void setMall(MallBean Mall) {
        this.Mall = Mall;
    }

    public OrderBean getOrder() {
        return Order;
    }

    public void setOrder(OrderBean Order) {
        this.Order = Order;
    }

    public String getMallName() {
        return MallName;
    }

    public void setMallName(String mallName) {
        // The parameter mallName differs from the field MallName only in case. Java names are
        // case-sensitive, so this bare assignment writes the field and needs no this prefix; the
        // same holds for every setter here written this way.
        MallName = mallName;
    }

    public boolean isNoSupport() {
        return NoSupport;
    }

    public void setNoSupport(boolean noSupport) {
        NoSupport = noSupport;
    }

    /**
     * Because the getter is named isIsOpenPayForOther, JavaBeans introspection strips the leading
     * is and reports a property named isOpenPayForOther. That is the same name
     * setIsOpenPayForOther yields, so the pair forms one property whose name keeps the is prefix,
     * unlike the field IsOpenPayForOther.
     */
    public boolean isIsOpenPayForOther() {
        return IsOpenPayForOther;
    }

    public void setIsOpenPayForOther(boolean isOpenPayForOther) {
        IsOpenPayForOther = isOpenPayForOther;
    }

    public boolean isIsOpenAlipay() {
        return IsOpenAlipay;
    }

    public void setIsOpenAlipay(boolean isOpenAlipay) {
        IsOpenAlipay = isOpenAlipay;
    }

    public boolean isIsOpenWeixin() {
        return IsOpenWeixin;
    }

    public void setIsOpenWeixin(boolean isOpenWeixin) {
        IsOpenWeixin = isOpenWeixin;
    }

    public CustomerBean getCustomer() {
        return Customer;
    }

    public void setCustomer(CustomerBean customer) {
        Customer = customer;
    }

    public List<OrderDetailsBean> getOrderDetails() {
        return OrderDetails;
    }

    public void setOrderDetails(List<OrderDetailsBean> OrderDetails) {
        this.OrderDetails = OrderDetails;
    }

    /**
     * Store record with dozens of text, int, boolean and list fields, each held as assigned.
     * Unlike OrderBean it does not implement Serializable, so the outer bean's mall part cannot go
     * through Java serialization.
     */
    public static class MallBean {

        /**
         * Id, AddTime and Delstatus recur with the same types in OrderBean, OrderDetailsBean and
         * CustomerBean. Each class has its own copy, with no shared base type, so a change to one
         * does not carry over to the others.
         */
        private int Id;
        /**
         * Times here (AddTime, AuthTime, EndTime) are plain strings, with no parsing or format
         * check. Ordering them or doing date arithmetic needs a parse step by the caller, and any
         * text, including an empty string, is accepted.
         */
        private String AddTime;
        private boolean Delstatus;
        private String Name;
        private String ApplicantOpenId;
        /**
         * State, MallType, ShopType, Origin and DataState are int codes. The class checks no range
         * and gives no meaning to any value, and an unset one reads as 0.
         */
        private int State;
        private String AuthTime;
        private String EndTime;
        private String ApplyName;
        private String Phone;
        private String MailAddress;
        private String EmergencyContactName;
        private String EmergencyContactPhone;
        /**
         * Identity and contact strings are stored as given, with no trimming or format check, and
         * an empty string stays distinct from null.
         */
        private String IdCardNumber;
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
        private int MallType;
        private int ShopType;
        private boolean IsTry;
        private String MallDescription;
        private int EmployeeId;
        private int DataState;
        private boolean IsOpen;
        private String MallLogo;
        private int Origin;
        /**
         * The counters are int and are stored as passed, negatives included. Arithmetic on them
         * wraps past 2147483647 to a negative number.
         */
        private int SellCount;
        private int GroupSellCount;
        private int FavCount;
        private String VetoReason;
        private int MainProjectId;
        private boolean IsUseWdgj;
        private String Wdgj_uCode;
        private String Wdgj_Secret;
        private int XJPlatformId;
        private boolean IsOtherPlatform;
        /**
         * With a wildcard element type, callers can read elements only as Object and cannot add to
         * the list without a cast. The element type is whatever the setter's caller supplied, and
         * the returned reference is the stored list itself.
         */
        private List<?> OtherPlatforms;
        private List<String> InspectionReportImgs;

        /**
         * Returns the field Name. JavaBeans tools derive the lowercase property name from this
         * getter and setter pair.
         */
        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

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

        public boolean isIsOtherPlatform() {
            return IsOtherPlatform;
        }

        /**
         * The parameter otherPlatform has no Is prefix, so the bare assignment below plainly
         * targets the field IsOtherPlatform.
         */
        public void setIsOtherPlatform(boolean otherPlatform) {
            IsOtherPlatform = otherPlatform;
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

        /**
         * IsUseWdgj and the two Wdgj strings are independent fields. Setting the flag to false
         * leaves Wdgj_uCode and Wdgj_Secret as they were, and clearing the strings leaves the flag
         * unchanged.
         */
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

        /**
         * The text after get starts with two capital letters, so JavaBeans decapitalization leaves
         * it as XJPlatformId. Most other properties here start lowercase.
         */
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

        public List<?> getOtherPlatforms() {
            return OtherPlatforms;
        }

        public void setOtherPlatforms(List<?> OtherPlatforms) {
            this.OtherPlatforms = OtherPlatforms;
        }

        public List<String> getInspectionReportImgs() {
            return InspectionReportImgs;
        }

        public void setInspectionReportImgs(List<String> InspectionReportImgs) {
            this.InspectionReportImgs = InspectionReportImgs;
        }
    }

    /**
     * Order header with money amounts, receiver address, state codes, group and coupon values, an
     * OrderExtBean and a list of activities. It implements Serializable without declaring
     * serialVersionUID, so the runtime computes one from the class's members. Adding, removing or
     * retyping a field changes that number, and streams written before the change then fail to
     * read back with InvalidClassException.
     */
    public static class OrderBean implements Serializable {

        /**
         * PayBy, PayState, OrderType and OrderState are int codes stored without a range check,
         * reading 0 when unset.
         */
        private int PayBy;
        private String OrderNo;
        /**
         * Amounts are double, so they carry binary floating-point rounding: 0.1 + 0.2 evaluates to
         * 0.30000000000000004. Sums of these fields need rounding before display or equality
         * tests. Nothing here derives OrderMoney from ProductMoney, PostageMoney or the discount
         * amounts, so each is kept as set.
         */
        private double OrderMoney;
        private double ProductMoney;
        private double PostageMoney;
        /**
         * Named like a flag but typed int, so it holds any integer, not just two states, and its
         * getter is getIsExpress rather than an is getter. IsCanSend and IsUseEdbApi follow the
         * same pattern.
         */
        private int IsExpress;
        private double RefundMoney;
        private String ReceiveProvince;
        private String ReceiveCity;
        private String ReceiveArea;
        private String ReceiveAddress;
        private String ReceiveName;
        private String ReceivePhone;
        private int SendWay;
        private boolean SelfOrder;
        private boolean IsSpikeOrder;
        private boolean IsSettlement;
        private boolean NeedCert;
        private int OrderFrom;
        private boolean IsSplitSend;
        /**
         * The class fixes no unit for this value. ConfirmExpired, GroupExpired and Timer are also
         * ints returned unchanged, so any countdown or deadline has to be worked out by the
         * caller.
         */
        private int PayExpired;
        private int ConfirmExpired;
        private int IsUseEdbApi;
        private int RedCouponSendCount;
        private int Id;
        private String AddTime;
        private boolean Delstatus;
        private int MallId;
        private int CustomerId;
        private int PayState;
        private double PayMoney;
        private int OrderType;
        private int OrderState;
        private int ExpressId;
        private int SendId;
        private int CancleCheckId;
        private int IsCanSend;
        private int AddressId;
        private double FullReduceMoney;
        private double ActivityCouponMoney;
        private int MemberCouponId;
        private int CommentState;
        private int ActivityFullId;
        /**
         * An int, unlike the double money fields, so storing a fractional amount needs an explicit
         * cast that drops the fraction; (int) 12.9 becomes 12.
         */
        private int OrderTax;
        private int RepertoryId;
        private int GroupOrderId;
        private boolean Leader;
        /**
         * GroupCount and JoinCount are separate ints with no check between them, so JoinCount can
         * end up above GroupCount if set that way.
         */
        private int GroupCount;
        private int JoinCount;
        private int GroupExpired;
        private double LeaderCouponMoney;
        private int RedCouponCount;
        private String Remark;
        private int Timer;
        private int Weight;
        private int ProductId;
        private int LeaderCouponId;
        private int CompanyId;
        private double Reward;
        /**
         * Null until set. Since OrderExtBean is Serializable, a non-null value is written along
         * with its OrderBean.
         */
        private OrderExtBean OrderExt;
        private String PayTime;
        /**
         * The element type is unknown here. Java serialization of an OrderBean succeeds only if
         * this list object and every element in it are serializable; otherwise
         * NotSerializableException is thrown when the object is written.
         */
        private List<?> Activities;

        public String getPayTime() {
            return PayTime;
        }

        public void setPayTime(String payTime) {
            // The parameter payTime differs from the field PayTime only in case, so this bare
            // assignment writes the field.
            PayTime = payTime;
        }

        /**
         * MallId is a plain int copy. Nothing keeps it equal to getMall().getId() on the outer
         * bean, so the two can disagree.
         */
        public int getMallId() {
            return MallId;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String remark) {
            Remark = remark;
        }

        public void setMallId(int MallId) {
            this.MallId = MallId;
        }

        /**
         * Likewise independent of getCustomer() on the outer bean; nothing here checks that the
         * two refer to the same record.
         */
        public int getCustomerId() {
            return CustomerId;
        }

        public void setCustomerId(int CustomerId) {
            this.CustomerId = CustomerId;
        }

        public int getPayState() {
            return PayState;
        }

        public void setPayState(int PayState) {
            this.PayState = PayState;
        }

        /**
         * PayMoney is separate from OrderMoney and RefundMoney. None of them is computed from
         * another, so each has to be updated on its own when the others change.
         */
        public double getPayMoney() {
            return PayMoney;
        }

        public void setPayMoney(double PayMoney) {
            this.PayMoney = PayMoney;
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

        public int getSendId() {
            return SendId;
        }

        public void setSendId(int SendId) {
            this.SendId = SendId;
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

        public boolean isIsSpikeOrder() {
            return IsSpikeOrder;
        }

        public void setIsSpikeOrder(boolean IsSpikeOrder) {
            this.IsSpikeOrder = IsSpikeOrder;
        }

        public int getCompanyId() {
            return CompanyId;
        }

        public void setCompanyId(int CompanyId) {
            this.CompanyId = CompanyId;
        }

        public double getRefundMoney() {
            return RefundMoney;
        }

        public void setRefundMoney(double RefundMoney) {
            this.RefundMoney = RefundMoney;
        }

        public double getReward() {
            return Reward;
        }

        public void setReward(double Reward) {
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

        public boolean isIsSplitSend() {
            return IsSplitSend;
        }

        public void setIsSplitSend(boolean IsSplitSend) {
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

        /**
         * The boolean field has no Is prefix, so this getter yields a JavaBeans property named
         * leader, while the IsX flags give properties that keep the is prefix.
         */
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

        public boolean isIsSettlement() {
            return IsSettlement;
        }

        public void setIsSettlement(boolean IsSettlement) {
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

        public List<?> getActivities() {
            return Activities;
        }

        public void setActivities(List<?> Activities) {
            this.Activities = Activities;
        }

        /**
         * Three-field extension of the order. It is Serializable like its outer class and is
         * written along with an OrderBean.
         */
        public static class OrderExtBean implements Serializable {

            private boolean SysComplete;
            /**
             * IdCardNo and RealName have only getters, and no constructor assigns them. Within
             * this class they stay null unless something writes the private fields directly, for
             * example by reflection.
             */
            private String IdCardNo;
            private String RealName;

            public String getIdCardNo() {
                return IdCardNo;
            }

            public String getRealName() {
                return RealName;
            }

            public boolean isSysComplete() {
                return SysComplete;
            }

            /**
             * SysComplete is the only field of this type with a setter.
             */
            public void setSysComplete(boolean SysComplete) {
                this.SysComplete = SysComplete;
            }
        }
    }

    /**
     * One line item: product identity and text, prices, quantity, stock, tax and commission
     * values, with an optional ActivityBean and ExtendBean. It is Serializable, and both nested
     * field types are too, so a whole item can be written with Java serialization. The same
     * computed-serialVersionUID rule as OrderBean applies when fields change.
     */
    public static class OrderDetailsBean implements Serializable {
        private String SupportNo;
        private boolean PreSell;
        private boolean IsDisplay;
        private int Stock;
        private int Commission;
        private int CommissionEmployeeId;
        private ActivityBean Activity;
        private int Tax;
        private int ExpressId;
        private boolean IsProvideInvoice;
        private int SendTypeId;
        /**
         * SellRate is a double while Commission and CommissionEmployeeId are ints. No method
         * combines them, so any commission amount is calculated outside these accessors.
         */
        private double SellRate;
        private int Id;
        private String AddTime;
        private boolean Delstatus;
        private String OrderNo;
        private int ProductId;
        /**
         * Unit price as double. No line total is stored here; multiplying by ProductCount in
         * double arithmetic can drift, as 1.1 × 3 gives 3.3000000000000003, so results need
         * rounding before display.
         */
        private double ProductPrice;
        private double MarketPrice;
        private int ProductCount;
        private String ProductDesc;
        private String ProductName;
        /**
         * Spec text and SpecId are set separately, so nothing keeps them describing the same
         * option.
         */
        private String Spec;
        private int SpecId;
        private String BarCode;
        private String ImgUrl;
        private int BrandId;
        private int DealType;
        /**
         * Null until setExtend is called; the same holds for Activity, so reading either needs a
         * null check.
         */
        private ExtendBean Extend;
        private int ClientId;
        private int SpikeId;

        public String getSupportNo() {
            return SupportNo;
        }

        public void setSupportNo(String supportNo) {
            // The parameter supportNo differs from the field only in case, so the bare assignment
            // writes the field.
            SupportNo = supportNo;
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

        public void setProductDesc(String productDesc) {
            ProductDesc = productDesc;
        }

        public double getProductPrice() {
            return ProductPrice;
        }

        public void setProductPrice(double productPrice) {
            ProductPrice = productPrice;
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

        public double getSellRate() {
            return SellRate;
        }

        public void setSellRate(double SellRate) {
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

        /**
         * The getter name isIsProvideInvoice gives the JavaBeans property isProvideInvoice,
         * matching setIsProvideInvoice; isIsDisplay above works the same way.
         */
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
         * Attached to a line item through its Activity field. It holds an Id, a DetailId, two
         * strings and a Used flag, all stored as given.
         */
        public static class ActivityBean implements Serializable {

            private int Id;
            private int DetailId;
            private String Type;
            private String Sign;
            /**
             * Defaults to false, so an ActivityBean built without a call to setUsed reads as
             * unused.
             */
            private boolean Used;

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
         * Per-item extension holding Freight, an STName string, an IsFree flag and a TemplateId.
         * Nothing links IsFree to Freight: with IsFree true, getFreight still returns whatever was
         * set, so a caller wanting zero freight for such items has to apply that itself.
         */
        public static class ExtendBean implements Serializable {

            private double Freight;
            private String STName;
            private boolean IsFree;
            private int TemplateId;

            public double getFreight() {
                return Freight;
            }

            public void setFreight(double Freight) {
                this.Freight = Freight;
            }

            public String getSTName() {
                return STName;
            }

            public void setSTName(String STName) {
                this.STName = STName;
            }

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

    /**
     * Buyer record. Like MallBean and the outer bean, it does not implement Serializable.
     */
    public static class CustomerBean {

        private int MallId;
        private String Phone;
        private boolean Subscribe;
        private boolean IsTest;
        private int Points;
        /**
         * CustomerId and Id are separate ints set independently; neither is derived from the
         * other.
         */
        private int CustomerId;
        private int SubscribeRecId;
        /**
         * Stored as a plain string, with no parsing or format check.
         */
        private String LastSendCoupon;
        private boolean HaveOrder;
        private boolean Robot;
        /**
         * A plain int with a setter and no increment method, so any counting is the caller's job.
         * The value is stored as passed, zero and negatives included.
         */
        private int InvalidLoginAttempts;
        private int Id;
        private String AddTime;
        private boolean Delstatus;

        public int getMallId() {
            return MallId;
        }

        public void setMallId(int MallId) {
            this.MallId = MallId;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String Phone) {
            this.Phone = Phone;
        }

        public boolean isSubscribe() {
            return Subscribe;
        }

        public void setSubscribe(boolean Subscribe) {
            this.Subscribe = Subscribe;
        }

        public boolean isIsTest() {
            return IsTest;
        }

        public void setIsTest(boolean IsTest) {
            this.IsTest = IsTest;
        }

        public int getPoints() {
            return Points;
        }

        public void setPoints(int Points) {
            this.Points = Points;
        }

        public int getCustomerId() {
            return CustomerId;
        }

        public void setCustomerId(int CustomerId) {
            this.CustomerId = CustomerId;
        }

        public int getSubscribeRecId() {
            return SubscribeRecId;
        }

        public void setSubscribeRecId(int SubscribeRecId) {
            this.SubscribeRecId = SubscribeRecId;
        }

        public String getLastSendCoupon() {
            return LastSendCoupon;
        }

        public void setLastSendCoupon(String LastSendCoupon) {
            this.LastSendCoupon = LastSendCoupon;
        }

        public boolean isHaveOrder() {
            return HaveOrder;
        }

        public void setHaveOrder(boolean HaveOrder) {
            this.HaveOrder = HaveOrder;
        }

        public boolean isRobot() {
            return Robot;
        }

        public void setRobot(boolean Robot) {
            this.Robot = Robot;
        }

        public int getInvalidLoginAttempts() {
            return InvalidLoginAttempts;
        }

        public void setInvalidLoginAttempts(int InvalidLoginAttempts) {
            this.InvalidLoginAttempts = InvalidLoginAttempts;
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
}
