/*
 * Drives the cart screen: it asks CartInteractorImpl for the cart, keeps the latest CartBaen in
 * list, and turns taps into server requests. Responses come back through the
 * OnRequestFinishedListener callbacks this class implements. Each click path reads list by group
 * and item index, so a listing must have completed before clicks are handled. Each request shows
 * progress first and its callback removes it. The shared AppConfig.isEditState flag decides
 * whether the settle button deletes the checked items or submits an order.
 */
package com.milatec.childrenmalluser.ui.cart;

import android.util.Log;
import android.view.View;

import cn.zero.android.common.util.ListUtils;
import cn.zero.android.common.util.StringUtils;

import com.milatec.childrenmalluser.R;
import com.milatec.childrenmalluser.config.AppConfig;
import com.milatec.childrenmalluser.modle.cart.CartBaen;
import com.milatec.childrenmalluser.modle.cart.CartMchBean;
import com.milatec.childrenmalluser.modle.cart.GoodsBean;
import com.milatec.childrenmalluser.modle.order.SubBean;

import java.util.ArrayList;
import java.util.List;

public class CartPresenterImpl extends CartPresenter<CartView> implements CartInteractor.OnRequestFinishedListener {

    private CartInteractor interactor;
    /**
     * Latest cart from the server; null until the first onGetCartListFinished, and replaced by
     * every response that returns a cart.
     */
    public CartBaen list;

    public CartPresenterImpl() {
        interactor = new CartInteractorImpl();
    }

    @Override
    void onStateChange(boolean iscomplete) {
        if (iscomplete) {
            AppConfig.isEditState = true;
        }
        if (AppConfig.isEditState) {
            view.showStatus("编辑");
            view.showSettle("去结算");
        } else {
            view.showStatus("完成");
        }
        AppConfig.isEditState = !AppConfig.isEditState;
        // Redraws from the cached list, so the rows can reflect the new mode without a new
        // request.
        view.showCartList(list.getList());
        view.showData(list);
    }

    @Override
    void loadCartList(boolean isLoading) {
        // isLoading false allows a silent refresh with no progress indicator.
        if (isLoading) {
            view.showProgress();
        }
        interactor.getCartList(this);
    }

    @Override
    void changeSelected(Object model, boolean isSelect) {

    }

    @Override
    void editNumber(Object model, boolean isAdd) {

    }

    @Override
    void onClick(View v, int type) {
        Log.e("TAG", "点击了0 =" + type + " viewId=" + v.getId() + " viewId=2131690055");
        // type is the clicked view's id and selects the action; row views carry a tag
        // "group&&&item", e.g. "1&&&2" means item 2 of group 1 of list.
        switch (type) {
            case R.id.cart_settle:
                // While the flag is true the settle button deletes. Checked items whose invalid
                // value is "false" are joined as ids and sent in one request, e.g. ids 5 and 9
                // give "5,9".
                if (AppConfig.isEditState) {

                    StringBuffer stringBuffer = new StringBuffer();
                    for (int i = 0; i < ListUtils.getSize(list.getList()); i++) {
                        for (int n = 0; n < ListUtils.getSize(list.getList().get(i).getList()); n++) {
                            if (list.getList().get(i).getList().get(n).getChecked().equalsIgnoreCase("true")) {
                                if (list.getList().get(i).getList().get(n).getInvalid().equalsIgnoreCase("false")) {
                                    if (!StringUtils.isEmpty(stringBuffer.toString())) {
                                        stringBuffer.append(",");
                                    }
                                    stringBuffer.append(list.getList().get(i).getList().get(n).getCartid());
                                }

                            }

                        }
                    }
                    Log.e("TAG", " 删除的ids=" + stringBuffer.toString());
                    view.showProgress();
                    interactor.deleteCart(stringBuffer.toString(), this);
                } else {
                    // With the flag false the button confirms an order from the cart instead.
                    view.showProgress();
                    interactor.subOrder(this);
                }
                break;

            case R.id.cart_fbtn_tiaoxuan:
                view.jumpCart();
                break;

            case R.id.cart_all:


                onClickAllSelect();

                break;

            case R.id.listitem_cart_select:

                String str_pos[] = ((String) v.getTag(R.id.tag_id)).split("&&&");
                view.showProgress();
                // The request flips the item's current state: a checked value of "true" is sent to
                // pitchOff, any other value to pitchOn.
                if (list.getList().get(Integer.parseInt(str_pos[0])).getList().get(Integer.parseInt(str_pos[1])).getChecked().equalsIgnoreCase("true")) {
                    interactor.changCartSelect(list.getList().get(Integer.parseInt(str_pos[0])).getList().get(Integer.parseInt(str_pos[1])).getCartid(), false, this);
                } else {
                    interactor.changCartSelect(list.getList().get(Integer.parseInt(str_pos[0])).getList().get(Integer.parseInt(str_pos[1])).getCartid(), true, this);
                }
                break;


            case R.id.vImage_loseDelect:
                String str_pos1[] = ((String) v.getTag(R.id.tag_id)).split("&&&");
                view.showProgress();
                // Deletes just the one tapped item by its cart id.
                interactor.deleteCart(list.getList().get(Integer.parseInt(str_pos1[0])).getList().get(Integer.parseInt(str_pos1[1])).getCartid(), this);
                break;

            case R.id.popu_tv_minus:
                Log.e("TAG", "点击了1");
                String str_pos2[] = ((String) v.getTag(R.id.tag_id)).split("&&&");

                // getNum is parsed as an int, so a non-numeric count throws NumberFormatException.
                int numb2 = Integer.parseInt(list.getList().get(Integer.parseInt(str_pos2[0])).getList().get(Integer.parseInt(str_pos2[1])).getNum());
                if (numb2 == 1) {
                    // already at the minimum quantity, nothing to do
                } else if (numb2 < 1) {
                    // A count below 1 is reset to "1"; a count above 1 drops by one, e.g. 3 is
                    // sent as "2".
                    view.showProgress();
                    interactor.editCartNum("1", list.getList().get(Integer.parseInt(str_pos2[0])).getList().get(Integer.parseInt(str_pos2[1])).getCartid(), this);
                } else {
                    view.showProgress();
                    numb2 = numb2 - 1;
                    interactor.editCartNum(String.valueOf(numb2), list.getList().get(Integer.parseInt(str_pos2[0])).getList().get(Integer.parseInt(str_pos2[1])).getCartid(), this);
                }


                break;
            case R.id.popu_tv_add:
                Log.e("TAG", "点击了11");
                String str_pos3[] = ((String) v.getTag(R.id.tag_id)).split("&&&");

                int numb3 = Integer.parseInt(list.getList().get(Integer.parseInt(str_pos3[0])).getList().get(Integer.parseInt(str_pos3[1])).getNum());
                // Plus also resets a count below 1 to "1"; otherwise it sends one more, e.g. 3
                // becomes "4".
                if (numb3 < 1) {
                    view.showProgress();
                    interactor.editCartNum("1", list.getList().get(Integer.parseInt(str_pos3[0])).getList().get(Integer.parseInt(str_pos3[1])).getCartid(), this);
                } else {
                    view.showProgress();
                    numb3 = numb3 + 1;
                    interactor.editCartNum(String.valueOf(numb3), list.getList().get(Integer.parseInt(str_pos3[0])).getList().get(Integer.parseInt(str_pos3[1])).getCartid(), this);
                }


                break;


        }
    }


    @Override
    public void onGetCartListFinished(CartBaen data) {
        // Every response that returns a cart lands here, so list mirrors the last server reply
        // before the view redraws.
        list = data;
        view.showData(list);
        view.showCartList(list.getList());
        view.removeProgress();
        view.getCounts();
    }


    @Override
    public void onGetCartListError() {
        // A failed listing leaves list unchanged and switches to the empty view.
        view.setIsShowEmptyView(true);
        view.removeProgress();
    }

    @Override
    public void onEditCartNumFinished(String message) {
        view.showToast(message);
        view.removeProgress();
        view.getCounts();
    }

    @Override
    public void onDeleteCartFinished(String message) {
        // Runs before the refreshed cart arrives, since deleteCart reports the message first.
        view.showToast(message);
        view.removeProgress();
        view.getCounts();
    }

    @Override
    public void onSubOrderFinished(SubBean subBean, String message) {
        // Hands the confirmed order data to the view to open order submission.
        view.openSubOrder(subBean);
        view.removeProgress();
    }

    /**
     * Toggles select-all. allNumber counts items whose invalid value is "false"; cartids holds
     * those that are also checked, and noCartids holds every other item, including checked invalid
     * ones.
     */
    private void onClickAllSelect() {
        int allNumber = 0;
        List<String> cartids = new ArrayList<String>();
        List<String> noCartids = new ArrayList<String>();
        for (int i = 0; i < ListUtils.getSize(list.getList()); i++) {
            for (int n = 0; n < ListUtils.getSize(list.getList().get(i).getList()); n++) {
                if (list.getList().get(i).getList().get(n).getInvalid().equalsIgnoreCase("false")) {
                    allNumber++;
                }
                if ((list.getList().get(i).getList().get(n)).getChecked().equalsIgnoreCase("true")) {
                    if (list.getList().get(i).getList().get(n).getInvalid().equalsIgnoreCase("false")) {
                        cartids.add((list.getList().get(i).getList().get(n)).getCartid());
                    } else {
                        noCartids.add((list.getList().get(i).getList().get(n)).getCartid());
                    }
                } else {
                    noCartids.add((list.getList().get(i).getList().get(n)).getCartid());
                }

            }
        }
        view.showProgress();
        // If every valid item is checked, they are all cleared with one pitchOff; otherwise every
        // id in noCartids is sent to pitchOn. E.g. 3 valid items with 2 checked give 3 != 2, so
        // the unchecked one is selected.
        if (allNumber == cartids.size()) {
            StringBuffer strId = new StringBuffer();
            for (int n = 0; n < cartids.size(); n++) {
                if (!StringUtils.isEmpty(strId)) {
                    strId.append(",");
                }
                strId.append(cartids.get(n));
            }


            interactor.changCartSelect(strId.toString(), false, this);
        } else {
            StringBuffer _strId = new StringBuffer();
            for (int n = 0; n < noCartids.size(); n++) {
                if (!StringUtils.isEmpty(_strId)) {
                    _strId.append(",");
                }
                _strId.append(noCartids.get(n));
            }
            interactor.changCartSelect(_strId.toString(), true, this);
        }
    }

}
