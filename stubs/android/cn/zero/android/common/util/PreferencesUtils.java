// Stand-in for the cn.zero.android.common PreferencesUtils helper (outside library, not served):
// one app-private SharedPreferences file.
package cn.zero.android.common.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesUtils {

    public static final String PREFERENCE_NAME = "common_preferences";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean putString(Context context, String key, String value) {
        return prefs(context).edit().putString(key, value).commit();
    }

    /** null when missing. */
    public static String getString(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public static boolean putBoolean(Context context, String key, boolean value) {
        return prefs(context).edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    public static boolean putLong(Context context, String key, long value) {
        return prefs(context).edit().putLong(key, value).commit();
    }

    /** -1 when missing. */
    public static long getLong(Context context, String key) {
        return prefs(context).getLong(key, -1);
    }
}
