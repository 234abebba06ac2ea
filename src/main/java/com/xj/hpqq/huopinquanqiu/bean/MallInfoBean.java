/*
 * Holds one mall's details (MallBean), a Favorited flag, a Total count, a list of ResultsBean
 * items and an untyped Coupons list. Each ResultsBean can carry a SeaInfoBean with three text
 * fields. All methods are plain getters and setters that store or return values as given, with no
 * checks, copies or derived fields. Reference fields stay null and numbers stay zero until set.
 * The nested classes are static, so they can be filled separately and attached through the outer
 * setters in any order.
 */
package com.xj.hpqq.huopinquanqiu.bean;

import java.util.ArrayList;
import java.util.List;

public class MallInfoBean {

    /**
     * Null on a fresh instance. The getter returns the stored MallBean itself, so edits made
     * through it are seen by every holder of this object.
     */
    private MallBean Mall;
    private boolean Favorited;
    /**
     * Total is set independently of Results and is never checked against Results.size(). For
     * instance, Total may read 40 while Results holds 10 entries.
     */
    private int Total;
    private ArrayList<ResultsBean> Results;
    /**
     * Because of the wildcard type, callers can read elements only as Object and cannot add
     * anything but null. setCoupons accepts a list of any element type.
     */
    private List<?> Coupons;

    public int getTotal() {
        return Total;
    }

    /**
     * Parameter and field differ only by case, so the plain assignment writes the field. The
     * setters below that take lower-case parameter names rely on the same rule.
     */
    public void setTotal(int total) {
        Total = total;
    }

    public MallBean getMall() {
        return Mall;
    }

    public void setMall(MallBean Mall) {
        this.Mall = Mall;
    }

    public boolean isFavorited() {
        return Favorited;
    }

    /**
     * Favorited is stored apart from MallBean.FavCount, and setting one does not change the other.
     */
    public void setFavorited(boolean Favorited) {
        this.Favorited = Favorited;
    }

    public ArrayList<ResultsBean> getResults() {
        return Results;
    }

    public void setResults(ArrayList<ResultsBean> Results) {
        this.Results = Results;
    }

    public List<?> getCoupons() {
        return Coupons;
    }

    public void setCoupons(List<?> Coupons) {
        this.Coupons = Coupons;
    }

    /**
     * Distinct from HomeOhterGridviewGoodsBean.ProductsBean.ResultsBean even though the simple
     * name matches, so using both needs qualified names.
     */
    public static class ResultsBean {

        private int Id;
        private int MallId;
        private String Name;
        private String ImgUrl;
        private boolean IsDisplay;
        private double Price;
        /**
         * Price and MaxPrice are separate doubles, and nothing requires MaxPrice to be at least
         * Price.
         */
        private double MaxPrice;
        /**
         * CanSaleStock and SaleOut are stored independently. SaleOut can read false while
         * CanSaleStock is 0 unless whoever fills the object keeps them in step.
         */
        private int CanSaleStock;
        private boolean SaleOut;
        private double MarketPrice;
        /**
         * DisplayTime is kept as a raw String and is never parsed in this class.
         */
        private String DisplayTime;
        private int SellCount;
        private int GroupSellCount;
        private int CategoryId;
        private boolean PreSell;
        private int GroupCount;
        private int DisplayOrder;
        private int BrandId;
        private int CountryId;
        /**
         * Stored as a bare int, with no named constants or range check here.
         */
        private int SeaShoppingType;
        private String Description;
        /**
         * FavoriteCount on an item and FavCount on MallBean are separate values, and neither is
         * computed from the other.
         */
        private int FavoriteCount;
        /**
         * Null until setSeaInfo is called, and nothing here creates a default SeaInfoBean, so
         * readers of its fields need a null check first.
         */
        private SeaInfoBean SeaInfo;

        public SeaInfoBean getSeaInfo() {
            return SeaInfo;
        }

        public void setSeaInfo(SeaInfoBean seaInfo) {
            SeaInfo = seaInfo;
        }

        public double getMaxPrice() {
            return MaxPrice;
        }

        public void setMaxPrice(double maxPrice) {
            MaxPrice = maxPrice;
        }

        public int getCanSaleStock() {
            return CanSaleStock;
        }

        public void setCanSaleStock(int canSaleStock) {
            CanSaleStock = canSaleStock;
        }

        public boolean isSaleOut() {
            return SaleOut;
        }

        public void setSaleOut(boolean saleOut) {
            SaleOut = saleOut;
        }

        public int getSeaShoppingType() {
            return SeaShoppingType;
        }

        public void setSeaShoppingType(int seaShoppingType) {
            SeaShoppingType = seaShoppingType;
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

        public String getDisplayTime() {
            return DisplayTime;
        }

        public void setDisplayTime(String DisplayTime) {
            this.DisplayTime = DisplayTime;
        }

        public int getGroupCount() {
            return GroupCount;
        }

        public void setGroupCount(int GroupCount) {
            this.GroupCount = GroupCount;
        }

        public int getSellCount() {
            return SellCount;
        }

        public void setSellCount(int sellCount) {
            SellCount = sellCount;
        }

        public int getGroupSellCount() {
            return GroupSellCount;
        }

        public void setGroupSellCount(int groupSellCount) {
            GroupSellCount = groupSellCount;
        }

        public int getCategoryId() {
            return CategoryId;
        }

        public void setCategoryId(int CategoryId) {
            this.CategoryId = CategoryId;
        }

        public int getDisplayOrder() {
            return DisplayOrder;
        }

        public void setDisplayOrder(int DisplayOrder) {
            this.DisplayOrder = DisplayOrder;
        }

        public int getBrandId() {
            return BrandId;
        }

        public void setBrandId(int BrandId) {
            this.BrandId = BrandId;
        }

        public int getCountryId() {
            return CountryId;
        }

        public void setCountryId(int CountryId) {
            this.CountryId = CountryId;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String Description) {
            this.Description = Description;
        }

        public int getFavoriteCount() {
            return FavoriteCount;
        }

        public void setFavoriteCount(int FavoriteCount) {
            this.FavoriteCount = FavoriteCount;
        }


        public boolean isPreSell() {
            return PreSell;
        }

        public void setPreSell(boolean preSell) {
            PreSell = preSell;
        }


        /**
         * Static nested inside ResultsBean, so it is created as new
         * MallInfoBean.ResultsBean.SeaInfoBean() without any enclosing instance.
         */
        public static class SeaInfoBean {

            private String CountryImg;
            private String CountryName;
            private String BondedName;

            public String getCountryImg() {
                return CountryImg;
            }

            public void setCountryImg(String countryImg) {
                CountryImg = countryImg;
            }

            public String getCountryName() {
                return CountryName;
            }

            public void setCountryName(String countryName) {
                CountryName = countryName;
            }

            public String getBondedName() {
                return BondedName;
            }

            public void setBondedName(String bondedName) {
                BondedName = bondedName;
            }
        }
    }

    /**
     * Static nested class of flat fields. Each field has exactly one getter and one setter, and
     * none of them validates, trims or formats its input.
     */
    public static class MallBean {

        private int Id;
        private String Name;
        private int State;
        private String AuthTime;
        private String EndTime;
        private String ApplyName;
        private String Phone;
        private String MailAddress;
        private String EmergencyContactName;
        private String EmergencyContactPhone;
        private String IdCardNumber;
        private String IdCardFrontImg;
        private String IdCardBackImg;
        /**
         * Boolean flags here default to false, so an unset flag cannot be told apart from one
         * explicitly set to false.
         */
        private boolean IsStateownedCertificate;
        private boolean IsThreeInOne;
        /**
         * The getter returns the stored list itself, so callers that add entries to it change this
         * bean directly.
         */
        private List<String> InspectionReportImgs;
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
         * MallType, ShopType, Origin, DataState and State are plain ints with no named constants
         * or range checks in this class; each reads 0 until set.
         */
        private int MallType;
        private int ShopType;
        private int MainProjectId;
        private boolean IsTry;
        private String MallDescription;
        private String MallLogo;
        private int EmployeeId;
        private int Origin;
        private int DataState;
        private boolean IsOpen;
        private String ApplicantOpenId;
        private String VetoReason;
        private int SellCount;
        private int GroupSellCount;
        private int FavCount;
        private boolean IsUseWdgj;
        private String Wdgj_uCode;
        private String Wdgj_Secret;
        private int XJPlatformId;
        private String AddTime;
        private boolean Delstatus;
        private boolean IsOtherPlatform;
        /**
         * Like Coupons, a wildcard list: elements come back as Object, and the setter accepts a
         * list of any element type.
         */
        private List<?> OtherPlatforms;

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

        public void setApplyName(String applyName) {
            ApplyName = applyName;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String phone) {
            Phone = phone;
        }

        public String getMailAddress() {
            return MailAddress;
        }

        public void setMailAddress(String mailAddress) {
            MailAddress = mailAddress;
        }

        public String getEmergencyContactName() {
            return EmergencyContactName;
        }

        public void setEmergencyContactName(String emergencyContactName) {
            EmergencyContactName = emergencyContactName;
        }

        public String getEmergencyContactPhone() {
            return EmergencyContactPhone;
        }

        public void setEmergencyContactPhone(String emergencyContactPhone) {
            EmergencyContactPhone = emergencyContactPhone;
        }

        public String getIdCardNumber() {
            return IdCardNumber;
        }

        public void setIdCardNumber(String idCardNumber) {
            IdCardNumber = idCardNumber;
        }

        public int getMainProjectId() {
            return MainProjectId;
        }

        public void setMainProjectId(int mainProjectId) {
            MainProjectId = mainProjectId;
        }

        /**
         * The IsOtherPlatform flag and the OtherPlatforms list are set separately, and nothing
         * keeps them consistent with each other.
         */
        public boolean isIsOtherPlatform() {
            return IsOtherPlatform;
        }

        public void setIsOtherPlatform(boolean isOtherPlatform) {
            IsOtherPlatform = isOtherPlatform;
        }

        public String getIdCardFrontImg() {
            return IdCardFrontImg;
        }

        public void setIdCardFrontImg(String idCardFrontImg) {
            IdCardFrontImg = idCardFrontImg;
        }

        public String getIdCardBackImg() {
            return IdCardBackImg;
        }

        public void setIdCardBackImg(String idCardBackImg) {
            IdCardBackImg = idCardBackImg;
        }

        /**
         * Boolean getters here add is to the field name, so IsStateownedCertificate yields
         * isIsStateownedCertificate. The same doubling holds for IsThreeInOne, IsTry, IsOpen,
         * IsUseWdgj and IsOtherPlatform.
         */
        public boolean isIsStateownedCertificate() {
            return IsStateownedCertificate;
        }

        public void setIsStateownedCertificate(boolean isStateownedCertificate) {
            IsStateownedCertificate = isStateownedCertificate;
        }

        public boolean isIsThreeInOne() {
            return IsThreeInOne;
        }

        public void setIsThreeInOne(boolean isThreeInOne) {
            IsThreeInOne = isThreeInOne;
        }

        public String getLegalPersonName() {
            return LegalPersonName;
        }

        public void setLegalPersonName(String legalPersonName) {
            LegalPersonName = legalPersonName;
        }

        public String getLegalPersonPhone() {
            return LegalPersonPhone;
        }

        public void setLegalPersonPhone(String legalPersonPhone) {
            LegalPersonPhone = legalPersonPhone;
        }

        public String getLegalPersonMail() {
            return LegalPersonMail;
        }

        public void setLegalPersonMail(String legalPersonMail) {
            LegalPersonMail = legalPersonMail;
        }

        public String getCompany() {
            return Company;
        }

        public void setCompany(String company) {
            Company = company;
        }

        public String getSocialCreditCode() {
            return SocialCreditCode;
        }

        public void setSocialCreditCode(String socialCreditCode) {
            SocialCreditCode = socialCreditCode;
        }

        public String getBusinessLicenseImg() {
            return BusinessLicenseImg;
        }

        public void setBusinessLicenseImg(String businessLicenseImg) {
            BusinessLicenseImg = businessLicenseImg;
        }

        public String getOpeningLicenseImg() {
            return OpeningLicenseImg;
        }

        public void setOpeningLicenseImg(String openingLicenseImg) {
            OpeningLicenseImg = openingLicenseImg;
        }

        public String getProvince() {
            return Province;
        }

        public void setProvince(String province) {
            Province = province;
        }

        public String getCity() {
            return City;
        }

        public void setCity(String city) {
            City = city;
        }

        public String getArea() {
            return Area;
        }

        public void setArea(String area) {
            Area = area;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String address) {
            Address = address;
        }

        public int getMallType() {
            return MallType;
        }

        public void setMallType(int mallType) {
            MallType = mallType;
        }

        public int getShopType() {
            return ShopType;
        }

        public void setShopType(int shopType) {
            ShopType = shopType;
        }

        public boolean isIsTry() {
            return IsTry;
        }

        public void setIsTry(boolean isTry) {
            IsTry = isTry;
        }

        public String getMallDescription() {
            return MallDescription;
        }

        public void setMallDescription(String mallDescription) {
            MallDescription = mallDescription;
        }

        public String getMallLogo() {
            return MallLogo;
        }

        public void setMallLogo(String mallLogo) {
            MallLogo = mallLogo;
        }

        public int getEmployeeId() {
            return EmployeeId;
        }

        public void setEmployeeId(int employeeId) {
            EmployeeId = employeeId;
        }

        public int getOrigin() {
            return Origin;
        }

        public void setOrigin(int origin) {
            Origin = origin;
        }

        public int getDataState() {
            return DataState;
        }

        public void setDataState(int dataState) {
            DataState = dataState;
        }

        public boolean isIsOpen() {
            return IsOpen;
        }

        public void setIsOpen(boolean isOpen) {
            IsOpen = isOpen;
        }

        public String getApplicantOpenId() {
            return ApplicantOpenId;
        }

        public void setApplicantOpenId(String applicantOpenId) {
            ApplicantOpenId = applicantOpenId;
        }

        public String getVetoReason() {
            return VetoReason;
        }

        public void setVetoReason(String vetoReason) {
            VetoReason = vetoReason;
        }

        public int getSellCount() {
            return SellCount;
        }

        public void setSellCount(int sellCount) {
            SellCount = sellCount;
        }

        public int getGroupSellCount() {
            return GroupSellCount;
        }

        public void setGroupSellCount(int groupSellCount) {
            GroupSellCount = groupSellCount;
        }

        public int getFavCount() {
            return FavCount;
        }

        public void setFavCount(int favCount) {
            FavCount = favCount;
        }

        public boolean isIsUseWdgj() {
            return IsUseWdgj;
        }

        public void setIsUseWdgj(boolean isUseWdgj) {
            IsUseWdgj = isUseWdgj;
        }

        /**
         * The getter and setter keep the field's underscore, giving getWdgj_uCode and
         * setWdgj_uCode.
         */
        public String getWdgj_uCode() {
            return Wdgj_uCode;
        }

        public void setWdgj_uCode(String wdgj_uCode) {
            Wdgj_uCode = wdgj_uCode;
        }

        public String getWdgj_Secret() {
            return Wdgj_Secret;
        }

        public void setWdgj_Secret(String wdgj_Secret) {
            Wdgj_Secret = wdgj_Secret;
        }

        public int getXJPlatformId() {
            return XJPlatformId;
        }

        /**
         * Parameter and field share the exact name XJPlatformId, so the this. qualifier is what
         * makes the assignment reach the field. Without it, the parameter would be assigned to
         * itself.
         */
        public void setXJPlatformId(int XJPlatformId) {
            this.XJPlatformId = XJPlatformId;
        }

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        /**
         * AddTime, like AuthTime and EndTime, is held as an unparsed String. Comparing two such
         * values as strings matches comparing their times only if their text format happens to
         * sort that way.
         */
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

        public void setOtherPlatforms(List<?> otherPlatforms) {
            OtherPlatforms = otherPlatforms;
        }

        /**
         * Returns the same list passed to setInspectionReportImgs, or null if that was never
         * called. No empty list is created by default.
         */
        public List<String> getInspectionReportImgs() {
            return InspectionReportImgs;
        }

        public void setInspectionReportImgs(List<String> inspectionReportImgs) {
            InspectionReportImgs = inspectionReportImgs;
        }
    }
}
