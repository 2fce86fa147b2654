/*
 * Shows index-page sections. Each row holds four tappable images taken from the first four entries
 * of the section's params list. Every bind also loads the section's own slider image into one
 * ImageView that lives outside the list and is supplied by the caller. Each row image is tagged
 * with "position&&&index" when bound, and the shared click listener parses that tag to find the
 * entry and pass its link type and value to Jump.
 */
package com.milatec.childrenmalluser.adapter.index;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.milatec.childrenmalluser.R;
import com.milatec.childrenmalluser.config.AppConfig;
import com.milatec.childrenmalluser.config.DataSet;
import com.milatec.childrenmalluser.modle.IndexBean;
import com.milatec.childrenmalluser.util.Jump;
import com.milatec.frame.image.ImageLoader;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 板块识信息列表适配器
 */
public class SectionAdap extends RecyclerView.Adapter<SectionAdap.ViewHolder> {

    private LayoutInflater inflater;
    private Context c;
    private List<IndexBean.Section> listDatas;
    /**
     * Row images load through this caller-supplied Glide RequestManager. The shared section image
     * loads through the Context instead.
     */
    private RequestManager glide;
    /**
     * A single view outside the list, rewritten on every bind.
     */
    private ImageView imgvSection;

    public SectionAdap(Context c, List<IndexBean.Section> listDatas, ImageView imgvSection, RequestManager glide) {
        super();
        this.c = c;
        this.listDatas = listDatas;
        this.imgvSection = imgvSection;
        this.glide = glide;
        inflater = LayoutInflater.from(c);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.listitem_section, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder vh, int position) {
        // The tag is keyed by R.id.tag_id, leaving the plain view tag free. For example, position
        // 2 with the first image gives "2&&&0", which onClick splits back into 2 and 0. Tags are
        // rewritten on every bind, so recycled holders keep pointing at the right item.
        vh.sectionIgv1.setTag(R.id.tag_id,position+"&&&"+ "0");
        vh.sectionIgv2.setTag(R.id.tag_id,position+"&&&"+ "1");
        vh.sectionIgv3.setTag(R.id.tag_id,position+"&&&"+ "2");
        vh.sectionIgv4.setTag(R.id.tag_id,position+"&&&"+ "3");
        // Every bind overwrites the shared imgvSection, so it shows the slider of whichever row
        // was bound last.
        ImageLoader.loadUrl2Image(c, DataSet.getInstance().getUrls().getImgUrl() + listDatas.get(position).getSlider(), imgvSection, AppConfig.defaultPic);
        Log.e("TAG", " SS" + DataSet.getInstance().getUrls().getImgUrl() + listDatas.get(position).getSlider());
        // Reads entries 0 to 3 of the params list, so a section with fewer than four entries
        // throws IndexOutOfBoundsException here.
        ImageLoader.loadUrl2Image(glide, DataSet.getInstance().getUrls().getImgUrl() + listDatas.get(position).getParams().getList().get(0).getSlider(), vh.sectionIgv1, AppConfig.defaultPic, true);
        // The second image uses AppConfig.defaultPicChang as its default picture; the other three
        // use defaultPic.
        ImageLoader.loadUrl2Image(glide, DataSet.getInstance().getUrls().getImgUrl() + listDatas.get(position).getParams().getList().get(1).getSlider(), vh.sectionIgv2, AppConfig.defaultPicChang, true);
        ImageLoader.loadUrl2Image(glide, DataSet.getInstance().getUrls().getImgUrl() + listDatas.get(position).getParams().getList().get(2).getSlider(), vh.sectionIgv3, AppConfig.defaultPic, true);
        ImageLoader.loadUrl2Image(glide, DataSet.getInstance().getUrls().getImgUrl() + listDatas.get(position).getParams().getList().get(3).getSlider(), vh.sectionIgv4, AppConfig.defaultPic, true);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return listDatas != null ? listDatas.size() : 0;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.section_igv_1)
        ImageView sectionIgv1;
        @BindView(R.id.section_igv_2)
        ImageView sectionIgv2;
        @BindView(R.id.section_igv_3)
        ImageView sectionIgv3;
        @BindView(R.id.section_igv_4)
        ImageView sectionIgv4;

        public ViewHolder(View itemView) {
            super(itemView);
            AutoUtils.auto(itemView);
            // Must precede the setOnClickListener calls below, because the image fields are null
            // until bound.
            ButterKnife.bind(this, itemView);
            // Listeners are set once per holder. They find their item from the tag at click time,
            // so rebinding does not need to register them again.
            sectionIgv1.setOnClickListener(new onClikListent());
            sectionIgv2.setOnClickListener(new onClikListent());
            sectionIgv3.setOnClickListener(new onClikListent());
            sectionIgv4.setOnClickListener(new onClikListent());
        }
    }

    /**
     * 填充新数据
     */
    public void replaceData(List<IndexBean.Section> list) {
        setList(list);
        // Redraws all rows without diffing.
        notifyDataSetChanged();
    }

    private void setList(List<IndexBean.Section> list) {
        listDatas = list;
    }


    /**
     * An inner class, so it can read the adapter's Context and current listDatas when a click
     * happens.
     */
    public class onClikListent implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The tag was written in onBindViewHolder. For example, "3&&&1" yields pos 3 and
            // posNext 1.
            String data = (String) v.getTag(R.id.tag_id);
            int pos=Integer.parseInt(data.split("&&&")[0]);
            int posNext=Integer.parseInt(data.split("&&&")[1]);
            Log.e("TAG","点击了板块 ="+pos);
            // Hands the tapped entry's link type and link value to Jump, which decides where to
            // navigate.
            Jump.getIns().jump(c,listDatas.get(pos).getParams().getList().get(posNext).getLink_type(),listDatas.get(pos).getParams().getList().get(posNext).getLink_value());
        }
    }

}
