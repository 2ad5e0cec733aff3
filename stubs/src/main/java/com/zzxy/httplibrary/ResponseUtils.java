// Part of the replacement for the in-house com.zzxy.httplibrary (not served).
package com.zzxy.httplibrary;

import okhttp3.Response;

public final class ResponseUtils {
    private ResponseUtils() {
    }

    /** An answer with a 2xx status. */
    public static boolean isSuccessful(Response response) {
        return response != null && response.isSuccessful();
    }
}
