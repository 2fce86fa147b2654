/*
 * Shows a list of image paths as thumbnails in a RecyclerView and opens PhotoViewAty on tap.
 * onBindViewHolder loads each thumbnail from the DataSet image base URL plus the stored path, and
 * writes the row position onto the image view as a tag. The click listener is attached once per
 * holder and reads that tag back, then sends the whole path list and the index in a Bundle.
 * replaceData swaps the backing list and redraws all rows.
 */
package com.milatec.childrenmalluser.adapter.gm;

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

public class ImgAdap extends RecyclerView.Adapter<ImgAdap.ViewHolder> {

    private Context c;
    private List<String> listDatas;
    private LayoutInflater inflater;

    public ImgAdap(Context c, List<String> listDatas) {
        this.c = c;
        this.listDatas = listDatas;
        this.inflater = LayoutInflater.from(c);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.listitem_img, null));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position is kept on the view because the listener is created once per holder;
        // rebinding a reused holder overwrites it, so a tap always reports the row currently
        // shown.
        holder.vImgv.setTag(R.id.tag_id, position);

        // The address is the base from DataSet with the path appended, for example base + "a.jpg";
        // AppConfig.defaultPic is passed as the fallback image.
        ImageLoader.loadUrl2Image(c, DataSet.getInstance().getUrls().getImgUrl() + listDatas.get(position), holder.vImgv, AppConfig.defaultPic);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be created before data arrives.
        return listDatas != null ? listDatas.size() : 0;
    }

    /**
     * The new list replaces the old reference and every row is redrawn, since no finer change
     * information is kept.
     */
    public void replaceData(List<String> list) {
        this.setList(list);
        this.notifyDataSetChanged();
    }

    private void setList(List<String> list) {
        this.listDatas = list;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView vImgv;
        public ViewHolder(View itemView) {
            super(itemView);
            AutoUtils.auto(itemView);
            vImgv = (ImageView) itemView.findViewById(R.id.img);
            vImgv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = (int) view.getTag(R.id.tag_id);
                    Bundle bundle = new Bundle();
                    // The cast only succeeds when the list held by the adapter is an ArrayList;
                    // any other List type throws ClassCastException on tap.
                    bundle.putStringArrayList("data", (ArrayList<String>) listDatas);
                    // The viewer gets the start index as an int, for example row 2 becomes 2.
                    bundle.putInt("pos", pos);
                    Intent intent = new Intent(c, PhotoViewAty.class);
                    intent.putExtras(bundle);
                    c.startActivity(intent);
                }
            });
        }
    }
}
