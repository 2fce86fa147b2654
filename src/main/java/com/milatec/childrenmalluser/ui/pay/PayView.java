/*
 * Screen callbacks that PayPresenterImpl uses to show amounts, ask for recharge or a password, and
 * open the paid order's detail with its coupon.
 */
package com.milatec.childrenmalluser.ui.pay;

import com.milatec.childrenmalluser.ui.gm.businessdeatils.BusinessDeatilsAty;
import com.milatec.frame.ui.BaseView;

public interface PayView extends BaseView {
    void showPrices(String formatBlance, String PayTotal);

    void showRecharge();

    void showInputPassword(String PayTotal, String billSn);

    void openOrderDetail(String billSn, BusinessDeatilsAty.Coupon data);

    /**
     * 弹出支付密码设置弹窗
     */
    void showSetPayPasswor();
}
