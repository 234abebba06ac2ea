/*
 * Exposes one public list of CategoriesBean records, which is null until assigned.
 */
package com.xj.hpqq.huopinquanqiu.bean;

import java.io.Serializable;
import java.util.List;

public class GvClassifyBean implements Serializable {
    public List<CategoriesBean> gvList;
}
