// Stand-in for the cn.zero.android.common FileManager helper (outside library, not served).
package cn.zero.android.common.util;

import org.xutils.x;

import java.io.File;

public class FileManager {

    /** Deletes everything inside the app's cache directory. */
    public static void clearCacheFiles() {
        File[] files = x.app().getCacheDir().listFiles();
        if (files != null) {
            for (File f : files) {
                delete(f);
            }
        }
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File c : children) {
                delete(c);
            }
        }
        file.delete();
    }
}
