/*
 * Shows the images picked for a reply post in a RecyclerView, one row per SelectImgBean. An entry
 * of type "1" is drawn from a resource id with its close button hidden; any other type is loaded
 * from its file path with a close button. Tapping a close button removes that entry from the list
 * the caller passed in and redraws every row. Image taps go to the caller's listener, which can
 * read the row position from the R.id.tag_id tag set in onBindViewHolder.
 */
package com.milatec.childrenmalluser.ui.community;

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

public class ReplyPostImgsApda extends RecyclerView.Adapter<ReplyPostImgsApda.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Stored by reference, so a removal made by the close button also changes the caller's list;
     * getItemCount treats null as zero rows.
     */
    private List<SelectImgBean> listDatas;
    /**
     * Attached to every image view; it gets the tapped view, whose R.id.tag_id tag holds the bound
     * position.
     */
    private View.OnClickListener listener;

    public ReplyPostImgsApda(Context context, List<SelectImgBean> listDatas, View.OnClickListener listener) {
        this.context = context;
        this.listDatas = listDatas;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.listitem_selectimg175, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Position is kept as a tag because holders are recycled, so the click handlers read the
        // current position at click time.
        holder.img.setTag(R.id.tag_id, position);
        holder.ivClose.setTag(R.id.tag_id, position);
        // Type "1" entries load by getId as a resource; every other type loads the file at
        // getPath.
        if (listDatas.get(position).getType().equals("1")) {
            ImageLoader.loadResId2Image(context, listDatas.get(position).getId(), holder.img, AppConfig.defaultPic);
            holder.ivClose.setVisibility(View.GONE);
            // A type "1" entry at position 10 is hidden; the else branch makes the image visible
            // again because a recycled holder may have been hidden before.
            if (position == 10) {
                holder.img.setVisibility(View.GONE);
            } else {
                holder.img.setVisibility(View.VISIBLE);
            }
        } else {
            // Both views are shown again because this holder may last have displayed a type "1"
            // row that hid them.
            holder.img.setVisibility(View.VISIBLE);
            holder.ivClose.setVisibility(View.VISIBLE);
            ImageLoader.loadFile2Image(context, new File(listDatas.get(position).getPath()), holder.img, AppConfig.defaultPic);
        }
    }

    @Override
    public int getItemCount() {
        return listDatas != null ? listDatas.size() : 0;
    }

    /**
     * Swaps in the new list reference and redraws all rows.
     */
    public void replaceData(List<SelectImgBean> list) {
        setList(list);
        this.notifyDataSetChanged();
    }

    private void setList(List<SelectImgBean> list) {
        listDatas = list;
    }

    public SelectImgBean getData(int pos) {
        return listDatas.get(pos);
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
                public void onClick(View v) {
                    // For example, removing position 1 of 3 entries shifts the old position 2 to
                    // 1, and notifyDataSetChanged rebinds it so its tag becomes 1.
                    int pos = (int) v.getTag(R.id.tag_id);
                    for (int i = 0; i < ListUtils.getSize(listDatas); i++) {
                        Log.e("TAG", " ViewHolder1=" + listDatas.get(i).getType() + " ViewHolder1=" + listDatas.get(i).getPath());
                    }
                    listDatas.remove(pos);

                    for (int i = 0; i < ListUtils.getSize(listDatas); i++) {
                        Log.e("TAG", " ViewHolder=" + listDatas.get(i).getType() + " ViewHolder=" + listDatas.get(i).getPath());
                    }
                    notifyDataSetChanged();
                }
            });
        }
    }


}
