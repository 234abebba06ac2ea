/*
 * Holds one page of help-free records as a plain data object: a Total count plus a list of
 * ResultsBean entries, each describing one product with its help amounts, counts, times, images
 * and spec titles. Every member is a bare field with a getter and setter that store or return the
 * value as given. No member checks, copies or computes anything, so callers fill the object and
 * then read it.
 */
package com.xj.hpqq.huopinquanqiu.bean;

import java.util.List;

public class MineHelpFreeBean {

    /**
     * Total is stored apart from Results, and nothing here keeps it equal to the list size, so a
     * count of 20 can sit beside a list of 10 entries; it reads 0 until set.
     */
    private int Total;
    /**
     * Stays null until setResults is called; getResults hands back this same list, so callers
     * should check for null, and changes made to the returned list change this object.
     */
    private List<ResultsBean> Results;

    public int getTotal() {
        return Total;
    }

    public void setTotal(int Total) {
        this.Total = Total;
    }

    public List<ResultsBean> getResults() {
        return Results;
    }

    public void setResults(List<ResultsBean> Results) {
        this.Results = Results;
    }
    /**
     * Static nested, so an entry can be created without an outer instance; its ints read 0 and its
     * Strings null when a value is never set.
     */
    public static class ResultsBean {
        /**
         * The add and end times are kept as raw Strings, not parsed, so any ordering or comparison
         * of them is left to whoever reads this bean.
         */
        private String CustomerHelpAddTime;
        private int State;//显示状态
        private String CustomerHelpEndTime;
        /**
         * CustomerHelpState is a separate int from State above; nothing here links the two, so
         * setting one leaves the other unchanged.
         */
        private int CustomerHelpState;//助力状态　
        /**
         * HelpAmount, HelpCount and GiveAmount are plain ints with no relation enforced between
         * them; none is computed from another.
         */
        private int HelpAmount;
        private int ProductId;
        private String Name;
        private String ImgUrl;
        private int HelpCount;
        private int GiveAmount;
        private String SpecTitle;
        private String SpecTitle2;
        /**
         * A separate id from ProductId; both are stored independently and nothing here checks that
         * they agree.
         */
        private int ActivityHelpDetailProductId;
        private String ShareImgUrl;

        public String getShareImgUrl() {
            return ShareImgUrl;
        }

        /**
         * Unlike most setters here, the parameter is lower-cased and the field is assigned without
         * this, which works because the two names differ in case.
         */
        public void setShareImgUrl(String shareImgUrl) {
            ShareImgUrl = shareImgUrl;
        }

        public String getCustomerHelpAddTime() {
            return CustomerHelpAddTime;
        }

        public void setCustomerHelpAddTime(String CustomerHelpAddTime) {
            this.CustomerHelpAddTime = CustomerHelpAddTime;
        }

        public String getCustomerHelpEndTime() {
            return CustomerHelpEndTime;
        }

        public void setCustomerHelpEndTime(String CustomerHelpEndTime) {
            this.CustomerHelpEndTime = CustomerHelpEndTime;
        }

        public int getCustomerHelpState() {
            return CustomerHelpState;
        }

        public void setCustomerHelpState(int CustomerHelpState) {
            this.CustomerHelpState = CustomerHelpState;
        }

        public int getState() {
            return State;
        }

        public void setState(int state) {
            State = state;
        }

        public int getProductId() {
            return ProductId;
        }

        public void setProductId(int ProductId) {
            this.ProductId = ProductId;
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

        public int getHelpAmount() {
            return HelpAmount;
        }

        public void setHelpAmount(int HelpAmount) {
            this.HelpAmount = HelpAmount;
        }

        public int getHelpCount() {
            return HelpCount;
        }

        public void setHelpCount(int HelpCount) {
            this.HelpCount = HelpCount;
        }

        public int getGiveAmount() {
            return GiveAmount;
        }

        public void setGiveAmount(int GiveAmount) {
            this.GiveAmount = GiveAmount;
        }

        public String getSpecTitle2() {
            return SpecTitle2;
        }

        public void setSpecTitle2(String SpecTitle2) {
            this.SpecTitle2 = SpecTitle2;
        }

        public String getSpecTitle() {
            return SpecTitle;
        }

        public void setSpecTitle(String SpecTitle) {
            this.SpecTitle = SpecTitle;
        }

        public int getActivityHelpDetailProductId() {
            return ActivityHelpDetailProductId;
        }

        public void setActivityHelpDetailProductId(int activityHelpDetailProductId) {
            ActivityHelpDetailProductId = activityHelpDetailProductId;
        }
    }
}
