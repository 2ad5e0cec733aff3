/*
 * Gunzips a byte array into a string in the given charset, and returns null for null, empty or
 * unreadable input. Also offers a close helper that swallows IOException.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

public class GzipUtils {
    /**
     * Returns true for a null argument as well, since there is nothing to close.
     */
    public static boolean closeQuietly(Closeable closeable) {
        try {
            if (closeable != null)
                closeable.close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }
    /**
     * 使用gzip进行解压缩
     */
    public static String decompressToString(byte[] data, String encoding) {
        if (data == null || data.length == 0)
            return null;

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteArrayInputStream in = new ByteArrayInputStream(data);
        GZIPInputStream gunzip = null;
        try {
            gunzip = new GZIPInputStream(in);

            byte[] buffer = new byte[256];
            int n;
            // read returns -1 at end of stream, which ends the loop. A read of 0 bytes writes
            // nothing.
            while ((n = gunzip.read(buffer)) >= 0) {
                out.write(buffer, 0, n);
            }
            gunzip.close();

            // An unknown charset name throws UnsupportedEncodingException, an IOException, so that
            // case also returns null.
            return out.toString(encoding);

        } catch (IOException e) {

            // gunzip is still null if the constructor rejected the data as not gzip; closeQuietly
            // accepts null.
            closeQuietly(gunzip);
            closeQuietly(in);
            closeQuietly(out);

            return null;
        }

    }
}
