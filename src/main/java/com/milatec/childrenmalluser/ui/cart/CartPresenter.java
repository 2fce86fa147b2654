/*
 * Declares the cart actions a presenter must handle: edit-mode toggling, list loading, selection,
 * quantity changes and clicks, all as package-private abstract methods.
 */
package com.milatec.childrenmalluser.ui.cart;

import android.view.View;

import com.milatec.frame.ui.BasePresenter;

public abstract class CartPresenter<T> extends BasePresenter<T> {

    abstract void onStateChange(boolean isCompelte);

    abstract void loadCartList(boolean isLoading);

    abstract void changeSelected(Object model, boolean isSelected);

    /**
     * 请求修改商品的数量
     */
    abstract void editNumber(Object model, boolean isAdd);

    abstract void onClick(View view, int type);
}
