/*
 * Goods list wrapper whose list starts empty rather than null, though setList can still replace it
 * with null.
 */
package com.milatec.childrenmalluser.modle.goods;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表
 */
public class GoodsListBean {

    private List<GoodsBean> list = new ArrayList<>();

    public List<GoodsBean> getList() {
        return list;
    }

    public void setList(List<GoodsBean> list) {
        this.list = list;
    }
}
