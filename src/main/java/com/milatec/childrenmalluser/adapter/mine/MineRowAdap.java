/*
 * Holds the rows of the personal-center lists as two parallel lists: one image path and one text
 * per row. clear and add change both lists but do not notify the RecyclerView, so callers must
 * call notifyDataSetChanged after refilling. The row count follows texts. A null image hides the
 * picture; any other value is loaded from the image base URL through the given RequestManager.
 */
package com.milatec.childrenmalluser.adapter.mine;

import android.content.Context;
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
import com.milatec.frame.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心各列表的行：可选的图片（图片id，为null时不显示）和几行文字
 */
public class MineRowAdap extends RecyclerView.Adapter<MineRowAdap.ViewHolder> {
    private LayoutInflater inflater;
    private RequestManager glide;
    /**
     * imgs and texts stay the same length because add and clear always change both, and index i of
     * each list belongs to row i.
     */
    private List<String> imgs = new ArrayList<>();
    private List<String> texts = new ArrayList<>();

    public MineRowAdap(Context c, RequestManager glide) {
        inflater = LayoutInflater.from(c);
        this.glide = glide;
    }

    /**
     * Does not notify the RecyclerView; call notifyDataSetChanged once the rows are refilled.
     */
    public void clear() {
        imgs.clear();
        texts.clear();
    }

    /**
     * img may be null for a text-only row.
     */
    public void add(String img, String text) {
        imgs.add(img);
        texts.add(text);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.listitem_mine_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvText.setText(texts.get(position));
        // Visibility is set in both branches because holders are recycled. A holder that hid its
        // image must show it again when it is reused for a row that has one.
        if (imgs.get(position) == null) {
            holder.ivCover.setVisibility(View.GONE);
        } else {
            holder.ivCover.setVisibility(View.VISIBLE);
            ImageLoader.loadUrl2Image(glide, DataSet.getInstance().getUrls().getImgUrl() + imgs.get(position), holder.ivCover, AppConfig.defaultPic);
        }
    }

    @Override
    public int getItemCount() {
        // texts decides the count; imgs has the same length as long as rows are added only through
        // add.
        return texts.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivCover;
        TextView tvText;

        ViewHolder(View itemView) {
            super(itemView);
            ivCover = (ImageView) itemView.findViewById(R.id.iv_cover);
            tvText = (TextView) itemView.findViewById(R.id.tv_text);
        }
    }
}
