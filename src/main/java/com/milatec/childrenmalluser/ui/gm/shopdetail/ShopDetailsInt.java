/*
 * Contract for loading a commodity's details and adding or cancelling it as a collected item, with
 * results returned through OnRequestFinishedListener.
 */
package com.milatec.childrenmalluser.ui.gm.shopdetail;

import com.milatec.childrenmalluser.modle.goods.GoodsDetailsBean;

public interface ShopDetailsInt {

    interface OnRequestFinishedListener {
        void loadDataSuccess(GoodsDetailsBean data);

        /**
         * isCollect carries the collected state after the request completes.
         */
        void onCollect(boolean isCollect);
    }

    void loadData(String commodity_id, OnRequestFinishedListener ifListener);

    void loadAddCollect(String commodity_id, OnRequestFinishedListener ifListener);

    void loadCancelCollect(String commodity_id, OnRequestFinishedListener ifListener);

}
