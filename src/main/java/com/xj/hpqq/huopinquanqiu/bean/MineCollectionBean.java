/*
 * Carries one page of favourites as a list of ResultsBean rows that can only be read, since
 * ResultsBean has getters and no setters. Each row carries separate Id, ProductId and MallId
 * values.
 */
package com.xj.hpqq.huopinquanqiu.bean;

import java.util.List;

/**
 * One page of the user's favourites (Favorite/index): products or shops.
 */
public class MineCollectionBean {
    /**
     * Null until set; the getter returns the same list, not a copy.
     */
    private List<ResultsBean> Results;

    public List<ResultsBean> getResults() {
        return Results;
    }

    public void setResults(List<ResultsBean> results) {
        Results = results;
    }

    public static class ResultsBean {
        private int Id;
        private int ProductId;
        private int MallId;
        private String Name;
        /**
         * A string: the adapter tests it with TextUtils.isEmpty.
         */
        private String Price;
        private String ImgUrl;
        private String MallLogo;

        public int getId() {
            return Id;
        }

        public int getProductId() {
            return ProductId;
        }

        public int getMallId() {
            return MallId;
        }

        public String getName() {
            return Name;
        }

        public String getPrice() {
            return Price;
        }

        public String getImgUrl() {
            return ImgUrl;
        }

        public String getMallLogo() {
            return MallLogo;
        }
    }
}
