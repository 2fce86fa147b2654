// Stand-in for zhy AutoLayout's ScreenUtils (outside library, not served).
package com.zhy.autolayout.utils;

import android.content.Context;

public class ScreenUtils {

    /** Height of the status bar in px, from the system dimen (0 if there is none). */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
