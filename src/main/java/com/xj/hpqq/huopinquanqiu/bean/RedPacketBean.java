/*
 * Holds a list of group entries, each a mutable record of customer, product, price, group progress
 * and countdown values, with an optional nested SeaInfoBean for country and bonded details.
 * Nothing here computes, validates or orders the entries, so all values reach the getters exactly
 * as callers set them.
 */
package com.xj.hpqq.huopinquanqiu.bean;

import java.util.ArrayList;

public class RedPacketBean {


    /**
     * Declared as a concrete ArrayList, so setGroups accepts only an ArrayList or a subclass, not
     * any List. It stays null until set, and the stored list is the caller's own object.
     */
    private ArrayList<GroupsBean> Groups;

    public ArrayList<GroupsBean> getGroups() {
        return Groups;
    }

    public void setGroups(ArrayList<GroupsBean> Groups) {
        this.Groups = Groups;
    }

    public static class GroupsBean {

        private int OrderMainId;
        private String CustomerName;
        private int CustomerId;

        public int getOrderMainId() {
            return OrderMainId;
        }

        /**
         * Setters with lower-case parameters assign the upper-case field directly; the different
         * case is what lets them skip this.
         */
        public void setOrderMainId(int orderMainId) {
            OrderMainId = orderMainId;
        }

        /**
         * CountTime and the hours, minutes and second fields are set independently. No method
         * derives the parts from CountTime or counts any of them down, so code driving a countdown
         * must update all four itself to keep them consistent.
         */
        private long CountTime;
        private long hours;
        private long minutes;
        private long second;


        public long getCountTime() {
            return CountTime;
        }

        public void setCountTime(long countTime) {
            CountTime = countTime;
        }

        public long getHours() {
            return hours;
        }

        public void setHours(long hours) {
            this.hours = hours;
        }

        public long getMinutes() {
            return minutes;
        }

        public void setMinutes(long minutes) {
            this.minutes = minutes;
        }

        public long getSecond() {
            return second;
        }

        public void setSecond(long second) {
            this.second = second;
        }

        private int OrderFrom;
        private String HeadimgUrl;
        private String Name;
        private String ProductName;
        private String PayTime;
        private int GroupExpired;
        /**
         * Leader is int here, unlike the boolean field of the same name in
         * OrderExpressBean.OrderBean, and no range is enforced.
         */
        private int Leader;
        /**
         * Price and MaxPrice are independent doubles, and nothing keeps Price at or below
         * MaxPrice.
         */
        private double Price;
        private double MaxPrice;
        /**
         * TimeLeft is an int kept apart from the long CountTime, and nothing links or converts
         * between them.
         */
        private int TimeLeft;
        private int SeaShoppingType;
        private int CountryId;
        private int GroupCount;
        private int JoinCount;
        private String Time;
        /**
         * Null unless set, so check it before reading country fields.
         */
        private SeaInfoBean SeaInfo;

        public int getOrderFrom() {
            return OrderFrom;
        }

        public void setOrderFrom(int orderFrom) {
            OrderFrom = orderFrom;
        }

        private String ImgUrl;

        public String getImgUrl() {
            return ImgUrl;
        }

        public void setImgUrl(String imgUrl) {
            ImgUrl = imgUrl;
        }

        public String getCustomerHeadimgUrl() {
            return CustomerHeadimgUrl;
        }

        public void setCustomerHeadimgUrl(String customerHeadimgUrl) {
            CustomerHeadimgUrl = customerHeadimgUrl;
        }

        /**
         * Declared between methods, but Java gives it the same null default as the fields declared
         * above.
         */
        private String CustomerHeadimgUrl;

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

        public void setMaxPrice(double MaxPrice) {
            this.MaxPrice = MaxPrice;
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

        public SeaInfoBean getSeaInfo() {
            return SeaInfo;
        }

        public void setSeaInfo(SeaInfoBean SeaInfo) {
            this.SeaInfo = SeaInfo;
        }

        /**
         * Static, so it can be built without a GroupsBean. Its three strings start null.
         */
        public static class SeaInfoBean {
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

            private String CountryImg;
            private String CountryName;
            private String BondedName;

            public String getBondedName() {
                return BondedName;
            }

            public void setBondedName(String BondedName) {
                this.BondedName = BondedName;
            }
        }
    }
}
