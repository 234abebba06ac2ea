/*
 * Holds an order number, a list of comment entries and two integer star ratings, with plain
 * getters and setters that check nothing.
 */
package com.xj.hpqq.huopinquanqiu.bean;

import java.util.List;

public class AddCommentBean {
    List<CommentsB> Comments;
    int ExpressStar;
    String OrderNo;
    int ServiceStar;

    public List<CommentsB> getComments() {
        return Comments;
    }

    /**
     * This works without this. only because the parameter's case differs from the field's. The
     * list itself is stored, not copied.
     */
    public void setComments(List<CommentsB> comments) {
        Comments = comments;
    }

    public int getExpressStar() {
        return ExpressStar;
    }

    public void setExpressStar(int expressStar) {
        ExpressStar = expressStar;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }

    public int getServiceStar() {
        return ServiceStar;
    }

    public void setServiceStar(int serviceStar) {
        ServiceStar = serviceStar;
    }
}
