/*
 * Contract for the cart's server operations: loading the list, changing a quantity, toggling
 * selection, deleting and submitting an order. Each method takes a listener, whose callbacks cover
 * a loaded or failed cart list, a number string after an edit or delete, and a SubBean with a
 * message after order submission.
 */
package com.milatec.childrenmalluser.ui.cart;

import com.milatec.childrenmalluser.modle.cart.CartBaen;
import com.milatec.childrenmalluser.modle.order.SubBean;

public interface CartInteractor {
    interface OnRequestFinishedListener {
        void onGetCartListFinished(CartBaen data);

        void onGetCartListError();

        void onEditCartNumFinished(String num);

        void onDeleteCartFinished(String num);

        void onSubOrderFinished(SubBean bean, String msg);


    }

    void getCartList(CartInteractor.OnRequestFinishedListener onRequestFinishedListener);

    void editCartNum(String num, String cartid, OnRequestFinishedListener onRequestFinishedListener);

    void changCartSelect(String cartid, boolean isChecked, OnRequestFinishedListener onRequestFinishedListener);

    void deleteCart(String cartid, OnRequestFinishedListener onRequestFinishedListener);

    void subOrder(OnRequestFinishedListener onRequestFinishedListener);
}
