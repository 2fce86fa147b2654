/*
 * Shows the search-history entries as a RecyclerView list, one row per HistoryBean with its name
 * in a single text view. The list may be null, which renders as empty, and replaceData swaps in a
 * new list and redraws every row.
 */
package com.milatec.childrenmalluser.ui.gm.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.milatec.childrenmalluser.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 历史搜索列表显示Adapter
 */

public class SearchAdap extends RecyclerView.Adapter<SearchAdap.ViewHolder> {

    private LayoutInflater inflater;
    private List<HistoryBean> listDatas;
    private Context context;

    public SearchAdap(Context context, List<HistoryBean> listDatas) {
        this.context = context;
        this.listDatas = listDatas;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.listitem_areaselect, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.vTvName.setText(listDatas.get(position).getName());
    }


    /**
     * 填充数据
     */
    public void replaceData(List<HistoryBean> list) {
        // Keeps the caller's list object itself, so later changes to it show only after another
        // notify call.
        listDatas = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, which lets the screen create the adapter with null before
        // any history has loaded.
        return listDatas != null ? listDatas.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_areaselect_name)
        TextView vTvName;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding once per holder in the constructor fills vTvName, so onBindViewHolder only
            // has to set text.
            ButterKnife.bind(this, itemView);
            AutoUtils.auto(itemView);
        }
    }
}
