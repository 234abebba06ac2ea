/*
 * Holds one page module of a shop's product topic as a tree of plain getter and setter objects.
 * The top level carries bookkeeping values (id, mall id, order, type, add time, deleted flag).
 * ExtendInfo carries a list of InfoB entries. MouduleContent carries titles, display switches and
 * three lists, and its WordTopics nests one more list of TopicProductsB products. No method
 * computes or checks anything, and every nested class is an inner class, so creating one by hand
 * needs an enclosing instance, as in bean.new ExtendInfoB().
 */
package com.xj.hpqq.huopinquanqiu.bean;

import java.util.List;

/**
 * Fields never set keep Java defaults: null for String, object and List fields, 0 for the ints and
 * false for the booleans. Callers therefore have to null-check MouduleContent and ExtendInfo
 * before walking into them.
 */
public class ShopProductTopicBean {

    /**
     * AddTime is kept as raw text; no date parsing or format check happens here.
     */
    private String AddTime;
    /**
     * Delstatus starts as false, and nothing in this class filters entries on it, so readers see
     * deleted and live modules alike unless they test isDelstatus().
     */
    private boolean Delstatus;
    private ExtendInfoB ExtendInfo;
    private int Id;
    private int MallId;
    private MouduleContentB MouduleContent;
    /**
     * MouduleOrder and MouduleType are stored exactly as given; this class attaches no meaning to
     * their values and never sorts by MouduleOrder.
     */
    private int MouduleOrder;
    private int MouduleType;

    public int getMouduleType() {
        return MouduleType;
    }

    public void setMouduleType(int mouduleType) {
        MouduleType = mouduleType;
    }

    /**
     * Returns the stored reference rather than a copy, so edits to the returned object change this
     * bean.
     */
    public MouduleContentB getMouduleContent() {
        return MouduleContent;
    }

    public void setMouduleContent(MouduleContentB mouduleContent) {
        MouduleContent = mouduleContent;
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


    public ExtendInfoB getExtendInfo() {
        return ExtendInfo;
    }

    public void setExtendInfo(ExtendInfoB extendInfo) {
        ExtendInfo = extendInfo;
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
     * Inner class: each instance keeps a hidden reference to the ShopProductTopicBean it was made
     * from and has to be built as outer.new ExtendInfoB().
     */
    public class ExtendInfoB {
        /**
         * info is public, so it can be read or replaced directly as well as through getInfo and
         * setInfo; both routes touch the same list.
         */
        public List<InfoB>info;

        /**
         * Returns the live list, or null if never set; null and an empty list are distinct states
         * a caller has to handle separately.
         */
        public List<InfoB> getInfo() {
            return info;
        }

        public void setInfo(List<InfoB> info) {
            this.info = info;
        }

        /**
         * InfoB sits one level deeper, so building it needs an ExtendInfoB instance, as in
         * extendInfo.new InfoB().
         */
        public class InfoB{
            private int id;
            private String img;
            private String name;
            private boolean dontShowName;
            /**
             * children is a single String, not a list of InfoB, so whatever nesting it carries is
             * not modelled by these classes.
             */
            private String children;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public boolean isDontShowName() {
                return dontShowName;
            }

            public void setDontShowName(boolean dontShowName) {
                this.dontShowName = dontShowName;
            }

            public String getChildren() {
                return children;
            }

            public void setChildren(String children) {
                this.children = children;
            }
        }


    }

    /**
     * Groups the module's text, display switches and three independent lists. Nothing links an
     * entry in WordTopicList to one in WordTopics or ShowNames by index or Id.
     */
    public class MouduleContentB{
        private String MainTitle;
        private String SubTitle;
        /**
         * The fields keep an Is prefix but the accessors drop it (isShowName/setShowName), so
         * JavaBeans introspection names these properties showName and showTitle.
         */
        private boolean IsShowName;
        private boolean IsShowTitle;
        /**
         * Style is passed through unchanged; no value is interpreted here.
         */
        private int Style;
        private String tips;

        /**
         * Each of the three lists stays null until its setter runs.
         */
        private List<WordTopicListB> WordTopicList;

        private List<WordTopicsB>  WordTopics;

        private List<ShowNamesB> ShowNames;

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

        public boolean isShowName() {
            return IsShowName;
        }

        public void setShowName(boolean showName) {
            IsShowName = showName;
        }

        public boolean isShowTitle() {
            return IsShowTitle;
        }

        public void setShowTitle(boolean showTitle) {
            IsShowTitle = showTitle;
        }

        public int getStyle() {
            return Style;
        }

        public void setStyle(int style) {
            Style = style;
        }

        public List<WordTopicListB> getWordTopicList() {
            return WordTopicList;
        }

        public void setWordTopicList(List<WordTopicListB> wordTopicList) {
            WordTopicList = wordTopicList;
        }

        public List<WordTopicsB> getWordTopics() {
            return WordTopics;
        }

        public void setWordTopics(List<WordTopicsB> wordTopics) {
            WordTopics = wordTopics;
        }

        public List<ShowNamesB> getShowNames() {
            return ShowNames;
        }

        public void setShowNames(List<ShowNamesB> showNames) {
            ShowNames = showNames;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        /**
         * Pairs an Id with an Image string and holds nothing else.
         */
        public class WordTopicListB{
            private int Id;
            private String Image;

            public int getId() {
                return Id;
            }

            public void setId(int id) {
                Id = id;
            }

            public String getImage() {
                return Image;
            }

            public void setImage(String image) {
                Image = image;
            }


        }

        /**
         * Wraps a single flag that reads false until set.
         */
        public class ShowNamesB {
            private boolean dontShowName;

            public boolean isDontShowName() {
                return dontShowName;
            }

            public void setDontShowName(boolean dontShowName) {
                this.dontShowName = dontShowName;
            }
        }

        /**
         * A topic entry that owns its own TopicProducts list; a topic given three products returns
         * a list of size 3 from getTopicProducts(), independent of every other topic.
         */
        public class WordTopicsB{
            /**
             * __type keeps its leading underscores, and its accessors are spelled get__type and
             * set__type to match.
             */
            private String __type;
            private int Id;
            private String Name;
            private String ImgUrl;
            private boolean DontShowName;

            public String get__type() {
                return __type;
            }

            public void set__type(String __type) {
                this.__type = __type;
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

            public int getId() {
                return Id;
            }

            public void setId(int id) {
                Id = id;
            }

            public boolean isDontShowName() {
                return DontShowName;
            }

            public void setDontShowName(boolean dontShowName) {
                DontShowName = dontShowName;
            }

            /**
             * Declared after the methods; field order has no effect in Java, so the getter and
             * setter below behave like the others.
             */
            private List<TopicProductsB> TopicProducts;


            public List<TopicProductsB> getTopicProducts() {
                return TopicProducts;
            }

            public void setTopicProducts(List<TopicProductsB> topicProducts) {
                TopicProducts = topicProducts;
            }

            /**
             * Deepest level, three inner classes down: wordTopic.new TopicProductsB() needs a
             * WordTopicsB, which needs a MouduleContentB, which needs this bean.
             */
            public class TopicProductsB{
                private int ProductId;
                private String ProductName;
                private String ImgUrl;
                /**
                 * Prices are binary doubles, so sums carry rounding error (0.1 + 0.2 yields
                 * 0.30000000000000004); round when formatting them for display.
                 */
                private double MarketPrice;
                private double Price;
                /**
                 * Stock and CanSaleStock are stored separately; nothing here derives one from the
                 * other or keeps CanSaleStock at or below Stock.
                 */
                private int Stock;
                private int CanSaleStock;
                /**
                 * SellCount and GroupSellCount are independent counters, neither summed nor
                 * compared in this class.
                 */
                private int SellCount;
                private int GroupSellCount;
                /**
                 * Exposed through isDisplay/setDisplay, so introspection sees the property as
                 * display.
                 */
                private boolean IsDisplay;
                private boolean PreSell;

                public String getImgUrl() {
                    return ImgUrl;
                }

                public void setImgUrl(String imgUrl) {
                    ImgUrl = imgUrl;
                }

                public int getProductId() {
                    return ProductId;
                }

                public void setProductId(int productId) {
                    ProductId = productId;
                }

                public String getProductName() {
                    return ProductName;
                }

                public void setProductName(String productName) {
                    ProductName = productName;
                }

                public double getMarketPrice() {
                    return MarketPrice;
                }

                public void setMarketPrice(double marketPrice) {
                    MarketPrice = marketPrice;
                }

                public double getPrice() {
                    return Price;
                }

                public void setPrice(double price) {
                    Price = price;
                }

                public int getStock() {
                    return Stock;
                }

                public void setStock(int stock) {
                    Stock = stock;
                }

                public boolean isDisplay() {
                    return IsDisplay;
                }

                public void setDisplay(boolean display) {
                    IsDisplay = display;
                }

                public int getCanSaleStock() {
                    return CanSaleStock;
                }

                public void setCanSaleStock(int canSaleStock) {
                    CanSaleStock = canSaleStock;
                }

                public boolean isPreSell() {
                    return PreSell;
                }

                public void setPreSell(boolean preSell) {
                    PreSell = preSell;
                }

                public int getGroupSellCount() {
                    return GroupSellCount;
                }

                public void setGroupSellCount(int groupSellCount) {
                    GroupSellCount = groupSellCount;
                }

                public int getSellCount() {
                    return SellCount;
                }

                public void setSellCount(int sellCount) {
                    SellCount = sellCount;
                }
            }

        }

    }

}
