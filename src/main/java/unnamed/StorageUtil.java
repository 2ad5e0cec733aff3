package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Folders for downloaded files: a named folder in the app's external files (its own files when
 * there is no external storage), made if missing.
 */
public final class StorageUtil {
    private StorageUtil() {
    }

    public static String getStoragePath(Context context, String name) {
        // Null when external storage is unavailable; the app's own files folder is used then.
        File base = context.getExternalFilesDir(null);
        File dir = new File(base != null ? base : context.getFilesDir(), name);
        // mkdirs gives false for an existing folder too; the path is returned either way.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static String getDownloadDir(Context context, String name) {
        return getStoragePath(context, name);
    }
}
