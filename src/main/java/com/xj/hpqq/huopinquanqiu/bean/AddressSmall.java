/*
 * Wraps a six-field address record in a holder that creates it up front, so address starts
 * non-null.
 */
package com.xj.hpqq.huopinquanqiu.bean;

/**
 * 编辑地址的bean
 */
public class AddressSmall {
    public Address address = new Address();

    public class Address {
        public String Province;
        public String City;
        public String Area;
        public String Address;
        public String Name;
        public String Phone;
    }
}
