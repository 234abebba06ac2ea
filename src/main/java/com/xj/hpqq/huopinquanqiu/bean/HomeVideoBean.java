/*
 * Nests module, content, ShopDecorateVideo, products and video, so a caller reaches each video
 * through getMouduleContent().getShopDecorateVideo().getProducts() and then getVideo(), and any
 * level may be null. MouduleType and MouduleOrder have no getters.
 */
package com.xj.hpqq.huopinquanqiu.bean;

import java.util.List;

/**
 * The video module (MouduleType 18) of a home or custom page.
 */
public class HomeVideoBean {
    private int MouduleType;
    private int MouduleOrder;
    private MouduleContentBean MouduleContent;

    public MouduleContentBean getMouduleContent() {
        return MouduleContent;
    }

    public static class MouduleContentBean {
        private ShopDecorateVideoBean ShopDecorateVideo;

        public ShopDecorateVideoBean getShopDecorateVideo() {
            return ShopDecorateVideo;
        }
    }

    public static class ShopDecorateVideoBean {
        private List<ProductsBean> Products;

        public List<ProductsBean> getProducts() {
            return Products;
        }
    }

    public static class ProductsBean {
        /**
         * The same VideoBean record that a VideoListBean answer carries.
         */
        private VideoListBean.VideoBean Video;

        public VideoListBean.VideoBean getVideo() {
            return Video;
        }
    }
}
