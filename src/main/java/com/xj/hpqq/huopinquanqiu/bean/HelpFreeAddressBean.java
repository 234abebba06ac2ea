package com.xj.hpqq.huopinquanqiu.bean;

import java.util.List;

/**
 * The help-for-free start data (ActivityHelpIndexInit): the user's addresses and the rule lines.
 */
public class HelpFreeAddressBean {
    private List<AddressesBean> Addresses;
    private List<String> Rules;

    public List<AddressesBean> getAddresses() {
        return Addresses;
    }

    public void setAddresses(List<AddressesBean> addresses) {
        Addresses = addresses;
    }

    public List<String> getRules() {
        return Rules;
    }

    public void setRules(List<String> rules) {
        Rules = rules;
    }

    /**
     * A stored address, the same record as AddressAdminBean.AddressBean.
     */
    public static class AddressesBean extends AddressAdminBean.AddressBean {
    }
}
