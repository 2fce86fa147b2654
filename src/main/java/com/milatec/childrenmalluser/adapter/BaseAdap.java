/*
 * A RecyclerView adapter that inflates one fixed item layout for each entry of a list it holds by
 * reference. The item count follows that list. replaceData swaps in a new list and asks the view
 * to redraw every row.
 */
package com.milatec.childrenmalluser.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.milatec.childrenmalluser.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 基本的适配器
 */

public class BaseAdap extends RecyclerView.Adapter<BaseAdap.ViewHolder>{
    private Context c ;
    private LayoutInflater inflater;

    /**
     * 加载的数据
     */
    private List<Object> listDatas;

    public BaseAdap(Context c,List<Object> listDatas){
        this.c = c;
        this.listDatas = listDatas ;
        inflater = LayoutInflater.from(c);
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.listitem_yuhui,parent,false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be built before any data exists.
        return listDatas != null ? listDatas.size() :0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        public ViewHolder(View itemView) {
            super(itemView);
            // Scales the row for the screen first, then binds any annotated views of this holder.
            AutoUtils.auto(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Because only the reference is stored, later changes the caller makes to this list appear on
     * the next refresh.
     */
    public void replaceData(List<Object> list) {
        setList(list);
        notifyDataSetChanged();
    }

    private void setList(List<Object> list) {
        this.listDatas = list ;
    }


}
