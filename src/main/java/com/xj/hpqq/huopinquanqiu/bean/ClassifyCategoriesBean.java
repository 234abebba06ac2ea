/*
 * Wraps a list of CategoriesBean records. The list is null until setCategories is called, and it
 * is stored uncopied.
 */
package com.xj.hpqq.huopinquanqiu.bean;

import java.util.List;

public class ClassifyCategoriesBean {

    private List<CategoriesBean> Categories;

    public List<CategoriesBean> getCategories() {
        return Categories;
    }

    public void setCategories(List<CategoriesBean> categories) {
        Categories = categories;
    }

}
