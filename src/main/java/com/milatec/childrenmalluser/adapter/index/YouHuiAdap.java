/*
 * Lists discounted goods in a RecyclerView, binding each GoodsBean's cover, name and price, and
 * opens the goods detail screen on click. Images load through the Context, from the image base URL
 * followed by the cover path. As in the shop adapter, the bound position is kept in a view tag and
 * read back by the click listener. getRowLayout is the one hook for subclasses: it swaps the row
 * layout, while binding and clicks stay here.
 */
package com.milatec.childrenmalluser.adapter.index;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.milatec.childrenmalluser.R;
import com.milatec.childrenmalluser.config.AppConfig;
import com.milatec.childrenmalluser.config.DataSet;
import com.milatec.childrenmalluser.modle.goods.GoodsBean;
import com.milatec.childrenmalluser.ui.gm.shopdetail.ShopDetailsAty;
import com.milatec.frame.image.ImageLoader;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 首页优惠专区
 */
public class YouHuiAdap extends RecyclerView.Adapter<YouHuiAdap.ViewHolder> {

    /**
     * Used to inflate rows, to load images and to start the detail activity.
     */
    private Context c;
    private List<GoodsBean> listDatas;
    private LayoutInflater inflater;

    public YouHuiAdap(Context c, List<GoodsBean> listDatas) {
        this.c = c;
        this.listDatas = listDatas;
        inflater = LayoutInflater.from(c);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout comes from the overridable getRowLayout, so a subclass changes only how the
        // row looks.
        return new ViewHolder(inflater.inflate(getRowLayout(), parent, false));
    }

    /**
     * An overriding layout must contain yuhui_imgv_img, yuhui_tv_name and yuhui_tv_price.
     * Otherwise findViewById returns null and the setText calls in onBindViewHolder throw.
     */
    protected int getRowLayout() {
        return R.layout.listitem_yuhui;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.itemView.setTag(R.id.tag_id, position);
        // Unlike the shop adapter, the image is loaded through the Context and not through a
        // RequestManager.
        ImageLoader.loadUrl2Image(c, DataSet.getInstance().getUrls().getImgUrl() + listDatas.get(position).getCover(), holder.vImgvImg, AppConfig.defaultPic);
        holder.vTvName.setText(listDatas.get(position).getName());
        // The discount field is shown as the price; for example, discount "19.90" is displayed as
        // ￥19.90.
        holder.vTvPrice.setText("￥" + listDatas.get(position).getDiscount());
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return listDatas != null ? listDatas.size() : 0;
    }

    /**
     * Stores the reference without copying it and redraws every row. Passing null empties the
     * list.
     */
    public void replaceData(List<GoodsBean> list) {
        listDatas = list;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView vImgvImg;
        TextView vTvName;
        TextView vTvPrice;

        public ViewHolder(View itemView) {
            super(itemView);
            AutoUtils.auto(itemView);
            vImgvImg = (ImageView) itemView.findViewById(R.id.yuhui_imgv_img);
            vTvName = (TextView) itemView.findViewById(R.id.yuhui_tv_name);
            vTvPrice = (TextView) itemView.findViewById(R.id.yuhui_tv_price);
            // 跳转到商品详情页
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position comes from the tag set in onBindViewHolder, so it matches the
                    // row currently shown by this recycled holder.
                    int pos = (int) view.getTag(R.id.tag_id);
                    Intent intent = new Intent(c, ShopDetailsAty.class);
                    // The goods id reaches the detail screen under the key "commodityid".
                    intent.putExtra("commodityid", listDatas.get(pos).getCommodityid());
                    c.startActivity(intent);
                }
            });
        }
    }
}
