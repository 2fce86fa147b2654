/*
 * Declares the product-detail presenter contract: load the details, add a favorite and remove a
 * favorite.
 */
package com.milatec.childrenmalluser.ui.gm.shopdetail;

import com.milatec.frame.ui.BasePresenter;

/**
 * Description ：商品详情p层
 */
public abstract class ShopDetailsPre<T> extends BasePresenter<T> {

    abstract void getShopDetailData();

    abstract void addShopCollect();

    abstract void cancelShopCollect();

}
