/*
 * Wraps one VideoBean: the video's address, cover, text, play count and length, and the products
 * tied to moments in it. RelationProductBean rows expose the server's fields read-only, plus two
 * fields with setters, tag and first, for local state.
 */
package com.xj.hpqq.huopinquanqiu.bean;

import java.util.List;

/**
 * One video with the products shown along it (videoDetail/get).
 */
public class VideoListBean {
    private VideoBean Video;

    public VideoBean getVideo() {
        return Video;
    }

    /**
     * A video. The home page's video module (HomeVideoBean) carries the same record.
     */
    public static class VideoBean {
        private int Id;
        private String Url;
        private String ImgUrl;
        private String Describe;
        private int PlayTimes;
        /**
         * The length as [minutes, seconds].
         */
        private List<Integer> MS;
        /**
         * Nothing here sorts these by Time.
         */
        private List<RelationProductBean> RelationProduct;

        public int getId() {
            return Id;
        }

        public String getUrl() {
            return Url;
        }

        public String getImgUrl() {
            return ImgUrl;
        }

        public String getDescribe() {
            return Describe;
        }

        public int getPlayTimes() {
            return PlayTimes;
        }

        public List<Integer> getMS() {
            return MS;
        }

        public List<RelationProductBean> getRelationProduct() {
            return RelationProduct;
        }

        /**
         * A product shown from second Time of the video on.
         */
        public static class RelationProductBean {
            private int ProductId;
            private String Name;
            private double Price;
            private double MarketPrice;
            private String ImgUrl;
            /**
             * Counted in seconds from the start: with Time 90 the product belongs to the video
             * from 1:30 on.
             */
            private int Time;
            /**
             * Local: 1 marks the product the video is at now.
             */
            private int tag;
            /**
             * Has a setter and no getter; nothing in this class reads it.
             */
            private boolean first;

            public int getProductId() {
                return ProductId;
            }

            public String getName() {
                return Name;
            }

            public double getPrice() {
                return Price;
            }

            public double getMarketPrice() {
                return MarketPrice;
            }

            public String getImgUrl() {
                return ImgUrl;
            }

            public int getTime() {
                return Time;
            }

            public int getTag() {
                return tag;
            }

            public void setTag(int tag) {
                this.tag = tag;
            }

            public void setFirst(boolean first) {
                this.first = first;
            }
        }
    }
}
