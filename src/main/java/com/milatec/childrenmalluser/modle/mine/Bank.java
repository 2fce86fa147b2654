/*
 * Holds a single bank name, exposed read-only.
 */
package com.milatec.childrenmalluser.modle.mine;

import com.milatec.childrenmalluser.modle.BaseModle;

/**
 * 银行卡信息（App/bankReference）
 */
public class Bank extends BaseModle {
    private String bank_name;

    public String getBank_name() {
        return bank_name;
    }
}
