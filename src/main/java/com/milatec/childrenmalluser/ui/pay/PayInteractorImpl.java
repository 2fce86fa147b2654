/*
 * Posts payment requests with ApiTool, each carrying the user id and token, and the bill number as
 * tradepayno for trades. Third-party payment asks Trade/unifiedTrade for a signed request and
 * passes it to Pay.pay. Balance payment posts to the same endpoint with paid_type balance and the
 * password. On success it runs checkPayState, so both paths report the resulting coupon through
 * onPaySuccess. isSettingPaypwd tells the listener whether a payment password exists. Errors other
 * than the one mapped to onNoBalance are left to MyApiListener's own onError.
 */
package com.milatec.childrenmalluser.ui.pay;

import android.util.Log;

import com.lzy.okgo.model.HttpParams;
import com.milatec.childrenmalluser.modle.BaseModle;
import com.milatec.childrenmalluser.ui.gm.businessdeatils.BusinessDeatilsAty;
import com.milatec.childrenmalluser.util.GetUser;
import com.milatec.childrenmalluser.util.MyApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.pay.Pay;
import com.milatec.pay.modle.PayRequest;

import okhttp3.Call;
import okhttp3.Response;

public class PayInteractorImpl implements PayInteractor {

    @Override
    public void getPaySign(final String member_id, String bill_sn, boolean isAlipay) {
        HttpParams params = new HttpParams();
        params.put("userid", member_id);
        params.put("tradepayno", bill_sn);
        // isAlipay true sends "aliapp", false sends "wechatapp".
        params.put("paid_type", isAlipay ? "aliapp" : "wechatapp");
        params.put("user_token",GetUser.getUserToken());
        Log.e("TAG", " unifiedTrade");
        new ApiTool<PayRequest>().postApi("Trade/unifiedTrade", params,
                new MyApiListener<MilaTecResponse<PayRequest>>() {
                    @Override
                    public void onComplete(MilaTecResponse<PayRequest> data, Call call, Response response) {
                        // The request tag is cast to PayAty, so a tag of any other type throws
                        // ClassCastException here.
                        Pay.pay((PayAty) call.request().tag(), data.getData());
                    }

                });
    }

    @Override
    public void checkPayState(String member_id, String bill_sn, final OnRequestFinishListener listener) {
        HttpParams params = new HttpParams();
        params.put("userid", member_id);
        params.put("tradepayno", bill_sn);
        params.put("user_token",GetUser.getUserToken());
        Log.e("TAG", "SSS");
        new ApiTool<PayS>().postApi("Trade/tradeDetection", params,
                new MyApiListener<MilaTecResponse<PayS>>() {
                    @Override
                    public void onComplete(MilaTecResponse<PayS> data, Call call, Response response) {
                        // The coupon is passed on exactly as received, and PaySuccessAty handles a
                        // null coupon.
                        listener.onPaySuccess(data.getData().getCoupon());
                    }

                });
    }

    @Override
    public void toBalancePay(final String member_id, final String bill_sn, String password,
                             final OnRequestFinishListener listener) {
        HttpParams params = new HttpParams();
        params.put("userid", member_id);
        params.put("tradepayno", bill_sn);
        params.put("user_token",GetUser.getUserToken());
        params.put("pay_password", password);
        params.put("paid_type", "balance");
        // Same endpoint as getPaySign, told apart by paid_type "balance". Only a successful
        // response goes on to the trade check.
        new ApiTool<>().postApi("Trade/unifiedTrade", params, new MyApiListener<MilaTecResponse<Void>>() {
           @Override
           public void onComplete(MilaTecResponse<Void> data, Call call, Response response) {
               checkPayState(member_id, bill_sn, listener);
           }

           @Override
           public void onError(String codeMessage, Call call, Response response) {
               Log.e("TAG","S SSS="+codeMessage);
               // An error message containing "#1187107" is treated as too little balance and
               // reported through onNoBalance instead of the default error handling.
               if (codeMessage.contains("#1187107"))
                   listener.onNoBalance();
               else
                   super.onError(codeMessage, call, response);
           }
       });
    }

    @Override
    public void isSettingPaypwd(String member_id, final OnRequestFinishListener listener) {
        HttpParams params = new HttpParams();
        params.put("userid", member_id);
        params.put("user_token",GetUser.getUserToken());
        new ApiTool<PaypwdStatus>().postApi("Security/isSettingPaypwd", params, new MyApiListener<MilaTecResponse<PaypwdStatus>>() {
            @Override
            public void onComplete(MilaTecResponse<PaypwdStatus> data, Call call, Response response) {
                // Only the exact status "setted" counts as set. Any other value reports false.
                listener.onPayCS(data.getData().getStatus().equals("setted"));
            }
        });
    }

    /**
     * Response body of Security/isSettingPaypwd, holding just the status string.
     */
    public class PaypwdStatus{

        private String status;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    /**
     * Response body of Trade/tradeDetection. balance is carried, but only the coupon is read here.
     */
    public class PayS extends BaseModle {
        private String  balance;
        private BusinessDeatilsAty.Coupon coupon;

        public BusinessDeatilsAty.Coupon getCoupon() {
            return coupon;
        }

        public void setCoupon(BusinessDeatilsAty.Coupon coupon) {
            this.coupon = coupon;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }
    }

}
