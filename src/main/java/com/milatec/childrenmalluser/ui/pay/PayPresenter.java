package com.milatec.childrenmalluser.ui.pay;

import com.milatec.frame.ui.BasePresenter;

/**
 * 支付接口
 */
public abstract class PayPresenter<T> extends BasePresenter<T> {
    /**
     * 显示订单金额与余额
     */
    abstract void showPrices();

    /**
     * 支付方式点击响应
     *
     * @param checkedId 被点击项id
     * @param isChecked 被点击项状态
     */
    abstract void onPayTypeChanged(int checkedId, boolean isChecked);

    /**
     * 去支付
     */
    abstract void onClick();

    /**
     * 检查第三方支付的结果
     */
    abstract void checkPayState();

    /**
     * 余额支付
     */
    abstract void toBalancePay(String member_id, String bill_sn, String password);
}
