/*
 * Shows a shopping cart grouped by merchant. Each outer row shows a shop name and hosts a nested
 * list of that shop's goods, fed through a CartGoodsAdapter that the row owns. The outer position
 * is passed down to the nested adapter so its click tags can name both the shop and the item. The
 * click listener passed in is shared by every nested adapter, and tapping a shop name opens the
 * merchant details screen with that shop's mchid.
 */
package com.milatec.childrenmalluser.adapter.cart;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.zero.android.common.util.ListUtils;

import com.milatec.childrenmalluser.R;
import com.milatec.childrenmalluser.modle.cart.CartMchBean;
import com.milatec.childrenmalluser.ui.custom.ScrollRecycView;
import com.milatec.childrenmalluser.ui.gm.businessdeatils.BusinessDeatilsAty;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class CartAdapter extends RecyclerView.Adapter<CartAdapter.ViewHolder> {

    private Context c;
    /**
     * Owned by this adapter: setList clears it and copies items in, so a caller's later edits to
     * its own list do not reach these rows.
     */
    private List<CartMchBean> list = new ArrayList<>();
    private View.OnClickListener listener;

    public CartAdapter(Context c,  View.OnClickListener listener) {
        this.c = c;
        this.listener = listener;
        notifyDataSetChanged();
    }

    /**
     * 替换数据
     */
    public void replaceData(List<CartMchBean> list) {
        setList(list);
        notifyDataSetChanged();
    }

    public void setList (List<CartMchBean> data){
        Log.e("TAG","SSSS="+ ListUtils.getSize(data));

        list.clear();
        // Expects a non-null list, since addAll rejects null.
        list.addAll(data);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(c).inflate(R.layout.listitem_cart, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The position goes into the tag instead of being captured, because the click handler is
        // set once per holder and the holder is reused for other positions.
        holder.vTvShopName.setTag(R.id.tag_id, position);
        holder.vTvShopName.setText(list.get(position).getMch_name());
        // The shop position is passed along too, and the goods adapter folds it into its click
        // tags.
        holder.oCartGoodsAdapter.replaceData(list.get(position).getList(),position);
    }

    @Override
    public int getItemCount() {
        return ListUtils.getSize(list);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ScrollRecycView vScrvGoodsList;
        private TextView vTvShopName;
        private CartGoodsAdapter oCartGoodsAdapter;

        public ViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            vScrvGoodsList = (ScrollRecycView) itemView.findViewById(R.id.vScrv_goodslist);
            vTvShopName = (TextView) itemView.findViewById(R.id.vTv_cartShopName);
            // The nested adapter starts with no list and receives its goods on each bind. The
            // outer listener is shared by every row.
            oCartGoodsAdapter = new CartGoodsAdapter(c, null, listener);
            vScrvGoodsList.setLayoutManager(new LinearLayoutManager(c));
            vScrvGoodsList.setAdapter(oCartGoodsAdapter);



            vTvShopName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the position saved at bind time. For example, tapping the name in the
                    // third row yields 2 and opens that merchant.
                    int pos = ( int ) view.getTag(R.id.tag_id);
                    Bundle bundle = new Bundle();
                    bundle.putString("mchid", list.get(pos).getMchid());
                    Intent intent = new Intent(c, BusinessDeatilsAty.class);
                    intent.putExtras(bundle);
                    c.startActivity(intent);

                }
            });
        }
    }


}
