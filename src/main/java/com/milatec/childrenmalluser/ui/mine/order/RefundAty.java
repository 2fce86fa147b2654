/*
 * Reuses the order list for after-sale orders, with the tabs hidden and status fixed to "refund".
 */
package com.milatec.childrenmalluser.ui.mine.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * 退款/售后：有售后商品的订单，与我的订单同一列表（不分标签）
 */
public class RefundAty extends MyOrderAty {

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        setTitle("退款/售后");
        rgrpTabs.setVisibility(View.GONE);
        // Set after super runs, so it overrides the status taken from the tab index.
        status = "refund";
    }
}
