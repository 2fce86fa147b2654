/*
 * Supplies a RecyclerView with rows inflated from listitem_yuhui, one row per element of an
 * untyped list. onBindViewHolder binds nothing, so each row shows the layout as inflated and the
 * list only sets the row count. replaceData swaps the list and redraws.
 */
package com.milatec.childrenmalluser.adapter.gm.business;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.milatec.childrenmalluser.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class BaseAdap extends RecyclerView.Adapter<BaseAdap.ViewHolder> {
    private Context context;
    private List<Object> listDatas;
    private LayoutInflater inflater;

    public BaseAdap(Context context, List<Object> listDatas) {
        this.context = context;
        this.listDatas = listDatas;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout params, and passing false leaves attaching the row to the
        // RecyclerView.
        return new ViewHolder(inflater.inflate(R.layout.listitem_yuhui, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return listDatas != null ? listDatas.size() : 0;
    }

    public void replaceData(List<Object> list) {
        setList(list);
        notifyDataSetChanged();
    }

    private void setList(List<Object> list) {
        this.listDatas = list;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
            AutoUtils.auto(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
