// Stand-in for the GroMore SDK (not served): result of a splash ad load (the stand-in never times out).
package com.bytedance.msdk.api.v2.ad.splash;

import com.bytedance.msdk.api.AdError;

public interface GMSplashAdLoadCallback {
    void onSplashAdLoadSuccess();

    void onSplashAdLoadFail(AdError adError);

    void onAdLoadTimeout();
}
