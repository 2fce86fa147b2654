/*
 * Shows one row per item of an untyped list, but every row draws the same bundled banner drawable
 * through Glide with centre cropping, whatever the item holds. The list is only read for the row
 * count. As with the path thumbnails, onBindViewHolder writes each row's position onto its image
 * view as a tag, and the click listener set in the holder reads it back. It then opens
 * PhotoViewAty with a fixed five-entry string list and that index. replaceData swaps the list and
 * redraws all rows.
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

import com.bumptech.glide.Glide;
import com.milatec.childrenmalluser.R;
import com.milatec.childrenmalluser.ui.gm.PhotoViewAty;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class ImgMaxAdap extends RecyclerView.Adapter<ImgMaxAdap.ViewHolder> {

    private Context c;
    private List<Object> listDatas;
    private LayoutInflater inflater;

    public ImgMaxAdap(Context c, List<Object> listDatas) {
        this.c = c;
        this.listDatas = listDatas;
        this.inflater = LayoutInflater.from(c);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.listitem_imgmax, null));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.vImgv.setTag(R.id.tag_id, position);

        // The item at this position is not read; every row gets the same resource, centre-cropped
        // into the image view.
        Glide.with(c)
                .load(R.mipmap.home_img_banner)
                .centerCrop().into(holder.vImgv);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return listDatas != null ? listDatas.size() : 0;
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void replaceData(List<Object> list) {
        this.setList(list);
        this.notifyDataSetChanged();
    }

    private void setList(List<Object> list) {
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
                    // The list sent to the viewer is built fresh on each tap and does not come
                    // from listDatas; it holds five equal entries.
                    List<String> list = new ArrayList<String>();
                    list.add("2130903043");
                    list.add("2130903043");
                    list.add("2130903043");
                    list.add("2130903043");
                    list.add("2130903043");

                    Bundle bundle = new Bundle();
                    // The cast is valid because the list was created as an ArrayList just above.
                    bundle.putStringArrayList("data", (ArrayList<String>) list);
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
