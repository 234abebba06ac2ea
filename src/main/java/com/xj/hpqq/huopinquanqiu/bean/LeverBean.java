/*
 * Holds a list of LevelsBean entries, each with an Id, two text fields named chaining and labeles,
 * an AddTime string and a Delstatus flag, all reached through plain getters and setters.
 */
package com.xj.hpqq.huopinquanqiu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of Levels needs the list's elements to be Serializable too, hence the nested
 * class also implements it. No serialVersionUID is declared, so the JVM derives one from the class
 * shape, and adding or removing a field stops older serialized copies from being read back.
 */
public class LeverBean  implements Serializable {

    private List<LevelsBean> Levels;

    public List<LevelsBean> getLevels() {
        return Levels;
    }

    public void setLevels(List<LevelsBean> Levels) {
        this.Levels = Levels;
    }

    public static class LevelsBean  implements Serializable {

        private int Id;
        private String chaining;
        private String AddTime;
        private String labeles;
        private boolean Delstatus;

        public String getLabeles() {
            return labeles;
        }

        public void setLabeles(String labeles) {
            this.labeles = labeles;
        }

        public String getChaining() {
            return chaining;
        }

        public void setChaining(String chaining) {
            this.chaining = chaining;
        }

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String AddTime) {
            this.AddTime = AddTime;
        }



        public boolean isDelstatus() {
            return Delstatus;
        }

        public void setDelstatus(boolean Delstatus) {
            this.Delstatus = Delstatus;
        }
    }
}
