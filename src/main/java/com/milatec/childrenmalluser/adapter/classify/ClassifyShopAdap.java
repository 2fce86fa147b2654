/*
 * Lists categories as sections, each with a title and a nested three-column grid of its children
 * shown through ShapeItemAdap. Each holder creates its own ShapeItemAdap once, and
 * onBindViewHolder hands it the section's child list, so recycled rows just receive new children.
 * Tapping a grid cell reads the position that ShapeItemAdap stored as a tag and opens a shop list
 * screen for that child. The type given at construction picks the screen, and mchid is passed only
 * when type is "mch".
 */
package com.milatec.childrenmalluser.adapter.classify;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.milatec.childrenmalluser.R;
import com.milatec.childrenmalluser.modle.classify.ClassifyBean;
import com.milatec.childrenmalluser.ui.gm.shoplist.MchShopListAty;
import com.milatec.childrenmalluser.ui.gm.shoplist.ShopListAty;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/** 
 * 类型列表Adapter
 */
public class ClassifyShopAdap extends RecyclerView.Adapter<ClassifyShopAdap.ViewHolder> {
    
	private LayoutInflater inflater;
	private List<ClassifyBean> listDatas;
	private Context c;
	/**
	 * Checked case-insensitively against "mch" on every grid tap: "mch" opens MchShopListAty, and
	 * any other value opens ShopListAty.
	 */
	private String type;
	private String mchid;
	
	public ClassifyShopAdap(Context c, String type, List<ClassifyBean> listDatas,String mchid) {
		this.c=c;
		this.listDatas=listDatas;
		this.type=type;
		this.mchid=mchid;
		inflater=LayoutInflater.from(c);
	}
	
	@Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {        
        return new ViewHolder(inflater.inflate(R.layout.listitem_classifyshop, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
    	holder.vTvName.setText(listDatas.get(position).getTitle());
    	// Replacing the nested adapter's data, instead of building a new adapter, lets the grid
    	// set up in the holder's constructor be reused when the row is recycled.
    	holder.oShapeItemAdap.replaceData(listDatas.get(position).getChild());
    }
    
    @Override
    public int getItemCount() {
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
    	listDatas=list;
    }
    
    public ClassifyBean getList(int pos) {
    	// Negative positions are clamped to 0, so getList(-1) returns the first section. Positions
    	// past the end are not clamped and are rejected by the list's get.
    	if(pos<0)
    		pos=0;
    	return listDatas.get(pos);
    }
    
    public List<ClassifyBean> getLists(){
    	// Returns the live backing list, not a copy.
    	return listDatas;
    }
    
    public class ViewHolder extends RecyclerView.ViewHolder {
     
        private ShapeItemAdap oShapeItemAdap;
        private RecyclerView vRecView;
        private TextView vTvName;
        
        public ViewHolder(View itemView) {
            super(itemView);
            AutoUtils.auto(itemView);
            vRecView=(RecyclerView) itemView.findViewById(R.id.classify_swipe_shopitem);
            vTvName=(TextView) itemView.findViewById(R.id.classifyshop_tv_itemname);
            // Each section row gets its own three-column grid, built once per holder.
            vRecView.setLayoutManager(new GridLayoutManager(c, 3));
            // The nested adapter starts with no data. onBindViewHolder fills it later.
            oShapeItemAdap=new ShapeItemAdap(c, null, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The position comes from the tag ShapeItemAdap sets on the tapped name or
					// image, so it indexes the nested adapter's current child list, not this outer
					// section list.
					int pos=(Integer) v.getTag(R.id.tag_id);
					Intent intent;
					Log.e("TAG", " 启动list");
					if(type.equalsIgnoreCase("mch")){
						Log.e("TAG", " 启动list1");
						intent=new Intent(c, MchShopListAty.class);
						intent.putExtra("title", oShapeItemAdap.getList(pos).getTitle());
						intent.putExtra("mchid", mchid);
						intent.putExtra("cate_id", oShapeItemAdap.getList(pos).getCate_id());
						c.startActivity(intent);
					}else{
						Log.e("TAG", " 启动list0");
						intent=new Intent(c, ShopListAty.class);
						intent.putExtra("title", oShapeItemAdap.getList(pos).getTitle());
						intent.putExtra("cate_id", oShapeItemAdap.getList(pos).getCate_id());
						c.startActivity(intent);
					}
				}
			});
            vRecView.setAdapter(oShapeItemAdap);
        }
    }
}
