/*
 * Holds a group-buy module. The top level carries type, order, mall id, record id, add time and
 * Delstatus, and its content object wraps one group settings object. That object keeps titles, a
 * show-title number and a list of product entries, and each entry wraps a product data object with
 * prices, benefit amounts, counts, stock figures, time limits and start and end text. The classes
 * do no arithmetic or checks, so a relation among the numbers, such as remaining stock against
 * total, holds only if the values put in keep it. All nested classes are non-static, so each level
 * is created through an instance of the level above.
 */
package com.xj.hpqq.huopinquanqiu.bean;

import java.util.List;

public class ShopDecorateGroupBean {

    private int MouduleType;
    /**
     * This reads null until set. Code walking down to the products must null-check each level,
     * since any step of the chain may be null.
     */
    private MouduleContentB MouduleContent;
    private int MallId;
    private int MouduleOrder;
    private int Id;
    /**
     * Raw text, never parsed here.
     */
    private String AddTime;
    private boolean Delstatus;

    public MouduleContentB getMouduleContent() {
        return MouduleContent;
    }

    public void setMouduleContent(MouduleContentB mouduleContent) {
        MouduleContent = mouduleContent;
    }

    public int getMouduleType() {
        return MouduleType;
    }

    public void setMouduleType(int mouduleType) {
        MouduleType = mouduleType;
    }

    public int getMallId() {
        return MallId;
    }

    public void setMallId(int mallId) {
        MallId = mallId;
    }

    public int getMouduleOrder() {
        return MouduleOrder;
    }

    public void setMouduleOrder(int mouduleOrder) {
        MouduleOrder = mouduleOrder;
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

    public boolean isDelstatus() {
        return Delstatus;
    }

    public void setDelstatus(boolean delstatus) {
        Delstatus = delstatus;
    }

    /**
     * This is a non-static inner class, built as groupBean.new MouduleContentB(). Each instance
     * keeps a hidden reference to its outer bean, so that bean stays reachable as long as this
     * object does.
     */
    public class MouduleContentB {

        private ShopDecorateGroupB ShopDecorateGroup;

        public ShopDecorateGroupB getShopDecorateGroup() {
            return ShopDecorateGroup;
        }

        public void setShopDecorateGroup(ShopDecorateGroupB shopDecorateGroup) {
            ShopDecorateGroup = shopDecorateGroup;
        }
    }

    /**
     * This class is an inner class of the top-level bean, not of MouduleContentB, so it is built
     * from the outer bean: groupBean.new ShopDecorateGroupB().
     */
    public class ShopDecorateGroupB {

        private String MainTitle;
        private String SubTitle;
        /**
         * This is a number, not a boolean. The class keeps whatever int it is given, and an unset
         * value reads 0.
         */
        private int IsShowTitle;
        /**
         * The list reference is stored and returned as is, with no copy, so changes made through
         * getProducts alter this bean.
         */
        private List<ProductsB> Products;
        /**
         * data and img appear both here and on each product entry. The two levels are separate
         * fields, and setting one never touches the other.
         */
        private String data;
        private String img;

        public String getMainTitle() {
            return MainTitle;
        }

        public void setMainTitle(String mainTitle) {
            MainTitle = mainTitle;
        }

        public String getSubTitle() {
            return SubTitle;
        }

        public void setSubTitle(String subTitle) {
            SubTitle = subTitle;
        }

        public int getIsShowTitle() {
            return IsShowTitle;
        }

        public void setIsShowTitle(int isShowTitle) {
            IsShowTitle = isShowTitle;
        }

        public List<ProductsB> getProducts() {
            return Products;
        }

        public void setProducts(List<ProductsB> products) {
            Products = products;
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

        /**
         * This is an inner class of ShopDecorateGroupB, so creating one needs a group object:
         * group.new ProductsB().
         */
        public class ProductsB {

            private ProductdataB Productdata;
            private String data;
            private String img;

            public ProductdataB getProductdata() {
                return Productdata;
            }

            public void setProductdata(ProductdataB productdata) {
                Productdata = productdata;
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

            /**
             * This is the deepest inner class. Constructing it needs a ProductsB, which in turn
             * needs a group and a top-level bean, as in bean.new ShopDecorateGroupB().new
             * ProductsB().new ProductdataB().
             */
            public class ProductdataB {

                private int Id;
                private String ImgUrl;
                private String Name;
                /**
                 * Prices are doubles, so arithmetic on them carries binary rounding: 0.1 + 0.2
                 * gives 0.30000000000000004. Nothing here checks that the min price is at most the
                 * max.
                 */
                private double MinGroupBuyingPrice;
                private double MaxGroupBuyingPrice;
                private double Price;
                private double MaxProductPrice;
                /**
                 * The benefit bounds, like the price bounds, are stored independently, with no
                 * ordering enforced between min and max.
                 */
                private double BenefitMaxMoney;
                private double BenefitMinMoney;
                /**
                 * Counts and time limits are plain ints with no range checks. An unset one reads
                 * 0, which cannot be told apart from a real zero.
                 */
                private int GroupCount;
                private int OpenGroupTimeLimit;
                private int JoinGroupTimeLimit;
                private int LimitCount;
                /**
                 * TotalStock, TotalRemainStock and TotalSaledStock are set separately. A total of
                 * 100 with 30 sold shows 70 remaining only if the setters were given 70, since
                 * nothing derives one figure from the others.
                 */
                private int TotalStock;
                private int TotalRemainStock;
                /**
                 * RewardRate is an int, so it cannot hold a fractional value.
                 */
                private int RewardRate;
                private int TotalSaledStock;
                /**
                 * This is kept as text even though the neighbouring benefit amounts are doubles,
                 * and nothing parses or links them.
                 */
                private String GroupLeaderBenefit;
                private String ProductDesc;
                private int Joined;
                /**
                 * Start and End are raw strings. Nothing checks that Start comes before End.
                 */
                private String Start;
                private String End;

                public double getMinGroupBuyingPrice() {
                    return MinGroupBuyingPrice;
                }

                public void setMinGroupBuyingPrice(double minGroupBuyingPrice) {
                    MinGroupBuyingPrice = minGroupBuyingPrice;
                }

                public double getMaxGroupBuyingPrice() {
                    return MaxGroupBuyingPrice;
                }

                public void setMaxGroupBuyingPrice(double maxGroupBuyingPrice) {
                    MaxGroupBuyingPrice = maxGroupBuyingPrice;
                }

                public double getPrice() {
                    return Price;
                }

                public void setPrice(double price) {
                    Price = price;
                }

                public double getMaxProductPrice() {
                    return MaxProductPrice;
                }

                public void setMaxProductPrice(double maxProductPrice) {
                    MaxProductPrice = maxProductPrice;
                }

                public int getId() {
                    return Id;
                }

                public void setId(int id) {
                    Id = id;
                }

                public String getImgUrl() {
                    return ImgUrl;
                }

                public void setImgUrl(String imgUrl) {
                    ImgUrl = imgUrl;
                }

                public String getName() {
                    return Name;
                }

                public void setName(String name) {
                    Name = name;
                }

                public double getBenefitMaxMoney() {
                    return BenefitMaxMoney;
                }

                public void setBenefitMaxMoney(double benefitMaxMoney) {
                    BenefitMaxMoney = benefitMaxMoney;
                }

                public double getBenefitMinMoney() {
                    return BenefitMinMoney;
                }

                public void setBenefitMinMoney(double benefitMinMoney) {
                    BenefitMinMoney = benefitMinMoney;
                }

                public int getGroupCount() {
                    return GroupCount;
                }

                public void setGroupCount(int groupCount) {
                    GroupCount = groupCount;
                }

                public int getOpenGroupTimeLimit() {
                    return OpenGroupTimeLimit;
                }

                public void setOpenGroupTimeLimit(int openGroupTimeLimit) {
                    OpenGroupTimeLimit = openGroupTimeLimit;
                }

                public int getJoinGroupTimeLimit() {
                    return JoinGroupTimeLimit;
                }

                public void setJoinGroupTimeLimit(int joinGroupTimeLimit) {
                    JoinGroupTimeLimit = joinGroupTimeLimit;
                }

                public int getLimitCount() {
                    return LimitCount;
                }

                public void setLimitCount(int limitCount) {
                    LimitCount = limitCount;
                }

                public int getTotalStock() {
                    return TotalStock;
                }

                public void setTotalStock(int totalStock) {
                    TotalStock = totalStock;
                }

                public int getTotalRemainStock() {
                    return TotalRemainStock;
                }

                public void setTotalRemainStock(int totalRemainStock) {
                    TotalRemainStock = totalRemainStock;
                }

                public int getRewardRate() {
                    return RewardRate;
                }

                public void setRewardRate(int rewardRate) {
                    RewardRate = rewardRate;
                }

                public int getTotalSaledStock() {
                    return TotalSaledStock;
                }

                public void setTotalSaledStock(int totalSaledStock) {
                    TotalSaledStock = totalSaledStock;
                }

                public String getGroupLeaderBenefit() {
                    return GroupLeaderBenefit;
                }

                public void setGroupLeaderBenefit(String groupLeaderBenefit) {
                    GroupLeaderBenefit = groupLeaderBenefit;
                }

                public String getProductDesc() {
                    return ProductDesc;
                }

                public void setProductDesc(String productDesc) {
                    ProductDesc = productDesc;
                }

                public int getJoined() {
                    return Joined;
                }

                public void setJoined(int joined) {
                    Joined = joined;
                }

                public String getStart() {
                    return Start;
                }

                public void setStart(String start) {
                    Start = start;
                }

                public String getEnd() {
                    return End;
                }

                public void setEnd(String end) {
                    End = end;
                }
            }

        }
    }
}
