package com.garrilix.ad.msdk;

import unnamed.AdControl;

/**
 * The app-wide ad state: all ads are closed while the server's ad switch keeps them off.
 */
public class AdSdkManager {
    /**
     * Created once at class load. Every call to getInstance returns this same object.
     */
    private static final AdSdkManager INSTANCE = new AdSdkManager();

    public static AdSdkManager getInstance() {
        return INSTANCE;
    }

    public boolean isCloseAllAd() {
        // Read on every call, so a changed switch takes effect right away.
        return AdControl.instance.isCloseAllAd();
    }
}
