/*
 * Lists community posts. Each row shows the author's round avatar, name, title, content, replies
 * value and creation time from a PostListBean, plus a three-column grid of the post's photos. Each
 * holder creates one ImageAdap for its grid when it is built, and onBindViewHolder only swaps that
 * adapter's list, so recycled rows reuse the grid. replaceData replaces the outer list and redraws
 * every row, and getData returns the bean at a position.
 */
package com.milatec.childrenmalluser.adapter.community;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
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
import com.milatec.childrenmalluser.modle.communit.PostListBean;
import com.milatec.childrenmalluser.ui.custom.ScrollRecycView;
import com.milatec.frame.image.ImageLoader;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/** 
 * 帖子列表Adapter
 */
public class CommunityAdap extends RecyclerView.Adapter<CommunityAdap.ViewHolder> {
    
	private LayoutInflater inflater;
	private List<PostListBean> listDatas;
	private Context c;

	public CommunityAdap(Context c,List<PostListBean> listDatas) {
		this.c=c;
		this.listDatas=listDatas;
		inflater=LayoutInflater.from(c);
	}
	
	@Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {        
        return new ViewHolder(inflater.inflate(R.layout.listitem_community, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

		// The avatar address is the image base URL followed directly by the avatar path.
		ImageLoader.loadUrl2CircleImage(c,
				DataSet.getInstance().getUrls().getImgUrl() + listDatas.get(position).getAvatar(), holder.vImgvHead,AppConfig.defaultPic);
		holder.vTvName.setText(listDatas.get(position).getName());
		holder.vTvTitle.setText(listDatas.get(position).getTitle());
		holder.vTvContent.setText(listDatas.get(position).getContent());
		holder.vTvEvaluate.setText(listDatas.get(position).getReplys());
		holder.vTvTime.setText(listDatas.get(position).getCreate_time());
        // Each bind hands the post's photo list to the row's own grid adapter, so a recycled row
        // shows the new post's photos, not the previous ones.
        holder.vImageAdap.replaceData(listDatas.get(position).getPhotos());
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
    public void replaceData(List<PostListBean> list) {
        setList(list);
        notifyDataSetChanged();
    }
    
    private void setList(List<PostListBean> list) {
    	listDatas=list;
    }
    
    public PostListBean getData(int pos) {
    	// There is no index check, so pos must be valid for the list currently held.
    	return listDatas.get(pos);
    }
    
    public class ViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.imgv_Head)
		CircularImageView vImgvHead;
		@BindView(R.id.tv_name)
		TextView vTvName;
		@BindView(R.id.tv_evaluate)
		TextView vTvEvaluate;
		@BindView(R.id.tv_title)
		TextView vTvTitle;
		@BindView(R.id.tv_content)
		TextView vTvContent;
		@BindView(R.id.tv_time)
		TextView vTvTime;
		@BindView(R.id.recv_imgs)
		ScrollRecycView vRecvImgs;
		
        /**
         * This field has no annotation, so ButterKnife leaves it alone. The constructor creates
         * it.
         */
        private ImageAdap vImageAdap;
        
        public ViewHolder(View itemView) {
            super(itemView);
            AutoUtils.auto(itemView);
            ButterKnife.bind(this, itemView);
            // Created after ButterKnife.bind, because vRecvImgs is still null before binding. It
            // starts with null data and is filled on each bind.
            vImageAdap=new ImageAdap(c, null);
            vRecvImgs.setLayoutManager(new GridLayoutManager(c, 3));
            vRecvImgs.setAdapter(vImageAdap);
        }
    }
}
