/*
 * Broadcast receiver that branches on three JPush action strings and ignores any other action. For
 * a custom message it reads the title, message and extras but does nothing with them. For an
 * arriving notification it forwards the extras within the app. For an opened notification it
 * parses the extras JSON with Gson into the nested Jp classes and passes target_rule and tradeno
 * to Jump.
 */
package com.milatec.childrenmalluser.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.zero.android.common.util.JSONUtils;
import cn.zero.android.common.util.MapUtils;

import com.google.gson.Gson;
import com.milatec.childrenmalluser.util.Jump;

import java.util.Map;

/**
 * 自定义极光推送接收器
 * 推送消息跳转功能：eg：点击某个推送消息进入跳转新的界面等
 */
public class JpushReceiver extends BroadcastReceiver {

    /**
     * Holds the extras string from the most recent notification broadcast; each notification
     * branch overwrites it before use.
     */
    private String extras;

    @Override
    public void onReceive(Context context, Intent intent)
    {
        String action = intent.getAction();
        //类似键值对
        Bundle bundle = intent.getExtras();
        if (action.equals("cn.jpush.android.intent.MESSAGE_RECEIVED")) {
            Log.e("TAG", "用户点击了通知2");
            //获取标题
            String title = bundle.getString("cn.jpush.android.TITLE");
            //获取信息
            String message = bundle.getString("cn.jpush.android.MESSAGE");
            //获取额外的信息(这个是服务器发送过来的)
            bundle.getString("cn.jpush.android.EXTRA");
        } else if (action.equals("cn.jpush.android.intent.NOTIFICATION_RECEIVED")) {
            Log.e("TAG", "用户点击了通知s");
            //获取标题
            String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
            //获取信息
            String alert = bundle.getString("cn.jpush.android.ALERT");
            //获取额外的信息(这个是服务器发送过来的)
            extras = bundle.getString("cn.jpush.android.EXTRA");

            // Every arriving notification forwards its raw extras JSON in a
            // "BROADCAST_REFRESH_DATA" broadcast to this app's receivers registered for that action.
            Intent brintent = new Intent("BROADCAST_REFRESH_DATA");
            brintent.setPackage(context.getPackageName());
            brintent.putExtra("BROADCAST_REFRESH_DATA_KEY",extras);//第二个参数是你需要通知对方并意义是什么（你发送过去的参数）
            context.sendBroadcast(brintent);

            //通知id
            int notificationId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
        } else if (action.equals("cn.jpush.android.intent.NOTIFICATION_OPENED")) {
            //点击消息的时候作出跳转

            //获取额外的信息(这个是服务器发送过来的)
            extras = bundle.getString("cn.jpush.android.EXTRA");
            // The map is only used as an emptiness check: if the parsed map is empty, no Gson
            // parsing and no jump take place.
            Map<String, String> map = JSONUtils.parseKeyAndValueToMap(extras);
            Log.e("TAG", "用户点击了通知all=" + extras);
            if (!MapUtils.isEmpty(map)) {
                Gson gson = new Gson();
                // The same extras string is parsed a second time, now into Jp, whose field names
                // match the JSON keys target_rule, param, link_value and tradeno.
                Jp jp = gson.fromJson(extras, Jp.class);
                // Expects extras shaped as
                // {"target_rule":..,"param":{"link_value":{"tradeno":..}}}; without param or
                // link_value there is nothing to open.
                if (jp.getParam() != null && jp.getParam().getLink_value() != null) {
                    // The jump gets the target rule, which may be null, and the trade number taken
                    // from link_value.
                    Jump.getIns().jump(context,jp.getTarget_rule(),jp.getParam().getLink_value().getTradeno());
                }
            }
        }
    }


    /**
     * Gson target for the extras JSON, filled by field name; only the keys declared here are kept.
     */
    public class Jp {

        private ParamBean param;
        private String target_rule;

        public ParamBean getParam() {
            return param;
        }

        public void setParam(ParamBean param) {
            this.param = param;
        }

        public String getTarget_rule() {
            return target_rule;
        }

        public void setTarget_rule(String target_rule) {
            this.target_rule = target_rule;
        }

        public class ParamBean {

            private LinkValueBean link_value;

            public LinkValueBean getLink_value() {
                return link_value;
            }

            public void setLink_value(LinkValueBean link_value) {
                this.link_value = link_value;
            }

            public class LinkValueBean {

                private String tradeno;

                public String getTradeno() {
                    return tradeno;
                }

                public void setTradeno(String tradeno) {
                    this.tradeno = tradeno;
                }
            }
        }
    }
}
