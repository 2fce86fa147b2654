/*
 * Shows the cached user's balance from DataSet, prefixed with ￥, and opens MyBankCardAty from the
 * bank card entry. The balance is read once in onCreateActivity, and requestData does nothing, so
 * this screen fetches nothing from the server.
 */
package com.milatec.childrenmalluser.ui.mine.account;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.milatec.childrenmalluser.R;
import com.milatec.childrenmalluser.config.DataSet;
import com.milatec.childrenmalluser.ui.BaseAty;
import com.milatec.frame.ui.BasePresenter;

/**
 * 我的账户：余额；银行卡入口
 */
public class AccountAty extends BaseAty {

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        setTitle("我的账户");
        ((TextView) findViewById(R.id.tv_balance)).setText("￥" + DataSet.getInstance().getUser().getBalance());
        // Passes a null bundle because the card screen is given no extras.
        findViewById(R.id.tv_bank_card).setOnClickListener(v -> startActivity(MyBankCardAty.class, null));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_account;
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void requestData() {

    }
}
