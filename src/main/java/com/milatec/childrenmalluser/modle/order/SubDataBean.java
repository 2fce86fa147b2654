/*
 * Serializable holder for one line of an order submission: commodity id, quantity, attribute ids
 * and cart id, all kept as strings with no checking or conversion.
 */
package com.milatec.childrenmalluser.modle.order;

import java.io.Serializable;

/**
 * 提交订单的数据bean
 */

public class SubDataBean implements Serializable {

    /**
     * {"commodityid":"","num":"","attrids":"2,19", "cartid":"9"},{"commodityid":"",num:"","attrids":"8,19", "cartid":"11"}
     * */
    private String commodityid;
    private String num;
    /**
     * Several attribute ids share this one string, joined by commas as in "2,19"; nothing here
     * splits it.
     */
    private String attrids;
    private String cartid;

    public String getCommodityid() {
        return commodityid;
    }

    public void setCommodityid(String commodityid) {
        this.commodityid = commodityid;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getAttrids() {
        return attrids;
    }

    public void setAttrids(String attrids) {
        this.attrids = attrids;
    }

    public String getCartid() {
        return cartid;
    }

    public void setCartid(String cartid) {
        this.cartid = cartid;
    }
}
