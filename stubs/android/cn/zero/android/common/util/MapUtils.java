// Stand-in for the cn.zero.android.common MapUtils helper (outside library, not served).
package cn.zero.android.common.util;

import java.util.Map;

public class MapUtils {

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }
}
