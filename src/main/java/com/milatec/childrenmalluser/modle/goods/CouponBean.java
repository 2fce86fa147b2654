/*
 * Read-only coupon offer holding its id, threshold and reduction as strings; for example, amount
 * "100" and sub "10" mean 10 off once 100 is reached.
 */
package com.milatec.childrenmalluser.modle.goods;

import com.milatec.childrenmalluser.modle.BaseModle;

/**
 * 商家可领取的优惠券：满 amount 减 sub
 */
public class CouponBean extends BaseModle {

    private String couponid;
    private String amount;
    private String sub;

    public String getCouponid() {
        return couponid;
    }

    public String getAmount() {
        return amount;
    }

    public String getSub() {
        return sub;
    }
}
