/*
 * Wraps android.util.Log so that debug, info and error output goes through only when the HTTP
 * library's debug setting was true at class load; the short aliases each forward to one of these
 * three.
 */
package unnamed;

import android.util.Log;

public final class AppLog {

  public static final boolean DEBUG_ENABLED = com.zzxy.httplibrary.HttpLibConfig.isDebug();

  public static final boolean INFO_ENABLED = com.zzxy.httplibrary.HttpLibConfig.isDebug();

  /**
   * Like the two flags above, this is fixed once at class initialization, so changing the debug
   * setting later has no effect.
   */
  public static final boolean ERROR_ENABLED;

  static {
    com.zzxy.httplibrary.HttpLibConfig.isDebug();
    ERROR_ENABLED = com.zzxy.httplibrary.HttpLibConfig.isDebug();
  }

  public static int debug(String tag, String msg) {
    if (DEBUG_ENABLED) {
      // String.valueOf turns a null message into the text "null"; when disabled, 0 is returned
      // instead of Log's result.
      return Log.d(tag, String.valueOf(msg));
    }
    return 0;
  }

  public static int info(String tag, String msg) {
    if (INFO_ENABLED) {
      return Log.i(tag, String.valueOf(msg));
    }
    return 0;
  }

  public static int error(String tag, String msg) {
    if (ERROR_ENABLED) {
      return Log.e(tag, String.valueOf(msg));
    }
    return 0;
  }

  public static int logInfo(String tag, String msg) {
    return info(tag, msg);
  }

  public static int logDebug(String tag, String msg) {
    return debug(tag, msg);
  }

  public static int i(String tag, String msg) {
    return info(tag, msg);
  }

  public static int d(String tag, String msg) {
    return debug(tag, msg);
  }

  public static int e(String tag, String msg) {
    return error(tag, msg);
  }

}
