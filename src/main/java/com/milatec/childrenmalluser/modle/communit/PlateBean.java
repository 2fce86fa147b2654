/*
 * Wraps a list of forum category entries; list is null until set, and toString gives only the
 * inherited loading text.
 */
package com.milatec.childrenmalluser.modle.communit;

import com.milatec.childrenmalluser.modle.BaseModle;

import java.util.List;

/**
 * 论坛分类
 */

public class PlateBean extends BaseModle {

    private List<PlateListBean> list;

    public List<PlateListBean> getList() {
        return list;
    }

    public void setList(List<PlateListBean> list) {
        this.list = list;
    }

}
