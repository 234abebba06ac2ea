/*
 * Holds one topic page module with the same shape as ShopProductTopicBean. The top level has
 * bookkeeping values, an ExtendInfoB with a list of InfoB entries, and a MouduleContentB whose
 * WordTopics each own a list of TopicProductsB products. Every member is a stored field behind a
 * getter and setter, with no computation or validation. The two classes share no types, so objects
 * of one cannot be assigned to fields of the other and have to be copied field by field. All
 * nested classes are inner classes, so each is created through an instance of the class that
 * encloses it.
 */
package com.xj.hpqq.huopinquanqiu.bean;

import java.util.List;

/*
    专题
 */
public class TopicProductBean {

    /**
     * AddTime is raw text and Delstatus starts as false; neither is checked or acted on here.
     */
    private String AddTime;
    private boolean Delstatus;
    /**
     * MouduleContent and ExtendInfo are null until set, so walking into their lists needs a null
     * check first.
     */
    private MouduleContentB MouduleContent;
    private int MallId;
    private int Id;
    /**
     * MouduleOrder and MouduleType are stored as given; this class neither sorts nor branches on
     * them.
     */
    private int MouduleOrder;
    private int MouduleType;
    private ExtendInfoB ExtendInfo;

    /**
     * Inner class built as topic.new ExtendInfoB(). Its info list is private, so it is reachable
     * only through getInfo and setInfo.
     */
    public class ExtendInfoB {
        private List<InfoB> info;

        /**
         * Returns the same list object the setter stored, so changes made through it show up in
         * this bean.
         */
        public List<InfoB> getInfo() {
            return info;
        }

        public void setInfo(List<InfoB> info) {
            this.info = info;
        }

        /**
         * Creating an InfoB needs an ExtendInfoB instance, as in extendInfo.new InfoB().
         */
        public class InfoB {
            private int id;
            private String img;
            private String name;
            private boolean dontShowName;
            /**
             * children is one String rather than a list of InfoB.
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

    public ExtendInfoB getExtendInfo() {
        return ExtendInfo;
    }

    public void setExtendInfo(ExtendInfoB extendInfo) {
        ExtendInfo = extendInfo;
    }

    public int getMouduleType() {
        return MouduleType;
    }

    public void setMouduleType(int mouduleType) {
        MouduleType = mouduleType;
    }

    public MouduleContentB getMouduleContent() {
        return MouduleContent;
    }

    public void setMouduleContent(MouduleContentB mouduleContent) {
        MouduleContent = mouduleContent;
    }

    /**
     * Keeps three separate lists that are not aligned by index or Id, so WordTopicList and
     * WordTopics may differ in length.
     */
    public class MouduleContentB {
        /**
         * The accessors drop the Is prefix (isShowName/setShowName), so introspection calls these
         * properties showName and showTitle.
         */
        private boolean IsShowName;
        private boolean IsShowTitle;
        private String MainTitle;
        private String SubTitle;
        /**
         * Style and tips are passed through unchanged.
         */
        private int Style;
        private String tips;
        private List<WordTopicListB> WordTopicList;
        private List<WordTopicsB> WordTopics;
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
         * Holds only an Id and an Image string.
         */
        public class WordTopicListB {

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
         * Wraps one flag that reads false until set.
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
         * Each entry carries its own TopicProducts list. Products are reached as
         * content.getWordTopics().get(i).getTopicProducts(), and each step returns the live object
         * or null.
         */
        public class WordTopicsB {

            /**
             * __type keeps its leading underscores, with accessors spelled get__type and
             * set__type.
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
             * Declared after the methods; declaration order has no effect on how the getter and
             * setter behave.
             */
            private List<TopicProductsB> TopicProducts;

            public List<TopicProductsB> getTopicProducts() {
                return TopicProducts;
            }

            public void setTopicProducts(List<TopicProductsB> topicProducts) {
                TopicProducts = topicProducts;
            }

            /**
             * Innermost inner class, created with wordTopic.new TopicProductsB(). That needs a
             * WordTopicsB built from a MouduleContentB, which is built from this bean.
             */
            public class TopicProductsB {
                private int ProductId;
                private String ProductName;
                private String ImgUrl;
                /**
                 * Both prices are doubles, so arithmetic on them can show binary rounding (0.1 +
                 * 0.2 gives 0.30000000000000004) and should be rounded for display.
                 */
                private double MarketPrice;
                private double Price;
                /**
                 * Stock, CanSaleStock, SellCount and GroupSellCount are independent ints; none is
                 * derived from or bounded by another here.
                 */
                private int Stock;
                private int CanSaleStock;
                private int SellCount;
                private int GroupSellCount;
                /**
                 * IsDisplay has two accessor pairs, isDisplay/setDisplay and
                 * isIsDisplay/setIsDisplay, that read and write this one field. For example,
                 * setDisplay(true) makes isIsDisplay() return true.
                 */
                private boolean IsDisplay;
                private boolean PreSell;

                public String getImgUrl() {
                    return ImgUrl;
                }

                public void setImgUrl(String ImgUrl) {
                    this.ImgUrl = ImgUrl;
                }

                public int getProductId() {
                    return ProductId;
                }

                public void setProductId(int ProductId) {
                    this.ProductId = ProductId;
                }

                public String getProductName() {
                    return ProductName;
                }

                public void setProductName(String ProductName) {
                    this.ProductName = ProductName;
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

                public boolean isDisplay() {
                    return IsDisplay;
                }

                public void setDisplay(boolean display) {
                    IsDisplay = display;
                }

                public int getStock() {
                    return Stock;
                }

                public void setStock(int Stock) {
                    this.Stock = Stock;
                }

                /**
                 * Second getter for the same field; introspection lists it as property isDisplay,
                 * alongside display from isDisplay().
                 */
                public boolean isIsDisplay() {
                    return IsDisplay;
                }

                public void setIsDisplay(boolean IsDisplay) {
                    this.IsDisplay = IsDisplay;
                }

                public int getCanSaleStock() {
                    return CanSaleStock;
                }

                public void setCanSaleStock(int CanSaleStock) {
                    this.CanSaleStock = CanSaleStock;
                }

                public boolean isPreSell() {
                    return PreSell;
                }

                public void setPreSell(boolean PreSell) {
                    this.PreSell = PreSell;
                }

                public int getGroupSellCount() {
                    return GroupSellCount;
                }

                public void setGroupSellCount(int GroupSellCount) {
                    this.GroupSellCount = GroupSellCount;
                }

                public int getSellCount() {
                    return SellCount;
                }

                public void setSellCount(int SellCount) {
                    this.SellCount = SellCount;
                }
            }
        }
    }

    /**
     * These accessors come after the nested classes but belong to the outer TopicProductBean;
     * their int fields read 0 when never set.
     */
    public int getMallId() {
        return MallId;
    }

    public void setMallId(int mallId) {
        MallId = mallId;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getMouduleOrder() {
        return MouduleOrder;
    }

    public void setMouduleOrder(int mouduleOrder) {
        MouduleOrder = mouduleOrder;
    }

    public String getAddTime() {
        return AddTime;
    }

    /**
     * This setter and setDelstatus assign through this. because their parameter names match the
     * field names exactly and would otherwise shadow them.
     */
    public void setAddTime(String AddTime) {
        this.AddTime = AddTime;
    }

    public boolean isDelstatus() {
        return Delstatus;
    }

    public void setDelstatus(boolean Delstatus) {
        this.Delstatus = Delstatus;
    }
}
