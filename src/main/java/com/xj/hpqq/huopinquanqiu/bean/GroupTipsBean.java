/*
 * Holds a list of group records, each a flat set of order, customer, product, price and timing
 * fields with unchecked getters and setters. The nested GroupsBean is static, so entries can be
 * built without an outer instance. The list is stored as given, so it is null until set and is not
 * copied.
 */
package com.xj.hpqq.huopinquanqiu.bean;

import java.util.List;

public class GroupTipsBean {

    private List<GroupsBean> Groups;

    public List<GroupsBean> getGroups() {
        return Groups;
    }

    public void setGroups(List<GroupsBean> Groups) {
        this.Groups = Groups;
    }

    public static class GroupsBean {
        /**
         * OrderMainId and CustomerId are plain ints whose unset value is 0.
         */
        private int OrderMainId;
        private int OrderFrom;
        private String ImgUrl;
        /**
         * Two image URL fields and two name fields sit side by side: CustomerHeadimgUrl with
         * HeadimgUrl, and CustomerName with Name. Each is set and read on its own, and none falls
         * back to another.
         */
        private String CustomerHeadimgUrl;
        private String CustomerName;
        private int CustomerId;
        private String HeadimgUrl;
        private String Name;
        private String ProductName;
        private String PayTime;
        /**
         * GroupExpired and Leader are ints, not booleans, so any integer is kept, not only 0 or 1.
         */
        private int GroupExpired;
        private int Leader;
        /**
         * Price and MaxPrice are separate doubles, and nothing checks that Price <= MaxPrice.
         */
        private double Price;
        private double MaxPrice;
        /**
         * TimeLeft is a fixed int snapshot and does not count down by itself. Time beside it is a
         * separate string and is not derived from TimeLeft.
         */
        private int TimeLeft;
        private int SeaShoppingType;
        private int CountryId;
        /**
         * GroupCount and JoinCount are independent, so JoinCount 5 with GroupCount 3 is accepted.
         * Any remaining-slots figure, for example 3 - 1 = 2, must be computed by the caller.
         */
        private int GroupCount;
        private int JoinCount;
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

        public String getImgUrl() {
            return ImgUrl;
        }

        public void setImgUrl(String ImgUrl) {
            this.ImgUrl = ImgUrl;
        }

        public String getCustomerHeadimgUrl() {
            return CustomerHeadimgUrl;
        }

        public void setCustomerHeadimgUrl(String CustomerHeadimgUrl) {
            this.CustomerHeadimgUrl = CustomerHeadimgUrl;
        }

        public String getCustomerName() {
            return CustomerName;
        }

        public void setCustomerName(String CustomerName) {
            this.CustomerName = CustomerName;
        }

        public int getCustomerId() {
            return CustomerId;
        }

        public void setCustomerId(int CustomerId) {
            this.CustomerId = CustomerId;
        }

        public String getHeadimgUrl() {
            return HeadimgUrl;
        }

        public void setHeadimgUrl(String HeadimgUrl) {
            this.HeadimgUrl = HeadimgUrl;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getProductName() {
            return ProductName;
        }

        public void setProductName(String ProductName) {
            this.ProductName = ProductName;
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

        /**
         * The parameter and field differ only in case, which is why the bare assignment reaches
         * the field. A same-named parameter would shadow the field, and the call would change
         * nothing.
         */
        public void setMaxPrice(double maxPrice) {
            MaxPrice = maxPrice;
        }

        public int getTimeLeft() {
            return TimeLeft;
        }

        public void setTimeLeft(int TimeLeft) {
            this.TimeLeft = TimeLeft;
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
}
