package unnamed;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;

/**
 * Whether the ad SDK is ready to load and show.
 */
public final class AdReadiness {
    private AdReadiness() {
    }

    public static boolean isLoaded() {
        return GMMediationAdSdk.configLoadSuccess();
    }

    public static boolean isReady() {
        return GMMediationAdSdk.configLoadSuccess();
    }
}
