/*
 * Shows the payment-success page. initialized reads the coupon from the intent extra "data", and
 * requestData relies on that field to show or hide the two coupon sections and fill in their
 * texts. One button opens MyOrderAty with index 2 and closes this page. The other sets
 * AppConfig.JUMP to 1 and closes.
 */
package com.milatec.childrenmalluser.ui.pay;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zero.android.common.util.StringUtils;
import cn.zero.android.common.view.FButton;

import com.milatec.childrenmalluser.R;
import com.milatec.childrenmalluser.config.AppConfig;
import com.milatec.childrenmalluser.ui.BaseAty;
import com.milatec.childrenmalluser.ui.gm.businessdeatils.BusinessDeatilsAty;
import com.milatec.childrenmalluser.ui.mine.order.MyOrderAty;
import com.milatec.frame.ui.BasePresenter;

/**
 * 支付成功页面
 */
public class PaySuccessAty extends BaseAty {

    @BindView(R.id.paycompleta_tv_backHome)
    TextView vTvBackHome;
    @BindView(R.id.paycompleta_tv_next)
    TextView vTvNext;
    @BindView(R.id.vLinear_Coupon_layout0)
    LinearLayout vLinearCouponLayout0;
    @BindView(R.id.vLinear_Coupon_layout1)
    RelativeLayout vLinearCouponLayout1;
    @BindView(R.id.fbtn_Price)
    TextView fbtnPrice;
    @BindView(R.id.fbtn_manPrice)
    FButton fbtnManPrice;

    private BusinessDeatilsAty.Coupon coupon;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        setTitle("支付成功");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_paysuccess;
    }

    @Override
    protected void initialized() {
        // Yields null when the extra is absent, and throws ClassCastException if it holds another
        // type.
        coupon= (BusinessDeatilsAty.Coupon) getIntent().getSerializableExtra("data");
        Log.e("TAG","TOString ="+coupon);
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void requestData() {
        // Both coupon sections are shown only when a coupon exists with a non-empty user_couponid.
        // Otherwise both are hidden.
        if(coupon!=null && !StringUtils.isEmpty(coupon.getUser_couponid())){
            vLinearCouponLayout0.setVisibility(View.VISIBLE);
            vLinearCouponLayout1.setVisibility(View.VISIBLE);
        }else {
            vLinearCouponLayout0.setVisibility(View.GONE);
            vLinearCouponLayout1.setVisibility(View.GONE);
        }
        // The texts are filled whenever a coupon exists, even when the sections are hidden.
        if (coupon != null) {
            fbtnPrice .setText(coupon.getSub());
            // An amount of 100 gives "满100使用".
            fbtnManPrice.setText("满"+coupon.getAmount()+"使用");
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and attaches the @OnClick handler to this activity.
        ButterKnife.bind(this);
    }

    @OnClick({2131689780, 2131689781, 2131689784, 2131689786})
    public void onViewClicked(View view) {
        // Only the two ids below act, and any other clicked id falls through without effect.
        switch (view.getId()) {
            case R.id.paycompleta_tv_backHome:
                Bundle bundle = new Bundle();
                // index 2 is passed to MyOrderAty in the bundle.
                bundle.putInt("index", 2);
                startActivity(MyOrderAty.class, bundle);
                finish();
                break;
            case R.id.paycompleta_tv_next:
                // Sets the shared AppConfig.JUMP flag to 1 before closing.
                AppConfig.JUMP = 1;
                finish();
                break;
        }
    }


}
