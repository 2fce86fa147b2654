/*
 * Maps a type string and one parameter to a screen: category list, search list, order details, or
 * an external VIEW intent for a URL; unknown types do nothing. jump stores the Context in a field
 * of the singleton only for the length of the call, and startActivity reads it from there. Every
 * launch sets FLAG_ACTIVITY_NEW_TASK so that a non-Activity Context can start it.
 */
package com.milatec.childrenmalluser.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.milatec.childrenmalluser.ui.gm.shoplist.ShopListAty;
import com.milatec.childrenmalluser.ui.gm.shoplists.ShopSearchListAty;
import com.milatec.childrenmalluser.ui.mine.order.OrderDetailsAty;

public class Jump {
    private  static  Jump jump;
    private  Context c;

    private Jump() {
    }

    /**
     * A lazily created singleton; synchronized so that concurrent first calls share one instance.
     */
    public static synchronized Jump getIns() {
        if (jump == null) {
            jump = new Jump();
        }
        return jump;
    }

    /**
     * Example: type "cate" with params "12" opens ShopListAty with the extra cate_id="12". A null
     * type throws NullPointerException at the switch.
     */
    public void jump(Context context, String type, String params) {
        c=context;
        switch (type) {
            case "cate":
                Bundle bundle1 = new Bundle();
                bundle1.putString("cate_id", params);
                startActivity(ShopListAty.class, bundle1);
                break;
            case "url":
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Uri.parse does not validate params; if no app handles the result, startActivity
                // throws ActivityNotFoundException.
                Uri content_url = Uri.parse(params);
                intent.setData(content_url);
                c.startActivity(intent);
                break;
            case "search":
                Bundle bundle = new Bundle();
                bundle.putString("name", params);
                startActivity(ShopSearchListAty.class, bundle);
                break;
            case "delivering":
                Bundle bundle2 = new Bundle();
                bundle2.putString("tradeno", params);
                startActivity(OrderDetailsAty.class, bundle2);
                break;
                default:
        }
        // Clearing c keeps the long-lived singleton from holding on to the caller's Context.
        c = null;
    }

    /**
     * Relies on c having been set by jump. Called on its own, c is null and this throws
     * NullPointerException.
     */
    public  void startActivity(Class<?> name, Bundle bundle) {
        Intent intent = new Intent(c, name);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        c.startActivity(intent);
    }
}
