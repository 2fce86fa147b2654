/*
 * Shows a post's image paths in a RecyclerView, each loaded from the DataSet image host plus its
 * path via ImageLoader with AppConfig.defaultPic as fallback. Tapping an image opens PhotoViewAty
 * with the tapped index and the whole list.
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

public class PostImgsApda extends RecyclerView.Adapter<PostImgsApda.ViewHolder> {

    private Context c;
    private List<String> listDatas;
    private LayoutInflater inflater;

    public PostImgsApda(Context c, List<String> listDatas) {
        this.c = c;
        this.listDatas = listDatas;
        inflater = LayoutInflater.from(c);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.listitem_ssimgs, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The tag carries the current position to the click listener, which is attached once when
        // the holder is made and so cannot capture a position.
        holder.imageView.setTag(R.id.tag_id, position);

        ImageLoader.loadUrl2Image(c, DataSet.getInstance().getUrls().getImgUrl() + listDatas.get(position), holder.imageView,
                AppConfig.defaultPic);
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is drawn until data is set.
        return listDatas != null ? listDatas.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ViewHolder(final View itemView) {
            super(itemView);
            AutoUtils.auto(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.img);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = (Integer) view.getTag(R.id.tag_id);
                    Bundle bundle = new Bundle();
                    bundle.putInt("pos", pos);
                    // The cast needs listDatas to be an ArrayList at click time; the viewer gets
                    // the list as "data" and the start index as "pos".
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
        // Keeps the given list itself, not a copy, then redraws all rows.
        setList(list);
        notifyDataSetChanged();
    }

    private void setList(List<String> list) {
        listDatas = list;
    }

    public String getData(int pos) {
        return listDatas.get(pos);
    }

}
