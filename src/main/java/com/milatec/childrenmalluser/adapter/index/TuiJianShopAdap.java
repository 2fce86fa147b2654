/*
 * Shows recommended shops in a RecyclerView, one row per entry with the shop icon and name. Icons
 * load through the caller's Glide RequestManager from the image base URL followed by the icon
 * path. Each bind stores the row position as a view tag, and the click listener, created once per
 * holder, reads that tag to open the shop detail screen with the row's mchid. replaceData swaps
 * the whole list and redraws.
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

import com.bumptech.glide.RequestManager;
import com.milatec.childrenmalluser.R;
import com.milatec.childrenmalluser.config.AppConfig;
import com.milatec.childrenmalluser.config.DataSet;
import com.milatec.childrenmalluser.modle.IndexBean;
import com.milatec.childrenmalluser.ui.gm.businessdeatils.BusinessDeatilsAty;
import com.milatec.frame.image.ImageLoader;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 首页推荐店铺
 */
public class TuiJianShopAdap extends RecyclerView.Adapter<TuiJianShopAdap.ViewHolder> {

    /**
     * Used both to inflate rows and to start the detail activity from a click.
     */
    private Context c;
    private List<IndexBean.Recommend> listDatas;
    private LayoutInflater inflater;
    /**
     * Image requests go through this RequestManager rather than through a Context.
     */
    private RequestManager glide;

    public TuiJianShopAdap(Context c, List<IndexBean.Recommend> listDatas, RequestManager glide) {
        this.c = c;
        this.listDatas = listDatas;
        this.glide = glide;
        inflater = LayoutInflater.from(c);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.listitem_tuijianshop, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The tag is rewritten on every bind, so a recycled holder reports the position it now
        // shows, and the click listener depends on this.
        holder.itemView.setTag(R.id.tag_id, position);
        // The icon path is appended to the image base URL with no separator added.
        // AppConfig.defaultPic is passed as the fallback picture.
        ImageLoader.loadUrl2Image(glide, DataSet.getInstance().getUrls().getImgUrl() + listDatas.get(position).getIcon(), holder.vImgvImg, AppConfig.defaultPic);
        holder.vTvName.setText(listDatas.get(position).getName());
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return listDatas != null ? listDatas.size() : 0;
    }

    /**
     * Stores the given reference as is, with no copy, and redraws every row. Passing null empties
     * the list.
     */
    public void replaceData(List<IndexBean.Recommend> list) {
        listDatas = list;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView vImgvImg;
        TextView vTvName;

        public ViewHolder(View itemView) {
            super(itemView);
            // Applies AutoLayout scaling to the row once, when the holder is created, before its
            // views are looked up.
            AutoUtils.auto(itemView);
            vImgvImg = (ImageView) itemView.findViewById(R.id.tuijianshop_imgv_img);
            vTvName = (TextView) itemView.findViewById(R.id.tuijianshop_tv_name);
            // 跳转到店铺详情页
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the position stored at bind time instead of capturing one, because
                    // this listener is set once per holder and outlives many binds.
                    int pos = (int) view.getTag(R.id.tag_id);
                    Intent intent = new Intent(c, BusinessDeatilsAty.class);
                    // The detail screen receives the shop id under the key "mchid".
                    intent.putExtra("mchid", listDatas.get(pos).getMchid());
                    c.startActivity(intent);
                }
            });
        }
    }
}
