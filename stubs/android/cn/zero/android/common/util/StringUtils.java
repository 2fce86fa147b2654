// Stand-in for the cn.zero.android.common StringUtils helper (outside library, not served).
package cn.zero.android.common.util;

public class StringUtils {

    /** True for null or "". */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /** False when src is null. */
    public static boolean contains(String src, String sub) {
        return src != null && sub != null && src.contains(sub);
    }
}
