// Stand-in for the GroMore SDK (not served): events of a shown interstitial ad.
package com.bytedance.msdk.api.v2.ad.interstitial;

import com.bytedance.msdk.api.AdError;

public interface GMInterstitialAdListener {
    void onInterstitialAdClick();

    void onInterstitialShow();

    void onAdLeftApplication();

    void onAdOpened();

    void onInterstitialClosed();

    void onInterstitialShowFail(AdError adError);
}
