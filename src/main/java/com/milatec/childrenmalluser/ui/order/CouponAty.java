/*
 * Lists the user's coupons for the merchant and amount passed in as extras, fetched from
 * User/coupons in requestData and shown through CouponAdap. A tap on a row ends the screen at once
 * with that coupon. The confirm button ends it with the clear result when the no-coupon box is
 * ticked, and with no result otherwise. Data flows one way: each server list replaces the
 * adapter's list, and a tap reads that same list by position.
 */
package com.milatec.childrenmalluser.ui.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zero.android.common.util.ListUtils;
import cn.zero.android.common.view.FButton;
import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;
import cn.zero.android.common.view.swipetoloadlayout.view.listener.OnItemClickListener;
import cn.zero.android.common.view.textview.DrawableTopCenterTextView;

import com.lzy.okgo.model.HttpParams;
import com.milatec.childrenmalluser.R;
import com.milatec.childrenmalluser.modle.mine.Coupon;
import com.milatec.childrenmalluser.ui.BaseAty;
import com.milatec.childrenmalluser.util.GetUser;
import com.milatec.childrenmalluser.util.MyApiListener;
import com.milatec.childrenmalluser.util.recyclerview.SpaceItemDecoration;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 选择优惠券：extra mchid（"0" 为平台券）与 amount 可用的我的优惠券。
 * 点选一张返回 data 与 mchid；勾选不使用优惠券再确定返回 type = "clear"。
 */
public class CouponAty extends BaseAty {

    @BindView(R.id.swipeToLoadRecyclerView_coupon)
    SwipeToLoadRecyclerView swipeToLoadRecyclerViewCoupon;
    @BindView(R.id.empty)
    DrawableTopCenterTextView empty;
    @BindView(R.id.coupon_noCoupons)
    CheckBox vNoCoupons;
    @BindView(R.id.coupon_ok)
    FButton vCouponOk;

    /**
     * Created in initialized with no list, so the screen shows zero rows until the server answers.
     */
    private CouponAdap oCouponAdap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate returns, so initialized and requestData, called during it,
        // cannot depend on this bind.
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        setTitle("选择优惠券");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_order_coupon;
    }

    @Override
    protected void initialized() {
        oCouponAdap = new CouponAdap(this, null);
        swipeToLoadRecyclerViewCoupon.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        // Leaves 10 px below every row and none above the first, since first is false.
        swipeToLoadRecyclerViewCoupon.getRecyclerView().addItemDecoration(new SpaceItemDecoration(10, false));
        swipeToLoadRecyclerViewCoupon.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                // Sends back the row at the tapped position of the list last given to replaceData,
                // under the key data.
                intent.putExtra("data", oCouponAdap.listDatas.get(position));
                // Echoes the incoming mchid, so the caller can tell which merchant, or the
                // platform for "0", the coupon belongs to.
                intent.putExtra("mchid", getIntent().getStringExtra("mchid"));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        swipeToLoadRecyclerViewCoupon.setAdapter(oCouponAdap);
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
        params.put("mchid", getIntent().getStringExtra("mchid"));
        params.put("amount", getIntent().getStringExtra("amount"));
        new ApiTool<>().postApi("User/coupons", params, new MyApiListener<MilaTecResponse<Coupon>>() {
            @Override
            public void onComplete(MilaTecResponse<Coupon> data, Call call, Response response) {
                // Swaps in the new list and redraws every row, so a later response replaces the
                // earlier one rather than appending to it.
                oCouponAdap.replaceData(data.getData().getList());
                // The empty hint shows when the response holds no coupons and hides otherwise, so
                // it follows each reload.
                empty.setVisibility(ListUtils.isEmpty(data.getData().getList()) ? View.VISIBLE : View.GONE);
            }
        });
    }

    @OnClick(R.id.coupon_ok)
    public void onViewClicked() {
        // When the box is ticked, the result is RESULT_OK with type "clear" and no data extra.
        if (vNoCoupons.isChecked()) {
            Intent intent = new Intent();
            intent.putExtra("type", "clear");
            setResult(RESULT_OK, intent);
        }
        // When the box is unticked, no result is set, so the caller receives RESULT_CANCELED.
        finish();
    }

    /**
     * 优惠券行：-￥sub、满 amount 使用、有效期
     */
    class CouponAdap extends RecyclerView.Adapter<CouponAdap.ViewHolder> {
        private Context context;
        /**
         * Null until the first response; getItemCount treats null as empty, and the row-click
         * handler reads this field directly.
         */
        private List<Coupon.ListBean> listDatas;

        CouponAdap(Context context, List<Coupon.ListBean> listDatas) {
            this.context = context;
            this.listDatas = listDatas;
        }

        /**
         * Keeps the given list itself, not a copy, and refreshes all rows.
         */
        void replaceData(List<Coupon.ListBean> list) {
            listDatas = list;
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.listitem_order_coupon, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // For a coupon with sub 10, amount 100 and times a and b, the row reads "￥10",
            // "满100使用" and "a - b".
            holder.vTvSub.setText("￥" + listDatas.get(position).getSub());
            holder.vTvAmount.setText("满" + listDatas.get(position).getAmount() + "使用");
            holder.vTvTime.setText(listDatas.get(position).getStart_time() + " - " + listDatas.get(position).getEnd_time());
        }

        @Override
        public int getItemCount() {
            // Gives zero rows for a null list, which is the state before any data arrives.
            return listDatas != null ? listDatas.size() : 0;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView vTvSub, vTvAmount, vTvTime;

            ViewHolder(View itemView) {
                super(itemView);
                vTvSub = (TextView) itemView.findViewById(R.id.coupon_tv_sub);
                vTvAmount = (TextView) itemView.findViewById(R.id.coupon_tv_amount);
                vTvTime = (TextView) itemView.findViewById(R.id.coupon_tv_time);
            }
        }
    }
}
