/*
 * Drives the payment screen. It holds the chosen pay type (balance by default), the cached
 * balance, the order total and the bill number. The pay button starts either the balance flow or
 * the third-party flow, and the interactor's callbacks tell the view what to show next. Balance
 * flow: check for a password, then ask for it or ask the user to set one, then toBalancePay.
 * Third-party flow: getPaySign, and checkPayState registers a Pay callback that queries the trade
 * once payment returns. Both flows end in onPaySuccess, which opens the order detail.
 */
package com.milatec.childrenmalluser.ui.pay;

import android.util.Log;

import com.milatec.childrenmalluser.R;
import com.milatec.childrenmalluser.config.DataSet;
import com.milatec.childrenmalluser.config.User;
import com.milatec.childrenmalluser.ui.gm.businessdeatils.BusinessDeatilsAty;
import com.milatec.pay.Pay;
import com.milatec.pay.listener.PayStatusCallback;

import java.text.DecimalFormat;

public class PayPresenterImpl extends PayPresenter<PayView> implements PayInteractor.OnRequestFinishListener {

    /**
     * 显示解析价格格式器
     */
    private DecimalFormat decimalFormat = new DecimalFormat("#0.00");

    /**
     * 业务层接口
     */
    private PayInteractor interactor;

    /**
     * 支付方式
     */
    private int payType;

    /**
     * 余额
     */
    private double balance;
    /**
     * 订单总金额
     */
    private double payTotal;

    private String from;
    /**
     * 账单编号
     */
    private String bill_sn;
    private User user;

    /**
     * The balance string is parsed once here, so "50" gives 50.0. A non-numeric value throws
     * NumberFormatException.
     */
    public PayPresenterImpl(String from,String bill_sn, double PayTotal) {
        payType = R.id.pay_balpay;
        this.from=from;
        this.bill_sn = bill_sn;
        this.payTotal = PayTotal;
        user = DataSet.getInstance().getUser();
        balance = Double.parseDouble(DataSet.getInstance().getUser().getBalance());
        interactor = new PayInteractorImpl();
    }

    @Override
    void showPrices() {
        // "#0.00" always shows two decimals, so 0.5 shows "0.50" and 12 shows "12.00".
        view.showPrices(decimalFormat.format(balance), decimalFormat.format(payTotal));
    }

    @Override
    void onClick() {
        // A payType matching none of the cases does nothing, and no progress is shown.
        switch (payType) {
            case R.id.pay_balpay:
                Log.e("TAG"," 点击了余额支付");
                view.showProgress();
                interactor.isSettingPaypwd(user.getUserid(), this);
                break;
            case R.id.pay_wxpay:
            case R.id.pay_alipay:
                Log.e("TAG"," 点击了三方支付");
                view.showProgress();
                interactor.getPaySign(user.getUserid(), bill_sn, payType == R.id.pay_alipay);
                break;
        }
    }

    @Override
    void onPayTypeChanged(int checkedId, boolean isChecked) {
        // Unchecked events are ignored, so the last checked option stays selected.
        if (isChecked) {
            payType = checkedId;
        }
    }

    @Override
    void checkPayState() {
        // 注册支付结果回调
        Pay.payStatusCallback(new PayStatusCallback() {
            @Override
            public void callback() {
                // Runs when Pay reports a result. It asks the server for the trade state, which
                // then arrives in onPaySuccess.
                view.showProgress();
                interactor.checkPayState(user.getUserid(), bill_sn, PayPresenterImpl.this);
            }
        });
    }

    @Override
    void toBalancePay(String member_id, String bill_sn, String password) {
        view.showProgress();
        interactor.toBalancePay(member_id, bill_sn, password, this);
    }

    @Override
    public void onPaySuccess(BusinessDeatilsAty.Coupon data) {
        // Updates the cached balance locally after a balance payment, e.g. 50 minus 12.5 stores
        // "37.50". A third-party payment leaves it as it was.
        if (payType == R.id.pay_balpay) {
            balance -= payTotal;
            user.setBalance(decimalFormat.format(balance));
        }
        view.openOrderDetail (bill_sn,data);
    }

    @Override
    public void onNoBalance() {
        view.showRecharge();
    }

    @Override
    public void onPayCS(boolean isSet) {
        // With a password set, the view asks for it, showing the formatted total and the bill
        // number. Otherwise it prompts the user to set one.
        if (isSet)
            view.showInputPassword(decimalFormat.format(payTotal), bill_sn);
        else
            view.showSetPayPasswor();
    }
}
