/*
 * Holds an integer count and a list of coupon records whose fields are a subset of those in
 * MineCouponBean.ResultsBean. They lack PresentId, IsHeadFree, ActivityCouponFullMoney, MallName
 * and ActivityCouponApplyIds. Each field has one getter and one setter that return or store the
 * value unchanged, so lists returned by getters are the bean's own objects. Unset fields keep the
 * Java defaults of 0, false or null, and no call order is required.
 */
package com.xj.hpqq.huopinquanqiu.bean;

import java.util.List;

/**
 * Total and Results are independent, since Total is never derived from the list size, so the two
 * can disagree.
 */
public class MineFreeBean {

    private int Total;
    private List<ResultsBean> Results;

    public int getTotal() {
        return Total;
    }

    public void setTotal(int Total) {
        this.Total = Total;
    }

    /**
     * Returns the held list itself, so changes made through the result show in this bean.
     */
    public List<ResultsBean> getResults() {
        return Results;
    }

    public void setResults(List<ResultsBean> Results) {
        this.Results = Results;
    }

    /**
     * This is a separate type from MineCouponBean.ResultsBean despite the shared simple name, so
     * one cannot be assigned to the other without copying fields. It also does not implement
     * Serializable, so writing it with ObjectOutputStream throws NotSerializableException.
     */
    public static class ResultsBean {

        private int Id;
        private String CouponName;
        private String AddTime;
        private boolean Delstatus;
        private int OperationId;
        private int CustomerId;
        /**
         * Money values are doubles and carry the same binary rounding as in the coupon records.
         */
        private double CouponMoney;
        private int RelationId;
        private double FullMoney;
        /**
         * Begin and end times are unparsed strings, and this class never orders or compares them.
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
        private boolean IsPresented;
        private int ActivityCouponId;
        private int InitCustomerId;
        private String UseState;
        /**
         * Elements are boxed Integers, so a null element throws NullPointerException when unboxed
         * into an int.
         */
        private List<Integer> ApplyIds;
        private int MallId;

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

        /**
         * Declared after its accessors; a Java field is visible throughout the class body, so its
         * position affects neither behaviour nor its 0 default.
         */
        private int MemberCouponState;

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

        /**
         * Named isIsPresented, so JavaBeans introspection reports the property as isPresented.
         */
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

        /**
         * The field has no Is prefix, so the is prefix appears once here and introspection reports
         * the property as delstatus.
         */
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

        /**
         * Returns the stored list itself, so changes made through it alter this record.
         */
        public List<Integer> getApplyIds() {
            return ApplyIds;
        }

        public void setApplyIds(List<Integer> ApplyIds) {
            this.ApplyIds = ApplyIds;
        }
    }
}
