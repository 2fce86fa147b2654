package com.milatec.frame.tool;

import android.content.Context;

/**
 * Looks resources up by name in the app's package.
 */
public class Toolkit {

    /** View id named name, 0 when there is none. */
    public static int getViewRes(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    /** Drawable id named name, 0 when there is none. */
    public static int getBitmapRes(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
