// Stand-in for zhy AutoLayout's AutoUtils (outside library, not served). Layouts are in dp, so
// auto/autoSize leave views as they are; the percent sizes scale a 750x1334 design to the screen.
package com.zhy.autolayout.utils;

import android.util.DisplayMetrics;
import android.view.View;

import org.xutils.x;

public class AutoUtils {

    private static final int DESIGN_WIDTH = 750;
    private static final int DESIGN_HEIGHT = 1334;

    public static void auto(View view) {
    }

    public static void autoSize(View view) {
    }

    public static int getPercentWidthSize(int val) {
        DisplayMetrics dm = x.app().getResources().getDisplayMetrics();
        return (int) ((long) val * dm.widthPixels / DESIGN_WIDTH);
    }

    public static int getPercentHeightSize(int val) {
        DisplayMetrics dm = x.app().getResources().getDisplayMetrics();
        return (int) ((long) val * dm.heightPixels / DESIGN_HEIGHT);
    }
}
