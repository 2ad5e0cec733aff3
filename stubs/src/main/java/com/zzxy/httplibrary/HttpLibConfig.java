// Replacement for the in-house com.zzxy.httplibrary (not served): the library's debug switch.
package com.zzxy.httplibrary;

public final class HttpLibConfig {
    private static boolean debug;

    private HttpLibConfig() {
    }

    static void setDebug(boolean value) {
        debug = value;
    }

    public static boolean isDebug() {
        return debug;
    }
}
