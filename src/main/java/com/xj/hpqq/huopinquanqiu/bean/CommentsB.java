/*
 * Holds one product's review for sending: it has setters but no getters, and its fields are
 * package-private, so outside this package the values can only be written.
 */
package com.xj.hpqq.huopinquanqiu.bean;

import java.util.List;

/**
 * One product's review inside AddCommentBean, sent to comment/add.
 */
public class CommentsB {
    String DPContent;
    /**
     * No range is enforced; any int is stored.
     */
    int DPStar;
    List<String> ImgUrls;
    String ProductName;
    int ProductId;

    public void setDPContent(String DPContent) {
        this.DPContent = DPContent;
    }

    public void setDPStar(int DPStar) {
        this.DPStar = DPStar;
    }

    public void setImgUrls(List<String> imgUrls) {
        ImgUrls = imgUrls;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public void setProductId(int productId) {
        ProductId = productId;
    }
}
