/*
 * Carries the user's certificates as a list of CertsB records. Id, CustomerId, AddTime, IsDefault
 * and Delstatus have getters only, so outside code can read them but not change them; the name,
 * the two card fields and the two pictures can also be set. CertsB is Serializable so one record
 * can travel in an Intent extra.
 */
package com.xj.hpqq.huopinquanqiu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The user's real-name certificates (customer/cert/getlist).
 */
public class CertsBean {
    /**
     * Null until set; getCerts returns the same list, not a copy.
     */
    private List<CertsB> Certs;

    public List<CertsB> getCerts() {
        return Certs;
    }

    public void setCerts(List<CertsB> certs) {
        Certs = certs;
    }

    /**
     * One certificate. Serializable: it goes through an Intent as "CertsBean".
     */
    public static class CertsB implements Serializable {
        private int Id;
        private int CustomerId;
        private String Name;
        private String CardId;
        private String CardId2;
        /**
         * Pic1 and Pic2 are plain strings; nothing here checks their format.
         */
        private String Pic1;
        private String Pic2;
        private String AddTime;
        private boolean IsDefault;
        private boolean Delstatus;

        public int getId() {
            return Id;
        }

        public int getCustomerId() {
            return CustomerId;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getCardId() {
            return CardId;
        }

        public void setCardId(String cardId) {
            CardId = cardId;
        }

        public String getCardId2() {
            return CardId2;
        }

        public void setCardId2(String cardId2) {
            CardId2 = cardId2;
        }

        public String getPic1() {
            return Pic1;
        }

        public void setPic1(String pic1) {
            Pic1 = pic1;
        }

        public String getPic2() {
            return Pic2;
        }

        public void setPic2(String pic2) {
            Pic2 = pic2;
        }

        public String getAddTime() {
            return AddTime;
        }

        public boolean isIsDefault() {
            return IsDefault;
        }

        public boolean isDelstatus() {
            return Delstatus;
        }
    }
}
