/*
 * Bundles everything the order-confirm page works with: the order, product lines, coupons,
 * addresses, the chosen address, freight templates with their send types, and order detail lines.
 * Several nested types are empty subclasses that take their fields from OrderDetailBean,
 * MineCouponBean and AddressAdminBean, so a change there changes these too. Only the chosen
 * address, the freight templates and the detail lines have setters, so those are the parts a
 * caller can replace after the object is built.
 */
package com.xj.hpqq.huopinquanqiu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The order to confirm (OrderConfirm/index). Serializable with every nested class: it goes
 * through an Intent as "orderInfo". Its order, lines and coupons are the same records as those of
 * OrderDetailBean and MineCouponBean.
 */
public class OrderConfirm implements Serializable {
    /**
     * Java serialization writes every non-transient field, so this object and each list element
     * must be Serializable at run time, or writing it throws NotSerializableException.
     */
    private OrderDetailBean.OrderBean Order;
    private boolean NeedCert;
    private boolean IsHeadFree;
    private List<ProductsBean> Products;
    private List<CouponsBean> Coupons;
    private List<AddressAdminBean.AddressBean> Addresses;
    private SelectAddressBean SelectAddress;
    private List<FTsBean> FTs;
    private List<OrderDetailsBean> OrderDetails;

    public OrderDetailBean.OrderBean getOrder() {
        return Order;
    }

    public boolean isNeedCert() {
        return NeedCert;
    }

    public boolean isIsHeadFree() {
        return IsHeadFree;
    }

    public List<ProductsBean> getProducts() {
        return Products;
    }

    public List<CouponsBean> getCoupons() {
        return Coupons;
    }

    public List<AddressAdminBean.AddressBean> getAddresses() {
        return Addresses;
    }

    public SelectAddressBean getSelectAddress() {
        return SelectAddress;
    }

    public void setSelectAddress(SelectAddressBean selectAddress) {
        SelectAddress = selectAddress;
    }

    public List<FTsBean> getFTs() {
        return FTs;
    }

    public void setFTs(List<FTsBean> FTs) {
        this.FTs = FTs;
    }

    public List<OrderDetailsBean> getOrderDetails() {
        return OrderDetails;
    }

    public void setOrderDetails(List<OrderDetailsBean> orderDetails) {
        OrderDetails = orderDetails;
    }

    /**
     * One product line as freight/getpostmoney takes it back.
     */
    public static class ProductsBean implements Serializable {
        /**
         * Read-only: SpecId, Num and Price have getters only.
         */
        private int SpecId;
        private int Num;
        private double Price;

        public int getSpecId() {
            return SpecId;
        }

        public int getNum() {
            return Num;
        }

        public double getPrice() {
            return Price;
        }
    }

    public static class CouponsBean extends MineCouponBean.ResultsBean {
    }

    /**
     * Extends AddressBean, so it carries every field and getter of a stored address.
     */
    public static class SelectAddressBean extends AddressAdminBean.AddressBean {
    }

    /**
     * A freight template (FTId) with the send types it offers.
     */
    public static class FTsBean implements Serializable {
        private int FTId;
        /**
         * Each template lists its own send types, each with its postage.
         */
        private List<STsBean> STs;

        public int getFTId() {
            return FTId;
        }

        public List<STsBean> getSTs() {
            return STs;
        }

        /**
         * A send type and its postage.
         */
        public static class STsBean implements Serializable {
            private int Id;
            private String Name;
            /**
             * Postage as a double, kept as given.
             */
            private double Money;

            public int getId() {
                return Id;
            }

            public String getName() {
                return Name;
            }

            public double getMoney() {
                return Money;
            }
        }
    }

    public static class OrderDetailsBean extends OrderDetailBean.OrderDetailsBean {
    }
}
