/*
 * Lays out plate entries in a ListView two per row, so each row shows the cover and name of
 * entries 2*row and 2*row+1, and the right cell is hidden when the count is odd. Covers load
 * through Glide from the DataSet image host followed by each entry's cover path. Clicks on either
 * image go to the single listener passed in, which reads the entry's list index from the view's
 * R.id.tag_id tag. replaceData swaps the list and redraws every row.
 */
package com.milatec.childrenmalluser.adapter.community;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zero.android.common.util.ListUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.milatec.childrenmalluser.R;
import com.milatec.childrenmalluser.config.AppConfig;
import com.milatec.childrenmalluser.config.DataSet;
import com.milatec.childrenmalluser.modle.communit.PlateListBean;

import java.util.List;

public class HoemPlateAdap extends BaseAdapter {
    private List<PlateListBean> listDatas;
    private Context c;
    private LayoutInflater inflater;
    private View.OnClickListener listener;

    public HoemPlateAdap(Context c, List<PlateListBean> listDatas, View.OnClickListener listener) {
        this.c = c;
        this.listDatas = listDatas;
        inflater = LayoutInflater.from(c);
        this.listener = listener;
    }

    @Override
    public int getCount() {

        // Row count is the entry count halved and rounded up, so 5 plates give 2 + 1 = 3 rows and
        // 4 plates give 2 rows; a null list gives 0 rows.
        return listDatas != null ?
                listDatas.size() % 2 == 0 ? listDatas.size() / 2 : listDatas.size() / 2 + 1 : 0;
    }

    @Override
    public Object getItem(int position) {
        return listDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Views are inflated and the listener attached only when no recycled row is offered; a
        // recycled row reuses the holder kept in its tag.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = inflater.inflate(R.layout.listitem_plate, viewGroup, false);
            viewHolder.vImageView = (ImageView) view.findViewById(R.id.vImgv_plate);
            viewHolder.vImageView1 = (ImageView) view.findViewById(R.id.vImgv_plate1);
            viewHolder.plateText = (TextView) view.findViewById(R.id.tv_plate_text);
            viewHolder.plateText1 = (TextView) view.findViewById(R.id.tv_plate_text1);
            viewHolder.vImageView.setOnClickListener(listener);
            viewHolder.vImageView1.setOnClickListener(listener);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Tags hold list indexes, not the row number, so the shared listener can find the plate;
        // row 1 tags its cells with 2 and 3.
        viewHolder.vImageView.setTag(R.id.tag_id, position * 2);
        viewHolder.vImageView1.setTag(R.id.tag_id, position * 2 + 1);
        Glide.with(c).load(DataSet.getInstance().getUrls().getImgUrl() + listDatas.get(position * 2).getCover()).asBitmap()
                .placeholder(AppConfig.defaultPicChang).error(AppConfig.defaultPicChang).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.vImageView);
        // The right cell exists only when index 2*row+1 is inside the list; with 5 plates, row 2
        // has left index 4 and right index 5, which is past the last index 4, so that cell is
        // hidden.
        if (position * 2 + 1 <= ListUtils.getSize(listDatas) - 1) {
            viewHolder.vImageView1.setVisibility(View.VISIBLE);
            Glide.with(c).load(DataSet.getInstance().getUrls().getImgUrl() + listDatas.get(position * 2 + 1).getCover()).asBitmap()
                    .placeholder(AppConfig.defaultPicChang).error(AppConfig.defaultPicChang).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.vImageView1);
            viewHolder.plateText1.setText(listDatas.get(position * 2 + 1).getName());
        } else {
            viewHolder.vImageView1.setVisibility(View.GONE);
            // Clearing the text matters because a recycled row may still show a name from an
            // earlier binding.
            viewHolder.plateText1.setText("");
        }
        viewHolder.plateText.setText(listDatas.get(position * 2).getName());
        return view;
    }

    public class ViewHolder {
        ImageView vImageView;
        ImageView vImageView1;
        TextView plateText;
        TextView plateText1;
    }

    /**
     * 刷新数据
     *
     * @param list 对象列表
     */
    public void replaceData(List<PlateListBean> list) {
        // Keeps the given list itself, not a copy, so later changes to it show on the next redraw.
        setList(list);
        notifyDataSetChanged();
    }

    private void setList(List<PlateListBean> list) {
        listDatas = list;
    }

    public PlateListBean getData(int pos) {
        return listDatas.get(pos);
    }
}
