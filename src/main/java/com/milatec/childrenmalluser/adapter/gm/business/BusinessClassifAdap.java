/*
 * Lists ClassifyBean entries in a RecyclerView, each row showing only the entry's title in a
 * single TextView. Rows come from listitem_businessclass, and the holder finds its TextView with
 * findViewById. onBindViewHolder sets the title for the row's position, and replaceData swaps the
 * list and refreshes every row.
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

//分类
public class BusinessClassifAdap extends RecyclerView.Adapter<BusinessClassifAdap.ViewHolder> {
    private Context context;
    private List<ClassifyBean> listDatas;
    private LayoutInflater inflater;

    public BusinessClassifAdap(Context context, List<ClassifyBean> listDatas) {
        this.context = context;
        this.listDatas = listDatas;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.listitem_businessclass, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The list is read at bind time, so changes made to it elsewhere appear only after a
        // notify call.
        holder.name.setText(listDatas.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return listDatas != null ? listDatas.size() : 0;
    }

    public void replaceData(List<ClassifyBean> list) {
        setList(list);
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
            // name has no @BindView, so it is set by a direct id lookup after ButterKnife.bind,
            // which fills nothing for this holder.
            name=itemView.findViewById(R.id.name);
        }
    }
}
