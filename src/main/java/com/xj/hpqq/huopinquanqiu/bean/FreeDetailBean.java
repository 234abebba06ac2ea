/*
 * Holds a count and a list of product entries, each with an optional nested country block. The
 * nested classes are static, so they can be created without an outer instance. Count is stored
 * separately, and nothing ties it to the list's size.
 */
package com.xj.hpqq.huopinquanqiu.bean;

import java.util.List;

public class FreeDetailBean {

    private int Count;
    private List<ProductsBean> Products;

    public int getCount() {
        return Count;
    }

    public void setCount(int Count) {
        this.Count = Count;
    }

    public List<ProductsBean> getProducts() {
        return Products;
    }

    public void setProducts(List<ProductsBean> Products) {
        this.Products = Products;
    }

    public static class ProductsBean {
        private int Id;
        private String ImgUrl;
        /**
         * The price is held as a double, so decimal prices are kept as the nearest binary value;
         * for example, 0.1 is not stored exactly.
         */
        private double MaxGroupPrice;
        private String Name;
        private int CountryId;
        private int SeaShoppingType;
        /**
         * SeaInfo is null until setSeaInfo is called, so callers reading the country fields must
         * check it first.
         */
        private SeaInfoBean SeaInfo;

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

        public double getMaxGroupPrice() {
            return MaxGroupPrice;
        }

        /**
         * The parameter differs from the field only by case, so the unqualified assignment reaches
         * the field. Renaming the parameter to MaxGroupPrice would turn this into a
         * self-assignment and leave the field unchanged.
         */
        public void setMaxGroupPrice(double maxGroupPrice) {
            MaxGroupPrice = maxGroupPrice;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public int getCountryId() {
            return CountryId;
        }

        public void setCountryId(int CountryId) {
            this.CountryId = CountryId;
        }

        public int getSeaShoppingType() {
            return SeaShoppingType;
        }

        public void setSeaShoppingType(int SeaShoppingType) {
            this.SeaShoppingType = SeaShoppingType;
        }

        public SeaInfoBean getSeaInfo() {
            return SeaInfo;
        }

        public void setSeaInfo(SeaInfoBean SeaInfo) {
            this.SeaInfo = SeaInfo;
        }

        /**
         * This is a separate type from GroupIndexBean.ResultsBean.SeaInfoBean despite having
         * identical fields, so an instance of one cannot be passed where the other is expected.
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
    }
}
