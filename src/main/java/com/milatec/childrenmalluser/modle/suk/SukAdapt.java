/*
 * RecyclerView adapter that shows one row per attribute: the attribute name plus a TagFlowLayout
 * holding one tag for each of its values. Each tag's look follows that value's disabled and
 * checked strings. A tap only reports the row position and the tag index to the OnTagSelect
 * callback and never changes the data itself. The caller is expected to update the beans and call
 * replaceData, which redraws every row.
 */
package com.milatec.childrenmalluser.modle.suk;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.zero.android.common.view.flowlayout.FlowLayout;
import cn.zero.android.common.view.flowlayout.TagAdapter;
import cn.zero.android.common.view.flowlayout.TagFlowLayout;

import com.milatec.childrenmalluser.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Tag：的适配器
 */

public class SukAdapt extends RecyclerView.Adapter<SukAdapt.ViewHolder> {

    private Context context;

    /**
     * pos is the adapter position of the attribute row, and posTag is the index of the tapped
     * value within that row's attr_val list.
     */
    public interface OnTagSelect
    {
        void OnClick(int pos, int posTag);
    }

    private OnTagSelect onTagSelect;
    private List<SukBean.AttrBean> listDatas;
    private LayoutInflater inflater;

    /**
     * listDatas may be null, and getItemCount then reports zero rows; the list is kept by
     * reference, not copied.
     */
    public SukAdapt(Context context, List<SukBean.AttrBean> listDatas, OnTagSelect onTagSelect) {
        this.context = context;
        this.listDatas = listDatas;
        this.onTagSelect = onTagSelect;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.listitem_suk, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position)
    {
        // The tap listener is created once per holder, so the row it reports is read from pos at
        // tap time; holders are reused for other rows as the list scrolls.
        holder.pos = position;
        holder.vTvName.setText(listDatas.get(position).getName());
        // The TagAdapter was built over this holder-owned list, so refilling the same list in
        // place and calling notifyDataChanged redraws the tags without creating a new adapter.
        holder.attr_val.clear();
        holder.attr_val.addAll(listDatas.get(position).getAttr_val());
        holder.oAttrValAdap.notifyDataChanged();
    }

    @Override
    public int getItemCount()
    {
        return listDatas != null ? listDatas.size() : 0;
    }


    /**
     * Swaps the list reference and refreshes every row, which also rebuilds every row's tags.
     */
    public void replaceData(List<SukBean.AttrBean> list)
    {
        setList(list);
        notifyDataSetChanged();
    }

    private void setList(List<SukBean.AttrBean> list)
    {
        this.listDatas = list;
    }


    public class ViewHolder extends RecyclerView.ViewHolder
    {
        private TextView vTvName;
        private TagFlowLayout tagf;
        private TagAdapter<SukBean.AttrBean.AttrValBean> oAttrValAdap;

        private List<SukBean.AttrBean.AttrValBean> attr_val = new ArrayList<>();
        private int pos;

        public ViewHolder(View itemView)
        {
            super(itemView);
            AutoUtils.auto(itemView);
            vTvName = (TextView) itemView.findViewById(R.id.popu_name);
            tagf = (TagFlowLayout) itemView.findViewById(R.id.popu_tagf_color);
            tagf.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // Sends the row bound when the tap happens together with the tag index given
                    // by the layout.
                    onTagSelect.OnClick(pos, position);
                    return true;
                }
            });
            oAttrValAdap = new TagAdapter<SukBean.AttrBean.AttrValBean>(attr_val)
            {
                @Override
                public View getView(FlowLayout parent, int position, SukBean.AttrBean.AttrValBean onebean)
                {
                    // A fresh TextView is inflated for each value every time the tags are built.
                    TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.listitem_tagflows, tagf, false);
                    AutoUtils.auto(tv);
                    // Disabled outranks checked: a disabled value always gets the grey style,
                    // whatever its checked string says. Both checks ignore case, so "TRUE" counts
                    // as true and any other text counts as false.
                    if (onebean.getDisabled().equalsIgnoreCase("true")){
                        tv.setTextColor(context.getResources().getColor(R.color.cb2));
                        tv.setBackgroundResource(R.drawable.normal_bg_nom);
                    }else {
                        if (onebean.getChecked().equalsIgnoreCase("true")){
                            //被选中
                            tv.setBackgroundResource(R.drawable.normal_bg_1);
                            tv.setTextColor(context.getResources().getColor(R.color.clr_main));
                        }else {
                            //没选中没禁用
                            tv.setBackgroundResource(R.drawable.normal_bg);
                            tv.setTextColor(context.getResources().getColor(R.color.c58));
                        }
                    }
                    tv.setText(onebean.getValue());
                    return tv;
                }
            };
            tagf.setAdapter(oAttrValAdap);
        }
    }

    /**
     * 获取数据
     */
    public Object getData(int pos) {
        // Returns the bean as Object, so callers must cast it to SukBean.AttrBean.
        return listDatas.get(pos);
    }
}
