/*
 * Carries the cart's total amount and its per-merchant groups; list stays null until set, and
 * toString still returns only the inherited loading text.
 */
package com.milatec.childrenmalluser.modle.cart;

import com.milatec.childrenmalluser.modle.BaseModle;

import java.util.List;

/**
 * 购物车 返回order 参数
 */

public class CartBaen extends BaseModle {

    /**
     * amount : 总金额
     * list : 按商家分组的商品列表
     */

    private String amount;
    private List<CartMchBean> list;

    public List<CartMchBean> getList() {
        return list;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setList(List<CartMchBean> list) {
        this.list = list;
    }
}
