// Stand-in for the cn.zero.android.common ListUtils helper (outside library, not served).
package cn.zero.android.common.util;

import java.util.List;

public class ListUtils {

    /** 0 for null. */
    public static int getSize(List<?> list) {
        return list == null ? 0 : list.size();
    }

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
