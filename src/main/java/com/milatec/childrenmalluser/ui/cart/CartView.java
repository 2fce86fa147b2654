/*
 * Screen-side contract the cart presenter drives: it renders the cart data and list, the status
 * and settle labels, progress, toasts and the empty view, and opens order submission from a
 * SubBean.
 */
package com.milatec.childrenmalluser.ui.cart;

import com.milatec.childrenmalluser.modle.cart.CartBaen;
import com.milatec.childrenmalluser.modle.cart.CartMchBean;
import com.milatec.childrenmalluser.modle.order.SubBean;
import com.milatec.frame.ui.BaseView;

import java.util.List;

public interface CartView extends BaseView {

    void showData(CartBaen data);

    void showCartList(List<CartMchBean> list);

    void showSettle(String settle);

    void showIsAllSelected(int selected);

    void jumpCart();

    void showStatus(String status);

    void openConfirmOrder(String totalNum, double totalPrice);

    void setIsShowEmptyView(boolean isShow);

    void getCounts();

    void openSubOrder(SubBean subBean);
}
