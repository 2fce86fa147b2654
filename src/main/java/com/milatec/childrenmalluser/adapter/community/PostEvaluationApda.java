/*
 * Binds the replies of a post into a RecyclerView, where each row shows the replier's avatar as a
 * circle, the name, the content, a floor label with the creation time, and a grid of attached
 * photos. Each holder owns its own EvaluateImgsAdap on a three-column grid. Every bind hands that
 * nested adapter the reply's photo list through replaceData.
 */
package com.milatec.childrenmalluser.adapter.community;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.zero.android.common.view.shapeimageview.CircularImageView;

import com.milatec.childrenmalluser.R;
import com.milatec.childrenmalluser.config.AppConfig;
import com.milatec.childrenmalluser.config.DataSet;
import com.milatec.childrenmalluser.modle.communit.ReplyListBean;
import com.milatec.childrenmalluser.ui.custom.ScrollRecycView;
import com.milatec.frame.image.ImageLoader;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * Description：评论
 */
public class PostEvaluationApda extends RecyclerView.Adapter<PostEvaluationApda.ViewHolder> {

    private Context c;
    private List<ReplyListBean> listDatas;
    private LayoutInflater inflater;

    public PostEvaluationApda(Context c, List<ReplyListBean> listDatas) {
        this.c = c;
        this.listDatas = listDatas;
        inflater = LayoutInflater.from(c);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.listitem_post_evaluation, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {


        // The avatar URL is the DataSet image host followed by the avatar path, with
        // AppConfig.defaultPic as the fallback image.
        ImageLoader.loadUrl2CircleImage(c, DataSet.getInstance().getUrls().getImgUrl() + listDatas.get(position).getAvatar(), holder.vImgvHead,
                AppConfig.defaultPic);

        holder.vTvName.setText(listDatas.get(position).getName());
        holder.vTvContent.setText(listDatas.get(position).getContent());
        // Builds the floor line; for example, floor 3 created at time T gives 第3楼, then two
        // spaces, then T.
        holder.vTvTime.setText("第" + listDatas.get(position).getFloor() + "楼" + "  " + listDatas.get(position).getCreate_time());

        // The nested photo list is replaced on every bind because holders are recycled across
        // replies; without this a row would keep another reply's photos.
        holder.oEvaluateImgsAdap.replaceData(listDatas.get(position).getPhotos());
    }


    @Override
    public int getItemCount() {
        return listDatas != null ? listDatas.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ScrollRecycView vScrvPostEvaluationImgs;
        private CircularImageView vImgvHead;
        private TextView vTvName;
        private TextView vTvTime;
        private TextView vTvContent;
        private EvaluateImgsAdap oEvaluateImgsAdap;

        public ViewHolder(View itemView) {
            super(itemView);
            AutoUtils.auto(itemView);
            vScrvPostEvaluationImgs = (ScrollRecycView) itemView.findViewById(R.id.vScrv_postEvaluateImgs);
            vTvName = (TextView) itemView.findViewById(R.id.tv_name);
            vTvTime = (TextView) itemView.findViewById(R.id.tv_time);
            vTvContent = (TextView) itemView.findViewById(R.id.tv_content);
            vImgvHead = (CircularImageView) itemView.findViewById(R.id.imgv_Head);


            // The photo adapter and grid manager are set up once per holder here, so a bind only
            // swaps data instead of rebuilding the grid.
            oEvaluateImgsAdap = new EvaluateImgsAdap(c, null);
            vScrvPostEvaluationImgs.setLayoutManager(new GridLayoutManager(c, 3));
            vScrvPostEvaluationImgs.setAdapter(oEvaluateImgsAdap);


        }
    }

    /**
     * 刷新数据
     *
     * @param list 对象列表
     */
    public void replaceData(List<ReplyListBean> list) {
        setList(list);
        // Redraws every row, so nested photo grids are refilled as well.
        notifyDataSetChanged();
    }

    private void setList(List<ReplyListBean> list) {
        listDatas = list;
    }

    public ReplyListBean getData(int pos) {
        return listDatas.get(pos);
    }

}
