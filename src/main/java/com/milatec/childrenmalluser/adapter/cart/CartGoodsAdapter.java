/*
 * Lists the goods of one cart shop inside a CartAdapter row. Each bind fills a row from a
 * GoodsBean and switches between an invalid-item look and a normal one. In the normal look it
 * shows either quantity buttons or a plain count, depending on the global edit flag in AppConfig.
 * Select, add, minus and delete taps go to the listener supplied by the parent, tagged with shop
 * and item position in one string. Tapping the row body opens the goods detail screen.
 */
package com.milatec.childrenmalluser.adapter.cart;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zero.android.common.util.ListUtils;

import com.milatec.childrenmalluser.R;
import com.milatec.childrenmalluser.config.AppConfig;
import com.milatec.childrenmalluser.config.DataSet;
import com.milatec.childrenmalluser.modle.cart.GoodsBean;
import com.milatec.childrenmalluser.ui.gm.shopdetail.ShopDetailsAty;
import com.milatec.frame.image.ImageLoader;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class CartGoodsAdapter extends RecyclerView.Adapter<CartGoodsAdapter.ViewHolder> {
    private Context c;
    /**
     * Held by reference: the caller's list is shown as it is.
     */
    private List<GoodsBean> list;
    /**
     * Position of the owning shop row in the outer cart list, set by replaceData and built into
     * the click tags.
     */
    private int pos;

    private View.OnClickListener listener;

    public CartGoodsAdapter(Context c, List<GoodsBean> list, View.OnClickListener listener) {
        setList(list);
        this.listener = listener;
        this.c = c;
    }

    public void replaceData(List<GoodsBean> list,int pos) {
        // Set before the refresh so that rebound rows carry the new shop prefix.
        this.pos = pos ;
        setList(list);
        notifyDataSetChanged();
    }

    public void setList(List<GoodsBean> list) {
        this.list = list;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(c).inflate(R.layout.listitem_cart_goods, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Holds only the item position, for the local detail-screen handler below.
        holder.layout.setTag(R.id.tag_id, position);
        // The tag format is shop position, then "&&&", then item position. For example, shop 1 and
        // item 3 give "1&&&3", which the shared listener must split to find the goods.
        holder.vCartSelect.setTag(R.id.tag_id, pos + "&&&" + position);
        holder.vTvAdd.setTag(R.id.tag_id, pos + "&&&" + position);
        holder.vTvMinus.setTag(R.id.tag_id, pos + "&&&" + position);
        holder.vImageLoseDelect.setTag(R.id.tag_id, pos + "&&&" + position);
        // The image URL is the configured image base followed by the item's cover path.
        ImageLoader.loadUrl2Image(c, DataSet.getInstance().getUrls().getImgUrl() + list.get(position).getCover(), holder.vCartImage, AppConfig.defaultPic);
        holder.vCartName.setText(list.get(position).getName());
        holder.vCartSpec.setText("已选\"" + list.get(position).getAttr_name() + "\"");
        holder.vCartPrice.setText("￥" + list.get(position).getDiscount());
        holder.vTvNumber.setText(list.get(position).getNum());
        holder.vTvShowNum.setText("数量：×" + list.get(position).getNum());
        // The invalid flag is a string compared case-insensitively, so "TRUE" also counts. A null
        // flag would throw here.
        if (list.get(position).getInvalid().equalsIgnoreCase("true")) {       //失效
            holder.vTvLose.setVisibility(View.VISIBLE);
            // Invalid goods hide the select button and the price block and show the lose layout in
            // their place.
            holder.vCartSelect.setVisibility(View.GONE);
            holder.vlinearLoseLayout.setVisibility(View.VISIBLE);
            holder.vlinearPriceLayout.setVisibility(View.GONE);

        } else {    //没有失效

            holder.vTvLose.setVisibility(View.GONE);
            holder.vCartSelect.setVisibility(View.VISIBLE);
            holder.vlinearLoseLayout.setVisibility(View.GONE);
            holder.vlinearPriceLayout.setVisibility(View.VISIBLE);
            // Unlike the invalid flag, the checked state must equal "true" exactly to show the
            // selected icon.
            holder.vCartSelect.setImageResource(list.get(position).getChecked().equals("true") ?   R.drawable.btn_select_01 : (R.drawable.btn_select_normal_01));
            // Edit mode is a global flag, so rows change look only when they are rebound after the
            // flag flips.
            if (AppConfig.isEditState) {
                holder.vlinearNumber.setVisibility(View.VISIBLE);
                holder.vTvShowNum.setVisibility(View.GONE);
            } else {
                holder.vlinearNumber.setVisibility(View.GONE);
                holder.vTvShowNum.setVisibility(View.VISIBLE);

            }

        }

    }

    @Override
    public int getItemCount() {
        return ListUtils.getSize(list);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.linear_number_layout)
        LinearLayout vlinearNumber;
        @BindView(R.id.listitem_cart_select)
        AppCompatImageView vCartSelect;
        @BindView(R.id.listitem_cart_image)
        ImageView vCartImage;
        @BindView(R.id.listitem_cart_name)
        TextView vCartName;
        @BindView(R.id.listitem_cart_spec)
        TextView vCartSpec;
        @BindView(R.id.listitem_cart_price)
        TextView vCartPrice;
        @BindView(R.id.popu_tv_minus)
        TextView vTvMinus;
        @BindView(R.id.popu_tv_number)
        TextView vTvNumber;
        @BindView(R.id.popu_tv_add)
        TextView vTvAdd;
        @BindView(R.id.tv_num)
        TextView vTvShowNum;
        @BindView(R.id.tv_lose)
        TextView vTvLose;
        @BindView(R.id.vlinear_loseLayout)
        LinearLayout vlinearLoseLayout;
        @BindView(R.id.vlinear_PriceLayout)
        LinearLayout vlinearPriceLayout;
        @BindView(R.id.layout)
        LinearLayout layout;
        @BindView(R.id.vImage_loseDelect)
        ImageView vImageLoseDelect;


        public ViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);

            // Binding must happen before the listeners below are attached, because they use the
            // bound fields.
            ButterKnife.bind(this, itemView);

            // Listeners are attached once per holder. They still work for recycled rows because
            // each bind refreshes the tags they read.
            vCartSelect.setOnClickListener(listener);
            vTvAdd.setOnClickListener(listener);
            vTvMinus.setOnClickListener(listener);
            vImageLoseDelect.setOnClickListener(listener);
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This local shadows the shop position field; it is the item index within this
                    // shop.
                    int pos = (int) view.getTag(R.id.tag_id);
                    Bundle bundle = new Bundle();
                    bundle.putString("commodityid", list.get(pos).getCommodityid());
                    Intent intent = new Intent(c, ShopDetailsAty.class);
                    intent.putExtras(bundle);
                    c.startActivity(intent);
                }
            });
        }
    }
}
