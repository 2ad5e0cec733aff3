/*
 * Logs under the "DKPlayer" tag at debug, info or error level, but only if HttpLibConfig.isDebug()
 * was true when the class was initialized; otherwise every call does nothing.
 */
package unnamed;

import android.util.Log;

public final class DKPlayerLog {

    private static boolean debugEnabled = com.zzxy.httplibrary.HttpLibConfig.isDebug();

    public static void debug(String msg) {
        if (debugEnabled) {
            Log.d("DKPlayer", msg);
        }
    }

    public static void info(String msg) {
        if (debugEnabled) {
            Log.i("DKPlayer", msg);
        }
    }

    public static void error(String msg) {
        if (debugEnabled) {
            Log.e("DKPlayer", msg);
        }
    }
}
