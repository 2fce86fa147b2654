/*
 * Describes one cart line: the goods, its chosen attribute name, quantity, stock, discount and
 * point values, and invalid and checked flags, each kept as a string with a plain getter and
 * setter. Being Serializable lets whole item lists travel inside a CartMchBean.
 */
package com.milatec.childrenmalluser.modle.cart;

import java.io.Serializable;

/**
 * 商品item
 */

public class GoodsBean implements Serializable {
    /**
     * The flag's values are not fixed here; it is stored exactly as set.
     */
    private String invalid;//商品是否Invalid
    private String discount;
    /**
     * CartMchBean.eq compares this value as a string between groups, so its exact text decides
     * whether two carts match.
     */
    private String num;
    private String commodityid;
    private String cover;
    private String point;
    private String cartid;
    private String attr_name;
    private String name;
    /**
     * Nothing here limits num to stock; any bound between them must be checked by callers.
     */
    private String stock;
    private String checked;//是否选中

    public String getInvalid() {
        return invalid;
    }

    public void setInvalid(String invalid) {
        this.invalid = invalid;
    }

    public String getAttr_name() {
        return attr_name;
    }

    public void setAttr_name(String attr_name) {
        this.attr_name = attr_name;
    }

    public String getCommodityid() {
        return commodityid;
    }

    public void setCommodityid(String commodityid) {
        this.commodityid = commodityid;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }


    public String getCartid() {
        return cartid;
    }

    public void setCartid(String cartid) {
        this.cartid = cartid;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getChecked() {
        return checked;
    }

    public void setChecked(String checked) {
        this.checked = checked;
    }
}
