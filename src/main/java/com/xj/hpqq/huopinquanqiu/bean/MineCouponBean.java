/*
 * Holds an integer count and a list of coupon records. Each record is a flat set of private
 * fields, each reached through one getter and one setter. Nothing here validates, converts or
 * links values: every setter stores its argument as given, and every getter returns the stored
 * value or reference. A list handed out by a getter is the same object the bean holds. Fields
 * never set keep the Java defaults of 0, false or null, and no method depends on another being
 * called first.
 */
package com.xj.hpqq.huopinquanqiu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The wrapper does not implement Serializable, unlike its nested record type, so only ResultsBean
 * instances can go through Java object serialization on their own.
 */
public class MineCouponBean {

    /**
     * Nothing ties Total to Results, so Total may differ from Results.size(), and an unset Total
     * reads as 0.
     */
    private int Total;
    /**
     * Null until setResults is called, so callers iterating it must handle null as well as an
     * empty list.
     */
    private List<ResultsBean> Results;

    public int getTotal() {
        return Total;
    }

    public void setTotal(int Total) {
        this.Total = Total;
    }

    /**
     * Returns the held list itself, not a copy, so adding or removing elements through the
     * returned list changes this bean.
     */
    public List<ResultsBean> getResults() {
        return Results;
    }

    public void setResults(List<ResultsBean> Results) {
        this.Results = Results;
    }

    /**
     * Implements Serializable without declaring serialVersionUID, so the runtime derives one from
     * the class shape. Adding, removing or retyping a field therefore makes streams written before
     * the change fail to read back. Its List fields serialize only if the list objects actually
     * stored are serializable themselves.
     */
    public static class ResultsBean implements Serializable {

        /**
         * Primitive id fields such as this one read as 0 when never set, so an absent id and an id
         * of zero cannot be told apart here.
         */
        private int Id;
        private String CouponName;
        private String AddTime;
        private boolean Delstatus;
        private int OperationId;
        private int CustomerId;
        /**
         * Money amounts are doubles, so a decimal such as 0.1 is held only approximately. For
         * example, 0.1 + 0.2 evaluates to 0.30000000000000004, which matters wherever amounts are
         * summed or compared for equality.
         */
        private double CouponMoney;
        private int RelationId;
        private double FullMoney;
        /**
         * Times are kept as raw strings with no parsing or format check, so any ordering or date
         * arithmetic falls to the caller.
         */
        private String BeginTime;
        private String EndTime;
        private String S;
        private String E;
        private double MaxMoney;
        private boolean CanSend;
        private int Type;
        private String Color;
        private int CouponType;
        private int Style;
        private int PresentId;
        private boolean IsPresented;
        private int ActivityCouponId;
        private int InitCustomerId;
        private String UseState;
        /**
         * The accessor for this Is-prefixed boolean doubles the prefix as isIsHeadFree, so
         * JavaBeans introspection reports the property as isHeadFree, not headFree.
         */
        private boolean IsHeadFree;
        private double ActivityCouponFullMoney;
        private int MemberCouponState;
        private int MallId;
        private String MallName;
        /**
         * Elements are boxed Integers, so a null element throws NullPointerException when unboxed
         * into an int.
         */
        private List<Integer> ApplyIds;
        /**
         * Declared as List<?>, so elements come out as Object and callers must cast them; nothing
         * here fixes their runtime type.
         */
        private List<?> ActivityCouponApplyIds;

        public String getMallName() {
            return MallName;
        }

        /**
         * The parameter differs from the field only in case, and Java is case-sensitive, so the
         * bare assignment reaches the field without this.
         */
        public void setMallName(String mallName) {
            MallName = mallName;
        }

        public boolean isIsHeadFree() {
            return IsHeadFree;
        }

        public void setIsHeadFree(boolean IsHeadFree) {
            this.IsHeadFree = IsHeadFree;
        }

        public double getActivityCouponFullMoney() {
            return ActivityCouponFullMoney;
        }

        public void setActivityCouponFullMoney(double ActivityCouponFullMoney) {
            this.ActivityCouponFullMoney = ActivityCouponFullMoney;
        }

        public int getMallId() {
            return MallId;
        }

        public void setMallId(int MallId) {
            this.MallId = MallId;
        }

        public int getActivityCouponId() {
            return ActivityCouponId;
        }

        public void setActivityCouponId(int ActivityCouponId) {
            this.ActivityCouponId = ActivityCouponId;
        }

        public int getMemberCouponState() {
            return MemberCouponState;
        }

        public void setMemberCouponState(int MemberCouponState) {
            this.MemberCouponState = MemberCouponState;
        }

        public int getCustomerId() {
            return CustomerId;
        }

        public void setCustomerId(int CustomerId) {
            this.CustomerId = CustomerId;
        }

        public int getOperationId() {
            return OperationId;
        }

        public void setOperationId(int OperationId) {
            this.OperationId = OperationId;
        }

        public boolean isIsPresented() {
            return IsPresented;
        }

        public void setIsPresented(boolean IsPresented) {
            this.IsPresented = IsPresented;
        }

        public int getInitCustomerId() {
            return InitCustomerId;
        }

        public void setInitCustomerId(int InitCustomerId) {
            this.InitCustomerId = InitCustomerId;
        }

        public double getCouponMoney() {
            return CouponMoney;
        }

        public void setCouponMoney(double CouponMoney) {
            this.CouponMoney = CouponMoney;
        }

        public int getRelationId() {
            return RelationId;
        }

        public void setRelationId(int RelationId) {
            this.RelationId = RelationId;
        }

        public double getFullMoney() {
            return FullMoney;
        }

        public void setFullMoney(double FullMoney) {
            this.FullMoney = FullMoney;
        }

        public int getType() {
            return Type;
        }

        public void setType(int Type) {
            this.Type = Type;
        }

        public int getCouponType() {
            return CouponType;
        }

        public void setCouponType(int CouponType) {
            this.CouponType = CouponType;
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

        public double getMaxMoney() {
            return MaxMoney;
        }

        public void setMaxMoney(double MaxMoney) {
            this.MaxMoney = MaxMoney;
        }

        public boolean isCanSend() {
            return CanSend;
        }

        public void setCanSend(boolean CanSend) {
            this.CanSend = CanSend;
        }

        public String getUseState() {
            return UseState;
        }

        public void setUseState(String UseState) {
            this.UseState = UseState;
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

        public String getCouponName() {
            return CouponName;
        }

        public void setCouponName(String CouponName) {
            this.CouponName = CouponName;
        }

        public int getPresentId() {
            return PresentId;
        }

        public void setPresentId(int PresentId) {
            this.PresentId = PresentId;
        }

        public List<?> getActivityCouponApplyIds() {
            return ActivityCouponApplyIds;
        }

        public void setActivityCouponApplyIds(List<?> ActivityCouponApplyIds) {
            this.ActivityCouponApplyIds = ActivityCouponApplyIds;
        }

        public List<Integer> getApplyIds() {
            return ApplyIds;
        }

        public void setApplyIds(List<Integer> ApplyIds) {
            this.ApplyIds = ApplyIds;
        }
    }
}
