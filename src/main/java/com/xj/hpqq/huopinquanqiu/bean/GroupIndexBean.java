/*
 * Holds one page of group-buying results: a total count plus a list of result entries. Each entry
 * pairs a product-data block, two free strings and a country block. All nested types are static,
 * so each can be built on its own, and every field is reached only through unchecked getters and
 * setters. Unset numbers read 0, while strings, lists and nested objects read null, so readers
 * must guard each nested step.
 */
package com.xj.hpqq.huopinquanqiu.bean;

import java.util.List;

public class GroupIndexBean {

    /**
     * Total is an independent number, and nothing makes it equal to Results.size(). With Total 40,
     * for example, the list may hold any number of entries.
     */
    private int Total;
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

    /**
     * This stores the caller's list itself, so adding to that list later changes what getResults
     * returns.
     */
    public void setResults(List<ResultsBean> Results) {
        this.Results = Results;
    }

    /**
     * Each entry's Productdata and SeaInfo start null and are independent, so either may be set
     * without the other.
     */
    public static class ResultsBean {
        private ProductdataBean Productdata;
        /**
         * data and img are lower-case plain strings, unlike the capitalised fields beside them.
         * Their spelling is what any name-based mapper or reflection sees.
         */
        private String data;
        private String img;
        private SeaInfoBean SeaInfo;

        public ProductdataBean getProductdata() {
            return Productdata;
        }

        public void setProductdata(ProductdataBean Productdata) {
            this.Productdata = Productdata;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public SeaInfoBean getSeaInfo() {
            return SeaInfo;
        }

        public void setSeaInfo(SeaInfoBean SeaInfo) {
            this.SeaInfo = SeaInfo;
        }

        /**
         * This has the same fields as FreeDetailBean.ProductsBean.SeaInfoBean but is a distinct
         * type, so values must be copied field by field to move between them.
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
         * Carries one product's group-buying figures. No method here checks any relation between
         * its fields.
         */
        public static class ProductdataBean {
            private int Id;
            private String ImgUrl;
            private String Name;
            /**
             * The min and max group prices are set separately, so a Min of 30.0 with a Max of 20.0
             * is accepted as is.
             */
            private double MinGroupBuyingPrice;
            private double MaxGroupBuyingPrice;
            /**
             * BenefitMaxMoney and BenefitMinMoney likewise form an unchecked pair of doubles.
             */
            private double BenefitMaxMoney;
            private double BenefitMinMoney;
            /**
             * GroupCount is an int with no bound here, so 0 or a negative value is kept as given.
             */
            private int GroupCount;
            /**
             * Both time limits are bare ints, and this class states no unit for them.
             */
            private int OpenGroupTimeLimit;
            private int JoinGroupTimeLimit;
            private int LimitCount;
            /**
             * The three stock counts are stored independently. TotalStock 100, TotalRemainStock 70
             * and TotalSaledStock 20 are accepted together even though 70 + 20 is not 100.
             */
            private int TotalStock;
            private int TotalRemainStock;
            /**
             * RewardRate is an int, so it cannot hold a fractional rate; a value like 12.5 would
             * have to be passed in already rounded or scaled.
             */
            private int RewardRate;
            private int TotalSaledStock;
            /**
             * GroupLeaderBenefit is text, not a number, unlike the other benefit fields.
             */
            private String GroupLeaderBenefit;
            private double Price;
            private String ProductDesc;
            private double MaxProductPrice;
            private int Joined;
            /**
             * Start and End are kept as raw strings, and no parsing or ordering check happens
             * here.
             */
            private String Start;
            private String End;
            /**
             * HeadImgs is null until set and is stored uncopied, so it may be null, empty or hold
             * duplicates.
             */
            private List<String> HeadImgs;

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

            public double getMinGroupBuyingPrice() {
                return MinGroupBuyingPrice;
            }

            public void setMinGroupBuyingPrice(double MinGroupBuyingPrice) {
                this.MinGroupBuyingPrice = MinGroupBuyingPrice;
            }

            public double getMaxGroupBuyingPrice() {
                return MaxGroupBuyingPrice;
            }

            /**
             * This assigns without this. because the parameter is lower-camel while the field is
             * capitalised. Giving them the same name would make this a self-assignment.
             */
            public void setMaxGroupBuyingPrice(double maxGroupBuyingPrice) {
                MaxGroupBuyingPrice = maxGroupBuyingPrice;
            }

            public double getBenefitMaxMoney() {
                return BenefitMaxMoney;
            }

            public void setBenefitMaxMoney(double BenefitMaxMoney) {
                this.BenefitMaxMoney = BenefitMaxMoney;
            }

            public double getBenefitMinMoney() {
                return BenefitMinMoney;
            }

            public void setBenefitMinMoney(double BenefitMinMoney) {
                this.BenefitMinMoney = BenefitMinMoney;
            }

            public int getGroupCount() {
                return GroupCount;
            }

            public void setGroupCount(int GroupCount) {
                this.GroupCount = GroupCount;
            }

            public int getOpenGroupTimeLimit() {
                return OpenGroupTimeLimit;
            }

            public void setOpenGroupTimeLimit(int OpenGroupTimeLimit) {
                this.OpenGroupTimeLimit = OpenGroupTimeLimit;
            }

            public int getJoinGroupTimeLimit() {
                return JoinGroupTimeLimit;
            }

            public void setJoinGroupTimeLimit(int JoinGroupTimeLimit) {
                this.JoinGroupTimeLimit = JoinGroupTimeLimit;
            }

            public int getLimitCount() {
                return LimitCount;
            }

            public void setLimitCount(int LimitCount) {
                this.LimitCount = LimitCount;
            }

            public int getTotalStock() {
                return TotalStock;
            }

            public void setTotalStock(int TotalStock) {
                this.TotalStock = TotalStock;
            }

            public int getTotalRemainStock() {
                return TotalRemainStock;
            }

            public void setTotalRemainStock(int TotalRemainStock) {
                this.TotalRemainStock = TotalRemainStock;
            }

            public int getRewardRate() {
                return RewardRate;
            }

            public void setRewardRate(int RewardRate) {
                this.RewardRate = RewardRate;
            }

            public int getTotalSaledStock() {
                return TotalSaledStock;
            }

            public void setTotalSaledStock(int TotalSaledStock) {
                this.TotalSaledStock = TotalSaledStock;
            }

            public String getGroupLeaderBenefit() {
                return GroupLeaderBenefit;
            }

            public void setGroupLeaderBenefit(String GroupLeaderBenefit) {
                this.GroupLeaderBenefit = GroupLeaderBenefit;
            }

            public double getPrice() {
                return Price;
            }

            public void setPrice(double Price) {
                this.Price = Price;
            }

            public String getProductDesc() {
                return ProductDesc;
            }

            public void setProductDesc(String ProductDesc) {
                this.ProductDesc = ProductDesc;
            }

            public double getMaxProductPrice() {
                return MaxProductPrice;
            }

            public void setMaxProductPrice(double MaxProductPrice) {
                this.MaxProductPrice = MaxProductPrice;
            }

            public int getJoined() {
                return Joined;
            }

            public void setJoined(int Joined) {
                this.Joined = Joined;
            }

            public String getStart() {
                return Start;
            }

            public void setStart(String Start) {
                this.Start = Start;
            }

            public String getEnd() {
                return End;
            }

            public void setEnd(String End) {
                this.End = End;
            }

            public List<String> getHeadImgs() {
                return HeadImgs;
            }

            public void setHeadImgs(List<String> HeadImgs) {
                this.HeadImgs = HeadImgs;
            }
        }
    }
}
