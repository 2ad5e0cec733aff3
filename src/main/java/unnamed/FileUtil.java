package unnamed;

import java.io.File;

/** Files on the phone. */
public final class FileUtil {
    private FileUtil() {
    }

    public static boolean fileExists(String path) {
        // Null gives false, and so does a directory or a missing path.
        return path != null && new File(path).isFile();
    }
}
