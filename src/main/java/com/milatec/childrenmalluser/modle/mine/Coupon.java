/*
 * User coupon list response. Each ListBean names the held coupon by user_couponid and carries its
 * shop, threshold, reduction and validity window as strings.
 */
package com.milatec.childrenmalluser.modle.mine;

import com.milatec.childrenmalluser.modle.BaseModle;

import java.io.Serializable;
import java.util.List;

/**
 * 我的优惠券列表（User/coupons）
 */
public class Coupon extends BaseModle {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 一张优惠券：满 amount 减 sub；mchid 为 0 是平台券。Serializable：随 CartMchBean 和页面结果传递
     */
    public static class ListBean extends BaseModle implements Serializable {
        private String user_couponid;
        /**
         * Compared as text against "0" to tell platform coupons from shop coupons.
         */
        private String mchid;
        private String mch_name;
        /**
         * For example, amount "200" and sub "20" mean 20 off once the total reaches 200.
         */
        private String sub;
        private String amount;
        /**
         * start_time and end_time are kept as the raw strings received; no format is applied here.
         */
        private String start_time;
        private String end_time;

        public String getUser_couponid() {
            return user_couponid;
        }

        public String getMchid() {
            return mchid;
        }

        public String getMch_name() {
            return mch_name;
        }

        public String getSub() {
            return sub;
        }

        public String getAmount() {
            return amount;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }
    }
}
