/*
 * Shows ClassifyBean titles as rows of a RecyclerView, using the same listitem_businessclass
 * layout and lookup as BusinessClassifAdap. Each row's single TextView is located by id when the
 * holder is built and is refilled with getTitle() whenever the row is bound. replaceData installs
 * a new list and asks for a full redraw.
 */
package com.milatec.childrenmalluser.adapter.gm.business;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.milatec.childrenmalluser.R;
import com.milatec.childrenmalluser.modle.classify.ClassifyBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

//商圈侧面分类
public class BusinessClassifChiltAdap extends RecyclerView.Adapter<BusinessClassifChiltAdap.ViewHolder> {
    private Context context;
    private List<ClassifyBean> listDatas;
    private LayoutInflater inflater;

    public BusinessClassifChiltAdap(Context context, List<ClassifyBean> listDatas) {
        this.context = context;
        this.listDatas = listDatas;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are sized by the parent's layout params but are attached by the RecyclerView, not
        // by the inflater.
        return new ViewHolder(inflater.inflate(R.layout.listitem_businessclass, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.name.setText(listDatas.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        return listDatas != null ? listDatas.size() : 0;
    }

    public void replaceData(List<ClassifyBean> list) {
        setList(list);
        // The new list replaces the old one by reference, and a full data-set change makes every
        // visible row rebind.
        notifyDataSetChanged();
    }

    private void setList(List<ClassifyBean> list) {
        this.listDatas = list;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            AutoUtils.auto(itemView);
            ButterKnife.bind(this,itemView);
            // findViewById supplies name, since ButterKnife.bind has no annotated field to fill.
            name=itemView.findViewById(R.id.name);
        }
    }

}
