/*
 * Shows child category cells, each with a title and a cover image. The image address is the
 * configured image base URL followed by the item's cover path. Clicks are not handled here: the
 * one listener passed in is attached to both the name and the image of every cell.
 * onBindViewHolder stores the cell's position under R.id.tag_id on both views, so the listener can
 * find the item that was hit through getList.
 */
package com.milatec.childrenmalluser.adapter.classify;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.milatec.childrenmalluser.R;
import com.milatec.childrenmalluser.config.AppConfig;
import com.milatec.childrenmalluser.config.DataSet;
import com.milatec.childrenmalluser.modle.classify.ClassifyBean;
import com.milatec.frame.image.ImageLoader;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/** 
 * 商品分类Adapter
 */
public class ShapeItemAdap extends RecyclerView.Adapter<ShapeItemAdap.ViewHolder> {
    
	private LayoutInflater inflater;
	private View.OnClickListener listener;
	private List<ClassifyBean> listDatas;
	private Context c;

	public ShapeItemAdap(Context c, List<ClassifyBean> listDatas, View.OnClickListener listener) {
		this.c = c;
		this.listDatas = listDatas;
		this.listener = listener;
		inflater = LayoutInflater.from(c);
	}

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.listitem_shape_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
    	// The tags are rewritten on each bind because holders are recycled. Without this, a click
    	// would report the position the view held before.
    	holder.vTvName.setTag(R.id.tag_id, position);
    	holder.vImgvImg.setTag(R.id.tag_id, position);
    	Log.e("TAG", " sssss="+DataSet.getInstance().getUrls().getImgUrl() + listDatas.get(position).getCover());
        holder.vTvName.setText(listDatas.get(position).getTitle());
		// The base and cover are joined with no separator. Example: base host/img/ and cover a.png
		// request host/img/a.png. AppConfig.defaultPic is passed along as the loader's default
		// picture.
		ImageLoader.loadUrl2Image(c, DataSet.getInstance().getUrls().getImgUrl() + listDatas.get(position).getCover(), holder.vImgvImg,AppConfig.defaultPic);
    }
    
    @Override
    public int getItemCount() {
        // A null list counts as empty, which matches the null data the nested grid starts with.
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
    
    public ClassifyBean getList(int pos) {
    	// There is no bounds check: pos must be valid for the list most recently given to
    	// replaceData or the constructor.
    	return listDatas.get(pos);
    }
    
    private void setList(List<ClassifyBean> list) {
    	listDatas=list;
    }
    
    public class ViewHolder extends RecyclerView.ViewHolder {
        
		private TextView vTvName;
		private ImageView vImgvImg;
		
        public ViewHolder(View itemView) {
            super(itemView);
            AutoUtils.auto(itemView);
            ButterKnife.bind(this, itemView);
            vTvName=(TextView) itemView.findViewById(R.id.shopitem_tv_name);
            vImgvImg=(ImageView) itemView.findViewById(R.id.shopitem_imgv_img);
            // The same listener instance serves every cell and depends on the position tag set in
            // onBindViewHolder.
            vTvName.setOnClickListener(listener);
            vImgvImg.setOnClickListener(listener);
        }
    }
}
