/*
 * Lists the merchant groups as RecyclerView rows, one per CartMchBean. Each row has a nested
 * SubGoodsAdapter for that merchant's goods, plus shop name, item count, shipping, coupon, total
 * price and a remarks box. onBindViewHolder tags the shop name, coupon area and remarks box with
 * the row position and fills the texts. The listeners, set once per ViewHolder, read that tag back
 * to reach the matching bean. Typed remarks are written into the beans of the held list, so
 * getList returns them with the remarks included.
 */
package com.milatec.childrenmalluser.adapter.gm;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zero.android.common.util.ListUtils;
import cn.zero.android.common.util.StringUtils;

import com.milatec.childrenmalluser.R;
import com.milatec.childrenmalluser.modle.cart.CartMchBean;
import com.milatec.childrenmalluser.ui.custom.ScrollRecycView;
import com.milatec.childrenmalluser.ui.gm.businessdeatils.BusinessDeatilsAty;
import com.milatec.childrenmalluser.util.recyclerview.SpaceItemDecoration;
import com.milatec.frame.tool.Commonly;
import com.zhy.autolayout.utils.AutoUtils;

import java.math.BigDecimal;
import java.util.List;

public class SubOrderAdapter extends RecyclerView.Adapter<SubOrderAdapter.ViewHolder> {

    /**
     * Stays null until setList or replaceData is called, since the constructor does not set it.
     */
    private List<CartMchBean> list;
    private Context context;
    /**
     * One click handler shared by every row's coupon area. The clicked view carries its row
     * position under R.id.tag_id.
     */
    private View.OnClickListener listener;

    public SubOrderAdapter(Context context, View.OnClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void replaceData(List<CartMchBean> list) {
        setList(list);
        notifyDataSetChanged();
    }

    public void setList(List<CartMchBean> list) {
        this.list = list;
    }

    /**
     * Returns the bean at pos from the held list. It throws if no list has been set yet or pos is
     * out of range.
     */
    public CartMchBean getList(int pos) {
        return list.get(pos);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.listitem_suborder, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.vTvShopName.setTag(R.id.tag_id, position);
        holder.couponLayout.setTag(R.id.tag_id, position);
        // This tag must be set before the setText below. setText fires afterTextChanged, which
        // reads the tag and stores the text into that position's bean. Setting the tag first keeps
        // a recycled row's old tag from receiving this merchant's remarks.
        holder.vRemarks.setTag(R.id.tag_id, position);
        // The remarks box shows this merchant's own remarks, not those of the row bound before.
        holder.vRemarks.setText(list.get(position).getRemarks());

        holder.vTvShopName.setText(list.get(position).getMch_name());
        holder.vTvNumber.setText(list.get(position).getCommodity_count());
        // Each holder reuses its own nested adapter and only gives it this merchant's goods.
        holder.oCartGoodsAdapter.replaceData(list.get(position).getList());
        holder.vTvSendPrice.setText("￥" + list.get(position).getShipping());
        holder.vTvPrice.setText("￥" + list.get(position).getAmount());
        // A coupon counts as chosen only when it exists and has a non-empty mchid. Otherwise the
        // row shows how many coupons are available.
        if (list.get(position).getCoupon() != null && !StringUtils.isEmpty(list.get(position).getCoupon().getMchid())) {
            holder.vTvCouponPrice.setText("-￥" + list.get(position).getCoupon().getSub());
            // The total shown is amount minus the coupon's sub, both parsed as decimals. For
            // example, "137.90" and "15.00" give "￥122.90".
            holder.vTvPrice.setText("￥" + new BigDecimal(list.get(position).getAmount()).subtract(new BigDecimal(list.get(position).getCoupon().getSub())));
            Log.e("TAG", " 有优惠券=" + list.get(position).getCoupon().getMchid());
            holder.vTvCouponPrice.setTextColor(context.getResources().getColor(R.color.clr_main));

        } else {
            Log.e("TAG", " 没有=");
            // coupon_count is parsed with Integer.parseInt, so a non-numeric value throws
            // NumberFormatException. For example, "0" gives the no-coupon text in grey 0xff787878,
            // while "3" gives the three-coupons text in 0xff4c4c4c.
            holder.vTvCouponPrice.setText(Integer.parseInt(list.get(position).getCoupon_count()) <= 0 ? "暂无可用优惠券" : "有" + list.get(position).getCoupon_count() + "张优惠券可用");
            holder.vTvCouponPrice.setTextColor(Integer.parseInt(list.get(position).getCoupon_count()) <= 0 ? 0xff787878 : 0xff4c4c4c);
            // Without a coupon the total is the plain amount. This also resets a recycled row that
            // showed a discounted total.
            holder.vTvPrice.setText("￥" + list.get(position).getAmount());
        }
    }

    @Override
    public int getItemCount() {
        Log.e("TAG", "商品列表数量=" + ListUtils.getSize(list));
        return ListUtils.getSize(list);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        /*购物车商户项*/
        private ScrollRecycView vScrvGoodsList;
        private TextView vTvShopName;
        private LinearLayout couponLayout;
        private TextView vTvSendPrice;
        private TextView vTvCouponPrice;
        private TextView vTvNumber;
        private TextView vTvPrice;
        private SubGoodsAdapter oCartGoodsAdapter;
        private EditText vRemarks;

        public ViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            vScrvGoodsList = (ScrollRecycView) itemView.findViewById(R.id.vScrv_goodslist);
            couponLayout = (LinearLayout) itemView.findViewById(R.id.coupon_layout);
            vTvShopName = (TextView) itemView.findViewById(R.id.vTv_cartShopName);
            vTvSendPrice = (TextView) itemView.findViewById(R.id.tv_sendPrice);
            vTvCouponPrice = (TextView) itemView.findViewById(R.id.tv_couponPrice);
            vTvNumber = (TextView) itemView.findViewById(R.id.tv_number);
            vTvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            vRemarks = (EditText) itemView.findViewById(R.id.remarks);
            // The nested adapter starts with no list and is filled on each bind.
            oCartGoodsAdapter = new SubGoodsAdapter(context, null);
            vScrvGoodsList.setLayoutManager(new LinearLayoutManager(context));
            vScrvGoodsList.addItemDecoration(new SpaceItemDecoration(2, false));
            vScrvGoodsList.setAdapter(oCartGoodsAdapter);

            // The coupon area hands its clicks to the listener passed to the constructor,
            // unchanged.
            couponLayout.setOnClickListener(listener);

            vTvShopName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = (int) view.getTag(R.id.tag_id);
                    Intent intent = new Intent(context, BusinessDeatilsAty.class);
                    // The merchant's mchid goes to the business details screen as the "mchid"
                    // extra.
                    intent.putExtra("mchid", list.get(pos).getMchid());
                    context.startActivity(intent);
                }
            });

            vRemarks.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // The tag is read on every edit, so after a rebind the text goes to the bean
                    // of the row's current position.
                    int pos = (int) vRemarks.getTag(R.id.tag_id);
                    list.get(pos).setRemarks(Commonly.getViewText(vRemarks));
                }
            });
        }
    }

    /**
     * Returns the held list itself, not a copy, so it includes the remarks typed into rows.
     */
    public List<CartMchBean> getList() {
        return list;
    }
}
