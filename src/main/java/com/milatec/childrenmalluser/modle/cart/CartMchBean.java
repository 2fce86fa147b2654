/*
 * Groups one merchant's cart goods with that merchant's amount, shipping, remarks, counts and
 * chosen coupon, all as strings apart from the goods list and coupon. Being Serializable, it can
 * be passed whole, and every field, including the GoodsBean list and the coupon, must itself be
 * serializable for that to succeed. eq compares two groups by merchant id and item quantities; it
 * is a separate method, so equals and hash-based collections still use object identity.
 */
package com.milatec.childrenmalluser.modle.cart;

import android.util.Log;

import cn.zero.android.common.util.ListUtils;

import com.milatec.childrenmalluser.modle.mine.Coupon;

import java.io.Serializable;
import java.util.List;

/**
 * item
 */

public class CartMchBean implements Serializable {
    /**
     * 该商家下的商品列表
     */
    List<GoodsBean> list;

    private String amount;
    private String mchid;
    private String mch_name;
    private String shipping;
    private String remarks;
    private String commodity_count;
    private String coupon_count;

    /**
     * Selected coupon for this merchant, typed as Coupon's nested ListBean; null until a setter
     * stores one.
     */
    private Coupon.ListBean coupon;

    public List<GoodsBean> getList() {
        return list;
    }

    public void setList(List<GoodsBean> list) {
        this.list = list;
    }

    public String getCommodity_count() {
        return commodity_count;
    }

    public void setCommodity_count(String commodity_count) {
        this.commodity_count = commodity_count;
    }

    public String getCoupon_count() {
        return coupon_count;
    }

    public void setCoupon_count(String coupon_count) {
        this.coupon_count = coupon_count;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public Coupon.ListBean getCoupon() {
        return coupon;
    }

    public void setCoupon(Coupon.ListBean coupon) {
        this.coupon = coupon;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getMchid() {
        return mchid;
    }

    public void setMchid(String mchid) {
        this.mchid = mchid;
    }

    public String getMch_name() {
        return mch_name;
    }

    public void setMch_name(String mch_name) {
        this.mch_name = mch_name;
    }

    public String getShipping() {
        return shipping;
    }

    public void setShipping(String shipping) {
        this.shipping = shipping;
    }

    /**
     * 同一商家且所有商品数量一致时返回true
     */
    public boolean eq(Object obj) {
        // Any non-CartMchBean argument throws ClassCastException here, and null passes the cast
        // but fails on the next line.
        CartMchBean cartMchBean = (CartMchBean) obj;
        // The other group's mchid must be non-null or this throws; if only this side's is null,
        // the result is false.
        if (cartMchBean.getMchid().equals(mchid)) {
            // Items are compared by position, as far as the shorter list goes. For example, nums
            // [1,2] and [1,2] match, but [1,2] and [2,1] do not. An empty list on either side
            // gives true.
            for (int i = 0; i < ListUtils.getSize(list) && i < ListUtils.getSize(cartMchBean.getList()); i++) {
                // Quantities are compared as text, so "1" and "01" count as different; a null num
                // on this side throws.
                if (!list.get(i).getNum().equals(cartMchBean.getList().get(i).getNum())) {
                    Log.e("tag+", " sss===" + list.get(i).getNum() + " ssssd=" + cartMchBean.getList().get(i).getNum());
                    return false;
                }
            }
            return true;
        } else {
            return false;
        }
    }


}
