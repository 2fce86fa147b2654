/*
 * Lists the user's orders filtered by a status tab and opens the details screen for a tapped
 * order. The starting tab comes from the "index" extra, which selects both the radio button and
 * the status string. Changing tabs resets status and calls requestData. Each response replaces
 * list and rebuilds the adapter rows in the same order, so a click position picks the matching
 * order's tradeno. The static OrderList holds the Trade/orderList payload.
 */
package com.milatec.childrenmalluser.ui.mine.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.zero.android.common.util.ListUtils;
import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;

import com.lzy.okgo.model.HttpParams;
import com.milatec.childrenmalluser.R;
import com.milatec.childrenmalluser.adapter.mine.MineRowAdap;
import com.milatec.childrenmalluser.modle.BaseModle;
import com.milatec.childrenmalluser.modle.mine.OrderDetails;
import com.milatec.childrenmalluser.ui.BaseAty;
import com.milatec.childrenmalluser.util.GetUser;
import com.milatec.childrenmalluser.util.MyApiListener;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我的订单：全部、待付款、待发货、待收货、待评价；点击进入订单详情
 */
public class MyOrderAty extends BaseAty {
    /** 各标签对应的 status 参数（与 User 的统计 unpaid/paid/delivering/valuating 同名） */
    private static final String[] STATUS = {"", "unpaid", "paid", "delivering", "valuating"};

    /**
     * Not private, because RefundAty hides this group after setup.
     */
    RadioGroup rgrpTabs;
    private View empty;
    private MineRowAdap adap;
    /**
     * Orders from the last response, kept parallel to the adapter's rows.
     */
    private List<OrderDetails> list = new ArrayList<>();
    /** 当前的 status 参数 */
    String status;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        setTitle("我的订单");
        empty = findViewById(R.id.empty);
        SwipeToLoadRecyclerView swipeList = (SwipeToLoadRecyclerView) findViewById(R.id.swipe_list);
        adap = new MineRowAdap(this, glide);
        swipeList.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        // Passes the tapped order's tradeno under the key that OrderDetailsAty reads.
        swipeList.setOnItemClickListener((view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("tradeno", list.get(position).getTradeno());
            startActivity(OrderDetailsAty.class, bundle);
        });
        swipeList.setAdapter(adap);

        // index：1 待付款、2 待发货、3 待收货、4 待评价；没有则为全部
        int index = getIntent().getIntExtra("index", 0);
        // index must be 0 to 4 to fit STATUS, and the children of rgrp_tabs must be in the same
        // order as STATUS.
        status = STATUS[index];
        rgrpTabs = (RadioGroup) findViewById(R.id.rgrp_tabs);
        ((RadioButton) rgrpTabs.getChildAt(index)).setChecked(true);
        // The listener is attached after the initial setChecked, so that first check does not
        // trigger a request by itself. For example, tapping the third radio button gives index 2,
        // so status becomes "paid".
        rgrpTabs.setOnCheckedChangeListener((group, checkedId) -> {
            status = STATUS[group.indexOfChild(group.findViewById(checkedId))];
            requestData();
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_my_order;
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
        // When status is "", the first tab's value, the request carries an empty filter.
        showProgress();
        HttpParams params = new HttpParams();
        params.put("userid", GetUser.getUserId());
        params.put("status", status);
        params.put("user_token", GetUser.getUserToken());
        new ApiTool<MilaTecResponse<OrderList>>().postApi("Trade/orderList", params, new MyApiListener<MilaTecResponse<OrderList>>() {
            @Override
            public void onComplete(MilaTecResponse<OrderList> data, Call call, Response response) {
                list.clear();
                list.addAll(data.getData().getList());
                adap.clear();
                for (OrderDetails order : list) {
                    StringBuilder names = new StringBuilder();
                    for (OrderDetails.CommodityListBean mch : order.getCommodity_list()) {
                        for (OrderDetails.CommodityListBean.ListBean goods : mch.getList()) {
                            // Joins goods names across all merchants with "、", with no separator
                            // before the first; goods A then B give "A、B".
                            names.append(names.length() == 0 ? "" : "、").append(goods.getName());
                        }
                    }
                    // Row text: order number and status name, then the goods names, then the paid
                    // amount on a third line.
                    adap.add(null, "订单号：" + order.getTradeno() + "    " + order.getStatus_name()
                            + "\n" + names + "\n实付：￥" + order.getPayamount());
                }
                adap.notifyDataSetChanged();
                empty.setVisibility(ListUtils.isEmpty(list) ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * 订单列表（Trade/orderList），每项与订单详情同结构
     */
    public static class OrderList extends BaseModle {
        private List<OrderDetails> list;

        public List<OrderDetails> getList() {
            return list;
        }
    }
}
