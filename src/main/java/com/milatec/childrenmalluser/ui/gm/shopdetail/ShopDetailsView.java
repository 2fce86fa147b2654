/*
 * Screen callbacks the detail presenter drives: render the loaded product and refresh its favorite
 * state.
 */
package com.milatec.childrenmalluser.ui.gm.shopdetail;

import com.milatec.childrenmalluser.modle.goods.GoodsDetailsBean;
import com.milatec.frame.ui.BaseView;

/**
 * Description ：商品详情v层
 */
public interface ShopDetailsView extends BaseView {

    void showData(GoodsDetailsBean info);

    void upDateCollect(boolean isAddCollect);

}
