/*
 * Lists community boards. Each row shows a round cover image, a name and a short description taken
 * from a PlateListBean. The holder's views are filled through @BindView annotations. replaceData
 * swaps the whole list reference and redraws every row, and getData returns the bean at a
 * position.
 */
package com.milatec.childrenmalluser.adapter.community;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zero.android.common.view.shapeimageview.CircularImageView;

import com.milatec.childrenmalluser.R;
import com.milatec.childrenmalluser.config.AppConfig;
import com.milatec.childrenmalluser.config.DataSet;
import com.milatec.childrenmalluser.modle.communit.PlateListBean;
import com.milatec.frame.image.ImageLoader;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class CircleListAdap extends RecyclerView.Adapter<CircleListAdap.ViewHolder> {

	private LayoutInflater inflater;
	private List<PlateListBean> listDatas;
	private Context c;

	public CircleListAdap(Context c, List<PlateListBean> listDatas) {
		this.c = c;
		this.listDatas = listDatas;
		inflater = LayoutInflater.from(c);
	}

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.listitem_circle, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
		// The image address is the configured image base joined directly to the cover path, with
		// no separator added, and it is loaded into the circular head view.
		ImageLoader.loadUrl2CircleImage(c, DataSet.getInstance().getUrls().getImgUrl() + listDatas.get(position).getCover(), holder.vImgvHead,AppConfig.defaultPic);
		holder.vTvTitle.setText(listDatas.get(position).getName());
		holder.vTvIntro.setText(listDatas.get(position).getProp());
    }
    
    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before the boards load.
        return listDatas != null ? listDatas.size() : 0;
    }
    
    public void replaceData(List<PlateListBean> list) {
        setList(list);
        notifyDataSetChanged();
    }
    
    private void setList(List<PlateListBean> list) {
    	listDatas=list;
    }
    
    public PlateListBean getData(int pos) {
    	// There is no index check, so pos must be a valid position in the list currently held.
    	return listDatas.get(pos);
    }
    
    public class ViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.imgv_head)
		CircularImageView vImgvHead;
		@BindView(R.id.tv_title)
		TextView vTvTitle;
		@BindView(R.id.tv_intro)
		TextView vTvIntro;
        
        public ViewHolder(View itemView) {
            super(itemView);
            AutoUtils.auto(itemView);
            // ButterKnife.bind fills the three @BindView fields from the row view. They stay null
            // until this call runs.
            ButterKnife.bind(this, itemView);
        }
    }

}
