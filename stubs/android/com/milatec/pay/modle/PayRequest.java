// Stand-in for the maker's com.milatec.pay library (billing stand-in, answers unpaid): the Gson
// model of Trade/unifiedTrade's data, the order the WeChat (appid ... sign) or Alipay (orderinfo)
// payment SDK would be given. Nothing reads it, since the stand-in never pays.
package com.milatec.pay.modle;

public class PayRequest {

    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    private String package_value;
    private String sign;
    private String orderinfo;
}
