/*
 * Shows a claimed coupon passed in the intent as a Serializable under "data", filling the amount,
 * threshold and validity texts. Tapping the close text ends the screen with RESULT_OK, so the
 * caller can react in onActivityResult.
 */
package com.milatec.childrenmalluser.ui.lar;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.milatec.childrenmalluser.R;
import com.milatec.childrenmalluser.ui.BaseAty;
import com.milatec.childrenmalluser.ui.gm.businessdeatils.BusinessDeatilsAty;
import com.milatec.frame.ui.BasePresenter;

/**
 * 领取成功的优惠券（extra data），关闭时返回 RESULT_OK
 */
public class PopAdvertAty extends BaseAty {

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        setTitle("领取成功");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_pop_advert;
    }

    @Override
    protected void initialized() {
        findViewById(R.id.popadvert_tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result is set before finish so it reaches the starting activity.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void requestData() {
        BusinessDeatilsAty.Coupon coupon = (BusinessDeatilsAty.Coupon) getIntent().getSerializableExtra("data");
        // Without the extra, the layout's default texts stay; with it, sub 10 and amount 99 show
        // as ￥10 and 满99使用.
        if (coupon != null) {
            ((TextView) findViewById(R.id.popadvert_tv_sub)).setText("￥" + coupon.getSub());
            ((TextView) findViewById(R.id.popadvert_tv_amount)).setText("满" + coupon.getAmount() + "使用");
            ((TextView) findViewById(R.id.popadvert_tv_time)).setText(coupon.getStart_time() + " - " + coupon.getEnd_time());
        }
    }
}
