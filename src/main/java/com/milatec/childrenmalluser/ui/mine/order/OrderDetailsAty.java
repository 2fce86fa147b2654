/*
 * Loads one order by the "tradeno" extra and writes it into four text views: status, shipping
 * address, goods grouped by merchant, and the amount summary. Everything is built inside the
 * Trade/orderDetails callback, and no state is kept between requests.
 */
package com.milatec.childrenmalluser.ui.mine.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.lzy.okgo.model.HttpParams;
import com.milatec.childrenmalluser.R;
import com.milatec.childrenmalluser.modle.mine.OrderDetails;
import com.milatec.childrenmalluser.ui.BaseAty;
import com.milatec.childrenmalluser.util.GetUser;
import com.milatec.childrenmalluser.util.MyApiListener;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 订单详情：状态、收货地址、按商家分组的商品、金额、时间
 */
public class OrderDetailsAty extends BaseAty {

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        setTitle("订单详情");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_order_details;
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
        // MyOrderAty's row click sets this extra under the same key.
        params.put("tradeno", getIntent().getStringExtra("tradeno"));
        params.put("user_token", GetUser.getUserToken());
        new ApiTool<MilaTecResponse<OrderDetails>>().postApi("Trade/orderDetails", params, new MyApiListener<MilaTecResponse<OrderDetails>>() {
            @Override
            public void onComplete(MilaTecResponse<OrderDetails> data, Call call, Response response) {
                // Views are looked up on each response instead of being held in fields.
                OrderDetails order = data.getData();
                ((TextView) findViewById(R.id.tv_status)).setText(order.getStatus_name());
                ((TextView) findViewById(R.id.tv_address)).setText(order.getAddr_name() + "    " + order.getAddr_mobile()
                        + "\n" + order.getAddr_local_name() + order.getAddr_ress());
                // For each merchant: a name line, one line per item, then a shipping and subtotal
                // line followed by a blank line.
                StringBuilder goods = new StringBuilder();
                for (OrderDetails.CommodityListBean mch : order.getCommodity_list()) {
                    goods.append(mch.getMch_name()).append("\n");
                    for (OrderDetails.CommodityListBean.ListBean item : mch.getList()) {
                        // An item line reads name, attribute, ×count and price, e.g. "Shirt  Red
                        // ×2  ￥30".
                        goods.append(item.getName()).append("  ").append(item.getAttr_name())
                                .append("  ×").append(item.getNum()).append("  ￥").append(item.getDiscount()).append("\n");
                    }
                    // The trailing blank line separates merchants; the trim below removes the
                    // final one.
                    goods.append("运费：￥").append(mch.getShipping()).append("    小计：￥").append(mch.getAmount()).append("\n\n");
                }
                ((TextView) findViewById(R.id.tv_goods)).setText(goods.toString().trim());
                ((TextView) findViewById(R.id.tv_amount)).setText("商品金额：￥" + order.getAmount()
                        + "\n运费：￥" + order.getShipping()
                        + "\n优惠：-￥" + order.getCoupon_sub()
                        + "\n实付：￥" + order.getPayamount()
                        + "\n\n订单号：" + order.getTradeno()
                        + "\n下单时间：" + order.getCreate_time());
            }
        });
    }
}
