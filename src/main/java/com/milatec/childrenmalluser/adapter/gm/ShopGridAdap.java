/*
 * Creates one grid cell from listitem_shopgrid per item of an untyped list, but writes no data
 * into the cells. Every cell shows the layout exactly as inflated. The list only supplies the
 * count, with null counting as zero, and replaceData swaps it and redraws all cells.
 */
package com.milatec.childrenmalluser.adapter.gm;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.milatec.childrenmalluser.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class ShopGridAdap extends RecyclerView.Adapter<ShopGridAdap.ViewHolder> {

    private Context c;
    private List<Object> listDatas;
    private LayoutInflater inflater;

    public ShopGridAdap(Context c, List<Object> listDatas) {
        this.c = c;
        this.listDatas = listDatas;
        this.inflater = LayoutInflater.from(c);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false keeps the layout's size parameters
        // and leaves attaching the cell to RecyclerView.
        return new ViewHolder(inflater.inflate(R.layout.listitem_shopgrid, parent, false));
    }

    /**
     * No item is read and no view is changed here, so recycled cells look the same as new ones.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero cells.
        return listDatas != null ? listDatas.size() : 0;
    }

    public void replaceData(List<Object> list) {
        // Replaces the list reference and redraws every cell.
        this.setList(list);
        this.notifyDataSetChanged();
    }

    private void setList(List<Object> list) {
        this.listDatas = list;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView vImagvCart;
        public ViewHolder(View itemView) {
            super(itemView);
            // AutoUtils.auto adjusts the inflated cell's sizes before any binding runs.
            AutoUtils.auto(itemView);
            ButterKnife.bind(this,itemView);

        }
    }
}
