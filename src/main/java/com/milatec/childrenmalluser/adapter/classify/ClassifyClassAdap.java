/*
 * Shows a list of category titles and marks one row as selected. The selection is a single index,
 * selectPos, which starts at 0. setSelectPos stores a new index and redraws every row, and
 * onBindViewHolder compares each row's position with it to choose the marker visibility and the
 * background. replaceData swaps the whole backing list and also redraws everything.
 */
package com.milatec.childrenmalluser.adapter.classify;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.milatec.childrenmalluser.R;
import com.milatec.childrenmalluser.modle.classify.ClassifyBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/** 
 * 类型列表Adapter
 */
public class ClassifyClassAdap extends RecyclerView.Adapter<ClassifyClassAdap.ViewHolder> {
    
	private LayoutInflater inflater;
	private List<ClassifyBean> listDatas;
	private Context c;
	/** 被选中的Item标识*/
	private int selectPos=0;
	
	public ClassifyClassAdap(Context c,List<ClassifyBean> listDatas) {
		this.c=c;
		this.listDatas=listDatas;
		inflater=LayoutInflater.from(c);
	}
	
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {        
        return new ViewHolder(inflater.inflate(R.layout.listitem_cassifyclass, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
    	// Both branches restyle the row because holders are recycled: a view that was once
    	// selected must be reset to the plain look, or two rows could look highlighted. Example:
    	// with selectPos 2, row 2 shows the marker on white, while rows 0, 1 and 3 hide it on
    	// clr_bg.
    	if(selectPos == position) {
    		holder.vSelect.setVisibility(View.VISIBLE);
    		holder.vTvName.setBackgroundResource(R.color.white);
    	}else {
    		holder.vSelect.setVisibility(View.GONE);
    		holder.vTvName.setBackgroundResource(R.color.clr_bg);
    	}
    	holder.vTvName.setText(listDatas.get(position).getTitle());
    }
    
    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before any data arrives.
        return listDatas != null ? listDatas.size() : 0;
    }
    
    /**
     * 替换List
     * @param list 数据List
     */
    public void replaceData(List<ClassifyBean> list) {
        setList(list);
        notifyDataSetChanged();
    }
    
    private void setList(List<ClassifyBean> list) {
    	// Keeps the caller's list reference itself, so later changes to that list show up on the
    	// next redraw.
    	listDatas=list;
    }
    
    /**
     * 设置选中的 position 
     * @param pos
     */
    public void setSelectPos(int pos) {
    	// The index is not range-checked. A value outside the list matches no position, so no row
    	// is highlighted. The full redraw rebinds both the old and the new selected rows.
    	this.selectPos=pos;
    	notifyDataSetChanged();
    }
    
    public class ViewHolder extends RecyclerView.ViewHolder {
        
        private View vSelect;
		private TextView vTvName;

        public ViewHolder(View itemView) {
            super(itemView);
            AutoUtils.auto(itemView);
            vSelect=itemView.findViewById(R.id.classify_view_select);
            vTvName=(TextView) itemView.findViewById(R.id.classify_tv_name);
        }
    }
    
    
}
