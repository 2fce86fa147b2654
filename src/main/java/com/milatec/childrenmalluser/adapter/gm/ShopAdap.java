/*
 * Lists goods together with their merchant. Each row shows the cover, name, prices, a self-support
 * badge and the sales count, plus the merchant's round icon, name and distance. ButterKnife binds
 * the views. Two click targets are wired once per holder, and both learn their row from position
 * tags written during binding. The cart icon opens GoodsSelectPopu for the goods item, and the
 * merchant strip opens BusinessDeatilsAty with the merchant id. Image URLs are the DataSet image
 * base plus a path from the GoodsBean, and replaceData swaps the list and redraws everything.
 */
package com.milatec.childrenmalluser.adapter.gm;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zero.android.common.view.shapeimageview.CircularImageView;

import com.milatec.childrenmalluser.R;
import com.milatec.childrenmalluser.config.AppConfig;
import com.milatec.childrenmalluser.config.DataSet;
import com.milatec.childrenmalluser.modle.goods.GoodsBean;
import com.milatec.childrenmalluser.ui.gm.businessdeatils.BusinessDeatilsAty;
import com.milatec.childrenmalluser.ui.popu.GoodsSelectPopu;
import com.milatec.frame.image.ImageLoader;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class ShopAdap extends RecyclerView.Adapter<ShopAdap.ViewHolder> {

    private Context c;
    private List<GoodsBean> listDatas;
    private LayoutInflater inflater;

    public ShopAdap(Context c, List<GoodsBean> listDatas) {
        this.c = c;
        this.listDatas = listDatas;
        this.inflater = LayoutInflater.from(c);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.listitem_shop, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // The merchant strip's listener reads this tag to find the row whose merchant to open.
        holder.mchLayout.setTag(R.id.tag_id, position);
        ImageLoader.loadUrl2Image(c,
                DataSet.getInstance().getUrls().getImgUrl()+listDatas.get(position).getCover(),
                holder.vImgvHeadImg,
                AppConfig.defaultPic);
        // The merchant icon is drawn as a circle, with the same base URL and fallback image as the
        // cover.
        ImageLoader.loadUrl2CircleImage(c,
                DataSet.getInstance().getUrls().getImgUrl()+listDatas.get(position).getMch_icon(),
                holder.vImgvMchHead,
                AppConfig.defaultPic);
        holder.vTvDistance.setText(listDatas.get(position).getDistance());
        holder.vTvMchTitle.setText(listDatas.get(position).getMch_name());
        holder.vTvTitle.setText(listDatas.get(position).getName());
        holder.vTvPrice.setText("￥"+listDatas.get(position).getDiscount());
        // The original price shows only when getHid_amount is "true" ignoring case; otherwise it
        // is emptied so a recycled row shows no stale price.
        if(listDatas.get(position).getHid_amount().equalsIgnoreCase("true")) {
            holder.vTvOriginalPrice.setText("￥" + listDatas.get(position).getAmount());
        }else{
            holder.vTvOriginalPrice.setText("");
        }
        // The badge uses GONE rather than INVISIBLE when hidden, so it takes no space. Both
        // branches set visibility, so a reused holder never keeps an earlier state.
        holder.vTvSelfSupport.setVisibility(listDatas.get(position).getIs_pro().equalsIgnoreCase("true") ? View.VISIBLE : View.GONE);
        // The text is the volume followed by a fixed suffix, for example a volume of 35 gives
        // "35人付款".
        holder.vTvNumber.setText(listDatas.get(position).getVolume()+"人付款");

        // The tag goes on vImagvCart, the field the cart listener is attached to. It holds the
        // same shop_imgv_cart view that ButterKnife puts in vImgvCart.
        holder.vImagvCart.setTag(R.id.tag_id, position);
    }

    @Override
    public int getItemCount() {
        return listDatas != null ? listDatas.size() : 0;
    }

    public void replaceData(List<GoodsBean> list) {
        this.setList(list);
        this.notifyDataSetChanged();
    }

    private void setList(List<GoodsBean> list) {
        this.listDatas = list;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.shop_imgv_headImg)
        ImageView vImgvHeadImg;
        @BindView(R.id.shop_imgv_cart)
        ImageView vImgvCart;
        /**
         * Assigned by findViewById in the constructor to the same view as vImgvCart;
         * onBindViewHolder and the cart listener use this field.
         */
        private ImageView vImagvCart;
        @BindView(R.id.shop_tv_title)
        TextView vTvTitle;
        @BindView(R.id.shop_tv_price)
        TextView vTvPrice;
        @BindView(R.id.shop_tv_original_price)
        TextView vTvOriginalPrice;
        @BindView(R.id.shop_tv_selfSupport)
        TextView vTvSelfSupport;
        @BindView(R.id.shop_tv_number)
        TextView vTvNumber;
        @BindView(R.id.shop_imgv_mchHead)
        CircularImageView vImgvMchHead;
        @BindView(R.id.shop_tv_mchTitle)
        TextView vTvMchTitle;
        @BindView(R.id.shop_tv_distance)
        TextView vTvDistance;
        @BindView(R.id.mch_layout)
        LinearLayout mchLayout;
        public ViewHolder(View itemView) {
            super(itemView);
            AutoUtils.auto(itemView);
            // bind must run before the paint changes below, because the bound fields are null
            // until then.
            ButterKnife.bind(this,itemView);

            // These three steps add underline, then clear it and add strike-through, since & binds
            // tighter than |. The net result is strike-through only, with anti-aliasing on.
            vTvOriginalPrice.getPaint().setFlags(vTvOriginalPrice.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
            vTvOriginalPrice.getPaint().setAntiAlias(true);
            vTvOriginalPrice.getPaint().setFlags(vTvOriginalPrice.getPaint().getFlags() & ~Paint.UNDERLINE_TEXT_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);


            vImagvCart = (ImageView) itemView.findViewById(R.id.shop_imgv_cart);
            vImagvCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    int pos = (int) view.getTag(R.id.tag_id);
                    GoodsSelectPopu selectPopu = new GoodsSelectPopu(new GoodsSelectPopu.OnSendDataChangListent() {
                        @Override
                        public void onDataChange() {
                        }
                    }, "list");
                    // The popup gets the tapped row's commodity id, the context and the icon view.
                    // Its callback is empty, so the list is not refreshed afterwards.
                    selectPopu.show(listDatas.get(pos).getCommodityid(), c, view);

                }
            });
            mchLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    int pos = (int) view.getTag(R.id.tag_id);
                    Intent intent = new Intent(c, BusinessDeatilsAty.class);
                    // The tapped row's merchant id is the only data passed, under the "mchid"
                    // extra.
                    intent.putExtra("mchid", listDatas.get(pos).getMchid());
                    c.startActivity(intent);

                }
            });

        }
    }
}
