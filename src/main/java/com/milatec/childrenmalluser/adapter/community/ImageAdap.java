/*
 * Shows a list of image paths in a RecyclerView, loading each from the DataSet image host plus its
 * path with ImageLoader. Tapping a picture opens PhotoViewAty with the tapped index and the whole
 * path list, so the viewer can start at that picture. replaceData swaps the list and redraws.
 */
package com.milatec.childrenmalluser.adapter.community;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.milatec.childrenmalluser.R;
import com.milatec.childrenmalluser.config.AppConfig;
import com.milatec.childrenmalluser.config.DataSet;
import com.milatec.childrenmalluser.ui.gm.PhotoViewAty;
import com.milatec.frame.image.ImageLoader;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class ImageAdap extends RecyclerView.Adapter<ImageAdap.ViewHolder> {

    private Context c;
    private List<String> listDatas;
    private LayoutInflater inflater;

    public ImageAdap(Context c, List<String> listDatas) {
        this.c = c;
        this.listDatas = listDatas;
        inflater = LayoutInflater.from(c);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.listitem_imgs, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The position goes in the tag because the click listener is made once per holder and must
        // read the current position at click time.
        holder.vImgsImg.setTag(R.id.tag_id, position);
        // Setting a background colour first stops a recycled holder from showing its previous
        // picture while the new one loads.
        holder.vImgsImg.setImageResource(R.color.clr_bg);

        ImageLoader.loadUrl2Image(c, DataSet.getInstance().getUrls().getImgUrl() + listDatas.get(position), holder.vImgsImg,
                AppConfig.defaultPic);
    }


    @Override
    public int getItemCount() {
        // A null list gives zero items, so the adapter can be built before data arrives.
        return listDatas != null ? listDatas.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView vImgsImg;

        public ViewHolder(View itemView) {
            super(itemView);
            AutoUtils.auto(itemView);
            vImgsImg = (ImageView) itemView.findViewById(R.id.imgs_img);
            // 点击事件
            vImgsImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = (Integer) view.getTag(R.id.tag_id);
                    Bundle bundle = new Bundle();
                    bundle.putInt("pos", pos);
                    // The cast needs listDatas to be an ArrayList; the viewer gets the full list
                    // under "data" and the start index under "pos".
                    bundle.putStringArrayList("data", (ArrayList) listDatas);
                    Intent intent = new Intent(c, PhotoViewAty.class);
                    intent.putExtras(bundle);
                    c.startActivity(intent);
                }
            });
        }
    }

    /**
     * 刷新数据
     *
     * @param list 对象列表
     */
    public void replaceData(List<String> list) {
        setList(list);
        // Redraws all rows because the whole list reference has changed.
        notifyDataSetChanged();
    }

    private void setList(List<String> list) {
        listDatas = list;
    }

    public String getData(int pos) {
        return listDatas.get(pos);
    }

}
