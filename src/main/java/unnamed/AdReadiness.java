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

    /** Whether a reward video may be shown now (the ad config has loaded). */
    public static boolean canShow() {
        return GMMediationAdSdk.configLoadSuccess();
    }

    public static boolean isReady() {
        return GMMediationAdSdk.configLoadSuccess();
    }
}
