/*
 * Shows a list of Address.ListBean entries in a RecyclerView, one row per entry with name, mobile
 * number and address text. The ViewHolder constructor binds its three TextViews through
 * ButterKnife, and onBindViewHolder fills them from the entry at the row's position. replaceData
 * swaps the whole list and redraws every row.
 */
package com.milatec.childrenmalluser.adapter.gm.address;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.milatec.childrenmalluser.R;
import com.milatec.childrenmalluser.modle.mine.Address;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/*收获地址*/
public class SelectAdrMyAdap extends RecyclerView.Adapter<SelectAdrMyAdap.ViewHolder> {
    private Context context;
    private List<Address.ListBean> listDatas;
    private LayoutInflater inflater;

    public SelectAdrMyAdap(Context context, List<Address.ListBean> listDatas) {
        this.context = context;
        this.listDatas = listDatas;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout params, and passing false leaves attaching the row to the
        // RecyclerView.
        return new ViewHolder(inflater.inflate(R.layout.listitem_selectaddress, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.addressName.setText(listDatas.get(position).getName());
        holder.addressPhone.setText(listDatas.get(position).getMobile());
        // The address line is local_name followed directly by ress with no separator, so "X" and
        // "Y" give "XY".
        holder.addressAddress.setText(listDatas.get(position).getLocal_name() + listDatas.get(position).getRess());
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so onBindViewHolder is never reached with it.
        return listDatas != null ? listDatas.size() : 0;
    }

    /**
     * The list is kept by reference, not copied, and notifyDataSetChanged rebinds every visible
     * row rather than animating single changes.
     */
    public void replaceData(List<Address.ListBean> list) {
        setList(list);
        notifyDataSetChanged();
    }

    private void setList(List<Address.ListBean> list) {
        this.listDatas = list;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.address_name)
        TextView addressName;
        @BindView(R.id.address_phone)
        TextView addressPhone;
        @BindView(R.id.address_address)
        TextView addressAddress;

        public ViewHolder(View itemView) {
            super(itemView);
            AutoUtils.auto(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
