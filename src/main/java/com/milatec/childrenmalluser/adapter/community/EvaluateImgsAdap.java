/*
 * Shows a list of image paths as pictures, each loaded from the image base URL followed by the
 * path. Each image view carries its position as a tag set at bind time. Tapping one opens
 * PhotoViewAty and passes that position under "pos" and the whole path list under "data".
 */
package com.milatec.childrenmalluser.adapter.community;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.milatec.childrenmalluser.R;
import com.milatec.childrenmalluser.config.AppConfig;
import com.milatec.childrenmalluser.config.DataSet;
import com.milatec.childrenmalluser.ui.gm.PhotoViewAty;
import com.milatec.frame.image.ImageLoader;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/** 
 * 照片Adapter
 */
public class EvaluateImgsAdap extends RecyclerView.Adapter<EvaluateImgsAdap.ViewHolder> {
    
	private LayoutInflater inflater;
	private List<String> listDatas;
	private Context c;

	public EvaluateImgsAdap(Context c,List<String> listDatas) {
		this.c=c;
		this.listDatas=listDatas;
		inflater=LayoutInflater.from(c);
	}
	
	@Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {        
        return new ViewHolder(inflater.inflate(R.layout.listitem_evaluateimgs, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The tag is refreshed on every bind because holders are recycled. The click handler reads
        // it back to learn which picture was tapped.
        holder.vImgsImg.setTag(R.id.tag_id, position);
		ImageLoader.loadUrl2Image(c,DataSet.getInstance().getUrls().getImgUrl() + listDatas.get(position), holder.vImgsImg,AppConfig.defaultPic);
    }
    
    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return listDatas != null ? listDatas.size() : 0;
    }
    
    /**
     * 替换List
     * @param list 数据List
     */
    public void replaceData(List<String> list) {
        setList(list);
        notifyDataSetChanged();
    }
    
    private void setList(List<String> list) {
    	listDatas=list;
    }
    
    public String getData(int pos) {
    	// There is no index check, so pos must be valid for the current list.
    	return listDatas.get(pos);
    }
    
    public class ViewHolder extends RecyclerView.ViewHolder {
        
		private ImageView vImgsImg;

        public ViewHolder(View itemView) {
            super(itemView);
            AutoUtils.auto(itemView);
            vImgsImg=(ImageView) itemView.findViewById(R.id.imgs_img);
            vImgsImg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int pos=(Integer) v.getTag(R.id.tag_id);
					Bundle bundle=new Bundle();
					bundle.putInt("pos", pos);
					// The cast requires the adapter's list to be an ArrayList, because
					// putStringArrayList takes only ArrayList<String>. The full list is sent, not
					// only the tapped path.
					bundle.putStringArrayList("data", (ArrayList<String>) listDatas);
					Intent intent=new Intent(c, PhotoViewAty.class);
					intent.putExtras(bundle);
					c.startActivity(intent);
				}
			});
        }
    }
}
