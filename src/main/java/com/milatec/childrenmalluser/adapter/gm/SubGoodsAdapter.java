/*
 * Shows the goods of one merchant group as a RecyclerView list, one row per GoodsBean, and opens
 * the goods detail screen when a row is tapped. The adapter keeps the caller's list by reference.
 * replaceData swaps the list and redraws every row, while setList only swaps it. onBindViewHolder
 * fills each row with image, name, chosen spec, discount price, quantity and points, and stores
 * the row position as a tag on the clickable layout. The click listener, set once per ViewHolder,
 * reads that tag back to find the bean.
 */
package com.milatec.childrenmalluser.adapter.gm;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zero.android.common.util.ListUtils;

import com.milatec.childrenmalluser.R;
import com.milatec.childrenmalluser.config.AppConfig;
import com.milatec.childrenmalluser.config.DataSet;
import com.milatec.childrenmalluser.modle.cart.GoodsBean;
import com.milatec.childrenmalluser.ui.gm.shopdetail.ShopDetailsAty;
import com.milatec.frame.image.ImageLoader;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class SubGoodsAdapter extends RecyclerView.Adapter<SubGoodsAdapter.ViewHolder> {

    private List<GoodsBean> list;
    private Context context;

    public SubGoodsAdapter(Context context, List<GoodsBean> list) {
        setList(list);
        this.context = context;
    }

    public void replaceData(List<GoodsBean> list) {
        setList(list);
        notifyDataSetChanged();
    }

    /**
     * Only stores the reference and does not notify the RecyclerView.
     */
    public void setList(List<GoodsBean> list) {
        this.list = list;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.listitem_cart_goods_in, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The tag is rewritten on every bind, so a recycled row's click reaches the item it shows
        // now, not the one it first held.
        holder.layout.setTag(R.id.tag_id, position);
        // The image address is the configured image base URL with the cover path appended.
        // AppConfig.defaultPic is passed to the loader along with it.
        ImageLoader.loadUrl2Image(context, DataSet.getInstance().getUrls().getImgUrl() + list.get(position).getCover(), holder.vCartImage, AppConfig.defaultPic);
        holder.vCartName.setText(list.get(position).getName());
        holder.vCartSpec.setText("已选：" + list.get(position).getAttr_name());
        holder.vCartPrice.setText("￥" + list.get(position).getDiscount());
        holder.vTvNumber.setText("数量：" + list.get(position).getNum());
        holder.tv_number.setText("数量：×" + list.get(position).getNum());
        holder.vTvIntergral.setText("此件商品可获取" + list.get(position).getPoint() + "积分");
    }

    @Override
    public int getItemCount() {
        return ListUtils.getSize(list);
    }

    /**
     * Callback shape with two methods. One reports that an item's selection changed, and the other
     * reports a quantity edit with an add flag. Both pass the item as an Object.
     */
    interface CartItemListener {
        void onSelectedChange(Object object, boolean selected);

        void onEditNumber(Object object, boolean add);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        /*购物车项*/
        @BindView(R.id.listitem_cart_image)
        ImageView vCartImage;
        @BindView(R.id.listitem_cart_name)
        TextView vCartName;
        @BindView(R.id.listitem_cart_spec)
        TextView vCartSpec;
        @BindView(R.id.listitem_cart_price)
        TextView vCartPrice;
        @BindView(R.id.popu_tv_number)
        TextView vTvNumber;
        @BindView(R.id.tv_number)
        TextView tv_number;
        @BindView(R.id.vtv_intergral)
        TextView vTvIntergral;
        @BindView(R.id.layout)
        LinearLayout layout;

        public ViewHolder(View itemView) {
            super(itemView);
            // The row is scaled by AutoUtils before ButterKnife fills the annotated fields. The
            // click listener below needs layout bound, so it has to come after bind.
            AutoUtils.autoSize(itemView);
            ButterKnife.bind(this, itemView);

            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is unboxed from the tag set in onBindViewHolder. That item's
                    // commodity id goes to the detail screen as the "commodityid" extra.
                    int pos = (int) view.getTag(R.id.tag_id);
                    Intent intent = new Intent(context, ShopDetailsAty.class);
                    intent.putExtra("commodityid", list.get(pos).getCommodityid());
                    context.startActivity(intent);
                }
            });
        }
    }
}
