/*
 * Pays one order. The presenter is built from the from, tradepayno and payamount extras and
 * decides prices and flow. The three pay-type buttons and the pay button forward to the presenter,
 * which answers through the PayView methods here: showing prices, a balance-shortfall toast, a
 * password prompt, a prompt to set a password, or the success screen.
 */
package com.milatec.childrenmalluser.ui.pay;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.milatec.childrenmalluser.R;
import com.milatec.childrenmalluser.ui.BaseAty;
import com.milatec.childrenmalluser.ui.gm.businessdeatils.BusinessDeatilsAty;
import com.milatec.childrenmalluser.ui.mine.setting.PayPasswordAty;
import com.milatec.childrenmalluser.util.GetUser;
import com.milatec.frame.tool.Commonly;

/**
 * 支付订单：extra tradepayno 的订单用余额、微信或支付宝支付，金额为 extra payamount
 */
public class PayAty extends BaseAty<PayView, PayPresenterImpl> implements PayView {

    private TextView vTvBalance;
    private TextView vTvTotal;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        setTitle("支付订单");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_pay;
    }

    @Override
    protected void initialized() {
        vTvBalance = (TextView) findViewById(R.id.pay_tv_balance);
        vTvTotal = (TextView) findViewById(R.id.pay_tv_total);
        // One listener serves all three buttons; the presenter tells them apart by view id and
        // receives both check and uncheck changes.
        CompoundButton.OnCheckedChangeListener typeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                presenter.onPayTypeChanged(buttonView.getId(), isChecked);
            }
        };
        ((RadioButton) findViewById(R.id.pay_balpay)).setOnCheckedChangeListener(typeListener);
        ((RadioButton) findViewById(R.id.pay_wxpay)).setOnCheckedChangeListener(typeListener);
        ((RadioButton) findViewById(R.id.pay_alipay)).setOnCheckedChangeListener(typeListener);
        findViewById(R.id.pay_fbtn_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onClick();
            }
        });
        // 第三方支付返回时查询支付结果
        presenter.checkPayState();
    }

    @Override
    protected PayPresenterImpl getPresenter() {
        // Called before initialized, so the presenter exists when listeners are set; payamount
        // must be a number string, since Double.parseDouble throws on a missing or malformed
        // value.
        return new PayPresenterImpl(getIntent().getStringExtra("from"), getIntent().getStringExtra("tradepayno"),
                Double.parseDouble(getIntent().getStringExtra("payamount")));
    }

    @Override
    protected void requestData() {
        // Runs after initialized has found the two price views that showPrices fills.
        presenter.showPrices();
    }

    @Override
    public void showPrices(String formatBlance, String PayTotal) {
        vTvBalance.setText("账户余额：￥" + formatBlance);
        vTvTotal.setText("￥" + PayTotal);
    }

    @Override
    public void showRecharge() {
        showToast("余额不足，请选择其他支付方式");
    }

    @Override
    public void showInputPassword(String PayTotal, final String billSn) {
        final EditText vEdtvPassword = new EditText(this);
        // Digits-only input, masked as a password.
        vEdtvPassword.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        vEdtvPassword.setHint("请输入支付密码");
        new AlertDialog.Builder(this)
                .setTitle("支付金额：￥" + PayTotal)
                .setView(vEdtvPassword)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The trimmed text goes to the presenter with the user id and the bill
                        // number the presenter supplied; cancel just closes the dialog.
                        presenter.toBalancePay(GetUser.getUserId(), billSn, Commonly.getViewText(vEdtvPassword));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    @Override
    public void openOrderDetail(String billSn, BusinessDeatilsAty.Coupon data) {
        Bundle bundle = new Bundle();
        // The coupon object is passed serialized to the success screen.
        bundle.putSerializable("data", data);
        startActivity(PaySuccessAty.class, bundle);
        // Finishing removes the pay screen, so going back from the success screen does not return
        // to it.
        finish();
    }

    @Override
    public void showSetPayPasswor() {
        showDialog("提示", "您还没有设置支付密码，是否去设置？", "去设置", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Opens the password setup over this screen, which stays open.
                startActivity(PayPasswordAty.class);
            }
        }, null);
    }
}
