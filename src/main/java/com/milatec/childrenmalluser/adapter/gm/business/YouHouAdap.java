/*
 * Lists CouponBean entries in a RecyclerView, each row with a text built from amount and sub and a
 * youhouGet button. One click listener from the caller is attached to every row's button when its
 * holder is built. Binding stores the row position as a tag on the button, so a listener can read
 * that tag and find the entry through getListDatas.
 */
package com.milatec.childrenmalluser.adapter.gm.business;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zero.android.common.view.FButton;

import com.milatec.childrenmalluser.R;
import com.milatec.childrenmalluser.modle.goods.CouponBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class YouHouAdap extends RecyclerView.Adapter<YouHouAdap.ViewHolder> {
    private Context context;
    private List<CouponBean> listDatas;
    private LayoutInflater inflater;

    /**
     * All rows share this listener, and ViewHolder reads it when a holder is built, so it must be
     * set before the first holder exists, which the constructor does.
     */
    private View.OnClickListener listener;
    public YouHouAdap(Context context, List<CouponBean> listDatas, View.OnClickListener listener) {
        this.context = context;
        this.listDatas = listDatas;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.listitem_youhouq, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Holders are reused across positions, so the tag is rewritten on every bind, and a stale
        // tag would point the click at another entry.
        holder.youhouGet.setTag(R.id.tag_id, position);
        // With amount 100 and sub 20 the text reads 满100减20.
        holder.youhouName.setText("满"+listDatas.get(position).getAmount()+"减"+listDatas.get(position).getSub());
    }

    @Override
    public int getItemCount() {
        return listDatas != null ? listDatas.size() : 0;
    }

    public void replaceData(List<CouponBean> list) {
        setList(list);
        notifyDataSetChanged();
    }

    private void setList(List<CouponBean> list) {
        this.listDatas = list;
    }

    public List<CouponBean> getListDatas() {
        return listDatas;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.youhou_name)
        TextView youhouName;
        @BindView(R.id.youhou_get)
        FButton youhouGet;


        public ViewHolder(View itemView) {
            super(itemView);
            AutoUtils.auto(itemView);
            ButterKnife.bind(this,itemView);
            youhouGet.setOnClickListener(listener);
        }
    }
}
