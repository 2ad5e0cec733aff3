// Stand-in for the GroMore SDK (not served): the mediation config is always ready, and `fill`
// decides whether the stand-in ad network fills requests.
package com.bytedance.msdk.api.v2;

import android.os.Handler;
import android.os.Looper;

public final class GMMediationAdSdk {
    /**
     * The stand-in's switch for whether the network fills ad requests, read when loadAd is
     * called. True: loads succeed (for a non-empty unit id). Tests set it false to reach the
     * "no fill" failure paths.
     */
    public static boolean fill = true;

    private GMMediationAdSdk() {
    }

    public static boolean configLoadSuccess() {
        return true;
    }

    /** Posts cb.configLoad() on the main looper. */
    public static void registerConfigCallback(GMSettingConfigCallback cb) {
        new Handler(Looper.getMainLooper()).post(cb::configLoad);
    }
}
