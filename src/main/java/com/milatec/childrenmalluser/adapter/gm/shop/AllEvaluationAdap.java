/*
 * Shows a list of evaluation rows, one per EvaluateBean, where the row count follows the size of
 * the held list. Each row holds a nested three-column image grid. That grid gets its own
 * ImgMaxAdap once, when the holder is created, and is filled then with four empty-string entries.
 * replaceData swaps the held list and redraws every row.
 */
package com.milatec.childrenmalluser.adapter.gm.shop;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.milatec.childrenmalluser.R;
import com.milatec.childrenmalluser.adapter.gm.ImgMaxAdap;
import com.milatec.childrenmalluser.modle.evaluate.EvaluateBean;
import com.milatec.childrenmalluser.ui.custom.ScrollRecycView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部评价适配器
 */
public class AllEvaluationAdap extends RecyclerView.Adapter<AllEvaluationAdap.ViewHolder> {

    private LayoutInflater inflater;
    private Context c;
    /**
     * May be null; getItemCount then reports zero rows. It is replaced by reference through
     * replaceData, not copied.
     */
    private List<EvaluateBean> listDatas;

    public AllEvaluationAdap(Context c, List<EvaluateBean> listDatas) {
        super();
        this.c = c;
        this.listDatas = listDatas;
        inflater = LayoutInflater.from(c);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so its layout params apply, but attachToRoot is false because
        // RecyclerView attaches the row view itself.
        return new ViewHolder(inflater.inflate(R.layout.listitem_evaluation, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder vh, int position) {
    }

    @Override
    public int getItemCount() {
        return listDatas != null ? listDatas.size() : 0;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private ScrollRecycView vRevView;
        private ImgMaxAdap imgAdap;

        public ViewHolder(View itemView) {
            super(itemView);
            // Applies the autolayout library's screen-size scaling to the inflated row before its
            // child views are set up.
            AutoUtils.auto(itemView);

            vRevView = (ScrollRecycView) itemView.findViewById(R.id.evaluation_srcview_img);
            // The ViewHolder is an inner, non-static class so it can use the adapter's Context
            // here.
            vRevView.setLayoutManager(new GridLayoutManager(c, 3));
            // Starts with null data and is filled immediately below.
            imgAdap = new ImgMaxAdap(c, null);
            vRevView.setAdapter(imgAdap);
            List<Object> s = new ArrayList<Object>();
            s.add("");s.add("");s.add("");s.add("");
            // Four entries in a three-column grid give two rows: three cells, then one.
            imgAdap.replaceData(s);
        }
    }

    /**
     * 填充新数据
     */
    public void replaceData(List<EvaluateBean> list) {
        // notifyDataSetChanged redraws every row with no diffing, so partial-change animations are
        // lost.
        setList(list);
        notifyDataSetChanged();
    }

    private void setList(List<EvaluateBean> list) {
        listDatas = list;
    }
}
