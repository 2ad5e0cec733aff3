package unnamed;

import android.content.Context;

import java.io.File;

/** The app's caches (internal and external cache folders). */
public final class CacheUtils {
    private CacheUtils() {
    }

    /** Deletes everything in the cache folders; the folders stay. */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static void deleteContents(File dir) {
        // listFiles gives null for a plain file or an unreadable folder, and that ends the
        // recursion.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Children go first, because File.delete fails on a folder that is not empty.
            deleteContents(file);
            file.delete();
        }
    }
}
