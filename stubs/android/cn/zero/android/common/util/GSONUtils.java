// Stand-in for the cn.zero.android.common GSONUtils helper (outside library, not served); wraps Gson.
package cn.zero.android.common.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class GSONUtils {

    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /** null for null or "". */
    public static <T> T fromJson(String json, Type type) {
        if (StringUtils.isEmpty(json)) {
            return null;
        }
        return GSON.fromJson(json, type);
    }
}
