/*
 * Fetches the current user's coupons in one request and lists each one as a text-only row. A row
 * gives the discount, the minimum spend, the valid period and the merchant name. requestData
 * rebuilds the adapter rows on every response and shows the empty view when the returned list is
 * empty. No click listener is set, so tapping a row does nothing.
 */
package com.milatec.childrenmalluser.ui.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import cn.zero.android.common.util.ListUtils;
import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;
import cn.zero.android.common.view.textview.DrawableTopCenterTextView;

import com.lzy.okgo.model.HttpParams;
import com.milatec.childrenmalluser.R;
import com.milatec.childrenmalluser.adapter.mine.MineRowAdap;
import com.milatec.childrenmalluser.modle.mine.Coupon;
import com.milatec.childrenmalluser.ui.BaseAty;
import com.milatec.childrenmalluser.util.GetUser;
import com.milatec.childrenmalluser.util.MyApiListener;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我的优惠券
 */
public class CouponAty extends BaseAty {
    @BindView(R.id.swipeToLoadRecyclerView_coupon)
    SwipeToLoadRecyclerView swipeToLoadRecyclerViewCoupon;
    @BindView(R.id.empty)
    DrawableTopCenterTextView empty;

    /**
     * Rows are added as plain image-and-text pairs; coupons pass no image.
     */
    private MineRowAdap adap;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        setTitle("优惠券");
        adap = new MineRowAdap(this, glide);
        swipeToLoadRecyclerViewCoupon.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        swipeToLoadRecyclerViewCoupon.setAdapter(adap);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_coupon;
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
        showProgress();
        HttpParams params = new HttpParams();
        params.put("userid", GetUser.getUserId());
        params.put("user_token", GetUser.getUserToken());
        new ApiTool<MilaTecResponse<Coupon>>().postApi("User/coupons", params, new MyApiListener<MilaTecResponse<Coupon>>() {
            @Override
            public void onComplete(MilaTecResponse<Coupon> data, Call call, Response response) {
                // The rows are cleared first, so a repeated load replaces them rather than
                // stacking them.
                adap.clear();
                for (Coupon.ListBean bean : data.getData().getList()) {
                    // Each row has three lines: with sub "10" and amount "99" the first reads "￥10
                    // 满99使用", the second is the start and end time joined by " - ", and the third
                    // is the merchant name.
                    adap.add(null, "￥" + bean.getSub() + "    满" + bean.getAmount() + "使用\n"
                            + bean.getStart_time() + " - " + bean.getEnd_time() + "\n" + bean.getMch_name());
                }
                adap.notifyDataSetChanged();
                // Tests the server list itself, which has the same length as the rows just added.
                empty.setVisibility(ListUtils.isEmpty(data.getData().getList()) ? View.VISIBLE : View.GONE);
            }
        });
    }
}
