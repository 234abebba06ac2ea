/*
 * Wraps one mutable address record in a holder whose address field starts non-null.
 */
package com.xj.hpqq.huopinquanqiu.bean;

/**
 * 新增地址的bean类
 */
public class AddressBig {
    public Address address = new Address();

    public class Address {
        /**
         * Every new Address starts with CustomerId 2 until it is overwritten.
         */
        public int CustomerId = 2;
        public String Province;
        public String City;
        public String Area;
        public String AddTime;
        public String Address;
        public boolean IsDefault;
        public String Name;
        public String Phone;
        public int AreaId;
        public boolean Delstatus;
        public int Id;
    }
}
