/*
 * Shows user evaluations, one row per EvaluateBean. Each row shows a circular avatar, the user
 * name, a star rating parsed from the level string, the content, the time and a four-column photo
 * grid. ButterKnife.bind fills the annotated views through the generated
 * EvaluationAdap$ViewHolder_ViewBinding. The photo grid's adapter is created once per holder and
 * refilled on every bind. replaceData swaps the list and redraws all rows.
 */
package com.milatec.childrenmalluser.adapter.gm.shop;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zero.android.common.view.shapeimageview.CircularImageView;

import com.milatec.childrenmalluser.R;
import com.milatec.childrenmalluser.adapter.gm.ImgAdap;
import com.milatec.childrenmalluser.config.AppConfig;
import com.milatec.childrenmalluser.config.DataSet;
import com.milatec.childrenmalluser.modle.evaluate.EvaluateBean;
import com.milatec.childrenmalluser.ui.custom.ScrollRecycView;
import com.milatec.frame.image.ImageLoader;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 部分评价适配器
 */
public class EvaluationAdap extends RecyclerView.Adapter<EvaluationAdap.ViewHolder> {

    private LayoutInflater inflater;
    private Context c;
    /**
     * May be null, which getItemCount treats as an empty list.
     */
    private List<EvaluateBean> listDatas;

    public EvaluationAdap(Context c, List<EvaluateBean> listDatas) {
        super();
        this.c = c;
        this.listDatas = listDatas;
        inflater = LayoutInflater.from(c);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.listitem_evaluation, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder vh, int position) {
        // The full address joins two parts: the global image base from the DataSet singleton, then
        // the bean's avatar path. AppConfig.defaultPic is passed as the default picture.
        ImageLoader.loadUrl2CircleImage(c, DataSet.getInstance().getUrls().getImgUrl() + listDatas.get(position).getAvatar(),
                vh.vImgvHead, AppConfig.defaultPic);
        vh.vTvNume.setText(listDatas.get(position).getUsername());
        // The level arrives as a String. For example, "4" gives 4.0 stars. A non-numeric string
        // makes Float.parseFloat throw NumberFormatException, and null makes it throw
        // NullPointerException.
        vh.ratingBar.setRating(Float.parseFloat(listDatas.get(position).getLevel()));
        vh.vTvContent.setText(listDatas.get(position).getContent());
        vh.vTvTime.setText(listDatas.get(position).getValuate_time());
        // Holders are recycled with their grid adapter. Replacing its data on every bind keeps a
        // reused row from showing the previous item's photos.
        vh.imgAdap.replaceData(listDatas.get(position).getPhotos());
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return listDatas != null ? listDatas.size() : 0;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ratingBar)
        RatingBar ratingBar;
        @BindView(R.id.evaluation_imgv_head)
        CircularImageView vImgvHead;
        @BindView(R.id.evaluation_tv_nume)
        TextView vTvNume;
        @BindView(R.id.evaluation_tv_content)
        TextView vTvContent;
        @BindView(R.id.evaluation_tv_time)
        TextView vTvTime;

        private ScrollRecycView vRevView;
        private ImgAdap imgAdap;

        public ViewHolder(View itemView) {
            super(itemView);
            // Must run before onBindViewHolder reads the @BindView fields, which stay null until
            // then.
            ButterKnife.bind(this, itemView);
            AutoUtils.auto(itemView);
            
            vRevView = (ScrollRecycView) itemView.findViewById(R.id.evaluation_srcview_img);
            // Photos are laid out four per row.
            vRevView.setLayoutManager(new GridLayoutManager(c, 4));
            // Created with null data and filled per item in onBindViewHolder.
            imgAdap = new ImgAdap(c, null);
            vRevView.setAdapter(imgAdap);
        }
    }

    /**
     * 填充新数据
     */
    public void replaceData(List<EvaluateBean> list) {
        setList(list);
        // Redraws every row without diffing.
        notifyDataSetChanged();
    }

    private void setList(List<EvaluateBean> list) {
        listDatas = list;
    }
}
