/*
 * Plain serializable holder for the data returned after an order is submitted: amount, pay amount
 * and point figures kept as strings, a coupon count, an array of delivery-time strings, one
 * address and a list of CartMchBean entries. It adds no logic beyond getters and setters, so any
 * parsing of the numeric strings is left to whoever reads them.
 */
package com.milatec.childrenmalluser.modle.order;

import com.milatec.childrenmalluser.modle.BaseModle;
import com.milatec.childrenmalluser.modle.cart.CartMchBean;
import com.milatec.childrenmalluser.modle.mine.Address;

import java.io.Serializable;
import java.util.List;

/**
 * 订单提交的后返回数据
 */

public class SubBean extends BaseModle implements Serializable {
    private String payamount;
    private String point_num;
    private String point_sub;
    private String amount;
    private String[] dlv_time;
    private String coupon_count;

    public String getCoupon_count() {
        return coupon_count;
    }

    public void setCoupon_count(String coupon_count) {
        this.coupon_count = coupon_count;
    }

    /**
     * Returns the stored array itself, so changing an element through the returned array changes
     * this bean's value too.
     */
    public String[] getDlv_time() {
        return dlv_time;
    }

    public void setDlv_time(String[] dlv_time) {
        this.dlv_time = dlv_time;
    }

    private Address.ListBean addr;
    private List<CartMchBean> commodity_list;

    public Address.ListBean getAddr() {
        return addr;
    }

    public void setAddr(Address.ListBean addr) {
        this.addr = addr;
    }

    public List<CartMchBean> getCommodity_list() {
        return commodity_list;
    }

    public void setCommodity_list(List<CartMchBean> commodity_list) {
        this.commodity_list = commodity_list;
    }

    /**
     * getList and setList are a second accessor pair over the same commodity_list field, so a list
     * set through either pair is what both getters return.
     */
    public List<CartMchBean> getList() {
        return commodity_list;
    }

    public void setList(List<CartMchBean> list) {
        this.commodity_list = list;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPayamount() {
        return payamount;
    }

    public void setPayamount(String payamount) {
        this.payamount = payamount;
    }

    public String getPoint_num() {
        return point_num;
    }

    public void setPoint_num(String point_num) {
        this.point_num = point_num;
    }

    public String getPoint_sub() {
        return point_sub;
    }

    public void setPoint_sub(String point_sub) {
        this.point_sub = point_sub;
    }
}
