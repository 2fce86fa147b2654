package com.milatec.childrenmalluser.adapter.index;

import android.content.Context;

import com.milatec.childrenmalluser.R;
import com.milatec.childrenmalluser.modle.goods.GoodsBean;

import java.util.List;

/**
 * 首页新品专区: the rows of 优惠专区 in fixed-width cells for the horizontal list
 */
public class NewAdap extends YouHuiAdap {

    public NewAdap(Context c, List<GoodsBean> listDatas) {
        super(c, listDatas);
    }

    @Override
    protected int getRowLayout() {
        return R.layout.listitem_xinpin;
    }
}
