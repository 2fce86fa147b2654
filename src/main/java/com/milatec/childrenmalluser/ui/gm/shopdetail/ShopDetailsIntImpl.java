/*
 * Implements ShopDetailsInt with three form posts through ApiTool. Each post carries the commodity
 * id plus the current user's id and token, read from GetUser when the call is made. Results arrive
 * asynchronously in MyApiListener.onComplete. loadData passes the parsed GoodsDetailsBean on,
 * while the two collect calls ignore the reply body and report a fixed state.
 */
package com.milatec.childrenmalluser.ui.gm.shopdetail;

import com.lzy.okgo.model.HttpParams;
import com.milatec.childrenmalluser.modle.goods.GoodsDetailsBean;
import com.milatec.childrenmalluser.util.GetUser;
import com.milatec.childrenmalluser.util.MyApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;

import okhttp3.Call;
import okhttp3.Response;

public class ShopDetailsIntImpl implements ShopDetailsInt {

    @Override
    public void loadData(String commodity_id, final OnRequestFinishedListener listener) {
        HttpParams httpParams = new HttpParams();
        // The id is sent under the key commodityid; all three methods send the same three keys and
        // differ only in the endpoint.
        httpParams.put("commodityid", commodity_id);
        httpParams.put("userid", GetUser.getUserId());
        httpParams.put("user_token", GetUser.getUserToken());
        ApiTool<MilaTecResponse<GoodsDetailsBean>> apiTool = new ApiTool<>();
        apiTool.postApi(
                "Commodity/details", httpParams,
                new MyApiListener<MilaTecResponse<GoodsDetailsBean>>() {

                    @Override
                    public void onComplete(MilaTecResponse<GoodsDetailsBean> response, Call call, Response raw) {
                        listener.loadDataSuccess(response.getData());
                    }
                });
    }

    @Override
    public void loadAddCollect(String commodity_id, final OnRequestFinishedListener listener) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("commodityid", commodity_id);
        httpParams.put("userid", GetUser.getUserId());
        httpParams.put("user_token", GetUser.getUserToken());
        // Typed as Void because the reply's data is not used here; only completion matters.
        ApiTool<MilaTecResponse<Void>> apiTool = new ApiTool<>();
        apiTool.postApi(
                "Commodity/collect", httpParams,
                new MyApiListener<MilaTecResponse<Void>>() {

                    @Override
                    public void onComplete(MilaTecResponse<Void> response, Call call, Response raw) {
                        // The flag is fixed: true after adding, with nothing read from the
                        // response.
                        listener.onCollect(true);
                    }
                });
    }

    @Override
    public void loadCancelCollect(String commodity_id, final OnRequestFinishedListener listener) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("commodityid", commodity_id);
        httpParams.put("userid", GetUser.getUserId());
        httpParams.put("user_token", GetUser.getUserToken());
        ApiTool<MilaTecResponse<Void>> apiTool = new ApiTool<>();
        apiTool.postApi(
                "Commodity/cancelCollect", httpParams,
                new MyApiListener<MilaTecResponse<Void>>() {

                    @Override
                    public void onComplete(MilaTecResponse<Void> response, Call call, Response raw) {
                        // Mirrors loadAddCollect with false, so the listener can set its collect
                        // state from the flag alone.
                        listener.onCollect(false);
                    }
                });
    }
}
