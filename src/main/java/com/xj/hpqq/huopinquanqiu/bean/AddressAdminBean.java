/*
 * Carries the user's address list as plain data: fields with getters and setters and no checks, so
 * any value, null included, is stored as given. AddressBean is the shared address record:
 * HelpFreeAddressBean.AddressesBean and OrderConfirm.SelectAddressBean extend it, and OrderConfirm
 * holds a list of it, so a field change here changes those too. AddAddressBean keeps only the
 * parts a user types in for a new address.
 */
package com.xj.hpqq.huopinquanqiu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The user's addresses (customeraddress/myaddress).
 */
public class AddressAdminBean {
    /**
     * Null until set; getAddresses hands back the same list, not a copy.
     */
    private List<AddressBean> Addresses;

    public List<AddressBean> getAddresses() {
        return Addresses;
    }

    public void setAddresses(List<AddressBean> addresses) {
        Addresses = addresses;
    }

    /**
     * One stored address. Serializable: it goes through Intents as "AddressBean" and "address".
     */
    public static class AddressBean implements Serializable {
        /**
         * Subclasses inherit Serializable from here. With no serialVersionUID declared, Java
         * computes one from the class shape, so adding or removing a field changes it.
         */
        private int Id;
        private int CustomerId;
        private int AreaId;
        private String Name;
        private String Phone;
        private String Province;
        private String City;
        private String Area;
        /**
         * Only the street part; HelpFreeAddressAdapter shows Province, City, Area and Address
         * joined with no separator.
         */
        private String Address;
        /**
         * Kept as text; nothing here parses it.
         */
        private String AddTime;
        /**
         * HelpFreeAddressAdapter shows its default mark only when this is true.
         */
        private boolean IsDefault;
        private boolean Delstatus;

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        public int getCustomerId() {
            return CustomerId;
        }

        public void setCustomerId(int customerId) {
            CustomerId = customerId;
        }

        public int getAreaId() {
            return AreaId;
        }

        public void setAreaId(int areaId) {
            AreaId = areaId;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String phone) {
            Phone = phone;
        }

        public String getProvince() {
            return Province;
        }

        public void setProvince(String province) {
            Province = province;
        }

        public String getCity() {
            return City;
        }

        public void setCity(String city) {
            City = city;
        }

        public String getArea() {
            return Area;
        }

        public void setArea(String area) {
            Area = area;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String address) {
            Address = address;
        }

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String addTime) {
            AddTime = addTime;
        }

        public boolean isDefault() {
            return IsDefault;
        }

        public void setIsDefault(boolean isDefault) {
            IsDefault = isDefault;
        }

        public boolean isDelstatus() {
            return Delstatus;
        }

        public void setDelstatus(boolean delstatus) {
            Delstatus = delstatus;
        }
    }

    /**
     * A new address before it is saved. Non-static: it is built as address.new AddAddressBean().
     */
    public class AddAddressBean {
        /**
         * The same six text fields as AddressBean, without ids, time or flags. Being an inner
         * class, an instance needs an enclosing AddressAdminBean, and it is not Serializable.
         */
        private String Name;
        private String Phone;
        private String Province;
        private String City;
        private String Area;
        private String Address;

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String phone) {
            Phone = phone;
        }

        public String getProvince() {
            return Province;
        }

        public void setProvince(String province) {
            Province = province;
        }

        public String getCity() {
            return City;
        }

        public void setCity(String city) {
            City = city;
        }

        public String getArea() {
            return Area;
        }

        public void setArea(String area) {
            Area = area;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String address) {
            Address = address;
        }
    }
}
