/*
 * Models a response that carries an activity, one coupon, a list of coupons, an error code and a
 * message, each as a plain field with a getter and a setter. The outer object keeps references to
 * one ActivityBean, one CouponsBeanOnly and a List of CouponsBean. None of these objects check
 * their input or work out values from other fields. Setters store exactly what they are given, and
 * getters return it. The two coupon types declare the same twenty-six fields with the same types
 * but share no supertype, so code that reads both has to be written once for each.
 */
package com.xj.hpqq.huopinquanqiu.bean;

import java.util.List;

public class HomeCouponBean {

    /**
     * A single nested object, null until setActivity is called.
     */
    private ActivityBean Activity;
    /**
     * A long rather than an int, so callers that compare it against an int constant get widening
     * conversion.
     */
    private long ErrorCode;
    /**
     * Stored unchanged and independently of ErrorCode; nothing links the two.
     */
    private String Message;
    /**
     * Typed as CouponsBeanOnly, not CouponsBean, so an entry from Coupons cannot be assigned here
     * without copying its fields across.
     */
    private CouponsBeanOnly Coupon;
    /**
     * The list reference is stored as given, so a caller that changes the list after setCoupons
     * changes what this object returns.
     */
    private List<CouponsBean> Coupons;

    public CouponsBeanOnly getCoupon() {
        return Coupon;
    }

    /**
     * The lower-case parameter differs from the capitalised field because Java is case-sensitive,
     * so the bare assignment writes the field. setMessage and setErrorCode work the same way.
     */
    public void setCoupon(CouponsBeanOnly coupon) {
        Coupon = coupon;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public long getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(long errorCode) {
        ErrorCode = errorCode;
    }

    public ActivityBean getActivity() {
        return Activity;
    }

    public void setActivity(ActivityBean Activity) {
        this.Activity = Activity;
    }

    public List<CouponsBean> getCoupons() {
        return Coupons;
    }

    public void setCoupons(List<CouponsBean> Coupons) {
        this.Coupons = Coupons;
    }

    /**
     * Describes one activity with its money thresholds, timing, display flags, ordering value and
     * two untyped lists. Every field is independent and can be set in any order.
     */
    public static class ActivityBean {

        private int Id;
        private int MallId;
        private String Name;
        /**
         * FullMoney and ReduceMoney are plain doubles, and no rule here keeps ReduceMoney below
         * FullMoney.
         */
        private double FullMoney;
        private int ActivityCouponId;
        private double ReduceMoney;
        /**
         * BeginTime and EndTime are held as text and never parsed or compared with Begins and
         * Ends.
         */
        private String BeginTime;
        private String EndTime;
        private boolean IsAll;
        private int LogisticsType;
        private boolean IsView;
        private boolean IsViewSubhead;
        private boolean IsHp;
        private int ActivityType;
        private int Sort;
        private String SubTitle;
        private int RebateId;
        private String HeadPicUrl;
        private boolean IsSpecial;
        private String ActivityState;
        /**
         * Begins, Ends and Countdown are separate longs, so Countdown is not derived from Ends and
         * is only what the setter supplied. For example, setting Ends alone leaves Countdown at 0.
         */
        private long Begins;
        private long Ends;
        private long Countdown;
        private boolean IsInvolvementRebate;
        private String ShareTitle;
        private int OrderLimit;
        private boolean VipDiscount;
        private int StoreId;
        private String AddTime;
        private boolean Delstatus;
        /**
         * Declared with a wildcard, so elements can only be read as Object, and nothing but null
         * can be added through this type.
         */
        private List<?> ProductIds;
        private List<?> Details;

        /**
         * The accessors come in a different order from the field declarations, which has no effect
         * on behaviour.
         */
        public int getStoreId() {
            return StoreId;
        }

        public void setStoreId(int StoreId) {
            this.StoreId = StoreId;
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

        public double getFullMoney() {
            return FullMoney;
        }

        public void setFullMoney(double FullMoney) {
            this.FullMoney = FullMoney;
        }

        public int getActivityCouponId() {
            return ActivityCouponId;
        }

        public void setActivityCouponId(int ActivityCouponId) {
            this.ActivityCouponId = ActivityCouponId;
        }

        public double getReduceMoney() {
            return ReduceMoney;
        }

        public void setReduceMoney(double ReduceMoney) {
            this.ReduceMoney = ReduceMoney;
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

        /**
         * Follows the "is" plus field name pattern, which gives the property "isAll" under
         * JavaBean rules, matching setIsAll. The same holds for the other boolean getters in this
         * class except isVipDiscount.
         */
        public boolean isIsAll() {
            return IsAll;
        }

        public void setIsAll(boolean IsAll) {
            this.IsAll = IsAll;
        }

        public int getLogisticsType() {
            return LogisticsType;
        }

        public void setLogisticsType(int LogisticsType) {
            this.LogisticsType = LogisticsType;
        }

        public boolean isIsView() {
            return IsView;
        }

        public void setIsView(boolean IsView) {
            this.IsView = IsView;
        }

        public boolean isIsViewSubhead() {
            return IsViewSubhead;
        }

        public void setIsViewSubhead(boolean IsViewSubhead) {
            this.IsViewSubhead = IsViewSubhead;
        }

        public boolean isIsHp() {
            return IsHp;
        }

        public void setIsHp(boolean IsHp) {
            this.IsHp = IsHp;
        }

        public int getActivityType() {
            return ActivityType;
        }

        public void setActivityType(int ActivityType) {
            this.ActivityType = ActivityType;
        }

        public int getSort() {
            return Sort;
        }

        public void setSort(int Sort) {
            this.Sort = Sort;
        }

        public String getSubTitle() {
            return SubTitle;
        }

        public void setSubTitle(String SubTitle) {
            this.SubTitle = SubTitle;
        }

        public int getRebateId() {
            return RebateId;
        }

        public void setRebateId(int RebateId) {
            this.RebateId = RebateId;
        }

        public String getHeadPicUrl() {
            return HeadPicUrl;
        }

        public void setHeadPicUrl(String HeadPicUrl) {
            this.HeadPicUrl = HeadPicUrl;
        }

        public boolean isIsSpecial() {
            return IsSpecial;
        }

        public void setIsSpecial(boolean IsSpecial) {
            this.IsSpecial = IsSpecial;
        }

        public String getActivityState() {
            return ActivityState;
        }

        public void setActivityState(String ActivityState) {
            this.ActivityState = ActivityState;
        }

        public long getBegins() {
            return Begins;
        }

        public void setBegins(long Begins) {
            this.Begins = Begins;
        }

        public long getEnds() {
            return Ends;
        }

        public void setEnds(long Ends) {
            this.Ends = Ends;
        }

        public long getCountdown() {
            return Countdown;
        }

        public void setCountdown(long Countdown) {
            this.Countdown = Countdown;
        }

        public boolean isIsInvolvementRebate() {
            return IsInvolvementRebate;
        }

        public void setIsInvolvementRebate(boolean IsInvolvementRebate) {
            this.IsInvolvementRebate = IsInvolvementRebate;
        }

        public String getShareTitle() {
            return ShareTitle;
        }

        public void setShareTitle(String ShareTitle) {
            this.ShareTitle = ShareTitle;
        }

        public int getOrderLimit() {
            return OrderLimit;
        }

        public void setOrderLimit(int OrderLimit) {
            this.OrderLimit = OrderLimit;
        }

        /**
         * VipDiscount has no "Is" in its field name, so its getter is plain isVipDiscount and the
         * property is "vipDiscount".
         */
        public boolean isVipDiscount() {
            return VipDiscount;
        }

        public void setVipDiscount(boolean VipDiscount) {
            this.VipDiscount = VipDiscount;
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
         * Returns the stored reference, not a copy, typed as List<?>, so a caller has to cast
         * elements to use them as anything other than Object.
         */
        public List<?> getProductIds() {
            return ProductIds;
        }

        public void setProductIds(List<?> ProductIds) {
            this.ProductIds = ProductIds;
        }

        public List<?> getDetails() {
            return Details;
        }

        /**
         * Replaces the list reference, and a null argument is stored as null.
         */
        public void setDetails(List<?> Details) {
            this.Details = Details;
        }
    }

    /**
     * Holds the single coupon in Coupon. The field set matches CouponsBean exactly, but it is a
     * separate class, so a change made to one is not reflected in the other.
     */
    public static class CouponsBeanOnly {

        private int Id;
        private String CouponName;
        private boolean IsMultiple;
        private String Color;
        private String BeginTime;
        private String EndTime;
        private int AvailableTime;
        private int CouponType;
        /**
         * CouponMoney and FullMoney are independent doubles, and nothing here checks one against
         * the other or against CouponType.
         */
        private double CouponMoney;
        private double FullMoney;
        private int CouponPeriodOfUse;
        /**
         * TotalCount, GiveOutCount and LimitCount are stored separately. No remaining count is
         * worked out, so for example TotalCount 100 with GiveOutCount 30 still holds only those
         * two numbers.
         */
        private int TotalCount;
        private int GiveOutCount;
        private int LimitCount;
        private String S;
        private String E;
        private int Style;
        private int CouponId;
        private int ActivityId;
        private int ActivityCouponId;
        /**
         * IsEffect and Grab are separate flags, and setting one leaves the other unchanged.
         */
        private boolean IsEffect;
        private int GrabId;
        private boolean Grab;
        private String AddTime;
        private boolean Delstatus;
        /**
         * A wildcard list, like ActivityBean's lists, readable only as Object.
         */
        private List<?> ApplyIds;

        public boolean isIsEffect() {
            return IsEffect;
        }

        public void setIsEffect(boolean IsEffect) {
            this.IsEffect = IsEffect;
        }

        public int getActivityCouponId() {
            return ActivityCouponId;
        }

        public void setActivityCouponId(int ActivityCouponId) {
            this.ActivityCouponId = ActivityCouponId;
        }

        public double getFullMoney() {
            return FullMoney;
        }

        /**
         * Assigns to the field without "this." because the parameter name differs in case.
         * setCouponMoney does the same.
         */
        public void setFullMoney(double fullMoney) {
            FullMoney = fullMoney;
        }

        public double getCouponMoney() {
            return CouponMoney;
        }

        public void setCouponMoney(double couponMoney) {
            CouponMoney = couponMoney;
        }

        public int getCouponType() {
            return CouponType;
        }

        public void setCouponType(int CouponType) {
            this.CouponType = CouponType;
        }

        public int getGrabId() {
            return GrabId;
        }

        public void setGrabId(int GrabId) {
            this.GrabId = GrabId;
        }

        /**
         * Because the field is called Grab rather than IsGrab, the getter is isGrab and the
         * JavaBean property is "grab", unlike isIsEffect whose property is "isEffect".
         */
        public boolean isGrab() {
            return Grab;
        }

        public void setGrab(boolean Grab) {
            this.Grab = Grab;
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

        public String getS() {
            return S;
        }

        public void setS(String S) {
            this.S = S;
        }

        public String getE() {
            return E;
        }

        public void setE(String E) {
            this.E = E;
        }

        public String getColor() {
            return Color;
        }

        public void setColor(String Color) {
            this.Color = Color;
        }

        public int getStyle() {
            return Style;
        }

        public void setStyle(int Style) {
            this.Style = Style;
        }

        public int getCouponId() {
            return CouponId;
        }

        public void setCouponId(int CouponId) {
            this.CouponId = CouponId;
        }

        public int getActivityId() {
            return ActivityId;
        }

        public void setActivityId(int ActivityId) {
            this.ActivityId = ActivityId;
        }

        public int getCouponPeriodOfUse() {
            return CouponPeriodOfUse;
        }

        public void setCouponPeriodOfUse(int CouponPeriodOfUse) {
            this.CouponPeriodOfUse = CouponPeriodOfUse;
        }

        public int getAvailableTime() {
            return AvailableTime;
        }

        public void setAvailableTime(int AvailableTime) {
            this.AvailableTime = AvailableTime;
        }

        public int getTotalCount() {
            return TotalCount;
        }

        public void setTotalCount(int TotalCount) {
            this.TotalCount = TotalCount;
        }

        public int getGiveOutCount() {
            return GiveOutCount;
        }

        public void setGiveOutCount(int GiveOutCount) {
            this.GiveOutCount = GiveOutCount;
        }

        public int getLimitCount() {
            return LimitCount;
        }

        public void setLimitCount(int LimitCount) {
            this.LimitCount = LimitCount;
        }

        public String getCouponName() {
            return CouponName;
        }

        public void setCouponName(String CouponName) {
            this.CouponName = CouponName;
        }

        public boolean isIsMultiple() {
            return IsMultiple;
        }

        public void setIsMultiple(boolean IsMultiple) {
            this.IsMultiple = IsMultiple;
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

        public List<?> getApplyIds() {
            return ApplyIds;
        }

        public void setApplyIds(List<?> ApplyIds) {
            this.ApplyIds = ApplyIds;
        }
    }

    /**
     * The element type of the Coupons list. It keeps the same fields as CouponsBeanOnly in its own
     * class, so a list of these cannot be passed where a CouponsBeanOnly is expected.
     */
    public static class CouponsBean {

        private int Id;
        private String CouponName;
        private boolean IsMultiple;
        private String Color;
        private String BeginTime;
        private String EndTime;
        private int AvailableTime;
        private int CouponType;
        private double CouponMoney;
        private double FullMoney;
        private int CouponPeriodOfUse;
        private int TotalCount;
        private int GiveOutCount;
        private int LimitCount;
        private String S;
        private String E;
        private int Style;
        private int CouponId;
        private int ActivityId;
        private int ActivityCouponId;
        private boolean IsEffect;
        private int GrabId;
        private boolean Grab;
        private String AddTime;
        private boolean Delstatus;
        /**
         * As in CouponsBeanOnly, a wildcard list that stays null until setApplyIds is called.
         */
        private List<?> ApplyIds;

        public boolean isIsEffect() {
            return IsEffect;
        }

        public void setIsEffect(boolean IsEffect) {
            this.IsEffect = IsEffect;
        }

        public int getActivityCouponId() {
            return ActivityCouponId;
        }

        public void setActivityCouponId(int ActivityCouponId) {
            this.ActivityCouponId = ActivityCouponId;
        }

        public double getCouponMoney() {
            return CouponMoney;
        }

        /**
         * Unlike the matching setter in CouponsBeanOnly, this one names the parameter in capitals
         * and so needs "this." to reach the field.
         */
        public void setCouponMoney(double CouponMoney) {
            this.CouponMoney = CouponMoney;
        }

        public double getFullMoney() {
            return FullMoney;
        }

        public void setFullMoney(double FullMoney) {
            this.FullMoney = FullMoney;
        }

        public int getCouponType() {
            return CouponType;
        }

        public void setCouponType(int CouponType) {
            this.CouponType = CouponType;
        }

        public int getGrabId() {
            return GrabId;
        }

        public void setGrabId(int GrabId) {
            this.GrabId = GrabId;
        }

        public boolean isGrab() {
            return Grab;
        }

        public void setGrab(boolean Grab) {
            this.Grab = Grab;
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

        public String getS() {
            return S;
        }

        public void setS(String S) {
            this.S = S;
        }

        public String getE() {
            return E;
        }

        public void setE(String E) {
            this.E = E;
        }

        public String getColor() {
            return Color;
        }

        public void setColor(String Color) {
            this.Color = Color;
        }

        public int getStyle() {
            return Style;
        }

        public void setStyle(int Style) {
            this.Style = Style;
        }

        public int getCouponId() {
            return CouponId;
        }

        public void setCouponId(int CouponId) {
            this.CouponId = CouponId;
        }

        public int getActivityId() {
            return ActivityId;
        }

        public void setActivityId(int ActivityId) {
            this.ActivityId = ActivityId;
        }

        public int getCouponPeriodOfUse() {
            return CouponPeriodOfUse;
        }

        public void setCouponPeriodOfUse(int CouponPeriodOfUse) {
            this.CouponPeriodOfUse = CouponPeriodOfUse;
        }

        public int getAvailableTime() {
            return AvailableTime;
        }

        public void setAvailableTime(int AvailableTime) {
            this.AvailableTime = AvailableTime;
        }

        public int getTotalCount() {
            return TotalCount;
        }

        public void setTotalCount(int TotalCount) {
            this.TotalCount = TotalCount;
        }

        /**
         * Stored as given; nothing here stops it from exceeding TotalCount.
         */
        public int getGiveOutCount() {
            return GiveOutCount;
        }

        public void setGiveOutCount(int GiveOutCount) {
            this.GiveOutCount = GiveOutCount;
        }

        public int getLimitCount() {
            return LimitCount;
        }

        public void setLimitCount(int LimitCount) {
            this.LimitCount = LimitCount;
        }

        public String getCouponName() {
            return CouponName;
        }

        public void setCouponName(String CouponName) {
            this.CouponName = CouponName;
        }

        public boolean isIsMultiple() {
            return IsMultiple;
        }

        public void setIsMultiple(boolean IsMultiple) {
            this.IsMultiple = IsMultiple;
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
         * Returns false for a coupon whose setter was never called, the Java default for a boolean
         * field.
         */
        public boolean isDelstatus() {
            return Delstatus;
        }

        public void setDelstatus(boolean Delstatus) {
            this.Delstatus = Delstatus;
        }

        public List<?> getApplyIds() {
            return ApplyIds;
        }

        /**
         * Keeps the caller's list object, so later changes to that list show through getApplyIds.
         */
        public void setApplyIds(List<?> ApplyIds) {
            this.ApplyIds = ApplyIds;
        }
    }
}
