// Stand-in for JetpackMvvm (not served): debug logging.
package me.hgj.jetpackmvvm.util

import android.util.Log

object LogUtils {
    @JvmStatic
    fun debugInfo(tag: String, msg: String?) {
        // This stub logs every message, null as "null"; JetpackMvvm's skips empty ones.
        Log.d(tag, msg ?: "null")
    }
}
