/*
 * Serializable wrapper around a category list. The no-argument constructor leaves list null, while
 * the other stores the given reference as is.
 */
package com.milatec.childrenmalluser.modle.classify;

import java.io.Serializable;
import java.util.List;

/**
 * 分类列表
 */
public class ClassifyListBean implements Serializable {

    private List<ClassifyBean> list;

    public ClassifyListBean() {
    }

    public ClassifyListBean(List<ClassifyBean> list) {
        this.list = list;
    }

    public List<ClassifyBean> getList() {
        return list;
    }

    public void setList(List<ClassifyBean> list) {
        this.list = list;
    }
}
