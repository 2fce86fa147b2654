/*
 * Declares the payment network calls and the listener that carries their results back. The balance
 * path, the trade check and the password check report through that listener, while getPaySign
 * takes no listener and hands its result on another way.
 */
package com.milatec.childrenmalluser.ui.pay;

import com.milatec.childrenmalluser.ui.gm.businessdeatils.BusinessDeatilsAty;

public interface PayInteractor {

    interface OnRequestFinishListener {

        /**
         * 等同于  onSuccess()
         */
        void onPaySuccess(BusinessDeatilsAty.Coupon data);

        /**
         * 余额不足
         */
        void onNoBalance();

        /**
         * 是否设置过支付密码
         */
        void onPayCS(boolean isSet);
    }

    /**
     * Has no listener because the implementation passes the signed request straight to Pay.pay.
     */
    void getPaySign(final String member_id, String bill_sn, boolean isAlipay);

    void checkPayState(String member_id, String bill_sn, OnRequestFinishListener onRequestFinishListener);
    void toBalancePay(String member_id, String bill_sn, String password,OnRequestFinishListener onRequestFinishListener);
    void isSettingPaypwd(String member_id, OnRequestFinishListener onRequestFinishListener);
}
