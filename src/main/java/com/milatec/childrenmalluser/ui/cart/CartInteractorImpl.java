/*
 * Sends the cart's network requests and reports each result to the listener passed in. Every
 * request carries the user id and token from GetUser. Listing and quantity edits go out with
 * getApi, while removal, selection changes and order confirmation use postApi. Responses holding a
 * CartBaen are handed to onGetCartListFinished, so the caller can redraw from the server's latest
 * cart. The edit and delete paths also pass back the response message.
 */
package com.milatec.childrenmalluser.ui.cart;

import android.util.Log;

import com.lzy.okgo.model.HttpParams;
import com.milatec.childrenmalluser.modle.cart.CartBaen;
import com.milatec.childrenmalluser.modle.order.SubBean;
import com.milatec.childrenmalluser.util.GetUser;
import com.milatec.childrenmalluser.util.MyApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;

import okhttp3.Call;
import okhttp3.Response;

public class CartInteractorImpl implements CartInteractor {

    @Override
    public void getCartList(final OnRequestFinishedListener listener) {
        HttpParams params = new HttpParams();
        params.put("userid", GetUser.getUserId());
        params.put("user_token", GetUser.getUserToken());
        Log.e("TAG", " 开始请求 SSSS=");
        new ApiTool<CartBaen>().getApi("Cart/listing", params, new MyApiListener<MilaTecResponse<CartBaen>>() {
            @Override
            public void onComplete(MilaTecResponse<CartBaen> data, Call call, Response response) {
                Log.e("TAG", " 请求成功 SSSS=");
                listener.onGetCartListFinished(data.getData());
            }

            // A failed listing calls onGetCartListError, which the presenter uses to show the
            // empty view and hide progress.
            @Override
            public void onError(String error, Call call, Response response) {
                Log.e("TAG", " 请求成功 error=" + error);
                listener.onGetCartListError();
            }
        });
    }

    @Override
    public void editCartNum(final String number, String cart_id, final OnRequestFinishedListener listener) {
        HttpParams params = new HttpParams();
        params.put("cartid", cart_id);
        params.put("num", number);
        params.put("userid", GetUser.getUserId());
        params.put("user_token", GetUser.getUserToken());
        new ApiTool<CartBaen>().getApi("Cart/mod", params, new MyApiListener<MilaTecResponse<CartBaen>>() {
            @Override
            public void onComplete(MilaTecResponse<CartBaen> data, Call call, Response response) {
                // The updated cart is delivered before the message, so the list is redrawn before
                // the toast is shown.
                listener.onGetCartListFinished(data.getData());
                listener.onEditCartNumFinished(data.getMessage());
            }
        });

    }

    @Override
    public void deleteCart(String cart_id, final OnRequestFinishedListener listener) {
        HttpParams params = new HttpParams();
        params.put("userid", GetUser.getUserId());
        params.put("user_token", GetUser.getUserToken());
        params.put("cartid", cart_id);
        new ApiTool<CartBaen>().postApi("Cart/remove", params, new MyApiListener<MilaTecResponse<CartBaen>>() {
            @Override
            public void onComplete(MilaTecResponse<CartBaen> data, Call call, Response response) {
                // Here the message is reported before the refreshed cart, the reverse of
                // editCartNum's order.
                listener.onDeleteCartFinished(data.getMessage());
                listener.onGetCartListFinished(data.getData());
            }

        });
    }

    @Override
    public void changCartSelect(String cart_id, final boolean isCheck, final OnRequestFinishedListener listener) {
        HttpParams params = new HttpParams();
        params.put("userid", GetUser.getUserId());
        params.put("user_token", GetUser.getUserToken());
        params.put("cartid", cart_id);
        Log.e("TAG", " cartid=" + cart_id + " isCheck=" + isCheck);
        // isCheck picks the endpoint: true marks the given ids selected via Cart/pitchOn, false
        // clears them via Cart/pitchOff; cart_id may be a comma-joined list.
        new ApiTool<CartBaen>().postApi(isCheck ? "Cart/pitchOn" : "Cart/pitchOff", params, new MyApiListener<MilaTecResponse<CartBaen>>() {


            @Override
            public void onComplete(MilaTecResponse<CartBaen> cartBaenMilaTecResponse, Call call, Response response) {
                listener.onGetCartListFinished(cartBaenMilaTecResponse.getData());
            }
        });
    }

    @Override
    public void subOrder(final OnRequestFinishedListener listener) {

        HttpParams params = new HttpParams();
        params.put("userid", GetUser.getUserId());
        params.put("user_token", GetUser.getUserToken());
        // The value "cart" is sent as type with the confirm request, and the returned SubBean and
        // message go to onSubOrderFinished.
        params.put("type", "cart");
        new ApiTool<SubBean>().postApi("Trade/confirmOrder", params, new MyApiListener<MilaTecResponse<SubBean>>() {
            @Override
            public void onComplete(MilaTecResponse<SubBean> data, Call call, Response response) {
                listener.onSubOrderFinished(data.getData(), data.getMessage());

            }

        });
    }
}
