// BILLING STAND-IN that always answers unpaid. It replaces the maker's com.milatec.pay library,
// which wraps the WeChat and Alipay payment SDKs. No payment service is reachable here, so pay()
// only tells the user and returns: the order stays unpaid and the status callback never fires.
package com.milatec.pay;

import android.app.Activity;
import android.widget.Toast;

import com.milatec.pay.listener.PayStatusCallback;
import com.milatec.pay.modle.PayRequest;

public class Pay {

    private static PayStatusCallback payStatusCallback;

    /** Would start the WeChat/Alipay payment that request describes; here it is unavailable. */
    public static void pay(Activity activity, PayRequest request) {
        Toast.makeText(activity, "支付服务不可用", Toast.LENGTH_SHORT).show();
    }

    /** Keeps the callback a finished third-party payment would fire; with no payment it never fires. */
    public static void payStatusCallback(PayStatusCallback callback) {
        payStatusCallback = callback;
    }
}
