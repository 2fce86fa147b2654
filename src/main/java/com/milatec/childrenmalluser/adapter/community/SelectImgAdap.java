/*
 * Shows picked images for a post in a RecyclerView, where each SelectImgBean is either of type
 * "1", drawn from a resource id with no close button, or a file drawn from its path with a close
 * button. Taps on any image go to the listener passed in, which reads the position from the
 * R.id.tag_id tag. Tapping a close button removes that entry from the shared list and redraws, so
 * the caller's list changes too.
 */
package com.milatec.childrenmalluser.adapter.community;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.zero.android.common.util.ListUtils;
import cn.zero.android.common.view.shapeimageview.RoundedImageView;

import com.milatec.childrenmalluser.R;
import com.milatec.childrenmalluser.config.AppConfig;
import com.milatec.childrenmalluser.modle.SelectImgBean;
import com.milatec.frame.image.ImageLoader;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.File;
import java.util.List;

public class SelectImgAdap extends RecyclerView.Adapter<SelectImgAdap.ViewHolder> {
    private Context c;
    private LayoutInflater inflater;
    private List<SelectImgBean> listDatas;
    private View.OnClickListener listener;

    public SelectImgAdap(Context c, List<SelectImgBean> listDatas, View.OnClickListener listener) {
        super();
        this.c = c;
        this.listDatas = listDatas;
        this.listener = listener;
        inflater = LayoutInflater.from(c);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.listitem_selectimg, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Both views carry the position so the outside listener and the close handler know which
        // entry was touched.
        holder.img.setTag(R.id.tag_id, position);
        holder.ivClose.setTag(R.id.tag_id, position);
        // Type "1" entries are drawn from a resource id; the type is compared by calling equals on
        // it, so every entry needs a non-null type.
        if (listDatas.get(position).getType().equals("1")) {
            ImageLoader.loadResId2Image(c, listDatas.get(position).getId(), holder.img, AppConfig.defaultPic);
            holder.ivClose.setVisibility(View.GONE);
            // A type "1" entry at index 9, the tenth slot, is hidden; at any other index it shows.
            if (position == 9) {
                holder.img.setVisibility(View.GONE);
            } else {
                holder.img.setVisibility(View.VISIBLE);
            }
        } else {

            // Visibility is set in both branches because a recycled holder may have had either
            // view hidden by an earlier bind.
            holder.img.setVisibility(View.VISIBLE);
            holder.ivClose.setVisibility(View.VISIBLE);
            ImageLoader.loadFile2Image(c, new File(listDatas.get(position).getPath()), holder.img, AppConfig.defaultPic);
        }
    }

    @Override
    public int getItemCount() {
        return listDatas != null ? listDatas.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView img;
        ImageView ivClose;

        public ViewHolder(View itemView) {
            super(itemView);
            AutoUtils.auto(itemView);
            img = (RoundedImageView) itemView.findViewById(R.id.img);
            ivClose = (ImageView) itemView.findViewById(R.id.iv_close);
            img.setOnClickListener(listener);

            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position comes from the tag set at bind time; after a removal every row
                    // is rebound, so the tags stay in step with the list.
                    int pos = (Integer) view.getTag(R.id.tag_id);
                    for (int i = 0; i < ListUtils.getSize(listDatas); i++) {
                        Log.e("TAG", " ViewHolder1=" + listDatas.get(i).getType() + " ViewHolder1=" + listDatas.get(i).getPath());
                    }
                    // remove(int) drops the entry at that index from the list held here, which is
                    // the same list the caller passed in.
                    listDatas.remove(pos);
                    for (int i = 0; i < ListUtils.getSize(listDatas); i++) {
                        Log.e("TAG", " ViewHolder=" + listDatas.get(i).getType() + " ViewHolder=" + listDatas.get(i).getPath());
                    }
                    // A full redraw rebinds every row and renumbers the tags of the entries after
                    // the removed one.
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * 刷新数据
     *
     * @param list 对象列表
     */
    public void replaceData(List<SelectImgBean> list) {
        setList(list);
        // Redraws all rows so each holder gets fresh position tags for the new list.
        notifyDataSetChanged();
    }

    private void setList(List<SelectImgBean> list) {
        listDatas = list;
    }

    public SelectImgBean getData(int pos) {
        return listDatas.get(pos);
    }
}
