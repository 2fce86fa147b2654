/*
 * Lists goods as rows with a cover image, name, discounted price and a struck-through original
 * price. Tapping a row's cart icon opens a GoodsSelectPopu for that goods item. ButterKnife fills
 * the row views through the generated binding class, except the cart icon, which is looked up
 * directly. onBindViewHolder writes each row's position onto the cart icon, so the listener set
 * once in the holder can find the GoodsBean again at click time. replaceData swaps in a new list
 * and redraws all rows.
 */
package com.milatec.childrenmalluser.adapter.gm;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.milatec.childrenmalluser.R;
import com.milatec.childrenmalluser.config.AppConfig;
import com.milatec.childrenmalluser.config.DataSet;
import com.milatec.childrenmalluser.modle.goods.GoodsBean;
import com.milatec.childrenmalluser.ui.popu.GoodsSelectPopu;
import com.milatec.frame.image.ImageLoader;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class MchShopAdap extends RecyclerView.Adapter<MchShopAdap.ViewHolder> {

    private Context c;
    private List<GoodsBean> listDatas;
    private LayoutInflater inflater;

    public MchShopAdap(Context c, List<GoodsBean> listDatas) {
        this.c = c;
        this.listDatas = listDatas;
        this.inflater = LayoutInflater.from(c);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false keeps the layout's own size
        // parameters and leaves attaching the row to RecyclerView.
        return new ViewHolder(inflater.inflate(R.layout.listitem_mchshop, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // The cover URL is the DataSet image base followed by the goods' cover path;
        // AppConfig.defaultPic is the fallback image.
        ImageLoader.loadUrl2Image(c,
                DataSet.getInstance().getUrls().getImgUrl()+listDatas.get(position).getCover(),
                holder.vImgvHeadImg,
                AppConfig.defaultPic);
        holder.vTvTitle.setText(listDatas.get(position).getName());
        // Prices get a ￥ prefix by string concatenation, for example a discount of 12.5 shows as
        // "￥12.5".
        holder.vTvPrice.setText("￥"+listDatas.get(position).getDiscount());
        // The original price shows only when getHid_amount is "true" in any letter case. Otherwise
        // the text is emptied so a reused holder does not keep an earlier row's price. A null
        // getHid_amount throws here.
        if(listDatas.get(position).getHid_amount().equalsIgnoreCase("true")) {
            holder.vTvOriginalPrice.setText("￥" + listDatas.get(position).getAmount());
        }else{
            holder.vTvOriginalPrice.setText("");
        }

        // The listener reads this tag to find the tapped goods item.
        holder.vImagvCart.setTag(R.id.tag_id, position);
    }

    @Override
    public int getItemCount() {
        return listDatas != null ? listDatas.size() : 0;
    }

    public void replaceData(List<GoodsBean> list) {
        this.setList(list);
        this.notifyDataSetChanged();
    }

    private void setList(List<GoodsBean> list) {
        this.listDatas = list;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.shop_imgv_headImg)
        ImageView vImgvHeadImg;
        private ImageView vImagvCart;
        @BindView(R.id.shop_tv_title)
        TextView vTvTitle;
        @BindView(R.id.shop_tv_price)
        TextView vTvPrice;
        @BindView(R.id.shop_tv_original_price)
        TextView vTvOriginalPrice;
        public ViewHolder(View itemView) {
            super(itemView);
            AutoUtils.auto(itemView);
            // bind must run before the paint changes below, because vTvOriginalPrice is null until
            // then.
            ButterKnife.bind(this,itemView);

            // The first call adds underline and the third clears it and adds strike-through,
            // because & binds tighter than |. The net effect is strike-through only, plus
            // anti-aliasing.
            vTvOriginalPrice.getPaint().setFlags(vTvOriginalPrice.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
            vTvOriginalPrice.getPaint().setAntiAlias(true);
            vTvOriginalPrice.getPaint().setFlags(vTvOriginalPrice.getPaint().getFlags() & ~Paint.UNDERLINE_TEXT_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);

            vImagvCart = (ImageView) itemView.findViewById(R.id.shop_imgv_cart);
            vImagvCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    int pos = (int) view.getTag(R.id.tag_id);
                    GoodsSelectPopu selectPopu = new GoodsSelectPopu(new GoodsSelectPopu.OnSendDataChangListent() {
                        @Override
                        public void onDataChange() {
                        }
                    }, "list");
                    // The popup receives the commodity id, the context and the tapped view. Its
                    // data-change callback above is empty, so the list is not refreshed after a
                    // selection.
                    selectPopu.show(listDatas.get(pos).getCommodityid(), c, view);

                }
            });
        }
    }
}
