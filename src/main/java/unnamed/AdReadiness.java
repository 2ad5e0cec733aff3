package unnamed;

import android.os.SystemClock;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;

/**
 * Gates of the ad shows: whether the ad SDK is ready to load and show (isLoaded, isReady), and a
 * guard against taps too fast (canShow).
 */
public final class AdReadiness {
    private static final long MIN_INTERVAL = 1000;
    private static long lastShow = -MIN_INTERVAL;

    private AdReadiness() {
    }

    public static boolean isLoaded() {
        return GMMediationAdSdk.configLoadSuccess();
    }

    /** False when a show was let through less than a second ago; otherwise it lets this one through. */
    public static boolean canShow() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastShow < MIN_INTERVAL) {
            return false;
        }
        lastShow = now;
        return true;
    }

    public static boolean isReady() {
        return GMMediationAdSdk.configLoadSuccess();
    }
}
