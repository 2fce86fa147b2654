/*
 * Bank card list response. Each entry carries the card's id, icon, name, number and type as
 * strings and is Serializable, so a chosen card can travel through an Intent.
 */
package com.milatec.childrenmalluser.modle.mine;

import com.milatec.childrenmalluser.modle.BaseModle;

import java.io.Serializable;
import java.util.List;

/**
 * 我的银行卡列表（User/bankList）
 */
public class BankList extends BaseModle {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 一张银行卡。Serializable：选卡时作为结果 "bankCard" 返回
     */
    public static class ListBean extends BaseModle implements Serializable {
        private String card_id;
        private String icon;
        private String card_name;
        /**
         * Kept as text, so a long card number is not limited by a numeric type and keeps any
         * leading zeros.
         */
        private String card_no;
        private String card_type;

        public String getCard_id() {
            return card_id;
        }

        public String getIcon() {
            return icon;
        }

        public String getCard_name() {
            return card_name;
        }

        public String getCard_no() {
            return card_no;
        }

        public String getCard_type() {
            return card_type;
        }
    }
}
