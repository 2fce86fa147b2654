/*
 * Presenter for one product's detail screen. Each action shows progress on the view and passes the
 * stored product id to ShopDetailsIntImpl, which reports back through this class's listener
 * callbacks. The loaded bean is cached so favorite changes can update it and getData can return
 * it.
 */
package com.milatec.childrenmalluser.ui.gm.shopdetail;

import com.milatec.childrenmalluser.modle.goods.GoodsDetailsBean;

/**
 * Description ：商品详情p层
 */
public class ShopDetailsPreImpl extends ShopDetailsPre<ShopDetailsView> implements ShopDetailsInt.OnRequestFinishedListener {

    private String commodityid;
    /**
     * Null until loadDataSuccess runs; onCollect dereferences it, so details must load before a
     * favorite change completes.
     */
    private GoodsDetailsBean data;
    private ShopDetailsIntImpl shopDetailsInt;

    public ShopDetailsPreImpl(String commodityid) {
        this.commodityid = commodityid;
        shopDetailsInt = new ShopDetailsIntImpl();
    }

    /**
     * 获取商品详情
     */
    @Override
    void getShopDetailData() {
        view.showProgress();
        shopDetailsInt.loadData(commodityid, this);
    }

    /**
     * 添加商品收藏
     */
    @Override
    void addShopCollect() {
        view.showProgress();
        shopDetailsInt.loadAddCollect(commodityid, this);
    }

    /**
     * 取消商品收藏
     */
    @Override
    void cancelShopCollect() {
        view.showProgress();
        shopDetailsInt.loadCancelCollect(commodityid, this);
    }

    // 加载成功
    @Override
    public void loadDataSuccess(GoodsDetailsBean data) {
        this.data = data;
        view.showData(this.data);
    }

    // 收藏/取消收藏成功
    @Override
    public void onCollect(boolean isAddCollect) {
        // Stored as the string "true" or "false", so the cached bean agrees with what the view
        // shows.
        data.setIscollect(String.valueOf(isAddCollect));
        view.upDateCollect(isAddCollect);
    }

    public GoodsDetailsBean getData() {
        return data;
    }
}
